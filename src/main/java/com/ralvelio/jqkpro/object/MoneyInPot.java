package com.ralvelio.jqkpro.object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.stagegame.base.CasinoToStage;

import java.util.Vector;

/**
 * A pot of a betting table: the chips each player has in it (chipsPlayer) and their sum
 * (moneyInPot), shown as a chip with the amount. CasinoToStage collects the round's bets into
 * one of these and splits them into pots, then pays each winner a share.
 */
public class MoneyInPot extends Group {
    /**
     * addChip, addChip2 and rutChip keep this equal to the sum of chipsPlayer; setMoneyInPot,
     * setmMoneyInPotNonModifier and chiaChipToPlayer change it without touching chipsPlayer.
     */
    public long moneyInPot;
    public Vector<ChipPlayer> chipsPlayer = new Vector<ChipPlayer>();
    private Image img_chip;
    private Label lbl_money;

    /**
     * One player's chips; isSkip marks a player who has folded.
     */
    public static class ChipPlayer {
        public String name;
        public long money;
        public boolean isSkip;

        ChipPlayer(String name, long money, boolean isSkip) {
            this.name = name;
            this.money = money;
            this.isSkip = isSkip;
        }
    }

    public MoneyInPot() {
        img_chip = new Image(ResourceManager.shared().chipRegions[0][2]);
        lbl_money = new Label("", ResourceManager.shared().lblStyleMoneyYellow);
        lbl_money.setAlignment(Align.left);
        lbl_money.setPosition(img_chip.getWidth() + 5, (img_chip.getHeight() - lbl_money.getHeight()) / 2);
        addActor(img_chip);
        addActor(lbl_money);
        // The extra 100 px beside the chip leaves room for the amount label.
        setSize(img_chip.getWidth() + 100, img_chip.getHeight());
        setTouchable(Touchable.disabled);
        // Stays hidden until show runs with a positive amount.
        setVisible(false);
    }

    public void resetData() {
        moneyInPot = 0;
        chipsPlayer.clear();
        // show(0) hides the pot.
        show(0);
    }

    /**
     * Adds a player's bet of this round.
     */
    public void addChip(long money, String name, boolean isSkip) {
        // No merge by name: a second call for the same player adds a second entry. addChip2
        // merges.
        chipsPlayer.add(new ChipPlayer(name, money, isSkip));
        moneyInPot += money;
    }

    /**
     * Adds a player's share to the pot; the shares of one player add up.
     */
    public void addChip2(long money, String name, boolean isSkip) {
        // Only the first entry with this name is updated, and its isSkip is left as it was.
        for (int i = 0; i < chipsPlayer.size(); i++) {
            if (chipsPlayer.get(i).name.equals(name)) {
                chipsPlayer.get(i).money += money;
                moneyInPot += money;
                return;
            }
        }
        addChip(money, name, isSkip);
    }

    /**
     * Takes money from a player's chips and from the sum.
     */
    public void rutChip(String name, long money) {
        // A name not in the pot changes nothing. A player's money may drop to zero or below;
        // clearChipsPlayer then drops the entry.
        for (int i = 0; i < chipsPlayer.size(); i++) {
            if (chipsPlayer.get(i).name.equals(name)) {
                chipsPlayer.get(i).money -= money;
                moneyInPot -= money;
                return;
            }
        }
    }

    /**
     * Drops the players whose chips are used up.
     */
    public void clearChipsPlayer() {
        // Walks backwards so that removing an entry does not skip the next one.
        for (int i = chipsPlayer.size() - 1; i >= 0; i--) {
            if (chipsPlayer.get(i).money <= 0) {
                chipsPlayer.remove(i);
            }
        }
    }

    /**
     * The smallest bet of a player still in the hand; Long.MAX_VALUE when all have folded.
     */
    public long minIsPlaying() {
        // An empty list also returns Long.MAX_VALUE.
        long min = Long.MAX_VALUE;
        for (int i = 0; i < chipsPlayer.size(); i++) {
            if (!chipsPlayer.get(i).isSkip && chipsPlayer.get(i).money < min) {
                min = chipsPlayer.get(i).money;
            }
        }
        return min;
    }

    /**
     * Names are compared with equals on each entry's name, so entry names must not be null.
     */
    public boolean checkExist(String name) {
        for (int i = 0; i < chipsPlayer.size(); i++) {
            if (chipsPlayer.get(i).name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets and shows the sum with a small pop.
     */
    public void setMoneyInPot(long money) {
        moneyInPot = money;
        show(money);
        // The pop is posted to the render thread, like show.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Scaling about the centre keeps the pop in place.
                setOrigin(Align.center);
                setScale(1.2f);
                addAction(Actions.scaleTo(1f, 1f, 0.3f));
            }
        });
    }

    /**
     * Sets and shows the sum as it is.
     */
    public void setmMoneyInPotNonModifier(long money) {
        moneyInPot = money;
        show(money);
    }

    /**
     * A chip flies from here to the pot once the players' bets have arrived (0.6 s); both
     * amounts are shown again when it lands.
     */
    public void chiaChipToChip(long money, final MoneyInPot target, CasinoToStage stage) {
        // Neither sum changes here. Each label shows whatever moneyInPot its pot holds when the
        // chip lands, 1 s after the call.
        fly(stage, target.getX(), target.getY(), 0.6f, new Runnable() {
            @Override
            public void run() {
                target.show(target.moneyInPot);
                show(moneyInPot);
            }
        });
    }

    /**
     * Pays money from the pot: a chip flies to the winner's seat.
     */
    public void chiaChipToPlayer(long money, ABSUser player, CasinoToStage stage) {
        // The sum drops now, but the label keeps the old amount until the chip reaches the seat.
        // chipsPlayer is not touched.
        moneyInPot -= money;
        fly(stage, player.getX(), player.getY(), 0, new Runnable() {
            @Override
            public void run() {
                show(moneyInPot);
            }
        });
    }

    /**
     * The chip starts from this pot's position as read on the render thread. It lasts delay plus
     * 0.4 s, then removes itself after end has run.
     */
    private void fly(final CasinoToStage stage, final float x, final float y, final float delay, final Runnable end) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                Image chip = new Image(ResourceManager.shared().chipRegions[0][2]);
                chip.setTouchable(Touchable.disabled);
                chip.setPosition(getX(), getY());
                stage.addActor(chip);
                chip.addAction(Actions.sequence(Actions.delay(delay), Actions.moveTo(x, y, 0.4f),
                        Actions.run(end), Actions.removeActor()));
            }
        });
    }

    private void show(final long money) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Zero or a negative amount hides the pot instead of showing it.
                setVisible(money > 0);
                lbl_money.setText(BaseInfo.formatMoney(money));
            }
        });
    }
}
