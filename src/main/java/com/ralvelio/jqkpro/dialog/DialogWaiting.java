package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class DialogWaiting extends BaseDialog {
    public DialogWaiting(Window.WindowStyle windowStyle, MainGame mainGame1) {
        // clickHide is set after super, so it overrides whatever BaseDialog sets.
        super(windowStyle, mainGame1);
        // The wait ends with the reply or the group's timeout, not with a tap on the backdrop.
        this.clickHide = false;
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupWaiting(mainGame, this);
    }
}
