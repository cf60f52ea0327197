package com.ralvelio.jqkpro.desktop;

import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.base.HasMasterStage;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static com.ralvelio.jqkpro.desktop.ProgramRun.click;
import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;
import static org.junit.Assert.assertSame;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TienLenTableTest {
    @Test
    public void aHandIsDealtSkippedFiredAndWon() throws Exception {
        MainGame game = ProgramRun.start();
        CasinoStage stage = CardTableRun.sit(0);
        assertSame(game.mainScreen.tlmnStage, stage);
        CardTableRun.ready(stage, 13);
        ArrayCard hand = stage.players[0].cardHand;
        MyButton fire = field(stage, "btn_danhbai"), skip = field(stage, "btn_boluot");
        // the stand-in master leads its lowest card and the others pass
        waitFor("a card to beat", 10, skip::isVisible);
        click(skip);
        // everyone passed: a new trick, which the master leads again
        waitFor("a card to beat again", 10, () -> skip.isVisible() && stage.tableArrCard != null);
        // The card must be selected by a tap before the fire button plays it.
        CardTableRun.tap(hand, hand.getArrCardAll()[0]);
        click(fire);
        // the others pass: the trick is cleared and the user leads
        waitFor("the user's lead", 10, () -> hand.getSize() == 12 && fire.isVisible() && !skip.isVisible()
                && stage.tableArrCard == null);
        CardTableRun.fireAll(stage);
    }

    @Test
    public void bTheMakerOfATableStartsEachHand() throws Exception {
        HasMasterStage stage = CardTableRun.make(1);
        CardTableRun.start(stage, 13);
        CardTableRun.fireAll(stage);
        // A second start after the hand is played out shows the maker can start the next hand too.
        CardTableRun.start(stage, 13);
    }
}
