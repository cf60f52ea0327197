/*
 * Builds and fills a libGDX scene2d profile page that sits inside a BaseDialog. initGroup creates
 * every actor once from ResourceManager atlas regions, placing most of them relative to the bkg
 * image's size. It builds a personal-info group, a play-history group and a trade-history group.
 * onShow(MainInfo) then sets button visibility from MainScreen's stateGame and BaseInfo flags,
 * loads the avatar and fills the labels. It also rebuilds the win/loss scroll list through
 * createScollThangthua and InfoThangthua. Most buttons hide this dialog and open another
 * MainScreen dialog (rename, avatar, password, top-up); the activation controls open a confirm
 * dialog that may send an SMS through mainGame.ui.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.LevelVip;
import com.ralvelio.jqkpro.object.MainInfo;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.statics.Res;
import com.ralvelio.jqkpro.utils.HttpImage;

/**
 * Fields are assigned in initGroup and its helpers, and onShow and showActive dereference them, so
 * neither may run before initGroup has built the actors.
 */
public class GroupThongTin extends BaseGroup {
    private Image bkg;
    private MyButton btn_close;
    public Label lblName, lblID, lblMoney, lblThua, lblThang, lblGT, lblXephang,
            lblQuyenloi, lblXu, lblChip, lblEmail;
    private Image bg_thongtin,bg_history, bg_nen,
            bg_nen1, bg_nen2, light_1,
            light_2;
    public Image bg_money, bg_chip, bg_id;
    public Image avata, khung_avata, bgthang, bgThua, bgGT, bgMoney;
    private MyButton btn_muaxu,btnDoiten, btnSuaAnh, btnChangPass, btn_game_history, btn_trade_history, btnActive;
    /**
     * gr_canhan holds the avatar, name and money actors; gr_xu and gr_id are nested inside it,
     * while the two history groups are direct children of this group.
     */
    private Group gr_canhan, gr_xu, gr_id, gr_game_history, gr_trade_history;
    public Label lbl_dukien, lbl_dukien2, lblTitleHistory;
    private Label lblBaner, lblActive;
    /**
     * scrollThangthua is replaced on every createScollThangthua call; the old pane is removed from
     * gr_game_history first.
     */
    private ScrollPane scrollThangthua,scrollGetGiftHistory;

    LevelVip levelVip;



    /**
     * Only forwards to BaseGroup; this constructor itself creates no actors.
     */
    public GroupThongTin(MainGame mainGame, BaseDialog baseDialog) {
        super(mainGame, baseDialog);
    }

