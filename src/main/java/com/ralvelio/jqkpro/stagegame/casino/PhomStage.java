/*
 * Runs the client side of a four-seat card table on a libGDX stage. It builds the seats, four
 * discard rows (cardDrop) and a counted pile shown by cardNoc, then turns server callbacks into
 * changes on them. Button clicks call SendData, and callbacks such as onFireCard,
 * onGetCardNocSuccess, onEatCardSuccess and onDropPhomSuccess move cards between hands, rows and
 * melds. setTurn then picks which action buttons seat 0, the local player, sees through
 * showButton. Shared state includes preCard (the last fired card, checked by setTurn and
 * onInfome), totalCardNoc, and each player's isUserXepbai flag, which events that change the hand
 * clear so the next sort recomputes arrangements.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.PlayerInfo;
import com.ralvelio.jqkpro.player.PhomPlayer;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.HasMasterStage;
import com.ralvelio.jqkpro.utils.RTL;

import java.io.IOException;
import java.util.Vector;

public class PhomStage extends HasMasterStage {

    /**
     * Indexed by seat, the same index used for players, so a seat's fired cards land in
     * cardDrop[pos]; created in initCardTable, which must run before any game callback touches
     * these rows.
     */
    public ArrayCard[] cardDrop; // duoi - 0; phai - 1; tren - 2; trai - 3
    /**
     * Shown with card id 52, the same id this class gives to every card in other seats' hands;
     * setSoBaiNoc hides it whenever the count is zero or less.
     */
    public Card cardNoc;
    public Group groupCardNoc;

    private Label lbl_cardNoc;
    /**
     * Count of cards left in the pile; startTableOk sets it to playing seats times 4 minus 1, and
     * onGetCardNocSuccess lowers it by one per draw.
     */
    public int totalCardNoc = 0;
    private Image bkg_Numcardnoc;
    private MyButton btn_bocbai, btn_an, btn_ha_phom, btn_danhbai, btn_xepbai, btn_doiluat;
    private MyButton btnDatCuoc;

    /**
     * The lock button is hidden and pushed behind other actors until a host is known; the chat
     * button is placed 5 units in from x = 960 at the bottom edge.
     */
    public PhomStage(MainScreen m) {
        super(m);
        btnkhoa.setVisible(false);
        addActor(btnkhoa);
        btnkhoa.toBack();
        btnChat.setPosition(960 - btnChat.getWidth() - 5, 5);
    }

    @Override
    protected void initPlayer() {
        // nUsers and positionPlayer must be set before the loop below reads them, which is why
        // initPos is called before any PhomPlayer is created.
        super.initPlayer();
        nUsers = 4;
        players = new PhomPlayer[nUsers];
        initPos();
        for (int i = 0; i < nUsers; i++) {
            players[i] = new PhomPlayer(i, this);
            players[i].setPosition(positionPlayer[i].x, positionPlayer[i].y);
            addActor(players[i]);
        }
    }

    @Override
    public void initPos() {
        // Seats 0 and 3 share an x offset by BaseInfo.screenX, while seats 1 and 2 use fixed
        // coordinates.
        positionPlayer[0] = new Vector2(58 - BaseInfo.screenX, 110);
        positionPlayer[1] = new Vector2(850, 320);
        positionPlayer[2] = new Vector2(465, 435);
        positionPlayer[3] = new Vector2(58 - BaseInfo.screenX, 320);
    }

    @Override
    public void addButton() {
        // Creates every table action button hidden; later calls such as setTurn, setMaster and
        // onJoinTableSuccess decide which ones appear.
        super.addButton();
        btn_xepbai = new MyButton("Xếp bài", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"), Color.WHITE) {
            @Override
            public void precessClicked() {
                processXepBai();

            }
        };
        btn_xepbai.setVisible(false);

        // After a draw request, only the arrange and fire buttons stay visible, and preCard is set
        // to 52 so later turn checks no longer treat the last fired card as one the player could
        // take.
        btn_bocbai = new MyButton("Bốc bài", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"), Color.WHITE) {
            @Override
            public void precessClicked() {

                SendData.onGetCardNoc();
                showButton(true, false, false, false, true);
                PhomStage.this.preCard = 52;

            }
        };
        btn_bocbai.setVisible(false);

        // Sends a take request, hides both the draw and take buttons, then leaves only the arrange
        // and fire buttons.
        btn_an = new MyButton("Ăn bài", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"), Color.WHITE) {
            @Override
            public void precessClicked() {
                SendData.onGetCardFromPlayer();
                btn_bocbai.setVisible(false);
                btn_an.setVisible(false);
                showButton(true, false, false, false, true);
            }
        };
        btn_an.setVisible(false);

        btn_ha_phom = new MyButton("Hạ bài", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"), Color.WHITE) {

            @Override
            public void precessClicked() {
                // With selected cards, the client checks the melds itself in nguoiDungHaPhom; with
                // no selection, guiServerHaPhom sends a null meld set and leaves the server to
                // decide.
                int[] arr = players[0].cardHand.getArrCardChoose();
                if (arr!=null) {
                    nguoiDungHaPhom(arr);
                }else{
                    guiServerHaPhom(arr);
                }
            }
        };
        btn_ha_phom.setVisible(false);

        btn_danhbai = new MyButton("Đánh bài", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"), Color.WHITE) {
            @Override
            public void precessClicked() {
                // Only the first selected card is sent; an empty or null selection shows a toast
                // and sends nothing.
                if (players[0].cardHand.getArrCardChoose()!=null) {
                    if (players[0].cardHand.getArrCardChoose().length>0) {
                        int cardDrop = players[0].cardHand.getArrCardChoose()[0];
                        SendData.onFireCard(cardDrop);
                    }else {
                        screen.toast.showToast("Bạn chưa chọn bài");
                    }    
                }else {
                    screen.toast.showToast("Bạn chưa chọn bài");
                }
                            
            }
        };
        btn_danhbai.setVisible(false);

        {
            btn_doiluat = new MyButton("Đổi luật", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"), Color.WHITE) {
                @Override
                public void precessClicked() {
                    SendData.onChangeRuleTbl();
                }
            };
            btn_doiluat.setVisible(false);

            btn_sansang = new MyButton("Sẵn sàng", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"), Color.WHITE) {
                @Override
                public void precessClicked() {
                    SendData.onReady(1);
                }
            };
            btn_sansang.setVisible(false);
        }

        btnDatCuoc = new MyButton("Đặt cược",
                ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"), Color.WHITE) {
            @Override
            public void precessClicked() {
                screen.dialogDatCuoc.onShow();
            }
        };

        btnDatCuoc.setVisible(false);

        // All turn buttons share the start button's spot at the bottom right (120 units in from x
        // = 960), so showButton must keep only one of them visible there at a time; the arrange
        // and bet buttons sit 50 units right of x = 480, and the take and rule buttons sit at x =
        // 220.
        btn_batdau.setPosition(960 - btn_batdau.getWidth() - 120, 5);
        btn_sansang.setPosition(btn_batdau.getX(), btn_batdau.getY());
        btn_danhbai.setPosition(btn_batdau.getX(), btn_batdau.getY());
        btn_bocbai.setPosition(btn_danhbai.getX(), btn_danhbai.getY());
        btn_xepbai.setPosition(480 - btn_xepbai.getWidth() / 2 + 50, btn_danhbai.getY());
        btn_an.setPosition(220, btn_danhbai.getY());
        btn_ha_phom.setPosition(btn_danhbai.getX(), btn_danhbai.getY());

        btnDatCuoc.setPosition(btn_xepbai.getX(), btn_xepbai.getY());
        btn_doiluat.setPosition(btn_an.getX(), btn_an.getY());

        addActor(btn_xepbai);
        addActor(btn_bocbai);
        addActor(btn_an);
        addActor(btn_ha_phom);
        addActor(btn_danhbai);
        addActor(btn_doiluat);
        addActor(btnDatCuoc);
        addActor(btn_sansang);
        addActor(luatChoi);

    }

    /**
     * The local player's eaten cards are copied into eatArr, which stays null when there are none,
     * and RTL.checkPhom tests the selected cards against them. A null result still sends a null
     * meld set but keeps the button visible; otherwise the melds are sent and the button is
     * hidden.
     */
    private void nguoiDungHaPhom(int[] arr) {
        int size = ((PhomPlayer) players[0]).getEatCard().length;
        int eatArr[] = null;
        if (size > 0) {
            eatArr = new int[((PhomPlayer) players[0]).getEatCard().length];
        }
        for (int i = 0; i < size; i++) {
            eatArr[i] = ((PhomPlayer) players[0]).getEatCard()[i];
        }
        int[][] phom = RTL.checkPhom(arr, eatArr);
        if (phom == null) {
            SendData.onHaPhom((int[][]) null);
        } else {
            SendData.onHaPhom(phom);
            btn_ha_phom.setVisible(false);
        }
    }

    /**
     * Hides the button first so the same empty request is not sent twice, then sends a null meld
     * set.
     */
    private void guiServerHaPhom(int[] arr) {
        btn_ha_phom.setVisible(false);
        SendData.onHaPhom((int[][]) null);
    }

    /**
     * Does nothing for a spectator (BaseInfo.isView). Otherwise all five buttons are first made
     * visible, then each flag decides. When danhbai and bocbai are both true, draw wins and fire
     * is hidden; for example, a 9-card hand on the local turn gives both flags from setTurn, so
     * only draw shows.
     */
    protected void showButton(boolean xepbai, boolean bocbai, boolean anbai, boolean habai, boolean danhbai) {
        if (!BaseInfo.gI().isView) {
            btn_xepbai.setVisible(true);
            btn_bocbai.setVisible(true);
            btn_an.setVisible(true);
            btn_ha_phom.setVisible(true);
            btn_danhbai.setVisible(true);
            if (danhbai) {
                btn_danhbai.setVisible(true);
                if (bocbai) {
                    btn_bocbai.setVisible(true);
                    btn_danhbai.setVisible(false);
                } else {
                    btn_bocbai.setVisible(false);
                    btn_danhbai.setVisible(true);
                }
            } else {
                btn_danhbai.setVisible(false);
                if (bocbai) {
                    btn_bocbai.setVisible(true);
                } else {
                    btn_bocbai.setVisible(false);
                }
            }

            if (xepbai) {
                btn_xepbai.setVisible(true);
            } else {
                btn_xepbai.setVisible(false);
            }
            if (anbai) {
                btn_an.setVisible(true);
            } else {
                btn_an.setVisible(false);
            }
            if (habai) {
                btn_ha_phom.setVisible(true);
            } else {
                btn_ha_phom.setVisible(false);
            }
        }

    }

    /**
     * Cycles through the arrangements stored in cardhand_xepbai. sortCards leaves the index at the
     * last entry, so the increment below wraps it to 0: with 3 arrangements, a fresh sort shows
     * index 0, and later presses show 1, 2, 0 and so on until the hand changes and isUserXepbai is
     * cleared.
     */
    private void processXepBai() {
        if (!players[0].isUserXepbai) {
            sortCards(players[0].cardHand.getArrCardAll());
        }

        if (players[0].cardhand_xepbai != null) {
            if (players[0].id_xepbai < players[0].cardhand_xepbai.length - 1) {
                players[0].id_xepbai++;
            } else {
                players[0].id_xepbai = 0;
            }
            ((PhomPlayer) players[0]).processXepBai(players[0].cardhand_xepbai[players[0].id_xepbai]); // hàm xếp ở PhomPlayer
            players[0].isUserXepbai = true;
        }

    }

    /**
     * Builds the arrangement list from the whole hand plus the eaten cards, through
     * RTL.getPhom3Minh and RTL.sortPhom1; it sets isUserXepbai so the same list is reused until an
     * event changes the hand.
     */
    private void sortCards(int[] cardhand) {
        players[0].cardhand_xepbai = RTL.sortPhom1(cardhand,
                RTL.getPhom3Minh(cardhand, players[0].getEatCard()), players[0].getEatCard());
        players[0].id_xepbai = players[0].cardhand_xepbai.length - 1;
        players[0].isUserXepbai = true;
    }

    @Override
    public void onJoinTablePlaySuccess(Message message) {
        // The ready-button text change is posted with Gdx.app.postRunnable so it runs on the
        // libGDX render thread; a table already in play shows the waiting text instead of the
        // ready text.
        super.onJoinTablePlaySuccess(message);
        BaseInfo.gI().startVaobanAudio();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (isPlaying) {
                    btn_sansang.setText("Xin chờ...");
                } else {
                    btn_sansang.setText("Sẵn sàng");
                }
            }
        });
    }

    @Override
    public void onJoinTableSuccess(String master) {
        // Compares the host nick with the local nick: the host gets the start, lock, rule and bet
        // buttons, while others get the ready button unless they are spectating.
        super.onJoinTableSuccess(master);
        if (BaseInfo.gI().mainInfo.nick.equals(master)) {
            btn_batdau.setVisible(true);
            btn_sansang.setVisible(false);
            btnkhoa.setVisible(true);
            btn_doiluat.setVisible(true);
            btnDatCuoc.setVisible(true);
        } else {
            btnkhoa.setVisible(false);
            if (BaseInfo.gI().isView == false) {
                btn_sansang.setVisible(true);
            } else {
                btn_sansang.setVisible(false);
            }
            btnDatCuoc.setVisible(false);
            btn_batdau.setVisible(false);
            btn_doiluat.setVisible(false);
        }
        btn_sansang.setText("Sẵn sàng");


    }

    @Override
    public void setMaster(String nick) {
        masterID = nick;
        if (players != null) {
            for (int i = 0; i < nUsers; i++) {
                if (players[i] != null) {
                    if (players[i].getName().equals(nick)) {
                        players[i].setMaster(true);
                        if (players[i].getName().equals(BaseInfo.gI().mainInfo.nick)) {
                            btnkhoa.setVisible(true);
                        } else {
                            btnkhoa.setVisible(false);
                        }
                        players[i].setReady(false);

                        // Before a game starts, the host sees start, bet and rule buttons. A
                        // non-host sees the ready button only if not yet ready and not spectating.
                        if (isStart == false) {
                            if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
                                btn_batdau.setVisible(true);
                                btnDatCuoc.setVisible(true);
                                btn_sansang.setVisible(false);
                                btn_doiluat.setVisible(true);
                            } else { // ko phai master
                                btn_batdau.setVisible(false);
                                btnDatCuoc.setVisible(false);
                                if (players[0].isReady()) {
                                    btn_sansang.setVisible(false);
                                } else {
                                    if (BaseInfo.gI().isView == false) {
                                        btn_sansang.setVisible(true);
                                    }
                                    btn_doiluat.setVisible(false);
                                }
                            }
                        } else { // trò chơi đã bắt đầu
                            // During a game, only the rule button is hidden, and only when the
                            // local player is the new host.
                            if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
                                btn_doiluat.setVisible(false);
                            }
                        }

                    } else {
                        players[i].setMaster(false);
                    }

                }
            }
        }
    }

    @Override
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        // Clears every seat's melds, winning-card slots and discard rows left from the last round
        // before the new hand is dealt.
        super.startTableOk(cardHand, msg, nickPlay);
        btn_doiluat.setVisible(false);
        this.isHaphom = false;
        if (players[0].isMaster()) {
            btn_batdau.setVisible(false);
            btnDatCuoc.setVisible(false);
        }

        try {
            for (int i = 0; i < players.length; i++) {
                players[i].cardPhom[0].removeAllCard();
                players[i].cardPhom[1].removeAllCard();
                players[i].cardPhom[2].removeAllCard();
                players[i].card_win[0] = -1;
                players[i].card_win[1] = -1;
                players[i].card_win[2] = -1;
                players[i].allCardPhom = null;
                players[i].isUserXepbai = false;

            }
            players[0].cardhand_xepbai = null;
            for (int i = 0; i < 4; i++) {
                cardDrop[i].removeAllCard();
            }
            BaseInfo.gI().isHaPhom = false;
            players[0].setPosition(positionPlayer[0].x, positionPlayer[0].y);

            // The dealt hand is sorted using the melds RTL.getPhom3 finds with card_win, which was
            // just reset to -1 above.
            players[0].setCardHand(RTL.sortPhom(cardHand, RTL.getPhom3(cardHand, players[0].card_win)), true, false, false);
            players[0].isUserXepbai = false;

            // set số bài nọc
            totalCardNoc = getTotalPlayerPlaying() * 4 - 1;
            setSoBaiNoc(totalCardNoc);

            // Seats 1 to 3 that are playing get 9 cards each through addCardHandOtherPlayer; seat
            // 0 already holds its real hand.
            for (int i = 1; i < players.length; i++) {
                if (players[i].isPlaying()) {
                    addCardHandOtherPlayer(9, i);
                }
            }

        } catch (Exception e) {
            // Any exception here only prints a stack trace, so a failure partway leaves the table
            // partly reset.
            e.printStackTrace();
        }

    }

    @Override
    public void resetData() {
        // Empties the pile display, every seat's melds and discard row, marks all seats not
        // playing, returns seats to their base positions and hides every table button.
        super.resetData();
        setSoBaiNoc(0);

        try {
            for (int i = 0; i < players.length; i++) {
                players[i].cardPhom[0].removeAllCard();
                players[i].cardPhom[1].removeAllCard();
                players[i].cardPhom[2].removeAllCard();
                players[i].card_win[0] = -1;
                players[i].card_win[1] = -1;
                players[i].card_win[2] = -1;
                players[i].allCardPhom = null;
                players[i].setPlaying(false);
            }

            for (int i = 0; i < 4; i++) {
                cardDrop[i].removeAllCard();
            }
            for (int i = 0; i < nUsers; i++) {
                players[i].setPosition(positionPlayer[i].x, positionPlayer[i].y);
            }
            BaseInfo.gI().isHaPhom = false;
            disableAllBtnTable();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        btn_an.setVisible(false);
        btn_batdau.setVisible(false);
        btn_doiluat.setVisible(false);
        btn_bocbai.setVisible(false);
        btn_danhbai.setVisible(false);
        btn_ha_phom.setVisible(false);
        btn_sansang.setVisible(false);
        btn_xepbai.setVisible(false);
        btnDatCuoc.setVisible(false);
    }

    /**
     * Counts seats whose isPlaying is true; every entry in players must be non-null, since a null
     * seat would throw.
     */
    public int getTotalPlayerPlaying() {
        int total = 0;
        for (int i = 0; i < nUsers; i++) {
            if (players[i].isPlaying()) {
                total++;
            }
        }
        return total;
    }

    /**
     * The field is set at once, so totalCardNoc reads the new count straight away, but the actors
     * only change later on the render thread. A count of zero or less hides the pile, its badge
     * and its text.
     */
    void setSoBaiNoc(final int sobai) {
        this.totalCardNoc = sobai;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (sobai <= 0) {
                    cardNoc.setVisible(false);
                    bkg_Numcardnoc.setVisible(false);
                    lbl_cardNoc.setText("");
                } else {
                    cardNoc.setVisible(true);
                    bkg_Numcardnoc.setVisible(true);
                    lbl_cardNoc.setText("" + sobai);
                }
            }
        });
    }

    @Override
    public void setTurn(String nick, Message message) {
        // Flags start with only arrange allowed. If the game has not started, the method returns
        // before any button changes.
        super.setTurn(nick, message);
        boolean xepbai = true;
        boolean bocbai = false;
        boolean anbai = false;
        boolean habai = false;
        boolean danhbai = false;
        if (!isStart) {
            return;
        }
        // Nicks are compared without case. On the local turn, fire is allowed, and draw too when
        // the hand holds fewer than 10 cards.
        if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.nick.toLowerCase())) {
            danhbai = true;
            if (players[0].cardHand.getSize() < 10) {
                bocbai = true;
            }
            // Four cards already in the local discard row switch the turn to laying down: only the
            // lay-down and arrange buttons are offered, and both isHaPhom flags are set.
            if (cardDrop[0].getSize() == 4) {// đã đánh đủ 4 lá thì đến lượt hạ
                BaseInfo.gI().isHaPhom = true;
                habai = true;
                danhbai = false;
                bocbai = false;
                anbai = false;
                xepbai = true;
                isHaphom = true;
            } else {

                // RTL.getCardFromPlayer returns candidate melds built from the hand, the eaten
                // cards and preCard; the first meld that holds preCard has its hand cards
                // preselected.
                int[][] cardPhoms = RTL.getCardFromPlayer(players[0].cardHand.getArrCardAll(),
                        players[0].getEatCard(), preCard);
                if (preCard != -1 && cardPhoms != null) {
                    int arrPhom = -1;
                    for (int i = 0; i < cardPhoms.length; i++) {
                        for (int j = 0; j < cardPhoms[i].length; j++) {
                            if (preCard == cardPhoms[i][j]) {
                                arrPhom = i;
                                break;
                            }
                        }
                        if (arrPhom != -1) {
                            break;
                        }
                    }
                    if (arrPhom != -1) {
                        for (int j = 0; j < cardPhoms[arrPhom].length; j++) {
                            Card card = players[0].cardHand.getCardbyID(cardPhoms[arrPhom][j]);
                            if (card != null) {
                                card.setChoose(true);
                            }
                        }
                    }
                    // This loop only breaks out early and sets nothing.
                    for (int i = 0; i < 4; i++) {
                        if (CheckInArr(preCard, cardDrop[i].getArrCardAll())) {
                            break;
                        }
                    }
                    // Take is offered whenever a last fired card exists and any candidate meld
                    // came back, even if no meld contained preCard.
                    anbai = true;
                }
            }
        }

        // Buttons change only for a local player who is in the game, so a spectator's or waiting
        // seat's buttons stay as they were.
        if (players[0].isPlaying()) {
            showButton(xepbai, bocbai, anbai, habai, danhbai);
        }
    }

    @Override
    public void onFireCard(String nick, String turnName, int[] card) {
        BaseInfo.gI().startchiabaiAudio();
        // Only card[0] is used. preCard records it so the next turn's setTurn can offer taking it.
        int firedCard = card[0];
        nickFire = nick;
        preCard = card[0];
        finishTurn = false;
        int pos = getPlayer(nick);
        if (pos == 0) {
            players[0].isUserXepbai = false;
        }
        // All earlier cards in the seat's row are set with setMo(true), and only the newly added
        // last card gets setMo(false), so the latest fire is the one set apart.
        for (int i = 0; i < cardDrop[pos].getSize(); i++) {
            cardDrop[pos].getCardbyPos(i).setMo(true);
        }
        players[pos].addToCardFromCard(players[pos].cardHand, cardDrop[pos], firedCard, false);
        cardDrop[pos].getCardbyPos(cardDrop[pos].getSize() - 1).setMo(false);
        // Passing a null message, the next seat's turn is set at once, which recomputes the local
        // buttons from the new preCard.
        setTurn(turnName, null);
    }

    @Override
    public void onGetCardNocSuccess(String nick, int card) {
        super.onGetCardNocSuccess(nick, card);
        int idpl = getPlayer(nick);
        BaseInfo.gI().startchiabaiAudio();
        // An unknown nick (-1) is ignored. Only the local player's added card is passed true, and
        // only that seat's sort cache is cleared.
        if (idpl != -1) {
            if (players[idpl].getName().equals(BaseInfo.gI().mainInfo.nick)) {
                players[idpl].addToCardHand(card, true);
                players[idpl].isUserXepbai = false;
            } else {
                players[idpl].addToCardHand(card, false);
            }
            // Each successful draw lowers the pile count by one; for example, 11 becomes 10.
            totalCardNoc--;
            setSoBaiNoc(totalCardNoc);
        }

    }

    @Override
    public void onEatCardSuccess(String from, String to, int card) {
        super.onEatCardSuccess(from, to, card);
        int id1 = getPlayer(from);
        int id2 = getPlayer(to);

        // from is the seat that takes the card and to is the seat it is taken from. The card is
        // added to the taker's eaten set; when the taker is local, the hand is re-sorted with
        // RTL.sortPhom using the new eaten set.
        if (id1 != -1 && id2 != -1 && card != -1) {
            players[id1].onEatCard(card);
            if (id1 == 0) {// người chơi ăn
                // sắp xếp lại bài
                players[0].isUserXepbai = false;
                players[0].addToCardHand(card, true);
                int[] cardnew = RTL.sortPhom(players[0].cardHand.getArrCardAll(),
                        RTL.getPhom3(players[0].cardHand.getArrCardAll(), players[0].getEatCard()));
                players[0].setCardHand(cardnew, players[0].getEatCard(), false, false, false);

            }
            try {
                // The taken card is removed from the discard row of the seat whose pos equals the
                // giver's index.
                for (int i = 0; i < players.length; i++) {
                    if (players[i].isPlaying()) {
                        if (players[i].pos == id2) {
                            cardDrop[i].removeCardByID(card);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBalanceCard(String from, String to, int card) { // cân bài
        // Moves a card from the from seat's discard row to the to seat's row; the super method
        // runs again inside the try block.
        super.onBalanceCard(from, to, card);
        try {
            super.onBalanceCard(from, to, card);
            int id1 = getPlayer(from);
            int id2 = getPlayer(to);
            if (id1 != -1 && id2 != -1) {
                cardDrop[id1].removeCardByID(card);
                cardDrop[id2].addCard(card);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinishGame(Message message) {
        // Hides the five turn buttons, shows each named seat's final info with its diem score,
        // clears every discard row and resets prevPlayer and preCard to -1.
        super.onFinishGame(message);
        btn_xepbai.setVisible(false);
        btn_an.setVisible(false);
        btn_bocbai.setVisible(false);
        btn_danhbai.setVisible(false);
        btn_ha_phom.setVisible(false);
        for (int i = 0; i < 4; i++) {
            if (players[i].getName().length() > 0) {
                players[i].setInfo(false, false, true, players[i].diem);
            }
            cardDrop[i].removeAllCard();
        }
        prevPlayer = -1;
        preCard = -1;
    }

    @Override
    public void onDropPhomSuccess(String nick, int[] arrayPhom) {
        super.onDropPhomSuccess(nick, arrayPhom);
        int pos = getPlayer(nick);
        if (pos != -1) {
            int[] temp;
            if (players[pos].getAllCardPhom() == null) {
                temp = new int[arrayPhom.length];
                for (int k = 0; k < arrayPhom.length; k++) {
                    temp[k] = arrayPhom[k];
                }
            } else {
                temp = new int[players[pos].getAllCardPhom().length + arrayPhom.length];
                for (int i = 0; i < players[pos].getAllCardPhom().length; i++) {
                    temp[i] = players[pos].getAllCardPhom()[i];
                }
                for (int i = players[pos].getAllCardPhom().length; i < arrayPhom.length + players[pos].getAllCardPhom().length; i++) {
                    temp[i] = arrayPhom[i - players[pos].getAllCardPhom().length];
                }
            }
            players[pos].cardHand.setAllMo(false);
            players[pos].setCardPhom(temp);
            // Only the local hand removes the laid cards by id, since other seats only hold cards
            // with id 52.
            if (pos == 0) {
                for (int i = 0; i < arrayPhom.length; i++) {
                    players[pos].cardHand.removeCardByID(arrayPhom[i]);
                }
            }
            try {
                for (int i = 0; i < players[pos].card_win.length; i++) {
                    players[pos].card_win[i] = -1;
                }
            } catch (Exception e) {
            }

            // Once the local player has laid down, every table button is hidden for the rest of
            // that turn.
            if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
                disableAllBtnTable();
            }

        }
    }

    @Override
    public void onAttachCard(String from, String to, int[] arrayPhom, int[] cardsgui) {
        super.onAttachCard(from, to, arrayPhom, cardsgui);
        final int pos = getPlayer(to);
        int posfrom = getPlayer(from);

        if (pos != -1) {
            players[pos].setCardPhom(arrayPhom);

            if (from.equals(BaseInfo.gI().mainInfo.nick)) {
                synchronized (players[posfrom]) {
                    for (int i = 0; i < cardsgui.length; i++) {
                        players[posfrom].cardHand.removeCardByID((cardsgui[i]));
                    }

                }
            }

        }
    }

    @Override
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
        super.InfoCardPlayerInTbl(message, turnName, time, numP);
        try {
            for (int i = 0; i < numP; i++) {
                int ids = getPlayer(message.reader().readUTF());
                players[ids].setPlaying(true);
                players[ids].setInfo(true, false, false, 0);
                players[ids].lbl_SoBai.setVisible(false);
                players[ids].bkg_sobai.setVisible(false);
                // Other seats' hands are filled with nine cards of id 52, and their card-count
                // badge is hidden.
                int[] card = new int[9];
                for (int j = 0; j < card.length; j++) {
                    card[j] = 52;
                }
                players[ids].cardHand.setArrCard(card, false, true, false);
                players[ids].setSobai(9);
                int sizeWin = message.reader().readInt();
                for (int j = 0; j < sizeWin; j++) {
                    players[ids].onEatCard(message.reader().readInt());
                }
                int sizeRub = message.reader().readInt();

                for (int j = 0; j < sizeRub; j++) {
                    cardDrop[ids].addCard(message.reader().readInt());
                }
                int sizePhom = message.reader().readByte();
                if (sizePhom > 0) {
                    int[] phom = new int[sizePhom];
                    for (int j = 0; j < sizePhom; j++) {
                        phom[j] = (int) message.reader().readByte();
                    }
                    players[ids].setCardPhom(phom);
                }
                setSoBaiNoc(0);
            }
            // Any read or index error ends parsing silently, leaving the remaining seats as they
            // were.
            setTurn(turnName, time);
        } catch (Exception e) {
        }

    }

    @Override
    public void allCardFinish(String nick, int[] card) {
        // The revealed hand is scored by RTL.getScoreFinal, then shown sorted with melds found
        // against an empty eaten set; seats not playing are skipped.
        int[] sorted = RTL.sort(card);
        if(players[getPlayer(nick)].isPlaying()) {
            players[getPlayer(nick)].diem = RTL.getScoreFinal(sorted);
			players[getPlayer(nick)].setCardHandInFinishGame(RTL.sortPhom(sorted, RTL.getPhom3(sorted,new int[0])));
			
		}
    }

    @Override
    public void onInfome(Message message) {
        boolean xepbai = false;
        boolean bocbai = false;
        boolean anbai = false;
        boolean habai = false;
        boolean danhbai = false;
        try {
            disableAllBtnTable();
            isStart = true;
            // mình
            players[0].setPlaying(true);
            players[0].setPosition(positionPlayer[0].x, positionPlayer[0].y);
            // set card hand
            int sizeCardHand = message.reader().readByte();
            int cardHand[] = new int[sizeCardHand];
            for (int i = 0; i < sizeCardHand; i++) {
                cardHand[i] = (int) message.reader().readByte();
            }
            players[0].setCardHand(cardHand, false, false, false);

            players[0].setInfo(true, false, false, 0);
            players[0].setReady2(true);

            // get card rub
            xepbai = true;
            btn_xepbai.setVisible(true);
            int sizeCardRub = message.reader().readByte();
            for (int j = 0; j < sizeCardRub; j++) {
                cardDrop[0].addCard(((int) message.reader().readByte()));
            }

            // set win card
            int sizeWin = message.reader().readByte();
            for (int j = 0; j < sizeWin; j++) {
                players[0].onEatCard((message.reader().readByte()));
            }

            // set SoPhom
            int sizePhom = message.reader().readByte();
            if (sizePhom > 0) {
                int[] phom = new int[sizePhom];
                for (int j = 0; j < sizePhom; j++) {
                    phom[j] = (int) message.reader().readByte();
                }
                players[0].setCardPhom(phom);
            }

            // The pile count is worked out from cards already fired: for example, 3 playing seats
            // and 5 discarded cards give 3 * 4 - (5 + 1) = 6.
            int numPlaying = 0;
            int numCR = 0;
            for (int i = 0; i < players.length; i++) {
                if (players[i] != null) {
                    if (players[i].isPlaying()) {
                        numPlaying++;
                        numCR += cardDrop[i].getSize();
                    }
                }
            }
            setSoBaiNoc(numPlaying * 4 - (numCR + 1));

            // turn
            String turnvName = message.reader().readUTF();
            int turnvTime = message.reader().readInt();

            setTurn(turnvName, turnvTime);

            // This check reads the turnName field, not the freshly read turnvName.
            if (turnName.equals(BaseInfo.gI().mainInfo.nick)) {
                // xác nhận lượt hạ phỏm
                if (cardDrop[0].getSize() == 4) {
                    BaseInfo.gI().isHaPhom = true;
                    habai = true;
                } else {
                    if (players[0].cardHand.getSize() < 10) {
                        bocbai = true;
                    } else {
                        danhbai = true;
                    }
                    int[][] cardPhoms = RTL.getCardFromPlayer(players[0].cardHand.getArrCardAll(),
                            players[0].getEatCard(), preCard);

                    if (preCard != -1 && cardPhoms != null) {
                        int arrPhom = -1;
                        for (int i = 0; i < cardPhoms.length; i++) {
                            for (int j = 0; j < cardPhoms[i].length; j++) {
                                if (preCard == cardPhoms[i][j]) {
                                    arrPhom = i;
                                    break;
                                }
                            }
                            if (arrPhom != -1) {
                                break;
                            }
                        }

                        // arrPhom stays -1 if preCard is in none of the melds; then no card is
                        // selected.
                        if (arrPhom != -1) {
                            for (int j = 0; j < cardPhoms[arrPhom].length; j++) {
                                Card card = players[0].cardHand.getCardbyID(cardPhoms[arrPhom][j]);
                                if (card != null) {
                                    card.setChoose(true);
                                }
                            }
                        }
                        // Both take and draw are offered here, and showButton then hides fire
                        // whenever draw is on.
                        anbai = true;
                        bocbai = true;
                    }
                }

            }
            // Exceptions are swallowed silently, so a short message still leaves the buttons
            // already hidden by disableAllBtnTable.
            showButton(xepbai, bocbai, anbai, habai, danhbai);

        } catch (Exception e) {

        }
    }

    @Override
    public void onJoinTableSuccess(Message message) {
        // Like the master-based overload, the ready-button text is updated on the render thread
        // and depends on whether the table is already playing.
        super.onJoinTableSuccess(message);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (isPlaying) {
                    btn_sansang.setText("Xin chờ...");
                } else {
                    btn_sansang.setText("Sẵn sàng");
                }
            }
        });
    }

    @Override
    public void removePlayer(String userinfo) {
        super.removePlayer(userinfo);
        for (int i = 0; i < nUsers; i++) {
            if (players[i] != null && players[i].getName().equals(userinfo)) {
                players[i].setPosition(positionPlayer[i].x, positionPlayer[i].y);
                players[i].setExit();
                break;
            }
        }
    }

    @Override
    public void setPlayerInfo(PlayerInfo pl, int start) {

        BaseInfo.gI().startVaobanAudio();
        if (players != null) {
            int pos = pl.posServer - start;
            if (pos < 0) {
                pos += nUsers;
            }
            players[pos].CreateInfoPlayer(pl);
            players[pos].setPosition(positionPlayer[pos].x, positionPlayer[pos].y);
        }
    }

    @Override
    protected void initCardTable() {
        // The pile card and its count badge share one group that ignores touches, centred at x =
        // 480 and raised to y = 245.
        cardNoc = new Card();
        cardNoc.setId(52);

        groupCardNoc = new Group();
        groupCardNoc.addActor(cardNoc);
        groupCardNoc.setTouchable(Touchable.disabled);
        groupCardNoc.setSize(cardNoc.getWidth(), cardNoc.getHeight());
        groupCardNoc.setPosition(480 - cardNoc.getWidth() / 2, 245);
        addActor(groupCardNoc);

        // Each row is given a width of four card widths at 0.8 scale and drawn at 0.9 scale; rows
        // 1 and 3 pass a different first constructor argument from rows 0 and 2.
        cardDrop = new ArrayCard[4];
        cardDrop[0] = new ArrayCard(0, (int) (Card._W() * 4 * 0.8f), true, 4, false, false, screen.game);
        cardDrop[0].setPosition(455, 175);
        addActor(cardDrop[0]);
        cardDrop[0].setScale(0.9f);

        cardDrop[1] = new ArrayCard(2, (int) (Card._W() * 4 * 0.8f), true, 4, false, false, screen.game);
        cardDrop[1].setPosition(730, 200);
        addActor(cardDrop[1]);
        cardDrop[1].setScale(0.9f);

        cardDrop[2] = new ArrayCard(0, (int) (Card._W() * 4 * 0.8f), true, 4, false, false, screen.game);
        cardDrop[2].setPosition(260, 385);
        addActor(cardDrop[2]);
        cardDrop[2].setScale(0.9f);

        cardDrop[3] = new ArrayCard(1, (int) (Card._W() * 4 * 0.8f), true, 4, false, false, screen.game);
        cardDrop[3].setPosition(170, 200);
        addActor(cardDrop[3]);
        cardDrop[3].setScale(0.9f);

        bkg_Numcardnoc = new Image(ResourceManager.shared().atlasTuanTu.findRegion("hieu ung_icon_bg"));
        bkg_Numcardnoc.setTouchable(Touchable.disabled);
        bkg_Numcardnoc.setSize(bkg_Numcardnoc.getWidth() * 0.8f, bkg_Numcardnoc.getHeight() * 0.8f);
        // Badge coordinates are relative to the group, so it sits centred over cardNoc; the label
        // is laid over it 2 units up and right.
        bkg_Numcardnoc.setPosition(
                cardNoc.getX() + cardNoc.getWidth() / 2 - bkg_Numcardnoc.getWidth() / 2,
                cardNoc.getY() + cardNoc.getHeight() / 2 - bkg_Numcardnoc.getHeight() / 2);
        bkg_Numcardnoc.setVisible(false);
        groupCardNoc.addActor(bkg_Numcardnoc);

        lbl_cardNoc = new Label("", new Label.LabelStyle(ResourceManager.shared().fonttahoma24, Color.WHITE));
        lbl_cardNoc.setSize(bkg_Numcardnoc.getWidth(), bkg_Numcardnoc.getHeight());
        lbl_cardNoc.setAlignment(Align.center);
        lbl_cardNoc.setPosition(bkg_Numcardnoc.getX() + 2, bkg_Numcardnoc.getY() + 2);
        groupCardNoc.addActor(lbl_cardNoc);

        // The pile starts hidden until a game sets a positive count.
        setSoBaiNoc(0);
    }

    @Override
    public void onStartForView(String[] playingName, Message msg) {
        // The ready button shows the waiting text on the render thread. Turn buttons are hidden,
        // other playing seats get 9 hidden cards, and every meld and discard row is cleared.
        super.onStartForView(playingName, msg);
        /** Sự kiện này hiện nút sẵn sàng **/
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                btn_sansang.setText("Xin chờ...");
                btn_sansang.setVisible(true);
            }
        });
        if (players[0].isMaster()) {
            btn_batdau.setVisible(false);
        }
        btn_xepbai.setVisible(false);
        btn_an.setVisible(false);
        btn_bocbai.setVisible(false);
        btn_danhbai.setVisible(false);
        btn_ha_phom.setVisible(false);
        BaseInfo.gI().isHaPhom = false;

        // set số bài nọc
        totalCardNoc = getTotalPlayerPlaying() * 4 - 1;
        setSoBaiNoc(totalCardNoc);

        for (int i = 1; i < players.length; i++) {// other player
            if (players[i].isPlaying()) {
                addCardHandOtherPlayer(9, i);
            }
        }

        for (int i = 0; i < players.length; i++) {// all player :  reset hết cả phỏm
            players[i].cardPhom[0].removeAllCard();
            players[i].cardPhom[1].removeAllCard();
            players[i].cardPhom[2].removeAllCard();
            players[i].card_win[0] = -1;
            players[i].card_win[1] = -1;
            players[i].card_win[2] = -1;
            players[i].allCardPhom = null;
        }

        for (int i = 0; i < 4; i++) {
            cardDrop[i].removeAllCard();
        }

    }

    @Override
    public void onPhomha(Message message) {
        // phomha is cleared first so cards from an earlier call stay out of the hint. It reads an
        // int group count, and for each group an int length and that many int cards, all flattened
        // into one list.
        super.onPhomha(message);
        phomha.clear();
        try {
            int len = message.reader().readInt();
            for (int i = 0; i < len; i++) {
                int len2 = message.reader().readInt();
                for (int j = 0; j < len2; j++) {
                    int x = message.reader().readInt();
                    phomha.add(x);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each listed card found in the local hand is preselected; ids not in the hand are
        // skipped.
        if (phomha.size() > 0) {
            for (int i = 0; i < phomha.size(); i++) {
                Card cardNhac = players[0].cardHand.getCardbyID(phomha.get(i));
                if (cardNhac != null) {
                    cardNhac.setChoose(true);
                }
            }
        }

    }

    /**
     * Flat list of card ids from the last onPhomha message, used only to preselect cards in the
     * local hand.
     */
    private Vector<Integer> phomha = new Vector<Integer>();

    /**
     * Set true by setTurn when the local discard row reaches four cards, and reset to false by
     * startTableOk.
     */
    public boolean isHaphom = false;
}
