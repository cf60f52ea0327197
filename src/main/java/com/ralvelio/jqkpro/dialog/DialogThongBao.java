package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.controller.ChildScrListener;

public class DialogThongBao extends BaseDialog {
    /**
     * Set by the timed form only: runs once when that notice closes, by OK, X, backdrop or time.
     */
    private ChildScrListener onClose;

    public DialogThongBao(Window.WindowStyle windowStyle, MainGame mainGame1) {
        super(windowStyle, mainGame1);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupThongBao(mainGame, this);
    }

    public void onShow(String s) {
        onShow(s, null);
    }

    /**
     * k runs when OK is pressed; null clears the callback of an earlier notice.
     */
    public void onShow(String s, ChildScrListener k) {
        clickHide = true;
        // Clears the callback of a timed notice, so it does not run when this notice closes.
        onClose = null;
        ((GroupThongBao) groupDialog).clickOK = k;
        ((GroupThongBao) groupDialog).show(s);
        onShow();
    }

    /**
     * hideOnTap false keeps the notice open when the backdrop is tapped.
     */
    public void onShow(String s, boolean hideOnTap, ChildScrListener k) {
        onShow(s, k);
        // Set after the call, because onShow(s, k) resets clickHide to true.
        clickHide = hideOnTap;
    }

    /**
     * Closes by itself after time seconds; k runs when the notice closes.
     */
    public void onShow(String s, float time, ChildScrListener k) {
        clickHide = true;
        // OK is given nothing here, so k runs only through onHide, whatever closes the notice.
        onClose = k;
        ((GroupThongBao) groupDialog).clickOK = null;
        ((GroupThongBao) groupDialog).show(s);
        onShow(time);
    }

    @Override
    public void onHide() {
        super.onHide();
        if (isShowing && onClose != null) {
            ChildScrListener k = onClose;
            // Cleared before k runs, so a notice shown from k keeps its own callback and k runs
            // once.
            onClose = null;
            k.onChildScrDismiss();
        }
    }
}