    /**
     * Refreshes the page for the given user each time the dialog opens; the editing buttons depend
     * on the screen state at that moment, so they are recomputed on every call.
     */
    public void onShow(MainInfo infoUser) {
        gr_canhan.setVisible(true);
        gr_game_history.setVisible(true);
        gr_trade_history.setVisible(true);
        // When BaseInfo.isDoiThuong is 0, the trade-history group stays hidden whatever the screen
        // state.
        if(BaseInfo.gI().isDoiThuong==0){
            gr_trade_history.setVisible(false);
        }
        // Rename, avatar, activation and password buttons appear only in the MENU, ROOM and
        // VIPFREE states; in any other state all four are hidden.
        if (mainGame.mainScreen.stateGame == MainScreen.StateGame.MENU || mainGame.mainScreen.stateGame == MainScreen.StateGame.ROOM||mainGame.mainScreen.stateGame== MainScreen.StateGame.VIPFREE ){
            btnDoiten.setVisible(true);
            btnSuaAnh.setVisible(true);
            btnActive.setVisible(BaseInfo.gI().showActive);
            if(BaseInfo.gI().isDoiThuong==0){
                gr_trade_history.setVisible(false);
                bg_nen2.setVisible(false);
            }else{
                gr_trade_history.setVisible(true);
                bg_nen2.setVisible(true);

            }
            // Password change also needs a login type other than 2 and BaseInfo.chargingStatus
            // set.
            if (mainGame.myPref.getTypeLogin() != 2 && BaseInfo.gI().chargingStatus) {
                btnChangPass.setVisible(true);
            } else {
                btnChangPass.setVisible(false);
            }
        } else {
            btnDoiten.setVisible(false);
            btnChangPass.setVisible(false);
            btnSuaAnh.setVisible(false);
            btnActive.setVisible(false);
        }
        if (infoUser.nick.equals(BaseInfo.gI().mainInfo.nick)) {
            lblEmail.setVisible(false);
        } else {
            lblEmail.setVisible(false);
        }
        // With a URL, the preset avatar at idAvata is drawn first and the same Image is handed to
        // HttpImage with the URL; without one, only the preset is used.
        if (!infoUser.link_Avatar.equals("")) {
            try {
                avata.setVisible(true);
                avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[infoUser.idAvata]));
                new HttpImage(avata,infoUser.link_Avatar);
            } catch (Exception e) {
                avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[infoUser.idAvata]));
                e.printStackTrace();
            }
        } else {
            avata.setVisible(true);
            avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[infoUser.idAvata]));
        }
        String ss = "";
        // Names longer than 9 characters are cut to their first 9 plus "...". For example,
        // "NguyenVanA" (10 characters) shows as "NguyenVan...", while a 9-character name shows
        // unchanged.
        if (infoUser.displayname.length() > 9)
            ss = infoUser.displayname.substring(0, 9) + "...";
        else
            ss = infoUser.displayname;
        lblName.setText("" + ss);
        lblID.setText("ID : " + infoUser.userID);
        // Rebuilds the history rows and sets lblThang and lblThua from the parsed totals.
        createScollThangthua(infoUser.soLanThang, infoUser.soLanThua);
        lblXu.setText(BaseInfo.formatMoney(infoUser.money) + " Xu");
        lblChip.setText("  " +  BaseInfo.formatMoney(infoUser.chip) + " Chip");

        lblQuyenloi.setText("Quyền lợi: ");
        lblXephang.setText("Xếp hạng: ");
        lblMoney.setText("Số xu lớn nhất: " + BaseInfo.formatMoney(infoUser.soTienMax));
        // The phone number is read from BaseInfo's mainInfo, not from infoUser.
        lblEmail.setText("SĐT : "+BaseInfo.gI().mainInfo.phoneNumber);
        lblGT.setText(infoUser.LanDangNhapCuoi);
        // The VIP star count likewise comes from BaseInfo's mainInfo rather than the user being
        // shown.
        levelVip.setNumStar(BaseInfo.gI().mainInfo.level_vip);
        if (Res.NOTI_ACTIVE.length() > 0 || BaseInfo.gI().isDoiThuong == 0) {
            lblActive.setText("");
            lblActive.clearListeners();
        } else {
            lblActive.setText("");
            lblActive.clearListeners();
        }
    }

    @Override
    public void initGroup() {
        //Background Dialog
        bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_dialog"));
        bkg.setSize(bkg.getWidth(), bkg.getHeight());
        addActor(bkg);
        // The group takes bkg's size, so later positions derived from getWidth, getHeight or bkg's
        // aligned coordinates all share bkg's frame.
        setSize(bkg.getWidth(), bkg.getHeight());
        // A centred origin makes any scale or rotation applied to this group pivot on its middle.
        setOrigin(getWidth() / 2, getHeight() / 2);
        //Background con

        bg_nen  = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_nen"));
        addActor(bg_nen);
        // The inner panel is drawn 30 px shorter than its atlas region.
        bg_nen.setHeight(bg_nen.getHeight()-30);
        bg_nen.setPosition(50,40);

        bg_nen1  = new Image(ResourceManager.shared().atlasTuanTu.findRegion("lnl_title"));
        addActor(bg_nen1);
        bg_nen1.setPosition(100,205);

        bg_nen2  = new Image(ResourceManager.shared().atlasTuanTu.findRegion("lnl_title"));
        // bg_nen2 is placed 120 px to the right of bg_nen1's right edge and 5 px higher.
        bg_nen2.setPosition(bg_nen1.getX(Align.right)+120,210);


        //Tiêu đề
        Label title = new Label("THÔNG TIN", FontManager.getInstance().lblStyleNotoSans20(Color.valueOf("ffc600")));
        title.setWidth(bkg.getWidth());
        title.setTouchable(Touchable.disabled);
        title.setAlignment(Align.center);
        // The title spans bkg's full width with centred text, and its baseline sits 20 px below
        // the top minus its preferred height.
        title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getPrefHeight() - 20);
        addActor(title);

        // Closing hides the owning dialog through the dialog reference from BaseGroup.
        btn_close = new MyButton("close") {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // The close button sits near the top-right corner, 20 px lower than the title.
        btn_close.setPosition(bkg.getX(Align.right) - btn_close.getWidth()/2 - 30, bkg.getY(Align.top) - title.getPrefHeight() - 40);
        gr_canhan = new Group();
        gr_xu = new Group();
        gr_id = new Group();
        gr_game_history = new Group();
        gr_trade_history = new Group();
        gr_game_history.setVisible(true);
        gr_trade_history.setVisible(true);
        // childrenOnly lets the group's children receive touches while the group's own bounds do
        // not catch them.
        gr_trade_history.setTouchable(Touchable.childrenOnly);
        addActor(gr_canhan);
        addActor(gr_game_history);
        addActor(gr_trade_history);

        bg_thongtin = new Image(ResourceManager.shared().atlasTuanTu.findRegion("gr_thongtin"));
        bg_history = new Image(ResourceManager.shared().atlasTuanTu.findRegion("archivement"));
        light_1 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("light_info"));
        light_2 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("light_info"));
        // light_2 is placed 95 px below light_1's top edge, so light_1 must be positioned first.
        light_1.setPosition(light_1.getWidth(),light_1.getY()+5);
        light_2.setPosition(light_1.getX(),light_1.getY(Align.top)-95);


        Label lblHisGD = new Label("Lịch Sử Giao Dịch", FontManager.getInstance().lblStyleNotoSans22(Color.WHITE));
        lblHisGD.setWidth(bkg.getWidth());
        lblHisGD.setAlignment(Align.center);
        lblHisGD.setColor(Color.valueOf("ffeb5c"));
        lblHisGD.setPosition(180, 255);

        Label lblHisPlay = new Label("LỊCH SỬ CHƠI", FontManager.getInstance().lblStyleNotoSans15(Color.WHITE));
        lblHisPlay.setWidth(bkg.getWidth());
        lblHisPlay.setAlignment(Align.center);
        lblHisPlay.setColor(Color.valueOf("ffeb5c"));
        lblHisPlay.setPosition(0, 255);

        addActor(lblHisPlay);

        // initGroupGameHistory reads bg_nen1's Y, so bg_nen1 must already be positioned when it
        // runs.
        initGroupCanhan();
        initGroupGameHistory();

        // Scene2d draws children in the order added, so adding the close button last keeps it
        // above every group.
        addActor(btn_close);
    }

    /**
     * Builds the avatar, name, ID, money and four stat tiles; many positions are read from actors
     * placed earlier in the method, so the order of the setPosition calls matters.
     */
    private void initGroupCanhan() {
        gr_canhan.setSize(bkg.getWidth(), bkg.getHeight() - 50);
        // gr_canhan is shifted 100 px down, so its children's coordinates are relative to that
        // offset.
        gr_canhan.setPosition(bkg.getX(), bkg.getY() - 100);
        avata = new Image(ResourceManager.shared().avatars[0]);
        khung_avata = new Image(ResourceManager.shared().atlasTuanTu.findRegion("khung_avatar_menu"));
        khung_avata.setTouchable(Touchable.disabled);
        lblName = new Label("", ResourceManager.shared().lblStyleArial18);
        lblName.setFontScale(1.2f);
        lblName.setSize(100, 25);
        // Tapping the name opens the rename dialog only in MENU or ROOM, and hides this dialog in
        // that case.
        lblName.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (mainGame.mainScreen.stateGame == MainScreen.StateGame.MENU || mainGame.mainScreen.stateGame == MainScreen.StateGame.ROOM) {
                    if (!mainGame.mainScreen.dialogDatTen.isShowing)
                        mainGame.mainScreen.dialogDatTen.onShow();
                    dialog.onHide();
                }
            }
        });
        // Hides this dialog first, then opens the rename dialog unless it is already showing.
        btnDoiten = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_name")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogThongTin.onHide();
                if (!mainGame.mainScreen.dialogDatTen.isShowing)
                    mainGame.mainScreen.dialogDatTen.onShow();
            }
        };
        btnDoiten.setColorText(Color.RED);
        btnDoiten.setSize(btnDoiten.getWidth(), btnDoiten.getHeight());
        lblXu = new Label("", ResourceManager.shared().lblStyleArial18);
        lblXu.setColor(Color.YELLOW);
        lblChip = new Label("", ResourceManager.shared().lblStyleArial18);
        lblChip.setColor(Color.YELLOW);
        // This dialog is always hidden on click, but the password dialog opens only in MENU or
        // ROOM.
        btnChangPass = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_mk")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogThongTin.onHide();
                if (mainGame.mainScreen.stateGame == MainScreen.StateGame.MENU || mainGame.mainScreen.stateGame == MainScreen.StateGame.ROOM)
                    mainGame.mainScreen.dialogChangePass.onShow();
            }
        };
        btnChangPass.setColorText(Color.RED);
        btnChangPass.setSize(btnChangPass.getWidth(), btnChangPass.getHeight());

        btnSuaAnh = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_ava")) {
            @Override
            public void precessClicked() {
                if (mainGame.mainScreen.stateGame == MainScreen.StateGame.MENU || mainGame.mainScreen.stateGame == MainScreen.StateGame.ROOM) {
                    if (!mainGame.mainScreen.dialogAvatar.isShowing) {
                        mainGame.mainScreen.dialogAvatar.onShow();
                        dialog.onHide();
                    }
                }
            }
        };

        btnSuaAnh.setColorText(Color.RED);
        // Opens a confirm dialog with Res.NOTI_ACTIVE and two callbacks. Both read Res.onClickOk:
        // the first sends Res.SMS_ACTIVE to Res.PHONE_ACTIVE when it is true, and the second sets
        // Res.IS_ACTIVE when it is false and the flag is not yet set.
        btnActive = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_kh")) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogConfirm.onShow(Res.NOTI_ACTIVE, "", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        if (Res.onClickOk) {
                            mainGame.ui.onSendSMS(Res.SMS_ACTIVE, Res.PHONE_ACTIVE);
                        }
                    }
                }, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        if (!Res.onClickOk && !Res.IS_ACTIVE) {
                            Res.IS_ACTIVE = true;
                        }
                    }
                });
            }
        };
        btnActive.setVisible(false);
        btnActive.setColorText(Color.WHITE);
        //Level Vip
        levelVip = new LevelVip(15, 15);
        levelVip.setTouchable(Touchable.disabled);
        // setScale does not change getWidth, so centring code below multiplies the width by the
        // same 1.6 factor.
        levelVip.setScale(1.6f);
        btnSuaAnh.setSize(btnSuaAnh.getWidth(),  btnSuaAnh.getHeight());
        lblID = new Label("", ResourceManager.shared().lblStyleTahoma24);
        lblID.setColor(Color.YELLOW);
        lblXephang = new Label("", ResourceManager.shared().lblStyleArial18);
        lblXephang.setColor(Color.WHITE);
        lblQuyenloi = new Label("", ResourceManager.shared().lblStyleArial18);
        lblQuyenloi.setColor(Color.WHITE);
        lblThang = new Label("Số lần thắng:", ResourceManager.shared().lblStyleTahoma20);
        lblThua = new Label("Số lần thua:", ResourceManager.shared().lblStyleTahoma20);
        lblMoney = new Label("Số xu lớn nhất:", ResourceManager.shared().lblStyleTahoma20);
        lblGT = new Label("Giới tính:", ResourceManager.shared().lblStyleTahoma20);
        lblEmail = new Label("Email: ", ResourceManager.shared().lblStyleTahoma20);
        lblEmail.setWidth(300);
        lblEmail.setAlignment(Align.left);
        lblEmail.setWrap(true);


        bgthang = new Image(ResourceManager.shared().atlasTuanTu.findRegion("Viet_thong_tin"));
        bgThua = new Image(ResourceManager.shared().atlasTuanTu.findRegion("Viet_thong_tin"));
        bgGT = new Image(ResourceManager.shared().atlasTuanTu.findRegion("Viet_thong_tin"));
        bgMoney = new Image(ResourceManager.shared().atlasTuanTu.findRegion("Viet_thong_tin"));
        bgthang.setWidth(276);
        bgThua.setWidth(bgthang.getWidth());
        bgGT.setWidth(bgthang.getWidth());
        bgMoney.setWidth(bgthang.getWidth());

        avata.setSize(90, 90);
        khung_avata.setSize(avata.getWidth()+10,avata.getHeight()+10);
        khung_avata.setVisible(true);
        // The frame is 10 px larger than the 90 px avatar, and centring one in the other leaves a
        // 5 px border on each side.
        khung_avata.setPosition(bkg.getX(Align.center)- khung_avata.getWidth()/2, bkg.getY(Align.top) - khung_avata.getHeight() / 2 - 30);
        avata.setPosition(khung_avata.getX(Align.center) - avata.getWidth() / 2, khung_avata.getY(Align.center) - avata.getHeight() / 2);
        // With the default bottom-left origin, the scaled stars span width × 1.6 from their X, so
        // half of that is subtracted to centre them under the avatar.
        levelVip.setPosition(avata.getX(Align.center) - levelVip.getWidth()*1.6f / 2, avata.getY() - 40);
        // The three edit buttons sit on one row at y -10: password centred, rename 110 px right of
        // centre, and avatar mirrored on the left using the rename button's width.
        btnDoiten.setPosition(bkg.getWidth()/2 + 110,-10);
        btnSuaAnh.setPosition(bkg.getWidth()/2- btnDoiten.getWidth()- 110,-10);
        btnChangPass.setPosition(bkg.getWidth()/2 - btnChangPass.getWidth() / 2 , -10);
        btnActive.setPosition(avata.getX() + 200, avata.getY() - 30);
        lblName.setPosition(avata.getX(Align.right) + 30, bkg.getY(Align.top) - khung_avata.getHeight() / 2 + 40);
        lblXephang.setPosition(lblID.getX(), lblID.getY() - 25);
        lblEmail.setPosition(lblID.getX(), lblXu.getY(Align.center) - 45);
        lblQuyenloi.setPosition(lblXephang.getX(), lblXephang.getY() - 105);
        // The four stat tiles form a two-by-two grid split 20 px either side of gr_canhan's
        // centre; the lower row sits at y 40 and the upper row 10 px above its top.
        bgThua.setPosition(gr_canhan.getX(Align.center) - bgThua.getWidth() - 20, 40);
        bgMoney.setPosition(gr_canhan.getX(Align.center) + 20, 40);
        bgthang.setPosition(gr_canhan.getX(Align.center) - bgThua.getWidth() - 20, bgThua.getY(Align.top) + 10);
        bgGT.setPosition(bgMoney.getX(), bgthang.getY());
        // Each stat label is inset 18 px and centred vertically on its tile, then raised 5 px.
        lblThang.setPosition(bgthang.getX() + 18, bgthang.getY(Align.center) - lblThang.getHeight() / 2 + 5);
        lblThua.setPosition(bgThua.getX() + 18, bgThua.getY(Align.center) - lblThua.getHeight() / 2 + 5);
        lblGT.setPosition(bgGT.getX() + 18, bgGT.getY(Align.center) - lblGT.getHeight() / 2 + 5);
        lblMoney.setPosition(bgMoney.getX() + 18, bgMoney.getY(Align.center) - lblMoney.getHeight() / 2 + 5);

        bg_money = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_xu_tt"));
        bg_chip = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_chip"));
        bg_id = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_id"));
        // Hides this dialog and opens the top-up dialog on its TAB_NAPTHE tab unless it is already
        // showing.
        btn_muaxu = new MyButton("", "btn_muaxu", -1, FontManager.getInstance().font_notoSans18) {
            @Override
            public void precessClicked() {
                mainGame.mainScreen.dialogThongTin.onHide();
                if (!mainGame.mainScreen.dialogNapTien.isShowing)
                    mainGame.mainScreen.dialogNapTien.onShow(GroupNapTien.TAB_NAPTHE);
            }
        };
        bg_money.setY(bg_money.getY()-10);
        btn_muaxu.setPosition(lblXu.getX(Align.center) + 160, bg_money.getY() - 1);
        // The chip bar sits 40 px above the money bar at the same X, and each label is inset 50 px
        // into its bar.
        bg_chip.setPosition(bg_money.getX(),bg_money.getY()+40);
        lblXu.setPosition(bg_money.getX() + 50, bg_money.getY() + 18);
        lblChip.setPosition(bg_chip.getX() + 50, bg_chip.getY() + 18);
        gr_xu.addActor(bg_chip);
        gr_xu.addActor(lblChip);
        gr_xu.addActor(bg_money);
        gr_xu.addActor(lblXu);
        gr_xu.addActor(btn_muaxu);
        lblID.setPosition(lblName.getX(), lblName.getY(Align.bottom) - 30);
        // gr_xu is anchored 240 px left of the avatar's top-left corner, 10 px below lblID.
        gr_xu.setPosition(avata.getX(Align.topLeft) - 240, lblID.getY() - 10);
        gr_id.addActor(lblID);
        gr_id.setSize(50,200);
        gr_id.setPosition(140,khung_avata.getY(Align.center) - avata.getHeight() / 2);
        gr_canhan.addActor(gr_xu);
        gr_canhan.addActor(gr_id);
        gr_canhan.addActor(avata);
        gr_canhan.addActor(khung_avata);
        gr_canhan.addActor(lblName);

        // These buttons are added to this group rather than gr_canhan, so they ignore gr_canhan's
        // 100 px offset and its visibility.
        addActor(btnChangPass);
        addActor(btnSuaAnh);
        addActor(btnDoiten);
        gr_canhan.addActor(btnActive);
        // A scene2d actor has only one parent, so adding lblID here takes it out of gr_id; its
        // coordinates are then read in gr_canhan's space.
        gr_canhan.addActor(lblID);
    }

    /**
     * Sets up the play-history header and the activation prompt; the win/loss rows themselves are
     * added later by createScollThangthua.
     */
    private void initGroupGameHistory() {
        gr_game_history.setSize(bkg.getWidth()-350, bkg.getHeight() - 200);
        // The column headings are aligned by runs of spaces inside a single label.
        lblBaner = new Label("                      GAME                                  THẮNG/THUA", FontManager.getInstance().lblStyleNotoSans18(Color.valueOf("ffeb5c")));
        lblBaner.setAlignment(Align.center);
        lblBaner.setColor(Color.WHITE);
        lblBaner.setPosition(-220, bg_nen1.getY()-60);

        lblActive = new Label("User chưa kích hoạt! Kích hoạt ngay?", ResourceManager.shared().lblStyleTahoma18);
        lblActive.setColor(Color.WHITE);
        lblActive.setPosition(-290, gr_game_history.getHeight() -115);
        // onShow clears this label's listeners and text, so this handler is only live until the
        // first onShow. It shows the confirm dialog and sends the activation SMS when
        // Res.onClickOk is set.
        lblActive.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mainGame.mainScreen.dialogConfirm.onShow(Res.NOTI_ACTIVE, "", new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                        if (Res.onClickOk) {
                            mainGame.ui.onSendSMS(Res.SMS_ACTIVE, Res.PHONE_ACTIVE);
                        }
                    }
                });
            }
        });
        gr_game_history.addActor(lblBaner);
        gr_game_history.addActor(lblActive);
        // toFront moves the history group above the groups added before it, but btn_close is added
        // afterwards and still draws on top.
        gr_game_history.setTouchable(Touchable.childrenOnly);
        gr_game_history.toFront();
    }

    /**
     * Reads gr_game_history's size and bg_nen2's Y, so it needs initGroupGameHistory and the
     * bg_nen2 setup to have run first.
     */
    private void initGroupTradeHistory() {
        gr_trade_history.setSize(gr_game_history.getWidth(), gr_game_history.getHeight());
        lblTitleHistory = new Label("Ngày                 Vật Phẩm", FontManager.getInstance().lblStyleNotoSans18(Color.valueOf("ffeb5c")));
        lblTitleHistory.setColor(Color.WHITE);
        lblTitleHistory.setPosition(160,bg_nen2.getY()-75);

        lbl_dukien = new Label("", FontManager.getInstance().lblStyleNotoSans22(Color.WHITE));
        lbl_dukien.setColor(Color.WHITE);
        lbl_dukien.setWidth(lbl_dukien.getPrefWidth());

        // theDuKien is copied into the label once, when the label is built, and is not refreshed
        // by onShow.
        lbl_dukien2 = new Label("" + BaseInfo.gI().theDuKien, FontManager.getInstance().lblStyleNotoSans22(Color.WHITE));
        lbl_dukien.setPosition(10, gr_game_history.getHeight() - 120);
        lbl_dukien2.setPosition(25, gr_game_history.getHeight() - 145);

        gr_trade_history.addActor(lblTitleHistory);
        if (BaseInfo.gI().isDoiThuong != 0) {
        }
    }

    /**
     * Rebuilds the win/loss list from two comma-separated strings whose entries pair up by index,
     * each shaped "<gameId>-<count>". Example: thang "0-3,1-5" and thua "0-2,1-4" gives two rows
     * and totals of 8 wins and 6 losses. Any parse failure or a shorter loss list stops the loop,
     * and the totals labels then show 0.
     */
    private void createScollThangthua(String thang, String thua) {
        // The previous pane is added to gr_game_history, so it is detached here before a new one
        // is added.
        gr_game_history.removeActor(scrollThangthua);
        // An empty string splits into one empty entry, so parseInt fails on the first row and no
        // rows or totals are shown.
        String[] listThang = thang.split(",");
        String[] listThua = thua.split(",");
        Table table = new Table();
        // No padding, 2 px between cells, and every cell set to expand vertically.
        table.pad(0).defaults().expandY().space(2);
        int nThang = 0, nThua = 0;
        lblThang.setText("Số lần thắng: 0");
        lblThua.setText("Số lần thua: 0");

        try {
            for (int i = 0; i < listThang.length; i++) {
                InfoThangthua info = new InfoThangthua();
                // Entries pair only by index; the game id in the loss entry is never compared with
                // the win entry.
                info.setInfo(listThang[i], listThua[i]);
                nThang += info.thangNumber;
                nThua += info.thuaNumber;

                // One row per game, so the rows stack vertically inside the scroll pane.
                table.row().expandY();
                //vẽ background
                Group group0 = new Group();
                Image img = new Image(ResourceManager.shared().atlasTuanTu.findRegion("thong_tin_nguoi_choi"));
                Image img_content = new Image(ResourceManager.shared().atlasTuanTu.findRegion("lbl_nen"));
                img.setSize(img.getWidth(), img.getHeight());

                Label namegame = new Label("TLMN", FontManager.getInstance().lblStyleNotoSans16(Color.valueOf("ffeb5c")));
                Label lblinfo = new Label("1/1", FontManager.getInstance().lblStyleNotoSans16(Color.valueOf("ffeb5c")));
                lblinfo.setWidth(150);
                lblinfo.setAlignment(Align.center);
                lblinfo.setColor(Color.WHITE);
                namegame.setText(info.namegame);
                namegame.setColor(Color.WHITE);
                lblinfo.setText(info.infoThangthua);
                namegame.setPosition(100, 5);
                // Rows appended before an exception stay in the table and are still shown, while
                // the totals keep the 0 set above.
                if(i==3)
                {
                    lblinfo.setPosition(350, 5);
                }
                else {
                    lblinfo.setPosition(350, 5);
                }
                // img only supplies the row's size through group0.setSize; img_content is the
                // image drawn, offset 25 px left and 5 px down.
                img_content.setPosition(-25,-5);
                //Add group
                group0.addActor(img_content);
                group0.addActor(namegame);
                group0.addActor(lblinfo);
                group0.setSize(img.getWidth(), img.getHeight());
                table.add(group0);
            }
            lblThang.setText("Số lần thắng: " + nThang);
            lblThua.setText("Số lần thua: " + nThua);
        } catch (Exception e) {
            e.printStackTrace();
        }

        scrollThangthua = new ScrollPane(table, ResourceManager.shared().skinThanbai);
        // Horizontal scrolling is off and vertical scrolling is on, so rows beyond the 140 px
        // height scroll up and down.
        scrollThangthua.setScrollingDisabled(true, false);
        scrollThangthua.setSize(650, 140);
        scrollThangthua.setPosition(-220, 0);
        gr_game_history.addActor(scrollThangthua);
        // The history group is moved to (310, 65) on every rebuild, overriding any earlier
        // position.
        gr_game_history.setPosition(310,65);
    }

    private void createScrollGetGiftHistory() {

    }

    /**
     * Holds one parsed win/loss entry: a display name, a "wins / losses" text and the two counts.
     */
    class InfoThangthua {
        String namegame;
        String infoThangthua;
        int thangNumber, thuaNumber;

        public InfoThangthua() {

        }

        /**
         * Example: thang "4-7" and thua "4-2" give BA CÂY, text "  7 / 2" and counts 7 and 2,
         * while "1-5" and "1-4" give TIẾN LÊN, "5 / 4", 5 and 4. Ids with no case keep the name
         * "Game".
         */
        public void setInfo(String thang, String thua) {
            // The id part is parsed without trimming, so a space around it throws
            // NumberFormatException, which the caller's try catches.
            int idGame = Integer.parseInt(thang.split("-")[0]);
            namegame = "Game";
            switch (idGame) {
                case 0:
                    namegame = "PHỎM";
                    break;
                case 1:
                    namegame = "TIẾN LÊN";
                    break;
                case 2:
                    namegame = "XÌ TỐ";
                    break;
                case 3:
                    namegame = "MẬU BINH";
                    break;
                case 4:
                    namegame = "BA CÂY";
                    infoThangthua = " " + thang.split("-")[1] + " / " + thua.split("-")[1];
                    break;
                case 5:
                    namegame = "LIÊNG";
                    break;
                case 6:
                    namegame = "SÂM";
                    break;
                case 8:
                    namegame = "POKER";
                    break;
                case 10:
                    namegame = "CHẮN";
                    break;
            }
            // This if sets the final text for every id, including 4, whose text gets two leading
            // spaces.
            if (idGame == 4) {
                infoThangthua = "  " + thang.split("-")[1] + " / " + thua.split("-")[1];
            } else {
                infoThangthua = thang.split("-")[1] + " / " + thua.split("-")[1];
            }
            // The counts are trimmed before parsing, so spaces around them are accepted, but a
            // missing "-" part throws ArrayIndexOutOfBoundsException.
            thangNumber = Integer.parseInt(thang.split("-")[1].trim());
            thuaNumber = Integer.parseInt(thua.split("-")[1].trim());
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * Sets the activation button's visibility directly; the next onShow recomputes it from the
     * screen state and BaseInfo.showActive.
     */
    public void showActive(boolean b) {


        btnActive.setVisible(b);
    }
}
