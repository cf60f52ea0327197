/*
 * Runs a money-withdrawal page where the player picks an amount with a slider before joining a
 * table, accepting an invitation or topping up. show must run after initGroup. It clamps the
 * caller's range to the player's balance, chosen as money or chip by the table type, and stores
 * the range and target identifiers. The slider listener keeps tienchon and the amount label in
 * step. The confirm button records the auto-withdraw preference and sends the request that matches
 * type.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.moibanbefb.CheckBoxHS;

public class GroupRutTien extends BaseGroup {
    MyButton btnClose, btnRut;
    Image bkg, bg_nen;
    Image img_txt;
    private Slider slider;
    Label currentMoney;
    /**
     * Whether the chosen amount should be withdrawn again automatically when it runs out; it
     * starts true and each checkbox click flips it.
     */
    boolean isTuDongRutTien;
    Label lblauto, lblSotien, lblRuttien;
    /**
     * Selects the request sent on confirm: 0 joins a table, 1 accepts a friend's invitation, 2
     * requests money; any other value sends nothing.
     */
    int type;
    int idtable, idroom, idgame, trongban;
    /**
     * tienchon is the amount currently selected on the slider and is what every request sends.
     */
    long tienmin = 0, tienmax, tienchon;
    long tien = 0;

    public GroupRutTien(MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }

    /**
     * Worked example with a balance of 20 000 and a range of 1 000–50 000: the maximum is clamped
     * to 20 000, and the slider and label start at 1 000. With a balance of 500, both bounds
     * become 500. The range is clamped but never raised, and Slider.setRange rejects a minimum
     * above the maximum, so callers must pass tienMin <= tienMax. currentMoney is used without a
     * null check, so initGroup must already have run.
     */
    public void show(long tienMin, long tienMax, int type, int idTable, int roomID, int gameID, int trongban) {

        // tinh max theo tien
        tien = 0;
        // Table type 0 uses the money balance and any other type uses chips.
        if (BaseInfo.gI().typeTable == 0) {
            tien = BaseInfo.gI().mainInfo.money;
        } else {
            tien = BaseInfo.gI().mainInfo.chip;
        }

        if (tienMax > tien) {
            tienMax = tien;
        }

        if (tien < tienMin) {
            tienMin = tien;
        }

        tienmin = tienMin;
        tienmax = tienMax;
        // Unlike the initial text in initGroup, this text has no "$" prefix.
        currentMoney.setText(BaseInfo.formatMoney(tienMin));

        // Publishes the clamped range in BaseInfo so other code can read the current limits.
        BaseInfo.gI().currentMinMoney = tienMin;
        BaseInfo.gI().currentMaxMoney = tienMax;
        this.type = type;
        idtable = idTable;
        idroom = roomID;
        idgame = gameID;
        this.trongban = trongban;

        if (tienMax > tien) {
            tienMax = tien;
        }

        // Resets the selection to the minimum so a confirm with no slider move sends the lowest
        // allowed amount.
        tienchon = tienMin;

        if (slider != null) {
            slider.setRange(tienMin, tienMax);
            slider.setValue(tienMin);
        }

    }

    @Override
    public void initGroup() {
        bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_dialog"));
        bkg.setSize(bkg.getWidth(), bkg.getHeight());
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        bg_nen = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_nen"));
        addActor(bg_nen);
        bg_nen.setHeight(bg_nen.getHeight());
        bg_nen.setPosition(50, 70);

        img_txt = new Image(ResourceManager.shared().atlasTuanTu.findRegion("edit_xu"));
        img_txt.setPosition(bkg.getWidth() / 2 - img_txt.getWidth() / 2, bkg.getHeight() * 2 / 3 - 80);
        addActor(img_txt);

        currentMoney = new Label("$" + BaseInfo.formatMoney(tienmin), ResourceManager.shared().lblStyleTahoma20);
        currentMoney.setColor(Color.WHITE);
        currentMoney.setWidth(img_txt.getWidth());
        currentMoney.setAlignment(Align.center);
        currentMoney.setPosition(img_txt.getX() + img_txt.getWidth() / 2 - currentMoney.getWidth() / 2, img_txt.getY() + img_txt.getHeight() / 2 - currentMoney.getHeight() / 2);
        addActor(currentMoney);

        // The flag is set to true in code only; the checkbox's own visual state is not set from it
        // here.
        isTuDongRutTien = true;
        CheckBoxHS cb = new CheckBoxHS("") {
            @Override
            public void click() {
                isTuDongRutTien = !isTuDongRutTien;
            }
        };
        addActor(cb);

        lblauto = new Label("Tự động rút tiền khi hết", ResourceManager.shared().lblStyleTahoma20);
        lblauto.setColor(Color.WHITE);
        addActor(lblauto);

        btnRut = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"), Color.valueOf("8c0d0d")) {

            @Override
            public void precessClicked() {
                // The auto-withdraw amount is stored only when the option is on. Turning it off
                // clears just the flag and leaves the previous soTienRut in place.
                if (isTuDongRutTien) {
                    BaseInfo.gI().tuDongRutTien = true;
                    BaseInfo.gI().soTienRut = tienchon;
                } else {
                    BaseInfo.gI().tuDongRutTien = false;
                }
                switch (type) {
                    case 0:
                        // Only the join-table path shows the waiting dialog. trongban equal to 1
                        // sends onJoinTable, and any other value sends onJoinTablePlay.
                        mainGame.mainScreen.dialogWaitting.onShow();
                        if (trongban == 1)
                            SendData.onJoinTable(BaseInfo.gI().mainInfo.nick, idtable, "", tienchon);
                        else
                            SendData.onJoinTablePlay(BaseInfo.gI().mainInfo.nick, idtable, "", tienchon);
                        break;
                    case 1:
                        // Narrows the stored ids to byte and short for the request, so ids outside
                        // those ranges wrap around.
                        SendData.onAcceptInviteFriend((byte) idgame, (short) idroom, (short) idtable, tienchon);
                        break;
                    case 2:
                        SendData.onSendGetMoney(tienchon);

                        break;
                    default:
                        break;
                }
                // The dialog hides after every confirm, including an unknown type that sent
                // nothing.
                dialog.onHide();
            }
        };

        lblRuttien = new Label("RÚT TIỀN", FontManager.getInstance().lblStyleNotoSans20(Color.WHITE));
        lblRuttien.setWidth(bkg.getWidth());
        lblRuttien.setAlignment(Align.center);
        lblRuttien.setPosition(bkg.getX(Align.center) - lblRuttien.getWidth() / 2, bkg.getY(Align.top) - lblRuttien.getPrefHeight() - 20);
        addActor(lblRuttien);

        lblSotien = new Label("Số tiền: ", ResourceManager.shared().lblStyleTahoma20);
        lblSotien.setColor(Color.WHITE);
        lblSotien.setPosition(180, img_txt.getY() + 10);
        addActor(lblSotien);

        // The 0–1000 range with step 1 holds only until show replaces it with the clamped range.
        slider = new Slider(0, 1000, 1, false, ResourceManager.shared().skinThanbai, "taoban-horizontal");
        slider.setWidth(348);
        slider.setPosition(bkg.getWidth() / 2 - slider.getWidth() / 2, lblSotien.getY() - 80);
        slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The slider stores a float, so the selected amount passes through float precision
                // before being narrowed to int and then widened into the long field.
                tienchon = (int) slider.getValue();
                currentMoney.setText(BaseInfo.formatMoney((long) slider.getValue()));
            }
        });
        addActor(slider);

        cb.setPosition(slider.getX(), slider.getY() - cb.getHeight() - 15);
        lblauto.setPosition(cb.getX() + cb.getWidth() + 10, cb.getY() + 2);

        btnRut.setPosition(getWidth() / 2 - btnRut.getWidth() / 2, 50);
        btnRut.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        addActor(btnRut);

        btnClose = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("close")) {

            @Override
            public void precessClicked() {
                dialog.onHide();

            }
        };
        // Aligns the close button with the right edge of the background, offset inward by half its
        // width plus 30, and places it 40 units below the title's top band.
        btnClose.setPosition(bkg.getX(Align.right) - btnClose.getWidth() / 2 - 30,
                bkg.getY(Align.top) - lblRuttien.getPrefHeight() - 40);

        addActor(btnClose);

    }

}
