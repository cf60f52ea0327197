package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.ChooseGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.actor.MyGameButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.object.InfoWin;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;

import static com.ralvelio.jqkpro.desktop.ProgramRun.click;
import static com.ralvelio.jqkpro.desktop.ProgramRun.field;
import static com.ralvelio.jqkpro.desktop.ProgramRun.onRender;
import static com.ralvelio.jqkpro.desktop.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * A card table reached as a user reaches it: login, the game's icon turned to the middle of the menu's carousel
 * and tapped, the second table of the room tapped; then cards tapped in the hand.
 */
public class CardTableRun {

    /** seated at a table of the game in the carousel's slot, with the stand-in players beside: its stage */
    public static CasinoStage sit(int slot) throws Exception {
        MainGame game = ProgramRun.start();
        ProgramRun.login("tester", "123456");
        waitFor("the menu", 30, () -> game.mainScreen.stateGame == MainScreen.StateGame.MENU);
        ChooseGame chooser = onRender(() -> find(game.mainScreen.menu.getRoot(), ChooseGame.class, null));
        for (int i = 0; i < 30 && ProgramRun.<Integer>field(chooser, "currentIndex") != slot; i++) {
            click(field(chooser, "btn_next"));
            Thread.sleep(400);
        }
        clickUntil(((MyGameButton[]) field(chooser, "myListButtonGame"))[slot], () -> game.mainScreen.currenStage == game.mainScreen.room
                && find(game.mainScreen.room.getRoot(), TextButton.class, "1") != null);
        // the second table: the first row lies half under the list's header
        clickUntil(onRender(() -> find(game.mainScreen.room.getRoot(), TextButton.class, "1")),
                () -> game.mainScreen.currenStage == game.mainScreen.curentCasino
                        && game.mainScreen.curentCasino.players[game.mainScreen.curentCasino.nUsers - 1].getName().length() > 0);
        return game.mainScreen.curentCasino;
    }

    /** "Sẵn sàng" tapped: the stand-in master deals */
    public static void ready(CasinoStage stage, int dealt) throws Exception {
        waitFor("the ready button", 10, () -> stage.btn_sansang.isVisible());
        press(stage.btn_sansang);
        waitFor("the dealt cards", 10, () -> stage.players[0].cardHand.getSize() == dealt);
    }

    /** Tien Len and Sam: the cards left fired, as many as the window shows at a time, till the hand ends with the user first */
    public static void fireAll(CasinoStage stage) throws Exception {
        ArrayCard hand = stage.players[0].cardHand;
        MyButton fire = field(stage, "btn_danhbai");
        BaseInfo.gI().infoWin.clear();
        while (BaseInfo.gI().infoWin.isEmpty()) {
            waitFor("the user's turn", 10, fire::isVisible);
            int left = hand.getSize();
            // a tap may choose or drop a whole combination: the cards still not chosen are tapped again
            for (int pass = 0; pass < 4; pass++) {
                for (int id : onRender(hand::getArrCardAll)) {
                    if (onRender(() -> !hand.getCardbyID(id).isChoose && shown(hand.getCardbyID(id)))) {
                        tap(hand, id);
                    }
                }
            }
            press(fire);
            waitFor("the cards fired", 10, () -> hand.getSize() < left);
        }
        waitFor("the result", 10, () -> BaseInfo.gI().infoWin.size() == stage.nUsers && stage.btn_sansang.isVisible());
        InfoWin first = BaseInfo.gI().infoWin.get(0);
        assertEquals("tester", first.nick);
        assertEquals("+", first.dau);
        assertEquals(BaseInfo.gI().betMoney * (stage.nUsers - 1), first.money);
        // every hand is shown
        waitFor("the reveal", 10, () -> stage.players[1].cardHand.getSize() > 0
                && stage.players[1].cardHand.getArrCardAll()[0] != 52);
    }

    /** clicked again while the screen it is on still opens (a click then goes nowhere) until what it leads to holds */
    static void clickUntil(Actor actor, ProgramRun.Condition then) throws Exception {
        for (int i = 0; i < 10; i++) {
            click(actor);
            for (int j = 0; j < 30; j++) {
                Thread.sleep(100);
                if (onRender(then::holds)) {
                    return;
                }
            }
        }
        throw new AssertionError("the click on " + actor + " led nowhere");
    }

    /** clicked until it hides, as each of these buttons does when it takes the click (the table may still be opening) */
    public static void press(Actor button) throws Exception {
        for (int i = 0; i < 20 && onRender(button::isVisible); i++) {
            click(button);
            Thread.sleep(250);
        }
    }

    /** a tap on the card's visible left edge (the next card lies over the rest of it) */
    public static void tap(ArrayCard hand, int id) throws Exception {
        onRender(() -> {
            Actor card = hand.getCardbyID(id);
            Vector2 p = card.localToStageCoordinates(new Vector2(4, card.getHeight() / 2));
            card.getStage().stageToScreenCoordinates(p);
            InputProcessor input = Gdx.input.getInputProcessor();
            input.touchDown((int) p.x, (int) p.y, 0, 0);
            input.touchUp((int) p.x, (int) p.y, 0, 0);
            return null;
        });
    }

    /** the card's left edge lies in the window */
    static boolean shown(Actor card) {
        Vector2 p = card.localToStageCoordinates(new Vector2(4, card.getHeight() / 2));
        return p.x < card.getStage().getWidth();
    }

    @SuppressWarnings("unchecked")
    static <T> T find(Actor actor, Class<T> type, String name) {
        if (type.isInstance(actor) && actor.isVisible() && (name == null || name.equals(actor.getName()))) {
            return (T) actor;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                T found = find(child, type, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
