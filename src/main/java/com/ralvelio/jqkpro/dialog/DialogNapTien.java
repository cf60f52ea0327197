/*
 * Dialog whose onShow(type) prepares its GroupNapTien panel for that type and then shows itself
 * through BaseDialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class DialogNapTien extends BaseDialog {
    public DialogNapTien(Window.WindowStyle windowStyle, MainGame mainGame1) {
        super(windowStyle, mainGame1);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupNapTien(mainGame, this);
    }

    public void onShow(int type) {
        ((GroupNapTien) groupDialog).onShowDialog(type);
        onShow();
    }
}
