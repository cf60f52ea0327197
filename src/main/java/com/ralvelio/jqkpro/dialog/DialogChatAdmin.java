/*
 * Dialog whose panel is a GroupChatAdmin; it uses the BaseDialog show, hide and backdrop behaviour
 * unchanged.
 */
package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class DialogChatAdmin extends BaseDialog {
    public DialogChatAdmin(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupChatAdmin(mainGame, this);
    }
}
