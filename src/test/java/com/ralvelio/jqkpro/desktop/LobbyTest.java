/*
 * Drives the running program through the lobby with the static helpers of LobbyRun and ProgramRun.
 * Each test opens the menu and picks a game, then checks the room's table list, its Vip and Free
 * tabs, sitting down by row, by typed table number or at a new table, Poker's buy-in, play now,
 * and a room reply built by hand. All tests share one program and the BaseInfo singleton, and
 * NAME_ASCENDING with the letter prefixes fixes their order. Each test that sits down leaves
 * again, so the next one starts outside a table.
 */
package com.ralvelio.jqkpro.desktop;

import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.ProcessHandler;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.TableItem;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import static com.ralvelio.jqkpro.desktop.LobbyRun.at;
import static com.ralvelio.jqkpro.desktop.LobbyRun.chooseGame;
import static com.ralvelio.jqkpro.desktop.LobbyRun.seats;
import static com.ralvelio.jqkpro.desktop.LobbyRun.leave;
import static com.ralvelio.jqkpro.desktop.LobbyRun.menu;
import static com.ralvelio.jqkpro.desktop.LobbyRun.press;
import static com.ralvelio.jqkpro.desktop.LobbyRun.row;
import static com.ralvelio.jqkpro.desktop.LobbyRun.screen;
import static com.ralvelio.jqkpro.desktop.LobbyRun.waitAt;
import static com.ralvelio.jqkpro.desktop.LobbyRun.waitNoDialog;
import static com.ralvelio.jqkpro.desktop.ProgramRun.click;
import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.fill;
import static com.ralvelio.jqkpro.desktop.ProgramRun.hideKeyboard;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The menu's games and the rooms' tables: the table list, its tabs, sitting down and leaving. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LobbyTest {
    @Test
    public void aAGameShowsItsTablesAndTheTabsSwitchRooms() throws Exception {
        menu();
        chooseGame(0);
        // Menu entry 0 must load game 1 with three tables, on the tab where typeTable is 1.
        assertEquals(1, ProgramRun.game.gameID);
        assertEquals(3, ProgramRun.game.listTable.size());
        assertEquals(1, BaseInfo.gI().typeTable);
        // Any dialog still open is waited out first, so the tab click is not taken by it.
        LobbyRun.waitNoDialog();
        // the tabs stand mostly left of the screen: their right end is what the user reaches
        ProgramRun.clickAt(field(screen().room, "btn_Vip"), 190, 30);
        // typeTable 0 marks the Vip tab; the wait also needs the waiting dialog gone, so the list
        // checked next is the reloaded one.
        waitFor("the Vip tables", 10, () -> BaseInfo.gI().typeTable == 0 && !screen().dialogWaitting.isShowing);
        // Every table in the reloaded list must be of the Vip type.
        for (TableItem t : ProgramRun.game.listTable) {
            assertEquals(0, t.typeTable);
        }
        LobbyRun.waitNoDialog();
        ProgramRun.clickAt(field(screen().room, "btn_Free"), 190, 30);
        // Switching back must bring typeTable back to 1.
        waitFor("the Free tables", 10, () -> BaseInfo.gI().typeTable == 1);
    }

    @Test
    public void bATableFromTheListSeatsThePlayerWithTheOthers() throws Exception {
        menu();
        chooseGame(0);
        click(row(3));
        // Tapping a row moves the screen to the TLMN state, where both the user and a bot must
        // sit.
        waitAt(StateGame.TLMN);
        waitFor("the seats", 10, () -> seats().contains("tester") && seats().contains("bot"));
        // Leaving returns to ROOM, so later tests start outside a table.
        leave(StateGame.ROOM);
    }

    @Test
    public void cATableByItsNumber() throws Exception {
        menu();
        chooseGame(0);
        // The second table's id is typed into the dialog, so the table reached must carry that
        // same id.
        int id = ProgramRun.game.listTable.get(1).id;
        click(field(screen().room, "btnToiban"));
        LobbyRun.waitShown(screen().dialogToiban);
        fill(field(field(screen().dialogToiban, "groupDialog"), "txt_tenban"), "" + id);
        hideKeyboard();
        press(screen().dialogToiban, "btnOk");
        waitAt(StateGame.TLMN);
        assertEquals(id, BaseInfo.gI().idTable);
        leave(StateGame.ROOM);
    }

    @Test
    public void dANewTable() throws Exception {
        menu();
        chooseGame(0);
        // The table count before creating bounds the new table: its id must be larger, and its bet
        // must be 100.
        int tables = ProgramRun.game.listTable.size();
        click(field(screen().room, "btnTaoban"));
        press(screen().dialogTaoBan, "btnTaoban");
        waitAt(StateGame.TLMN);
        assertEquals(100, BaseInfo.gI().betMoney);
        assertTrue(BaseInfo.gI().idTable > tables);
        leave(StateGame.ROOM);
    }

    @Test
    public void ePokerAsksTheBuyInFirst() throws Exception {
        menu();
        // Menu entry 2 must load game 8; its table row first opens the dialogRutTien dialog, and
        // only btnRut leads on to the POKER5 table.
        chooseGame(2);
        assertEquals(8, ProgramRun.game.gameID);
        click(row(1));
        press(screen().dialogRutTien, "btnRut");
        waitAt(StateGame.POKER5);
        waitFor("the seat with the buy-in", 10, () -> seats().contains("tester"));
        leave(StateGame.ROOM);
    }

    @Test
    public void fPlayNowSeatsThePlayer() throws Exception {
        menu();
        click(field(screen().menu, "btn_playNow"));
        // Play now may land in either game, so either state is accepted.
        waitFor("a table", 10, () -> at(StateGame.POKER5) || at(StateGame.TLMN));
        waitFor("the seat", 10, () -> seats().contains("tester"));
        // Play now started from the menu, so leaving goes back there.
        leave(StateGame.MENU);
    }

    @Test
    public void gATableListWithAnEmptyFirstBlockStillOpensTheRoom() throws Exception {
        menu();
        // a room reply (2) whose tables all come in the second block, as the network hands it over
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(0);
        out.writeShort(1);
        out.writeShort(42);
        out.writeByte(0);
        out.writeByte(1);
        out.writeByte(0);
        out.writeLong(100);
        out.writeLong(1000);
        out.writeLong(10000);
        out.writeByte(4);
        out.writeInt(1);
        out.writeInt(0);
        // The reply is handed to ProcessHandler directly, with type byte 2, as if it had come over
        // the network.
        ProcessHandler.getInstance().processMessage(new Message((byte) 2, bytes.toByteArray()));
        waitAt(StateGame.ROOM);
        assertEquals(42, ProgramRun.game.listTable.get(0).id);
    }
}
