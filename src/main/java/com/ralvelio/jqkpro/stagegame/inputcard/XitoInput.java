package com.ralvelio.jqkpro.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.stagegame.casino.XiToStage;

/**
 * Seat 0's card in Xì tố. During the flip phase (XiToStage.isFlip, from S→-95) a tap picks this
 * card as the one to show and sends its id with SendData.onFlipCard (-94), once.
 */
public class XitoInput extends InputListener {
    private XiToStage stage;
    private Card card;

    public XitoInput(XiToStage stage, ArrayCard cardHand, Card card) {
        this.stage = stage;
        this.card = card;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Backs never send. Outside the flip phase, the touch is passed on.
        if (!stage.isFlip || card.getId() > 51) {
            return false;
        }
        // Cleared before sending, so a second tap in the same phase sends nothing.
        stage.isFlip = false;
        // Ids 0 to 51 fit in a byte.
        SendData.onFlipCard((byte) card.getId());
        return true;
    }
}
