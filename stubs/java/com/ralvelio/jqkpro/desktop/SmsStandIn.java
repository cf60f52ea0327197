/*
 * Stand-in (not the real service): no SMS can be sent from the desktop build. The message the
 * game asks to send is shown and kept, and nothing is sent.
 */
package com.ralvelio.jqkpro.desktop;

import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.object.SMS9029;

import java.util.ArrayList;

public class SmsStandIn {
    /** the last message asked for, as "body -> number"; not sent */
    public static String last;

    public static void send(String body, String number) {
        last = body + " -> " + number;
        StandInNotice.show("Không gửi được SMS trên máy tính: " + body + " gửi " + number);
    }

    /** the 9029 packages each carrier's SMS service would offer: price in VNĐ, xu, syntax */
    public static void packages9029(MainGame game) {
        add(game.listSms9029_viettel, "10000", 8000, "NAP VT");
        add(game.listSms9029_viettel, "20000", 16000, "NAP VT");
        add(game.listSms9029_mobi, "10000", 8000, "NAP MB");
        add(game.listSms9029_vina, "10000", 8000, "NAP VN");
    }

    private static void add(ArrayList<SMS9029> list, String price, long xu, String syntax) {
        SMS9029 p = new SMS9029();
        p.name = price;
        p.money = xu;
        p.syntax = syntax;
        p.port = 9029;
        list.add(p);
    }
}
