/*
 * A row of five selectable stake buttons, the four fixed stakes plus tattay, with a spinning ring
 * image that moves behind whichever one was picked. Each button's selected() plays the click
 * sound, moves the ring through xoay, sets its own isSelected and clears the other four. It then
 * passes a stake to the XocDiaStage given to the constructor. The four fixed buttons pass their
 * getSotienCuoc. tattay passes the player's whole money or chip balance, depending on BaseInfo
 * typeTable. DatCuocTiLe later reads tattay.isSelected to decide how it sends a bet.
 */
package com.ralvelio.jqkpro.stagegame.xocdia;

import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class ChonMucCuoc extends Group {
    XocDiaStage xocdiaStage;
    Image xoay;
    public MucCuocItems muc1;
    public MucCuocItems muc2;
    public MucCuocItems muc3;
    public MucCuocItems muc4;
    public MucCuocItems tattay;

    public ChonMucCuoc(XocDiaStage xocDiaStage) {
        this.xocdiaStage = xocDiaStage;
        xoay = new Image(ResourceManager.shared().atlasTuanTu.findRegion("muccuocxoay1"));
        // The ring is added before the buttons, so scene2d draws it beneath them.
        addActor(xoay);
        xoay.setOrigin(Align.center);
        // The centered origin makes the ring spin in place, one turn every 2 seconds, with no end.
        xoay.addAction(Actions.forever(Actions.rotateBy(360, 2)));

        muc1 = new MucCuocItems(ResourceManager.shared().atlasTuanTu.findRegion("muccuoc1")) {
            @Override
            public void selected() {
                BaseInfo.gI().startClickButtonAudio();
                xoay(muc1);
                // After any selected() call exactly one of the five flags is true, since each
                // handler sets all five explicitly.
                muc1.isSelected = true;
                muc2.isSelected = false;
                muc3.isSelected = false;
                muc4.isSelected = false;
                tattay.isSelected = false;
                // The stake goes to the stage on every selection, even when the same button is
                // picked again.
                ChonMucCuoc.this.xocdiaStage.setSoTienCuoc(muc1.getSotienCuoc());
            }

        };
        muc1.setPosition(0, 0);
        addActor(muc1);

        muc2 = new MucCuocItems(ResourceManager.shared().atlasTuanTu.findRegion("muccuoc2")) {
            @Override
            public void selected() {
                BaseInfo.gI().startClickButtonAudio();
                xoay(muc2);
                muc1.isSelected = false;
                muc2.isSelected = true;
                muc3.isSelected = false;
                muc4.isSelected = false;
                tattay.isSelected = false;
                ChonMucCuoc.this.xocdiaStage.setSoTienCuoc(muc2.getSotienCuoc());
            }

        };
        // Buttons are chained left to right with 10 pixel gaps, each placed from the previous
        // one's x and width. They must therefore be built in this order.
        muc2.setPosition(muc1.getX() + muc1.getWidth() + 10, 0);
        addActor(muc2);

        muc3 = new MucCuocItems(ResourceManager.shared().atlasTuanTu.findRegion("muccuoc3")) {
            @Override
            public void selected() {
                BaseInfo.gI().startClickButtonAudio();
                xoay(muc3);
                muc1.isSelected = false;
                muc2.isSelected = false;
                muc3.isSelected = true;
                muc4.isSelected = false;
                tattay.isSelected = false;

                ChonMucCuoc.this.xocdiaStage.setSoTienCuoc(muc3.getSotienCuoc());
            }

        };
        muc3.setPosition(muc2.getX() + muc2.getWidth() + 10, 0);
        addActor(muc3);

        muc4 = new MucCuocItems(ResourceManager.shared().atlasTuanTu.findRegion("muccuoc4")) {
            @Override
            public void selected() {
                BaseInfo.gI().startClickButtonAudio();
                xoay(muc4);
                muc1.isSelected = false;
                muc2.isSelected = false;
                muc3.isSelected = false;
                muc4.isSelected = true;
                tattay.isSelected = false;
                ChonMucCuoc.this.xocdiaStage.setSoTienCuoc(muc4.getSotienCuoc());

            }

        };
        muc4.setPosition(muc3.getX() + muc3.getWidth() + 10, 0);
        addActor(muc4);

        tattay = new MucCuocItems(ResourceManager.shared().atlasTuanTu.findRegion("btnTatTay")) {

            @Override
            public void selected() {
                BaseInfo.gI().startClickButtonAudio();
                xoay(tattay);
                muc1.isSelected = false;
                muc2.isSelected = false;
                muc3.isSelected = false;
                muc4.isSelected = false;
                tattay.isSelected = true;
                // A typeTable of 0 stakes the full money balance. Any other value stakes the full
                // chip balance, read at the moment of selection.
                if (BaseInfo.gI().typeTable == 0) {
                    xocdiaStage.setSoTienCuoc(BaseInfo.gI().mainInfo.money);
                } else {
                    xocdiaStage.setSoTienCuoc(BaseInfo.gI().mainInfo.chip);
                }
            }

        };
        // tattay hides its amount label, because its stake comes from the balance rather than a
        // fixed amount.
        tattay.money.setVisible(false);
        // Sits 4 pixels lower than the other four buttons.
        tattay.setPosition(muc4.getX() + muc4.getWidth() + 10, -4);
        addActor(tattay);

        // The ring starts centered on muc1, although no isSelected flag is set here.
        xoay.setPosition(muc1.getX(Align.center), muc1.getY(Align.center), Align.center);
        // Width is taken as five times muc1's width plus 80, and height as muc1's height.
        setSize(muc1.getWidth() * 5 + 80, muc1.getHeight());
    }

    /**
     * Centers the ring on the given item's center. This works because every item is a child of
     * this group and shares its coordinate space.
     */
    public void xoay(MucCuocItems muc) {
        xoay.setPosition(muc.getX(Align.center), muc.getY(Align.center), Align.center);
    }

}
