/*
 * Decodes table messages by numeric id and hands them to one static listener, which is set through
 * setListenner and shared by every instance, so it must be set before messages or a disconnect
 * arrive. Some cases read a few leading fields and then pass the whole message on, and the
 * listener reads what follows from the same reader. Any exception while reading or dispatching is
 * caught and dropped, so a message that fails to decode produces no callback.
 */
package com.ralvelio.jqkpro.clientservice;

import com.ralvelio.jqkpro.base.IChatListener;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.MessageHandlers;
import com.ralvelio.jqkpro.network.ServiceException;

public class XiToHandler extends MessageHandlers {
	private static XiToHandler instance = null;
	private static IChatListener listenner;

	public XiToHandler() {
		super();
	}

	public static XiToHandler getInstance() {
		if (instance == null) {
			instance = new XiToHandler();
		}
		return instance;
	}

	@Override
	public void onConnectionFail() {
	}

	@Override
	public void onDisconnected() {

		listenner.onDisConnect();
	}

	public static void setListenner(IChatListener listenner) {
		XiToHandler.listenner = listenner;
	}

	@Override
	public void onConnectOk() {

	}

	// chuyển hết tất cả service vào đây
	@Override
	protected void serviceMessage(Message msg, int id) throws ServiceException {
		try {
			switch (id) {
			case 58:
				String nickName = msg.reader().readUTF();
				// readByte is sign-extended, so the chair value lies between -128 and 127.
				int chair = msg.reader().readByte();
				listenner.onRankUser(nickName, chair);
				break;

			case 60: {

				long txtMoney = msg.reader().readLong();
				String nickName1 = msg.reader().readUTF();
				// The long comes before the nickname in the message, and the listener receives the
				// message positioned after both.
				listenner.onNickTheo(txtMoney, nickName1, msg);

				break;
			}
			case 59: {
				long moneyInPot = msg.reader().readLong();
				long soTienTo = msg.reader().readLong();
				long moneyBora = msg.reader().readLong();
				String nick = msg.reader().readUTF();
				listenner.onNickCuoc(moneyInPot, soTienTo, moneyBora, nick, msg);

				break;
			}
			case 5: {
				// One byte serves as both error flag and value: -1 signals failure, and any other
				// value goes to the success callback together with the nickname that follows.
				int tokenError = msg.reader().readByte();
				if (tokenError == -1) {
					listenner.onGetCardNocFail();
					break;
				}
				String nickName2 = msg.reader().readUTF();

				listenner.onGetCardNocSuccess(nickName2, tokenError);

				break;
			}

			case -109: {
				listenner.onInfoPockerTbale(msg);
				break;
			}
			case -106: {
				listenner.onAddCardTbl(msg);
				break;
			}
			case 48:
				listenner.onNickSkip(msg.reader().readUTF(), msg);
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}

	}

}
