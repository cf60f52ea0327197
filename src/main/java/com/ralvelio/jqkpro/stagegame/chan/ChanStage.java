/*
 * Drives a four-seat card table on a scene2d stage, turning server messages into changes to each
 * seat's hand, discard row and eaten cards, then deciding which action buttons the local seat
 * sees. Each network handler reads its Message fields in a fixed order, updates the ChanPlayer
 * objects in players, and usually finishes with gameStatus, which picks button visibility from
 * whose turn it is and from the static ChanChiaBai._isBocBai and _isAnbai flags. ChanConfig
 * statics hold the remaining draw-pile count and the timings read at round start, and they are
 * shared with the deal panel. resetBanChoi and resetCasino clear a round, with the lobby buttons
 * coming back on delayed actions. initStage dereferences the buttons built in addButton and
 * btnkhoa and btnExit from CasinoStage, so those must already exist when the constructor calls it.
 */
package com.ralvelio.jqkpro.stagegame.chan;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.actor.CountDown;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.ProgressCircle;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;

import java.io.IOException;
import java.util.ArrayList;

public class ChanStage extends CasinoStage{

	private MyButton btn_start;
	private ChanFinished chanFinished;

	private ChanXuongCuoc chanXuongCuoc;
	private ChanToast chanToast;

	/**
	 * Mirror of ChanConfig.COUNT_BAI_NOC, refreshed each time countBaiBoc() is called for the
	 * label text.
	 */
	private int countBaiBoc;

	/**
	 * Shows how many cards remain to draw; it is a child of btn_bocBai, so it moves and hides with
	 * that button.
	 */
	private Label lblcountBaiBoc;
	public CountDown timeCountDown;
	private ChanChiaBai chanChiaBai;
/**
 * Assigned in three places: initPlayer takes players[0].timer, initStage builds a fresh
 * ProgressCircle, and addButton adds whatever instance the field holds at that moment to the stage
 * and lays it over btn_uChan.
 */
private ProgressCircle timer;

//btn
	private MyButton btn_danh;
	private MyButton btn_eat;
	private MyButton btn_duoi;//ko danh
	private MyButton btn_uChan;//u
	private MyButton btn_chiu;

	/**
	 * Runs the CasinoStage setup first, then initStage, which needs the buttons and players that
	 * setup produced.
	 */
	public ChanStage(final MainScreen screen) {
		super(screen);
		initStage();

	}

	private void test()
	{
		MyButton btn_danh = new MyButton("btn_chan_u")
		{
			@Override
			public void precessClicked() {
			}
		};
		addActor(btn_danh);
	}

	/**
	 * Builds the panels that live for the whole table (deal panel, bet panel, result panel, toast,
	 * flying card, draw counter, countdown) and places the shared chat and lock buttons.
	 */
	private void initStage() {

		timer = new ProgressCircle(
				ResourceManager.shared().atlasTuanTu.findRegion("timer_circle"),
				new PolygonSpriteBatch());

		background = new Sprite(
				ResourceManager.shared().atlasTuanTu.findRegion("banxocdia"));

		chanChiaBai = new ChanChiaBai(this);
		addActor(chanChiaBai);

		// Stays hidden until onChanStart shows it for a new deal.
		chanChiaBai.setVisible(false);

		chanXuongCuoc = new ChanXuongCuoc();
		addActor(chanXuongCuoc);

		chanFinished = new ChanFinished();
		addActor(chanFinished);

		chanToast = new ChanToast();
		addActor(chanToast);

		// A single reusable card actor that effectCardTraCua flies from one seat to another; it is
		// hidden between animations.
		cardTraCuaEffect = new CardChan();
		addActor(cardTraCuaEffect);
		cardTraCuaEffect.setVisible(false);

		// The starting text is replaced as soon as countBaiBoc() or onInfome writes the real
		// count.
		lblcountBaiBoc = new Label("999",
				ResourceManager.shared().lblStyleTahoma20);
		lblcountBaiBoc.setTouchable(Touchable.disabled);
		lblcountBaiBoc.setColor(Color.YELLOW);
		chanChiaBai.btn_bocBai.addActor(lblcountBaiBoc);
		lblcountBaiBoc.setAlignment(1); // can giua
		lblcountBaiBoc.setSize(chanChiaBai.btn_bocBai.getWidth(),
				chanChiaBai.btn_bocBai.getHeight());
		// Sized to the whole button and centred, then lifted 12 units so the number sits above the
		// button's baseline.
		lblcountBaiBoc.setY(12);

		timeCountDown = new CountDown(ResourceManager.shared().lblStyleTahoma24,
				true);
		timeCountDown.setCountDown(0);
		// Centres the countdown on (480, 270), then shifts it 90 left and 55 down; onChanU
		// reapplies the same position before showing it.
		timeCountDown.setPosition(480 - timeCountDown.getWidth() / 2 - 90, 270
				- timeCountDown.getHeight() / 2 - 55);
		addActor(timeCountDown);

		btnkhoa.toFront();
		addActor(btnkhoa);
		btnkhoa.setVisible(false);
		// Sits one unit right of btnExit and 5 units below it.
		btnkhoa.setPosition(btnExit.getX()+1, btnExit.getY() - btnkhoa.getHeight() - 5);

		btnChat.setVisible(true);
		// Bottom-right corner, 10 units in; initPlayer also sets btnChat to (5, 5), and whichever
		// of the two runs later decides the position.
		btnChat.setPosition(960 - btnChat.getWidth() - 10, 10);

		// Shown at setup only; onJoinTablePlaySuccess and gameStatus then hide or show them per
		// seat and turn.
		btn_danh.setVisible(true);
		btn_duoi.setVisible(true);
		btn_eat.setVisible(true);
		btn_uChan.setVisible(true);

	}

