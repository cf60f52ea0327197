package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.object.InfoWin;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.base.HasMasterStage;

import static com.ralvelio.jqkpro.desktop.ProgramRun.click;
import static com.ralvelio.jqkpro.desktop.ProgramRun.clickAt;
import static com.ralvelio.jqkpro.desktop.ProgramRun.clickUntil;
import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.onRender;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * A table reached as a user reaches it: login, the game's icon turned to the middle of the menu's carousel
 * and tapped, then a table of the room (its second row, its first row with the buy-in, or "play now");
 * then cards tapped in the hand, and the table left.
 */
public class CardTableRun {
    /** carousel slot of each game id, as ChooseGame maps them */
    private static final int[] SLOT = {1, 0, 3, 6, 5, 4, 9, -1, 2, 8, 7, 10};

    /** seated at a table of the game in the carousel's slot, with the stand-in players beside: its stage */
    public static CasinoStage sit(int slot) throws Exception {
        // The menu is reached first, leaving any table an earlier failed run left open, so every
        // route below starts from the same place.
        MainGame game = atMenu();
        LobbyRun.chooseGame(slot);
        // the second table: the first row lies half under the list's header
        clickUntil(LobbyRun.row(2), () -> game.mainScreen.currenStage == game.mainScreen.curentCasino
                && game.mainScreen.curentCasino.players[game.mainScreen.curentCasino.nUsers - 1].getName().length() > 0);
        return game.mainScreen.curentCasino;
    }

    /** seated by "play now" in the room list of the game in the carousel's slot */
    public static void playNow(int slot) throws Exception {
        MainGame game = atMenu();
        LobbyRun.chooseGame(slot);
        // Seat 0 holding the user's nick marks the table as reached, and the waiting dialog must
        // also be gone or the next tap lands on it.
        ProgramRun.Condition seated = () -> game.mainScreen.currenStage instanceof CasinoStage
                && ((CasinoStage) game.mainScreen.currenStage).players[0].getName().equals(BaseInfo.gI().mainInfo.nick)
                && game.mainScreen.dialogWaitting.getStage() == null;
        // a tap while the room list still slides in is lost
        clickUntil(field(game.mainScreen.room, "btnChoingay"), seated);
        Thread.sleep(1000);
    }

    /** seated at the first table of the game's room, with the buy-in where the game asks for one */
    public static CasinoStage join(int gameId) throws Exception {
        MainGame game = atMenu();
        LobbyRun.chooseGame(SLOT[gameId]);
        ScrollPane tables = field(game.mainScreen.room, "scrollPane");
        // Half a second for the table list to fill before its first row is looked for.
        Thread.sleep(500);
        click(onRender(() -> first((Group) tables.getActor())));
        // Games 2, 5 and 8 open the buy-in dialog before seating; until its button is clicked the
        // table is never reached.
        if (gameId == 2 || gameId == 5 || gameId == 8) {
            Actor ok = field(field(game.mainScreen.dialogRutTien, "groupDialog"), "btnRut");
            waitFor("the buy-in", 10, () -> ok.getStage() != null);
            // The button joins the stage as the dialog starts to pop in, so a short pause lets it
            // settle before the click.
            Thread.sleep(500);
            click(ok);
        }
        // The players array is checked first because the stage may not have built its seats yet.
        waitFor("the table", 20, () -> game.mainScreen.curentCasino.players != null
                && game.mainScreen.currenStage == game.mainScreen.curentCasino
                && "tester".equals(game.mainScreen.curentCasino.players[0].getName()));
        return game.mainScreen.curentCasino;
    }

    /** seated at a table the user makes in the game's room, as its master, with the stand-in players beside */
    public static HasMasterStage make(int gameId) throws Exception {
        MainGame game = atMenu();
        LobbyRun.chooseGame(SLOT[gameId]);
        Thread.sleep(500);
        click(game.mainScreen.room, "btnTaoban");
        Actor create = field(field(game.mainScreen.dialogTaoBan, "groupDialog"), "btnTaoban");
        waitFor("the create-table dialog", 10, () -> create.getStage() != null);
        Thread.sleep(500);
        click(create);
        // A master ID of "tester" shows the user owns the new table, not some other table that was
        // opened.
        waitFor("the new table", 20, () -> game.mainScreen.currenStage == game.mainScreen.curentCasino
                && "tester".equals(game.mainScreen.curentCasino.masterID)
                && game.mainScreen.dialogWaitting.getStage() == null);
        // The cast holds only for games whose table stage is a HasMasterStage; any other game
        // fails here with a ClassCastException.
        return (HasMasterStage) game.mainScreen.curentCasino;
    }

    /** the program at the menu: logged in as tester, or back from the table where a failed try was left */
    private static MainGame atMenu() throws Exception {
        MainGame game = ProgramRun.start();
        // The main screen can still be null right after a start, and a table is left only while it
        // is the stage on screen.
        if (game.mainScreen != null && game.mainScreen.curentCasino != null
                && game.mainScreen.currenStage == game.mainScreen.curentCasino) {
            leave();
        }
        LobbyRun.menu();
        return game;
    }

    /** back from the table (confirmed) and from the room to the menu */
    public static void leave() throws Exception {
        MainGame game = ProgramRun.game;
        // This assumes a table is open: with no current casino the first line throws.
        click(game.mainScreen.curentCasino.btnExit);
        Actor ok = field(field(game.mainScreen.dialogConfirm, "groupDialog"), "btnOK");
        waitFor("the question", 10, () -> ok.getStage() != null);
        Thread.sleep(500);
        click(ok);
        waitFor("the room", 20, () -> game.mainScreen.stateGame == MainScreen.StateGame.ROOM
                && game.mainScreen.dialogWaitting.getStage() == null);
        Thread.sleep(500);
        click(field(game.mainScreen.room, "btnExit"));
        waitFor("the menu", 20, () -> game.mainScreen.stateGame == MainScreen.StateGame.MENU);
    }

