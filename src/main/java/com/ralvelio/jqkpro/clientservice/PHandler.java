/*
 * Decodes another group of message ids into calls on a static IChatListener. serviceMessage
 * switches on the id, reads fields from message.reader() in the order they were written, and calls
 * one listener method per id. Ids 4, 5 and 6 use a card byte of -1 to mean failure and then read
 * nothing more. Ids 7 and 31 carry length-prefixed byte lists that are turned into int arrays.
 * setListenner must run before any message or disconnect arrives, since those paths call the
 * listener without a null check.
 */
package com.ralvelio.jqkpro.clientservice;

import com.ralvelio.jqkpro.base.IChatListener;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.MessageHandlers;
import com.ralvelio.jqkpro.network.ServiceException;

public class PHandler extends MessageHandlers {

    private static PHandler instance = null;
    private static IChatListener listenner;

    @Override
    protected void serviceMessage(Message message, int messageId) throws ServiceException {
        try {
            // These are locals, so no decoded value survives from one message to the next.
            int card;
            String from;
            switch (messageId) {
                case 4:
                    card = message.reader().readByte();
                    if (card == -1) {
                        listenner.onFireCardFail();
                    } else {
                        from = message.reader().readUTF();
                        // Arguments are read left to right, so the sender nick read above precedes
                        // this second string.
                        listenner.onFireCard(from, message.reader().readUTF(), new int[]{card});
                    }
                    break;
                case 5:
                    card = message.reader().readByte();
                    if (card == -1) {
                        listenner.onGetCardNocFail();
                    } else {
                        from = message.reader().readUTF();
                        listenner.onGetCardNocSuccess(from, card);
                    }
                    break;
                case 6:
                    card = message.reader().readByte();
                    if (card == -1) {
                        listenner.onEatCardFail();
                    } else {
                        // Arguments are read left to right: the two strings follow the card byte
                        // in the data, while card is passed last.
                        listenner.onEatCardSuccess(message.reader().readUTF(), message.reader().readUTF(), card);
                    }
                    break;
                case 7:
                    int[] cdp;
                    // A leading 0 byte means failure and nothing else is read. Any other value is
                    // followed by a nick, an int count and that many raw bytes.
                    if (message.reader().readByte() == 0) {
                        listenner.onDropPhomFail();
                    } else {
                        String nn = message.reader().readUTF();
                        int size = message.reader().readInt();
                        byte[] arry = new byte[size];
                        message.reader().read(arry, 0, size);
                        // Each byte widens to int with its sign kept, so bytes {3, 4, 5} give {3,
                        // 4, 5} and a byte holding -1 stays -1.
                        cdp = new int[arry.length];
                        for (int i = 0; i < arry.length; i++) {
                            cdp[i] = arry[i];
                        }
                        listenner.onDropPhomSuccess(nn, cdp);
                    }
                    break;
                case 29:
                    // The card byte comes before both nicks in the data, even though the callback
                    // takes it last.
                    card = message.reader().readByte();
                    from = message.reader().readUTF();
                    String to = message.reader().readUTF();
                    listenner.onBalanceCard(from, to, card);
                    break;
                case 30:
                    // A leading byte is read and dropped only to reach the string after it.
                    message.reader().readByte();
                    listenner.onInfoU(message.reader().readUTF());
                    break;
                case 28:
                    from = message.reader().readUTF();
                    listenner.onInfoMom(from);
                    break;
                case 31:
                    String fromplayer = message.reader().readUTF();
                    String toplayer = message.reader().readUTF();
                    // Two lists follow the nicks, each an int count and then that many single
                    // bytes. For example, count 2 then bytes 7 and 9 gives {7, 9}, and a count of
                    // 0 gives an empty array.
                    int size = message.reader().readInt();
                    int phomgui[] = new int[size];
                    for (int i = 0; i < phomgui.length; i++) {
                        phomgui[i] = message.reader().readByte();
                    }
                    size = message.reader().readInt();
                    int cardgui[] = new int[size];
                    for (int i = 0; i < cardgui.length; i++) {
                        cardgui[i] = message.reader().readByte();
                    }
                    listenner.onAttachCard(fromplayer, toplayer, phomgui, cardgui);
                    break;
                case -60:
                    listenner.onPhomha(message);
                    break;
            }
        } catch (Exception e) {
        }
    }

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

    /**
     * Creates the handler on the first call and returns that same object on every later call.
     */
    public static PHandler getInstance() {
        if (instance == null) {
            instance = new PHandler();
        }
        return instance;
    }

    public static void setListenner(IChatListener _listenner) {
        PHandler.listenner = _listenner;
    }

}
