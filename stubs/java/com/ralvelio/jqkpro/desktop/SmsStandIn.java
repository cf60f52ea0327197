/*
 * Stand-in (not the real service): no SMS can be sent from the desktop build. The message the
 * game asks to send is shown and kept, and nothing is sent.
 */
package com.ralvelio.jqkpro.desktop;

public class SmsStandIn {
    /** the last message asked for, as "body -> number"; not sent */
    public static String last;

    public static void send(String body, String number) {
        last = body + " -> " + number;
        StandInNotice.show("Không gửi được SMS trên máy tính: " + body + " gửi " + number);
    }
}
