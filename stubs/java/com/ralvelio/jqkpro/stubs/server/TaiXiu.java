/*
 * Stand-in game server (not the real one): Tai Xiu in one room, a round after another on the
 * stand-in's clock: bets open (-47 with the seconds and the session number), bets close and the
 * dice wait (-48), the dice (-51) and the payouts (-45), a pause that shows the result. Tai is 11
 * to 18 points; the winning side gets twice its stake less a 5% fee on the win (the help's rule).
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

class TaiXiu {
    static final int TAI = 1, XIU = 2;
    static final int BET_SECONDS = 15, WAIT_SECONDS = 5, SHOW_SECONDS = 5, FEE_PERCENT = 5;
    private static final int BETS = 0, WAIT = 1, SHOW = 2, HISTORY = 12;
    private static int nextPhien = 1000;

    private static class Bet {
        final String time = MiniGames.now();
        final String nick;
        final long amount;

        Bet(String nick, long amount) {
            this.nick = nick;
            this.amount = amount;
        }
    }

    private static class Round {
        final int phien = nextPhien++;
        final long[] total = new long[3];
        final Map<Account, long[]> stakes = new LinkedHashMap<>();
        final List<List<Bet>> bets = new ArrayList<>();
        int[] dice;
        int side;
        String date;

        Round() {
            for (int i = 0; i < 3; i++) {
                bets.add(new ArrayList<>());
            }
        }

        int people(int side) {
            int n = 0;
            for (long[] s : stakes.values()) {
                n += s[side] > 0 ? 1 : 0;
            }
            return n;
        }
    }

    private final int room;
    private final Random random = new Random();
    private final Set<Session> watchers = new CopyOnWriteArraySet<>();
    private final List<Round> history = new ArrayList<>();
    /** each account's own bets in this room, newest first (-49): time, side, dice total, stake, refund, won */
    private final Map<Account, List<Object[]>> own = new HashMap<>();
    private Round round;
    private int phase, left;

    TaiXiu(int room) {
        this.room = room;
        round = new Round();
        left = BET_SECONDS;
    }

    boolean watches(Session s) {
        return watchers.contains(s);
    }

    void leave(Session s) {
        watchers.remove(s);
    }

    private void next() throws IOException {
        round = new Round();
        phase = BETS;
        left = BET_SECONDS;
        MiniGames.sendAll(watchers, new Frame(-47).b(left).i(round.phien));
    }

    synchronized void tick() throws IOException {
        if (--left > 0) {
            return;
        }
        if (phase == BETS) {
            phase = WAIT;
            left = WAIT_SECONDS;
            MiniGames.sendAll(watchers, new Frame(-48).b(left));
        } else if (phase == WAIT) {
            phase = SHOW;
            left = SHOW_SECONDS;
            roll();
        } else {
            next();
        }
    }

    private void roll() throws IOException {
        int[] d = {1 + random.nextInt(6), 1 + random.nextInt(6), 1 + random.nextInt(6)};
        round.dice = d;
        round.side = d[0] + d[1] + d[2] >= 11 ? TAI : XIU;
        round.date = MiniGames.now();
        history.add(round);
        if (history.size() > HISTORY) {
            history.remove(0);
        }
        for (Session s : watchers) {
            MiniGames.send(watchers, s, new Frame(-51).i((int) s.account.userId).i(d[0]).i(d[1]).i(d[2])
                    .i(round.side).i(round.phien).l(round.total[TAI]).l(round.total[XIU]));
        }
        for (Map.Entry<Account, long[]> e : round.stakes.entrySet()) {
            long stake = e.getValue()[round.side];
            long win = 2 * stake - stake * FEE_PERCENT / 100;
            long money = win > 0 ? MiniGames.pay(e.getKey(), room, win) : 0;
            List<Object[]> mine = own.computeIfAbsent(e.getKey(), a -> new ArrayList<>());
            for (int side = TAI; side <= XIU; side++) {
                long bet = e.getValue()[side];
                if (bet > 0) {
                    mine.add(0, new Object[]{round.date, side, d[0] + d[1] + d[2], bet, side == round.side ? win : 0L});
                }
            }
            while (mine.size() > HISTORY) {
                mine.remove(HISTORY);
            }
            Frame bets = ownBets(e.getKey());
            for (Session s : watchers) {
                if (s.account == e.getKey()) {
                    if (win > 0) {
                        MiniGames.send(watchers, s, new Frame(-45).b(room).l(money));
                    }
                    MiniGames.send(watchers, s, bets);
                }
            }
        }
    }

    /** -49: the account's own bets in this room */
    private Frame ownBets(Account a) throws IOException {
        List<Object[]> mine = own.getOrDefault(a, new ArrayList<>());
        Frame bets = new Frame(-49).s(mine.size());
        for (Object[] b : mine) {
            bets.utf((String) b[0]).b((Integer) b[1]).b((Integer) b[2]).l((Long) b[3]).l(0).l((Long) b[4]);
        }
        return bets;
    }

    synchronized void join(Session s) throws IOException {
        watchers.add(s);
        long[] mine = round.stakes.getOrDefault(s.account, new long[3]);
        Frame f = new Frame(-50).b(room).bool(phase == BETS).i(phase == SHOW ? 0 : left)
                .l(round.total[TAI]).l(round.total[XIU]).l(mine[TAI]).l(mine[XIU]).i(history.size());
        for (Round h : history) {
            f.b(h.side).i(h.phien);
        }
        s.send(f.i(round.people(TAI)).i(round.people(XIU)).i(round.phien));
        s.send(ownBets(s.account));
    }

    synchronized void bet(Session s, int side, long amount) throws IOException {
        if (phase != BETS) {
            MiniGames.notice(s, "Hết thời gian đặt cược, xin chờ phiên sau");
            return;
        }
        if (side != TAI && side != XIU || amount <= 0) {
            return;
        }
        if (MiniGames.balance(s.account, room) < amount) {
            MiniGames.notice(s, "Bạn không đủ tiền để cược");
            return;
        }
        long money = MiniGames.pay(s.account, room, -amount);
        long[] mine = round.stakes.computeIfAbsent(s.account, a -> new long[3]);
        mine[side] += amount;
        round.total[side] += amount;
        round.bets.get(side).add(new Bet(s.account.nick, amount));
        s.send(new Frame(-45).b(room).l(money));
        MiniGames.sendAll(watchers, new Frame(-52).utf(s.account.nick).l(round.total[side]).l(mine[side]).b(side)
                .i(round.people(side)));
    }

    /** the -44 reply: the dice of that session, then the day, the totals and every bet on each side */
    synchronized void history(Session s, int phien) throws IOException {
        for (Round h : history) {
            if (h.phien == phien) {
                Frame f = new Frame(-44).b(h.dice[0]).b(h.dice[1]).b(h.dice[2]).utf(h.date)
                        .l(h.total[TAI]).l(0).l(h.total[XIU]).l(0);
                for (int side = TAI; side <= XIU; side++) {
                    f.i(h.bets.get(side).size());
                    for (Bet b : h.bets.get(side)) {
                        f.utf(b.time).utf(b.nick).l(b.amount).l(0);
                    }
                }
                s.send(f);
                return;
            }
        }
        s.send(new Frame(-44).b(0).b(0).b(0));
    }
}
