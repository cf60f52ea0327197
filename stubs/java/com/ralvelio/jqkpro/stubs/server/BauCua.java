/*
 * Stand-in game server (not the real one): Bau Cua in one room, a round after another on the
 * stand-in's clock: bets open (-7 with the seconds), bets close (-1), three dice and a door whose
 * win is multiplied (-6), the payouts (-5) and the last results (-37). Dice faces and doors are
 * 1..6, face v is door v. A door the dice show k times pays back its stake plus k times the stake
 * (times the multiplier on the chosen door).
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

class BauCua {
    /** bets open at least 10 seconds (the client shows "Xin Chờ" below 10) */
    static final int BET_SECONDS = 20, WAIT_SECONDS = 3, SHOW_SECONDS = 7;
    static final int[] CHIPS = {100, 500, 1000, 5000, 10000};
    private static final int BETS = 0, WAIT = 1, SHOW = 2, HISTORY = 8;

    private static class Played {
        final String time = MiniGames.now();
        final long bet, earn;
        final int[] dice;

        Played(long bet, long earn, int[] dice) {
            this.bet = bet;
            this.earn = earn;
            this.dice = dice;
        }
    }

    private final int room;
    private final Random random = new Random();
    private final Set<Session> watchers = new CopyOnWriteArraySet<>();
    private final List<int[]> results = new ArrayList<>();
    private final Map<Account, List<Played>> played = new HashMap<>();
    private Map<Account, long[]> stakes = new HashMap<>();
    private int phase, left = BET_SECONDS;

    BauCua(int room) {
        this.room = room;
    }

    void leave(Session s) {
        watchers.remove(s);
    }

    synchronized void tick() throws IOException {
        if (--left > 0) {
            return;
        }
        if (phase == BETS) {
            phase = WAIT;
            left = WAIT_SECONDS;
            MiniGames.sendAll(watchers, new Frame(-1).b(left));
        } else if (phase == WAIT) {
            phase = SHOW;
            left = SHOW_SECONDS;
            roll();
        } else {
            phase = BETS;
            left = BET_SECONDS;
            stakes = new HashMap<>();
            MiniGames.sendAll(watchers, new Frame(-7).b(left));
        }
    }

    private void roll() throws IOException {
        int[] d = {1 + random.nextInt(6), 1 + random.nextInt(6), 1 + random.nextInt(6)};
        int cuaNhan = 1 + random.nextInt(6), tileNhan = 1 + random.nextInt(3);
        MiniGames.sendAll(watchers, new Frame(-6).i(d[0]).i(d[1]).i(d[2]).i(cuaNhan).i(tileNhan));
        for (Map.Entry<Account, long[]> e : stakes.entrySet()) {
            long[] st = e.getValue();
            long bet = 0, win = 0;
            for (int door = 1; door <= 6; door++) {
                int k = 0;
                for (int v : d) {
                    k += v == door ? 1 : 0;
                }
                bet += st[door];
                win += k == 0 ? 0 : st[door] + st[door] * k * (door == cuaNhan ? tileNhan : 1);
            }
            long money = MiniGames.pay(e.getKey(), room, win);
            played.computeIfAbsent(e.getKey(), a -> new ArrayList<>()).add(0, new Played(bet, win, d));
            for (Session s : watchers) {
                if (s.account == e.getKey()) {
                    MiniGames.send(watchers, s, new Frame(-5).b(room).l(money));
                }
            }
        }
        results.add(d);
        if (results.size() > HISTORY) {
            results.remove(0);
        }
        Frame all = new Frame(-37).i(results.size());
        for (int[] r : results) {
            all.i(r[0]).i(r[1]).i(r[2]);
        }
        MiniGames.sendAll(watchers, all);
    }

    /** our stakes and the others' on each door, as -9 and -8 end */
    private Frame doors(Frame f, Account a) throws IOException {
        long[] mine = stakes.getOrDefault(a, new long[7]);
        for (int door = 1; door <= 6; door++) {
            long all = 0;
            for (long[] st : stakes.values()) {
                all += st[door];
            }
            f.l(mine[door]).l(all - mine[door]);
        }
        return f;
    }

    synchronized void join(Session s) throws IOException {
        watchers.add(s);
        Frame chips = new Frame(-3);
        for (int chip : CHIPS) {
            chips.i(chip);
        }
        s.send(chips.i(1));
        s.send(doors(new Frame(-9).b(room).bool(false).i(phase == SHOW ? 0 : left), s.account));
    }

    synchronized void bet(Session s, long[] add) throws IOException {
        long sum = 0;
        for (long v : add) {
            if (v < 0) {
                return;
            }
            sum += v;
        }
        if (sum == 0) {
            return;
        }
        if (phase != BETS) {
            MiniGames.notice(s, "Hết thời gian đặt cược, xin chờ ván sau");
            return;
        }
        if (MiniGames.balance(s.account, room) < sum) {
            MiniGames.notice(s, "Bạn không đủ tiền để cược");
            return;
        }
        long money = MiniGames.pay(s.account, room, -sum);
        long[] mine = stakes.computeIfAbsent(s.account, a -> new long[7]);
        for (int door = 1; door <= 6; door++) {
            mine[door] += add[door];
        }
        s.send(new Frame(-5).b(room).l(money));
        for (Session w : watchers) {
            MiniGames.send(watchers, w, doors(new Frame(-8).utf(s.account.nick), w.account));
        }
    }

    synchronized void history(Session s) throws IOException {
        List<Played> mine = played.getOrDefault(s.account, Collections.emptyList());
        Frame f = new Frame(-2).i(mine.size());
        for (Played p : mine) {
            f.utf(p.time).l(p.bet).l(p.earn).i(p.dice[0]).i(p.dice[1]).i(p.dice[2]);
        }
        s.send(f);
    }
}
