/*
 * Builds a tab that converts the player's xu balance into chips. A slider and a numeric text box
 * both set the amount, and a second box shows the chips it yields using
 * BaseInfo.gI().tyle_xu_sang_chip. The slider's change listener writes into both boxes, and the
 * keyboard dismiss callback parses the typed amount and moves the slider, so each input keeps the
 * other in step. The OK button checks the amount against BaseInfo.gI().mainInfo.money before
 * calling SendData.onXuToChip. onShow must be called to set the slider range from the current
 * balance.
 */
package com.ralvelio.jqkpro.dialog.naptien.tab;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.component.MyTextField;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.GroupNapTien;

import java.util.ArrayList;

public class TabChuyenXuToChip extends Group {

    public MyTextField textbox_1, textbox_2; //textbox nhap so tien


    public Label lblTitle, lblTitle1, lblTitle2, lblTitle3; //lable hien thi

    public Label lbl_textbox_1, lbl_textbox_2;

    private MyButton btn_ChuyenXu, btn_cancel;

    /**
     * Its range is 0..1000 until onShow resets it to 0..current money; its value, cut to a whole
     * number, is the amount shown in textbox_1.
     */
    private Slider slider_chuyenchip;

    /**
     * Shared list of this tab's text fields, passed to each MyTextField and to the keyboard;
     * textbox_1 is added first and textbox_2 second.
     */
    public ArrayList<MyTextField> arayTextBox;

    public TabChuyenXuToChip(final GroupNapTien groupNapTien) {
        setSize(600, 350);
        // Order matters: initLabel must run before initTextBox, which positions lbl_textbox_1 and
        // lbl_textbox_2 beside the boxes; the slider listener made in initTab reads the text boxes
        // only when it fires, after initTextBox has built them.
        initTab(groupNapTien);
        initLabel();
        initTextBox(groupNapTien);

    }

