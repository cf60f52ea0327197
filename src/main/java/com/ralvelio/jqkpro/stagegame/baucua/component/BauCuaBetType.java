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
import com.ralvelio.jqkpro.stagegame.baucua.BauCuaTable;

/**
 * The six doors, for dice faces 1 to 6 in order. Each tap adds the chip chosen in BauCuaBet to the
 * door's pending stake; getListOurBet is what btn_start sends, and the server's answer (setOurBet)
 * replaces the pending stakes with the confirmed ones.
 */
public class BauCuaBetType extends Group {

    private static final int SO_CUA = 6;

    private BauCuaBet bauCuaBet;
    private BauCuaTable bauCuaTable;
    private Cua[] listCua = new Cua[SO_CUA];
    /**
     * ourBet is what the server confirmed, anotherBet the others' stakes, and listOurBet the
     * pending taps. A door shows ourBet plus listOurBet.
     */
    private long[] ourBet = new long[SO_CUA];
    private long[] anotherBet = new long[SO_CUA];
    private long[] listOurBet = new long[SO_CUA];

    public BauCuaBetType(BauCuaBet bauCuaBet, BauCuaTable bauCuaTable) {
        this.bauCuaBet = bauCuaBet;
        this.bauCuaTable = bauCuaTable;
        for (int i = 0; i < SO_CUA; i++) {
            listCua[i] = new Cua(i);
            addActor(listCua[i]);
        }
        // Two rows of three: faces 1 to 3 on top, 4 to 6 below.
        float w = listCua[0].getWidth();
        float h = listCua[0].getHeight();
        for (int i = 0; i < SO_CUA; i++) {
            // i / 3 is 0 for faces 1 to 3 and 1 for faces 4 to 6, so those come first on the top
            // row; e.g. i = 4 gives x = w + 10, y = 0.
            listCua[i].setPosition((i % 3) * (w + 10), (1 - i / 3) * (h + 10));
        }
        // Two 10 px gaps across, one down.
        setSize(3 * w + 20, 2 * h + 10);
    }

    /**
     * Adds the selected chip to door cua, if the balance of the current room (Xu in room 0, Chip
     * otherwise) covers all the pending stakes.
     */
    void datCuoc(int cua) {
        long money = bauCuaBet.odds_Selected;
        // Only pending stakes count against the balance; confirmed ones in ourBet do not.
        long tong = money;
        for (int i = 0; i < SO_CUA; i++) {
            tong += listOurBet[i];
        }
        long balance = BaseInfo.gI().roomIdBauCua == 0 ? BaseInfo.gI().mainInfo.money : BaseInfo.gI().mainInfo.chip;
        // e.g. with a balance of 1000, 900 pending and a 200 chip, the total is 1100 > 1000, so
        // the tap is refused.
        if (tong > balance) {
            bauCuaTable.bauCuaNoti.setText("Không đủ tiền!");
            return;
        }
        // The click sounds only for accepted taps.
        BaseInfo.gI().click();
        listOurBet[cua] += money;
        listCua[cua].setLabel();
    }

    public long[] getListOurBet() {
        // Returns the live array, not a copy, so later taps or a reset change what the caller
        // holds.
        return listOurBet;
    }

    /**
     * Drops the pending stakes after delay seconds.
     */
    public void resetAllBet(float delay) {
        // Stakes tapped during the delay are dropped too.
        addAction(Actions.delay(delay, Actions.run(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < SO_CUA; i++) {
                    listOurBet[i] = 0;
                    listCua[i].setLabel();
                }
            }
        })));
    }

    /**
     * Our confirmed stakes from the server; they replace the pending ones.
     */
    public void setOurBet(long[] ourBet) {
        // ourBet needs at least six values; any extra values are ignored.
        for (int i = 0; i < SO_CUA; i++) {
            this.ourBet[i] = ourBet[i];
            // Pending stakes are zeroed so they are not counted again next to the confirmed ones.
            listOurBet[i] = 0;
            listCua[i].setLabel();
        }
    }

    public void setAnotherBet(long[] anotherBet) {
        // Needs at least six values, as in setOurBet.
        for (int i = 0; i < SO_CUA; i++) {
            this.anotherBet[i] = anotherBet[i];
            listCua[i].setLabel();
        }
    }

    /**
     * Clears the last round's marks: darkened doors and the multiplier.
     */
    public void resetLabelColor() {
        // Hides every multiplier; setTiLeFromServer shows one again.
        for (int i = 0; i < SO_CUA; i++) {
            listCua[i].image.setColor(Color.WHITE);
            listCua[i].lblTile.setVisible(false);
        }
    }

    /**
     * Darkens every door whose face is not among the three dice.
     */
    public void setBetTypeToDark(int[] result) {
        for (int i = 0; i < SO_CUA; i++) {
            boolean isWin = false;
            for (int j = 0; j < result.length; j++) {
                // result holds faces 1 to 6, and door i matches face i + 1; any number of dice may
                // be passed.
                if (result[j] == i + 1) {
                    isWin = true;
                }
            }
            listCua[i].image.setColor(isWin ? Color.WHITE : Color.GRAY);
        }
    }

    /**
     * Shows the multiplier tileNhan on door cuaNhan (1 to 6); any other door number shows none.
     */
    public void setTiLeFromServer(int cuaNhan, int tileNhan) {
        if (cuaNhan >= 1 && cuaNhan <= SO_CUA) {
            listCua[cuaNhan - 1].lblTile.setText("x" + tileNhan);
            listCua[cuaNhan - 1].lblTile.setVisible(true);
        }
    }

    /**
     * One door: the face image, our stake (confirmed plus pending) at the bottom, the others' stake
     * at the top and the multiplier in the middle.
     */
    private class Cua extends Group {
        private int id;
        Image image;
        Label lblOurBet, lblAnotherBet, lblTile;

        Cua(int id) {
            this.id = id;
            // The images baucua_cua1 to baucua_cua6 follow the door index plus one.
            image = new Image(ResourceManager.shared().atlasTuanTu.findRegion("baucua_cua" + (id + 1)));
            addActor(image);
            setSize(image.getWidth(), image.getHeight());

            lblAnotherBet = newLabel(Color.WHITE);
            lblAnotherBet.setPosition(0, getHeight() - lblAnotherBet.getHeight() - 5);
            lblOurBet = newLabel(Color.YELLOW);
            lblOurBet.setPosition(0, 5);
            lblTile = newLabel(Color.RED);
            lblTile.setPosition(0, getHeight() / 2f - lblTile.getHeight() / 2f);
            lblTile.setVisible(false);
            // The outer arrays are set by field initialisers before the doors are built, so
            // setLabel finds them.
            setLabel();

            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    datCuoc(Cua.this.id);
                }
            });
        }

        private Label newLabel(Color color) {
            Label label = new Label("0", ResourceManager.shared().lblStyleTahoma16);
            label.setColor(color);
            label.setWidth(getWidth());
            label.setAlignment(Align.center);
            label.setTouchable(Touchable.disabled);
            addActor(label);
            return label;
        }

        void setLabel() {
            // Our label shows confirmed plus pending.
            lblOurBet.setText(BaseInfo.formatmoney(ourBet[id] + listOurBet[id]));
            lblAnotherBet.setText(BaseInfo.formatmoney(anotherBet[id]));
        }
    }
}
