package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.ChooseGame;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;

import static com.ralvelio.jqkpro.desktop.ProgramRun.click;
import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.onRender;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;

/**
 * A user at a card table: login, the game picked in the menu's carousel, the first table of the
 * room, the buy-in where the game asks for one.
 */
public class TableRun {
    /** carousel slot of each game id, as ChooseGame maps them */
    private static final int[] SLOT = {1, 0, 3, 6, 5, 4, 9, -1, 2, 8, 7, 10};

    public static CasinoStage join(int gameId) throws Exception {
        MainGame game = ProgramRun.start();
        if (game.mainScreen == null || game.mainScreen.stateGame == MainScreen.StateGame.LOGIN) {
            ProgramRun.login("tester", "123456");
        }
        waitFor("the menu", 60, () -> game.mainScreen.stateGame == MainScreen.StateGame.MENU);
        ChooseGame carousel = onRender(() -> {
            for (Actor a : game.mainScreen.menu.getActors()) {
                if (a instanceof ChooseGame) {
                    return (ChooseGame) a;
                }
            }
            return null;
        });
        while ((int) (Integer) field(carousel, "currentIndex") != SLOT[gameId]) {
            click(field(carousel, "btn_back"));
            Thread.sleep(300);
        }
        Actor[] buttons = field(carousel, "myListButtonGame");
        click(buttons[SLOT[gameId]]);
        waitFor("the tables", 20, () -> game.mainScreen.stateGame == MainScreen.StateGame.ROOM
                && field(game.mainScreen.room, "scrollPane") != null
                && ((Actor) field(game.mainScreen.room, "scrollPane")).getStage() != null);
        ScrollPane tables = field(game.mainScreen.room, "scrollPane");
        // the waiting dialog of the game choice goes first
        waitFor("the waiting dialog to close", 10, () -> game.mainScreen.dialogWaitting.getStage() == null);
        Thread.sleep(500);
        click(onRender(() -> firstRow((Group) tables.getActor())));
        if (gameId == 2 || gameId == 5 || gameId == 8) {
            Actor ok = field(field(game.mainScreen.dialogRutTien, "groupDialog"), "btnRut");
            waitFor("the buy-in", 10, () -> ok.getStage() != null);
            Thread.sleep(500);
            click(ok);
        }
        waitFor("the table", 20, () -> game.mainScreen.curentCasino.players != null
                && game.mainScreen.currenStage == game.mainScreen.curentCasino
                && "tester".equals(game.mainScreen.curentCasino.players[0].getName()));
        return game.mainScreen.curentCasino;
    }

    /** back from the table (confirmed) and from the room to the menu */
    public static void leave() throws Exception {
        MainGame game = ProgramRun.game;
        click(game.mainScreen.curentCasino.btnExit);
        Actor ok = field(field(game.mainScreen.dialogConfirm, "groupDialog"), "btnOK");
        waitFor("the question", 10, () -> ok.getStage() != null);
        Thread.sleep(500);
        click(ok);
        waitFor("the room", 20, () -> game.mainScreen.stateGame == MainScreen.StateGame.ROOM
                && game.mainScreen.dialogWaitting.getStage() == null);
        Thread.sleep(500);
        click(field(game.mainScreen.room, "btnExit"));
        waitFor("the menu", 20, () -> game.mainScreen.stateGame == MainScreen.StateGame.MENU);
    }

    private static TextButton firstRow(Group g) {
        for (Actor a : g.getChildren()) {
            if (a instanceof TextButton) {
                return (TextButton) a;
            }
            if (a instanceof Group) {
                TextButton b = firstRow((Group) a);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
