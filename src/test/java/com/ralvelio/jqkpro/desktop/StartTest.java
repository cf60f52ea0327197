package com.ralvelio.jqkpro.desktop;

import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.screens.MainScreen;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest {
    @Test
    public void opensOnTheLoginScreenAfterConnecting() throws Exception {
        MainGame game = ProgramRun.start();
        // 90 s covers opening the window and connecting, both of which start does in this JVM.
        ProgramRun.waitFor("the login screen", 90, () -> game.mainScreen != null
                && game.getScreen() == game.mainScreen && game.mainScreen.stateGame == MainScreen.StateGame.LOGIN);
        assertTrue(ProgramRun.onRender(() -> game.mainScreen.login.getActors().size > 0));
    }
}
