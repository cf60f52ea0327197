/*
 * Builds a fixed row of five small card actors inside a 142 by 35 group, each 22 by 30 and placed
 * left to right at y 2, and lets callers change their ids and per-card Mo flags afterwards. Touch
 * is disabled for the whole row, so it only displays cards.
 */
package com.ralvelio.jqkpro.stagegame.pokermini.component;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.ralvelio.jqkpro.actor.Card;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ArrayCardResult extends Group {
    private Card card_1, card_2, card_3, card_4, card_5;

    public ArrayCardResult(int cardid_1, int cardid_2, int cardid_3, int cardid_4, int cardid_5) {
        setSize(142, 35);

        card_1 = new Card();
        card_2 = new Card();
        card_3 = new Card();
        card_4 = new Card();
        card_5 = new Card();
        Card.setCardType(0);
        Card.setCardType(0);
        Card.setCardType(0);
        Card.setCardType(0);
        Card.setCardType(0);

        card_1.setId(cardid_1);
        card_2.setId(cardid_2);
        card_3.setId(cardid_3);
        card_4.setId(cardid_4);
        card_5.setId(cardid_5);
        card_1.setSize(22, 30);
        card_2.setSize(22, 30);
        card_3.setSize(22, 30);
        card_4.setSize(22, 30);
        card_5.setSize(22, 30);

        addActor(card_1);
        addActor(card_2);
        addActor(card_3);
        addActor(card_4);
        addActor(card_5);
        // each card starts 5px after the right edge (getX(16)) of the previous one
        card_1.setPosition(30, 2);
        // With card_1 at x 30 and width 22, card_2 starts at 57, card_3 at 84, card_4 at 111 and
        // card_5 at 138.
        card_2.setPosition(card_1.getX(16) + 5, 2);
        card_3.setPosition(card_2.getX(16) + 5, 2);
        card_4.setPosition(card_3.getX(16) + 5, 2);
        card_5.setPosition(card_4.getX(16) + 5, 2);

        setTouchable(Touchable.disabled);
    }

    /**
     * Flags map by position: the first argument goes to card_1 and the last to card_5.
     */
    public void setCardMo(boolean isCard1, boolean isCard2, boolean isCard3, boolean isCard4, boolean isCard5) {
        card_1.setMo(isCard1);
        card_2.setMo(isCard2);
        card_3.setMo(isCard3);
        card_4.setMo(isCard4);
        card_5.setMo(isCard5);
    }

    /**
     * Entries are assigned by index, cards[0] to card_1 through cards[4] to card_5; an empty array
     * changes nothing.
     */
    public void setCardId(int[] cards) {
        if (cards.length > 0 && cards.length <= 5) {
            card_1.setId(cards[0]);
            card_2.setId(cards[1]);
            card_3.setId(cards[2]);
            card_4.setId(cards[3]);
            card_5.setId(cards[4]);
        }
    }

}
