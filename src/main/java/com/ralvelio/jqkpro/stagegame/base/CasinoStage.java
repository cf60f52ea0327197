/*
 * Abstract scene2d stage that the card-table games build on. The constructor lays out the shared
 * table controls, asks subclasses through initPlayer and initCardTable to create the seats and
 * card areas, and then creates one MoneyFly per seat. Server messages arrive through the on...
 * handlers. They read fields from Message.reader() in a fixed order and update the players array,
 * masterID and shared BaseInfo flags. Many game-specific handlers are empty hooks for subclasses
 * to override. After a seated join the local user occupies players[0] and other users are rotated
 * relative to their server position; UI updates are queued through Gdx.app.postRunnable.
 */
package com.ralvelio.jqkpro.stagegame.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.MoneyFly;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.GroupHelpLieng;
import com.ralvelio.jqkpro.dialog.GroupHelpMB;
import com.ralvelio.jqkpro.dialog.GroupNapTien;
import com.ralvelio.jqkpro.items.DaocuGroup;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.object.InfoWin;
import com.ralvelio.jqkpro.object.InfoWinTo;
import com.ralvelio.jqkpro.object.PlayerInfo;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.casino.LiengStage5;
import com.ralvelio.jqkpro.stagegame.casino.MauBinhStage;
import com.ralvelio.jqkpro.stagegame.casino.TLMNStage;
import com.ralvelio.jqkpro.statics.Res;
import com.ralvelio.jqkpro.utils.RTL;

import java.io.IOException;
import java.util.Vector;

/**
 * Subclasses supply the seats and card areas and override the empty handlers for their own game;
 * the shared join, turn, money and finish handling below works on the players array those
 * subclasses fill.
 */
public abstract class CasinoStage extends GameStage {
    /**
     * Static, so a single list is shared by every CasinoStage instance and survives stage changes;
     * Vector synchronizes its own methods.
     */
    public static Vector<Card> cardWaitRemove = new Vector<Card>();
    /**
     * Read by initPos, initGhe and drawGhe, which handle only 4, 5 and 9, and by the seat-rotation
     * math in setPlayerInfo. moneyFly2 is sized from this value right after initPlayer and
     * initCardTable run in the constructor, so a seat count changed later does not resize it.
     */
    public int nUsers = 4;// 5,9
    public Image ani_Action[];
    public MyButton btn_sansang;
    public boolean isExit;
    public MyButton btnExit;
    public boolean isStart;
    public boolean isPlay;
    public boolean isFinishChiaBai = false;
    public boolean isPlaying = false;
    /**
     * Nick of the table master as sent by the server; the lock button and setMaster compare it
     * with the local user's nick.
     */
    public String masterID;
    /**
     * Seat actors indexed by local seat. After onJoinTableSuccess or onJoinTablePlaySuccess index
     * 0 is the local user; onJoinView indexes by server position instead.
     */
    public ABSUser players[];
    public ArrayCard cardTable;
    public ArrayCard tableArrCard1;
    public ArrayCard tableArrCard2;
    /**
     * Turn length last passed to a seat's setTurn; set from BaseInfo.timerTurnTable or from the
     * explicit time argument, and reset to 0 in onStartForView.
     */
    public long timeReceiveTurn;
    /**
     * Reset to 30 whenever a viewed game starts.
     */
    protected int turntime = 30;
    protected long currentTime;
    protected Sprite ghe0;
    protected Sprite ghe1;
    protected Sprite ghe2;
    protected Sprite ghe3;
    protected Sprite ghe4;
    protected Sprite ghe5;
    protected Sprite ghe6;
    protected Sprite ghe7;
    protected Sprite ghe8;
    /**
     * Nick whose turn is currently shown; empty until the first setTurn and cleared by
     * onStartForView.
     */
    protected String turnName = "";
    /**
     * Nick that last fired cards in onFireCard; cleared while results are read in onFinishGame.
     */
    protected String nickFire = "";
    /**
     * Sized for the largest layout of nine seats; initPos fills only the first nUsers entries and
     * leaves the rest null.
     */
    public Vector2[] positionPlayer = new Vector2[9];
    /**
     * Incremented once per startTableOk call and never reset here.
     */
    int countTurn = 0;
    public int tableArrCard[];
    public byte rule;
    /**
     * -1 marks that no previous card or player is recorded; both are reset to -1 in
     * onStartForView.
     */
    public int preCard = -1;
    public int prevPlayer = -1;
    /**
     * Indexed directly by the rule byte in setLuatChoi, so only rule values 0 and 1 have text.
     */
    protected String luatchoi[] = {"TÁI GỬI", "KHÔNG TÁI GỬI"};
    /**
     * Drawn first in draw so everything else paints over it.
     */
    protected Sprite background = new Sprite(ResourceManager.shared().bgGame);

    public CasinoStage(MainScreen main) {
        super(main);
        // Must run before any draw call, because drawBan draws the table sprite it creates.
        initBan();
        lblNamegame = new Label("Game: Ten Game", ResourceManager.shared().lblStyleTahoma24);
        lblNamegame.setFontScale(1.8f);
        lblNamegame.setColor(Color.YELLOW);
        lblNamegame.setAlignment(Align.left);

        lblInfo = new Label("Info", ResourceManager.shared().lblStyleArial18);
        lblInfo.setAlignment(Align.left);
        lblInfo.setColor(Color.valueOf("b0d30c"));
        luatChoi = new Label(luatchoi[0], ResourceManager.shared().lblStyleTahoma20);
        luatChoi.setTouchable(Touchable.disabled);
        luatChoi.setWidth(100);
        luatChoi.setAlignment(Align.right);
        // The back button first closes an open chat panel; only when chat is hidden does it ask
        // for confirmation before leaving the table.
        btnExit = new MyButton("btn_Quaylai") {
            public void precessClicked() {
                if (screen.chat.isShow) {
                    screen.chat.onHide();
                } else {
                    screen.dialogConfirm.onShow("Bạn có muốn rời bàn không?", "", new ChildScrListener() {

                        @Override
                        public void onChildScrDismiss() {
                            // Res.onClickOk is a static flag read after the dialog closes, so it
                            // reflects the button pressed in that dialog.
                            if (Res.onClickOk) {
                                screen.dialogWaitting.onShow();
                                // Spectators and seated players leave through different requests.
                                // The waiting dialog stays up until the server's reply is handled
                                // elsewhere.
                                if (BaseInfo.gI().isView) {
                                    SendData.onOutView();
                                } else {
                                    SendData.onOutTable();
                                }
                            }
                        }
                    });
                }
            }
        };
        addActor(btnExit);

        // Both help panels start shifted left by the screen margin and hidden; btn_help toggles
        // only one of them, chosen by the concrete stage type.
        groupHelpMB = new GroupHelpMB();
        groupHelpMB.setPosition(0 - BaseInfo.screenX, 0);
        groupHelpMB.setVisible(false);
        groupHelpLieng=new GroupHelpLieng();
        groupHelpLieng.setPosition(0 - BaseInfo.screenX, 0);
        groupHelpLieng.setVisible(false);

        btn_help = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_help")) {
            @Override
            public void precessClicked() {
                if(CasinoStage.this instanceof LiengStage5){
                    if (groupHelpLieng.isShow()) {
                        groupHelpLieng.onHide();
                    } else {
                        groupHelpLieng.onShow();
                    }
                }else {
                    if (groupHelpMB.isShow()) {
                        groupHelpMB.onHide();
                    } else {
                        groupHelpMB.onShow();
                    }
                }
            }
        };

