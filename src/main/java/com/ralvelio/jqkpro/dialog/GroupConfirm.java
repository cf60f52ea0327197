/*
 * Builds a reusable confirmation popup with a title, a wrapped message, an OK button and a close
 * button. show updates the text and layout on the render thread. Each button first records the
 * choice in the shared Res.onClickOk flag, then calls its optional listener, then hides the
 * dialog. Close also opens the mail and event dialog once when BaseInfo's isShowEvent flag is set.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.Gdx;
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

public class GroupConfirm extends BaseGroup {

    private Label lbl;
    private MyButton btnOK;
    private MyButton btnClose;
    Image bkg;
    /**
     * Set by the caller and may be null; each one is called only after Res.onClickOk already holds
     * the choice, so it can read the flag.
     */
    public ChildScrListener clickOK;
    public ChildScrListener clickCancel;
    private Label lblTitle;

    public GroupConfirm(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    public void show(final String text, final String title) {
        // The updates are posted with Gdx.app.postRunnable, so they run on the render thread where
        // scene2d actors are changed. show may be called from any thread, but the new text appears
        // a frame later.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl.setText(text);
                // title must not be null, or equals throws inside the runnable; an empty title
                // falls back to the default heading.
                if (title.equals(""))
                    lblTitle.setText("THÔNG BÁO");
                else
                    lblTitle.setText(title);
                bkg.setSize(bkg.getWidth(), bkg.getHeight());
                // The group's height equals the background's from initGroup, so this usually sets
                // y to 20; the title then sits 50 px below the background's top and OK one button
                // height above y 20.
                bkg.setY(getHeight() / 2 - bkg.getHeight() / 2 + 20);
                lblTitle.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 50);
                lbl.setY(getHeight() / 2 + 20);
                btnOK.setY(bkg.getY() + btnOK.getHeight());
            }
        });
    }

    @Override
    public void initGroup() {
        bkg = new Image(ResourceManager.shared().atlasVuaBai.findRegion("KhungDialog"));
        bkg.setOrigin(Align.center);
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2 );

        Image nen_dialog = new Image(ResourceManager.shared().atlasTuanTu.findRegion("nen_dialog"));
        nen_dialog.setPosition(45, 100);

        lblTitle = new Label("Thông báo", FontManager.getInstance().lblStyleNotoSans18(Color.WHITE));
        lblTitle.setWidth(getWidth());
        // These positions are the defaults before the first show, which then moves the title, the
        // message and OK.
        lblTitle.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 10);
        lblTitle.setAlignment(Align.center);
        lblTitle.setWrap(true);
        addActor(lblTitle);

        //label thong bao

        lbl = new Label("", ResourceManager.shared().lblStyleTahoma18);
        lbl.setWidth(getWidth() - 180);
        lbl.setColor(Color.WHITE);
        lbl.setPosition(bkg.getX() + bkg.getWidth() / 2 - lbl.getWidth() / 2, getHeight() / 2 + 10);
        // The wrapped text block is centred in the label's area, while each line within it stays
        // left-aligned.
        lbl.setAlignment(Align.center, Align.topLeft);
        lbl.setWrap(true);
        addActor(lbl);


        btnOK = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"), ResourceManager.shared().fonttahoma18, Color.valueOf("961919")) {
            @Override
            public void precessClicked() {
                // Set before the listener runs, so code that reads Res.onClickOk inside the
                // listener sees true.
                Res.onClickOk = true;
                if (clickOK != null) {
                    clickOK.onChildScrDismiss();
                }
                dialog.onHide();
            }
        };
        btnOK.setPosition(bkg.getWidth() / 2 - btnOK.getWidth() / 2, bkg.getY() + btnOK.getHeight() + 35);
        addActor(btnOK);

        btnClose = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("close")) {
            @Override
            public void precessClicked() {
                // Set to false before the cancel listener, so a listener shared with OK can tell
                // which button was pressed.
                Res.onClickOk = false;
                if (clickCancel != null) {
                    clickCancel.onChildScrDismiss();
                }
                dialog.onHide();
                // Opens the mail and event dialog with all stored messages and events, then clears
                // isShowEvent so it shows only once, and sets Res.IS_ACTIVE.
                if (BaseInfo.gI().isShowEvent) {
                    mainGame.mainScreen.dialogHomThu.onShow(BaseInfo.gI().allMess, BaseInfo.gI().allEvent, 1);
                    BaseInfo.gI().isShowEvent = false;
                    Res.IS_ACTIVE = true;
                }
            }
        };
        btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth() + 20, bkg.getY() + bkg.getHeight() - btnClose.getHeight() + 30);
        addActor(btnClose);
    }
}
