/*
 * Plays one Phom hand from sitting down to the points. CardTableRun.sit(1) must return the main
 * screen's Phom stage. Then come four turns of drawing, or eating once, and discarding a card
 * outside the hand's melds, followed by raising and laying the melds and waiting for the four
 * results. melded finds melds with RTL.getPhom3, indexOf tests whether a card belongs to one, and
 * every hand read goes through onRender. The expected points come from RTL.getScoreFinal on the
 * cards left, compared with the seat's label.
 */
package com.ralvelio.jqkpro.desktop;

import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.stagegame.casino.PhomStage;
import com.ralvelio.jqkpro.utils.RTL;
import org.junit.Test;

import static com.ralvelio.jqkpro.desktop.ProgramRun.click;
import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.onRender;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PhomTableTest {
    @Test
    public void fourRoundsOfDrawOrEatAndDiscardThenTheMeldsAndThePoints() throws Exception {
        MainGame game = ProgramRun.start();
        PhomStage stage = (PhomStage) CardTableRun.sit(1);
        assertSame(game.mainScreen.phomStage, stage);
        CardTableRun.ready(stage, 9);
        ArrayCard hand = stage.players[0].cardHand;
        MyButton draw = field(stage, "btn_bocbai"), eat = field(stage, "btn_an"), discard = field(stage, "btn_danhbai"),
                lay = field(stage, "btn_ha_phom");
        boolean ate = false;
        for (int round = 0; round < 4; round++) {
            waitFor("the user's turn", 20, draw::isVisible);
            // the stand-in before the user discards a card the user can eat when it holds one
            if (onRender(eat::isVisible) && !ate) {
                CardTableRun.press(eat);
                ate = true;
            } else {
                CardTableRun.press(draw);
            }
            waitFor("the tenth card", 10, () -> hand.getSize() == 10);
            // Melds are worked out with the new card in hand, so the discard never breaks one.
            int[] melds = melded(stage);
            // Starts from the first card, the fallback when every card is in a meld; otherwise the
            // last card outside the melds wins. With hand [a, b, c] and b melded, c is discarded.
            int card = onRender(hand::getArrCardAll)[0];
            for (int id : onRender(hand::getArrCardAll)) {
                if (indexOf(melds, id) < 0) {
                    card = id;
                }
            }
            CardTableRun.tap(hand, card);
            click(discard);
            waitFor("the discard", 10, () -> hand.getSize() == 9);
        }
        assertTrue("a card eaten", ate);
        // after four discards each: the stand-in raises the melds the hand holds (-60), they are laid, and the
        // cards that fit melds on the table are sent to them
        waitFor("the lay turn", 30, lay::isVisible);
        // Computed once; the wait needs each meld card chosen and each other card not.
        int[] melds = melded(stage);
        waitFor("the melds raised", 10, () -> {
            for (int id : hand.getArrCardAll()) {
                if (indexOf(melds, id) >= 0 != hand.getCardbyID(id).isChoose) {
                    return false;
                }
            }
            return true;
        });
        CardTableRun.press(lay);
        // Laying must remove at least the meld cards from the nine.
        waitFor("the melds laid", 10, () -> hand.getSize() <= 9 - melds.length);
        // Four result entries, one for each player.
        waitFor("the result", 30, () -> BaseInfo.gI().infoWin.size() == 4);
        // The score of the cards left must appear on the seat's label, for example "12 điểm".
        int points = RTL.getScoreFinal(onRender(hand::getArrCardAll));
        waitFor("the points", 10, () -> stage.players[0].lbl_sodiem.isVisible()
                && stage.players[0].lbl_sodiem.getText().toString().equals(points + " điểm"));
    }

    /** the cards of the user's melds, the eaten cards in them */
    private static int[] melded(PhomStage stage) throws Exception {
        // Runs on the render thread. The eaten cards are passed in so that melds built on them
        // count, and each meld's ids are appended to one flat array.
        return onRender(() -> {
            int[] all = new int[0];
            for (int[] meld : RTL.getPhom3(stage.players[0].cardHand.getArrCardAll(), stage.players[0].getEatCard())) {
                for (int id : meld) {
                    all = RTL.insertArray(all, id);
                }
            }
            return all;
        });
    }

    /**
     * Linear search that returns the first index, or -1 when the value is absent.
     */
    private static int indexOf(int[] a, int v) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] == v) {
                return i;
            }
        }
        return -1;
    }
}