    public void initTab(final GroupNapTien groupNapTien) {
        btn_ChuyenXu = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok")) {

            @Override
            public void precessClicked() {
                // Three checks run in turn, and each shows a notice with an empty dismiss callback
                // when it fails: checkNumber on the text, then empty or not positive, then more
                // than the balance.
                if (!BaseInfo.gI().checkNumber(textbox_1.getText())) {
                    groupNapTien.mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!",
                            new ChildScrListener() {
                                @Override
                                public void onChildScrDismiss() {

                                }
                            });
                } else {
                    if (textbox_1.getText().toString().equals("") || Long.parseLong(textbox_1.getText().toString()) <= 0) {
                        groupNapTien.mainGame.mainScreen.dialogThongBao.onShow("Bạn hãy nhập đủ thông tin", new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {

                            }
                        });
                    } else {
                        // Example: with money 5000, entering 6000 stops here and nothing is sent.
                        if (Long.parseLong(textbox_1.getText().toString()) > BaseInfo.gI().mainInfo.money) {
                            groupNapTien.mainGame.mainScreen.dialogThongBao.onShow("Số xu chuyển phải <= số xu hiện tại!", new ChildScrListener() {
                                @Override
                                public void onChildScrDismiss() {

                                }
                            });

                        } else {
                            // Example: with money 5000 and 1200 entered, 1200 is sent and the
                            // slider range becomes 0..3800, computed from whatever mainInfo.money
                            // holds at this moment.
                            SendData.onXuToChip(Long.parseLong(textbox_1.getText().toString()));
                            slider_chuyenchip.setRange(0, BaseInfo.gI().mainInfo.money - Long.parseLong(textbox_1.getText().toString()));
                            // A libGDX Slider fires a ChangeEvent when its value changes, so this
                            // reset also rewrites both text boxes through the listener below,
                            // unless the slider was already at 0.
                            slider_chuyenchip.setValue(0);
                        }

                    }
                }

            }
        };
        btn_cancel = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_cancel")) {

            @Override
            public void precessClicked() {
                textbox_1.setText("");
                textbox_2.setText("");
                // If the slider was not already at 0, its change listener writes 0 back into
                // textbox_1, and the matching chip amount into textbox_2, right after they were
                // cleared.
                slider_chuyenchip.setValue(0);
            }
        };
        slider_chuyenchip = new Slider(0, 1000, 1, false, ResourceManager.shared().skinThanbai, "taoban-horizontal");
        slider_chuyenchip.setWidth(400);
        slider_chuyenchip.setPosition(20, 40);
        slider_chuyenchip.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The float value is cast to long, dropping any fraction; for example, value 250
                // writes 250 here and formatMoney(250 * tyle_xu_sang_chip) in the chip box.
                textbox_1.setText((long) slider_chuyenchip.getValue() + "");
                textbox_2.setText(BaseInfo.formatMoney((long) slider_chuyenchip.getValue() * BaseInfo.gI().tyle_xu_sang_chip) + "");

            }
        });
        addActor(btn_ChuyenXu);
        addActor(btn_cancel);
        addActor(slider_chuyenchip);

        btn_ChuyenXu.setPosition(120, 0);
        // The cancel button sits 20 pixels right of the OK button's right edge, on the same
        // baseline.
        btn_cancel.setPosition(btn_ChuyenXu.getX(Align.right) + 20, btn_ChuyenXu.getY());

    }

    /**
     * Creates the title labels with empty text, which onShow fills in, and the two captions for
     * the text boxes; the captions are positioned later in initTextBox, once the boxes exist.
     */
    public void initLabel() {
        lblTitle = new Label("", ResourceManager.shared().lblStyleArial18);
        lblTitle.setAlignment(Align.center);
        lblTitle.setFontScale(1.4f, 1f);
        lblTitle.setWrap(true);
        lblTitle.setWidth(getWidth());
        lblTitle.setPosition(-160, 340);

        lblTitle1 = new Label("", ResourceManager.shared().lblStyleArial18);
        lblTitle1.setWrap(true);
        lblTitle1.setWidth(getWidth());
        lblTitle1.setPosition(20, 330);

        lblTitle2 = new Label("", ResourceManager.shared().lblStyleArial18);
        lblTitle2.setWrap(true);
        lblTitle2.setWidth(getWidth());
        lblTitle2.setPosition(20, 305);

        lblTitle3 = new Label("", ResourceManager.shared().lblStyleArial18);
        lblTitle3.setWrap(true);
        lblTitle3.setWidth(getWidth());
        lblTitle3.setPosition(20, 300);

        lbl_textbox_1 = new Label("Số Xu Chuyển", ResourceManager.shared().lblStyleArial18);
        lbl_textbox_2 = new Label("Số Chip Nhận", ResourceManager.shared().lblStyleArial18);

        lblTitle.setColor(Color.YELLOW);
        lblTitle1.setColor(Color.YELLOW);
        lblTitle2.setColor(Color.YELLOW);
        lblTitle3.setColor(Color.YELLOW);

        lbl_textbox_1.setColor(Color.YELLOW);
        lbl_textbox_2.setColor(Color.YELLOW);

        addActor(lblTitle);
        addActor(lblTitle1);
        addActor(lblTitle2);
        addActor(lblTitle3);
        addActor(lbl_textbox_1);
        addActor(lbl_textbox_2);
    }

    public void initTextBox(final GroupNapTien groupNapTien) {
        arayTextBox = new ArrayList<>();
        textbox_1 = new MyTextField("", ResourceManager.shared().txtStyleChuyenXu, arayTextBox);
        textbox_1.setWidth(textbox_1.getWidth() + 50);
        // Tapping the xu box opens the shared on-screen keyboard bound to textbox_1; the input is
        // checked only when the keyboard is dismissed.
        textbox_1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                groupNapTien.mainGame.mainScreen.keyboard.onAddKeyBoard();
                groupNapTien.mainGame.mainScreen.keyboard.onSetTextField(textbox_1, false, "");
                groupNapTien.mainGame.mainScreen.keyboard.onShow("", true, TabChuyenXuToChip.this, true, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        if (!BaseInfo.gI().checkNumber(textbox_1.getText())) {
                            groupNapTien.mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!",
                                    new ChildScrListener() {
                                        @Override
                                        public void onChildScrDismiss() {

                                        }
                                    });
                        } else {
                            // An empty box is skipped, so no conversion or slider move happens.
                            if (!textbox_1.getText().equals("")) {
                                textbox_2.setText(BaseInfo.formatMoney(Long.parseLong(textbox_1.getText().toString()) * BaseInfo.gI().tyle_xu_sang_chip) + "");

                                long x = Long.parseLong(textbox_1.getText().toString());
                                // Typed amounts above the slider maximum are clamped: with max
                                // 3800, typing 5000 sets the slider to 3800, and its change
                                // listener then rewrites textbox_1 to 3800.
                                if (x < slider_chuyenchip.getMaxValue()) {
                                    slider_chuyenchip.setValue(Long.parseLong(textbox_1.getText().toString()));
                                } else {
                                    slider_chuyenchip.setValue(slider_chuyenchip.getMaxValue());
                                }
                            }
                        }

                    }
                }, arayTextBox);
            }
        });
        arayTextBox.add(textbox_1);

        textbox_2 = new MyTextField("", ResourceManager.shared().txtStyleChuyenXu, arayTextBox);
        textbox_2.setWidth(textbox_1.getWidth());
        // textbox_2 only displays the computed chip amount; its listener adds nothing beyond the
        // default ClickListener behaviour.
        textbox_2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        arayTextBox.add(textbox_2);

        // Each index matches the box's position in arayTextBox.
        textbox_1.index = 0;
        textbox_2.index = 1;
        addActor(textbox_1);
        addActor(textbox_2);
        textbox_1.setPosition(170, 180);
        textbox_2.setPosition(textbox_1.getX(), textbox_1.getY() - textbox_2.getWidth() / 2 + 30);

        // Each caption ends 10 pixels left of its box and is centred vertically on it.
        lbl_textbox_1.setPosition(textbox_1.getX() - lbl_textbox_1.getWidth() - 10, textbox_1.getY(Align.center) - lbl_textbox_1.getHeight() / 2);
        lbl_textbox_2.setPosition(textbox_2.getX() - lbl_textbox_2.getWidth() - 10, textbox_2.getY(Align.center) - lbl_textbox_2.getHeight() / 2);
    }

    /**
     * Fills the title labels and resets the slider to span 0..current balance with value 0; if the
     * value changes, the slider listener also resets both boxes.
     */
    public void onShow() {
        lblTitle.setText("QUY ĐỊNH ĐỔI CHIP");
        lblTitle2.setText("Tỷ lệ : 1Xu = 1000 CHIP");

        slider_chuyenchip.setRange(0.0f, BaseInfo.gI().mainInfo.money);
        slider_chuyenchip.setValue(0);
    }
}
