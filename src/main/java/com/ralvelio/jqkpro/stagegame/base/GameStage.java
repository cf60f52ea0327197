/*
 * Base scene2d stage for the game: each constructor stores either the loading screen or the main
 * screen and leaves the other field null, and openStage fades the whole stage in.
 */
package com.ralvelio.jqkpro.stagegame.base;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.ralvelio.jqkpro.screens.LoadingScreen;
import com.ralvelio.jqkpro.screens.MainScreen;

public class GameStage extends Stage{

    public LoadingScreen loadscreen;
    public MainScreen screen;

    public GameStage(LoadingScreen screen, Viewport loadview) {
        super(loadview);
        this.loadscreen = screen;
    }

    public GameStage(MainScreen screen, Viewport loadview) {
        super(loadview);
        this.screen = screen;
    }

    public GameStage(MainScreen screen) {
        super(screen.viewport);
        this.screen = screen;

    }

    public void openStage() {
        // The instant alpha(0) action is queued first, so the 0.3 second fade that follows starts
        // from fully transparent.
        addAction(Actions.alpha(0f));
        addAction(Actions.alpha(1f, 0.3f));
    }
}
