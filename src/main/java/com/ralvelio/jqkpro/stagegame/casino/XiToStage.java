package com.ralvelio.jqkpro.stagegame.casino;

import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.InfoWinTo;
import com.ralvelio.jqkpro.object.MoneyInPot;
import com.ralvelio.jqkpro.player.XitoPlayer;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoToStage;

/**
 * Five-seat Xì tố table (game 2). Each player is dealt two cards and picks one of them to show
 * (the flip phase, S→-95/-94); the other stays hidden. Each later street deals one open card to
 * every player (S→5), with a betting round after each deal as in Liêng.
 */
public class XiToStage extends CasinoToStage {
    /**
     * True while the local player may still pick the card to show; XitoInput sends the pick.
     */
    public boolean isFlip;

    public XiToStage(MainScreen screen) {
        super(screen);
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        // nUsers and moneyInPot must be set here: the base constructor sizes moneyFly2 and
        // CasinoToStage.addButton fills the pots right after this hook.
        nUsers = 5;
        moneyInPot = new MoneyInPot[nUsers];
        initPos();
        initGhe();
        table.setY(table.getY() + 20);
        players = new XitoPlayer[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new XitoPlayer(i, this);
            addActor(players[i]);
        }
    }

    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        // A new deal closes any flip phase left over from the previous game.
        isFlip = false;
        players[0].setCardHand(cardHand, true, false, false);
        // The opponents' two cards are dealt face down.
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setCardHand(new int[] { 52, 52 }, true, false, false);
            }
        }
    }

    @Override
    public void onStartForView(String[] playingName, Message msg) {
        super.onStartForView(playingName, msg);
        // Seat 0 is included here, so while watching, no playing seat shows real cards.
        for (int i = 0; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setCardHand(new int[] { 52, 52 }, true, false, false);
            }
        }
    }

    /**
     * The flip phase: a countdown of time seconds, during which the local player taps the card
     * to show.
     */
    @Override
    public void startFlip(byte time, long timeReceiveTurnChonBai) {
        // Watchers and seated non-players only see the countdown and are never offered a pick.
        isFlip = players[0].isPlaying() && !BaseInfo.gI().isView;
        groupTimer.setRun(time);
        if (isFlip) {
            screen.toast.showToast("Chọn lá bài để lật!");
        }
    }

    /**
     * The server's answer to the local pick (sent to the picker only): card is the id of the card
     * now shown. The cards left hidden are dimmed, since only their owner sees them.
     */
    @Override
    public void onCardFlip(byte card) {
        isFlip = false;
        int[] hand = players[0].cardHand.getArrCardAll();
        for (int i = 0; i < hand.length; i++) {
            // Cards are compared by id, so if card is not in the hand, every card is dimmed.
            if (hand[i] != card) {
                players[0].cardHand.setCardMoByID(hand[i], true);
            }
        }
    }

    /**
     * One open card for nick on the current street. The first card of a street closes the
     * previous betting round, so the round's chips go to the pot first.
     */
    @Override
    public void onGetCardNocSuccess(String nick, int card) {
        // A maximum above zero means chips were bet this round; with none, nothing flies to the
        // pot.
        if (getMaxChips() > 0) {
            flyMoney();
        }
        players[getPlayer(nick)].addToCardHand(card, false);
    }

    /**
     * The turn message carries, after the nick, the amount the player on turn has to call.
     */
    @Override
    public void setTurn(String nick, Message message) {
        super.setTurn(nick, message);
        try {
            if (isStart) {
                // The amount is read only while a game runs; otherwise the message body is left
                // unread here.
                long moneyCuoc = message.reader().readLong();
                if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
                    // Nothing left to bet with: follow automatically.
                    if (players[0].getFolowMoney() == 0) {
                        SendData.onAccepFollow();
                    } else {
                        baseSetturn(moneyCuoc);
                    }
                } else {
                    // Off turn, the buttons show but stay disabled, with the amount to call
                    // displayed.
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

    /**
     * Rejoin (S→-100): per playing seat the nick, a shown flag (0 greys the hand, as in Liêng),
     * the round's chips, then its cards (52 for a hidden one).
     */
    @Override
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
        super.InfoCardPlayerInTbl(message, turnName, time, numP);
        try {
            for (int i = 0; i < numP; i++) {
                int pos = getPlayer(message.reader().readUTF());
                // For every seat, these fields must be read in this order before the next nick.
                byte isSkip = message.reader().readByte();
                long chips = message.reader().readLong();
                byte size = message.reader().readByte();
                int[] card = new int[size];
                for (int j = 0; j < size; j++) {
                    card[j] = message.reader().readByte();
                }
                players[pos].setMoneyChip(chips);
                players[pos].setPlaying(true);
                players[pos].cardHand.setArrCard(card, false, false, false);
                if (isSkip == 0) {
                    players[pos].cardHand.setAllMo(true);
                }
            }
            setTurn(turnName, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejoin of the local player (S→-88), as in Liêng: hand, folded flag, turn, time, amount to
     * call, own chips of the round, pot (unused).
     */
    @Override
    public void onInfome(Message message) {
        try {
            isStart = true;
            players[0].setPlaying(true);
            int sizeCardHand = message.reader().readByte();
            int[] cardHand = new int[sizeCardHand];
            for (int j = 0; j < sizeCardHand; j++)
                cardHand[j] = message.reader().readByte();
            players[0].cardHand.setArrCard(cardHand);

            // True greys the local hand.
            boolean upBai = message.reader().readBoolean();
            if (upBai) {
                players[0].cardHand.setAllMo(true);
            }
            String turnvName = message.reader().readUTF();
            int turnvTime = message.reader().readInt();

            long money = message.reader().readLong();
            long moneyC = message.reader().readLong();
            // The pot is read and dropped so the following reads stay in step.
            message.reader().readLong();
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
            e.printStackTrace();
        }
    }

    /**
     * Besides the payout, the winner's whole hand is turned face up with its hand type.
     */
    @Override
    protected void infoWinPlayer(InfoWinTo infoWin) {
        super.infoWinPlayer(infoWin);
        int poss = getPlayer(infoWin.name);
        // An empty card list keeps the cards already shown. The hand type is set either way.
        if (infoWin.arrCard.length > 0) {
            // Copied element by element into an int array for setArrCard.
            int[] cards = new int[infoWin.arrCard.length];
            for (int i = 0; i < cards.length; i++) {
                cards[i] = infoWin.arrCard[i];
            }
            players[poss].cardHand.setArrCard(cards, false, false, false);
        }
        players[poss].setLoaiBai(infoWin.typeCard);
    }

    @Override
    public void resetData() {
        super.resetData();
        isFlip = false;
    }
}
