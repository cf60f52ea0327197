/*
 * A dialog that hosts the poker mini history group and refreshes it before showing.
 */
package com.ralvelio.jqkpro.dialog.pokermini;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.dialog.BaseDialog;

public class DialogHistoryPoker extends BaseDialog {
    public DialogHistoryPoker(Window.WindowStyle titleStyle, MainGame mainGame) {
        super(titleStyle, mainGame);
    }

    @Override
    public void initGroup() {
        this.groupDialog = new GroupHistoryPoker(this.mainGame, this);
    }

    public void onShowHistory(){
        ((GroupHistoryPoker)this.groupDialog).onShowHistory();
        onShow();
    }
}
