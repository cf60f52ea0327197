package com.ralvelio.jqkpro.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.clientservice.SendData;

/**
 * Nặn bài in Ba cây: seat 0's backs (cardHand, id 52) lie on the real cards (cardHand3Cay, same
 * slots). Dragging a back more than half a card away takes it off and shows the card under it;
 * a shorter drag puts it back. Once every back is off, SendData.onFlip3Cay (-86) is sent.
 */
public class BacayInput extends InputListener {
    private ArrayCard cardHand;
    private Card card;
    private ArrayCard cardHand3Cay;
    private Card card3Cay;
    private ABSUser player;
    private float startX, startY, touchX, touchY;

    public BacayInput(ArrayCard cardHand, Card card, ArrayCard cardHand3Cay, Card card3Cay, ABSUser player) {
        this.cardHand = cardHand;
        this.card = card;
        this.cardHand3Cay = cardHand3Cay;
        this.card3Cay = card3Cay;
        this.player = player;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only a back (id 52) lying on a face-up card (id 0 to 51) can be dragged, and only while
        // the player is in the hand. Returning false means this listener gets no drag or up for
        // the touch.
        if (!player.isPlaying() || card.getId() != 52 || cardHand3Cay.getSize() == 0
                || card3Cay.getId() > 51) {
            return false;
        }
        // Stops a snap-back that is still running, so it does not pull against the drag.
        card.clearActions();
        startX = card.getX();
        startY = card.getY();
        touchX = x;
        touchY = y;
        // Keeps the dragged back above the other backs of the hand.
        card.toFront();
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        // x and y are in the card's own space, which moves with the card. Moving by the offset
        // from the grab point keeps that point under the finger.
        card.moveBy(x - touchX, y - touchY);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The back must leave by more than half its size on either axis. For example, a card 100
        // px wide needs more than 50 px sideways.
        if (Math.abs(card.getX() - startX) > card.getWidth() / 2
                || Math.abs(card.getY() - startY) > card.getHeight() / 2) {
            card.setVisible(false);
            // The hidden back goes back to its slot, so it lies right if it is shown again.
            card.setPosition(startX, startY);
            // Any back still showing ends here, so the flip is sent only when the last one comes
            // off.
            for (int i = 0; i < cardHand.getSize(); i++) {
                if (cardHand.getCardbyPos(i).isVisible()) {
                    return;
                }
            }
            SendData.onFlip3Cay();
        } else {
            card.addAction(Actions.moveTo(startX, startY, 0.1f));
        }
    }
}
