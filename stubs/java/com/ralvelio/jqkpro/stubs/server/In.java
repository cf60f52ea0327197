/*
 * Stand-in game server (not the real one): the fields of one frame the client sent, read in the
 * order its SendData wrote them; each field read is noted for the log.
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class In {
    final byte cmd;
    private final DataInputStream in;
    final StringBuilder log = new StringBuilder();

    In(byte cmd, byte[] data) {
        this.cmd = cmd;
        in = new DataInputStream(new ByteArrayInputStream(data));
    }

    private <T> T note(T field, String prefix) {
        log.append(' ').append(prefix).append(field);
        return field;
    }

    public byte b() throws IOException {
        return note(in.readByte(), "b");
    }

    public short s() throws IOException {
        return note(in.readShort(), "s");
    }

    public int i() throws IOException {
        return note(in.readInt(), "i");
    }

    public long l() throws IOException {
        return note(in.readLong(), "l");
    }

    public boolean bool() throws IOException {
        return note(in.readBoolean(), "");
    }

    public String utf() throws IOException {
        String v = in.readUTF();
        log.append(" \"").append(v).append('"');
        return v;
    }

    /** what the handler did not read, in hex, for the log */
    String rest() throws IOException {
        StringBuilder hex = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0) {
            hex.append(String.format("%02x", c));
        }
        return hex.length() == 0 ? "" : " +" + hex;
    }
}
