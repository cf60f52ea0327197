package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.dialog.GroupDoiThuong;
import com.ralvelio.jqkpro.dialog.GroupNapTien;
import com.ralvelio.jqkpro.object.ItemHistoryGift;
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

public class ShopJobsTest {
    /**
     * Runs once for the class, so both tests share one login and start from the menu; each test
     * closes its dialog at the end so the other finds the menu free.
     */
    @BeforeClass
    public static void toTheMenu() throws Exception {
        ProgramRun.start();
        LobbyRun.login("tester");
    }

    @Test
    public void topUpByEveryTabMovesTheBalancesTheRepliesGive() throws Exception {
        click(screen().menu, "btnnapxu");
        GroupNapTien shop = field(screen().dialogNapTien, "groupDialog");
        Object card = field(shop, "tabNapThe");
        waitFor("the card tab", 10, () -> screen().dialogNapTien.isShowing && ((Group) card).isVisible());
        Thread.sleep(400);
        // The first press comes before any rate row is picked, so the test sees the notice for a
        // missing choice before it picks one.
        click(card, "btn_napthe");
        notice("Mời bạn chọn mệnh giá");
        // a row of the rates (-70), a card the stand-in takes
        Group row = onRender(() -> (Group) ((Table) field(card, "table")).getChildren().get(0));
        ProgramRun.click(row.getChildren().get(0));
        // the card payment is the test's own to switch on: the stand-in credits nothing by default
        Services.creditCards = true;
        fill(field(card, "txtMaThe"), "123456789012");
        fill(field(card, "txtSeri"), "10000000001");
        // fill closes the keyboard only before its own click on the field, so after the last field
        // is typed it is closed again before the button is pressed.
        ProgramRun.hideKeyboard();
        click(card, "btn_napthe");
        notice("Nạp thẻ thành công");
        // Polled for up to 5 seconds rather than asserted at once: the balance must reach 1010000
        // after the card top-up.
        waitFor("the card's xu", 5, () -> BaseInfo.gI().mainInfo.money == 1010000);

        tab(shop, "btn_sms");
        click(field(field(shop, "tabSMS"), "sms10k"), "btn_sms");
        press(screen().dialogConfirm, "btnOK");
        // The expected text is built from the logged-in user's ID, so it matches only that
        // account's message.
        notice(" " + BaseInfo.gI().mainInfo.userID + " gửi 8669");

        tab(shop, "btn_sms9029");
        click(LobbyRun.first(field(shop, "tab9029"), "table"), "btn_sms");
        press(screen().dialogConfirm, "btnOK");
        notice("NAP VT gửi 9029");
        // Another button of the 9029 tab, after which the same first-row button must give the
        // second message.
        click(field(shop, "tab9029"), "btn_mobifone");
        click(LobbyRun.first(field(shop, "tab9029"), "table"), "btn_sms");
        press(screen().dialogConfirm, "btnOK");
        notice("NAP MB gửi 9029");

        tab(shop, "btn_iap");
        ProgramRun.click(LobbyRun.first(field(field(shop, "tabIAP"), "groupInapp"), "table"));
        notice("xu_pack_1");
        // The in-app purchase shows its pack name but leaves money at 1010000, the value after the
        // card top-up.
        assertEquals(1010000, BaseInfo.gI().mainInfo.money);

        tab(shop, "btnDoiXu");
        Object toChip = field(shop, "tabChuyenXuToChip");
        click(toChip, "btn_ChuyenXu");
        // Pressing before anything is typed is checked first, against its own notice.
        notice("Bạn hãy nhập đủ thông tin");
        fill(field(toChip, "textbox_1"), "1000");
        ProgramRun.hideKeyboard();
        click(toChip, "btn_ChuyenXu");
        notice("Đổi xu sang chip thành công");
        // Worked: 1010000 - 1000 = 1009000 money after moving 1000 to chip.
        assertEquals(1009000, BaseInfo.gI().mainInfo.money);
        assertEquals(510000, BaseInfo.gI().mainInfo.chip);

        tab(shop, "btn_Doichip");
        Object toXu = field(shop, "tabChuyenChipToXu");
        fill(field(toXu, "textbox_1"), "100");
        ProgramRun.hideKeyboard();
        click(toXu, "btn_ChuyenXu");
        // 100 chips is refused, with a notice that mentions 5000 chip; the field is then refilled
        // with 5000.
        notice("tối thiểu là 5000 chip");
        fill(field(toXu, "textbox_1"), "5000");
        ProgramRun.hideKeyboard();
        click(toXu, "btn_ChuyenXu");
        notice("Đổi chip sang xu thành công");
        // Worked: 5000 chip becomes 500 money, so money 1009000 + 500 = 1009500 and chip 510000 -
        // 5000 = 505000.
        assertEquals(1009500, BaseInfo.gI().mainInfo.money);
        assertEquals(505000, BaseInfo.gI().mainInfo.chip);

        tab(shop, "btn_chuyenxu");
        Object give = field(shop, "tabChuyenXu");
        fill(field(give, "textbox_1"), "9500");
        // The receiver is typed as the user's ID plus one; the notice then names tester2 and money
        // drops 1009500 - 9500 = 1000000.
        fill(field(give, "textbox_2"), "" + (BaseInfo.gI().mainInfo.userID + 1));
        ProgramRun.hideKeyboard();
        click(give, "btn_accept");
        notice("Đã chuyển 9500 xu cho tester2");
        assertEquals(1000000, BaseInfo.gI().mainInfo.money);
        LobbyRun.dismiss(screen().dialogNapTien, "btn_close");
    }

