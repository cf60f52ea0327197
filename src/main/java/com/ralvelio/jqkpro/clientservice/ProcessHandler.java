/*
 * Dispatches the largest set of server message ids to a static IChatListener, with one callback
 * per id. Some branches read a few fields from message.reader() and pass them as arguments. Some
 * first store table or feature settings in the shared BaseInfo.gI() object so the listener can
 * read them there. Most pass the whole message on unread. Ids with no case here fall to the
 * default branch and go to an optional second handler set through setSecondHandler, so that
 * handler only sees ids this switch does not list. The listener and second handler are static,
 * shared by whatever instance getInstance returns, and must be set before messages arrive.
 */
package com.ralvelio.jqkpro.clientservice;

import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.base.IChatListener;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.MessageHandlers;
import com.ralvelio.jqkpro.network.ServiceException;

import java.io.IOException;

public class ProcessHandler extends MessageHandlers {

    private static ProcessHandler instance = null;
    /**
     * Static: one listener for every ProcessHandler, replaced by each setListenner call. Every
     * handled id and onDisconnected call it.
     */
    private static IChatListener listenner;
    /**
     * Receives the ids this switch has no case for; while it is null those messages go nowhere.
     */
    private static MessageHandlers secondHandler;
    static int step = 0;

    @Override
    public void onConnectOk() {
    }

    @Override
    public void onConnectionFail() {

    }

    @Override
    public void onDisconnected() {
        // Needs setListenner to have run before the connection drops.
        listenner.onDisConnect();
    }

    int send = 0;

    /**
     * Creates the handler on the first call and returns that same object on every later call.
     */
    public static ProcessHandler getInstance() {
        if (instance == null) {
            instance = new ProcessHandler();
        }
        return instance;
    }

