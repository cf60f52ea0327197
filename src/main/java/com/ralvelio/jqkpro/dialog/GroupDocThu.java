/*
 * Shows one received message in a dialog. initGroup builds the fixed parts: the background, the
 * close and share buttons, an icon, and empty sender and time labels. onShow passes the MessInfo
 * to createScollPane, which builds a new wrapped content label inside a vertical-only scroll pane
 * and fills in the sender and time labels. initGroup must have run before onShow, because
 * createScollPane writes to btn_sharefb, lblFrom and lblTime.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.MessInfo;
import com.ralvelio.jqkpro.statics.Res;

public class GroupDocThu extends BaseGroup {
    private Image bkg;
    private MyButton btnClose;
    private ScrollPane scrollPane;
    private MyButton btn_sharefb;
    private Label lblTime, lblFrom;
    public GroupDocThu(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    public void onShow(MessInfo inf) {
       createScollPane(inf);
    }

    @Override
    public void initGroup() {
        bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("dialog_setting"));
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth()/2, getHeight()/2);

        //button close
        btnClose = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("close")) {
            @Override
            public void precessClicked() {
                // Clears the shared Res.onClickOk flag before the dialog hides.
                Res.onClickOk = false;
                dialog.onHide();


            }
        };
        btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth() - 87, bkg.getY() + bkg.getHeight() - btnClose.getHeight() - 75);
        addActor(btnClose);
        //share facebook
        btn_sharefb = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_sharefb")) {
            @Override
            public void precessClicked() {
                // The screenshot is taken before the share call, so the two steps stay in this
                // order.
                mainGame.ui.takeScreenShot();
                mainGame.ui.shareFacebook();
            }
        };
        addActor(btn_sharefb);
        btn_sharefb.setPosition(bkg.getWidth() / 2 - btn_sharefb.getWidth() / 2, 110);



        //icon
        Image img = new Image(ResourceManager.shared().atlasTuanTu.findRegion("icon_thu_dong"));
        img.setPosition(85,getHeight()-110);
        addActor(img);

        //sender
        lblFrom = new Label("", ResourceManager.shared().lblStyleTahoma18);
        addActor(lblFrom);
        lblFrom.setColor(Color.WHITE);
        // Puts the sender 20 px to the right of the icon and 10 px above its bottom edge.
        lblFrom.setPosition(img.getX()+img.getWidth()+20, img.getY()+10);



        //time
        lblTime = new Label("", ResourceManager.shared().lblStyleTahoma18);
        lblTime.setTouchable(Touchable.disabled);
        lblTime.setColor(Color.WHITE);
        lblTime.setWidth(300);
        lblTime.setAlignment(Align.left);
        addActor(lblTime);
        // The time label is 300 px wide with left alignment, so longer values run on to the right
        // from x = 260.
        lblTime.setPosition(260, bkg.getY() + bkg.getHeight() - 100);
    }

    public void createScollPane(MessInfo inf){
        // Passes the pane from any earlier call (null on the first call) to mainGame.removeActor
        // before the field is replaced.
        mainGame.removeActor(scrollPane);
        Label lblContent = new Label(inf.noiDung, ResourceManager.shared().lblStyleTahoma18);
        lblContent.setAlignment(Align.topLeft);
        lblContent.setColor(Color.WHITE);
        scrollPane = new ScrollPane(lblContent);
        scrollPane.setPosition(100,90);
        scrollPane.setScrollingDisabled(true,false);
        scrollPane.setSize(460, 250);
        // Giving the label the pane's 460 px width sets the line length for wrapping, and
        // horizontal scrolling is off, so long text only grows downward and scrolls vertically.
        lblContent.setSize(scrollPane.getWidth(), scrollPane.getHeight());
        lblContent.setWrap(true);
        addActor(scrollPane);
        // The pane covers y 90 to 340 and the button sits at y 110, so the pane is added later and
        // would cover the button; moving the button to the front keeps it visible and clickable.
        btn_sharefb.toFront();
        lblFrom.setText("Từ: "+inf.guitu);
        lblTime.setText("Lúc: "+inf.guiLuc);
    }
}
