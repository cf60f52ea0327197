package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.screens.MainScreen;

import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;

/** steps the job tests of top-up, exchange, invites and the in-table features share */
class Steps {
    static MainScreen screen() {
        return ProgramRun.game.mainScreen;
    }

    /** logged in and on the menu */
    static void menu(String user) throws Exception {
        ProgramRun.login(user, "123456");
        waitFor("the menu", 60, () -> screen().stateGame == MainScreen.StateGame.MENU
                && user.equals(BaseInfo.gI().mainInfo.nick));
        waitFor("the waiting gone", 20, () -> screen().dialogWaitting.getStage() == null);
    }

    /** the text of the notice dialog while it shows, "" otherwise (read on the render thread) */
    static String notice() throws Exception {
        if (!screen().dialogThongBao.isShowing || screen().dialogThongBao.getStage() == null) {
            return "";
        }
        Label l = field(field(screen().dialogThongBao, "groupDialog"), "lblConttent");
        return l.getText().toString();
    }

    /** waits for a notice with this text in it and closes it with its OK button */
    static void notice(String part) throws Exception {
        waitFor("the notice \"" + part + "\"", 10, () -> notice().contains(part));
        Thread.sleep(400);
        ProgramRun.click(field(field(screen().dialogThongBao, "groupDialog"), "btnOK"));
        waitFor("the notice closed", 5, () -> screen().dialogThongBao.getStage() == null);
        Thread.sleep(300);
    }

    /** waits for the confirm dialog and answers it with OK */
    static void confirm() throws Exception {
        waitFor("the confirm", 10, () -> screen().dialogConfirm.isShowing && screen().dialogConfirm.getStage() != null);
        Thread.sleep(400);
        ProgramRun.click(field(field(screen().dialogConfirm, "groupDialog"), "btnOK"));
    }

    /** a click on the actor a private field of the owner holds */
    static void click(Object owner, String name) throws Exception {
        ProgramRun.click(field(owner, name));
    }

    /** the dialog closed with its group's close button */
    static void close(com.ralvelio.jqkpro.dialog.BaseDialog dialog, String button) throws Exception {
        click(field(dialog, "groupDialog"), button);
        waitFor("the dialog closed", 5, () -> dialog.getStage() == null);
        Thread.sleep(300);
    }

    /** the first actor in the group the owner's field holds, once it has one */
    static Actor first(Object owner, String name) throws Exception {
        waitFor("a row in " + name, 10, () -> ((Group) field(owner, name)).getChildren().size > 0);
        return ((Group) field(owner, name)).getChildren().get(0);
    }

    static void clickWhenShown(String what, Actor actor) throws Exception {
        waitFor(what, 10, () -> actor.isVisible() && actor.getStage() != null);
        ProgramRun.click(actor);
    }
}
