/*
 * Plays the four mini games opened from the launcher over the menu (Tai Xiu, Poker mini, Bau Cua
 * and Xeng) and checks stakes, payouts, histories, help dialogs and the switch to the chip room.
 * One @BeforeClass logs in, keeps the MainScreen in the screen field and drags the launcher into
 * reach. So all tests share one program and rely on NAME_ASCENDING and the a_ to d_ prefixes for
 * their order. Each test opens its game through open, reads game state on the render thread
 * through onRender or field, and closes the game before the next test.
 */
package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.dialog.BaseDialog;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.baucua.BauCuaTable;
import com.ralvelio.jqkpro.stagegame.pokermini.PokerMiniTable;
import com.ralvelio.jqkpro.stagegame.taixiu.GroupInfoTaiXiu;
import com.ralvelio.jqkpro.stagegame.taixiu.TaiXiuStage;
import com.ralvelio.jqkpro.stagegame.xeng.XengStage;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static com.ralvelio.jqkpro.desktop.ProgramRun.click;
import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.onRender;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each mini game opened from the launcher over the menu and played against the stand-in's rounds. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MiniGamesTest {
    /**
     * Set once in menu, then read by every test and helper.
     */
    private static MainScreen screen;

    @BeforeClass
    public static void menu() throws Exception {
        MainGame game = ProgramRun.start();
        LobbyRun.login("tester");
        // money > 0 ensures the login's balance has arrived before any stake is measured against
        // it.
        waitFor("the menu", 30, () -> game.mainScreen.stateGame == MainScreen.StateGame.MENU
                && BaseInfo.gI().mainInfo.money > 0);
        screen = game.mainScreen;
        // the launcher starts in the top right corner, its panel partly above the window: drag it down
        Actor icon = field(screen.gameMiniSelect, "ic_selectGame");
        // libGDX input takes screen coordinates, so the icon's centre is converted on the render
        // thread before the touches.
        Vector2 p = onRender(() -> icon.localToScreenCoordinates(new Vector2(icon.getWidth() / 2, icon.getHeight() / 2)));
        // Waits until no actor on stageDialog sits over the icon, so the drag reaches the launcher
        // and not a dialog.
        waitFor("the dialogs closed", 10, () -> screen.stageDialog.hit(icon.getParent().getX() + icon.getX(), icon.getParent().getY() + icon.getY(), true) == null);
        onRender(() -> Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, 0));
        // Screen y grows downward, so steps of 10 up to 200 drag the launcher 200 pixels down in
        // 20 moves, ending with touchUp at the same point.
        for (int dy = 10; dy <= 200; dy += 10) {
            int y = (int) p.y + dy;
            onRender(() -> Gdx.input.getInputProcessor().touchDragged((int) p.x, y, 0));
        }
        onRender(() -> Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y + 200, 0, 0));
    }

    private static void open(String button, Group group) throws Exception {
        Group panel = field(screen.gameMiniSelect, "groupGamemini");
        // The icon is clicked only while its panel is hidden, so opening works both the first time
        // and after an earlier game left the panel open.
        if (!onRender(panel::isVisible)) {
            click(field(screen.gameMiniSelect, "ic_selectGame"));
        }
        click(field(screen.gameMiniSelect, button));
        waitFor(button + " open", 10, group::isVisible);
    }

    private static long money() throws Exception {
        // Read through onRender, so the balance is taken on the render thread like the rest of the
        // game state.
        return onRender(() -> BaseInfo.gI().mainInfo.money);
    }

    private static void shownThenClosed(BaseDialog dialog) throws Exception {
        waitFor("the dialog", 10, () -> dialog.getStage() != null);
        // onHide is called from the test thread, and the wait then needs the dialog removed from
        // its stage.
        dialog.onHide();
        waitFor("the dialog closed", 10, () -> dialog.getStage() == null);
    }

    /** the latest round in the strip tapped: LỊCH SỬ PHIÊN (-44) opens on that round */
    private static void roundDetail(TaiXiuStage tx) throws Exception {
        // The round number and the item clicked both come from the strip's current index, the
        // latest round. For round 1234 the label must read "Phiên 1234".
        int phien = onRender(() -> {
            Object[] items = field(tx.lichSuTaiXiu, "itemLS");
            return (int) field(items[tx.lichSuTaiXiu.index], "number_phien");
        });
        click(((Actor[]) field(tx.lichSuTaiXiu, "itemLS"))[tx.lichSuTaiXiu.index]);
        shownThenClosed(screen.dialogLSTaiXiu);
        Label lblPhien = field(field(screen.dialogLSTaiXiu, "groupDialog"), "lbl_phien");
        assertEquals("Phiên " + phien, lblPhien.getText().toString());
    }

    @Test
    public void a_taiXiuBetsOnTaiAndIsPaidByTheDice() throws Exception {
        TaiXiuStage tx = screen.taiXiuStage;
        open("btn_taixiu", tx.group);
        Actor countDown = field(tx, "countDown");
        // A countdown above 4 leaves time to place the stake before bets close.
        waitFor("bets open", 30, () -> (float) field(countDown, "totalTime") > 4);
        long before = money();
        click(tx.lblDatTai);
        Group chon = field(tx, "chonMucCuoc");
        click(field(chon, "btn10k"));
        click(field(chon, "btnDongY"));
        // The 10k button stakes 10000, which must show both in the stage's Tai total and in the
        // balance.
        waitFor("the stake taken", 10, () -> tx.tiendatTai == 10000 && BaseInfo.gI().mainInfo.money == before - 10000);
        waitFor("the dice", 30, () -> tx.groupSoDiem.isVisible() && tx.groupSoDiem.sodiem.isVisible());
        int points = Integer.parseInt(tx.groupSoDiem.sodiem.getText().toString().split(" ")[0]);
        // Points are the first word of the dice label, and 11 or more pays 19500 on the 10000
        // stake. For example, from 1,000,000 a win ends at 1,009,500 and a loss at 990,000.
        assertEquals(before - 10000 + (points >= 11 ? 19500 : 0), money());

        // the user's own bets (-49), the last column (what was won) inside the list's clip
        GroupInfoTaiXiu own = field(screen.dialogInfoTaiXiu, "groupDialog");
        // The own-bets list must hold exactly this one bet before its dialog opens.
        waitFor("the own bet", 10, () -> own.table.getCells().size == 1);
        click(field(tx, "btnInfo"));
        // The row group's last child is the column of what was won.
        Label won = (Label) ((Group) own.table.getCells().first().getActor()).getChildren().peek();
        assertEquals(points >= 11 ? "19,500" : "0", won.getText().toString());
        // Its right edge must lie inside the scroll pane, so the column is not clipped.
        assertTrue(won.getX() + won.getPrefWidth() <= own.scrollPane.getWidth());
        shownThenClosed(screen.dialogInfoTaiXiu);

        roundDetail(tx);

        click(field(tx, "btnHelp"));
        shownThenClosed(screen.dialogHuongDanTaiXiu);
        click(field(tx, "btn_select_room"));
        // roomIdTaiXiu 1 is the chip room, where the same stake must come out of mainInfo.chip
        // instead.
        waitFor("the chip room", 10, () -> BaseInfo.gI().roomIdTaiXiu == 1);
        // a stake in the chip room comes out of the chip balance
        waitFor("bets open in the chip room", 30, () -> (float) field(countDown, "totalTime") > 4);
        long chip = onRender(() -> BaseInfo.gI().mainInfo.chip);
        click(tx.lblDatTai);
        click(field(chon, "btn10k"));
        click(field(chon, "btnDongY"));
        waitFor("the chip stake taken", 10, () -> BaseInfo.gI().mainInfo.chip == chip - 10000);
        // a round of the chip room is looked up in that room
        waitFor("the dice in the chip room", 30, () -> tx.groupSoDiem.isVisible() && tx.groupSoDiem.sodiem.isVisible());
        // Checked again after the chip room's dice, so the detail dialog shows that room's latest
        // round.
        roundDetail(tx);
        click(field(tx, "btn_close"));
        waitFor("Tai Xiu closed", 5, () -> !tx.group.isVisible());
    }

    @Test
    public void b_pokerMiniSpinsFiveCardsAndPaysTheHand() throws Exception {
        open("btn_poker", screen.pokerMiniStage.group);
        PokerMiniTable table = screen.pokerMiniStage.pokerMiniTable;
        long before = money();
        click(field(table, "btn_start"));
        // typeCard shows once the spin has ended.
        waitFor("the hand", 15, () -> ((Actor) field(table, "typeCard")).isVisible());
        // A spin costs 100: from 1,000,000 with moneyWon 0 the balance ends at 999,900.
        assertEquals(before - 100 + screen.pokerMiniStage.moneyWon, money());
        // The money label's currentMoney must track the balance.
        assertEquals(money(), (long) field(field(table, "pokerMiniMoney"), "currentMoney"));

        click(screen.pokerMiniStage.btn_history);
        shownThenClosed(screen.dialogHistoryPoker);
        // The one spin so far leaves exactly one history entry.
        assertEquals(1, BaseInfo.gI().historyPokermini.size());
        // auto spins at once; turned off in the wait before the next spin, it spins no more
        click(field(table, "btn_auto"));
        // PokerMiniTable.isStart is static, and is true while a spin runs; auto starts one at
        // once.
        waitFor("the auto spin", 5, () -> PokerMiniTable.isStart);
        waitFor("its hand", 15, () -> !PokerMiniTable.isStart);
        // Auto is switched off as soon as the hand ends, before the next spin. Four seconds later
        // the balance must be unchanged.
        click(field(table, "btn_auto"));
        long after = money();
        Thread.sleep(4000);
        assertEquals(after, money());
        click(screen.pokerMiniStage.btn_help);
        shownThenClosed(screen.dialogHelperPoker);

        long chip = onRender(() -> BaseInfo.gI().mainInfo.chip);
        click(screen.pokerMiniStage.btn_select_room);
        waitFor("the chip room", 5, () -> BaseInfo.gI().roomIdPokerMini == 1);
        // In the chip room the money label shows the chip balance.
        assertEquals(chip, (long) field(field(table, "pokerMiniMoney"), "currentMoney"));
        click(screen.pokerMiniStage.btn_close);
        waitFor("Poker mini closed", 5, () -> !screen.pokerMiniStage.group.isVisible());
    }

    @Test
    public void c_bauCuaStakesADoorAndIsPaidByTheDice() throws Exception {
        open("btn_baucua", screen.bauCuaStage.group);
        BauCuaTable table = field(screen.bauCuaStage, "bauCuaTable");
        // Over 12 seconds on the countdown leaves time to stake.
        waitFor("bets open", 40, () -> (float) field(table.timeCountDown, "totalTime") > 12);
        long before = money();
        // The first door is picked, and btn_start stakes 100 on it.
        click(((Actor[]) field(table.bauCuaBetType, "listCua"))[0]);
        click(table.btn_start);
        waitFor("the stake taken", 10, () -> BaseInfo.gI().mainInfo.money == before - 100);
        // The history strip shows once the round's dice are in.
        waitFor("the dice history", 40, () -> table.bauCuaHistoryAll.isVisible());

        click(table.btn_history);
        shownThenClosed(screen.dialogHistoryBauCua);
        assertEquals(100, BaseInfo.gI().historyBauCua.get(0).moneyCuoc);
        // The newest history entry, at index 0, holds the stake and what it earned, and these two
        // settle the balance.
        assertEquals(before - 100 + BaseInfo.gI().historyBauCua.get(0).earnMoney, money());
        click(table.btn_select_room);
        waitFor("the chip room", 10, () -> BaseInfo.gI().roomIdBauCua == 1);
        click(table.btn_exit);
        waitFor("Bau Cua closed", 5, () -> !screen.bauCuaStage.group.isVisible());
    }

    @Test
    public void d_xengStakesADoorSpinsAndPaysWhereTheLightStops() throws Exception {
        XengStage xeng = screen.xengStage;
        open("btn_xeng", xeng.group);
        long before = money();
        // The first door's bet button stakes 50 before the spin.
        click(field(xeng.cuaDatCuocs[0], "btnBet"));
        click(xeng.quay);
        waitFor("the light's run", 10, () -> xeng.hoaQua.isRunning);
        waitFor("the light stops", 40, () -> xeng.hoaQua.fruit_result.isVisible());
        // The win is added to the balance after the stake. The label shows the plain number with
        // no separators, for example 999950.
        assertEquals(before - 50 + xeng.moneyWin, money());
        assertEquals("" + money(), xeng.hoaQua.xengMoney.lblMoney.getText().toString());
        // the close button sits in the board's top right corner
        onRender(() -> {
            Vector2 p = xeng.group.localToScreenCoordinates(new Vector2(xeng.hoaQua.getRight() - 10, xeng.hoaQua.getTop() - 10));
            Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, 0);
            return Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, 0);
        });
        waitFor("Xeng closed", 5, () -> !xeng.group.isVisible());
    }
}
