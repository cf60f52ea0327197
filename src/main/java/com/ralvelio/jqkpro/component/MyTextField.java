package com.ralvelio.jqkpro.component;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import java.util.ArrayList;

/**
 * Text field edited through the game's own on-screen keyboard: it never opens the system one.
 * The callers' tap listeners hand it to MainScreen.keyboard.
 */
public class MyTextField extends TextField {
    /**
     * Position in the chain of fields that the keyboard's Next walks.
     */
    public int index;
    /**
     * Stays null when the two-argument constructor is used, and getGroup then returns null.
     */
    private ArrayList<MyTextField> group;

    public MyTextField(String text, TextFieldStyle style) {
        super(text, style);
        // This empty keyboard means focusing the field never opens the system keyboard.
        setOnscreenKeyboard(new OnscreenKeyboard() {
            @Override
            public void show(boolean visible) {
            }
        });
    }

    /**
     * group is the chain this field belongs to; the caller adds the field to it.
     */
    public MyTextField(String text, TextFieldStyle style, ArrayList<MyTextField> group) {
        this(text, style);
        this.group = group;
    }

    public ArrayList<MyTextField> getGroup() {
        return group;
    }
}
