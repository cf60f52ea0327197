/*
 * Dialog over a GroupHomThu2 panel, filled with message and event lists and a starting tab before
 * it is shown. BaseDialog's backdrop click opens it on tab 1 when an event notice is pending.
 */
package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.object.EventInfo;
import com.ralvelio.jqkpro.object.MessInfo;

import java.util.ArrayList;

public class DialogHomThu extends BaseDialog {

    public DialogHomThu(Window.WindowStyle windowStyle, MainGame mainGame1) {
        super(windowStyle, mainGame1);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupHomThu2(mainGame, this);
    }

    public void onShow(ArrayList<MessInfo> mess, ArrayList<EventInfo> event, int tab) {
        ((GroupHomThu2) groupDialog).show2(mess, event, tab);
        onShow();
    }
}
