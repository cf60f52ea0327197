/*
 * Draws a yellow title label followed by a money label, both at 0.9 scale. The title is positioned
 * relative to the xeng_button image's coordinates, and the money label is placed 10 px past the
 * title's preferred width.
 */
package com.ralvelio.jqkpro.stagegame.xeng;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class XengMoney extends Group {
    public Label lblMoney, lblTitle;
    public Image xeng_button = new Image(ResourceManager.shared().atlasTuanTu.findRegion("xeng_button"));

    public XengMoney(String money, String title) {
        xeng_button.setSize(xeng_button.getWidth(), xeng_button.getHeight());
        lblTitle = new Label(title + ": ", ResourceManager.shared().lblStyleTahoma18);
        addActor(lblTitle);
        lblTitle.setFontScale(0.9f);
        lblTitle.setColor(Color.YELLOW);
        lblMoney = new Label(" " + money, ResourceManager.shared().lblStyleTahoma18);
        lblMoney.setAlignment(Align.left);
        addActor(lblMoney);
        lblMoney.setFontScale(0.9f);
        lblMoney.setColor(Color.YELLOW);
        lblTitle.setAlignment(Align.center);
        // The title sits 5 px right of and 45 px above the image's position.
        lblTitle.setPosition(xeng_button.getX()+5, xeng_button.getY()+45);
        lblMoney.setPosition(lblTitle.getX()+lblTitle.getPrefWidth()+10, lblTitle.getY());
        // The group's size covers only the title, so getWidth and getHeight leave out the money
        // label.
        setSize(lblTitle.getPrefWidth(), lblTitle.getPrefHeight());
    }
}
