/*
 * Stand-in helper (not a real service): what the platform stand-ins below tell the user, in the
 * game's own notice dialog, and print to the log.
 */
package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.Gdx;
import com.ralvelio.jqkpro.base.BaseInfo;

class StandInNotice {
    static void show(final String text) {
        System.out.println("[stand-in] " + text);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                BaseInfo.gI().game.mainScreen.dialogWaitting.onHide();
                BaseInfo.gI().game.mainScreen.dialogThongBao.onShow(text);
            }
        });
    }
}
