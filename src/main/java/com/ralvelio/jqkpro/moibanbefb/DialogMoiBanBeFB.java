/*
 * Dialog whose content is a GroupMoiBanBe. initGroup builds that group with the game and this
 * dialog, extending BaseDialog from the dialog package.
 */
package com.ralvelio.jqkpro.moibanbefb;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.dialog.BaseDialog;

public class DialogMoiBanBeFB extends BaseDialog {
    public DialogMoiBanBeFB(Window.WindowStyle windowStyle, MainGame mainGame1) {
        super(windowStyle, mainGame1);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupMoiBanBe(mainGame, this);
    }
}
