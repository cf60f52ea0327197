/*
 * Displays a MessInfo through GroupDocThu. onShow(message) fills the group before the plain
 * onShow, so the content is in place when the dialog appears.
 */
package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.object.MessInfo;

public class DialogDocThu extends BaseDialog {
    public DialogDocThu(Window.WindowStyle windowStyle, MainGame mainGame1) {
        super(windowStyle, mainGame1);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupDocThu(mainGame, this);
    }

    public void onShow(MessInfo message) {
        ((GroupDocThu) groupDialog).onShow(message);
        onShow();
    }
}
