/*
 * Stand-in game server (not the real one): top-up, reward exchange, invites and the in-table features (chat, items, kick, bet).
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Services implements StubServer.Area {
    /** card values (VNĐ) and the xu each gives; xu -> chip multiplies, chip -> xu divides by these */
    static final int[] CARDS = {10000, 20000, 50000, 100000};
    static final int XU_PER_VND = 1, XU_TO_CHIP = 10, CHIP_TO_XU = 10;
    /** the least a sender keeps to give xu away, as TabChuyenXu asks */
    static final long MIN_TO_GIVE = 400000;
    /** rewards: id, type (1 phone card, else item), name, price in xu */
    static final Object[][] GIFTS = {{1, 1, "Thẻ Viettel 50K", 60000L}, {2, 1, "Thẻ Mobi 100K", 120000L},
            {3, 2, "Áo thun", 300000L}};
    /** what the stand-in's SMS gateway would receive for activation */
    static final String ACTIVE_SMS = "KH", ACTIVE_PHONE = "8069";

    /** the stand-in players in the lobby that a table can invite */
    private final List<Account> idle = new ArrayList<>();
    private final List<Object[]> history = new ArrayList<>();
    private int nextGift = 1;
    /** the last feedback to the admin (103) */
    public static volatile String lastFeedback;
    /** a scratch card is a payment: not credited unless a test's own call sets this */
    public static volatile boolean creditCards;

    Services() {
        idle.add(new Account("khach1", "", ""));
        idle.add(new Account("khach2", "", ""));
    }

    @Override
    public boolean handle(Session session, In in) throws IOException {
        Account a = session.account;
        switch (in.cmd) {
            case 108: {
                in.utf();
                in.s();
                String code = in.utf(), serial = in.utf();
                int value = in.i();
                if (!code.matches("\\d{6,}") || !serial.matches("\\d{6,}")) {
                    session.send(new Frame(101).utf("Thẻ không hợp lệ, mời bạn kiểm tra mã thẻ và số seri"));
                    return true;
                }
                if (!creditCards) {
                    session.send(new Frame(101).utf("Nạp thẻ chưa được ghi có: không có cổng thanh toán thẻ"));
                    return true;
                }
                a.money += (long) value * XU_PER_VND;
                session.send(new Frame(101).utf("Nạp thẻ thành công " + value + " VNĐ"));
                session.send(new Frame(109).utf("Nạp thẻ thành công").i(0).l(a.money));
                return true;
            }
            case -73: {
                long xu = in.l();
                if (xu <= 0 || xu > a.money) {
                    session.send(new Frame(-73).b(0).utf("Không đủ xu để đổi"));
                    return true;
                }
                a.money -= xu;
                a.chip += xu * XU_TO_CHIP;
                session.send(new Frame(-73).b(1).l(xu).l(xu * XU_TO_CHIP).utf("Đổi xu sang chip thành công"));
                return true;
            }
            case -67: {
                long chip = in.l();
                if (chip < 5000 || chip > a.chip) {
                    session.send(new Frame(-67).b(0).utf("Không đủ chip để đổi"));
                    return true;
                }
                a.chip -= chip;
                a.money += chip / CHIP_TO_XU;
                session.send(new Frame(-67).b(1).l(chip / CHIP_TO_XU).l(chip).utf("Đổi chip sang xu thành công"));
                return true;
            }
            case -72:
                giveXu(session, in.l(), in.l());
                return true;
            case -58: {
                Frame f = new Frame(-58).i(GIFTS.length);
                for (Object[] g : GIFTS) {
                    f.i((Integer) g[0]).i((Integer) g[1]).utf((String) g[2]).l((Long) g[3]).utf("")
                            .l((Long) g[3]).l(a.money).utf((String) g[2]).utf("");
                }
                session.send(f);
                return true;
            }
            case -57:
                askGift(session, in.i(), in.l());
                return true;
            case -41:
                sendHistory(session);
                return true;
            case -40:
                cancelGift(session, in.i());
                return true;
            case 103:
                lastFeedback = in.utf();
                session.send(new Frame(101).utf("Góp ý của bạn đã được gửi tới quản trị viên"));
                return true;
            case 114:
                in.s();
                sendInviteList(session);
                return true;
            case 34:
                invite(session, in.utf());
                return true;
            case 35: {
                in.b();
                in.s();
                int id = in.s();
                long money = in.l();
                session.server().lobby.join(session, session.server().lobby.table(id), "", money);
                return true;
            }
            case 24: {
                in.s();
                String msg = in.utf();
                if (session.table != null) {
                    session.table.broadcast(new Frame(24).utf(a.nick).utf(msg).bool(false));
                }
                return true;
            }
            case -75: {
                int item = in.i();
                String from = in.utf(), to = in.utf();
                Table t = session.table;
                if (t == null || t.find(to) == null) {
                    session.send(new Frame(-75).b(1));
                } else {
                    t.broadcast(new Frame(-75).b(0).i(item).utf(from).utf(to));
                }
                return true;
            }
            case 41:
                kick(session, in.utf());
                return true;
            case -68: {
                long bet = in.l();
                Table t = session.table;
                if (t == null || !t.master.equals(a.nick) || t.playing) {
                    session.send(new Frame(-68).l(0).utf("Chỉ chủ bàn được đổi mức cược khi chưa chơi"));
                } else {
                    t.bet = bet;
                    t.broadcast(new Frame(-68).l(bet).utf("Chủ bàn đã đổi mức cược"));
                }
                return true;
            }
            case -97: {
                long money = in.l();
                Table t = session.table;
                Player me = t == null ? null : t.find(a.nick);
                if (me == null) {
                    return true;
                }
                long have = session.server().lobby.balance(session, t);
                money = Math.min(money, have);
                if (t.typeTable == 0) {
                    a.money -= money;
                } else {
                    a.chip -= money;
                }
                me.folowMoney = Math.max(me.folowMoney, 0) + money;
                t.broadcast(new Frame(69).b(1).utf(a.nick).l(have - money).l(me.folowMoney).bool(true));
                return true;
            }
            default:
                return false;
        }
    }

    /** after login: the card rates (-70), the in-app products (-59), and activation (14) for an account not activated */
    @Override
    public void loggedIn(Session session) throws IOException {
        Frame rates = new Frame(-70).i(CARDS.length);
        for (int v : CARDS) {
            rates.i(v).i(v * XU_PER_VND);
        }
        session.send(rates.i(8000).i(12000).i(XU_TO_CHIP).i(CHIP_TO_XU).i(0));
        session.send(new Frame(-59).i(2).utf("xu_pack_1").i(1).i(20000).utf("xu_pack_2").i(5).i(120000));
        String nick = session.account.nick;
        if (!session.account.active) {
            session.send(new Frame(14).utf("Tài khoản chưa kích hoạt. Nhắn tin để kích hoạt?").utf(ACTIVE_SMS + " " + nick)
                    .utf(ACTIVE_PHONE));
        }
    }


    /** seats a stand-in player (the given lobby account, or a new one) in the first empty seat and tells the table */
    static synchronized Player seat(StubServer server, Table t, Account a) throws IOException {
        for (int pos = 0; pos < t.seats.length; pos++) {
            if (t.seats[pos] == null) {
                Player p = a == null ? server.lobby.bot(t, pos) : new Player(a, null, pos);
                p.ready = true;
                t.seats[pos] = p;
                t.broadcast(new Frame(19).s(t.id).utf(p.nick()).utf(p.account.display).utf("").i(p.account.idAvata)
                        .b(pos).l(p.account.chip).l(p.folowMoney));
                return p;
            }
        }
        return null;
    }

    private static Session online(StubServer server, String nick) {
        for (Session s : server.sessions) {
            if (s.account != null && s.account.nick.equals(nick)) {
                return s;
            }
        }
        return null;
    }

    private void giveXu(Session session, long userId, long xu) throws IOException {
        Account a = session.account, to = null;
        for (Account b : session.server().lobby.accounts.values()) {
            if (b.userId == userId && b != a) {
                to = b;
            }
        }
        if (to == null) {
            session.send(new Frame(-72).b(0).utf("Không tìm thấy UserID " + userId));
        } else if (xu <= 0 || a.money - xu < MIN_TO_GIVE) {
            session.send(new Frame(-72).b(0).utf("Không đủ xu để chuyển"));
        } else {
            a.money -= xu;
            to.money += xu;
            // the client adds the amount to its balance: the sender's change is negative
            session.send(new Frame(-72).b(1).l(-xu).utf("Đã chuyển " + xu + " xu cho " + to.nick));
            Session other = online(session.server(), to.nick);
            if (other != null) {
                other.send(new Frame(109).utf(a.nick + " chuyển cho bạn " + xu + " xu").i(0).l(to.money));
            }
        }
    }

    private synchronized void askGift(Session session, int id, long price) throws IOException {
        Account a = session.account;
        for (Object[] g : GIFTS) {
            if ((Integer) g[0] == id) {
                if (a.money < (Long) g[3]) {
                    session.send(new Frame(101).utf("Bạn không đủ xu để đổi " + g[2]));
                    return;
                }
                a.money -= (Long) g[3];
                history.add(new Object[]{nextGift++, a.nick, g[2], "Chờ duyệt", g[3]});
                session.send(new Frame(101).utf("Yêu cầu đổi " + g[2] + " đã được ghi nhận, chờ duyệt"));
                session.send(new Frame(109).utf("").i(0).l(a.money));
                return;
            }
        }
    }

    private synchronized void sendHistory(Session session) throws IOException {
        List<Object[]> mine = new ArrayList<>();
        for (Object[] h : history) {
            if (h[1].equals(session.account.nick)) {
                mine.add(h);
            }
        }
        Frame f = new Frame(-41).i(mine.size());
        for (Object[] h : mine) {
            f.i((Integer) h[0]).utf((String) h[2]).utf((String) h[3]).utf("12/12/2026 08:00;--");
        }
        session.send(f);
    }

    private synchronized void cancelGift(Session session, int id) throws IOException {
        for (Object[] h : history) {
            if ((Integer) h[0] == id && h[1].equals(session.account.nick) && h[3].equals("Chờ duyệt")) {
                h[3] = "Đã hủy";
                session.account.money += (Long) h[4];
                session.send(new Frame(-40).i(id).bool(true).utf("Đã hủy yêu cầu"));
                session.send(new Frame(109).utf("").i(0).l(session.account.money));
                sendHistory(session);
                return;
            }
        }
        session.send(new Frame(-40).i(id).bool(false).utf("Không hủy được"));
    }

    /** the lobby's idle players: stand-in players and clients of the same game not at a table */
    private synchronized void sendInviteList(Session session) throws IOException {
        List<Account> list = new ArrayList<>(idle);
        for (Session s : session.server().sessions) {
            if (s != session && s.account != null && s.table == null && s.game == session.game) {
                list.add(s.account);
            }
        }
        Frame f = new Frame(114).s(list.size());
        for (Account b : list) {
            f.utf(b.nick).utf(b.display).l(session.typeTable == 0 ? b.money : b.chip);
        }
        session.send(f);
    }

    private void invite(Session session, String nick) throws IOException {
        Table t = session.table;
        if (t == null) {
            return;
        }
        Session other = online(session.server(), nick);
        if (other != null) {
            sendInvite(other, session.account, t);
            return;
        }
        Account guest = null;
        synchronized (this) {
            for (Account b : idle) {
                if (b.nick.equals(nick)) {
                    guest = b;
                }
            }
            if (guest != null) {
                idle.remove(guest);
            }
        }
        // a stand-in player accepts at once and sits down
        if (guest != null && seat(session.server(), t, guest) == null) {
            idle.add(guest);
        }
    }

    static void sendInvite(Session to, Account from, Table t) throws IOException {
        boolean betting = t.game == 2 || t.game == 5 || t.game == 8;
        to.send(new Frame(34).b(1).utf(from.nick).utf(from.display).b(t.game).s(t.typeTable == 0 ? 2 : 1).s(t.id)
                .l(t.bet).l(t.needMoney()).l(betting ? t.maxMoney() : -1));
    }

    /**
     * A stand-in player at a table of the client's game (one with a free seat) invites the client
     * named: what a user meets when someone at a table asks them to play.
     */
    public static void inviteFromTable(StubServer server, String nick) throws IOException {
        Session to = online(server, nick);
        for (Table t : server.lobby.tablesOf(to.game, to.typeTable)) {
            if (t.count() < t.seats.length - 1 && t != to.table) {
                Player host = t.count() > 0 ? t.next(0) : seat(server, t, null);
                if (t.master.isEmpty()) {
                    t.master = host.nick();
                }
                sendInvite(to, host.account, t);
                return;
            }
        }
    }

    /** a seated client's money at the table has run out: the server asks it to take more (-97) */
    public static void askForMoney(StubServer server, String nick) throws IOException {
        Session s = online(server, nick);
        s.table.find(nick).folowMoney = 0;
        s.send(new Frame(-97));
    }

    private void kick(Session session, String nick) throws IOException {
        Table t = session.table;
        Player p = t == null ? null : t.find(nick);
        if (p == null || !t.master.equals(session.account.nick) || t.playing || p.session == session) {
            session.send(new Frame(41).b(0));
            return;
        }
        if (p.session != null) {
            p.session.send(new Frame(41).b(1));
            session.server().lobby.leave(p.session);
            return;
        }
        t.seats[p.pos] = null;
        t.broadcast(new Frame(16).s(t.id).utf(t.master).utf(nick));
    }

}
