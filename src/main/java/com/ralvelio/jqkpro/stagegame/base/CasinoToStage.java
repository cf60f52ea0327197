package com.ralvelio.jqkpro.stagegame.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.Chip;
import com.ralvelio.jqkpro.actor.GroupTimer;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.GroupNapTien;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.InfoWin;
import com.ralvelio.jqkpro.object.InfoWinTo;
import com.ralvelio.jqkpro.object.MoneyInPot;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.statics.Res;

import java.util.Vector;

/**
 * Adds the betting flow to CasinoStage. Seat 0 is treated as the local player throughout, since
 * its chips and its getFolowMoney feed every call and raise figure below.
 */
public class CasinoToStage extends CasinoStage {
    /**
     * Countdown group centred on the table. The constructor and resetData give it setRun(0), and
     * onTimeAuToStart hands it the server's value.
     */
    protected GroupTimer groupTimer;
    protected boolean started;
    private Slider slider;
    private Label currentMoney;
    protected Label txt_moneyCuoc;
    /**
     * Action buttons, placed in a 2 by 2 grid at the bottom right. While a button's checkbox is
     * visible, a tap only queues a choice; otherwise the tap acts at once.
     */
    protected MyButton btn_fold, btn_check, btn_call, btn_callany;
    private MyButton btn_OK, btn_Close;
    /**
     * Pre-select boxes shown while the player waits for a turn. Each box is paired with the is_*
     * flag of the same name, and resetButton keeps at most one of those flags set.
     */
    protected CheckBox cb_check, cb_call, cb_callany, cb_check_fold, cb_fold;
    protected Image bg;
    protected Image imgTo, bkgLabelTo;
    protected Label tienTo, lblThanhto;
    /**
     * Side pots, filled in index order by flyMoney starting at getBeginMoneyInpot. addMoneyInPot
     * puts a fresh MoneyInPot in every slot, so the array must already exist with its final length
     * when addButton runs.
     */
    protected MoneyInPot[] moneyInPot;
    /**
     * first counts the raises seen since the hand started. lanuage is the index into the Res text
     * arrays and also picks between the paired action codes in the event handlers; addButton sets
     * it to 1.
     */
    protected int first, lanuage;
    /**
     * Chip near the table centre that shows what a call would cost. It is set to 0 whenever no
     * call is on offer.
     */
    protected Chip chip_follow;
    /**
     * Staging pot that holds every seat's round chips between the end of a round and flyMoney's
     * split into moneyInPot.
     */
    public MoneyInPot moneyTemp;
    /**
     * Call difference recorded by the previous setMoneyCuoc. A change in it cancels a queued call.
     */
    protected long moneyCuoc = 0;
    public boolean isAutoStart;
    /**
     * Countdown value from the latest onTimeAuToStart.
     */
    byte time;
    public MyButton btn_ruttien;
    Sprite girl;
    /**
     * Queued pre-turn choices. baseSetturn reads them when the player's turn arrives and sends the
     * first one that applies.
     */
    protected boolean is_fold, is_check, is_call, is_callany, is_check_fold;
    /**
     * Lower bound for the raise. Each method that reads it assigns it first, so a stale value
     * carries no meaning.
     */
    long minMoney;

    /**
     * Centres the countdown at (480, 270) with a small offset. It then adds btn_help and moves it
     * to the back of the draw order, so later actors are drawn over it.
     */
    public CasinoToStage(MainScreen mainScreen) {
        super(mainScreen);
        groupTimer = new GroupTimer();
        groupTimer.setRun(0);
        addActor(groupTimer);
        groupTimer.setPosition(480f - groupTimer.getWidth()
                / 2 - 4, 270f - groupTimer.getHeight() / 2
                + 3);
        addActor(btn_help);
        btn_help.toBack();
    }

