/*
 * Dialog that shows the Bau Cua round history. Its content group is a GroupHistoryBauCua, and
 * onShowHistory refills that group's list before the dialog is shown.
 */
package com.ralvelio.jqkpro.dialog.baucua;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.dialog.BaseDialog;

public class DialogHistoryBauCua extends BaseDialog {
    public DialogHistoryBauCua(Window.WindowStyle windowStyle, MainGame game) {
        super(windowStyle, game);
    }

    @Override
    public void initGroup() {
        // The cast in onShowHistory depends on this assignment, so groupDialog must stay a
        // GroupHistoryBauCua.
        groupDialog = new GroupHistoryBauCua( mainGame, this);
    }

    public void onShowHistory() {
        ((GroupHistoryBauCua) groupDialog).onShowHistory();
        onShow();
    }
}
