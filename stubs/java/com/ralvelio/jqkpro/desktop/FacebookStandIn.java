/*
 * Stand-in (not the real service): Facebook sign-in, share and invite can't be reached from the
 * desktop build. Nobody is signed in, nothing is shared, no invite is sent.
 */
package com.ralvelio.jqkpro.desktop;

import java.util.ArrayList;

public class FacebookStandIn {
    public static void signIn() {
        StandInNotice.show("Facebook không có trên máy tính: chưa đăng nhập.");
    }

    public static void share() {
        StandInNotice.show("Facebook không có trên máy tính: không chia sẻ được.");
    }

    public static void invite(ArrayList<String> ids) {
        StandInNotice.show("Facebook không có trên máy tính: không mời được " + ids.size() + " bạn.");
    }
}
