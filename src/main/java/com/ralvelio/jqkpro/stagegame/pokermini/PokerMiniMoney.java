/*
 * Shows the player's balance as a yellow, centred label over a background image. currentMoney
 * keeps the last value set, so the table can compute a balance locally before the server's figure
 * arrives.
 */
package com.ralvelio.jqkpro.stagegame.pokermini;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class PokerMiniMoney extends Group {
    private Image background;
    private com.badlogic.gdx.scenes.scene2d.ui.Label lbl_money;
    /**
     * Read by PokerMiniTable to subtract the bet at the start of a spin.
     */
    public long currentMoney;

    public PokerMiniMoney() {
        init();
    }

    private void init() {
        background = new Image(ResourceManager.shared().atlasTuanTu.findRegion("pk_mini_money_bg"));
        addActor(background);
        setSize(background.getWidth(), background.getHeight());

        // Shows this text until the first setMoney call.
        lbl_money = new Label("TuanTuanTu", ResourceManager.shared().lblStyleArial18);
        lbl_money.setAlignment(Align.center);
        lbl_money.setColor(Color.YELLOW);
        addActor(lbl_money);
        lbl_money.setFontScale(1.3f);
        // Placed 50 px from the left and centred vertically using the label's preferred height.
        lbl_money.setPosition(50, getHeight() / 2 - lbl_money.getPrefHeight() / 2);
    }

    public void setMoney(long money) {
        currentMoney = money;
        lbl_money.setText(BaseInfo.formatMoney(currentMoney));
    }
}
