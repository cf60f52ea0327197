package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.items.DaocuGroup;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stubs.server.Services;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static com.ralvelio.jqkpro.desktop.LobbyRun.notice;
import static com.ralvelio.jqkpro.desktop.LobbyRun.screen;
import static com.ralvelio.jqkpro.desktop.ProgramRun.click;
import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.fill;
import static com.ralvelio.jqkpro.desktop.ProgramRun.onRender;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** the jobs at a table: in-table features, invites, buy-in; run in name order at one program */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TableJobsTest {
    @BeforeClass
    public static void toTheMenu() throws Exception {
        ProgramRun.start();
        LobbyRun.login("tester");
    }

    /** the game chosen in the carousel (its slot brought to the centre) and the first table of its room */
    private static void sit(int slot) throws Exception {
        LobbyRun.chooseGame(slot);
        click(LobbyRun.row(1));
    }

    /**
     * The stage the main screen currently shows; it changes when the user moves to another table.
     */
    private static CasinoStage table() {
        return screen().curentCasino;
    }

    private static void openChat() throws Exception {
        // Waits until the panel is hidden or detached, so a panel still up from an earlier send is
        // not taken for the new one.
        waitFor("the chat panel down", 5, () -> !screen().chat.isVisible() || screen().chat.getStage() == null);
        // a tap that falls while a closing dialog still fades out is lost: tap again
        ProgramRun.clickUntil(field(table(), "btnChat"), () -> screen().chat.isShow);
        // The panel counts as open only once it is attached, visible and at y -10; 300 ms more
        // pass before anything is typed.
        waitFor("the chat panel", 5, () -> screen().chat.getStage() != null && screen().chat.isVisible()
                && screen().chat.getY() == -10);
        Thread.sleep(300);
    }

    /** the chat's send button, tapped where the placeholder art leaves it uncovered (the small panel puts it under the smiley and text field) */
    private static void send() throws Exception {
        ProgramRun.hideKeyboard();
        Actor button = field(screen().chat, "btnSend");
        // x 20 in the button's own coordinates, at half its height.
        ProgramRun.clickAt(button, 20, button.getHeight() / 2);
    }

    private static int seated() {
        // Counts the seats whose name is non-empty; empty seats carry an empty name, so 3 named
        // seats of 4 gives 3.
        int n = 0;
        for (ABSUser p : table().players) {
            n += p.getName().length() > 0 ? 1 : 0;
        }
        return n;
    }

    private static ABSUser seat(String nick) {
        // getPlayer gives the seat index for the nick, used to pick that player's seat actor.
        return table().players[table().getPlayer(nick)];
    }

    @Test
    public void aTheMasterChatsThrowsViewsChangesTheBetAndKicks() throws Exception {
        // a Phom table of the user's own: its maker runs it
        CardTableRun.make(0);
        // Ready when the screen is in PHOM state, every seat is named (seated equals nUsers) and
        // tester is the master.
        waitFor("the new Phom table with stand-in players", 15, () -> screen().stateGame == MainScreen.StateGame.PHOM
                && seated() == table().nUsers && "tester".equals(table().masterID));
        // Taken on the render thread as the baseline the kick at the end must reduce by one.
        int full = onRender(TableJobsTest::seated);
        waitFor("the waiting gone", 20, () -> screen().dialogWaitting.getStage() == null);
        // The first named player other than the user; it is the target of the item, the profile
        // and the kick.
        String other = onRender(() -> {
            for (ABSUser p : table().players) {
                if (p.getName().length() > 0 && !p.getName().equals("tester")) {
                    return p.getName();
                }
            }
            return null;
        });

        openChat();
        fill(field(screen().chat, "txtChat"), "xin chao");
        send();
        // Seat 0's chat bubble is where the user's own message shows.
        Label bubble = field(table().players[0].groupChat, "lblContent");
        waitFor("the bubble", 10, () -> table().players[0].groupChat.isVisible()
                && bubble.getText().toString().equals("xin chao"));
        openChat();
        fill(field(screen().chat, "txtChat"), ":D");
        send();
        // The emoticon shows the bubble with an empty label, which tells it apart from the text
        // message.
        waitFor("the emoticon", 10, () -> table().players[0].groupChat.isVisible() && bubble.getText().length() == 0);

        // Tapping the avatar opens that seat's menu; 800 ms pass before its item is tapped.
        click(seat(other), "img_KhungAvatar");
        Thread.sleep(800);
        click(seat(other).infoDaocuUser, "item1");
        // Success is any DaocuGroup actor appearing on the table stage.
        waitFor("the item's flight", 10, () -> {
            for (Actor a : table().getActors()) {
                if (a instanceof DaocuGroup) {
                    return true;
                }
            }
            return false;
        });

        click(seat(other), "img_KhungAvatar");
        Thread.sleep(800);
        click(seat(other), "btn_Info");
        waitFor("the other player's profile", 10, () -> screen().dialogThongTin.getStage() != null
                && ((Label) field(field(screen().dialogThongTin, "groupDialog"), "lblName")).getText().toString().contains(other));
        LobbyRun.dismiss(screen().dialogThongTin, "btn_close");

        click(table(), "btnDatCuoc");
        waitFor("the bet dialog", 10, () -> screen().dialogDatCuoc.getStage() != null);
        Thread.sleep(500);
        // The slider is pushed to its maximum on the render thread; the bet read before OK must
        // then be lower than the one the notice brings.
        onRender(() -> {
            com.badlogic.gdx.scenes.scene2d.ui.Slider slider = field(field(screen().dialogDatCuoc, "groupDialog"), "slider");
            slider.setValue(slider.getMaxValue());
            return null;
        });
        long bet = BaseInfo.gI().betMoney;
        click(field(screen().dialogDatCuoc, "groupDialog"), "btn_OK");
        notice("Chủ bàn đã đổi mức cược");
        assertTrue(BaseInfo.gI().betMoney > bet);

        click(seat(other), "img_KhungAvatar");
        Thread.sleep(800);
        click(seat(other), "btn_Duoi");
        // The kick shows as one named seat fewer than the full count taken earlier.
        waitFor("the player kicked out", 10, () -> seated() == full - 1);
    }

    @Test
    public void bInvitesGoOutAndComeIn() throws Exception {
        // The first seat whose invite button shows is taken as the empty one.
        ABSUser empty = onRender(() -> {
            for (ABSUser p : table().players) {
                if (p.btn_Invite.isVisible()) {
                    return p;
                }
            }
            return null;
        });
        int before = onRender(TableJobsTest::seated);
        ProgramRun.click(empty.btn_Invite);
        waitFor("the invite list", 10, () -> screen().dialogMoiBan.getStage() != null);
        Thread.sleep(500);
        // The first entry of the invite list's scroll pane is clicked; success is one more seated
        // player.
        ProgramRun.click(LobbyRun.first(field(field(screen().dialogMoiBan, "groupDialog"), "scrollPane"), "widget"));
        waitFor("the invited player seated", 10, () -> seated() == before + 1);

        // The current table ID is kept so acceptance can be proven by a move to another table with
        // at least two players.
        int here = BaseInfo.gI().idTable;
        Services.inviteFromTable(ProgramRun.server, "tester");
        waitFor("the invite", 10, () -> screen().dialogConfirm3.getStage() != null);
        Thread.sleep(500);
        click(field(screen().dialogConfirm3, "groupDialog"), "btnOK");
        waitFor("seated at the inviting table", 10, () -> BaseInfo.gI().idTable != here && seated() >= 2);

        // The first invite's dialog must be gone before the next is sent, so the next wait sees a
        // new dialog.
        waitFor("the first invite closed", 5, () -> screen().dialogConfirm3.getStage() == null);
        Services.inviteFromTable(ProgramRun.server, "tester");
        waitFor("the invite", 10, () -> screen().dialogConfirm3.getStage() != null);
        Thread.sleep(500);
        click(field(screen().dialogConfirm3, "groupDialog"), "btnCancelAll");
        waitFor("the invite closed", 5, () -> screen().dialogConfirm3.getStage() == null);
        Services.inviteFromTable(ProgramRun.server, "tester");
        Thread.sleep(1500);
        // After cancel-all, a third invite must bring no dialog within 1.5 seconds.
        assertTrue(onRender(() -> screen().dialogConfirm3.getStage() == null));
    }

    @Test
    public void cFacebookInviteThenABuyInAndMoreMoneyAtAPokerTable() throws Exception {
        // The table is left back to the room list, whose exit leads to the menu.
        LobbyRun.leave(MainScreen.StateGame.ROOM);
        click(screen().room, "btnExit");
        waitFor("the menu", 10, () -> screen().stateGame == MainScreen.StateGame.MENU);
        click(screen().menu, "btn_invitefb");
        notice("Facebook");

        // Slot 2 and the first table of its room, where the buy-in dialog shows before seating.
        sit(2);
        waitFor("the buy-in", 10, () -> screen().dialogRutTien.getStage() != null);
        Thread.sleep(500);
        click(field(screen().dialogRutTien, "groupDialog"), "btnRut");
        waitFor("the Poker table", 15, () -> screen().stateGame == MainScreen.StateGame.POKER5
                && table().players[0].getName().equals("tester"));
        long before = BaseInfo.gI().mainInfo.money + BaseInfo.gI().mainInfo.chip;
        // The amount in the buy-in must equal the amount the table needs.
        assertEquals(BaseInfo.gI().needMoney, BaseInfo.gI().soTienRut);
        Services.askForMoney(ProgramRun.server, "tester");
        // Worked e.g.: with money plus chip 1500000 and soTienRut 100000, the sum must fall to
        // 1400000.
        waitFor("the money taken to the table", 10, () -> BaseInfo.gI().mainInfo.money + BaseInfo.gI().mainInfo.chip
                == before - BaseInfo.gI().soTienRut);
    }
}
