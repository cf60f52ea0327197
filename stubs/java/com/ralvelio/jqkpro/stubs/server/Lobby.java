/*
 * Stand-in game server (not the real one): accounts and login, the game's rooms and tables, and
 * sitting down at and leaving a table. Each reply has the layout its ProcessHandler case reads.
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Lobby implements StubServer.Area {
    /** login types of the -81 packet (desktop/DesktopUI) */
    static final int LOGIN_ACCOUNT = 0, LOGIN_GUEST = 1;
    static final long[] BETS = {100, 500, 1000};
    /** the portal's events (-69): id, title, content */
    static final String[][] EVENTS = {{"1", "Nạp thẻ tặng 20%", "Nạp thẻ trong tuần nhận thêm 20% XU."},
            {"2", "Giải Tiến lên", "Thắng 10 ván Tiến lên trong ngày nhận 5.000 CHIP."}};
    /** the popup notices (-61): id, type, title, content */
    static final String[][] NOTICES = {{"1", "0", "Bảo trì", "Máy chủ bảo trì lúc 2 giờ sáng mai."},
            {"2", "1", "Khuyến mãi", "Đăng nhập mỗi ngày nhận CHIP miễn phí."}};
    static final String LAST_LOGIN = "12/12/2026 08:00";

    private final StubServer server;
    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    final List<Table> tables = new ArrayList<>();
    private int nextTableId = 1;
    private int nextBot = 1;

    Lobby(StubServer server) {
        this.server = server;
        add(new Account("tester", "123456", "0912345678"));
        add(new Account("tester2", "123456", "0912345679"));
        add(new Account("nophone", "123456", null));
        // an account with news waiting: popup notices and a gift of xu given while away
        Account news = new Account("notices", "123456", "0912345670");
        news.news = true;
        news.gift = 50000;
        add(news);
        Account inactive = new Account("inactive", "123456", "0912345671");
        inactive.active = false;
        add(inactive);
    }

    private void add(Account account) {
        accounts.put(account.nick, account);
    }

    /** seats per table by game, as the create-table dialog proposes them */
    static int seatsOf(int game) {
        switch (game) {
            case 2: case 4: case 5: case 8:
                return 5;
            case 9:
                return 9;
            case 11:
                return 2;
            default:
                return 4;
        }
    }

    synchronized List<Table> tablesOf(int game, int typeTable) {
        List<Table> list = new ArrayList<>();
        for (Table t : tables) {
            if (t.game == game && t.typeTable == typeTable) {
                list.add(t);
            }
        }
        if (list.isEmpty()) {
            for (long bet : BETS) {
                Table t = new Table(game, nextTableId++, typeTable, bet, seatsOf(game));
                tables.add(t);
                list.add(t);
            }
            // someone already waits at the highest bet and runs that table (not in Chan, whose stand-in players
            // never start a game: there the user runs it); at a betting table they brought a stack
            Table top = list.get(list.size() - 1);
            Player waiting = bot(top, 0);
            if (game != ChanTable.GAME) {
                top.master = waiting.nick();
            }
            if (BettingTables.ours(game)) {
                waiting.folowMoney = top.maxMoney();
            }
        }
        return list;
    }

    synchronized Table table(int id) {
        for (Table t : tables) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    /** a stand-in player for an empty seat */
    public Player bot(Table table, int pos) {
        Account a = new Account("bot" + nextBot++, "", "");
        Player p = new Player(a, null, pos);
        p.ready = true;
        table.seats[pos] = p;
        return p;
    }

    @Override
    public boolean handle(Session session, In in) throws IOException {
        switch (in.cmd) {
            case -81:
                login(session, in);
                return true;
            case 107:
                session.send(new Frame(107).b(1).utf("VND").utf("NAP10 " + session.account.nick).s(8669)
                        .utf("VND").utf("NAP15 " + session.account.nick).s(8769));
                return true;
            case -93:
                in.b();
                session.send(new Frame(-93).utf("http://127.0.0.1/download"));
                return true;
            case 8:
                session.game = in.b();
                session.send(new Frame(8).b(session.game).b(2)
                        .utf("Vip").b(2).l(0).l(0).s(0).b(0)
                        .utf("Free").b(1).l(0).l(0).s(0).b(0)
                        .i(1));
                return true;
            case 2:
                session.typeTable = in.b() == 2 ? 0 : 1;
                sendTables(session);
                return true;
            case -65:
                join(session, table(in.s()), in.utf(), in.l());
                return true;
            case 9:
            case -112:
                playNow(session);
                return true;
            case -77:
                createTable(session, in);
                return true;
            case 16:
                in.s();
                leave(session);
                return true;
            case 54:
                mail(session, in.i()).read = true;
                session.send(new Frame(54));
                return true;
            case 53:
                session.account.mails.remove(mail(session, in.i()));
                session.send(new Frame(53));
                return true;
            case 104:
                sendDetail(session, in.utf());
                return true;
            case -80:
                session.account.display = in.utf();
                session.send(new Frame(-80).b(1).utf("Đổi tên thành công").utf(session.account.display));
                return true;
            case -78:
                session.account.idAvata = in.i();
                session.send(new Frame(-78).b(1).utf("Đổi avatar thành công"));
                return true;
            default:
                return false;
        }
    }

    private void login(Session session, In in) throws IOException {
        int type = in.b();
        String user = in.utf(), pass = in.utf();
        in.utf();
        in.b();
        in.utf();
        in.utf();
        int tudangky = in.b();
        in.utf();
        in.utf();
        String regPhone = in.utf();
        Account account = accounts.get(user);
        if (type == LOGIN_GUEST) {
            if (account == null) {
                account = new Account(user, pass, "guest");
                add(account);
            }
        } else if (account == null) {
            // a new name: the account is made here and needs a phone before it plays
            account = new Account(user, pass, null);
            add(account);
        } else if (!account.pass.equals(pass)) {
            session.send(new Frame(0).b(0).utf("Sai tên đăng nhập hoặc mật khẩu"));
            return;
        }
        if (account.phone == null) {
            if (tudangky != 1 || !regPhone.matches("\\d{10,11}")) {
                session.send(new Frame(0).b(2).utf("Cần số điện thoại"));
                return;
            }
            account.phone = regPhone;
        }
        session.account = account;
        // the mailbox and its unread count come before the login reply, which offers them; the events come after
        // it, as the client lists them only once the reply has said the portal has events (isDoiThuong)
        Frame mails = new Frame(51).b(account.mails.size());
        int unread = 0;
        for (Account.Mail m : account.mails) {
            mails.i(m.id).utf(m.from).utf(m.time).utf(m.text).b(m.read ? 1 : 0);
            unread += m.read ? 0 : 1;
        }
        session.send(mails);
        session.send(new Frame(55).i(unread));
        session.send(new Frame(0).b(1).utf(Basics.FANPAGE).utf("MK " + account.nick).utf("8069").b(1));
        session.send(new Frame(11).bool(false).bool(false).bool(true).bool(true).bool(true).bool(true).bool(true));
        sendProfile(session);
        Frame events = new Frame(-69).i(EVENTS.length);
        for (String[] e : EVENTS) {
            events.i(Integer.parseInt(e[0])).utf(e[1]).utf(e[2]);
        }
        session.send(events);
        Frame bets = new Frame(-62).i(2);
        bets.i(0).l(Long.MAX_VALUE).utf("100,500,1000,5000");
        bets.i(1).l(Long.MAX_VALUE).utf("100,500,1000,5000");
        session.send(bets);
        server.loggedIn(session);
        if (account.news) {
            account.news = false;
            Frame notices = new Frame(-61).i(NOTICES.length);
            for (String[] n : NOTICES) {
                notices.i(Integer.parseInt(n[0])).i(Integer.parseInt(n[1])).utf(n[2]).utf(n[3]);
            }
            session.send(notices);
        }
        if (account.gift > 0) {
            account.money += account.gift;
            session.send(new Frame(101).utf("Bạn được tặng " + account.gift + " XU"));
            session.send(new Frame(109).utf("Tặng " + account.gift + " XU").i(0).l(account.money));
            account.gift = 0;
        }
    }

    private Account.Mail mail(Session session, int id) {
        for (Account.Mail m : session.account.mails) {
            if (m.id == id) {
                return m;
            }
        }
        return new Account.Mail("", "", "");
    }

    /** 104: another player's profile, as ListernerServer.onDetailUser reads it */
    private void sendDetail(Session session, String nick) throws IOException {
        Account a = accounts.get(nick);
        Player p = session.table == null ? null : session.table.find(nick);
        if (p != null) {
            a = p.account;
        }
        if (a == null) {
            session.send(new Frame(101).utf("Không tìm thấy người chơi"));
            return;
        }
        session.send(new Frame(104).utf(a.nick).l(a.userId).l(a.money).l(a.chip).utf(a.nick).utf(a.display)
                .l(120).l(0).l(0).l(3600).utf("1-10,0-3").utf("1-5,0-2").l(a.money).l(a.chip).i(0).utf(LAST_LOGIN)
                .utf("").i(a.idAvata));
    }

    public void sendProfile(Session session) throws IOException {
        Account a = session.account;
        session.send(new Frame(12).utf(a.nick).l(a.userId).l(a.money).l(a.chip).utf(a.nick).utf(a.display)
                .utf("").i(a.idAvata).l(120).l(0).l(0).l(3600).utf("1-10,0-3").utf("1-5,0-2").l(a.money).l(a.chip)
                .i(0).utf(LAST_LOGIN));
    }

    private void sendTables(Session session) throws IOException {
        List<Table> list = tablesOf(session.game, session.typeTable);
        Frame f = new Frame(2).s(list.size());
        for (Table t : list) {
            t.writeRec(f);
        }
        session.send(f.s(0));
    }

    private void playNow(Session session) throws IOException {
        if (session.game < 0) {
            // play now from the menu: the server picks the game (Tien Len) and tells it (57)
            session.game = 1;
            session.send(new Frame(57).b(session.game));
        }
        for (Table t : tablesOf(session.game, session.typeTable)) {
            if (t.count() < t.seats.length) {
                join(session, t, "", -1);
                return;
            }
        }
        session.send(new Frame(-65).b(0).i(0).utf("Không còn bàn trống"));
    }

    private void createTable(Session session, In in) throws IOException {
        int game = in.i();
        int room = in.i();
        long money = in.l();
        int maxUser = in.i();
        in.i();
        in.utf();
        Table t;
        synchronized (this) {
            t = new Table(game, nextTableId++, room == 2 ? 0 : 1, money, maxUser);
            t.made = true;
            tables.add(t);
        }
        session.send(new Frame(-77).b(1));
        join(session, t, "", -1);
    }

    long balance(Session session, Table t) {
        return t.typeTable == 0 ? session.account.money : session.account.chip;
    }

    synchronized void join(Session session, Table t, String pass, long folowMoney) throws IOException {
        if (t == null || t.count() == t.seats.length) {
            session.send(new Frame(-65).b(0).i(0).utf("Bàn đã đầy"));
            return;
        }
        if (balance(session, t) < t.needMoney()) {
            session.send(new Frame(-65).b(-1).utf("Bạn không đủ tiền vào bàn"));
            return;
        }
        leave(session);
        int pos = 0;
        while (t.seats[pos] != null) {
            pos++;
        }
        Player me = new Player(session.account, session, pos);
        me.folowMoney = folowMoney;
        t.seats[pos] = me;
        if (t.find(t.master) == null) {
            t.master = me.nick();
        }
        session.table = t;
        // the other clients at the table see the newcomer sit down
        Frame joined = new Frame(19).s(t.id).utf(me.nick()).utf(me.account.display).utf("").i(me.account.idAvata)
                .b(pos).l(balance(session, t)).l(folowMoney);
        for (Player p : t.seats) {
            if (p != null && p != me && p.session != null) {
                p.session.send(joined);
            }
        }
        sendTable(session, t, -65);
        server.joined(session, t);
    }

    /** the -65 success reply: the table and every seat, as CasinoStage.onJoinTablePlaySuccess reads it */
    public void sendTable(Session session, Table t, int cmd) throws IOException {
        Frame f = new Frame(cmd).b(1).b(t.seats.length).s(t.id).l(t.bet).l(t.needMoney()).l(t.maxMoney()).i(0)
                .b(0).utf(t.master).b(t.count()).i(30).bool(t.playing);
        for (Player p : t.seats) {
            if (p != null) {
                long money = p.session == null ? p.account.chip : balance(p.session, t);
                f.utf(p.nick()).utf(p.account.display).utf("").i(p.account.idAvata).b(p.pos).l(money)
                        .bool(p.ready).l(p.folowMoney);
            }
        }
        session.send(f.i(t.typeTable));
    }

    synchronized void leave(Session session) throws IOException {
        Table t = session.table;
        if (t == null) {
            return;
        }
        Player me = t.find(session.account.nick);
        session.table = null;
        if (me == null) {
            return;
        }
        t.seats[me.pos] = null;
        boolean humans = false;
        for (Player p : t.seats) {
            humans |= p != null && p.session != null;
        }
        if (!humans) {
            // nobody left to play with: the stand-in players stand up too
            java.util.Arrays.fill(t.seats, null);
            t.playing = false;
            t.state = null;
        } else if (me.nick().equals(t.master)) {
            t.master = t.next(me.pos).nick();
        }
        Frame f = new Frame(16).s(t.id).utf(t.master).utf(me.nick());
        session.send(f);
        t.broadcast(f);
    }
}
