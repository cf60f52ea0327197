/*
 * Stand-in game server (not the real one): it speaks the client's wire protocol so the client's
 * own code runs against it. It keeps only the state its replies need and prints every frame it
 * receives and sends. Start: see README.md.
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer implements Runnable {
    /** one area of the protocol: answers the commands it knows, returns false for the others */
    public interface Area {
        boolean handle(Session session, In in) throws IOException;

        /** a client has just sat down at a table of this area's game: the game area takes it from here */
        default void joined(Session session, Table table) throws IOException {
        }

        /** a client has just logged in: the area may push what the client keeps from the start */
        default void loggedIn(Session session) throws IOException {
        }
    }

    private final ServerSocket serverSocket;
    final List<Session> sessions = new CopyOnWriteArrayList<>();
    final Lobby lobby = new Lobby(this);
    private final Area[] areas = {new Basics(), lobby, new CardTables(), new BettingTables(), new ChanTable(),
            new XocDiaTable(), new MiniGames(), new Services()};

    public StubServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    static synchronized void log(String line) {
        System.out.println("[stub] " + line);
    }

    boolean dispatch(Session session, In in) throws IOException {
        for (Area area : areas) {
            if (area.handle(session, in)) {
                return true;
            }
        }
        return false;
    }

    void left(Session session) {
        sessions.remove(session);
        try {
            lobby.leave(session);
        } catch (IOException e) {
            log("leaving the table failed: " + e);
        }
    }

    void joined(Session session, Table table) throws IOException {
        for (Area area : areas) {
            area.joined(session, table);
        }
    }

    void loggedIn(Session session) throws IOException {
        for (Area area : areas) {
            area.loggedIn(session);
        }
    }

    @Override
    public void run() {
        log("listening on " + serverSocket.getLocalSocketAddress());
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Session session = new Session(this, socket);
                sessions.add(session);
                Thread t = new Thread(session, "stub-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    log("accept failed: " + e);
                }
            }
        }
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    public static void main(String[] args) throws IOException {
        new StubServer(Integer.getInteger("jqkpro.port", 4322)).run();
    }
}
