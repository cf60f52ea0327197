/*
 * A help panel for poker mini. initGroup lays out a background, title, help image, three bet
 * labels and a vertically scrolling list, and onShow fills them from BaseInfo. Each onShow call
 * clears and rebuilds the list. Every prize value and bet label is scaled by a chip multiplier
 * that is 1 in room 0 and tile_tien_chip otherwise.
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
import com.ralvelio.jqkpro.stagegame.pokermini.component.HelpComponent;

public class GroupHelperPoker extends BaseGroup {
    private Image bkg;
    private Image bg_nen;
    private Image bkg_poker_help;
    private Label lblTitle;
    private ScrollPane scrollPane;
    private Table table;

    private Label lbl_cuoc_1;
    private Label lbl_cuoc_2;
    private Label lbl_cuoc_3;

    public GroupHelperPoker(MainGame mainGame, BaseDialog baseDialog) {
        super(mainGame, baseDialog);
    }

    @Override
    public void initGroup() {
        bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_dialog"));
        bkg.setSize(bkg.getWidth(), bkg.getHeight());
        addActor(bkg);

        // The group takes the background's size, and its origin is centred so any scale or
        // rotation applied to the group pivots on its middle.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth()/2, getHeight()/2);

        bg_nen = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_nen"));
        addActor(bg_nen);
        // The inner panel is stretched 60 taller and 20 wider than its atlas region.
        bg_nen.setHeight(bg_nen.getHeight() + 60);
        bg_nen.setWidth(bg_nen.getWidth() + 20);
        bg_nen.setPosition(40, 50);

        lblTitle = new Label("HƯỚNG DẪN", FontManager.getInstance().lblStyleNotoSans20(Color.valueOf("ffc600")));
        lblTitle.setWidth(getWidth());
        lblTitle.setAlignment(Align.center);
        lblTitle.setWrap(true);
        // Label width equals the group width and bkg sits at x 0, so x works out to 0 and the text
        // centres across the whole dialog. The y places the text 20 below the top, less its
        // preferred height.
        lblTitle.setPosition(bkg.getX(Align.center) - lblTitle.getWidth()/2, bkg.getY(Align.top) - lblTitle.getPrefHeight() - 20);
        addActor(lblTitle);

        bkg_poker_help = new Image(ResourceManager.shared().atlasTuanTu.findRegion("poker_mini_help"));
        addActor(bkg_poker_help);
        bkg_poker_help.setPosition(35, 60);

        initLabelCuoc();
        initScrollPane();
    }

    private void initLabelCuoc() {
        lbl_cuoc_1 = new Label("1000", ResourceManager.shared().lblStyleTahoma18);
        lbl_cuoc_2 = new Label("1000", ResourceManager.shared().lblStyleTahoma18);
        lbl_cuoc_3 = new Label("1000", ResourceManager.shared().lblStyleTahoma18);

        lbl_cuoc_1.setAlignment(Align.center);
        lbl_cuoc_2.setAlignment(Align.center);
        lbl_cuoc_3.setAlignment(Align.center);

        lbl_cuoc_1.setSize(100, 40);
        lbl_cuoc_2.setSize(100, 40);
        lbl_cuoc_3.setSize(100, 40);

        addActor(lbl_cuoc_1);
        addActor(lbl_cuoc_2);
        addActor(lbl_cuoc_3);

        // Three 100-wide labels sit in a row with 20-unit gaps, at x 420, 540 and 660, each 45
        // below the help image's top. Their text is set in onShow.
        lbl_cuoc_1.setPosition(420, bkg_poker_help.getY(Align.top) - lbl_cuoc_1.getHeight() - 5);
        lbl_cuoc_2.setPosition(lbl_cuoc_1.getX(Align.right) + 20, lbl_cuoc_1.getY());
        lbl_cuoc_3.setPosition(lbl_cuoc_2.getX(Align.right) + 20, lbl_cuoc_1.getY());
    }

    private void initScrollPane() {
        table = new Table();

        scrollPane = new ScrollPane(table);
        // Only vertical scrolling is enabled. The pane overlays the help image, starting 10 units
        // above its bottom.
        scrollPane.setScrollingDisabled(true, false);

        scrollPane.setSize(760, 220);
        scrollPane.setPosition(bkg_poker_help.getX(), bkg_poker_help.getY() + 10);

        addActor(scrollPane);
    }

    public void onShow() {
        table.clear();

        int tileChip;

        // Multiplier example: with tile_tien_chip at 10 outside room 0, a stored bet of 100 is
        // shown as 1000; in room 0 it stays 100.
        if(BaseInfo.gI().roomIdPokerMini == 0){
            tileChip = 1;
        }else{
            tileChip = BaseInfo.gI().tile_tien_chip;
        }

        // The loop length comes from poker_bet_1, while poker_bet_2 and poker_bet_3 are read at
        // the same index, so those lists need at least as many entries.
        for(int i = 0; i < BaseInfo.gI().poker_bet_1.size(); i++){
            Group gr = new Group();
            HelpComponent helpComponent = new HelpComponent(i);

            helpComponent.setQuy(BaseInfo.gI().poker_bet_1.get(i) * tileChip, BaseInfo.gI().poker_bet_2.get(i) * tileChip, BaseInfo.gI().poker_bet_3.get(i) * tileChip);

            // The wrapper is 5 narrower than the component and gives the table a sized cell for
            // each row.
            gr.setSize(helpComponent.getWidth() - 5, helpComponent.getHeight());
            gr.addActor(helpComponent);

            table.add(gr).row();
        }

        lbl_cuoc_1.setText("" + BaseInfo.gI().tile_bet_1 * tileChip);
        lbl_cuoc_2.setText("" + BaseInfo.gI().tile_bet_2 * tileChip);
        lbl_cuoc_3.setText("" + BaseInfo.gI().tile_bet_3 * tileChip);
    }
}
