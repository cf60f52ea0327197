package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class DialogTaoBan extends BaseDialog {
    public DialogTaoBan(Window.WindowStyle windowStyle, MainGame mainGame1) {
        super(windowStyle, mainGame1);
    }

    @Override
    public void initGroup() {
        // onShow casts groupDialog to GroupTaoBan, so this hook must keep creating one.
        groupDialog = new GroupTaoBan(mainGame, this);
    }

    /**
     * The group rebuilds its bet slider before the show is posted.
     */
    @Override
    public void onShow() {
        ((GroupTaoBan) groupDialog).onShow();
        super.onShow();
    }
}
