package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.Gdx;
import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.controller.ChildScrListener;

public class DialogConfirm3 extends BaseDialog {
    public DialogConfirm3(Window.WindowStyle windowStyle, MainGame mainGame1) {
        // clickHide is set after super, so it overrides whatever BaseDialog sets.
        super(windowStyle, mainGame1);
        // Like DialogConfirm, it waits for an answer instead of closing on a backdrop tap.
        this.clickHide = false;
    }

    @Override
    public void initGroup() {
        // onShow casts groupDialog to GroupConfirm3, so this hook must keep creating one.
        groupDialog = new GroupConfirm3(mainGame, this);
    }

    /**
     * Called from the network thread: the text is set on the render thread, before the show.
     */
    public void onShow(final String s, ChildScrListener k) {
        // Scene2d actors are only touched on the render thread, so the text change is posted
        // there.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ((GroupConfirm3) groupDialog).show(s);
            }
        });
        ((GroupConfirm3) groupDialog).clickOK = k;
        onShow();
    }
}
