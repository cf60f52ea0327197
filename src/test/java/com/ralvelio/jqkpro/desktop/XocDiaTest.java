package com.ralvelio.jqkpro.desktop;

import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.stagegame.xocdia.BangLichSu;
import com.ralvelio.jqkpro.stagegame.xocdia.MoveMoney;
import com.ralvelio.jqkpro.stagegame.xocdia.XocDiaStage;
import org.junit.Test;

import java.util.List;

import static com.ralvelio.jqkpro.desktop.ProgramRun.click;
import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;

public class XocDiaTest {
    /**
     * Set at the start of the test and read by mine and chips.
     */
    private XocDiaStage xoc;

    @Test
    public void betsOnTheStandInsRoundsAndTheBankersDoorCancelled() throws Exception {
        MainGame game = ProgramRun.start();
        CardTableRun.playNow(8);
        xoc = game.mainScreen.xocDiaStage;
        String me = BaseInfo.gI().mainInfo.nick;

        waitFor("the bets", 30, xoc::isDatcuoc);
        click(xoc.chonMucCuoc.muc2);
        // The second stake level gives a 500 stake.
        waitFor("the stake", 5, () -> xoc.getSoTienCuoc() == 500);
        // the odd door lies over the right part of the even one
        ProgramRun.clickAt(xoc.buttonCHAN, 20, xoc.buttonCHAN.getHeight() / 2);
        waitFor("the bet on even", 5, () -> mine() == 500 && chips(me) == 1);
        click(field(xoc, "btnDatGapDoi"));
        // Worked: doubling takes the stake from 500 to 1000 and the user's chip objects on door 0
        // from 1 to 2.
        waitFor("the bet doubled", 5, () -> mine() == 1000 && chips(me) == 2);

        BangLichSu history = field(xoc, "bangLichSu");
        // The result counts as shown once betting is closed, the first history cell shows and chip
        // has left 500000.
        waitFor("the plate opened and the result", 20, () -> !xoc.isDatcuoc() && history.quan[0].isVisible()
                && BaseInfo.gI().mainInfo.chip != 500000);
        long afterFirst = BaseInfo.gI().mainInfo.chip;
        // Worked: a win leaves 501000 and a loss 499000; either way the difference is 1000.
        assertEquals(1000, Math.abs(afterFirst - 500000));

        // The next round starts with the user's stake on the door back at 0.
        waitFor("the next bets", 30, () -> xoc.isDatcuoc() && mine() == 0);
        click(field(xoc, "btnDatLai"));
        waitFor("the bets repeated", 5, () -> mine() == 1000 && chips(me) == 2);
        click(field(xoc, "btnHuyCuoc"));
        waitFor("the bets cancelled and the chips flown back", 5, () -> mine() == 0 && chips(me) == 0);

        // The second history cell marks the end of round two.
        waitFor("the wait between rounds", 30, () -> !xoc.isDatcuoc() && history.quan[1].isVisible());
        click(field(xoc, "btnLamCai"));
        waitFor("the user made banker", 10, () -> me.equals(xoc.master)
                && CardTableRun.shown(field(xoc, "btnHuyCuaChan")));
        // Waits until the door-cancel button's disable field turns false before pressing it.
        waitFor("the bets stopped", 40, () -> !(boolean) field(field(xoc, "btnHuyCuaChan"), "disable"));
        click(field(xoc, "btnHuyCuaChan"));
        // Cancelled means no chip objects left on door 0 and the door's total stake at 0.
        waitFor("the even door cancelled", 5, () -> ((List<?>) field(xoc, "arrMoveMoneysCUA0")).isEmpty()
                && ((long) field(xoc.buttonCHAN, "tongsotiencuoc")) == 0);
    }

    private long mine() throws Exception {
        // sotiencuoc_cuaminh is the user's own stake on the even door, apart from the door's total
        // in tongsotiencuoc.
        return field(xoc.buttonCHAN, "sotiencuoc_cuaminh");
    }

    private int chips(String nick) throws Exception {
        // Counts the chip objects on door 0 whose bettor's name equals the nick, e.g. 2 after the
        // doubled bet.
        int n = 0;
        for (MoveMoney m : (List<MoveMoney>) field(xoc, "arrMoveMoneysCUA0")) {
            n += m.getUserDatCuoc().getName().equals(nick) ? 1 : 0;
        }
        return n;
    }
}