    @Test
    public void aRewardIsAskedForAndItsPendingRequestCancelled() throws Exception {
        click(screen().menu, "btn_doithuong");
        GroupDoiThuong gifts = field(screen().dialogDoiThuong, "groupDialog");
        waitFor("the reward list", 10, () -> screen().dialogDoiThuong.isShowing);
        Thread.sleep(400);
        // Taken once the dialog shows, so the price check is relative to whatever balance the
        // earlier test left.
        long before = BaseInfo.gI().mainInfo.money;
        Table grid = onRender(() -> (Table) ((ScrollPane) field(gifts, "scrollPane")).getActor());
        ProgramRun.click(onRender(() -> ((Group) grid.getChildren().get(0)).getChildren().get(0)));
        notice("đã được ghi nhận");
        // Worked: with 1000000 before, the request must leave 940000.
        waitFor("the price taken", 5, () -> BaseInfo.gI().mainInfo.money == before - 60000);

        click(gifts, "btn_lich_su");
        Group history = field(gifts, "group_lichsu");
        // The history must hold exactly one row, and that row must be visible before its cancel
        // button is pressed.
        waitFor("the pending request", 10, () -> rows(history) == 1 && ((ItemHistoryGift) row(history)).isVisible());
        click(row(history), "btn_cancel");
        waitFor("the price back", 10, () -> BaseInfo.gI().mainInfo.money == before);
        // Cancellation is seen by the row's cancel button going hidden, after the price is back.
        waitFor("the request cancelled", 10, () -> !((Group) field(row(history), "btn_cancel")).isVisible());
        LobbyRun.dismiss(screen().dialogDoiThuong, "btnClose");
    }

    /** the shop's tab button scrolled into view, as the user drags the list, and clicked */
    private static void tab(GroupNapTien shop, String name) throws Exception {
        // layout runs first so the list's sizes are current; scrollTo then sets the target, and
        // updateVisualScroll moves the view there at once instead of animating, so the click lands
        // where the button now is.
        Actor button = field(shop, name);
        onRender(() -> {
            ScrollPane list = field(shop, "scrollPane");
            list.layout();
            list.scrollTo(button.getX(), button.getY(), button.getWidth(), button.getHeight());
            list.updateVisualScroll();
            return null;
        });
        ProgramRun.click(button);
    }

    private static int rows(Group history) throws Exception {
        // Counts the children of the table inside the reward dialog's scrollPaneLS, one per
        // history row.
        return ((Table) ((ScrollPane) field(field(screen().dialogDoiThuong, "groupDialog"), "scrollPaneLS")).getActor()).getChildren().size;
    }

    private static Object row(Group history) throws Exception {
        // Returns the first child of that same table, the row the cancel test works on.
        return ((Table) ((ScrollPane) field(field(screen().dialogDoiThuong, "groupDialog"), "scrollPaneLS")).getActor()).getChildren().get(0);
    }
}
