/*
 * Builds a row of bet-level buttons that act as a single choice. Clicking a button writes its
 * amount and its 1-based index into the outer group's odds_Selected and typeSelected. It also
 * disables that button, which shows its spinning ring, and re-enables every other button.
 * setMoneyBetOdds refreshes the amounts and then selects the first button through the same click
 * path, so the stored selection always matches a visible amount.
 */
package com.ralvelio.jqkpro.stagegame.pokermini;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;

import java.util.ArrayList;

public class PokerMiniBet extends Group {
    /**
     * Changed only by a button click; PokerMiniTable subtracts it from the shown balance when a
     * spin starts.
     */
    public long odds_Selected;//tiền điểm đặt
    /**
     * 1-based index of the chosen button (type is i + 1), sent to the server when a spin is
     * requested.
     */
    public int typeSelected;
    public ArrayList<BetButton> listButton = new ArrayList<>();

    public PokerMiniBet(int sizeButton) {
        for (int i = 0; i < sizeButton; i++) {
            BetButton betButton = new BetButton(0, i + 1);
            listButton.add(betButton);
            addActor(betButton);
        }

        // Lays the buttons out left to right with a 20 px gap; the loop starts at 1 because button
        // 0 stays at x = 0.
        for (int i = 1; i < sizeButton; i++) {
            listButton.get(i).setX(listButton.get(i - 1).getX(Align.right) + 20);
        }
    }

    /**
     * listBet must not be longer than the button list, or get(i) throws; shorter arrays leave the
     * remaining amounts unchanged.
     */
    public void setMoneyBetOdds(long[] listBet) {
        for (int i = 0; i < listBet.length; i++) {
            listButton.get(i).setMoneyBet(listBet[i]);

        }
        // Re-clicks button 0 so the selection picks up the new amount; for example, levels {100,
        // 500, 1000} leave odds_Selected = 100 and typeSelected = 1, and the click sound plays.
        listButton.get(0).setClicked();
    }

    /**
     * Inner class, so its click handler can write the outer group's selection fields and walk
     * listButton.
     */
    public class BetButton extends Group {
        private MyButton btn_bet;
        public Image img_select;
        public int type;
        public long betOdds;
        public boolean isDisable;

        public BetButton(long odds, int _type) {
            type = _type;
            betOdds = odds;
            System.out.println("muccuoc" + type);
            btn_bet = new MyButton(BaseInfo.formatmoney(betOdds) + "", "muccuoc" + type,
                    FontManager.getInstance().font_notoSans12, Color.BLACK) {
                @Override
                public void precessClicked() {
                    BaseInfo.gI().click();
                    odds_Selected = betOdds;
                    typeSelected = type;
                    checkButtonClick(BetButton.this);
                }
            };


            addActor(btn_bet);
            btn_bet.setFontScale(1.3f);
            img_select = new Image(ResourceManager.shared().atlasTuanTu.findRegion("muccuocxoay"));
            img_select.setSize(btn_bet.getWidth() + 5, btn_bet.getHeight() + 5);
            img_select.setOrigin(Align.center);
            // Centres the ring, 5 px larger than the button, on the button so it rotates in place.
            img_select.setPosition(btn_bet.getX(Align.center), btn_bet.getY(Align.center), Align.center);
            img_select.addAction(Actions.forever(Actions.rotateBy(360, 2)));
            img_select.setVisible(false);

            addActor(img_select);
            setSize(btn_bet.getWidth(), btn_bet.getHeight());
        }

        /**
         * Disabled here means selected: the ring is shown exactly when the button is disabled.
         */
        public void setButtonDisable(boolean disable) {
            btn_bet.setDisabled(disable);
            isDisable = disable;
            img_select.setVisible(isDisable);
        }

        /**
         * Only the given button ends up disabled (selected); every other button in listButton is
         * re-enabled.
         */
        public void checkButtonClick(BetButton btn_bet) {
            for (int i = 0; i < listButton.size(); i++) {
                if (listButton.get(i).equals(btn_bet)) {
                    listButton.get(i).setButtonDisable(true);
                } else {
                    listButton.get(i).setButtonDisable(false);
                }
            }
        }

        /**
         * Updates the amount and label only; odds_Selected keeps its old value until the button is
         * clicked again.
         */
        public void setMoneyBet(long moneyBet) {
            betOdds = moneyBet;
            btn_bet.setText(BaseInfo.formatmoney(betOdds));
        }

        public void setClicked() {
            btn_bet.precessClicked();
        }
    }
}
