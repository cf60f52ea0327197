/*
 * Builds a scaled, draggable Group holding the hoaQua panel, a spin button, a reset button, the
 * TyLeDatCuoc rate row and eight CuaDatCuoc doors. A spin sends each door's stake through SendData
 * and animates the total leaving. recieveCode then reads the server's result, starts hoaQua
 * running, locks the betting controls and subtracts the stakes from moneyCurrent. resetBet and
 * openStage reload moneyCurrent from mainInfo, using money when roomId is 0 and moneyFree
 * otherwise.
 */
package com.ralvelio.jqkpro.stagegame.xeng;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ralvelio.jqkpro.actor.MoneyFly;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.GameStage;
import com.ralvelio.jqkpro.statics.Res;

import java.io.IOException;

public class XengStage extends GameStage {
    public HoaQuaGroup hoaQua = new HoaQuaGroup(this);
    /**
     * Door count, 0 until initCuaBet runs. The loops in resetBet, recieveCode and truTienBet stop
     * at it.
     */
    public int lengthBet = 0;
    public long moneyBet = 0;
    public MyButton quay, xeng_button_reset;
    public TyLeDatCuoc tyLeDatCuoc;
    public CuaDatCuoc[] cuaDatCuocs;
    /**
     * moneyWin holds the long read last in recieveCode. moneyCurrent is the balance shown in
     * hoaQua.xengMoney, and truTienBet lowers it.
     */
    public long moneyWin, moneyCurrent;
    /**
     * Three ints from the server. Only the first is passed to hoaQua.running here.
     */
    public int[] codeFromServer;
    /**
     * Parent of every control, so dragging and the 0.95 scale apply to all of them together.
     */
    public Group group = new Group();
    public MoneyFly moneyFly;

    public XengStage(MainScreen screen, Viewport loadView) {
        super(screen, loadView);
        // init must run before initCuaBet. It creates tyLeDatCuoc, which every CuaDatCuoc
        // receives, and adds hoaQua, whose position the doors are laid out from.
        init();
        initCuaBet();
        addActor(group);
        group.setScale(0.95f);
        group.addListener(new DragListener() {
            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                super.dragStart(event, x, y, pointer);
                // Starting a drag routes input to this stage and sets Res.MINIGAME_POSITION to 0.
                screen.setInput(XengStage.this);
                Res.MINIGAME_POSITION = 0;
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                // x and y are local to the group, so this roughly moves the point at half of
                // hoaQua's width and height to where the pointer is.
                group.moveBy(x - hoaQua.getWidth() / 2, y - hoaQua.getHeight() / 2);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                super.dragStop(event, x, y, pointer);
            }
        });
        MyButton btn_close = new MyButton("close_mini") {
            @Override
            public void precessClicked() {
                SendData.onExitXengHoaQua();
            }
        };
        group.addActor(btn_close);
        // Top-right corner of hoaQua, inset by the button's own size.
        btn_close.setPosition(hoaQua.getX(Align.right) - btn_close.getWidth(), hoaQua.getY(Align.top) - btn_close.getHeight());

