/*
 * Keeps one TCP connection to the game server and runs it on four background threads: a connect
 * thread that retries the socket, a collector that reads framed messages and hands them to the
 * registered handler, a sender that drains a queue of outgoing messages, and a ping thread that
 * queues a keep-alive. Right after connecting, the client writes a plain command -27. The reply
 * carries an XOR key, and from then on incoming bytes and outgoing messages other than -27 are
 * XORed with it, using separate read and write cursors. The shared connected flag starts and stops
 * all loops, and cleanNetwork resets the key so the next connection handshakes again.
 */
package com.ralvelio.jqkpro.network;

import com.badlogic.gdx.Gdx;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ChildScrListener;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Vector;

public class NetworkUtil {
    /**
     * Read and write positions in the key. Each advances by one per byte and wraps to zero at the
     * key length, so both ends must process bytes in exactly the order they were sent.
     */
    private byte curR;
    private byte curW;
    /**
     * Set once the key reply is parsed. Until then the sender thread holds every queued message.
     */
    boolean getKeyComplete;
    protected static NetworkUtil instance;
    private Socket socket;
    private MessageCollector messageCollector;
    private NetworkInit netWorkinit;
    private OutputStream outputStream;
    private DataInputStream inputStream;
    private SendMsg sendMsg;
    public boolean connected;
    /**
     * Keep-alive message reused for every ping. Command 46 is also kept out of the send log.
     */
    private Message msgPing = new Message((byte) 46);
    /**
     * Created once and started on a new thread for each connection.
     */
    private final Sender sender = new Sender();
    private MessageHandlers MessageHandlers;
    /**
     * Null until the server answers -27. While null, reads and writes are plain bytes.
     */
    private byte[] key = null;
    /**
     * Counts ping() calls between keep-alives.
     */
    private int timePing = 0;

    /**
     * get instance
     *
     * @return
     */
    public static NetworkUtil GI() {
        if (instance == null) {
            instance = new NetworkUtil();
        }
        return instance;
    }

    /**
     * check connection
     *
     * @return false when not connected
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * register Handle message
     *
     * @param MessageHandlers
     */
    public void registerHandler(MessageHandlers MessageHandlers) {
        this.MessageHandlers = MessageHandlers;
    }

