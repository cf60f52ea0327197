package com.ralvelio.jqkpro.desktop;

import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.player.LiengPlayer5;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.casino.LiengStage5;
import org.junit.Test;

import static com.ralvelio.jqkpro.desktop.ProgramRun.click;
import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BettingTablesTest {
    @Test
    public void liengRaiseCallAndThePotToTheWinner() throws Exception {
        CasinoStage stage = TableRun.join(5);
        waitFor("my turn after the ante", 20, () -> stage.players[0].cardHand.getArrCardAll().length == 3
                && stage.players[0].getMoneyChip() == 100 && ((com.ralvelio.jqkpro.actor.MyButton) field(stage, "btn_callany")).isVisible());
        int[] hand = stage.players[0].cardHand.getArrCardAll();
        // the score of the 3 cards
        assertTrue(((LiengPlayer5) stage.players[0]).img_diem.isVisible());
        assertEquals(LiengStage5.tinhDiem(hand), stage.players[0].lbl_sodiem.getText().toString());
        TableRun.shot("lieng-deal");
        click(field(stage, "btn_callany"));
        waitFor("the raise dialog", 5, () -> field(stage, "btn_OK") != null
                && ((com.badlogic.gdx.scenes.scene2d.Actor) field(stage, "btn_OK")).getStage() != null);
        click(field(stage, "btn_OK"));
        waitFor("the pot paid to the winner", 20, () -> BaseInfo.gI().infoWinTo != null
                && !BaseInfo.gI().infoWinTo.isEmpty() && BaseInfo.gI().infoWinTo.get(0).rank == -1);
        TableRun.shot("lieng-end");
        for (int i = 1; i < 3; i++) {
            assertEquals(3, stage.players[i].cardHand.getArrCardAll().length);
        }
        Thread.sleep(8000);
        TableRun.shot("lieng-next");
    }
}