    @Override
    protected void serviceMessage(Message message, int messageId) throws ServiceException {

        try {
            switch (messageId) {
                case 0:
                    // Byte 1 means success, and the rest of the message is left for onLoginSuccess
                    // to read. Any other byte is passed on as a code together with the text that
                    // follows.
                    int b = message.reader().readByte();
                    if (b == 1) {
                        listenner.onLoginSuccess(message);
                    } else {
                        listenner.onLoginFail(b, message.reader().readUTF());
                    }
                    break;
                case 1:
                    // Like most ids here, the whole message is handed over unread, so the listener
                    // method must read its payload itself in the order it was written.
                    listenner.onListRoom(message);
                    break;
                case 2:
                    // A short of -1 marks failure and a text follows. Any other value is passed as
                    // the first argument, with the message positioned just after it.
                    int s = message.reader().readShort();
                    if (s == -1) {
                        listenner.onJoinRoomFail(message.reader().readUTF());
                    } else {
                        listenner.onListTable(s, message);
                    }
                    break;
                case 3:
                    // On success the table settings are stored in BaseInfo before
                    // onJoinTableSuccess runs, so the listener can already read them. The fields
                    // must be read in exactly this order: byte, short, three longs, then an int.
                    int b_ = message.reader().readByte();
                    if (b_ == 1) {
                        BaseInfo.gI().numberPlayer = message.reader().readByte();
                        BaseInfo.gI().idTable = message.reader().readShort();
                        BaseInfo.gI().betMoney = message.reader().readLong();
                        BaseInfo.gI().needMoney = message.reader().readLong();
                        BaseInfo.gI().maxMoney = message.reader().readLong();
                        // The current bounds start from the values just read. For example,
                        // needMoney 1000 and maxMoney 50000 set currentMinMoney to 1000 and
                        // currentMaxMoney to 50000.
                        BaseInfo.gI().currentMinMoney = BaseInfo.gI().needMoney;
                        BaseInfo.gI().currentMaxMoney = BaseInfo.gI().maxMoney;
                        BaseInfo.gI().choinhanh = message.reader().readInt();
                        listenner.onJoinTableSuccess(message);
                    } else {
                        listenner.onJoinTableFail(message.reader().readUTF());
                    }
                    break;
                case 23:
                    listenner.onInfoGM(message.reader().readUTF());
                    break;
                case 24:
                    // Arguments are read left to right, so the data must hold string, string,
                    // boolean in that order.
                    listenner.onChatMessage(message.reader().readUTF(), message.reader().readUTF(), message.reader().readBoolean());
                    break;
                case 25:
                    listenner.onReady(message);
                    break;
                case 26:
                    listenner.onListUserInRoom(message);
                    break;
                case 27:
                    // Three strings are read in argument order.
                    listenner.onUpdateVersion(message.reader().readUTF(), message.reader().readUTF(), message.reader().readUTF());
                    break;
                case 22:
                    listenner.onSetTurn(message);
                    break;
                case -89:
                    String nicknameWin = message.reader().readUTF();
                    int loai = message.reader().readByte();
                    listenner.onWinMauBinh(nicknameWin, (byte) loai);
                    break;
                case -91:
                    String nick = message.reader().readUTF();
                    listenner.onFinalMauBinh(nick);
                    break;
                case 32:
                    listenner.onAllCardPlayerFinish(message);
                    break;
                case 33:
                    listenner.onFinishGame(message);
                    break;
                case 34:
                    // A confirm of 0 means no invite and carries a text. Any other value carries
                    // the invite fields.
                    byte confirm = message.reader().readByte();
                    if(confirm == 0) {
                        listenner.onNotInvite(message.reader().readUTF());
                    } else {
                        // While BaseInfo marks the user as a viewer, the invite fields stay unread
                        // and no callback is made.
                        if(!BaseInfo.gI().isView) {
                            // Eight fields are read in argument order: two strings, a byte, two
                            // shorts and three longs.
                            listenner.onInvite(
                                    message.reader().readUTF(),
                                    message.reader().readUTF(),
                                    message.reader().readByte(),
                                    message.reader().readShort(),
                                    message.reader().readShort(),
                                    message.reader().readLong(),
                                    message.reader().readLong(),
                                    message.reader().readLong()
                            );
                        }
                    }
                    break;
                case 16:
                    // Read order is a short and then two strings.
                    listenner.onUserExitTable(message.reader().readShort(), message.reader().readUTF(), message.reader().readUTF());
                    break;
                case 38:
                    // A 0 byte means failure with a text. Any other byte leaves the rest of the
                    // message for onRegSuccess.
                    if (message.reader().readByte() == 0) {
                        listenner.onRegFail(message.reader().readUTF());
                    } else {
                        listenner.onRegSuccess(message);
                    }
                    break;
                case 19:
                    // The argument order fixes the read order: a short, three strings, an int, a
                    // byte and two longs. Reordering the parameters would misread every field
                    // after the change.
                    listenner.onUserJoinTable(
                            message.reader().readShort(),
                            message.reader().readUTF(),
                            message.reader().readUTF(),
                            message.reader().readUTF(),
                            message.reader().readInt(),
                            message.reader().readByte(),
                            message.reader().readLong(),
                            message.reader().readLong()
                    );
                    break;
                case 20:
                    listenner.onJoinRoomFail(message.reader().readUTF());
                    break;
                case 43:
                    // The leading byte is read here and the message is passed on positioned after
                    // it; id 44 does the same with a short.
                    listenner.onUpdateWaittingRoom(message.reader().readByte(), message);
                    break;
                case 44:
                    listenner.onUpdateRoom(message.reader().readShort(), message);
                    break;
                case 18:
                    // The short is read after the string and the byte, and is turned into text by
                    // concatenation, so 12 becomes "12".
                    listenner.onUpdateOneTable(message.reader().readUTF(), message.reader().readByte(), message.reader().readShort() + "");
                    break;
                case 45:
                    // No payload is read; the callback gets the fixed values shown.
                    listenner.onUpdateProfile(1, "");
                    break;
                case 41:
                    // Sub-code 0, 1 or 2 picks the callback; any other value is read and ignored.
                    switch (message.reader().readByte()) {
                        case 0:
                            listenner.onKickFail();
                            break;
                        case 1:
                            listenner.onKickOK();
                            break;
                        case 2:
                            listenner.onSysKick();
                            break;
                    }
                    break;
                case 42:
                    listenner.onFriendList(message);
                    break;
                case 12:
                    listenner.onProfile(message);
                    break;
                case 13:
                    listenner.onAddFriend(message);
                    break;
                case 15:
                    // 0 carries a failure text, while 1 and 2 leave the message for the listener
                    // to read. Any other value produces no callback.
                    byte by = message.reader().readByte();
                    if (by == 0) {
                        String info = message.reader().readUTF();
                        listenner.onStartFail(info);
                    } else if (by == 1) {
                        listenner.onStartSuccess(message);
                    } else if (by == 2) {  // bat dau game cho cac luot sau vua vao xem
                        listenner.onStartForView(message);
                    }
                    break;
                case 51:
                    listenner.onInboxMessage(message);
                    break;
                case 52:
                    listenner.onSendMessage(message);
                    break;
                case 53:
                    listenner.onDelMessage(message);
                    break;
                case 54:
                    listenner.onReadMessage(message);
                    break;
                case 55:
                    listenner.onUnReadMessage(message);
                    break;
                case 14:
                    listenner.onActive(message);
                    break;
                case 9:
                    listenner.onTopPlayer(message);
                    break;
                case 40:
                    // The byte is read and discarded, since onViewFail takes no arguments.
                    message.reader().readByte();
                    listenner.onViewFail();
                    break;
                case 8:
                    listenner.onJoinGame(message);
                    break;
                case 37:
                    listenner.onTopRich(message);
                    break;
                case 63:
                    // item sub-command: 0 delete, 1 use, 2 avatar store
                    switch (message.reader().readByte()) {
                        case 0:
                            // A short of -1 means there is no item to report, and no callback is
                            // made.
                            int bb = message.reader().readShort();
                            if (bb != -1) {
                                listenner.onDelItem(bb);
                            }
                            break;
                        case 1:
                            // Nothing after the sub-code is read; the callback gets a fixed 0.
                            listenner.onUseItem(0);
                            break;
                        case 2:
                            listenner.onStoreAvatar(message);
                            break;
                    }
                    break;
                case -59:
                    listenner.onListProduct(message);
                    break;
                case -75:
                    listenner.onBuyItem(message);
                    break;
                case 101:
                    listenner.onMessageServer(message.reader().readUTF());
                    break;
                case 57:
                    listenner.onGameID(message);
                    break;
                case 109:
                    // Read order is a string, an int and then a long.
                    listenner.onUpdateMoneyMessage(message.reader().readUTF(), message.reader().readInt(), message.reader().readLong());
                    break;
                case 110:
                    listenner.onUpdateVersion(message);
                    break;
                case 111:
                    listenner.onGetPass(message);
                    break;
                case -69:
                    listenner.onListEvent(message);
                    break;
                case -52:
                    listenner.onCuocTaiXiu(message);
                    break;
                case -50:
                    listenner.onjoinTaiXiu(message);
                    break;
                case -49:
                    listenner.oninfoTaiXiu(message);
                    break;
                case -51:
                    listenner.onGameoverTaixiu(message);
                    break;
                case -62:
                    listenner.onListBetMoney(message);
                    break;
                case -45:
                    listenner.onupdatemoneyTaiXiu(message);
                    break;
                case -44:
                    listenner.oninfoLSTheoPhienTaiXiu(message);
                    break;
                case -48:
                    listenner.onTimestartTaixiu(message);
                    break;
                case -47:
                    listenner.onAutostartTaixiu(message);
                    break;
                case -61:
                    listenner.onPopupNotify(message);
                    break;
                case -103:
                    listenner.onGetAlertLink(message);
                    break;
                case 11:
                    // Seven boolean flags are read in this fixed order into BaseInfo.
                    // setForHideStatus runs only after all of them are stored, so the listener
                    // sees them updated together.
                    BaseInfo.gI().isHideXuToChip = message.reader().readBoolean();
                    BaseInfo.gI().isHideChipToXu = message.reader().readBoolean();
                    BaseInfo.gI().isHideXuToNick = message.reader().readBoolean();
                    BaseInfo.gI().isHide9029 = message.reader().readBoolean();
                    BaseInfo.gI().smsStatus = message.reader().readBoolean();
                    BaseInfo.gI().chargingStatus = message.reader().readBoolean();
                    BaseInfo.gI().inAppStatus = message.reader().readBoolean();
                    System.out.println("BaseInfo.gI().chargingStatus = "+BaseInfo.gI().chargingStatus);
                    listenner.setForHideStatus();
                    break;
                case -63: {
                    // Stores one int in BaseInfo without calling the listener.
                    BaseInfo.gI().isHidexuchip = message.reader().readInt();
                }
                    break;
                case -53:
                    listenner.onBaosam(message);
                    break;
                case 10:
                    listenner.onMessageHetTien(message);
                    break;
                case -100:
                    listenner.InfoCardPlayerInTbl(message);
                    break;
                case -101:
                    listenner.infoWinPlayer(message);
                    break;
                case -121:
                    listenner.onXocDia_updateCUA(message);
                    break;
                case -120:
                    listenner.onBeGinXocDia_mobat(message);
                    break;
                case -119:
                    listenner.onXocDia_huycua_lamcai(message);
                    break;
                case -118:
                    // Two strings are read in argument order.
                    listenner.onIntroduceFriend(message.reader().readUTF(), message.reader().readUTF());
                    break;
                case -117:
                    listenner.onXocDia_lichsu(message);
                    break;
                case -116:
                    listenner.onXocDia_datlai(message);
                    break;
                case -115:
                    listenner.onXocDia_datgapdoi(message);
                    break;
                case -114:
                    listenner.onXocDia_huycuoc(message);
                    break;
                case -110:
                    listenner.onXocDia_cac_mucuoc(message);
                    break;
                case -108:
                    listenner.onXocDia_datcuoc(message);
                    break;
                case -107:
                    listenner.onXocDia_timeDungCuoc(message);
                    break;
                case -105:
                    listenner.onBeGinXocDia_timedatcuoc(message);
                    break;
                case -104:
                    listenner.onGetPhoneCSKH(message);
                    break;
                case -102:
                    listenner.onBeGinXocDia(message);
                    break;
                case -99:
                    listenner.InfoGift(message);
                    break;
                case -97:
                    listenner.onGetMoney();
                    break;
                case -96:
                    listenner.onTimeAuToStart(message);
                    break;
                case -95:
                    listenner.startFlip(message);
                    break;
                case -94:
                    listenner.onCardFlip(message);
                    break;
                case -93:
                    listenner.onUpdateVersionNew(message.reader().readUTF());
                    break;
                case -90:
                    listenner.onRankMauBinh(message);
                    break;
                case -88:
                    listenner.onInfoMe(message);
                    break;
                case -87:
                    listenner.onBeginRiseBacay(message);
                    break;
                case -86:
                    listenner.onFlip3Cay(message);
                    break;
                case -85:
                    listenner.onCuoc3Cay(message);
                    break;
                case -83: {
                    // Viewing stores only three table fields, fewer than id 3 stores. Failure
                    // reuses onJoinTableFail with the text that follows.
                    int check = message.reader().readByte();
                    if (check == 1) {
                        BaseInfo.gI().numberPlayer = message.reader().readByte();
                        BaseInfo.gI().idTable = message.reader().readShort();
                        BaseInfo.gI().betMoney = message.reader().readLong();
                        listenner.onJoinView(message);
                    } else {
                        listenner.onJoinTableFail(message.reader().readUTF());
                    }
                    break;
                }
                case -82:
                    listenner.onExitView(message);
                    break;
                case -80:
                    listenner.onChangeName(message);
                    break;
                case -78:
                    listenner.onUpdataAvata(message);
                    break;
                case -77:
                    listenner.onCreateTable(message);
                    break;
                case -76:
                    listenner.onListItem(message);
                    break;
                case -74:
                    listenner.onReceiveFreeMoney(message);
                    break;
                case -73:
                    listenner.onXuToChip(message);
                    break;
                case -72:
                    listenner.onXuToNick(message);
                    break;
                case -70:
                    listenner.onRateScratchCard(message);
                    break;
                case -68:
                    listenner.onChangeBetMoney(message);
                    break;
                case -67:
                    listenner.onChipToXu(message);
                    break;
                case -65: {
                    // There are three outcomes. 1 stores the same table settings as id 3 and
                    // reports success. -1 reports failure with a text. Any other value skips an
                    // int and shows the following text through onMessageServer.
                    int check = message.reader().readByte();
                    if (check == 1) {
                        BaseInfo.gI().numberPlayer = message.reader().readByte();
                        BaseInfo.gI().idTable = message.reader().readShort();
                        BaseInfo.gI().betMoney = message.reader().readLong();
                        BaseInfo.gI().needMoney = message.reader().readLong();
                        BaseInfo.gI().maxMoney = message.reader().readLong();
                        BaseInfo.gI().currentMinMoney = BaseInfo.gI().needMoney;
                        BaseInfo.gI().currentMaxMoney = BaseInfo.gI().maxMoney;
                        BaseInfo.gI().choinhanh = message.reader().readInt();
                        listenner.onJoinTablePlaySuccess(message);
                    } else if (check == -1) {
                        listenner.onJoinTablePlayFail(message.reader().readUTF());
                    } else {
                        message.reader().readInt();
                        listenner.onMessageServer(message.reader().readUTF());
                    }
                    break;
                }
                case -58:
                    listenner.InfoGift2(message);
                    break;
                case -41:
                    listenner.onHisGetGift(message);
                    break;
                case -40:
                    listenner.onCancelGetGift(message);
                    break;
                case -39:
                    listenner.onGameOverPokerMini(message);
                    break;
                case -38:
                    listenner.onUpdateMoneyXeng(message);
                    break;
                case -37:
                    listenner.onGetHistoryAllBauCua(message);
                    break;
                case -36:
                    listenner.onXeng_gameOver(message);
                    break;
                case -35:
                    listenner.onXeng_exitGame(message);
                    break;
                case -34:
                    listenner.onXeng_joinGame(message);
                    break;
                case -33:
                    listenner.onXeng_datCuoc(message);
                    break;
                case -32:
                    listenner.onXeng_quayXeng(message);
                    break;
                case -28:
                    listenner.onUpdateMoneyPokerMini(message);
                    break;
                case -26:
                    listenner.onStartPokerMini(message);
                    break;
                case -25:
                    // A single byte is read and passed on.
                    listenner.onJoinPokerMini(message.reader().readByte());
                    break;
                case -24:
                    listenner.onExitPokerMini();
                    break;
                case -23:
                    listenner.onGetBetOdds(message);
                    break;
                case -22:
                    listenner.onGetHistory(message);
                    break;
                case -9:
                    listenner.onJoinBauCua(message);
                    break;
                case -8:
                    listenner.onCuocBauCua(message);
                    break;
                case -7:
                    listenner.onStartBauCua(message);
                    break;
                case -6:
                    listenner.onGameOverBauCua(message);
                    break;
                case -5:
                    listenner.onUpdateMoneyBauCua(message);
                    break;
                case -4:
                    listenner.onExitBauCua();
                    break;
                case -3:
                    listenner.onBauCuaGetBetInfo(message);
                    break;
                case -2:
                    listenner.onGetHistoryBauCua(message);
                    break;
                case -1:
                    listenner.onWaitForStartBauCua(message);
                    break;
                case 65:
                    listenner.onReceiveImageAvatar(message);
                    break;
                case 67:
                    listenner.onSetNewMaster(message.reader().readUTF());
                    break;
                case 68:
                    listenner.onChangeRuleTbl(message.reader().readByte());
                    break;
                case 69:
                    listenner.onUpdateMoneyTbl(message);
                    break;
                case 70:
                    listenner.onUpdateRank(message);
                    break;
                case 71:
                    listenner.onFinishTurnTLMN(message);
                    break;
                case 104:
                    listenner.onDetailUser(message);
                    break;
                case 105:
                    listenner.onSetMoneyTable(message.reader().readLong());
                    break;
                case 106:
                    // Two strings are read in argument order, like id 24 but without the boolean.
                    listenner.onMsgChat(message.reader().readUTF(), message.reader().readUTF());
                    break;
                case 107:
                    listenner.onInfoSMS(message);
                    break;
                case 113:
                    listenner.onReceiveAddNickChat(message);
                    break;
                case 114:
                    listenner.onListInvite(message);
                    break;
                // Ids 46 and 103 end here without a callback and are not forwarded to the second
                // handler.
                case 46:
                case 103:
                    break;
                default:
                    // commands not handled here go to the game-specific handler
                    if (secondHandler != null) {
                        // The message reaches the second handler with nothing read from it, so
                        // that handler reads it from the start.
                        secondHandler.processMessage(message);
                    }
                    break;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the listener for every ProcessHandler; it takes effect from the next message.
     */
    public static void setListenner(IChatListener _listenner) {
        ProcessHandler.listenner = _listenner;
    }

    /**
     * Replaces the fallback handler; passing null stops forwarding of ids this switch does not
     * list.
     */
    public static void setSecondHandler(MessageHandlers _secondHandler) {
        ProcessHandler.secondHandler = null;
        ProcessHandler.secondHandler = _secondHandler;
    }
}
