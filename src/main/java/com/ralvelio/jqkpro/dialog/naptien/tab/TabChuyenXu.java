/*
 * Lets the player send xu to another player: textbox_1 takes the amount and textbox_2 the
 * receiving user ID, each typed through the shared on-screen keyboard. The OK button checks the
 * inputs and the sender's balance, then calls SendData.onXuToNick with the ID first and the amount
 * second. The constructor runs initTab, initLabel and initTextBox in that order; the last one
 * positions the captions that initLabel creates. onShow fills in the rule labels, taking the
 * transfer figure from Res.MAX_MONEY_TRANFER.
 */
package com.ralvelio.jqkpro.dialog.naptien.tab;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.GroupNapTien;
import com.ralvelio.jqkpro.statics.Res;

import java.util.ArrayList;

public class TabChuyenXu extends Group {

    public Image background;
    public ArrayList<MyTextField> arayTextBox;
    public MyTextField textbox_1, textbox_2;
    public Label lbl_textbox_1, lbl_textbox_2;
    public Label lblTitle, lblTitle1, lblTitle2, lblTitle3;
    public MyButton btn_cancel, btn_accept;

    public TabChuyenXu(final GroupNapTien groupNapTien) {
        this.setSize(600, 350);
        initTab(groupNapTien);
        initLabel();
        initTextBox(groupNapTien);
    }

