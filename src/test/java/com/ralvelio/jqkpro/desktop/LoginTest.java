package com.ralvelio.jqkpro.desktop;

import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.screens.MainScreen;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LoginTest {
    @Test
    public void aKnownNameWithItsPasswordReachesTheMenu() throws Exception {
        MainGame game = ProgramRun.start();
        ProgramRun.login("tester", "123456");
        ProgramRun.waitFor("the menu", 30, () -> game.mainScreen.stateGame == MainScreen.StateGame.MENU
                && "tester".equals(BaseInfo.gI().mainInfo.nick));
        assertEquals(1000000, BaseInfo.gI().mainInfo.money);
    }
}