	/**
	 * Starts a round: reads one byte for the draw-pile count, then, when a hand was dealt, queues
	 * two steps on this stage so the deal effect ends before the hand appears.
	 * ChanConfig.isEffectChiaBai stays true until the second step runs.
	 */
	@Override
	public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
		super.startTableOk(cardHand, msg, nickPlay);
		ChanConfig.isEffectChiaBai = true;
		isStart = true;
		try
		{
			ChanConfig.COUNT_BAI_NOC = msg.reader().readByte();
		}catch (IOException e) {
			e.printStackTrace();
		}

		if (cardHand.length != 0) // == 0 la k dc chia bai
		{
			addAction(Actions.addAction(
					Actions.sequence(Actions.run(new Runnable() {
						@Override
						public void run() {
							chanChiaBai.hideEffectVaSetBaiNoc();
						}
					}), Actions.run(new Runnable() {
						@Override
						public void run() {
							// Order matters here: the hand must be set and sorted before listeners
							// are attached, and gameStatus(4) then shows the local seat's action
							// buttons if it already holds the turn.
							players[0].setCardChan(cardHand);
							players[0].cardChan.sortingCardByID();
							addEventCardPlayer();
							gameStatus(4);
							ChanConfig.isEffectChiaBai = false;
							chanChiaBai.btn_bocBai.setVisible(true);
							timeCountDown.setCountDown(0);

						}
					}))));
		}
	}

	@Override
	public void onJoinTableSuccess(Message message) {
		resetData();
		super.onJoinTableSuccess(message);
	}

	/**
	 * Attaches one ChanInput listener to every card currently in the local hand, walking it by
	 * position; it is called right after a new hand is built, in startTableOk and onInfome.
	 */
	private void addEventCardPlayer() {
		for (int i = 0; i < players[0].cardChan.getSizeArrCard(); i++) {
			players[0].cardChan.getCardByPos(i).addListener(
					new ChanInput(players[0].cardChan, players[0].cardChan
							.getCardByPos(i), players[0]));
		}
	}

	/**
	 * Opens the pre-deal phase: shows the deal panel, hides ready and start, and reads in order a
	 * byte for TIME_CHON_BAI_NOC, a byte for TIME_CARD_TREN_CHIEU, and a nick whose seat's display
	 * name goes into ALERT_PLAYER_CHON_BAI.
	 */
	@Override
	public void onChanStart(Message message) {
		super.onChanStart(message);
		chanChiaBai.setVisible(true);
		chanChiaBai.Start();
		btn_sansang.setVisible(false);
		btn_start.setVisible(false);
		try
		{
			ChanConfig.TIME_CHON_BAI_NOC = message.reader().readByte();
			ChanConfig.TIME_CARD_TREN_CHIEU = message.reader().readByte();
			ChanConfig.ALERT_PLAYER_CHON_BAI = players[getPlayer(message.reader()
					.readUTF())].displayname;
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onChanChonBaiNoc(Message message) {
		super.onChanChonBaiNoc(message);
		chanChiaBai.setEffectCardNoc(message);
	}

	@Override
	public void onChanChonBaiCai(Message message) {
		super.onChanChonBaiCai(message);
		chanChiaBai.setEffectBaiCai(message);
	}

	@Override
	public void addButton() {
		super.addButton();
		btn_danh = new MyButton("btn_chan_danh") {
			@Override
			public void precessClicked() {
				// Any exception from danhBai is caught here, so a failed discard only prints a
				// message and leaves the button usable.
				try
				{
					players[0].chanDanhBai.danhBai();
				}catch (Exception e) {
					System.out.println("Ko danh dc");
				}
			}
		};
		addActor(btn_danh);
		btn_danh.setImgDisable(new TextureRegionDrawable(
				ResourceManager.shared().atlasTuanTu
						.findRegion("btn_chan_danh_disable")));

		btn_start = new MyButton("btn_chan_start") {
			@Override
			public void precessClicked() {
				SendData.onStartGame();
				// Both start and ready fade chanToast to alpha 0 over 1.4 seconds after sending
				// their request.
				chanToast.addAction(Actions.alpha(0.f, 1.4f, Interpolation.pow2Out));
			}
		};
		addActor(btn_start);
		btn_start.setPosition(480 - btn_start.getWidth() / 2, 270
				- btn_start.getHeight() / 2);

		btn_sansang = new MyButton("btn_chan_ready") {
			@Override
			public void precessClicked() {
				SendData.onReady(1);
				chanToast.addAction(Actions.alpha(0.f, 1.4f, Interpolation.pow2Out));
			}
		};
		addActor(btn_sansang);
		// Shares btn_start's spot; the visibility code shows at most one of the two at a time.
		btn_sansang.setPosition(btn_start.getX(), btn_start.getY());

		btn_duoi = new MyButton("btn_chan_duoi") {
			@Override
			public void precessClicked() {
				SendData.onSendSkipTurn();
			}
		};
		addActor(btn_duoi);
		btn_duoi.setImgDisable(new TextureRegionDrawable(
				ResourceManager.shared().atlasTuanTu
						.findRegion("btn_chan_duoi_disable")));

		btn_eat = new MyButton("btn_chan_an") {
			@Override
			public void precessClicked() {
				try
				{
					players[0].chanAnBai.anBai();
				}catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		addActor(btn_eat);
		btn_eat.setImgDisable(new TextureRegionDrawable(
				ResourceManager.shared().atlasTuanTu
						.findRegion("btn_chan_an_disable")));

		btn_uChan = new MyButton("btn_chan_u") {
			@Override
			public void precessClicked() {

				SendData.onUChan();

			}
		};

		btn_chiu = new MyButton("btn_chan_chiu") {
			@Override
			public void precessClicked() {
				try
				{
					players[0].chanAnBai.chiuBai();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		btn_chiu.setImgDisable(new TextureRegionDrawable(
				ResourceManager.shared().atlasTuanTu
						.findRegion("btn_chan_chiu_disable")));
		addActor(btn_chiu);

		// btn_uChan is added after btn_chiu, and timer after btn_uChan, so the timer circle draws
		// on top of btn_uChan.
		addActor(btn_uChan);
		addActor(timer);

		// btn_uChan grows by 20 in each direction and the timer takes the same size, so the circle
		// frames the button exactly.
		btn_uChan.setSize(btn_uChan.getWidth() + 20, btn_uChan.getHeight() + 20);
		timer.setSize(btn_uChan.getWidth(), btn_uChan.getHeight());

		// Bottom-centred: with a width of 100 after the growth, x = 480 - 50 = 430 and y = 0.
		btn_uChan.setPosition(480 - btn_uChan.getWidth() / 2, 0);
		timer.setPosition(btn_uChan.getX(), btn_uChan.getY());

		// Uses libGDX Align values: 16 is right, 1 is centre, 2 is top. btn_duoi's left edge
		// starts 15 inside btn_uChan's right edge, vertically centred on it.
		btn_duoi.setPosition(btn_uChan.getX(16) - 15,
				btn_uChan.getY(1) - btn_duoi.getHeight() / 2);
		// btn_eat is centred above btn_uChan, its bottom 25 below btn_uChan's top edge.
		btn_eat.setPosition(btn_uChan.getX(1) - btn_eat.getWidth() / 2,
				btn_uChan.getY(2) - 25);
		// btn_danh shares btn_duoi's spot; gameStatus(3) shows one or the other depending on
		// whether the player just drew or just ate.
		btn_danh.setPosition(btn_duoi.getX(), btn_duoi.getY());
		// Mirrors btn_duoi on the left: btn_chiu's right edge sits 15 inside btn_uChan's left
		// edge.
		btn_chiu.setPosition(btn_uChan.getX() - btn_chiu.getWidth() + 15,
				btn_duoi.getY());

	}

	@Override
	protected void initPlayer() {
		super.initPlayer();

		nUsers = 4;
		players = new ChanPlayer[nUsers];
		initPos();
		for (int i = 0; i < nUsers; i++) {
			players[i] = new ChanPlayer(i, this, true);
			players[i]
					.setPosition(positionPlayer[i].x, positionPlayer[i].y);
			addActor(players[i]);
		}
		// players[0] is brought to the front and seats 1 and 2 are sent back, so the local seat
		// draws over the others where they overlap.
		players[0].toFront();
		players[1].toBack();
		players[2].toBack();

		timer = players[0].timer;

		btnChat.setPosition(5, 5);
	}

	@Override
	public void initPos() {
		// Seat 0 is low and left of centre, seat 1 on the right edge, seat 2 at the top and seat 3
		// on the left edge.
		positionPlayer[0] = new Vector2(200, 114);
		positionPlayer[1] = new Vector2(896, 280);
		positionPlayer[2] = new Vector2(490, 450);
		positionPlayer[3] = new Vector2(80, 280);
	}

	@Override
	protected void drawBan(Batch batch) {
	}

	/**
	 * Reused by every give-card animation; a second animation that starts before the first ends
	 * moves the same actor.
	 */
	private CardChan cardTraCuaEffect;

	@Override
	public void onFireCard(String nick, String turnName, int[] card) {
		BaseInfo.gI().startchiabaiAudio();
		nickFire = nick;
		finishTurn = false;
		players[getPlayer(nick)].chanDanhBai.handlingCard(card[0]);
		players[getPlayer(nick)].chanDanhBai.addToarrayCardDanhByID(card[0],
				true, false);

		players[getPlayer(nick)].setTurn(false, 0);
		sortingCardInTurn(nick);
		// This setTurn override already clears both flags and calls gameStatus(3); the call after
		// it repeats that with the same state.
		setTurn(turnName, null);
		gameStatus(3);

	}

	/**
	 * Only the local seat's hand is re-sorted; calls for any other nick do nothing.
	 */
	private void sortingCardInTurn(String nick) {
		if (players[0].getName().equals(nick)) {
			players[0].cardChan.sortingCardByID();
		}

	}

	@Override
	public void onEatCardChan(byte cardTrenChieu, byte cardPlayer,
			String nickPlayer, String nickEated) {
		ChanChiaBai._isBocBai = false;
		ChanChiaBai._isAnbai = true;
		players[getPlayer(nickPlayer)].chanAnBai
				.handlingEatCard(cardPlayer);
		int posEat = players[getPlayer(nickEated)].pos;
		// isCardBoc is read before removeCardById, because the card is gone from arrayCardDanh
		// once it is removed and its isBaiBoc could no longer be read.
		boolean isBoc = nickPlayer.equals(nickEated);//khi an chinh bai minh thi nickEated = nickPlayer

		boolean isCardBoc = players[getPlayer(nickEated)].chanDanhBai.arrayCardDanh
				.getCardbyID(cardTrenChieu).isBaiBoc;
		players[getPlayer(nickPlayer)].chanAnBai
				.addToarrayCardAnByID(cardTrenChieu, cardPlayer, false,
						posEat, isBoc, isCardBoc);
		players[getPlayer(nickEated)].chanDanhBai.arrayCardDanh
				.removeCardById(cardTrenChieu);
		sortingCardInTurn(nickPlayer);
		gameStatus(3);
		lblcountBaiBoc.setText("" + countBaiBoc());
	}

	@Override
	public void onGetCardNocSuccess(String nick, int card) {

		BaseInfo.gI().startchiabaiAudio();
		ChanChiaBai._isBocBai = true;
		ChanChiaBai._isAnbai = false;
		players[getPlayer(nick)].chanDanhBai.addCardBoc(card, false, true);
		gameStatus(3);
		ChanConfig.COUNT_BAI_NOC--;
		lblcountBaiBoc.setText("" + countBaiBoc());
	}

	@Override
	public void onFinishGame(Message message) {
		super.onFinishGame(message);
		gameStatus(2);
	}

	@Override
	public void onJoinTablePlaySuccess(Message message) {
		super.onJoinTablePlaySuccess(message);

		BaseInfo.gI().startVaobanAudio();

		if (players[0].isMaster() && !isPlaying) {
			btn_start.setVisible(true);
			btnkhoa.setVisible(true);
			btn_sansang.setVisible(false);
			btn_danh.setVisible(false);
			btn_eat.setVisible(false);
			btn_duoi.setVisible(false);
			btn_uChan.setVisible(false);
			btn_chiu.setVisible(false);

		} else if (!players[0].isMaster() && isPlaying) {
			btnkhoa.setVisible(false);
			btn_start.setVisible(false);
			btn_sansang.setVisible(false);
			btn_danh.setVisible(false);
			btn_eat.setVisible(false);
			btn_duoi.setVisible(false);
			btn_uChan.setVisible(false);
			btn_chiu.setVisible(false);

		} else {
			btnkhoa.setVisible(false);
			btn_start.setVisible(false);
			btn_sansang.setVisible(true);
			btn_danh.setVisible(false);
			btn_eat.setVisible(false);
			btn_duoi.setVisible(false);
			btn_uChan.setVisible(false);
			btn_chiu.setVisible(false);

		}

	}

	@Override
	public void onNickSkip(String nick, String turnname2) {
		players[getPlayer(nick)].setTurn(false, 0);
		setTurn(turnname2, null);
		BaseInfo.gI().media_countdown.pause();
		gameStatus(3);

	}

	@Override
	public void onChanHoaCaLang(Message message) {
		for (int i = 0; i < players.length; i++) {
			players[i].setTurn(false, 0);
		}
		addAction(Actions.delay(3, Actions.run(new Runnable() {

			@Override
			public void run() {
				resetBanChoi();
			}
		})));
	}

	@Override
	public void setTurn(String nick, Message message) {

		super.setTurn(nick, message);

		ChanChiaBai._isBocBai = false;
		ChanChiaBai._isAnbai = false;
		gameStatus(3);
		lblcountBaiBoc.setText("" + countBaiBoc());

	}

	@Override
	public void setTurn(final String nick, int time) {
		super.setTurn(nick, time);
		lblcountBaiBoc.setText("" + countBaiBoc());

	}

	/**
	 * Copies the shared ChanConfig count into the field and returns it, so both always hold the
	 * same number after a call.
	 */
	private int countBaiBoc()
	{
		countBaiBoc = ChanConfig.COUNT_BAI_NOC;
		return countBaiBoc;
	}

	@Override
	public void onChanU(Message message) {

		BaseInfo.gI().startUAudio();

		try {

			String playerU = message.reader().readUTF();
			// chan_bao[0] marks the declaring seat; chan_bao[1] is the marker onChanBiBao uses.
			players[getPlayer(playerU)].chan_bao[0].setVisible(true);
			screen.toast.showToast(message.reader().readUTF());
			screen.toast.setHeightToastIncrese(50);
			int time = message.reader().readByte();
			timeCountDown.setCountDown(time);

			 if (time != 0) {
				if (players[0].name.equals(playerU)) {
					chanXuongCuoc.onShow();
					chanXuongCuoc.toFront();
					timeCountDown.toFront();
					timeCountDown.setPosition(480 - timeCountDown.getWidth() / 2 - 90, 270
							- timeCountDown.getHeight() / 2 - 55);
				}
			}
			for (int i = 0; i < players.length; i++) {
				players[i].setTurn(false, 0);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets button visibility by state: 1 is the lobby layout (start for a master before the round,
	 * ready otherwise), 2 hides everything and drops to 1 when no round has started, 3 is the
	 * in-round layout, and 4 shows the play buttons right after the deal only on the local turn.
	 * Any other value changes nothing.
	 */
	public void gameStatus(int state) {
		switch (state) {
		case 1:
			if (players[0].isMaster() && !isStart) {
				btn_start.setVisible(true);
				btn_sansang.setVisible(false);
				btn_danh.setVisible(false);
				btn_eat.setVisible(false);
				btn_duoi.setVisible(false);
				btn_uChan.setVisible(false);
				btn_chiu.setVisible(false);

			} else {
				btn_start.setVisible(false);
				btn_sansang.setVisible(true);
				btn_danh.setVisible(false);
				btn_eat.setVisible(false);
				btn_duoi.setVisible(false);
				btn_uChan.setVisible(false);
				btn_chiu.setVisible(false);
			}
			break;

		case 2:
			btn_start.setVisible(false);
			btn_sansang.setVisible(false);
			btn_danh.setVisible(false);
			btn_eat.setVisible(false);
			btn_duoi.setVisible(false);
			btn_uChan.setVisible(false);
			btn_chiu.setVisible(false);

			if (!isStart) {
				gameStatus(1);
			}
			break;
		case 3:
			if (players[0].isTurn()) // khi den luot ban
			{
				btn_chiu.setDisabled(false);
				chanChiaBai.btn_bocBai.setTouchable(Touchable.enabled);
				// After a draw, btn_danh is hidden and btn_duoi shown; after an eat, the reverse
				// happens. btn_chiu keeps whatever visibility it had before, and only its disabled
				// state is cleared.
				if (ChanChiaBai._isBocBai) {
					btn_eat.setDisabled(false);
					btn_duoi.setVisible(true);
					btn_danh.setVisible(false);
				} else if (ChanChiaBai._isAnbai) {
					btn_danh.setVisible(true);
					btn_eat.setDisabled(true);
					btn_duoi.setVisible(false);

				} else {
					btn_danh.setVisible(true);
					btn_uChan.setVisible(true);
					btn_eat.setVisible(true);
					btn_chiu.setVisible(true);
					btn_danh.setDisabled(false);
					btn_eat.setDisabled(false);

				}
				btn_uChan.setVisible(true);

			} else if (players[0].isPlaying()) {
				chanChiaBai.btn_bocBai.setTouchable(Touchable.disabled);
				btn_danh.setVisible(true);
				btn_danh.setDisabled(true);
				btn_eat.setVisible(true);
				btn_eat.setDisabled(true);
				btn_duoi.setVisible(false);
				btn_uChan.setVisible(true);
				btn_chiu.setVisible(true);

			} else {
				chanChiaBai.btn_bocBai.setTouchable(Touchable.disabled);
				btn_danh.setVisible(false);
				btn_eat.setVisible(false);
				btn_duoi.setVisible(false);
				btn_uChan.setVisible(false);
				btn_chiu.setVisible(false);

			}
			break;
		case 4:
			if (players[0].isTurn()) // khi den luot ban
			{
				btn_duoi.setVisible(false);
				btn_danh.setVisible(true);
				btn_eat.setVisible(true);
				btn_chiu.setVisible(true);

			}
			break;
		}
	}

	private void resetBanChoi() {

		ChanChiaBai._isBocBai = false;
		ChanChiaBai._isAnbai = false;
		ChanConfig.isEffectChiaBai = false;
		isPlay = false;
		isStart = false;
		isPlaying = false;
		gameStatus(2);
		players[0].cardChan.removeAllCard();
		for (int i = 0; i < 4; i++) {
			players[i].chanAnBai.reset();
			players[i].chanDanhBai.reset();
			players[i].isFailed = false;
			players[i].setTurn(false, 0);
			players[i].isHaveCard = false;
			players[i].chan_bao[0].setVisible(false);
			players[i].chan_bao[1].setVisible(false);
		}
		// The lobby buttons and the deal panel come back 3 seconds later.
		addAction(Actions.delay(3, Actions.run(new Runnable() {

			@Override
			public void run() {
				gameStatus(1);
				chanChiaBai.resetAll();
			}
		})));
		chanXuongCuoc.onHide();
		chanFinished.reset();
		players[0].hidePlayerChan(true);
		chanChiaBai.setVisible(false);
		chanChiaBai.btn_bocBai.setVisible(false);
		CardChanTimer.getInstance().reset();
	}

	@Override
	public void resetCasino() {
		for (int i = 0; i < 4; i++) {
			players[i].chanAnBai.reset();
			players[i].chanDanhBai.reset();
			players[i].setTurn(false, 0);
		}
		chanChiaBai.resetAll();
		chanChiaBai.setVisible(false);
		chanFinished.reset();
	}

	@Override
	public void onChanGameOver(Message message) {
		chanToast.onShowGameOver(message);
		addAction(Actions.delay(5, Actions.run(new Runnable() {

			@Override
			public void run() {
				resetBanChoi();
				resetCasino();
			}
		})));
	}

	@Override
	public void onChanBiBao(String nickFail, String content) {
		players[getPlayer(nickFail)].isFailed = true;
		if (!players[0].name.equals(nickFail)) {
			players[getPlayer(nickFail)].chan_bao[1].setVisible(true);
		}

		screen.toast
				.showToast(players[getPlayer(nickFail)].displayname + " " + content);
		screen.toast.setHeightToastIncrese(40);
	}

	@Override
	public void onXuongChan(String nick, String content) {

		BaseInfo.gI().startWinAudio();
		timeCountDown.setCountDown(0);
		timeCountDown.toFront();
		screen.toast.showToast(nick + " " + content);
		chanXuongCuoc.onHide();

	}

	@Override
	public void disableAllBtnTable() {
		btn_sansang.setVisible(false);
	}

	@Override
	public void setMaster(final String nick) {
		super.setMaster(nick);
		if (nick.equals(BaseInfo.gI().mainInfo.nick) && !isPlaying) {
			btn_sansang.setVisible(false);
			btn_start.setVisible(true);
			btnkhoa.setVisible(true);

		} else {
			btn_start.setVisible(false);
			btnkhoa.setVisible(false);
		}
	}

	@Override
	public void onChanAllCardFinished(Message message) {
		chanFinished.onShowBaiU(message, players);
	}

	@Override
	public void onChanChiu(Message message) {
		int idCardBiChiu;
		try {
			idCardBiChiu = (int) message.reader().readByte();
			String nickChiu = message.reader().readUTF();
			String nickBiChiu = message.reader().readUTF();
			// Read before removeCardById, because the card is no longer in arrayCardDanh once it
			// is removed.
			boolean isCardBoc = players[getPlayer(nickBiChiu)].chanDanhBai.arrayCardDanh
					.getCardbyID(idCardBiChiu).isBaiBoc;
			players[getPlayer(nickBiChiu)].chanDanhBai
					.removeCardById(idCardBiChiu);
			int[] idC = new int[3];
			int size = message.reader().readInt();
			for (int i = 0; i < size; i++) {
				int idCard = message.reader().readByte();
				if (i < idC.length) {
					idC[i] = idCard;
				}

				if (nickChiu.equals(BaseInfo.gI().mainInfo.nick)) {
					players[getPlayer(nickChiu)].cardChan.removeCardById(idCard);
				}
			}
			if (nickChiu.equals(BaseInfo.gI().mainInfo.nick)) {
				players[getPlayer(nickChiu)].cardChan.sortingCardbyRotation(false);
			}

			sortingCardInTurn(nickChiu);
		    int pos = players[getPlayer(nickChiu)].pos;
			players[getPlayer(nickChiu)].chanAnBai.addToarrayCardAnByID(idCardBiChiu, idC[0], true, pos, false, isCardBoc);

			if (nickChiu.equals(BaseInfo.gI().mainInfo.nick)) {
				btn_danh.setVisible(true);
				btn_danh.setDisabled(false);
				btn_duoi.setVisible(false);

			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onChanTraCua(Message message) {
		int idTra;
		try {
			idTra = message.reader().readByte();
			int checkBaiBoc = message.reader().readByte();
			System.out.println("check=== Bai===Boc: " + checkBaiBoc);
			String nickTra = message.reader().readUTF();
			String nickNhan = message.reader().readUTF();

			nickFire = nickTra;
			finishTurn = false;
			players[getPlayer(nickNhan)].chanDanhBai.handlingCard(idTra);
			if (checkBaiBoc == 2) {
				players[getPlayer(nickNhan)].chanDanhBai
						.addToarrayCardDanhByID(idTra, false, false);

			} else {
				players[getPlayer(nickNhan)].chanDanhBai.addCardBoc(idTra, false,
						false);

			}
			effectCardTraCua(players[getPlayer(nickTra)],
					players[getPlayer(nickNhan)], idTra);
			players[getPlayer(nickTra)].setTurn(false, 0);
			if (nickTra.equals(BaseInfo.gI().mainInfo.nick)) {
				players[getPlayer(nickTra)].cardChan.removeCardById(idTra);
			}
			if (nickTra.equals(BaseInfo.gI().mainInfo.nick)) {
				players[getPlayer(nickTra)].cardChan.sortingCardbyRotation(false);
			}
			sortingCardInTurn(nickTra);
			gameStatus(3);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Moves the shared card actor from the giver's position to a point offset by the receiver's
	 * seat, for example seat 0 at (200, 114) gives (450, 64), over 0.25 seconds. A seat outside 0
	 * to 3 leaves the target at (0, 0). When the move ends, the actor hides and the last card in
	 * the receiver's discard row is made visible, so the card just added must be the last one
	 * there.
	 */
	private void effectCardTraCua(final ABSUser nickTra,
			final ABSUser nickNhan, int idCardTra) {
		float posX = 0f, posY = 0f;

		cardTraCuaEffect.setPosition(nickTra.getX(), nickTra.getY());
		cardTraCuaEffect.setId(idCardTra);

		switch (nickNhan.pos) {
		case 0:
			posX = nickNhan.getX() + 250;
			posY = nickNhan.getY() - 50;

			break;
		case 1:
			posX = nickNhan.getX() - 100;
			posY = nickNhan.getY() - 65;
			break;
		case 2:
			posX = nickNhan.getX() - 100;
			posY = nickNhan.getY() - 85;

			break;
		case 3:
			posX = nickNhan.getX() + 100;
			posY = nickNhan.getY() - 65;

			break;
		}

		cardTraCuaEffect.setVisible(true);
		cardTraCuaEffect.addAction(Actions.sequence(
				Actions.moveTo(posX, posY, 0.25f, Interpolation.pow2Out),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						cardTraCuaEffect.setVisible(false);
						nickNhan.chanDanhBai.arrayCardDanh
								.getCardByPos(
										nickNhan.chanDanhBai.arrayCardDanh
												.getSizeArrCard() - 1).setVisible(
										true);

					}
				})));
	}

	@Override
	public void onChanHuyBanChoi(String thongBao) {
		screen.toast.showToast(thongBao);
		screen.toast.setHeightToastIncrese(20);
		resetBanChoi();
		resetCasino();
		timeCountDown.setCountDown(0);
		chanChiaBai.resetAll();
	}

	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName, int time,
			byte sizePlayer) {
		byte sizeCardAn, sizeCardDanh, sizeCardCuaChi;
		int[] arrCardAn;
		ArrayList<Integer> arrCardDanh, arrCardChi;
		for (int i = 0; i < sizePlayer; i++) {
			try {
				String playerName = message.reader().readUTF();
				players[getPlayer(playerName)].chanAnBai.reset();
				players[getPlayer(playerName)].chanDanhBai.reset();
				sizeCardAn = message.reader().readByte();
				arrCardAn = new int[sizeCardAn];
				for (int j = 0; j < sizeCardAn; j++) {
					arrCardAn[j] = message.reader().readByte();
				}

				players[getPlayer(playerName)].chanAnBai.setCardAnInfo(arrCardAn);

				sizeCardDanh = message.reader().readByte();
				arrCardDanh = new ArrayList<Integer>();
				for (int j = 0; j < sizeCardDanh; j++) {
					arrCardDanh.add((int) message.reader().readByte());
				}

				sizeCardCuaChi = message.reader().readByte();
				arrCardChi = new ArrayList<Integer>();
				for (int j = 0; j < sizeCardCuaChi; j++) {
					arrCardChi.add((int) message.reader().readByte());
				}

				players[getPlayer(playerName)].chanDanhBai.setCardDanhInfo(
						arrCardDanh, arrCardChi);

				setTurn(turnName, time);

			} catch (IOException e) {
				e.printStackTrace();
				break;
			}
		}
	}

	@Override
	public void onInfome(Message message) {
		int sizeCardHand, sizeCardDanh, sizeCardAn, sizeCardCuaChi;
		int[] arrCardHand, arrCardAn ;
		ArrayList<Integer> arrCardDanh, arrCardChi;
		chanFinished.reset();
		try {

			players[0].cardChan.removeAllCard();
			players[0].chanDanhBai.reset();
			players[0].chanAnBai.reset();

			// Infome Card Hand
			sizeCardHand = message.reader().readByte();
			arrCardHand = new int[sizeCardHand];
			for (int i = 0; i < sizeCardHand; i++) {
				arrCardHand[i] = message.reader().readByte();
				players[0].cardChan.addCard(arrCardHand[i]);
			}

			// Sorted by rotation first and then by id, before addEventCardPlayer attaches the
			// listeners.
			players[0].cardChan.sortingCardbyRotation(false);

			players[0].cardChan.sortingCardByID();

			// infome arrCardDanh
			sizeCardDanh = message.reader().readByte();
			arrCardDanh = new ArrayList<Integer>();
			for (int j = 0; j < sizeCardDanh; j++) {
				arrCardDanh.add((int) message.reader().readByte());
			}

			sizeCardAn = message.reader().readByte();
			arrCardAn = new int[sizeCardAn];
			for (int j = 0; j < sizeCardAn; j++) {
				arrCardAn[j] = message.reader().readByte();
			}

			players[0].chanAnBai.setCardAnInfo(arrCardAn);

			sizeCardCuaChi = message.reader().readByte();
			arrCardChi = new ArrayList<Integer>();
			for (int j = 0; j < sizeCardCuaChi; j++) {
				arrCardChi.add((int) message.reader().readByte());
			}

			players[0].chanDanhBai.setCardDanhInfo(arrCardDanh, arrCardChi);

			addEventCardPlayer();

			btn_sansang.setVisible(false);
			btn_start.setVisible(false);
			chanChiaBai.btn_bocBai.setVisible(true);
			String turnName = message.reader().readUTF();
			int time = message.reader().readInt();
			setTurn(turnName, time);
			// setPlaying is called before gameStatus(3), so a seat holding cards gets the in-round
			// layout instead of the spectator one.
			if (players[0].cardChan.getSizeArrCard() > 0) {
				players[0].setPlaying(true);

			}
			gameStatus(3);

			ChanConfig.COUNT_BAI_NOC = message.reader().readInt();
			lblcountBaiBoc.setText(""+ChanConfig.COUNT_BAI_NOC);



		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void resetGameChan() {
		super.resetGameChan();
		resetBanChoi();
	}

	@Override
	public void onChanWaitingU(String thongBao) {
		screen.toast.showToast(thongBao);
		screen.toast.setHeightToastIncrese(30);
	}


}
