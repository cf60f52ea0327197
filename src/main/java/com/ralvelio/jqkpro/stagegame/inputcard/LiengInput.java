package com.ralvelio.jqkpro.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;

/**
 * Seat 0's card in Liêng: a tap lifts a face-up card of the hand to look at it, a second tap puts
 * it back.
 */
public class LiengInput extends InputListener {
    private Card card;

    public LiengInput(ArrayCard cardHand, Card card) {
        this.card = card;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Backs (id above 51) do not react. Returning false passes the touch on.
        if (card.getId() > 51) {
            return false;
        }
        card.setChoose(!card.isChoose);
        return true;
    }
}
