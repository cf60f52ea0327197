package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.statics.Res;

import java.util.ArrayList;

/**
 * The game's on-screen keyboard, on MainScreen.stageKeyboard along the bottom of the screen. It
 * types into the field it was set to, and a bar on top shows that field's text and hint. The
 * action key either moves to the next field of the chain (label "Next") or finishes (any other
 * label): Res.onClickDone is true only when the keyboard closed through that key, and the
 * listener runs on every close, also a tap beside the keyboard or onHide from outside.
 */
public class Keyboard extends Group {
    private static final String[][] CHAR_ROWS = {
            {"q", "w", "e", "r", "t", "y", "u", "i", "o", "p"},
            {"a", "s", "d", "f", "g", "h", "j", "k", "l"},
            {"z", "x", "c", "v", "b", "n", "m"}};
    private static final String[][] NUMBER_ROWS = {
            {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"},
            {"@", "#", "$", "%", "&", "*", "-", "+", "("},
            {".", ",", "!", "?", "_", "/", ")"}};
    private static final float KEY_W = 90, KEY_H = 52, GAP = 6;

    protected MainGame game;
    private TextField textField;
    private TextField txtView;
    private ChildScrListener listener;
    private ArrayList<MyTextField> chain;
    private Group owner;
    private float ownerY;
    private boolean isShow;
    private boolean isUpper;
    private Group groupChar, groupNumber;
    private TextButton btnDone, btnSwitch;

    /**
     * Runs before game.mainScreen is set, so nothing here reaches the screen.
     */
    public Keyboard(MainGame game) {
        this.game = game;
        ResourceManager r = ResourceManager.shared();
        // Four key rows plus the text bar: 4 * (52 + 6) + 58 = 290.
        setSize(960, 4 * (KEY_H + GAP) + 58);
        Image bkg = new Image(r.atlasKeyBoard.findRegion("keyboard_background"));
        bkg.setSize(getWidth(), getHeight());
        // Taps between the keys stop here instead of reaching the dialogs below.
        bkg.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        addActor(bkg);

        txtView = new TextField("", r.txtStyleKeyBoard);
        // The star only shows while password mode is on, and act copies that mode from the target
        // field every frame.
        txtView.setPasswordCharacter('*');
        txtView.setTouchable(Touchable.disabled);
        // The bar sits above the four rows at y = 4 * 58 + 6 = 238 and is 46 high.
        txtView.setBounds(GAP, 4 * (KEY_H + GAP) + GAP, getWidth() - 2 * GAP, 46);
        addActor(txtView);

        groupChar = new Group();
        groupNumber = new Group();
        addActor(groupChar);
        addActor(groupNumber);
        addRows(groupChar, CHAR_ROWS, r.styleNormalKeyboard);
        addRows(groupNumber, NUMBER_ROWS, r.styleNormalKeyboard);

        // Shift lives in the letter group only, so it is hidden on the digit page.
        addKey(groupChar, "Shift", r.styleSpecialKeyboard, GAP / 2, row(2), KEY_W * 1.5f, new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                BaseInfo.gI().startKeyboardNormal();
                isUpper = !isUpper;
                // Only one-character labels are changed, so Shift itself is left alone. The case
                // stays as it is when the pages are switched.
                for (Actor key : groupChar.getChildren()) {
                    TextButton b = (TextButton) key;
                    if (b.getText().length() == 1)
                        b.setText(isUpper ? b.getText().toString().toUpperCase() : b.getText().toString().toLowerCase());
                }
            }
        });
        // Added to the keyboard itself, so delete shows on both pages.
        addKey(this, "<-", r.styleSpecialKeyboard, getWidth() - GAP / 2 - KEY_W * 1.5f, row(2), KEY_W * 1.5f, new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                BaseInfo.gI().startKeyboardDelete();
                String text = textField.getText();
                // Always removes the last character, wherever the cursor is, and then puts the
                // cursor at the new end.
                if (text.length() > 0) {
                    textField.setText(text.substring(0, text.length() - 1));
                    textField.setCursorPosition(text.length() - 1);
                }
            }
        });
        // btnSwitch must exist before setNumber runs, because setNumber writes its label.
        btnSwitch = addKey(this, "?123", r.styleSpecialKeyboard, GAP / 2, row(3), KEY_W * 1.5f, new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                BaseInfo.gI().startKeyboardNormal();
                setNumber(groupChar.isVisible());
            }
        });
        // Space starts after Shift's width and one gap: 3 + 135 + 6 = 144. It is six keys and five
        // gaps wide (570).
        float spaceX = GAP / 2 + KEY_W * 1.5f + GAP;
        addKey(this, " ", r.styleSpaceKeyboard, spaceX, row(3), KEY_W * 6 + GAP * 5, new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                BaseInfo.gI().startKeyboardSpase();
                textField.appendText(" ");
            }
        });
        // 144 + 540 + 36 = 720, so the action key starts one gap after space and runs to 3 short
        // of the right edge (237 wide).
        float doneX = spaceX + KEY_W * 6 + GAP * 6;
        btnDone = addKey(this, "Done", r.styleSpecialKeyboard1, doneX, row(3), getWidth() - GAP / 2 - doneX, new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                BaseInfo.gI().startKeyboardNormal();
                // Only the label decides what the key does, compared ignoring case.
                if (btnDone.getText().toString().equalsIgnoreCase("Next")) {
                    onNext();
                } else {
                    Res.onClickDone = true;
                    close();
                }
            }
        });
        // Opens on the letters and stays hidden until onShow.
        setNumber(false);
        setVisible(false);
    }

    private static float row(int i) {
        // Row 0 is the top row: row(0) = 6 + 3 * 58 = 180, and row(3) = 6.
        return GAP + (3 - i) * (KEY_H + GAP);
    }

    /**
     * Row 0 holds ten keys, row 1 is indented by half a key, row 2 sits between Shift and delete.
     */
    private void addRows(Group group, String[][] rows, TextButton.TextButtonStyle style) {
        // Row 0 starts at 3, row 1 at 48 and row 2 at 144.
        float[] startX = {GAP / 2, GAP / 2 + KEY_W / 2, GAP / 2 + KEY_W * 1.5f + GAP};
        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < rows[i].length; j++) {
                addKey(group, rows[i][j], style, startX[i] + j * (KEY_W + GAP), row(i), KEY_W, new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        BaseInfo.gI().startKeyboardNormal();
                        // Appends the label as it is now, so a shifted key types the upper case.
                        textField.appendText(((TextButton) actor).getText().toString());
                    }
                });
            }
        }
    }

    private TextButton addKey(Group group, String text, TextButton.TextButtonStyle style, float x, float y, float width, ChangeListener action) {
        TextButton key = new TextButton(text, style);
        key.setBounds(x, y, width, KEY_H);
        key.addListener(action);
        group.addActor(key);
        return key;
    }

    private void setNumber(boolean number) {
        groupChar.setVisible(!number);
        groupNumber.setVisible(number);
        btnSwitch.setText(number ? "ABC" : "?123");
    }

    public void onAddKeyBoard() {
        // Guarded by the stage check, so the close-on-tap listener is added only once. Needs
        // game.mainScreen to exist, which the constructor cannot count on.
        if (getStage() == null) {
            game.mainScreen.stageKeyboard.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // A tap beside the open keyboard only closes it; what lies below does not get
                    // it, so a dialog closes on the next tap.
                    if (isShow && !event.getTarget().isDescendantOf(Keyboard.this)) {
                        onHide();
                        return true;
                    }
                    return false;
                }
            });
            game.mainScreen.stageKeyboard.addActor(this);
        }
    }

    /**
     * The second argument is not used: callers pass it with no consistent meaning.
     */
    public void onSetTextField(MyTextField textField, boolean b, String hint) {
        setTextField(textField, hint);
    }

    protected void setTextField(TextField textField, String hint) {
        this.textField = textField;
        txtView.setMessageText(hint);
        // Copies the text now; act keeps it in step every frame afterwards.
        txtView.setText(textField.getText());
    }

    public void onShow(String nameText, boolean typeNumber, Group owner, ChildScrListener listener) {
        onShow(nameText, typeNumber, owner, true, listener, null);
    }

    public void onShow(String nameText, boolean typeNumber, Group owner, ChildScrListener listener, ArrayList<MyTextField> chain) {
        onShow(nameText, typeNumber, owner, true, listener, chain);
    }

    public void onShow(String nameText, boolean typeNumber, Group owner, boolean moveOwner, ChildScrListener listener) {
        onShow(nameText, typeNumber, owner, moveOwner, listener, null);
    }

    /**
     * nameText labels the action key ("" gives "Done"); typeNumber opens on the digits. With
     * moveOwner the owner panel is lifted until the field clears the keyboard, and put back on
     * close. chain (else the field's own group) is what Next walks by MyTextField.index.
     */
    public void onShow(String nameText, boolean typeNumber, Group owner, boolean moveOwner, ChildScrListener listener, ArrayList<MyTextField> chain) {
        this.listener = listener;
        this.chain = chain;
        // nameText must not be null.
        btnDone.setText(nameText.length() > 0 ? nameText : "Done");
        setNumber(typeNumber);
        // A panel lifted by the previous show goes back first, otherwise ownerY would store the
        // lifted height.
        putOwnerBack();
        if (moveOwner && owner != null) {
            // Needs the target field set beforehand through onSetTextField.
            float fieldY = textField.localToStageCoordinates(new Vector2(0, 0)).y;
            if (fieldY < getY() + getHeight() + GAP) {
                this.owner = owner;
                ownerY = owner.getY();
                // Example: keyboard at y 0, 290 high, field bottom at 100. The owner rises by 0 +
                // 290 + 6 - 100 = 196.
                owner.setY(ownerY + getY() + getHeight() + GAP - fieldY);
            }
        }
        // Cleared on every show, so only this session's action key can set it.
        Res.onClickDone = false;
        MainGame.isShowKeyboard = true;
        isShow = true;
        setVisible(true);
        // Keeps the keyboard over other actors on its stage.
        toFront();
    }

    /**
     * A close from outside: Res.onClickDone stays false and the listener still runs.
     */
    public void onHide() {
        if (isShow) {
            Res.onClickDone = false;
            close();
        }
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (textField != null) {
            txtView.setPasswordMode(textField.isPasswordMode());
            // Typing through other routes still shows in the bar.
            txtView.setText(textField.getText());
        }
    }

    private void close() {
        isShow = false;
        MainGame.isShowKeyboard = false;
        setVisible(false);
        putOwnerBack();
        // The listener is cleared before it is called, so a listener that reopens the keyboard
        // keeps the new one it sets.
        ChildScrListener l = listener;
        listener = null;
        if (l != null) l.onChildScrDismiss();
    }

    private void putOwnerBack() {
        if (owner != null) {
            owner.setY(ownerY);
            owner = null;
        }
    }

    /**
     * Opens the next field of the chain the way a tap on it does, so its own listener sets the
     * hint, the key label and the callback; with no next field this is Done.
     */
    private void onNext() {
        ArrayList<MyTextField> list = chain;
        if (list == null && textField instanceof MyTextField) list = ((MyTextField) textField).getGroup();
        MyTextField next = null;
        if (list != null && textField instanceof MyTextField) {
            for (MyTextField f : list) {
                // With repeated indexes the last match wins. A field that is not a MyTextField has
                // no next field.
                if (f.index == ((MyTextField) textField).index + 1) next = f;
            }
        }
        if (next == null) {
            Res.onClickDone = true;
            close();
            return;
        }
        // A made-up touchUp handed straight to the field's ClickListeners, not fired through the
        // stage. Other listener types are not run.
        InputEvent event = new InputEvent();
        event.setType(InputEvent.Type.touchUp);
        event.setTarget(next);
        event.setListenerActor(next);
        for (EventListener l : next.getListeners()) {
            if (l instanceof ClickListener) ((ClickListener) l).clicked(event, 0, 0);
        }
        // Fields not on a stage get no focus.
        if (next.getStage() != null) next.getStage().setKeyboardFocus(next);
    }
}
