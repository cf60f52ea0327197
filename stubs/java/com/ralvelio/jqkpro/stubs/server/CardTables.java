/*
 * Stand-in game server (not the real one): Tien Len, Tien Len solo, Sam and Phom at the table (games 1, 11, 6, 0).
 * The user's table is filled with stand-in players; the first of them is the master and starts the hand once
 * everyone is ready (at a table the user makes, the user is the master and starts it). They are ready again
 * a while after each result. They make the plainest legal move: in Tien Len and Sam they lead their lowest card and pass
 * on anything else, in Phom they draw, discard (a card the next player can eat if there is one, else the card
 * drawn) and lay the melds they hold. Each move is relayed in the layout its handler reads; no other rule is enforced.
 */
package com.ralvelio.jqkpro.stubs.server;

import com.ralvelio.jqkpro.utils.RTL;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

class CardTables implements StubServer.Area {
    static final int PHOM = 0, TLMN = 1, SAM = 6, SOLO = 11;
    /** seconds Sam's declaration stays open */
    static final int ASK_SECONDS = 8;
    /** how long a stand-in player takes for a move, ms */
    static final int THINK = 500;
    /** the client lays the dealt cards one each 0.1 s and counts them at the end: the first turn waits for that */
    static final int DEAL = 2000;
    /** how long the stand-in players look at a hand's result before they say they are ready for the next, ms */
    static final int RESULT = 3000;

    /** the hand being played at a table (Table.state) */
    static class Hand {
        final List<Integer> pile = new ArrayList<>();
        int turn;
        /** Tien Len, Sam: the seat whose cards lie on the table (-1 on a new trick) and the seats out of the trick */
        int firer = -1;
        final Set<Integer> passed = new HashSet<>();
        /** Sam: the declaration is open, answers still awaited */
        boolean asking;
        int waiting;
        String declared;
        /** Phom: the last discard and its seat, discards, eaten cards, lay turns done, cards laid, melds laid, per seat */
        int discard = -1, giver = -1;
        final int[] discards;
        final List<List<Integer>> eaten = new ArrayList<>();
        final boolean[] done, laid;
        final List<List<List<Integer>>> melds = new ArrayList<>();

        Hand(int seats) {
            discards = new int[seats];
            done = new boolean[seats];
            laid = new boolean[seats];
            for (int i = 0; i < seats; i++) {
                eaten.add(new ArrayList<>());
                melds.add(new ArrayList<>());
            }
        }
    }

    static boolean mine(Table t) {
        return t != null && (t.game == PHOM || t.game == TLMN || t.game == SAM || t.game == SOLO);
    }

    @Override
    public void joined(Session session, Table t) throws IOException {
        if (!mine(t)) {
            return;
        }
        synchronized (t) {
            boolean alone = t.count() == 1;
            Player first = null;
            for (int pos = 0; pos < t.seats.length; pos++) {
                if (t.seats[pos] == null) {
                    Player b = session.server().lobby.bot(t, pos);
                    t.broadcast(new Frame(19).s(t.id).utf(b.nick()).utf(b.account.display).utf("")
                            .i(b.account.idAvata).b(pos).l(b.account.chip).l(b.folowMoney));
                    if (first == null) {
                        first = b;
                    }
                }
            }
            if (alone && first != null && !t.made) {
                // the stand-in players were there first: one of them runs the table
                t.master = first.nick();
                t.broadcast(new Frame(67).utf(t.master));
            }
            sendReady(t);
            t.sendMoney();
        }
    }

