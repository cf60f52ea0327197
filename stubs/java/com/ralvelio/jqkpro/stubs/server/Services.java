/*
 * Stand-in game server (not the real one): top-up, reward exchange, invites and the in-table features (chat, items, kick, bet).
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.IOException;

class Services implements StubServer.Area {
    @Override
    public boolean handle(Session session, In in) throws IOException {
        return false;
    }
}
