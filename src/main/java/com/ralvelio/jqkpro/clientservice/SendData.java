/*
 * Builds outgoing client requests as static helpers. Each one creates a Message tagged with a
 * signed command byte, appends its fields in a fixed order through msg.writer(), and hands it to
 * the NetworkUtil.GI() singleton. Most helpers call sendMessage; doLogin, the three-argument
 * onRegister, send_register_ID and send_data_inapp pass their message to connect instead. The
 * helpers named onGetMessage... only build the message and return it unsent. Some requests read
 * the shared BaseInfo.gI() singleton (username, roomIdTaiXiu, roomIdBauCua), and doLogin and
 * onCreateTable write into it. When only the writes sit in the try block, a failed write still
 * sends whatever was written; when the send is inside the try, a failure sends nothing.
 */
package com.ralvelio.jqkpro.clientservice;

import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.stagegame.xeng.CuaDatCuoc;
import com.ralvelio.jqkpro.statics.Res;

import java.io.IOException;

/**
 * Holds no state of its own; every member is static, so callers use it without an instance.
 */
public class SendData {

	/**
	 * Sends command 107 with an empty payload; there is no try block, so any exception from the
	 * constructor or the send reaches the caller.
	 */
	public static void onSendSmsSyntax() {
		Message msg = new Message((byte) 107);
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Empty-payload request; any exception while building or sending is swallowed, so the caller
	 * gets no sign of failure.
	 */
	public static void onAutoJoinTable() {
		try {
			Message msg = new Message((byte) -112);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {

		}

	}

	/**
	 * The recipient nick comes first, then the amount as a long; if a write throws, the trace is
	 * printed and the possibly partial message is still sent.
	 */
	public static void onSendTranferMoney(String nick, long money) {
		Message msg = new Message((byte) 102);
		try {
			msg.writer().writeUTF(nick);
			msg.writer().writeLong(money);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The whole payload is a single fixed short of 1.
	 */
	public static void onGetListInvite() {
		Message msg = new Message((byte) 114);
		try {
			msg.writer().writeShort(1);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The fixed byte 3 is the whole payload; the send sits inside the try, so a failure sends
	 * nothing and is silently dropped.
	 */
	public static void onGetPhoneCSKH() {

		try {
			Message msg = new Message((byte) -104);
			msg.writer().writeByte(3);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {

		}

	}

	/**
	 * Same command and payload as onGetMessagePass (byte 3, then the nick), but sent at once on
	 * the current link.
	 */
	public static void onGetPass(String nick) {
		Message msg = new Message((byte) 111);
		try {
			msg.writer().writeByte(3);
			msg.writer().writeUTF(nick);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Builds the same message as onGetPass and returns it unsent; the result is never null,
	 * because the constructor runs outside the try.
	 */
	public static Message onGetMessagePass(String nick) {
		Message msg = new Message((byte) 111);
		try {
			msg.writer().writeByte(3);
			msg.writer().writeUTF(nick);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return msg;
	}

	/**
	 * Sends the text as a single UTF string under command 103.
	 */
	public static void onGopY(String st) {
		Message msg = new Message((byte) 103);
		try {
			msg.writer().writeUTF(st);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The nick is the only field.
	 */
	public static void onViewInfoFriend(String nick) {
		Message msg = new Message((byte) 104);
		try {
			msg.writer().writeUTF(nick);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The payload is a single long.
	 */
	public static void onSetMoneyTable(long money) {
		Message msg = new Message((byte) 105);
		try {
			msg.writer().writeLong(money);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Command 63 is shared with onUseItem and onGetStore; the leading byte (0 here, 1 and 2 there)
	 * tells them apart, and the item id follows as a short.
	 */
	public static void onDelItem(int idItem) {
		Message msg = new Message((byte) 63);
		try {
			msg.writer().writeByte(0);
			msg.writer().writeShort(idItem);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Writes the room id as one byte; a failure before the send prints the trace and sends
	 * nothing.
	 */
	public static void onjoinTaiXiu(int roomID) {
		try {
			Message message = new Message((byte) -50);
			message.writer().writeByte(roomID);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Leave request with no payload; errors are printed rather than thrown.
	 */
	public static void onExitTaiXiu() {
		try {
			Message message = new Message((byte) -46);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The field order is cua byte, money long, vip byte. Fields are written positionally, so
	 * reordering these writes changes the request.
	 */
	public static void onCuocTaiXiu(byte cua, long money, byte vip) {
		try {
			Message message = new Message((byte) -52);
			message.writer().writeByte(cua);
			message.writer().writeLong(money);
			message.writer().writeByte(vip);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The history request pairs the session number with the Tai Xiu room, BaseInfo roomIdTaiXiu,
	 * which the join reply sets.
	 */
	public static void onXemLSTaiXiu(int phien) {
		try {
			Message message = new Message((byte) -44);
			message.writer().writeInt(phien);
			message.writer().writeByte(BaseInfo.gI().roomIdTaiXiu);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the room id as a byte; onStartBauCua later reads the room from BaseInfo.roomIdBauCua
	 * rather than taking it as an argument.
	 */
	public static void onJoinBauCua(int roomId) {
		Message message = new Message((byte) -9);
		try {
			message.writer().writeByte(roomId);
		} catch (IOException e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(message);
	}

	/**
	 * Writes the room byte from BaseInfo.roomIdBauCua, then one long per bet entry, with no count.
	 * A six-entry array yields the byte followed by six longs, so the array length alone decides
	 * how many amounts are sent.
	 */
	public static void onStartBauCua(long[] bet) {
		Message message = new Message((byte) -8);
		try {
			message.writer().writeByte(BaseInfo.gI().roomIdBauCua);
			for (int i = 0; i < bet.length; i++) {
				message.writer().writeLong(bet[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(message);
	}

	/**
	 * Leave request with no payload and no try block.
	 */
	public static void onExitBauCua() {
		Message message = new Message((byte) -4);
		NetworkUtil.GI().sendMessage(message);
	}

	/**
	 * The room id is written as an int here, whereas onJoinBauCua writes it as a byte.
	 */
	public static void onHistoryBauCua(int roomId) {
		Message message = new Message((byte) -2);
		try {
			message.writer().writeInt(roomId);
		} catch (IOException e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(message);
	}

	// poker mini

	public static void onJoinPokerMini(int roomId) {
		// The room id is written as a byte, as in onJoinBauCua.
		Message message = new Message((byte) -25);
		try {
			message.writer().writeByte(roomId);
		} catch (IOException e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(message);
	}

	/**
	 * Leave request with no payload.
	 */
	public static void onExitPokerMini() {
		Message message = new Message((byte) -24);
		NetworkUtil.GI().sendMessage(message);
	}

	/**
	 * The type argument is sent as a full int.
	 */
	public static void onStartPokerMini(int type) {
		Message message = new Message((byte) -26);
		try {
			message.writer().writeInt(type);
		} catch (IOException e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(message);
	}

	/**
	 * History request carrying the room id as an int, as onHistoryBauCua does.
	 */
	public static void onGetHistoryPokerMini(int roomId) {
		Message message = new Message((byte) -22);
		try {
			message.writer().writeInt(roomId);
		} catch (IOException e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(message);
	}

	// XENG

	public static void onJoinXengHoaQua() {
		// Join and leave for this game carry no room id, unlike the other join helpers here.
		Message message = new Message((byte) -34);
		NetworkUtil.GI().sendMessage(message);
	}

	public static void onExitXengHoaQua() {
		Message message = new Message((byte) -35);
		NetworkUtil.GI().sendMessage(message);
	}

	/**
	 * Writes one pair per entry: the id byte, then moneySend as a long, with no leading count.
	 * Every element must be non-null, because a NullPointerException is not caught by the
	 * IOException handler.
	 */
	public static void onDatCuocXengHoaQua(CuaDatCuoc[] cuaDatCuoc) {
		Message message = new Message((byte) -33);
		try {
			for (int i = 0; i < cuaDatCuoc.length; i++) {
				message.writer().writeByte(cuaDatCuoc[i].id);
				message.writer().writeLong(cuaDatCuoc[i].moneySend);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(message);
	}

	/**
	 * Sends command -32 with no payload.
	 */
	public static void onStartQuayXengHoaQua() {
		Message message = new Message((byte) -32);
		NetworkUtil.GI().sendMessage(message);
	}

	/**
	 * Sends the id as an int under command -40.
	 */
	public static void onCancelGetGift(int id) {
		Message message = new Message((byte) -40);
		try {
			message.writer().writeInt(id);
		} catch (IOException e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(message);
	}

	/**
	 * Empty-payload request under command -41.
	 */
	public static void onHisGetGift() {
		Message message = new Message((byte) -41);
		NetworkUtil.GI().sendMessage(message);
	}

	/**
	 * The version byte is the whole payload.
	 */
	public static void onSendVersionImage(byte vs) {
		Message msg = new Message((byte) 65);
		try {
			msg.writer().writeByte(vs);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Second variant of command 63: leading byte 1, then the item id as a short.
	 */
	public static void onUseItem(int idItem) {
		Message msg = new Message((byte) 63);
		try {
			msg.writer().writeByte(1);
			msg.writer().writeShort(idItem);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Third variant of command 63: only the leading byte 2, with no item id.
	 */
	public static void onGetStore() {
		Message msg = new Message((byte) 63);
		try {
			msg.writer().writeByte(2);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The payload is just the fixed short 1 that many table actions here lead with.
	 */
	public static void onSendSkipTurn() {
		Message msg = new Message((byte) 48);
		try {
			msg.writer().writeShort(1);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Sends the nick as the only field under command 1.
	 */
	public static void onJoinWaittingRoom(String nick) {
		Message msg = new Message((byte) 1);
		try {
			msg.writer().writeUTF(nick);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Only the room id is written, narrowed by the cast: rid 300 goes out as (byte) 300 = 44, and
	 * 200 as -56.
	 */
	public static void onJoinRoom(String nick, int rid) {
		Message msg = new Message((byte) 2);
		try {
			msg.writer().writeByte((byte) rid);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The payload is table id as a short, password string, then the follow amount as a long.
	 * onJoinTablePlay sends the same layout under command -65, while onJoinTableForView drops the
	 * amount.
	 */
	public static void onJoinTable(String nick, int tbid, String pass, long folowMoney) {
		Message msg = new Message((byte) 3);
		try {
			msg.writer().writeShort(tbid);
			msg.writer().writeUTF(pass);
			msg.writer().writeLong(folowMoney);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Same first two fields as onJoinTable, without the amount, under command -83.
	 */
	public static void onJoinTableForView(int tbid, String pass) {
		Message msg = new Message((byte) -83);
		try {
			msg.writer().writeShort(tbid);
			msg.writer().writeUTF(pass);
		} catch (IOException e) {
			e.printStackTrace();

		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Leads with a short 0, where onStartGame and the in-game actions lead with 1.
	 */
	public static void onOutTable() {
		Message msg = new Message((byte) 16);
		try {
			msg.writer().writeShort(0);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The only payload is the fixed short 1.
	 */
	public static void onStartGame() {
		Message msg = new Message((byte) 15);
		try {
			msg.writer().writeShort(1);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Layout: table id as a short, group count as a byte, then for each group an int length
	 * followed by that many card bytes. For {{1,2,3},{40,41}} that is the short id, byte 2, int 3,
	 * bytes 1 2 3, int 2, bytes 40 41.
	 */
	public static void onSendArrayPhom(int currentTableID, int[][] array) {
		Message msg = new Message((byte) 62);
		try {
			msg.writer().writeShort(currentTableID);
			// The count cast wraps past 127, so 128 groups would be sent as -128.
			msg.writer().writeByte((byte) array.length);
			for (int i = 0; i < array.length; i++) {
				// Each card is narrowed to a byte, so values above 127 arrive negative; for
				// example, 130 becomes -126.
				byte[] card = new byte[array[i].length];
				msg.writer().writeInt(array[i].length);
				for (int j = 0; j < card.length; j++) {
					card[j] = (byte) array[i][j];
				}
				msg.writer().write(card, 0, card.length);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Single-card variant of command 4: the fixed short 1, then the card narrowed to one byte.
	 */
	public static void onFireCard(int card) {
		Message msg = new Message((byte) 4);
		try {
			msg.writer().writeShort(1);
			msg.writer().writeByte((byte) card);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Multi-card variant of command 4: after the fixed short 1 comes an int count and then the
	 * cards as raw bytes, so {3,17} becomes int 2, bytes 3 17.
	 */
	public static void onFireCardTL(int[] card) {
		Message msg = new Message((byte) 4);
		try {
			msg.writer().writeShort(1);
			byte[] data = new byte[card.length];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) card[i];
			}
			msg.writer().writeInt(data.length);
			msg.writer().write(data, 0, data.length);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The fixed short 1 is the only payload.
	 */
	public static void onGetCardNoc() {
		Message msg = new Message((byte) 5);
		try {
			msg.writer().writeShort(1);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Same payload as onGetCardNoc, under command 6 instead of 5.
	 */
	public static void onGetCardFromPlayer() {
		Message msg = new Message((byte) 6);
		try {
			msg.writer().writeShort(1);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Sends BaseInfo.username, which doLogin stores after calling connect.
	 */
	public static void onLogOut() {
		Message msg = new Message((byte) 21);
		try {
			msg.writer().writeUTF(BaseInfo.gI().username);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Sends byte 3, the username and the password on the current link; the three-argument
	 * onRegister adds the imei and uses connect instead.
	 */
	public static void onRegister(String username, String pass) {
		Message msg = new Message((byte) 38);
		try {
			msg.writer().writeByte(3);
			msg.writer().writeUTF(username);
			msg.writer().writeUTF(pass);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Builds the same message as onRegister(username, pass) and returns it unsent.
	 */
	public static Message onGetMessageRegister(String username, String pass) {
		Message msg = new Message((byte) 38);
		try {
			msg.writer().writeByte(3);
			msg.writer().writeUTF(username);
			msg.writer().writeUTF(pass);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return msg;
	}

	/**
	 * Writes the array length as an int, then each entry as a UTF string, so an empty array sends
	 * just the int 0.
	 */
	public static void onUpdateProfile(String[] info) {
		Message msg = new Message((byte) 45);
		try {
			msg.writer().writeInt(info.length);
			for (int i = 0; i < info.length; i++) {
				msg.writer().writeUTF(info[i]);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The fixed short 1, then the ready value narrowed to a byte.
	 */
	public static void onReady(int ready) {
		Message msg = new Message((byte) 25);
		try {
			msg.writer().writeShort(1);
			msg.writer().writeByte((byte) ready);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onHaPhom(int[][] array) {
		try {

			Message msg = new Message((byte) 7);
			// A null array sends only short 0. Otherwise short 1 is followed by the same group
			// layout as onSendArrayPhom, without the table id. Because the send is inside the try,
			// a write error prints the trace and sends nothing.
			if (array == null) {
				msg.writer().writeShort(0);
			} else {
				msg.writer().writeShort(1);
				msg.writer().writeByte((byte) array.length);
				for (int i = 0; i < array.length; i++) {
					byte[] card = new byte[array[i].length];
					msg.writer().writeInt(array[i].length);
					for (int j = 0; j < card.length; j++) {
						card[j] = (byte) array[i][j];
					}
					msg.writer().write(card, 0, card.length);
				}
			}
			NetworkUtil.GI().sendMessage(msg);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Sends the stored BaseInfo username as the only field.
	 */
	public static void onGetListAvatar() {
		Message msg = new Message((byte) 10);
		try {
			msg.writer().writeUTF(BaseInfo.gI().username);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Avatar id as a short.
	 */
	public static void onBuyAvatar(short idAvatar) {
		Message msg = new Message((byte) 11);
		try {
			msg.writer().writeShort(idAvatar);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Same payload as onGetListAvatar, the stored username, under command 12.
	 */
	public static void onGetProfile() {
		Message msg = new Message((byte) 12);
		try {
			msg.writer().writeUTF(BaseInfo.gI().username);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onChoiNgay() {
		Message message = new Message((byte) 9);
		NetworkUtil.GI().sendMessage(message);
	}

	public static void onGetTop10Rich() {
		Message msg = new Message((byte) 37);
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The game id is narrowed to a byte before writing, so 300 would be sent as 44.
	 */
	public static void onGetTop10(int idgame) {
		Message msg = new Message((byte) 14);
		try {
			msg.writer().writeByte((byte) idgame);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Sends the invited nick under command 34.
	 */
	public static void onInviteFriend(String nick_accept) {
		Message msg = new Message((byte) 34);
		try {
			msg.writer().writeUTF(nick_accept);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The field order is byte game, short room, short table, long amount; it must stay as is,
	 * because fields are read by position.
	 */
	public static void onAcceptInviteFriend(byte gameid, short roomid, short tblid, long folowMoney) {
		Message msg = new Message((byte) 35);
		try {
			msg.writer().writeByte(gameid);
			msg.writer().writeShort(roomid);
			msg.writer().writeShort(tblid);
			msg.writer().writeLong(folowMoney);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Prints the nick to standard output before writing it as the only field.
	 */
	public static void onKick(String nick) {
		Message msg = new Message((byte) 41);
		try {
			System.out.println("=========nick===" + nick);
			msg.writer().writeUTF(nick);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Neither this refresh request nor onUpdateRoom carries a payload.
	 */
	public static void onUpdateWaitting() {
		Message msg = new Message((byte) 43);
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onUpdateRoom() {
		Message msg = new Message((byte) 44);
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The id is narrowed to a byte.
	 */
	public static void onViewTable(int id) {
		Message msg = new Message((byte) 40);
		try {
			msg.writer().writeByte((byte) id);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Leads with a short 0 before the password string.
	 */
	public static void onSetTblPass(String pass) {
		Message msg = new Message((byte) 66);
		try {
			msg.writer().writeShort(0);
			msg.writer().writeUTF(pass);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Leads with the fixed short 1, then the text; the two-argument overload sends under command
	 * 106 instead.
	 */
	public static void onSendMsgChat(String stmsg) {

		Message msg = new Message((byte) 24);
		try {
			msg.writer().writeShort(1);
			msg.writer().writeUTF(stmsg);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Sends the single byte 1 under command 46.
	 */
	public static void onSendPingPong() {
		Message msg = new Message((byte) 46);
		try {
			msg.writer().writeByte(1);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Shares command 13 with onDelFriend; the leading byte is 1 here and 0 there, followed by the
	 * nick.
	 */
	public static void onSendAddFriend(String nick) {
		Message msg = new Message((byte) 13);
		try {
			msg.writer().writeByte(1);
			msg.writer().writeUTF(nick);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Recipient nick first, then the text.
	 */
	public static void onSendMsgChat(String toNick, String msgSend) {
		Message msg = new Message((byte) 106);
		try {
			msg.writer().writeUTF(toNick);
			msg.writer().writeUTF(msgSend);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);

	}

	/**
	 * Uses the nick argument, not the stored BaseInfo username.
	 */
	public static void onGetFriendList(String nick) {
		Message msg = new Message((byte) 42);
		try {
			msg.writer().writeUTF(nick);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onDelFriend(String nick) {
		Message msg = new Message((byte) 13);
		try {
			msg.writer().writeByte(0);
			msg.writer().writeUTF(nick);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onGetInboxMessage() {
		Message msg = new Message((byte) 51);
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Three strings in order: sender, nick, content. The sender comes from the argument, not from
	 * BaseInfo.
	 */
	public static void onSendMessageToUser(String sender, String nick, String content) {
		Message msg = new Message((byte) 52);
		try {
			msg.writer().writeUTF(sender);
			msg.writer().writeUTF(nick);
			msg.writer().writeUTF(content);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Message id as an int; onReadMessage sends the same field under command 54.
	 */
	public static void onDelMessage(int id) {
		Message msg = new Message((byte) 53);
		try {
			msg.writer().writeInt(id);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onReadMessage(int id) {
		Message msg = new Message((byte) 54);
		try {
			msg.writer().writeInt(id);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Prints the id to standard output, then sends it as one byte.
	 */
	public static void onSendGameID(byte id) {
		Message msg = new Message((byte) 8);
		System.out.println("ID SEND: " + id);
		try {
			msg.writer().writeByte(id);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Command 59 is also used by onCuocXT and onSendCuocBC with different layouts; here it is a
	 * short table id, then a long.
	 */
	public static void onSendMoneyCuoc(int tbID, long money) {
		Message msg = new Message((byte) 59);
		try {
			msg.writer().writeShort(tbID);
			msg.writer().writeLong(money);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The fixed short 1 is the only payload.
	 */
	public static void onAccepFollow() {
		Message msg = new Message((byte) 60);
		try {
			msg.writer().writeShort(1);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onChangeRuleTbl() {
		Message msg = new Message((byte) 68);
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onSendSmsChangePass(String old, String newp, String renewp) {

	}

	/**
	 * The nick is the only field, under command 113.
	 */
	public static void onAddFriendChat(String nick) {
		Message msg = new Message((byte) 113);
		try {
			msg.writer().writeUTF(nick);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Sends command -27 with no payload and no error handling.
	 */
	public static void sendKey() {
		NetworkUtil.GI().sendMessage(new Message((byte) -27));
	}

	/**
	 * Same command 59 as onSendMoneyCuoc, but with an int type in place of the short table id; the
	 * send is inside the try, so a write error sends nothing.
	 */
	public static void onCuocXT(int type, long money) {
		Message msg = new Message((byte) 59);
		try {
			msg.writer().writeInt(type);
			msg.writer().writeLong(money);
			NetworkUtil.GI().sendMessage(msg);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Empty request; any exception is silently dropped.
	 */
	public static void onGetInfoTable() {
		try {
			Message msg = new Message((byte) -100);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {

		}

	}

	public static void onGetInfoGift() {
		try {
			Message msg = new Message((byte) -58);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {

		}

	}

	/**
	 * Id as an int, then the price as a long; a failure anywhere is swallowed without a trace.
	 */
	public static void onSendGift(int id, long gia) {
		try {
			Message msg = new Message((byte) -57);
			msg.writer().writeInt(id);
			msg.writer().writeLong(gia);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {

		}

	}

	/**
	 * The amount as a long; errors are swallowed.
	 */
	public static void onSendGetMoney(long money) {
		try {
			Message msg = new Message((byte) -97);
			msg.writer().writeLong(money);
			NetworkUtil.GI().sendMessage(msg);

		} catch (Exception e) {

		}

	}

	/**
	 * The index byte is the only field.
	 */
	public static void onFlipCard(byte index) {
		try {
			Message msg = new Message((byte) -94);
			msg.writer().writeByte(index);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {

		}
	}

	/**
	 * Sends the provider id byte under command -93 now; onGetMessageUpdateVersionNew builds the
	 * same message without sending it.
	 */
	public static void onUpdateVersionNew(byte providerID) {
		try {
			Message msg = new Message((byte) -93);
			msg.writer().writeByte(providerID);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {

		}

	}

	/**
	 * Returns null only if the Message constructor throws; if a later write fails, the partly
	 * written message is returned.
	 */
	public static Message onGetMessageUpdateVersionNew(byte providerID) {
		Message msg = null;
		try {
			msg = new Message((byte) -93);
			msg.writer().writeByte(providerID);

		} catch (Exception e) {

		}
		return msg;
	}

	public static void onIntroduceFriend(byte providerID) {
		try {
			Message msg = new Message((byte) -118);
			msg.writer().writeByte(providerID);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {

		}

	}

	/**
	 * The same null rule as onGetMessageUpdateVersionNew applies, with command -118.
	 */
	public static Message onGetMessageIntroduceFriend(byte providerID) {
		Message msg = null;
		try {
			msg = new Message((byte) -118);
			msg.writer().writeByte(providerID);

		} catch (Exception e) {

		}
		return msg;
	}

	/**
	 * Sends the registration id string; any failure is swallowed.
	 */
	public static void onSendGCM(String regID) {

		try {
			Message msg = new Message((byte) -92);
			msg.writer().writeUTF(regID);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {

		}

	}

	/**
	 * Writes the card list as an int count, then one byte per card: the encoding of onFireCardTL
	 * without its leading short.
	 */
	public static void onFinalMauBinh(int[] card) {

		Message msg = new Message((byte) -91);
		try {

			byte[] data = new byte[card.length];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) card[i];
			}
			msg.writer().writeInt(data.length);
			msg.writer().write(data, 0, data.length);

		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Third layout for command 59: only the long amount.
	 */
	public static void onSendCuocBC(long money) {

		try {
			Message msg = new Message((byte) 59);
			msg.writer().writeLong(money);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {

		}

	}

	/**
	 * No payload; errors are dropped.
	 */
	public static void onFlip3Cay() {
		try {
			Message msg = new Message((byte) -86);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {

		}
	}

	/**
	 * Amount as a long under command -84.
	 */
	public static void onAddMoney(long money) {

		try {
			Message msg = new Message((byte) -84);
			msg.writer().writeLong(money);
			NetworkUtil.GI().sendMessage(msg);
		} catch (Exception e) {

		}
	}

	public static void onOutView() {
		Message msg = new Message((byte) -82);
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The new name is the only field.
	 */
	public static void onChangeName(String newName) {
		Message msg = new Message((byte) -80);
		try {
			msg.writer().writeUTF(newName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Clears BaseInfo.isUpdate_Avatar first, then builds the login message and passes it to
	 * connect rather than sendMessage.
	 */
	public static void doLogin(String username, String pass, byte type, String imei, String link_avatar, byte tudangky,
			String displayName, String accessToken, String regPhone) {
		BaseInfo.gI().isUpdate_Avatar = false;
		Message msg = new Message((byte) -81);
		try {
			// write(type) emits one byte. Res.version and the fixed byte 3 sit between the
			// password and the imei, so the field order must be kept exactly.
			msg.writer().write(type);
			msg.writer().writeUTF(username);
			msg.writer().writeUTF(pass);
			msg.writer().writeUTF(Res.version);
			msg.writer().write(3);
			msg.writer().writeUTF(imei);
			msg.writer().writeUTF(link_avatar);
			msg.writer().write(tudangky);
			msg.writer().writeUTF(displayName);
			msg.writer().writeUTF(accessToken);
			msg.writer().writeUTF(regPhone);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().connect(msg);
		// The credentials are stored only after connect returns; later helpers such as onLogOut
		// and onGetProfile send this username.
		BaseInfo.gI().username = username;
		BaseInfo.gI().pass = pass;
	}

	/**
	 * Avatar id as an int.
	 */
	public static void onUpdateAvata(int idAvata) {
		Message msg = new Message((byte) -78);
		try {
			msg.writer().writeInt(idAvata);
		} catch (IOException e) {

			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Adds the imei after username and password and goes through connect, unlike the two-argument
	 * overload, which uses sendMessage.
	 */
	public static void onRegister(String username, String pass, String imei) {
		Message msg = new Message((byte) 38);
		try {

			msg.writer().writeByte(3);
			msg.writer().writeUTF(username);
			msg.writer().writeUTF(pass);
			msg.writer().writeUTF(imei);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().connect(msg);
	}

	/**
	 * Stores maxplayer into BaseInfo.numberPlayer before any write, so the field changes even if a
	 * write fails. Then it writes game, room, money, maxplayer and choinhanh in that order,
	 * followed by the password.
	 */
	public static void onCreateTable(int gameid, int roomid, long money, int maxplayer, int choinhanh, String password) {
		Message msg = new Message((byte) -77);
		try {
			BaseInfo.gI().numberPlayer = maxplayer;
			msg.writer().writeInt(gameid);
			msg.writer().writeInt(roomid);
			msg.writer().writeLong(money);
			msg.writer().writeInt(maxplayer);
			msg.writer().writeInt(choinhanh);
			msg.writer().writeUTF(password);
		} catch (IOException e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Item id as an int, then the two nicks in the order given.
	 */
	public static void onBuyItem(int id, String nick_nem, String nick_bi_nem) {
		Message msg = new Message((byte) -75);
		try {
			msg.writer().writeInt(id);
			msg.writer().writeUTF(nick_nem);
			msg.writer().writeUTF(nick_bi_nem);
		} catch (IOException e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Target user id and amount, both as longs.
	 */
	public static void onXuToNick(long userID, long xu) {
		Message msg = new Message((byte) -72);
		try {
			msg.writer().writeLong(userID);
			msg.writer().writeLong(xu);
		} catch (IOException e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The payload is a single long; onChipToXu uses the same shape under command -67.
	 */
	public static void onXuToChip(long xu) {
		Message msg = new Message((byte) -73);
		try {
			msg.writer().writeLong(xu);
		} catch (IOException e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onChipToXu(long chip) {
		Message msg = new Message((byte) -67);
		try {
			msg.writer().writeLong(chip);
		} catch (IOException e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	public static void onGetListEvent() {
		Message msg = new Message((byte) -69);
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * The send is inside the try, so a write error sends nothing.
	 */
	public static void onChangeBetMoney(long money) {
		Message msg = new Message((byte) -68);
		try {
			msg.writer().writeLong(money);
			NetworkUtil.GI().sendMessage(msg);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Writes a boolean, then the registration id, and hands the message to connect;
	 * onSendFireBaseId sends the same command with true over sendMessage.
	 */
	public static void send_register_ID(boolean landau, String regID) {
		Message msg = new Message((byte) -66);
		try {
			msg.writer().writeBoolean(landau);
			msg.writer().writeUTF(regID);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().connect(msg);
	}

	/**
	 * Same layout as onJoinTable, under command -65.
	 */
	public static void onJoinTablePlay(String nick, int tbid, String pass, long folowMoney) {
		Message msg = new Message((byte) -65);
		try {
			msg.writer().writeShort(tbid);
			msg.writer().writeUTF(pass);
			msg.writer().writeLong(folowMoney);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(msg);
	}

	/**
	 * Both strings go through connect rather than sendMessage.
	 */
	public static void send_data_inapp(String data, String signature) {
		Message msg = new Message((byte) -64);
		try {
			msg.writer().writeUTF(data);
			msg.writer().writeUTF(signature);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().connect(msg);
	}

	/**
	 * The order is cua byte, money long, isTattay boolean.
	 */
	public static void onsendXocDiaDatCuoc(byte cua, long money, boolean isTattay) {
		try {
			Message message = new Message((byte) -108);
			message.writer().writeByte(cua);
			message.writer().writeLong(money);
			message.writer().writeBoolean(isTattay);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The four requests from here on carry no payload and print any error.
	 */
	public static void onsendGapDoi() {
		try {
			Message message = new Message((byte) -115);

			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void onsendDatLai() {
		try {
			Message message = new Message((byte) -116);

			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void onsendHuyCuoc() {
		try {
			Message message = new Message((byte) -114);

			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void onsendLamCai() {
		try {
			Message message = new Message((byte) -113);

			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Type byte under command -119.
	 */
	public static void onsendChucNangCai(byte type) {
		try {
			Message message = new Message((byte) -119);
			message.writer().writeByte(type);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The chosen card is sent as an int, while onChonBaiAn and onChiuChan narrow their card to a
	 * byte.
	 */
	public static void onChonBaiNoc(int cardChon) {
		Message message = new Message((byte) -16);
		try {
			message.writer().writeInt(cardChon);
		} catch (IOException e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(message);
	}

	public static void onChonBaiCai(int cardChon) {
		Message message = new Message((byte) -15);
		try {
			message.writer().writeInt(cardChon);
		} catch (IOException e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(message);
	}

	public static void onChonBaiAn(int idCardAn) {
		Message message = new Message((byte) -30);
		try {
			message.writer().writeByte((byte) idCardAn);
		} catch (IOException e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(message);
	}

	public static void onUChan() {
		Message message = new Message((byte) -18);

		NetworkUtil.GI().sendMessage(message);
	}

	/**
	 * Writes size as a byte, then size pairs of id and quantity bytes taken from the two arrays.
	 * Size must not exceed either array's length, because ArrayIndexOutOfBoundsException is not
	 * caught. For size 2, ids {5,7} and quantities {1,3}, the payload is 2, 5, 1, 7, 3.
	 */
	public static void onXuongChan(int size, int[] idCuoc, int[] quantityCuoc) {
		Message message = new Message((byte) -14);
		try {
			message.writer().writeByte((byte) size);
			for (int i = 0; i < size; i++) {
				message.writer().writeByte((byte) idCuoc[i]);
				message.writer().writeByte((byte) quantityCuoc[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(message);
	}

	/**
	 * The card is narrowed to one byte; this helper catches any Exception yet still sends
	 * afterwards.
	 */
	public static void onChiuChan(int idCardChiu) {
		Message message = new Message((byte) -29);
		try {
			message.writer().writeByte((byte) idCardChiu);
		} catch (Exception e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(message);
	}

	/**
	 * Type as one byte under command -53.
	 */
	public static void baoxam(int type) {

		try {
			Message message = new Message((byte) -53);
			message.writer().writeByte(type);
			NetworkUtil.GI().sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same command -66 as send_register_ID with the boolean fixed at true, but sent over the
	 * existing link instead of through connect.
	 */
	public static void onSendFireBaseId(String id) {
		Message message = new Message((byte) -66);
		try {
			message.writer().writeBoolean(true);
			message.writer().writeUTF(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		NetworkUtil.GI().sendMessage(message);
	}

}
