/*
 * Builds the reward-exchange dialog, which has three tabs: cards, items and history. initGroup
 * builds the frame, title, tab buttons and close button, then calls initGrDoiThuong to create the
 * history group; init needs that group, so this order matters. init(thecao) rebuilds a grid with
 * four gift tiles per row from BaseInfo.gI().giftTheCao or giftPhanQua, and clicking a tile sends
 * that gift's id and price through SendData.onSendGift. The history tab requests data with
 * SendData.onHisGetGift, and creatHistory later fills rows from arrayGiftHistory. The selected tab
 * is the disabled button, which is drawn with the "chon" image.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.base.HttpImageNew;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.DauGia;
import com.ralvelio.jqkpro.object.GiftInfo;
import com.ralvelio.jqkpro.object.ItemHistoryGift;

import java.util.ArrayList;

public class GroupDoiThuong extends BaseGroup {
    private Label lblTimeProcess;
    private Label lblStatus;
    private Label lblTimeRequest;
    private Label lblThecao;
    private Image khungls;
    private Group group_lichsu;
    private Group gr_doithuong;
    private Image bkg;
    private MyButton btn_lich_su;
    private MyButton btn_the_cao;
    private MyButton btn_vat_pham;
    private Table tableLS;
    private ScrollPane scrollPaneLS;
    private MyButton btnClose;
    private ScrollPane scrollPane;
    private TextButton btnThe20;
    private TextButton btnThe50;
    private TextButton btnThe100;
    private TextButton btnThe200;
    private TextButton btnThe500;
    /**
     * Unused here; the only state the tabs share is BaseInfo.gI().
     */
    ArrayList<DauGia> arrDauGia = new ArrayList<>();
    /**
     * A single loader is shared by every tile image that init requests.
     */
    private HttpImageNew http = new HttpImageNew();

    public GroupDoiThuong(MainGame mainGame, BaseDialog dialog){
        super(mainGame, dialog);
    }

    public void onShow() {
        init(true);
    }

    @Override
    public void initGroup() {
        // dialog bkg
        bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_dialog"));
        addActor(bkg);
        bkg.setSize(bkg.getWidth(),bkg.getHeight());

        setSize(bkg.getWidth(), bkg.getHeight());
        // chon becomes each tab's disabled image, and kochon is its normal image, so a disabled
        // tab is the one that looks selected.
        TextureRegion chon = ResourceManager.shared().atlasTuanTu.findRegion("btn_default_disable");
        TextureRegion kochon = ResourceManager.shared().atlasTuanTu.findRegion("btn_default");

        setOrigin(getWidth() / 2, getHeight() / 2);
        // background
        Image bg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("nen"));
        bg.setHeight(bg.getHeight() + 20);
        bg.setPosition(30, 40);
        addActor(bg);


        // group doi thuong
        gr_doithuong = new Group();
        // The exchange grid sits in its own full-size group so the history tab can hide it with a
        // single setVisible call.
        gr_doithuong.setSize(getWidth(), getHeight());
        addActor(gr_doithuong);


        // title
        Label title = new Label("ĐỔI THƯỞNG", FontManager.getInstance().lblStyleNotoSans20(Color.valueOf("ffc600")));
        title.setTouchable(Touchable.disabled);
        title.setWidth(getWidth());
        title.setAlignment(Align.center);
        addActor(title);


        //btn vat pham
        btn_vat_pham = new MyButton("VẬT PHẨM",kochon) {
            @Override
            public void precessClicked() {
                btn_lich_su.setDisabled(false, true);
                btn_the_cao.setDisabled(false, true);
                btn_vat_pham.setDisabled(true, true);
                // init(false) makes the item tab the only disabled tab and rebuilds the grid from
                // giftPhanQua.
                init(false);

            }
        };
       btn_vat_pham.setImgDisable(new TextureRegionDrawable(chon));
        addActor(btn_vat_pham);

        //button the cao

        btn_the_cao = new MyButton("THẺ CÀO",kochon) {
            @Override
            public void precessClicked() {
                btn_lich_su.setDisabled(false, true);
                btn_the_cao.setDisabled(true, true);
                btn_vat_pham.setDisabled(false, true);
                init(true);

            }
        };
        btn_the_cao.setImgDisable(new TextureRegionDrawable(chon));
        addActor(btn_the_cao);


        //lich su
        btn_lich_su = new MyButton("LỊCH SỬ",kochon) {
            @Override
            public void precessClicked() {
                // The history tab only swaps which group is visible and asks for data; rows appear
                // once creatHistory is called with the result.
                gr_doithuong.setVisible(false);
                group_lichsu.setVisible(true);
                btn_lich_su.setDisabled(true, true);
                btn_the_cao.setDisabled(false, true);
                btn_vat_pham.setDisabled(false, true);
                SendData.onHisGetGift();

            }
        };
        // Copies the card tab's size so the history tab matches it.
        btn_lich_su.setSize(btn_the_cao.getWidth(),btn_the_cao.getHeight());
        btn_lich_su.setAlign(Align.center);
        btn_lich_su.setImgDisable(new TextureRegionDrawable(chon));

        addActor(btn_lich_su);

        btnClose = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("close")) {

            @Override
            public void precessClicked() {
                dialog.onHide();


            }
        };

        // Tabs run left to right: cards at bkg.x + 50, then items and history, each 5 px to the
        // right of the previous tab. Positions are set only after all three buttons exist, because
        // each depends on the one before it.
        btn_the_cao.setPosition(bkg.getX()+50,getHeight()- btn_the_cao.getHeight()-80);
        btn_vat_pham.setPosition(btn_the_cao.getX()+btn_the_cao.getWidth()+5,btn_the_cao.getY());
        btn_lich_su.setPosition(btn_vat_pham.getX(Align.right)+5, btn_vat_pham.getY());
        title.setPosition(bkg.getX(Align.center)-title.getWidth()/2, bkg.getY(Align.top)-title.getPrefHeight()-20);
        // The close button is half a button width plus 30 px left of the frame's right edge, and
        // 40 px below the title's height from the top.
        btnClose.setPosition(bkg.getX(Align.right)-btnClose.getWidth()/2-30,bkg.getY(Align.top)-title.getPrefHeight()-40);
        addActor(btnClose);

        initGrDoiThuong();
    }

    private void init(boolean thecao) {
        // Each call resets the tab state. With thecao true, the card tab is disabled (looks
        // selected) and the item tab is enabled; with false it is the other way round. History is
        // always enabled here.
        gr_doithuong.setVisible(true);
        group_lichsu.setVisible(false);
        btn_lich_su.setDisabled(false, true);
        btn_the_cao.setDisabled(thecao, true);
        btn_vat_pham.setDisabled(!thecao, true);

        btn_the_cao.setSize(btn_the_cao.getWidth(),btn_the_cao.getHeight());

        // Passes the previous grid pane to mainGame.removeActor before a new one is built from the
        // current gift list.
        mainGame.removeActor(scrollPane);
        Table table = new Table();
        table.pad(5).defaults().expandY().space(5);
        int size;
        if(thecao==true){
            size=BaseInfo.gI().giftTheCao.size();
        }else
            size=BaseInfo.gI().giftPhanQua.size();
        for (int i = 0; i < size; i++) {
            // A new row starts at i = 0, 4, 8 and so on, so there are four tiles per row; for
            // example, i = 5 lands in row two, column two.
            if (i % 4 == 0) table.row();
            MyButton bkgRow;
            Group group0 = new Group();
            GiftInfo info;
            if (thecao==true){
                info=BaseInfo.gI().giftTheCao.get(i);
            }else
                info=BaseInfo.gI().giftPhanQua.get(i);
            // The tile's click handler captures this reference, so each tile sends its own gift's
            // id and price.
            final GiftInfo info1=info;
            bkgRow=  new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("khung_chua_thong_tin_thuong")){
                    @Override
                    public void precessClicked() {
                        SendData.onSendGift(info1.id,info1.price);
                    }
                };
            bkgRow.setPosition(0, 0);
            // Centers the inner frame horizontally with its top 5 px below the tile's top edge. It
            // is not touchable, so clicks pass through to the tile button.
            Image img_nen = new Image(ResourceManager.shared().atlasTuanTu.findRegion("Khung_chua_thong_tin_the_nap"));
            img_nen.setPosition(bkgRow.getWidth()/2-img_nen.getWidth()/2,bkgRow.getHeight()-img_nen.getHeight()-5);
            img_nen.setTouchable(Touchable.disabled);
            bkgRow.addActor(img_nen);
            group0.addActor(bkgRow);
            // A picture is requested only when info.links is non-empty; otherwise the tile shows
            // just its frame and price.
            if (info.links.length() > 0) {
                Image img = new Image();
                img.setTouchable(Touchable.disabled);
                http.requestGift(info.links, img);
                if (thecao == true) {
                    // Insets the picture 5 px on each side and 25 px from the bottom, which leaves
                    // a strip for the price label at y 0.
                    img.setPosition(bkgRow.getX() + 5, bkgRow.getY() + 25);
                    img.setSize(bkgRow.getWidth()-10, bkgRow.getHeight()-30);
                } else { img.setPosition(bkgRow.getX() + 5, bkgRow.getY() +25);
                img.setSize(bkgRow.getWidth()-10,bkgRow.getHeight()-30);}
                img.setTouchable(Touchable.disabled);
                group0.addActor(img);
            }

            // Shows the price through BaseInfo.formatMoney with a " XU" suffix, centered across
            // the tile width at the bottom.
            Label lblMoney = new Label(BaseInfo.formatMoney(info.price) + " XU", ResourceManager.shared().lblStyleArial18);
            lblMoney.setColor(Color.BLACK);
            lblMoney.setTouchable(Touchable.disabled);
            lblMoney.setWidth(bkgRow.getWidth());
            lblMoney.setPosition(0, 0);
            lblMoney.setWrap(true);
            lblMoney.setAlignment(Align.center);
            group0.addActor(lblMoney);
            // The group is 20 px wider than the tile, which adds horizontal spacing between
            // columns on top of the table's 5 px spacing.
            group0.setSize(bkgRow.getWidth()+20, bkgRow.getHeight());
            table.add(group0);
        }
        scrollPane = new ScrollPane(table);
        scrollPane.setScrollingDisabled(true,false);
        scrollPane.setSize(bkg.getWidth()-100, bkg.getHeight() - 200);

        // The pane is 100 px narrower than the frame, so centering it gives x = bkg.x + 50; it
        // sits 51 px above the frame's bottom.
        scrollPane.setPosition(bkg.getX()+bkg.getWidth()/2-scrollPane.getWidth()/2, bkg.getY() + 51);
        // Added to gr_doithuong rather than to this group, so switching to history hides the grid
        // along with it.
        gr_doithuong.addActor(scrollPane);
    }

    private void initGrDoiThuong() {
        group_lichsu = new Group(); addActor(group_lichsu);
        // Only the size of khungls is used; it sets the width of the history group and its scroll
        // panes.
        khungls = new Image(ResourceManager.shared().atlasTuanTu.findRegion("nen"));
        group_lichsu.setSize(khungls.getWidth(), khungls.getHeight());

        tableLS = new Table();
        scrollPaneLS = new ScrollPane(tableLS);
        scrollPaneLS.setSize(khungls.getWidth(), 200);
        scrollPaneLS.setPosition(0, 0);
        scrollPaneLS.setScrollingDisabled(true, false);
        group_lichsu.addActor(scrollPaneLS);

        group_lichsu.setPosition(35, 25);
        lblThecao = new Label("Loại", FontManager.getInstance().lblStyleNotoSans16(Color.WHITE));
        lblTimeRequest = new Label("Thời gian yêu cầu", FontManager.getInstance().lblStyleNotoSans16(Color.WHITE));
        lblTimeProcess = new Label("Thời gian trả", FontManager.getInstance().lblStyleNotoSans16(Color.WHITE));
        lblStatus = new Label("Trạng thái", FontManager.getInstance().lblStyleNotoSans16(Color.WHITE));
        // The column headers share one baseline 10 px below the group's top, at x = 35, 200, 410
        // and 600.
        lblThecao.setPosition(35, group_lichsu.getHeight() - 10);
        lblTimeRequest.setPosition(200, lblThecao.getY());
        lblTimeProcess.setPosition(410, lblThecao.getY());
        lblStatus.setPosition(600, lblThecao.getY());

        group_lichsu.addActor(lblThecao); group_lichsu.addActor(lblTimeProcess); group_lichsu.addActor(lblTimeRequest); group_lichsu.addActor(lblStatus);

    }

    public void creatHistory() {
        group_lichsu.setVisible(true);
        mainGame.removeActor(scrollPaneLS);
        // Builds one ItemHistoryGift per entry in arrayGiftHistory, one per table row; an empty
        // list gives an empty pane.
        Table tb = new Table();
        for (int i = 0; i < BaseInfo.gI().arrayGiftHistory.size(); i++) {
            ItemHistoryGift item = new ItemHistoryGift(BaseInfo.gI().arrayGiftHistory.get(i));
            tb.add(item).row();
        }
        scrollPaneLS = new ScrollPane(tb);
        // The rebuilt pane is 220 px tall at y 20, compared with the 200 px pane at y 0 made in
        // initGrDoiThuong.
        scrollPaneLS.setSize(khungls.getWidth(), 220);
        scrollPaneLS.setY(20);
        scrollPaneLS.setScrollingDisabled(true, false);
        group_lichsu.addActor(scrollPaneLS);
        scrollPaneLS.setScrollPercentY(khungls.getHeight());
        // Brings the history group above the exchange grid and the other children so its rows draw
        // on top.
        group_lichsu.toFront();
    }
    public void locMenhGia() {
        boolean is20 = false;
        boolean is50 = false;
        boolean is100 = false;
        boolean is200 = false;
        boolean is500 = false;
        // Each flag becomes true if any card value equals that exact amount. For example, the
        // values [50000, 100000] show only btnThe50 and btnThe100 and hide the other three.
        for (int i = 0; i < getMenhGia().size(); i++) {
            if (getMenhGia().get(i) == 20000) is20 = true;
            if (getMenhGia().get(i) == 50000) is50 = true;
            if (getMenhGia().get(i) == 100000) is100 = true;
            if (getMenhGia().get(i) == 200000) is200 = true;
            if (getMenhGia().get(i) == 500000) is500 = true;
        }
        if (is20) btnThe20.setVisible(true); else btnThe20.setVisible(false);
        if (is50) btnThe50.setVisible(true); else btnThe50.setVisible(false);
        if (is100) btnThe100.setVisible(true); else btnThe100.setVisible(false);
        if (is200) btnThe200.setVisible(true); else btnThe200.setVisible(false);
        if (is500) btnThe500.setVisible(true); else btnThe500.setVisible(false);
    }
    /**
     * Collects the cost of every giftTheCao entry whose telco is exactly "VMS". It returns null
     * when giftTheCao is null, and an empty list when no entry matches.
     */
    public ArrayList<Long> getMenhGia() {
        ArrayList<Long> menhgia = new ArrayList<>();
        if (BaseInfo.gI().giftTheCao == null) {
            menhgia = null;
        } else {
            for (int i = 0; i < BaseInfo.gI().giftTheCao.size(); i++) {
                if (BaseInfo.gI().giftTheCao.get(i).telco.equals("VMS")) menhgia.add(BaseInfo.gI().giftTheCao.get(i).cost);
            }
        }
        return menhgia;
    }
}
