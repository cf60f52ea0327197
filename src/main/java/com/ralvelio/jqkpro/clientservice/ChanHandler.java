/*
 * Decodes a set of server message ids into calls on a shared IChatListener. MessageHandlers hands
 * serviceMessage each message with its numeric id, and a switch on that id does one of two things.
 * It either reads a few fields from message.reader() in the order they were written and passes
 * them as arguments, or it hands the whole message to the listener to read. getInstance gives one
 * shared handler. setListenner must be called before any message or disconnect arrives, because
 * every handled id and onDisconnected call the static listener.
 */
package com.ralvelio.jqkpro.clientservice;

import com.ralvelio.jqkpro.base.IChatListener;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.MessageHandlers;
import com.ralvelio.jqkpro.network.ServiceException;

public class ChanHandler extends MessageHandlers {

    private static ChanHandler _instance = null;
    /**
     * Static, so one listener serves every ChanHandler, and each setListenner call replaces it for
     * all of them.
     */
    private static IChatListener listenner;
    /**
     * card and nick keep the values from the last id 4 or 5 message. card is reset to -1 at the
     * start of every message, so after any other id it reads -1.
     */
    private int card;
    private String nick;

    @Override
    public void onConnectionFail() {

    }

    @Override
    public void onDisconnected() {
        // Needs setListenner to have run before the connection drops.
        listenner.onDisConnect();
    }

    @Override
    public void onConnectOk() {

    }

    @Override
    protected void serviceMessage(Message message, int messageId) throws ServiceException {
        try {
            card = -1;
            switch (messageId) {
                // chan
                case 4:
                    // A card byte of -1 marks failure, and nothing else is read. Only on success
                    // do the sender nick and a further string follow.
                    card = message.reader().readByte();
                    if (card == -1) {
                        listenner.onFireCardFail();
                    } else {
                        nick = message.reader().readUTF();
                        // Java evaluates arguments left to right, so the nick read above comes
                        // before this second string, which matches the order they were written in.
                        listenner.onFireCard(nick, message.reader().readUTF(), new int[]{card});
                    }
                    break;
                case 5:
                    card = (message.reader().readByte());
                    if (card == -1) {
                        listenner.onGetCardNocFail();
                    } else {
                        nick = message.reader().readUTF();
                        listenner.onGetCardNocSuccess(nick, card);
                    }
                    break;
                case -18:
                    listenner.onChanU(message);
                    break;
                case -31:
                    listenner.onChanTraCua(message);
                    break;
                case -17:
                    listenner.onChanStart(message);
                    break;
                case -19:
                    listenner.onChanHoaCaLang(message);
                    break;
                case 48:
                    String fromnick = message.reader().readUTF();
                    String tonick = message.reader().readUTF();
                    listenner.onNickSkip(fromnick, tonick);
                    break;
                case -15:
                    listenner.onChonBaiCai(message);
                    break;
                case -16:
                    listenner.onChonBaiNoc(message);
                    break;
                case -29:
                    listenner.onChanChiu(message);
                    break;
                case -30:
                    // x and y arrive as signed bytes, widen to int here and are cast back to byte
                    // for the callback, so a value such as -1 comes through unchanged.
                    int x = message.reader().readByte();
                    int y = message.reader().readByte();
                    String ok = message.reader().readUTF();
                    String nicktoBindEatCard = message.reader().readUTF();
                    listenner.onEatCardChan((byte) x, (byte) y, ok, nicktoBindEatCard);
                    break;
                case -14:
                    String winner = message.reader().readUTF();
                    String multi = message.reader().readUTF();
                    listenner.onXuongChan(winner, multi);
                    break;
                case -13:
                    listenner.onChanAllCardFinished(message);
                    break;
                case -12:
                    listenner.onChanGameOver(message);
                    break;
                case -11:
                    // The two strings are read left to right as the call's arguments, so the first
                    // one read is the first parameter.
                    listenner.onChanBiBao(message.reader().readUTF(),message.reader().readUTF());
                    break;
                case -10:
                    listenner.onChanHuyBanChoi(message.reader().readUTF());
                    break;
                case -21:
                    listenner.onChanWaitingU(message.reader().readUTF());
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates the handler on the first call and returns that same object on every later call.
     */
    public static ChanHandler getInstance() {
        if (_instance == null) {
            _instance = new ChanHandler();
        }
        return _instance;
    }

    public static void setListenner(IChatListener _listenner) {
        ChanHandler.listenner = _listenner;
    }

}
