/*
 * Runs the table screen for a four-seat card game with a round of declaring "báo sâm", built on
 * the shared master-table stage. Server events arrive through the overridden callbacks, such as
 * start, turn, fire, skip, finish, reconnect and declare. Each one updates two table card rows,
 * the players and the play, skip, declare and ready buttons. Buttons are built once in addButton,
 * and later handlers only move them or toggle them, so addButton must run before any callback. The
 * declare timer image (image_baoxam) is shared state: it is shown centred while a declaration is
 * pending, then shrinks onto the declaring seat or vanishes.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.actor.TimerXam;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.player.XamPlayer;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.HasMasterStage;
import com.ralvelio.jqkpro.utils.TLMNChooseCard;

public class XamStage extends HasMasterStage {
	/**
	 * Holds whether the skip button was visible when cards were fired, so onFireCardFail can
	 * restore it after the server rejects the play.
	 */
	boolean boluot;
	/**
	 * Set true when any player declares and cleared on each new start and on resetData.
	 */
	public boolean isBaoxam = false;
	MyButton btnDatCuoc, btn_danhbai, btn_boluot, btn_baoxam, btn_khongbaoxam;
	TimerXam image_baoxam;
	/**
	 * Centre spot for the declare timer; every reset or new declaring round puts the image back
	 * here at scale 1.
	 */
	private Vector2 posBaoXam;
	/**
	 * Seat index last given to setBaoXamToPlayer; it starts at 0, and onInfome reads it.
	 */
	int posbx;

	/**
	 * Home positions of the play and skip buttons, saved in addButton so setTurn can put the
	 * buttons back after other code moves them.
	 */
	float xbtn_danhbai;
	float ybtn_danhbai;
	float xbtn_boluot;
	float ybtn_boluot;

	public XamStage(MainScreen screen) {
		super(screen);

		// The lock button starts hidden and sits just below the exit button with a 5 px gap; the
		// master-only handlers show it later.
		btnkhoa.setVisible(false);
		btnkhoa.toBack();
		btnkhoa.setPosition(btnExit.getX() + 1,
				btnExit.getY() - btnkhoa.getHeight() - 5);

		addActor(btnkhoa);

		// Pins chat to the bottom-right corner of the 960 px wide layout.
		btnChat.setPosition(960 - btnChat.getWidth() - 5, 5);
	}

	@Override
	protected void initCardTable() {
		super.initCardTable();
		// Two table rows replace the single one: row 1 at y 255 and row 2 at y 195, both centred
		// on x 480 less half of 0.8 card width.
		tableArrCard1 = new ArrayCard(0, 320, false, 10, false, false,
				screen.game);
		tableArrCard1.setPosition(
				480 - Card._W() * 0.8f / 2 - 5, 255);
		tableArrCard2 = new ArrayCard(0, 320, false, 10, false, false,
				screen.game);
		// tableArrCard stays null until cards are on the table; setTurn and onInfome treat null
		// and empty alike, as "no cards to beat", which hides skip.
		tableArrCard = null;
		tableArrCard2.setPosition(
				480 - Card._W() * 0.8f / 2 - 5, 195);
		addActor(tableArrCard1);
		addActor(tableArrCard2);
		tableArrCard1.setAllMo(true);
		tableArrCard2.setAllMo(false);
	}

	@Override
	public void initPlayer() {
		super.initPlayer();
		// Fixes the table at four seats before the players array is sized from nUsers.
		nUsers = 4;
		initPos();
		initGhe();
		table.setY(table.getY() + 20);
		players = new XamPlayer[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new XamPlayer(i, this);
			addActor(players[i]);
		}

	}

	@Override
	public void initPos() {
		// Seat 0 sits bottom-left, 1 right, 2 top and 3 left; the side seats move outward by
		// BaseInfo.screenX, so a wider screen spreads them apart.
		positionPlayer[0] = new Vector2(58 - BaseInfo.screenX, 109);
		positionPlayer[1] = new Vector2(850 + BaseInfo.screenX, 300);
		positionPlayer[2] = new Vector2(465 + BaseInfo.screenX, 450);
		positionPlayer[3] = new Vector2(75 - BaseInfo.screenX, 300);

	}

	@Override
	public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
		super.startTableOk(cardHand, msg, nickPlay);
		isBaoxam = false;
		btn_danhbai.setVisible(false);
		btn_boluot.setVisible(false);
		tableArrCard1.removeAllCard();
		tableArrCard2.removeAllCard();
		tableArrCard = null;
		// Deals the local hand face up; every other seat still playing gets a hand of 10 shown
		// cards, since only the count is known.
		players[0].setCardHand(cardHand, true, false, false);
		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying())
				addCardHandOtherPlayer(10, i);
		}

		// Once play starts the master's start and bet buttons are hidden, because they only make
		// sense before a hand.
		if (players[0].isMaster()) {
			btn_batdau.setVisible(false);
			btnDatCuoc.setVisible(false);
		}
	}

	@Override
	public void addButton() {
		super.addButton();

		btn_danhbai = new MyButton("Đánh bài", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
				ResourceManager.shared().fonttahoma22, Color.WHITE) {

			@Override
			public void precessClicked() {
				// A null selection means no cards are chosen, so nothing is sent. After a send,
				// both turn buttons hide until the next setTurn or a failure callback.
				int card[] = players[0].cardHand.getArrCardChoose();
				if (card == null) {
					screen.toast.showToast("Chưa chọn bài!");
				} else {
					SendData.onFireCardTL(card);
					boluot = btn_boluot.isVisible();
					btn_danhbai.setVisible(false);
					btn_boluot.setVisible(false);

				}
			}
		};

		btn_danhbai.setVisible(false);
		addActor(btn_danhbai);

		// bo luot
		btn_boluot = new MyButton("Bỏ lượt", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
				ResourceManager.shared().fonttahoma22, Color.WHITE) {

			@Override
			public void precessClicked() {
				SendData.onSendSkipTurn();
				btn_boluot.setVisible(false);
				btn_danhbai.setVisible(false);
			}
		};
		btn_boluot.setVisible(false);
		// Records the initial skip visibility (false) so onFireCardFail has a defined value even
		// before any fire.
		boluot = btn_boluot.isVisible();
		addActor(btn_boluot);

		// bao xam
		btn_baoxam = new MyButton("Báo sâm", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
				ResourceManager.shared().fonttahoma22, Color.WHITE) {
			@Override
			public void precessClicked() {
				SendData.baoxam(1);
				btn_baoxam.setVisible(false);
				btn_khongbaoxam.setVisible(false);
				// Stops the countdown as well, so the next setTurn does not see an active timer
				// and shrink the image away.
				image_baoxam.setDeActive();
			}
		};
		btn_baoxam.setVisible(false);
		addActor(btn_baoxam);

		btn_khongbaoxam = new MyButton("Bỏ qua", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
				ResourceManager.shared().fonttahoma22, Color.WHITE) {

			@Override
			public void precessClicked() {
				SendData.baoxam(0);
				btn_baoxam.setVisible(false);
				btn_khongbaoxam.setVisible(false);
			}
		};
		btn_khongbaoxam.setVisible(false);
		addActor(btn_khongbaoxam);

		btn_sansang = new MyButton("Sẵn sàng", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
				ResourceManager.shared().fonttahoma22, Color.WHITE) {
			@Override
			public void precessClicked() {
				btn_sansang.setVisible(false);
				SendData.onReady(1);
			}
		};

		btn_sansang.setWidth(btn_sansang.getWidth());
		addActor(btn_sansang);
		btnDatCuoc = new MyButton("Đặt cược", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
				ResourceManager.shared().fonttahoma22, Color.WHITE) {
			@Override
			public void precessClicked() {
				screen.dialogDatCuoc.onShow();
			}
		};
		btnDatCuoc.setVisible(false);

		// Clicking the timer image declares as well, but only when seat 0 is playing and is the
		// logged-in nick, the same check onHoiBaoXam uses before showing the buttons.
		image_baoxam = new TimerXam(this) {

			@Override
			public void click() {
				if (players[0].isPlaying()
						&& players[0].getName().equals(
								BaseInfo.gI().mainInfo.nick)) {
					SendData.baoxam(1);
					btn_baoxam.setVisible(false);
					btn_khongbaoxam.setVisible(false);
					image_baoxam.setDeActive();
				}
			}
		};

		// Centres the timer on the 960×540 layout midpoint (480, 270), 15 px lower. The origin is
		// set to the centre so later scaling shrinks toward the middle.
		posBaoXam = new Vector2(480 - image_baoxam.getWidth() / 2,
				270 - image_baoxam.getHeight() / 2 - 15);
		image_baoxam.setVisible(false);
		image_baoxam.setOrigin(image_baoxam.getWidth() / 2,
				image_baoxam.getHeight() / 2);
		image_baoxam.setPosition(posBaoXam.x, posBaoXam.y);
		addActor(image_baoxam);

		btn_baoxam.setPosition(960 - btn_baoxam.getWidth() - 5, 5);
		btn_khongbaoxam.setPosition(480 - btnChat.getWidth() / 2,
				btn_baoxam.getY());

		btn_batdau.setPosition(960
				- btn_batdau.getWidth() - 170, 10);
		// The play button takes the start button's spot, because the two are never shown together;
		// skip sits at x 270 on the same row.
		btn_danhbai.setPosition(btn_batdau.getX(), btn_batdau.getY());
		btn_boluot.setPosition(270, btn_batdau.getY());
		xbtn_danhbai = btn_danhbai.getX();
		ybtn_danhbai = btn_danhbai.getY();
		xbtn_boluot = btn_boluot.getX();
		ybtn_boluot = btn_boluot.getY();

		btn_sansang.setPosition(btn_batdau.getX(),
				btn_baoxam.getY());

	}

	@Override
	public void setTurn(String nick, Message message) {
		super.setTurn(nick, message);
		// For the local nick (compared case-insensitively), play always shows, and skip shows only
		// when table cards exist to beat. Any other nick hides both.
		try {
			if (nick.toLowerCase().equals(
					BaseInfo.gI().mainInfo.nick.toLowerCase())) {
				btn_danhbai.setVisible(true);
				if (tableArrCard != null) {
					if (tableArrCard.length > 0) {
						btn_boluot.setPosition(xbtn_boluot, ybtn_boluot);
						btn_danhbai.setPosition(xbtn_danhbai, ybtn_danhbai);
						btn_boluot.setVisible(true);
					} else {
						btn_danhbai.setPosition(xbtn_danhbai, ybtn_danhbai);
						btn_boluot.setVisible(false);
					}
				} else {
					btn_danhbai.setPosition(xbtn_danhbai, ybtn_danhbai);
					btn_boluot.setVisible(false);
				}
			} else {
				btn_danhbai.setVisible(false);
				btn_boluot.setVisible(false);
			}

			turnName = nick;
			// The turn has come back to the player who last fired, so everyone else has passed.
			// The table clears, finishTurn is set and skip is hidden, so the leader must play
			// fresh.
			if (turnName.equals(nickFire)) {
				finishTurn = true;
				tableArrCard1.setArrCard(new int[0], false, false, false);
				tableArrCard2.setArrCard(new int[0], false, false, false);
				tableArrCard = null;
				btn_boluot.setVisible(false);
				btn_danhbai.setPosition(xbtn_danhbai, ybtn_danhbai);
				for (int i = 0; i < players.length; i++) {
					players[i].cardHand.setAllMo(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A new turn arriving while the declare timer runs ends that round: the countdown stops,
		// the buttons hide and the image shrinks out.
		if (image_baoxam.isActive()) {
			image_baoxam.setDeActive();
			btn_baoxam.setVisible(false);
			btn_khongbaoxam.setVisible(false);
			setKhongBaoXam();
		}
	}

	@Override
	public void onStartForView(String[] playingName, Message msg) {
		super.onStartForView(playingName, msg);
		tableArrCard1.removeAllCard();
		tableArrCard2.removeAllCard();
		tableArrCard = null;
		// Watchers see 10 shown cards for each playing seat other than seat 0.
		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying())
				addCardHandOtherPlayer(10, i);
		}

	}

	@Override
	public void onFireCard(String nick, String turnName, int[] card) {
		super.onFireCard(nick, turnName, card);

		// When the local selection does not match the cards just fired, the hand is rebuilt with
		// reAddAllCard so stale chosen cards are cleared.
		if (players[0].cardHand.getArrCardChoose() != null
				&& !TLMNChooseCard.compareCard(
						players[0].cardHand.getArrCardChoose(), card)) {
			players[0].cardHand.reAddAllCard();
		}
		// combo checks below have no effect
		if (card.length != 3 || (laydu(card[0]) != 2 || laydu(card[1]) != 2
				|| laydu(card[2]) != 2) && (laydu(card[0]) != laydu(card[1])
				|| laydu(card[1]) != laydu(card[2]))) {
			if (card.length == 2 && laydu(card[0]) == 2 && laydu(card[1]) == 2) {
			}
			if (card.length == 1 && laydu(card[0]) == 2) {
			}
			if (card.length >= 2) {
			}
		}
	}

	/**
	 * Maps a card index through Card.aNumber, then takes the remainder mod 13 plus 1, giving 1 to
	 * 13 for non-negative values; for example, 14 gives 14 % 13 + 1 = 2.
	 */
	private int laydu(int number) {
		return Card.aNumber[number] % 13 + 1;
	}

	@Override
	public void resetData() {
		super.resetData();
		isBaoxam = false;
		tableArrCard1.removeAllCard();
		tableArrCard2.removeAllCard();
		tableArrCard = null;
		btn_danhbai.setVisible(false);
		btn_boluot.setVisible(false);
		btn_baoxam.setVisible(false);
		btn_khongbaoxam.setVisible(false);
		// Besides deactivating the timer, it restores the centre position and scale 1 that
		// setBaoXamToPlayer may have changed.
		image_baoxam.setDeActive();
		image_baoxam.setVisible(false);
		image_baoxam.setPosition(posBaoXam.x, posBaoXam.y);
		image_baoxam.setScale(1);

	}

	@Override
	public void onNickSkip(String nick, String turnname) {
		super.onNickSkip(nick, turnname);
		// Passing the next nick through setTurn lets its nickFire check close the round when the
		// skips lead back to the last player who fired.
		setTurn(turnname, null);
	}

	@Override
	public void onFinishGame(Message message) {
		super.onFinishGame(message);
		btn_danhbai.setVisible(false);
		btn_boluot.setVisible(false);
		btn_baoxam.setVisible(false);
		btn_khongbaoxam.setVisible(false);
		image_baoxam.setDeActive();
		image_baoxam.setVisible(false);

		for (int i = 0; i < players.length; i++) {
			((XamPlayer) players[i]).bao.setVisible(false);
		}
	}

	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName, int time,
			byte numP) {
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		try {
			// Read order per playing seat: a UTF nick, then a byte card count. Then come one UTF
			// nick of the declarer (empty when none) and a byte of remaining declare time.
			String playingName[] = new String[numP];
			for (int i = 0; i < numP; i++) {
				playingName[i] = message.reader().readUTF();
				players[getPlayer(playingName[i])].setPlaying(true);
				byte numCard = message.reader().readByte();
				int temp[] = new int[numCard];
				for (int j = 0; j < temp.length; j++) {
					// Only the count arrives, so every slot gets the same value 52 and the hand
					// shows numCard cards.
					temp[j] = 52;
				}
				players[getPlayer(playingName[i])].cardHand.setArrCard(temp,
						false, true, false);
				players[getPlayer(playingName[i])].lbl_SoBai.setVisible(true);
				players[getPlayer(playingName[i])].bkg_sobai.setVisible(true);
				players[getPlayer(playingName[i])].setSobai(numCard);
			}
			setTurn(turnName, time);

			String nickbaoxam = message.reader().readUTF();
			if (!nickbaoxam.equals(""))
				setBaoXamToPlayer(getPlayer(nickbaoxam), false);
			byte timeBaoXam = message.reader().readByte();
			// A positive time means the declare round is still open, so the centred timer resumes
			// with the time that is left.
			if (timeBaoXam > 0) {
				image_baoxam.setActive(timeBaoXam);
				image_baoxam.setVisible(true);
				image_baoxam.setPosition(posBaoXam.x, posBaoXam.y);
				image_baoxam.setScale(1);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFireCardFail() {
		super.onFireCardFail();
		// Restores the buttons as they were before the rejected play; skip comes back only if it
		// was showing then.
		btn_boluot.setVisible(boluot);
		btn_danhbai.setVisible(true);
	}

	@Override
	public void onInfome(Message message) {
		// Rebuilds the local player's state mid-hand. Read order: a byte hand size and the hand
		// bytes, a byte count and bytes of cards on the table, the turn nick, an int turn time,
		// then the last firer's nick. Any read failure is silently dropped.
		try {
			BaseInfo.gI().isView = false;
			BaseInfo.gI().timerTurnTable = 20;
			isStart = true;
			players[0].setPlaying(true);
			// With no declaration recorded (posbx still 0) and no timer running, the image is
			// parked on seat 0's spot.
			if (posbx == 0 && !image_baoxam.isActive()) {
				image_baoxam.setPosition(
						(players[0].getX() - image_baoxam.getWidth() / 2),
						(players[0].getY() - image_baoxam.getHeight() / 4));
			}
			// Every table button is hidden first; the code below then shows only those that fit
			// the restored turn.
			disableAllBtnTable();
			int sizeCardHand = message.reader().readByte();
			int cardHand[] = new int[sizeCardHand];
			int i;
			for (i = 0; i < sizeCardHand; i++)
				cardHand[i] = message.reader().readByte();
			players[0].setCardHand(cardHand, false, false, false);
			int sizeCardFire = message.reader().readByte();
			if (sizeCardFire > 0) {
				int cardFire[] = new int[sizeCardFire];
				for (i = 0; i < sizeCardFire; i++)
					cardFire[i] = message.reader().readByte(); // card fire
				tableArrCard = cardFire;
				tableArrCard2.setArrCard(cardFire);
			}
			String turnName = message.reader().readUTF();
			int turnTime = message.reader().readInt();
			nickFire = message.reader().readUTF();
			setTurn(turnName, turnTime);
			if (turnName.toLowerCase().equals(
					BaseInfo.gI().mainInfo.nick.toLowerCase())) {
				btn_danhbai.setVisible(true);
				if (tableArrCard != null) {
					if (tableArrCard.length > 0)
						btn_boluot.setVisible(true);
					else
						btn_boluot.setVisible(false);
				} else
					btn_boluot.setVisible(false);
			} else {
				btn_danhbai.setVisible(false);
				btn_boluot.setVisible(false);
			}

			// An open declare round takes priority: declare and pass show, and fire and skip hide
			// until the round ends.
			if (image_baoxam.isActive()) {
				btn_baoxam.setVisible(true);
				btn_khongbaoxam.setVisible(true);
				btn_danhbai.setVisible(false);
				btn_boluot.setVisible(false);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onHoiBaoXam(byte time) {
		super.onHoiBaoXam(time);
		// Only a local player who is playing gets the declare and pass buttons; watchers see only
		// the countdown.
		if (players[0].isPlaying()
				&& players[0].getName().equals(BaseInfo.gI().mainInfo.nick)) {
			btn_baoxam.setVisible(true);
			btn_khongbaoxam.setVisible(true);
		}
		image_baoxam.setActive(time);
		image_baoxam.setVisible(true);
		image_baoxam.setPosition(posBaoXam.x, posBaoXam.y);
		image_baoxam.setScale(1);
	}

	@Override
	public void onNickBaoXam(String name) {
		super.onNickBaoXam(name);
		isBaoxam = true;
		btn_baoxam.setVisible(false);
		btn_khongbaoxam.setVisible(false);
		// Deactivating before setTurn is required: otherwise setTurn would see the active timer
		// and shrink the image to nothing. The declarer then takes the turn.
		image_baoxam.setDeActive();
		setBaoXamToPlayer(getPlayer(name), true);
		setTurn(name, null);
	}

	/**
	 * Target of the shrink-and-move animation. These are fields because the posted runnable reads
	 * them when it runs on the render thread.
	 */
	float x, y;

	private void setBaoXamToPlayer(final int pos, boolean isEff) {
		posbx = pos;
		// Example: for seat 2 (top) the image moves 70 px further left. Seats 0, 1 and 3 instead
		// go 50 px higher above the seat's position.
		x = (players[pos].getX() - image_baoxam.getWidth() / 2);
		y = (players[pos].getY() - image_baoxam.getHeight() / 4) + 10;
		switch (pos) {
			case 0: {
				y += 50;
				break;
			}
			case 1: {
				y += 50;
				break;
			}
			case 3: {
				y += 50;
				break;
			}
			case 2: {
				x -= 70;
				break;
			}
			default: {
				break;
			}
		}
		if (isEff) {
			// The action is posted with Gdx.app.postRunnable so it is added on the render thread.
			// It scales to half size and moves onto the seat over 0.5 s.
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					image_baoxam.setVisible(true);
					Action action = Actions.scaleTo(0.5f, 0.5f, 0.5f);
					Action action2 = Actions.moveTo(x, y, 0.5f);
					image_baoxam.addAction(Actions.parallel(action, action2));
				}
			});
		} else {
			image_baoxam.setScale(0.5f);
			image_baoxam.setVisible(true);
			image_baoxam.setPosition(x, y);
		}
	}

	private void setKhongBaoXam() {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				Action action = Actions.scaleTo(0, 0, 0.2f);
				Action action2 = Actions.run(new Runnable() {
					@Override
					public void run() {
						image_baoxam.setVisible(false);
					}
				});
				// Pending actions are cleared first so a running move or scale cannot fight the
				// shrink. It scales to 0 over 0.2 s, then the image hides.
				image_baoxam.clearActions();
				image_baoxam.addAction(Actions.sequence(action, action2));
			}
		});

	}

	/**
	 * Called when the declare time runs out: it hides the choice buttons and shrinks the image
	 * away as setTurn would.
	 */
	public void hetGioBaoXam() {
		btn_baoxam.setVisible(false);
		btn_khongbaoxam.setVisible(false);
		setKhongBaoXam();
	}

	@Override
	public void onFinishTurn() {
		super.onFinishTurn();
		finishTurn = true;
		// Same table clearing as the round-end branch in setTurn, but here the server signals it
		// directly.
		tableArrCard1.setArrCard(new int[0], false, false, false);
		tableArrCard2.setArrCard(new int[0], false, false, false);
		tableArrCard = null;
		btn_boluot.setVisible(false);
		for (int i = 0; i < players.length; i++) {
			players[i].cardHand.setAllMo(false);
		}
	}

	@Override
	public void onJoinTableSuccess(String master) {
		super.onJoinTableSuccess(master);
		// The master gets start, bet and lock. Other players get the ready button unless they are
		// only watching.
		if (BaseInfo.gI().mainInfo.nick.equals(master)) {
			btn_batdau.setVisible(true);
			btnDatCuoc.setVisible(true);
			btn_sansang.setVisible(false);
			btnkhoa.setVisible(true);
		} else {
			btnkhoa.setVisible(false);
			if (!BaseInfo.gI().isView)
				btn_sansang.setVisible(true);
			else
				btn_sansang.setVisible(false);
			btn_batdau.setVisible(false);
			btnDatCuoc.setVisible(false);
		}
		btn_sansang.setText("Sẵn sàng");
	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		btn_sansang.setVisible(false);
		btn_batdau.setVisible(false);
		btnDatCuoc.setVisible(false);
		btn_danhbai.setVisible(false);
		btn_boluot.setVisible(false);
		btn_baoxam.setVisible(false);
		btn_khongbaoxam.setVisible(false);
	}

	@Override
	public void onJoinTableSuccess(Message message) {
		// Local table state is reset before the base class handles the join, so leftovers from an
		// earlier table cannot survive.
		resetData();
		super.onJoinTableSuccess(message);
		if (isPlaying)
			btn_sansang.setText("Xin chờ...");
		else
			btn_sansang.setText("Sẵn sàng");

		btn_boluot.setVisible(false);
		btn_danhbai.setVisible(false);
	}

	@Override
	public void onJoinTablePlaySuccess(Message message) {
		super.onJoinTablePlaySuccess(message);
		BaseInfo.gI().startVaobanAudio();
		// Only the seated local player's ready label changes: "Xin chờ..." while a hand is in
		// progress, else "Sẵn sàng".
		if (players[0].getName().equals(BaseInfo.gI().mainInfo.nick)) {
			if (isPlaying)
				btn_sansang.setText("Xin chờ...");
			else
				btn_sansang.setText("Sẵn sàng");
		}
		btn_boluot.setVisible(false);
		btn_danhbai.setVisible(false);
	}

	@Override
	public void setMaster(String nick) {

		// masterID is stored even when players are not built yet; otherwise each seat's master
		// flag is set by name match, skipping empty seats.
		masterID = nick;
		if (players == null)
			return;
		for (int i = 0; i < nUsers; i++) {
			if (players[i] != null) {
				if ((players[i].getName().equals(nick))) {
					players[i].setMaster(true);
					if (players[i].getName().equals(
							BaseInfo.gI().mainInfo.nick))
						btnkhoa.setVisible(true);
					else
						btnkhoa.setVisible(false);

					players[i].setReady(false);
					// Before a hand starts the buttons follow the master. A non-master gets ready
					// only if not already ready and not watching.
					if (!isStart) {
						if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
							btn_batdau.setVisible(true);
							btnDatCuoc.setVisible(true);
							btn_sansang.setVisible(false);
						} else {
							btn_batdau.setVisible(false);
							btnDatCuoc.setVisible(false);
							if (players[0].isReady())
								btn_sansang.setVisible(false);
							else if (!BaseInfo.gI().isView)
								btn_sansang.setVisible(true);
						}
					}
				} else
					players[i].setMaster(false);
			}
		}
	}

	@Override
	public void openStage() {
		// Fades the stage in to full opacity over 0.2 s.
		addAction(Actions.alpha(1, 0.2f));
	}

}
