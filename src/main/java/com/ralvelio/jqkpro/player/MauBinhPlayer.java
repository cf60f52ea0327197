/*
 * Lays out and animates one Mau Binh seat on top of ABSUser. The constructor builds three hidden
 * overlay images (ani_thangtrang, sp_typeCard, sap3chi) and places them by seat number 0 to 3.
 * initPlayer builds three card rows of 3, 5 and 5 cards. For seat 0 only, it also records two
 * positions per card (posCardXep and posCardXong), gives every card a MauBinhInput listener and
 * adds three hidden helper cards. The stage then calls the setters to show result overlays, and
 * resetData or setExit to empty the rows. sp_typeCard is placed by setPoschi and shown by
 * setLoaiBai, which never moves it.
 */
package com.ralvelio.jqkpro.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.casino.MauBinhStage;
import com.ralvelio.jqkpro.stagegame.inputcard.MauBinhInput;

public class MauBinhPlayer extends ABSUser {

	public MauBinhPlayer(int pos, CasinoStage casino) {
		super(pos, casino);
		ani_thangtrang = new Image(ResourceManager.shared().thangTrangRegions[0]);
		ani_thangtrang.setVisible(false);
		// The origin is centred so the endless 0.75 to 0.9 pulse, half a second each way, scales
		// about the middle of the image.
		ani_thangtrang.setOrigin(ani_thangtrang.getWidth() / 2, ani_thangtrang.getHeight() / 2);
		ani_thangtrang.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.75f, 0.75f, 0.5f), Actions.scaleTo(0.9f, 0.9f, 0.5f))));
		addActor(ani_thangtrang);

		sp_typeCard = new Image(ResourceManager.shared().typecardRegions[0][0]);
		sp_typeCard.setVisible(false);
		addActor(sp_typeCard);
		
		sap3chi = new Image(ResourceManager.shared().atlasTuanTu.findRegion("sapchi"));
		sap3chi.setOrigin(ani_thangtrang.getWidth() / 2, ani_thangtrang.getHeight() / 2);
		sap3chi.setScale(0.8f);
		sap3chi.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.6f, 0.6f, 0.5f), Actions.scaleTo(0.8f, 0.8f, 0.5f))));
		// Only img_xepxong and ani_thangtrang differ by seat; sap3chi gets the same x and y in all
		// four cases. Any other pos leaves these three at their default placement.
		switch (pos) {
		case 0:
			img_xepxong.setPosition(255, -62);
			ani_thangtrang.setPosition(-ani_thangtrang.getWidth() / 2, -10);
			sap3chi.setPosition(-sap3chi.getWidth()*0.5f,img_Avatar.getWidth()*0.5f-sap3chi.getWidth()*0.5f);
			break;
		case 1:
			img_xepxong.setPosition(-210, -40);
			ani_thangtrang.setPosition(-ani_thangtrang.getWidth() / 2, -80);
			sap3chi.setPosition(-sap3chi.getWidth()*0.5f,img_Avatar.getWidth()*0.5f-sap3chi.getWidth()*0.5f);
			break;
		case 2:
			img_xepxong.setPosition(-210, -65);
			ani_thangtrang.setPosition(-ani_thangtrang.getWidth() / 2, -80);
			sap3chi.setPosition(-sap3chi.getWidth()*0.5f,img_Avatar.getWidth()*0.5f-sap3chi.getWidth()*0.5f);
			break;
		case 3:
			img_xepxong.setPosition(120, -40);
			ani_thangtrang.setPosition(-ani_thangtrang.getWidth() / 2, 0);
			sap3chi.setPosition(-sap3chi.getWidth()*0.5f,img_Avatar.getWidth()*0.5f-sap3chi.getWidth()*0.5f);
			break;

		default:
			break;
		}
		 
		sap3chi.setVisible(false);
		addActor(sap3chi);
	}

	/**
	 * Shared by every instance and used only by the seat 0 layout: deltaX is the per-step
	 * horizontal squeeze, deltaY the per-step vertical drop.
	 */
	private static float deltaX = 14;
	private static float deltaY = 30;
	
	@Override
	protected void initCardHand() {
		cardHand = new ArrayCard(0, 200, false, 0, false, false,casinoStage.screen.game);
	}

	@Override
	protected void initPlayer() {
		super.initPlayer();
		posChixep = new Vector2[3];
		posXepxong = new Vector2[3];
		for (int i = 0; i < 3; i++) {
			posChixep[i] = new Vector2();
			posXepxong[i] = new Vector2();
		}

		// The 13 slots cover all rows end to end: row 0 uses 0 to 2, row 1 uses 3 to 7 and row 2
		// uses 8 to 12.
		posCardXep = new Vector2[13];
		posCardXong = new Vector2[13];
		for (int i = 0; i < 13; i++) {
			posCardXep[i] = new Vector2();
			posCardXong[i] = new Vector2();
		}
		cardMauBinh = new ArrayCard[3];
		 
		// gan card
		switch (pos) {
		case 0:
			for (int i = 0; i < 3; i++) {
				if (i == 0) {
					cardMauBinh[i] = new ArrayCard(3, 150, false, 3, false, true,casinoStage.screen.game);
					// The row is filled before the loop below reads each card's X and Y through
					// getCardbyPos.
					cardMauBinh[i].setArrCard(new int[] { 1, 2, 3 });
					posXepxong[i].x = posChixep[i].x = img_KhungAvatar.getWidth() + 105 + Card._W() * 2;
					// With H = Card._H(), the rows sit at 2H-118, H-120 and -122. The finished
					// rows drop by 2*deltaY (to 2H-178), deltaY (to H-150) and zero, so they close
					// up.
					posChixep[i].y = 2 * Card._H() + 5 - i * Card._H() - 123;
					posXepxong[i].y = 2 * Card._H() + 5 - i * Card._H() - 123 - 2 * deltaY;
					for (int j = 0; j < 3; j++) {
						posCardXep[j].x = cardMauBinh[i].getCardbyPos(j).getX();
						// finished layout pulls the cards in toward the middle one
						switch (j) {
						case 0:
							// For three cards the finished x offsets are +14, 0 and -14.
							posCardXong[j].x = posCardXep[j].x + deltaX;
							break;
						case 1:
							posCardXong[j].x = posCardXep[j].x;
							break;
						case 2:
							posCardXong[j].x = posCardXep[j].x - deltaX;
							break;
						}
						posCardXep[j].y = posCardXong[j].y = cardMauBinh[i].getCardbyPos(j).getY();
					}
				} else {
					cardMauBinh[i] = new ArrayCard(4, 250, false, 5, false, true, casinoStage.screen.game);
					cardMauBinh[i].setArrCard(new int[] { 1, 2, 3, 4, 5 });
					posXepxong[i].x = posChixep[i].x = img_KhungAvatar.getWidth() + 115;
					if (i == 1) {
						posChixep[i].y = 2 * Card._H() + 5 - i * Card._H() - 125;
						posXepxong[i].y = 2 * Card._H() + 5 - i * Card._H() - 125 - deltaY;
						for (int j = 3; j < 8; j++) {
							// Subtracting 3 turns the global slot (3 to 7) into the row-local card
							// index (0 to 4).
							posCardXep[j].x = cardMauBinh[i].getCardbyPos(j - 3).getX();
							posCardXep[j].y = posCardXong[j].y = cardMauBinh[i].getCardbyPos(j - 3).getY();
							switch (j) {
							case 3:
								// For five cards the offsets run +28, +14, 0, -14, -28.
								posCardXong[j].x = posCardXep[j].x + 2 * deltaX;
								break;
							case 4:
								posCardXong[j].x = posCardXep[j].x + deltaX;
								break;
							case 5:
								posCardXong[j].x = posCardXep[j].x;
								break;
							case 6:
								posCardXong[j].x = posCardXep[j].x - deltaX;
								break;
							case 7:
								posCardXong[j].x = posCardXep[j].x - 2 * deltaX;
								break;
							}
						}
					} else if (i == 2) {
						posXepxong[i].y = posChixep[i].y = 2 * Card._H() + 5 - i * Card._H() - 127;
						for (int j = 8; j < 13; j++) {
							// Subtracting 8 maps slots 8 to 12 onto the row's cards 0 to 4, with
							// the same five-step squeeze as row 1.
							posCardXep[j].x = cardMauBinh[i].getCardbyPos(j - 8).getX();
							posCardXep[j].y = posCardXong[j].y = cardMauBinh[i].getCardbyPos(j - 8).getY();
							switch (j) {
							case 8:
								posCardXong[j].x = posCardXep[j].x + 2 * deltaX;
								break;
							case 9:
								posCardXong[j].x = posCardXep[j].x + deltaX;
								break;
							case 10:
								posCardXong[j].x = posCardXep[j].x;
								break;
							case 11:
								posCardXong[j].x = posCardXep[j].x - deltaX;
								break;
							case 12:
								posCardXong[j].x = posCardXep[j].x - 2 * deltaX;
								break;
							}
						}
					}
				}
				cardMauBinh[i].setPosition(posChixep[i].x, posChixep[i].y);
				addActor(cardMauBinh[i]);

				// Only seat 0 gets listeners, so only the local player's cards react to touch.
				for (int j = 0; j < cardMauBinh[i].getSizeArrayCard(); j++) {
					cardMauBinh[i].getCardbyPos(j).addListener(new MauBinhInput(this, cardMauBinh[i].getCardbyPos(j), (MauBinhStage) casinoStage));
				}
			}

			// The helper cards are hidden, semi-transparent copies (alpha 0.7) with the same input
			// handler. The touch copy is also scaled to 1.2.
			cardMauBinhTouch = new Card();

			cardMauBinhTouch.setVisible(false);
			cardMauBinhTouch.setScale(1.2f);
			cardMauBinhTouch.setColor(cardMauBinhTouch.getColor().r, cardMauBinhTouch.getColor().g, cardMauBinhTouch.getColor().b, 0.7f);
			cardMauBinhTouch.addListener(new MauBinhInput(this, cardMauBinhTouch, (MauBinhStage) casinoStage));
			addActor(cardMauBinhTouch);
			cardMauBinhTouch.setColor(cardMauBinhTouch.getColor().r, cardMauBinhTouch.getColor().g, cardMauBinhTouch.getColor().b, 0.7f);

			cardMauBinhfocus1 = new Card();
			cardMauBinhfocus1.setVisible(false);
			cardMauBinhfocus1.setColor(cardMauBinhfocus1.getColor().r, cardMauBinhfocus1.getColor().g, cardMauBinhfocus1.getColor().b, 0.7f);
			cardMauBinhfocus1.addListener(new MauBinhInput(this, cardMauBinhfocus1, (MauBinhStage) casinoStage));
			addActor(cardMauBinhfocus1);

			cardMauBinhfocus2 = new Card();
			cardMauBinhfocus2.setVisible(false);
			cardMauBinhfocus2.setColor(cardMauBinhfocus2.getColor().r, cardMauBinhfocus2.getColor().g, cardMauBinhfocus2.getColor().b, 0.7f);
			cardMauBinhfocus2.addListener(new MauBinhInput(this, cardMauBinhfocus2, (MauBinhStage) casinoStage));
			addActor(cardMauBinhfocus2);
			break;
		case 1:
			for (int i = 0; i < 3; i++) {
				// Other seats stack the rows vertically with a step of half a card height plus 5
				// below the avatar frame. Only the x and the final offset (85 or 110) differ by
				// seat.
				posChixep[i].x = -160;
				if (i == 0) {
					cardMauBinh[i] = new ArrayCard(0, 108, true, 3, false, false,casinoStage.screen.game);
					posChixep[i].y = img_KhungAvatar.getHeight() - i * (Card._H() / 2 + 5) - 85;
				} else {
					cardMauBinh[i] = new ArrayCard(0, 180, true, 5, false, false,casinoStage.screen.game);
					posChixep[i].y = img_KhungAvatar.getHeight() - i * (Card._H() / 2 + 5) - 85;
				}
				cardMauBinh[i].setPosition(posChixep[i].x, posChixep[i].y);
				addActor(cardMauBinh[i]);
			}
			break;
		case 2:

			for (int i = 0; i < 3; i++) {
				posChixep[i].x = -170;
				if (i == 0) {
					cardMauBinh[i] = new ArrayCard(0, 108, true, 3, false, false,casinoStage.screen.game);
					posChixep[i].y = img_KhungAvatar.getHeight() - i * (Card._H() / 2 + 5) - 110;
				} else {
					cardMauBinh[i] = new ArrayCard(0, 180, true, 5, false, false,casinoStage.screen.game);
					posChixep[i].y = img_KhungAvatar.getHeight() - i * (Card._H() / 2 + 5) - 110;
				}
				cardMauBinh[i].setPosition(posChixep[i].x, posChixep[i].y);
				addActor(cardMauBinh[i]);
			}
			break;
		case 3:
			for (int i = 0; i < 3; i++) {
				posChixep[i].x = 170;
				if (i == 0) {
					cardMauBinh[i] = new ArrayCard(0, 108, true, 3, false, false,casinoStage.screen.game);
					posChixep[i].y = img_KhungAvatar.getHeight() - i * (Card._H() / 2 + 5) - 85;
				} else {
					cardMauBinh[i] = new ArrayCard(0, 180, true, 5, false, false, casinoStage.screen.game);
					posChixep[i].y = img_KhungAvatar.getHeight() - i * (Card._H() / 2 + 5) - 85;
				}
				cardMauBinh[i].setPosition(posChixep[i].x, posChixep[i].y);
				addActor(cardMauBinh[i]);
			}
			break;
		}
		
	}

	@Override
	public void setExit() {
		super.setExit();
		// Empties all three rows; depends on initPlayer having created them.
		cardMauBinh[0].removeAllCard();
		cardMauBinh[1].removeAllCard();
		cardMauBinh[2].removeAllCard();
	}

	@Override
	public void resetData() {
		super.resetData();
		// The overlays are null-checked, but the rows are not, so this also requires initPlayer to
		// have run.
		if (ani_thangtrang != null)
			ani_thangtrang.setVisible(false);
		if (sap3chi != null)
			sap3chi.setVisible(false);
		cardMauBinh[0].removeAllCard();
		cardMauBinh[1].removeAllCard();
		cardMauBinh[2].removeAllCard();
	}

	@Override
	public void setThangTrang(int type) {
		// Types outside 0 to 6 are ignored, because they would fall outside thangTrangRegions.
		if (type >= 0 && type <= 6) {
			TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangTrangRegions[type]);
			ani_thangtrang.setDrawable(textDraw);
			// After the drawable changes size, the image is resized, its origin recentred and it
			// is moved so it stays centred on x = 0.
			ani_thangtrang.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
			ani_thangtrang.setOrigin(ani_thangtrang.getWidth() / 2, ani_thangtrang.getHeight() / 2);
			ani_thangtrang.setPosition(-ani_thangtrang.getWidth() / 2, -35);
			ani_thangtrang.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.6f, 0.6f, 0.5f), Actions.scaleTo(0.5f, 0.5f, 0.5f))));
			ani_thangtrang.setVisible(true);
		}
	}

	@Override
	public void setLoaiBai(int type) {
		super.setLoaiBai(type);
		// Type -1 shows ani_thang using region [1][2]. getX(1) and getY(1) use Align.center, so
		// the image is centred on the avatar's middle, 20 units lower.
		if (type == -1) {
			TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangRegions[1][2]);
			ani_thang.setDrawable(textDraw);
			ani_thang.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
			sap3chi.setScale(0.6f);
			ani_thang.setPosition(img_Avatar.getX(1) - ani_thang.getWidth() / 2, img_Avatar.getY(1) - ani_thang.getHeight() / 2 - 20);
			ani_thang.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.6f, 0.6f, 0.5f), Actions.scaleTo(0.5f, 0.5f, 0.5f))));
			ani_thang.setVisible(true);
			ani_thang.toFront();
		}

		if (type >= 0 && type <= 8) {
			final int typeFN = type;
			// The update runs through postRunnable on the render thread. toFront below runs at
			// once, before this block.
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					// Clearing earlier actions stops a pending hide from an earlier call cutting
					// this display short. Each call shows the image for 2 seconds.
					sp_typeCard.clearActions();
					sp_typeCard.setVisible(true);
					TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[typeFN][0]);
					sp_typeCard.setDrawable(textDraw);
					sp_typeCard.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
					sp_typeCard.setOrigin(sp_typeCard.getWidth() / 2, sp_typeCard.getHeight() / 2);
					sp_typeCard.addAction(Actions.sequence(Actions.delay(2), Actions.run(new Runnable() {

						@Override
						public void run() {
							sp_typeCard.setVisible(false);
						}
					})));
				}
			});
			sp_typeCard.toFront();
		}
	}

	@Override
	public void setPoschi(byte chi) {
		super.setPoschi(chi);
		// The size comes from region [1][0] so the centring below has a width and height before
		// setLoaiBai sets the real drawable.
		TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().typecardRegions[1][0]);
		sp_typeCard.setSize(textDraw.getRegion().getRegionWidth(), textDraw.getRegion().getRegionHeight());
		// chi 1 places the label on row 2, chi 2 on row 1 and chi 3 on row 0. It sits 30 units
		// right of and above the row's centre. Other chi values leave it where it was.
		switch (chi) {
		case 1:
			switch (pos) {
			case 0:
				// On seat 0 the x always comes from row 0's centre; the other seats use the named
				// row's own centre.
				sp_typeCard.setPosition(cardMauBinh[0].getX(1) - sp_typeCard.getWidth() / 2 + 30, cardMauBinh[2].getY(1) - sp_typeCard.getHeight() / 2 + 30);
				break;
			case 1:
			case 2:
			case 3:
				sp_typeCard.setPosition(cardMauBinh[2].getX(1) - sp_typeCard.getWidth() / 2 + 30, cardMauBinh[2].getY(1) - sp_typeCard.getHeight() / 2 + 30);
				break;

			default:
				break;
			}

			break;
		case 2:
			switch (pos) {
			case 0:
				sp_typeCard.setPosition(cardMauBinh[0].getX(1) - sp_typeCard.getWidth() / 2 + 30, cardMauBinh[1].getY(1) - sp_typeCard.getHeight() / 2 + 30);
				break;
			case 1:
			case 2:
			case 3:
				sp_typeCard.setPosition(cardMauBinh[1].getX(1) - sp_typeCard.getWidth() / 2 + 30, cardMauBinh[1].getY(1) - sp_typeCard.getHeight() / 2 + 30);
				break;

			default:
				break;
			}

			break;
		case 3:
			switch (pos) {
			case 0:
			case 1:
			case 2:
			case 3:
				sp_typeCard.setPosition(cardMauBinh[0].getX(1) - sp_typeCard.getWidth() / 2 + 30, cardMauBinh[0].getY(1) - sp_typeCard.getHeight() / 2 + 30);
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
		sp_typeCard.toFront();
	}

	@Override
	public void setRank(int rank) {
		// Ranks 0, 2, 3 and 4 play the losing sound (seat 0 only) and call setAllMo(true). Rank 1
		// shows img_Xoay, plays the win sound and calls setAllMo(false). Rank 5 does the same but
		// leaves the hand alone.
		switch (rank) {
		case 0:
			if (pos == 0)
				BaseInfo.gI().startLostAudio();
			cardHand.setAllMo(true);
			break;
		case 1:
			img_Xoay.setVisible(true);
			if (pos == 0)
				BaseInfo.gI().startWinAudio();
			cardHand.setAllMo(false);
			break;
		case 2:
		case 3:
		case 4:
			if (pos == 0)
				BaseInfo.gI().startLostAudio();
			cardHand.setAllMo(true);
			break;
		case 5:
			img_Xoay.setVisible(true);
			if (pos == 0)
				BaseInfo.gI().startWinAudio();
			break;
		}

		// This runs for every rank, including ones with no case, and hides img_Xoay after 10
		// seconds.
		img_Xoay.addAction(Actions.sequence(Actions.delay(10), Actions.run(new Runnable() {

			@Override
			public void run() {
				img_Xoay.setVisible(false);
			}
		})));
	}

	@Override
	public void setMaster(boolean master) {
		// The argument is ignored, so the master image stays hidden for this seat.
		img_Master.setVisible(false);
	}

	@Override
	public void setSap3chi(boolean isSap3chi) {
		sap3chi.setVisible(isSap3chi);
		// act returns true, so this action finishes on its first step after the 3 second delay and
		// hides the image once.
		sap3chi.addAction(Actions.sequence(Actions.delay(3), new Action() {

			@Override
			public boolean act(float delta) {
				sap3chi.setVisible(false);
				return true;
			}
		}));
	}
}
