/*
 * Dialog that loads text and callbacks into its GroupConfirm panel and then shows itself; backdrop
 * clicks never close it.
 */
package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.controller.ChildScrListener;

public class DialogConfirm extends BaseDialog {
    public DialogConfirm(Window.WindowStyle windowStyle, MainGame mainGame1) {
        super(windowStyle, mainGame1);
        // Set after super, because the base constructor sets it back to true.
        this.clickHide = false;
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupConfirm(mainGame, this);
    }

    /**
     * Clears any cancel callback left over from an earlier two-callback show.
     */
    public void onShow(String s, String ho, ChildScrListener k1) {
        ((GroupConfirm) groupDialog).show(s, ho);
        ((GroupConfirm) groupDialog).clickOK = k1;
        ((GroupConfirm) groupDialog).clickCancel = null;
        onShow();
    }

    /**
     * Also sets a cancel callback, run by the close button; the single-callback form clears it.
     */
    public void onShow(String s, String ho, ChildScrListener k1, ChildScrListener k2) {
        ((GroupConfirm) groupDialog).show(s, ho);
        ((GroupConfirm) groupDialog).clickOK = k1;
        ((GroupConfirm) groupDialog).clickCancel = k2;
        onShow();
    }
}
