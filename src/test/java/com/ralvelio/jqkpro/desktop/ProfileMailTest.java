/*
 * Checks profile and mail flows in the running program: news waiting at login with its gift, the
 * events offer, reading and deleting mail, the own profile with avatar change and rename, and
 * another player's profile opened from a seat. Tests log in or reach the menu through LobbyRun,
 * act through the click, fill and press helpers, and check both the on-screen text and BaseInfo's
 * lists. The letter prefixes fix their order under NAME_ASCENDING.
 */
package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.object.MessInfo;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.ArrayList;

import static com.ralvelio.jqkpro.desktop.LobbyRun.chooseGame;
import static com.ralvelio.jqkpro.desktop.LobbyRun.dismiss;
import static com.ralvelio.jqkpro.desktop.LobbyRun.leave;
import static com.ralvelio.jqkpro.desktop.LobbyRun.menu;
import static com.ralvelio.jqkpro.desktop.LobbyRun.press;
import static com.ralvelio.jqkpro.desktop.LobbyRun.row;
import static com.ralvelio.jqkpro.desktop.LobbyRun.screen;
import static com.ralvelio.jqkpro.desktop.LobbyRun.text;
import static com.ralvelio.jqkpro.desktop.LobbyRun.waitAt;
import static com.ralvelio.jqkpro.desktop.LobbyRun.waitNoDialog;
import static com.ralvelio.jqkpro.desktop.LobbyRun.waitShown;
import static com.ralvelio.jqkpro.desktop.ProgramRun.click;
import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.fill;
import static com.ralvelio.jqkpro.desktop.ProgramRun.hideKeyboard;
import static com.ralvelio.jqkpro.desktop.ProgramRun.onRender;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The player's profile, another player's, rename and avatar; the mailbox, events and the server's notices. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProfileMailTest {
    @Test
    public void aNewsWaitingAtLoginPopsUpAndCreditsTheGift() throws Exception {
        LobbyRun.atLogin();
        ProgramRun.login("notices", "123456");
        waitAt(StateGame.MENU);
        // The news dialog opens over the menu with two notices.
        waitShown(screen().dialogNofify);
        assertEquals(2, BaseInfo.gI().notifies.size());
        // Closing it shows the gift notice, and the balance must then rise by 50000 to 1050000.
        dismiss(screen().dialogNofify, "btnClose");
        waitShown(screen().dialogThongBao);
        assertEquals("Bạn được tặng 50000 XU", text(screen().dialogThongBao, "lblConttent"));
        waitFor("the new balance", 10, () -> BaseInfo.gI().mainInfo.money == 1050000);
        dismiss(screen().dialogThongBao, "btnOK");
        // under them, the offer of the events and unread mail the login found
        assertTrue(text(screen().dialogConfirm, "lbl").startsWith("Hiện đang có 3 sự kiện"));
        // Closing the offer leaves the menu free for the next test.
        dismiss(screen().dialogConfirm, "btnClose");
    }

    /** the mailbox's rows, as its table lists them */
    private static Actor mailRow(int i) throws Exception {
        Table table = field(field(screen().dialogHomThu, "groupDialog"), "table");
        // Row i is the table's i-th child group, whose first child takes the click; read on the
        // render thread.
        return onRender(() -> ((Group) table.getChildren().get(i)).getChildren().get(0));
    }

    @Test
    public void bTheEventsAtLoginAndTheMailboxReadingAndDeletingTheClickedMail() throws Exception {
        // the events a login finds are offered, and open on the mailbox's events tab
        LobbyRun.atLogin();
        ProgramRun.login("tester", "123456");
        waitAt(StateGame.MENU);
        // Accepting the events offer opens the mailbox on the events tab, which must show the
        // first event's text.
        press(screen().dialogConfirm, "btnOK");
        waitShown(screen().dialogHomThu);
        waitFor("the first event", 5, () -> text(screen().dialogHomThu, "lblContent").equals("Nạp thẻ trong tuần nhận thêm 20% XU."));
        dismiss(screen().dialogHomThu, "btn_close");
        chooseGame(0);
        // Held by reference and checked after each action, so the waits below see the reads and
        // the deletion in this same list.
        ArrayList<MessInfo> mails = BaseInfo.gI().allMess;
        click(field(screen().room, "bkgNoti"));
        waitShown(screen().dialogHomThu);
        // Opening the mailbox must mark the first mail read.
        assertEquals(1, mails.get(0).isread);
        // Clicking row 2 must mark only the third mail read, while the second stays unread.
        click(mailRow(2));
        waitFor("the third mail read", 5, () -> mails.get(2).isread == 1);
        assertEquals(0, mails.get(1).isread);
        int third = mails.get(2).id;
        press(screen().dialogHomThu, "btnDelete");
        press(screen().dialogConfirm, "btnOK");
        // Two mails must remain, the deleted id must no longer be at index 1, and the mailbox must
        // still be open.
        waitFor("the mail gone", 10, () -> mails.size() == 2 && mails.get(1).id != third && screen().dialogHomThu.isShowing);
        dismiss(screen().dialogHomThu, "btn_close");
        // Leaves the room, so the next test starts from the menu.
        click(field(screen().room, "btnExit"));
    }

    @Test
    public void cTheOwnProfileShowsTheProfileDataAndRenamesAndChangesAvatar() throws Exception {
        menu();
        click(field(screen().menu, "avata"));
        waitShown(screen().dialogThongTin);
        assertEquals("ID : " + BaseInfo.gI().mainInfo.userID, text(screen().dialogThongTin, "lblID"));
        assertEquals("12/12/2026 08:00", text(screen().dialogThongTin, "lblGT"));
        assertEquals("Số lần thắng: 13", text(screen().dialogThongTin, "lblThang"));
        press(screen().dialogThongTin, "btnSuaAnh");
        waitShown(screen().dialogAvatar);
        // Picking the avatar named "2" must give idAvata 3 and a success notice.
        click(onRender(() -> ((Group) field(screen().dialogAvatar, "groupDialog")).findActor("2")));
        waitShown(screen().dialogThongBao);
        assertEquals("Đổi avatar thành công", text(screen().dialogThongBao, "lblConttent"));
        assertEquals(3, BaseInfo.gI().mainInfo.idAvata);
        dismiss(screen().dialogThongBao, "btnOK");
        // The dialog has to be gone before the name is clicked, which opens the rename form.
        LobbyRun.waitNoDialog();
        click(field(screen().menu, "nameUser"));
        waitShown(screen().dialogDatTen);
        fill(field(field(screen().dialogDatTen, "groupDialog"), "txtnewName"), "vuaBai99");
        hideKeyboard();
        press(screen().dialogDatTen, "btnOk");
        // The menu label must show the new name before the success notice is dismissed.
        waitFor("the new name", 10, () -> "vuaBai99".equals(text(screen().menu, "nameUser")));
        dismiss(screen().dialogThongBao, "btnOK");
    }

    @Test
    public void dAnotherPlayersProfileFromHisSeat() throws Exception {
        menu();
        chooseGame(0);
        click(row(3));
        waitAt(StateGame.TLMN);
        waitNoDialog();
        // Finds the first visible seat whose name starts with bot, on the render thread; null if
        // there is none.
        ABSUser bot = onRender(() -> {
            for (ABSUser p : screen().curentCasino.players) {
                if (p.img_KhungAvatar.isVisible() && p.getName() != null && p.getName().startsWith("bot")) {
                    return p;
                }
            }
            return null;
        });
        // Tapping the avatar frame shows the seat's info button, which opens that player's
        // profile.
        click(bot.img_KhungAvatar);
        waitFor("the info button", 5, () -> bot.btn_Info.isVisible());
        click(bot.btn_Info);
        waitShown(screen().dialogThongTin);
        assertEquals(bot.getName(), text(screen().dialogThongTin, "lblName"));
        // The profile must carry the seat's name and a balance ending in " Xu".
        assertTrue(text(screen().dialogThongTin, "lblXu").endsWith(" Xu"));
        dismiss(screen().dialogThongTin, "btn_close");
        leave(StateGame.ROOM);
    }
}
