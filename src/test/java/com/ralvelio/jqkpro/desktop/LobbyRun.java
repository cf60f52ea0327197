package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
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
        // The main screen must be the one shown, not just in that state, so another screen in
        // front does not count.
        return screen() != null && ProgramRun.game.getScreen() == screen() && screen().stateGame == state;
    }

    static void waitAt(MainScreen.StateGame state) throws Exception {
        waitFor(state.toString(), 30, () -> at(state));
    }

    /** the dialog is up and its pop-in has ended */
    static void waitShown(BaseDialog dialog) throws Exception {
        // No actions left on the panel means its pop-in has ended; clicks made during it can be
        // lost.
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
                // Reset on each poll so the failure message lists only the dialogs of the last
                // poll.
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
        // Up to five retries while the dialog still shows and no close animation has started.
        for (int i = 0; i < 5 && onRender(() -> dialog.isShowing
                && ((Group) field(dialog, "groupDialog")).getActions().size == 0); i++) {
            Thread.sleep(1000);
            // Checked again after the pause, since the dialog may have started closing in the
            // meantime.
            if (onRender(() -> dialog.isShowing && dialog.getStage() != null
                    && ((Group) field(dialog, "groupDialog")).getActions().size == 0)) {
                click(field(field(dialog, "groupDialog"), button));
            }
        }
        try {
            waitHidden(dialog);
        } catch (AssertionError e) {
            // On failure, each actor on the dialog stage is listed with its visibility,
            // touchability, pending actions and alpha, plus both keyboards' state.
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

    /** the text of a label of a stage, or of a dialog's panel */
    static String text(Object owner, String label) throws Exception {
        Object panel = owner instanceof BaseDialog ? field(owner, "groupDialog") : owner;
        return ((Label) field(panel, label)).getText().toString();
    }

    /** the login screen, leaving the menu by its exit button if the program is there */
    static void atLogin() throws Exception {
        ProgramRun.start();
        // 90 seconds, since a first start may take long to reach either screen.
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
        // The menu alone may still belong to the last user; the nick shows the login took.
        waitFor("the user's menu", 30, () -> user.equals(BaseInfo.gI().mainInfo.nick));
    }

    /** waits for a notice with this text in it and closes it with its OK button */
    static void notice(String part) throws Exception {
        waitFor("the notice \"" + part + "\"", 10, () -> screen().dialogThongBao.isShowing
                && screen().dialogThongBao.getStage() != null && text(screen().dialogThongBao, "lblConttent").contains(part));
        dismiss(screen().dialogThongBao, "btnOK");
        Thread.sleep(300);
    }

    /** the first actor in the group the owner's field holds, once it has one */
    static Actor first(Object owner, String name) throws Exception {
        waitFor("a row in " + name, 10, () -> ((Group) field(owner, name)).getChildren().size > 0);
        return ((Group) field(owner, name)).getChildren().get(0);
    }

    /** the menu after a login; the events offer a login shows once the events are known is put aside */
    static void waitMenu() throws Exception {
        waitAt(MainScreen.StateGame.MENU);
        // A pause so the events offer can appear before it is looked for.
        Thread.sleep(500);
        if (screen().dialogConfirm.isShowing) {
            dismiss(screen().dialogConfirm, "btnClose");
        }
        waitNoDialog();
    }

    /** the carousel turned to the slot and its centre icon clicked: the game's table list on ROOM */
    static void chooseGame(int slot) throws Exception {
        ProgramRun.pickGame(slot);
        // The room's scroll pane is checked as well, since the list can be missing when ROOM is
        // first reached.
        waitFor("the table list", 30, () -> at(MainScreen.StateGame.ROOM) && field(screen().room, "scrollPane") != null);
        waitNoDialog();
    }

    /** the row of the room's table list for the table number shown (1-based) */
    static TextButton row(int number) throws Exception {
        return onRender(() -> {
            Table table = (Table) ((ScrollPane) field(screen().room, "scrollPane")).getActor();
            // Rows are named by their zero-based index, so table 2 is the actor named "1"; null if
            // there is no such row.
            return (TextButton) table.findActor("" + (number - 1));
        });
    }

    /** the menu of a logged-in player, from wherever the last test left the program */
    static void menu() throws Exception {
        ProgramRun.start();
        // ROOM is accepted too, since an earlier test can end in a room.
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
            // A hidden avatar frame marks an empty seat.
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
        ProgramRun.clickUntil(screen().curentCasino.btnExit, () -> screen().dialogConfirm.isShowing);
        press(screen().dialogConfirm, "btnOK");
        waitAt(back);
        waitNoDialog();
    }
}
