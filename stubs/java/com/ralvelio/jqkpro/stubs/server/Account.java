/*
 * Stand-in game server (not the real one): an account as the replies need it, kept in memory.
 */
package com.ralvelio.jqkpro.stubs.server;

public class Account {
    private static long nextId = 100001;

    public final String nick;
    public String pass, display, phone;
    public final long userId = nextId++;
    /** xu (Vip tables) and chip (Free tables) */
    public long money = 1000000, chip = 500000;
    public int idAvata = 1;

    Account(String nick, String pass, String phone) {
        this.nick = nick;
        this.pass = pass;
        this.display = nick;
        this.phone = phone;
    }
}
