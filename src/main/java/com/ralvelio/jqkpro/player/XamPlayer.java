/*
 * Drives one seat's hand in the Xam card game, with the same id decoding and sort as TLMNPlayer.
 * Seats 0 to 3 get their own layout, and setRank treats ten cards as a full hand. A pulsing bao
 * image marks a seat whose count is one. setSobai and setCardHandInFinishGame post their UI
 * changes to the render thread.
 */
package com.ralvelio.jqkpro.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.casino.XamStage;
import com.ralvelio.jqkpro.stagegame.inputcard.XamInput;

public class XamPlayer extends ABSUser {

	/**
	 * Pulses between 80 and 100 percent scale every 0.4 seconds. It starts hidden, and in this
	 * class only setSobai with 1 shows it.
	 */
	public Image bao = new Image(ResourceManager.shared().atlasTuanTu.findRegion("baos"));
	
	public XamPlayer(int pos, CasinoStage tableStage) {
		super(pos, tableStage);
		addActor(bao);
		bao.setOrigin(Align.center);
		bao.addAction(Actions.forever(Actions.sequence(
				Actions.scaleTo(0.8f, 0.8f, 0.2f),
				Actions.scaleTo(1, 1, 0.2f)
				)));
		bao.setVisible(false);
		// The position is copied from cardHand once here and not updated elsewhere in this class.
		bao.setPosition(cardHand.getX()-20,cardHand.getY()-30);
		
	}

