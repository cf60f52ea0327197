/*
 * Animated content panel placed inside a BaseDialog; it scales in on show and out on hide. The
 * constructor calls the subclass's initGroup to build its actors. Each show and hide first clears
 * running actions, so a new call cancels an unfinished animation or a pending timed close.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class BaseGroup extends Group {
    public MainGame mainGame;
    public BaseDialog dialog;

    public BaseGroup(MainGame m, BaseDialog b) {
        this.mainGame = m;
        this.dialog = b;
        initGroup();
    }

    /**
     * Shared one-shot action that ends the timed show: it asks the owning dialog to hide and
     * returns true, so it finishes in the frame it runs.
     */
    Action action = new Action() {
        @Override
        public boolean act(float delta) {
            dialog.onHide();
            return true;
        }
    };

    public void show() {
        clearActions();
        setOrigin(Align.center);
        // Pop-in lasting 0.5 s, scaled about the centre: snap to scale 0, grow to 1 in 0.1 s,
        // overshoot to 1.1 in 0.2 s, then settle back to 1 in 0.2 s.
        addAction(Actions.sequence(
                Actions.scaleTo(0, 0), Actions.scaleTo(1, 1, 0.1f,
                        Interpolation.linear), Actions.scaleTo(1.1f, 1.1f,
                        0.2f, Interpolation.linear), Actions.scaleTo(1, 1,
                        0.2f, Interpolation.linear)));
    }

    public void show(float time) {
        clearActions();
        // Same pop-in, then waits time seconds and runs the hide action; with time 2 the dialog
        // closes 2.5 s after the show starts.
        addAction(Actions.sequence(
                Actions.scaleTo(0, 0), Actions.scaleTo(1, 1, 0.1f,
                        Interpolation.linear), Actions.scaleTo(1.1f, 1.1f,
                        0.2f, Interpolation.linear), Actions.scaleTo(1, 1,
                        0.2f, Interpolation.linear), Actions.delay(time), action));
    }

    /**
     * isShowing is cleared when hide is called, not after the 0.3s shrink: the dialog's own fade
     * can take it off the stage before the shrink's last step runs.
     */
    public void hide() {
        clearActions();
        dialog.isShowing = false;
        // Shrink lasting 0.3 s: swell to 1.1 over 0.2 s, then collapse to 0 over 0.1 s.
        addAction(Actions.sequence(
                Actions.scaleTo(1, 1, 0), Actions.scaleTo(1.1f, 1.1f, 0.2f, Interpolation.linear),
                Actions.scaleTo(0, 0, 0.1f, Interpolation.linear)));
        if (mainGame.mainScreen.keyboard2.isShow()) {
            mainGame.mainScreen.keyboard2.onHide();
        }
    }

    public abstract void initGroup();
}
