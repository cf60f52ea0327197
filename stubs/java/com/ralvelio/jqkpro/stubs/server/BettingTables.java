/*
 * Stand-in game server (not the real one): Mau Binh, Ba Cay, Lieng, Poker and Xi To at the table (games 3, 4, 5, 8, 2).
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.IOException;

class BettingTables implements StubServer.Area {
    @Override
    public boolean handle(Session session, In in) throws IOException {
        return false;
    }
}
