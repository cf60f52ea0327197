/*
 * Stand-in game server (not the real one): Chan at the table (game 10).
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.IOException;

class ChanTable implements StubServer.Area {
    @Override
    public boolean handle(Session session, In in) throws IOException {
        return false;
    }
}