    /**
     * connect to server if connection status is not connected then connect to
     * server otherwise send message
     *
     * @param message
     * <br>if you want to connect only, pass null as message
     * parameter
     */
    public void connect(Message message) {
        // When not connected, the message is carried by NetworkInit and queued after the socket
        // opens. When connected, it is queued directly.
        if (!connected) {
            try {
                if (netWorkinit != null) {
                    // Cancelling raises the old attempt's retry count to 15. That ends its loop
                    // and also suppresses its failure dialog.
                    netWorkinit.cancel();
                }
                // Host and port can be overridden with the jqkpro.host and jqkpro.port system
                // properties; otherwise the defaults are used.
                netWorkinit = new NetworkInit(System.getProperty("jqkpro.host", "game.server.example"), "game.server.example", Integer.getInteger("jqkpro.port", 4322), message);
                new Thread(netWorkinit).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (message != null) {
            sendMessage(message);
        }
    }

    /**
     * disconnect, client call notify to handler
     */
    public void akha() {
        if (MessageHandlers != null) {
            System.out.println("=====vao disconnect");
            // The handler is told first, while the streams are still open; cleanNetwork then
            // closes them.
            MessageHandlers.onDisconnected();
        }
        cleanNetwork();
    }

    /**
     * send message
     *
     * @param m message
     * @throws IOException
     */
    private synchronized void doSendMessage(Message m) throws IOException {
        try {
            byte[] bytes = m.toByteArray();
            //encrypt message
            if (key != null && m.command != -27) {
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = writeKey(bytes[i]);
                }
            }
            outputStream.write(bytes);
            outputStream.flush();
            if (m.command != 46) {
                System.out.println("==send==" + m.command);
            }
        } catch (Exception e) {
            // Write failures are swallowed here, so the caller never sees them.
            try {
                outputStream.flush();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * The payload is one length byte followed by that many key bytes. Each key byte is then XORed
     * with the already-chained byte before it. For example, received 1,2,4 becomes 1, 1^2=3,
     * 3^4=7, giving 1,3,7.
     */
    private void getKey(Message ms) throws IOException {
        int len = ms.reader().readByte();
        int i = 0;
        key = new byte[len];
        ms.reader().read(key);
        len = key.length - 1;
        for (i = 0; i < len; i++) {
            key[i + 1] = (byte) (key[i] ^ key[i + 1]);
        }
        // Releases the sender thread's queue.
        getKeyComplete = true;
    }

    private byte readKey(byte b) {
        // Masking with 0xff keeps both values in 0–255 before the XOR. Example with a 3-byte key:
        // after index 2 is used, curR becomes 3 and wraps to 0.
        int curRint = key[curR] & 0xff;
        int bint = b & 0xff;
        byte n = (byte) (curRint ^ bint);
        curR++;
        if (curR >= key.length) {
            curR %= key.length;
        }
        return n;
    }

    /**
     * Same scheme as readKey but with its own cursor, so sending and receiving never shift each
     * other's position in the key.
     */
    private byte writeKey(byte b) {
        int curWint = key[curW] & 0xff;
        int bint = b & 0xff;
        byte n = (byte) (curWint ^ bint);
        curW++;
        if (curW >= key.length) {
            curW %= key.length;
        }
        return n;
    }

    /**
     * send message from client
     *
     * @param msg
     */
    public void sendMessage(Message msg) {
        // Only queues the message. The Sender thread writes it once the key exchange has finished.
        sender.AddMessage(msg);
    }

    /**
     * send ping to server
     */
    private void ping() {
        // Sends when the counter is above 5 before incrementing. The first ping goes out on the
        // 7th call and later ones on every 6th call, about every 1.2 s with SendMsg's 200 ms
        // sleep.
        if (timePing > 5) {
            sendMessage(msgPing);
            System.out.println(msgPing);
            timePing = 0;
        }
        timePing++;

    }

    /**
     * call when close
     */
    public void close() {
        cleanNetwork();
    }

    /**
     * clean all
     */
    public void cleanNetwork() {
        // Clearing the key and both cursors makes the next connection start in plain mode and
        // repeat the -27 handshake.
        key = null;
        this.curR = (byte) 0;
        this.curW = (byte) 0;
        this.getKeyComplete = false;
        try {
            // Clearing connected first ends the Sender, SendMsg and collector loops. It also stops
            // the collector's exit code from reporting a second disconnect.
            connected = false;
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            if (socket != null) {
                socket.close();
                socket = null;
            }
            System.gc();
            Thread.sleep(100);
        } catch (Exception e) {
        }
    }

    /**
     * Collect message from server
     */
    class MessageCollector implements Runnable {

        /**
         * Each frame is a command byte, a two-byte big-endian unsigned length and that many
         * payload bytes. The method returns only after the full payload has arrived.
         */
        private Message readMessage() throws IOException {
            byte cmd;
            int size;
            byte[] data;
            if (key == null) {
                cmd = inputStream.readByte();
                size = inputStream.readUnsignedShort();
                data = new byte[size];
                inputStream.readFully(data);
                System.out.println("=========read: " + cmd);
                return new Message(cmd, data);
            } else {
                // With a key, every byte, header included, is decrypted in arrival order, because
                // each readKey call moves curR one step.
                cmd = readKey(inputStream.readByte());
                byte c1 = inputStream.readByte();
                c1 = readKey(c1);
                byte c2 = inputStream.readByte();
                c2 = readKey(c2);
                int c1int = c1 & 0xff;
                int c2int = c2 & 0xff;
                // Example: decrypted length bytes 0x01 and 0x2C give (1 << 8) | 44 = 300 payload
                // bytes.
                int r = (c1int << 8) | c2int;
                size = r;
                data = new byte[size];
                byte b;
                for (int i = 0; i < size; i++) {
                    b = inputStream.readByte();
                    b = readKey(b);
                    data[i] = b;
                }
                System.out.println("=========read: " + cmd);
                return new Message(cmd, data);
            }
        }

        @SuppressWarnings("deprecation")
        public void run() {
            try {
                while (isConnected()) {
                    Message message = readMessage();
                    if (message == null) {
                        break;
                    }
                    try {
                        // The key reply is consumed here and never reaches the handler. An
                        // exception from one message is printed and the loop keeps reading.
                        if (message.command == -27) {
                            getKey(message);
                        } else {
                            MessageHandlers.processMessage(message);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // A read failure while still connected reports the disconnect once. cleanNetwork
                // clears connected, so the finally block does not repeat it.
                if (connected) {
                    if (MessageHandlers != null) {
                        System.out.println("=====vao disconnect");
                        MessageHandlers.onDisconnected();
                    }
                    cleanNetwork();
                }

            } finally {
                if (connected) {
                    if (MessageHandlers != null) {
                        System.out.println("=====vao disconnect");
                        MessageHandlers.onDisconnected();
                    }
                    cleanNetwork();
                }
            }
        }

    }

    class NetworkInit implements Runnable {

        /**
         * Attempt counter: starting at 1, the loop makes at most 9 tries, 2 s apart. cancel() sets
         * it to 15, so the loop stops and no failure dialog appears.
         */
        private volatile int maxretry = 1;
        private final String host;
        private final int port;
        private Message message;

        NetworkInit(String host, String domain, int port, Message message) {
            connected = false;
            this.host = host;
            this.port = port;
            this.message = message;
        }

        private void cancel() {
            this.maxretry = 15;
        }

        /**
         * Marks connected before starting threads, because every worker loop exits as soon as it
         * finds connected false.
         */
        public void doConnect(String ip, int portNum, Message message) throws Exception {
            socket = new Socket();
            socket.connect(new InetSocketAddress(ip, portNum));
            socket.setKeepAlive(true);
            socket.setTcpNoDelay(true);
            socket.setSoLinger(true, 10);
            outputStream = new DataOutputStream(socket.getOutputStream());
            inputStream = new DataInputStream(socket.getInputStream());
            connected = true;
            messageCollector = new MessageCollector();
            // The sender starts before the key request but holds its queue until getKeyComplete,
            // so the -27 request is written directly instead of queued.
            new Thread(sender).start();
            doSendMessage(new Message((byte) -27));
            sendMsg = new SendMsg();
            new Thread(messageCollector).start();
            new Thread(sendMsg).start();
            // The caller's message is queued and goes out after the key reply arrives.
            if (message != null) {
                sendMessage(message);
            }
        }

        public void run() {
            while (this.maxretry < 10 && !connected) {
                try {
                    doConnect(this.host, this.port, message);
                    // Runs only after doConnect has returned, with all worker threads already
                    // started.
                    MessageHandlers.onConnectOk();
                    break;
                } catch (Exception e) {
                    this.maxretry++;
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e1) {
                    }
                }
            }
            // Runs only when every retry failed and no cancel happened: the network is closed and
            // a notice is shown whose dismissal exits the app.
            if (!connected && this.maxretry < 15) {
                close();
                try {
                    BaseInfo.gI().game.mainScreen.dialogThongBao.onShow("Mạng đang có sự cố, vui lòng thử lại sau!", new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            Gdx.app.exit();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * send ping to server
     */
    private class SendMsg implements Runnable {

        /**
         * Calls ping() every 200 ms until disconnect. ping() decides when a keep-alive is actually
         * queued.
         */
        public void run() {
            while (isConnected()) {
                try {
                    ping();
                    Thread.sleep(200);
                } catch (Exception e) {
                }
            }
        }

    }

    private class Sender implements Runnable {

        /**
         * Oldest-first queue. cleanNetwork does not clear it, so messages queued while offline are
         * sent after the next handshake.
         */
        private final Vector sendingMessage;

        public Sender() {
            sendingMessage = new Vector();
        }

        public void AddMessage(Message message) {
            sendingMessage.addElement(message);
        }

        public void run() {
            try {
                while (connected) {
                    // Nothing is written until the key is known, so queued messages never go out
                    // before the key applies.
                    if (NetworkUtil.this.getKeyComplete) {
                        while (sendingMessage.size() > 0) {
                            Message m = (Message) sendingMessage.elementAt(0);
                            sendingMessage.removeElementAt(0);
                            doSendMessage(m);
                        }
                    }
                    try {
                        // Polls the queue every 10 ms.
                        Thread.sleep(10);
                    } catch (InterruptedException ex) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
