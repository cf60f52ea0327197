/*
 * A dialog that hosts the poker mini help group and refreshes it before showing.
 */
package com.ralvelio.jqkpro.dialog.pokermini;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.dialog.BaseDialog;

public class DialogHelperPoker extends BaseDialog {
    public DialogHelperPoker(Window.WindowStyle titleStyle, MainGame mainGame) {
        super(titleStyle, mainGame);
    }

    @Override
    public void initGroup() {
        this.groupDialog = new GroupHelperPoker(this.mainGame, this);
    }

    public void onShowGroup(){
        ((GroupHelperPoker)this.groupDialog).onShow();
        onShow();
    }
}
