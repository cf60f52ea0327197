/*
 * SMS top-up tab with three carrier buttons that act as a single choice. Clicking one runs
 * checkButtonClick to highlight it, records its index in typeCard, and rebuilds the table of
 * SmsItem tiles from that carrier's list on mainGame. Tapping a tile opens a confirm dialog; when
 * it closes with Res.onClickOk set, the SMS syntax and port go to ui.onSendSMS9029. onShow resets
 * the tab to the first carrier and its list.
 */
package com.ralvelio.jqkpro.dialog.naptien.tab;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.base.HttpImageNew;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.GroupNapTien;
import com.ralvelio.jqkpro.dialog.naptien.Object.SmsItem;
import com.ralvelio.jqkpro.object.SMS9029;
import com.ralvelio.jqkpro.statics.Res;

import java.util.ArrayList;

public class Tab9029 extends Group {
    private ScrollPane scrollPane;
    private Table table;
    private MyButton btn_viettel, btn_mobifone, btn_vinaphone;
    private Label  lbl_warn1, lbl_warn11, lbl_warn2;
    private Image bkg_nen;
    /**
     * Selected carrier index: 0, 1 or 2, set by the three button handlers and reset to 0 by
     * onShow.
     */
    private int typeCard = 0;

    /**
     * Order here fixes each button's index; index 0 is the default selection.
     */
    private ArrayList<MyButton> listButton;
    private HttpImageNew httpImageNew;


    public Tab9029 (final GroupNapTien groupNapTien) {
        // The size must be set first, because initLabel and initButton position and size actors
        // from getWidth() and getHeight().
        setSize(600, 350);
        httpImageNew = new HttpImageNew();
        table = new Table();
        scrollPane = new ScrollPane(table);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setWidth(getWidth());
        scrollPane.setX(-10);
        // Starts the scroll pane 90 px up so it clears the bottom warning label.
        scrollPane.setY(90);
        addActor(scrollPane);

        initLabel();
        initButton(groupNapTien);
    }

    private void initButton(final GroupNapTien groupNapTien) {
        listButton = new ArrayList<>();

        btn_viettel = new MyButton("btn_default") {
                @Override
                public void precessClicked() {
                    // The highlight is updated before typeCard and the list, so the visible
                    // selection changes even if rebuilding the list fails.
                    checkButtonClick(this);
                    typeCard = 0;
                    initSms9029(groupNapTien, groupNapTien.mainGame.listSms9029_viettel);
                }
        };
        // Gives the disabled state its own drawable before a remote image is requested into
        // getImageDisable() below.
        btn_viettel.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_default")));
        // For each carrier, the first request targets the normal image and the second the disabled
        // one.
        httpImageNew.requestGift("http://img.gamesite.example/viettel2.png", btn_viettel.getImage());
        httpImageNew.requestGift("http://img.gamesite.example/viettel1.png", btn_viettel.getImageDisable());
        btn_viettel.setSize(120, 70);

        btn_mobifone = new MyButton("btn_default") {
            @Override
            public void precessClicked() {
                checkButtonClick(this);
                typeCard = 1;
                initSms9029(groupNapTien, groupNapTien.mainGame.listSms9029_mobi);
            }
        };
        btn_mobifone.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_default")));
        httpImageNew.requestGift("http://img.gamesite.example/mobi1.png", btn_mobifone.getImage());
        httpImageNew.requestGift("http://img.gamesite.example/mobi2.png", btn_mobifone.getImageDisable());
        btn_mobifone.setSize(120, 70);


        btn_vinaphone = new MyButton("btn_default") {
            @Override
            public void precessClicked() {
                checkButtonClick(this);
                typeCard = 2;
                initSms9029(groupNapTien, groupNapTien.mainGame.listSms9029_vina);
            }
        };
        btn_vinaphone.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_default")));
        httpImageNew.requestGift("http://img.gamesite.example/vinaphone1.png", btn_vinaphone.getImage());
        httpImageNew.requestGift("http://img.gamesite.example/vinaphone2.png", btn_vinaphone.getImageDisable());
        btn_vinaphone.setSize(120, 70);

        listButton.add(btn_viettel);
        listButton.add(btn_mobifone);
        listButton.add(btn_vinaphone);
        // The selected carrier is shown in the disabled state and the other two enabled; this
        // matches the state that onShow restores.
        listButton.get(0).setDisabled(true,false);

        for (int i = 1; i < listButton.size() ; i++) {
            // Fades each unselected button to full opacity over one second.
            listButton.get(i).addAction(Actions.alpha(1, 1));
            listButton.get(i).setDisabled(false,true);
        }

        // With height 350 and button height 70, y = 350 - 70 + 10 = 290. The x positions are 60,
        // then 60 + 120 + 25 = 205, then 205 + 145 = 350.
        btn_viettel.setPosition(60, getHeight()-btn_viettel.getHeight() + 10);
        btn_mobifone.setPosition(btn_viettel.getX(Align.right)+25, btn_viettel.getY());
        btn_vinaphone.setPosition(btn_mobifone.getX(Align.right)+25, btn_viettel.getY());
        addActor(btn_viettel);
        addActor(btn_mobifone);
        addActor(btn_vinaphone);

    }