    @Override
    public void addButton() {
        super.addButton();
        // Index 1 is used for every label lookup and selects the first code of each action-code
        // pair in the event handlers.
        lanuage = 1;
        is_fold = false;
        is_check_fold = false;
        is_check = false;
        is_call = false;
        is_callany = false;
        // Fold. While waiting it toggles a queued fold. On the player's turn it sends the skip at
        // once and returns to wait mode with the four action buttons hidden.
        btn_fold = new MyButton(Res.TXT_FOLD[lanuage],
                ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
                Color.WHITE) {
            public void precessClicked() {
                if (cb_fold.isVisible()) {
                    // The matching is_* flag records the queued choice, so a second tap clears the
                    // box instead of checking it again.
                    if (is_fold) {
                        resetButton();
                        cb_fold.setChecked(false);
                    } else {
                        resetButton();
                        cb_fold.setChecked(true);
                        is_fold = true;
                    }

                } else {
                    SendData.onSendSkipTurn();
                    // isVisible false hides the action buttons and shows btn_ruttien, unless the
                    // player is only watching.
                    showAllButton(true, false, false);
                }
            }
        };
        btn_fold.setImgDisable(ResourceManager.shared().atlasTuanTu
                .findRegion("btn_game2"));
        btn_fold.setVisible(true);
        cb_fold = new CheckBox("", ResourceManager.shared().skinThanbai,
                "checkbutton");
        cb_check_fold = new CheckBox("", ResourceManager.shared().skinThanbai,
                "checkbutton");

        // Check. While waiting it toggles a queued check. On the turn it sends the same
        // onAccepFollow request as btn_call, so check and call differ only in when each one is
        // offered.
        btn_check = new MyButton(Res.TXT_CHECK[lanuage],
                ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
                Color.WHITE) {
            public void precessClicked() {
                if (cb_check.isVisible()) {
                    if (is_check) {
                        resetButton();
                        cb_check.setChecked(false);
                    } else {
                        resetButton();
                        cb_check.setChecked(true);
                        is_check = true;
                    }
                } else {
                    SendData.onAccepFollow();
                    // Stays in wait mode with the buttons visible, so the next turn's choice can
                    // be queued straight away.
                    showAllButton(true, false, true);
                }

            }
        };
        btn_check.setVisible(true);
        cb_check = new CheckBox("", ResourceManager.shared().skinThanbai,
                "checkbutton");
        btn_check.setImgDisable(ResourceManager.shared().atlasTuanTu
                .findRegion("btn_game2"));

        btn_call = new MyButton(Res.TXT_CALL[lanuage],
                ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
                Color.WHITE) {
            public void precessClicked() {
                if (cb_call.isVisible()) {
                    if (is_call) {
                        resetButton();
                        cb_call.setChecked(false);
                    } else {
                        resetButton();
                        cb_call.setChecked(true);
                        is_call = true;
                    }
                } else {
                    SendData.onAccepFollow();
                    showAllButton(true, false, true);
                }

            }
        };
        btn_call.setVisible(true);
        cb_call = new CheckBox("", ResourceManager.shared().skinThanbai,
                "checkbutton");
        btn_call.setImgDisable(ResourceManager.shared().atlasTuanTu
                .findRegion("btn_game2"));

        // Call-any and raise. While waiting it toggles a queued call-any. On the player's own
        // turn, where showAllButton has relabelled it as raise, it opens the raise dialog;
        // isShowThanhTo blocks a second opening until hideThanhTo clears it.
        btn_callany = new MyButton(Res.TXT_CALL_ANY[lanuage],
                ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
                Color.WHITE) {
            public void precessClicked() {
                if (cb_callany.isVisible()) {
                    if (is_callany) {
                        resetButton();
                        cb_callany.setChecked(false);
                    } else {
                        resetButton();
                        cb_callany.setChecked(true);
                        is_callany = true;
                    }
                } else {
                    if (isShowThanhTo == false) {
                        isShowThanhTo = true;
                        // The raise floor is the table's minimum raise, lowered to the room the
                        // stacks allow. Example: room 500 with moneyMinTo 200 gives 200, while
                        // room 120 gives 120.
                        minMoney = getmoneyTong();
                        if (minMoney > BaseInfo.gI().moneyMinTo) {
                            minMoney = BaseInfo.gI().moneyMinTo;
                        }
                        if (minMoney < 0) {
                            minMoney = 0;
                        }
                        if (minMoney > getmoneyTong()) {
                            minMoney = getmoneyTong();
                        }
                        setMoneyTruot(minMoney);

                        // The slider range is the total to put in, call difference plus raise.
                        // Example: top bet 300, own chips 100, floor 200 and room 500 give a range
                        // of 400 to 700.
                        showThanhTo((minMoney) + getMaxChips()
                                        - players[0].getMoneyChip(),
                                getmoneyTong() + getMaxChips()
                                        - players[0].getMoneyChip());
                        // While the dialog is open the button reads Res.TXT_DONGY, and further
                        // taps do nothing until the flag is cleared.
                        btn_callany.setText(Res.TXT_DONGY[lanuage]);
                    }
                }
            }
        };
        btn_callany.setVisible(true);
        cb_callany = new CheckBox("", ResourceManager.shared().skinThanbai,
                "checkbutton");
        btn_callany.setImgDisable(ResourceManager.shared().atlasTuanTu
                .findRegion("btn_game2"));
        // If BaseInfo.gI().checkHettien() reports true, it asks through dialogConfirm and opens
        // dialogNapTien on TAB_NAPTHE only when Res.onClickOk is set after dismissal. Otherwise
        // dialogRutTien opens with the table's current min and max amounts.
        btn_ruttien = new MyButton("Rút Tiền",
                ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
                Color.WHITE) {
            public void precessClicked() {
                if (BaseInfo.gI().checkHettien()) {
                    screen.dialogConfirm.onShow("Không đủ "
                            + BaseInfo.gI().checkMoney() + " để rút, bạn có muốn nạp thêm?", "", new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            if (Res.onClickOk) {
                                screen.dialogNapTien.onShow(GroupNapTien.TAB_NAPTHE);
                            }
                        }
                    });
                    screen.dialogRutTien.setZIndex(1000);
                } else {
                    if (players[0].getFolowMoney() < BaseInfo.gI().currentMinMoney) {
                        screen.dialogRutTien.onShow(BaseInfo.gI().currentMinMoney, BaseInfo.gI().currentMaxMoney, 2, 0, 0, 0, 1);
                    } else {
                        screen.dialogRutTien.onShow(BaseInfo.gI().currentMinMoney, BaseInfo.gI().currentMaxMoney, 2, 0, 0, 0, 1);
                    }
                }
            }
        };
        chip_follow = new Chip();
        chip_follow.setMoneyChip(0);
        // BaseInfo.screenX moves btn_ruttien left while the fold button moves right by the same
        // amount, pushing both toward the outer edges.
        btn_ruttien.setPosition(5f - BaseInfo.screenX, 0);
        // Fold sits at the bottom right, call-any to its left, call above fold, and check above
        // call-any, with 5-unit gaps between them.
        btn_fold.setPosition(960f - btn_fold.getWidth() - 5f + BaseInfo.screenX, 5);
        btn_callany.setPosition(btn_fold.getX() - btn_fold.getWidth() - 5, btn_fold.getY());
        btn_call.setPosition(btn_fold.getX(), btn_fold.getY()
                + btn_fold.getHeight() + 5);
        btn_check.setPosition(btn_callany.getX(), btn_call.getY());
        chip_follow.setPosition(480f
                - chip_follow.getWidth() / 2 + 30, 270f
                - chip_follow.getHeight() / 2 - 30);

        cb_fold.setPosition(btn_fold.getX() - cb_fold.getWidth() * 1.3f,
                btn_fold.getY() + cb_fold.getHeight() / 2);
        cb_check.setPosition(btn_check.getX() - btn_check.getWidth() * 2
                        - cb_check.getWidth() * 1.3f,
                btn_check.getY() + cb_check.getHeight() / 2);
        cb_call.setPosition(btn_call.getX() - btn_call.getWidth() * 3
                        - cb_call.getWidth() * 1.3f,
                btn_call.getY() + cb_call.getHeight() / 2);
        cb_callany.setPosition(btn_callany.getX() - btn_callany.getWidth() * 4
                        - cb_check.getWidth() * 1.3f,
                btn_callany.getY() + cb_callany.getHeight() / 2);

        this.addActor(btn_fold);

        this.addActor(btn_check);

        this.addActor(btn_call);

        this.addActor(btn_callany);
        this.addActor(chip_follow);
        // Starts in wait mode with the action buttons hidden. It then builds the pots, which also
        // runs the first setMoneyCuoc.
        showAllButton(true, false, false);
        addMoneyInPot();
    }

    /**
     * Clears every queued choice and every box before a button sets its own. Queuing one choice
     * therefore drops any other, and at most one flag stays set.
     */
    void resetButton() {
        is_fold = false;
        is_check_fold = false;
        is_check = false;
        is_call = false;
        is_callany = false;
        cb_fold.setChecked(false);
        cb_fold.setChecked(false);
        cb_check_fold.setChecked(false);
        cb_check.setChecked(false);
        cb_call.setChecked(false);
        cb_callany.setChecked(false);
    }

    /**
     * Fills every slot of moneyInPot and stacks the first five at one spot 80 units below the
     * centre. It then adds moneyTemp near the centre and empties everything. The try block ends
     * positioning early for an array shorter than five instead of stopping setup.
     */
    public void addMoneyInPot() {
        int i;
        for (i = 0; i < moneyInPot.length; i++) {
            moneyInPot[i] = new MoneyInPot();
            moneyInPot[i].setScale(1F);
            addActor(moneyInPot[i]);
        }
        try {
            moneyInPot[0].setPosition(480f
                            - moneyInPot[0].getWidth() / 2, 270f
                            - moneyInPot[0].getHeight() / 2 - 80);
            moneyInPot[1].setPosition(480f
                            - moneyInPot[1].getWidth() / 2, 270f
                            - moneyInPot[0].getHeight() / 2 - 80);
            moneyInPot[2].setPosition(480f
                            - moneyInPot[2].getWidth() / 2, 270f
                            - moneyInPot[0].getHeight() / 2 - 80);
            moneyInPot[3].setPosition(480f
                            - moneyInPot[3].getWidth() / 2, 270f
                            - moneyInPot[0].getHeight() / 2 - 80);
            moneyInPot[4].setPosition(480f
                            - moneyInPot[4].getWidth() / 2, 270f
                            - moneyInPot[0].getHeight() / 2 - 80);
        } catch (Exception e) {
        }
        // moneyTemp is separate from the side pots and is positioned apart from them.
        moneyTemp = new MoneyInPot();
        moneyTemp.setPosition(469.44f, 270f);
        addActor(moneyTemp);
        moneyTemp.resetData();
        if (moneyInPot != null)
            for (i = 0; i < moneyInPot.length; i++) {
                moneyInPot[i].resetData();
            }
        setMoneyCuoc(0);
    }

    /**
     * Derives the call difference from the chips on the table rather than from its argument. It
     * updates the call chip and the check button, and drops queued choices that no longer fit.
     */
    protected void setMoneyCuoc(long i) {

        try {
            // Example: a top bet of 300 with own chips of 100 gives 200, and equal chips give 0.
            final long moneycuoc1 = getMaxChips() - players[0].getMoneyChip();
            if (moneycuoc1 == 0) {
                txt_moneyCuoc.setVisible(false);
                // Nothing is left to call, so a queued call is dropped, and baseSetturn decides
                // from the remaining flags.
                is_call = false;
            } else {
                Gdx.app.postRunnable(new Runnable() {
                    public void run() {
                        // The chip never shows more than the player's getFolowMoney, so a short
                        // stack sees its all-in amount. A hidden call button shows 0 instead.
                        if (moneycuoc1 > players[0].getFolowMoney()) {
                            chip_follow
                                    .setMoneyChip(players[0].getFolowMoney());
                        } else {
                            chip_follow.setMoneyChip(moneycuoc1);
                        }
                        if (!btn_call.isVisible()) {
                            chip_follow.setMoneyChip(0);
                        }
                        btn_call.setText(Res.TXT_CALL[lanuage]);

                    }
                });
                // With a bet to match, a check is no longer possible, so a queued check is dropped
                // and the check button greyed.
                is_check = false;
                btn_check.setDisabled(true, Color.valueOf("4d2802"));
                // A queued call only holds for the amount seen when it was queued. If the
                // difference moves, for example from 200 to 500 after a raise, the player has to
                // choose again.
                if (moneyCuoc != moneycuoc1) {
                    is_call = false;
                }

            }
            // When getFolowMoney is 0 there is nothing left to act with, so all four buttons are
            // greyed and the chip is cleared.
            if (players[0].getFolowMoney() == 0) {
                enableAllButton(false);
                Gdx.app.postRunnable(new Runnable() {
                    public void run() {
                        btn_call.setText(Res.TXT_CALL[lanuage]);
                        chip_follow.setMoneyChip(0);
                    }
                });
            }
            // Stored after the comparison above, so the next call compares against this one. An
            // exception anywhere in the block skips this store.
            moneyCuoc = moneycuoc1;
        } catch (Exception e) {
        }
    }

    /**
     * Closes the raise dialog as soon as the turn passes to any nick other than the local one.
     */
    public void setTurn(String nickTurn, Message msg) {
        super.setTurn(nickTurn, msg);
        if (!nickTurn.equals(BaseInfo.gI().mainInfo.nick)) {
            hideThanhTo();
        }

    }

    /**
     * Master marks set by the parent are cleared for every seat, and masterID is emptied.
     */
    public void onJoinTableSuccess(String master) {
        super.onJoinTableSuccess(master);
        for (int i = 0; i < nUsers; i++) {
            players[i].setMaster(false);
        }
        masterID = "";
    }

    /**
     * The folded seat shows action code 5 (or 6), loses its turn, gets rank 4, has setAllMo(true)
     * applied to its cards and leaves the hand.
     */
    public void onNickSkip(String nick, Message msg) {
        // ! set bo cuoc
        super.onNickSkip(nick, msg);
        if (lanuage == 1) {
            players[getPlayer(nick)].setAction(5);
        } else {
            players[getPlayer(nick)].setAction(6);
        }
        players[getPlayer(nick)].setTurn(false, 0);
        players[getPlayer(nick)].setRank(4);
        players[getPlayer(nick)].cardHand.setAllMo(true);
        players[getPlayer(nick)].setPlaying(false);
        // When the local player folds, the table buttons return to their idle state.
        if (getPlayer(nick) == 0) {
            disableAllBtnTable();
        }
        try {
            // The message then carries the nick whose turn is next. A failed read leaves the turn
            // as it was.
            setTurn(msg.reader().readUTF(), msg);
        } catch (Exception e) {
        }
    }

    /**
     * Reads a count byte, then for each entry a nick, one byte that is skipped, and a money
     * amount. These reads must keep this order, or every later entry is misread. Entry i is
     * labelled with i + 1 and is flagged when it belongs to seat 0. Afterwards every seat stops
     * playing and loses its turn, and the countdown sound pauses.
     */
    public void onFinishGame(Message message) {
        try {
            isPlaying = false;
            prevPlayer = -1;
            preCard = -1;
            isStart = false;
            int total = message.reader().readByte();
            BaseInfo.gI().infoWin.clear();
            for (int i = 0; i < total; i++) {
                String nick = message.reader().readUTF();
                message.reader().readByte();
                long money = message.reader().readLong();
                if (getPlayer(nick) == 0) {
                    BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ",
                            nick, money, true));
                } else {
                    BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ",
                            nick, money, false));
                }
                // Only the first playing seat with that nick is unreadied.
                for (int j = 0; j < nUsers; j++) {
                    if (players[j].isPlaying()
                            && players[j].getName().equals(nick)) {
                        players[j].setReady(false);
                        break;
                    }
                }
            }
            nickFire = "";
            disableAllBtnTable();
            hideThanhTo();
            for (int j = 0; j < nUsers; j++) {
                if (players[j].isPlaying())
                    players[j].setPlaying(false);
                players[j].setTurn(false, 0);
            }
            BaseInfo.gI().media_countdown.pause();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs the parent's reset, then returns to wait mode with the action buttons hidden.
     */
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        showAllButton(true, false, false);

    }

    /**
     * Enabling leaves the chip as it is. Disabling greys all four buttons with the same colour and
     * clears the chip.
     */
    protected void enableAllButton(boolean isEnable) {
        if (isEnable) {
            btn_call.setDisabled(false);
            btn_check.setDisabled(false);
            btn_callany.setDisabled(false);
            btn_fold.setDisabled(false);
        } else {
            btn_fold.setDisabled(true, Color.valueOf("4d2802"));
            btn_check.setDisabled(true, Color.valueOf("4d2802"));
            btn_call.setDisabled(true, Color.valueOf("4d2802"));
            btn_callany.setDisabled(true, Color.valueOf("4d2802"));
            chip_follow.setMoneyChip(0);
        }
    }

    /**
     * isWait chooses queue mode (checkboxes shown, button four labelled call-any and greyed) or
     * own-turn mode (checkboxes hidden and unchecked, button four labelled raise). isCheck false
     * clears every queued choice. isVisible shows the four action buttons in place of btn_ruttien.
     * Spectators never get checkboxes or action buttons. Callers use (true,false,false) between
     * hands, (true,false,true) while waiting in a hand, and (false,false,true) on the player's own
     * turn.
     */
    protected void showAllButton(boolean isWait, boolean isCheck,
                                 boolean isVisible) {

        /**
         * isWait : dat cuoc(to di theo ), check visible isCheck : check trang
         * thai checked visible(ban bai), follow + raise
         */
        enableAllButton(true);
        // All four buttons were just re-enabled, so each mode greys only what it needs, and
        // callers grey more after this returns.
        if (isWait && !BaseInfo.gI().isView) {
            // show button Cược:
            cb_fold.setVisible(true);
            cb_check_fold.setVisible(true);
            cb_check.setVisible(true);
            cb_call.setVisible(true);
            cb_callany.setVisible(true);
            // Labels are set later on the render thread. A caller that wants its own label or chip
            // value to win must post it too, so that it lands after these.
            Gdx.app.postRunnable(new Runnable() {
                public void run() {
                    btn_fold.setText(Res.TXT_FOLD[lanuage]);
                    btn_check.setText(Res.TXT_CHECK[lanuage]);
                    btn_call.setText(Res.TXT_CALL[lanuage]);
                    btn_callany.setText(Res.TXT_CALL_ANY[lanuage]);
                    chip_follow.setMoneyChip(0);
                }
            });
            btn_callany.setDisabled(true, Color.valueOf("4d2802"));
        } else {
            // continue show button(ko phải lượt):
            cb_fold.setVisible(false);
            cb_fold.setChecked(false);
            cb_check_fold.setVisible(false);
            cb_check_fold.setChecked(false);
            cb_check.setVisible(false);
            cb_check.setChecked(false);
            cb_call.setVisible(false);
            cb_call.setChecked(false);
            cb_callany.setVisible(false);
            cb_callany.setChecked(false);
            Gdx.app.postRunnable(new Runnable() {
                public void run() {
                    btn_fold.setText(Res.TXT_FOLD[lanuage]);
                    btn_check.setText(Res.TXT_CHECK[lanuage]);
                    btn_call.setText(Res.TXT_CALL[lanuage]);
                    btn_callany.setText(Res.TXT_RAISE[lanuage]);
                    chip_follow.setMoneyChip(0);
                }
            });
            btn_callany.setDisabled(false);
        }
        // true keeps queued choices across the mode change; every call in this class passes false.
        if (isCheck == false) {
            is_fold = false;
            is_check_fold = false;
            is_check = false;
            is_call = false;
            is_callany = false;
            cb_fold.setChecked(false);
            cb_check_fold.setChecked(false);
            cb_check.setChecked(false);
            cb_call.setChecked(false);
            cb_callany.setChecked(false);
        }
        chip_follow.setMoneyChip(0);
        if (isVisible && !BaseInfo.gI().isView) {
            // show all button
            btn_fold.setVisible(true);
            btn_check.setVisible(true);
            btn_call.setVisible(true);
            btn_callany.setVisible(true);
            btn_ruttien.setVisible(false);
        } else {
            // hide 3 button ready, co the rut tien
            btn_fold.setVisible(false);
            btn_check.setVisible(false);
            btn_call.setVisible(false);
            chip_follow.setMoneyChip(0);
            btn_callany.setVisible(false);
            // btn_ruttien is offered only to seated players, never to spectators.
            if (!BaseInfo.gI().isView)
            {
                btn_ruttien.setVisible(true);
            }
            else
            {
                btn_ruttien.setVisible(false);
            }
        }
    }

    /**
     * Clamps a raise in the same way as setMoneyTruot and returns the total to put in, call
     * difference plus raise, without storing anything. Example: room 500, moneyMinTo 200 and call
     * difference 200 turn 237 into 240 and return 440.
     */
    protected long getMaxMoney(long money) {
        minMoney = getmoneyTong();
        if (minMoney > BaseInfo.gI().moneyMinTo)
            minMoney = BaseInfo.gI().moneyMinTo;
        if (minMoney < 0)
            minMoney = 0;
        if (money < minMoney) {
            money = minMoney;

        }
        // Rounds up to the next multiple of 10: 237 becomes 240, and 240 stays 240.
        if (money % 10 != 0) {
            money = money - money % 10 + 10;
        }
        // The cap is applied last, so the room wins over both the floor and the rounding, and the
        // result can lose its multiple of 10. For example, room 235 turns 240 into 235.
        if (money > getmoneyTong()) {
            money = getmoneyTong();
        }

        long moneyOut = getMaxChips() + money - players[0].getMoneyChip();
        return moneyOut;
    }

    /**
     * Takes the raise alone, clamps it like getMaxMoney, and keeps it in BaseInfo.gI().moneyto for
     * the OK button. The label shows the total with the call difference added back, for example
     * 240 plus 200 shown as 440.
     */
    protected void setMoneyTruot(long money) {
        minMoney = getmoneyTong();
        if (minMoney > BaseInfo.gI().moneyMinTo)
            minMoney = BaseInfo.gI().moneyMinTo;
        if (minMoney < 0)
            minMoney = 0;
        if (money < minMoney) {
            money = minMoney;

        }
        if (money % 10 != 0) {
            money = money - money % 10 + 10;
        }
        if (money > getmoneyTong()) {
            money = getmoneyTong();
        }
        try {
            BaseInfo.gI().moneyto = money;
            // The runnable reads moneyto when it runs, so after several quick slider moves the
            // latest value is shown.
            Gdx.app.postRunnable(new Runnable() {
                public void run() {
                    currentMoney.setText(BaseInfo.formatMoney(BaseInfo
                            .gI().moneyto + getMaxChips() - players[0]
                            .getMoneyChip()));
                }
            });
        } catch (Exception e) {
        }
    }

    public void drawCardView(ABSUser player) {

    }

    /**
     * Handles the local turn by the amount to call, in three cases: 0 or less, less than
     * getFolowMoney, or at least getFolowMoney (the all-in case). A queued choice is sent and wait
     * mode returns. With nothing queued, own-turn mode opens and greys what does not apply.
     * setMoneyCuoc runs first and may already have cleared is_call or is_check. Inside this method
     * the parameter shadows the moneyCuoc field. Example: 200 to call with 1000 left is the middle
     * case, and with 150 left it is all-in.
     */
    protected void baseSetturn(long moneyCuoc) {

        setMoneyCuoc(moneyCuoc);
        if (moneyCuoc <= 0) {
            // With nothing to call, any queued non-fold choice becomes a check. Only one queued
            // request is sent, because the fold branch below is an else of this one.
            if (is_check_fold || is_check || is_callany || is_call) {
                SendData.onAccepFollow();
                showAllButton(true, false, true);
            } else if (is_fold) {
                SendData.onSendSkipTurn();
                showAllButton(true, false, true);
            } else {
                showAllButton(false, false, true);
                btn_call.setDisabled(true, Color.valueOf("4d2802"));
            }
        } else if (moneyCuoc < players[0].getFolowMoney()) {
            // Once there is a bet to match, a queued check-fold becomes a fold.
            if (is_check_fold || is_fold) {
                SendData.onSendSkipTurn();
                showAllButton(true, false, true);
            } else if (is_callany || is_call) {
                SendData.onAccepFollow();
                showAllButton(true, false, true);
            } else {
                // Own turn facing a bet: check is greyed, and the chip shows the amount to call.
                showAllButton(false, false, true);
                btn_check.setDisabled(true, Color.valueOf("4d2802"));

                // Posted so that it lands after showAllButton's posted work, which resets the chip
                // to 0.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        btn_check.setDisabled(true, Color.valueOf("4d2802"));

                        btn_call.setText(Res.TXT_CALL[lanuage]);

                        chip_follow.setMoneyChip(moneyCuoc);
                    }
                });

            }
        } else {
            // The same queue rules as the middle case apply; here a call puts in the whole stack.
            if (is_check_fold || is_fold) {
                SendData.onSendSkipTurn();
                showAllButton(true, false, true);
            } else if (is_callany || is_call) {
                SendData.onAccepFollow();
                showAllButton(true, false, true);
            } else {
                showAllButton(false, false, true);
                btn_check.setDisabled(true, Color.valueOf("4d2802"));
                btn_callany.setDisabled(true, Color.valueOf("4d2802"));

                // The call button becomes all-in, with check and raise greyed and the chip at 0.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        btn_call.setText(Res.TXT_ALLIN[lanuage]);

                        btn_check.setDisabled(true, Color.valueOf("4d2802"));
                        btn_callany.setDisabled(true, Color.valueOf("4d2802"));

                        chip_follow.setMoneyChip(0);
                    }
                });
            }

        }

        // With no raise room, raise stays greyed whichever case ran above.
        if (getmoneyTong() == 0) {
            btn_callany.setDisabled(true, Color.valueOf("4d2802"));
        }
    }

    /**
     * Resets the buttons to idle and starts the countdown with the server's value. isAutoStart
     * stays true until startTableOk clears it.
     */
    @Override
    public void onTimeAuToStart(byte time) {
        super.onTimeAuToStart(time);
        isAutoStart = true;
        disableAllBtnTable();
        showAllButton(true, false, false);
        this.time = time;
        groupTimer.setRun(this.time);
    }

    /**
     * Returns the highest chip amount any seat has out this round, counting seats that are no
     * longer playing, or 0 if none has bet. Example: chips of 100, 300 and 0 give 300.
     */
    protected long getMaxChips() {
        long max = 0;
        for (int i = 0; i < players.length; i++) {
            if (players[i].getMoneyChip() > max) {
                max = players[i].getMoneyChip();
            }
        }
        return max;
    }

    /**
     * First clears every seat's winner display. Exceptions from sp_typeCard or cardHand3Cay are
     * ignored, so cardHand.reAddAllCard still runs for every seat.
     */
    protected void infoWinPlayer(final InfoWinTo infoWin) {
        for (int i = 0; i < players.length; i++) {
            players[i].cardHand.setAllMo(true);
            players[i].img_Xoay.setVisible(false);
            try {
                players[i].sp_typeCard.setVisible(false);
            } catch (Exception e) {
            }
            try {
                players[i].cardHand3Cay.setAllMo(true);
            } catch (Exception e) {
            }
            players[i].cardHand.reAddAllCard();
        }
        // Then marks this winner: img_Xoay appears only for a named seat, and its cards get
        // setAllMo(false), unlike every other seat.
        int poss = getPlayer(infoWin.name);
        if (players[poss].getName().length()>0){
            players[poss].img_Xoay.setVisible(true);
        }
        players[poss].cardHand.setAllMo(false);
        try {
            players[poss].cardHand3Cay.setAllMo(false);
        } catch (Exception e) {
        }
        int rank = infoWin.rank;
        // Runs only for a positive win. For each non-empty pot, temps counts the result entries
        // that hold a stake in that pot and share this winner's rank. If the winner has a stake,
        // it gets the pot divided by temps. Example: a pot of 900 with two stakeholders at this
        // rank pays 450 here. Long division drops any remainder.
        if (infoWin.money > 0) {
            for (int i = 0; i < moneyInPot.length; i++) {
                if (moneyInPot[i].moneyInPot != 0) {
                    int temps = 0;
                    for (int j = 0; j < BaseInfo.gI().infoWinTo.size(); j++) {
                        if (moneyInPot[i].checkExist(BaseInfo.gI().infoWinTo
                                .get(j).name)
                                && BaseInfo.gI().infoWinTo.get(j).rank == rank) {
                            temps++;
                        }
                    }
                    if (temps != 0 && moneyInPot[i].checkExist(infoWin.name)) {
                        long money = (moneyInPot[i].moneyInPot / temps);
                        // This loop only checks that a matching entry exists. The payment always
                        // goes to this winner's seat, at most once per pot because of the break.
                        for (int j = 0; j < BaseInfo.gI().infoWinTo.size(); j++) {
                            if (moneyInPot[i]
                                    .checkExist(BaseInfo.gI().infoWinTo.get(j).name)
                                    && BaseInfo.gI().infoWinTo.get(j).rank == rank) {
                                moneyInPot[i].chiaChipToPlayer(money,
                                        players[poss], this);
                                break;
                            }
                        }
                    }
                }
            }
        }

        // mark this result as already handled
        for (int i = 0; i < BaseInfo.gI().infoWinTo.size(); i++) {
            // Matches by object identity, so another entry with the same name and rank is left
            // alone. Rank -1 keeps this entry out of temps for winners paid later.
            if (infoWin == BaseInfo.gI().infoWinTo.get(i)) {
                BaseInfo.gI().infoWinTo.get(i).rank = -1;
                break;
            }
        }
    }

    /**
     * Chips are swept into pots at once. Each winner is then paid 1.5 s after the previous one, in
     * list order, through one sequence of delay-then-run steps. Example: three winners are paid at
     * 1.5, 3 and 4.5 seconds. An empty list sweeps the chips but pays nothing.
     */
    public void onInfoWinPlayer(Vector<InfoWinTo> infoWin) {
        BaseInfo.gI().infoWinTo = infoWin;
        flyMoney();
        currentTime = System.currentTimeMillis();
        if (infoWin.size() != 0) {
            Action[] action = new Action[infoWin.size()];
            // The loop runs backward but writes action[i], so the sequence keeps index order. k
            // copies i because the anonymous Runnable can only capture an effectively final
            // variable.
            for (int i = infoWin.size() - 1; i >= 0; i--) {
                final int k = i;
                action[i] = Actions.sequence(Actions.delay((float) 1.5),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                infoWinPlayer(infoWin.get(k));
                            }
                        }));
            }
            addAction(Actions.sequence(action));
        }

    }

    /**
     * Resets the minimum raise to twice betMoney for the next round. It then moves each seat's
     * chips into moneyTemp, passing true as the last argument for seats no longer playing, which
     * later reads as isSkip, and starts each seat's chip animation.
     */
    protected void flyMoney() {
        BaseInfo.gI().moneyMinTo = 2l * (BaseInfo.gI().betMoney);
        // Starts at the last filled pot, or one past it when getBeginMoneyInpot finds a chipless
        // playing seat already listed in that pot.
        int dem = getBeginMoneyInpot();
        for (int i = 0; i < nUsers; i++) {
            if (players[i].isPlaying()) {

                if (players[i].getMoneyChip() > 0) {
                    moneyTemp.addChip(players[i].getMoneyChip(),
                            players[i].getName(), false);
                    players[i].flyMoney();
                }
            } else if (!players[i].isPlaying()) {
                if (players[i].getMoneyChip() > 0) {
                    moneyTemp.addChip(players[i].getMoneyChip(),
                            players[i].getName(), true);
                    players[i].flyMoney();
                }
            }
        }

        moneyTemp.setMoneyInPot(moneyTemp.moneyInPot);
        moneyTemp.clearChipsPlayer();

        // split the collected chips into side pots
        while (!moneyTemp.chipsPlayer.isEmpty()) {
            // Each pass takes moneyT from minIsPlaying. A playing stake adds moneyT, and an isSkip
            // stake adds at most moneyT. Example: moneyT 100 with a playing stake of 300 and a
            // skipped stake of 50 puts 150 in this pot and leaves 200 and 0.
            long moneyT = moneyTemp.minIsPlaying();
            long tongTien = 0;
            for (int i = 0; i < moneyTemp.chipsPlayer.size(); i++) {
                if (moneyTemp.chipsPlayer.get(i).isSkip) {
                    long moneyTs = moneyT;
                    if (moneyTs > moneyTemp.chipsPlayer.get(i).money) {
                        moneyTs = moneyTemp.chipsPlayer.get(i).money;
                    }
                    tongTien = tongTien + moneyTs;
                } else
                    tongTien = tongTien + moneyT;
            }
            // The sum moves into pot dem. Each share is then recorded there with addChip2 and
            // taken off moneyTemp with rutChip, so the next pass works only on what remains.
            moneyTemp.chiaChipToChip(tongTien, moneyInPot[dem], this);
            for (int i = 0; i < moneyTemp.chipsPlayer.size(); i++) {
                if (moneyTemp.chipsPlayer.get(i).isSkip) {
                    long moneyTs = moneyT;
                    if (moneyTs > moneyTemp.chipsPlayer.get(i).money) {
                        moneyTs = moneyTemp.chipsPlayer.get(i).money;
                    }
                    moneyInPot[dem].addChip2(moneyTs,
                            moneyTemp.chipsPlayer.get(i).name, false);
                    moneyTemp.rutChip(moneyTemp.chipsPlayer.get(i).name,
                            moneyTs);
                } else {
                    moneyInPot[dem].addChip2(moneyT,
                            moneyTemp.chipsPlayer.get(i).name, false);
                    moneyTemp.rutChip(moneyTemp.chipsPlayer.get(i).name,
                            moneyT);
                }

            }
            // The loop ends only when clearChipsPlayer leaves chipsPlayer empty, and each pass
            // fills the next side pot.
            moneyTemp.clearChipsPlayer();
            dem++;

        }
    }

    /**
     * Computes the raise room: what the local player could still add after matching the top bet,
     * capped by the largest such figure among the other playing seats, so a raise never exceeds
     * what the deepest opponent could match. Example: own getFolowMoney 1000, own chips 100 and
     * top bet 300 give 800; opponents at 500 and 600 cap it at 600. With no other playing seat,
     * max stays 0, and the result is floored at 0.
     */
    protected long getmoneyTong() {
        long money = players[0].getFolowMoney() - getMaxChips()
                + players[0].getMoneyChip();
        long max = 0;
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying())
                if ((players[i].getFolowMoney() - getMaxChips() + players[i]
                        .getMoneyChip()) >= max) {
                    max = players[i].getFolowMoney() - getMaxChips()
                            + players[i].getMoneyChip();
                }
        }
        if (max < money) {
            money = max;
        }
        if (money < 0)
            money = 0;
        return money;
    }

    /**
     * Finds the last non-empty pot. Example: amounts 500, 200, 0 give index 1; all empty gives 0;
     * all non-empty gives the last index. If a playing seat with no chips this round already
     * appears in that pot, the index moves up one, so new chips start a fresh pot.
     */
    public int getBeginMoneyInpot() {
        int i;
        int dem = 0;
        for (i = 0; i < moneyInPot.length; i++) {
            if (i == 0 && moneyInPot[i].moneyInPot == 0) {
                dem = i;
                break;
            } else if (moneyInPot[i].moneyInPot == 0) {
                dem = i - 1;
                break;
            } else if (i == moneyInPot.length - 1
                    && moneyInPot[i].moneyInPot != 0) {
                dem = i;
                break;
            }
        }
        boolean isIncreas = false;
        for (i = 0; i < nUsers; i++) {
            if (players[i].isPlaying()) {
                if (players[i].getMoneyChip() == 0) {
                    for (int j = 0; j < moneyInPot[dem].chipsPlayer.size(); j++) {
                        if (players[i].getName().equals(
                                moneyInPot[dem].chipsPlayer.get(j).name)) {
                            isIncreas = true;
                            break;
                        }
                    }
                }
            }
        }
        if (isIncreas)
            dem++;
        return dem;
    }

    /**
     * Builds the whole raise dialog anew on every call (background, amount field, title, slider,
     * OK and close buttons), each added straight to the stage, and hideThanhTo removes them. min
     * and maxMoney are totals that include the call difference, and min is shown truncated to an
     * int.
     */
    public void showThanhTo(float min, float maxMoney) {
        imgTo = new Image(ResourceManager.shared().atlasTuanTu
                .findRegion("dialog_setting"));

        addActor(imgTo);

        imgTo.setPosition(480f - imgTo.getWidth() / 2,
                270f - imgTo.getHeight() / 2);

        bkgLabelTo = new Image(ResourceManager.shared().atlasTuanTu
                .findRegion("edit_xu"));
        bkgLabelTo.setPosition(imgTo.getX() + imgTo.getWidth() / 2
                - bkgLabelTo.getWidth() / 2, imgTo.getY() + imgTo.getHeight()
                / 2 + 40);

        addActor(bkgLabelTo);

        lblThanhto = new Label("Tố Tăng Tiền Cược",
                FontManager.getInstance().lblStyleNotoSans20(Color.WHITE));
        lblThanhto.setTouchable(Touchable.disabled);
        lblThanhto.setWidth(imgTo.getWidth());
        lblThanhto.setAlignment(Align.center);
        lblThanhto.setPosition(imgTo.getX(), imgTo.getY() + imgTo.getHeight()
                - 100);
        addActor(lblThanhto);

        currentMoney = new Label(BaseInfo.formatMoney((int) min),
                ResourceManager.shared().lblStyleTahoma22);
        currentMoney.setColor(Color.WHITE);
        currentMoney.setSize(bkgLabelTo.getWidth() - 10, bkgLabelTo.getHeight());
        currentMoney.setAlignment(Align.center);
        currentMoney.setPosition(
                bkgLabelTo.getX() + bkgLabelTo.getWidth() / 2
                        - currentMoney.getWidth() / 2,
                bkgLabelTo.getY() + bkgLabelTo.getHeight() / 2
                        - currentMoney.getHeight() / 2);
        addActor(currentMoney);

        // The slider range runs from the call difference plus the minimum raise up to the call
        // difference plus the room. setMoneyTruot, however, expects the raise alone, so the call
        // difference is taken off the slider value before it is passed on.
        slider = new Slider(min, maxMoney, (float) 0.9, false,
                ResourceManager.shared().skinThanbai);
        slider.setWidth(450);
        slider.setHeight(110);
        slider.setPosition(imgTo.getX() + imgTo.getWidth() / 2
                - slider.getWidth() / 2, currentMoney.getY()
                - slider.getHeight() + 10);

        slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Example: top bet 300, own chips 100 and a slider value of 437 give a raise of
                // 237, which setMoneyTruot rounds to 240.
                setMoneyTruot((int) slider.getValue() - getMaxChips()
                        + players[0].getMoneyChip());
            }
        });

        addActor(slider);

        // The initial raise is the floor. setMoneyTruot also floors it at 0 and caps it by the
        // room, so moneyto holds a clamped value even if the slider never moves.
        minMoney = getmoneyTong();
        if (minMoney > BaseInfo.gI().moneyMinTo)
            minMoney = BaseInfo.gI().moneyMinTo;
        setMoneyTruot(minMoney);
        btn_OK = new MyButton("",
                ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"),
                Color.valueOf("961919")) {
            public void precessClicked() {
                // Sends moneyto, the raise without the call difference, with the first argument
                // -99. It then returns to wait mode with the buttons visible and closes the
                // dialog.
                SendData.onCuocXT(-99, BaseInfo.gI().moneyto);
                showAllButton(true, false, true);
                hideThanhTo();
            }
        };

        btn_OK.setPosition(
                imgTo.getX() + imgTo.getWidth() / 2 - btn_OK.getWidth() / 2,
                imgTo.getY() + 105);
        addActor(btn_OK);

        btn_Close = new MyButton("",
                ResourceManager.shared().atlasTuanTu.findRegion("close")) {
            // Close only hides the dialog: nothing is sent, and moneyto keeps its last value.
            public void precessClicked() {
                hideThanhTo();
            }
        };

        btn_Close.setPosition(imgTo.getX() + imgTo.getWidth()
                        - btn_Close.getWidth() - 1,
                imgTo.getY() + imgTo.getHeight() - btn_Close.getHeight() - 36);

        addActor(btn_Close);

    }

    /**
     * True from a raise tap until hideThanhTo's runnable runs. While it is true, raise taps do
     * nothing.
     */
    boolean isShowThanhTo;

    /**
     * Removes the dialog actors on the render thread. The null checks cover the case where no
     * dialog was ever built. The flag clears only when the runnable runs, not when this method
     * returns.
     */
    public void hideThanhTo() {
        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                if (slider != null) {
                    slider.remove();
                }
                if (currentMoney != null) {
                    currentMoney.remove();
                }
                if (lblThanhto != null) {
                    lblThanhto.remove();
                }
                if (btn_OK != null) {
                    btn_OK.remove();
                }
                if (imgTo != null) {
                    imgTo.remove();
                }
                if (btn_Close != null) {
                    btn_Close.remove();
                }
                if (bkgLabelTo != null) {
                    bkgLabelTo.remove();
                }
                isShowThanhTo = false;
            }
        });

    }

    /**
     * After the parent's reset, empties every side pot and moneyTemp and gives the countdown
     * setRun(0).
     */
    @Override
    public void resetData() {
        super.resetData();
        if (moneyInPot != null)
            for (int i = 0; i < moneyInPot.length; i++) {
                moneyInPot[i].resetData();
            }
        if (moneyTemp != null)
            moneyTemp.resetData();

        groupTimer.setRun(0);
    }

    /**
     * Starts a new hand. Every seat's chips are cleared before setMoneyCuoc, so the call
     * difference starts at 0. It also empties the pots, resets the minimum raise to twice
     * betMoney, and sets first back to 0.
     */
    public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
        super.startTableOk(cardHand, msg, nickPlay);
        for (int i = 0; i < players.length; i++) {
            players[i].setMoneyChip(0);
        }
        isAutoStart = false;
        setMoneyCuoc(0);
        if (moneyInPot != null)
            for (int i = 0; i < moneyInPot.length; i++) {
                moneyInPot[i].resetData();
            }
        moneyTemp.resetData();
        showAllButton(true, false, false);
        BaseInfo.gI().moneyMinTo = 2l * (BaseInfo.gI().betMoney);
        first = 0;
    }

    /**
     * Spectator version of the new-hand reset; unlike startTableOk it leaves moneyMinTo and
     * isAutoStart untouched.
     */
    public void onStartForView(String[] playingName, Message msg) {
        super.onStartForView(playingName, msg);
        for (int i = 0; i < players.length; i++) {
            players[i].setMoneyChip(0);
        }
        setMoneyCuoc(0);
        if (moneyInPot != null)
            for (int i = 0; i < moneyInPot.length; i++) {
                moneyInPot[i].resetData();
            }
        moneyTemp.resetData();
        showAllButton(true, false, false);
        first = 0;
    }

    /**
     * The minimum raise becomes the larger of twice betMoney and soTienTo. Example with betMoney
     * 50: soTienTo 80 gives 100, and 250 gives 250. The moneyInPot parameter shadows the field
     * array here. moneyBoRa is added to the raiser's chips, first counts the raise, and the next
     * turn's nick is read from the message.
     */
    public void onNickCuoc(long moneyInPot, long soTienTo, long moneyBoRa,
                           String nick, Message message) {
        if (BaseInfo.gI().betMoney * 2L >= soTienTo) {
            BaseInfo.gI().moneyMinTo = 2l * (BaseInfo.gI().betMoney);
        } else {
            BaseInfo.gI().moneyMinTo = soTienTo;
        }
        for (int i = 0; i < nUsers; i++) {
            if (players[i].isPlaying() && players[i].getName().equals(nick)) {
                first++;
                if (lanuage == 1) {
                    players[i].setAction(7);
                } else {
                    players[i].setAction(8);
                }

                players[i]
                        .setMoneyChip(players[i].getMoneyChip() + moneyBoRa);
                BaseInfo.gI().startToAudio();
                break;
            }
        }

        try {
            setTurn(message.reader().readUTF(), message);
        } catch (Exception e) {

        }
    }

    /**
     * A zero amount shows as action code 0 (or 2) and any other amount as 3 (or 4). The amount is
     * added to the seat's chips before the next turn's nick is read.
     */
    public void onHaveNickTheo(long money, String nick, Message message) {
        super.onHaveNickTheo(money, nick, message);
        if (money == 0) {
            if (lanuage == 1) {
                players[getPlayer(nick)].setAction(0);
            } else {
                players[getPlayer(nick)].setAction(2);
            }

        } else {
            if (lanuage == 1) {
                players[getPlayer(nick)].setAction(3);
            } else {
                players[getPlayer(nick)].setAction(4);
            }
        }
        players[getPlayer(nick)].setMoneyChip(players[getPlayer(nick)]
                .getMoneyChip() + money);
        try {
            setTurn((message.reader().readUTF()), message);
        } catch (Exception e) {

        }
    }

    /**
     * Positions the girl sprite centred horizontally on the table, 70 units below its top edge.
     */
    protected void initBan() {
        super.initBan();
        girl = new Sprite(ResourceManager.shared().atlasTuanTu
                .findRegion("girl"));
        girl.setPosition(
                table.getX() + table.getWidth() / 2 - girl.getWidth() / 2,
                table.getY() + table.getHeight() - 70);

    }

    protected void drawBan(Batch batch) {
        super.drawBan(batch);

    }

    /**
     * As in onJoinTableSuccess, master marks are cleared for every seat right after the parent
     * sets them.
     */
    @Override
    public void setMaster(String nick) {
        super.setMaster(nick);
        masterID = "";
        for (int i = 0; i < nUsers; i++) {
            players[i].setMaster(false);
        }
    }
}
