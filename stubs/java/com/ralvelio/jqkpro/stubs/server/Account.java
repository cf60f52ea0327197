/*
 * Stand-in game server (not the real one): an account as the replies need it, kept in memory.
 */
package com.ralvelio.jqkpro.stubs.server;

import java.util.ArrayList;
import java.util.List;

public class Account {
    private static long nextId = 100001;
    private static int nextMail = 1;

    public final String nick;
    public String pass, display, phone;
    public final long userId = nextId++;
    /** xu (Vip tables) and chip (Free tables) */
    public long money = 1000000, chip = 500000;
    public int idAvata = 1;
    /** the mailbox (cmd 51) */
    final List<Mail> mails = new ArrayList<>();
    /** xu given while away: told with a notice (101) and a money update (109) at the next login */
    long gift;
    /** whether the popup notices (-61) wait for the next login */
    boolean news;
    /** an account not activated yet is asked to at each login (14) */
    boolean active = true;

    static class Mail {
        final int id = nextMail++;
        final String from, time, text;
        boolean read;

        Mail(String from, String time, String text) {
            this.from = from;
            this.time = time;
            this.text = text;
        }
    }

    Account(String nick, String pass, String phone) {
        this.nick = nick;
        this.pass = pass;
        this.display = nick;
        this.phone = phone;
        mails.add(new Mail("Admin", "01/12/2026 09:00", "Chào mừng " + nick + " đến với game!"));
        mails.add(new Mail("Admin", "02/12/2026 10:30", "Quà tân thủ: 10.000 CHIP đã vào tài khoản."));
        mails.add(new Mail("Admin", "03/12/2026 20:15", "Giải đấu cuối tuần sắp bắt đầu."));
    }
}
