/*
 * Dialog around a GroupDoiThuong panel; it refreshes the panel before each show and can ask the
 * panel to rebuild its history list.
 */
package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class DialogDoiThuong extends BaseDialog {

    public DialogDoiThuong(Window.WindowStyle windowStyle, MainGame mainGame1) {
        super(windowStyle, mainGame1);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupDoiThuong(mainGame, this);
    }

    @Override
    public void onShow() {
        ((GroupDoiThuong) groupDialog).onShow();
        // The panel refresh runs synchronously, before the base show is posted.
        super.onShow();
    }

    public void creatLS() {
        ((GroupDoiThuong) groupDialog).creatHistory();
    }
}
