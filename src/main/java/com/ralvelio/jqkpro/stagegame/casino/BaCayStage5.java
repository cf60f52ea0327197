/*
 * Runs a five-seat three-card betting table, reacting to server messages and sending the local bet
 * choice back. Seat 0 is handled as the local player: it alone gets the bet buttons, the real
 * dealt cards and the highlighted entry in the win list. A round flows from onBeginRiseBacay,
 * which opens the betting window and centre timer, through the bet buttons and slider dialog, to
 * onCuoc3Cay for bet results. It then runs through startTableOk for the deal and allCardFinish for
 * each reveal, ending in onFinishGame for results. Each handler reads its message fields in a
 * fixed order, so the reads must match the server's layout.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.ralvelio.jqkpro.actor.GroupTimer;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.InfoWin;
import com.ralvelio.jqkpro.player.BacayPlayer5;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;

public class BaCayStage5 extends CasinoStage {
	private MyButton btnBocuoc, btnDatcuoc;
	private MyButton btnChon, btnClose;
	/**
	 * Amount chosen on the slider, truncated to whole units; OK sends it only when it exceeds the
	 * table's bet level.
	 */
	private long tiencuoc;
	private Label  currentMoney;
	private Image imgDatcuoc, bkgLabelTo;
	private Slider slider;
	private Group gr_datcuoc;
	private Label lblDatcuoc;
	/**
	 * Set while the pre-start countdown runs and cleared once betting or the deal begins.
	 */
	public boolean isAutoStart;
	private GroupTimer groupTimer;
	/**
	 * Last countdown value received by onTimeAuToStart.
	 */
	byte time;
	
	/**
	 * Upper bound for a bet: the smaller of the local player's and the master's follow money,
	 * refreshed by each showButtonCuoc call.
	 */
	private long maxCuoc;
	/**
	 * System time in milliseconds when the current betting or card window was received.
	 */
	long timeReceiveTurnBC;
	/**
	 * Length of the current window, passed to groupTimer.setRun; startTableOk and onStartForView
	 * fix it at 10, while betting messages read it from the server.
	 */
	int turntimeBC;
	public BaCayStage5(MainScreen main) {
		super(main);
		groupTimer = new GroupTimer();
		groupTimer.setColor(Color.WHITE);
		groupTimer.setRun(0);
		this.addActor(groupTimer);
		// Centres the timer on the point (480, 270), the centre used throughout this layout, then
		// nudges it 4 left and 3 up.
		groupTimer.setPosition(480 - groupTimer.getWidth() / 2 - 4, 270 - groupTimer.getHeight() / 2 + 3);
		
		
		MyButton btnTest = new MyButton(ResourceManager.shared().atlasTuanTu
				.findRegion("btn")) {
			
			@Override
			public void precessClicked() {
				int[] card = new int[]{43,34,11};
				for (int i = 0; i < players.length; i++) {
					players[i].img_Avatar.setVisible(true);
					players[i].setCardHand(new int[]{52,52,52}, true, false, false);
					players[i].chip.setMoneyChip(123456);
					players[i].setMoney(999999);
					moneyFly2[i].setVisible(true);
					addTweenFlyMoney(players[i]);
					players[i].setDiem(10);
				}
			}
		};
		// The bet dialog is built once here and kept hidden until showDatcuoc opens it.
		tiencuoc = 0;
		this.maxCuoc = 0;
		createDatcuoc();
		gr_datcuoc.setVisible(false);
		table.setY(table.getY()+20);
		btnChat.setPosition(5, 5);
	}
	
	
	@Override
	public void resetData() {
		super.resetData();
		groupTimer.setText("Xin chờ");
		groupTimer.setRun(0);
	}

	@Override
	public void initPlayer() {

		this.addButton();
		
		// nUsers is set before the player array is built, and initPos fills exactly five
		// positions, seats 0 to 4.
		this.nUsers = 5;
		this.initPos();
		initGhe();
		
		players = new BacayPlayer5[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new BacayPlayer5(i, this);
			addActor(players[i]);
		}
	}

	// khởi tạo vị trí
	public void initPos() {
		positionPlayer[0] = new Vector2(200, 117);
		positionPlayer[1] = new Vector2(820, 270);
		positionPlayer[2] = new Vector2(618, 425);
		positionPlayer[3] = new Vector2(250, 425);
		positionPlayer[4] = new Vector2(96, 270);
	}

	@Override
	public void onFinishGame(Message message) {
		// The local hand and flying chips are handled before the try, so they still happen if the
		// results cannot be read.
		players[0].cardHand.removeAllCard();
		flyMoney();
		try {
			isPlaying = false;
			prevPlayer = -1;
			preCard = -1;
			isStart = false;
			// Result layout: a count byte, then per entry a nick, a rank byte, a money long and a
			// score int, read in that order.
			int t = message.reader().readByte();
			BaseInfo.gI().infoWin.clear();
			for (int i = 0; i < t; i++) {
				String nick = message.reader().readUTF();
				int rank = message.reader().readByte();
				long mn = message.reader().readLong();
				int per = message.reader().readInt();
				// A score of 100 is shown with the special hand label and display score 11; any
				// other score is shown as its own number. Example: 100 gives 11, 7 gives 7.
				if (per == 100) {
					players[getPlayer(nick)].setInfo(false, false, true, "Sáp");
					players[getPlayer(nick)].setDiem(11);
				} else {
					players[getPlayer(nick)].setInfo(true, false, false, per);
					players[getPlayer(nick)].setDiem(per);
				}
				
				// Only the entry for seat 0 is flagged in the win list; entries are numbered from
				// 1 in message order.
				if(getPlayer(nick)==0){
					BaseInfo.gI().infoWin.add(new InfoWin(i+1+". ", nick, mn, true));
				} else 
					BaseInfo.gI().infoWin.add(new InfoWin(i+1+". ", nick, mn, false));

				nickFire = "";
				// The rank goes to the first playing seat whose name matches the nick.
				for (int j = 0; j < nUsers; j++) {
					if (players[j].isPlaying()
							&& players[j].getName().equals(nick)) {
						players[j].setRank(rank);
						break;
					}
				}
			}
			disableAllBtnTable();
			// Every seated player is cleared from playing and ready, and every seat loses its turn
			// marker, so the next round starts from a clean state.
			for (int j = 0; j < nUsers; j++) {
				if (players[j].isSit()) {
					players[j].setPlaying(false);
					players[j].setReady(false);
				}
				players[j].setTurn(false, 0);
			}
			BaseInfo.gI().media_countdown.pause();
			isPlay = false;
			isStart = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
		super.startTableOk(cardHand, msg, nickPlay);
		hideThanhcuoc();
		
		// The local seat gets three cards of value 52 in cardHand and its real cards in
		// cardHand3Cay.
		players[0].setCardHandBaCay(new int[] { 52, 52, 52 }, true, false,
				false);
		players[0].cardHand3Cay.setArrCardBaCay(cardHand, true, false, false);
		// Other playing seats show their cards through arrcardOther while their cardHand stays
		// hidden until allCardFinish reveals it.
		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying()) {
				players[i].setCardHandBaCay(new int[] { 52, 52, 52 }, true,
						false, false);
				players[i].cardHand.setVisible(false);
				players[i].arrcardOther.setVisible(true);
				players[i].setCardHandBaCayOtherPlayer(new int[] { 52, 52, 52 },
						true, false, false, i);
			}

		}
		isAutoStart = false;
		// The generic turn timer is zeroed and the card-peeking window is fixed at 10 on the
		// centre timer.
		this.turntime = 0;
		turntimeBC = 10;
		groupTimer.setText("Nặn bài");
		groupTimer.setRun(turntimeBC);
		timeReceiveTurnBC = System.currentTimeMillis();
		
		BaseInfo.gI().startTineCountAudio();
	}
	public void allCardFinish(String nick, int[] card) {
		// Seats not playing are ignored; for the others the real cards replace the 52 values, and
		// other seats swap arrcardOther back for cardHand.
		if(players[getPlayer(nick)].isPlaying()){
			players[getPlayer(nick)].setCardHandBaCay(card, false, false, false);
			if(getPlayer(nick)!=0){
				players[getPlayer(nick)].cardHand.setVisible(true);
				players[getPlayer(nick)].arrcardOther.setVisible(false);
			}
		}
	}
	
	public void onTimeAuToStart(byte time) {
		super.onTimeAuToStart(time);
		this.time = time;
		this.isAutoStart = true;
		groupTimer.setText("Xin chờ");
		groupTimer.setRun(time);
		disableAllBtnTable();
	}
	@Override
	public void onStartForView(String[] playingName, Message msg) {
		super.onStartForView(playingName, msg);
		
		// Viewers see three 52 values for every playing seat, with the same fixed window of 10 as
		// a dealt player.
		for (int i = 0; i < players.length; i++) {
			if(players[i].isPlaying()){
				players[i].setCardHand(new int[]{52,52,52}, true, false, false);
			}
		}
		
		this.turntime = 0;
		turntimeBC = 10;
		timeReceiveTurnBC = System.currentTimeMillis();
	}

	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName,
			int time, byte numP) {
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		try {
			// Each of the numP entries is a nick followed by its bet; a negative bet leaves that
			// seat's chip unchanged, and any read error is swallowed and skips setTurn.
			for (int i = 0; i < numP; i++) {
				String nick = message.reader().readUTF();
				long moneyCuoc = message.reader().readLong();
				players[getPlayer(nick)].setPlaying(true);
				players[getPlayer(nick)].cardHand.setArrCard(new int[]{52,52,52}, false, false, false);
				if(moneyCuoc >= 0 ){
					
					players[getPlayer(nick)].setMoneyChip(moneyCuoc);
				}
			}
			setTurn(turnName, time);
		} catch (Exception e) {
		}
	}

	public void addButton() {
		super.addButton();
		btnBocuoc = new MyButton("Bỏ Cược",
				ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
				Color.WHITE) {

			@Override
			public void precessClicked() {
				// Sends a bet of 0 straight to the server without opening the dialog.
				SendData.onSendCuocBC(0);
			}
		};
		btnDatcuoc = new MyButton("Đặt Cược",
				ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
				Color.WHITE) {

			@Override
			public void precessClicked() {

				// The slider runs from 2x to 10x the bet level, and both ends are capped lower
				// when maxCuoc is below them. For example, with a bet of 100 and maxCuoc of 700,
				// the range is 200 to 700.
				if(maxCuoc > BaseInfo.gI().betMoney *10){
					showDatcuoc(BaseInfo.gI().betMoney * 2,
							BaseInfo.gI().betMoney * 10);
				} else {
					showDatcuoc(Math.min(BaseInfo.gI().betMoney * 2, maxCuoc),
							maxCuoc);
				}
			}
		};

		// Bocuoc sits at the right edge, offset by BaseInfo.screenX, and Datcuoc one button width
		// plus 5 to its left; both stay hidden until showButtonCuoc.
		btnBocuoc.setPosition(960 - btnBocuoc.getWidth() - 5
				+ BaseInfo.screenX, 3);
		btnDatcuoc.setPosition(btnBocuoc.getX() - btnBocuoc.getWidth() - 5, 3);
		btnDatcuoc.setVisible(false);
		btnBocuoc.setVisible(false);
		addActor(btnBocuoc);
		addActor(btnDatcuoc);
	}

	private void showButtonCuoc(boolean isShow) {
		btnBocuoc.setVisible(isShow);
		btnDatcuoc.setVisible(isShow);
		if (!isShow)
			hideThanhcuoc();
		// maxCuoc is recomputed even when the buttons are hidden. Example: own follow money 500
		// and the master's 300 give 300.
		long maxCuoc = players[0].getFolowMoney();
		if(maxCuoc > players[getPlayer(masterID)].getFolowMoney()){
			maxCuoc = players[getPlayer(masterID)].getFolowMoney();
		}
		this.maxCuoc = maxCuoc;
	}
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		 btnDatcuoc.setVisible(false);
		 btnBocuoc.setVisible(false);
	}
	private void createDatcuoc() {
		gr_datcuoc = new Group();
		this.addActor(gr_datcuoc);

		imgDatcuoc = new Image(ResourceManager.shared().atlasTuanTu
				.findRegion("dialog_setting"));

		gr_datcuoc.setSize(imgDatcuoc.getWidth(), imgDatcuoc.getHeight());
		gr_datcuoc.setPosition(480 - gr_datcuoc.getWidth() / 2, 270
				- gr_datcuoc.getHeight() / 2);
		
		bkgLabelTo = new Image(ResourceManager.shared().atlasTuanTu
				.findRegion("edit_xu"));
		
		lblDatcuoc = new Label("Đặt Cược", FontManager.getInstance().lblStyleNotoSans20(Color.WHITE));
		lblDatcuoc.setTouchable(Touchable.disabled);
		lblDatcuoc.setWidth(imgDatcuoc.getWidth());
		lblDatcuoc.setAlignment(1);
		
		currentMoney = new Label("", ResourceManager.shared().lblStyleTahoma22);
		currentMoney.setColor(Color.WHITE);
		currentMoney.setTouchable(Touchable.disabled);
		currentMoney.setSize(bkgLabelTo.getWidth()-10 ,
				bkgLabelTo.getHeight());
		currentMoney.setAlignment(1);

		btnChon = new MyButton("", ResourceManager.shared().atlasTuanTu
				.findRegion("btn_ok"), Color.valueOf("961919")) {

			@Override
			public void precessClicked() {
				// Amounts not above the bet level are dropped without sending. Example: a bet of
				// 100 and maxCuoc of 80 open a range of 80 to 80, so tiencuoc is 80 and nothing is
				// sent; the dialog and buttons close either way.
				if (tiencuoc > BaseInfo.gI().betMoney) {
					SendData.onSendCuocBC(tiencuoc);

				}
				hideThanhcuoc();
				showButtonCuoc(false);
			}
		};
		
		btnClose = new MyButton("", ResourceManager.shared().atlasTuanTu
				.findRegion("close")) {

			@Override
			public void precessClicked() {
				hideThanhcuoc();

			}
		};

		
		// showDatcuoc replaces this 0 to 1000 range before the dialog is shown.
		slider = new Slider(0, 1000, 0.1f, false,
				ResourceManager.shared().skinThanbai);

		slider.setWidth(400);
		slider.setHeight(110);
		imgDatcuoc.setPosition(0, 20);
		lblDatcuoc.setPosition(imgDatcuoc.getX(), imgDatcuoc.getY()+imgDatcuoc.getHeight()-100);
		btnChon.setPosition(imgDatcuoc.getX() + imgDatcuoc.getWidth() / 2
				- btnChon.getWidth() / 2, imgDatcuoc.getY() + 85);
		btnClose.setPosition(imgDatcuoc.getX()+imgDatcuoc.getWidth()-btnClose.getWidth()-60, imgDatcuoc.getY() + imgDatcuoc.getHeight()-btnClose.getHeight()-80);
		bkgLabelTo.setPosition(imgDatcuoc.getX()+imgDatcuoc.getWidth()/2-bkgLabelTo.getWidth()/2, imgDatcuoc.getY()+imgDatcuoc.getHeight()/2+40);
		currentMoney.setPosition(bkgLabelTo.getX()+bkgLabelTo.getWidth()/2-currentMoney.getWidth()/2, bkgLabelTo.getY() + bkgLabelTo.getHeight() / 2 - currentMoney.getHeight()/2);
		slider.setPosition(imgDatcuoc.getX() + imgDatcuoc.getWidth() / 2
				- slider.getWidth() / 2, currentMoney.getY() - slider.getHeight()
				+ 10);
		// Each slider change truncates the value to a whole amount, so 250.7 becomes 250, and
		// shows it formatted as money.
		slider.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				try {
					tiencuoc = (long) (slider.getValue());
					currentMoney.setText(BaseInfo
							.formatMoney((long) slider.getValue()));

				} catch (Exception e) {
				}
			}
		});
		gr_datcuoc.addActor(imgDatcuoc);
		gr_datcuoc.addActor(bkgLabelTo);
		gr_datcuoc.addActor(lblDatcuoc);
		gr_datcuoc.addActor(currentMoney);
		gr_datcuoc.addActor(slider);
		gr_datcuoc.addActor(btnChon);
		gr_datcuoc.addActor(btnClose);
	}

	private void showDatcuoc(final float min, final float max) {
		// The range is set before the value so that setValue is clamped to the new bounds.
		slider.setRange(min, max);
		slider.setValue(min);
		// tiencuoc is set to min to match the slider, so pressing OK without moving the slider
		// sends min.
		tiencuoc = (long) min;
		// The label update is posted to run on the application thread and writes the raw min
		// without money formatting.
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				currentMoney.setText("" + (long) min);

			}
		});

		gr_datcuoc.setVisible(true);

	}

	private void hideThanhcuoc() {
		gr_datcuoc.setVisible(false);
	}
	
	//bat dau ván mới
	public void onBeginRiseBacay(Message message){
		super.onBeginRiseBacay(message);
		isAutoStart = false;
		try {
			// The master's chip starts each round at 0 and later grows with each confirmed bet in
			// onCuoc3Cay.
			players[getPlayer(masterID)].setMoneyChip(0);
			
			BaseInfo.gI().startTineCountAudio();
			// Layout: a time byte, where -1 means the local seat sits out and a second byte then
			// gives the window length.
			turntimeBC = message.reader().readByte();
			groupTimer.setText("Đặt cược");
			groupTimer.setRun(turntimeBC);
			for (int j = 0; j < nUsers; j++) {
				// Only occupied seats, those with a non-empty name, get their info reset to score
				// 0, while resetData runs on all seats.
				if(players[j].getName().length() > 0){
					
					players[j].setInfo(true, false, false, 0);
				}
			}
			
			for (int i = 0; i < this.players.length; i++) {
				players[i].resetData();
			}
			if (turntimeBC == -1) {
				turntimeBC = message.reader().readByte();
				groupTimer.setText("Đặt cược");
				groupTimer.setRun(turntimeBC);
				players[0].setPlaying(false);
				showButtonCuoc(false);
			} else {
				
				players[0].setPlaying(true);
				timeReceiveTurnBC = System.currentTimeMillis();
				// Only a local player who is not the master gets the bet buttons.
				if (!players[0].isMaster())
					showButtonCuoc(true);
			}
		} catch (Exception e) {
		}
	}

	//đã cược bài
	public void onCuoc3Cay(Message message){
		super.onCuoc3Cay(message);
		try {
			int check = message.reader().readByte();
			// A check of 1 carries the bettor's nick and amount; the amount becomes the bettor's
			// chip and is added to each seat flagged master. Any other value carries one string,
			// which is discarded, and the bet buttons are shown again.
			if (check == 1) {
				String nickCuoc = message.reader().readUTF();
				long moneyCuoc = message.reader().readLong();
		
				players[getPlayer(nickCuoc)].setMoneyChip(moneyCuoc);
				for (int i = 0; i < players.length; i++) {
					if (players[i].isMaster()) {
						players[i].setMoneyChip(players[i].getMoneyChip()
								+ moneyCuoc);
					}
				}
			} else {
				message.reader().readUTF();
				showButtonCuoc(true);
			}
		} catch (Exception e) {
		}
	}
	
	public void onInfome(Message message){
		try {
			// Restores the local seat's state on entry: a check of 1 means betting is still open,
			// otherwise the round has dealt cards.
			isStart = true;
			players[0].setPlaying(true);
			int check = message.reader().readByte();
			if (check == 1) {
				turntimeBC = message.reader().readByte();
				// This chip arrives as an int, unlike the long used elsewhere; a negative value
				// leaves the chip unchanged.
				int moneyChip = message.reader().readInt();
				if(moneyChip >= 0){
					players[0].setMoneyChip(moneyChip);
				}
				timeReceiveTurnBC = System.currentTimeMillis();
				if (!players[0].isMaster())
					showButtonCuoc(true);
			} else {
				turntimeBC = message.reader().readByte();
				timeReceiveTurnBC = System.currentTimeMillis();
				// Cards arrive as a length byte, then that many bytes, each widened to int with
				// its sign before being set as the local hand.
				byte len = message.reader().readByte();
				byte[] c = new byte[len];
				message.reader().read(c, 0, len);
				int[] cardHand = new int[c.length];
				for (int i = 0; i < c.length; i++) {
					cardHand[i] = (c[i]);
				}
				players[0].setCardHand(new int[] { 52, 52, 52 }, true, false,
						false);
				players[0].cardHand3Cay.setArrCard(cardHand, true, false, false);
			}
		} catch (Exception e) {
		}
	}
}
