/*
 * Shows a strip of round-result items over a 400×32 background, with the vongsang image kept over
 * the newest item. update fills the slots from left to right, and once they are full it shifts
 * older results left. Clicking an item sends a history request for that item's round and pulses
 * the item. reset_lichSu hides and clears all items.
 */
package com.ralvelio.jqkpro.stagegame.taixiu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.screens.MainScreen;

public class LichSuTaiXiu extends Group {
    private ItemLichSu[] itemLS;
    public int[] lichsu;
    private Image vongsang;

    public LichSuTaiXiu(final MainScreen mainScreen) {
        Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("imgtaixiu"));
        bkg.setWidth(400);
        bkg.setHeight(32);
        addActor(bkg);

        setSize(bkg.getWidth(), bkg.getHeight());

        vongsang = new Image(ResourceManager.shared().atlasTuanTu.findRegion("icontaixiu3"));
        vongsang.setSize(vongsang.getWidth()*.9f, vongsang.getHeight()*.9f);
        addActor(vongsang);
        vongsang.setPosition(15, getHeight()/2 - vongsang.getHeight()/2);

        // index holds the slot of the newest shown item; -1 means none yet, so the first update
        // fills slot 0.
        index = -1;
        drawable = new Drawable[2];
        drawable[0] = ResourceManager.shared().skinThanbai.getDrawable("tai_history");
        drawable[1] = ResourceManager.shared().skinThanbai.getDrawable("xiu_history");

        lichsu = new int[18];
        for (int i = 0; i < lichsu.length; i++) {
            lichsu[i] = 0;
        }

        itemLS = new ItemLichSu[18];
        for (int i = 0; i < itemLS.length; i++) {
            // Copy of i, so that each item's listener reads its own item.
            final int k = i;
            itemLS[i] = new ItemLichSu(i);
            itemLS[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // The clicked item's round number goes to the dialog, is stored in
                    // TaiXiuStage._PHIEN and is sent with SendData, in that order. The item then
                    // grows to 1.3 over 0.2 s and eases back to 1 with pow3Out.
                    mainScreen.dialogLSTaiXiu.setPhien(itemLS[k].number_phien);
                    TaiXiuStage._PHIEN = itemLS[k].number_phien;
                    SendData.onXemLSTaiXiu(itemLS[k].number_phien);
                    ScaleToAction action = Actions.scaleTo(1, 1, .2f);
                    action.setInterpolation(Interpolation.pow3Out);
                    itemLS[k].addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, .2f), action));
                }
            });
            addActor(itemLS[i]);
            // Items sit side by side with a 2-pixel gap starting at x = 5, so slot 3 is at 5 + 3 ×
            // (width + 2). Each is centred vertically, one pixel low.
            itemLS[i].setPosition(5 + (itemLS[i].getWidth() + 2) * i, getHeight() / 2 - itemLS[i].getHeight() / 2 - 1);
            // Hidden until update reveals the slot.
            itemLS[i].setVisible(false);
        }
    }

    private Drawable[] drawable;
    public int index;

    /**
     * While index is below 11, each call reveals the next slot, so the first twelve calls fill
     * slots 0 to 11. After that, each call copies every item's drawable and round from its right
     * neighbour and writes the new result into slot 11. v is passed on minus one.
     */
    public void update(int v, int phien) {
        if (index < 11) {
            index++;
            itemLS[index].setVisible(true);
            itemLS[index].update(v - 1, phien);
        } else {
            index = 11;
            for (int i = 0; i < itemLS.length - 1; i++) {
                itemLS[i].update(itemLS[i + 1].getDrawable(), itemLS[i + 1].getPhien());
            }
            itemLS[index].update(v - 1, phien);
        }
        // Centres vongsang over the newest item, one pixel to the left.
        vongsang.setX(itemLS[index].getX() + itemLS[index].getWidth()/2 - vongsang.getWidth()/2 - 1);
    }

    /**
     * Hides every item and clears it through resetItemLichSu.
     */
    public void reset_lichSu() {
        for (int i = 0; i < itemLS.length; i++) {
            itemLS[i].setVisible(false);
            itemLS[i].resetItemLichSu();
        }
    }
}
