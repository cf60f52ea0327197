/*
 * Checks that a MoveMoney sent off with moveRemove sets xoa_thoi only once its flight is over. It
 * is still unset after 0.2 seconds of update and set after 0.6 seconds in all.
 */
package com.ralvelio.jqkpro.stagegame.xocdia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.ralvelio.jqkpro.controller.ResourceManager;

import org.junit.Test;

public class MoveMoneyTest {

    @Test
    public void aChipSentAwayIsDroppedOnlyOnceItArrives() {
        ResourceManager.shared().chip_bayXD = new TextureRegion[] {
                new TextureRegion(), new TextureRegion(), new TextureRegion(), new TextureRegion()};
        MoveMoney money = new MoveMoney();
        money.set(null, new Vector2(10, 10), 0, 0, null);

        money.moveRemove(new Vector2(200, 200));
        money.update(0.2f);
        assertFalse(money.xoa_thoi);
        money.update(0.4f);
        assertTrue(money.xoa_thoi);
    }
}
