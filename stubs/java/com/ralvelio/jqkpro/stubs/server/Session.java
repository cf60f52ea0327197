/*
 * Stand-in game server (not the real one): one client connection. It answers the client's -27
 * with a key (sent in clear, chained as NetworkUtil.getKey undoes it), then reads and writes every
 * byte XOR-ed with that rolling key, as NetworkUtil does, and hands each frame to the areas.
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Random;

public class Session implements Runnable {
    private final StubServer server;
    private final Socket socket;
    private final DataInputStream in;
    private final OutputStream out;
    private byte[] key;
    private int curR, curW;
    /** the account logged in on this connection, null before login */
    public Account account;
    /** the game chosen in the lobby, -1 before */
    public int game = -1;
    /** the room: 0 Vip (xu), 1 Free (chip) */
    public int typeTable = 1;
    /** the table this client sits at, or null */
    public Table table;

    Session(StubServer server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        in = new DataInputStream(socket.getInputStream());
        out = socket.getOutputStream();
    }

    public StubServer server() {
        return server;
    }

    public synchronized void send(Frame f) throws IOException {
        byte[] bytes = f.toByteArray();
        if (key != null) {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= key[curW];
                curW = (curW + 1) % key.length;
            }
        }
        out.write(bytes);
        out.flush();
        StubServer.log("-> " + f.cmd + f.log);
    }

    private byte read() throws IOException {
        byte b = in.readByte();
        if (key != null) {
            b ^= key[curR];
            curR = (curR + 1) % key.length;
        }
        return b;
    }

    private In readFrame() throws IOException {
        byte cmd = read();
        int size = ((read() & 0xff) << 8) | (read() & 0xff);
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = read();
        }
        return new In(cmd, data);
    }

    private void sendKey() throws IOException {
        byte[] k = new byte[16];
        new Random().nextBytes(k);
        Frame f = new Frame(-27).b(k.length);
        // the client undoes the chain with k[i + 1] = k[i] ^ e[i + 1]
        f.b(k[0]);
        for (int i = 1; i < k.length; i++) {
            f.b(k[i - 1] ^ k[i]);
        }
        send(f);
        key = k;
    }

    @Override
    public void run() {
        try {
            while (true) {
                In frame = readFrame();
                if (frame.cmd == -27 && key == null) {
                    sendKey();
                    continue;
                }
                boolean handled = server.dispatch(this, frame);
                if (frame.cmd != 46) {
                    StubServer.log("<- " + frame.cmd + frame.log + frame.rest() + (handled ? "" : "  (no reply)"));
                }
            }
        } catch (IOException e) {
            StubServer.log("client left: " + e);
        } finally {
            server.left(this);
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }
}