	@Override
	protected void initPlayer() {
		super.initPlayer();
		// Same seat layouts as TLMNPlayer with other offsets. Seat 0 wires XamInput, so
		// casinoStage must be an XamStage.
		switch (pos) {
		case 0:
			cardHand.setTypeCard(0, 500, false);
			cardHand.setScale(1.4f);
			cardHand.setPosition((img_KhungAvatar.getWidth() / 2f) + (13 * Card._W() / 2) + 20,
					-Card._W() + 10);
			for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
				cardHand.getCardbyPos(i).addListener(new XamInput(this, (XamStage) casinoStage, cardHand, cardHand.getCardbyPos(i) ));
			}
			lbl_SoBai.setVisible(false);
			bkg_sobai.setVisible(false);
			break;
		case 1:
			cardHand.setTypeCard(2, 280, false);
			cardHand.setPosition(-(img_KhungAvatar.getWidth() / 2f) - (Card._W() * 4 / 3) + 30,	
			-(Card._W() / 2 + 10));
			break;
		case 2:
			cardHand.setTypeCard(1, 280, false);
			cardHand.setPosition(img_KhungAvatar.getWidth() / 2f + Card._W() /3 +20,
					-(Card._W() / 2 + 10) );
			break;
		case 3:
			cardHand.setTypeCard(1, 280, false);
			cardHand.setPosition(img_KhungAvatar.getWidth() / 2f + Card._W() /3 +20,
					-(Card._W() / 2 + 10) );
			break;
		default:
			break;
		}
	}

	/**
	 * Same as TLMNPlayer.sort: selection sort in place by id % 13, ties broken by id / 13.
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
		// Unlike TLMNPlayer, only the label is toggled here and its background is left as it was.
		if(isDearling) {
			lbl_SoBai.setVisible(false);
		} else if (!inone) {
			lbl_SoBai.setVisible(false);
		} else{
			lbl_SoBai.setVisible(true);
			lbl_SoBai.setText(card.length + "");
		}
		cardHand.setArrCard(sort(card), isDearling, inone, isFlipCard);
	}

	@Override
	public void resetData() {
		super.resetData();
		bao.setVisible(false);
	}
	
	

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void setCardHandInFinishGame(final int[] cards) {
		
		if(cards.length!=0)
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					
					if(isSit()) {
						Vector2 posNew[] = new Vector2[cards.length];
						
						// When the stage's isBaoxam flag is set, running card animations are kept
						// instead of cleared.
						if(!((XamStage)casinoStage).isBaoxam)
						for(int i = 0; i<cardHand.getSizeArrayCard(); i++) {
							cardHand.getCardbyPos(i).clearActions();
						}

						cardHand.setArrCard(cards, false, false, false);
						lbl_SoBai.setVisible(false);
						bkg_sobai.setVisible(false);
						
						// Same record-then-slide reveal as TLMNPlayer: found cards jump to the
						// origin and slide back over 0.3 seconds.
						for (int i = 0; i < cards.length; i++) {
							if (cardHand.getCardbyID(cards[i]) != null) {
								posNew[i] = new Vector2(cardHand.getCardbyID(cards[i]).getX(), cardHand.getCardbyID(cards[i]).getY());
						} else
						{
								posNew[i] = new Vector2(0, 0);
						}
							}
						
						for (int i = 0; i < cards.length; i++) {
							if (cardHand.getCardbyID(cards[i]) != null) {
							cardHand.getCardbyID(cards[i]).setPosition(0, 0);
							cardHand.getCardbyID(cards[i]).addAction(
									com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(posNew[i].x, posNew[i].y, 0.3f));
						}
						}
					}
					
					// Runs even when the seat is not sitting: seat 3's hand moves behind its
					// sibling actors in draw order.
					if (pos==3) {
						cardHand.toBack();
					}
					
				}
			});
	}

	@Override
	protected void initCardHand() {
		// Only the third and last constructor flags differ between seat 0 and the other seats.
		if (pos == 0) {
			cardHand = new ArrayCard(1, 550, false, 10, false, true, casinoStage.screen.game);
		}else {
			cardHand = new ArrayCard(1, 550, true, 10, false, false, casinoStage.screen.game);
		}


	}

	@Override
	public void setSobai(final int soBai) {
		// Zero removes all cards at once, outside the posted runnable, then clears the label text.
		// Every branch hides the label, its background and bao; counts above one only update the
		// text.
		if (soBai == 0) {
			cardHand.removeAllCard();
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
				lbl_SoBai.setText("");
				lbl_SoBai.setVisible(false);
				bkg_sobai.setVisible(false);
				bao.setVisible(false);
			}
		});
		} else if (soBai > 1) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
				lbl_SoBai.setText(soBai + "");
				lbl_SoBai.setVisible(false);
				bkg_sobai.setVisible(false);
				bao.setVisible(false);
				}
			});
		}else {
			Gdx.app.postRunnable(new Runnable() {
				
				@Override
				public void run() {
					lbl_SoBai.setText(soBai + "");
					bkg_sobai.setVisible(false);
					lbl_SoBai.setVisible(false);	
					bao.setVisible(false);
				}
			});
			
		}
		// Runnables run in posting order. For 1, the else branch hides bao first and this one
		// shows it afterwards, so bao ends visible with the count label hidden.
		if(soBai == 1) {
			Gdx.app.postRunnable(new Runnable() {
				
				@Override
				public void run() {
					bkg_sobai.setVisible(false);
					bao.setVisible(true);
				}
			});
		}
		
		
	}
	
	@Override
	public void setRank(final int rank) {
		// Only a ten-card hand is handled here; other sizes go to ABSUser's setRank. Rank 1 with
		// tableArrCard1 empty shows one badge at a fixed 97 by 97; otherwise rank 1 shows another
		// at its region's own size.
		if (cardHand.getSize() == 10) {
			System.err.println("rank : " + rank);
			if (rank == 1 && casinoStage.tableArrCard1.getSize()==0) // Neu thang
			{
				TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangRegions[0][2]);
				ani_thang.setDrawable(textDraw);
				ani_thang.setSize(97, 97); // Resize win notification 
				ani_thang.setPosition((img_Avatar.getX(Align.center) - ani_thang.getWidth() / 2),
						(img_Avatar.getY(Align.center) - ani_thang.getHeight() / 2 - 20));
				// Clearing first keeps pulses from stacking, and also drops any hide still pending
				// from an earlier call.
				ani_thang.clearActions();
				ani_thang.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.85f, 0.85f, 0.5f),
						Actions.scaleTo(1, 1, 0.5f))));
				ani_thang.setVisible(true);
				img_Xoay.setVisible(true);
				if (pos == 0)
					BaseInfo.gI().startWinAudio();
				cardHand.setAllMo(false);
			} else if(rank == 1){
				TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangRegions[0][1]);
				ani_thang.setDrawable(textDraw);
				ani_thang.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
				ani_thang.setPosition((img_Avatar.getX(Align.center) - ani_thang.getWidth() / 2),
						(img_Avatar.getY(Align.center) - ani_thang.getHeight() / 2 - 20));
				ani_thang.clearActions();
				ani_thang.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.85f, 0.85f, 0.5f),
						Actions.scaleTo(1, 1, 0.5f))));
				ani_thang.setVisible(true);
				img_Xoay.setVisible(true);
				if (pos == 0)
					BaseInfo.gI().startWinAudio();			
				cardHand.setAllMo(false);
			}
			// Runs for every rank on a ten-card hand, including ranks other than 1 where no badge
			// was set; both images hide after 6 seconds.
			img_Xoay.addAction(Actions.sequence(Actions.delay(6f), Actions.run(new Runnable() {
				@Override
				public void run() {
					img_Xoay.setVisible(false);
				}
			})));
			ani_thang.addAction(Actions.sequence(Actions.delay(6f), Actions.run(new Runnable() {
				@Override
				public void run() {
					ani_thang.setVisible(false);
				}
			})));
		} else
			super.setRank(rank);
	}
}
