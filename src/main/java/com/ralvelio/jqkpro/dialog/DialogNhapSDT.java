/*
 * Dialog over a GroupNhapSDT panel; each show first calls the panel's own onShow to prepare it,
 * then queues the base show.
 */
package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class DialogNhapSDT extends BaseDialog {
    public DialogNhapSDT(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupNhapSDT(mainGame, this);
    }

    @Override
    public void onShow() {
        ((GroupNhapSDT) groupDialog).onShow();
        super.onShow();
    }
}
