package com.ralvelio.jqkpro.desktop;

import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import org.junit.Test;

import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class TienLenSoloTableTest {
    @Test
    public void aHandOnTheTwoSeatTableIsSkippedAndWon() throws Exception {
        MainGame game = ProgramRun.start();
        CasinoStage stage = CardTableRun.sit(10);
        assertSame(game.mainScreen.tlmnSoloStage, stage);
        // Exactly two seats, which the check on seat 1 below relies on for the master's seat.
        assertEquals(2, stage.nUsers);
        CardTableRun.ready(stage, 13);
        MyButton skip = field(stage, "btn_boluot");
        // the stand-in master leads; the user passes and the master leads the new trick
        waitFor("a card to beat", 10, skip::isVisible);
        CardTableRun.press(skip);
        // Seat 1's card-count label reading 11 is how the master's second lead is seen.
        waitFor("the master's second lead", 10, () -> stage.players[1].lbl_SoBai.getText().toString().equals("11"));
        CardTableRun.fireAll(stage);
    }
}
