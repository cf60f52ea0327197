/*
 * A row of four bet items, numbered 1 to 4, each of which sends a bet request through SendData
 * when clicked. A click acts only while xocDiaStage.isDatcuoc() is true. Outside that window it
 * shows a toast and sends nothing. Inside the window, the player whose nick equals
 * xocDiaStage.master sends nothing. Anyone else sends the stage's current stake, tagged with a
 * code equal to the item number plus one and a flag telling whether tattay is selected in
 * ChonMucCuoc. set_animWin turns the win overlay on for at most one item.
 */
package com.ralvelio.jqkpro.stagegame.xocdia;

import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Group;

public class DatCuocTiLe extends Group {

    /**
     * Stored so the shared checkSetTienCuoc can reach the stage. The click handlers read the
     * constructor parameter directly.
     */
    XocDiaStage xocDiaStage;
    public DatCuocTiLeItems item1;
    public DatCuocTiLeItems item2;
    public DatCuocTiLeItems item3;
    public DatCuocTiLeItems item4;

    public DatCuocTiLe(XocDiaStage xocDiaStage) {
        this.xocDiaStage = xocDiaStage;
        // item1 sends code 2, and items 2, 3 and 4 send 3, 4 and 5. Every other step of the four
        // handlers is the same.
        item1 = new DatCuocTiLeItems(1) {
            @Override
            public void click() {
                // The betting-window check comes first, so the master also sees the toast when
                // clicking outside the window.
                if (xocDiaStage.isDatcuoc()) {
                    //Check game master
                    if (!BaseInfo.gI().mainInfo.nick.equals(xocDiaStage.master)) {
                        // A toast left over from an earlier rejected click is hidden before the
                        // bet is sent.
                        if (xocDiaStage.screen.toast.isVisible())
                            xocDiaStage.screen.toast.hide();
                        // With tattay selected, the stake is re-read from the current balance just
                        // before sending. Any balance change since tattay was picked is used, and
                        // the request carries true.
                        if (xocDiaStage.chonMucCuoc.tattay.isSelected) {
                            checkSetTienCuoc();
                            SendData.onsendXocDiaDatCuoc((byte) 2, xocDiaStage.getSoTienCuoc(), true);
                        } else {
                            // Otherwise the stake set by the last fixed-stake selection is sent
                            // with false.
                            SendData.onsendXocDiaDatCuoc((byte) 2, xocDiaStage.getSoTienCuoc(), false);
                        }
                    }
                } else {
                    xocDiaStage.screen.toast.showToast("Chưa đến thời gian đặt cược !");
                }
            }

        };
        addActor(item1);
        item1.setPosition(0, 0);
        item2 = new DatCuocTiLeItems(2) {
            @Override
            public void click() {
                if (xocDiaStage.isDatcuoc()) {
                    //Check game master
                    if (!BaseInfo.gI().mainInfo.nick.equals(xocDiaStage.master)) {
                        if (xocDiaStage.screen.toast.isVisible())
                            xocDiaStage.screen.toast.hide();
                        if (xocDiaStage.chonMucCuoc.tattay.isSelected) {
                            checkSetTienCuoc();
                            SendData.onsendXocDiaDatCuoc((byte) 3, xocDiaStage.getSoTienCuoc(), true);
                        } else {
                            SendData.onsendXocDiaDatCuoc((byte) 3, xocDiaStage.getSoTienCuoc(), false);
                        }
                    }
                } else {
                    xocDiaStage.screen.toast.showToast("Chưa đến thời gian đặt cược !");
                }
            }
        };
        addActor(item2);
        // Items are chained edge to edge with no gap, each placed at the previous one's right
        // edge.
        item2.setPosition(item1.getX() + item1.getWidth(), 0);
        item3 = new DatCuocTiLeItems(3) {
            @Override
            public void click() {
                if (xocDiaStage.isDatcuoc()) {
                    //Check game master
                    if (!BaseInfo.gI().mainInfo.nick.equals(xocDiaStage.master)) {
                        if (xocDiaStage.screen.toast.isVisible())
                            xocDiaStage.screen.toast.hide();
                        if (xocDiaStage.chonMucCuoc.tattay.isSelected) {
                            checkSetTienCuoc();
                            SendData.onsendXocDiaDatCuoc((byte) 4, xocDiaStage.getSoTienCuoc(), true);
                        } else {
                            SendData.onsendXocDiaDatCuoc((byte) 4, xocDiaStage.getSoTienCuoc(), false);
                        }
                    }
                } else {
                    xocDiaStage.screen.toast.showToast("Chưa đến thời gian đặt cược !");
                }
            }

        };
        addActor(item3);
        item3.setPosition(item2.getX() + item2.getWidth(), 0);
        item4 = new DatCuocTiLeItems(4) {
            @Override
            public void click() {
                if (xocDiaStage.isDatcuoc()) {
                    //Check game master
                    if (!BaseInfo.gI().mainInfo.nick.equals(xocDiaStage.master)) {
                        if (xocDiaStage.screen.toast.isVisible())
                            xocDiaStage.screen.toast.hide();
                        if (xocDiaStage.chonMucCuoc.tattay.isSelected) {
                            checkSetTienCuoc();
                            SendData.onsendXocDiaDatCuoc((byte) 5, xocDiaStage.getSoTienCuoc(), true);
                        } else {
                            SendData.onsendXocDiaDatCuoc((byte) 5, xocDiaStage.getSoTienCuoc(), false);
                        }
                    }
                } else {
                    xocDiaStage.screen.toast.showToast("Chưa đến thời gian đặt cược !");
                }
            }

        };
        addActor(item4);
        item4.setPosition(item3.getX() + item3.getWidth(), 0);

        // Width is four times item1's width plus 3, and height is item1's height.
        setSize(item1.getWidth() * 4 + 3, item1.getHeight());
    }

    /**
     * Repeats tattay's choice from ChonMucCuoc: money when typeTable is 0, chip otherwise. The
     * result is written as the stage's stake and then read back by getSoTienCuoc in the caller.
     */
    private void checkSetTienCuoc(){
        if (BaseInfo.gI().typeTable == 0) {
            xocDiaStage.setSoTienCuoc(BaseInfo.gI().mainInfo.money);
        } else {
            xocDiaStage.setSoTienCuoc(BaseInfo.gI().mainInfo.chip);
        }
    }

    /**
     * 0 clears every item's overlay, and 1 to 4 light only that item while clearing the rest. Any
     * other value changes nothing. For example, set_animWin(3) shows item3's overlay and hides
     * items 1, 2 and 4.
     */
    public void set_animWin(int items) {

        switch (items) {
            case 0:
                item1.setWin(false);
                item2.setWin(false);
                item3.setWin(false);
                item4.setWin(false);
                break;
            case 1:
                item1.setWin(true);
                item2.setWin(false);
                item3.setWin(false);
                item4.setWin(false);
                break;
            case 2:
                item1.setWin(false);
                item2.setWin(true);
                item3.setWin(false);
                item4.setWin(false);
                break;
            case 3:
                item1.setWin(false);
                item2.setWin(false);
                item3.setWin(true);
                item4.setWin(false);
                break;
            case 4:
                item1.setWin(false);
                item2.setWin(false);
                item3.setWin(false);
                item4.setWin(true);
                break;
        }
    }

}
