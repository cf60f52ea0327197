/*
 * Variant of TLMNPlayer that keeps its sorting, ranking and finish behaviour and changes only the
 * seat layout.
 */
package com.ralvelio.jqkpro.player;

import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.casino.TLMNSoloStage;
import com.ralvelio.jqkpro.stagegame.inputcard.TLMNInput;

public class TLMNSoloPlayer extends TLMNPlayer {

	public TLMNSoloPlayer(int pos, CasinoStage tableStage) {
		super(pos, tableStage);
	}

	@Override
	protected void initPlayer() {
		// Does not call super.initPlayer(), so neither TLMNPlayer's nor ABSUser's setup runs. Only
		// seats 0 and 1 are laid out, and seat 0's listeners need casinoStage to be a
		// TLMNSoloStage.
		switch (pos) {
		case 0:
			cardHand.setTypeCard(0, 500, false);
			cardHand.setScale(1.4f);
			cardHand.setPosition((img_KhungAvatar.getWidth() / 2f) + (13 * Card._W() / 2) + 20,
					-Card._W() + 10);
			for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
				cardHand.getCardbyPos(i).addListener(new TLMNInput(this, (TLMNSoloStage) casinoStage, cardHand, cardHand.getCardbyPos(i) ));
			}
			lbl_SoBai.setVisible(false);
			bkg_sobai.setVisible(false);
			break;
		case 1:
			cardHand.setTypeCard(1, 280, false);
			cardHand.setPosition((img_KhungAvatar.getWidth() / 2f) + (Card._W() /3) +25,
					-(Card._W() / 2 + 10));
			break;
		default:
			break;
		}
	}
	
}
