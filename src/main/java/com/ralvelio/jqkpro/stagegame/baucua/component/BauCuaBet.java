/*
 * Builds a row of chip buttons, as many as the constructor argument asks for, with a rotating ring
 * marking the chosen one. setMoneyBetOdds writes the amounts onto the buttons and selects the
 * first. A tap on any button runs the inner listener's select, which stores that button's amount
 * in odds_Selected and moves the ring over it.
 */
package com.ralvelio.jqkpro.stagegame.baucua.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;

import java.util.ArrayList;

/**
 * Row of chip buttons, one per bet level, as pokermini.PokerMiniBet. odds_Selected holds the
 * amount of the chip last chosen; BauCuaBetType adds it to a door on each tap.
 */
public class BauCuaBet extends Group {

    public long odds_Selected;
    private ArrayList<BetButton> listButton = new ArrayList<>();
    private Image img_select;

    public BauCuaBet(int sizeButton) {
        for (int i = 0; i < sizeButton; i++) {
            BetButton betButton = new BetButton(i + 1);
            // The first button stays at x = 0, and each later one starts 10 px after the previous
            // one's right edge. With 80 px buttons, that gives x = 0, 90 and 180.
            if (i > 0) {
                betButton.setX(listButton.get(i - 1).getX(Align.right) + 10);
            }
            listButton.add(betButton);
            addActor(betButton);
        }

        // The ring is 5 px larger than the first button and spins one full turn every 2 seconds.
        // It stays hidden until the first selection.
        img_select = new Image(ResourceManager.shared().atlasTuanTu.findRegion("muccuocxoay"));
        img_select.setSize(listButton.get(0).getWidth() + 5, listButton.get(0).getHeight() + 5);
        img_select.setOrigin(Align.center);
        img_select.addAction(Actions.forever(Actions.rotateBy(360, 2)));
        // The ring lies over a button, so it ignores touches and lets taps reach the button
        // beneath.
        img_select.setTouchable(Touchable.disabled);
        img_select.setVisible(false);
        addActor(img_select);

        // The width ends at the last button's right edge; three 80 px buttons give 260. sizeButton
        // must be at least 1, because the first and last buttons are read here.
        setSize(listButton.get(sizeButton - 1).getX(Align.right), listButton.get(0).getHeight());
    }

    /**
     * Writes the amounts on the buttons and selects the first one.
     */
    public void setMoneyBetOdds(long[] listBet) {
        // listBet may not be longer than the button count. If it is shorter, the remaining buttons
        // keep their earlier amounts, which start at 0.
        for (int i = 0; i < listBet.length; i++) {
            listButton.get(i).setMoneyBet(listBet[i]);
        }
        select(listButton.get(0));
    }

    private void select(BetButton betButton) {
        odds_Selected = betButton.betOdds;
        // Centres the ring on the button's centre, in this group's coordinates.
        img_select.setPosition(betButton.getX(Align.center), betButton.getY(Align.center), Align.center);
        img_select.setVisible(true);
    }

    /**
     * One chip: the "muccuoc" + type image with its amount written on it.
     */
    private class BetButton extends Group {
        private long betOdds;
        private Label lblMoney;

        BetButton(int type) {
            Image image = new Image(ResourceManager.shared().atlasTuanTu.findRegion("muccuoc" + type));
            addActor(image);
            setSize(image.getWidth(), image.getHeight());

            lblMoney = new Label("0", ResourceManager.shared().lblStyleTahoma16);
            lblMoney.setColor(Color.BLACK);
            lblMoney.setSize(getWidth(), getHeight());
            lblMoney.setAlignment(Align.center);
            lblMoney.setTouchable(Touchable.disabled);
            addActor(lblMoney);

            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    BaseInfo.gI().click();
                    select(BetButton.this);
                }
            });
        }

        void setMoneyBet(long moneyBet) {
            betOdds = moneyBet;
            // betOdds keeps the raw amount for odds_Selected; only the label is formatted.
            lblMoney.setText(BaseInfo.formatmoney(betOdds));
        }
    }
}
