/*
 * A 600 by 350 tab offering two SMS top-up items above two centred warning labels. Clicking an
 * item opens the main screen's confirm dialog. When that dialog closes with the shared
 * Res.onClickOk flag set, the game UI sends an SMS to that item's port. The SMS text is the item's
 * syntax, a space and the user ID. onShow refreshes both items from BaseInfo.
 */
package com.ralvelio.jqkpro.dialog.naptien.tab;

import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.GroupNapTien;
import com.ralvelio.jqkpro.dialog.naptien.Object.SmsItem;
import com.ralvelio.jqkpro.statics.Res;

public class TabSMS extends Group {
    private Group groupSms;
    private Label lbl_warn1;
    private Label lbl_warn2;
    private SmsItem sms10k;
    private SmsItem sms15k;

    public TabSMS(GroupNapTien groupNapTien) {
        setSize(600,350);
        // initSms must run before initLabel, because initLabel reads groupSms's position and
        // sms15k's height to place the top label.
        initSms(groupNapTien);
        initLabel();
    }

    private void initSms(GroupNapTien groupNapTien) {
        groupSms = new Group();
        sms10k = new SmsItem(BaseInfo.gI().sms10, 10000) {
            @Override
            public void onClick() {
                // The message, syntax, port and user ID are all read from BaseInfo at click time,
                // not when the item is built, so later updates to those fields take effect.
                groupNapTien.mainGame.mainScreen.dialogConfirm.onShow("BQT Khuyến nghị bạn nạp 10k thẻ cào sẽ được 40.000 Xu" + "\n\nNhắn tin để nạp " + BaseInfo.formatMoney(BaseInfo.gI().sms10) + " XU" + " (phí 10k)?", "", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        // Res.onClickOk is a shared static flag read after the dialog closes to
                        // tell whether the user confirmed; if it is false, no SMS is sent.
                        if (Res.onClickOk) {
                            groupNapTien.mainGame.ui.onSendSMS(BaseInfo.gI().syntax10 + " " + BaseInfo.gI().mainInfo.userID, BaseInfo.gI().port10);
                        }
                    }
                });
            }
        };

        sms15k = new SmsItem(BaseInfo.gI().sms15, 15000) {
            @Override
            public void onClick() {
                groupNapTien.mainGame.mainScreen.dialogConfirm.onShow("BQT Khuyến nghị bạn nạp 10k thẻ cào sẽ được 40.000 Xu" + "\n\nNhắn tin để nạp " + BaseInfo.formatMoney(BaseInfo.gI().sms15) + " XU" + " (phí 15k)?", "", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        if (Res.onClickOk) {
                            groupNapTien.mainGame.ui.onSendSMS(BaseInfo.gI().syntax15 + " " + BaseInfo.gI().mainInfo.userID, BaseInfo.gI().port15);
                        }
                    }
                });
            }
        };

        // Places the second item 100 units to the right of the first item's right edge, inside
        // groupSms.
        sms15k.setX(sms10k.getX(Align.right) + 100);

        groupSms.addActor(sms10k);
        groupSms.addActor(sms15k);

        addActor(groupSms);

        groupSms.setPosition(80, 60);
    }

    private void initLabel() {
        lbl_warn1 = new Label("Ban Quản Trị khuyến nghị Gamer nạp xu bằng thẻ \ncào sẽ nhận được nhiều XU hơn thay vì nạp SMS!", ResourceManager.shared().lblStyleTahoma18);
        lbl_warn2 = new Label("Quy định mỗi ngày các Gamer chỉ được nạp tối đa 10 SMS", ResourceManager.shared().lblStyleTahoma16);

        addActor(lbl_warn1);
        addActor(lbl_warn2);

        lbl_warn1.setWidth(getWidth());
        lbl_warn2.setWidth(getWidth());

        lbl_warn1.setAlignment(Align.center);
        lbl_warn2.setAlignment(Align.center);

        lbl_warn1.setWrap(true);
        lbl_warn2.setWrap(true);

        // groupSms has no size set, so its top edge equals its y of 60. This label therefore sits
        // at 60 plus sms15k's height plus 30, above the items. The x of -40 shifts the 600-wide
        // centred text left.
        lbl_warn1.setPosition(-40, groupSms.getY(Align.top) + sms15k.getHeight() + 30);
        lbl_warn2.setY(30);

        // Label x starts at 0, so this leaves the bottom label at x -20.
        lbl_warn2.setX(lbl_warn2.getX() - 20);
    }

    /**
     * Resets both items with their fixed values of 10000 and 15000 and the current BaseInfo
     * amounts, so values changed since construction are shown.
     */
    public void onShow() {
        sms10k.setDefault(10000, BaseInfo.gI().sms10);
        sms15k.setDefault(15000, BaseInfo.gI().sms15);
    }
}
