/*
 * Dialog over a GroupHuongDan panel with two entry points: onShow resets the panel to button 2
 * with all buttons visible, and onshow(i) opens entry i with the buttons hidden.
 */
package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class DialogHuongDan extends BaseDialog {
    public DialogHuongDan(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupHuongDan(mainGame, this);
    }

    @Override
    public void onShow() {
        super.onShow();
        ((GroupHuongDan) groupDialog).resetButton(2);
        ((GroupHuongDan) groupDialog).showAllButton(true);

    }

    public void onshow(int i) {
        super.onShow();
        ((GroupHuongDan) groupDialog).setHuongDan(i);
        ((GroupHuongDan) groupDialog).showAllButton(false);
    }
}
