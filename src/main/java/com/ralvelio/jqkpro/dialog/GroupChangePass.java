/*
 * Builds the change-password panel of a dialog: a background, a title, three masked password
 * fields with labels, and OK and Cancel buttons. Tapping a field attaches and shows the shared
 * on-screen keyboard from mainGame.mainScreen, bound to that field and given the list of all three
 * fields. OK checks that every field is filled, that the old password equals BaseInfo's stored
 * pass and that the new password matches the confirmation. When all checks pass it builds an SMS
 * text and asks for confirmation before handing it to mainGame.ui for sending. Both buttons close
 * the dialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.statics.Res;

import java.util.ArrayList;

public class GroupChangePass extends BaseGroup {
    private Label lblOldPass;
    private MyTextField txtOldPass;
    /**
     * Holds the three fields in order old, new, confirm and is passed to the keyboard on every
     * field tap; it is filled only at the end of initGroup, which works because the listeners read
     * it only when a field is tapped.
     */
    ArrayList<MyTextField> araMytexfiled;
    private MyTextField txtNewPass;
    private Label lblNewPass;
    private MyTextField txtConfirm;
    private Label lblConfirm;
    private MyButton btnCancel;
    private MyButton btnOK;
    private Image bg_nen;

    public GroupChangePass(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_dialog"));
        addActor(bkg);
        // The group takes the background's size, so setOrigin centres on it and every later
        // coordinate is relative to that box.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        bg_nen = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_nen"));
        // Added right after the background and before the labels and fields, so it draws beneath
        // them; its height grows by 30 px before it is placed at (50, 70).
        addActor(bg_nen);
        bg_nen.setHeight(bg_nen.getHeight() + 30);
        bg_nen.setPosition(50, 70);

        araMytexfiled = new ArrayList<>();

        Label lblTitle = new Label("ĐỔI MẬT KHẨU", FontManager.getInstance().lblStyleNotoSans20(Color.valueOf("ffc600")));
        lblTitle.setTouchable(Touchable.disabled);
        lblTitle.setWidth(getWidth());
        // The label spans the whole group width and its text is centred; its top sits 15 px below
        // the background's top edge.
        lblTitle.setPosition(bkg.getX(Align.center) - lblTitle.getWidth() / 2, bkg.getY(Align.top) - lblTitle.getPrefHeight() - 15);
        lblTitle.setAlignment(Align.center);
        lblTitle.setWrap(true);
        addActor(lblTitle);

        lblOldPass = new Label("Mật khẩu cũ:", ResourceManager.shared().lblStyleTahoma20);
        lblOldPass.setColor(Color.YELLOW);
        lblOldPass.setPosition(144, 300);
        addActor(lblOldPass);

        lblNewPass = new Label("Mật khẩu mới:", ResourceManager.shared().lblStyleTahoma20);
        lblNewPass.setColor(Color.YELLOW);
        // Labels step down 80 px each: the old, new and confirm labels sit at y 300, 220 and 140.
        lblNewPass.setPosition(lblOldPass.getX(), lblOldPass.getY() - 80);
        addActor(lblNewPass);

        lblConfirm = new Label("Nhập lại:", ResourceManager.shared().lblStyleTahoma20);
        lblConfirm.setColor(Color.YELLOW);
        lblConfirm.setPosition(lblNewPass.getX(), lblNewPass.getY() - 80);
        addActor(lblConfirm);

        txtOldPass = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
        txtOldPass.setSize(297.6f, 50f);
        // Fields step down by height 50 plus a 30 px gap, so they sit at y 285, 205 and 125, each
        // 15 px below its label's y.
        txtOldPass.setPosition(326.4f, 285);
        txtOldPass.setMessageText("  Mật khẩu cũ");
        txtOldPass.setPasswordMode(true);
        txtOldPass.setPasswordCharacter('*');
        txtOldPass.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Each tap runs the same three keyboard calls in order: attach the keyboard, bind
                // it to this field, then show it with the field list.
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtOldPass, false, "Mật khẩu cũ");
                // Only the first field passes "Next" as onShow's first argument; the other two
                // pass an empty string. The dismiss listener is empty, so nothing here reacts when
                // the keyboard closes.
                mainGame.mainScreen.keyboard.onShow("Next", true, GroupChangePass.this, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                }, araMytexfiled);
            }
        });
        addActor(txtOldPass);

        txtNewPass = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
        txtNewPass.setSize(297.6f, 50f);
        txtNewPass.setPosition(txtOldPass.getX(), txtOldPass.getY() - txtNewPass.getHeight() - 30);
        txtNewPass.setMessageText("  Mật khẩu mới");
        txtNewPass.setPasswordMode(true);
        txtNewPass.setPasswordCharacter('*');
        txtNewPass.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtNewPass, false, "Mật khẩu mới");
                mainGame.mainScreen.keyboard.onShow("", true, GroupChangePass.this, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                }, araMytexfiled);
            }
        });
        addActor(txtNewPass);

        txtConfirm = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
        // Setting the position before the size still gives the right y, because the offset uses
        // txtNewPass's height and not this field's.
        txtConfirm.setPosition(txtNewPass.getX(), txtNewPass.getY() - txtNewPass.getHeight() - 30);
        txtConfirm.setSize(297.6f, 50f);
        txtConfirm.setMessageText("  Nhập lại");
        txtConfirm.setPasswordMode(true);
        txtConfirm.setPasswordCharacter('*');
        txtConfirm.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtConfirm, false, "Nhập lại");
                mainGame.mainScreen.keyboard.onShow("", true, GroupChangePass.this, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                }, araMytexfiled);
            }
        });
        addActor(txtConfirm);

        btnOK = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"), ResourceManager.shared().fonttahoma22, Color.valueOf("8c0d0d")) {
            @Override
            public void precessClicked() {
                // The empty check comes first, so a blank field shows the notice without comparing
                // any password.
                if (txtOldPass.getText().toString().equals("") || txtNewPass.getText().toString().equals("") || txtConfirm.getText().toString().equals("")) {
                    mainGame.mainScreen.dialogThongBao.onShow("Bạn hãy nhập đủ thông tin");
                } else {
                    // The old password must equal BaseInfo's pass exactly; only then is the new
                    // password compared with the confirmation.
                    if (!txtOldPass.getText().toString().equals(BaseInfo.gI().pass))
                        mainGame.mainScreen.dialogThongBao.onShow("Mật khẩu cũ không đúng!");
                    else if (!txtNewPass.getText().toString().equals(txtConfirm.getText().toString()))
                        mainGame.mainScreen.dialogThongBao.onShow("Mật khẩu không giống nhau!");
                    else {
                        // Space-separated SMS text; with syntax "X", userID 42, old "abc" and new
                        // "xyz" it becomes "X 42 abc xyz". It is final so the confirm listener can
                        // capture it.
                        final String sms = BaseInfo.gI().SMS_CHANGE_PASS_SYNTAX + " " + BaseInfo.gI().mainInfo.userID + " " + txtOldPass.getText().toString() + " " + txtNewPass.getText().toString();
                        mainGame.mainScreen.dialogConfirm.onShow("Bạn muốn gửi tin nhắn để đổi mật khẩu?", "", new ChildScrListener() {
                            @Override
                            public void onChildScrDismiss() {
                                // Reads the shared Res.onClickOk flag, which GroupConfirm's
                                // buttons set to true on OK and false on close before calling
                                // their listeners; the SMS goes out only on true.
                                if (Res.onClickOk) {
                                    mainGame.ui.onSendSMS(sms, BaseInfo.gI().SMS_CHANGE_PASS_NUMBER);
                                }
                            }
                        });
                    }
                }
                // Runs after every branch, so the dialog also closes when one of the notices is
                // shown.
                dialog.onHide();
            }
        };
        addActor(btnOK);

        btnCancel = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_cancel"), ResourceManager.shared().fonttahoma22, Color.WHITE) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        addActor(btnCancel);

        araMytexfiled.add(txtOldPass);
        araMytexfiled.add(txtNewPass);
        araMytexfiled.add(txtConfirm);
        // The index values match each field's position in araMytexfiled.
        txtOldPass.index = 0;
        txtNewPass.index = 1;
        txtConfirm.index = 2;
        // The buttons leave a 40 px gap around the horizontal centre: Cancel's right edge is 20 px
        // left of it, OK's left edge 20 px right of it, both at y 35.
        btnCancel.setPosition(bkg.getWidth() / 2 - btnCancel.getWidth() - 20, 35);
        btnOK.setPosition(bkg.getWidth() / 2 + 20, btnCancel.getY());
    }
}
