/*
 * Builds the password-recovery dialog. The user types a username into a field that opens the
 * shared on-screen keyboard. OK sends a non-empty name to NetworkUtil.GI().connect wrapped by
 * SendData.onGetMessagePass and shows the waiting dialog; an empty name shows a notice instead.
 * OK, Cancel and close all hide the dialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.NetworkUtil;

public class GroupForgetPass extends BaseGroup {
    private MyTextField txtUsername;
    private Label lblUsername;
    private MyButton btnClose;
    private MyButton btnOK, btnCancel;

    public GroupForgetPass(MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("dialog_setting"));
        addActor(bkg);
        // The group is 30 px taller than the background, and the background is raised 20 px, which
        // leaves 20 px below it and 10 px above it.
        setSize(bkg.getWidth(), bkg.getHeight()+30);
        setOrigin(getWidth() / 2, getHeight() / 2);
        bkg.setY(bkg.getY()+20);

        Image nenn = new Image(ResourceManager.shared().atlasTuanTu.findRegion("nen_dialog"));
        nenn.setPosition(45, 100);


        btnClose = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("close")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };

        // set position for button
        btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth() - 60,
                bkg.getY() + bkg.getHeight() - btnClose.getHeight() - 80);
        addActor(btnClose);

        // title
        Label lblTitle = new Label("LẤY MẬT KHẨU", FontManager.getInstance().lblStyleNotoSans20( Color.WHITE));
        lblTitle.setTouchable(Touchable.disabled);
        lblTitle.setWidth(this.getWidth());
        lblTitle.setPosition(bkg.getX(),bkg.getY() + bkg.getHeight()-100);
        lblTitle.setAlignment(Align.center);
        lblTitle.setWrap(true);
        addActor(lblTitle);



        lblUsername = new Label("Tên đăng nhập:",ResourceManager.shared().lblStyleTahoma20);
        lblUsername.setColor( Color.WHITE);
        // The label is placed 30 px below the background's vertical middle, at x 180; the text
        // field is placed next to it.
        lblUsername.setPosition(180, bkg.getHeight() / 2 - 30);
        addActor(lblUsername);

        txtUsername = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
        txtUsername.setSize(220, 56.0f);
        // Drops the 56 px field by half the label's height plus 5 px from the label's y, to the
        // right of the label at x 340.
        txtUsername.setPosition(340, (lblUsername.getY()) - lblUsername.getHeight()/2 - 5);
        txtUsername.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The keyboard is added, bound to txtUsername with its hint, and then shown with
                // this group as its parent; the dismiss callback does nothing.
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtUsername, false, "Tên đăng nhập");
                mainGame.mainScreen.keyboard.onShow("", false, GroupForgetPass.this, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {

                    }
                });
            }
        });

        addActor(txtUsername);

        // ok
        btnOK = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"), Color.valueOf("8c0d0d")) {
            @Override
            public void precessClicked() {
                // Only a non-empty username is sent; an empty one opens a notice through
                // dialogThongBao.
                if (txtUsername.getText().toString() != null &&  ! txtUsername.getText().toString().equals("")) {
                    NetworkUtil.GI().connect(SendData.onGetMessagePass(txtUsername.getText().toString()));
                    mainGame.mainScreen.dialogWaitting.onShow();
                }else{
                    mainGame.mainScreen.dialogThongBao.onShow("Nhập vào tên đăng nhập!");
                }
                // This runs after either branch, so the dialog closes whether or not a request
                // went out.
                dialog.onHide();
            }
        };
        addActor(btnOK);
        // cancel
        btnCancel = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_cancel")) {
            @Override
            public void precessClicked() {

                dialog.onHide();
            }
        };
        addActor(btnCancel);
        btnOK.setPosition(bkg.getX(Align.right)-btnOK.getHeight() -220, bkg.getY() + btnOK.getHeight()/2 - 40 );
        // Cancel sits at bkg.x + 120 on the same baseline as OK.
        btnCancel.setPosition(bkg.getX()+120, btnOK.getY());
    }
}
