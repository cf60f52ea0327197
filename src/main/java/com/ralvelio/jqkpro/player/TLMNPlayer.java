/*
 * Drives one seat's hand in the TLMN card game. initPlayer lays out the card row by seat index.
 * setCardHand sorts incoming card ids and toggles the count label. setRank shows a badge for a
 * full 13-card hand. setCardHandInFinishGame reveals a final hand with a slide-in animation. Card
 * ids decode as id / 13 and id % 13.
 */
package com.ralvelio.jqkpro.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.casino.TLMNStage;
import com.ralvelio.jqkpro.stagegame.inputcard.TLMNInput;

public class TLMNPlayer extends ABSUser {

	public TLMNPlayer(int pos, CasinoStage tableStage) {
		super(pos, tableStage);
	}

	@Override
	protected void initPlayer() {
		super.initPlayer();
		switch (pos) {
		case 0:
			cardHand.setTypeCard(0, 500, false);
			cardHand.setScale(1.4f);
			// Seat 0 is drawn 1.4 times larger and shifted right by half the frame width plus half
			// of 13 card widths.
			cardHand.setPosition((img_KhungAvatar.getWidth() / 2f) + (13 * Card._W() / 2) + 20,
					-Card._W() + 10);

			// Attaches a TLMNInput to each card actor cardHand holds at this point. The cast
			// requires casinoStage to be a TLMNStage, or a ClassCastException is thrown.
			for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
				cardHand.getCardbyPos(i).addListener(new TLMNInput(this, (TLMNStage) casinoStage, cardHand, cardHand.getCardbyPos(i) ));
			}
			lbl_SoBai.setVisible(false);
			bkg_sobai.setVisible(false);
			break;
		case 1:
			cardHand.setTypeCard(2, 280, false);
			cardHand.setPosition(-(img_KhungAvatar.getWidth() / 2f) - (Card._W() * 4 / 3) + 30,	
			-(Card._W() / 2 + 45));
			break;
		case 2:
			cardHand.setTypeCard(1, 280, false);
			cardHand.setPosition((img_KhungAvatar.getWidth() / 2f) + (Card._W() /3) +30,
					-(Card._W() / 2 + 20) );
			break;
		case 3:
			cardHand.setTypeCard(1, 280, false);
			cardHand.setPosition((img_KhungAvatar.getWidth() / 2f) + (Card._W() /3) +50,
					-(Card._W() / 2 + 45) );

			break;
		default:
			break;
		}
	}

	/**
	 * Selection sort in place: each pass finds the smallest remaining card and swaps it into slot
	 * i, so the caller's own array is reordered and returned. For ids 14, 1, 27 every id % 13 is
	 * 1, so the tie on id / 13 (1, 0, 2) gives 1, 14, 27. Arrays of length 0 or 1 pass through
	 * unchanged.
	 */
	public static int[] sort(int[] turn) {
		int length = turn.length;
		for (int i = 0; i < length - 1; i++) {
			int min = i;
			for (int j = i + 1; j < length; j++) {
				// Order by rank, then by suit
				if (getCardInfo(turn[j])[1] < getCardInfo(turn[min])[1]) {
					min = j;
				} else if (getCardInfo(turn[j])[0] < getCardInfo(turn[min])[0]
						&& (getCardInfo(turn[j])[1] == getCardInfo(turn[min])[1])) {
					min = j;
				}
			}
			int temp = turn[i];
			turn[i] = turn[min];
			turn[min] = temp;
		}
		return turn;
	}

	public static int[] getCardInfo(int i) {
		int turn[] = { i / 13, i % 13 };
		return turn;
	}

	@Override
	public void setCardHand(int[] card, boolean isDearling, boolean inone, boolean isFlipCard) {
		// The count label and its background show only when not dealing and inone is true; the
		// label then reads the number of ids passed in.
		if (isDearling) {
			lbl_SoBai.setVisible(false);
			bkg_sobai.setVisible(false);
		} else if (inone == false) {
			lbl_SoBai.setVisible(false);
			bkg_sobai.setVisible(false);
		} else {
			lbl_SoBai.setVisible(true);
			bkg_sobai.setVisible(true);
			lbl_SoBai.setText(card.length + "");

		}
		cardHand.setArrCard(sort(card), isDearling, inone, isFlipCard);
	}

	@Override
	public void setRank(final int rank) {
		
		// Only a hand of exactly 13 cards gets a badge here; any other size goes to ABSUser's
		// setRank.
		if (cardHand.getSize() == 13)
		{
			if (rank == 1) // Neu thang
			{
				TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangRegions[0][2]);
				ani_thang.setDrawable(textDraw);
				// The badge is its region scaled to 70 percent, centred on the avatar and 20 units
				// lower; a 200 by 100 region becomes 140 by 70.
				ani_thang.setSize(textDraw.getRegion().getRegionWidth() * 0.7f,
						textDraw.getRegion().getRegionHeight() * 0.7f);
				ani_thang.setPosition(img_Avatar.getX(Align.center) - ani_thang.getWidth() / 2,
						img_Avatar.getY(Align.center) - ani_thang.getHeight() / 2 - 20);
				ani_thang.setVisible(true);
				img_Xoay.setVisible(true);
				if (pos == 0)
					BaseInfo.gI().startWinAudio();
				// A win passes false to setAllMo and a loss passes true; only seat 0 plays a
				// sound.
				cardHand.setAllMo(false);
			} else { // Neu thua
				if(img_Avatar == null);
				TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangRegions[1][1]);
				ani_thang.setDrawable(textDraw);
				ani_thang.setSize(textDraw.getRegion().getRegionWidth() * 0.7f,
						textDraw.getRegion().getRegionHeight() * 0.7f);
				ani_thang.setPosition(img_Avatar.getX(Align.center) - ani_thang.getWidth() / 2,
						img_Avatar.getY(Align.center) - ani_thang.getHeight() / 2 - 20);
				ani_thang.setVisible(true);
				cardHand.setAllMo(true);
				if (pos == 0)
					BaseInfo.gI().startLostAudio();			}
			
			// Both images hide after 10 seconds; each call adds another pair of delayed hides
			// without clearing earlier ones.
			img_Xoay.addAction(Actions.sequence(Actions.delay(10f), Actions.run(new Runnable() {
				@Override
				public void run() {
					img_Xoay.setVisible(false);
				}
			})));
			ani_thang.addAction(Actions.sequence(Actions.delay(10f), Actions.run(new Runnable() {
				@Override
				public void run() {
					ani_thang.setVisible(false);
				}
			})));
		}else
		{
			
			super.setRank(rank);
		}
	}
	
	@Override
	public void setCardHandInFinishGame(final int[] cards) {

		// An empty array does nothing; otherwise the work is posted so it runs on the render
		// thread in a later frame.
		if (cards.length != 0)
			Gdx.app.postRunnable(new Runnable() {
				
				@Override
				public void run() {
					if(isSit())
					{
						
						Vector2 posNew[] = new Vector2[cards.length];

						// Stops running animations on the cards in the hand before the new layout
						// replaces them.
						for(int i = 0; i<cardHand.getSizeArrayCard(); i++) {
							cardHand.getCardbyPos(i).clearActions();
						}
							cardHand.setArrCard(cards, false, false, false);
							lbl_SoBai.setVisible(false);
							bkg_sobai.setVisible(false);
						
							// Records where setArrCard placed each card; ids with no matching card
							// get (0, 0) and are skipped below.
							for (int i = 0; i < cards.length; i++) {
								if (cardHand.getCardbyID(cards[i]) != null)
								posNew[i] = new Vector2(cardHand.getCardbyID(cards[i]).getX(), cardHand.getCardbyID(cards[i]).getY());
								else posNew[i] = new Vector2(0, 0);
							}
						
							// Each found card jumps to the hand's origin and slides back to its
							// recorded spot over 0.3 seconds, so the hand fans out from one point.
							for (int i = 0; i < cards.length; i++) {
								if (cardHand.getCardbyID(cards[i]) != null) {
									cardHand.getCardbyID(cards[i]).setPosition(0, 0);
									cardHand.getCardbyID(cards[i])
										.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(posNew[i].x,	posNew[i].y, 0.3f));
								}
							}
					}
				}
			});
	}
	
}
