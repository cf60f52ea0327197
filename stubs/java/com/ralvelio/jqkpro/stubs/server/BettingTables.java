/*
 * Stand-in game server (not the real one): Mau Binh, Ba Cay, Lieng, Poker and Xi To at the table (games 3, 4, 5, 8, 2).
 * Empty seats get stand-in players that call or check; every hand starts with the -96 countdown and a shuffled
 * deal (15). Results come from the project's own rules (PokerCard, LiengStage5's scoring).
 */
package com.ralvelio.jqkpro.stubs.server;

import com.ralvelio.jqkpro.stagegame.casino.LiengStage5;
import com.ralvelio.jqkpro.utils.PokerCard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class BettingTables implements StubServer.Area {
    static final int COUNTDOWN = 3, FLIP_TIME = 10, MB_TIME = 60, BET_TIME = 10;

    /** one hand at a table: table.state while it runs */
    static class Hand {
        final Table t;
        final List<Player> in = new ArrayList<>();
        final List<Integer> deck = new ArrayList<>();
        final List<Integer> board = new ArrayList<>();
        final Set<Player> folded = new HashSet<>(), acted = new HashSet<>();
        final Map<Player, Long> chip = new HashMap<>(), total = new HashMap<>();
        final Map<Player, int[]> arranged = new HashMap<>();
        final Map<Player, Long> won = new HashMap<>();
        Player turn;
        int street;
        boolean flipping, betting, over;

        Hand(Table t) {
            this.t = t;
            for (int i = 0; i < 52; i++) {
                deck.add(i);
            }
            Collections.shuffle(deck);
        }

        long chip(Player p) {
            return chip.getOrDefault(p, 0L);
        }

        long max() {
            long m = 0;
            for (long c : chip.values()) {
                m = Math.max(m, c);
            }
            return m;
        }

        long toCall(Player p) {
            return p == null ? 0 : Math.min(max() - chip(p), p.folowMoney);
        }

        long pot() {
            long s = 0;
            for (long v : total.values()) {
                s += v;
            }
            return s;
        }

        /** money from the stack to the round's chip */
        long put(Player p, long m) {
            m = Math.min(m, p.folowMoney);
            p.folowMoney -= m;
            chip.put(p, chip(p) + m);
            total.put(p, total.getOrDefault(p, 0L) + m);
            return m;
        }

        List<Player> left() {
            List<Player> l = new ArrayList<>();
            for (Player p : in) {
                if (!folded.contains(p)) {
                    l.add(p);
                }
            }
            return l;
        }

        int[] cards(Player p) {
            return ints(p.cards);
        }
    }

    static int[] ints(List<Integer> list) {
        int[] c = new int[list.size()];
        for (int i = 0; i < c.length; i++) {
            c[i] = list.get(i);
        }
        return c;
    }

    static boolean ours(int game) {
        return game == 2 || game == 3 || game == 4 || game == 5 || game == 8;
    }

    @Override
    public void joined(Session session, Table t) throws IOException {
        if (!ours(t.game)) {
            return;
        }
        synchronized (t) {
            Player me = t.find(session.account.nick);
            if (me.folowMoney < 0) {
                me.folowMoney = Math.min(session.server().lobby.balance(session, t), t.maxMoney());
            }
            for (int pos = 0; pos < t.seats.length && t.count() < 3; pos++) {
                if (t.seats[pos] == null) {
                    Player b = session.server().lobby.bot(t, pos);
                    b.folowMoney = t.maxMoney();
                    t.broadcast(new Frame(19).s(t.id).utf(b.nick()).utf(b.account.display).utf("")
                            .i(b.account.idAvata).b(pos).l(b.account.chip).l(b.folowMoney));
                }
            }
            if (t.game == 4 && t.find(t.master).session != null) {
                // the dealer of Ba cay takes the bets: a stand-in player holds the bank
                t.master = t.next(me.pos).nick();
                t.broadcast(new Frame(67).utf(t.master));
            }
            sendMoney(t);
            if (t.state == null) {
                countdown(t);
            }
        }
    }

    private void countdown(Table t) throws IOException {
        Hand h = new Hand(t);
        t.state = h;
        t.broadcast(new Frame(-96).b(COUNTDOWN));
        t.later(h, COUNTDOWN * 1000, () -> start(h));
    }

    private void sendMoney(Table t) throws IOException {
        Frame f = new Frame(69).b(t.count());
        for (Player p : t.seats) {
            if (p != null) {
                long balance = p.session == null ? p.account.chip : p.session.server().lobby.balance(p.session, t);
                f.utf(p.nick()).l(balance).l(p.folowMoney).bool(true);
            }
        }
        t.broadcast(f);
    }

    private void start(Hand h) throws IOException {
        Table t = h.t;
        for (Player p : t.seats) {
            if (p != null && p.folowMoney > 0) {
                p.cards.clear();
                h.in.add(p);
            } else if (p != null && p.session != null) {
                // nothing left on the table: the client is asked to take more (-97)
                p.session.send(new Frame(-97));
            }
        }
        t.playing = true;
        if (t.game == 4) {
            // Ba cay: the bets to the bank come first, then the deal
            Frame f = new Frame(-87).b(BET_TIME);
            t.broadcast(f);
            h.betting = true;
            for (Player p : h.in) {
                if (p.session == null && !p.nick().equals(t.master)) {
                    Player bot = p;
                    h.t.later(h, 500, () -> bet(h, bot, t.bet * 2));
                }
            }
            h.t.later(h, BET_TIME * 1000, () -> deal(h));
            return;
        }
        deal(h);
    }

    private void deal(Hand h) throws IOException {
        Table t = h.t;
        if (t.game == 4) {
            if (!h.betting) {
                return;
            }
            for (Player p : h.in) {
                if (!p.nick().equals(t.master) && !h.total.containsKey(p)) {
                    bet(h, p, t.bet);
                }
            }
            h.betting = false;
        }
        int n = t.game == 3 ? 13 : t.game == 8 ? 2 : t.game == 2 ? 2 : 3;
        for (Player p : h.in) {
            for (int i = 0; i < n; i++) {
                p.cards.add(h.deck.remove(0));
            }
        }
        List<String> nicks = new ArrayList<>();
        h.in.forEach(p -> nicks.add(p.nick()));
        for (Player p : h.in) {
            if (p.session != null) {
                Frame f = p.dealt(nicks);
                if (t.game == 3) {
                    f.b(MB_TIME);
                }
                p.session.send(f);
            }
        }
        switch (t.game) {
            case 3:
                for (Player p : h.in) {
                    if (p.session == null) {
                        Player bot = p;
                        h.t.later(h, 1000, () -> arrange(h, bot, botChi(bot)));
                    }
                }
                h.t.later(h, (MB_TIME + 3) * 1000, () -> {
                    for (Player p : h.in) {
                        if (!h.arranged.containsKey(p)) {
                            arrange(h, p, h.cards(p));
                        }
                    }
                });
                break;
            case 4:
                // the player turns the cards over (-86); the hand ends when all have, or when the time is up
                h.t.later(h, 10000, () -> reveal(h));
                break;
            case 5:
                for (Player p : h.in) {
                    h.put(p, t.bet);
                }
                sendMoney(t);
                firstTurn(h);
                break;
            case 8: {
                Player sb = h.in.get(1 % h.in.size()), bb = h.in.get(2 % h.in.size());
                h.put(sb, t.bet);
                h.put(bb, 2 * t.bet);
                sendMoney(t);
                t.broadcast(new Frame(-109).utf(sb.nick()).utf(bb.nick()).l(3 * t.bet));
                firstTurn(h);
                break;
            }
            case 2:
                h.flipping = true;
                t.broadcast(new Frame(-95).b(FLIP_TIME));
                h.t.later(h, FLIP_TIME * 1000, () -> {
                    for (Player p : h.in) {
                        if (h.flipping && p.session != null) {
                            flip(h, p, p.cards.get(0));
                        }
                    }
                });
                break;
        }
    }

    // ---- betting (Lieng, Poker, Xi To): 22 / 60 / 59 / 48 ----

    private boolean canAct(Hand h, Player p) {
        return !h.folded.contains(p) && p.folowMoney > 0;
    }

    private void firstTurn(Hand h) throws IOException {
        h.acted.clear();
        Player first = null;
        for (Player p : h.in) {
            if (canAct(h, p)) {
                first = p;
                break;
            }
        }
        if (first == null || h.left().size() < 2 || (countActing(h) < 2 && h.toCall(first) == 0)) {
            h.t.later(h, 500, () -> endRound(h));
            return;
        }
        h.turn = first;
        h.t.broadcast(new Frame(22).utf(first.nick()).l(h.toCall(first)));
        botTurn(h);
    }

    private int countActing(Hand h) {
        int n = 0;
        for (Player p : h.in) {
            if (canAct(h, p)) {
                n++;
            }
        }
        return n;
    }

    /** the next to act after p, or null when the round is over */
    private Player next(Hand h, Player p) {
        if (h.left().size() < 2) {
            return null;
        }
        int i = h.in.indexOf(p);
        for (int k = 1; k <= h.in.size(); k++) {
            Player q = h.in.get((i + k) % h.in.size());
            if (canAct(h, q) && (!h.acted.contains(q) || h.chip(q) < h.max())) {
                if (countActing(h) < 2 && h.chip(q) >= h.max()) {
                    return null;
                }
                return q;
            }
        }
        return null;
    }

    private void botTurn(Hand h) {
        Player p = h.turn;
        if (p != null && p.session == null) {
            h.t.later(h, 400, () -> act(h, p, 60, 0));
        }
    }

    /** 60 check / call (all in when the stack is short), 59 raise, 48 fold */
    private void act(Hand h, Player p, int cmd, long raise) throws IOException {
        if (h.turn != p || h.over) {
            return;
        }
        long put = 0;
        if (cmd == 48) {
            h.folded.add(p);
        } else if (cmd == 59) {
            put = h.put(p, h.max() - h.chip(p) + raise);
            h.acted.clear();
        } else {
            put = h.put(p, h.max() - h.chip(p));
        }
        h.acted.add(p);
        sendMoney(h.t);
        Player next = next(h, p);
        h.turn = next;
        Frame f = new Frame(cmd);
        if (cmd == 60) {
            f.l(put).utf(p.nick());
        } else if (cmd == 59) {
            f.l(h.pot()).l(raise).l(put).utf(p.nick());
        } else {
            f.utf(p.nick());
        }
        h.t.broadcast(f.utf(next == null ? "" : next.nick()).l(h.toCall(next)));
        if (next == null) {
            h.t.later(h, 800, () -> endRound(h));
        } else {
            botTurn(h);
        }
    }

    private void endRound(Hand h) throws IOException {
        Table t = h.t;
        h.chip.clear();
        if (h.left().size() < 2) {
            showdown(h);
            return;
        }
        h.street++;
        if (t.game == 8 && h.street <= 3) {
            for (int i = h.board.isEmpty() ? 3 : 1; i > 0; i--) {
                h.board.add(h.deck.remove(0));
            }
            Frame f = new Frame(-106).i(h.board.size());
            for (int c : h.board) {
                f.b(c);
            }
            t.broadcast(f);
            h.t.later(h, 1000, () -> firstTurn(h));
        } else if (t.game == 2 && h.street <= 3) {
            for (Player p : h.left()) {
                int c = h.deck.remove(0);
                p.cards.add(c);
                t.broadcast(new Frame(5).b(c).utf(p.nick()));
            }
            h.t.later(h, 1000, () -> firstTurn(h));
        } else {
            showdown(h);
        }
    }

    /** the best hand by the game's own rules; the first in seat order wins a tie */
    private Player best(Hand h, List<Player> left) {
        Player best = left.get(0);
        for (Player p : left) {
            if (beats(h, p, best)) {
                best = p;
            }
        }
        return best;
    }

    private boolean beats(Hand h, Player a, Player b) {
        switch (h.t.game) {
            case 5:
                return liengRank(h.cards(a)) > liengRank(h.cards(b));
            case 8:
                return PokerCard.isBiggerArray(bestFive(h, a), bestFive(h, b));
            default:
                return PokerCard.isBiggerArray(type1(h.cards(a)), type1(h.cards(b)));
        }
    }

    /** LiengStage5's score made comparable: Sap over Lieng over Anh over the points */
    private static int liengRank(int[] cards) {
        int s = LiengStage5.tinhDiemInt(cards);
        return s == 11 ? 30 : s == 12 ? 20 : s == 13 ? 10 : s;
    }

    /** Xi To deals card type 0 (A first); PokerCard reads type 1 (3 first) */
    private static int[] type1(int[] cards) {
        int[] c = new int[cards.length];
        for (int i = 0; i < c.length; i++) {
            c[i] = cards[i] / 13 * 13 + (cards[i] % 13 + 11) % 13;
        }
        return c;
    }

    /** the strongest five of hole cards and board */
    private static int[] bestFive(Hand h, Player p) {
        int[] all = PokerCard.add2ArrayCard(h.cards(p), ints(h.board));
        if (all.length <= 5) {
            return all;
        }
        int[] best = null;
        int n = all.length;
        for (int mask = 0; mask < (1 << n); mask++) {
            if (Integer.bitCount(mask) != 5) {
                continue;
            }
            int[] five = new int[5];
            for (int i = 0, k = 0; i < n; i++) {
                if ((mask & (1 << i)) != 0) {
                    five[k++] = all[i];
                }
            }
            if (best == null || PokerCard.isBiggerArray(five, best)) {
                best = five;
            }
        }
        return best;
    }

    private void showdown(Hand h) throws IOException {
        Table t = h.t;
        h.over = true;
        List<Player> left = h.left();
        Player winner = best(h, left);
        long pot = h.pot();
        winner.folowMoney += pot;
        if (left.size() > 1) {
            for (Player p : left) {
                reveal32(t, p, h.cards(p));
            }
        }
        int[] shown = new int[0];
        int type = 0;
        if (left.size() > 1) {
            shown = h.cards(winner);
            if (t.game == 8) {
                int[] five = bestFive(h, winner);
                List<Integer> rest = new ArrayList<>();
                for (int c : PokerCard.add2ArrayCard(h.cards(winner), ints(h.board))) {
                    rest.add(c);
                }
                for (int c : five) {
                    rest.remove((Integer) c);
                }
                // the best five go last, as PokerStage5 reads them
                shown = PokerCard.add2ArrayCard(ints(rest), five);
                type = PokerCard.getTypeOfCardsPoker(five);
            } else if (t.game == 2) {
                type = PokerCard.getTypeOfCardsPoker(type1(shown));
            }
        }
        Frame win = new Frame(-101).b(1).utf(winner.nick()).l(pot).b(0).b(type).b(shown.length);
        for (int c : shown) {
            win.b(c);
        }
        t.broadcast(win);
        Map<Player, Long> net = new HashMap<>();
        for (Player p : h.in) {
            net.put(p, (p == winner ? pot : 0) - h.total.getOrDefault(p, 0L));
        }
        finish(h, net);
    }

    private void reveal32(Table t, Player p, int[] cards) throws IOException {
        Frame f = new Frame(32).utf(p.nick()).i(cards.length);
        for (int c : cards) {
            f.b(c);
        }
        t.broadcast(f);
    }

    /** 33 with each player's result, the balances, and the next hand's countdown */
    private void finish(Hand h, Map<Player, Long> net) throws IOException {
        Table t = h.t;
        h.over = true;
        Frame f = new Frame(33).b(h.in.size());
        for (Player p : h.in) {
            long m = net.get(p);
            f.utf(p.nick()).b(m > 0 ? 1 : 0).l(m);
            if (t.game == 4) {
                int[] c = h.cards(p);
                f.i(LiengStage5.isSap(c) ? 100 : LiengStage5.getScoreFinal(c) % 10);
            }
            if (p.session != null) {
                if (t.typeTable == 0) {
                    p.account.money += m;
                } else {
                    p.account.chip += m;
                }
            }
        }
        t.broadcast(f);
        sendMoney(t);
        t.playing = false;
        h.t.later(h, 6000, () -> {
            for (Player p : t.seats) {
                if (p != null && p.session != null) {
                    countdown(t);
                    return;
                }
            }
            t.state = null;
        });
    }

    // ---- Xi To: the card to show ----

    private void flip(Hand h, Player p, int card) throws IOException {
        if (!h.flipping || !p.cards.contains(card)) {
            return;
        }
        h.flipping = false;
        p.session.send(new Frame(-94).b(card));
        // the shown card goes last, the hidden one first
        p.cards.remove((Integer) card);
        p.cards.add(card);
        h.t.later(h, 500, () -> firstTurn(h));
    }

    // ---- Mau Binh: the three chi ----

    private void arrange(Hand h, Player p, int[] cards) throws IOException {
        if (h.arranged.containsKey(p) || cards.length != 13) {
            return;
        }
        h.arranged.put(p, cards);
        h.t.broadcast(new Frame(-91).utf(p.nick()));
        if (h.arranged.size() == h.in.size()) {
            h.t.later(h, 1000, () -> compare(h, 1));
        }
    }

    /** the plainest arrangement that is not lung: high to low, else the first shuffle that holds */
    private static int[] botChi(Player bot) {
        List<Integer> c = new ArrayList<>(bot.cards);
        int[] a = PokerCard.sortCaoThap(ints(c));
        for (int i = 0; i < 500 && lung(a); i++) {
            Collections.shuffle(c);
            a = ints(c);
        }
        return a;
    }

    private static int[] chi(int[] cards, int chi) {
        int from = chi == 1 ? 0 : chi == 2 ? 5 : 10;
        int[] c = new int[chi == 3 ? 3 : 5];
        System.arraycopy(cards, from, c, 0, c.length);
        return c;
    }

    /** binh lung: a lower chi beats a higher one */
    private static boolean lung(int[] cards) {
        return PokerCard.isBiggerArray(chi(cards, 2), chi(cards, 1)) || PokerCard.isBiggerArray(chi(cards, 3), chi(cards, 2));
    }

    private void compare(Hand h, int chi) throws IOException {
        Table t = h.t;
        Map<Player, Long> net = new HashMap<>();
        if (chi <= 3) {
            Frame f = new Frame(-90).b(chi).b(h.in.size());
            for (Player p : h.in) {
                int[] mine = h.arranged.get(p);
                long m = 0;
                for (Player q : h.in) {
                    int[] theirs = h.arranged.get(q);
                    boolean lp = lung(mine), lq = lung(theirs);
                    if (q != p && lp != lq) {
                        m += lq ? t.bet : -t.bet;
                    } else if (q != p && !lp) {
                        m += PokerCard.isBiggerArray(chi(mine, chi), chi(theirs, chi)) ? t.bet
                                : PokerCard.isBiggerArray(chi(theirs, chi), chi(mine, chi)) ? -t.bet : 0;
                    }
                }
                p.folowMoney += m;
                h.won.put(p, h.won.getOrDefault(p, 0L) + m);
                int[] c = chi(mine, chi);
                f.utf(p.nick()).b(PokerCard.getTypeOfCardsPoker(c)).l(m).b(c.length);
                for (int x : c) {
                    f.b(x);
                }
            }
            t.broadcast(f);
            h.t.later(h, 2500, () -> compare(h, chi + 1));
            return;
        }
        List<Player> lung = new ArrayList<>();
        for (Player p : h.in) {
            if (lung(h.arranged.get(p))) {
                lung.add(p);
            }
        }
        if (!lung.isEmpty()) {
            Frame f = new Frame(-90).b(5).b(lung.size());
            for (Player p : lung) {
                f.utf(p.nick()).l(0);
            }
            t.broadcast(f);
        }
        for (Player p : h.in) {
            reveal32(t, p, h.arranged.get(p));
        }
        // the chi results were paid as they came; their totals go into 33
        for (Player p : h.in) {
            net.put(p, h.won.getOrDefault(p, 0L));
        }
        finish(h, net);
    }

    // ---- Ba Cay: bets to the bank, then the reveal ----

    private void bet(Hand h, Player p, long money) throws IOException {
        if (!h.betting || p.nick().equals(h.t.master)) {
            return;
        }
        money = Math.max(money, h.t.bet);
        h.total.put(p, money);
        h.t.broadcast(new Frame(-85).b(1).utf(p.nick()).l(money));
        if (h.total.size() == h.in.size() - 1) {
            h.t.later(h, 500, () -> deal(h));
        }
    }

    private void reveal(Hand h) throws IOException {
        if (h.over) {
            return;
        }
        Table t = h.t;
        Player bank = t.find(t.master);
        for (Player p : h.in) {
            reveal32(t, p, h.cards(p));
        }
        Map<Player, Long> net = new HashMap<>();
        long bankNet = 0;
        for (Player p : h.in) {
            if (p == bank) {
                continue;
            }
            long stake = h.total.getOrDefault(p, t.bet);
            long m = baCay(h.cards(p)) > baCay(h.cards(bank)) ? stake : -stake;
            net.put(p, m);
            p.folowMoney += m;
            bankNet -= m;
        }
        if (bank != null) {
            net.put(bank, bankNet);
            bank.folowMoney += bankNet;
        }
        finish(h, net);
    }

    /** Ba cay points from LiengStage5's scoring: Sap over 9 down to 0 */
    private static int baCay(int[] cards) {
        return LiengStage5.isSap(cards) ? 100 : LiengStage5.getScoreFinal(cards) % 10;
    }

    @Override
    public boolean handle(Session session, In in) throws IOException {
        Table t = session.table;
        if (t == null || !ours(t.game) || !(t.state instanceof Hand)) {
            return false;
        }
        Hand h = (Hand) t.state;
        synchronized (t) {
            Player me = t.find(session.account.nick);
            if (me == null || !h.in.contains(me)) {
                return false;
            }
            switch (in.cmd) {
                case 60:
                case 48:
                    in.s();
                    act(h, me, in.cmd, 0);
                    return true;
                case 59:
                    if (t.game == 4) {
                        bet(h, me, in.l());
                    } else {
                        in.i();
                        act(h, me, 59, in.l());
                    }
                    return true;
                case -94:
                    flip(h, me, in.b());
                    return true;
                case -91: {
                    int[] c = new int[in.i()];
                    for (int i = 0; i < c.length; i++) {
                        c[i] = in.b();
                    }
                    arrange(h, me, c);
                    return true;
                }
                case -86:
                    t.broadcast(new Frame(-86).utf(me.nick()));
                    reveal(h);
                    return true;
                default:
                    return false;
            }
        }
    }
}