        moneyFly =  new MoneyFly();
        moneyFly.setTouchable(Touchable.disabled);
        moneyFly.setScale(2);
        group.addActor(moneyFly);
    }

    private void init() {
        group.addActor(hoaQua);
        hoaQua.toFront();
        quay = new MyButton("xeng_spin", "") {
            @Override
            public void precessClicked() {
                // Clears the last round's display: the win amount goes to 0, the result image is
                // hidden and each fruit is tinted gray.
                hoaQua.xengMoneyWin.lblMoney.setText("0");
                hoaQua.fruit_result.setVisible(false);
                BaseInfo.gI().start_xeng_click();
                for (int i = 0; i < hoaQua.hoaQua_array.length; i++) {
                    hoaQua.hoaQua_array[i].setColor(Color.GRAY);
                }
                SendData.onDatCuocXengHoaQua(cuaDatCuocs);

                // Sums moneySend over all doors for the fly-out. For example, stakes of 100 and 50
                // make moneyFly show -150 from (60, 310).
                long betSumary = 0;
                for (int i = 0; i < cuaDatCuocs.length; i++) {
                    betSumary += cuaDatCuocs[i].moneySend;
                }
                moneyFly.onFly(60, 310, -betSumary);

                hoaQua.isEffectRunning = false;
                hoaQua.isLucky = false;
            }
        };
        group.addActor(quay);
        // Sixty px in from hoaQua's right edge at its vertical centre. The reset button is then
        // placed 20 px to the right of the spin button and just below it.
        quay.setPosition(hoaQua.getX(Align.right) - 60, hoaQua.getY(Align.center));
        codeFromServer = new int[3];
        tyLeDatCuoc = new TyLeDatCuoc(this);
        group.addActor(tyLeDatCuoc);
        xeng_button_reset = new MyButton("xeng_button_reset") {
            @Override
            public void precessClicked() {
                BaseInfo.gI().start_xeng_click();
                resetBet();
            }
        };
        group.addActor(xeng_button_reset);
        xeng_button_reset.setPosition(quay.getX() + 20, quay.getY() - xeng_button_reset.getHeight());
        tyLeDatCuoc.setPosition(80, hoaQua.getY() + 100);
    }

    /**
     * Zeros each door's money, moneySend and label, and reloads moneyCurrent. The balance refresh
     * is inside the loop, so it happens only when lengthBet is above zero.
     */
    public void resetBet() {
        for (int i = 0; i < lengthBet; i++) {
            cuaDatCuocs[i].money = 0;
            cuaDatCuocs[i].moneySend = 0;
            cuaDatCuocs[i].lblMoney.setText("0");
            if (BaseInfo.gI().roomId == 0) {
                moneyCurrent = BaseInfo.gI().mainInfo.money;
                hoaQua.xengMoney.lblMoney.setText(BaseInfo.gI().mainInfo.money + "");
            } else {
                moneyCurrent = BaseInfo.gI().mainInfo.moneyFree;
                hoaQua.xengMoney.lblMoney.setText(BaseInfo.gI().mainInfo.moneyFree + "");
            }
            moneyBet = 0;
        }
    }

    private void initCuaBet() {
        // Door numbers start at 1 while array indexes start at 0, so cuaDatCuocs[i] holds door i +
        // 1.
        cuaDatCuocs = new CuaDatCuoc[8];
        cuaDatCuocs[0] = new CuaDatCuoc(1, tyLeDatCuoc);
        cuaDatCuocs[1] = new CuaDatCuoc(2, tyLeDatCuoc);
        cuaDatCuocs[2] = new CuaDatCuoc(3, tyLeDatCuoc);
        cuaDatCuocs[3] = new CuaDatCuoc(4, tyLeDatCuoc);
        cuaDatCuocs[4] = new CuaDatCuoc(5, tyLeDatCuoc);
        cuaDatCuocs[5] = new CuaDatCuoc(6, tyLeDatCuoc);
        cuaDatCuocs[6] = new CuaDatCuoc(7, tyLeDatCuoc);
        cuaDatCuocs[7] = new CuaDatCuoc(8, tyLeDatCuoc);

        group.addActor(cuaDatCuocs[0]);
        group.addActor(cuaDatCuocs[1]);
        group.addActor(cuaDatCuocs[2]);
        group.addActor(cuaDatCuocs[3]);
        group.addActor(cuaDatCuocs[4]);
        group.addActor(cuaDatCuocs[5]);
        group.addActor(cuaDatCuocs[6]);
        group.addActor(cuaDatCuocs[7]);

        cuaDatCuocs[0].setPosition(hoaQua.getX() + 90, hoaQua.getY() + 110);
        // The doors form one row, each at the previous one's right edge, all at door 0's height of
        // hoaQua's y plus 110.
        cuaDatCuocs[1].setPosition(cuaDatCuocs[0].getX(Align.right), cuaDatCuocs[0].getY());
        cuaDatCuocs[2].setPosition(cuaDatCuocs[1].getX(Align.right), cuaDatCuocs[0].getY());
        cuaDatCuocs[3].setPosition(cuaDatCuocs[2].getX(Align.right), cuaDatCuocs[0].getY());
        cuaDatCuocs[4].setPosition(cuaDatCuocs[3].getX(Align.right), cuaDatCuocs[0].getY());
        cuaDatCuocs[5].setPosition(cuaDatCuocs[4].getX(Align.right), cuaDatCuocs[0].getY());
        cuaDatCuocs[6].setPosition(cuaDatCuocs[5].getX(Align.right), cuaDatCuocs[0].getY());
        cuaDatCuocs[7].setPosition(cuaDatCuocs[6].getX(Align.right), cuaDatCuocs[0].getY());
        lengthBet = cuaDatCuocs.length;
    }

    /**
     * Reads must follow the message's order: three ints, then one long. An IOException is only
     * printed, and any fields already read keep their new values.
     */
    public void recieveCode(Message message) {
        try {
            codeFromServer[0] = message.reader().readInt();
            codeFromServer[1] = message.reader().readInt();
            codeFromServer[2] = message.reader().readInt();
            // The animation starts from the first code alone, before the win amount is read.
            hoaQua.running(codeFromServer[0]);
            moneyWin = message.reader().readLong();

            hoaQua.hieuUngStar.status = false;
            hoaQua.hieuUngStar_2.status = false;
            // Locks the doors, the reset button and the rate row so stakes can't change while the
            // result plays.
            for (int i = 0; i < lengthBet; i++) {
                cuaDatCuocs[i].setTouchable(Touchable.disabled);
            }
            xeng_button_reset.setTouchable(Touchable.disabled);
            tyLeDatCuoc.setTouchable(Touchable.disabled);
            truTienBet();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subtracts every door's moneySend from moneyCurrent. For example, 10000 with stakes of 100
     * and 50 shows 9850.
     */
    private void truTienBet() {
        for (int i = 0; i < lengthBet; i++) {
            moneyCurrent -= cuaDatCuocs[i].moneySend;
        }
        hoaQua.xengMoney.lblMoney.setText(moneyCurrent + "");
    }

    @Override
    public void openStage() {
        super.openStage();
        // Non-zero rooms use moneyFree here, as resetBet does for the same case.
        if (BaseInfo.gI().roomId == 0)
            moneyCurrent = BaseInfo.gI().mainInfo.money;
        else
            moneyCurrent = BaseInfo.gI().mainInfo.moneyFree;
        hoaQua.xengMoney.lblMoney.setText(moneyCurrent + "");
    }
}
