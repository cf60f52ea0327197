package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ralvelio.jqkpro.MainGame;

/**
 * Desktop start: the game in a 960x540 window, with the desktop side of the platform.
 */
public class DesktopLauncher {
    /**
     * Public and static, so the window settings can be built without starting the game.
     */
    public static Lwjgl3ApplicationConfiguration config() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("JQK Pro");
        config.setWindowedMode(960, 540);
        return config;
    }

    public static void main(String[] args) {
        // DesktopUI answers the platform calls that MainGame makes.
        new Lwjgl3Application(new MainGame(new DesktopUI()), config());
    }
}
