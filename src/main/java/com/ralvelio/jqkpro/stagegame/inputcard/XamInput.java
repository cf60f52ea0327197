package com.ralvelio.jqkpro.stagegame.inputcard;

import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.stagegame.casino.XamStage;

/**
 * Seat 0's card in Sâm: chosen as in Tiến lên.
 */
public class XamInput extends TLMNInput {
    public XamInput(ABSUser player, XamStage stage, ArrayCard cardHand, Card card) {
        // TLMNInput does not keep the stage, so null is passed in its place.
        super(player, null, cardHand, card);
    }
}
