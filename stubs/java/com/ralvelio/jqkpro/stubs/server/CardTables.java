/*
 * Stand-in game server (not the real one): Tien Len, Tien Len solo, Sam and Phom at the table (games 1, 11, 6, 0).
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.IOException;

class CardTables implements StubServer.Area {
    @Override
    public boolean handle(Session session, In in) throws IOException {
        return false;
    }
}
