/*
 * Lists Notify entries in GroupNofify. createTabNoti hands the notices to the group to build its
 * tabs, and onShow lets the group prepare before BaseDialog's show runs.
 */
package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.object.Notify;

import java.util.Vector;

public class DialogNofify extends BaseDialog {
    public DialogNofify(Window.WindowStyle windowStyle, MainGame mainGame1) {
        super(windowStyle, mainGame1);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupNofify(mainGame, this);
    }

    /**
     * This only builds the tabs and does not show the dialog, so call onShow afterwards.
     */
    public void createTabNoti(Vector<Notify> notifies) {
        ((GroupNofify) groupDialog).createTabNoti(notifies);
    }

    /**
     * The group selects its first tab before the show is posted.
     */
    @Override
    public void onShow() {
        ((GroupNofify) groupDialog).onShow();
        super.onShow();
    }
}