    @Override
    public boolean handle(Session session, In in) throws IOException {
        Table t = session.table;
        if (!mine(t)) {
            return false;
        }
        synchronized (t) {
            Player me = t.find(session.account.nick);
            Hand h = (Hand) t.state;
            switch (in.cmd) {
                case 25:
                    in.s();
                    me.ready = in.b() == 1;
                    sendReady(t);
                    if (!t.playing && allReady(t) && t.find(t.master).session == null) {
                        t.later(null, THINK, () -> {
                            if (!t.playing) {
                                deal(t);
                            }
                        });
                    }
                    return true;
                case 15:
                    in.s();
                    if (t.playing || !t.master.equals(me.nick())) {
                        session.send(new Frame(15).b(0).utf("Bạn không phải chủ bàn"));
                    } else {
                        deal(t);
                    }
                    return true;
                case -53:
                    if (h != null && h.asking) {
                        declare(t, h, me, in.b() == 1);
                    }
                    return true;
                case 4:
                    in.s();
                    if (h != null && h.turn == me.pos && !h.asking) {
                        if (t.game == PHOM) {
                            int card = in.b();
                            if (me.cards.size() == 10 && me.cards.contains(card)) {
                                discard(t, h, me, card);
                            } else {
                                session.send(new Frame(4).b(-1));
                            }
                        } else {
                            int[] cards = new int[in.i()];
                            for (int i = 0; i < cards.length; i++) {
                                cards[i] = in.b();
                            }
                            fire(t, h, me, cards);
                        }
                    } else if (t.game != PHOM) {
                        session.send(new Frame(4).i(-1));
                    }
                    return true;
                case 48:
                    in.s();
                    if (h != null && h.turn == me.pos && h.firer >= 0) {
                        skip(t, h, me);
                    }
                    return true;
                case 5:
                    in.s();
                    if (h != null && h.turn == me.pos && me.cards.size() < 10 && !h.pile.isEmpty()) {
                        draw(t, h, me);
                    } else {
                        session.send(new Frame(5).b(-1));
                    }
                    return true;
                case 6:
                    in.s();
                    if (h != null && h.turn == me.pos && me.cards.size() < 10 && h.discard >= 0) {
                        me.cards.add(h.discard);
                        h.eaten.get(me.pos).add(h.discard);
                        t.broadcast(new Frame(6).b(h.discard).utf(me.nick()).utf(t.seats[h.giver].nick()));
                        h.discard = -1;
                    } else {
                        session.send(new Frame(6).b(-1));
                    }
                    return true;
                case 7:
                    if (h != null && h.turn == me.pos) {
                        List<List<Integer>> melds = new ArrayList<>();
                        if (in.s() == 1) {
                            for (int g = in.b(); g > 0; g--) {
                                List<Integer> meld = new ArrayList<>();
                                for (int n = in.i(); n > 0; n--) {
                                    meld.add((int) in.b());
                                }
                                melds.add(meld);
                            }
                        }
                        lay(t, h, me, melds);
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    /** the ready flags of everyone but the master, who has none: the master starts the hand (15) */
    private static void sendReady(Table t) throws IOException {
        Player master = t.find(t.master);
        Frame f = new Frame(25).s(t.id).b(t.count() - (master == null ? 0 : 1));
        for (Player p : t.seats) {
            if (p != null && p != master) {
                f.utf(p.nick()).bool(p.ready);
            }
        }
        t.broadcast(f);
    }

    private static boolean allReady(Table t) {
        for (Player p : t.seats) {
            if (p != null && !p.ready && !p.nick().equals(t.master)) {
                return false;
            }
        }
        return true;
    }

    /** shuffled cards for every seat (the master leads and, in Phom, gets the tenth card), then the first turn */
    private void deal(Table t) throws IOException {
        Hand h = new Hand(t.seats.length);
        t.state = h;
        t.playing = true;
        List<Integer> deck = new ArrayList<>();
        for (int i = 0; i < 52; i++) {
            deck.add(i);
        }
        Collections.shuffle(deck);
        Player first = t.find(t.master);
        int size = t.game == PHOM ? 9 : t.game == SAM ? 10 : 13;
        List<String> nicks = new ArrayList<>();
        for (Player p : t.seats) {
            if (p != null) {
                p.cards.clear();
                List<Integer> dealt = deck.subList(0, p == first && t.game == PHOM ? size + 1 : size);
                p.cards.addAll(dealt);
                dealt.clear();
                if (p.session != null) {
                    p.ready = false;
                }
                nicks.add(p.nick());
            }
        }
        if (t.game == PHOM) {
            h.pile.addAll(deck.subList(0, nicks.size() * 4 - 1));
        }
        for (Player p : t.seats) {
            if (p != null && p.session != null) {
                p.session.send(p.dealt(nicks));
            }
        }
        if (t.game == SAM) {
            // Sam: who declares to take every trick? The stand-in players never do.
            h.asking = true;
            for (Player p : t.seats) {
                h.waiting += p != null && p.session != null ? 1 : 0;
            }
            t.broadcast(new Frame(-53).b(0).b(ASK_SECONDS));
            t.later(h, ASK_SECONDS * 1000L, () -> {
                if (h.asking) {
                    endAsk(t, h);
                }
            });
        } else {
            t.later(h, DEAL, () -> turn(t, h, first));
        }
    }

    /** the turn told to the table (22) */
    private void turn(Table t, Hand h, Player p) throws IOException {
        t.broadcast(new Frame(22).utf(p.nick()));
        moveTo(t, h, p);
    }

    private void moveTo(Table t, Hand h, Player p) throws IOException {
        h.turn = p.pos;
        if (p.session == null) {
            t.later(h, THINK, () -> botMove(t, h, p));
        } else if (t.game == PHOM && h.discards[p.pos] >= 4) {
            // the user's lay turn: the melds the hand holds are suggested (-60)
            int[][] melds = melds(h, p);
            Frame f = new Frame(-60).i(melds.length);
            for (int[] meld : melds) {
                f.i(meld.length);
                for (int c : meld) {
                    f.i(c);
                }
            }
            p.session.send(f);
        }
    }

    /** Phom: the melds p's hand holds, with the cards it has eaten */
    private static int[][] melds(Hand h, Player p) {
        return RTL.getPhom3(BettingTables.ints(p.cards), BettingTables.ints(h.eaten.get(p.pos)));
    }

    private void botMove(Table t, Hand h, Player p) throws IOException {
        if (t.game != PHOM) {
            if (h.firer < 0) {
                // leading: the lowest card (Tien Len order: rank by id % 13, then suit)
                int low = p.cards.get(0);
                for (int c : p.cards) {
                    if (c % 13 * 4 + c / 13 < low % 13 * 4 + low / 13) {
                        low = c;
                    }
                }
                fire(t, h, p, new int[]{low});
            } else {
                skip(t, h, p);
            }
        } else if (h.discards[p.pos] >= 4) {
            List<List<Integer>> melds = new ArrayList<>();
            for (int[] meld : melds(h, p)) {
                melds.add(Arrays.stream(meld).boxed().collect(Collectors.toList()));
            }
            lay(t, h, p, melds);
        } else {
            Integer drawn = null;
            if (p.cards.size() < 10) {
                if (h.pile.isEmpty()) {
                    finish(t, h);
                    return;
                }
                drawn = draw(t, h, p);
            }
            int card = drawn != null ? drawn : p.cards.get(p.cards.size() - 1);
            Player next = t.next(p.pos);
            if (next.session != null) {
                for (int c : p.cards) {
                    if (RTL.getCardFromPlayer(BettingTables.ints(next.cards), BettingTables.ints(h.eaten.get(next.pos)), c) != null) {
                        card = c;
                        break;
                    }
                }
            }
            discard(t, h, p, card);
        }
    }

    // Tien Len and Sam

    /** the next seat still in the trick after pos */
    private static Player nextInTrick(Table t, Hand h, int pos) {
        for (int i = 1; i <= t.seats.length; i++) {
            Player q = t.seats[(pos + i) % t.seats.length];
            if (q != null && !h.passed.contains(q.pos)) {
                return q;
            }
        }
        return t.seats[pos];
    }

    private void fire(Table t, Hand h, Player p, int[] cards) throws IOException {
        for (int c : cards) {
            p.cards.remove((Integer) c);
        }
        h.firer = p.pos;
        Player next = nextInTrick(t, h, p.pos);
        Frame f = new Frame(4).i(0).utf(p.nick()).i(cards.length);
        for (int c : cards) {
            f.b(c);
        }
        t.broadcast(f.utf(p.cards.isEmpty() ? "" : next.nick()));
        if (p.cards.isEmpty()) {
            finish(t, h);
            return;
        }
        if (next == p) {
            newTrick(t, h);
        }
        moveTo(t, h, next);
    }

    private void skip(Table t, Hand h, Player p) throws IOException {
        h.passed.add(p.pos);
        Player next = nextInTrick(t, h, p.pos);
        t.broadcast(new Frame(48).utf(p.nick()).utf(next.nick()));
        if (next.pos == h.firer) {
            newTrick(t, h);
        }
        moveTo(t, h, next);
    }

    /** everyone else passed: the table is cleared and the last to fire leads */
    private static void newTrick(Table t, Hand h) throws IOException {
        h.passed.clear();
        h.firer = -1;
        t.broadcast(new Frame(71));
    }

    private void declare(Table t, Hand h, Player p, boolean yes) throws IOException {
        if (yes && h.declared == null) {
            h.declared = p.nick();
            t.broadcast(new Frame(-53).b(1).utf(p.nick()));
        }
        if (--h.waiting <= 0) {
            endAsk(t, h);
        }
    }

    /** the declaration closes: the one who declared leads, else the master */
    private void endAsk(Table t, Hand h) throws IOException {
        h.asking = false;
        turn(t, h, t.find(h.declared != null ? h.declared : t.master));
    }

    // Phom

    private static int draw(Table t, Hand h, Player p) throws IOException {
        int card = h.pile.remove(0);
        p.cards.add(card);
        h.discard = -1;
        t.broadcast(new Frame(5).b(card).utf(p.nick()));
        return card;
    }

    private void discard(Table t, Hand h, Player p, int card) throws IOException {
        p.cards.remove((Integer) card);
        h.discards[p.pos]++;
        h.discard = card;
        h.giver = p.pos;
        Player next = t.next(p.pos);
        t.broadcast(new Frame(4).b(card).utf(p.nick()).utf(next.nick()));
        moveTo(t, h, next);
    }

    /** a lay turn: the melds go down and the cards that fit melds on the table are sent, then the next lays, or the hand ends */
    private void lay(Table t, Hand h, Player p, List<List<Integer>> melds) throws IOException {
        List<Integer> cards = new ArrayList<>();
        melds.forEach(cards::addAll);
        if (!cards.isEmpty()) {
            p.cards.removeAll(cards);
            h.laid[p.pos] = true;
            h.melds.get(p.pos).addAll(melds);
            Frame f = new Frame(7).b(1).utf(p.nick()).i(cards.size());
            for (int c : cards) {
                f.b(c);
            }
            t.broadcast(f);
            attach(t, h, p);
        }
        h.done[p.pos] = true;
        Player next = t.next(p.pos);
        if (h.done[next.pos]) {
            finish(t, h);
        } else {
            turn(t, h, next);
        }
    }

    /** each card of p that fits another player's meld goes to it */
    private static void attach(Table t, Hand h, Player p) throws IOException {
        for (Integer c : new ArrayList<>(p.cards)) {
            for (Player q : t.seats) {
                if (q != null && q != p && attach(t, h, p, q, c)) {
                    break;
                }
            }
        }
    }

    /** c goes to the first of q's melds it fits (31: the melds q now shows, and the card); false when none */
    private static boolean attach(Table t, Hand h, Player p, Player q, Integer c) throws IOException {
        for (List<Integer> meld : h.melds.get(q.pos)) {
            List<Integer> more = new ArrayList<>(meld);
            more.add(c);
            if (RTL.checkPhom(BettingTables.ints(more), null) != null) {
                meld.add(c);
                p.cards.remove(c);
                List<Integer> all = new ArrayList<>();
                h.melds.get(q.pos).forEach(all::addAll);
                Frame f = new Frame(31).utf(p.nick()).utf(q.nick()).i(all.size());
                for (int laid : all) {
                    f.b(laid);
                }
                t.broadcast(f.i(1).b(c));
                return true;
            }
        }
        return false;
    }

    // the end of the hand

    /** every hand shown (32), then ranks and money (33): the one out of cards first, or in Phom by points */
    private void finish(Table t, Hand h) throws IOException {
        List<Player> order = new ArrayList<>();
        for (Player p : t.seats) {
            if (p != null) {
                Frame f = new Frame(32).utf(p.nick()).i(p.cards.size());
                for (int c : p.cards) {
                    f.b(c);
                }
                t.broadcast(f);
                order.add(p);
            }
        }
        order.sort((a, b) -> Integer.compare(score(t, h, a), score(t, h, b)));
        Frame f = new Frame(33).b(order.size());
        for (int i = 0; i < order.size(); i++) {
            Player p = order.get(i);
            long money = i == 0 ? t.bet * (order.size() - 1) : -t.bet;
            if (t.typeTable == 0) {
                p.account.money += money;
            } else {
                p.account.chip += money;
            }
            f.utf(p.nick()).b(i + 1).l(money);
        }
        t.broadcast(f);
        t.sendMoney();
        t.playing = false;
        t.state = null;
        t.later(null, RESULT, () -> sendReady(t));
    }

    /** lower ranks better: cards left, or in Phom the points of the cards left, after every player who laid melds */
    private static int score(Table t, Hand h, Player p) {
        if (t.game != PHOM) {
            return p.cards.size();
        }
        return (h.laid[p.pos] ? 0 : 1000) + RTL.getScoreFinal(RTL.sort(BettingTables.ints(p.cards)));
    }

}
