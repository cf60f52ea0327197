/*
 * Wraps one command byte together with either an outgoing payload being built or an incoming
 * payload to read, and frames outgoing messages for sending. The one-argument constructor prepares
 * an in-memory writer that writer() hands out. The two-argument constructor wraps received bytes
 * for reader(). Asking for the other accessor throws IOException.
 */
package com.ralvelio.jqkpro.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Message {
    public byte command;
    private ByteArrayOutputStream os;
    private DataOutputStream dos;
    private DataInputStream dis;

    /**
     * message to send
     *
     * @param command command of the message
     */
    public Message(byte command) {
        this.command = command;
        os = new ByteArrayOutputStream();
        dos = new DataOutputStream(os);
    }

    /**
     * message received
     *
     * @param command command of the message
     * @param data payload
     */
    public Message(byte command, byte[] data) {
        this.command = command;
        dis = new DataInputStream(new ByteArrayInputStream(data));
    }

    public DataOutputStream writer() throws IOException {
        if (dos == null) {
            throw new IOException("message " + command + " is not for writing");
        }
        return dos;
    }

    public DataInputStream reader() throws IOException {
        if (dis == null) {
            throw new IOException("message " + command + " is not for reading");
        }
        return dis;
    }

    /**
     * frame: command, unsigned short length, payload
     */
    public byte[] toByteArray() {
        // Received messages have no os, so they frame as a bare three-byte header.
        byte[] data = os == null ? new byte[0] : os.toByteArray();
        byte[] bytes = new byte[data.length + 3];
        bytes[0] = command;
        // The length is big-endian, so a 300-byte payload gives bytes[1] = 1 and bytes[2] = 44.
        bytes[1] = (byte) (data.length >> 8);
        bytes[2] = (byte) data.length;
        System.arraycopy(data, 0, bytes, 3, data.length);
        return bytes;
    }
}
