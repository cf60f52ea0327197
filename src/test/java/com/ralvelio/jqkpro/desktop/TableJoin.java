package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.ChooseGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;

/**
 * The way to a table of one game, as a user goes: login, the game's icon turned to the middle of
 * the menu and tapped, then "play now" in its room list.
 */
public class TableJoin {
    /** slot is the game's place in the menu's carousel */
    public static void sitDown(int slot) throws Exception {
        MainGame game = ProgramRun.start();
        ProgramRun.login("tester", "123456");
        ProgramRun.waitFor("the menu", 60, () -> game.mainScreen.stateGame == MainScreen.StateGame.MENU);
        ChooseGame choose = ProgramRun.onRender(() -> {
            for (Actor a : game.mainScreen.menu.getActors()) {
                if (a instanceof ChooseGame) {
                    return (ChooseGame) a;
                }
            }
            return null;
        });
        for (int i = 0; i < 3 * slot && (int) ProgramRun.field(choose, "currentIndex") != slot; i++) {
            ProgramRun.click(ProgramRun.field(choose, "btn_back"));
            Thread.sleep(300);
        }
        // the first tap after the arrows only ends their pan
        for (int i = 0; i < 3 && game.mainScreen.stateGame == MainScreen.StateGame.MENU; i++) {
            ProgramRun.click(((Actor[]) ProgramRun.field(choose, "myListButtonGame"))[slot]);
            Thread.sleep(1000);
        }
        ProgramRun.waitFor("the room list", 20, () -> game.mainScreen.stateGame == MainScreen.StateGame.ROOM
                && game.mainScreen.dialogWaitting.getStage() == null);
        ProgramRun.Condition seated = () -> game.mainScreen.currenStage instanceof CasinoStage
                && ((CasinoStage) game.mainScreen.currenStage).players[0].getName().equals(BaseInfo.gI().mainInfo.nick)
                && game.mainScreen.dialogWaitting.getStage() == null;
        // a tap while the room list still slides in is lost
        for (int i = 0; i < 3 && !ProgramRun.onRender(seated::holds); i++) {
            Thread.sleep(1000);
            ProgramRun.click(ProgramRun.field(game.mainScreen.room, "btnChoingay"));
            Thread.sleep(2000);
        }
        ProgramRun.waitFor("the table", 20, seated);
        Thread.sleep(1000);
    }

    /** a mouse click on a point of the actor, in its own coordinates */
    public static void clickAt(Actor actor, float x, float y) throws Exception {
        ProgramRun.onRender(() -> {
            Vector2 p = actor.localToStageCoordinates(new Vector2(x, y));
            actor.getStage().stageToScreenCoordinates(p);
            InputProcessor input = Gdx.input.getInputProcessor();
            input.touchDown((int) p.x, (int) p.y, 0, 0);
            input.touchUp((int) p.x, (int) p.y, 0, 0);
            return null;
        });
    }

    /** a clickable, visible actor */
    public static boolean shown(Actor a) {
        for (Actor p = a; p != null; p = p.getParent()) {
            if (!p.isVisible()) {
                return false;
            }
        }
        return a.getStage() != null && a.getTouchable() != Touchable.disabled;
    }
}
