/*
 * Dialog whose content is a GroupDatTen. initGroup builds that group, passing the game and this
 * dialog as its owner.
 */
package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class DialogDatTen extends BaseDialog {
    public DialogDatTen(Window.WindowStyle windowStyle, MainGame mainGame1) {
        super(windowStyle, mainGame1);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupDatTen(mainGame, this);
    }
}
