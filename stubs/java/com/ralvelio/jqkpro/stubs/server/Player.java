/*
 * Stand-in game server (not the real one): one seat's occupant, a client's session or a seated
 * stand-in player (session == null) that the game areas move for.
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Player {
    public final Account account;
    /** null for a stand-in player */
    public final Session session;
    public int pos;
    public boolean ready;
    /** money brought to the table (betting games), -1 when the whole balance plays */
    public long folowMoney = -1;
    public final List<Integer> cards = new ArrayList<>();

    Player(Account account, Session session, int pos) {
        this.account = account;
        this.session = session;
        this.pos = pos;
    }

    public String nick() {
        return account.nick;
    }

    /** 15: the cards dealt to this seat, then every player's nick; a game area may append more */
    Frame dealt(List<String> nicks) throws IOException {
        Frame f = new Frame(15).b(1).i(cards.size());
        for (int c : cards) {
            f.b(c);
        }
        f.b(nicks.size());
        for (String nick : nicks) {
            f.utf(nick);
        }
        return f;
    }
}
