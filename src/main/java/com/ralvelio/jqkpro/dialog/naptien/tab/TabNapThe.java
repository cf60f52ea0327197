/*
 * Builds the prepaid phone-card top-up tab as a scene2d group. The user picks a carrier button,
 * which sets typeCard. They type the card code and serial into two text fields that open the main
 * screen's on-screen keyboard, then pick a denomination row from a scroll list that onShow
 * rebuilds from BaseInfo.gI().list_tygia. The top-up button then checks that a denomination is set
 * and sends message 108 with the nick, typeCard, code, serial and denomination. typeCard, menhgia
 * and the two text fields are shared state between the click handlers and the send path.
 */
package com.ralvelio.jqkpro.dialog.naptien.tab;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.base.HttpImageNew;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.component.MyTextField;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.GroupNapTien;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.object.TyGia;
import com.ralvelio.jqkpro.screens.MainScreen;

import java.util.ArrayList;

public class TabNapThe extends Group {
    private MyButton btn_viettel;
    private MyButton btn_mobifone;
    private MyButton btn_vinaphone;
    private MyButton btn_megacard;
    private MyButton btn_napthe;
    private MyTextField txtMaThe;
    private MyTextField txtSeri;
    private Label lbl_mathe;
    private Label lbl_menhgia;
    private Label lbl_khuyenmai;
    private Label lbl_ma;
    private Label lbl_seri;
    private Label lbl_soxu;
    private Image bkg_nenden_the;
    private Image bkg_nentrang_the;
    private MyButton[] btnMenhGia;
    private ArrayList<MyButton> listButton;
    /**
     * Carrier code written as a short into the request. It starts at 2, the value the Viettel
     * button sets, because that button is the one shown as selected at startup.
     */
    private int typeCard = 2;
    /**
     * Selected denomination from the clicked row; 0 means no row chosen yet, and requestNapTien
     * refuses to send while it is 0.
     */
    private int menhgia = 0;
    /**
     * Style for the invisible row buttons built in onShow; its font and drawables are filled in at
     * the end of the constructor, before onShow can use it.
     */
    TextButton.TextButtonStyle styleBkg = new TextButton.TextButtonStyle();

    private Image bg_menhgia;
    private Image bg_khuyenmai;
    private Table table;
    private ScrollPane scrollPane;
    /**
     * These three lists run in parallel: index i holds the denomination, xu and bonus labels of
     * row i, so the highlight helpers can recolour whole rows.
     */
    private ArrayList<Label> listMenhGia;
    private ArrayList<Label> listXu;
    private ArrayList<Label> listKhuyenMai;
    private HttpImageNew httpImageNew;


