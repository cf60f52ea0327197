package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.Gdx;
import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.object.InProfile;

import java.util.ArrayList;

public class DialogMoiBan extends BaseDialog {
    public DialogMoiBan(Window.WindowStyle windowStyle, MainGame mainGame1) {
        super(windowStyle, mainGame1);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupMoiBan(mainGame, this);
    }

    /**
     * Called from the network thread: the rows are built on the render thread, before the show.
     */
    public void onShow(final ArrayList<InProfile> list) {
        // The runnable reads list later on the render thread, so the caller must not change list
        // after this call.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ((GroupMoiBan) groupDialog).show(list);
            }
        });
        onShow();
    }
}
