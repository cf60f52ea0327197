/*
 * Stand-in game server (not the real one): the commands every connection meets before login:
 * the ping (46, ignored), the support contacts (-104) and the password recovery (111).
 */
package com.ralvelio.jqkpro.stubs.server;

import java.io.IOException;

class Basics implements StubServer.Area {
    static final String PHONE = "0900000000";
    static final String FANPAGE = "http://127.0.0.1/fanpage";

    @Override
    public boolean handle(Session session, In in) throws IOException {
        switch (in.cmd) {
            case 46:
                return true;
            case -104:
                in.b();
                // support phone, fanpage, whether the login screen offers "forgot password"
                session.send(new Frame(-104).utf(PHONE).utf(FANPAGE).bool(true));
                return true;
            case 111:
                in.b();
                // the SMS that resets the password, and the number it goes to
                session.send(new Frame(111).utf("MK " + in.utf()).utf("8069"));
                return true;
            default:
                return false;
        }
    }
}