        btn_Setting = new MyButton("setting") {
            @Override
            public void precessClicked() {
                // Guards against reopening a settings dialog that is already on screen.
                if (screen.dialogSetting.isShowing == false)
                    screen.dialogSetting.onShow();
            }
        };
        // Only the master can toggle the table password. An empty string clears it and a non-empty
        // one sets it. The icon flips locally right after sending, without waiting for the server.
        btnkhoa = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("lock off")) {
            @Override
            public void precessClicked() {
                if (BaseInfo.gI().mainInfo.nick.equals(masterID)) {
                    if (khoa.isLock) {
                        SendData.onSetTblPass("");
                    } else {
                        SendData.onSetTblPass("khoa");
                    }
                    khoa.setLock(!khoa.isLock);
                }
            }
        };

        khoa = new Khoa();
        // Centres the lock icon inside the button; Khoa is not touchable, so taps fall through to
        // btnkhoa.
        khoa.setPosition(btnkhoa.getWidth() / 2 - khoa.getWidth() / 2, btnkhoa.getHeight() / 2 - khoa.getHeight() / 2);
        khoa.setLock(false);
        btnkhoa.addActor(khoa);
        btnkhoa.setVisible(true);

        btnChat = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btnChat")) {
            public void precessClicked() {
                // Spectators cannot open chat.
                if (!BaseInfo.gI().isView) {
                    if (!screen.chat.isShow) {
                        // Hides every seat's chat bubble before showing the chat panel, so old
                        // bubbles do not overlap it. Each entry of players must already exist
                        // here.
                        for (int i = 0; i < players.length; i++) {
                            players[i].groupChat.setVisible(false);
                        }

                        screen.chat.onAddStage(screen.stageDialog);
                        screen.chat.toFront();
                        screen.chat.onShow("Send", true, false, new ChildScrListener() {

                            @Override
                            public void onChildScrDismiss() {
                                // The dismiss callback currently performs no action when Done is
                                // pressed.
                                if (Res.onClickDone) {

                                }
                            }
                        });
                    }
                }
            }
        };
        btn_Napxu = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btnAvatar")) {
            public void precessClicked() {
                // When isCharging equals 10, the store's in-app purchase flow is opened behind a
                // waiting dialog; any other value opens the top-up dialog on its card tab.
                if (BaseInfo.gI().isCharging != 10) {
                    screen.dialogNapTien.onShow(GroupNapTien.TAB_NAPTHE);

                } else {
                    screen.dialogWaitting.onShow();
                    screen.game.ui.onShowInAppPurchase();
                }

            }
        };

        // Positions are in a 960x540 virtual layout. BaseInfo.screenX pushes the left-side
        // controls further left and the right-side controls further right, so they hug the real
        // screen edges. For example, with screenX 40 the exit button sits at x = 5 - 40 = -35.
        btnExit.setPosition(5 - BaseInfo.screenX, 540 - btnExit.getHeight() - 5f);
        btnkhoa.setPosition(btnExit.getX(), btnExit.getY() - btnkhoa.getHeight());
        lblNamegame.setPosition(btnExit.getX() + btnExit.getWidth() + 10, btnExit.getY() + 25);

        lblInfo.setPosition(lblNamegame.getX(), btnExit.getY() - 5);
        btn_Napxu.setPosition(960 - btn_Napxu.getWidth() - 5 + BaseInfo.screenX, 540 - btn_Napxu.getHeight() - 5f);
        btn_Setting.setPosition(960 - btn_Setting.getWidth() - 5 + BaseInfo.screenX, 540 - btn_Setting.getHeight() - 5f);
        btn_help.setPosition(btn_Setting.getX() - btn_help.getWidth() - 3, btn_Setting.getY());
        btnChat.setPosition(5, 5);
        luatChoi.setPosition(960 - luatChoi.getWidth() - 5 + BaseInfo.screenX, btn_Setting.getY() - 25);
        addActor(btnExit);
        addActor(btn_Setting);
        addActor(btnChat);
        addActor(lblNamegame);
        addActor(lblInfo);
        addActor(btn_help);

        // TLMNStage needs its card table created before its seats; every other stage creates seats
        // first.
        if (this instanceof TLMNStage) {
            initCardTable();
            initPlayer();
        } else {
            initPlayer();
            initCardTable();
        }
        // One MoneyFly per seat is added to stageDialog rather than to this stage, so the
        // animations draw above the table. addTweenFlyMoney indexes this array by a seat's pos,
        // which must be below nUsers.
        moneyFly2 = new MoneyFly[nUsers];
        for (int i = 0; i < nUsers; i++) {
            moneyFly2[i] = new MoneyFly(this);
            moneyFly2[i].setVisible(false);
            screen.stageDialog.addActor(moneyFly2[i]);
        }
        // addButton is a hook called after the shared controls exist, letting subclasses place
        // extra buttons relative to them.
        addButton();
        addActor(groupHelpMB);
        addActor(groupHelpLieng);
        // Only the MauBinh and Lieng stages have a help panel, so the help button is hidden for
        // the rest.
        if(this instanceof MauBinhStage||this instanceof LiengStage5){
            btn_help.setVisible(true);
        }else {
            btn_help.setVisible(false);
        }

    }
    public void addButton(){

    }

    /**
     * Fills positionPlayer with seat centres for the current nUsers. Any other seat count leaves
     * the array untouched, and initGhe would then read null entries.
     */
    public void initPos() {
        if (nUsers == 4) {
            positionPlayer[0] = new Vector2(63, 275 - 206);
            positionPlayer[1] = new Vector2(960 - 60, 545 - 265);
            positionPlayer[2] = new Vector2(480, 90 + 365);
            positionPlayer[3] = new Vector2(63 - 8, 545 - 265);
        } else if (nUsers == 5) {
            positionPlayer[0] = new Vector2(200, 117);
            positionPlayer[1] = new Vector2(820, 270);
            positionPlayer[2] = new Vector2(618, 425);
            positionPlayer[3] = new Vector2(250, 425);
            positionPlayer[4] = new Vector2(96, 270);
        } else if (nUsers == 9) {
            positionPlayer[0] = new Vector2(480, 108);
            positionPlayer[1] = new Vector2(640, 108);
            positionPlayer[2] = new Vector2(800, 180);
            positionPlayer[3] = new Vector2(800, 360);
            positionPlayer[4] = new Vector2(640, 432);
            positionPlayer[5] = new Vector2(320, 432);
            positionPlayer[6] = new Vector2(160, 360);
            positionPlayer[7] = new Vector2(160, 180);
            positionPlayer[8] = new Vector2(320, 108);
        }
    }

    /**
     * The batch must be ended before super.draw, because Stage.draw begins the same batch itself.
     * Background and table are drawn first so actors appear on top.
     */
    public void draw() {
        getBatch().begin();
        background.draw(getBatch());
        drawBan(getBatch());
        getBatch().end();
        super.draw();
    }

    /**
     * Requires initPos to have run with the same nUsers. Each sprite is centred on its seat
     * position and rotated by a fixed angle for that layout. For example, in the 4-seat layout
     * seat 0 at (63, 69) gets its sprite's lower-left corner at (63 - width/2, 69 - height/2).
     */
    public void initGhe() {
        if (nUsers == 4) {
            ghe0 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe0.setPosition(positionPlayer[0].x - ghe0.getWidth() / 2, positionPlayer[0].y - ghe0.getHeight() / 2);
            ghe0.rotate(180);

            ghe1 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe1.setPosition(positionPlayer[1].x - ghe1.getWidth() / 2, positionPlayer[1].y - ghe1.getHeight() / 2);
            ghe1.rotate(300);

            ghe2 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe2.setPosition(positionPlayer[2].x - ghe2.getWidth() / 2, positionPlayer[2].y - ghe2.getHeight() / 2);

            ghe3 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe3.setPosition(positionPlayer[3].x - ghe3.getWidth() / 2, positionPlayer[3].y - ghe3.getHeight() / 2);
            ghe3.rotate(55);
        } else if (nUsers == 5) {
            ghe0 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe0.setPosition(positionPlayer[0].x - ghe0.getWidth() / 2, positionPlayer[0].y - ghe0.getHeight() / 2);
            ghe0.rotate(180);

            ghe1 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe1.setPosition(positionPlayer[1].x - ghe1.getWidth() / 2, positionPlayer[1].y - ghe1.getHeight() / 2);
            ghe1.rotate(-125);

            ghe2 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe2.setPosition(positionPlayer[2].x - ghe2.getWidth() / 2, positionPlayer[2].y - ghe2.getHeight() / 2);
            ghe2.rotate(-55);

            ghe3 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe3.setPosition(positionPlayer[3].x - ghe3.getWidth() / 2, positionPlayer[3].y - ghe3.getHeight() / 2);
            ghe3.rotate(55);

            ghe4 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe4.setPosition(positionPlayer[4].x - ghe4.getWidth() / 2, positionPlayer[4].y - ghe4.getHeight() / 2);
            ghe4.rotate(125);

        } else if (nUsers == 9) {
            ghe0 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe0.setPosition(positionPlayer[0].x - ghe0.getWidth() / 2, positionPlayer[0].y - ghe0.getHeight() / 2);
            ghe0.rotate(180);

            ghe1 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe1.setPosition(positionPlayer[1].x - ghe1.getWidth() / 2, positionPlayer[1].y - ghe1.getHeight() / 2);
            ghe1.rotate(180);

            ghe2 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe2.setPosition(positionPlayer[2].x - ghe2.getWidth() / 2, positionPlayer[2].y - ghe2.getHeight() / 2);
            ghe2.rotate(243);

            ghe3 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe3.setPosition(positionPlayer[3].x - ghe3.getWidth() / 2, positionPlayer[3].y - ghe3.getHeight() / 2);
            ghe3.rotate(300);

            ghe4 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe4.setPosition(positionPlayer[4].x - ghe4.getWidth() / 2, positionPlayer[4].y - ghe4.getHeight() / 2);
            ghe5 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe5.setPosition(positionPlayer[5].x - ghe5.getWidth() / 2, positionPlayer[5].y - ghe5.getHeight() / 2);
            ghe6 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe6.setPosition(positionPlayer[6].x - ghe6.getWidth() / 2, positionPlayer[6].y - ghe6.getHeight() / 2);
            ghe6.rotate(-300);
            ghe7 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe7.setPosition(positionPlayer[7].x - ghe7.getWidth() / 2, positionPlayer[7].y - ghe7.getHeight() / 2);
            ghe7.rotate(-243);
            ghe8 = ResourceManager.shared().skinThanbai.getSprite("ghe");
            ghe8.setPosition(positionPlayer[8].x - ghe8.getWidth() / 2, positionPlayer[8].y - ghe8.getHeight() / 2);
            ghe8.rotate(180);

        }
    }

    /**
     * Runs on the render thread, so it is safe to call from network callbacks. The title comes
     * from screen.game.gameID; IDs without a case, such as 7, leave the previous title in place,
     * while the info text is always replaced.
     */
    public void setTableName(final String info) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                switch (screen.game.gameID) {
                    case 0:
                        lblNamegame.setText("PHỎM");
                        break;
                    case 1:
                        lblNamegame.setText("TLMN");
                        break;
                    case 2:
                        lblNamegame.setText("XÌ TỐ");
                        break;
                    case 3:
                        lblNamegame.setText("MẬU BINH");
                        break;
                    case 4:
                        lblNamegame.setText("BA CÂY");
                        break;
                    case 5:
                        lblNamegame.setText("LIÊNG");
                        break;
                    case 6:
                        lblNamegame.setText("SÂM");
                        break;
                    case 8:
                        lblNamegame.setText("POKER");
                        break;
                    case 9:
                        lblNamegame.setText("XÓC ĐĨA");
                        break;
                    case 10:
                        lblNamegame.setText("CHẮN");
                        break;
                    case 11:
                        lblNamegame.setText("TLMN SOLO");
                        break;
                }
                lblInfo.setText(info);
            }
        });
    }

    /**
     * Draws only as many sprites as the layout has seats. initGhe must have run for the same
     * nUsers, or the sprites are still null.
     */
    public void drawGhe(Batch batch) {
        if (nUsers == 4) {
            ghe0.draw(batch);
            ghe1.draw(batch);
            ghe2.draw(batch);
            ghe3.draw(batch);
        } else if (nUsers == 5) {
            ghe0.draw(batch);
            ghe1.draw(batch);
            ghe2.draw(batch);
            ghe3.draw(batch);
            ghe4.draw(batch);
        } else if (nUsers == 9) {
            ghe0.draw(batch);
            ghe1.draw(batch);
            ghe2.draw(batch);
            ghe3.draw(batch);
            ghe4.draw(batch);
            ghe5.draw(batch);
            ghe6.draw(batch);
            ghe7.draw(batch);
            ghe8.draw(batch);
        }
    }

    /**
     * ==================ACTION==========================
     **/

    public void onJoinTableSuccess(Message message) {
        // Entering as a seated player: the spectator flag is cleared and the stage is marked as
        // not started before any message data is read.
        BaseInfo.gI().isView = false;
        BaseInfo.gI().isOutTable = false;
        isStart = false;
        BaseInfo.gI().startVaobanAudio();
        // The reads below must follow the server's field order exactly: rule byte, master nick,
        // player count, turn timer int, playing flag, then one fixed-length record per player. A
        // short or failing read is printed and ends the handler with seats partly filled.
        try {
            resetData();
            for (int i = 0; i < players.length; i++) {
                players[i].setExit();
            }
            rule = message.reader().readByte();
            setLuatChoi(rule);
            String master = message.reader().readUTF();

            masterID = master;
            final int len = message.reader().readByte();
            BaseInfo.gI().timerTurnTable = message.reader().readInt();
            isPlaying = message.reader().readBoolean();
            PlayerInfo pl[] = new PlayerInfo[len];
            int indexmy = 0;
            for (int i = 0; i < len; i++) {
                String name = message.reader().readUTF();
                String displayname = message.reader().readUTF();
                String link_avatar = message.reader().readUTF();
                int idAvata = message.reader().readInt();
                int isPos = message.reader().readByte();
                long money = message.reader().readLong();
                boolean ready = message.reader().readBoolean();
                long folowMoney = message.reader().readLong();

                pl[i] = new PlayerInfo();
                pl[i].nick = name;
                pl[i].posServer = isPos;
                pl[i].money = money;
                pl[i].folowMoney = folowMoney;
                pl[i].displayname = displayname;
                pl[i].link_avatar = link_avatar;
                pl[i].idAvata = idAvata;

                // The master's ready flag is not taken from the message; other players use the
                // flag sent for them.
                if (pl[i].nick.equals(master)) {
                    pl[i].isMaster = true;
                    if (pl[i].nick.equals(BaseInfo.gI().mainInfo.nick)) {
                        pl[i].isVisibleInvite = true;
                    } else {
                        pl[i].isVisibleInvite = false;
                    }
                } else {
                    pl[i].isReady = ready;
                }

                // The local user is placed at seat 0 whatever its server position, and that
                // position becomes the origin for rotating everyone else.
                if (pl[i].nick.equals(BaseInfo.gI().mainInfo.nick)) {
                    pl[i].isVisibleInvite = false;

                    players[0].CreateInfoPlayer(pl[i]);
                    indexmy = pl[i].posServer;
                }
            }
            // A second pass is needed because the local user's server position may appear anywhere
            // in the list, and it must be known before the others can be rotated.
            for (int i = 0; i < len; i++) {
                if (pl[i].posServer != indexmy) {
                    setPlayerInfo(pl[i], indexmy);
                }
            }
            // Calls the String overload, which subclasses can override to react once all seats are
            // filled.
            onJoinTableSuccess(master);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Empties every seat, hides all money animations and lets the subclass disable its table
     * buttons. Requires players and moneyFly2 to have been created.
     */
    public void resetData() {
        int i = 0;
        for (i = 0; i < players.length; i++) {
            players[i].setExit();
        }
        for (i = 0; i < moneyFly2.length; i++) {
            moneyFly2[i].setVisible(false);
        }
        disableAllBtnTable();
    }

    public void onJoinTableSuccess(String master) {
        BaseInfo.gI().startVaobanAudio();
    }

    /**
     * Maps a server position to a local seat by subtracting the local user's server position and
     * wrapping by nUsers. With 4 seats and the local user at server position 2, server position 1
     * gives 1 - 2 = -1, then 3; server position 3 gives 1. Ignored while players is null.
     */
    public void setPlayerInfo(PlayerInfo pl, int start) {
        BaseInfo.gI().startVaobanAudio();
        if (players != null) {
            int pos = pl.posServer - start;
            if (pos < 0) {
                pos = pos + nUsers;
            }
            players[pos].CreateInfoPlayer(pl);
        }
    }

    /**
     * Spectator placement uses the position as given, with no rotation. If this is the only
     * occupied seat afterwards, that player is made master.
     */
    public void setPlayerInfoView(PlayerInfo pl, int pos) {
        System.out.println("set Player InfoView=======");
        players[pos].CreateInfoPlayer(pl);
        if (getNumPlayer() == 1) {
            setMaster(players[pos].getName());
        }
    }

    /**
     * A seat counts as occupied when its name is non-empty; empty seats are expected to report an
     * empty name.
     */
    private int getNumPlayer() {
        int num = 0;
        for (int i = 0; i < players.length; i++) {
            if (!players[i].getName().equals(""))
                num++;
        }
        return num;
    }

    protected void initPlayer() {
    }

    protected void initCardTable() {
    }

    /**
     * Linear search over the first nUsers seats. An unknown or empty nick returns 0, so callers
     * acting on the result affect seat 0 rather than failing.
     */
    public int getPlayer(String nick) {
        for (int i = 0; i < nUsers; i++) {
            if (players[i].getName().length() > 0) {
                if (players[i].getName().equals(nick)) {
                    return i;
                }
            }
        }
        return 0;
    }

    public void startTableOk(int arr[], Message msg, String[] nickPlay) {
        // Each new game resets the turn timer to 30 and counts one more turn. Then all occupied
        // seats are cleared and marked not playing, and only the nicks in nickPlay are marked as
        // playing.
        BaseInfo.gI().timerTurnTable = 30;
        isStart = true;
        countTurn++;
        disableAllBtnTable();
        BaseInfo.gI().isFireCard = false;
        for (int i = 0; i < players.length; i++) {
            if (players[i].getName().length() > 0) {
                players[i].setReady(false);
                players[i].resetData();
                players[i].setPlaying(false);
            }
        }
        for (int i = 0; i < nickPlay.length; i++) {
            players[getPlayer(nickPlay[i])].setPlaying(true);
        }

    }

    /**
     * An empty nick is ignored. Otherwise every seat's turn marker is cleared before one is set.
     * The countdown sound starts only when the turn lands on seat 0, and the device vibrates only
     * when the nick is the local user.
     */
    public void setTurn(String nick, Message message) {
        if (nick.equals(""))
            return;
        for (int i = 0; i < players.length; i++) {
            players[i].setTurn(false, 0);
        }
        BaseInfo.gI().media_countdown.pause();
        if (getPlayer(nick) == 0) {
            BaseInfo.gI().startTineCountAudio();
        }
        turnName = nick;
        timeReceiveTurn = BaseInfo.gI().timerTurnTable;
        players[getPlayer(nick)].setTurn(true, (int) timeReceiveTurn);
        if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
            BaseInfo.gI().Vibrate();
        }
    }

    /**
     * Marks the turn as unfinished, removes the fired cards from the firing seat's hand, and
     * passes the turn to nextNick.
     */
    public void onFireCard(final String preNick, String nextNick, int cardS[]) {
        nickFire = preNick;
        finishTurn = false;
        players[getPlayer(preNick)].cardHand.onfireCard(cardS);
        players[getPlayer(preNick)].setTurn(false, 0);
        // Seat 0's count is not kept in this label. For other seats the count is parsed from the
        // label text and reduced, never below zero. For example, a label of 13 with three cards
        // fired shows 10, and a label of 2 shows 0. Non-numeric label text makes Integer.parseInt
        // throw.
        if (getPlayer(preNick) != 0) {
            int sobai = Integer.parseInt(players[getPlayer(preNick)].lbl_SoBai.getText().toString()) - cardS.length;
            if (sobai < 0) {
                sobai = 0;
            }
            players[getPlayer(preNick)].setSobai(sobai);
        }
        setTurn(nextNick, null);
    }

    /**
     * Shows the skip action (code 1) on the seat, ends its turn marker and pauses the countdown
     * sound. turnname2 is not used here.
     */
    public void onNickSkip(String nick, String turnname2) {
        players[getPlayer(nick)].setAction(1);
        players[getPlayer(nick)].setTurn(false, 0);
        BaseInfo.gI().media_countdown.pause();
    }

    public void onNickSkip(final String nick, Message msg) {
    }

    protected void addTweenAction(ABSUser player, boolean upbo) {
    }

    /**
     * Moves the seat actor to (x, y) over half a second.
     */
    protected void addTweenAvata(ABSUser player, float x, float y) {
        player.addAction(Actions.moveTo(x, y, 0.5f));
    }

    /**
     * Stores the master nick and updates every seat's master flag. The lock button is shown only
     * if the master is the local user, and the master's ready state is cleared. Null seats are
     * skipped, so this can run before every seat exists.
     */
    public void setMaster(final String nick) {
        masterID = nick;
        if (players != null) {
            for (int i = 0; i < nUsers; i++) {
                if (players[i] != null)
                    if (players[i].getName().equals(nick)) {
                        players[i].setMaster(true);
                        if (players[i].getName().equals(BaseInfo.gI().mainInfo.nick)) {
                            btnkhoa.setVisible(true);
                        } else {
                            btnkhoa.setVisible(false);
                        }
                        players[i].setReady(false);
                    } else {
                        players[i].setMaster(false);
                    }
            }
        }
    }

    /**
     * Empties the first seat with a matching name and stops. When at most one player remains and
     * the local user is master, the lock button is shown and the icon reset to unlocked, without
     * sending anything to the server.
     */
    public void removePlayer(final String userinfo) {
        for (int i = 0; i < nUsers; i++) {
            if (players[i] != null && players[i].getName().equals(userinfo)) {
                players[i].setExit();
                if (getNumPlayer() <= 1 && BaseInfo.gI().mainInfo.nick.equals(masterID)) {
                    btnkhoa.setVisible(true);
                    khoa.setLock(false);
                }
                return;
            }
        }
    }

    /**
     * Each record is name, money, follow money and an is-get-money flag. A seat displays the
     * follow money, and the fly animation plays only when the flag is false. For the local seat,
     * while not spectating, money goes to mainInfo.money when typeTable is 0 and to chip
     * otherwise. Any exception stops the remaining records.
     */
    public void onUpdateMoneyTbl(Message message) {
        try {
            int size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                String name = message.reader().readUTF();
                long money = message.reader().readLong();
                long folowMoney = message.reader().readLong();
                boolean isGetMoney = message.reader().readBoolean();
                int pos = getPlayer(name);
                players[pos].setMoney(folowMoney);
                if (!isGetMoney) {
                    addTweenFlyMoney(players[pos]);
                }
                if (pos == 0 && !BaseInfo.gI().isView) {
                    if (BaseInfo.gI().typeTable == 0) {
                        BaseInfo.gI().mainInfo.money = money;
                    } else {
                        BaseInfo.gI().mainInfo.chip = money;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears the previous results, then reads one record per ranked player: nick, rank byte and
     * money. Ranks 1 and 5 get a "+" sign prefix, while every other rank gets an empty sign. Rank
     * and ready are set only on a seat still marked as playing.
     */
    public void onFinishGame(Message message) {

        try {
            isPlay = false;
            isStart = false;
            int total = message.reader().readByte();
            BaseInfo.gI().infoWin.clear();
            for (int i = 0; i < nUsers; i++) {
                players[i].setSoChip(0);
                players[i].setTurn(false, 0);
            }
            for (int i = 0; i < total; i++) {

                String nick = message.reader().readUTF();
                int rank = message.reader().readByte();
                long money = message.reader().readLong();
                String dau = "";
                if (rank == 1 || rank == 5) {
                    dau = "+";
                }
                if (getPlayer(nick) == 0) {
                    BaseInfo.gI().infoWin.add(new InfoWin(dau, nick, money, true));
                } else {
                    BaseInfo.gI().infoWin.add(new InfoWin(dau, nick, money, false));
                }
                nickFire = "";
                for (int j = 0; j < nUsers; j++) {
                    if (players[j].isPlaying()) {
                        if (players[j].getName().equals(nick)) {
                            players[j].setRank(rank);
                            players[j].setReady(false);
                            break;
                        }
                    }
                }

            }
            // The join hook runs after the ranks are applied; only then are all seats taken out of
            // play and their turn markers cleared.
            onJoinTableSuccess(masterID);
            for (int j = 0; j < nUsers; j++) {
                if (players[j].isPlaying()) {
                    players[j].setPlaying(false);
                }
                players[j].setTurn(false, 0);
            }
            BaseInfo.gI().media_countdown.pause();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Reads the turn nick, time and player count, then hands the rest of the message to the
     * overload. A read error ends the call with nothing logged.
     */
    public void InfoCardPlayerInTbl(Message message) {
        try {
            String turnName = message.reader().readUTF();
            int time = message.reader().readInt();
            byte numP = message.reader().readByte();
            InfoCardPlayerInTbl(message, turnName, time, numP);
        } catch (Exception e) {
        }
    }

    /**
     * Base version only marks every seat as not playing; subclasses read the per-player card data
     * that follows.
     */
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
        for (int i = 0; i < players.length; i++) {
            players[i].setPlaying(false);
        }
    }


    /**
     * Variant with an explicit time. Unlike setTurn(String, Message), it starts no countdown sound
     * and does not vibrate; it only pauses the sound.
     */
    public void setTurn(String nick, int time) {
        if (nick.equals(""))
            return;
        for (int i = 0; i < nUsers; i++) {
            players[i].setTurn(false, 0);
        }
        players[getPlayer(nick)].setTurn(true, time);
        timeReceiveTurn = time;
        BaseInfo.gI().media_countdown.pause();
        turnName = nick;
    }

    /**
     * Start of a game seen by a spectator: clears turn state and previous-card markers, resets
     * seats, and marks only the listed names as playing.
     */
    public void onStartForView(String[] playingName, Message msg) {
        preCard = -1;
        prevPlayer = -1;
        turnName = "";
        turntime = 30;
        timeReceiveTurn = 0;
        isStart = true;
        disableAllBtnTable();
        for (int i = 0; i < players.length; i++) {
            if (players[i].getName().length() > 0) {
                players[i].setReady(false);
                players[i].resetData();
                players[i].setPlaying(false);
            }
        }
        for (int i = 0; i < playingName.length; i++) {
            players[getPlayer(playingName[i])].setPlaying(true);
        }
    }

    protected Sprite table, tableTo;

    protected void initBan() {
        table = new Sprite(ResourceManager.shared().atlasTuanTu.findRegion("ban"));
        // Centres the table sprite horizontally in the 960x540 layout and places it 100 units
        // below the vertical centre.
        table.setPosition(480 - table.getWidth() / 2, 270 - table.getHeight() / 2 - 100);
    }

    protected void drawBan(Batch batch) {
        table.draw(batch);
    }

    public void onNickCuoc(long moneyInPot, long soTienTo, long moneyBoRa, String nick, Message message) {

    }

    public void onHaveNickTheo(long money, String nick, Message message) {

    }

    public void onTimeAuToStart(byte time) {

    }

    public void startFlip(byte time, long timeReceiveTurnChonBai) {

    }

    public void onCardFlip(byte readByte) {

    }

    public void disableAllBtnTable() {

    }

    public void onInfo(Message msg) {

    }

    public void onInfoWinPlayer(Vector<InfoWinTo> infoWin) {

    }

    public void onAddCardTbl(Message message) {

    }

    public void onGetCardNocSuccess(String nick, int card) {

    }

    public void onEatCardSuccess(String from, String to, int card) {

    }

    public void onBalanceCard(String from, String to, int card) {

    }

    /**
     * Queued to the render thread. A sender not found at any seat shows the bubble at seat 0,
     * because getPlayer returns 0.
     */
    public void onMsgChat(final String from, final String msg) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                players[getPlayer(from)].groupChat.onAnimation(players[getPlayer(from)], msg);
            }
        });
    }

    public void onDropPhomSuccess(String nick, int[] arrayPhom) {

    }

    public void onAttachCard(String from, String to, int[] arrayPhom, int[] cardsgui) {
    }

    public void allCardFinish(final String nick, int arr[]) {
        // The bubble shows a sorted copy from RTL.sort, and only for a seat that is still playing.
        int[] is = RTL.sort(arr);
        if (players[getPlayer(nick)].isPlaying())
            players[getPlayer(nick)].setCardHandInFinishGame(is);
    }

    /**
     * MAU BINH
     */

    public void onFinalMauBinh(String name) {
    }

    /**
     * The first byte selects the record format. Values 4 and 5 carry name and money only and go to
     * onSapBaChi and onLung. Any other value carries name, type, money and a card list per player
     * and goes to the five-argument onRankMauBinh. Card values are read as signed bytes. Errors
     * are swallowed.
     */
    public void onRankMauBinh(Message message) {
        try {
            byte chi = message.reader().readByte();

            if (chi != 4 && chi != 5) {
                byte size = message.reader().readByte();
                for (int i = 0; i < size; i++) {
                    String namePlayer = message.reader().readUTF();
                    byte typeCard = message.reader().readByte();
                    long moneyEarn = message.reader().readLong();
                    byte size2 = message.reader().readByte();
                    int cardChi[] = new int[size2];
                    for (int k = 0; k < size2; k++) {
                        cardChi[k] = message.reader().readByte();
                    }
                    onRankMauBinh(chi, namePlayer, typeCard, moneyEarn, cardChi);
                }
            } else {
                if (chi == 4) {
                    byte size = message.reader().readByte();
                    for (int i = 0; i < size; i++) {
                        String namePlayer = message.reader().readUTF();
                        long moneyEarn = message.reader().readLong();
                        onSapBaChi(namePlayer, moneyEarn);
                    }
                } else if (chi == 5) {
                    byte size = message.reader().readByte();
                    for (int i = 0; i < size; i++) {
                        String namePlayer = message.reader().readUTF();
                        long moneyEarn = message.reader().readLong();

                        onLung(namePlayer, moneyEarn);
                    }
                }

            }

        } catch (Exception e) {
        }

    }

    public void onLung(String namePlayer, long moneyEarn) {

    }

    public void onWinMauBinh(String name, byte typeCard) {

    }

    public void onSapBaChi(String namePlayer, long moneyEarn) {

    }

    public void onRankMauBinh(byte chi, String namePlayer, byte typeCard, long moneyEarn, int cardChi[]) {

    }

    // MAU BINH END

    public void onInfome(Message message) {

    }

    /**
     * BA CAY
     */

    public void onBeginRiseBacay(Message message) {

    }

    public void onFlip3Cay(Message message) {

    }

    public void onCuoc3Cay(Message message) {
    }

    /**
     * Queued to the render thread. Only gameID 0 shows a rule text, indexed by readByte; other
     * games clear the label.
     */
    public void setLuatChoi(final byte readByte) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (screen.game.gameID == 0) {
                    luatChoi.setText(luatchoi[readByte]);
                } else {
                    luatChoi.setText("");
                }
            }
        });
    }

    /**
     * Joining as a spectator. Seats are filled by server position with no rotation. The player
     * list is parsed only when the count equals nUsers; otherwise the remaining fields are left
     * unread.
     */
    public void onJoinView(Message message) {
        try {
            BaseInfo.gI().isView = true;
            BaseInfo.gI().startVaobanAudio();
            resetData();
            for (int i = 0; i < players.length; i++) {
                players[i].setExit();
            }
            rule = message.reader().readByte();
            setLuatChoi(rule);
            String master = message.reader().readUTF();
            masterID = master;
            final int len = message.reader().readByte();
            if (len == nUsers) {
                BaseInfo.gI().timerTurnTable = message.reader().readInt();
                isPlaying = message.reader().readBoolean();
                PlayerInfo pl[] = new PlayerInfo[len];
                for (int i = 0; i < len; i++) {
                    String name = message.reader().readUTF();
                    String displayname = message.reader().readUTF();
                    String linkAvata = message.reader().readUTF();
                    int idAvata = message.reader().readInt();
                    int isPos = message.reader().readByte();
                    long money = message.reader().readLong();
                    boolean ready = message.reader().readBoolean();
                    long folowMoney = message.reader().readLong();

                    pl[i] = new PlayerInfo();
                    pl[i].nick = name;
                    pl[i].displayname = displayname;
                    pl[i].posServer = isPos;
                    pl[i].money = money;
                    pl[i].link_avatar = linkAvata;
                    pl[i].idAvata = idAvata;
                    pl[i].folowMoney = folowMoney;

                    if (pl[i].nick.equals(master)) {
                        pl[i].isMaster = true;
                        if (pl[i].nick.equals(BaseInfo.gI().mainInfo.nick)) {
                            pl[i].isVisibleInvite = true;
                        } else {
                            pl[i].isVisibleInvite = false;
                        }
                    } else {
                        pl[i].isReady = ready;
                    }
                    players[pl[i].posServer].CreateInfoPlayer(pl[i]);

                }
            }
            onJoinTableSuccess(master);
            // The unit suffix depends on the typeTable value already stored, since this message
            // carries no table type.
            setTableName("Bàn: " + BaseInfo.gI().idTable + " - " + BaseInfo.formatMoney(BaseInfo.gI().betMoney)
                    + (BaseInfo.gI().typeTable == 0 ? " XU" : " CHIP"));
            // Spectators see a waiting dialog. When the table has fewer players than
            // BaseInfo.numberPlayer, a join request for the table is sent straight away with an
            // empty password string and -1.
            screen.dialogWaitting.onShow();
            if (len < BaseInfo.gI().numberPlayer) {
                SendData.onJoinTable( BaseInfo.gI().mainInfo.nick, BaseInfo.gI().idTable, "",-1);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dao cu
     */
    public void onNemDaocu(int idItem, String nick1, String nick2) {
        // Creates the item animation at nick1's seat, sends it toward nick2's seat and adds it to
        // this stage. Unknown nicks resolve to seat 0.
        DaocuGroup daocu = new DaocuGroup(screen.game, idItem, 1, players[getPlayer(nick1)]);
        daocu.moveTo(players[getPlayer(nick2)]);
        addActor(daocu);

    }

    /**
     * Same join flow as onJoinTableSuccess(Message), with two differences: ready flags are forced
     * off while a game is in progress, and the table type is read after the player list.
     */
    public void onJoinTablePlaySuccess(Message message) {
        BaseInfo.gI().isView = false;
        BaseInfo.gI().isOutTable = false;
        isStart = false;
        BaseInfo.gI().startVaobanAudio();
        try {
            resetData();
            for (int i = 0; i < players.length; i++) {
                players[i].setExit();
            }
            rule = message.reader().readByte();

            setLuatChoi(rule);
            String master = message.reader().readUTF();
            masterID = master;
            final int len = message.reader().readByte();
            BaseInfo.gI().timerTurnTable = message.reader().readInt();
            isPlaying = message.reader().readBoolean();
            PlayerInfo pl[] = new PlayerInfo[len];
            int indexmy = 0;
            for (int i = 0; i < len; i++) {
                String name = message.reader().readUTF();
                String displayname = message.reader().readUTF();
                String link_avatar = message.reader().readUTF();
                int idAvata = message.reader().readInt();
                int isPos = message.reader().readByte();
                long money = message.reader().readLong();
                boolean ready = message.reader().readBoolean();
                long folowMoney = message.reader().readLong();

                pl[i] = new PlayerInfo();
                pl[i].nick = name;
                pl[i].posServer = isPos;
                pl[i].money = money;
                pl[i].folowMoney = folowMoney;
                pl[i].displayname = displayname;
                pl[i].link_avatar = link_avatar;
                pl[i].idAvata = idAvata;

                if (pl[i].nick.equals(master)) {
                    pl[i].isMaster = true;
                    if (pl[i].nick.equals(BaseInfo.gI().mainInfo.nick)) {
                        pl[i].isVisibleInvite = true;
                    } else {
                        pl[i].isVisibleInvite = false;
                    }
                } else {
                    pl[i].isReady = ready;
                }
                if (isPlaying) {
                    pl[i].isReady = false;
                }
                if (pl[i].nick.equals(BaseInfo.gI().mainInfo.nick)) {
                    pl[i].isVisibleInvite = false;

                    players[0].CreateInfoPlayer(pl[i]);
                    indexmy = pl[i].posServer;
                }
            }
            // This int follows the player records in the message, so it can only be read after the
            // loop. The title must be set after it so the unit suffix matches.
            BaseInfo.gI().typeTable = message.reader().readInt();
            setTableName("Bàn: " + BaseInfo.gI().idTable + " - " + BaseInfo.formatMoney(BaseInfo.gI().betMoney)
                    + (BaseInfo.gI().typeTable == 0 ? " XU" : " CHIP"));
            for (int i = 0; i < len; i++) {
                if (pl[i].posServer != indexmy) {
                    setPlayerInfo(pl[i], indexmy);
                }

            }
            onJoinTableSuccess(master);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the seat's hand with arr hidden cards and sets its count to arr. The count label and
     * its background are hidden first.
     */
    protected void addCardHandOtherPlayer(int arr, int pos) {
        players[pos].lbl_SoBai.setVisible(false);
        players[pos].bkg_sobai.setVisible(false);
        int[] card = new int[arr];
        for (int i = 0; i < card.length; i++) {
            // 52 is the face-down card
            card[i] = 52;
        }
        players[pos].cardHand.setArrCard(card, true, true, false);
        players[pos].setSobai(arr);
    }

    public void onFinishTurn() {

    }

    /**
     * Set to false whenever cards are fired in onFireCard.
     */
    public boolean finishTurn;

    public MoneyFly moneyFly2[];

    /**
     * Queued to the render thread. absUser.pos selects both the MoneyFly and the seat it flies
     * from.
     */
    protected void addTweenFlyMoney(final ABSUser absUser) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                moneyFly2[absUser.pos].setVisible(true);
                moneyFly2[absUser.pos].onFly(absUser, screen.game.gameID);
            }
        });
    }

    /**
     * The runnable runs on a later frame, so the check decides at that point. If the current
     * screen stage is no longer a CasinoStage, the animation is hidden instead of played.
     */
    protected void addTweenFlyMoney(final ABSUser absUser, final long money) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (screen.currenStage instanceof CasinoStage) {
                    moneyFly2[absUser.pos].setVisible(true);
                    moneyFly2[absUser.pos].onFly(absUser, money, screen.game.gameID);
                } else {
                    moneyFly2[absUser.pos].setVisible(false);
                }
            }
        });
    }

    public void onFireCardFail() {
        screen.toast.showToast("Không đánh được!");
    }

    public void onSetMoneyTable(final long money) {
    }

    /**
     * Created in the constructor. btnkhoa becomes visible or hidden depending on whether the local
     * user is master.
     */
    public MyButton btn_help, btn_Setting, btnkhoa, btnChat, btn_Napxu;
    public GroupHelpMB groupHelpMB;
    private GroupHelpLieng groupHelpLieng;
    /**
     * Two stacked images sized to the lock_on image; setLock makes exactly one of them visible,
     * matching isLock. It starts unlocked and ignores touches.
     */
    class Khoa extends Group {
        Image lock_on = new Image(ResourceManager.shared().atlasTuanTu.findRegion("lock on"));
        Image lock_off = new Image(ResourceManager.shared().atlasTuanTu.findRegion("lock off"));
        public boolean isLock;

        public Khoa() {
            setSize(lock_on.getWidth(), lock_on.getHeight());
            isLock = false;
            setTouchable(Touchable.disabled);
            addActor(lock_on);
            addActor(lock_off);
        }

        public void setLock(boolean isLock) {
            this.isLock = isLock;
            lock_on.setVisible(isLock);
            lock_off.setVisible(!isLock);
        }
    }

    public Khoa khoa;
    protected Label lblNamegame, lblInfo, luatChoi;

    /**
     * On the back key a confirm dialog is shown. Accepting closes the network connection, disposes
     * the game's asset manager if the game exists, and exits the app. Returning false leaves the
     * key event unhandled for other processors.
     */
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            if (keycode == Input.Keys.BACK) {
                screen.dialogConfirm.onShow("Bạn muốn thoát game?", "", new ChildScrListener() {

                    @Override
                    public void onChildScrDismiss() {
                        if (Res.onClickOk) {
                            NetworkUtil.GI().close();
                            if (screen.game != null)
                                screen.game.manager.dispose();
                            Gdx.app.exit();
                        }
                    }
                });
            }
        }
        return false;
    }

    /**
     * Returns false for a null array; otherwise does a linear scan and returns true on the first
     * equal value.
     */
    protected boolean CheckInArr(int valueI, int arrayJ[]) {
        if (arrayJ == null) {
            return false;
        }
        for (int j = 0; j < arrayJ.length; j++) {
            if (valueI == arrayJ[j]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queued to the render thread. Sets the card's id, collapses it to zero width and tweens it
     * back over 0.6 seconds. A horizontal scale below 0.8 is replaced by the vertical one. For
     * example, scale (0.5, 0.7) animates to (0.7, 0.7).
     */
    public void onMoCard(final Card card, final int id) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                float scX = card.getScaleX();
                float scY = card.getScaleY();
                if (scX < 0.8f) {
                    scX = scY;
                }
                card.setId(id);
                BaseInfo.gI().startchiabaiAudio();
                card.setScale(0, scY);
                card.clearActions();
                card.addAction(Actions.scaleTo(scX, scY, .6f));
            }
        });
    }

    /**
     * Asks every seat up to nUsers to run its own money animation.
     */
    protected void flyMoney() {
        for (int i = 0; i < nUsers; i++) {
            players[i].flyMoney();
        }
    }

    public void resetCasino() {

    }

    /**
     * Phom
     */
    public void onHoiBaoXam(byte time) {
    }

    public void onNickBaoXam(String name) {
    }

    public void onPhomha(Message message) {

    }

    /**
     * Xoc dia
     */

    public void onBeGinXocDia(int readInt) {

    }

    public void onXocDia_datcuoc(String nickname, byte maucua, long money, int typeMoney) {

    }

    public void onBeGinXocDia_timedatcuoc(int readInt) {

    }

    public void onBeGinXocDia_mobat(int quando) {

    }

    public void onNhanCacMucCuocXD(Message message) {

    }

    public void onUpdateCUA(Message message) {

    }

    public void onXocDia_huycuoc(Message message) {

    }

    public void onXocDia_lichsu(Message message) {

    }

    public void onXocDia_huycua_lamcai(Message message) {

    }

    public void onXocDia_timeDungCuoc(Message message) {

    }

    public void onXocDia_datgapdoi(Message message) {

    }

    public void onXocDia_datlai(Message message) {

    }

    /**
     * Chan
     */

    public void onChanStart(Message message) {

    }

    public void onChanChonBaiNoc(Message message) {

    }

    public void onChanChonBaiCai(Message message) {

    }

    public void onEatCardChan(byte cardTrenChieu, byte cardPlayer, String nickPlayer, String nickEated) {

    }

    public void onChanHoaCaLang(Message message) {

    }

    public void onChanU(Message message) {

    }

    public void onChanGameOver(Message message) {

    }

    public void onChanBiBao(String nickFail, String content) {

    }

    public void onXuongChan(String nick, String content) {

    }

    public void onChanAllCardFinished(Message message) {

    }

    public void onChanChiu(Message message) {

    }

    public void onChanTraCua(Message message) {

    }

    public void onChanHuyBanChoi(String thongBao) {

    }

    public void resetGameChan() {

    }

    public void onChanWaitingU(String thongBao) {

    }
}
