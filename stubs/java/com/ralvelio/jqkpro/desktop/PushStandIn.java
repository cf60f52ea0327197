/*
 * Stand-in (not the real service): push notifications can't be reached from the desktop build.
 * There is no push id and no badge.
 */
package com.ralvelio.jqkpro.desktop;

public class PushStandIn {
    public static void register() {
        System.out.println("[stand-in] push: no id on desktop");
    }

    public static void badge() {
    }
}
