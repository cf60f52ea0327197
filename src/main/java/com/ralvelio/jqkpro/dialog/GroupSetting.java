/*
 * Builds a settings panel with three on/off slide toggles for sound, vibration and accepting play
 * invitations. Each toggle has a white label and sits in its own row on a shared background. When
 * a toggle changes, it writes its state into a flag on the BaseInfo.gI() singleton, and the sound
 * and vibration toggles also save the value through mainGame.myPref. initGroup sets all three
 * toggles from those flags once, and show re-reads only the invitation flag each time the panel
 * appears. The close button hides the owning dialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.actor.SlideButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class GroupSetting extends BaseGroup {

    private Label lbl_setting, lbl_amthanh, lbl_rung, lbl_nhan_loi_moi;
    private MyButton btnClose;
    private SlideButton btnAmthanh, btnRung, btnNhanLoiMoi;

    public GroupSetting(MainGame game, BaseDialog dialog) {
        super(game, dialog);
    }

    @Override
    public void show() {
        super.show();
        // Only the invitation toggle is re-synced on each show. The sound and vibration toggles
        // are set from their flags once, at the end of initGroup.
        if (BaseInfo.gI().isNhanLoiMoiChoi) {
            btnNhanLoiMoi.setOn();
        } else {
            btnNhanLoiMoi.setOff();
        }
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("dialog_setting"));
        addActor(bkg);
        // Sizing the group to the background before calling setOrigin puts the origin at the
        // panel's centre, which is the pivot for any scaling or rotation of the group.
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        // The group already has the background's size, so the centring sum reduces to
        // getHeight()/2 - getHeight()/2 = 0 and the background sits 20 units above the group's
        // bottom.
        bkg.setY(getHeight() / 2 - bkg.getHeight() / 2 + 20);

        // created and positioned but never added to the group
        Image yellowBkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("nen_dialog"));
        yellowBkg.setPosition(45, 100);

        btnClose = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("close")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // Anchored to the background's top-right corner, inset 60 horizontally and 100 vertically,
        // so it follows the background if that moves.
        btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth() - 60,
          bkg.getY() + bkg.getHeight() - btnClose.getHeight() - 100);
        addActor(btnClose);

        lbl_setting = new Label("CÀI ĐẶT",
          FontManager.getInstance().lblStyleNotoSans20(Color.valueOf("ffc600")));
        lbl_setting.setWidth(bkg.getWidth());
        // The title spans the full background width with centred text, and touch is disabled so
        // the label never takes input events.
        lbl_setting.setTouchable(Touchable.disabled);
        lbl_setting.setAlignment(Align.center);
        lbl_setting.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 105);
        addActor(lbl_setting);

        lbl_amthanh = new Label("Âm thanh", ResourceManager.shared().lblStyleTahoma24);
        lbl_amthanh.setColor(Color.WHITE);
        addActor(lbl_amthanh);

        lbl_rung = new Label("Chế độ rung", ResourceManager.shared().lblStyleTahoma24);
        lbl_rung.setColor(Color.WHITE);
        addActor(lbl_rung);

        lbl_nhan_loi_moi = new Label("Nhận lời mời chơi", ResourceManager.shared().lblStyleTahoma24);
        lbl_nhan_loi_moi.setColor(Color.WHITE);
        addActor(lbl_nhan_loi_moi);

        btnAmthanh = new SlideButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_on"),
          ResourceManager.shared().atlasTuanTu.findRegion("btn_off"),
          ResourceManager.shared().atlasTuanTu.findRegion("btn_on"),
          ResourceManager.shared().atlasTuanTu.findRegion("btn_off"),
          "Bật", "Tắt") {
            @Override
            public void precessChanged() {
                // Copies the toggle's new state into the shared flag, then saves that flag through
                // mainGame.myPref.
                if (btnAmthanh.isOn()) {
                    BaseInfo.gI().isAmThanh = true;
                } else {
                    BaseInfo.gI().isAmThanh = false;
                }
                mainGame.myPref.putAmthanh(BaseInfo.gI().isAmThanh);
            }
        };
        addActor(btnAmthanh);
        // The sound toggle sits right of the background's centre, and the other two rows take
        // their X and Y from it.
        btnAmthanh.setPosition(bkg.getX() + bkg.getWidth() / 2 + btnAmthanh.getWidth() / 2 + 30,
          bkg.getY() + bkg.getHeight() / 2 - 10);

        btnRung = new SlideButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_on"),
          ResourceManager.shared().atlasTuanTu.findRegion("btn_off"),
          ResourceManager.shared().atlasTuanTu.findRegion("btn_on"),
          ResourceManager.shared().atlasTuanTu.findRegion("btn_off"),
          "Bật", "Tắt") {
            @Override
            public void precessChanged() {
                if (btnRung.isOn()) {
                    BaseInfo.gI().isRung = true;
                } else {
                    BaseInfo.gI().isRung = false;
                }
                mainGame.myPref.putRung(BaseInfo.gI().isRung);
            }
        };
        addActor(btnRung);
        // Each following row is placed two button heights minus 15 below the one above it, so with
        // a 40-unit tall button the rows are 65 units apart.
        btnRung.setPosition(btnAmthanh.getX(), btnAmthanh.getY() - btnRung.getHeight() * 2 + 15);

        btnNhanLoiMoi = new SlideButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_on"),
          ResourceManager.shared().atlasTuanTu.findRegion("btn_off"),
          ResourceManager.shared().atlasTuanTu.findRegion("btn_on"),
          ResourceManager.shared().atlasTuanTu.findRegion("btn_off"),
          "Bật", "Tắt") {
            @Override
            public void precessChanged() {
                if (btnNhanLoiMoi.isOn()) {
                    BaseInfo.gI().isNhanLoiMoiChoi = true;
                } else {
                    BaseInfo.gI().isNhanLoiMoiChoi = false;
                }
            }
        };
        addActor(btnNhanLoiMoi);
        btnNhanLoiMoi.setPosition(btnRung.getX(), btnRung.getY() - btnNhanLoiMoi.getHeight() * 2 + 15);

        // Labels are placed after the toggles because each label is vertically centred on its
        // toggle: Y = toggle Y + half toggle height - half label height, with an extra 2-unit drop
        // for the sound label. All labels share X = background X + 200.
        lbl_amthanh.setPosition(bkg.getX() + 200,
          btnAmthanh.getY() + btnAmthanh.getHeight() / 2 - lbl_amthanh.getHeight() / 2 - 2);
        lbl_rung.setPosition(lbl_amthanh.getX(),
          btnRung.getY() + btnRung.getHeight() / 2 - lbl_rung.getHeight() / 2);
        lbl_nhan_loi_moi.setPosition(lbl_rung.getX(),
          btnNhanLoiMoi.getY() + btnRung.getHeight() / 2 - lbl_nhan_loi_moi.getHeight() / 2);

        // Initial toggle states are read from BaseInfo after layout, so the panel opens showing
        // the current settings.
        if (BaseInfo.gI().isAmThanh) {
            btnAmthanh.setOn();
        } else {
            btnAmthanh.setOff();
        }
        if (BaseInfo.gI().isRung) {
            btnRung.setOn();
        } else {
            btnRung.setOff();
        }
        if (BaseInfo.gI().isNhanLoiMoiChoi) {
            btnNhanLoiMoi.setOn();
        } else {
            btnNhanLoiMoi.setOff();
        }

    }

}
