/*
 * Shows an EventInfo through GroupDocEvent. onShow(event, k) fills the group first, then stores k,
 * then shows the dialog. onHide hands k back to the caller once.
 */
package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.object.EventInfo;

public class DialogDocEvent extends BaseDialog {
    private ChildScrListener onClose;

    public DialogDocEvent(Window.WindowStyle windowStyle, MainGame mainGame1) {
        super(windowStyle, mainGame1);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupDocEvent(mainGame, this);
    }

    /**
     * k runs once when the event dialog closes.
     */
    public void onShow(EventInfo event, ChildScrListener k) {
        ((GroupDocEvent) groupDialog).onShow(event);
        onClose = k;
        onShow();
    }

    @Override
    public void onHide() {
        super.onHide();
        // The check runs after super.onHide() and reads isShowing as it stands at that point.
        if (isShowing && onClose != null) {
            ChildScrListener k = onClose;
            // onClose is cleared before k runs. This lets k reopen the dialog with a new callback
            // without losing it, and a repeated hide won't run k a second time.
            onClose = null;
            k.onChildScrDismiss();
        }
    }
}
