/*
 * Lets the player choose an amount of chip, by slider or by on-screen keyboard, shows the xu it
 * converts to, and sends a chip-to-xu request. The slider and both text fields stay in step
 * through the shared fields: moving the slider rewrites both fields, and closing the keyboard
 * moves the slider. The OK button checks textbox_1 before calling SendData.onChipToXu. The button
 * and slider listeners read textbox_1 only when they fire, so it can be created after them.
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

public class TabChuyenChipToXu extends Group {

    /**
     * Holds both text fields in display order; the same list is given to each MyTextField and to
     * the keyboard.
     */
    public ArrayList<MyTextField> arayTextBox;
    public MyTextField textbox_1, textbox_2;
    /**
     * Its range is the chip amount the player may convert, and its value drives both text fields
     * through the change listener.
     */
    private Slider slider_chuyenxu;
    public Label lbl_textbox_1, lbl_textbox_2;
    public Label lblTitle, lblTitle1, lblTitle2, lblTitle3;
    private MyButton btn_ChuyenXu, btn_cancel;

    public TabChuyenChipToXu(final GroupNapTien groupNapTien) {
        this.setSize(600, 350);
        initTab(groupNapTien);
        initLabel();
        // Runs last because it positions lbl_textbox_1 and lbl_textbox_2, which initLabel creates.
        initTextBox(groupNapTien);
    }

    public void initTab(final GroupNapTien groupNapTien) {
        // Checks textbox_1 in three steps: checkNumber must accept it, then it must be non-empty
        // and above 0, then it must be between 5000 and the chip balance. Only after that is the
        // request sent. With 20000 chip, 3000 and 25000 both get the same refusal message, while
        // 10000 is sent.
        btn_ChuyenXu = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok")) {
            @Override
            public void precessClicked() {
                if (!BaseInfo.gI().checkNumber(textbox_1.getText())) {
                    groupNapTien.mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!", new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {

                        }
                    });
                } else if (!textbox_1.getText().toString().equals("") && (Long.parseLong(textbox_1.getText().toString()) > 0)) {
                    long result = Long.parseLong(textbox_1.getText());
                    if ((Long.parseLong(textbox_1.getText().toString()) > BaseInfo.gI().mainInfo.chip) || result < 5000) {
                        groupNapTien.mainGame.mainScreen.dialogThongBao.onShow("Số CHIP chuyển phải <= số CHIP hiện tại!\n và số chip tối thiểu là 5000 chip");
                    } else {
                        SendData.onChipToXu(Long.parseLong(textbox_1.getText().toString()));
                        // The new maximum is the balance minus the amount sent, rounded down to a
                        // multiple of tyle_chip_sang_xu when that rate is an integer type. For
                        // example, 123456 minus 10000 at a rate of 100 gives 113456, then 1134 *
                        // 100 = 113400.
                        slider_chuyenxu.setRange(0, (((BaseInfo.gI().mainInfo.chip - Long.parseLong(textbox_1.getText().toString())) / BaseInfo.gI().tyle_chip_sang_xu) * BaseInfo.gI().tyle_chip_sang_xu));
                        slider_chuyenxu.setValue(0);
                    }
                } else {
                    groupNapTien.mainGame.mainScreen.dialogThongBao.onShow("Bạn hãy nhập đủ thông tin", new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {

                        }
                    });
                }
            }
        };
        // Clears both fields, then returns the slider to 0. If the slider was not already at 0,
        // its change listener runs and writes the zero amount back into textbox_1.
        btn_cancel = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_cancel")) {
            @Override
            public void precessClicked() {
                textbox_1.setText("");
                textbox_2.setText("");
                slider_chuyenxu.setValue(0);
            }
        };

        // Starts with a 0 to 1000 range and a step of 1000, so the slider moves in steps of 1000
        // chip. onShow or a sent transfer later replaces this range.
        slider_chuyenxu = new Slider(0, 1000, 1000, false, ResourceManager.shared().skinThanbai);
        slider_chuyenxu.setWidth(400);
        slider_chuyenxu.setPosition(20, 40);
        slider_chuyenxu.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The slider value is cast to long, so textbox_1 gets a whole number. textbox_2
                // gets that amount divided by tyle_chip_sang_xu, so 5000 chip at a rate of 100
                // shows 50 xu.
                textbox_1.setText((long) (slider_chuyenxu.getValue()) + "");
                textbox_2.setText(BaseInfo.formatMoney((long) (slider_chuyenxu.getValue()) / BaseInfo.gI().tyle_chip_sang_xu) + "");
            }
        });

        addActor(btn_ChuyenXu);
        addActor(btn_cancel);
        addActor(slider_chuyenxu);

        btn_ChuyenXu.setPosition(120, 0);
        btn_cancel.setPosition(btn_ChuyenXu.getX(Align.right) + 20, btn_ChuyenXu.getY());
    }

    public void initLabel() {
        lblTitle = new Label("", ResourceManager.shared().lblStyleArial18);
        lblTitle.setAlignment(Align.center);
        lblTitle.setFontScale(1.4f, 1);
        lblTitle.setWrap(true);
        lblTitle.setColor(Color.YELLOW);
        lblTitle.setWidth(getWidth());
        lblTitle.setPosition(-160, 340);

        lblTitle1 = new Label("", ResourceManager.shared().lblStyleArial18);
        lblTitle1.setWrap(true);
        lblTitle1.setColor(Color.YELLOW);
        lblTitle1.setWidth(getWidth());
        lblTitle1.setPosition(20, 330);

        lblTitle2 = new Label("", ResourceManager.shared().lblStyleArial18);
        lblTitle2.setWrap(true);
        lblTitle2.setColor(Color.YELLOW);
        lblTitle2.setWidth(getWidth());
        lblTitle2.setPosition(20, 305);

        lblTitle3 = new Label("", ResourceManager.shared().lblStyleArial18);
        lblTitle3.setWrap(true);
        lblTitle3.setColor(Color.YELLOW);
        lblTitle3.setWidth(getWidth());
        lblTitle3.setPosition(20, 300);

        lbl_textbox_1 = new Label("Số Chip Chuyển", ResourceManager.shared().lblStyleArial18);
        lbl_textbox_2 = new Label("Số Xu Nhận", ResourceManager.shared().lblStyleArial18);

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
        // Each MyTextField gets the list at construction, and each field is appended right after
        // its listener is attached, so textbox_1 is entry 0.
        arayTextBox = new ArrayList<MyTextField>();
        textbox_1 = new MyTextField("", ResourceManager.shared().txtStyleChuyenXu, arayTextBox);
        textbox_1.setWidth(textbox_1.getWidth() + 50);
        // The keyboard is bound to textbox_1. When it closes, numeric text moves the slider to
        // that amount, capped at the slider maximum.
        textbox_1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                groupNapTien.mainGame.mainScreen.keyboard.onAddKeyBoard();
                groupNapTien.mainGame.mainScreen.keyboard.onSetTextField(textbox_1, false, "");
                groupNapTien.mainGame.mainScreen.keyboard.onShow("", true, TabChuyenChipToXu.this, true, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        if (!BaseInfo.gI().checkNumber(textbox_1.getText())) {
                            groupNapTien.mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!", new ChildScrListener() {
                                @Override
                                public void onChildScrDismiss() {

                                }
                            });
                        } else if (!textbox_1.getText().equals("")) {
                            long x = Long.parseLong(textbox_1.getText().toString());
                            // At or above the maximum the slider goes to its end, but textbox_1
                            // keeps the typed amount. With a 50000 maximum and a rate of 100,
                            // typing 80000 shows 80000 chip and 800 xu.
                            if (x < slider_chuyenxu.getMaxValue()) {
                                slider_chuyenxu.setValue(Long.parseLong(textbox_1.getText().toString()));
                            } else {
                                slider_chuyenxu.setValue(slider_chuyenxu.getMaxValue());
                            }
                            // The typed amount is written back after the slider's listener, and
                            // "XU= " is prefixed to the result, while the slider listener writes
                            // the bare number.
                            textbox_1.setText(x + "");
                            textbox_2.setText("XU= " + BaseInfo.formatMoney(x / BaseInfo.gI().tyle_chip_sang_xu) + "");
                        }
                    }
                }, arayTextBox);
            }
        });
        arayTextBox.add(textbox_1);
        textbox_2 = new MyTextField("", ResourceManager.shared().txtStyleChuyenXu, arayTextBox);
        textbox_2.setWidth(textbox_1.getWidth());
        // Only the default click handling runs, so no keyboard opens for textbox_2. It is filled
        // only by the slider listener and by the keyboard dismissal above.
        textbox_2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        arayTextBox.add(textbox_2);

        textbox_1.index = 0;
        textbox_2.index = 1;

        addActor(textbox_1);
        addActor(textbox_2);

        textbox_1.setPosition(170, 180);
        textbox_2.setPosition(textbox_1.getX(), textbox_1.getY() - textbox_2.getWidth() / 2 + 30);
        // Each caption sits 10 pixels left of its field and is centered on it vertically, so the
        // fields must be positioned first.
        lbl_textbox_1.setPosition(textbox_1.getX() - lbl_textbox_1.getWidth() - 10, textbox_1.getY(Align.center) - lbl_textbox_1.getHeight() / 2);
        lbl_textbox_2.setPosition(textbox_2.getX() - lbl_textbox_2.getWidth() - 10, textbox_2.getY(Align.center) - lbl_textbox_2.getHeight() / 2);
    }

    /**
     * Runs each time the tab is shown: the slider maximum becomes the whole chip balance, and the
     * value returns to 0.
     */
    public void onShow() {
        lblTitle.setText("QUY ĐỊNH ĐỔI XU");
        lblTitle3.setText("Tỉ lệ số chip sang xu");
        slider_chuyenxu.setRange(0, BaseInfo.gI().mainInfo.chip);
        slider_chuyenxu.setValue(0);
    }
}
