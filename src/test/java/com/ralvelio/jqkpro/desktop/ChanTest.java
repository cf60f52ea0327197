/*
 * Plays one Chan game with a fixed shuffle, from "play now" to the start of the next game: the
 * draw piles are chosen, the user fires, takes a chiu, eats, draws and passes, then declares U,
 * and the end panel and the balance are checked. The fire and choose helpers pick a hand card by
 * its id through a Pick test, click its visible corner and wait for its chosen flag. They read the
 * chan, me and hand fields, which the test sets first. Ids with the same id / 4 count as the same
 * kind.
 */
package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.stagegame.chan.ArrayCardChan;
import com.ralvelio.jqkpro.stagegame.chan.CardChan;
import com.ralvelio.jqkpro.stagegame.chan.ChanChiaBai;
import com.ralvelio.jqkpro.stagegame.chan.ChanConfig;
import com.ralvelio.jqkpro.stagegame.chan.ChanStage;
import org.junit.Test;

import static com.ralvelio.jqkpro.desktop.ProgramRun.click;
import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.onRender;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;

public class ChanTest {
    private ChanStage chan;
    private ABSUser me;
    private ArrayCardChan hand;

    /**
     * With this shuffle of the stand-in, the seat before the user fires, in the first round, the
     * fourth card of a kind the user holds three of, and in the second a card the user can eat.
     */
    @Test
    public void aGameFromTheDealToTheNextOne() throws Exception {
        // Set before the program starts, so the shuffle the scenario relies on is in force.
        System.setProperty("jqkpro.seed", "260");
        MainGame game = ProgramRun.start();
        CardTableRun.playNow(7);
        chan = game.mainScreen.chanStage;
        me = chan.players[0];
        hand = me.cardChan;
        // The seat before the user is players[3]. The size of its fired row marks the rounds
        // below: 2, 3 and then 4 cards.
        ArrayCardChan before = chan.players[3].chanDanhBai.arrayCardDanh;

        click(field(chan, "btn_start"));
        ChanChiaBai chia = field(chan, "chanChiaBai");
        waitFor("the choice of the draw pile", 10, () -> chia.isVisible()
                && ChanConfig.ALERT_PLAYER_CHON_BAI.equals(me.displayname));
        Image[] piles = field(chia, "noc");
        click(piles[0]);
        waitFor("the draw pile chosen", 10, () -> (int) field(chia, "nocChon") == 0);
        click(piles[1]);
        // Twenty cards in the hand and the user's turn mean the deal has ended.
        waitFor("the deal", 10, () -> hand.getSizeArrCard() == 20 && me.isTurn());

        fire(false);
        waitFor("the other seats' turns", 20, () -> me.isTurn() && before.getSizeArrCard() == 2);
        int table = onRender(() -> before.getCardByPos(1).getId());
        // Takes the first card of the table card's kind: a table id of 13 is kind 3, so ids 12 to
        // 15 fit.
        choose(c -> c / 4 == table / 4);
        click(field(chan, "btn_chiu"));
        // The hand goes from 19 to 16: three cards leave it and one group joins chanAnBai.
        waitFor("the chiu", 10, () -> hand.getSizeArrCard() == 16 && me.chanAnBai.getChildren().size == 1);
        fire(true);

        waitFor("the second round", 20, () -> me.isTurn() && before.getSizeArrCard() == 3);
        int table2 = onRender(() -> before.getCardByPos(2).getId());
        // Kind 0 must match exactly. Other kinds fit when (kind - 1) / 3 is equal: table id 17 is
        // kind 4, giving 1, so a card of kind 5 or 6 fits too.
        choose(c -> c / 4 == 0 || table2 / 4 == 0 ? c / 4 == table2 / 4 : (c / 4 - 1) / 3 == (table2 / 4 - 1) / 3);
        // the U button lies over the lower part of the eat button
        Actor eat = field(chan, "btn_eat");
        // Clicked 5 px from the top edge.
        ProgramRun.clickAt(eat, eat.getWidth() / 2, eat.getHeight() - 5);
        // The hand goes from 15 to 14, and a second group is taken.
        waitFor("the eat", 10, () -> hand.getSizeArrCard() == 14 && me.chanAnBai.getChildren().size == 2);
        fire(true);

        waitFor("the third round", 20, () -> me.isTurn() && before.getSizeArrCard() == 4);
        click(chia.btn_bocBai);
        // The drawn card shows as the fourth in the user's own fired row.
        waitFor("the draw", 10, () -> me.chanDanhBai.arrayCardDanh.getSizeArrCard() == 4
                && CardTableRun.shown(field(chan, "btn_duoi")));
        click(field(chan, "btn_duoi"));
        waitFor("the turn passed", 10, () -> !me.isTurn());

        click(field(chan, "btn_uChan"));
        Group xuong = field(chan, "chanXuongCuoc");
        waitFor("the declaration", 10, xuong::isVisible);
        // The first bet label is chosen, then every MyButton in the panel is clicked.
        click(((Label[]) field(xuong, "lblCuoc"))[0]);
        for (Actor a : xuong.getChildren()) {
            if (a instanceof MyButton) {
                click(a);
            }
        }
        Group finished = field(chan, "chanFinished");
        waitFor("the end panel", 10, () -> finished.isVisible() && !xuong.isVisible()
                && ((Group) field(finished, "cards")).getChildren().size == 13);
        // the balances (69) follow the end panel
        waitFor("the winnings", 10, () -> BaseInfo.gI().mainInfo.chip == 500300);

        waitFor("the table ready for the next game", 20, () -> !finished.isVisible()
                && CardTableRun.shown(field(chan, "btn_start")));
        click(field(chan, "btn_start"));
        waitFor("the next game", 10, () -> chia.isVisible() && hand.getSizeArrCard() == 0);
    }

    /** the highest card left, or after a chiu or an eat any; then the fire button */
    private void fire(boolean any) throws Exception {
        // Taken before firing, so the wait below sees exactly one card gone.
        int size = hand.getSizeArrCard();
        choose(c -> {
            int same = 0;
            for (int i = 0; i < size; i++) {
                same += hand.getCardByPos(i).getId() / 4 == c / 4 ? 1 : 0;
            }
            // Unless any is set, a card whose kind the user holds three of (itself included) is
            // kept back for a chiu.
            return any || same < 3;
        }, true);
        click(field(chan, "btn_danh"));
        waitFor("the card fired", 10, () -> hand.getSizeArrCard() == size - 1 && !me.isTurn());
    }

    /**
     * A test on a card id, deciding whether that card may be chosen.
     */
    interface Pick {
        boolean ok(int id);
    }

    private void choose(Pick pick) throws Exception {
        choose(pick, false);
    }

    /** a click on the lowest (or highest) card of the hand that fits, where its corner shows */
    private void choose(Pick pick, boolean highest) throws Exception {
        CardChan card = onRender(() -> {
            CardChan found = null;
            for (int i = 0; i < hand.getSizeArrCard(); i++) {
                CardChan c = hand.getCardByPos(i);
                // With highest false, the first fitting card in hand order is kept; with true,
                // later fits overwrite it, so the last one wins.
                if (pick.ok(c.getId()) && (found == null || highest)) {
                    found = c;
                }
            }
            return found;
        });
        // Clicked 5 px in from the left and 10 px short of CardChan.H, where the corner is not
        // covered by the next card.
        ProgramRun.clickAt(card, 5, CardChan.H - 10);
        waitFor("the card chosen", 5, () -> card.isChoose);
    }
}
