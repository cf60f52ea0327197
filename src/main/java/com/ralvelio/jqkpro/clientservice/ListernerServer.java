/*
 * Turns server events into client state and screen changes. Each callback reads its Message
 * payload in the order the server wrote it. Results go into the BaseInfo singleton, MainGame and
 * Res, and MainScreen's stages and dialogs are driven from there. initConnect registers
 * ProcessHandler with NetworkUtil and makes this object the listener of the five handler classes.
 * onGameID then picks the card type and the game-specific handler that ProcessHandler uses next.
 * Table-game events mostly go on to mainScreen.curentCasino, and mini-game events go to their own
 * stages. Read errors are printed or ignored, and whatever was parsed before the error is kept.
 */
package com.ralvelio.jqkpro.clientservice;

import com.badlogic.gdx.Gdx;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.base.IChatListener;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.GroupNapTien;
import com.ralvelio.jqkpro.dialog.baucua.object.HistoryBauCua;
import com.ralvelio.jqkpro.items.ItemInfo;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.object.AlertMess;
import com.ralvelio.jqkpro.object.BetMoney;
import com.ralvelio.jqkpro.object.EventInfo;
import com.ralvelio.jqkpro.object.GiftInfo;
import com.ralvelio.jqkpro.object.HistoryGift;
import com.ralvelio.jqkpro.object.InProfile;
import com.ralvelio.jqkpro.object.InfoWinTo;
import com.ralvelio.jqkpro.object.ListBetMoney;
import com.ralvelio.jqkpro.object.MainInfo;
import com.ralvelio.jqkpro.object.MessInfo;
import com.ralvelio.jqkpro.object.Notify;
import com.ralvelio.jqkpro.object.PlayerInfo;
import com.ralvelio.jqkpro.object.ProductID;
import com.ralvelio.jqkpro.object.RoomInfo;
import com.ralvelio.jqkpro.object.TableItem;
import com.ralvelio.jqkpro.object.TyGia;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.LoginStage;
import com.ralvelio.jqkpro.stagegame.MenuStage;
import com.ralvelio.jqkpro.stagegame.RoomStage;
import com.ralvelio.jqkpro.stagegame.base.HasMasterStage;
import com.ralvelio.jqkpro.stagegame.pokermini.object.HistoryPokerMini;
import com.ralvelio.jqkpro.statics.Res;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * Callbacks with empty bodies ignore their event. The others either parse the payload here or pass
 * the Message on, so that the receiver keeps reading from the current position.
 */
public class ListernerServer implements IChatListener {


    /**
     * The one game object that every callback reaches into for the screen, dialogs, gameID, the
     * table list and the update fields.
     */
    MainGame mainGame;

    /**
     * Gives NetworkUtil the ProcessHandler singleton and sets this object as the listener of
     * ProcessHandler and the four game handlers. onGameID later decides which of those four
     * ProcessHandler uses as its second handler.
     */
    public void initConnect() {
        NetworkUtil.GI().registerHandler(ProcessHandler.getInstance());
        ProcessHandler.setListenner(this);
        PHandler.setListenner(this);
        TLMNHandler.setListenner(this);
        XiToHandler.setListenner(this);
        ChanHandler.setListenner(this);
    }

    /**
     * Only stores the game. initConnect is not called here, so the caller has to call it before
     * server events can reach this object.
     */
    public ListernerServer(MainGame mainGame) {
        this.mainGame = mainGame;
    }

