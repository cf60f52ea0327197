/*
 * Points the shared keyboard machinery at a TextArea rather than a MyTextField.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ChildScrListener;

/**
 * The on-screen keyboard for text areas; it works as Keyboard does.
 */
public class Keyboard2 extends Keyboard {
    public Keyboard2(MainGame game) {
        super(game);
    }

    public void onSetTextArea(TextArea textArea) {
        setTextField(textArea, "");
    }

    /**
     * The chain is null, so Next can only walk the group of a MyTextField; any other text area has
     * no next field, and the action key finishes instead.
     */
    public void onShow1(String nameText, boolean typeNumber, Group owner, boolean moveOwner, ChildScrListener listener) {
        onShow(nameText, typeNumber, owner, moveOwner, listener, null);
    }
}
