/*
 * Logs in once as the account "inactive" and waits for the menu to show that nick, then runs its
 * jobs in order on the same session. It confirms the activation prompt, changes the password first
 * with a wrong old one and then with the right one, and sends a question to the admin from the
 * mailbox. Each step is checked by the notice text it shows, and the last also by what the stub
 * server received.
 */
package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stubs.server.Services;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.ralvelio.jqkpro.desktop.LobbyRun.notice;
import static com.ralvelio.jqkpro.desktop.LobbyRun.press;
import static com.ralvelio.jqkpro.desktop.LobbyRun.screen;
import static com.ralvelio.jqkpro.desktop.ProgramRun.click;
import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.fill;
import static com.ralvelio.jqkpro.desktop.ProgramRun.onRender;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;

/** an account not activated yet is asked to activate, then the account's own jobs */
public class AccountJobsTest {
    @BeforeClass
    public static void toTheMenu() throws Exception {
        ProgramRun.start();
        ProgramRun.login("inactive", "123456");
        waitFor("the menu", 30, () -> screen().stateGame == MainScreen.StateGame.MENU
                && "inactive".equals(BaseInfo.gI().mainInfo.nick));
    }

    @Test
    public void activationChangePasswordAndChatWithAdmin() throws Exception {
        press(screen().dialogConfirm, "btnOK");
        notice("KH inactive gửi 8069");

        // The profile is opened only once the waiting dialog is off the stage.
        waitFor("the waiting gone", 20, () -> screen().dialogWaitting.getStage() == null);
        changePassword("000000");
        notice("Mật khẩu cũ không đúng!");
        // the form closes on a failed check too: the user opens it again
        changePassword("123456");
        press(screen().dialogConfirm, "btnOK");
        notice("MK inactive " + BaseInfo.gI().mainInfo.userID + " 123456 654321 gửi 8069");

        click(screen().menu, "btn_chatAdmin");
        waitFor("the mailbox on the admin tab", 10, () -> screen().dialogHomThu.getStage() != null);
        Thread.sleep(500);
        Object box = field(screen().dialogHomThu, "groupDialog");
        TextArea text = field(box, "txtToAdmin");
        onRender(() -> {
            text.setText("Cho em hỏi cách nạp thẻ");
            return null;
        });
        click(box, "btnSend");
        notice("đã được gửi tới quản trị viên");
        // Services.lastFeedback holds the text the stub server got, so this shows the message left
        // the client unchanged.
        assertEquals("Cho em hỏi cách nạp thẻ", Services.lastFeedback);
    }

    private static void changePassword(String old) throws Exception {
        // A form still open from an earlier call is waited out first; the second call relies on
        // the failed check having closed the form.
        waitFor("the password form closed", 5, () -> screen().dialogChangePass.getStage() == null);
        click(screen().menu, "avata");
        waitFor("the profile", 10, () -> screen().dialogThongTin.getStage() != null);
        Thread.sleep(500);
        click(field(screen().dialogThongTin, "groupDialog"), "btnChangPass");
        // Both must hold: the password form is on the stage and the profile is gone from it, so
        // the fields read next belong to the open form.
        waitFor("the password form", 10, () -> screen().dialogChangePass.getStage() != null
                && screen().dialogThongTin.getStage() == null);
        Thread.sleep(500);
        Object form = field(screen().dialogChangePass, "groupDialog");
        fill(field(form, "txtOldPass"), old);
        fill(field(form, "txtNewPass"), "654321");
        fill(field(form, "txtConfirm"), "654321");
        ProgramRun.hideKeyboard();
        click(form, "btnOK");
    }
}
