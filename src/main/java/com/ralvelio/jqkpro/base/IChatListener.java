/*
 * Declares one callback per server event, and a class that implements it must give a body to every
 * method, since none has a default. Most callbacks get the whole Message and read their fields
 * from it. The rest get values already read out, as ints, longs, bytes, shorts, Strings or int
 * arrays. Failure callbacks either take no argument or take a String info. Several callbacks come
 * in success and fail pairs, such as login, register, join table, buy avatar and kick, so an
 * implementer must handle both outcomes.
 */
package com.ralvelio.jqkpro.base;

import com.ralvelio.jqkpro.network.Message;

/**
 * Callbacks the message handlers make for each server command; ListernerServer implements them.
 */
public interface IChatListener {

    /**
     * This and onConnectionFail both take no arguments, so the call itself is the only thing the
     * implementer learns.
     */
    void onDisConnect();

    void onConnectionFail();

    void onLoginSuccess(Message msg);

    /**
     * The failure form gets decoded text plus an int id, while onLoginSuccess gets the whole
     * Message to read from.
     */
    void onLoginFail(int id, String info);

    void onListRoom(Message message);

    /**
     * The table count comes as its own int beside the Message, as it does in onUpdateRoom and
     * onUpdateWaittingRoom.
     */
    void onListTable(int totalTB, Message message);

    void onJoinGame(Message message);

    /**
     * tbid is a String here, but onUserJoinTable and onUserExitTable receive the table id as an
     * int, so code that matches tables across these calls must convert one of the two forms.
     */
    void onUpdateOneTable(String master, int totalUser, String tbid);

    /**
     * pos arrives as a byte, and money and folowmoney as longs, so amounts beyond the int range
     * reach the implementer whole.
     */
    void onUserJoinTable(int tbid, String nick, String displayname, String link_avatar, int idAvata, byte pos, long money, long folowmoney);

    void onUserExitTable(int idTb, String master, String nick);

    void onUserExitRoom(int in_out, String nick);

    void onJoinRoomSuccess(String nick);

    void onJoinRoomFail(String info);

    void setForHideStatus();

    void onCancelGetGift(Message message);

    void onHisGetGift(Message message);

    void onJoinTableSuccess(Message message);

    void onJoinTableFail(String info);

    /**
     * Cards reach onGetCard and onEatCard as a single int, while onEatCardChan takes its cards as
     * bytes.
     */
    void onGetCard(int card);

    void onEatCard(int card);

    void onAvatarMe(String nick, int idAvatar);

    void onBuyAvatarFail(String info);

    void onBuyAvatarSuccess(int id);

    void onListAvatar(Message message);

    void onProfile(Message msg);

    void onAddNickSucCess(String nick);

    void onAddNickFail(String nick);

    void onTopPlayer(Message message);

    void onStartFail(String info);

    void onStartSuccess(Message message);

    void onStartForView(Message message);

    void onSetTurn(Message message);

    /**
     * The fired cards come as an int array, the same form that onFireCT, onDropPhomSuccess and
     * onAttachCard use.
     */
    void onFireCard(String nick, String turnname, int[] card);

    void onFireCT(String nick, int[] pos);

    void onFireCardFail();

    void onGetCardNocFail();

    void onGetCardNocSuccess(String nick, int card);

    void onEatCardFail();

    void onEatCardSuccess(String from, String to, int card);

    void onBalanceCard(String from, String to, int card);

    void onReady(Message message);

    void onListUserInRoom(Message message);

    void onInfoU(String nick);

    void onInfoMom(String nick);

    /**
     * cards and cardsgui are two separate arrays passed side by side, and neither is folded into a
     * Message.
     */
    void onAttachCard(String from, String to, int[] cards, int[] cardsgui);

    void onAllCardPlayerFinish(Message message);

    void onFinishGame(Message message);

    void onDropPhomSuccess(String nick, int[] arrayPhom);

    void onDropPhomFail();

    /**
     * gameid, roomid and tblid arrive as byte, short and short, so the caller must narrow them
     * before the call. money, minMoney and maxMoney are longs.
     */
    void onInvite(String nickInvite, String displayNameInvite, byte gameid, short roomid, short tblid, long money, long minMoney, long maxMoney);

