/*
 * Builds the Bau Cua history panel. initGroup lays out a background, a centred title and a
 * vertically scrolling table. onShowHistory then fills that table with one BauCuaHistoryTab row
 * per entry in BaseInfo.gI().historyBauCua. The table is created in initGroup, so initGroup has to
 * run before onShowHistory can be called.
 */
package com.ralvelio.jqkpro.dialog.baucua;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.BaseDialog;
import com.ralvelio.jqkpro.dialog.BaseGroup;
import com.ralvelio.jqkpro.stagegame.baucua.component.BauCuaHistoryTab;

public class GroupHistoryBauCua extends BaseGroup {
    private Image bkg;
    private Image bg_nen;
    private Image bkg_baucua_history;
    private ScrollPane scrollPane;
    private Table table;
    private Label lblTitle;

    public GroupHistoryBauCua(MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }

    @Override
    public void initGroup() {
        bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_dialog"));
        bkg.setSize(bkg.getWidth(), bkg.getHeight());
        addActor(bkg);
        // The group takes the dialog background's size, so the centred origin on the next line is
        // the middle of the visible panel.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth()/2, getHeight()/2);

        bg_nen = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_nen"));
        addActor(bg_nen);
        bg_nen.setHeight(bg_nen.getHeight()+50);
        bg_nen.setPosition(50, 50);

        lblTitle = new Label("LỊCH SỬ", FontManager.getInstance().lblStyleNotoSans20(Color.valueOf("ffc600")));
        lblTitle.setWidth(getWidth());
        lblTitle.setAlignment(Align.center);
        lblTitle.setWrap(true);
        // The label is as wide as the group, so centre minus half its width puts it flush with the
        // background's left edge. Its text sits 20 px below the background's top.
        lblTitle.setPosition(bkg.getX(Align.center)-lblTitle.getWidth()/2, bkg.getY(Align.top) - lblTitle.getPrefHeight() - 20);
        addActor(lblTitle);

        bkg_baucua_history = new Image(ResourceManager.shared().atlasTuanTu.findRegion("baucua_bg_history"));
        bkg_baucua_history.setPosition(95, 60);

        table = new Table();
        table.align(Align.top);
        scrollPane = new ScrollPane(table);
        // Only vertical scrolling is allowed; rows never scroll sideways.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(600, 300);
        // This uses the history background's position (95, 60) as an anchor, so the 600x300 pane
        // sits at (95, 30).
        scrollPane.setPosition(bkg_baucua_history.getX(), bkg_baucua_history.getY()-30);
        addActor(scrollPane);

    }

    public void onShowHistory(){
        // Clearing first means that reopening the dialog replaces the rows instead of adding them
        // again.
        table.clear();
        for (int i = 0; i < BaseInfo.gI().historyBauCua.size() ; i++) {
            Group gr = new Group();
            BauCuaHistoryTab bct = new BauCuaHistoryTab(i);
            bct.setResult(BaseInfo.gI().historyBauCua.get(i).result_1, BaseInfo.gI().historyBauCua.get(i).result_2, BaseInfo.gI().historyBauCua.get(i).result_3) ;
            // The row number shown starts at 1 (i + 1). Every row shows the same current
            // roomIdBauCua, not a room stored in the entry.
            bct.setComponent(i+1, BaseInfo.gI().historyBauCua.get(i).time, BaseInfo.gI().roomIdBauCua, BaseInfo.gI().historyBauCua.get(i).moneyCuoc, BaseInfo.gI().historyBauCua.get(i).earnMoney);
            gr.addActor(bct);
            // A plain Group has no preferred size, so the table cell would be 0 by 0 without this
            // fixed 573-wide size.
            gr.setSize(573, bct.getHeight());
            // row() puts each entry on its own line, and align(top) in initGroup stacks the rows
            // from the top.
            table.add(gr).row();
        }
    }
}