    public void initTab(final GroupNapTien groupNapTien) {
        // Checks run in order: checkNumber must accept the amount, both fields must be non-empty
        // with the trimmed amount above 0, and the xu balance must be at least 400000. A balance
        // of 350000 is refused whatever amount is typed.
        btn_accept = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok")) {
            @Override
            public void precessClicked() {
                if (!BaseInfo.gI().checkNumber(textbox_1.getText())) {
                    groupNapTien.mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!", new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {

                        }
                    });
                } else if (textbox_2.getText().length() > 0 && textbox_1.getText().length() > 0 && Long.parseLong(textbox_1.getText().trim()) > 0) {
                    if (400000L > BaseInfo.gI().mainInfo.money) {
                        groupNapTien.mainGame.mainScreen.dialogThongBao.onShow("XU của bạn phải lớn hơn 400k !");
                    } else {
                        // Only the amount passes through checkNumber, not the user ID. A parse
                        // failure here, such as letters in textbox_2, is caught and reported as a
                        // wrong UserID instead of leaving the click handler.
                        try {
                            SendData.onXuToNick(
                                    Long.parseLong(textbox_2.getText().trim()),
                                    Long.parseLong(textbox_1.getText().trim()));
                        } catch (Exception e) {
                            groupNapTien.mainGame.mainScreen.dialogThongBao.onShow("Vui lòng nhập đúng UserID cần chuyển đến, xem UserID trong phần thông tin cá nhân!", new ChildScrListener() {
                                @Override
                                public void onChildScrDismiss() {

                                }
                            });
                        }
                    }
                } else {
                    groupNapTien.mainGame.mainScreen.dialogThongBao.onShow("Vui lòng nhập đầy đủ thông tin!");
                }
            }
        };
        // Only clears both fields, since this tab has no slider to reset.
        btn_cancel = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_cancel")) {
            @Override
            public void precessClicked() {
                textbox_1.setText("");
                textbox_2.setText("");
            }
        };

        addActor(btn_accept);
        addActor(btn_cancel);
        btn_accept.setPosition(120, 0);
        btn_cancel.setPosition(btn_accept.getX(Align.right) + 20, btn_accept.getY());
    }

    public void initLabel() {
        lblTitle = new Label("", ResourceManager.shared().lblStyleArial18);
        lblTitle.setAlignment(Align.center);
        lblTitle.setColor(Color.YELLOW);
        lblTitle.setFontScale(1.3f);
        lblTitle.setWrap(true);
        lblTitle.setWidth(getWidth());
        // Centered across the 600-pixel tab width, shifted left by 160 and placed above the
        // 350-pixel tab height.
        lblTitle.setPosition(-160, 360);

        lblTitle1 = new Label("", ResourceManager.shared().lblStyleArial18);
        lblTitle1.setColor(Color.YELLOW);
        lblTitle1.setWrap(true);
        lblTitle1.setWidth(getWidth());
        lblTitle1.setPosition(20, 330);

        lblTitle2 = new Label("", ResourceManager.shared().lblStyleArial18);
        lblTitle2.setWrap(true);
        lblTitle2.setColor(Color.YELLOW);
        lblTitle2.setWidth(getWidth());
        lblTitle2.setPosition(20, 305);

        lblTitle3 = new Label("", ResourceManager.shared().lblStyleArial18);
        lblTitle3.setWrap(true);
        lblTitle3.setWidth(getWidth());
        lblTitle3.setColor(Color.YELLOW);
        lblTitle3.setPosition(20, 280);

        lbl_textbox_1 = new Label("Số Xu Chuyển", ResourceManager.shared().lblStyleArial18);
        lbl_textbox_2 = new Label("User ID Nhận", ResourceManager.shared().lblStyleArial18);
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
        arayTextBox = new ArrayList<MyTextField>();

        // Both fields share arayTextBox with the keyboard; textbox_1 is appended right after its
        // listener is set, so it is entry 0.
        textbox_1 = new MyTextField("", ResourceManager.shared().txtStyleChuyenXu, arayTextBox);
        textbox_1.setWidth(textbox_1.getWidth() + 50);
        textbox_1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                groupNapTien.mainGame.mainScreen.keyboard.onAddKeyBoard();
                groupNapTien.mainGame.mainScreen.keyboard.onSetTextField(textbox_1, true, "hint");
                // The keyboard button reads Next here and Done for textbox_2. The dismiss callback
                // is empty, so nothing is checked until OK is pressed.
                groupNapTien.mainGame.mainScreen.keyboard.onShow("Next", false, TabChuyenXu.this, true, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                }, arayTextBox);
            }
        });
        arayTextBox.add(textbox_1);

        textbox_2 = new MyTextField("", ResourceManager.shared().txtStyleChuyenXu, arayTextBox);
        textbox_2.setWidth(textbox_1.getWidth());
        textbox_2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Binds the same keyboard to textbox_2 instead, again with an empty dismiss
                // callback.
                groupNapTien.mainGame.mainScreen.keyboard.onAddKeyBoard();
                groupNapTien.mainGame.mainScreen.keyboard.onSetTextField(textbox_2, true, "hint");
                groupNapTien.mainGame.mainScreen.keyboard.onShow("Done", true, TabChuyenXu.this, true, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                }, arayTextBox);
            }
        });
        arayTextBox.add(textbox_2);


        textbox_1.index = 0;
        textbox_2.index = 1;

        addActor(textbox_1);
        addActor(textbox_2);

        textbox_1.setPosition(170, 180);
        textbox_2.setPosition(textbox_1.getX(), textbox_1.getY() - textbox_2.getWidth() / 2 + 20);

        // Each caption sits 10 pixels left of its field and is centered on it vertically, so the
        // fields are positioned first.
        lbl_textbox_1.setPosition(textbox_1.getX() - lbl_textbox_1.getWidth() - 10, textbox_1.getY(Align.center) - lbl_textbox_1.getHeight() / 2);
        lbl_textbox_2.setPosition(textbox_2.getX() - lbl_textbox_2.getWidth() - 10, textbox_2.getY(Align.center) - lbl_textbox_2.getHeight() / 2);
    }

    /**
     * Runs each time the tab is shown, so the threshold line always shows the current
     * Res.MAX_MONEY_TRANFER as formatted by BaseInfo.formatMoney.
     */
    public void onShow() {
        lblTitle.setText("QUY ĐỊNH CHUYỂN XU");
        lblTitle1.setText("* Đã nạp xu");
        lblTitle2.setText("* Số xu chuyển lớn hơn " + BaseInfo.formatMoney(Res.MAX_MONEY_TRANFER) + " XU");
        lblTitle3.setText("* Phí chuyển 40%");
    }
}