    void onNotInvite(String nickInvite);

    void onResponseInviteOK(String nick);

    void onResponseRefusetInvite(String nick);

    void onTopRich(Message message);

    void onRegSuccess(Message msg);

    void onRegFail(String info);

    void onReceiveCapcha(byte arrByteImage);

    void onKickFail();

    void onKickOK();

    void onSysKick();

    void onViewFail();

    void onUpdateWaittingRoom(int totalRoom, Message message);

    /**
     * The boolean out is passed with each chat line, next to the sender's nick and the text.
     */
    void onChatMessage(String nick, String msg, boolean out);

    /**
     * This is overloaded with onUpdateVersion(Message). Java picks the form from the argument
     * types, either three Strings or one Message.
     */
    void onUpdateVersion(String version, String link, String decription);

    void onInfoGM(String info);

    void onUpdateProfile(int code, String info);

    void onAddFriend(Message message);

    void onFriendList(Message message);

    void onInboxMessage(Message message);

    void onSendMessage(Message message);

    void onDelMessage(Message message);

    void onReadMessage(Message message);

    void onUnReadMessage(Message messge);

    void onGameID(Message message);

    void onPass();

    void onMessageServer(String info);

    void onRankUser(String nick, int rank);

    void onStoreAvatar(Message msg);

    void onUseItem(int idItem);

    void onDelItem(int idItem);

    void onActive(Message msg);

    void onMsgChat(String from, String msg);

    void onSetMoneyTable(long money);

    void onDetailUser(Message message);

    void onInfoSMS(Message message);

    void onSetNewMaster(String nick);

    /**
     * All three amounts are longs, and the Message is passed as well, so the implementer can read
     * further fields from it.
     */
    void onNickCuoc(long moneyInPot, long soTienTo, long moneyBoRa, String nick, Message message);

    void onNickCuocFail();

    void onNickTheo(long money, String nick, Message message);

    /**
     * This is overloaded with onNickSkip(String, Message). A call whose second argument is a bare
     * null literal won't compile, because both forms accept it and neither is more specific.
     */
    void onNickSkip(String nick, String turnName);

    void onNickSkip(String nick, Message msg);

    /**
     * money and totalMoney are separate longs, so the callback gets both values without reading a
     * Message.
     */
    void onAddMoreMoney(String nick, long money, long totalMoney);

    void onReceiveImageAvatar(Message msg);

    /**
     * isFree is an int rather than a boolean, so it carries whatever value the handler decodes.
     */
    void onUpdateMoneyMessage(String content, int isFree, long money);

    void onUpdateVersion(Message message);

    void onGetPass(Message message);

    void onReceiveAddNickChat(Message message);

    void onListInvite(Message msg);

    void onGetListXS(Message message);

    void onGetListInfoXS(Message message);

    void onThongKe(Message message);

    void onSoiCau(Message message);

    void onCuocQuaySo(Message message);

    void onStartQuaySo(Message message);

    void onFightCaro(Message message);

    void onCapNhatXSFail(Message message);

    void onInfoPockerTbale(Message message);

    void onAddCardTbl(Message message);

    /**
     * The rule comes as a single byte, with no Message to read more from.
     */
    void onChangeRuleTbl(byte luatChoi);

    void onUpdateMoneyTbl(Message message);

    void onUpdateRank(Message message);

    void onFinishTurnTLMN(Message message);

    void onUpdateRoom(int totalTB, Message message);

    void onJoinVQMM(Message msg);

    void onStartVQMM(Message message);

    void onGetPhoneCSKH(Message message);

    void onGetAlertLink(Message message);

    void onGetBoxGift(Message message);

    void infoWinPlayer(Message message);

    void onPostGoogle(Message message);

    void InfoCardPlayerInTbl(Message message);

    void InfoGift(Message message);

    void onGetMoney();

    void onTimeAuToStart(Message message);

    void startFlip(Message message);

    void onCardFlip(Message message);

    void onUpdateVersionNew(String link);

