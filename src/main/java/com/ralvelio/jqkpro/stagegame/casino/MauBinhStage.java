/*
 * Runs a four-seat card table where each hand of 13 cards is split into rows of five, five and
 * three. It deals hands from server messages into each seat's three row groups, lets the local
 * seat rearrange, auto-arrange and submit its rows, and replays the server's row-by-row results
 * with money and type labels. Cards flow in one fixed layout: hand entries 0–4 go to
 * cardMauBinh[2], 5–9 to cardMauBinh[1] and 10–12 to cardMauBinh[0]. guiFinalMauBinh and act pack
 * the rows back in that same order for SendData.onFinalMauBinh. The flags finish, issochi and
 * isSendCard, together with gr_time_mb's visibility, are shared state that decides which buttons
 * show and whether the timed auto-send fires. Most visual changes are deferred through scene2d
 * Actions or Gdx.app.postRunnable, so they land one or more frames after the call that schedules
 * them.
 */
package com.ralvelio.jqkpro.stagegame.casino;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.GroupTimer;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.player.MauBinhPlayer;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.utils.PokerCard;
import com.ralvelio.jqkpro.utils.RTL;

/**
 * Seat 0 is the only seat whose rows are moved, typed and sent from here. Handlers still compare
 * players[0].getName() with BaseInfo.gI().mainInfo.nick before showing buttons or labels, because
 * seat 0 is also filled when the hand is only being viewed.
 */
public class MauBinhStage extends CasinoStage {
    public MyButton btn_goiY, btn_xong, btn_xeplai;
    public static float deltaX = 14;
    public static float deltaY = 45;
    Image img_chi1;
    Image img_chi2;
    Image img_chi3;
    Image img_lung;
    /**
     * Set by onFinishGame and cleared by startTableOk. While it is true, the delayed button
     * updates in guiFinalMauBinh and moveXepxong hide all three buttons instead of showing xeplai
     * or xong.
     */
    private boolean finish = false;
    public boolean isAutoStart;
    byte time;
    /**
     * Read by the same delayed button updates; when true they hide every button. startTableOk
     * clears it for each new hand.
     */
    boolean issochi = false;
    Group gr_time_mb;
    Label txt_timeMauBinh;
    Image ani_chi;
    /**
     * Wall-clock millis when the current countdown started. act subtracts it from the current time
     * to get elapsed seconds.
     */
    long timeReceiveTurnMB;
    /**
     * Countdown length in seconds. It is read from the start message, set to 60 for viewers, or
     * taken from InfoCardPlayerInTbl.
     */
    int turntimeMB;
    protected GroupTimer groupTimer;
    /**
     * Local hand as last received from startTableOk or onInfome, used by the hint button;
     * onFinishGame sets it to null.
     */
    private int[] myCard;
    /**
     * Lets only the first onRankMauBinh of a hand run the one-time cleanup of the timer, markers
     * and countdown audio; resetMB clears it again.
     */
    boolean isFinishMauBinh;
    /**
     * Set when the local rows have been sent, either by the button or by the auto-send in act, so
     * act cannot send a second time at two seconds left; startTableOk clears it.
     */
    boolean isSendCard;

    public MauBinhStage(MainScreen screen) {
        super(screen);

        // Debug button, never added to the stage
        new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btn")) {
            @Override
            public void precessClicked() {
                int[][] cards = {{43, 34, 11}, {43, 34, 11, 22, 33}, {43, 34, 11, 22, 33}};
                for (int i = 0; i < players.length; i++) {
                    players[i].img_KhungAvatar.setVisible(true);
                    players[i].img_Avatar.setVisible(true);
                    players[i].khung_info.setVisible(true);
                    for (int j = 0; j < 3; j++) {
                        players[i].cardMauBinh[j].setArrCard(cards[j]);
                    }
                    players[i].setLoaiBai(4);
                    players[i].img_xepxong.setVisible(true);
                    players[i].img_xepxong.toFront();
                }
                img_chi1.setDrawable(ResourceManager.shared().typecards[8]);
                img_chi1.setVisible(true);
                img_chi2.setVisible(true);
                img_chi3.setVisible(true);
                img_lung.setVisible(true);

                btn_xong.setVisible(true);
                btn_xeplai.setVisible(true);
            }
        };

        // Countdown display: a clock image with the remaining seconds drawn over it. act updates
        // the text while the group is visible.
        gr_time_mb = new Group();
        {
            txt_timeMauBinh = new Label("", ResourceManager.shared().lblStyleMoneyYellow);
            txt_timeMauBinh.setWidth(100);
            txt_timeMauBinh.setAlignment(Align.center);
            Image bg_timeMB = new Image(ResourceManager.shared().atlasTuanTu.findRegion("donghoMB"));
            // The background image sits at x 0, so its centre x is half its width. Subtracting
            // half of the 100-wide label centres the text over the clock at height 50.
            txt_timeMauBinh.setPosition(bg_timeMB.getX(Align.center) - txt_timeMauBinh.getWidth() / 2, 50);
            gr_time_mb.addActor(bg_timeMB);
            gr_time_mb.addActor(txt_timeMauBinh);
        }
        gr_time_mb.setPosition(455, 290);
        addActor(gr_time_mb);

        gr_time_mb.setVisible(true);
        ani_chi = new Image(ResourceManager.shared().chiRegions[0]);
        ani_chi.setPosition(480 - ani_chi.getWidth() / 2, 270 - ani_chi.getHeight() / 2);
        addActor(ani_chi);
        // The row-result banner and the clock both start hidden. The deal and table-info handlers
        // show the clock, and onRankMauBinh shows the banner.
        ani_chi.setVisible(false);
        gr_time_mb.setVisible(false);