    /** "Sẵn sàng" tapped: the stand-in master deals */
    public static void ready(CasinoStage stage, int dealt) throws Exception {
        waitFor("the ready button", 10, () -> stage.btn_sansang.isVisible());
        press(stage.btn_sansang);
        waitFor("the dealt cards", 10, () -> stage.players[0].cardHand.getSize() == dealt);
    }

    /** "Bắt đầu" tapped once the others are ready, with no "Sẵn sàng" over it: the user, the master, deals */
    public static void start(HasMasterStage stage, int dealt) throws Exception {
        // Seats 1 to nUsers - 1 are the others; the start button counts only when the ready button
        // no longer covers it.
        waitFor("the others ready and the start button alone", 10, () -> {
            for (int i = 1; i < stage.nUsers; i++) {
                if (!stage.players[i].isReady()) {
                    return false;
                }
            }
            return stage.btn_batdau.isVisible() && !stage.btn_sansang.isVisible();
        });
        press(stage.btn_batdau);
        waitFor("the dealt cards", 10, () -> stage.players[0].cardHand.getSize() == dealt);
    }

    /** Tien Len and Sam: the cards left fired, as many as the window shows at a time, till the hand ends with the user first */
    public static void fireAll(CasinoStage stage) throws Exception {
        ArrayCard hand = stage.players[0].cardHand;
        MyButton fire = field(stage, "btn_danhbai");
        // Results of an earlier hand are cleared, or the loop below would end before a card is
        // fired.
        BaseInfo.gI().infoWin.clear();
        // The balance before the hand, which the winnings check compares against.
        long seated = stage.players[0].getFolowMoney();
        while (BaseInfo.gI().infoWin.isEmpty()) {
            waitFor("the user's turn", 10, fire::isVisible);
            // The size is taken before tapping, so the wait after firing sees the hand shrink.
            int left = hand.getSize();
            // a tap may choose or drop a whole combination: the cards still not chosen are tapped again
            for (int pass = 0; pass < 4; pass++) {
                for (int id : onRender(hand::getArrCardAll)) {
                    // the hand may be laid out anew meanwhile: a card no longer in it is passed over
                    if (onRender(() -> hand.getCardbyID(id) != null && !hand.getCardbyID(id).isChoose
                            && inWindow(hand.getCardbyID(id)))) {
                        tap(hand, id);
                    }
                }
            }
            press(fire);
            waitFor("the cards fired", 10, () -> hand.getSize() < left);
        }
        // the button for the next hand: "Bắt đầu" for the table's master, "Sẵn sàng" for the others
        Actor next = "tester".equals(stage.masterID) ? ((HasMasterStage) stage).btn_batdau : stage.btn_sansang;
        // One result row per seat; the next-hand button showing marks the result as complete.
        waitFor("the result", 10, () -> BaseInfo.gI().infoWin.size() == stage.nUsers && next.isVisible());
        InfoWin first = BaseInfo.gI().infoWin.get(0);
        assertEquals("tester", first.nick);
        assertEquals("+", first.dau);
        // The user takes every other seat's bet: with a bet of 100 at a four-seat table, 100 × 3 =
        // 300.
        assertEquals(BaseInfo.gI().betMoney * (stage.nUsers - 1), first.money);
        // the seat shows the balance with the winnings (69)
        waitFor("the winnings on the seat", 10, () -> stage.players[0].getFolowMoney() == seated + first.money);
        // every hand is shown
        waitFor("the reveal", 10, () -> stage.players[1].cardHand.getSize() > 0
                && stage.players[1].cardHand.getArrCardAll()[0] != 52);
    }

    /** clicked until it hides, as each of these buttons does when it takes the click (the table may still be opening) */
    public static void press(Actor button) throws Exception {
        // At most 20 clicks 250 ms apart, about five seconds; a button still shown after that does
        // not fail here, the wait that follows does.
        for (int i = 0; i < 20 && onRender(button::isVisible); i++) {
            click(button);
            Thread.sleep(250);
        }
    }

    /** a tap on the card's visible left edge (the next card lies over the rest of it) */
    public static void tap(ArrayCard hand, int id) throws Exception {
        Actor card = onRender(() -> hand.getCardbyID(id));
        if (card != null) {
            // 4 px in from the left and at half height, the only part no other card covers.
            clickAt(card, 4, card.getHeight() / 2);
        }
    }

    /** the card's left edge lies in the window */
    static boolean inWindow(Actor card) {
        // Only x is checked, so a card past the window's right edge is not tapped where no click
        // could reach it.
        Vector2 p = card.localToStageCoordinates(new Vector2(4, card.getHeight() / 2));
        return p.x < card.getStage().getWidth();
    }

    /** a clickable, visible actor */
    public static boolean shown(Actor a) {
        // A hidden parent hides its children, so every ancestor must be visible too.
        for (Actor p = a; p != null; p = p.getParent()) {
            if (!p.isVisible()) {
                return false;
            }
        }
        return a.getStage() != null && a.getTouchable() != Touchable.disabled;
    }

    /** the first row of the table list */
    private static TextButton first(Group g) {
        // Depth-first in child order; null if the list holds no TextButton.
        for (Actor a : g.getChildren()) {
            if (a instanceof TextButton) {
                return (TextButton) a;
            }
            if (a instanceof Group) {
                TextButton b = first((Group) a);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
