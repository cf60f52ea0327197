/*
 * Decodes incoming network messages by numeric id and forwards their fields to one listener, which
 * setListenner stores in a static field used by every callback, so it must be set before a message
 * or disconnect arrives. getInstance lazily creates one shared handler, and serviceMessage reads
 * each message's fields strictly in wire order.
 */
package com.ralvelio.jqkpro.clientservice;

import com.ralvelio.jqkpro.base.IChatListener;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.MessageHandlers;
import com.ralvelio.jqkpro.network.ServiceException;

public class TLMNHandler extends MessageHandlers {

    private static TLMNHandler instance;

    private static IChatListener listenner;

    @Override
    public void onConnectionFail() {
    }

    @Override
    public void onDisconnected() {
        listenner.onDisConnect();
    }

    @Override
    public void onConnectOk() {

    }

    // chuyển hết tất cả service vào đây
    @Override
    protected void serviceMessage(Message msg, int id) throws ServiceException {
        try {
            switch (id) {
            case 4:
                // A leading int of -1 marks a failed play, and no further fields are read in that
                // case.
                if (msg.reader().readInt() == -1) {
                    listenner.onFireCardFail();
                    break;
                }
                String nick = msg.reader().readUTF();
                int size = msg.reader().readInt();
                byte[] cardfire = new byte[size];
                msg.reader().read(cardfire, 0, size);
                int[] data = new int[cardfire.length];
                for (int i = 0; i < data.length; i++) {
                    // The cast keeps the byte's sign, so a byte of 0xFF becomes -1, not 255.
                    data[i] = (int) cardfire[i];
                }
                // This string comes after the card bytes in the message, so it can only be read
                // once they have been consumed.
                listenner.onFireCard(nick, msg.reader().readUTF(), data);

                break;
            case 48:
                // Java evaluates arguments left to right, so the first string read becomes the
                // first argument.
                listenner.onNickSkip(msg.reader().readUTF(), msg.reader().readUTF());
                break;
            default:
                break;
            }
        } catch (Exception e) {
        }
    }

    public static TLMNHandler getInstance() {
        if (instance == null) {
            instance = new TLMNHandler();
        }
        return instance;
    }

    public static void setListenner(IChatListener listenner) {
        TLMNHandler.listenner = listenner;
    }

}
