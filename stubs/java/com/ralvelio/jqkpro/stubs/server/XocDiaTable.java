/*
 * Stand-in game server (not the real one): Xoc Dia at the table (game 9).
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.IOException;

class XocDiaTable implements StubServer.Area {
    @Override
    public boolean handle(Session session, In in) throws IOException {
        return false;
    }
}
