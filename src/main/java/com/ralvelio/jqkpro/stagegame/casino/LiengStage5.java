/*
 * Runs a five-seat Liêng table: it builds the seats, reacts to server messages for dealing, turns,
 * reconnect state and game end, and scores three-card hands. Other seats show backs (id 52) until
 * allCardFinish swaps their back row for their real hand. setTurn, onInfome and
 * InfoCardPlayerInTbl read fields from the Message in a fixed order, so reads must match the
 * server layout. The static helpers sort a hand with PokerCard.sortValue, then test Sáp, then
 * Liêng, then Ảnh, and otherwise fall back to the point total mod 10.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.math.Vector2;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.InfoWin;
import com.ralvelio.jqkpro.object.MoneyInPot;
import com.ralvelio.jqkpro.player.LiengPlayer5;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoToStage;
import com.ralvelio.jqkpro.utils.PokerCard;

public class LiengStage5 extends CasinoToStage {

	public LiengStage5(MainScreen screen) {
		super(screen);

		table.setY(table.getY() + 20);
		// The button's click handler fills every seat with sample data: three backs, fixed chip
		// and money amounts, a money-fly tween and a score of 11.
		new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btn")) {
			@Override
			public void precessClicked() {
				int[] sampleCards = { 43, 34, 11 };
				for (int i = 0; i < players.length; i++) {
					players[i].img_Avatar.setVisible(true);
					players[i].setCardHand(new int[] { 52, 52, 52 }, true, false, false);
					players[i].chip.setMoneyChip(123456L);
					players[i].setMoney(999999L);
					moneyFly2[i].setVisible(true);
					addTweenFlyMoney(players[i]);

					players[i].setDiem(11);

				}
			}
		};
	}

	@Override
	public void initPlayer() {
		super.initPlayer();
		// nUsers must be set before initPos, initGhe and the array allocations below, because they
		// all size or index by it; the shared BaseInfo copy exposes the seat count elsewhere.
		nUsers = 5;
		BaseInfo.gI().numberPlayer = nUsers;
		// Only the array is created here; its slots start null.
		moneyInPot = new MoneyInPot[nUsers];

		initPos();
		initGhe();
		players = new LiengPlayer5[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new LiengPlayer5(i, this);
			addActor(players[i]);
		}
		btnChat.setPosition(5, 5);
	}

	@Override
	public void initPos() {
		// Seat 0 is the local player's seat; the rest go around the table.
		positionPlayer[0] = new Vector2(200, 117);
		positionPlayer[1] = new Vector2(820, 270);
		positionPlayer[2] = new Vector2(648, 425);
		positionPlayer[3] = new Vector2(230, 425);
		positionPlayer[4] = new Vector2(96, 270);

	}

	@Override
	public void resetData() {
		super.resetData();

	}

	@Override
	public void setTurn(String nick, Message message) {
		super.setTurn(nick, message);
		// The bet amount is read after super.setTurn, so it must be the field that follows
		// whatever the base class consumes.
		try {
			if (isStart) {
				long moneyCuoc = message.reader().readLong();
				if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
					// On the local player's turn with nothing to follow, an accept-follow is sent
					// at once instead of showing betting controls.
					if (players[0].getFolowMoney() == 0) {
						SendData.onAccepFollow();
					} else {
						baseSetturn(moneyCuoc);
					}

				} else {
					// For another player's turn the controls are shown but disabled; a spectator
					// (seat 0 not playing) sees only the first one.
					if (players[0].isPlaying()) {
						showAllButton(true, true, true);
					} else
						showAllButton(true, false, false);
					enableAllButton(false);
					setMoneyCuoc(moneyCuoc);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFinishGame(Message message) {
		try {

			// Resets round state first so that nothing later in this method runs as if a round
			// were still in progress.
			isPlaying = false;
			prevPlayer = -1;
			preCard = -1;
			isStart = false;
			int total = message.reader().readByte();
			BaseInfo.gI().infoWin.clear();
			for (int i = 0; i < total; i++) {
				String nick = message.reader().readUTF();
				// Each result entry is a UTF nick, a byte skipped here, then a long amount; the
				// list order gives the rank prefix, e.g. the second entry becomes "2. ".
				message.reader().readByte();

				long money = message.reader().readLong();

				// The last InfoWin flag is true only when the nick sits at seat 0, the local
				// player.
				if (getPlayer(nick) == 0) {
					BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ", nick, money, true));
				} else {
					BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ", nick, money, false));

				}
				for (int j = 0; j < nUsers; j++)
					if (players[j].isPlaying() && players[j].getName().equals(nick)) {
						players[j].setReady(false);
						break;
					}
			}
			nickFire = "";
			disableAllBtnTable();
			hideThanhTo();
			for (int j = 0; j < nUsers; j++) {

				if (players[j].isPlaying()) {

					// Other players are scored from the diemLieng value already stored on them;
					// the local player is scored from their own cards with both the text and the
					// numeric score.
					if (!players[j].getName().equals(BaseInfo.gI().mainInfo.nick)) {

						players[j].setInfo(true, false, false, players[j].diemLieng, true);

					} else {

						players[j].setInfo(true, false, false, tinhDiem(players[j].cardHand.getArrayCardAllTrue()),
								true);

						players[j].setDiem(tinhDiemInt(players[j].cardHand.getArrayCardAllTrue()));
					}
					players[j].setPlaying(false);
				}
				// Turn indicators are cleared on every seat, including empty ones.
				players[j].setTurn(false, 0);
			}
			BaseInfo.gI().media_countdown.pause();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
		super.startTableOk(cardHand, msg, nickPlay);

		players[0].setCardHand(cardHand, true, false, false);
		players[0].setMoneyChip(BaseInfo.gI().betMoney);
		players[0].setInfo(true, false, false, tinhDiem(cardHand));
		players[0].setDiem(tinhDiemInt(cardHand));
		for (int i = 1; i < players.length; i++) {

			if (players[i].isPlaying()) {
				// Other players get both the back row and a three-back hand; the hand stays hidden
				// until allCardFinish shows it and hides the back row.
				players[i].setCardHandBaCayOtherPlayer(new int[] { 52, 52, 52 }, true, false, false, i);
				players[i].setCardHand(new int[] { 52, 52, 52 }, true, false, false);
				players[i].cardHand.setVisible(false);
				players[i].arrcardOther.setVisible(true);
				players[i].setMoneyChip(BaseInfo.gI().betMoney);
			}
		}
		turntime = 0;

	}

	@Override
	public void onStartForView(String[] playingName, Message msg) {
		super.onStartForView(playingName, msg);
		for (int i = 0; i < players.length; i++) {

			if (players[i].isPlaying()) {
				players[i].setCardHand(new int[] { 52, 52, 52 }, true, false, false);
			}
		}
		turntime = 0;
	}

	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		try {
			String[] playingName = new String[numP];
			for (int i = 0; i < numP; i++) {
				playingName[i] = message.reader().readUTF();

				// Per player the layout is UTF nick, byte flag, long chips; a nick not at the
				// table would make getPlayer index outside players.
				byte isSkip = message.reader().readByte();
				// 0 - chua mo bai 1 - da mo bai
				long chips = message.reader().readLong();

				players[getPlayer(playingName[i])].setMoneyChip(chips);
				players[getPlayer(playingName[i])].setPlaying(true);
				players[getPlayer(playingName[i])].cardHand.setArrCard(new int[] { 52, 52, 52 }, false, false, false);
				if (isSkip == 0) {
					players[getPlayer(playingName[i])].cardHand.setAllMo(true);
				}

			}
			// Uses the two-argument setTurn, not the Message overload above, so no bet amount is
			// read here.
			setTurn(turnName, time);

		} catch (Exception e) {
		}
	}

	@Override
	public void onInfome(Message message) {
		try {
			isStart = true;
			players[0].setPlaying(true);
			// Reconnect layout: byte count and byte card ids, boolean, UTF turn nick, int time,
			// then three longs (bet, own chips, pot).
			int sizeCardHand = message.reader().readByte();
			int[] cardHand = new int[sizeCardHand];
			for (int j = 0; j < sizeCardHand; j++)
				cardHand[j] = message.reader().readByte();
			players[0].cardHand.setArrCard(cardHand);

			boolean upBai = message.reader().readBoolean();
			if (upBai) {
				players[0].cardHand.setAllMo(true);
			}
			String turnvName = message.reader().readUTF();
			int turnvTime = message.reader().readInt();

			long money = message.reader().readLong();
			long moneyC = message.reader().readLong();
			long pot = message.reader().readLong();
			players[0].setMoneyChip(moneyC);
			setTurn(turnvName, turnvTime);
			if (turnvName.equals(BaseInfo.gI().mainInfo.nick)) {
				baseSetturn(money);
			} else {
				if (players[0].isPlaying()) {
					showAllButton(true, true, true);
				} else
					showAllButton(true, false, false);
				setMoneyCuoc(money);
			}

		} catch (Exception e) {
		}

	}

	@Override
	public void allCardFinish(String nick, int[] card) {
		super.allCardFinish(nick, card);
		players[getPlayer(nick)].cardHand.setVisible(true);
		players[getPlayer(nick)].arrcardOther.setVisible(false);
	}

	/**
	 * Example: ids {43, 34, 11} give values 5, 9 and 12; they are not all equal, not consecutive
	 * and not all ≥ 11, so the score is (5 + 9 + 0) % 10 = 4, shown as "4 điểm".
	 */
	public static String tinhDiem(int[] cardhand) {
		cardhand = PokerCard.sortValue(cardhand);

		if (isSap(cardhand))
			return "Sáp";
		if (isLieng(cardhand))
			return "Liêng";
		if (isHinh(cardhand))
			return "Ảnh";

		return getScoreFinal(cardhand) % 10 + " điểm";
	}

	public static int tinhDiemInt(int[] cardhand) {
		if (cardhand.length > 0) {
			// Three 52 backs are scored 0 up front; otherwise getValue(52) = 1 for each and isSap
			// would report 11. The check reads indexes 0 to 2, so a non-empty hand is expected to
			// have three cards.
			if (cardhand[0] == 52 && cardhand[1] == 52 && cardhand[2] == 52)
				return 0;
			else {
				cardhand = PokerCard.sortValue(cardhand);

				// Checks run from strongest down, so three kings count as Sáp (11), not Ảnh (13).
				if (isSap(cardhand))
					return 11;
				if (isLieng(cardhand))
					return 12;
				if (isHinh(cardhand))
					return 13;

				return getScoreFinal(cardhand) % 10;
			}
		}
		return 0;
	}

	public static boolean isHinh(int[] cardhand) {
		for (int i = 0; i < cardhand.length; i++) {
			// Values 11 to 13 are J, Q and K; one card below 11 fails the hand, and an empty hand
			// gives true.
			if (getValue(cardhand[i]) < 11) {
				return false;
			}
		}
		return true;
	}

	public static boolean isLieng(int[] cardhand) {
		if (cardhand != null) {
			if (cardhand.length >= 3) {
				// The two special orders accept A-2-3 and Q-K-A when the ace (value 1) sits last
				// after sorting.
				if (getValue(cardhand[0]) == 2 && getValue(cardhand[1]) == 3 && getValue(cardhand[2]) == 1)
					return true;
				if (getValue(cardhand[0]) == 12 && getValue(cardhand[1]) == 13 && getValue(cardhand[2]) == 1)
					return true;
				for (int i = 0; i < cardhand.length - 1; i++) {
					int no1 = getValue(cardhand[i]);
					int no2 = getValue(cardhand[i + 1]);
					// Otherwise every neighbouring pair must differ by exactly one, in either
					// direction; a pair or a gap fails.
					if (Math.abs(no2 - no1) > 1 || no2 == no1)
						return false;
				}

				return true;
			}
		}

		return false;
	}

	public static int getScoreFinal(int[] src) {
		int sc = 0;

		if (src != null) {
			for (int i = 0; i < src.length; i++) {
				// Face cards (value above 10) add nothing; a null hand scores 0.
				sc += (getValue(src[i]) > 10 ? 0 : getValue(src[i]));
			}
		}

		return sc;
	}

	public static int getValue(int i) {
		// Card ids 0 to 51 map to 1 to 13 by i % 13 + 1, e.g. 43 gives 5 and 52 gives 1.
		int vl = i % 13 + 1;
		return vl;
	}

	public static boolean isSap(int[] cardhand) {
		for (int i = 0; i < cardhand.length; i++) {
			// Every card is compared with the first; an empty hand gives true.
			if (getValue(cardhand[i]) != getValue(cardhand[0])) {
				return false;
			}
		}
		return true;
	}

}
