/*
 * Holds the in-app purchase tab: it wraps a GroupInapp built from the game's mainGame and, each
 * time onShow is called, has it build the purchase list from mainGame.listProductIDs.
 */
package com.ralvelio.jqkpro.dialog.naptien.tab;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.dialog.GroupInapp;
import com.ralvelio.jqkpro.dialog.GroupNapTien;

public class TabIAP extends Group {

    private GroupNapTien groupNapTien;
    private GroupInapp groupInapp;

    private Label lbl_warn1, lbl_warn2;

    public TabIAP(GroupNapTien groupNapTien) {
        this.groupNapTien = groupNapTien;
        setSize(610, 350);
        // GroupInapp is added as a child, so the products it builds appear inside this tab.
        groupInapp = new GroupInapp(groupNapTien.mainGame);
        addActor(groupInapp);
        lbl_warn1 = new Label("Ban quản trị khuyến nghị Gamer nạp xu bằng thẻ cào sẽ nhận được nhiều Xu hơn thay vì SMS", FontManager.getInstance().lblStyleNotoSans22(Color.WHITE));
        lbl_warn1.setWidth(getWidth());
        lbl_warn1.setAlignment(Align.center);
        lbl_warn1.setWrap(true);
        lbl_warn1.setPosition(50, 350);

        lbl_warn2 = new Label("Quy định mỗi Gamer chỉ được nạp tối đa 10 sms", FontManager.getInstance().lblStyleNotoSans22(Color.WHITE));
        lbl_warn2.setWidth(getWidth());
        lbl_warn2.setAlignment(Align.center);
        lbl_warn2.setWrap(true);
        lbl_warn2.setPosition(20, 30);

    }

    /**
     * The product list is built on each show rather than in the constructor, using the product IDs
     * mainGame holds at that moment.
     */
    public void onShow() {
        groupInapp.createIAP(groupNapTien.mainGame, groupNapTien.mainGame.listProductIDs);
    }
}
