/*
 * Plays one hand at each of several betting tables, joined through CardTableRun with a number per
 * game, with players[0] as this client's seat and its turns spotted by turnName "tester". Each
 * test waits on stage state read by name through field(...) and ends by leaving the table. raise,
 * callDown, openBet and drag are shared helpers. raise and callDown wait for this seat's turn
 * themselves, openBet waits for the bet phase, and drag feeds raw touch events to the input
 * processor.
 */
package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.player.BacayPlayer5;
import com.ralvelio.jqkpro.stagegame.casino.BaCayStage5;
import com.ralvelio.jqkpro.stagegame.casino.MauBinhStage;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.stagegame.casino.PokerStage5;
import com.ralvelio.jqkpro.stagegame.casino.XiToStage;
import com.ralvelio.jqkpro.utils.PokerCard;
import com.ralvelio.jqkpro.player.LiengPlayer5;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.casino.LiengStage5;
import org.junit.Test;

import static com.ralvelio.jqkpro.desktop.ProgramRun.click;
import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.onRender;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class BettingTablesTest {
    @Test
    public void liengRaiseCallAndThePotToTheWinner() throws Exception {
        CasinoStage stage = CardTableRun.join(5);
        // My turn after the ante: three cards, 100 in chips on the table, and the call-any button
        // shown.
        waitFor("my turn after the ante", 20, () -> stage.players[0].cardHand.getArrCardAll().length == 3
                && stage.players[0].getMoneyChip() == 100 && ((MyButton) field(stage, "btn_callany")).isVisible());
        // the score of the 3 cards: the stage writes its text a frame later
        assertTrue(((LiengPlayer5) stage.players[0]).img_diem.isVisible());
        waitFor("the score of the 3 cards", 5, () -> LiengStage5.tinhDiem(stage.players[0].cardHand.getArrCardAll())
                .equals(stage.players[0].lbl_sodiem.getText().toString()));
        // A share of 0 leaves the slider at its minimum.
        raise(stage, 0);
        // An infoWinTo that is filled and whose first entry has rank -1 is taken as the pot paid
        // out.
        waitFor("the pot paid to the winner", 20, () -> BaseInfo.gI().infoWinTo != null
                && !BaseInfo.gI().infoWinTo.isEmpty() && BaseInfo.gI().infoWinTo.get(0).rank == -1);
        for (int i = 1; i < 3; i++) {
            assertEquals(3, stage.players[i].cardHand.getArrCardAll().length);
        }
        CardTableRun.leave();
    }

    /** "To", the raise dialog's slider moved this share of its way up, and OK; returns the value it shows */
    static long raise(CasinoStage stage, float share) throws Exception {
        waitFor("my turn", 20, () -> "tester".equals(field(stage, "turnName"))
                && ((MyButton) field(stage, "btn_callany")).isVisible());
        click(field(stage, "btn_callany"));
        // The null check lets this be polled before the dialog's OK button exists.
        waitFor("the raise dialog", 5, () -> field(stage, "btn_OK") != null
                && ((Actor) field(stage, "btn_OK")).getStage() != null);
        Slider slider = field(stage, "slider");
        // libGDX Slider.setValue clamps to the range and rounds to the step size, so the value
        // read back, truncated to long, is what the slider shows. With min 200, max 1000 and share
        // 0.5, it asks for 600.
        long shown = onRender(() -> {
            slider.setValue(slider.getMinValue() + share * (slider.getMaxValue() - slider.getMinValue()));
            return (long) slider.getValue();
        });
        click(field(stage, "btn_OK"));
        return shown;
    }

    /** on each of my turns: check, or call when there is something to call, until the hand ends */
    static void callDown(CasinoStage stage) throws Exception {
        MyButton call = field(stage, "btn_call"), check = field(stage, "btn_check");
        // At most 300 rounds of 300 ms, about 90 seconds, stopping as soon as isPlaying reads
        // false through onRender.
        for (int i = 0; i < 300 && onRender(() -> stage.isPlaying); i++) {
            // Gives null when it is not my turn or the call button is hidden; otherwise it picks
            // check when enabled, else call when enabled, else nothing this round.
            MyButton b = onRender(() -> !"tester".equals(field(stage, "turnName")) || !call.isVisible() ? null
                    : !check.getdisable() ? check : !call.getdisable() ? call : null);
            if (b != null) {
                ProgramRun.click(b);
            }
            Thread.sleep(300);
        }
    }

    @Test
    public void pokerBlindsBoardHandTypeAndTheWinnersBestFive() throws Exception {
        PokerStage5 stage = (PokerStage5) CardTableRun.join(8);
        // The blinds are 100 in seat 1 and 200 in seat 2, and my two cards are dealt.
        waitFor("the blinds and my 2 cards", 20, () -> stage.players[0].cardHand.getArrCardAll().length == 2
                && stage.players[1].getMoneyChip() == 100 && stage.players[2].getMoneyChip() == 200);
        // the slider shows all that the raise puts in, the 200 owed included, rounded up to tens
        long shown = raise(stage, 0.5f);
        // (shown + 9) / 10 * 10 rounds up to tens: 603 gives 612 / 10 = 61, so 610, while 600
        // stays 600.
        waitFor("what the slider showed, put in", 10, () -> stage.players[0].getMoneyChip() == (shown + 9) / 10 * 10);
        callDown(stage);
        int[] board = stage.cardTable.getArrCardAll();
        assertEquals(5, board.length);
        // The hand type of my two cards joined with the five on the board must pick the very
        // region shown on the seat, compared by identity.
        int type = PokerCard.getTypeOfCardsPoker(PokerCard.add2ArrayCard(stage.players[0].cardHand.getArrCardAll(), board));
        assertSame(ResourceManager.shared().typecardRegions[type][0],
                ((TextureRegionDrawable) stage.players[0].sp_typeCard.getDrawable()).getRegion());
        // Across every seat's cards and the board, exactly five are marked isChoose.
        waitFor("the winner's best five", 5, () -> {
            int chosen = 0;
            for (ABSUser p : stage.players) {
                for (int c : p.cardHand.getArrCardAll()) {
                    chosen += p.cardHand.getCardbyID(c).isChoose ? 1 : 0;
                }
            }
            for (int c : board) {
                chosen += stage.cardTable.getCardbyID(c).isChoose ? 1 : 0;
            }
            return chosen == 5;
        });
        CardTableRun.leave();
    }

    @Test
    public void xiToTheCardToShowTheStreetsAndTheResult() throws Exception {
        XiToStage stage = (XiToStage) CardTableRun.join(2);
        // Flip phase: two cards in hand and the stage's isFlip set.
        waitFor("the flip phase", 20, () -> stage.isFlip && stage.players[0].cardHand.getArrCardAll().length == 2);
        int[] hand = stage.players[0].cardHand.getArrCardAll();
        // The second card is clicked only once it has no pending actions left from the deal.
        waitFor("the cards dealt", 5, () -> !stage.players[0].cardHand.getCardbyID(hand[1]).hasActions());
        // Clicking hand[1] makes it the card to show: isFlip then clears, and isMo stays true on
        // hand[0] and false on hand[1].
        ProgramRun.click(stage.players[0].cardHand.getCardbyID(hand[1]));
        // the card not shown is dimmed for its owner
        waitFor("the card shown", 5, () -> !stage.isFlip
                && (Boolean) field(stage.players[0].cardHand.getCardbyID(hand[0]), "isMo")
                && !(Boolean) field(stage.players[0].cardHand.getCardbyID(hand[1]), "isMo"));
        raise(stage, 0);
        callDown(stage);
        // After calling down, all five cards of the streets are in my hand.
        assertEquals(5, stage.players[0].cardHand.getArrCardAll().length);
        waitFor("the pot paid to the winner", 5, () -> BaseInfo.gI().infoWinTo.get(0).rank == -1);
        CardTableRun.leave();
    }

    @Test
    public void baCayBetToTheBankRevealByDraggingAndTheScores() throws Exception {
        BaCayStage5 stage = (BaCayStage5) CardTableRun.join(4);
        Slider slider = openBet(stage);
        // With the slider moved to its maximum, the stake placed must equal that maximum as a
        // long.
        onRender(() -> slider.setValue(slider.getMaxValue()));
        click(field(stage, "btnChon"));
        waitFor("my stake on the table", 10, () -> stage.players[0].getMoneyChip() == (long) slider.getMaxValue());
        waitFor("the deal, face down", 20, () -> stage.players[0].cardHand3Cay.getArrCardAll().length == 3
                && stage.players[0].cardHand.getArrCardAll().length == 3);
        for (int c = 0; c < 3; c++) {
            Card back = stage.players[0].cardHand.getCardbyPos(c);
            waitFor("the card dealt", 5, () -> !back.hasActions());
            // dy = -200 moves the finger up, since libGDX screen y grows downward; each card is
            // dragged only after its deal actions end.
            drag(back, 0, -200);
        }
        // the stage clears isPlaying before it reads the scores: each seat's score is waited for
        waitFor("the reveal and the scores", 5, () -> !stage.isPlaying
                && ((BacayPlayer5) stage.players[0]).img_diem.isVisible()
                && ((BacayPlayer5) stage.players[1]).img_diem.isVisible()
                && ((BacayPlayer5) stage.players[2]).img_diem.isVisible());
        assertEquals(3, stage.players[1].cardHand.getArrCardAll().length);
        CardTableRun.leave();
    }

    @Test
    public void baCayBetLeftAtTheSlidersLeastIsStaked() throws Exception {
        BaCayStage5 stage = (BaCayStage5) CardTableRun.join(4);
        Slider slider = openBet(stage);
        // The slider is left untouched here, so the stake must be its least value.
        click(field(stage, "btnChon"));
        waitFor("my stake on the table", 10, () -> stage.players[0].getMoneyChip() == (long) slider.getMinValue());
        CardTableRun.leave();
    }

    /** "Đặt Cược" in the bet phase; returns the stake's slider */
    static Slider openBet(BaCayStage5 stage) throws Exception {
        MyButton bet = field(stage, "btnDatcuoc");
        waitFor("the bet phase", 20, () -> bet.isVisible());
        click(bet);
        return field(stage, "slider");
    }

    @Test
    public void mauBinhArrangeHintSubmitAndTheChiByChiComparison() throws Exception {
        MauBinhStage stage = (MauBinhStage) CardTableRun.join(3);
        ABSUser me = stage.players[0];
        // Ready when both buttons show, chi 0 has three cards and the fifth card of chi 2 has no
        // pending actions.
        waitFor("13 cards in three chi", 30, () -> stage.btn_goiY.isVisible() && stage.btn_xong.isVisible()
                && me.cardMauBinh[0].getSize() == 3 && !me.cardMauBinh[2].getCardbyPos(4).hasActions());
        // a tap on a card of chi 2, then one on a card of chi 1: the two change places
        Card low = me.cardMauBinh[1].getCardbyPos(1), high = me.cardMauBinh[2].getCardbyPos(1);
        // The ids are kept before the clicks, since afterwards those positions hold the other
        // cards.
        int lowId = low.getId(), highId = high.getId();
        click(low);
        click(high);
        waitFor("the swap", 5, () -> me.cardMauBinh[1].getCardbyPos(1).getId() == highId
                && me.cardMauBinh[2].getCardbyPos(1).getId() == lowId);
        click(stage.btn_goiY);
        // The hint hides its button; img_chi1 must show the type of the cards in cardMauBinh[2],
        // and chi 0 must still hold three cards.
        waitFor("the hint with its type labels", 5, () -> !stage.btn_goiY.isVisible()
                && me.cardMauBinh[0].getSize() == 3 && ((Image) field(stage, "img_chi1")).getDrawable()
                == ResourceManager.shared().typecards[PokerCard.getTypeOfCardsPoker(me.cardMauBinh[2].getArrayCardAllTrue())]);
        click(stage.btn_xong);
        waitFor("the comparison chi by chi and the result", 30, () -> (Boolean) field(stage, "finish"));
        assertEquals(3, BaseInfo.gI().infoWin.size());
        // Every card id that seat 1 holds in its three chi is below 52.
        for (int k = 0; k < 3; k++) {
            for (int c : stage.players[1].cardMauBinh[k].getArrayCardAllTrue()) {
                assertTrue(c < 52);
            }
        }
        CardTableRun.leave();
    }

    /** a finger down on the actor, moved by (dx, dy) screen pixels, and lifted */
    static void drag(Actor actor, int dx, int dy) throws Exception {
        onRender(() -> {
            // The actor's centre goes to stage coordinates and then, in place, to screen
            // coordinates before the events are sent.
            Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            actor.getStage().stageToScreenCoordinates(p);
            InputProcessor input = Gdx.input.getInputProcessor();
            // Down, a drag to half the distance, a drag to the full distance and up, all on
            // pointer 0, sent straight to the input processor without a real touch.
            input.touchDown((int) p.x, (int) p.y, 0, 0);
            input.touchDragged((int) p.x + dx / 2, (int) p.y + dy / 2, 0);
            input.touchDragged((int) p.x + dx, (int) p.y + dy, 0);
            input.touchUp((int) p.x + dx, (int) p.y + dy, 0, 0);
            return null;
        });
    }
}
