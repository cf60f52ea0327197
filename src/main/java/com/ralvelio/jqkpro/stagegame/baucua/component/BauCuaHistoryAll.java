package com.ralvelio.jqkpro.stagegame.baucua.component;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.baucua.object.HistoryBauCua;

import java.util.ArrayList;

/**
 * Results of the last rounds, shown over the dice area after a round ends: one row of three dice
 * per round, the latest MAX_ROW rounds of the list.
 */
public class BauCuaHistoryAll extends Group {

    private static final int MAX_ROW = 8;
    private static final float SIZE_MAT = 30;

    private TextureRegion[] mat = BauCuaDiceResult.getMat();
    private Table table;

    public BauCuaHistoryAll() {
        Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("baucua_bg_history"));
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        // shown over the table while the next round's bets are open: taps go through to the doors
        setTouchable(Touchable.disabled);

        table = new Table();
        table.setSize(getWidth(), getHeight());
        table.align(Align.top);
        addActor(table);
    }

    public void onShowHistoryAll(ArrayList<HistoryBauCua> historyBauCuaAll) {
        // Rebuilt from scratch on each call.
        table.clear();
        // Starts MAX_ROW from the end; e.g. 12 rounds show indexes 4 to 11, and fewer than eight
        // show all.
        for (int i = Math.max(0, historyBauCuaAll.size() - MAX_ROW); i < historyBauCuaAll.size(); i++) {
            HistoryBauCua history = historyBauCuaAll.get(i);
            // Each result must be 1 to 6, since mat is indexed from 0.
            table.add(new Image(mat[history.result_1 - 1])).size(SIZE_MAT).pad(2);
            table.add(new Image(mat[history.result_2 - 1])).size(SIZE_MAT).pad(2);
            table.add(new Image(mat[history.result_3 - 1])).size(SIZE_MAT).pad(2);
            table.row();
        }
        // Made visible on every call; nothing in this class hides it.
        setVisible(true);
    }
}
