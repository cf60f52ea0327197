/*
 * Builds a feedback panel inside a dialog: an enlarged background, a title, a multi-line text
 * area, and send and close buttons. Tapping the text area hides the platform keyboard and shows
 * the game's second on-screen keyboard, bound to that area. Send accepts 1 to 200 characters,
 * passes the text to SendData.onGopY and closes the dialog; any other length shows a notice and
 * keeps the dialog open. Close just hides the dialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class GroupChatAdmin extends BaseGroup {

    private Image bkg;
    private MyButton btnClose;
    private TextArea txtToAdmin;
    private Label lblTitle;
    private MyButton btnSend;

    public GroupChatAdmin(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        //region bkg
        bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_dialog"));
        bkg.setOrigin(Align.center);
        addActor(bkg);
        // The background is enlarged by 100 px in each direction before the group copies its size,
        // so every layout value below refers to the enlarged box.
        bkg.setSize(bkg.getWidth() + 100, bkg.getHeight() + 100);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        //endregion

        //region label
        lblTitle = new Label("Góp Ý", ResourceManager.shared().lblStyleTahoma24);
        lblTitle.setWidth(getWidth());
        // The title spans the full width, with its text centred, 110 px below the background's
        // top.
        lblTitle.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 110);
        lblTitle.setAlignment(Align.center);
        lblTitle.setWrap(true);
        addActor(lblTitle);
        //endregion

        //region TextArea
        txtToAdmin = new TextArea("", ResourceManager.shared().skin);
        txtToAdmin.setStyle(ResourceManager.shared().txtStyleChatMess);
        // getStyle returns the same style object held by ResourceManager, so changing its font
        // here also changes every other widget that uses txtStyleChatMess.
        txtToAdmin.getStyle().font = ResourceManager.shared().fonttahoma20;

        // Created once per initGroup and shared by every tap; show(false) hides the platform
        // keyboard so that only keyboard2 takes input.
        final TextField.OnscreenKeyboard keyboard = new TextField.DefaultOnscreenKeyboard();
        txtToAdmin.setPasswordCharacter('*');
        // Password mode is off, so the '*' character is never used and the text shows as typed.
        txtToAdmin.setPasswordMode(false);
        txtToAdmin.setMessageText("Nhập nội dung gửi đến quản trị.");
        txtToAdmin.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                keyboard.show(false);
                mainGame.mainScreen.keyboard2.onAddKeyBoard();
                mainGame.mainScreen.keyboard2.onSetTextArea(txtToAdmin);
                mainGame.mainScreen.keyboard2.onShow1("Done", false, GroupChatAdmin.this, false, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                });
            }
        });
        // This changes the background drawable held by the shared style, so the 10 px top padding
        // also applies wherever that style is used.
        txtToAdmin.getStyle().background.setTopHeight(10);
        // For a group of width W and height H, the area is W-200 wide, centred with 100 px on each
        // side, and H-320 tall; its bottom is at y 170, so its top is at H-150.
        txtToAdmin.setSize(getWidth() - 200, getHeight() - 320);
        txtToAdmin.setColor(Color.WHITE);
        txtToAdmin.setPosition(getWidth() / 2 - txtToAdmin.getWidth() / 2, 170);
        txtToAdmin.setAlignment(Align.left);
        addActor(txtToAdmin);
        //endregion

        //region button
        btnSend = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"), 16) {
            @Override
            public void precessClicked() {
                // Length 0 and length over 200 are rejected: 200 characters are sent, 201 are not.
                if (txtToAdmin.getText().length() == 0)
                    mainGame.mainScreen.dialogThongBao.onShow("Bạn phải nhập nội dung !");
                else if (txtToAdmin.getText().length() > 200)
                    mainGame.mainScreen.dialogThongBao.onShow("Nội dung không vượt quá 200 kí tự !");
                else {
                    // The dialog hides only after a successful send; the two rejection branches
                    // leave it open.
                    SendData.onGopY(txtToAdmin.getText());
                    dialog.onHide();
                }
            }
        };
        btnSend.setPosition(getWidth() / 2 - btnSend.getWidth() / 2, 90);
        addActor(btnSend);
        //endregion

        //region close
        btnClose = new MyButton("close") {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // The close button is inset 110 px from the background's right edge and 75 px from its
        // top.
        btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth() - 110, bkg.getY() + bkg.getHeight() - btnClose.getHeight() - 75);
        addActor(btnClose);
        //endregion
    }
}
