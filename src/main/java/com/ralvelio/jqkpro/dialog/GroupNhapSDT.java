/*
 * Builds a dialog page that collects a phone number to complete registration. initGroup lays out
 * the labels, a text field that opens the shared on-screen keyboard when tapped, and OK and Cancel
 * buttons. OK runs doSetPhoneNumber, which validates the text through checkSDT. It then either
 * shows an error in the main screen's notice dialog or sends a login request carrying the stored
 * username, password and the number. onShow clears the field so each opening starts empty.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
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

public class GroupNhapSDT extends BaseGroup {

    private Label lblSDT, lblInfo;
    private MyButton btnOk, btnCancel;
    private MyTextField txtSDT;

    public GroupNhapSDT(MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("dialog_setting"));
        addActor(bkg);
        // The group is 30 units taller than the background image, so the origin set next, used for
        // scaling or rotation, sits slightly above the image's own centre.
        setSize(bkg.getWidth(), bkg.getHeight() + 30);
        setOrigin(getWidth() / 2, getHeight() / 2);
        Label lblTitle = new Label("Nhập số điện thoại", FontManager.getInstance().lblStyleNotoSans20(Color.WHITE));
        lblTitle.setColor(Color.WHITE);
        lblTitle.setWidth(getWidth());
        lblTitle.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 110);
        lblTitle.setAlignment(Align.center);
        lblTitle.setWrap(true);
        addActor(lblTitle);

        lblInfo = new Label("Nhập số điện thoại để hoàn tất việc đăng ký. Lưu ý nhập đúng để lấy lại "
                + "mật khẩu khi mất và các quyền lợi khác!",
                ResourceManager.shared().lblStyleTahoma20);
        lblInfo.setColor(Color.WHITE);
        lblInfo.setPosition(bkg.getX() + 110, 240);
        lblInfo.setWidth(bkg.getWidth() - 200);
        lblInfo.setWrap(true);
        addActor(lblInfo);

        lblSDT = new Label("SĐT:", ResourceManager.shared().lblStyleTahoma20);
        lblSDT.setColor(Color.WHITE);
        // Places the prompt three of its own line heights below the info label's baseline
        // position, with a fixed x rather than one relative to the background.
        lblSDT.setPosition(160, lblInfo.getY() - 3 * lblSDT.getHeight());
        addActor(lblSDT);

        txtSDT = new MyTextField("", ResourceManager.shared().txtStyleNhapSDT);
        txtSDT.setSize(250, 50);
        // Centres the 50-unit-high field vertically on the label: field y = label centre − 25.
        txtSDT.setPosition(220, lblSDT.getY() + lblSDT.getHeight() / 2 - txtSDT.getHeight() / 2);
        txtSDT.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The keyboard must be added and bound to this field before onShow, so that typed
                // characters land in txtSDT; the dismiss callback is empty, so closing the
                // keyboard triggers no validation.
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtSDT, false, "Số điện thoại");
                mainGame.mainScreen.keyboard.onShow("", false, GroupNhapSDT.this, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                });
            }
        });
        addActor(txtSDT);

        btnOk = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"), Color.valueOf("8c0d0d")) {
            @Override
            public void precessClicked() {
                // The dialog is hidden right after validation whatever the outcome, so an error
                // message appears in the separate notice dialog rather than in this page.
                doSetPhoneNumber();
                dialog.onHide();
            }
        };

        addActor(btnOk);

        btnCancel = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_cancel")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        addActor(btnCancel);

        // Cancel sits two button widths in from the background's left edge and OK directly to its
        // right with an 8-unit gap, both sharing one baseline.
        btnCancel.setPosition(bkg.getX() + btnCancel.getWidth() * 2,
                bkg.getY() + btnCancel.getHeight() - 20);
        btnOk.setPosition(btnCancel.getX() + btnCancel.getWidth() + 8, btnCancel.getY());
    }

    public void onShow() {
        // Resets the input on every showing; the keyboard binding set by the click listener is
        // left as is.
        txtSDT.setText("");

    }

    private void doSetPhoneNumber() {
        String phoneNumber = txtSDT.getText();

        String info = "";

        // The checks run in order: empty text first, then format, then length. Only input passing
        // all three reaches the server call, and any failure sets a non-empty message that the
        // final block displays.
        if (phoneNumber.equals("")) {
            info = "Nhập vào số điện thoại";
        } else if (checkSDT(phoneNumber) == -1) {
            info = "Sai định dạng số điện thoại!";
        } else if (checkSDT(phoneNumber) == -3) {
            info = "Số điện thoại phải nhiều hơn 9 và ít hơn 12 ký tự";
        } else {
            // goi len server de check dang ky
            mainGame.ui.onLogin(BaseInfo.gI().username, BaseInfo.gI().pass, (byte) 1, phoneNumber);
        }

        if (info.length() > 0) {
            mainGame.mainScreen.dialogThongBao.onShow(info);
        }
    }

    /**
     * Returns −3 when the length is outside 10–11, −1 on the first non-digit, otherwise 1. Length
     * is tested before content, so "12ab" gives −3, "091234567a" gives −1, and "0912345678" gives
     * 1.
     */
    private int checkSDT(String sdt) {
        if (sdt.length() > 11 || sdt.length() < 10) {
            return -3;
        } else {
            for (int i = 0; i < sdt.length(); i++) {
                char c = sdt.charAt(i);
                // Only ASCII '0'–'9' count as digits, so a leading '+', spaces or dashes make the
                // number invalid.
                if ('0' <= c && c <= '9') {

                } else {
                    return -1;
                }
            }

        }
        return 1;
    }
}