    /**
     * The order of the init calls matters. initTextBox moves btn_napthe into its own group and
     * places that group relative to btn_viettel, so initButton must run first. initScroll places
     * the labels that initLabel creates, so initLabel must run before it.
     */
    public TabNapThe(final GroupNapTien groupNapTien) {
        this.setSize(600, 350);
        httpImageNew = new HttpImageNew();
        initButton(groupNapTien);
        initLabel();
        initTextBox(groupNapTien);
        initScroll();


        styleBkg.font = ResourceManager.shared().fonttahoma18;
        // Up and down use the same region, so a row does not change look when pressed; selection
        // is shown only by label colour.
        styleBkg.down = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("thanh_ngang"));
        styleBkg.up = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("thanh_ngang"));

    }

    private void initButton(final GroupNapTien groupNapTien) {
        listButton = new ArrayList<>();

        // Each carrier button marks itself selected through checkButtonClick, then stores its
        // carrier code in typeCard.
        btn_viettel = new MyButton("btn_default") {
            @Override
            public void precessClicked() {
                checkButtonClick(this);
                typeCard = 2;
            }
        };
        btn_viettel.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_default")));
        // Each carrier button has its normal and disabled images passed, with a remote image URL,
        // to httpImageNew.requestGift.
        httpImageNew.requestGift("http://upload.cardgame.example/game2_viettel2.png", btn_viettel.getImage());
        httpImageNew.requestGift("http://upload.cardgame.example/game2_viettel1.png", btn_viettel.getImageDisable());
        btn_viettel.setSize(90, 55);

        btn_mobifone = new MyButton("btn_default") {
            @Override
            public void precessClicked() {
                checkButtonClick(this);
                typeCard = 0;
            }
        };
        btn_mobifone.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_default")));
        httpImageNew.requestGift("http://upload.cardgame.example/game2_mobi1.png", btn_mobifone.getImage());
        httpImageNew.requestGift("http://upload.cardgame.example/game2_mobi2.png", btn_mobifone.getImageDisable());
        btn_mobifone.setSize(90, 55);

        btn_vinaphone = new MyButton("btn_default") {
            @Override
            public void precessClicked() {
                checkButtonClick(this);
                typeCard = 1;
            }
        };
        btn_vinaphone.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_default")));
        httpImageNew.requestGift("http://upload.cardgame.example/game2_vina1.png", btn_vinaphone.getImage());
        httpImageNew.requestGift("http://upload.cardgame.example/game2_vina2.png", btn_vinaphone.getImageDisable());
        btn_vinaphone.setSize(90, 55);

        btn_megacard = new MyButton("btn_default") {
            @Override
            public void precessClicked() {
                checkButtonClick(this);
                typeCard = 5;
            }
        };
        btn_megacard.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_default")));
        httpImageNew.requestGift("http://upload.cardgame.example/game2_mega1.png", btn_megacard.getImage());
        httpImageNew.requestGift("http://upload.cardgame.example/game2_mega2.png", btn_megacard.getImageDisable());
        btn_megacard.setSize(90, 55);

        // The top-up button reaches the main screen through groupNapTien.mainGame, so it can show
        // dialogs and send the request.
        btn_napthe = new MyButton("Nạp Thẻ", ResourceManager.shared().atlasTuanTu.findRegion("btn_napthe")) {
            @Override
            public void precessClicked() {
                requestNapTien(groupNapTien.mainGame.mainScreen);
            }
        };
        btn_napthe.setFontScale(1.0f);


        addActor(btn_mobifone);
        addActor(btn_viettel);
        addActor(btn_napthe);
        addActor(btn_vinaphone);
        listButton.add(btn_viettel);
        listButton.add(btn_mobifone);
        listButton.add(btn_vinaphone);
        // Viettel (index 0) starts in the selected state, matching typeCard's initial 2; the other
        // buttons start unselected and fade to alpha 0.8.
        listButton.get(0).setDisabled(true, false);
        for (int i = 1; i < listButton.size(); i++) {
            listButton.get(i).addAction(Actions.alpha(0.8f, 0.8f));
            listButton.get(i).setDisabled(false, true);
        }

        // With a group height of 350 and a button height of 55, y is 350 - 55 + 25 = 320. The
        // buttons then sit in one row 15 apart: Viettel at x 50 to 140, Mobifone at 155 to 245,
        // and Vinaphone at 260 to 350.
        btn_viettel.setPosition(50
                , this.getHeight() - btn_viettel.getHeight() + 25);
        btn_mobifone.setPosition(btn_viettel.getX(Align.right) + 15, btn_viettel.getY());
        btn_vinaphone.setPosition(btn_mobifone.getX(Align.right) + 15, btn_viettel.getY());
        btn_megacard.setPosition(btn_vinaphone.getX(Align.right) + 15, btn_viettel.getY());
    }

    /**
     * Radio-style selection: the clicked button gets setDisabled(true, false), as at startup, and
     * every other button in listButton gets setDisabled(false, true). Every button gets the same
     * alpha-0.8 action over 0.8 seconds.
     */
    private void checkButtonClick(MyButton isButtonClicked) {
        for (int i = 0; i < listButton.size(); i++) {
            if (listButton.get(i).equals(isButtonClicked)) {
                listButton.get(i).setDisabled(true, false);
                listButton.get(i).addAction(Actions.alpha(0.8f, 0.8f));
            } else {
                listButton.get(i).setDisabled(false, true);
                listButton.get(i).addAction(Actions.alpha(0.8f, 0.8f));
            }
        }
    }

    private void initLabel() {
        lbl_mathe = new Label ("Chọn nhà mạng phía trên, sau đó nhập mã thẻ và số seri vào ô\n                                    trống tương ứng bên dưới",
                FontManager.getInstance().lblStyleNotoSans22(Color.WHITE));

        lbl_menhgia = new Label("",ResourceManager.shared().lblStyleTahoma18);
        lbl_menhgia.setColor(Color.BLACK);
        lbl_khuyenmai = new Label("",ResourceManager.shared().lblStyleTahoma18);
        lbl_khuyenmai.setColor(Color.BLACK);


        Label lblNoti = new Label("Vui lòng chọn mệnh giá trước khi nhấn nạp. Các trường hợp chọn \n" +
                "sai không nhận được Xu. BQT sẽ không chịu trách nhiệm.", ResourceManager.shared().lblStyleArial18);
        lblNoti.setFontScale(1.01f, 1.01f);

        lbl_soxu = new Label("",ResourceManager.shared().lblStyleTahoma18);
        lbl_soxu.setColor(Color.BLACK);

        bkg_nentrang_the = new Image(ResourceManager.shared().atlasTuanTu.findRegion("nen_napthe"));
        addActor(bkg_nentrang_the);
        // lblNoti is placed from the background's height before the background is shifted down by
        // 20, so the offset does not depend on that shift.
        lblNoti.setPosition(10, bkg_nentrang_the.getHeight()-25);
        bkg_nentrang_the.setPosition(0, -20);
        addActor(lbl_khuyenmai);
        addActor(lblNoti);
        addActor(lbl_menhgia);
        addActor(lbl_soxu);
    }

    private void initTextBox(final GroupNapTien groupNapTien) {

        final Group groupBox = new Group();

        // The shared list of both fields is passed to each MyTextField and to the keyboard;
        // together with the index values set below, it lets the keyboard step from the code field
        // to the serial field.
        final ArrayList<MyTextField> arayTextBox = new ArrayList<>();

        lbl_ma = new Label("Mã thẻ: ",FontManager.getInstance().lblStyleNotoSans16(Color.valueOf("f4e274")));
        lbl_ma.setY(5);

        txtMaThe = new MyTextField("", ResourceManager.shared().txtStyleNapTheCao, arayTextBox);
        txtMaThe.setSize(txtMaThe.getWidth() + 40, txtMaThe.getHeight());
        txtMaThe.setMessageText("Nhập mã thẻ");
        txtMaThe.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Tapping a field attaches the keyboard, points it at this field with a title, and
                // shows it with groupBox and the shared field list.
                groupNapTien.mainGame.mainScreen.keyboard.onAddKeyBoard();
                groupNapTien.mainGame.mainScreen.keyboard.onSetTextField(txtMaThe, true, "Mã Thẻ");
                groupNapTien.mainGame.mainScreen.keyboard.onShow("Next", false, groupBox, true, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                }, arayTextBox);
            }
        });

        lbl_seri = new Label("Seri: ",FontManager.getInstance().lblStyleNotoSans16(Color.valueOf("f4e274")));
        lbl_seri.setY(5);

        txtSeri = new MyTextField("", ResourceManager.shared().txtStyleNapTheCao, arayTextBox);
        txtSeri.setSize(txtMaThe.getWidth(), txtMaThe.getHeight());
        txtSeri.setMessageText("Seri");
        txtSeri.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                groupNapTien.mainGame.mainScreen.keyboard.onAddKeyBoard();
                groupNapTien.mainGame.mainScreen.keyboard.onSetTextField(txtSeri, true, "Seri");
                groupNapTien.mainGame.mainScreen.keyboard.onShow("Xong", true, groupBox, true, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                }, arayTextBox);
            }
        });

        arayTextBox.add(txtMaThe);
        arayTextBox.add(txtSeri);
        // The index values must match the fields' positions in arayTextBox: code at 0, serial at
        // 1.
        txtMaThe.index = 0;
        txtSeri.index = 1;

        groupBox.addActor(txtMaThe);
        groupBox.addActor(txtSeri);
        // Adding btn_napthe here removes it from this tab's own children, since a scene2d actor
        // has one parent, so the positions below are relative to groupBox.
        groupBox.addActor(btn_napthe);

        addActor(groupBox);

        // Positions are relative to groupBox. groupBox is later moved to btn_viettel's x of 50 and
        // y of 320 - 50 = 270, so the code field starts at tab x 10.
        txtMaThe.setX(-40);
        lbl_ma.setPosition(txtMaThe.getX(Align.left) - lbl_ma.getWidth(), txtMaThe.getY() + 10);
        txtSeri.setX(txtMaThe.getX(Align.right) + 20);
        lbl_seri.setPosition(txtSeri.getX(Align.left) - lbl_seri.getWidth(), lbl_ma.getY());
        lbl_mathe.setX(0);
        // The argument 1 is Align.center, so this y is measured from the code field's vertical
        // centre.
        lbl_mathe.setY(txtMaThe.getY(1) + 25);
        btn_napthe.setX(txtSeri.getX(Align.right) + 10);
        btn_napthe.setY(txtSeri.getY(Align.bottom));
        // This must run after initButton has positioned btn_viettel, or the group would be placed
        // from zero coordinates.
        groupBox.setPosition(btn_viettel.getX(), btn_viettel.getY() -50);
        btn_napthe.setSize(txtMaThe.getWidth()-64, txtMaThe.getHeight());
    }

    private void initScroll(){
        bg_menhgia = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_themobile"));
        bg_khuyenmai = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_khuyenmai"));

        table = new Table();
        scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);

        // Horizontal scrolling is off and vertical scrolling is on, so a long rate list scrolls up
        // and down inside the 165-pixel-high pane.
        scrollPane.setScrollingDisabled(true, false);

        scrollPane.setSize(bg_menhgia.getWidth()+310, 165);
        addActor(scrollPane);

        bg_menhgia.setPosition(-12 , 0);
        bg_khuyenmai.setPosition(bg_menhgia.getX(Align.right) + 50, bg_menhgia.getY());
        // The argument 2 is Align.top. The header labels are laid out left to right from
        // bg_menhgia's geometry, with gaps of 180 and 110 after each label's right edge.
        lbl_menhgia.setPosition(bg_menhgia.getX() + 35, bg_menhgia.getY(2) - lbl_menhgia.getPrefHeight()+5);
        lbl_soxu.setPosition(lbl_menhgia.getX(Align.right) + 180, lbl_menhgia.getY());
        lbl_soxu.toFront();
        lbl_khuyenmai.setPosition(lbl_soxu.getX(Align.right) + 110, lbl_soxu.getY());
        lbl_khuyenmai.toFront();
        scrollPane.setPosition(bg_menhgia.getX() + 5, bg_menhgia.getY() + 21);
    }



    /**
     * Rebuilds every row each time the tab is shown. menhgia is reset to 0, so a choice from an
     * earlier showing is not reused and the user must click a row again before sending. An empty
     * list_tygia leaves an empty table.
     */
    public void onShow() {
        table.clear();
        menhgia = 0;
        listMenhGia = new ArrayList<Label>();
        listXu = new ArrayList<Label>();
        listKhuyenMai = new ArrayList<Label>();
        final ArrayList<TyGia> listTG = BaseInfo.gI().list_tygia;
        for (int i = 0; i < listTG.size(); i++) {
            Group gr = new Group();
            final Label lblMenhGia = new com.badlogic.gdx.scenes.scene2d.ui.Label(BaseInfo.formatMoney(listTG.get(i).menhgia) + " VNĐ", ResourceManager.shared().lblStyleArial18);
            final Label lblXu = new com.badlogic.gdx.scenes.scene2d.ui.Label(BaseInfo.formatMoney(listTG.get(i).xu) + "XU", ResourceManager.shared().lblStyleArial18);
            final Label lblKhuyenMai = new Label(BaseInfo.formatMoney(listTG.get(i).khuyenmai) + " %", ResourceManager.shared().lblStyleArial18);
            // k is a final copy of i so the anonymous click listener can read this row's rate
            // entry.
            final int k = i;

            // Each column label is half as wide as bg_menhgia and centred. For example, with a
            // background width of 300, each label is 150 wide: the denomination spans 10 to 160,
            // the xu label 190 to 340, and the bonus label 370 to 520.
            lblMenhGia.setWidth(bg_menhgia.getWidth() / 2);
            lblXu.setWidth(lblMenhGia.getWidth());
            lblKhuyenMai.setWidth(lblMenhGia.getWidth());
            lblMenhGia.setAlignment(Align.center);
            lblXu.setAlignment(Align.center);
            lblKhuyenMai.setAlignment(Align.center);

            lblMenhGia.setPosition(lblMenhGia.getX() + 10, lblMenhGia.getY());
            lblXu.setX(lblMenhGia.getX(Align.right) + 30);
            lblKhuyenMai.setX(lblXu.getX(Align.right) + 30);

            // A text-less TextButton is the row's hit area. Its name is the row index.
            TextButton bkgRow = new TextButton("", styleBkg);
            bkgRow.setName(i + "");
            listMenhGia.add(lblMenhGia);
            listXu.add(lblXu);
            listKhuyenMai.add(lblKhuyenMai);

            bkgRow.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // A click highlights this row's three labels in yellow, turns every other row
                    // white, and stores this row's denomination for the next request.
                    checkMenhGiaClick(lblMenhGia);
                    checkXuClick(lblXu);
                    checkKhuyenMaiClick(lblKhuyenMai);
                    System.out.println(listTG.get(k).menhgia);
                    menhgia = listTG.get(k).menhgia;
                }
            });
            bkgRow.setPosition(0, 0);
            // The labels ignore touch so that taps fall through to bkgRow beneath them.
            lblMenhGia.setTouchable(Touchable.disabled);
            lblXu.setTouchable(Touchable.disabled);
            lblKhuyenMai.setTouchable(Touchable.disabled);
            // The width is three times the label width, because the denomination width is counted
            // twice; the height of 25 is one row's strip.
            bkgRow.setSize(lblMenhGia.getWidth() + lblXu.getWidth() + lblMenhGia.getWidth(), 25);
            // An alpha action of 0 with duration 0 makes the row button fully transparent as soon
            // as it acts; it still receives clicks.
            bkgRow.addAction(Actions.alpha(0, 0));
            gr.addActor(bkgRow);
            gr.addActor(lblMenhGia);
            gr.addActor(lblXu);
            gr.addActor(lblKhuyenMai);
            // Every row group has the same fixed size, and row() puts the next group on a new
            // table line, so the rows stack vertically.
            gr.setSize(bg_menhgia.getWidth() + 260, 32);
            table.add(gr).row();
        }
    }

    /**
     * Colours the denomination label that is passed in yellow and every other one white. The two
     * helpers that follow do the same for the xu and bonus columns.
     */
    private void checkMenhGiaClick(Label isMenhGiaClicked) {
        for (int i = 0; i < listMenhGia.size(); i++) {
            if (listMenhGia.get(i).equals(isMenhGiaClicked)) {
                listMenhGia.get(i).setColor(Color.YELLOW);
            } else {
                listMenhGia.get(i).setColor(Color.WHITE);
            }
        }
    }
    private void checkXuClick(Label isXuClicked) {
        for (int i = 0; i < listXu.size(); i++) {
            if (listXu.get(i).equals(isXuClicked)) {
                listXu.get(i).setColor(Color.YELLOW);
            } else {
                listXu.get(i).setColor(Color.WHITE);
            }
        }
    }
    private void checkKhuyenMaiClick(Label isKhuyenMaiClicked) {
        for (int i = 0; i < listKhuyenMai.size(); i++) {
            if (listKhuyenMai.get(i).equals(isKhuyenMaiClicked)) {
                listKhuyenMai.get(i).setColor(Color.YELLOW);
            } else {
                listKhuyenMai.get(i).setColor(Color.WHITE);
            }
        }
    }

    /**
     * A negative typeCard produces an invalid-card dialog. Otherwise a request is sent only when a
     * denomination row has been chosen; if none has, a prompt to pick one is shown.
     */
    private void requestNapTien(MainScreen mainScreen) {

        if (typeCard < 0) {
            mainScreen.dialogThongBao.onShow("Loại thẻ không hợp lệ!", new ChildScrListener() {
                @Override
                public void onChildScrDismiss() {
                }
            });
        } else {
            System.out.println("seri: "+txtSeri.getText());
            if (menhgia != 0) {
                // The nick comes from BaseInfo's main info; the code and serial are read from the
                // fields at the moment of the click.
                doRequestChargeMoneySimCard(BaseInfo.gI().mainInfo.nick, typeCard, txtMaThe.getText(), txtSeri.getText(), menhgia);
                // The processing dialog is shown right after the send call returns, whether or not
                // the send threw inside doRequestChargeMoneySimCard.
                mainScreen.dialogThongBao.onShow("Hệ thống đang xử lý!", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                });
            }
            else {
                mainScreen.dialogThongBao.onShow("Mời bạn chọn mệnh giá");

            }
        }
    }

    /**
     * Nạp thẻ cào
     *
     * @param userName
     * @param type
     * @param cardCode
     * @param series
     * @param menhgia
     */
    private void doRequestChargeMoneySimCard(String userName, int type, String cardCode, String series, int menhgia) {
        // Command 108's payload is written in a fixed order: UTF nick, short card type, UTF card
        // code, UTF serial, and int denomination. The reader on the other side must use the same
        // order and types.
        Message m = new Message((byte) 108);
        try {
            m.writer().writeUTF(userName);
            m.writer().writeShort((short) type);
            m.writer().writeUTF(cardCode);
            m.writer().writeUTF(series);
            m.writer().writeInt(menhgia);
            NetworkUtil.GI().sendMessage(m);
        } catch (Exception e) {
            System.out.println("Lỗi gửi lệnh nạp thẻ");
        }
        // Both fields are cleared after the try block, so they empty whether the send succeeded or
        // failed; menhgia and the row highlight are left as they are.
        txtMaThe.setText("");
        txtSeri.setText("");
    }
}
