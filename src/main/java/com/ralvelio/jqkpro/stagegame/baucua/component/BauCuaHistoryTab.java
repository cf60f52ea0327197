/*
 * Builds one fixed-layout history row as a scene2d Group. The background image sets the row size,
 * five centred labels are chained left to right, and three dice images follow them. The
 * constructor only lays out placeholder content; setComponent fills in the text and setResult
 * swaps the dice faces.
 */
package com.ralvelio.jqkpro.stagegame.baucua.component;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * One row of the player's bau cua history: number, time, currency, stake, winnings and the three
 * dice. Rows alternate the light and the black tab, as pokermini.HistoryComponent does.
 */
public class BauCuaHistoryTab extends Group {

    private static final float SIZE_MAT = 28;

    private TextureRegion[] mat = BauCuaDiceResult.getMat();
    private Image tab;
    private Image[] xucXac = new Image[3];
    private Label lbl_stt, lbl_time, lbl_room, lbl_bet, lbl_earn;

    public BauCuaHistoryTab(int index) {
        if (index % 2 == 0) {
            tab = new Image(ResourceManager.shared().atlasTuanTu.findRegion("poker_mini_tab"));
        } else {
            tab = new Image(ResourceManager.shared().atlasTuanTu.findRegion("poker_mini_tab_black"));
        }
        // This must come before newLabel, which sizes each label to the row height, and before the
        // dice, which are centred vertically on it.
        setSize(tab.getWidth(), tab.getHeight());
        addActor(tab);

        lbl_stt = newLabel(50, 5);
        // Each label starts at the right edge of the one before it: stt spans 5 to 55, time 55 to
        // 205, room 205 to 265, bet 265 to 365, and earn 365 to 465.
        lbl_time = newLabel(150, lbl_stt.getX(Align.right));
        lbl_room = newLabel(60, lbl_time.getX(Align.right));
        lbl_bet = newLabel(100, lbl_room.getX(Align.right));
        lbl_earn = newLabel(100, lbl_bet.getX(Align.right));

        for (int i = 0; i < xucXac.length; i++) {
            // Until setResult runs, the dice show the first three entries of mat.
            xucXac[i] = new Image(mat[i]);
            xucXac[i].setSize(SIZE_MAT, SIZE_MAT);
            // The dice start 10 past the earn label and are SIZE_MAT + 4 apart, so x is 475, 507
            // and 539.
            xucXac[i].setPosition(lbl_earn.getX(Align.right) + 10 + i * (SIZE_MAT + 4),
                    getHeight() / 2f - SIZE_MAT / 2f);
            addActor(xucXac[i]);
        }
    }

    private Label newLabel(float width, float x) {
        Label label = new Label("", ResourceManager.shared().lblStyleTahoma14);
        label.setAlignment(Align.center);
        label.setSize(width, getHeight());
        label.setX(x);
        addActor(label);
        return label;
    }

    /**
     * Faces are 1 to 6.
     */
    public void setResult(int result_1, int result_2, int result_3) {
        // Face n draws mat[n - 1], so face 1 uses mat[0].
        xucXac[0].setDrawable(new TextureRegionDrawable(mat[result_1 - 1]));
        xucXac[1].setDrawable(new TextureRegionDrawable(mat[result_2 - 1]));
        xucXac[2].setDrawable(new TextureRegionDrawable(mat[result_3 - 1]));
    }

    /**
     * Room 0 plays for Xu, any other room for Chip.
     */
    public void setComponent(int stt, String time, int roomId, long moneyCuoc, long earnMoney) {
        lbl_stt.setText("" + stt);
        lbl_time.setText(time);
        lbl_room.setText(roomId == 0 ? "Xu" : "Chip");
        lbl_bet.setText(BaseInfo.formatMoney(moneyCuoc));
        lbl_earn.setText(BaseInfo.formatMoney(earnMoney));
    }
}
