package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.ralvelio.jqkpro.actor.ChooseGame;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.dialog.BaseDialog;
import com.ralvelio.jqkpro.screens.MainScreen;

import static com.ralvelio.jqkpro.desktop.ProgramRun.click;
import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.onRender;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;

/** Steps of the lobby jobs as a user takes them, on top of ProgramRun. */
public class LobbyRun {
    static MainScreen screen() {
        return ProgramRun.game.mainScreen;
    }

    static boolean at(MainScreen.StateGame state) {
        return screen() != null && ProgramRun.game.getScreen() == screen() && screen().stateGame == state;
    }

    static void waitAt(MainScreen.StateGame state) throws Exception {
        waitFor(state.toString(), 30, () -> at(state));
    }

    /** the dialog is up and its pop-in has ended */
    static void waitShown(BaseDialog dialog) throws Exception {
        waitFor(dialog.getClass().getSimpleName(), 30, () -> dialog.isShowing && dialog.getStage() != null
                && ((Group) field(dialog, "groupDialog")).getActions().size == 0);
    }

    /** the dialog gone from the screen (while it fades out it still takes the clicks) */
    static void waitHidden(BaseDialog dialog) throws Exception {
        waitFor(dialog.getClass().getSimpleName() + " closed", 30, () -> dialog.getStage() == null);
    }

    static void waitNoDialog() throws Exception {
        StringBuilder open = new StringBuilder();
        try {
            waitFor("no dialog", 30, () -> {
                open.setLength(0);
                for (Actor a : screen().stageDialog.getActors()) {
                    if (a instanceof BaseDialog) {
                        open.append(a.getClass().getSimpleName()).append(' ');
                    }
                }
                return open.length() == 0;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ": " + open);
        }
    }

    /** a button of the dialog's panel, clicked once the dialog is up */
    static void press(BaseDialog dialog, String button) throws Exception {
        waitShown(dialog);
        click(field(field(dialog, "groupDialog"), button));
    }

    /** a closing button of the dialog clicked, again if a click fell while the screen was busy */
    static void dismiss(BaseDialog dialog, String button) throws Exception {
        press(dialog, button);
        for (int i = 0; i < 5 && onRender(() -> dialog.isShowing
                && ((Group) field(dialog, "groupDialog")).getActions().size == 0); i++) {
            Thread.sleep(1000);
            if (onRender(() -> dialog.isShowing && dialog.getStage() != null
                    && ((Group) field(dialog, "groupDialog")).getActions().size == 0)) {
                click(field(field(dialog, "groupDialog"), button));
            }
        }
        try {
            waitHidden(dialog);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " " + onRender(() -> {
                StringBuilder b = new StringBuilder();
                for (Actor a : screen().stageDialog.getActors()) {
                    b.append(a.getClass().getSimpleName()).append(a.isVisible()).append(a.getTouchable())
                            .append(a.getActions().size).append(a.getColor().a).append(' ');
                }
                b.append("kb ").append(screen().keyboard.isShow()).append(screen().keyboard2.isShow());
                return b.toString();
            }));
        }
    }

    /** a mouse click at a point of the actor (x, y in its own coordinates), where the user can reach it */
    static void clickAt(Actor actor, float x, float y) throws Exception {
        onRender(() -> {
            Vector2 p = actor.localToStageCoordinates(new Vector2(x, y));
            actor.getStage().stageToScreenCoordinates(p);
            InputProcessor input = Gdx.input.getInputProcessor();
            input.touchDown((int) p.x, (int) p.y, 0, 0);
            input.touchUp((int) p.x, (int) p.y, 0, 0);
            return null;
        });
    }

    /** the text of a label of a stage, or of a dialog's panel */
    static String text(Object owner, String label) throws Exception {
        Object panel = owner instanceof BaseDialog ? field(owner, "groupDialog") : owner;
        return ((Label) field(panel, label)).getText().toString();
    }

    /** the login screen, leaving the menu by its exit button if the program is there */
    static void atLogin() throws Exception {
        ProgramRun.start();
        waitFor("the program", 90, () -> at(MainScreen.StateGame.LOGIN) || at(MainScreen.StateGame.MENU));
        if (at(MainScreen.StateGame.MENU)) {
            waitNoDialog();
            click(field(screen().menu, "btnexit"));
            press(screen().dialogConfirm, "btnOK");
        }
        waitAt(MainScreen.StateGame.LOGIN);
        waitNoDialog();
    }

    static void login(String user) throws Exception {
        atLogin();
        ProgramRun.login(user, "123456");
        waitMenu();
    }

    /** the menu after a login; the events offer a login shows once the events are known is put aside */
    static void waitMenu() throws Exception {
        waitAt(MainScreen.StateGame.MENU);
        Thread.sleep(500);
        if (screen().dialogConfirm.isShowing) {
            dismiss(screen().dialogConfirm, "btnClose");
        }
        waitNoDialog();
    }

    /** the carousel turned to the slot and its centre icon clicked: the game's table list on ROOM */
    static void chooseGame(int slot) throws Exception {
        ChooseGame carousel = onRender(() -> {
            for (Actor a : screen().menu.getActors()) {
                if (a instanceof ChooseGame) {
                    return (ChooseGame) a;
                }
            }
            return null;
        });
        while ((int) field(carousel, "currentIndex") != slot) {
            click(field(carousel, "btn_back"));
            Thread.sleep(600);
        }
        Actor[] icons = field(carousel, "myListButtonGame");
        click(icons[slot]);
        waitFor("the table list", 30, () -> at(MainScreen.StateGame.ROOM) && field(screen().room, "scrollPane") != null);
        waitNoDialog();
    }

    /** the row of the room's table list for the table number shown (1-based) */
    static TextButton row(int number) throws Exception {
        return onRender(() -> {
            Table table = (Table) ((ScrollPane) field(screen().room, "scrollPane")).getActor();
            return (TextButton) table.findActor("" + (number - 1));
        });
    }

    /** the menu of a logged-in player, from wherever the last test left the program */
    static void menu() throws Exception {
        ProgramRun.start();
        waitFor("the program", 90, () -> at(MainScreen.StateGame.LOGIN) || at(MainScreen.StateGame.MENU) || at(MainScreen.StateGame.ROOM));
        if (at(MainScreen.StateGame.LOGIN)) {
            LobbyRun.login("tester");
        } else if (at(MainScreen.StateGame.ROOM)) {
            waitNoDialog();
            click(field(screen().room, "btnExit"));
        }
        waitAt(MainScreen.StateGame.MENU);
        waitNoDialog();
    }

    /** the table screen's seats: the nicks shown */
    static String seats() {
        StringBuilder nicks = new StringBuilder();
        for (ABSUser p : screen().curentCasino.players) {
            if (p.img_KhungAvatar.isVisible() && p.getName() != null) {
                nicks.append(p.getName()).append(' ');
            }
        }
        return nicks.toString();
    }

    /** the table's exit button and its confirm: back where the player came from */
    static void leave(MainScreen.StateGame back) throws Exception {
        waitNoDialog();
        // a second click when the first only closed the seat's open backdrop
        for (int i = 0; i < 2 && !screen().dialogConfirm.isShowing; i++) {
            click(screen().curentCasino.btnExit);
            Thread.sleep(1000);
        }
        press(screen().dialogConfirm, "btnOK");
        waitAt(back);
        waitNoDialog();
    }
}
