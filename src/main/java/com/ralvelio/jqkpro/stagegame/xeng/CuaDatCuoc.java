/*
 * Builds one betting door: a button whose image depends on id, plus a label showing this door's
 * bet. Each click adds one unit of the shared rate tyLeDatCuoc.tyle if the balances allow it. It
 * then rebuilds the stage's total bet from every door and shows the balance left. money counts the
 * units, and moneySend holds units × rate.
 */
package com.ralvelio.jqkpro.stagegame.xeng;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class CuaDatCuoc extends Group {

    public int id;
    public long money;
    public long moneySend;
    private MyButton btnBet;
    public Label lblMoney;
    public long moneyClient;
    /**
     * Door count, read from the stage's cuaDatCuocs array at construction, so that array must be
     * allocated before any door is built.
     */
    public int length;

    public CuaDatCuoc(int id, final TyLeDatCuoc tyLeDatCuoc) {
        length = tyLeDatCuoc.xengStage.cuaDatCuocs.length;
        money = 0;
        moneySend = 0;
        this.id = id;
        btnBet = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("xeng_bet", 1), Color.WHITE) {
            @Override
            public void precessClicked() {
                BaseInfo.gI().start_xeng_money();
                checkBet(tyLeDatCuoc);// tiền mình cược
                lblMoney.setText("" + BaseInfo.formatmoney(moneySend));

                tyLeDatCuoc.xengStage.moneyBet = 0;// = tong cua dat cuoc)
                checkMoney(tyLeDatCuoc.xengStage.cuaDatCuocs, tyLeDatCuoc);// tiền mình đã cược
                // For example, moneyCurrent 1000 with doors holding 300 and 200 gives moneyBet 500
                // and shows 500.
                moneyClient = tyLeDatCuoc.xengStage.moneyCurrent - tyLeDatCuoc.xengStage.moneyBet;
                tyLeDatCuoc.xengStage.hoaQua.xengMoney.lblMoney.setText("" + moneyClient);
            }
        };
        addActor(btnBet);

        lblMoney = new Label("0", ResourceManager.shared().lblStyleArial14);
        lblMoney.setAlignment(Align.center);
        lblMoney.setSize(btnBet.getWidth(), 20);
        lblMoney.setY(-43);
        lblMoney.setX(-20);
        lblMoney.setTouchable(Touchable.disabled);
        addActor(lblMoney);
        lblMoney.setAlignment(Align.center);

        setSize(btnBet.getWidth(), btnBet.getHeight());
        setCuaDatCuoc();

        btnBet.setHeightLabel(-35);
        btnBet.setFontScale(.7f);
        // The button and label are moved to negative offsets after the group took its size from
        // the button, so they sit outside the group's own bounds.
        btnBet.setPosition(-15, -100);
    }


    /**
     * Adds to moneyBet without clearing it, so the caller must zero it first. It reads the first
     * length doors.
     */
    public void checkMoney(CuaDatCuoc[] cuaDatCuocs, TyLeDatCuoc tyLeDatCuoc) {
        for (int i = 0; i < length; i++) {
            tyLeDatCuoc.xengStage.moneyBet += cuaDatCuocs[i].moneySend;
        }
    }

    /**
     * Adds one unit only while moneySend is at most 99999 and both balance checks pass; otherwise
     * moneySend stays unchanged. Room 0 checks mainInfo.money and other rooms check
     * mainInfo.moneyFree. Example: rate 100, moneyCurrent 1000 and moneyBet 850 give 1000 − 950 =
     * 50 ≥ 0, so money goes from 2 to 3 and moneySend to 300. With moneyBet 950 the result is −50
     * and the notice dialog shows instead.
     */
    private void checkBet(TyLeDatCuoc tyLeDatCuoc) {
        if (moneySend <= 99999) {
            if (BaseInfo.gI().roomId == 0) {
                if ((tyLeDatCuoc.xengStage.moneyCurrent - (tyLeDatCuoc.xengStage.moneyBet + tyLeDatCuoc.tyle) >= 0)
                        && ((BaseInfo.gI().mainInfo.money - (tyLeDatCuoc.xengStage.moneyBet + tyLeDatCuoc.tyle)) >= 0)) {
                    money += 1;
                    moneySend = money * tyLeDatCuoc.tyle;
                } else {
                    tyLeDatCuoc.xengStage.screen.dialogThongBao.onShow("Bạn vui lòng nạp thêm xu  để cược");
                    // Prints the values behind the failed check to standard output.
                    System.out.println("tyLeDatCuoc.xengStage.moneyCurrent" + tyLeDatCuoc.xengStage.moneyCurrent);
                    System.out.println("tyLeDatCuoc.xengStage.moneyBet + tyLeDatCuoc.tyle" + tyLeDatCuoc.xengStage.moneyBet + tyLeDatCuoc.tyle);
                    System.out.println("BaseInfo.gI().mainInfo.money" + BaseInfo.gI().mainInfo.money);
                }
            } else {
                if ((tyLeDatCuoc.xengStage.moneyCurrent - (tyLeDatCuoc.xengStage.moneyBet + tyLeDatCuoc.tyle) >= 0)
                        && ((BaseInfo.gI().mainInfo.moneyFree - (tyLeDatCuoc.xengStage.moneyBet + tyLeDatCuoc.tyle)) >= 0)) {
                    money += 1;
                    moneySend = money * tyLeDatCuoc.tyle;
                } else {
                    tyLeDatCuoc.xengStage.screen.dialogThongBao.onShow("Bạn vui lòng nạp thêm xu để cược");
                }
            }

        }
    }


    /**
     * Ids 1 to 8 pick the xeng_bet region with the same index and clear the text; any other id
     * keeps region 1, set when the button was built.
     */
    private void setCuaDatCuoc() {
        if (id == 1) {
            btnBet.changeImage("xeng_bet", 1);
            btnBet.setText("");
        } else if (id == 2) {
            btnBet.changeImage("xeng_bet", 2);
            btnBet.setText("");
        } else if (id == 3) {
            btnBet.changeImage("xeng_bet", 3);
            btnBet.setText("");
        } else if (id == 4) {
            btnBet.changeImage("xeng_bet", 4);
            btnBet.setText("");
        } else if (id == 5) {
            btnBet.changeImage("xeng_bet", 5);
            btnBet.setText("");
        } else if (id == 6) {
            btnBet.changeImage("xeng_bet", 6);
            btnBet.setText("");
        } else if (id == 7) {
            btnBet.changeImage("xeng_bet", 7);
            btnBet.setText("");
        } else if (id == 8) {
            btnBet.changeImage("xeng_bet", 8);
            btnBet.setText("");
        }
    }
}