        // Starts at setRun(0); onStartForView calls setRun(1) and onTimeAuToStart passes the
        // server's value.
        groupTimer = new GroupTimer();
        groupTimer.setRun(0);
        addActor(groupTimer);
        groupTimer.setPosition(480 - groupTimer.getWidth() / 2 - 4, 270);
        // Children draw in the order they were added, so adding btn_help last puts it above the
        // clock, banner and timer added in this constructor.
        addActor(btn_help);
    }

    @Override
    public void initPlayer() {
        // nUsers is set first because the players array, this loop and resetMB's loop all size
        // themselves from it.
        nUsers = 4;
        BaseInfo.gI().numberPlayer = nUsers;
        initPos();
        initGhe();
        // The table is shifted 20 units up after initGhe has placed the seats.
        table.setY(table.getY() + 20);
        players = new MauBinhPlayer[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new MauBinhPlayer(i, this);
            addActor(players[i]);
        }
    }

    @Override
    public void initPos() {
        // Fixed screen positions for the four seats; index 0 is the seat handled as the local
        // player throughout this class.
        positionPlayer[0] = new Vector2(150, 170);
        positionPlayer[1] = new Vector2(850, 330);
        positionPlayer[2] = new Vector2(560, 470);
        positionPlayer[3] = new Vector2(50, 330);
    }

    /**
     * Shows the type image for one row. chi 1 is the lowest label (img_chi1 at y 65) and matches
     * the cards in cardMauBinh[2]. Values other than 1–3 are ignored, and typeCard must be a valid
     * index into ResourceManager's typecards.
     */
    public void setLoaiBai(int chi, int typeCard) {
        if (chi == 1) {
            img_chi1.setVisible(true);
            img_chi1.setDrawable(ResourceManager.shared().typecards[typeCard]);
        } else if (chi == 2) {
            img_chi2.setVisible(true);
            img_chi2.setDrawable(ResourceManager.shared().typecards[typeCard]);
        } else if (chi == 3) {
            img_chi3.setVisible(true);
            img_chi3.setDrawable(ResourceManager.shared().typecards[typeCard]);
        }
    }

    public void setLung(boolean isLung) {
        img_lung.setVisible(isLung);
    }

    @Override
    public void addButton() {
        super.addButton();
        // Submit button. It shares its screen spot with xeplai, and the handlers keep only one of
        // the two visible at a time.
        btn_xong = new MyButton("Xếp xong", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"), Color.WHITE) {
            @Override
            public void precessClicked() {
                // The buttons switch at once here. If guiFinalMauBinh accepted the rows, its
                // delayed action sets them again about 0.5 s later according to finish and
                // issochi.
                guiFinalMauBinh();
                btn_xong.setVisible(false);
                btn_goiY.setVisible(false);
                btn_xeplai.setVisible(true);
                img_chi1.setVisible(false);
                img_chi2.setVisible(false);
                img_chi3.setVisible(false);
                img_lung.setVisible(false);
            }
        };
        btn_xong.setImgDisable(ResourceManager.shared().atlasTuanTu.findRegion("btn_game2"));
        btn_xong.setVisible(false);
        addActor(btn_xong);

        btn_xeplai = new MyButton("Xếp lại", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
                Color.WHITE) {
            @Override
            public void precessClicked() {
                // Rearrange button: it animates the three local rows back to their arranging
                // positions and restores the row type labels.
                btn_xong.setVisible(true);
                btn_xeplai.setVisible(false);
                moveXepxong(0, false);
                moveXepxong(1, false);
                moveXepxong(2, false);
                img_chi1.setVisible(true);
                img_chi2.setVisible(true);
                img_chi3.setVisible(true);
                // Recomputes the invalid-order badge from the rows as they now stand. It uses the
                // same three comparisons as setCardHand: chi 2 against chi 1 (cardMauBinh[1] vs
                // [2]), chi 3 against chi 2, and chi 3 against chi 1.
                if (PokerCard.isBiggerArray(players[0].cardMauBinh[1].getArrayCardAllTrue(),
                        players[0].cardMauBinh[2].getArrayCardAllTrue())
                        || PokerCard.isBiggerArray(players[0].cardMauBinh[0].getArrayCardAllTrue(),
                        players[0].cardMauBinh[1].getArrayCardAllTrue())
                        || PokerCard.isBiggerArray(players[0].cardMauBinh[0].getArrayCardAllTrue(),
                        players[0].cardMauBinh[2].getArrayCardAllTrue())) {
                    setLung(true);
                } else {
                    setLung(false);
                }
                players[0].img_xepxong.setVisible(false);
            }
        };
        btn_xeplai.setVisible(false);
        btn_xeplai.setImgDisable(ResourceManager.shared().atlasTuanTu.findRegion("btn_game2"));
        addActor(btn_xeplai);

        // Hint button: it replaces the local rows with the automatic arrangement from
        // setCardHandAuto.
        btn_goiY = new MyButton("Gợi ý", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"), Color.WHITE) {
            @Override
            public void precessClicked() {
                tuXepBai();
                btn_goiY.setVisible(false);
            }
        };
        btn_goiY.setVisible(false);
        btn_goiY.setImgDisable(ResourceManager.shared().atlasTuanTu.findRegion("btn_game2"));
        addActor(btn_goiY);

        img_chi1 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("mauthau"));
        img_chi2 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("mauthau"));
        img_chi3 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("mauthau"));

        img_lung = new Image(ResourceManager.shared().atlasTuanTu.findRegion("binhlung"));
        // The four labels are drawn at 70% scale, but getHeight below still returns the unscaled
        // height.
        img_chi1.setScale(0.7f);
        img_chi2.setScale(0.7f);
        img_chi3.setScale(0.7f);
        img_lung.setScale(0.7f);

        img_chi1.setPosition(620, 65);
        // Labels stack upward from y 65, each 1.5 unscaled heights above the previous one. This
        // puts chi 1 lowest and chi 3 highest, in the same vertical order as the card rows they
        // describe.
        img_chi2.setPosition(img_chi1.getX(), img_chi1.getY() + img_chi1.getHeight() * 1.5f);
        img_chi3.setPosition(img_chi2.getX(), img_chi2.getY() + img_chi2.getHeight() * 1.5f);
        // The badge is centred on x 480, nudged 10 right, at the bottom edge.
        img_lung.setPosition(480 - img_lung.getWidth() / 2 + 10, 5);

        img_chi1.setVisible(false);
        img_chi2.setVisible(false);
        img_chi3.setVisible(false);
        img_lung.setVisible(false);
        addActor(img_chi1);
        addActor(img_chi2);
        addActor(img_chi3);
        addActor(img_lung);

        // xeplai is anchored 20 units from the right edge at x 960. xong reuses its spot, and goiY
        // sits one button width plus 20 to its left.
        btn_xeplai.setPosition(960 - btn_xeplai.getWidth() - 20, 5);
        btn_xong.setPosition(btn_xeplai.getX(), btn_xeplai.getY());
        btn_goiY.setPosition(btn_xeplai.getX() - btn_xeplai.getWidth() - 20, btn_xeplai.getY());
    }

    /**
     * Runs RTL.sort and then setCardHandAuto with autoSort true and no deal delay. About 0.5 s
     * later the final step of that method shows xong and goiY again, including the goiY this click
     * just hid.
     */
    private void tuXepBai() {
        setCardHandAuto(RTL.sort(myCard), 0, false, false, true);
        btn_xong.setVisible(true);
    }

    /**
     * Builds an arrangement from a 13-card hand, swapping cards when a lower row beats a row meant
     * to be stronger. It then shows the three rows one per step through actions, in the same row
     * order as setCardHand.
     */
    void setCardHandAuto(int[] cardHand, int pos, boolean isDearling, boolean infome, boolean autoSort) {
        // The three rows are cleared first so the old cards are gone before the new ones arrive on
        // later frames.
        players[pos].cardMauBinh[0].setArrCard(new int[]{});
        players[pos].cardMauBinh[1].setArrCard(new int[]{});
        players[pos].cardMauBinh[2].setArrCard(new int[]{});
        // The whole hand is ordered by PokerCard.sortCaoThap and cut into its first five, next
        // five and last three entries; cardHand needs at least 13 entries.
        int[] sortedCards = PokerCard.sortCaoThap(cardHand);
        int[] chi_1 = new int[5];
        chi_1[0] = sortedCards[0];
        chi_1[1] = sortedCards[1];
        chi_1[2] = sortedCards[2];
        chi_1[3] = sortedCards[3];
        chi_1[4] = sortedCards[4];

        int[] chi_2 = new int[5];
        chi_2[0] = sortedCards[5];
        chi_2[1] = sortedCards[6];
        chi_2[2] = sortedCards[7];
        chi_2[3] = sortedCards[8];
        chi_2[4] = sortedCards[9];

        int[] chi_3 = new int[3];
        chi_3[0] = sortedCards[10];
        chi_3[1] = sortedCards[11];
        chi_3[2] = sortedCards[12];
        int[] cardChi1 = PokerCard.sortCaoThap(chi_1);
        int[] cardChi2 = PokerCard.sortCaoThap(chi_2);
        int[] cardChi3 = PokerCard.sortCaoThap(chi_3);

        // Repairs the order only through the two checks below. If chi 3 beats chi 1, they trade
        // cards by position. For example, with chi1 = [a,b,c,d,e] and chi3 = [p,q,r], the new chi1
        // is p,b,q,d,r and the new chi3 is a,c,e, and both are re-sorted. After that, if chi 2
        // beats chi 1, those two rows are swapped whole.
        if (PokerCard.isBiggerArray(cardChi2, cardChi1) || PokerCard.isBiggerArray(cardChi3, cardChi2)
                || PokerCard.isBiggerArray(cardChi3, cardChi1)) {
            if (PokerCard.isBiggerArray(cardChi3, cardChi1)) {
                int[] temp1 = new int[5];
                temp1[0] = cardChi3[0];
                temp1[1] = cardChi1[1];
                temp1[2] = cardChi3[1];
                temp1[3] = cardChi1[3];
                temp1[4] = cardChi3[2];

                int[] temp2 = new int[3];
                temp2[0] = cardChi1[0];
                temp2[1] = cardChi1[2];
                temp2[2] = cardChi1[4];
                cardChi1 = PokerCard.sortCaoThap(temp1);
                cardChi3 = PokerCard.sortCaoThap(temp2);
            }
            if (PokerCard.isBiggerArray(cardChi2, cardChi1)) {
                int[] temp1 = cardChi1;
                int[] temp2 = cardChi2;
                cardChi1 = PokerCard.sortCaoThap(temp2);
                cardChi2 = PokerCard.sortCaoThap(temp1);
            }
        }
        // Final copies so the runnables below can capture them.
        final int[] cardChi1_finish = cardChi1;
        final int[] cardChi2_finish = cardChi2;
        final int[] cardChi3_finish = cardChi3;
        boolean isFlip = isDearling;
        // Step 1 puts chi 1 into cardMauBinh[2]. The flip argument and the type label apply only
        // to seat 0, and the label only when seat 0 is the logged-in nick.
        Action action0 = Actions.run(new Runnable() {

            @Override
            public void run() {
                if (pos == 0) {
                    players[pos].cardMauBinh[2].setArrCard(cardChi1_finish, isDearling, false, isFlip);
                    if (BaseInfo.gI().mainInfo.nick.equals(players[0].getName()))
                        setLoaiBai(1, PokerCard.getTypeOfCardsPoker(cardChi1_finish));
                } else
                    players[pos].cardMauBinh[2].setArrCard(cardChi1_finish, isDearling, false, false);
            }
        });
        Action action1 = Actions.run(new Runnable() {

            @Override
            public void run() {
                if (pos == 0) {
                    players[pos].cardMauBinh[1].setArrCard(cardChi2_finish, isDearling, false, isFlip);
                    if (BaseInfo.gI().mainInfo.nick.equals(players[0].getName()))
                        setLoaiBai(2, PokerCard.getTypeOfCardsPoker(cardChi2_finish));
                } else
                    players[pos].cardMauBinh[1].setArrCard(cardChi2_finish, isDearling, false, false);
            }
        });
        Action action2 = Actions.run(new Runnable() {
            @Override
            public void run() {
                if (pos == 0) {
                    players[pos].cardMauBinh[0].setArrCard(cardChi3_finish, isDearling, false, isFlip);

                    // For the local player the last row is set again, its type label is shown, and
                    // the invalid-order badge is computed from the final three rows.
                    if (BaseInfo.gI().mainInfo.nick.equals(players[0].getName())) {
                        players[pos].cardMauBinh[0].setArrCard(cardChi3_finish, isDearling, false, isFlip);
                        setLoaiBai(3, PokerCard.getTypeOfCardsPoker(cardChi3_finish));
                        if (PokerCard.isBiggerArray(cardChi2_finish, cardChi1_finish)
                                || PokerCard.isBiggerArray(cardChi3_finish, cardChi2_finish)
                                || PokerCard.isBiggerArray(cardChi3_finish, cardChi1_finish))
                            setLung(true);
                        else
                            setLung(false);
                    }
                } else
                    players[pos].cardMauBinh[0].setArrCard(cardChi3_finish, isDearling, false, false);
            }
        });
        // With dealing, each row appears 0.5 s after the previous one; without it, the delays are
        // zero.
        float timeDelay = 0.5f;
        if (!isDearling) {
            timeDelay = 0;
        }
        // For the local seat, every branch shows goiY. xong is shown unless infome and autoSort
        // are both false and isDearling is false.
        Action action3 = Actions.run(new Runnable() {
            @Override
            public void run() {
                if (pos == 0 && players[0].getName().equals(BaseInfo.gI().mainInfo.nick)) {
                    if (infome) {
                        btn_xong.setVisible(true);
                        btn_goiY.setVisible(true);
                    } else if (autoSort) {
                        btn_xong.setVisible(true);
                        btn_goiY.setVisible(true);
                    } else {
                        btn_xong.setVisible(isDearling);
                        btn_goiY.setVisible(true);
                    }
                }
            }
        });
        // Timeline example: with isDearling true, rows land at 0 s, 0.5 s and 1.0 s and the
        // buttons update at 1.5 s. With false, rows land on consecutive frames and the buttons
        // update 0.5 s after the last one.
        addAction(Actions.sequence(action0, Actions.delay(timeDelay), action1, Actions.delay(timeDelay), action2,
                Actions.delay(0.5f), action3));
    }

    /**
     * Sends the local arrangement only when the third card of the three-card row is visible and
     * has an id of at most 51. Otherwise nothing happens, and isSendCard is left as it was.
     */
    private void guiFinalMauBinh() {
        if (players[0].cardMauBinh[0].getCardbyPos(2).isVisible()
                && players[0].cardMauBinh[0].getCardbyPos(2).getId() <= 51) {
            // Packs the rows back into the deal layout: cardMauBinh[2] fills entries 0–4, [1]
            // fills 5–9 and [0] fills 10–12. Each row is first ordered with PokerCard.sortValue.
            final int[] cardFinal = new int[13];
            int[] chi1 = PokerCard.sortValue(players[0].cardMauBinh[2].getArrayCardAllTrue());
            int[] chi2 = PokerCard.sortValue(players[0].cardMauBinh[1].getArrayCardAllTrue());
            int[] chi3 = PokerCard.sortValue(players[0].cardMauBinh[0].getArrayCardAllTrue());
            int i;
            for (i = 0; i < chi1.length; i++) {
                cardFinal[i] = chi1[i];
            }
            for (i = 5; i < chi2.length + 5; i++) {
                cardFinal[i] = chi2[i - 5];
            }
            for (i = 10; i < chi3.length + 10; i++) {
                cardFinal[i] = chi3[i - 10];
            }
            // Marked as sent before the animation runs, so act's auto-send at two seconds left
            // cannot fire in the meantime.
            isSendCard = true;
            // Each moveXepxongAction finishes on its first frame after handing its move to the row
            // group, so the parallel step ends at once. The 0.5 s delay then outlasts the 0.2 s
            // moves before the send happens.
            addAction(Actions.sequence(
                    Actions.parallel(moveXepxongAction(0, true), moveXepxongAction(1, true),
                            moveXepxongAction(2, true)),
                    Actions.delay(0.5f), new Action() {

                        @Override
                        public boolean act(float delta) {
                            // Only the logged-in player's own seat sends; the button logic below
                            // runs either way.
                            if (BaseInfo.gI().mainInfo.nick.equals(players[0].getName())) {
                                SendData.onFinalMauBinh(cardFinal);
                            }
                            // Runs once, since act returns true. It shows only xeplai unless the
                            // hand has finished or issochi is set, in which case every button
                            // stays hidden.
                            if (!finish) {
                                if (!issochi) {
                                    btn_xong.setVisible(false);
                                    btn_goiY.setVisible(false);
                                    btn_xeplai.setVisible(true);
                                } else {
                                    btn_xong.setVisible(false);
                                    btn_goiY.setVisible(false);
                                    btn_xeplai.setVisible(false);
                                }
                            } else {
                                btn_xong.setVisible(false);
                                btn_goiY.setVisible(false);
                                btn_xeplai.setVisible(false);
                            }
                            return true;
                        }
                    }));

        }
    }

    @Override
    public void resetData() {
        // The base reset runs first, then the per-row visuals of this table are cleared.
        super.resetData();
        resetMB();
    }

    @Override
    public void startTableOk(final int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        myCard = new int[13];
        myCard = cardHand;
        finish = false;
        isSendCard = false;
        isAutoStart = false;
        issochi = false;
        resetMB();
        // The first byte of msg is the countdown length; if reading fails, turntimeMB keeps its
        // previous value.
        try {
            turntimeMB = msg.reader().readByte();
        } catch (Exception e) {
        }
        // The inherited turntime is zeroed; this table counts down with its own turntimeMB
        // instead.
        turntime = 0;
        timeReceiveTurnMB = System.currentTimeMillis();
        txt_timeMauBinh.setText(turntimeMB + "");
        gr_time_mb.setVisible(true);
        // Other seats are dealt thirteen entries of 52 rather than their real cards.
        int[] card = new int[13];
        for (int i = 0; i < card.length; i++) {
            card[i] = 52;
        }

        // The loop starts at 1 so seat 0 is dealt only once, with the real hand below.
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setXepXong(1);
                setCardHand(card, i, true, false);
            }
        }

        btn_xong.setVisible(false);
        btn_goiY.setVisible(false);
        btn_xeplai.setVisible(false);

        // The local hand is dealt last with isDearling true. Its final step shows xong and goiY
        // about 1.5 s later.
        players[0].setXepXong(1);
        setCardHand(cardHand, 0, true, false);
    }

    @Override
    public void onStartForView(String[] playingName, Message msg) {
        super.onStartForView(playingName, msg);
        resetMB();
        turntime = 0;
        turntimeMB = 60;
        timeReceiveTurnMB = System.currentTimeMillis();
        btn_xeplai.setVisible(false);
        btn_xong.setVisible(false);
        txt_timeMauBinh.setText(turntimeMB + "");
        gr_time_mb.setVisible(true);
        groupTimer.setRun(1);

        {
            int[] card = new int[13];
            for (int i = 0; i < card.length; i++) {
                card[i] = 52;
            }
            for (int i = 0; i < players.length; i++) {
                if (players[i].isPlaying()) {
                    players[i].setXepXong(1);
                    setCardHand(card, i, true, false);
                }
            }
        }
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        btn_xong.setVisible(false);
        btn_goiY.setVisible(false);
    }

    @Override
    public void onFinishGame(Message message) {
        super.onFinishGame(message);
        myCard = null;
        btn_xeplai.setVisible(false);
        btn_xong.setVisible(false);
        finish = true;
        for (int j = 1; j < players.length; j++) {
            players[j].setXepXong(0);
        }
        // The same cleanup is repeated on the render thread. It also covers the clock, the banner
        // and the row layering.
        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                btn_xeplai.setVisible(false);
                btn_xong.setVisible(false);
                gr_time_mb.setVisible(false);
                ani_chi.setVisible(false);
                for (int j = 1; j < players.length; j++) {
                    players[j].setXepXong(0);
                }
                // The toBack calls run in sequence and each sends its actor below the rest.
                // cardMauBinhTouch ends lowest, then focus1, then focus2, with the three rows
                // above them.
                players[0].cardMauBinh[0].setAllMo(false);
                players[0].cardMauBinh[1].setAllMo(false);
                players[0].cardMauBinh[2].setAllMo(false);

                players[0].cardMauBinhTouch.setVisible(false);
                players[0].cardMauBinhfocus1.setVisible(false);
                players[0].cardMauBinhfocus2.setVisible(false);
                players[0].cardMauBinh[2].toBack();
                players[0].cardMauBinh[1].toBack();
                players[0].cardMauBinh[0].toBack();
                players[0].cardMauBinhfocus2.toBack();
                players[0].cardMauBinhfocus1.toBack();
                players[0].cardMauBinhTouch.toBack();

                img_chi1.setVisible(false);
                img_chi2.setVisible(false);
                img_chi3.setVisible(false);
                img_lung.setVisible(false);
            }
        });
    }

    /**
     * Splits cardHand, which needs at least 13 entries, into 5, 5 and 3 without sorting. It then
     * shows the rows with the same timed sequence as setCardHandAuto; hands of thirteen 52 values
     * work the same way.
     */
    void setCardHand(int[] cardHand, final int pos, final boolean isDearling, final boolean infome) {
        players[pos].cardMauBinh[0].setArrCard(new int[]{});
        players[pos].cardMauBinh[1].setArrCard(new int[]{});
        players[pos].cardMauBinh[2].setArrCard(new int[]{});
        final int[] cardChi1 = {cardHand[0], cardHand[1], cardHand[2], cardHand[3], cardHand[4]};
        final int[] cardChi2 = {cardHand[5], cardHand[6], cardHand[7], cardHand[8], cardHand[9]};
        final int[] cardChi3 = new int[3];
        cardChi3[0] = cardHand[10];
        cardChi3[1] = cardHand[11];
        cardChi3[2] = cardHand[12];

        boolean isFlip = isDearling;
        Action action0 = Actions.run(new Runnable() {

            @Override
            public void run() {
                if (pos == 0) {
                    players[pos].cardMauBinh[2].setArrCard(cardChi1, isDearling, false, isFlip);
                    if (BaseInfo.gI().mainInfo.nick.equals(players[0].getName()))
                        setLoaiBai(1, PokerCard.getTypeOfCardsPoker(cardChi1));
                } else
                    players[pos].cardMauBinh[2].setArrCard(cardChi1, isDearling, false, false);
            }
        });
        Action action1 = Actions.run(new Runnable() {

            @Override
            public void run() {
                if (pos == 0) {
                    players[pos].cardMauBinh[1].setArrCard(cardChi2, isDearling, false, isFlip);
                    if (BaseInfo.gI().mainInfo.nick.equals(players[0].getName()))
                        setLoaiBai(2, PokerCard.getTypeOfCardsPoker(cardChi2));
                } else
                    players[pos].cardMauBinh[1].setArrCard(cardChi2, isDearling, false, false);
            }
        });
        Action action2 = Actions.run(new Runnable() {
            @Override
            public void run() {
                if (pos == 0) {
                    players[pos].cardMauBinh[0].setArrCard(cardChi3, isDearling, false, isFlip);
                    // Only the logged-in player's seat gets the type labels and the invalid-order
                    // badge, computed from the rows exactly as received.
                    if (BaseInfo.gI().mainInfo.nick.equals(players[0].getName())) {
                        players[pos].cardMauBinh[0].setArrCard(cardChi3, isDearling, false, isFlip);
                        setLoaiBai(3, PokerCard.getTypeOfCardsPoker(cardChi3));
                        if (PokerCard.isBiggerArray(cardChi2, cardChi1) || PokerCard.isBiggerArray(cardChi3, cardChi2)
                                || PokerCard.isBiggerArray(cardChi3, cardChi1))
                            setLung(true);
                        else
                            setLung(false);
                    }
                } else
                    players[pos].cardMauBinh[0].setArrCard(cardChi3, isDearling, false, false);
            }
        });
        float timeDelay = 0.5f;
        if (!isDearling) {
            timeDelay = 0;
        }
        // Only seat 0 changes buttons. For the logged-in player, xong follows infome or
        // isDearling.
        Action action3 = Actions.run(new Runnable() {
            @Override
            public void run() {
                if (pos == 0) {
                    if (players[0].getName().equals(BaseInfo.gI().mainInfo.nick)) {
                        if (infome) {
                            btn_xong.setVisible(true);
                            btn_goiY.setVisible(true);
                        } else
                            btn_xong.setVisible(isDearling);

                        // This line runs after either branch, so goiY ends up matching isDearling
                        // even when infome is true.
                        btn_goiY.setVisible(isDearling);
                    } else {
                        // When seat 0 holds someone else, its rows are snapped straight to the
                        // finished layout and the buttons stay hidden.
                        btn_xong.setVisible(false);
                        btn_goiY.setVisible(false);
                        setPosCardXepxong();
                    }
                }
            }
        });
        addAction(Actions.sequence(action0, Actions.delay(timeDelay), action1, Actions.delay(timeDelay), action2,
                Actions.delay(0.5f), action3));
    }

    @Override
    public void onSapBaChi(String namePlayer, long moneyEarn) {
        super.onSapBaChi(namePlayer, moneyEarn);
        System.out.println("Sap 3 chi: " + namePlayer + ", money: " + moneyEarn);
        if (moneyEarn < 0) {
            players[getPlayer(namePlayer)].setSap3chi(true);
        }
        players[getPlayer(namePlayer)].setMoneyMB(moneyEarn);
        addTweenFlyMoney(players[getPlayer(namePlayer)]);
    }

    @Override
    public void onLung(String namePlayer, long moneyEarn) {
        super.onLung(namePlayer, moneyEarn);
        players[getPlayer(namePlayer)].setLoaiBai(-1); // Lung
    }

    @Override
    public void onRankMauBinh(Message message) {
        super.onRankMauBinh(message);
        btn_xong.setVisible(false);
        btn_goiY.setVisible(false);
        btn_xeplai.setVisible(false);
    }

    @Override
    public void onRankMauBinh(byte chi, String namePlayer, byte typeCard, long moneyEarn, int[] cardChi) {
        super.onRankMauBinh(chi, namePlayer, typeCard, moneyEarn, cardChi);
        gr_time_mb.setVisible(false);
        btn_xeplai.setVisible(false);
        int iCard = 0;
        ani_chi.setVisible(true);
        ani_chi.setDrawable(new TextureRegionDrawable(ResourceManager.shared().chiRegions[chi - 1]));
        if (chi == 1) {
            iCard = 2;
        } else if (chi == 2) {
            iCard = 1;
        } else if (chi == 3) {
            iCard = 0;
        }

        int pl = getPlayer(namePlayer);

        // The first result of a hand hides the clock, clears every seat's marker and pauses the
        // countdown audio. The flag stops this from repeating for the later rows.
        if (!isFinishMauBinh) {
            isFinishMauBinh = true;
            gr_time_mb.setVisible(false);
            for (int i = 0; i < players.length; i++) {
                players[i].setXepXong(0);
            }
            BaseInfo.gI().media_countdown.pause();
        }

        // The revealed cards are placed for other seats, and for seat 0 only when it is not the
        // logged-in player, whose rows already hold the cards.
        if (pl != 0) {
            players[getPlayer(namePlayer)].cardMauBinh[iCard].setArrCard(cardChi);
        } else {
            if (!players[0].getName().equals(BaseInfo.gI().mainInfo.nick)) {
                players[getPlayer(namePlayer)].cardMauBinh[iCard].setArrCard(cardChi);
                setPosCardXepxong();
            }
        }
        onSoChiMb(pl, chi, moneyEarn, typeCard);
    }

    @Override
    public void onFinalMauBinh(String name) {
        super.onFinalMauBinh(name);
        players[getPlayer(name)].setXepXong(2);
        if (getPlayer(name) == 0)
            players[getPlayer(name)].img_xepxong.toFront();
        players[0].cardMauBinhTouch.setVisible(false);
        players[0].cardMauBinhfocus1.setVisible(false);
        players[0].cardMauBinhfocus2.setVisible(false);
    }

    @Override
    public void allCardFinish(String nick, int[] card) {
        // An empty card list from the server is ignored for every seat, so setCardHand never
        // indexes an empty list as 13 cards.
        if (getPlayer(nick) != 0) {
            if (card.length > 0) {
                setCardHand(card, getPlayer(nick), false, false);
            }
        }
        if (getPlayer(nick) == 0) {
            if (!BaseInfo.gI().mainInfo.nick.equals(nick) && card.length > 0) {
                setCardHand(card, getPlayer(nick), false, false);
            }
        }
    }

    /**
     * Snaps the local rows to their arranging positions without animation. Row 0 uses posCardXep
     * entries 0–2, row 1 uses 3–7 and row 2 uses 8–12, so the rows must hold at least 3, 5 and 5
     * cards.
     */
    void reSetTypeCard0() {
        players[0].cardMauBinh[0].reAddAllCard();
        players[0].cardMauBinh[1].reAddAllCard();
        players[0].cardMauBinh[2].reAddAllCard();
        players[0].cardMauBinh[0].setY(players[0].posChixep[0].y);
        players[0].cardMauBinh[1].setY(players[0].posChixep[1].y);
        players[0].cardMauBinh[2].setY(players[0].posChixep[2].y);
        for (int i = 0; i < 3; i++) {
            players[0].cardMauBinh[0].getCardbyPos(i).setX(players[0].posCardXep[i].x);
        }
        for (int i = 0; i < 5; i++) {
            players[0].cardMauBinh[1].getCardbyPos(i).setX(players[0].posCardXep[i + 3].x);
        }
        for (int i = 0; i < 5; i++) {
            players[0].cardMauBinh[2].getCardbyPos(i).setX(players[0].posCardXep[i + 8].x);
        }
        players[0].cardMauBinh[0].setAllMo(false);
        players[0].cardMauBinh[1].setAllMo(false);
        players[0].cardMauBinh[2].setAllMo(false);

        // The rows are raised first and the touch and focus overlays after them, so the overlays
        // end up drawn above the cards.
        players[0].cardMauBinh[0].toFront();
        players[0].cardMauBinh[1].toFront();
        players[0].cardMauBinh[2].toFront();

        players[0].cardMauBinhTouch.toFront();
        players[0].cardMauBinhfocus1.toFront();
        players[0].cardMauBinhfocus2.toFront();

    }

    /**
     * Only seats 1–3 are handled here; seat 0 is restored by reSetTypeCard0. The scale reset runs
     * later on the render thread over whatever cards the rows hold by then.
     */
    void reSetTypeCard(final int pos) {
        if (pos != 0) {
            Gdx.app.postRunnable(new Runnable() {

                @Override
                public void run() {
                    for (int i = 0; i < players[pos].cardMauBinh[0].getSize(); i++) {
                        players[pos].cardMauBinh[0].getCardbyPos(i).clearActions();
                        players[pos].cardMauBinh[0].getCardbyPos(i).setScale(0.8f);
                    }
                    for (int i = 0; i < players[pos].cardMauBinh[1].getSize(); i++) {
                        players[pos].cardMauBinh[1].getCardbyPos(i).clearActions();
                        players[pos].cardMauBinh[1].getCardbyPos(i).setScale(0.8f);
                    }
                    for (int i = 0; i < players[pos].cardMauBinh[2].getSize(); i++) {
                        players[pos].cardMauBinh[2].getCardbyPos(i).clearActions();
                        players[pos].cardMauBinh[2].getCardbyPos(i).setScale(0.8f);
                    }
                }
            });
            players[pos].cardMauBinh[0].setAllMo(false);
            players[pos].cardMauBinh[1].setAllMo(false);
            players[pos].cardMauBinh[2].setAllMo(false);
        }

    }

    @Override
    public void onWinMauBinh(String name, byte typeCard) {
        super.onWinMauBinh(name, typeCard);
        players[getPlayer(name)].setThangTrang(typeCard);
    }

    /**
     * Clears all per-hand visuals. Any exception is printed and stops the rest of the reset.
     */
    private void resetMB() {
        try {
            img_chi1.setVisible(false);
            img_chi2.setVisible(false);
            img_chi3.setVisible(false);
            img_lung.setVisible(false);

            players[0].cardMauBinhTouch.setVisible(false);
            players[0].cardMauBinhfocus1.setVisible(false);
            players[0].cardMauBinhfocus2.setVisible(false);

            players[0].cardMauBinh[2].setAllMo(false);
            players[0].cardMauBinh[1].setAllMo(false);
            players[0].cardMauBinh[0].setAllMo(false);

            gr_time_mb.setVisible(false);
            ani_chi.setVisible(false);
            isFinishMauBinh = false;
            // Seats are restored to their layouts before their cards are removed. The posted scale
            // resets from reSetTypeCard run afterwards, on the render thread.
            for (int i = 0; i < nUsers; i++) {
                reSetTypeCard(i);
            }
            reSetTypeCard0();
            for (int i = 0; i < players.length; i++) {
                players[i].cardMauBinh[0].removeAllCard();
                players[i].cardMauBinh[1].removeAllCard();
                players[i].cardMauBinh[2].removeAllCard();
                players[i].ani_thangtrang.setVisible(false);
                players[i].setXepXong(0);
            }
            btn_xeplai.setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
        super.InfoCardPlayerInTbl(message, turnName, time, numP);
        int[] card = new int[13];
        for (int i = 0; i < card.length; i++) {
            card[i] = 52;
        }
        try {
            for (int i = 0; i < numP; i++) {
                String name = message.reader().readUTF();
                // -------- set card ---------//
                boolean isDangXep = message.reader().readBoolean();
                players[getPlayer(name)].setPlaying(true);
                if (getPlayer(name) == 2) {
                }
                if (isDangXep) {
                    players[getPlayer(name)].setXepXong(1);
                } else {
                    players[getPlayer(name)].setXepXong(2);
                }
                setCardHand(card, getPlayer(name), false, false);
                // ------ end ---------//
            }
            // A positive time restarts the countdown from now with that many seconds.
            if (time > 0) {
                turntimeMB = time;
                turntime = 0;
                timeReceiveTurnMB = System.currentTimeMillis();
                txt_timeMauBinh.setText(turntimeMB + "");
                gr_time_mb.setVisible(true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onInfome(Message message) {
        super.onInfome(message);
        try {
            isStart = true;
            players[0].setPlaying(true);
            players[0].setX(positionPlayer[0].x);
            boolean isDangXep = message.reader().readBoolean();
            byte len = message.reader().readByte();
            byte[] c = new byte[len];
            message.reader().read(c, 0, len);
            // Each byte is widened to an int to form the hand; the length comes from the message,
            // not a fixed 13.
            int[] cardHand = new int[c.length];
            for (int i = 0; i < c.length; i++) {
                cardHand[i] = (int) c[i];
            }
            myCard = new int[13];
            myCard = cardHand;
            // On the render thread, stops running card actions, returns seat 0's cards to full
            // scale and snaps the rows to the arranging layout.
            Gdx.app.postRunnable(new Runnable() {

                @Override
                public void run() {
                    for (int i = 0; i < players[0].cardMauBinh[0].getSize(); i++) {
                        players[0].cardMauBinh[0].getCardbyPos(i).clearActions();
                        players[0].cardMauBinh[0].getCardbyPos(i).setScale(1f);
                    }
                    for (int i = 0; i < players[0].cardMauBinh[1].getSize(); i++) {
                        players[0].cardMauBinh[1].getCardbyPos(i).clearActions();
                        players[0].cardMauBinh[1].getCardbyPos(i).setScale(1f);
                    }
                    for (int i = 0; i < players[0].cardMauBinh[2].getSize(); i++) {
                        players[0].cardMauBinh[2].getCardbyPos(i).clearActions();
                        players[0].cardMauBinh[2].getCardbyPos(i).setScale(1f);
                    }
                    reSetTypeCard0();

                }
            });
            btn_xong.setDisabled(false);

            btn_goiY.setVisible(false);
            // A seat still arranging is dealt without delay and given xong and goiY. A finished
            // seat gets its rows in the finished layout and only xeplai.
            if (isDangXep) {
                players[0].setXepXong(1);
                setCardHand(cardHand, 0, false, true);
                btn_xong.setVisible(true);
                btn_goiY.setVisible(true);
                btn_xeplai.setVisible(false);
            } else {
                players[0].setXepXong(2);
                setCardHandInfomeXX(cardHand);
                btn_xong.setVisible(false);
                btn_goiY.setVisible(false);
                btn_xeplai.setVisible(true);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Fills the local rows in one frame with no delays or labels. The next step in the sequence
     * then snaps them into the finished layout, so setPosCardXepxong always finds the cards
     * already in the rows.
     */
    void setCardHandInfomeXX(int[] cardHand) {
        players[0].cardMauBinh[0].setArrCard(new int[]{});
        players[0].cardMauBinh[1].setArrCard(new int[]{});
        players[0].cardMauBinh[2].setArrCard(new int[]{});
        final int[] cardChi1 = {cardHand[0], cardHand[1], cardHand[2], cardHand[3], cardHand[4]};
        final int[] cardChi2 = {cardHand[5], cardHand[6], cardHand[7], cardHand[8], cardHand[9]};
        final int[] cardChi3 = {cardHand[10], cardHand[11], cardHand[12]};
        Action action3 = Actions.run(new Runnable() {

            @Override
            public void run() {
                setPosCardXepxong();
            }
        });
        Action action0 = new Action() {

            @Override
            public boolean act(float delta) {
                players[0].cardMauBinh[2].setArrCard(cardChi1);
                players[0].cardMauBinh[1].setArrCard(cardChi2);
                players[0].cardMauBinh[0].setArrCard(cardChi3);
                return true;
            }
        };

        // The sequence advances one action per frame, so the snap runs on the frame after the rows
        // are filled.
        addAction(Actions.sequence(action0, action3));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (gr_time_mb.isVisible()) {
            // Remaining seconds use whole-second integer division. For example, with turntimeMB 60
            // and 58,300 ms elapsed, the value is 60 − 58 = 2.
            final long time = turntimeMB - (System.currentTimeMillis() - timeReceiveTurnMB) / 1000;

            // Below 10 seconds the countdown sound is requested every frame.
            if (time < 10) {
                BaseInfo.gI().startCountDownAudio();
            }
            // At exactly 2 seconds left, if nothing has been sent, the current rows are packed in
            // the same 0–4, 5–9, 10–12 order and sent. The rows are then snapped to the finished
            // layout without the readiness check used by guiFinalMauBinh.
            if ((int) time == 2 && !isSendCard) {
                isSendCard = true;
                final int[] cardFinal = new int[13];
                int[] chi1 = PokerCard.sortValue(players[0].cardMauBinh[2].getArrayCardAllTrue());

                int[] chi2 = PokerCard.sortValue(players[0].cardMauBinh[1].getArrayCardAllTrue());
                int[] chi3 = PokerCard.sortValue(players[0].cardMauBinh[0].getArrayCardAllTrue());

                int i;
                for (i = 0; i < chi1.length; i++) {
                    cardFinal[i] = chi1[i];
                }
                for (i = 5; i < chi2.length + 5; i++) {
                    cardFinal[i] = chi2[i - 5];
                }
                for (i = 10; i < chi3.length + 10; i++) {
                    cardFinal[i] = chi3[i - 10];
                }

                SendData.onFinalMauBinh(cardFinal);
                btn_xong.setVisible(false);
                btn_goiY.setVisible(false);
                setPosCardXepxong();
            }
            // The text update is posted to the render thread.
            Gdx.app.postRunnable(new Runnable() {

                @Override
                public void run() {
                    txt_timeMauBinh.setText(time + "");
                }
            });
            // Hiding the clock at 0 stops this block from running in later frames and pauses the
            // countdown audio.
            if (time == 0) {
                gr_time_mb.setVisible(false);
                BaseInfo.gI().media_countdown.pause();
            }
        }
    }

    @Override
    public void onTimeAuToStart(byte time) {
        super.onTimeAuToStart(time);
        this.time = time;
        isAutoStart = true;
        groupTimer.setRun(time);
    }

    /**
     * Builds a move of one local row to its finished position (isXepXong) or its arranging
     * position. Each card is moved to its slot: row 0 uses slots 0–2, row 1 uses 3–7 and row 2
     * uses 8–12.
     */
    private Action moveXepxongAction(final int iCardFinal, final boolean isXepXong) {

        float x;
        float y;
        if (isXepXong) {
            x = players[0].posXepxong[iCardFinal].x;
            y = players[0].posXepxong[iCardFinal].y;
        } else {
            x = players[0].posChixep[iCardFinal].x;
            y = players[0].posChixep[iCardFinal].y;
        }
        Action actions;

        actions = Actions.parallel(Actions.moveTo(x, y, 0.2f), Actions.run(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < players[0].cardMauBinh[iCardFinal].getSize(); i++) {
                    float xc = 0;
                    float yc = 0;
                    if (isXepXong) {
                        switch (iCardFinal) {
                            case 0:
                                xc = players[0].posCardXong[i].x;
                                yc = players[0].posCardXong[i].y;
                                break;
                            case 1:
                                xc = players[0].posCardXong[i + 3].x;
                                yc = players[0].posCardXong[i + 3].y;
                                break;
                            case 2:
                                xc = players[0].posCardXong[i + 8].x;
                                yc = players[0].posCardXong[i + 8].y;
                                break;
                        }
                    } else {
                        switch (iCardFinal) {
                            case 0:
                                xc = players[0].posCardXep[i].x;
                                yc = players[0].posCardXep[i].y;

                                break;
                            case 1:
                                xc = players[0].posCardXep[i + 3].x;
                                yc = players[0].posCardXep[i + 3].y;
                                break;
                            case 2:
                                xc = players[0].posCardXep[i + 8].x;
                                yc = players[0].posCardXep[i + 8].y;
                                break;
                        }
                    }
                    onMoveCard(players[0].cardMauBinh[iCardFinal].getCardbyPos(i),
                            players[0].cardMauBinh[iCardFinal].getCardbyPos(i).getId(), xc, yc);
                }
            }
        }));
        // The returned action only hands the move to the row group and finishes at once. Callers
        // that must wait for the move have to add their own delay, as guiFinalMauBinh does.
        Action action = new Action() {
            @Override
            public boolean act(float delta) {
                players[0].cardMauBinh[iCardFinal].addAction(actions);
                return true;
            }
        };
        return action;
    }

    /**
     * On the render thread, plays the deal sound and slides the card to (x, y) over 0.2 s,
     * cancelling any move already running on it.
     */
    private void onMoveCard(final Card card, final int id, final float x, final float y) {

        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                card.setId(id);
                BaseInfo.gI().startchiabaiAudio();
                card.clearActions();
                card.addAction(Actions.moveTo(x, y, 0.2f));
            }
        });
    }

    /**
     * Instant version of the finished layout. It hides the row labels and badge, then sets row
     * heights from posXepxong and card x positions from posCardXong using the same 0/3/8 slot
     * offsets.
     */
    private void setPosCardXepxong() {
        img_chi1.setVisible(false);
        img_chi2.setVisible(false);
        img_chi3.setVisible(false);
        img_lung.setVisible(false);

        players[0].cardMauBinh[0].reAddAllCard();
        players[0].cardMauBinh[1].reAddAllCard();
        players[0].cardMauBinh[2].reAddAllCard();
        players[0].cardMauBinh[0].setY(players[0].posXepxong[0].y);
        players[0].cardMauBinh[1].setY(players[0].posXepxong[1].y);
        players[0].cardMauBinh[2].setY(players[0].posXepxong[2].y);
        int i;
        for (i = 0; i < 3; i++) {
            players[0].cardMauBinh[0].getCardbyPos(i).setX(players[0].posCardXong[i].x);
        }
        for (i = 0; i < 5; i++) {
            players[0].cardMauBinh[1].getCardbyPos(i).setX(players[0].posCardXong[i + 3].x);
        }
        for (i = 0; i < 5; i++) {
            players[0].cardMauBinh[2].getCardbyPos(i).setX(players[0].posCardXong[i + 8].x);
        }
    }

    private float getdeltaX(int iCardFinal, boolean isXepXong, int posCard) {
        float x = 0;
        if (iCardFinal == 0) {
            if (posCard == 1) {
                x = 0;
            } else if (posCard == 0) {
                if (isXepXong) {
                    x = deltaX;
                } else {
                    x = -deltaX;
                }
            } else if (posCard == 2) {
                if (isXepXong) {
                    x = -deltaX;
                } else {
                    x = deltaX;
                }
            }
        } else {
            switch (posCard) {
                case 3:
                    if (isXepXong) {
                        x = -deltaX;
                    } else {
                        x = deltaX;
                    }
                    break;
                case 4:
                    if (isXepXong) {
                        x = -2 * deltaX;
                    } else {
                        x = 2 * deltaX;
                    }
                    break;
                case 0:
                    if (isXepXong) {
                        x = 2 * deltaX;
                    } else {
                        x = -2 * deltaX;
                    }
                    break;
                case 1:
                    if (isXepXong) {
                        x = deltaX;
                    } else {
                        x = -deltaX;
                    }
                    break;
                case 2:
                    x = 0;
                    break;
            }
        }
        return x;
    }

    /**
     * Shows one row result for a seat: money, fly-money effect, row number and type.
     * setAllMo(true) is applied to all three rows and then cleared on the row being compared.
     */
    private void onSoChiMb(int pos, final byte chi, long moneyEarn, int typeCard) {
        players[pos].setMoneyMB(moneyEarn);
        addTweenFlyMoney(players[pos]);
        players[pos].setPoschi(chi);
        players[pos].setLoaiBai(typeCard);
        players[pos].cardMauBinh[0].setAllMo(true);
        players[pos].cardMauBinh[1].setAllMo(true);
        players[pos].cardMauBinh[2].setAllMo(true);
        // chi 2 and chi 3 also reorder the rows so the compared row and the type sprite draw on
        // top. chi 1 leaves the layering unchanged.
        switch (chi) {
            case 1:
                players[pos].cardMauBinh[2].setAllMo(false);
                break;
            case 2:
                players[pos].cardMauBinh[1].setAllMo(false);
                players[pos].cardMauBinh[1].toFront();
                players[pos].sp_typeCard.toFront();
                players[pos].cardMauBinh[0].toBack();
                players[pos].cardMauBinh[2].toBack();
                break;
            case 3:
                players[pos].cardMauBinh[0].setAllMo(false);
                players[pos].cardMauBinh[0].toFront();
                players[pos].sp_typeCard.toFront();
                players[pos].cardMauBinh[2].toBack();
                players[pos].sp_typeCard.toFront();
                players[pos].cardMauBinh[1].toBack();


                // After the third row, a 1.5 s delayed action sends that row back and clears
                // setAllMo on all three rows.
                Gdx.app.postRunnable(new Runnable() {

                    @Override
                    public void run() {
                        players[pos].cardMauBinh[0].addAction(Actions.sequence(Actions.delay(1.5f), Actions.run(new Runnable() {

                            @Override
                            public void run() {
                                players[pos].cardMauBinh[0].toBack();
                                players[pos].cardMauBinh[0].setAllMo(false);
                                players[pos].cardMauBinh[1].setAllMo(false);
                                players[pos].cardMauBinh[2].setAllMo(false);
                            }
                        })));
                    }
                });

                break;
        }
    }

    @Override
    public void setMaster(String nick) {
        super.setMaster(nick);
        lblNamegame.setY(lblNamegame.getY() + 10);
        lblInfo.setY(lblNamegame.getY() - 30);
    }

    /**
     * Animated move of one local row, started on the render thread after clearing the row's own
     * actions. It waits for the 0.2 s move to finish before touching the buttons.
     */
    private void moveXepxong(final int iCardFinal, final boolean isXepXong) {
        float x;
        float y;
        if (isXepXong) {
            x = players[0].posXepxong[iCardFinal].x;
            y = players[0].posXepxong[iCardFinal].y;
        } else {
            x = players[0].posChixep[iCardFinal].x;
            y = players[0].posChixep[iCardFinal].y;
        }
        Action actions;

        actions = Actions.parallel(Actions.moveTo(x, y, 0.2f), Actions.run(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < players[0].cardMauBinh[iCardFinal].getSize(); i++) {
                    float xc = 0;
                    float yc = 0;
                    if (isXepXong) {
                        switch (iCardFinal) {
                            case 0:
                                xc = players[0].posCardXong[i].x;
                                yc = players[0].posCardXong[i].y;
                                break;
                            case 1:
                                xc = players[0].posCardXong[i + 3].x;
                                yc = players[0].posCardXong[i + 3].y;
                                break;
                            case 2:
                                xc = players[0].posCardXong[i + 8].x;
                                yc = players[0].posCardXong[i + 8].y;
                                break;
                        }
                    } else {
                        switch (iCardFinal) {
                            case 0:
                                xc = players[0].posCardXep[i].x;
                                yc = players[0].posCardXep[i].y;

                                break;
                            case 1:
                                xc = players[0].posCardXep[i + 3].x;
                                yc = players[0].posCardXep[i + 3].y;
                                break;
                            case 2:
                                xc = players[0].posCardXep[i + 8].x;
                                yc = players[0].posCardXep[i + 8].y;
                                break;
                        }
                    }
                    onMoveCard(players[0].cardMauBinh[iCardFinal].getCardbyPos(i),
                            players[0].cardMauBinh[iCardFinal].getCardbyPos(i).getId(), xc, yc);
                }
            }
        }));
        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                players[0].cardMauBinh[iCardFinal].clearActions();
                players[0].cardMauBinh[iCardFinal].addAction(Actions.sequence(actions, new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Only row 0's move updates the buttons, so calling this for all three
                        // rows changes them once. When finish and issochi are both false, going to
                        // the finished layout shows only xeplai, and going back shows xong and
                        // goiY.
                        if (iCardFinal == 0) {
                            if (!finish) {
                                if (!issochi) {
                                    btn_xong.setVisible(!isXepXong);
                                    btn_goiY.setVisible(!isXepXong);
                                    btn_xeplai.setVisible(isXepXong);
                                } else {
                                    btn_xong.setVisible(false);
                                    btn_goiY.setVisible(false);
                                    btn_xeplai.setVisible(false);
                                }
                            } else {
                                btn_xong.setVisible(false);
                                btn_goiY.setVisible(false);
                                btn_xeplai.setVisible(false);
                            }
                        }
                        return true;
                    }
                }));
            }
        });
    }
}