    void onIntroduceFriend(String mess, String link);

    void onRankMauBinh(Message message);

    void onFinalMauBinh(String name);

    void onWinMauBinh(String name, byte typeCard);

    void onInfoMe(Message message);

    void onBeginRiseBacay(Message message);

    void onFlip3Cay(Message message);

    void onCuoc3Cay(Message message);

    void onJoinView(Message message);

    void onExitView(Message message);

    void onChangeName(Message message);

    void onUpdataAvata(Message message);

    void onCreateTable(Message message);

    void onListItem(Message message);

    void onBuyItem(Message message);

    void onReceiveFreeMoney(Message message);

    void onRateScratchCard(Message message);

    void onXuToNick(Message message);

    void onXuToChip(Message message);

    void onListEvent(Message message);

    void onChangeBetMoney(Message message);

    void onChipToXu(Message message);

    void onJoinTablePlaySuccess(Message message);

    void onJoinTablePlayFail(String info);

    void onListBetMoney(Message message);

    void onMessageHetTien(Message message);

    void onPopupNotify(Message message);

    void onPhomha(Message message);

    void onListProduct(Message message);

    void InfoGift2(Message message);

    void onBeGinXocDia(Message message);

    void onBeGinXocDia_timedatcuoc(Message message);

    void onBeGinXocDia_mobat(Message message);

    void onXocDia_datcuoc(Message message);

    void onXocDia_cac_mucuoc(Message message);

    void onXocDia_updateCUA(Message message);

    void onXocDia_huycuoc(Message message);

    void onXocDia_lichsu(Message message);

    void onXocDia_huycua_lamcai(Message message);

    void onXocDia_timeDungCuoc(Message message);

    void onXocDia_datgapdoi(Message message);

    void onXocDia_datlai(Message message);

    void onChanStart(Message message);

    void onChonBaiNoc(Message message);

    void onChonBaiCai(Message message);

    /**
     * Unlike onEatCard, both cards here are bytes, and two nicks are passed beside them.
     */
    void onEatCardChan(byte cardTrenChieu, byte cardPlayer, String nickPlayer, String nickEated);

    void onChanHoaCaLang(Message message);

    void onChanU(Message message);

    void onChanGameOver(Message message);

    void onChanBiBao(String nickFail, String content);

    void onXuongChan(String nick, String content);

    void onChanAllCardFinished(Message message);

    void onChanChiu(Message message);

    void onChanTraCua(Message message);

    void onChanHuyBanChoi(String thongBao);

    void onChanWaitingU(String thongBao);

    void onBaosam(Message message);

    void onupdatemoneyTaiXiu(Message message);

    void onjoinTaiXiu(Message message);

    void onTimestartTaixiu(Message message);

    void onAutostartTaixiu(Message message);

    void onGameoverTaixiu(Message message);

    void onCuocTaiXiu(Message message);

    void oninfoTaiXiu(Message message);

    void oninfoLSTheoPhienTaiXiu(Message message);

    void onStartPokerMini(Message message);

    /**
     * Joining passes only an int room id. Exiting passes nothing, here and in onExitBauCua.
     */
    void onJoinPokerMini(int roomId);

    void onExitPokerMini();

    void onGameOverPokerMini(Message message);

    void onUpdateMoneyPokerMini(Message message);

    void onGetBetOdds(Message message);

    void onGetHistory(Message message);

    void onJoinBauCua(Message message);

    void onBauCuaGetBetInfo(Message message);

    void onCuocBauCua(Message message);

    void onGameOverBauCua(Message message);

    void onStartBauCua(Message message);

    void onWaitForStartBauCua(Message message);

    void onExitBauCua();

    void onUpdateMoneyBauCua(Message message);

    void onGetHistoryBauCua(Message message);

    void onGetHistoryAllBauCua(Message message);

    void onXeng_joinGame(Message message);

    void onXeng_exitGame(Message message);

    void onXeng_datCuoc(Message message);

    void onXeng_quayXeng(Message message);

    void onXeng_gameOver(Message message);

    void onUpdateMoneyXeng(Message message);
}