    private void initSms9029(final GroupNapTien groupNapTien,final ArrayList<SMS9029> listSms) {
        // Clearing lets a carrier switch replace the tiles instead of adding to them.
        table.clear();
        final ArrayList<SMS9029> list9029 = listSms;
        for (int i = 0; i < list9029.size() ; i++) {
            // This is a final copy of i for the click handler to capture.
            final int x = i;
            // The price passed in is name parsed as an int, so a non-numeric name throws
            // NumberFormatException. The xu amount is money cast to int.
            SmsItem sms9029 = new SmsItem(Integer.parseInt(list9029.get(i).name), (int) list9029.get(i).money) {
                @Override
                public void onClick() {
                    // The prompt shows the xu amount from money and the fee from name parsed as a
                    // long.
                    groupNapTien.mainGame.mainScreen.dialogConfirm.onShow("Nhắn tin để nạp "+ BaseInfo.formatMoney(list9029.get(x).money)+ " XU(phí "+BaseInfo.formatMoney(Long.parseLong(list9029.get(x).name))+")?", "", new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            // The flag is read when the dialog is dismissed, so the SMS is sent
                            // only if it is true at that moment.
                            if (Res.onClickOk) {
                                // The port is truncated to an int and then turned into text.
                                groupNapTien.mainGame.ui.onSendSMS9029(list9029.get(x).syntax, "" + (int) list9029.get(x).port);
                            }
                        }
                    });
                }
            };

            // start a new row after items 2, 6 and 10
            switch (i){
                // Indices 0–2 fill row one, 3–6 row two, 7–10 row three, and everything from 11 on
                // stays on row four.
                case 2:
                    table.add(sms9029).padLeft(10).row();
                    break;
                case 6:
                    table.add(sms9029).padLeft(10).row();
                    break;
                case 10:
                    table.add(sms9029).padLeft(10).row();
                    break;
                default:
                    table.add(sms9029).padLeft(10);
                    break;
            }
        }
    }



    private void initLabel() {
        lbl_warn1 = new Label("BAN QUẢN TRỊ KHUYẾN NGHỊ GAMER", FontManager.getInstance().lblStyleNotoSans22(Color.WHITE));
        lbl_warn11 = new Label("Nạp xu bằng thẻ cào sẽ nhận được nhiều xu\n\t hơn thay vì nạp SMS xin cám ơn", FontManager.getInstance().lblStyleNotoSans16(Color.WHITE));
        lbl_warn2 = new Label("Quy định mỗi ngày các Gamer chỉ được nạp tối đa 500.000 VNĐ", FontManager.getInstance().lblStyleNotoSans22(Color.WHITE));
        lbl_warn1 = new Label("BAN QUẢN TRỊ KHUYẾN NGHỊ GAMER", ResourceManager.shared().lblStyleArial18);
        lbl_warn11 = new Label("Nạp xu bằng thẻ cào sẽ nhận được nhiều xu\n\t hơn thay vì nạp SMS xin cám ơn", ResourceManager.shared().lblStyleArial18);
        lbl_warn2 = new Label("Quy định mỗi ngày các Gamer chỉ được nạp tối đa 500.000 VNĐ", ResourceManager.shared().lblStyleArial18);
        addActor(lbl_warn1);
        addActor(lbl_warn11);
        addActor(lbl_warn2);
        // Each label is as wide as the tab (600), with wrapping and centring, so long text breaks
        // within that width.
        lbl_warn1.setWidth(getWidth());
        lbl_warn11.setWidth(getWidth());
        lbl_warn2.setWidth(getWidth());
        lbl_warn1.setAlignment(Align.center);
        lbl_warn11.setAlignment(Align.center);
        lbl_warn2.setAlignment(Align.center);
        lbl_warn1.setWrap(true);
        lbl_warn11.setWrap(true);
        lbl_warn2.setWrap(true);

        // The two header labels sit near the top at y 345 and 290, and the daily-limit label sits
        // just below the tab at y -5.
        lbl_warn1.setPosition(-40, 345);
        lbl_warn11.setPosition(-40, 290);
        lbl_warn2.setX(-30);
        lbl_warn2.setY(-5);
    }

    /**
     * The constructor leaves the table empty, so this call or a carrier click is needed before any
     * tiles appear.
     */
    public void onShow(GroupNapTien groupNapTien){
        initSms9029(groupNapTien, groupNapTien.mainGame.listSms9029_viettel);
        listButton.get(0).setDisabled(true,false);
        typeCard = 0;
        for (int i = 1; i < listButton.size() ; i++) {
            listButton.get(i).addAction(Actions.alpha(1, 1));
            listButton.get(i).setDisabled(false,true);
        }
    }
    /**
     * Buttons are compared with equals. The clicked one is set disabled with (true, false) and the
     * rest with (false, true), and all of them fade to full opacity.
     */
    private void checkButtonClick(MyButton isButtonClicked){
        for(int i=0;i < listButton.size(); i++){
            if (listButton.get(i).equals(isButtonClicked)){
                listButton.get(i).setDisabled(true, false);
                listButton.get(i).addAction(Actions.alpha(1, 1));
            }else {
                listButton.get(i).setDisabled(false, true);
                listButton.get(i).addAction(Actions.alpha(1, 1));
            }

        }
    }
}
