/*
 * Runs a five-seat poker table with a shared five-card board (cardTable) next to two-card hands.
 * Server messages deal hands, grow the board, move turns, restore state after a reconnect and show
 * winning cards. After each board change or reconnect, the local player's hand type is recomputed
 * from hole cards plus board through PokerCard. resetAllCardPlayer lays out each seat's hand and
 * chip offsets and is rerun whenever a round starts or resets.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.InfoWinTo;
import com.ralvelio.jqkpro.object.MoneyInPot;
import com.ralvelio.jqkpro.player.PokerPlayer5;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoToStage;
import com.ralvelio.jqkpro.utils.PokerCard;

import java.io.IOException;

public class PokerStage5 extends CasinoToStage {

	public PokerStage5(MainScreen screen) {
		super(screen);
	}

	@Override
	protected void initPlayer() {
		super.initPlayer();
		nUsers = 5;
		BaseInfo.gI().numberPlayer = nUsers;
		moneyInPot = new MoneyInPot[nUsers];
		initPos();
		initGhe();
		// Raised by 20 like the other five-seat tables.
		table.setY(table.getY() + 20);
		players = new PokerPlayer5[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new PokerPlayer5(i, this);
			addActor(players[i]);
		}
		btnChat.setPosition(5, 5);
	}

	@Override
	protected void initCardTable() {
		super.initCardTable();
		cardTable = new ArrayCard(0, 150, true, 5, false, false, screen.game);
		// Centres one card on x = 480, less 5, scaled by 1.1.
		cardTable.setPosition(480f - Card._W() / 2f - 5f, 200);
		cardTable.setScale(1.1f);
		addActor(cardTable);
	}

	@Override
	public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
		super.startTableOk(cardHand, msg, nickPlay);
		// Board cards are deselected, flipped back and removed before the new round so nothing
		// highlighted by infoWinPlayer carries over.
		for (int i = 0; i < cardTable.getSize(); i++)
			cardTable.getCardbyPos(i).setChoose(false);
		resetAllCardPlayer();
		cardTable.setAllMo(false);
		cardTable.removeAllCard();

		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying()) {
				players[i].setCardHand(new int[] { 52, 52 }, true, false, false);
			}

		}
		// Only seat 0 gets its real hole cards; the other playing seats get two 52 backs.
		players[0].setCardHand(cardHand, true, false, true);
	}

	@Override
	public void setTurn(String nick, Message message) {
		super.setTurn(nick, message);
		try {
			if (isStart) {
				long moneyCuoc = message.reader().readLong();

				// Nicks are compared case-insensitively here, unlike seat lookups by getName
				// elsewhere.
				if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.nick.toLowerCase())) {
					// With nothing to follow, the local player accepts at once rather than seeing
					// betting controls.
					if (players[0].getFolowMoney() == 0) {
						SendData.onAccepFollow();
					} else {
						baseSetturn(moneyCuoc);
					}
				} else {
					// For another player's turn the controls are shown but disabled; a spectator
					// sees only the first one.
					if (players[0].isPlaying()) {
						showAllButton(true, true, true);
					} else
						showAllButton(true, false, false);
					enableAllButton(false);
					setMoneyCuoc(moneyCuoc);
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		try {
			resetAllCardPlayer();
			String[] playingName = new String[numP];
			for (int i = 0; i < numP; i++) {
				playingName[i] = message.reader().readUTF();

				byte isSkip = message.reader().readByte();
				// 0 - chua mo bai 1 - da mo bai
				long chips = message.reader().readLong();

				players[getPlayer(playingName[i])].setMoneyChip(chips);
				players[getPlayer(playingName[i])].setPlaying(true);
				players[getPlayer(playingName[i])].cardHand.setArrCard(new int[] { 52, 52 }, false, false, false);
				if (isSkip == 0) {
					players[getPlayer(playingName[i])].cardHand.setAllMo(true);
				}

			}
			// After the players come the board (int count, byte ids) and then the pots.
			int size = message.reader().readInt();
			int[] card = new int[size];
			for (int i = 0; i < size; i++) {
				card[i] = message.reader().readByte();
			}
			cardTable.setArrCard(card, false, false, false);

			// money in each pot
			byte len1 = message.reader().readByte();
			// Each pot is a long total, a byte count of names, then the names. Chips are split
			// evenly by integer division, e.g. 1000 over 3 names gives 333 each, while the pot
			// total is still set to the full 1000. With zero names the loop body never runs, so no
			// division happens. moneyInPot[i] must already exist for each pot index.
			for (int i = 0; i < len1; i++) {
				long money = message.reader().readLong();
				byte len2 = message.reader().readByte();
				for (int j = 0; j < len2; j++) {
					String name = message.reader().readUTF();
					moneyInPot[i].addChip2(money / len2, name, false);
				}
				moneyInPot[i].setmMoneyInPotNonModifier(money);
			}

			setTurn(turnName, time);

		} catch (Exception e) {
		}
	}

	@Override
	public void onStartForView(String[] playingName, Message msg) {
		super.onStartForView(playingName, msg);
		for (int i = 0; i < cardTable.getSize(); i++)
			cardTable.getCardbyPos(i).setChoose(false);
		resetAllCardPlayer();
		cardTable.setAllMo(false);
		cardTable.removeAllCard();

		for (int i = 0; i < players.length; i++) {
			if (players[i].isPlaying()) {
				players[i].setCardHand(new int[] { 52, 52 }, true, false, false);
			}
		}
	}

	@Override
	public void onInfo(Message msg) {
		try {
			// Reads small-blind nick, big-blind nick, then a long total that shadows the
			// moneyInPot field in this method.
			String nicksb = msg.reader().readUTF();
			String nickbb = msg.reader().readUTF();
			long moneyInPot = msg.reader().readLong();
			if (players[0].isPlaying()) {
				players[0].setLoaiBai(PokerCard.getTypeOfCardsPoker(
						PokerCard.add2ArrayCard(players[0].cardHand.getArrCardAll(), cardTable.getArrCardAll())));
			}
			// The total is split 2:1 by integer division, e.g. 300 gives 200 to the big blind and
			// 100 to the small blind; 100 gives 66 and 33.
			players[getPlayer(nickbb)].setMoneyChip(2 * moneyInPot / 3);
			players[getPlayer(nicksb)].setMoneyChip((moneyInPot / 3));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onAddCardTbl(Message message) {
		super.onAddCardTbl(message);
		try {
			// The count is the size of the whole board so far, not only the new cards.
			int size = message.reader().readInt();
			int[] card = new int[size];
			for (int i = 0; i < size; i++) {
				card[i] = message.reader().readByte();
			}
			// Bets are flown into the pot when a board of three or more cards arrives.
			if (size >= 3) {
				flyMoney();
			}
			BaseInfo.gI().startchiabaiAudio();
			// A count of 3 is the first street: the whole board is set and each card revealed.
			if (size == 3) {
				cardTable.setArrCard(card, false, false, false);
				for (int i = 0; i < cardTable.getSize(); i++)
					onMoCard(cardTable.getCardbyPos(i), cardTable.getCardbyPos(i).getId());

			} else {
				// Later streets add only ids past the current board size, e.g. with 3 cards shown
				// and a count of 4, only card[3] is added.
				for (int i = cardTable.getSize(); i < size; i++) {
					cardTable.addCard(card[i]);
					onMoCard(cardTable.getCardbyPos(i), cardTable.getCardbyPos(i).getId());
				}

			}

			if (players[0].isPlaying()) {
				players[0].setLoaiBai(
						PokerCard.getTypeOfCardsPoker(PokerCard.add2ArrayCard(players[0].cardHand.getArrCardAll(),
								cardTable.getArrCardAll())));
			}

		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onInfome(Message message) {
		try {
			resetAllCardPlayer();
			isStart = true;
			players[0].setPlaying(true);
			// Reconnect layout: byte hole count and ids, byte board count and ids, boolean, UTF
			// turn nick, int time, then three longs (bet, own chips, pot).
			int sizeCardHand = message.reader().readByte();
			int[] cardHand = new int[sizeCardHand];
			for (int j = 0; j < sizeCardHand; j++)
				cardHand[j] = message.reader().readByte();
			players[0].cardHand.setArrCard(cardHand);
			int size = message.reader().readByte();
			int[] card = new int[size];
			for (int i = 0; i < size; i++) {
				card[i] = message.reader().readByte();
			}
			cardTable.setArrCard(card, false, false, false);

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
			if (turnvName.toLowerCase().equals(BaseInfo.gI().mainInfo.nick.toLowerCase())) {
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

	private void resetAllCardPlayer() {
		for (int i = 0; i < nUsers; i++) {
			// The setTypeCard flag is chosen by matching the local nick, not by seat index.
			if (players[i].getName().equals(BaseInfo.gI().mainInfo.nick)) {
				players[i].cardHand.setTypeCard(0, 50, false);
			} else {
				players[i].cardHand.setTypeCard(0, 50, true);
			}

			// Each seat index has its own hand and chip offsets relative to that seat; indexes
			// above 4 get none.
			switch (i) {
			case 0:
				players[i].cardHand.setPosition(100, -30);
				players[i].chip.setPosition(110, -65);
				break;
			case 1:
				players[i].cardHand.setPosition(-105, -30);
				players[i].chip.setPosition(-95, -60);
				break;
			case 2:
				players[i].cardHand.setPosition(-105, -42);
				players[i].chip.setPosition(100, 0);
				break;
			case 3:
				players[i].cardHand.setPosition(100, -42);
				players[i].chip.setPosition(100, 0);
				break;
			case 4:
				players[i].cardHand.setPosition(100, -30);
				players[i].chip.setPosition(110, -60);
				break;
			}
		}
	}

	@Override
	protected void infoWinPlayer(InfoWinTo infoWin) {
		super.infoWinPlayer(infoWin);

		int poss = getPlayer(infoWin.name);
		players[poss].cardHand.setAllMo(true);
		// k is how many entries come before the last five, e.g. 7 ids give k = 2, so entries 2 to
		// 6 are highlighted.
		int k = infoWin.arrCard.length - 5;

		// With five or fewer ids there is nothing to highlight, and the hand's mo flag is cleared
		// again.
		if (k <= 0) {
			players[poss].cardHand.setAllMo(false);
		} else {
			// Type images exist only for typeCard 0 to 8; the badge is shown only when the seat
			// has a name.
			if (infoWin.typeCard >= 0 && infoWin.typeCard <= 8) {
				TextureRegionDrawable textDraw = new TextureRegionDrawable(
						ResourceManager.shared().typecardRegions[infoWin.typeCard][0]);
				players[poss].sp_typeCard.setDrawable(textDraw);
				players[poss].sp_typeCard.setSize(textDraw.getRegion().getRegionWidth(),
						textDraw.getRegion().getRegionHeight());
				players[poss].sp_typeCard.setPosition(60, -10);
				if (players[poss].getName().length() > 0)
					players[poss].sp_typeCard.setVisible(true);

			}
			cardTable.setAllMo(true);
			cardTable.reAddAllCard();
			// Each of the last five ids found on the board has its mo flag cleared and is
			// selected; ids not on the board are skipped by CheckInArr before getCardbyID is
			// called.
			for (int j = k; j < infoWin.arrCard.length; j++) {
				if (CheckInArr(infoWin.arrCard[j], cardTable.getArrCardAll())) {
					cardTable.getCardbyID(infoWin.arrCard[j]).setMo(false);
					cardTable.getCardbyID(infoWin.arrCard[j]).setChoose(true);
				}
			}

			// The same marking is applied to the winner's hole cards.
			for (int i = k; i < infoWin.arrCard.length; i++) {
				if (CheckInArr(infoWin.arrCard[i], players[poss].cardHand.getArrCardAll())) {
					players[poss].cardHand.getCardbyID(infoWin.arrCard[i]).setMo(false);
					players[poss].cardHand.getCardbyID(infoWin.arrCard[i]).setChoose(true);
				}
			}

		}
	}

	@Override
	public void resetData() {
		super.resetData();
		// Clears board selection, flips and removes the cards, then restores every seat's layout.
		for (int i = 0; i < cardTable.getSize(); i++)
			cardTable.getCardbyPos(i).setChoose(false);
		cardTable.setAllMo(false);
		cardTable.removeAllCard();
		resetAllCardPlayer();
	}

}
