package com.ralvelio.jqkpro.component;

import com.badlogic.gdx.scenes.scene2d.ui.TextArea;

/**
 * The project's text area; its TextFieldStyle is libGDX's TextField.TextFieldStyle.
 */
public class MyTextFieldTextArea extends TextArea {
    /**
     * Same constructor as TextArea; the class adds no behaviour of its own.
     */
    public MyTextFieldTextArea(String text, TextFieldStyle style) {
        super(text, style);
    }
}
