/*
 * Stand-in game server (not the real one): the mini games Tai Xiu, Poker mini, Bau Cua and Xeng.
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.IOException;

class MiniGames implements StubServer.Area {
    @Override
    public boolean handle(Session session, In in) throws IOException {
        return false;
    }
}
