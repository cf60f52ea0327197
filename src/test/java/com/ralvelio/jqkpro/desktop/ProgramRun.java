package com.ralvelio.jqkpro.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.ChooseGame;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stubs.server.StubServer;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;

/**
 * The program as the launcher joins it, against the server stand-in on this machine, for tests
 * that drive it through its window. One per test JVM (surefire forks a JVM per test class).
 */
public class ProgramRun {
    /**
     * Shared by every test in this JVM; set once by start and never reset.
     */
    public static MainGame game;
    public static StubServer server;

    /**
     * Unlike Callable<Boolean>, holds may throw, so a check can read private state through field.
     */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Synchronized and guarded by the null check, so every call returns the one game and only the
     * first builds the server and window.
     */
    public static synchronized MainGame start() throws Exception {
        if (game == null) {
            // The port given to the program below is the one the server reports, not this 0.
            server = new StubServer(0);
            Thread serverThread = new Thread(server, "stub-server");
            // A daemon, so the JVM can end when the tests finish without stopping the server.
            serverThread.setDaemon(true);
            serverThread.start();
            // Set before the game is built, so anything it reads at start-up already points at the
            // local server.
            System.setProperty("jqkpro.host", "127.0.0.1");
            System.setProperty("jqkpro.port", "" + server.port());
            game = new MainGame(new DesktopUI());
            // The Lwjgl3Application constructor runs the render loop and returns only when the app
            // exits, so it gets its own thread, which becomes the render thread.
            Thread app = new Thread(() -> new Lwjgl3Application(game, DesktopLauncher.config()), "gdx");
            app.setDaemon(true);
            app.start();
        }
        return game;
    }

    /** waits, checking on the render thread, until the condition holds */
    public static void waitFor(String what, int seconds, Condition condition) throws Exception {
        // The seconds are widened to long before multiplying.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // Gdx.app stays null until the app thread has set it, so polling goes on until then;
            // the check runs on the render thread so it never reads the scene while a frame
            // changes it.
            if (Gdx.app != null && onRender(condition::holds)) {
                return;
            }
            Thread.sleep(100);
        }
        // Throws an AssertionError naming what was awaited.
        fail("timed out waiting for " + what);
    }

    /** runs on the render thread and returns its result */
    public static <T> T onRender(Callable<T> call) throws Exception {
        // A FutureTask is the Runnable postRunnable takes and also keeps the result; an exception
        // from the call comes back from get wrapped in an ExecutionException.
        FutureTask<T> task = new FutureTask<>(call);
        Gdx.app.postRunnable(task);
        // Bounded so a stalled render thread fails the test. Calling this from the render thread
        // itself would wait out the full 20 s, since the task can only run after the caller
        // returns.
        return task.get(20, TimeUnit.SECONDS);
    }

    /** keys typed on the window's keyboard, into the field that has the focus */
    public static void type(String text) throws Exception {
        onRender(() -> {
            for (char c : text.toCharArray()) {
                // Only keyTyped goes to the current input processor, which hands it to the focused
                // field; no keyDown or keyUp is sent.
                Gdx.input.getInputProcessor().keyTyped(c);
            }
            return null;
        });
    }

    /** the login form filled and sent, as a user does it */
    public static void login(String user, String pass) throws Exception {
        MainGame game = start();
        // 90 s covers opening the window and the first connection when this call is the one that
        // starts the program.
        waitFor("the login screen", 90, () -> game.mainScreen != null && game.getScreen() == game.mainScreen
                && game.mainScreen.stateGame == MainScreen.StateGame.LOGIN);
        fill(field(game.mainScreen.login, "txtUsername"), user);
        fill(field(game.mainScreen.login, "txtPassword"), pass);
        // The keyboard is closed before the button is clicked, as fill does before its own click.
        hideKeyboard();
        click(field(game.mainScreen.login, "btnLogin"));
    }

    /** the on-screen keyboard closed (a tap beside it), a click on the text field, its old text cleared and the new one typed */
    public static void fill(TextField field, String text) throws Exception {
        hideKeyboard();
        click(field);
        onRender(() -> {
            // Cleared first, so the typed text replaces the old text instead of being added to it.
            field.setText("");
            return null;
        });
        type(text);
    }

    /**
     * Reads game.mainScreen directly, so it needs start to have run and the main screen to exist.
     */
    public static void hideKeyboard() throws Exception {
        onRender(() -> {
            game.mainScreen.keyboard.onHide();
            return null;
        });
    }

    /** a field of the program's own classes that the window shows, found by its name */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField only sees one class's own fields, so the search walks up the
        // superclasses; the nearest declaration wins when a name is declared twice.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // The cast to T is unchecked: a wrong type shows up as a ClassCastException where
                // the caller stores the result.
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** a mouse click on the actor's centre, through the window's input processor */
    public static void click(Actor actor) throws Exception {
        // Width and height halved give the centre in the actor's own coordinates.
        clickAt(actor, actor.getWidth() / 2, actor.getHeight() / 2);
    }

    /** a click on the actor a private field of the owner holds */
    public static void click(Object owner, String name) throws Exception {
        click((Actor) field(owner, name));
    }

    /** a mouse click on a point of the actor (x, y in its own coordinates), through the window's input processor */
    public static void clickAt(Actor actor, float x, float y) throws Exception {
        onRender(() -> {
            // Local to stage to screen coordinates; the screen form has y pointing down, which is
            // what touchDown and touchUp take.
            Vector2 p = actor.localToStageCoordinates(new Vector2(x, y));
            actor.getStage().stageToScreenCoordinates(p);
            InputProcessor input = Gdx.input.getInputProcessor();
            // Pointer 0 and button 0, down and up in one task, so nothing renders between them and
            // no drag is seen.
            input.touchDown((int) p.x, (int) p.y, 0, 0);
            input.touchUp((int) p.x, (int) p.y, 0, 0);
            return null;
        });
    }

    /** clicked again while the screen it is on still opens (a click then goes nowhere) until what it leads to holds */
    public static void clickUntil(Actor actor, Condition then) throws Exception {
        // At most 10 clicks, each followed by up to 30 checks 100 ms apart: about 30 s in all
        // before giving up.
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

    /** the menu's carousel turned until the slot's icon sits in the centre, and the icon tapped (the first tap after the arrows may only end their pan) */
    public static void pickGame(int slot) throws Exception {
        // Uses the static game directly, so start must have run.
        MainScreen screen = game.mainScreen;
        ChooseGame carousel = onRender(() -> {
            for (Actor a : screen.menu.getActors()) {
                if (a instanceof ChooseGame) {
                    return (ChooseGame) a;
                }
            }
            return null;
        });
        // At most 30 steps back, 400 ms apart to let each pan settle; if the slot is never
        // reached, the loop ends without failing and the tap below still follows.
        for (int i = 0; i < 30 && (int) field(carousel, "currentIndex") != slot; i++) {
            click(field(carousel, "btn_back"));
            Thread.sleep(400);
        }
        // Tapped until the screen leaves MENU, since the first tap may only end the pan.
        clickUntil(((Actor[]) field(carousel, "myListButtonGame"))[slot], () -> screen.stateGame != MainScreen.StateGame.MENU);
    }
}
