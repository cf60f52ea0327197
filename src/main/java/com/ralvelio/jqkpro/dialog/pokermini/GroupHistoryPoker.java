/*
 * A history panel for poker mini. initGroup builds a background, a title, a header image and a
 * top-aligned, vertically scrolling table. onShowHistory rebuilds that table with one row per
 * entry of BaseInfo's historyPokermini list. Each row shows the entry's cards, time, phien, bet
 * and earnMoney, with the money values passed through BaseInfo.formatMoney.
 */
package com.ralvelio.jqkpro.dialog.pokermini;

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
import com.ralvelio.jqkpro.stagegame.pokermini.component.HistoryComponent;

public class GroupHistoryPoker extends BaseGroup {
    private Image bkg;
    private Image bg_nen;
    private Image bkg_poker_history;
    private Label lblTitle;

    private ScrollPane scrollPane;

    private Table table;

    public GroupHistoryPoker(MainGame mainGame, BaseDialog baseDialog) {
        super(mainGame, baseDialog);
    }

    @Override
    public void initGroup() {
        bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_dialog"));
        bkg.setSize(bkg.getWidth(), bkg.getHeight());
        addActor(bkg);

        setSize(bkg.getWidth(), bkg.getHeight());
        // As in the help panel, the group copies the background's size and centres its origin so
        // transforms pivot on the middle.
        setOrigin(getWidth()/2, getHeight()/2);

        bg_nen = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_nen"));
        addActor(bg_nen);
        bg_nen.setHeight(bg_nen.getHeight());
        bg_nen.setPosition(50, 50);

        lblTitle = new Label("LỊCH SỬ", FontManager.getInstance().lblStyleNotoSans20(Color.valueOf("ffc600")));
        lblTitle.setWidth(getWidth());
        lblTitle.setAlignment(Align.center);
        lblTitle.setWrap(true);
        lblTitle.setPosition(bkg.getX(Align.center) - lblTitle.getWidth()/2, bkg.getY(Align.top) - lblTitle.getPrefHeight() - 20);
        addActor(lblTitle);

        bkg_poker_history = new Image(ResourceManager.shared().atlasTuanTu.findRegion("poker_mini_history"));
        addActor(bkg_poker_history);
        // The header image is placed 135 from the left; the scroll pane reuses its x and sits 2
        // above its bottom.
        bkg_poker_history.setPosition(135, 60);

        initScrollPane();
    }

    private void initScrollPane() {
        table = new Table();
        // Top alignment keeps a short history list at the top of the pane instead of centring it
        // vertically.
        table.align(Align.top);

        scrollPane = new ScrollPane(table);
        scrollPane.setScrollingDisabled(true, false);

        // The pane is 573 wide, matching the width given to each row wrapper in onShowHistory.
        scrollPane.setSize(573, 170);
        scrollPane.setPosition(bkg_poker_history.getX(), bkg_poker_history.getY() + 2);

        addActor(scrollPane);
    }

    public void onShowHistory() {
        // Clearing first makes repeated shows replace the rows instead of appending duplicates; an
        // empty history list leaves the table empty.
        table.clear();
        for(int i = 0; i < BaseInfo.gI().historyPokermini.size(); i++){
            Group gr = new Group();
            // The row index i is passed to the component, and every field comes from the history
            // entry at that same index.
            HistoryComponent historyComponent = new HistoryComponent(i);
            historyComponent.setArrayCard(BaseInfo.gI().historyPokermini.get(i).cards);
            historyComponent.setTime(BaseInfo.gI().historyPokermini.get(i).time);
            historyComponent.setPhien(BaseInfo.gI().historyPokermini.get(i).phien);
            historyComponent.setBet("" + BaseInfo.formatMoney(BaseInfo.gI().historyPokermini.get(i).bet));
            historyComponent.setWon("" + BaseInfo.formatMoney(BaseInfo.gI().historyPokermini.get(i).earnMoney));

            gr.addActor(historyComponent);
            // The wrapper is sized after the component is added, giving the table a 573-wide row
            // as tall as the component.
            gr.setSize(573, historyComponent.getHeight());

            table.add(gr).row();
        }
    }
}
