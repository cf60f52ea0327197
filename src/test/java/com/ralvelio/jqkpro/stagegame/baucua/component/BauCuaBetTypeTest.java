/*
 * Checks how BauCuaBetType keeps the player's pending stakes per door. Taps add the selected chip,
 * and setOurBet with the confirmed amounts clears them. resetAllBet clears them only once act has
 * run past its delay. setUp fills the shared ResourceManager and BaseInfo singletons that the door
 * view reads when it is built.
 */
package com.ralvelio.jqkpro.stagegame.baucua.component;

import static org.junit.Assert.assertArrayEquals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;

import org.junit.Before;
import org.junit.Test;

public class BauCuaBetTypeTest {

    private BauCuaBetType betType;

    @Before
    public void setUp() {
        // Blank atlas and a font without pages: the doors are built without a GL context.
        ResourceManager.shared().atlasTuanTu = new TextureAtlas();
        BitmapFont font = new BitmapFont(new BitmapFont.BitmapFontData(), new TextureRegion(), false);
        ResourceManager.shared().lblStyleTahoma16 = new Label.LabelStyle(font, Color.WHITE);
        BaseInfo.gI().roomIdBauCua = 0;
        BaseInfo.gI().mainInfo.money = 1000000;

        BauCuaBet bet = new BauCuaBet(5);
        bet.setMoneyBetOdds(new long[] {100, 500, 1000, 5000, 10000});
        betType = new BauCuaBetType(bet, null);
    }

    @Test
    public void tapsAddTheSelectedChipToTheDoorUntilTheServerConfirms() {
        // Each tap here stakes 100, the first of the chip values set above: two taps on door 0
        // give 200 and one on door 5 gives 100.
        betType.datCuoc(0);
        betType.datCuoc(0);
        betType.datCuoc(5);
        assertArrayEquals(new long[] {200, 0, 0, 0, 0, 100}, betType.getListOurBet());

        // Confirming exactly the pending amounts leaves nothing pending on any door.
        betType.setOurBet(new long[] {200, 0, 0, 0, 0, 100});
        assertArrayEquals(new long[6], betType.getListOurBet());
    }

    @Test
    public void resetAllBetDropsThePendingStakesAfterTheDelay() {
        betType.datCuoc(2);
        // The delay is 3.4 seconds. After act(3f) the 100 on door 2 is still pending; after
        // another 0.5 (3.5 in all) it is dropped.
        betType.resetAllBet(3.4f);
        betType.act(3f);
        assertArrayEquals(new long[] {0, 0, 100, 0, 0, 0}, betType.getListOurBet());
        betType.act(0.5f);
        assertArrayEquals(new long[6], betType.getListOurBet());
    }
}
