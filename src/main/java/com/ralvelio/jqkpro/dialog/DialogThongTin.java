/*
 * Dialog over a GroupThongTin panel that is filled from a MainInfo before the dialog shows;
 * showActive passes a flag to the panel without showing or hiding the dialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.object.MainInfo;

public class DialogThongTin extends BaseDialog {
    public DialogThongTin(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);

    }

    public void onShow(MainInfo mainInfo) {
        ((GroupThongTin) groupDialog).onShow(mainInfo);
        onShow();
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupThongTin(mainGame, this);
    }

    public void showActive(boolean isAction) {
        ((GroupThongTin) groupDialog).showActive(isAction);
    }
}
