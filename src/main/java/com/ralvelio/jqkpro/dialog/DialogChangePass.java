/*
 * Dialog whose content is a GroupChangePass. initGroup builds that group with the game and this
 * dialog as its owner.
 */
package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class DialogChangePass extends BaseDialog {
    public DialogChangePass(Window.WindowStyle windowStyle, MainGame mainGame1) {
        super(windowStyle, mainGame1);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupChangePass(mainGame, this);
    }
}
