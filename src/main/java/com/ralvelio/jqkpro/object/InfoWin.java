package com.ralvelio.jqkpro.object;

/**
 * One line of a hand's result: a prefix ("+" for a win, or the place "1. "), the nick and the
 * money; isMe marks the local player.
 */
public class InfoWin {
    public String dau;
    public String nick;
    public long money;
    public boolean isMe;

    /**
     * Stores the arguments as given; money stays a raw long until displayed.
     */
    public InfoWin(String dau, String nick, long money, boolean isMe) {
        this.dau = dau;
        this.nick = nick;
        this.money = money;
        this.isMe = isMe;
    }
}
