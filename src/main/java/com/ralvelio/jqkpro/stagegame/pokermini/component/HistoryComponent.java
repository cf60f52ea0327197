/*
 * Shows one row of play history: a background chosen by row parity, four text labels set through
 * setPhien, setTime, setBet and setWon, and a five-card ArrayCardResult placed to their right.
 * init must run before initLabel, because the labels take their height from the tab. The card row
 * is also positioned from the right edge of the last label, so it needs the labels laid out first.
 */
package com.ralvelio.jqkpro.stagegame.pokermini.component;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class HistoryComponent extends Group {
    private Image tab;
    private ArrayCardResult arrayCardResult;
    private Label lbl_phien, lbl_time, lbl_bet, lbl_won;

    public HistoryComponent(int type) {
        init(type);
        initLabel();
    }

    /**
     * Labels sit edge to edge from x 5: lbl_phien ends at 72, lbl_time at 181, lbl_bet at 290 and
     * lbl_won at 401, so the card row starts at 416.
     */
    private void initLabel() {
        lbl_phien = new Label("Lan Hoa", ResourceManager.shared().lblStyleTahoma14);
        lbl_time = new Label("Lan Hoa", ResourceManager.shared().lblStyleTahoma14);
        lbl_bet = new Label("Lan Hoa", ResourceManager.shared().lblStyleTahoma14);
        lbl_won = new Label("Lan Hoa", ResourceManager.shared().lblStyleTahoma14);
        lbl_phien.setAlignment(Align.center);
        lbl_time.setAlignment(Align.center);
        lbl_bet.setAlignment(Align.center);
        lbl_won.setAlignment(Align.center);
        lbl_phien.setSize(67, tab.getHeight());
        lbl_time.setSize(109, tab.getHeight());
        lbl_bet.setSize(109, tab.getHeight());
        lbl_won.setSize(111, tab.getHeight());

        lbl_phien.setX(5);
        lbl_time.setX(lbl_phien.getX(16));
        lbl_bet.setX(lbl_time.getX(16));
        lbl_won.setX(lbl_bet.getX(16));

        arrayCardResult.setX(lbl_won.getX(16) + 15);

        addActor(lbl_phien);
        addActor(lbl_time);
        addActor(lbl_bet);
        addActor(lbl_won);
    }

    private void init(int type) {
        // Cards 0 to 4 are only initial ids until setArrayCard replaces them.
        arrayCardResult = new ArrayCardResult(0, 1, 2, 3, 4);
        if (type % 2 == 0) {
            tab = new Image(ResourceManager.shared().atlasTuanTu.findRegion("poker_mini_tab"));
        } else {
            tab = new Image(ResourceManager.shared().atlasTuanTu.findRegion("poker_mini_tab_black"));
        }
        setSize(tab.getWidth(), tab.getHeight());
        addActor(tab);
        addActor(arrayCardResult);
    }

    /**
     * Delegates to ArrayCardResult.setCardId, which assigns ids by index and ignores an empty
     * array.
     */
    public void setArrayCard(int[] cards) {
        arrayCardResult.setCardId(cards);
    }

    public void setPhien(String phien) {
        lbl_phien.setText(phien);
    }

    public void setTime(String time) {
        lbl_time.setText(time);
    }

    public void setBet(String bet) {
        lbl_bet.setText(bet);
    }

    public void setWon(String won) {
        lbl_won.setText(won);
    }
}