    /**
     * Hides the spinner and shows a notice. The teardown runs only when the user dismisses that
     * notice: dialogs are disabled, the countdown media stops, the casino and its player slots are
     * reset, the screen goes back to LOGIN, xocDiaStage.DAYCUNGBAT is set true and the connection
     * is closed last.
     */
    @Override
    public void onDisConnect() {
        this.mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogThongBao.onShow("Mất kết nối!", false,
                new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        mainGame.mainScreen.disableAllDialog();
                        BaseInfo.gI().media_countdown.stop();
                        mainGame.mainScreen.disableAllDialog();
                        mainGame.mainScreen.curentCasino.resetCasino();
                        // Each slot is reset inside its own try, so an exception on one slot does
                        // not stop the slots after it from being reset.
                        for (int i = 0; i < mainGame.mainScreen.curentCasino.players.length; i++) {
                            try {
                                mainGame.mainScreen.curentCasino.players[i].resetData();
                            } catch (Exception ignored) {
                            }
                        }
                        mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
                        mainGame.mainScreen.xocDiaStage.DAYCUNGBAT = true;
                        NetworkUtil.GI().close();
                    }
                });
    }

    @Override
    public void onConnectionFail() {
    }

    /**
     * Parses the login payload, then moves to the menu. After that it may show the update prompt
     * and the unread-events prompt, sends the firebase id and version, and may save the
     * credentials. The steps after the try run even if the payload was short, because parse errors
     * are swallowed.
     */
    @Override
    public void onLoginSuccess(Message msg) {
        mainGame.ui.set_num_notification();
        // Starts at 1. onInvite, onListInvite and onChangeBetMoney treat that value as the CHIP
        // table type until a table list or an invitation changes it.
        BaseInfo.gI().typeTable = 1;
        BaseInfo.gI().isNhanLoiMoiChoi = true;
        try {
            // Fixed wire order: fanpage, the SMS change-pass syntax, its number, then the
            // isDoiThuong byte.
            Res.fanpage = msg.reader().readUTF();
            BaseInfo.gI().SMS_CHANGE_PASS_SYNTAX = msg.reader().readUTF();
            BaseInfo.gI().SMS_CHANGE_PASS_NUMBER = msg.reader().readUTF();
            BaseInfo.gI().isDoiThuong = msg.reader().readByte();
            // With isDoiThuong 0, both the menu and the room btn_doithuong get the btnAvatar
            // region from atlasTuanTu.
            if (BaseInfo.gI().isDoiThuong == 0) {
                mainGame.mainScreen.menu.btn_doithuong.changeImgTextureRegion(ResourceManager
                        .shared().atlasTuanTu.findRegion("btnAvatar"));
                mainGame.mainScreen.room.btn_doithuong.changeImgTextureRegion(ResourceManager
                        .shared().atlasTuanTu.findRegion("btnAvatar"));
            }
        } catch (Exception ignored) {}
        SendData.onSendSmsSyntax();
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.setStage(MainScreen.StateGame.MENU);

        // updateType, mess and linkUpdate are filled by onUpdateVersion, and -1 means nothing is
        // pending. OK opens linkUpdate and exits the app. Otherwise type 1 closes the connection
        // and goes back to login, and any other type lets play go on. Setting -1 at the end keeps
        // the prompt from coming back on the next login unless a new update notice arrives.
        if (mainGame.updateType != -1) {
            mainGame.mainScreen.dialogConfirm.onShow(mainGame.mess, "", new ChildScrListener() {
                @Override
                public void onChildScrDismiss() {
                    if (Res.onClickOk) {
                        NetworkUtil.GI().close();
                        Gdx.net.openURI(mainGame.linkUpdate);
                        Gdx.app.exit();
                    } else if (mainGame.updateType == 1) {
                        NetworkUtil.GI().close();
                        mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
                    }
                    mainGame.updateType = -1;
                }
            }, new ChildScrListener() {
                // The second listener passed to the confirm dialog exits the app outright.
                @Override
                public void onChildScrDismiss() {
                    Gdx.app.exit();
                }
            });
        }

        // soTinNhan is set by onUnReadMessage or onListEvent. When it is positive, the user is
        // offered the inbox, opened on tab 1 with allMess and allEvent.
        if (BaseInfo.gI().soTinNhan > 0) {
            mainGame.mainScreen.dialogConfirm.onShow(
                    "Hiện đang có " + BaseInfo.gI().soTinNhan
                            + " sự kiện đang diễn ra. Bạn có muốn xem bây giờ không?", "",
                    new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            if (Res.onClickOk) {
                                mainGame.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess,
                                        BaseInfo.gI().allEvent, 1);
                            }
                        }
                    });
        }
        if (!BaseInfo.gI().firebase_id.equals("")) {
            SendData.onSendFireBaseId(BaseInfo.gI().firebase_id);
        }
        SendData.onUpdateVersionNew((byte) 3);
        // Username and pass are saved into myPref only when fastLogin is 0.
        if(BaseInfo.gI().fastLogin == 0){
            mainGame.myPref.putUsername(BaseInfo.gI().username);
            mainGame.myPref.putPassword(BaseInfo.gI().pass);
        }
    }

    /**
     * Only ids 0 and 2 do anything. For any other id even the spinner stays up. Id 0 offers
     * dialogForgetPass after OK, and id 2 opens dialogNhapSDT at once.
     */
    @Override
    public void onLoginFail(int id, String info) {
        switch(id){
            case 0:
                mainGame.mainScreen.dialogWaitting.onHide();
                mainGame.mainScreen.dialogConfirm.onShow(
                        "Tài khoản hoặc mật khẩu không đúng. Bạn có muốn lấy lại mật khẩu không?",
                        "", new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {
                                if (Res.onClickOk) {
                                    mainGame.mainScreen.dialogForgetPass.onShow();
                                }
                            }
                        });
                break;
            case 2:
                mainGame.mainScreen.dialogWaitting.onHide();
                mainGame.mainScreen.dialogNhapSDT.onShow();
                break;
            default:
                break;
        }

    }

    /**
     * Reads a byte count of room records, each laid out as name, byte id, long money, long
     * needMoney, short user count and byte level. After them comes an int stored as
     * typetableLogin, and a join request with the player's nick and that value goes out at once.
     * The records are read field by field so that the reader reaches the trailing int.
     */
    @Override
    public void onListRoom(Message message) {
        try {
            int len = message.reader().readByte();
            for (int i = 0; i < len; i++) {
                RoomInfo r = new RoomInfo();
                r.setName(message.reader().readUTF());
                r.setId(message.reader().readByte());
                r.setMoney(message.reader().readLong());
                r.setNeedMoney(message.reader().readLong());
                r.setnUser(message.reader().readShort());
                r.setLevel(message.reader().readByte());
            }
            BaseInfo.gI().typetableLogin = message.reader().readInt();
            SendData.onJoinRoom(BaseInfo.gI().mainInfo.nick, BaseInfo.gI().typetableLogin);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * TableItem orderings by bet (money), table id and user count, each ascending and descending.
     * Money is a long, so these two use Long.compare.
     */
    Comparator<TableItem> sort_tang_dan_muccuoc = (o1, o2) -> Long.compare(o1.money, o2.money);
    Comparator<TableItem> sort_giam_dan_muccuoc = (o1, o2) -> Long.compare(o2.money, o1.money);
    /**
     * The id and user-count comparators subtract. The values this class stores in those fields
     * come from readShort and readByte, so the difference fits in an int.
     */
    Comparator<TableItem> sort_tang_dan_bancuoc = (o1, o2) -> o1.id - o2.id;
    Comparator<TableItem> sort_giam_dan_bancuoc = (o1, o2) -> o2.id - o1.id;

    Comparator<TableItem> sort_tang_dan_songuoi = (o1, o2) -> o1.nUser - o2.nUser;
    Comparator<TableItem> sort_giam_dan_songuoi = (o1, o2) -> o2.nUser - o1.nUser;
    /**
     * Orders BetMoney entries by ascending maxMoney. onListBetMoney uses it.
     */
    Comparator<BetMoney> sort_bet = (o1, o2) -> Long.compare(o1.maxMoney, o2.maxMoney);

    /**
     * Event count written by onListEvent. onInboxMessage declares a local of the same name and
     * does not touch this field.
     */
    private int total;

    /**
     * Rebuilds mainGame.listTable and shows it on the ROOM stage. The message holds totalTB
     * regular table records, then an unsigned-short count of a second set with the same layout.
     * Second-set records go straight into temp and are kept unconditionally. Regular records are
     * sorted by bet and thinned by the loop below before being merged in. The merged list is
     * sorted by bet once more.
     */
    @Override
    public void onListTable(int totalTB, Message message) {
        mainGame.listTable.clear();
        ArrayList<TableItem> temp = new ArrayList<TableItem>();
        // Each regular record has its own try. An IOException skips that record, and the loop goes
        // on reading the next one from wherever the stream stopped.
        for (int i = 0; i < totalTB; i++) {
            try {
                // Record layout: short id, byte status, byte nUser, byte lock, long money, long
                // needMoney, long maxMoney, byte maxUser, int typeTable, int choinhanh.
                TableItem ctb = new TableItem();
                ctb.id = message.reader().readShort();
                ctb.status = message.reader().readByte();
                ctb.nUser = message.reader().readByte();
                byte lock = message.reader().readByte();
                ctb.lock = lock;
                ctb.money = message.reader().readLong();
                ctb.needMoney = message.reader().readLong();
                ctb.maxMoney = message.reader().readLong();
                ctb.maxUser = message.reader().readByte();
                ctb.typeTable = message.reader().readInt();
                ctb.choinhanh = message.reader().readInt();
                mainGame.listTable.add(ctb);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        try {
            // Read as unsigned, so the count runs from 0 to 65535. These tables sit at the front
            // of temp until the final sort.
            int totalTBC = message.reader().readUnsignedShort();
            for (int i = 0; i < totalTBC; i++) {
                TableItem ctb = new TableItem();
                ctb.id = message.reader().readShort();
                ctb.status = message.reader().readByte();
                ctb.nUser = message.reader().readByte();
                byte lock = message.reader().readByte();
                ctb.lock = lock;
                ctb.money = message.reader().readLong();
                ctb.needMoney = message.reader().readLong();
                ctb.maxMoney = message.reader().readLong();
                ctb.maxUser = message.reader().readByte();
                ctb.typeTable = message.reader().readInt();
                ctb.choinhanh = message.reader().readInt();
                temp.add(ctb);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sorting by ascending bet puts equal bets next to each other. The filter needs that:
        // muccuoc holds the current bet, and dem5 and dem9 reset whenever the bet changes.
        Collections.sort(mainGame.listTable, sort_tang_dan_muccuoc);


        int dem5 = 0;
        int dem9 = 0;
        // MAX caps the empty tables kept per group. It is 2 for game IDs 0, 1, 2, 3, 6, 10 and 11,
        // otherwise 1. dem5 counts empty tables with maxUser below 9, and dem9 counts those with
        // maxUser exactly 9.
        int MAX = 1;
        if (mainGame.gameID == 1 || mainGame.gameID == 0 || mainGame.gameID == 2
                || mainGame.gameID == 3 || mainGame.gameID == 6 || mainGame.gameID == 10 || mainGame.gameID == 11) {
            MAX = 2;
        }
        // Keep every occupied table, plus at most MAX empty tables per bet level and table size
        long muccuoc = mainGame.listTable.isEmpty() ? 0 : mainGame.listTable.get(0).money;
        // Example with MAX 1 and sorted tables A(100, empty, maxUser 5), B(100, empty, 5), C(100,
        // empty, 9), D(200, 3 users), E(200, empty, 5). A is kept with dem5 at 1, B is dropped
        // with dem5 at 2, and C is kept with dem9 at 1. D is kept, and since its bet moves muccuoc
        // to 200 both counters reset. E is kept with dem5 at 1.
        for (int i = 0; i < mainGame.listTable.size(); i++) {
            try {
                // An occupied table is kept whatever its size. It resets the counters only when
                // its bet starts a new group.
                if (mainGame.listTable.get(i).nUser != 0) {
                    temp.add(mainGame.listTable.get(i));
                    if (mainGame.listTable.get(i).money != muccuoc) {
                        dem5 = 0;
                        dem9 = 0;
                    }
                    muccuoc = mainGame.listTable.get(i).money;
                } else {
                    if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser < 9) {
                        dem5++;
                        if (dem5 <= MAX) {
                            temp.add(mainGame.listTable.get(i));
                        } else {
                            continue;
                        }
                        muccuoc = mainGame.listTable.get(i).money;
                    } else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser == 9) {
                        dem9++;
                        if (dem9 <= MAX) {
                            temp.add(mainGame.listTable.get(i));
                        } else {
                            continue;
                        }
                        muccuoc = mainGame.listTable.get(i).money;
                    } else {
                        if (mainGame.listTable.get(i).money != muccuoc) {
                            dem5 = 0;
                            dem9 = 0;
                            if (mainGame.listTable.get(i).maxUser < 9) {
                                dem5++;
                                if (dem5 <= MAX) {
                                    temp.add(mainGame.listTable.get(i));
                                    muccuoc = mainGame.listTable.get(i).money;
                                }
                            } else if (mainGame.listTable.get(i).maxUser == 9) {
                                dem9++;
                                if (dem9 <= MAX) {
                                    temp.add(mainGame.listTable.get(i));
                                    muccuoc = mainGame.listTable.get(i).money;
                                }
                            }
                        }
                        muccuoc = mainGame.listTable.get(i).money;
                    }
                }
            }catch (Exception ignored){
            }
        }
        // typeTable follows the first entry of temp before the final sort. That is a second-set
        // table if any were sent, otherwise the first regular table the filter kept. typeTable 1
        // there gives 1, anything else gives 0, and an empty temp leaves typeTable as it was.
        if (temp.size() > 0) {
            if (temp.get(0).typeTable == 1) {
                BaseInfo.gI().typeTable = 1;
            } else {
                BaseInfo.gI().typeTable = 0;
            }
        }
        // clear and addAll reuse the same list object, so anything already holding
        // mainGame.listTable sees the new contents.
        mainGame.listTable.clear();
        mainGame.listTable.addAll(temp);
        Collections.sort(mainGame.listTable, sort_tang_dan_muccuoc);
        mainGame.mainScreen.dialogWaitting.onHide();
        // postRunnable runs the stage switch and the scroll-pane rebuild on the libGDX rendering
        // thread, after this method returns.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                mainGame.mainScreen.setStage(MainScreen.StateGame.ROOM);
                mainGame.mainScreen.room.createScollPane(mainGame.listTable);
            }
        });
    }

    /**
     * Both calls read the same Message one after the other. onGameID has to consume the game-id
     * bytes first so that onListRoom starts at the room count. In the other order both would
     * misread the stream.
     */
    @Override
    public void onJoinGame(Message message) {
        onGameID(message);
        onListRoom(message);
    }

    @Override
    public void onUpdateOneTable(String master, int totalUser, String tbid) {
    }

    /**
     * The server slot pos goes into both posServer and pos. A seated player passes
     * players[0].serverPos to setPlayerInfo as the reference seat. A viewer (isView) places the
     * new player by the server slot directly.
     */
    @Override
    public void onUserJoinTable(int tbid, String nick, String displayname, String link_avatar,
                                int idAvata, byte pos, long money, long folowmoney) {
        PlayerInfo pl = new PlayerInfo();
        pl.nick = nick;
        pl.displayname = displayname;
        pl.link_avatar = link_avatar;
        pl.idAvata = idAvata;
        pl.money = money;

        pl.posServer = pos;
        pl.pos = pos;
        pl.folowMoney = folowmoney;
        if (!BaseInfo.gI().isView) {
            mainGame.mainScreen.curentCasino.setPlayerInfo(pl, mainGame.mainScreen.curentCasino.players[0].serverPos);
        } else {
            mainGame.mainScreen.curentCasino.setPlayerInfoView(pl, pl.posServer);
        }
    }

    /**
     * When the leaving nick is the local player's, the casino is flagged isExit, its data and Chan
     * state are reset, and the screen goes back to backState at once. For anyone else, removing
     * the player and applying master (both as masterID and through setMaster) is posted to the
     * rendering thread. The try covers only the posting, not the runnable when it later runs.
     */
    @Override
    public void onUserExitTable(int idTb, String master, String nick) {
        if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
            mainGame.mainScreen.curentCasino.isExit = true;
            mainGame.mainScreen.curentCasino.resetData();
            mainGame.mainScreen.curentCasino.resetGameChan();
            mainGame.mainScreen.dialogWaitting.onHide();
            mainGame.mainScreen.setStage(mainGame.mainScreen.backState);
        } else {
            try {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mainGame.mainScreen.curentCasino.removePlayer(nick);
                        mainGame.mainScreen.curentCasino.masterID = master;
                        mainGame.mainScreen.curentCasino.setMaster(master);
                    }
                });
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onUserExitRoom(int in_out, String nick) {
    }

    @Override
    public void onJoinRoomSuccess(String nick) {
    }

    @Override
    public void onJoinRoomFail(String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
    }

    /**
     * The menu vote and chat-admin buttons follow chargingStatus. The room chat-admin button also
     * needs isDoiThuong 0, so any other isDoiThuong hides it.
     */
    @Override
    public void setForHideStatus() {
        mainGame.mainScreen.menu.btn_vote.setVisible(BaseInfo.gI().chargingStatus);
        mainGame.mainScreen.menu.btn_chatAdmin.setVisible(BaseInfo.gI().chargingStatus);
        if(BaseInfo.gI().isDoiThuong == 0 && BaseInfo.gI().chargingStatus){
            mainGame.mainScreen.room.btn_chatAdmin.setVisible(true);
        }else {
            mainGame.mainScreen.room.btn_chatAdmin.setVisible(false);
        }
    }

    @Override
    public void onCancelGetGift(Message message) {
        try {
            int id_his = message.reader().readInt();
            boolean coccess = message.reader().readBoolean();
            String alert = message.reader().readUTF();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces arrayGiftHistory. The payload is an int count, then per entry an int id, name and
     * status strings, and a string split on ';' whose first two parts become the last two
     * HistoryGift arguments. That string needs at least two parts. An IOException keeps the
     * entries read so far and skips dialogDoiThuong.creatLS.
     */
    @Override
    public void onHisGetGift(Message message) {
        try {
            BaseInfo.gI().arrayGiftHistory.clear();
            int size = message.reader().readInt();
            for (int i = 0; i < size; i++) {
                int id = message.reader().readInt();
                String name = message.reader().readUTF();
                String status = message.reader().readUTF();
                String[] b = message.reader().readUTF().split(";");
                HistoryGift historyGift = new HistoryGift(id, name, status, b[0], b[1]);
                BaseInfo.gI().arrayGiftHistory.add(historyGift);
            }
            System.out.println("sssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssssss"+BaseInfo.gI().arrayGiftHistory);
            mainGame.mainScreen.dialogDoiThuong.creatLS();
        } catch (IOException ignored) {
        }
    }

    /**
     * nUsers is set from BaseInfo.numberPlayer before the casino handles the join message, so the
     * casino has the player count while it parses.
     */
    @Override
    public void onJoinTableSuccess(Message message) {
        mainGame.mainScreen.curentCasino.nUsers = BaseInfo.gI().numberPlayer;
        mainGame.mainScreen.curentCasino.onJoinTableSuccess(message);
        mainGame.mainScreen.dialogWaitting.onHide();
    }

    /**
     * The text from BaseInfo.checkMoney() is inserted into the top-up question. The dismiss
     * callback sends onOutView whatever the user pressed, because it never checks Res.onClickOk.
     */
    @Override
    public void onJoinTableFail(String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShow(info + ". Bạn có muốn nạp thêm "
                + BaseInfo.gI().checkMoney() + " không?", "", new ChildScrListener() {
            @Override
            public void onChildScrDismiss() {
                SendData.onOutView();
            }
        });
    }

    @Override
    public void onGetCard(int card) {
    }

    @Override
    public void onEatCard(int card) {
    }

    @Override
    public void onAvatarMe(String nick, int idAvatar) {

    }

    @Override
    public void onBuyAvatarFail(String info) {
    }

    @Override
    public void onBuyAvatarSuccess(int id) {
    }

    @Override
    public void onListAvatar(Message message) {

    }

    /**
     * Fills BaseInfo.mainInfo from the profile payload in the server's field order. It then
     * derives level_vip from exp, refreshes the menu and room user panels, and runs the GCM id
     * check for this nick. An IOException partway through keeps the fields already read and skips
     * the refresh.
     */
    @Override
    public void onProfile(Message msg) {
        try {
            //lấy thông tin profile
            BaseInfo.gI().mainInfo.nick = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.userID = msg.reader().readLong();
            BaseInfo.gI().mainInfo.money = msg.reader().readLong();
            BaseInfo.gI().mainInfo.chip = msg.reader().readLong();
            BaseInfo.gI().mainInfo.name = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.displayname = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.link_Avatar = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.idAvata = msg.reader().readInt();
            BaseInfo.gI().mainInfo.exp = msg.reader().readLong();
            BaseInfo.gI().mainInfo.score_vip = msg.reader().readLong();
            BaseInfo.gI().mainInfo.total_money_charging = msg.reader().readLong();
            BaseInfo.gI().mainInfo.total_time_play = msg.reader().readLong();
            BaseInfo.gI().mainInfo.soLanThang = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.soLanThua = msg.reader().readUTF();
            BaseInfo.gI().mainInfo.soTienMax = msg.reader().readLong();
            BaseInfo.gI().mainInfo.soChipMax = msg.reader().readLong();
            BaseInfo.gI().mainInfo.soGDThanhCong = msg.reader().readInt();
            BaseInfo.gI().mainInfo.LanDangNhapCuoi = msg.reader().readUTF();

            // Thresholds: below 10 gives 0, 10 to 99 gives 1, 100 to 299 gives 2, 300 to 9,999
            // gives 3, 10,000 to 99,999 gives 4, and 100,000 or more gives 5. For example, exp 250
            // gives level 2 and exp 10,000 gives 4.
            if (BaseInfo.gI().mainInfo.exp < 10) {
                BaseInfo.gI().mainInfo.level_vip = 0;
            } else if (BaseInfo.gI().mainInfo.exp >= 10 && BaseInfo.gI().mainInfo.exp < 100) {
                BaseInfo.gI().mainInfo.level_vip = 1;
            } else if (BaseInfo.gI().mainInfo.exp >= 100 && BaseInfo.gI().mainInfo.exp < 300) {
                BaseInfo.gI().mainInfo.level_vip = 2;
            } else if (BaseInfo.gI().mainInfo.exp >= 300 && BaseInfo.gI().mainInfo.exp < 10000) {
                BaseInfo.gI().mainInfo.level_vip = 3;
            } else if (BaseInfo.gI().mainInfo.exp >= 10000 && BaseInfo.gI().mainInfo.exp < 100000) {
                BaseInfo.gI().mainInfo.level_vip = 4;
            } else if (BaseInfo.gI().mainInfo.exp >= 100000) {
                BaseInfo.gI().mainInfo.level_vip = 5;
            }

            mainGame.mainScreen.menu.setNewInfo_user();
            mainGame.mainScreen.room.setNewInfo_user();
            mainGame.ui.checkIDGCM(mainGame.myPref, BaseInfo.gI().mainInfo.nick);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddNickSucCess(String nick) {

    }

    @Override
    public void onAddNickFail(String nick) {
    }

    @Override
    public void onTopPlayer(Message message) {
    }

    /**
     * btn_batdau is reached through a HasMasterStage cast, so the start button is shown again only
     * when the current casino is one of those.
     */
    @Override
    public void onStartFail(String info) {
        mainGame.mainScreen.dialogThongBao.onShow(info);
        if(mainGame.mainScreen.curentCasino instanceof HasMasterStage){
            ((HasMasterStage)mainGame.mainScreen.curentCasino).btn_batdau.setVisible(true);
        }
    }

    /**
     * Payload: an int card count, that many card bytes, a byte count of playing nicks, then the
     * nicks. The rest of the Message goes on to startTableOk. Each card byte is sign-extended into
     * its int. isStart and isPlaying are set only after startTableOk returns, and an IOException
     * leaves both unchanged.
     */
    @Override
    public void onStartSuccess(Message message) {
        try {
            int size = message.reader().readInt();
            byte[] c = new byte[size];
            message.reader().read(c, 0, size);
            int[] cardHand = new int[c.length];
            for (int i = 0; i < c.length; i++) {
                cardHand[i] = c[i];
            }

            int size1 = message.reader().readByte();
            String[] playingName = new String[size1];
            for (int i = 0; i < size1; i++) {
                playingName[i] = message.reader().readUTF();
            }
            mainGame.mainScreen.curentCasino.startTableOk(cardHand, message, playingName);
            mainGame.mainScreen.curentCasino.isStart = true;
            mainGame.mainScreen.curentCasino.isPlaying = true;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The viewer version of onStartSuccess with no hand. Any exception, not just IOException, is
     * dropped silently.
     */
    @Override
    public void onStartForView(Message message) {
        try {
            int size1 = message.reader().readByte();
            String[] playingName = new String[size1];
            for (int i = 0; i < size1; i++) {
                playingName[i] = message.reader().readUTF();
            }
            mainGame.mainScreen.curentCasino.onStartForView(playingName, message);

        } catch (Exception ignored) {
        }
    }

    /**
     * Reads only the nick whose turn it is, then hands the casino the Message positioned after it.
     */
    @Override
    public void onSetTurn(Message message) {
        try {
            String nick = message.reader().readUTF();
            mainGame.mainScreen.curentCasino.setTurn(nick, message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFireCard(String nick, String turnname, int[] card) {

        mainGame.mainScreen.curentCasino.onFireCard(nick, turnname, card);
    }

    @Override
    public void onFireCT(String nick, int[] pos) {

    }

    @Override
    public void onFireCardFail() {
        mainGame.mainScreen.curentCasino.onFireCardFail();
    }

    @Override
    public void onGetCardNocFail() {

    }

    @Override
    public void onGetCardNocSuccess(String nick, int card) {
        mainGame.mainScreen.curentCasino.onGetCardNocSuccess(nick, card);
    }

    @Override
    public void onEatCardFail() {

    }

    @Override
    public void onEatCardSuccess(String from, String to, int card) {
        mainGame.mainScreen.curentCasino.onEatCardSuccess(from, to, card);
    }

    @Override
    public void onBalanceCard(String from, String to, int card) {
        mainGame.mainScreen.curentCasino.onBalanceCard(from, to, card);
    }

    /**
     * Payload: a leading short that is read and not used, a byte count, then nick and ready pairs.
     * A seated player who becomes ready has its data reset before the flag is applied. For the
     * local player, not ready shows btn_sansang only in game IDs 0 and 1, and ready disables every
     * table button. The local branch runs even when getPlayer returns -1 for that nick.
     */
    @Override
    public void onReady(Message message) {
        try {
            short unk = message.reader().readShort();
            int totalReady = message.reader().readByte();
            for (int i = 0; i < totalReady; i++) {
                String nick = message.reader().readUTF();
                boolean ready = message.reader().readBoolean();
                int pl = mainGame.mainScreen.curentCasino.getPlayer(nick);
                if (pl != -1) {
                    if (ready) {
                        mainGame.mainScreen.curentCasino.players[pl].resetData();
                    }
                    mainGame.mainScreen.curentCasino.players[pl].setReady(ready);
                }

                if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
                    if (!ready) {
                        if (mainGame.gameID == 0 || mainGame.gameID == 1) {
                            mainGame.mainScreen.curentCasino.btn_sansang.setVisible(true);
                        }
                    } else {
                        mainGame.mainScreen.curentCasino.disableAllBtnTable();
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onListUserInRoom(Message message) {

    }

    @Override
    public void onInfoU(String nick) {

    }

    @Override
    public void onInfoMom(String nick) {

    }

    @Override
    public void onAttachCard(String from, String to, int[] cards, int[] cardsgui) {
        mainGame.mainScreen.curentCasino.onAttachCard(from, to, cards, cardsgui);
    }

    /**
     * Same int-count-then-bytes card layout as the hand in onStartSuccess, with the owner's nick
     * read first.
     */
    @Override
    public void onAllCardPlayerFinish(Message message) {
        try {
            String nick = message.reader().readUTF();
            int size = message.reader().readInt();
            byte[] c = new byte[size];
            message.reader().read(c, 0, size);
            int[] card = new int[c.length];
            for (int i = 0; i < c.length; i++) {
                card[i] = c[i];
            }
            mainGame.mainScreen.curentCasino.allCardFinish(nick, card);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFinishGame(Message message) {
        mainGame.mainScreen.curentCasino.onFinishGame(message);
    }

    @Override
    public void onDropPhomSuccess(String nick, int[] arrayPhom) {
        mainGame.mainScreen.curentCasino.onDropPhomSuccess(nick, arrayPhom);
    }

    @Override
    public void onDropPhomFail() {

    }

    /**
     * Maps gameid to the label used in the invitation. Game id 7 returns before any prompt, and an
     * unknown id leaves the label empty but still prompts. The prompt shows only when
     * isNhanLoiMoiChoi is true and neither dialogNapTien nor dialogConfirm3 is showing.
     * Invitations that arrive while either dialog is open are dropped.
     */
    @Override
    public void onInvite(final String nickInvite, final String displayNameInvite,
                         final byte gameid, final short roomid, final short tblid,
                         final long money, final long minMoney, final long maxMoney) {
        String gameName = "";
        switch (gameid) {
            case 0:
                gameName = "Game Phỏm";
                break;
            case 1:
                gameName = "Game Tiến Lên Miền Nam";
                break;
            case 2:
                gameName = "Game Xito";
                break;
            case 3:
                gameName = "Game Mậu Binh";
                break;
            case 4:
                gameName = "Game Ba Cây";
                break;
            case 5:
                gameName = "Game Liêng";
                break;
            case 6:
                gameName = "Game Sâm";
                break;
            case 7:
                return;
            case 8:
                gameName = "Game Poker";
                break;
            case 9:
                gameName = "Game Xóc Địa";
                break;
            case 10:
                gameName = "Game Chắn";
                break;
            case 11:
                gameName = "TLMN Solo";
                break;
            default:
                break;
        }
        if (BaseInfo.gI().isNhanLoiMoiChoi && !mainGame.mainScreen.dialogNapTien.isShowing && !mainGame.mainScreen.dialogConfirm3.isShowing) {
            // The inviter is named by display name, or by nick when the display name is empty.
            // roomid 2 is labelled Vip with XU, and any other room Free with CHIP.
            mainGame.mainScreen.dialogConfirm3.onShow((displayNameInvite.equals("") ? nickInvite : displayNameInvite) + " mời bạn đánh " + gameName + (roomid == 2 ? " phòng Vip" : " phòng Free") + ", mức cược là "
                    + money + " " + (roomid == 2 ? "XU" : "CHIP") + ", bạn có đồng ý không?", new ChildScrListener() {
                @Override
                public void onChildScrDismiss() {
                    if (Res.onClickOk) {
                        // On accept, minMoney becomes moneyNeedTable. When maxMoney is -1, the
                        // acceptance goes out at once with -1 as its last argument and the spinner
                        // shows. Otherwise dialogRutTien opens with minMoney and maxMoney as
                        // bounds. typeTable becomes 0 for roomid 2 and 1 otherwise, matching the
                        // currency in the prompt.
                        BaseInfo.gI().moneyNeedTable = minMoney;
                        if (maxMoney == -1) {
                            SendData.onAcceptInviteFriend(gameid, roomid, tblid, -1L);
                            mainGame.mainScreen.dialogWaitting.onShow();
                        } else {
                            mainGame.mainScreen.dialogRutTien.onShow(minMoney, maxMoney, 1, tblid, roomid, gameid,0);
                        }
                        if (roomid == 2) {
                            BaseInfo.gI().typeTable = 0;
                        } else {
                            BaseInfo.gI().typeTable = 1;
                        }
                        mainGame.mainScreen.dialogConfirm3.onHide();
                    }
                }
            });
        }
    }

    @Override
    public void onNotInvite(String nickInvite) {
    }

    @Override
    public void onResponseInviteOK(String nick) {

    }

    @Override
    public void onResponseRefusetInvite(String nick) {

    }

    @Override
    public void onTopRich(Message message) {

    }

    /**
     * Reads two strings and passes them unchanged to ui.onSendSMS, but only after the user presses
     * OK.
     */
    @Override
    public void onRegSuccess(Message msg) {
        try {
            mainGame.mainScreen.dialogWaitting.onHide();
            String sms = msg.reader().readUTF();
            String ds = msg.reader().readUTF();
            mainGame.mainScreen.dialogConfirm.onShow(
                    "Chương trình sẽ gửi tin nhắn để đăng ký tài khoản, bạn có đồng ý không?", "",
                    new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            if (Res.onClickOk) {
                                mainGame.ui.onSendSMS(sms, ds);
                            }
                        }

                    });
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRegFail(String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogThongBao.onShow(info);
    }

    @Override
    public void onReceiveCapcha(byte arrByteImage) {

    }

    @Override
    public void onKickFail() {
    }

    /**
     * Any current notice is hidden first, so the kick notice replaces it.
     */
    @Override
    public void onKickOK() {
        mainGame.mainScreen.dialogThongBao.onHide();
        mainGame.mainScreen.dialogThongBao.onShow("Bạn bị đuổi khỏi bàn chơi!");
    }

    /**
     * On OK, dialogNapTien is hidden and then shown again on TAB_NAPTHE.
     */
    @Override
    public void onSysKick() {
        mainGame.mainScreen.dialogConfirm.onHide();
        mainGame.mainScreen.dialogConfirm.onShow(
                "Tài khoản của bạn không đủ tiền để chơi tiếp.\n Bạn có muốn nạp thêm XU?", "",
                new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        if (Res.onClickOk) {
                            mainGame.mainScreen.dialogNapTien.onHide();
                            if(BaseInfo.gI().checkHettien()){
                                mainGame.mainScreen.dialogNapTien.onShow(GroupNapTien.TAB_NAPTHE);
                            }else {
                                mainGame.mainScreen.dialogNapTien.onShow(GroupNapTien.TAB_NAPTHE);
                            }
                        }
                    }
                });
    }

    @Override
    public void onViewFail() {

    }

    @Override
    public void onUpdateWaittingRoom(int totalRoom, Message message) {

    }

    @Override
    public void onChatMessage(String nick, String msg, boolean out) {
        mainGame.mainScreen.curentCasino.onMsgChat(nick, msg);
    }

    @Override
    public void onUpdateVersion(String version, String link, String decription) {

    }

    @Override
    public void onInfoGM(String info) {

    }

    @Override
    public void onUpdateProfile(int code, String info) {
        mainGame.mainScreen.dialogThongBao.onShow("Cập nhật thông tin cá nhân thành công");
    }

    @Override
    public void onAddFriend(Message message) {

    }

    @Override
    public void onFriendList(Message message) {

    }

    /**
     * Parses a byte count of MessInfo entries: int id, strings guitu, guiLuc and noiDung, and a
     * byte isread. They go into a local list that is swapped into allMess in one step. A failed
     * read therefore leaves the previous inbox untouched and the spinner up. Each entry is printed
     * to stdout.
     */
    @Override
    public void onInboxMessage(Message message) {
        try {
            ArrayList<MessInfo> homThu = new ArrayList<MessInfo>();
            int total = message.reader().readByte();
            for (int i = 0; i < total; i++) {
                MessInfo info = new MessInfo();
                info.id = message.reader().readInt();
                info.guitu = message.reader().readUTF();
                info.guiLuc = message.reader().readUTF();
                info.noiDung = message.reader().readUTF();
                info.isread = message.reader().readByte();
                homThu.add(info);
                System.out.println(info);
            }

            BaseInfo.gI().allMess.clear();
            BaseInfo.gI().allMess.addAll(homThu);
            mainGame.mainScreen.dialogWaitting.onHide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendMessage(Message message) {

    }

    @Override
    public void onDelMessage(Message message) {

    }

    /**
     * Counts one message as read, never letting soTinNhan go below 0.
     */
    @Override
    public void onReadMessage(Message message) {
        if (BaseInfo.gI().soTinNhan > 0) {
            BaseInfo.gI().soTinNhan--;
        }
    }

    /**
     * Overwrites soTinNhan with the server's int count.
     */
    @Override
    public void onUnReadMessage(Message messge) {
        try {
            int nMail = messge.reader().readInt();
            BaseInfo.gI().soTinNhan = nMail;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first byte is the game id, except that -99 marks an extended form. In that form a second
     * byte is the real game id, a byte room id goes into idRoom, and a string is read past.
     * Exceptions are swallowed, so if the first read fails the switch runs on the previous gameID.
     */
    @Override
    public void onGameID(Message message) {
        try {
            mainGame.gameID = message.reader().readByte();
            if (mainGame.gameID == -99) {
                mainGame.gameID = message.reader().readByte();
                int currentRoom = message.reader().readByte();

                BaseInfo.gI().idRoom = currentRoom;

                String info = message.reader().readUTF();
            }
        } catch (Exception ex) {
        }

        // Card type 0 is used for 0, 2, 4 and 5, and type 1 for 1, 3, 6, 8 and 11. PHandler serves
        // 0, TLMNHandler 1, 4, 6 and 11, XiToHandler 2, 5 and 8, and ChanHandler 10. IDs 3, 7 and
        // 9 set no second handler, and 7, 9 and 10 set no card type, so this method leaves those
        // settings as they were.
        switch (mainGame.gameID) {
            case 0:
                Card.setCardType(0);
                ProcessHandler.setSecondHandler(PHandler.getInstance());
                break;
            case 1:
                Card.setCardType(1);
                ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
                break;
            case 2:
                Card.setCardType(0);
                ProcessHandler.setSecondHandler(XiToHandler.getInstance());
                break;
            case 3:
                Card.setCardType(1);
                break;
            case 4:
                Card.setCardType(0);
                ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
                break;
            case 5:
                Card.setCardType(0);
                ProcessHandler.setSecondHandler(XiToHandler.getInstance());
                break;
            case 6:
                Card.setCardType(1);
                ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
                break;
            case 7:
                break;
            case 8:
                Card.setCardType(1);
                ProcessHandler.setSecondHandler(XiToHandler.getInstance());
                break;
            case 9:
                break;
            case 10:
                ProcessHandler.setSecondHandler(ChanHandler.getInstance());
                break;
            case 11:
                Card.setCardType(1);
                ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
                break;
            default:
                break;
        }
    }

    @Override
    public void onPass() {

    }

    /**
     * Replaces any notice with info and clears the spinner. An exact match with the credential
     * text that onLoginFail also uses sends the user back to LOGIN unless already there. Text
     * containing the phrase checked below calls dialogThongTin.showActive(false).
     */
    @Override
    public void onMessageServer(String info) {
        mainGame.mainScreen.dialogThongBao.onHide();
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogThongBao.onShow(info);
        if (info.equals("Tài khoản hoặc mật khẩu không đúng")) {
            if(!(mainGame.mainScreen.currenStage instanceof LoginStage)) {
                mainGame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
            }
        }
        if(info.contains("tiền kích hoạt tài khoản!")){
            mainGame.mainScreen.dialogThongTin.showActive(false);
        }
        System.out.println(info);
    }

    @Override
    public void onRankUser(String nick, int rank) {

    }

    @Override
    public void onStoreAvatar(Message msg) {
    }

    @Override
    public void onUseItem(int idItem) {

    }

    @Override
    public void onDelItem(int idItem) {

    }

    /**
     * Stores NOTI_ACTIVE, SMS_ACTIVE and PHONE_ACTIVE in Res, sets showActive and isShowEvent, and
     * turns the active view on in dialogThongTin.
     */
    @Override
    public void onActive(Message msg) {
        try {
            Res.NOTI_ACTIVE = msg.reader().readUTF();
            Res.SMS_ACTIVE = msg.reader().readUTF();
            Res.PHONE_ACTIVE = msg.reader().readUTF();
            BaseInfo.gI().showActive = true;
            BaseInfo.gI().isShowEvent = true;
            mainGame.mainScreen.dialogThongTin.showActive(true);
            // && binds tighter than ||. The prompt therefore shows when PHONE_ACTIVE is non-empty
            // and updateType is not 0, or when the three conditions after || all hold.
            if (!Res.PHONE_ACTIVE.equals("") && mainGame.updateType != 0 || mainGame.updateType != 1 && mainGame.mainScreen.currenStage instanceof MenuStage && mainGame.mainScreen.currenStage instanceof RoomStage) {
                mainGame.mainScreen.dialogConfirm.onShow(Res.NOTI_ACTIVE,
                        "",
                        new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {
                                // OK sends SMS_ACTIVE to PHONE_ACTIVE and clears isShowEvent.
                                if (Res.onClickOk) {
                                    mainGame.ui.onSendSMS(Res.SMS_ACTIVE,
                                            Res.PHONE_ACTIVE);
                                    BaseInfo.gI().isShowEvent = false;
                                }

                            }
                        }, new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {
                                // The second listener opens the inbox on tab 1 when OK was not
                                // pressed and IS_ACTIVE is still false. Setting IS_ACTIVE then
                                // stops it from opening the inbox again.
                                if (!Res.onClickOk && !Res.IS_ACTIVE) {
                                    mainGame.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess,
                                            BaseInfo.gI().allEvent, 1);
                                    Res.IS_ACTIVE = true;
                                    BaseInfo.gI().isShowEvent = false;
                                }
                            }
                        });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMsgChat(String from, String msg) {

    }

    @Override
    public void onSetMoneyTable(long money) {
        mainGame.mainScreen.curentCasino.onSetMoneyTable(money);
    }

    /**
     * Reads another user's profile into a new MainInfo and leaves mainInfo alone. The field order
     * differs from onProfile: link_Avatar and idAvata come last here, and no level_vip is derived.
     * The info dialog is hidden and shown again so that it shows this user.
     */
    @Override
    public void onDetailUser(Message message) {
        try {
            MainInfo m = new MainInfo();
            m.nick = message.reader().readUTF();
            m.userID = message.reader().readLong();
            m.money = message.reader().readLong();
            m.chip = message.reader().readLong();
            m.name = message.reader().readUTF();
            m.displayname = message.reader().readUTF();
            m.exp = message.reader().readLong();
            m.score_vip = message.reader().readLong();
            m.total_money_charging = message.reader().readLong();
            m.total_time_play = message.reader().readLong();
            m.soLanThang = message.reader().readUTF();
            m.soLanThua = message.reader().readUTF();
            m.soTienMax = message.reader().readLong();
            m.soChipMax = message.reader().readLong();
            m.soGDThanhCong = message.reader().readInt();
            m.LanDangNhapCuoi = message.reader().readUTF();
            m.link_Avatar = message.reader().readUTF();
            m.idAvata = message.reader().readInt();
            mainGame.mainScreen.dialogThongTin.onHide();
            mainGame.mainScreen.dialogThongTin.onShow(m);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The leading byte goes to isCharging, and then exactly two entries are read whatever its
     * value. The hundreds digit of each port (port % 1000 / 100) picks the slot: 6 goes to
     * syntax10 and port10, 7 to syntax15 and port15. Any other digit falls back to position, with
     * the first entry in the 10 slot and the second in the 15 slot. For example, port 8698 gives
     * 698 / 100 = 6. currency is read past.
     */
    @Override
    public void onInfoSMS(Message message) {
        try {
            int len = message.reader().readByte();
            BaseInfo.gI().isCharging = len;
            for (int i = 0; i < 2; i++) {
                String currency = message.reader().readUTF();
                String syntax = message.reader().readUTF();
                short port = message.reader().readShort();
                int type = (int) (port % 1000 / 100);
                if (type == 6) {
                    BaseInfo.gI().syntax10 = syntax;
                    BaseInfo.gI().port10 = port + "";
                } else if (type == 7) {
                    BaseInfo.gI().syntax15 = syntax;
                    BaseInfo.gI().port15 = port + "";
                } else {
                    if (i == 0) {
                        BaseInfo.gI().syntax10 = syntax;
                        BaseInfo.gI().port10 = port + "";
                    } else {
                        BaseInfo.gI().syntax15 = syntax;
                        BaseInfo.gI().port15 = port + "";
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onSetNewMaster(String nick) {
        mainGame.mainScreen.curentCasino.setMaster(nick);
    }

    @Override
    public void onNickCuoc(long moneyInPot, long soTienTo, long moneyBoRa, String nick, Message message) {
        mainGame.mainScreen.curentCasino.onNickCuoc(moneyInPot, soTienTo, moneyBoRa, nick, message);
    }

    @Override
    public void onNickCuocFail() {
    }

    @Override
    public void onNickTheo(long money, String nick, Message message) {
        mainGame.mainScreen.curentCasino.onHaveNickTheo(money, nick, message);
    }

    @Override
    public void onNickSkip(String nick, String turnName) {
        mainGame.mainScreen.curentCasino.onNickSkip(nick, turnName);
    }

    @Override
    public void onNickSkip(String nick, Message msg) {
        mainGame.mainScreen.curentCasino.onNickSkip(nick, msg);
    }

    @Override
    public void onAddMoreMoney(String nick, long money, long totalMoney) {

    }

    @Override
    public void onReceiveImageAvatar(Message msg) {
    }

    /**
     * isFree 0 replaces money and 1 replaces chip. Any other value changes nothing.
     */
    @Override
    public void onUpdateMoneyMessage(String content, int isFree, long money) {
        if (isFree == 0) {
            BaseInfo.gI().mainInfo.money = money;
        } else if (isFree == 1) {
            BaseInfo.gI().mainInfo.chip = money;
        }
    }

    /**
     * Stores updateType, linkUpdate and mess on MainGame for the update prompt in onLoginSuccess.
     * Here the user is only offered to open linkUpdate.
     */
    @Override
    public void onUpdateVersion(Message message) {
        try {
            mainGame.updateType = message.reader().readByte();
            mainGame.linkUpdate = message.reader().readUTF();
            mainGame.mess = message.reader().readUTF();
            mainGame.mainScreen.dialogConfirm.onShow("Cập nhập phiên bản?", "",
                    new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            if (Res.onClickOk) {
                                Gdx.net.openURI(mainGame.linkUpdate);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as onRegSuccess: two strings are read, and they go to ui.onSendSMS only after OK.
     */
    @Override
    public void onGetPass(Message message) {
        try {
            mainGame.mainScreen.dialogWaitting.onHide();
            final String sms = message.reader().readUTF();
            final String ds = message.reader().readUTF();
            mainGame.mainScreen.dialogConfirm.onShow(
                    "Chương trình sẽ gửi tin nhắn để lấy lại mật khẩu (phí 1500đ), bạn có đồng ý không?",
                    "", new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            if (Res.onClickOk) {
                                mainGame.ui.onSendSMS(sms, ds);
                            }
                        }
                    });
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onReceiveAddNickChat(Message message) {

    }

    /**
     * A short count decides the result. Zero shows a busy notice, and a negative count shows
     * nothing. A positive count lists the players, with money formatted as CHIP when typeTable is
     * 1 and as XU otherwise. Entries are also appended to BaseInfo.listinfo, which this method
     * never clears.
     */
    @Override
    public void onListInvite(Message msg) {
        try {
            short total = msg.reader().readShort();
            ArrayList<InProfile> listinfo = new ArrayList<InProfile>();
            mainGame.mainScreen.dialogWaitting.onHide();
            if (total == 0) {
                mainGame.mainScreen.dialogThongBao.onHide();
                mainGame.mainScreen.dialogThongBao.onShow("Tất cả người chơi đều đang bận!", new ChildScrListener() {


                    @Override
                    public void onChildScrDismiss() {

                    }
                });
            } else if (total > 0) {
                for (int i = 0; i < total; i++) {
                    String name = msg.reader().readUTF();
                    String displayname = msg.reader().readUTF();
                    long money = msg.reader().readLong();
                    InProfile in = new InProfile(name, displayname, BaseInfo.formatMoney(money) + " "
                            + (BaseInfo.gI().typeTable == 1 ? "CHIP" : "XU"), 0, false);
                    listinfo.add(in);
                    BaseInfo.gI().listinfo.add(in);
                }
                mainGame.mainScreen.dialogMoiBan.onShow(listinfo);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetListXS(Message message) {

    }

    @Override
    public void onGetListInfoXS(Message message) {

    }

    @Override
    public void onThongKe(Message message) {

    }

    @Override
    public void onSoiCau(Message message) {

    }

    @Override
    public void onCuocQuaySo(Message message) {

    }

    @Override
    public void onStartQuaySo(Message message) {

    }

    @Override
    public void onFightCaro(Message message) {

    }

    @Override
    public void onCapNhatXSFail(Message message) {

    }

    @Override
    public void onInfoPockerTbale(Message message) {
        mainGame.mainScreen.curentCasino.onInfo(message);
    }

    @Override
    public void onAddCardTbl(Message message) {
        mainGame.mainScreen.curentCasino.onAddCardTbl(message);
    }

    @Override
    public void onChangeRuleTbl(byte luatChoi) {
        mainGame.mainScreen.curentCasino.setLuatChoi(luatChoi);
    }

    @Override
    public void onUpdateMoneyTbl(Message message) {
        mainGame.mainScreen.curentCasino.onUpdateMoneyTbl(message);
    }

    @Override
    public void onUpdateRank(Message message) {

    }

    @Override
    public void onFinishTurnTLMN(Message message) {
        mainGame.mainScreen.curentCasino.onFinishTurn();
    }

    /**
     * Same parsing and thinning as onListTable, with two differences: MAX is 2 only for game IDs 0
     * to 3, and neither typeTable nor the stage changes. Only the room scroll pane is rebuilt, on
     * the rendering thread. Here all regular records share the outer try, so one IOException among
     * them skips the second set, the filter and the rebuild.
     */
    @Override
    public void onUpdateRoom(int totalTB, Message message) {
        ArrayList<TableItem> temp = new ArrayList<TableItem>();

        try {
            mainGame.listTable.clear();
            for (int i = 0; i < totalTB; i++) {
                TableItem ctb = new TableItem();
                ctb.id = message.reader().readShort();
                ctb.status = message.reader().readByte();
                ctb.nUser = message.reader().readByte();
                byte lock = message.reader().readByte();
                ctb.lock = lock;
                ctb.money = message.reader().readLong();
                ctb.needMoney = message.reader().readLong();
                ctb.maxMoney = message.reader().readLong();
                ctb.maxUser = message.reader().readByte();
                ctb.typeTable = message.reader().readInt();
                ctb.choinhanh = message.reader().readInt();
                mainGame.listTable.add(ctb);
            }

            try {
                int totalTBC = message.reader().readUnsignedShort();
                for (int i = 0; i < totalTBC; i++) {
                    TableItem ctb = new TableItem();
                    ctb.id = message.reader().readShort();
                    ctb.status = message.reader().readByte();
                    ctb.nUser = message.reader().readByte();
                    byte lock = message.reader().readByte();
                    ctb.lock = lock;
                    ctb.money = message.reader().readLong();
                    ctb.needMoney = message.reader().readLong();
                    ctb.maxMoney = message.reader().readLong();
                    ctb.maxUser = message.reader().readByte();
                    ctb.typeTable = message.reader().readInt();
                    ctb.choinhanh = message.reader().readInt();
                    temp.add(ctb);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            Collections.sort(mainGame.listTable, sort_tang_dan_muccuoc);
            int dem5 = 0;
            int dem9 = 0;
            int MAX = 1;
            if (mainGame.gameID == 1 || mainGame.gameID == 0 || mainGame.gameID == 2
                    || mainGame.gameID == 3) {
                MAX = 2;
            }
            // Keep every occupied table, plus at most MAX empty tables per bet level and table size
            long muccuoc = mainGame.listTable.isEmpty() ? 0 : mainGame.listTable.get(0).money;
            for (int i = 0; i < mainGame.listTable.size(); i++) {
                try{
                if (mainGame.listTable.get(i).nUser != 0) {
                    temp.add(mainGame.listTable.get(i));
                    if (mainGame.listTable.get(i).money != muccuoc) {
                        dem5 = 0;
                        dem9 = 0;
                    }
                    muccuoc = mainGame.listTable.get(i).money;
                } else {
                    if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser < 9) {
                        dem5++;
                        if (dem5 <= MAX) {
                            temp.add(mainGame.listTable.get(i));
                        } else {
                            continue;
                        }
                        muccuoc = mainGame.listTable.get(i).money;
                    } else if (mainGame.listTable.get(i).money == muccuoc && mainGame.listTable.get(i).maxUser == 9) {
                        dem9++;
                        if (dem9 <= MAX) {
                            temp.add(mainGame.listTable.get(i));
                        } else {
                            continue;
                        }
                        muccuoc = mainGame.listTable.get(i).money;
                    } else {
                        if (mainGame.listTable.get(i).money != muccuoc) {
                            dem5 = 0;
                            dem9 = 0;
                            if (mainGame.listTable.get(i).maxUser < 9) {
                                dem5++;
                                if (dem5 <= MAX) {
                                    temp.add(mainGame.listTable.get(i));
                                    muccuoc = mainGame.listTable.get(i).money;
                                }
                            } else if (mainGame.listTable.get(i).maxUser == 9) {
                                dem9++;
                                if (dem9 <= MAX) {
                                    temp.add(mainGame.listTable.get(i));
                                    muccuoc = mainGame.listTable.get(i).money;
                                }
                            }
                        }
                        muccuoc = mainGame.listTable.get(i).money;
                    }
                }
                }catch (Exception ignored){
                }
            }
            mainGame.listTable.clear();
            mainGame.listTable.addAll(temp);
            Collections.sort(mainGame.listTable, sort_tang_dan_muccuoc);
            mainGame.mainScreen.dialogWaitting.onHide();
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    mainGame.mainScreen.room.createScollPane(mainGame.listTable);
                }
            });
            mainGame.mainScreen.dialogWaitting.onHide();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onJoinVQMM(Message msg) {
    }

    @Override
    public void onStartVQMM(Message message) {
    }

    /**
     * Two strings go into Res.TXT_PhoneNumber and Res.fanpage (the latter is also set at login),
     * and a boolean into showLogin.
     */
    @Override
    public void onGetPhoneCSKH(Message message) {
        try {
            Res.TXT_PhoneNumber = message.reader().readUTF();
            Res.fanpage = message.reader().readUTF();
            BaseInfo.gI().showLogin = message.reader().readBoolean();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only type 1 carries an alert, which is added to the end of msgAlert. The newline replacement
     * then acts on the alert at index 0, which is not necessarily the one just added.
     */
    @Override
    public void onGetAlertLink(Message message) {
        try {
            byte type = message.reader().readByte();
            if (type == 1) {
                final String title = message.reader().readUTF();
                final String link = message.reader().readUTF();
                AlertMess al = new AlertMess();
                al.mess = title;
                al.link = link;
                BaseInfo.gI().msgAlert.add(al);

                if(BaseInfo.gI().msgAlert.get(0).mess.contains("\n")){
                    BaseInfo.gI().msgAlert.get(0).mess = BaseInfo.gI().msgAlert.get(0).mess.replace("\n"," ");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetBoxGift(Message message) {
    }

    /**
     * Each record holds a name, long money, byte type, byte typeCard and a byte-length card array.
     * rank is the record's position in the server list (i + 1). Only records with positive money
     * are kept, so the ranks kept can skip numbers.
     */
    @Override
    public void infoWinPlayer(Message message) {
        try {
            int len = message.reader().readByte();

            Vector<InfoWinTo> info = new Vector<InfoWinTo>();
            for (int i = 0; i < len; i++) {
                InfoWinTo in = new InfoWinTo();
                in.name = message.reader().readUTF();
                in.rank = i + 1;
                in.money = message.reader().readLong();
                in.type = message.reader().readByte();
                in.typeCard = message.reader().readByte();
                byte len2 = message.reader().readByte();
                in.arrCard = new byte[len2];
                for (int j = 0; j < len2; j++) {
                    in.arrCard[j] = message.reader().readByte();
                }
                if (in.money > 0) {
                    info.add(in);
                    int l = info.size() - 1;
                    // The current card array is compared with the previous kept winner's at the
                    // same indices. Both need at least five cards, and the previous one at least
                    // as many as the current. Example: A(500), B(-100), C(200) get ranks 1, 2 and
                    // 3. B is dropped, and if C's last five values match A's modulo 13, C takes
                    // rank 1.
                    if (info.get(l).arrCard.length > 0 && l > 0) {
                        // Winners whose last five cards have the same ranks share a place
                        int k = in.arrCard.length - 5;
                        boolean isSame = true;
                        for (int j = k; j < in.arrCard.length; j++) {
                            if (info.get(l).arrCard[j] % 13 != info.get(l -1).arrCard[j] % 13) {
                                isSame = false;
                                break;
                            }
                        }
                        if (isSame) {
                            info.get(l).rank = info.get(l - 1).rank;
                        }
                    }
                }
            }
            mainGame.mainScreen.curentCasino.onInfoWinPlayer(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostGoogle(Message message) {

    }

    @Override
    public void InfoCardPlayerInTbl(Message message) {
        mainGame.mainScreen.curentCasino.InfoCardPlayerInTbl(message);
    }

    /**
     * Rebuilds giftTheCao (type 1) and giftPhanQua (every other type) from an int count of
     * records. It then reads the trailing int tiendu_doithuong and opens dialogDoiThuong. Any
     * exception is swallowed, so a failure leaves the lists partly filled and both dialogs as they
     * were.
     */
    @Override
    public void InfoGift(Message message) {
        try {
            BaseInfo.gI().giftTheCao.clear();
            BaseInfo.gI().giftPhanQua.clear();
            int size = message.reader().readInt();
            for (int i = 0; i < size; i++) {
                GiftInfo gift = new GiftInfo();
                gift.id = message.reader().readInt();
                gift.type = message.reader().readInt();
                gift.name = message.reader().readUTF();
                gift.cost = message.reader().readLong();
                gift.telco = message.reader().readUTF();
                gift.price = message.reader().readLong();
                gift.des = message.reader().readUTF();
                gift.links = message.reader().readUTF();
                if (gift.type == 1) {
                    BaseInfo.gI().giftTheCao.add(gift);
                } else {
                    BaseInfo.gI().giftPhanQua.add(gift);
                }
            }
            BaseInfo.gI().tiendu_doithuong = message.reader().readInt();
            mainGame.mainScreen.dialogDoiThuong.onShow();
            mainGame.mainScreen.dialogWaitting.onHide();

        } catch (Exception ignored) {
        }
    }

    /**
     * With tuDongRutTien on, it requests the smaller of soTienRut and the balance for the table
     * currency: mainInfo.money when typeTable is 0, chip when it is 1. For example, chip 3,000
     * with soTienRut 5,000 requests 3,000. Any other typeTable sends nothing. With it off,
     * checkHettien() chooses between offering a top-up and offering dialogRutTien with
     * currentMinMoney and currentMaxMoney.
     */
    @Override
    public void onGetMoney() {
        if (BaseInfo.gI().tuDongRutTien) {
            if (BaseInfo.gI().typeTable == 0) {
                if (BaseInfo.gI().mainInfo.money < BaseInfo.gI().soTienRut) {
                    SendData.onSendGetMoney(BaseInfo.gI().mainInfo.money);
                } else {
                    SendData.onSendGetMoney(BaseInfo.gI().soTienRut);
                }
            } else if (BaseInfo.gI().typeTable == 1) {
                if (BaseInfo.gI().mainInfo.chip < BaseInfo.gI().soTienRut) {
                    SendData.onSendGetMoney(BaseInfo.gI().mainInfo.chip);
                } else {
                    SendData.onSendGetMoney(BaseInfo.gI().soTienRut);
                }
            }

        } else
        if (BaseInfo.gI().checkHettien()) {
            mainGame.mainScreen.dialogConfirm.onHide();
            mainGame.mainScreen.dialogConfirm.onShow(
                    "Không đủ " + BaseInfo.gI().checkMoney() + " để rút, bạn có muốn nạp thêm?", "",
                    new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            if (Res.onClickOk) {
                                mainGame.mainScreen.dialogNapTien.onHide();
                                mainGame.mainScreen.dialogNapTien
                                        .onShow(GroupNapTien.TAB_NAPTHE);
                            }
                        }
                    });
        } else {
            mainGame.mainScreen.dialogConfirm.onHide();
            mainGame.mainScreen.dialogConfirm.onShow("Không đủ " + BaseInfo.gI().checkMoney()
                    + ", bạn có muốn lấy\n thêm để tiếp tục chơi?", "", new ChildScrListener() {
                @Override
                public void onChildScrDismiss() {
                    if (Res.onClickOk) {
                        mainGame.mainScreen.dialogRutTien.onShow(BaseInfo.gI().currentMinMoney,
                                BaseInfo.gI().currentMaxMoney, 2, 0, 0, 0,1);
                    }
                }
            });

        }

    }

    @Override
    public void onTimeAuToStart(Message message) {
        try {
            mainGame.mainScreen.curentCasino.onTimeAuToStart(message.reader().readByte());
        } catch (Exception ignored) {
        }
    }

    /**
     * The flip byte is passed along with the current time in milliseconds.
     */
    @Override
    public void startFlip(Message message) {
        try {
            mainGame.mainScreen.curentCasino.startFlip(message.reader().readByte(), System.currentTimeMillis());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCardFlip(Message message) {
        try {
            mainGame.mainScreen.curentCasino.onCardFlip(message.reader().readByte());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateVersionNew(String link) {
        Res.linkGame = link;
        mainGame.mainScreen.dialogWaitting.onHide();

    }

    /**
     * On OK, mess and link are joined by a newline and sent as the SMS body, with an empty second
     * argument.
     */
    @Override
    public void onIntroduceFriend(final String mess, final String link) {
        mainGame.mainScreen.dialogConfirm.onShow(
                "Nhập số điện thoại, bạn có đồng ý không?", "",
                new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        if (Res.onClickOk) {
                            mainGame.ui.onSendSMS(mess + "\n" + link, "");
                        }
                    }
                });
        mainGame.mainScreen.dialogWaitting.onHide();
    }

    @Override
    public void onRankMauBinh(Message message) {
        mainGame.mainScreen.curentCasino.onRankMauBinh(message);
    }

    @Override
    public void onFinalMauBinh(String name) {
        mainGame.mainScreen.curentCasino.onFinalMauBinh(name);
    }

    @Override
    public void onWinMauBinh(String name, byte typeCard) {
        mainGame.mainScreen.curentCasino.onWinMauBinh(name, typeCard);
    }

    @Override
    public void onInfoMe(Message message) {
        mainGame.mainScreen.curentCasino.onInfome(message);
    }

    @Override
    public void onBeginRiseBacay(Message message) {
        mainGame.mainScreen.curentCasino.onBeginRiseBacay(message);
    }

    @Override
    public void onFlip3Cay(Message message) {
        mainGame.mainScreen.curentCasino.onFlip3Cay(message);
    }

    @Override
    public void onCuoc3Cay(Message message) {
        mainGame.mainScreen.curentCasino.onCuoc3Cay(message);
    }

    /**
     * numberPlayer 9 selects casino variant 1, and any other count variant 0. setCasino runs
     * before curentCasino is touched, then nUsers is set before the casino parses the view
     * message.
     */
    @Override
    public void onJoinView(final Message message) {
        if (BaseInfo.gI().numberPlayer == 9) {
            mainGame.mainScreen.setCasino(mainGame.gameID, 1);
        } else {
            mainGame.mainScreen.setCasino(mainGame.gameID, 0);
        }
        mainGame.mainScreen.curentCasino.nUsers = BaseInfo.gI().numberPlayer;
        mainGame.mainScreen.curentCasino.onJoinView(message);
        mainGame.mainScreen.dialogWaitting.onHide();
    }

    /**
     * Resets the casino, goes back to backState and clears isView, so later player joins use
     * setPlayerInfo again.
     */
    @Override
    public void onExitView(Message message) {
        mainGame.mainScreen.curentCasino.resetData();
        mainGame.mainScreen.setStage(mainGame.mainScreen.backState);
        BaseInfo.gI().isView = false;
        mainGame.mainScreen.dialogWaitting.onHide();
    }

    /**
     * Payload: a type byte and an info string, plus the new displayname for type 1 only. The new
     * name is then pushed to the menu and room panels. info is shown in both cases.
     */
    @Override
    public void onChangeName(Message message) {
        try {
            byte type = message.reader().readByte();
            final String info = message.reader().readUTF();
            if (type == 1) {
                BaseInfo.gI().mainInfo.displayname = message.reader().readUTF();
                mainGame.mainScreen.menu.setNewInfo_user();
                mainGame.mainScreen.room.setNewInfo_user();
            }
            mainGame.mainScreen.dialogThongBao.onShow(info);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * The type byte is read and not used. The user panels are refreshed even when the read fails.
     */
    @Override
    public void onUpdataAvata(Message message) {
        try {
            byte type = message.reader().readByte();
            final String info = message.reader().readUTF();
            mainGame.mainScreen.dialogThongBao.onShow(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mainGame.mainScreen.menu.setNewInfo_user();
        mainGame.mainScreen.room.setNewInfo_user();
    }

    /**
     * Type 1 shows a success notice, with 2.0f passed to onShow; dismissing it closes dialogTaoBan
     * if that is still open. Any other type replaces the notice with the failure text.
     */
    @Override
    public void onCreateTable(Message message) {
        try {
            byte type = message.reader().readByte();
            if (type == 1) {
                mainGame.mainScreen.dialogThongBao.onShow("Tạo bàn thành công", 2.0f, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        if (mainGame.mainScreen.dialogTaoBan.isShowing) {
                            mainGame.mainScreen.dialogTaoBan.onHide();
                        }
                    }
                });

            } else {
                mainGame.mainScreen.dialogThongBao.onHide();
                mainGame.mainScreen.dialogThongBao.onShow("Tạo bàn thất bại");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListItem(Message message) {
        try {
            int size = message.reader().readInt();
            for (int i = 0; i < size; i++) {
                ItemInfo item = new ItemInfo();
                item.id = message.reader().readInt();
                item.name = message.reader().readUTF();
                item.price = message.reader().readInt();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Here 0 means success, unlike the 1 used by onReceiveFreeMoney and the xu and chip transfers.
     * Java evaluates arguments left to right, so the int is read before the two strings, as in the
     * wire order.
     */
    @Override
    public void onBuyItem(Message message) {
        try {
            boolean buy_success = message.reader().readByte() == 0;
            if (buy_success) {
                mainGame.mainScreen.curentCasino.onNemDaocu(message.reader().readInt(), message.reader().readUTF(), message.reader().readUTF());
            } else {
                mainGame.mainScreen.dialogThongBao.onHide();
                mainGame.mainScreen.dialogThongBao.onShow("Không mua được đạo cụ!");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The long is added to chip instead of replacing it, and the server's info text is shown. On
     * failure, fixed text replaces any notice.
     */
    @Override
    public void onReceiveFreeMoney(Message message) {
        try {
            boolean success = message.reader().readByte() == 1;
            if (success) {
                long tiencong = message.reader().readLong();
                String info = message.reader().readUTF();
                BaseInfo.gI().mainInfo.chip += tiencong;
                mainGame.mainScreen.dialogThongBao.onShow(info);
            } else {
                mainGame.mainScreen.dialogThongBao.onHide();
                mainGame.mainScreen.dialogThongBao.onShow("Bạn không đủ điều kiện nhận CHIP");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout: an int count of (menhgia, xu) pairs for list_tygia, then the ints sms10, sms15,
     * tyle_xu_sang_chip and tyle_chip_sang_xu, then an int count of pairs that are read past.
     * list_tygia is cleared only when it is not null.
     */
    @Override
    public void onRateScratchCard(Message message) {
        if (BaseInfo.gI().list_tygia != null) {
            BaseInfo.gI().list_tygia.clear();
        }
        try {
            int size = message.reader().readInt();
            for (int i = 0; i < size; i++) {
                int menhgia = message.reader().readInt();
                int xu = message.reader().readInt();
                TyGia tygia = new TyGia(menhgia, xu);
                BaseInfo.gI().list_tygia.add(tygia);
            }

            BaseInfo.gI().sms10 = message.reader().readInt();
            BaseInfo.gI().sms15 = message.reader().readInt();
            BaseInfo.gI().tyle_xu_sang_chip = message.reader().readInt();
            BaseInfo.gI().tyle_chip_sang_xu = message.reader().readInt();

            int sizeKM = message.reader().readInt();
            for (int i = 0; i < sizeKM; i++) {
                int sosmsNap = message.reader().readInt();
                int phantramKM = message.reader().readInt();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The amount is present only on success, so the info string comes after it in that case and
     * right after the flag otherwise. The amount is added to money.
     */
    @Override
    public void onXuToNick(Message message) {
        try {
            boolean success = message.reader().readByte() == 1;
            if (success) {
                long xu = message.reader().readLong();
                BaseInfo.gI().mainInfo.money += xu;
            }
            String info = message.reader().readUTF();
            mainGame.mainScreen.dialogThongBao.onShow(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, xu is taken from money and chip is added to chip. For example, money 10,000 and
     * chip 0 with xu 1,000 and chip 50,000 leave 9,000 and 50,000.
     */
    @Override
    public void onXuToChip(Message message) {
        try {
            boolean success = message.reader().readByte() == 1;
            if (success) {
                long xu = message.reader().readLong();
                long chip = message.reader().readLong();
                BaseInfo.gI().mainInfo.money -= xu;
                BaseInfo.gI().mainInfo.chip += chip;
            }
            String info = message.reader().readUTF();
            mainGame.mainScreen.dialogThongBao.onShow(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets soTinNhan, then reads an int count of events, each an int id, title and content.
     * isRead comes from myPref by event id. Events with empty content are left out of the list.
     * The titles are joined into the ticker text for the menu and the room.
     */
    @Override
    public void onListEvent(Message message) {
        try {
            BaseInfo.gI().soTinNhan = 0;
            ArrayList<EventInfo> events = new ArrayList<EventInfo>();
            // total counts every event the server sent, including the empty-content ones that are
            // left out. The badge can therefore show while allEvent holds fewer entries.
            total = message.reader().readInt();
            BaseInfo.gI().sizeEvent = total;
            String strEvent = "";
            for (int i = 0; i < total; i++) {
                EventInfo event = new EventInfo();
                event.id = message.reader().readInt();
                event.title = message.reader().readUTF();
                event.content = message.reader().readUTF();
                event.isRead = mainGame.myPref.getReadEvent(String.valueOf(event.id));
                // Titles after the first are appended with ';' followed by a run of spaces.
                if (strEvent.length() > 0) {
                    strEvent += ";                                                " + event.title;
                } else {
                    strEvent = event.title;
                }

                if (event.content.length() > 0) {
                    events.add(event);
                }
            }
            BaseInfo.gI().allEvent.clear();
            total += BaseInfo.gI().soTinNhan;
            // Events and the count are published only when isDoiThuong is 1. Otherwise total and
            // soTinNhan become 0 and both tickers get fixed welcome text.
            if (BaseInfo.gI().isDoiThuong == 1) {
                BaseInfo.gI().allEvent.addAll(events);
                BaseInfo.gI().soTinNhan = total;
                mainGame.mainScreen.menu.textNoti.setText(strEvent);
                mainGame.mainScreen.room.noti.setText(strEvent);
            } else {
                total = 0;
                BaseInfo.gI().soTinNhan = 0;
                mainGame.mainScreen.menu.textNoti.setText("Chào mừng bạn đến với GameClub. Chúc bạn chơi game vui vẻ!");
                mainGame.mainScreen.room.noti.setText("Chào mừng bạn đến với GameClub. Chúc bạn chơi game vui vẻ!");
            }
            // The menu badge background and number follow total.
            if (total > 0) {
                mainGame.mainScreen.menu.bkgNumMess.setVisible(true);
                mainGame.mainScreen.menu.lblNumMess.setVisible(true);
            } else {
                mainGame.mainScreen.menu.bkgNumMess.setVisible(false);
                mainGame.mainScreen.menu.lblNumMess.setVisible(false);
            }
            mainGame.mainScreen.dialogWaitting.onHide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the new bet. A positive bet retitles the table with idTable, the formatted bet, and
     * XU when typeTable is 0 or CHIP otherwise. info is shown either way.
     */
    @Override
    public void onChangeBetMoney(Message message) {
        try {
            final long betMoney = message.reader().readLong();
            final String info = message.reader().readUTF();
            BaseInfo.gI().betMoney = betMoney;
            if (betMoney > 0) {
                mainGame.mainScreen.curentCasino.setTableName("Bàn "
                        + BaseInfo.gI().idTable
                        + " - "
                        + BaseInfo.formatMoney(BaseInfo.gI().betMoney)
                        + " "
                        + (BaseInfo.gI().typeTable == 0 ? "XU" : "CHIP"));
            }
            mainGame.mainScreen.dialogThongBao.onShow(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reverse of onXuToChip: on success xu is added to money and chip is taken from chip. The
     * info string always comes last.
     */
    @Override
    public void onChipToXu(Message message) {
        try {
            boolean success = message.reader().readByte() == 1;
            if (success) {
                long xu = message.reader().readLong();
                long chip = message.reader().readLong();
                BaseInfo.gI().mainInfo.money += xu;
                BaseInfo.gI().mainInfo.chip -= chip;
            }
            String info = message.reader().readUTF();
            mainGame.mainScreen.dialogThongBao.onShow(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same casino selection and ordering as onJoinView, but for a seat that plays, with the
     * message going to onJoinTablePlaySuccess.
     */
    @Override
    public void onJoinTablePlaySuccess(Message message) {
        if (BaseInfo.gI().numberPlayer == 9) {
            mainGame.mainScreen.setCasino(mainGame.gameID, 1);
        } else {
            mainGame.mainScreen.setCasino(mainGame.gameID, 0);
        }
        mainGame.mainScreen.curentCasino.nUsers = BaseInfo.gI().numberPlayer;
        mainGame.mainScreen.curentCasino.onJoinTablePlaySuccess(message);
        mainGame.mainScreen.dialogWaitting.onHide();
    }

    /**
     * As in onJoinTableFail, the dismiss callback sends onOutView whatever button was pressed.
     */
    @Override
    public void onJoinTablePlayFail(String info) {
        mainGame.mainScreen.dialogWaitting.onHide();
        mainGame.mainScreen.dialogConfirm.onShow(info + ". Bạn có muốn nạp thêm tiền không?", "",
                new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        SendData.onOutView();
                    }
                });
    }

    /**
     * typeMoney 0 goes to listBetVip and 1 to listBetFree. Other values are read and dropped.
     * setListBet gets the raw string. Both lists end in ascending maxMoney order.
     */
    @Override
    public void onListBetMoney(Message message) {
        try {
            ListBetMoney.gI().listBetVip.clear();
            ListBetMoney.gI().listBetFree.clear();
            int size = message.reader().readInt();
            for (int i = 0; i < size; i++) {
                BetMoney betMoney = new BetMoney();
                betMoney.typeMoney = message.reader().readInt();
                betMoney.maxMoney = message.reader().readLong();
                betMoney.setListBet(message.reader().readUTF());
                if (betMoney.typeMoney == 0) {
                    ListBetMoney.gI().listBetVip.add(betMoney);
                } else if (betMoney.typeMoney == 1) {
                    ListBetMoney.gI().listBetFree.add(betMoney);
                }
            }
            Collections.sort(ListBetMoney.gI().listBetVip, sort_bet);
            Collections.sort(ListBetMoney.gI().listBetFree, sort_bet);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On OK, the top-up dialog opens on TAB_IAP unless getStatusHideThanhToan() is true, in which
     * case it opens on TAB_NAPTHE.
     */
    @Override
    public void onMessageHetTien(Message message) {
        mainGame.mainScreen.dialogThongBao.onHide();
        mainGame.mainScreen.dialogConfirm.onHide();
        mainGame.mainScreen.dialogConfirm.onShow(
                "Tài khoản của bạn không đủ xu để ngồi chơi.\n Bạn có muốn nạp thêm xu?", "",
                new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        if (Res.onClickOk) {
                            mainGame.mainScreen.dialogNapTien.onHide();
                            if (!BaseInfo.getStatusHideThanhToan()) {
                                mainGame.mainScreen.dialogNapTien.onShow(GroupNapTien.TAB_IAP);
                            } else {
                                mainGame.mainScreen.dialogNapTien.onShow(GroupNapTien.TAB_NAPTHE);
                            }

                        }
                    }
                });
    }

    /**
     * notifies is cleared first, so an empty message leaves it empty and shows nothing. A
     * non-empty one builds the tabs and shows the dialog from the rendering thread.
     */
    @Override
    public void onPopupNotify(Message message) {
        try {
            BaseInfo.gI().notifies.clear();
            int size = message.reader().readInt();
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    Notify notify = new Notify();
                    notify.id = message.reader().readInt();
                    notify.type = message.reader().readInt();
                    notify.title = message.reader().readUTF();
                    notify.content = message.reader().readUTF();
                    BaseInfo.gI().notifies.add(notify);
                }
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mainGame.mainScreen.dialogNofify.createTabNoti(BaseInfo.gI().notifies);
                        mainGame.mainScreen.dialogNofify.onShow();
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPhomha(Message message) {
        mainGame.mainScreen.curentCasino.onPhomha(message);
    }

    /**
     * Replaces listProductIDs with entries made of a productid string, int price and int xu. On a
     * read error the entries read so far stay.
     */
    @Override
    public void onListProduct(Message message) {
        mainGame.listProductIDs.clear();
        try {
            int size = message.reader().readInt();
            for (int i = 0; i < size; i++) {
                ProductID productID = new ProductID();
                productID.productid = message.reader().readUTF();
                productID.price = message.reader().readInt();
                productID.xu = message.reader().readInt();
                mainGame.listProductIDs.add(productID);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as InfoGift except that each record carries an extra long balance after price, and no
     * tiendu_doithuong int follows the records.
     */
    @Override
    public void InfoGift2(Message message) {
        try {

            BaseInfo.gI().giftTheCao.clear();
            BaseInfo.gI().giftPhanQua.clear();
            int size = message.reader().readInt();
            for (int i = 0; i < size; i++) {
                GiftInfo gift = new GiftInfo();
                gift.id = message.reader().readInt();
                gift.type = message.reader().readInt();
                gift.name = message.reader().readUTF();
                gift.cost = message.reader().readLong();
                gift.telco = message.reader().readUTF();
                gift.price = message.reader().readLong();
                gift.balance = message.reader().readLong();
                gift.des = message.reader().readUTF();
                gift.links = message.reader().readUTF();
                if (gift.type == 1) {
                    BaseInfo.gI().giftTheCao.add(gift);
                } else {
                    BaseInfo.gI().giftPhanQua.add(gift);
                }
            }
            mainGame.mainScreen.dialogDoiThuong.onShow();

            mainGame.mainScreen.dialogWaitting.onHide();

        } catch (Exception ignored) {
        }
    }

    /**
     * This handler and the next two each read a single byte time and pass it to the matching
     * casino callback.
     */
    @Override
    public void onBeGinXocDia(Message message) {
        try {
            int time = message.reader().readByte();
            mainGame.mainScreen.curentCasino.onBeGinXocDia(time);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeGinXocDia_timedatcuoc(Message message) {
        try {
            int time = message.reader().readByte();
            mainGame.mainScreen.curentCasino.onBeGinXocDia_timedatcuoc(time);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeGinXocDia_mobat(Message message) {
        try {
            int time = message.reader().readByte();
            mainGame.mainScreen.curentCasino.onBeGinXocDia_mobat(time);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout: nick, byte cua, long money, byte typeCHIP. The inner catch handles read errors, and
     * the outer one catches anything else thrown, including from the casino callback.
     */
    @Override
    public void onXocDia_datcuoc(Message message) {
        try {
            try {
                String nick = message.reader().readUTF();
                byte cua = message.reader().readByte();
                long money = message.reader().readLong();
                byte typeCHIP = message.reader().readByte();

                this.mainGame.mainScreen.curentCasino.onXocDia_datcuoc(nick, cua, money, typeCHIP);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onXocDia_cac_mucuoc(Message message) {
        mainGame.mainScreen.curentCasino.onNhanCacMucCuocXD(message);
    }

    @Override
    public void onXocDia_updateCUA(Message message) {
        mainGame.mainScreen.curentCasino.onUpdateCUA(message);
    }

    @Override
    public void onXocDia_huycuoc(Message message) {
        mainGame.mainScreen.curentCasino.onXocDia_huycuoc(message);
    }

    @Override
    public void onXocDia_lichsu(Message message) {
        mainGame.mainScreen.curentCasino.onXocDia_lichsu(message);
    }

    @Override
    public void onXocDia_huycua_lamcai(Message message) {
        mainGame.mainScreen.curentCasino.onXocDia_huycua_lamcai(message);
    }

    @Override
    public void onXocDia_timeDungCuoc(Message message) {
        mainGame.mainScreen.curentCasino.onXocDia_timeDungCuoc(message);
    }

    @Override
    public void onXocDia_datgapdoi(Message message) {
        mainGame.mainScreen.curentCasino.onXocDia_datgapdoi(message);
    }

    @Override
    public void onXocDia_datlai(Message message) {
        mainGame.mainScreen.curentCasino.onXocDia_datlai(message);
    }

    @Override
    public void onChanStart(Message message) {
        mainGame.mainScreen.curentCasino.onChanStart(message);
    }

    @Override
    public void onChonBaiNoc(Message message) {
        mainGame.mainScreen.curentCasino.onChanChonBaiNoc(message);
    }

    @Override
    public void onChonBaiCai(Message message) {
        mainGame.mainScreen.curentCasino.onChanChonBaiCai(message);
    }

    @Override
    public void onEatCardChan(byte cardTrenChieu, byte cardPlayer, String nickPlayer, String nickEated) {
        mainGame.mainScreen.curentCasino.onEatCardChan(cardTrenChieu, cardPlayer, nickPlayer, nickEated);
    }

    @Override
    public void onChanHoaCaLang(Message message) {
        mainGame.mainScreen.curentCasino.onChanHoaCaLang(message);
    }

    @Override
    public void onChanU(Message message) {
        mainGame.mainScreen.curentCasino.onChanU(message);
    }

    @Override
    public void onChanGameOver(Message message) {
        mainGame.mainScreen.curentCasino.onChanGameOver(message);
    }

    @Override
    public void onChanBiBao(String nickFail, String content) {
        mainGame.mainScreen.curentCasino.onChanBiBao(nickFail, content);
    }

    @Override
    public void onXuongChan(String nick, String content) {
        mainGame.mainScreen.curentCasino.onXuongChan(nick, content);
    }

    @Override
    public void onChanAllCardFinished(Message message) {
        mainGame.mainScreen.curentCasino.onChanAllCardFinished(message);
    }

    @Override
    public void onChanChiu(Message message) {
        mainGame.mainScreen.curentCasino.onChanChiu(message);
    }

    @Override
    public void onChanTraCua(Message message) {
        mainGame.mainScreen.curentCasino.onChanTraCua(message);
    }

    @Override
    public void onChanHuyBanChoi(String thongBao) {
        mainGame.mainScreen.curentCasino.onChanHuyBanChoi(thongBao);
    }

    @Override
    public void onChanWaitingU(String thongBao) {
        mainGame.mainScreen.curentCasino.onChanWaitingU(thongBao);
    }

    /**
     * Type 0 carries a byte time for onHoiBaoXam, and type 1 a nick for onNickBaoXam. Other types
     * do nothing.
     */
    @Override
    public void onBaosam(Message message) {
        try {
            byte type = message.reader().readByte();
            if (type == 0){
                byte time = message.reader().readByte();
                mainGame.mainScreen.curentCasino.onHoiBaoXam(time);
            }else if (type == 1){
                String name = message.reader().readUTF();
                mainGame.mainScreen.curentCasino.onNickBaoXam(name);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onupdatemoneyTaiXiu(Message message) {
        mainGame.mainScreen.taiXiuStage.onupdatemoneyTaiXiu(message);
    }

    /**
     * The room id byte is read here before taiXiuStage reads the rest of the message. The stage
     * still gets the message if that read fails. The group is made visible only if it is hidden.
     */
    @Override
    public void onjoinTaiXiu(Message message) {
        try {
            BaseInfo.gI().roomIdTaiXiu = message.reader().readByte();
            System.out.println("BaseInfo.gI().roomIdTaiXiu = " + BaseInfo.gI().roomIdTaiXiu);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mainGame.mainScreen.taiXiuStage.onjoinTaiXiu(message);
        if (!mainGame.mainScreen.taiXiuStage.group.isVisible()) {
            mainGame.mainScreen.taiXiuStage.group.setVisible(true);
        }
    }

    @Override
    public void onTimestartTaixiu(Message message) {
        mainGame.mainScreen.taiXiuStage.onTimestartTaixiu(message);
    }

    @Override
    public void onAutostartTaixiu(Message message) {
        mainGame.mainScreen.taiXiuStage.onAutostartTaixiu(message);
    }

    @Override
    public void onGameoverTaixiu(Message message) {
        mainGame.mainScreen.taiXiuStage.onGameoverTaixiu(message);
    }

    @Override
    public void onCuocTaiXiu(Message message) {
        mainGame.mainScreen.taiXiuStage.onCuocTaiXiu(message);
    }

    @Override
    public void oninfoTaiXiu(Message message) {
        mainGame.mainScreen.taiXiuStage.oninfoTaiXiu(message);
    }

    @Override
    public void oninfoLSTheoPhienTaiXiu(Message message) {
        mainGame.mainScreen.taiXiuStage.oninfoLSTheoPhienTaiXiu(message);
    }

    @Override
    public void onStartPokerMini(Message message) {
    }

    /**
     * isPlayPKMN is set only after the stage has handled the join.
     */
    @Override
    public void onJoinPokerMini(int roomId) {
        mainGame.mainScreen.pokerMiniStage.group.setVisible(true);
        mainGame.mainScreen.pokerMiniStage.onJoinPokerMini(roomId);
        BaseInfo.gI().isPlayPKMN = true;
    }

    /**
     * Hides the group, resets the stage and clears isPlayPKMN.
     */
    @Override
    public void onExitPokerMini() {
        mainGame.mainScreen.pokerMiniStage.group.setVisible(false);
        mainGame.mainScreen.pokerMiniStage.resetPokerMini();
        BaseInfo.gI().isPlayPKMN = false;
    }

    /**
     * Reads int typeCard, an int count and that many int cards before calling onResult.
     */
    @Override
    public void onGameOverPokerMini(Message message) {
        try {
            int typeCard = message.reader().readInt();
            int size = message.reader().readInt();
            int[] cards = new int[size];
            for (int i = 0; i < cards.length; i++) {
                cards[i] = message.reader().readInt();
            }
            mainGame.mainScreen.pokerMiniStage.onResult(cards, typeCard);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * moneyWon is the new total minus the old one. For example, 1,000 becoming 1,500 gives 500.
     * Type 0 updates money, and any other type updates chip.
     */
    @Override
    public void onUpdateMoneyPokerMini(Message message) {
        try {
            int type = message.reader().readByte();
            long money = message.reader().readLong();
            long moneyWon;
            if (type == 0) {
                moneyWon = money - BaseInfo.gI().mainInfo.money;
                BaseInfo.gI().mainInfo.money = money;
            } else {
                moneyWon = money - BaseInfo.gI().mainInfo.chip;
                BaseInfo.gI().mainInfo.chip = money;
            }
            mainGame.mainScreen.pokerMiniStage.updatePlayerMoney(moneyWon, money);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The three int ratios tile_bet_1 to tile_bet_3 go to the stage first. Then come an int size
     * and 3 × size ints in blocks: the first size ints fill poker_bet_1, the next poker_bet_2 and
     * the last poker_bet_3. Size 4 means 12 ints. A final int goes to tile_tien_chip. The lists
     * are cleared before reading, so a failure leaves them partly filled.
     */
    @Override
    public void onGetBetOdds(Message message) {
        BaseInfo.gI().poker_bet_1.clear();
        BaseInfo.gI().poker_bet_2.clear();
        BaseInfo.gI().poker_bet_3.clear();
        try {
            BaseInfo.gI().tile_bet_1 = message.reader().readInt();
            BaseInfo.gI().tile_bet_2 = message.reader().readInt();
            BaseInfo.gI().tile_bet_3 = message.reader().readInt();

            mainGame.mainScreen.pokerMiniStage.setMoneyBetOdds(BaseInfo.gI().tile_bet_1, BaseInfo.gI().tile_bet_2
                    , BaseInfo.gI().tile_bet_3);
            int size = message.reader().readInt();

            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < (size); j++) {
                    if (i == 0) BaseInfo.gI().poker_bet_1.add(message.reader().readInt());
                    else if (i == 1) BaseInfo.gI().poker_bet_2.add(message.reader().readInt());
                    else BaseInfo.gI().poker_bet_3.add(message.reader().readInt());
                }
            }
            BaseInfo.gI().tile_tien_chip = message.reader().readInt();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each entry holds a time string, int bet, long earnMoney, an int card count and that many
     * ints. With no entries the notice names Xu for roomIdPokerMini 0 and Chip otherwise. A read
     * error after some entries shows neither the dialog nor the notice.
     */
    @Override
    public void onGetHistory(Message message) {
        BaseInfo.gI().historyPokermini.clear();
        try {
            int size = message.reader().readInt();
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    String time = message.reader().readUTF();
                    int betMoney = message.reader().readInt();
                    long earnMoney = message.reader().readLong();
                    int sizeCard = message.reader().readInt();
                    int[] cards = new int[sizeCard];
                    for (int j = 0; j < cards.length; j++) {
                        cards[j] = message.reader().readInt();
                    }
                    HistoryPokerMini historyPokerMini = new HistoryPokerMini(cards);
                    historyPokerMini.setTime(time);
                    historyPokerMini.setBet(betMoney);
                    historyPokerMini.setEarnMoney(earnMoney);
                    BaseInfo.gI().historyPokermini.add(historyPokerMini);
                }
                mainGame.mainScreen.dialogHistoryPoker.onShowHistory();
            } else {
                if (BaseInfo.gI().roomIdPokerMini == 0) {
                    mainGame.mainScreen.dialogThongBao.onShow("Bạn không có lịch sử chơi Poker Mini bằng Xu.");
                } else {
                    mainGame.mainScreen.dialogThongBao.onShow("Bạn không có lịch sử chơi Poker Mini bằng Chip.");
                }


            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The room id byte is read before onJoinGame reads the rest of the same message.
     */
    @Override
    public void onJoinBauCua(Message message) {
        try {
            BaseInfo.gI().roomIdBauCua = message.reader().readByte();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mainGame.mainScreen.bauCuaStage.group.setVisible(true);
        mainGame.mainScreen.bauCuaStage.onJoinGame(message);
    }

    /**
     * Five int bet levels and bc_tile_free. The five are widened to long for setMoneyBetOdd.
     */
    @Override
    public void onBauCuaGetBetInfo(Message message) {
        try {
            BaseInfo.gI().bc_bet_1 = message.reader().readInt();
            BaseInfo.gI().bc_bet_2 = message.reader().readInt();
            BaseInfo.gI().bc_bet_3 = message.reader().readInt();
            BaseInfo.gI().bc_bet_4 = message.reader().readInt();
            BaseInfo.gI().bc_bet_5 = message.reader().readInt();
            BaseInfo.gI().bc_tile_free = message.reader().readInt();
            mainGame.mainScreen.bauCuaStage.setMoneyBetOdd(new long[]{BaseInfo.gI().bc_bet_1, BaseInfo.gI().bc_bet_2
                    , BaseInfo.gI().bc_bet_3, BaseInfo.gI().bc_bet_4, BaseInfo.gI().bc_bet_5});
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCuocBauCua(Message message) {
        mainGame.mainScreen.bauCuaStage.onCuocBauCua(message);
    }

    @Override
    public void onGameOverBauCua(Message message) {
        mainGame.mainScreen.bauCuaStage.onGameOver(message);
    }

    /**
     * The start and wait events both only reset the countdown from one byte.
     */
    @Override
    public void onStartBauCua(Message message) {
        try {
            mainGame.mainScreen.bauCuaStage.setTimeCountDown(message.reader().readByte());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWaitForStartBauCua(Message message) {
        try {
            mainGame.mainScreen.bauCuaStage.setTimeCountDown(message.reader().readByte());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExitBauCua() {
        mainGame.mainScreen.bauCuaStage.group.setVisible(false);
        mainGame.mainScreen.bauCuaStage.resetTable();
    }

    @Override
    public void onUpdateMoneyBauCua(Message message) {
        mainGame.mainScreen.bauCuaStage.onUpdateMoney(message);
    }

    /**
     * Each entry holds a time string, long moneyCuoc, long earnMoney and three int results. With
     * no entries the notice names Xu for roomIdBauCua 0 and Chip otherwise.
     */
    @Override
    public void onGetHistoryBauCua(Message message) {
        BaseInfo.gI().historyBauCua.clear();
        try {
            int size = message.reader().readInt();
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    HistoryBauCua hb = new HistoryBauCua();
                    hb.time = message.reader().readUTF();
                    hb.moneyCuoc = message.reader().readLong();
                    hb.earnMoney = message.reader().readLong();
                    hb.result_1 = message.reader().readInt();
                    hb.result_2 = message.reader().readInt();
                    hb.result_3 = message.reader().readInt();
                    BaseInfo.gI().historyBauCua.add(hb);
                }
                mainGame.mainScreen.dialogHistoryBauCua.onShowHistory();
            } else {
                String money;
                if (BaseInfo.gI().roomIdBauCua == 0) {
                    money = "Xu";
                } else {
                    money = "Chip";
                }
                mainGame.mainScreen.dialogThongBao.onShow("Bạn chưa có lịch sử chơi game Bầu Cua bằng tiền "
                        + money);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Three int results per round. The list is rebuilt before the stage is given it.
     */
    @Override
    public void onGetHistoryAllBauCua(Message message) {
        try {
            BaseInfo.gI().historyBauCuaAll.clear();
            int size = message.reader().readInt();
            for (int i = 0; i < size; i++) {
                HistoryBauCua hc = new HistoryBauCua();
                hc.result_1 = message.reader().readInt();
                hc.result_2 = message.reader().readInt();
                hc.result_3 = message.reader().readInt();
                BaseInfo.gI().historyBauCuaAll.add(hc);
            }
            mainGame.mainScreen.bauCuaStage.onGetHistoryAll(BaseInfo.gI().historyBauCuaAll);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onXeng_joinGame(Message message) {
        mainGame.mainScreen.xengStage.group.setVisible(true);
        mainGame.mainScreen.xengStage.openStage();
    }

    @Override
    public void onXeng_exitGame(Message message) {
        mainGame.mainScreen.xengStage.group.setVisible(false);
    }

    /**
     * The reply contents are not read. Getting it sends SendData.onStartQuayXengHoaQua right away.
     */
    @Override
    public void onXeng_datCuoc(Message message) {
        SendData.onStartQuayXengHoaQua();
    }

    @Override
    public void onXeng_quayXeng(Message message) {

    }

    @Override
    public void onXeng_gameOver(Message message) {
        mainGame.mainScreen.xengStage.recieveCode(message);
    }

    /**
     * Type 0 replaces money, and any other type replaces moneyFree rather than chip, unlike the
     * poker mini handler. The menu balance is redrawn afterwards.
     */
    @Override
    public void onUpdateMoneyXeng(Message message) {
        try {
            int type = message.reader().readByte();
            long money = message.reader().readLong();
            long moneyWon;
            if (type == 0) {
                moneyWon = money - BaseInfo.gI().mainInfo.money;
                BaseInfo.gI().mainInfo.money = money;
            } else {
                moneyWon = money - BaseInfo.gI().mainInfo.moneyFree;
                BaseInfo.gI().mainInfo.moneyFree = money;
            }
            mainGame.mainScreen.menu.updateMoney();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
