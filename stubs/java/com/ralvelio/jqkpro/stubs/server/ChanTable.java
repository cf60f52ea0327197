/*
 * Stand-in game server (not the real one): Chan at the table (game 10). Empty seats get stand-in
 * players. The master starts; the player who starts chooses the draw pile (-16) and the pile whose
 * top card is turned up (-15), then each hand is dealt: 19 cards, 20 for the chooser, who fires
 * first, and 23 cards stay in the draw pile. Eat takes the last card fired or drawn with a hand card
 * of the same rank (chi chi only with chi chi); chiu takes it with three of the same face. Nobody's
 * hand is checked at U: the player who calls it wins, declares (-14), and the game ends. The
 * stand-in players draw a card and then fire the first card of their hand.
 * Cards are 0..99, id / 4 the face: face 0 chi chi, faces 1..24 rank (face - 1) / 3.
 * -Djqkpro.seed=N makes the shuffles repeatable.
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

class ChanTable implements StubServer.Area {
    static final int GAME = 10;
    static final int TIME_CHON = 15, TIME_TREN_CHIEU = 5, TIME_XUONG = 20;
    private static final long BOT_DELAY_MS = 700;

    private final Random random = Long.getLong("jqkpro.seed") == null ? new Random()
            : new Random(Long.getLong("jqkpro.seed"));

    /** one game's state, kept in Table.state */
    static class Game {
        String chooser = "", turn = "", winner = "";
        int noc = -1;
        int cai = -1;
        final List<Integer> deck = new ArrayList<>();
        /** the card last fired or drawn onto the table, and whose row it lies in */
        int tableCard = -1;
        String tableOwner = "";
        /** bumps at every turn, so a stand-in player's pending move stays with its own turn */
        int step;
    }

    @Override
    public void joined(Session session, Table table) throws IOException {
        if (table.game != GAME) {
            return;
        }
        for (int pos = 0; pos < table.seats.length; pos++) {
            if (table.seats[pos] == null) {
                Player bot = session.server().lobby.bot(table, pos);
                table.broadcast(new Frame(19).s(table.id).utf(bot.nick()).utf(bot.account.display).utf("")
                        .i(bot.account.idAvata).b(pos).l(bot.account.chip).l(bot.account.chip));
            }
        }
        table.sendMoney();
    }

    @Override
    public boolean handle(Session session, In in) throws IOException {
        Table t = session.table;
        if (t == null || t.game != GAME) {
            return false;
        }
        synchronized (t) {
            Game g = t.state instanceof Game ? (Game) t.state : null;
            String nick = session.account.nick;
            switch (in.cmd) {
                case 25:
                    in.s();
                    t.find(nick).ready = in.b() == 1;
                    Frame ready = new Frame(25).s(t.id).b(t.count());
                    for (Player p : t.seats) {
                        if (p != null) {
                            ready.utf(p.nick()).bool(p.ready);
                        }
                    }
                    t.broadcast(ready);
                    return true;
                case 15:
                    in.s();
                    if (!nick.equals(t.master) || t.playing) {
                        session.send(new Frame(15).b(0).utf("Chỉ chủ bàn được bắt đầu"));
                        return true;
                    }
                    g = new Game();
                    g.chooser = nick;
                    for (int i = 0; i < 100; i++) {
                        g.deck.add(i);
                    }
                    Collections.shuffle(g.deck, random);
                    t.state = g;
                    t.playing = true;
                    t.broadcast(new Frame(-17).b(TIME_CHON).b(TIME_TREN_CHIEU).utf(g.chooser));
                    return true;
                case -16:
                    int noc = in.i();
                    if (g != null && nick.equals(g.chooser) && g.noc < 0) {
                        g.noc = noc;
                        t.broadcast(new Frame(-16).i(noc));
                    }
                    return true;
                case -15:
                    int cai = in.i();
                    if (g != null && nick.equals(g.chooser) && g.noc >= 0 && g.cai < 0 && cai != g.noc) {
                        g.cai = cai;
                        t.broadcast(new Frame(-15).i(cai).b(g.deck.get(0)));
                        deal(t, g);
                    }
                    return true;
                case 4:
                    in.s();
                    int fired = in.b();
                    Player me = t.find(nick);
                    if (g == null || !nick.equals(g.turn) || !me.cards.remove((Integer) fired)) {
                        session.send(new Frame(4).b(-1));
                        return true;
                    }
                    fire(t, g, me, fired);
                    return true;
                case 5:
                    in.s();
                    if (g == null || !nick.equals(g.turn) || g.deck.isEmpty()) {
                        session.send(new Frame(5).b(-1));
                        return true;
                    }
                    draw(t, g, t.find(nick));
                    return true;
                case 48:
                    in.s();
                    if (g != null && nick.equals(g.turn)) {
                        Player next = t.next(t.find(nick).pos);
                        t.broadcast(new Frame(48).utf(nick).utf(next.nick()));
                        turn(t, g, next);
                    }
                    return true;
                case -30:
                    eat(t, g, t.find(nick), in.b());
                    return true;
                case -29:
                    chiu(t, g, t.find(nick), in.b());
                    return true;
                case -18:
                    u(t, g, t.find(nick));
                    return true;
                case -14:
                    int n = in.b();
                    StringBuilder cuoc = new StringBuilder();
                    for (int i = 0; i < n; i++) {
                        cuoc.append(i == 0 ? "" : ", ").append(in.b()).append('x').append(in.b());
                    }
                    if (g != null && nick.equals(g.winner) && t.state == g) {
                        finish(t, g, "xướng " + n + " cước (" + cuoc + ")");
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    /** every hand dealt, the chooser with the turned-up card too; each client is told its own */
    private void deal(Table t, Game g) throws IOException {
        List<String> nicks = new ArrayList<>();
        for (Player p : t.seats) {
            if (p != null) {
                p.cards.clear();
                nicks.add(p.nick());
            }
        }
        Player first = t.find(g.chooser);
        first.cards.add(g.deck.remove(0));
        Player p = first;
        do {
            for (int i = 0; i < 19; i++) {
                p.cards.add(g.deck.remove(0));
            }
            p = t.next(p.pos);
        } while (p != first);
        for (Player q : t.seats) {
            if (q != null && q.session != null) {
                q.session.send(q.dealt(nicks).b(g.deck.size()));
            }
        }
        turn(t, g, t.find(g.chooser));
    }

    private void turn(Table t, Game g, Player p) throws IOException {
        g.turn = p.nick();
        g.step++;
        t.broadcast(new Frame(22).utf(p.nick()));
        if (p.session == null) {
            int step = g.step;
            t.later(g, BOT_DELAY_MS, () -> {
                if (g.step == step) {
                    if (g.deck.isEmpty()) {
                        hoa(t);
                        return;
                    }
                    draw(t, g, p);
                    t.later(g, BOT_DELAY_MS, () -> {
                        if (g.step == step) {
                            fire(t, g, p, p.cards.remove(0));
                        }
                    });
                }
            });
        }
    }

    private void draw(Table t, Game g, Player p) throws IOException {
        g.tableCard = g.deck.remove(0);
        g.tableOwner = p.nick();
        t.broadcast(new Frame(5).b(g.tableCard).utf(p.nick()));
    }

    private void fire(Table t, Game g, Player p, int card) throws IOException {
        g.tableCard = card;
        g.tableOwner = p.nick();
        Player next = t.next(p.pos);
        t.broadcast(new Frame(4).b(card).utf(p.nick()).utf(next.nick()));
        turn(t, g, next);
    }

    static int face(int card) {
        return card / 4;
    }

    /** chi chi pairs only with chi chi, the others by rank */
    static boolean pairs(int a, int b) {
        return face(a) == 0 || face(b) == 0 ? face(a) == face(b) : (face(a) - 1) / 3 == (face(b) - 1) / 3;
    }

    private void eat(Table t, Game g, Player p, int hand) throws IOException {
        if (g == null || !p.nick().equals(g.turn) || g.tableCard < 0 || !p.cards.contains(hand)
                || !pairs(hand, g.tableCard)) {
            return;
        }
        p.cards.remove((Integer) hand);
        t.broadcast(new Frame(-30).b(g.tableCard).b(hand).utf(p.nick()).utf(g.tableOwner));
        g.tableCard = -1;
    }

    private void chiu(Table t, Game g, Player p, int hand) throws IOException {
        List<Integer> same = new ArrayList<>();
        for (int c : p.cards) {
            if (g != null && g.tableCard >= 0 && face(c) == face(g.tableCard)) {
                same.add(c);
            }
        }
        if (g == null || g.turn.isEmpty() || same.size() < 3 || face(hand) != face(g.tableCard)) {
            return;
        }
        p.cards.removeAll(same);
        Frame f = new Frame(-29).b(g.tableCard).utf(p.nick()).utf(g.tableOwner).i(same.size());
        for (int c : same) {
            f.b(c);
        }
        t.broadcast(f);
        g.tableCard = -1;
        if (!p.nick().equals(g.turn)) {
            turn(t, g, p);
        }
    }

    /** U is taken at its word; the winner has TIME_XUONG seconds to declare */
    private void u(Table t, Game g, Player p) throws IOException {
        if (g == null || !g.winner.isEmpty() || g.turn.isEmpty()) {
            return;
        }
        g.winner = p.nick();
        g.turn = "";
        int step = ++g.step;
        t.broadcast(new Frame(-18).utf(p.nick()).utf(p.account.display + " ù!").b(TIME_XUONG));
        t.later(g, TIME_XUONG * 1000L, () -> {
            if (g.step == step) {
                finish(t, g, "không xướng");
            }
        });
    }

    /** the draw pile ran out: nobody wins */
    private void hoa(Table t) throws IOException {
        t.state = null;
        t.playing = false;
        t.broadcast(new Frame(-19));
    }

    /** the winner's hand shown, the notice, and the results: each other seat pays the bet */
    private void finish(Table t, Game g, String xuong) throws IOException {
        Player w = t.find(g.winner);
        t.state = null;
        t.playing = false;
        t.broadcast(new Frame(-14).utf(w.account.display).utf(xuong));
        Frame hand = new Frame(-13).utf(w.nick()).b(w.cards.size());
        for (int c : w.cards) {
            hand.b(c);
        }
        t.broadcast(hand);
        int losers = t.count() - 1;
        t.broadcast(new Frame(-12).utf(w.account.display + " ù, thắng " + t.bet * losers));
        Frame result = new Frame(33).b(t.count());
        for (Player p : t.seats) {
            if (p != null) {
                long money = p == w ? t.bet * losers : -t.bet;
                if (t.typeTable == 0) {
                    p.account.money += money;
                } else {
                    p.account.chip += money;
                }
                result.utf(p.nick()).b(p == w ? 1 : 2).l(money);
            }
        }
        t.broadcast(result);
        t.sendMoney();
    }
}
