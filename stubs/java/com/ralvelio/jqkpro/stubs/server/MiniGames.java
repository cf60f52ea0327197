/*
 * Stand-in game server (not the real one): the mini games Tai Xiu, Poker mini, Bau Cua and Xeng.
 * Tai Xiu and Bau Cua run their rounds on this stand-in's clock (TaiXiu, BauCua), one per room
 * (0 xu, 1 chip); Poker mini and Xeng answer each spin at once. Stakes and wins go to the
 * account's money (room 0) or chip.
 */
package com.ralvelio.jqkpro.stubs.server;

import com.ralvelio.jqkpro.utils.PokerCard;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class MiniGames implements StubServer.Area {
    /** Poker mini: the three stakes (room 1 times the chip rate), and what each hand type pays per stake */
    static final int[] POKER_BETS = {100, 1000, 10000};
    static final int POKER_CHIP_RATE = 10;
    /** by utils.PokerCard hand type 0..8 (a pair pays only from jacks up); the last is the help's top row */
    static final int[] POKER_PAYS = {0, 2, 3, 5, 10, 15, 25, 60, 150, 1000};
    /** Xeng: a result code 1..8 lands on a big (x10) tile of door 1..8, 11..18 on a small (x3) one, 9 is lucky */
    static final int XENG_BIG = 10, XENG_SMALL = 3;

    private final Random random = new Random();
    private final TaiXiu[] taiXiu = {new TaiXiu(0), new TaiXiu(1)};
    private final BauCua[] bauCua = {new BauCua(0), new BauCua(1)};
    private final Map<Session, Integer> pokerRoom = new ConcurrentHashMap<>();
    private final Map<String, List<PokerSpin>> pokerHistory = new ConcurrentHashMap<>();
    private final Map<Session, long[]> xengBets = new ConcurrentHashMap<>();

    MiniGames() {
        ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-mini-clock");
            t.setDaemon(true);
            return t;
        });
        clock.scheduleAtFixedRate(() -> {
            try {
                for (int room = 0; room < 2; room++) {
                    taiXiu[room].tick();
                    bauCua[room].tick();
                }
            } catch (IOException e) {
                StubServer.log("mini games clock: " + e);
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    static long balance(Account a, int room) {
        return room == 0 ? a.money : a.chip;
    }

    static synchronized long pay(Account a, int room, long amount) {
        if (room == 0) {
            return a.money += amount;
        }
        return a.chip += amount;
    }

    static String now() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
    }

    /** sends to every watcher; one whose connection is gone stops watching */
    static void sendAll(Set<Session> to, Frame f) {
        for (Session s : to) {
            send(to, s, f);
        }
    }

    static void send(Set<Session> to, Session s, Frame f) {
        try {
            s.send(f);
        } catch (IOException e) {
            to.remove(s);
        }
    }

    static void notice(Session s, String text) throws IOException {
        s.send(new Frame(101).utf(text));
    }

    private static int room(int b) {
        return b == 0 ? 0 : 1;
    }

    @Override
    public boolean handle(Session session, In in) throws IOException {
        switch (in.cmd) {
            case -50:
                int txRoom = room(in.b());
                taiXiu[1 - txRoom].leave(session);
                taiXiu[txRoom].join(session);
                return true;
            case -52:
                int side = in.b();
                long amount = in.l();
                in.b();
                for (TaiXiu t : taiXiu) {
                    if (t.watches(session)) {
                        t.bet(session, side, amount);
                    }
                }
                return true;
            case -44:
                int phien = in.i();
                taiXiu[room(in.b())].history(session, phien);
                return true;
            case -46:
                for (TaiXiu t : taiXiu) {
                    t.leave(session);
                }
                return true;
            case -9:
                int bcRoom = room(in.b());
                bauCua[1 - bcRoom].leave(session);
                bauCua[bcRoom].join(session);
                return true;
            case -8:
                BauCua bc = bauCua[room(in.b())];
                long[] stakes = new long[7];
                for (int door = 1; door <= 6; door++) {
                    stakes[door] = in.l();
                }
                bc.bet(session, stakes);
                return true;
            case -2:
                bauCua[room(in.i())].history(session);
                return true;
            case -4:
                for (BauCua b : bauCua) {
                    b.leave(session);
                }
                session.send(new Frame(-4));
                return true;
            case -25:
                joinPoker(session, room(in.b()));
                return true;
            case -26:
                spinPoker(session, in.i());
                return true;
            case -22:
                int pkRoom = room(in.i());
                List<PokerSpin> rows = pokerHistory.getOrDefault(session.account.nick + "/" + pkRoom,
                        Collections.emptyList());
                Frame f = new Frame(-22).i(rows.size());
                for (PokerSpin row : rows) {
                    f.utf(row.time).i((int) row.stake).l(row.win).i(row.cards.length);
                    for (int card : row.cards) {
                        f.i(card);
                    }
                }
                session.send(f);
                return true;
            case -24:
                pokerRoom.remove(session);
                session.send(new Frame(-24));
                return true;
            case -34:
            case -35:
                xengBets.remove(session);
                session.send(new Frame(in.cmd));
                return true;
            case -33:
                betXeng(session, in);
                return true;
            case -32:
                spinXeng(session);
                return true;
            default:
                return false;
        }
    }

    private void joinPoker(Session session, int room) throws IOException {
        pokerRoom.put(session, room);
        Frame odds = new Frame(-23).i(POKER_BETS[0]).i(POKER_BETS[1]).i(POKER_BETS[2]).i(POKER_PAYS.length - 1);
        for (int bet : POKER_BETS) {
            for (int type = 1; type < POKER_PAYS.length; type++) {
                odds.i(bet * POKER_PAYS[type]);
            }
        }
        session.send(odds.i(POKER_CHIP_RATE));
        session.send(new Frame(-25).b(room));
    }

    private void spinPoker(Session session, int level) throws IOException {
        int room = pokerRoom.getOrDefault(session, 0);
        long stake = POKER_BETS[Math.max(1, Math.min(3, level)) - 1] * (room == 0 ? 1L : POKER_CHIP_RATE);
        if (balance(session.account, room) < stake) {
            notice(session, "Bạn không đủ tiền để quay");
            return;
        }
        List<Integer> deck = new ArrayList<>();
        for (int id = 0; id < 52; id++) {
            deck.add(id);
        }
        Collections.shuffle(deck, random);
        // the client shows ids as card type 0 (id % 13: 0 = A ... 12 = K); PokerCard reads type 1 (0 = 3 ... 11 = A, 12 = 2)
        int[] cards = new int[5], rules = new int[5];
        int[] count = new int[13];
        for (int i = 0; i < 5; i++) {
            cards[i] = deck.get(i);
            rules[i] = cards[i] / 13 * 13 + (cards[i] % 13 + 11) % 13;
            count[cards[i] % 13]++;
        }
        int type = PokerCard.getTypeOfCardsPoker(rules);
        boolean highPair = count[0] == 2 || count[10] == 2 || count[11] == 2 || count[12] == 2;
        long win = type == 1 && !highPair ? 0 : stake * POKER_PAYS[type];
        // the stake is taken, then the win credited: the client flies the last difference when the cards stop
        session.send(new Frame(-28).b(room).l(pay(session.account, room, -stake)));
        long money = pay(session.account, room, win);
        Frame f = new Frame(-39).i(type).i(5);
        for (int card : cards) {
            f.i(card);
        }
        pokerHistory.computeIfAbsent(session.account.nick + "/" + room, k -> new ArrayList<>())
                .add(0, new PokerSpin(stake, win, cards));
        session.send(f);
        session.send(new Frame(-28).b(room).l(money));
    }

    private static class PokerSpin {
        final String time = now();
        final long stake, win;
        final int[] cards;

        PokerSpin(long stake, long win, int[] cards) {
            this.stake = stake;
            this.win = win;
            this.cards = cards;
        }
    }

    private void betXeng(Session session, In in) throws IOException {
        long[] bets = new long[9];
        long sum = 0;
        for (int i = 0; i < 8; i++) {
            int door = in.b();
            long money = in.l();
            if (door >= 1 && door <= 8 && money > 0) {
                bets[door] += money;
                sum += money;
            }
        }
        if (balance(session.account, 0) < sum) {
            notice(session, "Bạn không đủ xu để cược");
            return;
        }
        pay(session.account, 0, -sum);
        xengBets.put(session, bets);
        session.send(new Frame(-33));
    }

    private void spinXeng(Session session) throws IOException {
        long[] bets = xengBets.remove(session);
        if (bets == null) {
            return;
        }
        session.send(new Frame(-32));
        int code = random.nextInt(17) + 1;
        code = code > 9 ? code + 1 : code;
        int bonus1 = xengCode(), bonus2 = xengCode();
        long win = code == 9 ? xengWin(bets, bonus1) + xengWin(bets, bonus2) : xengWin(bets, code);
        long money = pay(session.account, 0, win);
        session.send(new Frame(-36).i(code).i(bonus1).i(bonus2).l(win));
        session.send(new Frame(-38).b(0).l(money));
    }

    /** a code of a fruit tile, 1..8 or 11..18 */
    private int xengCode() {
        return random.nextInt(8) + 1 + (random.nextBoolean() ? 10 : 0);
    }

    private static long xengWin(long[] bets, int code) {
        return bets[code % 10] * (code < 10 ? XENG_BIG : XENG_SMALL);
    }
}
