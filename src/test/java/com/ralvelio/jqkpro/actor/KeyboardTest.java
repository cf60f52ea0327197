/*
 * Checks the on-screen keyboard against three text fields that share one chain list. Each field
 * has a click listener that points the keyboard at it and shows it with a "Next" key, or "DONE" on
 * the last field, plus a dismiss listener that counts into that field's slot of dismissed. Gdx.app
 * and Gdx.files are swapped for proxies before any actor is built and are put back after each
 * test. Fields are tapped by calling their click listeners directly, and keys are pressed by
 * toggling the visible button found by its label.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.statics.Res;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The keyboard over a chain of fields wired as LoginStage wires its register form: Next walks the
 * chain by index, the last key finishes. Runs without GL: a font with no glyphs and no texture.
 */
public class KeyboardTest {
    private Keyboard keyboard;
    /**
     * The one list handed to every field and to each onShow call; a field's index is its place in
     * this list.
     */
    private final ArrayList<MyTextField> chain = new ArrayList<MyTextField>();
    /**
     * Counts of dismiss callbacks per field index; JUnit builds a new instance for each test, so
     * each test starts from zero.
     */
    private final int[] dismissed = new int[3];
    /**
     * The real Gdx statics, kept so tearDown can restore them; Gdx.app and Gdx.files are static,
     * so stubs left in place would reach later tests in the same JVM.
     */
    private Application app;
    private Files files;

    @Before
    public void setUp() {
        // No backend: TextField's blink task and Table's cell defaults only check that these exist.
        app = Gdx.app;
        files = Gdx.files;
        Gdx.app = stub(Application.class);
        Gdx.files = stub(Files.class);
        BitmapFont font = new BitmapFont(new BitmapFont.BitmapFontData(), new TextureRegion(), false);
        ResourceManager r = ResourceManager.shared();
        // The atlas and styles on the shared ResourceManager are filled before new Keyboard below,
        // with one button style serving all four key kinds; they are set on a shared instance, so
        // they stay set after the test.
        r.atlasKeyBoard = new TextureAtlas();
        r.txtStyleKeyBoard = new TextField.TextFieldStyle(font, Color.BLACK, null, null, null);
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(null, null, null, font);
        r.styleNormalKeyboard = r.styleSpecialKeyboard = r.styleSpaceKeyboard = r.styleSpecialKeyboard1 = style;
        keyboard = new Keyboard(null);
        for (int i = 0; i < 3; i++) {
            final int n = i;
            final MyTextField field = new MyTextField("", r.txtStyleKeyBoard, chain);
            // libGDX TextField drops characters its font has no glyph for while onlyFontChars is
            // on, and this font has no glyphs, so the typed a, b and c would be lost.
            field.setOnlyFontChars(false);
            field.index = i;
            chain.add(field);
            field.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Each tap re-targets the keyboard to this field and shows it again; fields 0
                    // and 1 get "Next", field 2 gets "DONE", and each passes its own dismiss
                    // listener.
                    keyboard.onSetTextField(field, true, "hint" + n);
                    keyboard.onShow(n < 2 ? "Next" : "DONE", false, new Group(), true, new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            dismissed[n]++;
                        }
                    }, chain);
                }
            });
        }
    }

    @After
    public void tearDown() {
        Gdx.app = app;
        Gdx.files = files;
    }

    @Test
    public void nextWalksTheChainAndDoneRunsTheLastListener() {
        tap(chain.get(0));
        press("a");
        press("Next");
        press("b");
        press("Next");
        press("c");
        assertTrue(keyboard.isShow());
        assertTrue(MainGame.isShowKeyboard);
        press("DONE");

        assertEquals("a", chain.get(0).getText());
        assertEquals("b", chain.get(1).getText());
        assertEquals("c", chain.get(2).getText());
        // Next runs neither the listener of field 0 nor that of field 1; only DONE on field 2 runs
        // its own, and it runs once.
        assertEquals(0, dismissed[0] + dismissed[1]);
        assertEquals(1, dismissed[2]);
        assertTrue(Res.onClickDone);
        assertFalse(keyboard.isShow());
        assertFalse(MainGame.isShowKeyboard);
    }

    @Test
    public void closingFromOutsideRunsTheListenerWithoutDone() {
        tap(chain.get(1));
        keyboard.onHide();
        assertEquals(1, dismissed[1]);
        assertFalse(Res.onClickDone);
        assertFalse(keyboard.isShow());
    }

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                return null;
            }
        });
    }

    private void tap(Actor field) {
        for (EventListener l : field.getListeners()) {
            if (l instanceof ClickListener) ((ClickListener) l).clicked(new InputEvent(), 0, 0);
        }
    }

    /**
     * Presses the visible key with this label the way its click does.
     */
    private void press(String label) {
        TextButton key = find(keyboard, label);
        assertTrue("no key " + label, key != null);
        key.toggle();
    }

    private TextButton find(Group group, String label) {
        for (Actor a : group.getChildren()) {
            // A hidden actor is skipped before the Group check, so keys inside a hidden group are
            // not found.
            if (!a.isVisible()) continue;
            if (a instanceof TextButton && ((TextButton) a).getText().toString().equals(label)) return (TextButton) a;
            if (a instanceof Group) {
                TextButton key = find((Group) a, label);
                if (key != null) return key;
            }
        }
        return null;
    }
}
