package com.ralvelio.jqkpro.stagegame.baucua.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * One-line notice under the bau cua table ("Xin Mời Đặt Cược", "Xin Chờ!", ...).
 */
public class BauCuaNoti extends Label {

    public BauCuaNoti() {
        super("", ResourceManager.shared().lblStyleTahoma20);
        setColor(Color.YELLOW);
        // Touches pass through the notice to whatever lies beneath it.
        setTouchable(Touchable.disabled);
    }
}
