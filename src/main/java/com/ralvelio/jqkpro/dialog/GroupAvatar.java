/*
 * Avatar picker panel made of a title, a close button and a vertically scrolling grid with one
 * button per entry in ResourceManager's avatars. Picking an avatar other than the current one
 * stores the new id in BaseInfo's mainInfo, sends it with SendData.onUpdateAvata and hides the
 * dialog; picking the current one shows a notice instead. The whole layout is built once in
 * initGroup, which the BaseGroup constructor calls.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.statics.Res;

public class GroupAvatar extends BaseGroup {
    private Image bg_nen;
    private Label lblAvatar;
    private MyButton btnClose;
    private ScrollPane scrollPane;
    private Image bkg;

    public GroupAvatar(MainGame m, BaseDialog b) {
        super(m, b);
    }

    @Override
    public void initGroup() {
        bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_dialog"));
        bkg.setTouchable(Touchable.disabled);
        // The panel takes its size from the bg_dialog region, and the centre origin makes the show
        // and hide scale animations grow and shrink about the middle.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        addActor(bkg);
        bg_nen = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_nen"));
        addActor(bg_nen);
        bg_nen.setHeight(bg_nen.getHeight() + 20);
        bg_nen.setPosition(50, 70);
        btnClose = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("close")) {
            @Override
            public void precessClicked() {
                Res.onClickOk = false;
                dialog.onHide();
            }
        };
        addActor(btnClose);
        lblAvatar = new Label("AVATAR", FontManager.getInstance().lblStyleNotoSans20(Color.valueOf("ffc600")));
        // getX(1) is the background's horizontal centre and getY(2) its top edge (libGDX
        // Align.center and Align.top), so the title is centred 20 px below the top.
        lblAvatar.setPosition(bkg.getX(1) - lblAvatar.getWidth() / 2,
                bkg.getY(2) - lblAvatar.getPrefHeight() - 20);
        addActor(lblAvatar);
        // getX(16) is the right edge (Align.right), so the button's centre sits 30 px in from it
        // and the button is 20 px lower than the title.
        btnClose.setPosition(bkg.getX(16) - btnClose.getWidth() / 2 - 30,
                bkg.getY(2) - lblAvatar.getPrefHeight() - 40);
        createScollPane();
    }

    private void createScollPane() {
        Table table = new Table();
        table.pad(20).defaults().expandY().space(20);


        for (int i = 0; i < ResourceManager.shared().avatars.length; i++) {
            // Starting a new row every 5 avatars gives a 5-column grid; 12 avatars fill rows of 5,
            // 5 and 2.
            if (i % 5 == 0) {
                table.row();
            }
            Group group = new Group();
            Image khung = new Image(ResourceManager.shared().atlasTuanTu.findRegion
                    ("khung_avatar_menu"));
            // The button's name is its index as text, parsed back on click; avatar ids are
            // 1-based, so button i stands for idAvata i + 1.
            MyButton btnAvata = new MyButton(ResourceManager.shared().avatars[i], ""+i) {
                @Override
                public void precessClicked() {
                    // With idAvata 3, button "2" is the current avatar, and clicking it only
                    // brings up the notice.
                    if (BaseInfo.gI().mainInfo.idAvata -1 == Integer.parseInt(getName()))
                        mainGame.mainScreen.dialogThongBao.onShow("Avata này hiện đang sử dụng, bạn hãy chọn avata khác!");
                    else {
                        // The local id is updated in the same step as the send, before the dialog
                        // hides.
                        BaseInfo.gI().mainInfo.idAvata = Integer.parseInt(getName()) + 1;
                        SendData.onUpdateAvata(Integer.parseInt(getName())+1);
                        dialog.onHide();
                    }
                }
            };
            group.setSize(khung.getWidth(),khung.getHeight());
            khung.setPosition(group.getWidth() / 2 - khung.getWidth() / 2,
                    group.getHeight() / 2 - khung.getHeight() / 2);
            // The button is inset 5 px on every side of the frame-sized cell.
            btnAvata.setSize(khung.getWidth()-10,khung.getHeight()-10);
            btnAvata.setPosition(khung.getX() + 5, khung.getY() + 5);
            group.addActor(btnAvata);

            table.add(group);
        }
        scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
        // Horizontal scrolling is off and vertical scrolling is on, so the 5-column grid only
        // scrolls up and down.
        scrollPane.setScrollingDisabled(true, false);
        // The pane is 50 px narrower and 230 px shorter than the background, centred horizontally,
        // with its bottom 80 px above the panel's bottom.
        scrollPane.setSize(bkg.getWidth() - 50, bkg.getHeight() - 230);
        scrollPane.setPosition(getWidth() / 2 - scrollPane.getWidth() / 2, 80);
        addActor(scrollPane);
    }
}
