/*
 * Runs the client side of one betting table with nine seats and six betting doors, numbered 0 to
 * 5. Server messages drive each round through its phases: waiting, shaking, betting, stop betting,
 * reveal and finish. Each handler reads its Message fields in a fixed order, updates the door
 * totals on buttonCHAN, buttonLE and the four cuocTiLe items, and enables or shows the command
 * buttons. Chip animations are pooled MoveMoney objects kept in six per-door lists. At finish a
 * timed sequence moves those chips between the doors, the plate or dealer, and the players. act
 * runs the timers, and draw paints the plate and every live chip over the scene graph each frame.
 */
package com.ralvelio.jqkpro.stagegame.xocdia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.actor.Toast2;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.PlayerInfo;
import com.ralvelio.jqkpro.player.XocDiaPlayer;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.statics.Res;

import java.io.IOException;
import java.util.ArrayList;

public class XocDiaStage extends CasinoStage {

    /**
     * Static, so every instance of this stage obtains chips from the same pool; chips are obtained
     * in creat_action_dattien, onXocDia_datgapdoi and tratienCuathang.
     */
    public static Pool<MoveMoney> poolMoney = Pools.get(MoveMoney.class);
    /**
     * muc1 to muc3 hold the bet levels read in onNhanCacMucCuocXD; muctiencuoc is the amount sent
     * with every door click, through getSoTienCuoc.
     */
    private long muc1, muc2, muc3, muctiencuoc;
    /**
     * Door clicks are accepted only while this is true. onBeGinXocDia_timedatcuoc and onInfome
     * status 2 set it; onTimeAuToStart and onBeGinXocDia_mobat clear it.
     */
    private boolean isDatcuoc;
    /**
     * One chip list per door, with list N holding the chips on door N (see getListMoney). draw
     * drops chips whose xoa_thoi is set, and reset_hieuung empties all six lists.
     */
    private ArrayList<MoveMoney> arrMoveMoneysCUA0 = new ArrayList<>(), arrMoveMoneysCUA1 = new ArrayList<>(),
            arrMoveMoneysCUA2 = new ArrayList<>(), arrMoveMoneysCUA3 = new ArrayList<>(),
            arrMoveMoneysCUA4 = new ArrayList<>(), arrMoveMoneysCUA5 = new ArrayList<>();
    /**
     * While true, act keeps the bowl from rising above its closed position on the plate.
     * onBeGinXocDia_mobat sets it false so the bowl can lift.
     */
    public boolean DAYCUNGBAT = true;
    /**
     * Nick of the player acting as dealer; an empty string means there is none. It decides where
     * losing chips go and which buttons are shown.
     */
    public String master = "";
    /**
     * Seconds left in the local countdown; act lowers it each frame while isTimeDatCuoc is true.
     */
    private float timeDatCuoc;
    /**
     * The local player's doubles this round, counted in onXocDia_datgapdoi; reset in
     * onTimeAuToStart, onBeGinXocDia and onXocDia_huycuoc.
     */
    private int solangapdoi = 0;
    /**
     * Cap on solangapdoi: once the count reaches 4, btnDatGapDoi is disabled and clicks send
     * nothing.
     */
    private final int SOLANDUOCDATGAPDOI = 4;
    /**
     * When doubling, only the first 20 chips of a door are scanned. With 35 chips on door 0,
     * indices 0 to 19 are checked and the other 15 are never copied.
     */
    private final int SIZE_CHIP = 20;
    private long muc4 = 0;
    private boolean isTimeDatCuoc = false;
    /**
     * Per-door totals for all players, indexed like the chip lists and filled by onUpdateCUA.
     */
    private long[] tongtien = new long[6];
    /**
     * Per-door amounts for the nick named in the last onUpdateCUA, applied to the door displays
     * only when that nick is the local player.
     */
    private long[] tiencuaminh = new long[6];
    /**
     * Dot images for the history panel: quantrang for a result of 0, quando for anything else.
     */
    TextureRegionDrawable quando = new TextureRegionDrawable(ResourceManager.shared().txt_do);
    TextureRegionDrawable quantrang = new TextureRegionDrawable(ResourceManager.shared().txt_trang);
    /**
     * Counts up only while isResetvan is false. After more than 8 seconds, act calls resetvan and
     * stops the count.
     */
    private float time_resetvan = 0;
    private boolean isResetvan = true;
    /**
     * time counts up to speed (10 seconds) and then restarts from 0, giving one invite attempt per
     * period.
     */
    private float time = 0, speed = 10;
    /**
     * Gate for the periodic invite: act clears it before calling autoInviteFriends, so no further
     * call happens until the public field is set back to true.
     */
    public boolean autoInviteSuccess = true;
    /**
     * Scratch list used only by draw to collect finished chips; it is cleared after each door so
     * nothing carries over.
     */
    private ArrayList<MoveMoney> arr = new ArrayList<>();
    private int random_bet_count = 0;
    private float random_cua = 0;
    /**
     * Cached stage batch, which draw opens a second time after the scene graph so the plate and
     * chips are drawn above the actors.
     */
    private Batch batch;
    BangLichSu bangLichSu;
    public ChonMucCuoc chonMucCuoc;
    public DatCuocTiLe cuocTiLe;
    public ButtonCHAN buttonCHAN;
    public ButtonLE buttonLE;
    PositionPlayer[] pos_player;
    GroupDIA dia;
    MyButton btnDatGapDoi;
    MyButton btnDatLai;
    MyButton btnHuyCuoc;
    MyButton btnLamCai;
    MyButton btnHuyCuaChan;
    MyButton btnHuyCuaLe;
    Toast2 toast;

