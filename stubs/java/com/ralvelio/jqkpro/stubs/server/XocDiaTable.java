/*
 * Stand-in game server (not the real one): Xoc Dia at the table (game 9). Rounds run on the
 * stand-in's clock while a client sits at the table: wait (-96), shake (-102), bets (-105), bets
 * stopped (-107, the banker's time to cancel a door), the plate opened (-120, the number of red
 * coins), then the result (33), the balances (69) and the history (-117). Doors: 0 even, 1 odd,
 * and (the stand-in's choice) 2 four red, 3 four white, 4 three red, 5 three white; even and odd
 * pay 1:1, four of a colour 12:1, three of a colour 3:1. Without a banker the table pays; with one,
 * the banker pays and takes. Stand-in players sit on four seats and bet once a round.
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class XocDiaTable implements StubServer.Area {
    static final int GAME = 9, BOTS = 4;
    static final int WAIT = 0, SHAKE = 1, BET = 2, STOP = 3, OPEN = 4;
    /** seconds of each phase, in phase order */
    static final int[] TIME = {6, 3, 8, 3, 2};
    static final long[] LEVELS = {1, 5, 10, 50};
    static final int[] PAY = {1, 1, 12, 12, 3, 3};

    private final Random random = new Random();

    /** one table's rounds, kept in Table.state */
    static class Round {
        int phase = WAIT, red;
        long phaseEnd;
        String banker = "";
        /** the chips of this round and of the last one, by nick: {door, chip type, money} */
        Map<String, List<long[]>> chips = new LinkedHashMap<>(), last = new HashMap<>();
        final List<Integer> history = new ArrayList<>();
    }

    @Override
    public void joined(Session session, Table t) throws IOException {
        if (t.game != GAME) {
            return;
        }
        synchronized (t) {
            Round x = t.state instanceof Round ? (Round) t.state : null;
            if (x == null) {
                x = new Round();
                t.state = x;
                for (int pos = 1; pos <= BOTS && pos < t.seats.length; pos++) {
                    if (t.seats[pos] == null) {
                        Player bot = session.server().lobby.bot(t, pos);
                        t.broadcast(new Frame(19).s(t.id).utf(bot.nick()).utf(bot.account.display).utf("")
                                .i(bot.account.idAvata).b(pos).l(bot.account.chip).l(bot.account.chip));
                    }
                }
                phase(t, x, WAIT);
            }
            t.master = x.banker;
            session.send(new Frame(67).utf(x.banker));
            t.sendMoney();
            Frame levels = new Frame(-110);
            for (long level : LEVELS) {
                levels.l(level * t.bet);
            }
            session.send(levels);
            session.send(history(x));
            int left = (int) Math.max(0, (x.phaseEnd - System.currentTimeMillis()) / 1000);
            if (x.phase == WAIT) {
                session.send(new Frame(-96).b(left));
            } else if (x.phase != OPEN) {
                session.send(new Frame(-88).b(x.phase).i(left));
            }
            sendDoors(t, x);
        }
    }

    /** starts phase p and schedules the next */
    private void phase(Table t, Round x, int p) throws IOException {
        x.phase = p;
        x.phaseEnd = System.currentTimeMillis() + TIME[p] * 1000L;
        switch (p) {
            case WAIT:
                t.broadcast(new Frame(-96).b(TIME[p]));
                break;
            case SHAKE:
                t.broadcast(new Frame(-102).b(TIME[p]));
                break;
            case BET:
                t.broadcast(new Frame(-105).b(TIME[p]));
                t.later(x, 2000, () -> {
                    for (Player p2 : t.seats) {
                        if (p2 != null && p2.session == null && !p2.nick().equals(x.banker)) {
                            int door = random.nextInt(3) == 0 ? 2 + random.nextInt(4) : random.nextInt(2);
                            int type = random.nextInt(LEVELS.length);
                            bet(t, x, p2, door, LEVELS[type] * t.bet);
                        }
                    }
                });
                break;
            case STOP:
                t.broadcast(new Frame(-107).b(TIME[p]));
                break;
            default:
                x.red = random.nextInt(5);
                t.broadcast(new Frame(-120).b(x.red));
                break;
        }
        t.later(x, TIME[p] * 1000L, () -> {
            if (p == OPEN) {
                result(t, x);
            }
            phase(t, x, (p + 1) % TIME.length);
        });
    }

    @Override
    public boolean handle(Session session, In in) throws IOException {
        Table t = session.table;
        if (t == null || t.game != GAME || !(t.state instanceof Round)) {
            return false;
        }
        synchronized (t) {
            Round x = (Round) t.state;
            Player me = t.find(session.account.nick);
            List<long[]> mine = x.chips.get(me.nick());
            boolean betting = (x.phase == BET || x.phase == STOP) && !me.nick().equals(x.banker);
            switch (in.cmd) {
                case -108:
                    int door = in.b();
                    long money = in.l();
                    if (in.bool()) {
                        money = t.typeTable == 0 ? me.account.money : me.account.chip;
                    }
                    if (betting && door >= 0 && door < 6 && money > 0) {
                        bet(t, x, me, door, money);
                    }
                    return true;
                case -115:
                    if (betting && mine != null && !mine.isEmpty()) {
                        List<Long> doors = new ArrayList<>();
                        for (long[] chip : new ArrayList<>(mine)) {
                            mine.add(chip.clone());
                            if (!doors.contains(chip[0])) {
                                doors.add(chip[0]);
                            }
                        }
                        Frame f = new Frame(-115).utf(me.nick()).b(doors.size());
                        for (long d : doors) {
                            f.b((int) d);
                        }
                        t.broadcast(f);
                        sendDoors(t, x);
                    }
                    return true;
                case -116:
                    List<long[]> last = x.last.get(me.nick());
                    if (betting && last != null && (mine == null || mine.isEmpty())) {
                        x.chips.put(me.nick(), new ArrayList<>(last));
                        int[][] count = new int[6][LEVELS.length];
                        for (long[] chip : last) {
                            count[(int) chip[0]][(int) chip[1]]++;
                        }
                        int doors = 0;
                        for (long stake : stakes(last)) {
                            doors += stake > 0 ? 1 : 0;
                        }
                        Frame f = new Frame(-116).utf(me.nick()).b(doors);
                        for (int d = 0; d < 6; d++) {
                            int types = 0;
                            for (int n : count[d]) {
                                types += n > 0 ? 1 : 0;
                            }
                            if (types > 0) {
                                f.b(d).b(1).b(types);
                                for (int k = 0; k < LEVELS.length; k++) {
                                    if (count[d][k] > 0) {
                                        f.b(k).i(count[d][k]);
                                    }
                                }
                            }
                        }
                        t.broadcast(f);
                        sendDoors(t, x);
                    }
                    return true;
                case -114:
                    if (betting && mine != null) {
                        long[] back = stakes(mine);
                        x.chips.remove(me.nick());
                        Frame f = new Frame(-114).utf(me.nick());
                        for (long b : back) {
                            f.l(b);
                        }
                        t.broadcast(f);
                        sendDoors(t, x);
                    }
                    return true;
                case -113:
                    if (x.phase == WAIT && (x.banker.isEmpty() || x.banker.equals(me.nick()))) {
                        x.banker = x.banker.isEmpty() ? me.nick() : "";
                        t.master = x.banker;
                        t.broadcast(new Frame(67).utf(x.banker));
                    }
                    return true;
                case -119:
                    int type = in.b();
                    if (me.nick().equals(x.banker) && (x.phase == BET || x.phase == STOP) && (type == 1 || type == 2)) {
                        long cancelled = type == 1 ? 1 : 0;
                        for (List<long[]> chips : x.chips.values()) {
                            chips.removeIf(chip -> chip[0] == cancelled);
                        }
                        t.broadcast(new Frame(-119).b(type));
                        sendDoors(t, x);
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    private void bet(Table t, Round x, Player p, int door, long money) throws IOException {
        int type = 0;
        for (int k = 0; k < LEVELS.length; k++) {
            if (LEVELS[k] * t.bet <= money) {
                type = k;
            }
        }
        x.chips.computeIfAbsent(p.nick(), n -> new ArrayList<>()).add(new long[]{door, type, money});
        t.broadcast(new Frame(-108).utf(p.nick()).b(door).l(money).b(type));
        sendDoors(t, x);
    }

    /** money on each door */
    static long[] stakes(List<long[]> chips) {
        long[] s = new long[6];
        if (chips != null) {
            for (long[] chip : chips) {
                s[(int) chip[0]] += chip[2];
            }
        }
        return s;
    }

    /** -121 to each client: the doors' totals and its own stakes */
    private void sendDoors(Table t, Round x) throws IOException {
        long[] total = new long[6];
        for (List<long[]> chips : x.chips.values()) {
            long[] s = stakes(chips);
            for (int d = 0; d < 6; d++) {
                total[d] += s[d];
            }
        }
        for (Player p : t.seats) {
            if (p != null && p.session != null) {
                long[] own = stakes(x.chips.get(p.nick()));
                Frame f = new Frame(-121).utf(p.nick());
                for (int d = 0; d < 6; d++) {
                    f.l(total[d]).l(own[d]);
                }
                p.session.send(f);
            }
        }
    }

    private void result(Table t, Round x) throws IOException {
        int big = x.red % 2;
        int small = x.red == 4 ? 2 : x.red == 0 ? 3 : x.red == 3 ? 4 : x.red == 1 ? 5 : -1;
        Map<String, Long> earn = new LinkedHashMap<>();
        long bank = 0;
        for (Map.Entry<String, List<long[]>> e : x.chips.entrySet()) {
            long[] s = stakes(e.getValue());
            long won = 0;
            for (int d = 0; d < 6; d++) {
                won += d == big || d == small ? s[d] * PAY[d] : -s[d];
            }
            if (e.getValue().isEmpty()) {
                continue;
            }
            earn.put(e.getKey(), won);
            bank -= won;
        }
        if (!x.banker.isEmpty()) {
            earn.merge(x.banker, bank, Long::sum);
        }
        Frame f = new Frame(33).b(big).b(small).b(earn.size());
        for (Map.Entry<String, Long> e : earn.entrySet()) {
            f.utf(e.getKey()).l(e.getValue());
            Player p = t.find(e.getKey());
            if (p != null && t.typeTable == 0) {
                p.account.money += e.getValue();
            } else if (p != null) {
                p.account.chip += e.getValue();
            }
        }
        t.broadcast(f);
        t.sendMoney();
        x.history.add(big);
        if (x.history.size() > 32) {
            x.history.remove(0);
        }
        t.broadcast(history(x));
        x.last = x.chips;
        x.chips = new LinkedHashMap<>();
    }

    private static Frame history(Round x) throws IOException {
        StringBuilder s = new StringBuilder();
        for (int big : x.history) {
            s.append(s.length() == 0 ? "" : ",").append(big);
        }
        return new Frame(-117).utf(s.toString());
    }
}
