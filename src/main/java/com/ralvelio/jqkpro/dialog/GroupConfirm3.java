/*
 * Builds a confirmation panel on a frame image, with a fixed title, a wrapped message label filled
 * by show, and three buttons that each close the owning dialog. OK and the corner close button
 * record the choice in Res.onClickOk. When the matching public listener is set, they call its
 * onChildScrDismiss before hiding. The third button records a refusal, sets
 * BaseInfo.gI().isNhanLoiMoiChoi to false and hides without calling any listener. initGroup has to
 * run before show, since show writes into the label that initGroup creates.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.statics.Res;

public class GroupConfirm3 extends BaseGroup {
    /**
     * Optional callbacks. Each is checked for null before the OK or close button invokes it, so
     * leaving one unset only skips that callback.
     */
    public ChildScrListener clickCancel, clickOK;
    private Image bg_nen;
    private Label lblTitle, lbl;
    private MyButton btnOK, btnClose, btnCancelAll;
    private Image bkg;

    public GroupConfirm3(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    public void show(String text) {
        lbl.setText(text);
    }

    @Override
    public void initGroup() {
        bkg=new Image(ResourceManager.shared().atlasVuaBai.findRegion("KhungDialog"));
        bkg.setSize(bkg.getWidth(),bkg.getHeight());
        addActor(bkg);
        // The group takes the frame's size so the centred origin set next lies at the middle of
        // the panel, which makes scaling or rotation pivot about its centre.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        bg_nen = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_nen"));
        bg_nen.setHeight(bg_nen.getHeight());
        bg_nen.setPosition(50, 80);


        lblTitle = new Label("MỜI CHƠI", FontManager.getInstance().lblStyleNotoSans20(Color.WHITE));
        lblTitle.setWidth(getWidth());
        lblTitle.setPosition(bkg.getX(Align.center) - lblTitle.getWidth() / 2, bkg.getY(Align.top) - lblTitle.getPrefHeight() - 20);
        lblTitle.setAlignment(Align.center);
        lblTitle.setWrap(true);
        addActor(lblTitle);

        lbl = new Label("", ResourceManager.shared().lblStyleTahoma18);
        // Leaves 90 units of margin on each side. Wrap is on, so a long message breaks into lines
        // within this width instead of running past the frame.
        lbl.setWidth(getWidth() - 180);
        lbl.setColor(Color.WHITE);
        lbl.setPosition(bkg.getX() + bkg.getWidth() / 2 - lbl.getWidth() / 2, getHeight() / 2 + 10);
        lbl.setAlignment(Align.center);
        lbl.setWrap(true);
        addActor(lbl);

        btnOK = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"), ResourceManager.shared().fonttahoma18, Color.valueOf("8c0d0d")) {
            @Override
            public void precessClicked() {
                Res.onClickOk = true;
                if (clickOK != null) {
                    clickOK.onChildScrDismiss();
                }
                dialog.onHide();
            }
        };
        addActor(btnOK);

        btnClose = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("close")) {
            @Override
            public void precessClicked() {
                Res.onClickOk = false;
                if (clickCancel != null) {
                    clickCancel.onChildScrDismiss();
                }
                dialog.onHide();
            }
        };
        btnClose.setPosition(bkg.getX(Align.right) - btnClose.getWidth()/2, bkg.getY(Align.top) - lblTitle.getPrefHeight() - 15);
        addActor(btnClose);

        btnCancelAll = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_cancel"), ResourceManager.shared().fonttahoma18, Color.WHITE) {
            @Override
            public void precessClicked() {
                Res.onClickOk = false;
                // Unlike the close button, this path never calls clickCancel and also clears the
                // global isNhanLoiMoiChoi flag.
                BaseInfo.gI().isNhanLoiMoiChoi = false;
                dialog.onHide();
            }
        };
        btnCancelAll.setPosition(getWidth() * 2 / 3 - btnCancelAll.getWidth() / 2, bkg.getY() + btnCancelAll.getHeight());
        // Takes the y already given to btnCancelAll, so this line must stay after that positioning
        // or OK would sit at y 0.
        btnOK.setPosition(140, btnCancelAll.getY());
        addActor(btnCancelAll);
    }
}
