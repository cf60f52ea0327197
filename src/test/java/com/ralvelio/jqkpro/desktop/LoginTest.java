/*
 * Runs the login screen's flows in the running program: a known and a wrong password, the phone
 * form for an account without a phone, registering with its two form errors, guest play, password
 * recovery that ends in SmsStandIn.last, and the settings, help and exit buttons. Each test starts
 * at the login screen through LobbyRun or ProgramRun and checks both the screen and the BaseInfo
 * singleton. The letters in the method names set the order, and fSettingsHelpAndExit has to run
 * last because it closes the program.
 */
package com.ralvelio.jqkpro.desktop;

import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.screens.MainScreen;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static com.ralvelio.jqkpro.desktop.LobbyRun.atLogin;
import static com.ralvelio.jqkpro.desktop.LobbyRun.press;
import static com.ralvelio.jqkpro.desktop.LobbyRun.screen;
import static com.ralvelio.jqkpro.desktop.LobbyRun.text;
import static com.ralvelio.jqkpro.desktop.LobbyRun.waitAt;
import static com.ralvelio.jqkpro.desktop.LobbyRun.waitShown;
import static com.ralvelio.jqkpro.desktop.ProgramRun.click;
import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.fill;
import static com.ralvelio.jqkpro.desktop.ProgramRun.hideKeyboard;
import static com.ralvelio.jqkpro.desktop.ProgramRun.onRender;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The login screen's jobs: log in, register, guest, forgot password, settings, help and exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginTest {
    @Test
    public void aKnownNameWithItsPasswordReachesTheMenu() throws Exception {
        atLogin();
        ProgramRun.login("tester", "123456");
        LobbyRun.waitMenu();
        // The menu's lbl_xu_free label must show 500,000 with a thousands separator, while
        // mainInfo.money holds 1000000, so the two are checked apart.
        waitFor("the menu's name and chip", 10, () -> "tester".equals(text(screen().menu, "nameUser"))
                && "500,000".equals(text(screen().menu, "lbl_xu_free")));
        assertEquals(1000000, BaseInfo.gI().mainInfo.money);
    }

    @Test
    public void aWrongPasswordOffersToRecoverIt() throws Exception {
        atLogin();
        ProgramRun.login("tester", "wrong");
        waitShown(screen().dialogConfirm);
        assertTrue(text(screen().dialogConfirm, "lbl").contains("mật khẩu không đúng"));
        // Confirming the wrong-password notice leads to the recovery form, which is cancelled so
        // the login screen is left as it was.
        press(screen().dialogConfirm, "btnOK");
        waitShown(screen().dialogForgetPass);
        LobbyRun.dismiss(screen().dialogForgetPass, "btnCancel");
    }

    @Test
    public void bAnAccountWithoutPhoneGivesItThenPlays() throws Exception {
        atLogin();
        ProgramRun.login("nophone", "123456");
        // An account without a phone stops at the phone form, and the menu comes only after a
        // number is sent.
        waitShown(screen().dialogNhapSDT);
        fill(field(field(screen().dialogNhapSDT, "groupDialog"), "txtSDT"), "0912000111");
        hideKeyboard();
        press(screen().dialogNhapSDT, "btnOk");
        LobbyRun.waitMenu();
        assertEquals("nophone", BaseInfo.gI().mainInfo.nick);
    }

    @Test
    public void cRegisteringANewNameReachesTheMenu() throws Exception {
        atLogin();
        click(field(screen().login, "btnReg"));
        // Both rejected attempts leave the form open: a five-letter name breaks the length rule,
        // and different passwords break the match rule.
        assertEquals("Tên đăng nhập phải lớn hơn 5 ký tự", register("newbi", "abc123", "abc123"));
        assertEquals("Mật khẩu không trùng khớp, bạn vui lòng nhập lại!", register("newbie1", "abc123", "abc124"));
        // A name of six or more letters with matching passwords gets no notice, and the new
        // account then passes the phone form as nophone does.
        register("newbie1", "abc123", "abc123");
        waitShown(screen().dialogNhapSDT);
        fill(field(field(screen().dialogNhapSDT, "groupDialog"), "txtSDT"), "0912000222");
        hideKeyboard();
        press(screen().dialogNhapSDT, "btnOk");
        LobbyRun.waitMenu();
        assertEquals("newbie1", BaseInfo.gI().mainInfo.nick);
    }

    /** the register form filled and sent; the notice it gives, if any */
    private static String register(String user, String pass, String again) throws Exception {
        fill(field(screen().login, "txtUsernameReg"), user);
        fill(field(screen().login, "txtPasswordReg"), pass);
        fill(field(screen().login, "txtPasswordReg_2"), again);
        hideKeyboard();
        click(field(screen().login, "btn_accept"));
        // Only the two cases the form rejects show a notice. For example "newbi" (5 letters, under
        // 6) waits for dialogThongBao and returns its text, while "newbie1" with equal passwords
        // returns null at once.
        if (!pass.equals(again) || user.length() < 6) {
            waitShown(screen().dialogThongBao);
            String notice = text(screen().dialogThongBao, "lblConttent");
            // The notice is closed so the next call can fill the form again.
            LobbyRun.dismiss(screen().dialogThongBao, "btnOK");
            return notice;
        }
        return null;
    }

    @Test
    public void dAGuestPlays() throws Exception {
        atLogin();
        click(field(screen().login, "btnChoiNgay"));
        LobbyRun.waitMenu();
        // A guest gets a generated nick that starts with guest_.
        assertTrue(BaseInfo.gI().mainInfo.nick.startsWith("guest_"));
    }

    @Test
    public void eAForgottenPasswordGoesToTheSmsStandIn() throws Exception {
        atLogin();
        // Cleared first, so the wait below can only succeed on a message sent during this test.
        SmsStandIn.last = null;
        click(field(screen().login, "btnForgotPass"));
        waitShown(screen().dialogForgetPass);
        fill(field(field(screen().dialogForgetPass, "groupDialog"), "txtUsername"), "tester");
        hideKeyboard();
        press(screen().dialogForgetPass, "btnOK");
        waitFor("the recovery offer", 10, () -> screen().dialogConfirm.isShowing
                && text(screen().dialogConfirm, "lbl").contains("lấy lại mật khẩu"));
        press(screen().dialogConfirm, "btnOK");
        waitFor("the SMS stand-in", 10, () -> "MK tester -> 8069".equals(SmsStandIn.last));
        LobbyRun.dismiss(screen().dialogThongBao, "btnOK");
    }

    @Test
    public void fSettingsHelpAndExit() throws Exception {
        LobbyRun.login("tester");
        click(field(screen().menu, "btnsetting"));
        waitShown(screen().dialogSetting);
        // The flags are kept from before the clicks, so the wait can require each one to flip,
        // whichever way it started.
        boolean sound = BaseInfo.gI().isAmThanh, vibrate = BaseInfo.gI().isRung;
        for (String toggle : new String[]{"btnAmthanh", "btnRung", "btnNhanLoiMoi"}) {
            click(field(field(screen().dialogSetting, "groupDialog"), toggle));
        }
        // Each toggle must flip both the live BaseInfo flag and the stored preference. Invites
        // must end off, so they must have started on.
        waitFor("sound, vibration and invites switched", 5, () -> BaseInfo.gI().isAmThanh != sound
                && ProgramRun.game.myPref.getAmthanh() != sound && BaseInfo.gI().isRung != vibrate
                && ProgramRun.game.myPref.getRung() != vibrate && !BaseInfo.gI().isNhanLoiMoiChoi);
        LobbyRun.dismiss(screen().dialogSetting, "btnClose");
        click(field(screen().menu, "btnhuongdan"));
        waitShown(screen().dialogHuongDan);
        LobbyRun.dismiss(screen().dialogHuongDan, "btnClose");
        atLogin();
        // The render thread is captured from inside itself, so its end can be awaited once exit is
        // confirmed.
        Thread gdx = onRender(Thread::currentThread);
        click(field(screen().login, "btn_exit"));
        press(screen().dialogConfirm, "btnOK");
        // The program gets up to 20 seconds to close; nothing can run after this.
        gdx.join(20000);
        assertFalse("the program closed", gdx.isAlive());
    }
}
