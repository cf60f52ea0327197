package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.player.TLMNPlayer;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.HasMasterStage;
import com.ralvelio.jqkpro.utils.TLMNChooseCard;

/**
 * Client-side stage for a four-seat TLMN table (game 1). Seat 0 is always the local player. The
 * table plays like Xâm without the báo sâm declaration: 13 cards each, and the current trick is
 * shown in two rows, the previous play in tableArrCard1 and the last one in tableArrCard2.
 */
public class TLMNStage extends HasMasterStage {
    /**
     * Set only by the fire button's click and read by onFireCardFail.
     */
    boolean boluot;
    MyButton btn_danhbai, btn_boluot;

    float xbtn_danhbai;
    float ybtn_danhbai;
    float xbtn_boluot;
    float ybtn_boluot;

    public TLMNStage(MainScreen screen) {
        super(screen);

        // The lock button stays hidden until onJoinTableSuccess shows it to the table master. It
        // sits just below the exit button.
        btnkhoa.setVisible(false);
        btnkhoa.toBack();
        btnkhoa.setPosition(btnExit.getX() + 1,
                btnExit.getY() - btnkhoa.getHeight() - 5);

        addActor(btnkhoa);

        btnChat.setPosition(960 - btnChat.getWidth() - 5, 5);
    }

    /**
     * Runs before initPlayer (see the CasinoStage constructor), so it must not touch the seats.
     * A play holds at most 13 cards.
     */
    @Override
    protected void initCardTable() {
        super.initCardTable();
        tableArrCard1 = new ArrayCard(0, 320, false, 13, false, false,
                screen.game);
        // Both rows sit half of a 0.8-scaled card width left of x 480, and 60 apart (255 and 195).
        tableArrCard1.setPosition(
                480 - Card._W() * 0.8f / 2 - 5, 255);
        tableArrCard2 = new ArrayCard(0, 320, false, 13, false, false,
                screen.game);
        // tableArrCard holds only the last played cards, and null means the table is empty.
        tableArrCard = null;
        tableArrCard2.setPosition(
                480 - Card._W() * 0.8f / 2 - 5, 195);
        addActor(tableArrCard1);
        addActor(tableArrCard2);
        // The previous play (row 1) is dimmed, and the last one (row 2) is not.
        tableArrCard1.setAllMo(true);
        tableArrCard2.setAllMo(false);
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        // nUsers must be set before initPos, initGhe and the players array, which all depend on
        // it.
        nUsers = 4;
        initPos();
        initGhe();
        table.setY(table.getY() + 20);
        players = new TLMNPlayer[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new TLMNPlayer(i, this);
            addActor(players[i]);
        }
    }

