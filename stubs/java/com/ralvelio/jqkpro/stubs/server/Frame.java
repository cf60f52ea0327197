/*
 * Stand-in game server (not the real one): one outgoing frame, command byte + unsigned-short
 * length + payload, the layout NetworkUtil.MessageCollector reads. Each field written is also
 * noted for the log.
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Frame {
    final byte cmd;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    final StringBuilder log = new StringBuilder();

    public Frame(int cmd) {
        this.cmd = (byte) cmd;
    }

    private Frame note(Object field) {
        log.append(' ').append(field);
        return this;
    }

    public Frame b(int v) throws IOException {
        out.writeByte(v);
        return note("b" + (byte) v);
    }

    public Frame s(int v) throws IOException {
        out.writeShort(v);
        return note("s" + (short) v);
    }

    public Frame i(int v) throws IOException {
        out.writeInt(v);
        return note("i" + v);
    }

    public Frame l(long v) throws IOException {
        out.writeLong(v);
        return note("l" + v);
    }

    public Frame bool(boolean v) throws IOException {
        out.writeBoolean(v);
        return note(v);
    }

    public Frame utf(String v) throws IOException {
        out.writeUTF(v);
        return note('"' + v + '"');
    }

    byte[] toByteArray() {
        byte[] data = bytes.toByteArray();
        byte[] frame = new byte[data.length + 3];
        frame[0] = cmd;
        frame[1] = (byte) (data.length >> 8);
        frame[2] = (byte) data.length;
        System.arraycopy(data, 0, frame, 3, data.length);
        return frame;
    }
}
