/*
 * Collects a new display name from the player and submits it to the server after local checks.
 * initGroup lays out the frame, the current-name row and a text field. Tapping the field attaches
 * the on-screen keyboard from mainGame.mainScreen and binds it to that field. show refreshes the
 * current name from BaseInfo and empties the field each time the dialog opens. OK runs doReName,
 * which validates the text through checkName and either reports a problem in dialogThongBao or
 * calls SendData.onChangeName; the dialog is hidden in both cases.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class GroupDatTen extends BaseGroup {
    private Image bg_nen;
    private MyButton btnOk, btnCancel;
    private Label newName, currentName, lblcurrentName;
    private MyTextField txtnewName;

    public GroupDatTen(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void show() {
        // Runs the base show first, then overwrites the displayed name and clears any text left
        // from the previous opening.
        super.show();
        currentName.setText(BaseInfo.gI().mainInfo.displayname);
        txtnewName.setText("");
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_dialog"));

        addActor(bkg);

        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        bg_nen = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_nen"));
        addActor(bg_nen);
        bg_nen.setHeight(bg_nen.getHeight()+30);
        bg_nen.setPosition(50, 70);

        Label lblTitle = new Label("ĐỔI TÊN", FontManager.getInstance().lblStyleNotoSans20(Color.valueOf("ffc600")));
        lblTitle.setTouchable(Touchable.disabled);
        lblTitle.setWidth(getWidth());
        lblTitle.setPosition(bkg.getX(Align.center) - lblTitle.getWidth() / 2, bkg.getY(Align.top) - lblTitle.getPrefHeight() - 20);
        lblTitle.setAlignment(Align.center);
        lblTitle.setWrap(true);
        addActor(lblTitle);
        
        lblcurrentName = new Label("Tên hiện tại: ", ResourceManager.shared().lblStyleTahoma20);
        lblcurrentName.setColor(Color.YELLOW);
        // The row's x depends on this label's own width, and currentName is placed 1.2 label
        // widths plus 80 further right. Changing this text therefore shifts both labels.
        lblcurrentName.setPosition(bkg.getX() + lblcurrentName.getWidth() + 80, 280);
        addActor(lblcurrentName);

        currentName = new Label("", ResourceManager.shared().lblStyleTahoma20);
        currentName.setColor(Color.YELLOW);
        currentName.setPosition(lblcurrentName.getX()+1.2f*lblcurrentName.getWidth()+80, lblcurrentName.getY()+lblcurrentName.getHeight()/2-currentName.getHeight()/2);
        addActor(currentName);

        newName = new Label("Tên mới:", ResourceManager.shared().lblStyleTahoma20);
        newName.setColor(Color.YELLOW);
        // Sits about three label heights below the current-name row. The text field takes its x
        // from currentName, so the field lines up with the current name.
        newName.setPosition(lblcurrentName.getX(), lblcurrentName.getY()-3*newName.getHeight()-10);
        addActor(newName);

        txtnewName = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);

        txtnewName.setSize(250, 50);
        txtnewName.setPosition(currentName.getX(), newName.getY()-newName.getHeight()/2);
        txtnewName.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The keyboard is added before it is bound to txtnewName and shown. The dismiss
                // listener passed to it does nothing, so closing the keyboard leaves the text in
                // the field for OK to read later.
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtnewName, false, "Ten moi");
                mainGame.mainScreen.keyboard.onShow("", false, GroupDatTen.this, new ChildScrListener() {

                    @Override
                    public void onChildScrDismiss() {

                    }
                });
            }
        });
        addActor(txtnewName);

        btnOk = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"),
                ResourceManager.shared().fonttahoma22, Color.valueOf("8c0d0d")) {
            @Override
            public void precessClicked() {
                doReName();
                dialog.onHide();
            }
        };
        addActor(btnOk);

        btnCancel = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_cancel"),
                ResourceManager.shared().fonttahoma22, Color.WHITE) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        addActor(btnCancel);

        // The buttons are centred as a pair: Cancel ends 20 units left of the middle and OK starts
        // 20 units right of it, both at y 35.
        btnCancel.setPosition(bkg.getWidth() / 2 - btnCancel.getWidth() - 20, 35);
        btnOk.setPosition(bkg.getWidth() / 2 + 20, btnCancel.getY());

    }

    private void doReName() {
        String newName = txtnewName.getText();
        String info = "";

        // Checks run in order: empty text first, then checkName, which may be evaluated twice. A
        // message goes to dialogThongBao only when one of these branches set info.
        if (newName.equals("")) {
            info = "Nhập vào tên mới";
        } else if (checkName(newName) == -1) {
            info = "Tên không được chứa ký tự đặc biệt!";
        } else if (checkName(newName) == -3) {
            info = "Tên phải nhiều hơn 4 và ít hơn 20 ký tự";
        } else {
            SendData.onChangeName(newName);
        }

        if (info.length() > 0) {
            mainGame.mainScreen.dialogThongBao.onShow(info);
        }
    }

    /**
     * return 1 : tên hợp lệ
     * return -1 : chứa kí tự đặc biệt
     * return -3 : quá dài hoặc quá ngắn
     * return -4 : toàn ký tự giống nhau hoặc dãy số liên tiếp
     */
    private int checkName(String username) {
        char c;
        int i;
        boolean isLT;
        boolean isTrung;

        // Length is bounded inclusively: 4 to 20 characters pass, so "abc" gives -3 and "abcd"
        // moves on.
        if (username.length() > 20 || username.length() < 4) {
            return -3;
        }

        for (i = 0; i < username.length(); i++) {
            c = username.charAt(i);
            // Only ASCII digits and letters pass. A space, underscore or accented letter returns
            // -1 at once.
            if (('0' > c || c > '9') && ('A' > c || c > 'Z') && ('a' > c || c > 'z')) {
                return -1;
            }
        }

        // isTrung stays true only if every character equals the next one, so "aaaa" skips the rest
        // and reaches the final return of -4.
        isTrung = true;
        for (i = 0; i < username.length() - 1; i++) {
            char c1 = username.charAt(i);
            char c2 = username.charAt(i + 1);
            if (c1 != c2) {
                isTrung = false;
                break;
            }
        }

        if (!isTrung) {
            isLT = false;
            // The run check applies only to names starting with 0 or 1. Every character must be a
            // digit, and each must be exactly one more than the one before it.
            if (username.charAt(0) == '0' || username.charAt(0) == '1') {
                isLT = true;
                for (i = 0; i < username.length() - 1; i++) {
                    char c1 = username.charAt(i);
                    char c2 = username.charAt(i + 1);
                    if ('0' > c1 || c1 > '9') {
                        isLT = false;
                        break;
                    }
                    if ('0' > c2 || c2 > '9') {
                        isLT = false;
                        break;
                    }
                    // "1234" passes every step and keeps isLT true, ending at -4. "1235" fails at
                    // the 3-to-5 step and returns 1, as does any name starting with another
                    // character.
                    if (Integer.parseInt("" + c1) != Integer.parseInt("" + c2) - 1) {
                        isLT = false;
                        break;
                    }
                }
            }
            if (!isLT) {
                return 1;
            }
        }
        // Reached when all characters match or the name is a rising digit run starting at 0 or 1.
        return -4;
    }
}
