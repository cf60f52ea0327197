/*
 * Plays the dice-shake animation, then hides itself after 1.8 s and pushes the result into
 * TaiXiuStage. At that point it shows the result and score groups, sets the countdown to 0, adds
 * the round to lichSuTaiXiu and calls actionThang.
 */
package com.ralvelio.jqkpro.stagegame.taixiu;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;

public class XocXucXac extends Group {
    XucXac xucxac1;
    TaiXiuStage taiXiuStage;

    public XocXucXac(TaiXiuStage taiXiuStage) {
        this.taiXiuStage = taiXiuStage;

        // Touches pass through this group, so the animation never blocks the stage below it.
        setTouchable(Touchable.disabled);

        xucxac1 = new XucXac();

        setOrigin(Align.center);

        setSize(xucxac1.getWidth(), xucxac1.getHeight());
        addActor(xucxac1);
    }

    public void xoc(final int taihayxiu, final int phien) {

        setVisible(true);
        // Drops any pending reveal from an earlier xoc, so only the latest result is applied.
        clearActions();

        Action action = new Action() {

            @Override
            public boolean act(float delta) {
                // Returning true ends this action after its first run, so the reveal happens once
                // per xoc.
                finish();
                taiXiuStage.ketQuaTaiXiu.setVisible(true);
                taiXiuStage.groupSoDiem.setVisible(true);
                taiXiuStage.groupSoDiem.sodiem.setVisible(true);
                taiXiuStage.groupSoDiem.countDown.setCountDown(0);
                taiXiuStage.lichSuTaiXiu.update(taihayxiu, phien);
                taiXiuStage.actionThang(taihayxiu);
                taiXiuStage.ketQuaTaiXiu.setVisible(true);
                return true;
            }
        };
        taiXiuStage.ketQuaTaiXiu.setVisible(false);
        xucxac1.startAnimation();

        addAction(Actions.sequence(Actions.delay(1.8f), action));
    }

    public void finish() {
        setVisible(false);
    }
}
