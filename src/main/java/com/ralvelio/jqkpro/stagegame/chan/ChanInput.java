package com.ralvelio.jqkpro.stagegame.chan;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvelio.jqkpro.base.ABSUser;

/**
 * A click on a card of the local hand chooses it, or un-chooses it; firing, eating and chiu use
 * the chosen card.
 */
public class ChanInput extends ClickListener {
    private final ArrayCardChan hand;
    private final CardChan card;
    private final ABSUser owner;

    public ChanInput(ArrayCardChan hand, CardChan card, ABSUser owner) {
        this.hand = hand;
        this.card = card;
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // The cards stay as they are once the owner is out of the game.
        if (owner.isPlaying()) {
            // Goes through the hand, since getCardChoose reads the chosen card from there for
            // firing, eating and chiu.
            hand.chooseCard(card);
        }
    }
}