    @Override
    public void initPos() {
        // Side seats are pushed outward by BaseInfo.screenX so they stay at the screen edges.
        positionPlayer[0] = new Vector2(58 - BaseInfo.screenX, 109);
        positionPlayer[1] = new Vector2(850 + BaseInfo.screenX, 300);
        positionPlayer[2] = new Vector2(465 + BaseInfo.screenX, 450);
        positionPlayer[3] = new Vector2(75 - BaseInfo.screenX, 300);
    }

    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        btn_danhbai.setVisible(false);
        btn_boluot.setVisible(false);
        tableArrCard1.removeAllCard();
        tableArrCard2.removeAllCard();
        tableArrCard = null;
        // Only the local hand is real; the opponents get 13 hidden cards each.
        players[0].setCardHand(cardHand, true, false, false);
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying())
                addCardHandOtherPlayer(13, i);
        }

        // Once the game starts, the master no longer sees the start button.
        if (players[0].isMaster()) {
            btn_batdau.setVisible(false);
        }
    }

    @Override
    public void addButton() {
        super.addButton();

        btn_danhbai = new MyButton("Đánh bài", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
                ResourceManager.shared().fonttahoma22, Color.WHITE) {

            @Override
            public void precessClicked() {
                // Null means no card is selected.
                int card[] = players[0].cardHand.getArrCardChoose();
                if (card == null) {
                    screen.toast.showToast("Chưa chọn bài!");
                } else {
                    SendData.onFireCardTL(card);
                    // Remembers whether skipping was allowed, so onFireCardFail can restore it.
                    boluot = btn_boluot.isVisible();
                    // Both buttons are hidden at once, so another tap cannot send a second action
                    // while the server answers.
                    btn_danhbai.setVisible(false);
                    btn_boluot.setVisible(false);
                }
            }
        };
        btn_danhbai.setVisible(false);
        addActor(btn_danhbai);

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
        boluot = false;
        addActor(btn_boluot);

        btn_sansang = new MyButton("Sẵn sàng", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
                ResourceManager.shared().fonttahoma22, Color.WHITE) {
            @Override
            public void precessClicked() {
                btn_sansang.setVisible(false);
                SendData.onReady(1);
            }
        };
        btn_sansang.setVisible(false);
        addActor(btn_sansang);

        // Fire shares the start button's spot, and skip sits at x 270 on the same line.
        btn_batdau.setPosition(960 - btn_batdau.getWidth() - 170, 10);
        btn_danhbai.setPosition(btn_batdau.getX(), btn_batdau.getY());
        btn_boluot.setPosition(270, btn_batdau.getY());
        // Saved so setTurn can move the buttons back to these spots.
        xbtn_danhbai = btn_danhbai.getX();
        ybtn_danhbai = btn_danhbai.getY();
        xbtn_boluot = btn_boluot.getX();
        ybtn_boluot = btn_boluot.getY();

        btn_sansang.setPosition(btn_batdau.getX(), 5);
    }

    @Override
    public void setTurn(String nick, Message message) {
        super.setTurn(nick, message);
        try {
            // Nicks are compared ignoring case. A null nick throws here and is caught below, so
            // the buttons stay as they were.
            if (nick.toLowerCase().equals(
                    BaseInfo.gI().mainInfo.nick.toLowerCase())) {
                btn_danhbai.setVisible(true);
                btn_danhbai.setPosition(xbtn_danhbai, ybtn_danhbai);
                // Skipping is offered only when there are cards on the table to beat. A null or
                // empty table means this player leads.
                if (tableArrCard != null && tableArrCard.length > 0) {
                    btn_boluot.setPosition(xbtn_boluot, ybtn_boluot);
                    btn_boluot.setVisible(true);
                } else {
                    btn_boluot.setVisible(false);
                }
            } else {
                btn_danhbai.setVisible(false);
                btn_boluot.setVisible(false);
            }

            // This must be stored before the check below, which compares it with nickFire.
            turnName = nick;
            // The turn has come back to whoever made the last play, so every other player passed:
            // the trick is over and the next play starts a fresh one.
            if (turnName.equals(nickFire)) {
                // This runs after the buttons were set above, so it hides skip again: a player
                // whose own play came back around leads and may not pass.
                clearTrick();
                btn_danhbai.setPosition(xbtn_danhbai, ybtn_danhbai);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties both table rows and undims every hand; no skip is offered on a fresh trick.
     */
    private void clearTrick() {
        finishTurn = true;
        tableArrCard1.setArrCard(new int[0], false, false, false);
        tableArrCard2.setArrCard(new int[0], false, false, false);
        tableArrCard = null;
        btn_boluot.setVisible(false);
        for (int i = 0; i < players.length; i++) {
            players[i].cardHand.setAllMo(false);
        }
    }

    @Override
    public void onStartForView(String[] playingName, Message msg) {
        super.onStartForView(playingName, msg);
        tableArrCard1.removeAllCard();
        tableArrCard2.removeAllCard();
        tableArrCard = null;
        // Seat 0 is skipped, as in startTableOk.
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying())
                addCardHandOtherPlayer(13, i);
        }
    }

    /**
     * Same steps as the base onFireCard, but the cards travel with the hand's TLMN animation.
     */
    @Override
    public void onFireCard(String nick, String turnName, int[] card) {
        // nickFire is set first so the setTurn call at the end can tell whether the trick is over.
        nickFire = nick;
        finishTurn = false;
        int pos = getPlayer(nick);
        players[pos].cardHand.onfireCardTLMN(card);
        players[pos].setTurn(false, 0);
        // Other seats hold hidden cards, so their count comes from the label minus the cards
        // played.
        if (pos != 0) {
            // For example, a label of 13 and a play of 3 cards leaves 10. A count below zero is
            // held at 0, and a label that is not a number throws NumberFormatException.
            int sobai = Integer.parseInt(players[pos].lbl_SoBai.getText().toString()) - card.length;
            if (sobai < 0) {
                sobai = 0;
            }
            players[pos].setSobai(sobai);
        }
        // A selection that is not what was just played is dropped.
        if (players[0].cardHand.getArrCardChoose() != null
                && !TLMNChooseCard.compareCard(
                        players[0].cardHand.getArrCardChoose(), card)) {
            players[0].cardHand.reAddAllCard();
        }
        // When turnName is the player who just played, this clears the table at once.
        setTurn(turnName, null);
    }

    @Override
    public void resetData() {
        super.resetData();
        tableArrCard1.removeAllCard();
        tableArrCard2.removeAllCard();
        tableArrCard = null;
        btn_danhbai.setVisible(false);
        btn_boluot.setVisible(false);
    }

    @Override
    public void onNickSkip(String nick, String turnname) {
        super.onNickSkip(nick, turnname);
        setTurn(turnname, null);
    }

    @Override
    public void onFinishGame(Message message) {
        super.onFinishGame(message);
        btn_danhbai.setVisible(false);
        btn_boluot.setVisible(false);
    }

    /**
     * Rejoin: after the header come, per playing seat, the nick and its card count.
     */
    @Override
    public void InfoCardPlayerInTbl(Message message, String turnName, int time,
            byte numP) {
        super.InfoCardPlayerInTbl(message, turnName, time, numP);
        try {
            for (int i = 0; i < numP; i++) {
                int pos = getPlayer(message.reader().readUTF());
                players[pos].setPlaying(true);
                // A negative byte count throws NegativeArraySizeException, which is caught below.
                byte numCard = message.reader().readByte();
                // 52 is the card back: one hidden card per card held.
                int temp[] = new int[numCard];
                for (int j = 0; j < temp.length; j++) {
                    temp[j] = 52;
                }
                players[pos].cardHand.setArrCard(temp, false, true, false);
                players[pos].lbl_SoBai.setVisible(true);
                players[pos].bkg_sobai.setVisible(true);
                players[pos].setSobai(numCard);
            }
            setTurn(turnName, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFireCardFail() {
        super.onFireCardFail();
        // Puts the skip button back exactly as it was before the play was sent.
        btn_boluot.setVisible(boluot);
        btn_danhbai.setVisible(true);
    }

    /**
     * Rejoin of the local player: hand, cards on the table, turn, turn time, then the nick of the
     * last player who played (compared in setTurn to tell whether the trick is over).
     */
    @Override
    public void onInfome(Message message) {
        try {
            // A rejoined player takes part in the game rather than watching it.
            BaseInfo.gI().isView = false;
            BaseInfo.gI().timerTurnTable = 20;
            isStart = true;
            players[0].setPlaying(true);
            disableAllBtnTable();
            // Each read takes the next field of the message, so the reads must stay in the order
            // the message is laid out.
            int sizeCardHand = message.reader().readByte();
            int cardHand[] = new int[sizeCardHand];
            int i;
            for (i = 0; i < sizeCardHand; i++)
                cardHand[i] = message.reader().readByte();
            players[0].setCardHand(cardHand, false, false, false);
            int sizeCardFire = message.reader().readByte();
            // Only row 2 is filled; this message does not carry the previous play.
            if (sizeCardFire > 0) {
                int cardFire[] = new int[sizeCardFire];
                for (i = 0; i < sizeCardFire; i++)
                    cardFire[i] = message.reader().readByte();
                tableArrCard = cardFire;
                tableArrCard2.setArrCard(cardFire);
            }
            String turnName = message.reader().readUTF();
            int turnTime = message.reader().readInt();
            // nickFire is read before setTurn so that call can compare against it.
            nickFire = message.reader().readUTF();
            setTurn(turnName, turnTime);
            // The buttons are chosen again here, after setTurn(String, int).
            if (turnName.toLowerCase().equals(
                    BaseInfo.gI().mainInfo.nick.toLowerCase())) {
                btn_danhbai.setVisible(true);
                btn_boluot.setVisible(tableArrCard != null && tableArrCard.length > 0);
            } else {
                btn_danhbai.setVisible(false);
                btn_boluot.setVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinishTurn() {
        super.onFinishTurn();
        clearTrick();
    }

    @Override
    public void onJoinTableSuccess(String master) {
        super.onJoinTableSuccess(master);
        // Compared case-sensitively, unlike in setTurn.
        if (BaseInfo.gI().mainInfo.nick.equals(master)) {
            btn_batdau.setVisible(true);
            btn_sansang.setVisible(false);
            btnkhoa.setVisible(true);
        } else {
            btnkhoa.setVisible(false);
            // Watchers are not offered the ready button.
            btn_sansang.setVisible(!BaseInfo.gI().isView);
            btn_batdau.setVisible(false);
        }
        // Resets a "Xin chờ..." label left over from the join message.
        btn_sansang.setText("Sẵn sàng");
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        btn_sansang.setVisible(false);
        btn_danhbai.setVisible(false);
        btn_boluot.setVisible(false);
    }

    @Override
    public void onJoinTableSuccess(Message message) {
        // State from a previous table is cleared before the base class applies the new table.
        resetData();
        super.onJoinTableSuccess(message);
        // While isPlaying is set, the button reads "Xin chờ..." instead of "Sẵn sàng".
        btn_sansang.setText(isPlaying ? "Xin chờ..." : "Sẵn sàng");
        btn_boluot.setVisible(false);
        btn_danhbai.setVisible(false);
    }

    @Override
    public void onJoinTablePlaySuccess(Message message) {
        super.onJoinTablePlaySuccess(message);
        // The label changes only when seat 0 is the local player.
        if (players[0].getName().equals(BaseInfo.gI().mainInfo.nick)) {
            btn_sansang.setText(isPlaying ? "Xin chờ..." : "Sẵn sàng");
        }
        btn_boluot.setVisible(false);
        btn_danhbai.setVisible(false);
    }

    @Override
    public void setMaster(String nick) {
        super.setMaster(nick);
        // A master message can arrive before the seats exist. Start and ready buttons change only
        // between games, and only for a seated master.
        if (players == null || isStart || !players[getPlayer(nick)].getName().equals(nick))
            return;
        if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
            btn_batdau.setVisible(true);
            btn_sansang.setVisible(false);
        } else {
            btn_batdau.setVisible(false);
            // A player who is already ready keeps the ready button hidden, and a watcher never
            // gets it.
            if (players[0].isReady())
                btn_sansang.setVisible(false);
            else if (!BaseInfo.gI().isView)
                btn_sansang.setVisible(true);
        }
    }

}
