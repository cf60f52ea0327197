/*
 * Stand-in game server (not the real one): a table of one game in one room, its seats and what
 * every seat is told.
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Table {
    private static final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-tables");
        t.setDaemon(true);
        return t;
    });
    public final int game, id;
    /** 0: Vip tables, played for xu; 1: Free tables, played for chip (TableRec.typeTable) */
    public final int typeTable;
    /** the master may change it (-68) */
    public long bet;
    public final Player[] seats;
    public String master = "";
    public boolean playing;
    /** made by a client (-77): its maker runs it */
    public boolean made;
    /** the game area's own state for this table */
    public Object state;

    Table(int game, int id, int typeTable, long bet, int maxUser) {
        this.game = game;
        this.id = id;
        this.typeTable = typeTable;
        this.bet = bet;
        this.seats = new Player[maxUser];
    }

    public long needMoney() {
        return bet * 10;
    }

    public long maxMoney() {
        return bet * 100;
    }

    public int count() {
        int n = 0;
        for (Player p : seats) {
            if (p != null) {
                n++;
            }
        }
        return n;
    }

    public Player find(String nick) {
        for (Player p : seats) {
            if (p != null && p.nick().equals(nick)) {
                return p;
            }
        }
        return null;
    }

    /** the next occupied seat after pos */
    public Player next(int pos) {
        for (int i = 1; i <= seats.length; i++) {
            Player p = seats[(pos + i) % seats.length];
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    /** 69: every seat's balance, shown on the seats */
    public void sendMoney() throws IOException {
        Frame f = new Frame(69).b(count());
        for (Player p : seats) {
            if (p != null) {
                long money = typeTable == 0 ? p.account.money : p.account.chip;
                f.utf(p.nick()).l(money).l(money).bool(true);
            }
        }
        broadcast(f);
    }

    /** sends the frame to every client seated here */
    public void broadcast(Frame f) throws IOException {
        for (Player p : seats) {
            if (p != null && p.session != null) {
                p.session.send(f);
            }
        }
    }

    /** a step of a game area that runs later */
    public interface Move {
        void run() throws IOException;
    }

    /** runs the move ms later on the table's lock, if the game area's state is still the one given */
    public void later(Object state, long ms, Move move) {
        clock.schedule(() -> {
            synchronized (this) {
                if (this.state != state) {
                    return;
                }
                try {
                    move.run();
                } catch (Exception e) {
                    StubServer.log("table " + id + " (game " + game + "): " + e);
                }
            }
        }, ms, TimeUnit.MILLISECONDS);
    }

    /** TableRec of the table list */
    void writeRec(Frame f) throws IOException {
        f.s(id).b(playing ? 1 : 0).b(count()).b(0).l(bet).l(needMoney()).l(maxMoney())
                .b(seats.length).i(typeTable).i(0);
    }
}
