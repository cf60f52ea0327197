package com.ralvelio.jqkpro.object;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class BetMoneyTest {

    /**
     * The -62 bet lists, parsed by setListBet, are what the create-table and change-bet sliders
     * get from ListBetMoney.getBet for the player's balance.
     */
    @Test
    public void betLevelsFollowTheBalanceBracket() {
        // A singleton, cleared so lists left by earlier use cannot change the result.
        ListBetMoney.gI().listBetVip.clear();
        BetMoney low = new BetMoney();
        low.typeMoney = 0;
        low.maxMoney = 100000;
        low.setListBet("100,200,500");
        BetMoney high = new BetMoney();
        high.typeMoney = 0;
        high.maxMoney = 10000000;
        high.setListBet("1000, 2000,5000");
        ListBetMoney.gI().listBetVip.add(low);
        ListBetMoney.gI().listBetVip.add(high);

        // 50000 falls in the bracket up to 100000, and 500000 in the one up to 10000000; the space
        // in "1000, 2000,5000" still gives the same three values.
        assertEquals(Arrays.asList(100L, 200L, 500L), ListBetMoney.gI().getBet(0, 50000));
        assertEquals(Arrays.asList(1000L, 2000L, 5000L), ListBetMoney.gI().getBet(0, 500000));
    }
}
