package com.ralvelio.jqkpro.stagegame.inputcard;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.stagegame.casino.XamStage;

import java.util.Vector;

/**
 * Seat 0's card in Sâm: a tap chooses or unchooses it, and sliding on from it does the same
 * to each card passed over. The stage's "Đánh" button sends the chosen cards.
 */
public class XamInput extends InputListener {
    private ABSUser player;
    private ArrayCard cardHand;
    private Card card;
    private Vector<Card> passed = new Vector<Card>();

    public XamInput(ABSUser player, XamStage stage, ArrayCard cardHand, Card card) {
        this.player = player;
        this.cardHand = cardHand;
        this.card = card;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (!player.isPlaying() || card.getId() > 51) {
            return false;
        }
        passed.clear();
        toggle(card);
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        Vector2 p = card.localToParentCoordinates(new Vector2(x, y));
        Actor over = cardHand.hit(p.x, p.y, true);
        if (over instanceof Card && !passed.contains(over) && ((Card) over).getId() <= 51) {
            toggle((Card) over);
        }
    }

    private void toggle(Card c) {
        passed.add(c);
        c.setChoose(!c.isChoose);
    }
}