    /**
     * Builds the fixed layout. Later widgets are placed relative to earlier ones, so this order
     * must be kept: chonMucCuoc follows bangLichSu, cuocTiLe and the two main doors follow the
     * table sprite, and the command buttons chain off btnDatGapDoi.
     */
    public XocDiaStage(MainScreen screen) {
        super(screen);

        batch = getBatch();
        table = new Sprite(ResourceManager.shared().atlasTuanTu.findRegion("banxocdia"));
        // Centers the sprite on (480, 270); a 600-pixel-wide table, for example, gets x = 480 -
        // 300 = 180.
        table.setPosition(480 - table.getWidth() / 2f, 270 - table.getHeight() / 2f);

        bangLichSu = new BangLichSu();
        bangLichSu.setPosition(2, 0);
        chonMucCuoc = new ChonMucCuoc(this);
        // Placed 160 pixels right of the history panel's right edge, 70 pixels up.
        chonMucCuoc.setPosition(bangLichSu.getX(Align.right) + 160, 70);

        lblNamegame.setX(lblNamegame.getX() + 10);
        lblInfo.setX(lblNamegame.getX());
        cuocTiLe = new DatCuocTiLe(this);
        // Centered across the table's width and raised 159 pixels above the table's bottom edge.
        cuocTiLe.setPosition(table.getX() + table.getWidth() / 2f - cuocTiLe.getWidth() / 2f, table.getY() + 159);

        buttonCHAN = new ButtonCHAN() {
            @Override
            public void click() {
                // A click outside the betting window only shows a toast. The dealer's clicks do
                // nothing. Any other player sends door 0 with the current amount; when tattay is
                // selected, the amount is first replaced by the whole money or chip balance and
                // the flag is sent as true.
                if (isDatcuoc()) {
                    if (!BaseInfo.gI().mainInfo.nick.equals(master)) {
                        if (screen.toast.isVisible()) {
                            screen.toast.hide();
                        }
                        if (chonMucCuoc.tattay.isSelected) {
                            // Overwrites muctiencuoc with the full balance, so that balance stays
                            // the amount for later clicks until setSoTienCuoc is called again.
                            checkSetTienCuoc();
                            SendData.onsendXocDiaDatCuoc((byte) 0, getSoTienCuoc(), true);
                        } else {
                            SendData.onsendXocDiaDatCuoc((byte) 0, getSoTienCuoc(), false);
                        }
                    }
                } else {
                    screen.toast.showToast("Chưa đến thời gian đặt cược !");
                }
            }
        };
        buttonCHAN.setPosition(table.getX() + 180, table.getY() + 236);

        buttonLE = new ButtonLE() {
            @Override
            public void click() {
                // Same rules as buttonCHAN, but it sends door 1.
                if (isDatcuoc()) {
                    if (!BaseInfo.gI().mainInfo.nick.equals(master)) {
                        if (screen.toast.isVisible()) {
                            screen.toast.hide();
                        }
                        if (chonMucCuoc.tattay.isSelected) {
                            checkSetTienCuoc();
                            SendData.onsendXocDiaDatCuoc((byte) 1, getSoTienCuoc(), true);
                        } else {
                            SendData.onsendXocDiaDatCuoc((byte) 1, getSoTienCuoc(), false);
                        }
                    }
                } else {
                    screen.toast.showToast("Chưa đến thời gian đặt cược !");
                }
            }
        };
        // Mirrors buttonCHAN: its right edge is inset 220 pixels from the table's right edge, at
        // the same height.
        buttonLE.setPosition(table.getX() + table.getWidth() - 220 - buttonLE.getWidth(),
                buttonCHAN.getY());

        pos_player = new PositionPlayer[9];
        // Nine seat markers placed from the PositionPlayer coordinate tables; initPos offsets the
        // same coordinates to get player positions.
        for (int i = 0; i < pos_player.length; i++) {
            pos_player[i] = new PositionPlayer();
            pos_player[i].setPosition(PositionPlayer.posX[i], PositionPlayer.posY[i]);
        }

        dia = new GroupDIA(this);
        // Centered across the screen (shifted 15 pixels left) and set a third of its height below
        // center, plus 20.
        dia.setPosition(480 - dia.getWidth() / 2f - 15, 270 - dia.getHeight() / 3f + 20);
        // Parks the bowl timer at (-100, -100), outside the visible area.
        dia.bat.timer.setPosition(-100, -100);

        // buttons
        btnDatGapDoi = new MyButton("Đặt X2",
                ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"), Color.WHITE) {
            @Override
            public void precessClicked() {
                BaseInfo.gI().startClickButtonAudio();
                // The request is sent only by a non-dealer below the cap of 4. The count itself
                // rises only when the server's reply reaches onXocDia_datgapdoi, so quick repeat
                // clicks can each send a request.
                if (!BaseInfo.gI().mainInfo.nick.equals(master)) {
                    if (solangapdoi < SOLANDUOCDATGAPDOI) {
                        SendData.onsendGapDoi();
                    }
                }
            }
        };
        btnDatGapDoi.setSize(btnDatGapDoi.getWidth(), btnDatGapDoi.getHeight());
        btnDatGapDoi.setPosition(chonMucCuoc.getX() + 70, 5);
        btnDatGapDoi
                .setImgDisable(ResourceManager.shared().atlasTuanTu.findRegion("btn_game2"));
        btnDatLai =
                new MyButton("Đặt Lại", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
                        Color.WHITE) {
                    @Override
                    public void precessClicked() {
                        BaseInfo.gI().startClickButtonAudio();
                        // Repeats the last bet on the server; the chips for it are animated later
                        // in onXocDia_datlai.
                        SendData.onsendDatLai();
                    }
                };
        btnDatLai.setImgDisable(ResourceManager.shared().atlasTuanTu.findRegion("btn_game2"));
        btnDatLai.setSize(btnDatLai.getWidth(), btnDatLai.getHeight());

        btnDatLai.setPosition(btnDatGapDoi.getX(Align.right) + 5, btnDatGapDoi.getY());

        btnHuyCuoc =
                new MyButton("Hủy Cược", ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"),
                        Color.WHITE) {
                    @Override
                    public void precessClicked() {
                        BaseInfo.gI().startClickButtonAudio();
                        SendData.onsendHuyCuoc();
                    }
                };
        btnHuyCuoc.setSize(btnHuyCuoc.getWidth(), btnHuyCuoc.getHeight());
        btnHuyCuoc.setPosition(btnDatLai.getX(Align.right) + 5, btnDatGapDoi.getY());
        btnHuyCuoc.setImgDisable(ResourceManager.shared().atlasTuanTu.findRegion("btn_game2"));

        btnLamCai = new MyButton("Làm Cái",
                ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"), Color.WHITE) {
            @Override
            public void precessClicked() {
                BaseInfo.gI().startClickButtonAudio();
                SendData.onsendLamCai();
            }
        };
        btnLamCai.setSize(btnLamCai.getWidth(), btnLamCai.getHeight());
        // Stacked one button height plus 5 pixels above btnHuyCuoc.
        btnLamCai.setPosition(btnHuyCuoc.getX(), btnDatGapDoi.getY() + btnLamCai.getHeight() + 5);
        btnLamCai.setImgDisable(ResourceManager.shared().atlasTuanTu.findRegion("btn_game2"));

        btnHuyCuaChan = new MyButton("Hủy Chẵn",
                ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"), Color.WHITE) {
            @Override
            public void precessClicked() {
                BaseInfo.gI().startClickButtonAudio();
                // Code 2 here and code 1 on btnHuyCuaLe match onXocDia_huycua_lamcai, where 2
                // returns door 0 chips and 1 returns door 1 chips. The button disables itself at
                // once, so it sends only once until setEnableButton enables it again.
                SendData.onsendChucNangCai((byte) 2);
                btnHuyCuaChan.setDisabled(true, Color.valueOf("4d2802"));
            }
        };
        btnHuyCuaChan.setSize(btnHuyCuaChan.getWidth(), btnHuyCuaChan.getHeight());
        // The two dealer cancel buttons take the places of btnDatLai and btnHuyCuoc;
        // setVisibleButton shows one pair or the other, never both in any of its calls here.
        btnHuyCuaChan.setPosition(btnDatLai.getX(), btnDatGapDoi.getY());
        btnHuyCuaChan.setImgDisable(ResourceManager.shared().atlasTuanTu.findRegion("btn_game2"));

        btnHuyCuaLe = new MyButton("Hủy Lẻ",
                ResourceManager.shared().atlasTuanTu.findRegion("btn_game1"), Color.WHITE) {
            @Override
            public void precessClicked() {
                BaseInfo.gI().startClickButtonAudio();
                SendData.onsendChucNangCai((byte) 1);
                btnHuyCuaLe.setDisabled(true, Color.valueOf("4d2802"));
            }
        };
        btnHuyCuaLe.setSize(btnHuyCuaLe.getWidth(), btnHuyCuaLe.getHeight());
        btnHuyCuaLe.setPosition(btnHuyCuoc.getX(), btnDatGapDoi.getY());
        btnHuyCuaLe.setImgDisable(ResourceManager.shared().atlasTuanTu.findRegion("btn_game2"));

        // Removes the exit button created by the base screen before replacing it with the one
        // below.
        if (btnExit != null)
            screen.game.removeActor(btnExit);

        btnExit = new MyButton("btn_Quaylai") {
            @Override
            public void precessClicked() {
                // An open chat panel is closed first; leaving is offered only when chat is not
                // showing.
                if (screen.chat.isShow) {
                    screen.chat.onHide();
                } else {

                    screen.dialogConfirm.onShow("Bạn có muốn rời bàn không?", "", new ChildScrListener() {

                        @Override
                        public void onChildScrDismiss() {
                            // Only a confirmed dialog continues. It shows the waiting dialog and
                            // sends a viewer or seated leave depending on BaseInfo.isView.
                            if (Res.onClickOk) {
                                screen.dialogWaitting.onShow();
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
        // Sized like the settings button and pinned 10 pixels from the top-left of a
        // 540-pixel-high layout.
        btnExit.setSize(btn_Setting.getWidth(), btn_Setting.getHeight());
        btnExit.setPosition(10, 540 - btnExit.getHeight() - 10);
        addActor(btnExit);

        addActor(btnExit);
        addActor(bangLichSu);
        addActor(chonMucCuoc);
        addActor(cuocTiLe);
        addActor(buttonCHAN);
        addActor(buttonLE);

        addActor(btnDatGapDoi);
        addActor(btnDatLai);
        addActor(btnHuyCuoc);
        addActor(btnLamCai);
        addActor(btnHuyCuaChan);
        addActor(btnHuyCuaLe);

        toast = new Toast2();
        addActor(toast);

        btnChat.setVisible(false);
    }

    /**
     * Table type 0 bets the money balance; any other type bets the chip balance.
     */
    private void checkSetTienCuoc() {
        if (BaseInfo.gI().typeTable == 0) {
            setSoTienCuoc(BaseInfo.gI().mainInfo.money);
        } else
            setSoTienCuoc(BaseInfo.gI().mainInfo.chip);
    }

    /**
     * The field order read here must match the server: rule byte, dealer nick, player count byte,
     * turn timer int and playing flag. Then, for each player: nick, display name, avatar link,
     * avatar id, seat byte, money, ready flag and follow money.
     */
    @Override
    public void onJoinTablePlaySuccess(Message message) {

        BaseInfo.gI().isView = false;
        BaseInfo.gI().isOutTable = false;
        BaseInfo.gI().startVaobanAudio();
        try {
            // Clears the round and empties all nine seats first, so nobody from a previous table
            // stays shown.
            resetData();
            for (int i = 0; i < players.length; i++) {
                players[i].setExit();
            }
            rule = message.reader().readByte();
            setLuatChoi(rule);
            String master = message.reader().readUTF();
            masterID = master;
            int len = message.reader().readByte();
            BaseInfo.gI().timerTurnTable = message.reader().readInt();
            isPlaying = message.reader().readBoolean();

            PlayerInfo[] pl = new PlayerInfo[len];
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
                // The dealer is marked as master and gets the invite control only when the dealer
                // is the local player. Other players keep their ready flag, and while a game is
                // running nobody is shown ready.
                if (pl[i].nick.equals(master)) {
                    pl[i].isMaster = true;
                    pl[i].isVisibleInvite = (pl[i].nick.equals(BaseInfo.gI().mainInfo.nick));
                } else {
                    pl[i].isReady = ready;
                }

                if (isPlaying) {
                    pl[i].isReady = false;
                }
            }
            // The local player always goes to local seat 0, and indexmy records that player's
            // server seat. If the local nick is not in the list, indexmy stays 0.
            for (int i = 0; i < len; i++) {
                if (pl[i].nick.equals(BaseInfo.gI().mainInfo.nick)) {
                    pl[i].isVisibleInvite = false;
                    players[0].CreateInfoPlayer(pl[i]);
                    indexmy = pl[i].posServer;
                }
            }
            // Every other player is placed by rotating their server seat against indexmy in
            // setPlayerInfo.
            for (int i = 0; i < len; i++) {
                if (pl[i].posServer != indexmy) {
                    setPlayerInfo(pl[i], indexmy);
                }
            }
            setTableName("Bàn: " + BaseInfo.gI().idTable + " - "
                    + BaseInfo.formatMoney(BaseInfo.gI().betMoney)
                    + (BaseInfo.gI().typeTable == 0 ? " XU" : " CHIP"));
            // Passes the local dealer nick on, which sets the master field and the button layout.
            onJoinTableSuccess(master);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onJoinTableSuccess(String master) {
        super.onJoinTableSuccess(master);
        BaseInfo.gI().startVaobanAudio();
        this.master = master;
        for (int i = 0; i < players.length; i++) {
            players[i].setMaster(false);
        }
        if (master.equals("")) {
            setVisibleButton(false, false, true, true, true, true);
            btnLamCai.setText("Làm cái");
        } else {
            // Hidden first; the local-dealer layout that follows makes it visible again through
            // the last argument of setVisibleButton.
            btnLamCai.setVisible(false);
            if (BaseInfo.gI().mainInfo.nick.equals(master)) {
                setVisibleButton(true, true, false, false, false, true);
                btnLamCai.setText("Hủy cái");
            } else
                setVisibleButton(false, false, true, true, true, false);
            // Marks the seat whose name equals the dealer nick and clears every other seat.
            for (int i = 0; i < players.length; i++) {
                if (players[i].getName().equals(master)) {
                    players[i].setMaster(true);
                } else {
                    players[i].setMaster(false);
                }
            }
        }
    }

    @Override
    public void setMaster(String nick) {
        // Reruns the whole join layout, so a dealer change also resets button visibility and seat
        // marks.
        onJoinTableSuccess(nick);
    }

    @Override
    public void onTimeAuToStart(byte time) {
        // MathUtils.random(0, 2) returns 0, 1 or 2, so this sound plays on about one call in
        // three.
        if (MathUtils.random(0, 2) == 2)
            BaseInfo.gI().thoigiancho();
        // Enters the waiting phase: the bowl timer runs for the given time, the bowl is set down,
        // betting closes and only btnLamCai stays enabled.
        toast.showToast("Chờ bắt đầu ván mới", time);
        dia.bat.setrun(time);
        dia.bat.timer.setVisible(false);
        dia.daybat();
        // Starts the 8-second delay in act, after which resetvan clears the door displays from the
        // last round.
        isResetvan = false;
        time_resetvan = 0;
        setDatcuoc(false);
        setEnableButton(false, false, false, false, false, true);
        solangapdoi = 0;
    }

    @Override
    public void onBeGinXocDia(int time) {
        super.onBeGinXocDia(time);

        BaseInfo.gI().Vibrate();
        DAYCUNGBAT = true;
        toast.showToast("Nhà cái bắt đầu xóc", time);
        dia.bat.setrun(0);
        dia.lacdia(time);
        btnLamCai.setDisabled(true, Color.valueOf("4d2802"));
        solangapdoi = 0;
        BaseInfo.gI().xocdia();
        autoBetXocDia();
    }

    @Override
    public void onXocDia_datcuoc(String nick, byte cua, long money, int typeCHIP) {
        BaseInfo.gI().cuopcnhieuxu();
        for (int i = 0; i < players.length; i++) {
            if (players[i].getName().equals(nick)) {
                // The cast holds because initPlayer fills players only with XocDiaPlayer.
                creat_action_dattien(((XocDiaPlayer) players[i]), getRandomPosCua(cua), cua, typeCHIP);
            }
        }
        {
            switch (cua) {
                case 0:
                    buttonCHAN.set_Tang_tongsotiencuoc(money);
                    if (BaseInfo.gI().mainInfo.nick.equals(nick))
                        buttonCHAN.set_Tang_sotiencuoc_cuaminh(money);
                    break;
                case 1:
                    buttonLE.set_Tang_tongsotiencuoc(money);
                    if (BaseInfo.gI().mainInfo.nick.equals(nick))
                        buttonLE.set_Tang_sotiencuoc_cuaminh(money);
                    break;
                case 2:
                    cuocTiLe.item1.set_Tang_tongsotiencuoc(money);
                    if (BaseInfo.gI().mainInfo.nick.equals(nick))
                        cuocTiLe.item1.set_Tang_sotiencuoc_cuaminh(money);
                    break;
                case 3:
                    cuocTiLe.item2.set_Tang_tongsotiencuoc(money);
                    if (BaseInfo.gI().mainInfo.nick.equals(nick))
                        cuocTiLe.item2.set_Tang_sotiencuoc_cuaminh(money);
                    break;
                case 4:
                    cuocTiLe.item3.set_Tang_tongsotiencuoc(money);
                    if (BaseInfo.gI().mainInfo.nick.equals(nick))
                        cuocTiLe.item3.set_Tang_sotiencuoc_cuaminh(money);
                    break;
                case 5:
                    cuocTiLe.item4.set_Tang_tongsotiencuoc(money);
                    if (BaseInfo.gI().mainInfo.nick.equals(nick))
                        cuocTiLe.item4.set_Tang_sotiencuoc_cuaminh(money);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onXocDia_datgapdoi(Message message) {
        super.onXocDia_datgapdoi(message);

        BaseInfo.gI().money();
        try {
            String nick = message.reader().readUTF();
            if (BaseInfo.gI().mainInfo.nick.equals(nick))
                solangapdoi++;
            if (solangapdoi >= SOLANDUOCDATGAPDOI)
                btnDatGapDoi.setDisabled(true, Color.valueOf("4d2802"));
            else
                btnDatGapDoi.setDisabled(false);
            byte socua = message.reader().readByte();
            // A local list that hides the field of the same name, so the list draw uses is never
            // touched here.
            ArrayList<MoveMoney> arr = new ArrayList<>();
            MoveMoney money;
            for (int i = 0; i < socua; i++) {
                byte cua = message.reader().readByte();

                switch (cua) {
                    case 0: {
                        // For each of the first 20 chips of this door owned by nick, a new chip of
                        // the same type flies from that player to a new random spot. The copies
                        // are appended only after the scan, so they are not scanned again. For
                        // example, 3 matching chips become 6.
                        int size = arrMoveMoneysCUA0.size();
                        if (size > SIZE_CHIP)
                            size = SIZE_CHIP;
                        for (int j = 0; j < size; j++) {
                            if (arrMoveMoneysCUA0.get(j).getUserDatCuoc().getName().equals(nick)) {
                                money = poolMoney.obtain();
                                money.set(arrMoveMoneysCUA0.get(j).getUserDatCuoc(),
                                        getRandomPosCua(cua), cua,
                                        arrMoveMoneysCUA0.get(j).type_chip, this);
                                money.dat_cua();
                                arr.add(money);
                            }
                        }
                        arrMoveMoneysCUA0.addAll(arr);
                        arr.clear();
                    }
                        break;
                    case 1: {
                        int size = arrMoveMoneysCUA1.size();
                        if (size > SIZE_CHIP)
                            size = SIZE_CHIP;
                        for (int j = 0; j < size; j++) {
                            if (arrMoveMoneysCUA1.get(j).getUserDatCuoc().getName().equals(nick)) {
                                money = poolMoney.obtain();
                                money.set(arrMoveMoneysCUA1.get(j).getUserDatCuoc(),
                                        getRandomPosCua(cua), cua,
                                        arrMoveMoneysCUA1.get(j).type_chip, this);
                                money.dat_cua();
                                arr.add(money);
                            }
                        }
                        arrMoveMoneysCUA1.addAll(arr);
                        arr.clear();
                    }
                        break;
                    case 2: {
                        int size = arrMoveMoneysCUA2.size();
                        if (size > SIZE_CHIP)
                            size = SIZE_CHIP;
                        for (int j = 0; j < size; j++) {
                            if (arrMoveMoneysCUA2.get(j).getUserDatCuoc().getName().equals(nick)) {
                                money = poolMoney.obtain();
                                money.set(arrMoveMoneysCUA2.get(j).getUserDatCuoc(),
                                        getRandomPosCua(cua), cua,
                                        arrMoveMoneysCUA2.get(j).type_chip, this);
                                money.dat_cua();
                                arr.add(money);
                            }
                        }
                        arrMoveMoneysCUA2.addAll(arr);
                        arr.clear();
                    }
                        break;
                    case 3: {
                        int size = arrMoveMoneysCUA3.size();
                        if (size > SIZE_CHIP)
                            size = SIZE_CHIP;
                        for (int j = 0; j < size; j++) {
                            if (arrMoveMoneysCUA3.get(j).getUserDatCuoc().getName().equals(nick)) {
                                money = poolMoney.obtain();
                                money.set(arrMoveMoneysCUA3.get(j).getUserDatCuoc(),
                                        getRandomPosCua(cua), cua,
                                        arrMoveMoneysCUA3.get(j).type_chip, this);
                                money.dat_cua();
                                arr.add(money);
                            }
                        }
                        arrMoveMoneysCUA3.addAll(arr);
                        arr.clear();
                    }
                        break;
                    case 4: {
                        int size = arrMoveMoneysCUA4.size();
                        if (size > SIZE_CHIP)
                            size = SIZE_CHIP;
                        for (int j = 0; j < size; j++) {
                            if (arrMoveMoneysCUA4.get(j).getUserDatCuoc().getName().equals(nick)) {
                                money = poolMoney.obtain();
                                money.set(arrMoveMoneysCUA4.get(j).getUserDatCuoc(),
                                        getRandomPosCua(cua), cua,
                                        arrMoveMoneysCUA4.get(j).type_chip, this);
                                money.dat_cua();
                                arr.add(money);
                            }
                        }
                        arrMoveMoneysCUA4.addAll(arr);
                        arr.clear();
                    }
                        break;
                    case 5: {
                        int size = arrMoveMoneysCUA5.size();
                        if (size > SIZE_CHIP)
                            size = SIZE_CHIP;
                        for (int j = 0; j < size; j++) {
                            if (arrMoveMoneysCUA5.get(j).getUserDatCuoc().getName().equals(nick)) {
                                money = poolMoney.obtain();
                                money.set(arrMoveMoneysCUA5.get(j).getUserDatCuoc(),
                                        getRandomPosCua(cua), cua,
                                        arrMoveMoneysCUA5.get(j).type_chip, this);
                                money.dat_cua();
                                arr.add(money);
                            }
                        }
                        arrMoveMoneysCUA5.addAll(arr);
                        arr.clear();
                    }
                        break;

                    default:
                        break;
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onXocDia_datlai(Message message) {
        try {
            BaseInfo.gI().money();
            String nick = message.reader().readUTF();
            byte socua = message.reader().readByte();
            for (int i = 0; i < socua; i++) {
                byte cua = message.reader().readByte();
                byte coloai = message.reader().readByte();
                if (coloai == 1) {

                    byte soloaichip = message.reader().readByte();
                    for (int j = 0; j < soloaichip; j++) {
                        byte loaichip = message.reader().readByte();
                        int sochip = message.reader().readInt();
                        for (int k = 0; k < sochip; k++) {
                            // getPlayer returns 0 for an unknown nick, so such chips start from
                            // the local player's seat.
                            creat_action_dattien(((XocDiaPlayer) players[getPlayer(nick)]),
                                    getRandomPosCua(cua), cua, loaichip);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onBeGinXocDia_timedatcuoc(int time) {
        super.onBeGinXocDia_timedatcuoc(time);
        setDatcuoc(true);
        DAYCUNGBAT = true;
        toast.showToast("Đặt cược", time);
        dia.bat.setrun(time);
        setEnableButton(false, false, true, true, true, false);
        if (master.equals("")) {
            isTimeDatCuoc = true;
            timeDatCuoc = time;
        }
        autoBetXocDia();
    }

    @Override
    public void onXocDia_timeDungCuoc(Message message) {
        super.onXocDia_timeDungCuoc(message);
        DAYCUNGBAT = true;
        setEnableButton(true, true, true, true, true, false);
        try {
            // The time is read as a single byte, so only values from -128 to 127 fit.
            int time = message.reader().readByte();
            toast.showToast("Nhà Cái Ngừng Nhận Cược", time);
            dia.bat.setrun(time);
            isTimeDatCuoc = true;
            timeDatCuoc = time;
        } catch (Exception e) {
        }

    }

    @Override
    public void onBeGinXocDia_mobat(int quando) {
        super.onBeGinXocDia_mobat(quando);
        setDatcuoc(false);
        DAYCUNGBAT = false;
        dia.bat.timer.setRun(0);
        dia.action_mobat();
        dia.set_quan(quando);
        setEnableButton(false, false, false, false, false, false);
    }

    @Override
    public void onFinishGame(Message message) {
        try {
            int cua1 = message.reader().readByte();
            int cua2 = message.reader().readByte();
            set_anim_cuato(cua1);
            set_anim_cuanho(cua2);
            int size = message.reader().readByte();
            for (int i = 0; i < size; i++) {
                String name = message.reader().readUTF();
                long moneyEarn = message.reader().readLong();
                if (moneyEarn > 0) {
                    players[getPlayer(name)].img_Xoay.setVisible(true);
                    BaseInfo.gI().startWinAudio();
                } else {
                    if (moneyEarn < 0)
                        BaseInfo.gI().startLostAudio();
                    players[getPlayer(name)].img_Xoay.setVisible(false);
                }
                addTweenFlyMoney(players[getPlayer(name)], moneyEarn);
            }
            movemoneyFinishGame(cua1, cua2);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void movemoneyFinishGame(final int cua1, final int cua2) {
        // Three steps at 0.5-second gaps: losing chips leave at 0.5 s, payout chips arrive at 1.0
        // s, and winning chips return to players at 1.5 s. The order matters, because the payout
        // adds chips to the winning lists that the last step then sends home.
        addAction(Actions.sequence(Actions.delay(0.5f),

                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        actionlaytien(cua1, cua2);
                    }
                }), Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        actiontratien(cua1, cua2);
                    }
                }), Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        actiontratiennguoichoi(cua1, cua2);
                    }
                })

        ));
    }

    /**
     * Any main-door value other than 0 is treated as door 1. A side-door value outside 2 to 5
     * returns no side chips.
     */
    private void actiontratiennguoichoi(int cuawin1, int cuawin2) {
        int i;
        if (cuawin1 == 0) {
            for (i = 0; i < arrMoveMoneysCUA0.size(); i++) {
                arrMoveMoneysCUA0.get(i).tra_tien();
            }
        } else {
            for (i = 0; i < arrMoveMoneysCUA1.size(); i++) {
                arrMoveMoneysCUA1.get(i).tra_tien();
            }
        }
        switch (cuawin2) {
            case 2:
                for (i = 0; i < arrMoveMoneysCUA2.size(); i++) {
                    arrMoveMoneysCUA2.get(i).tra_tien();
                }
                break;
            case 3:
                for (i = 0; i < arrMoveMoneysCUA3.size(); i++) {
                    arrMoveMoneysCUA3.get(i).tra_tien();
                }
                break;
            case 4:
                for (i = 0; i < arrMoveMoneysCUA4.size(); i++) {
                    arrMoveMoneysCUA4.get(i).tra_tien();
                }
                break;
            case 5:
                for (i = 0; i < arrMoveMoneysCUA5.size(); i++) {
                    arrMoveMoneysCUA5.get(i).tra_tien();
                }
                break;

            default:
                break;
        }
    }

    /**
     * The main door that did not win always loses. On the side, the three doors other than the
     * winner lose, and when no side door won, all four lose. With cuawin2 = 3, for example, doors
     * 2, 4 and 5 are collected.
     */
    private void actionlaytien(int cuawin1, int cuawin2) {
        if (cuawin1 == 0) {
            laytienCuathua(arrMoveMoneysCUA1);
        } else {
            laytienCuathua(arrMoveMoneysCUA0);
        }
        switch (cuawin2) {
            case 2:
                laytienCuathua(arrMoveMoneysCUA3);
                laytienCuathua(arrMoveMoneysCUA4);
                laytienCuathua(arrMoveMoneysCUA5);
                break;
            case 3:
                laytienCuathua(arrMoveMoneysCUA2);
                laytienCuathua(arrMoveMoneysCUA4);
                laytienCuathua(arrMoveMoneysCUA5);
                break;
            case 4:
                laytienCuathua(arrMoveMoneysCUA3);
                laytienCuathua(arrMoveMoneysCUA2);
                laytienCuathua(arrMoveMoneysCUA5);
                break;
            case 5:
                laytienCuathua(arrMoveMoneysCUA3);
                laytienCuathua(arrMoveMoneysCUA4);
                laytienCuathua(arrMoveMoneysCUA2);
                break;

            default:
                laytienCuathua(arrMoveMoneysCUA2);
                laytienCuathua(arrMoveMoneysCUA3);
                laytienCuathua(arrMoveMoneysCUA4);
                laytienCuathua(arrMoveMoneysCUA5);
                break;
        }
    }

    /**
     * Pays only the winning doors, roughly doubling their chip counts; nothing is paid on the side
     * when cuawin2 is outside 2 to 5.
     */
    private void actiontratien(int cuawin1, int cuawin2) {
        if (cuawin1 == 0) {
            tratienCuathang(arrMoveMoneysCUA0, cuawin1);
        } else {
            tratienCuathang(arrMoveMoneysCUA1, cuawin1);
        }
        switch (cuawin2) {
            case 2:
                tratienCuathang(arrMoveMoneysCUA2, cuawin2);
                break;
            case 3:
                tratienCuathang(arrMoveMoneysCUA3, cuawin2);
                break;
            case 4:
                tratienCuathang(arrMoveMoneysCUA4, cuawin2);
                break;
            case 5:
                tratienCuathang(arrMoveMoneysCUA5, cuawin2);
                break;

            default:
                break;
        }
    }

    private void laytienCuathua(ArrayList<MoveMoney> arr) {
        // With no player dealer, losing chips go to the plate's center; otherwise they go to the
        // dealer seat's lower-left corner, found again by nick for each chip.
        if (master.equals("")) {
            for (int i = 0; i < arr.size(); i++) {
                arr.get(i).moveRemove(new Vector2(dia.getX() + dia.getWidth() / 2f,
                        dia.getY() + dia.getHeight() / 2f));
            }
        } else {
            for (int i = 0; i < arr.size(); i++) {
                arr.get(i).moveRemove(new Vector2(players[getPlayer(master)].getX(),
                        players[getPlayer(master)].getY()));
            }
        }
    }

    /**
     * Each chip on a winning door gains a twin of the same type that is credited to the same
     * bettor and flies from the plate's center, or from the dealer's seat, to a random spot on
     * that door. Five chips become ten.
     */
    private void tratienCuathang(ArrayList<MoveMoney> arr, int cuawin) {
        MoveMoney money;
        // only the chips present before the payout get a matching chip
        int size = arr.size();
        for (int i = 0; i < size; i++) {
            if (master.equals("")) {
                money = poolMoney.obtain();
                money.set(arr.get(i).getUserDatCuoc(), new Vector2(0, 0), cuawin,
                        arr.get(i).type_chip, this);
                money.move(new Vector2(dia.getX() + dia.getWidth() / 2f,
                        dia.getY() + dia.getHeight() / 2f), getRandomPosCua(cuawin));
                arr.add(money);
            } else {
                money = poolMoney.obtain();
                money.set(arr.get(i).getUserDatCuoc(), new Vector2(0, 0), cuawin,
                        arr.get(i).type_chip, this);
                money.move(
                        new Vector2(players[getPlayer(master)].getX(),
                                players[getPlayer(master)].getY()),
                        getRandomPosCua(cuawin));
                arr.add(money);
            }
        }
    }

    /**
     * Fixes the table at nine seats and fills them all with XocDiaPlayer. initPos runs first
     * because it reads players.length.
     */
    @Override
    protected void initPlayer() {
        super.initPlayer();
        nUsers = 9;
        players = new XocDiaPlayer[nUsers];
        initPos();
        for (int i = 0; i < nUsers; i++) {
            players[i] = new XocDiaPlayer(this, i);
            addActor(players[i]);
        }
    }

    @Override
    public void initPos() {
        for (int i = 0; i < players.length; i++) {
            // Each player anchor is its seat marker plus (42, 62). The loop assumes positionPlayer
            // from the base stage has room for nine entries.
            positionPlayer[i] = new Vector2(PositionPlayer.posX[i] + 42, PositionPlayer.posY[i] + 62);
        }
    }

    @Override
    public int getPlayer(String nick) {
        for (int i = 0; i < nUsers; i++) {
            if (players[i].getName().length() > 0 && players[i].getName().equals(nick)) {
                return i;
            }
        }
        return 0;
    }

    @Override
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
                if (pos == 0) {
                    if (BaseInfo.gI().typeTable == 0) {
                        BaseInfo.gI().mainInfo.money = money;
                    } else
                        BaseInfo.gI().mainInfo.chip = money;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onUpdateCUA(Message message) {
        super.onUpdateCUA(message);
        try {
            String nick = message.reader().readUTF();
            for (int i = 0; i < 6; i++) {
                tongtien[i] = message.reader().readLong();
                tiencuaminh[i] = message.reader().readLong();
            }
            buttonCHAN.set_tongsotiencuoc(tongtien[0]);
            buttonLE.set_tongsotiencuoc(tongtien[1]);
            cuocTiLe.item1.set_tongsotiencuoc(tongtien[2]);
            cuocTiLe.item2.set_tongsotiencuoc(tongtien[3]);
            cuocTiLe.item3.set_tongsotiencuoc(tongtien[4]);
            cuocTiLe.item4.set_tongsotiencuoc(tongtien[5]);
            if (BaseInfo.gI().mainInfo.nick.equals(nick)) {
                buttonCHAN.set_sotiencuoc_cuaminh(tiencuaminh[0]);
                buttonLE.set_sotiencuoc_cuaminh(tiencuaminh[1]);
                cuocTiLe.item1.set_sotiencuoc_cuaminh(tiencuaminh[2]);
                cuocTiLe.item2.set_sotiencuoc_cuaminh(tiencuaminh[3]);
                cuocTiLe.item3.set_sotiencuoc_cuaminh(tiencuaminh[4]);
                cuocTiLe.item4.set_sotiencuoc_cuaminh(tiencuaminh[5]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onXocDia_huycuoc(Message message) {
        super.onXocDia_huycuoc(message);
        try {
            solangapdoi = 0;
            btnDatGapDoi.setDisabled(false);
            String nick = message.reader().readUTF();
            long cua0 = message.reader().readLong();
            long cua1 = message.reader().readLong();
            long cua2 = message.reader().readLong();
            long cua3 = message.reader().readLong();
            long cua4 = message.reader().readLong();
            long cua5 = message.reader().readLong();
            action_tratien_huycuoc(cua0, cua1, cua2, cua3, cua4, cua5, nick);
        } catch (Exception e) {
        }

    }

    private void action_tratien_huycuoc(long cua0, long cua1, long cua2, long cua3, long cua4,
                                        long cua5, String nick) {
        ArrayList<MoveMoney> arr = new ArrayList<>();
        for (MoveMoney move : arrMoveMoneysCUA0) {
            if (move.getUserDatCuoc().getName().equals(nick)) {
                move.tra_tien();
                arr.add(move);
            }
        }
        arr.clear();
        for (MoveMoney move : arrMoveMoneysCUA1) {
            if (move.getUserDatCuoc().getName().equals(nick)) {
                move.tra_tien();
                arr.add(move);
            }
        }
        arr.clear();
        for (MoveMoney move : arrMoveMoneysCUA2) {
            if (move.getUserDatCuoc().getName().equals(nick)) {
                move.tra_tien();
                arr.add(move);
            }
        }
        arr.clear();
        for (MoveMoney move : arrMoveMoneysCUA3) {
            if (move.getUserDatCuoc().getName().equals(nick)) {
                move.tra_tien();
                arr.add(move);
            }
        }
        arr.clear();
        for (MoveMoney move : arrMoveMoneysCUA4) {
            if (move.getUserDatCuoc().getName().equals(nick)) {
                move.tra_tien();
                arr.add(move);
            }
        }
        arr.clear();
        for (MoveMoney move : arrMoveMoneysCUA5) {
            if (move.getUserDatCuoc().getName().equals(nick)) {
                move.tra_tien();
                arr.add(move);
            }
        }
        arr.clear();
    }

    public void userExitTable() {

    }

    /**
     * Leaving clears the door counters, the win effects and all chip lists.
     */
    public void isMeExitTable() {
        resetvan();
    }

    @Override
    public void onNhanCacMucCuocXD(Message message) {
        super.onNhanCacMucCuocXD(message);
        try {
            muc1 = message.reader().readLong();
            muc2 = message.reader().readLong();
            muc3 = message.reader().readLong();
            muc4 = message.reader().readLong();

            chonMucCuoc.muc1.setSotienCuoc(muc1);
            chonMucCuoc.muc2.setSotienCuoc(muc2);
            chonMucCuoc.muc3.setSotienCuoc(muc3);
            chonMucCuoc.muc4.setSotienCuoc(muc4);
            setSoTienCuoc(muc1);
            chonMucCuoc.xoay(chonMucCuoc.muc1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onXocDia_lichsu(Message message) {
        super.onXocDia_lichsu(message);
        try {
            String a = message.reader().readUTF();
            if (a.length() == 0) {
                bangLichSu.reset();
            } else {
                String chuoi[] = a.split(",");
                int _do = 0;
                int _trang = 0;
                // A string made only of commas splits into no entries, so the dots stay as they
                // were while both labels show 0.
                if (chuoi.length > 0) {
                    for (int i = 0; i < 32; i++) {
                        if (i < chuoi.length) {
                            // A non-numeric entry throws NumberFormatException, which the catch
                            // below prints, leaving the dots before it updated and the labels
                            // unchanged.
                            if (Integer.parseInt(chuoi[i]) == 0) {
                                bangLichSu.quan[i].setDrawable(quantrang);
                                _trang++;
                            } else {
                                bangLichSu.quan[i].setDrawable(quando);
                                _do++;
                            }
                            bangLichSu.quan[i].setVisible(true);
                        } else {
                            bangLichSu.quan[i].setVisible(false);
                        }
                    }
                }
                bangLichSu.chan.setText("" + _trang);
                bangLichSu.le.setText("" + _do);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void resetData() {

        super.resetData();
        resetvan();
        reset_hieuung();
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();

    }

    /**
     * Argument order is: cancel door 0, cancel door 1, double, repeat, cancel bet, dealer. Each
     * false disables that button with the same disabled tint.
     */
    private void setEnableButton(boolean huycuachan, boolean huycualecuocTiLe, boolean datgapdoi,
                                 boolean datlai, boolean huyCuoc, boolean lamcai) {
        btnLamCai.setDisabled(!lamcai, Color.valueOf("4d2802"));
        btnDatGapDoi.setDisabled(!datgapdoi, Color.valueOf("4d2802"));
        btnDatLai.setDisabled(!datlai, Color.valueOf("4d2802"));
        btnHuyCuoc.setDisabled(!huyCuoc, Color.valueOf("4d2802"));
        btnHuyCuaChan.setDisabled(!huycuachan, Color.valueOf("4d2802"));
        btnHuyCuaLe.setDisabled(!huycualecuocTiLe, Color.valueOf("4d2802"));
    }

    /**
     * Same argument order as setEnableButton, but it toggles visibility instead of the enabled
     * state.
     */
    private void setVisibleButton(boolean huycuachan, boolean huycualecuocTiLe, boolean datgapdoi,
                                  boolean datlai, boolean huyCuoc, boolean lamcai) {
        btnHuyCuaChan.setVisible(huycuachan);
        btnHuyCuaLe.setVisible(huycualecuocTiLe);
        btnDatGapDoi.setVisible(datgapdoi);
        btnDatLai.setVisible(datlai);
        btnHuyCuoc.setVisible(huyCuoc);
        btnLamCai.setVisible(lamcai);
    }

    /**
     * Resets the six door displays and then clears the chips and win effects through
     * reset_hieuung.
     */
    public void resetvan() {
        buttonCHAN.reset();
        buttonLE.reset();
        cuocTiLe.item1.reset();
        cuocTiLe.item2.reset();
        cuocTiLe.item3.reset();
        cuocTiLe.item4.reset();
        reset_hieuung();
    }

    public void reset_hieuung() {
        // Hides every seat highlight and empties all six chip lists. It passes out-of-range doors
        // (0 to the side doors, 2 to the main doors) so that each switch falls to its default and
        // clears every win animation.
        for (int i = 0; i < players.length; i++) {
            players[i].img_Xoay.setVisible(false);
        }
        arrMoveMoneysCUA0.clear();
        arrMoveMoneysCUA1.clear();
        arrMoveMoneysCUA2.clear();
        arrMoveMoneysCUA3.clear();
        arrMoveMoneysCUA4.clear();
        arrMoveMoneysCUA5.clear();
        set_anim_cuanho(0);
        set_anim_cuato(2);
    }

    @Override
    public void act(float delta) {

        // The bowl's y may not exceed the plate's center minus half the bowl's height. A higher
        // value is clamped back to that line every frame while DAYCUNGBAT holds.
        super.act(delta);
        // keep the bowl on the plate while it is closed
        if (DAYCUNGBAT) {
            if (dia.bat.y > dia.getY() + dia.getHeight() / 2f - dia.bat.getHeight() / 2f) {
                dia.bat.y = dia.getY() + dia.getHeight() / 2f - dia.bat.getHeight() / 2f;
            }
        }
        if (!isResetvan) {
            time_resetvan += delta;
        }
        // Runs once, 8 seconds after onTimeAuToStart; isResetvan then stops the count until the
        // next waiting phase.
        if (time_resetvan > 8) {
            resetvan();
            isResetvan = true;
            time_resetvan = 0;
        }
        if (isTimeDatCuoc) {
            // Counts down with the frame delta taken from Gdx. At zero it stops the bowl timer,
            // shows the reveal toast for 5 seconds and ends the countdown.
            timeDatCuoc -= Gdx.graphics.getDeltaTime();
            if (timeDatCuoc <= 0) {
                dia.bat.setrun(0);
                isTimeDatCuoc = false;
                toast.showToast("Mở Bát", 5);
            }
        }
        time += delta;
        // Every 10 seconds of accumulated delta, the invite runs only if the gate is open, and the
        // gate closes as it runs.
        if (time > speed) {
            time = 0;
            if (autoInviteSuccess) {
                autoInviteSuccess = false;
                autoInviteFriends();
            }
        }
    }

    public boolean isDatcuoc() {
        return isDatcuoc;
    }

    public void setDatcuoc(boolean isDatcuoc) {
        this.isDatcuoc = isDatcuoc;
    }

    @Override
    public void onInfome(Message message) {
        try {
            byte status = message.reader().readByte();
            int time = message.reader().readInt();
            if (status == 1) {
                toast.showToast("Nhà cái bắt đầu xóc", time);
                dia.bat.setrun(0);
                dia.lacdia(time);
            }
            if (status == 2) {
                setDatcuoc(true);
                toast.showToast("Đặt cược", time);
                dia.bat.setrun(time);
                setEnableButton(true, true, true, true, true, false);
            }
            if (status == 3) {
                toast.showToast("Nhà cái dừng cược", time);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPlayerInfo(PlayerInfo pl, int start) {
        BaseInfo.gI().startVaobanAudio();
        if (players != null) {
            int pos = pl.posServer - start;
            if (pos < 0) {
                pos += 9;
            }
            players[pos].CreateInfoPlayer(pl);
        }
    }

    /**
     * Maps a door index to its chip list; indices outside 0 to 5 return null.
     */
    public ArrayList<MoveMoney> getListMoney(int id) {

        switch (id) {
            case 0:
                return arrMoveMoneysCUA0;
            case 1:
                return arrMoveMoneysCUA1;
            case 2:
                return arrMoveMoneysCUA2;
            case 3:
                return arrMoveMoneysCUA3;
            case 4:
                return arrMoveMoneysCUA4;
            case 5:
                return arrMoveMoneysCUA5;

            default:
                break;
        }
        return null;
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void act() {
        super.act();
    }

    @Override
    public void draw() {
        super.draw();
        // Advances the plate animation with the frame delta before it is drawn in the batch opened
        // below.
        dia.update(Gdx.graphics.getDeltaTime());
        batch.begin();
        dia.draw(batch);
        for (int i = 0; i < arrMoveMoneysCUA0.size(); i++) {
            // Finished chips are gathered and removed after the loop, because removing inside this
            // indexed loop would skip the next chip. Every other chip is updated and drawn.
            if (arrMoveMoneysCUA0.get(i).xoa_thoi) {
                arr.add(arrMoveMoneysCUA0.get(i));
            } else {
                arrMoveMoneysCUA0.get(i).update(Gdx.graphics.getDeltaTime());
                arrMoveMoneysCUA0.get(i).draw(batch);
            }
        }
        if (arr.size() > 0) {
            arrMoveMoneysCUA0.removeAll(arr);
            arr.clear();
        }
        for (int i = 0; i < arrMoveMoneysCUA1.size(); i++) {
            if (arrMoveMoneysCUA1.get(i).xoa_thoi) {
                arr.add(arrMoveMoneysCUA1.get(i));
            } else {
                arrMoveMoneysCUA1.get(i).update(Gdx.graphics.getDeltaTime());
                arrMoveMoneysCUA1.get(i).draw(batch);
            }
        }
        if (arr.size() > 0) {
            arrMoveMoneysCUA1.removeAll(arr);
            arr.clear();
        }
        for (int i = 0; i < arrMoveMoneysCUA2.size(); i++) {
            if (arrMoveMoneysCUA2.get(i).xoa_thoi) {
                arr.add(arrMoveMoneysCUA2.get(i));
            } else {
                arrMoveMoneysCUA2.get(i).update(Gdx.graphics.getDeltaTime());
                arrMoveMoneysCUA2.get(i).draw(batch);
            }
        }
        if (arr.size() > 0) {
            arrMoveMoneysCUA2.removeAll(arr);
            arr.clear();
        }
        for (int i = 0; i < arrMoveMoneysCUA3.size(); i++) {
            if (arrMoveMoneysCUA3.get(i).xoa_thoi) {
                arr.add(arrMoveMoneysCUA3.get(i));
            } else {
                arrMoveMoneysCUA3.get(i).update(Gdx.graphics.getDeltaTime());
                arrMoveMoneysCUA3.get(i).draw(batch);
            }
        }
        if (arr.size() > 0) {
            arrMoveMoneysCUA3.removeAll(arr);
            arr.clear();
        }
        for (int i = 0; i < arrMoveMoneysCUA4.size(); i++) {
            if (arrMoveMoneysCUA4.get(i).xoa_thoi) {
                arr.add(arrMoveMoneysCUA4.get(i));
            } else {
                arrMoveMoneysCUA4.get(i).update(Gdx.graphics.getDeltaTime());
                arrMoveMoneysCUA4.get(i).draw(batch);
            }
        }

        if (arr.size() > 0) {
            arrMoveMoneysCUA4.removeAll(arr);
            arr.clear();
        }
        for (int i = 0; i < arrMoveMoneysCUA5.size(); i++) {
            if (arrMoveMoneysCUA5.get(i).xoa_thoi) {
                arr.add(arrMoveMoneysCUA5.get(i));
            } else {
                arrMoveMoneysCUA5.get(i).update(Gdx.graphics.getDeltaTime());
                arrMoveMoneysCUA5.get(i).draw(batch);
            }
        }
        if (arr.size() > 0) {
            arrMoveMoneysCUA5.removeAll(arr);
            arr.clear();
        }
        batch.end();
    }

    public void creat_action_dattien(XocDiaPlayer player, Vector2 pos, int cua, int typeCHIP) {
        // Takes a pooled chip, sets its owner, target spot, door and type, and starts its flight
        // toward the door. A door outside 0 to 5 leaves the chip in no list, so draw never draws
        // it.
        MoveMoney money = poolMoney.obtain();
        money.set(player, pos, cua, typeCHIP, this);
        money.dat_cua();
        switch (cua) {
            case 0:
                arrMoveMoneysCUA0.add(money);
                break;
            case 1:
                arrMoveMoneysCUA1.add(money);
                break;
            case 2:
                arrMoveMoneysCUA2.add(money);
                break;
            case 3:
                arrMoveMoneysCUA3.add(money);
                break;
            case 4:
                arrMoveMoneysCUA4.add(money);
                break;
            case 5:
                arrMoveMoneysCUA5.add(money);
                break;

            default:
                break;
        }
    }

    private void set_anim_cuato(int cuawin) {
        // Door 0 lights buttonCHAN, door 1 lights buttonLE, and any other value clears both.
        switch (cuawin) {
            case 0:
                buttonCHAN.setWin(true);
                buttonLE.setWin(false);
                break;
            case 1:
                buttonCHAN.setWin(false);
                buttonLE.setWin(true);
                break;

            default:
                buttonCHAN.setWin(false);
                buttonLE.setWin(false);
                break;
        }
    }

    private void set_anim_cuanho(int cuawin) {

        switch (cuawin) {
            case 2:
                cuocTiLe.set_animWin(1);
                break;
            case 3:
                cuocTiLe.set_animWin(2);
                break;
            case 4:
                cuocTiLe.set_animWin(3);

                break;
            case 5:
                cuocTiLe.set_animWin(4);

                break;

            default:
                cuocTiLe.set_animWin(0);
                break;
        }
    }

    public long getSoTienCuoc() {
        // The amount sent with each door click; set from the first bet level, or from the balance
        // when tattay is selected.
        return muctiencuoc;
    }

    public void setSoTienCuoc(long sotien) {
        this.muctiencuoc = sotien;
    }

    @Override
    public void onXocDia_huycua_lamcai(Message message) {
        try {
            byte type = message.reader().readByte();
            switch (type) {
                case 1:
                    for (MoveMoney money : arrMoveMoneysCUA1) {
                        money.tra_tien();
                    }
                    screen.toast.showToast("Nhà cái hủy của lẻ");
                    break;
                case 2:
                    for (MoveMoney money : arrMoveMoneysCUA0) {
                        money.tra_tien();
                    }
                    screen.toast.showToast("Nhà cái hủy của chẵn");
                    break;

                default:
                    break;
            }
            btnHuyCuaChan.setDisabled(true, Color.valueOf("4d2802"));
            btnHuyCuaLe.setDisabled(true, Color.valueOf("4d2802"));
        } catch (Exception e) {
        }

    }

    // random position inside the area of a betting door
    public Vector2 getRandomPosCua(int cuaIndex) {
        // Each door has its own inset margins. For buttonCHAN at x 300 with width 200, x falls in
        // 370 to 445. Indices outside 0 to 5 return null.
        if (cuaIndex == 0)
            return new Vector2(
                    MathUtils.random(buttonCHAN.getX() + 70,
                            buttonCHAN.getX() + buttonCHAN.getWidth() - 55),
                    MathUtils.random(buttonCHAN.getY() + 45,
                            buttonCHAN.getY() + buttonCHAN.getHeight() - 70));
        else if (cuaIndex == 1)
            return new Vector2(
                    MathUtils.random(buttonLE.getX() + 35, buttonLE.getX() + buttonLE.getWidth() - 110),
                    MathUtils.random(buttonLE.getY() + 40, buttonLE.getY() + buttonLE.getHeight() - 60));
        else if (cuaIndex == 2)
            return new Vector2(
                    MathUtils.random(cuocTiLe.getX() + cuocTiLe.item1.getX() + 20,
                            cuocTiLe.getX() + cuocTiLe.item1.getX() + cuocTiLe.item1.getWidth() - 60),
                    MathUtils.random(cuocTiLe.getY() + cuocTiLe.item1.getY() + 30, cuocTiLe.getY()
                            + cuocTiLe.item1.getY() + cuocTiLe.item1.getHeight() - 55));
        else if (cuaIndex == 3)
            return new Vector2(
                    MathUtils.random(cuocTiLe.getX() + cuocTiLe.item2.getX() + 30,
                            cuocTiLe.getX() + cuocTiLe.item2.getX() + cuocTiLe.item2.getWidth() - 45),
                    MathUtils.random(cuocTiLe.getY() + cuocTiLe.item2.getY() + 35, cuocTiLe.getY()
                            + cuocTiLe.item2.getY() + cuocTiLe.item2.getHeight() - 55));
        else if (cuaIndex == 4)
            return new Vector2(
                    MathUtils.random(cuocTiLe.getX() + cuocTiLe.item3.getX() + 10,
                            cuocTiLe.getX() + cuocTiLe.item3.getX() + cuocTiLe.item3.getWidth() - 60),
                    MathUtils.random(cuocTiLe.getY() + cuocTiLe.item3.getY() + 35, cuocTiLe.getY()
                            + cuocTiLe.item3.getY() + cuocTiLe.item3.getHeight() - 55));
        else if (cuaIndex == 5)
            return new Vector2(
                    MathUtils.random(cuocTiLe.getX() + cuocTiLe.item4.getX() + 30,
                            cuocTiLe.getX() + cuocTiLe.item4.getX() + cuocTiLe.item4.getWidth() - 45),
                    MathUtils.random(cuocTiLe.getY() + cuocTiLe.item4.getY() + 35, cuocTiLe.getY()
                            + cuocTiLe.item4.getY() + cuocTiLe.item4.getHeight() - 55));
        return null;
    }

    public void autoInviteFriends() {
    }

    private void autoBetXocDia() {
    }
}
