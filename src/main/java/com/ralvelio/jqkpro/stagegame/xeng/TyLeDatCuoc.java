/*
 * Shows a row of eight rate buttons, from 50 to 50000, and keeps the chosen rate in tyle for the
 * rest of the game to read. It starts on 50 with button 0 marked as picked. A click stores its
 * button's value and index. It then disables itself, re-enables the other buttons, and calls
 * XengStage.resetBet, so any stakes placed at the old rate are cleared.
 */
package com.ralvelio.jqkpro.stagegame.xeng;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class TyLeDatCuoc extends Group {
    private ButtonTyle[] buttonTyles;
    /**
     * Rate from the last click, or 50 before any click. Each ButtonTyle gets this group as
     * chipGroup so its click can write here.
     */
    public long tyle;
    /**
     * Index of the picked button in buttonTyles. The click loop skips this one while it re-enables
     * the rest.
     */
    public int choose = 0;
    /**
     * Button count, filled in once the array is built. The click handlers loop up to it.
     */
    public int length = 0;
    public XengStage xengStage;

    public TyLeDatCuoc(XengStage xengStage) {
        this.xengStage = xengStage;
        initButton();
    }

    private void initButton() {
        // Matches button 0, which starts disabled and orange below, so the shown choice and tyle
        // agree before any click.
        tyle = 50;
        buttonTyles = new ButtonTyle[8];
        buttonTyles[0] = new ButtonTyle("50", this, 0, 50);
        buttonTyles[1] = new ButtonTyle("100", this, 1, 100);
        buttonTyles[2] = new ButtonTyle("200", this, 2, 200);
        buttonTyles[3] = new ButtonTyle("500", this, 3, 500);
        buttonTyles[4] = new ButtonTyle("1k", this, 4, 1000);
        buttonTyles[5] = new ButtonTyle("5k", this, 5, 5000);
        buttonTyles[6] = new ButtonTyle("10k", this, 6, 10000);
        buttonTyles[7] = new ButtonTyle("50k", this, 7, 50000);

        addActor(buttonTyles[0]);
        addActor(buttonTyles[1]);
        addActor(buttonTyles[2]);
        addActor(buttonTyles[3]);
        addActor(buttonTyles[4]);
        addActor(buttonTyles[5]);
        addActor(buttonTyles[6]);
        addActor(buttonTyles[7]);

        buttonTyles[0].setPosition(0, 0);
        // Each button starts at the previous one's right edge. ButtonTyle makes itself 10 px wider
        // than its inner button, and that extra width becomes the gap.
        buttonTyles[1].setPosition(buttonTyles[0].getX(Align.right), 0);
        buttonTyles[2].setPosition(buttonTyles[1].getX(Align.right), 0);
        buttonTyles[3].setPosition(buttonTyles[2].getX(Align.right), 0);
        buttonTyles[4].setPosition(buttonTyles[3].getX(Align.right), 0);
        // Placed at button 4's right edge, so the row has eight distinct slots.
        buttonTyles[5].setPosition(buttonTyles[4].getX(Align.right), 0);
        buttonTyles[6].setPosition(buttonTyles[5].getX(Align.right), 0);
        buttonTyles[7].setPosition(buttonTyles[6].getX(Align.right), 0);

        length = buttonTyles.length;
        buttonTyles[0].btnTyle.setDisabled(true);
        buttonTyles[0].btnTyle.setLabelColor(Color.ORANGE);
        // Starts at 1 because button 0 is the one picked at the start.
        for (int i = 1; i < length; i++) {
            buttonTyles[i].btnTyle.setLabelColor(Color.BLACK);
        }
    }

    /**
     * One rate button in a Group sized to the inner button's width plus 10, so neighbours placed
     * at its right edge sit 10 px apart.
     */
    public class ButtonTyle extends Group {
        public int id;
        String[] arr = new String[]{"c1", "c2", "c3", "c4", "c5", "c6", "c7"};
        public MyButton btnTyle;

        public ButtonTyle(String s, TyLeDatCuoc chipGroup, int id, long Tyle) {
            this.id = id;
            btnTyle = new MyButton("x" + s, "xeng_bet_tyle", ResourceManager.shared().fonttahoma16) {
                @Override
                public void precessClicked() {
                    BaseInfo.gI().start_xeng_click();
                    // chipGroup is the same TyLeDatCuoc that owns buttonTyles, because initButton
                    // passes this.
                    chipGroup.tyle = Long.valueOf(Tyle);
                    choose = id;
                    // The pressed button stays disabled until another rate is clicked, and that
                    // click re-enables it in the loop below.
                    setDisabled(true);
                    setLabelColor(Color.ORANGE);
                    for (int i = 0; i < length; i++) {
                        if (i != choose) {
                            buttonTyles[i].btnTyle.setDisabled(false);
                            buttonTyles[i].btnTyle.setLabelColor(Color.BLACK);
                        }
                    }
                    // Changing the rate zeros every door's stake and reloads the balance label.
                    xengStage.resetBet();
                }
            };
            addActor(btnTyle);
            setSize(btnTyle.getWidth() + 10, btnTyle.getHeight());
            btnTyle.setHeightLabel(2);
        }
    }
}
