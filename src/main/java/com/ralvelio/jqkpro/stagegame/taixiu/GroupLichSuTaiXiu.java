/*
 * Builds and fills a round-history panel for a three-dice game, with a result header at the top
 * and two scrolling columns of bettor rows below. initGroup lays out the background, a header
 * group of three tilted dice plus labels, two top-left-aligned tables inside gr_table, and a pane
 * that only scrolls vertically. Callers set the header with ketqua, setPhien and addInfoDATE,
 * append rows with addInfoTAI and addInfoXIU, and size the columns with setHeight. removeAll and
 * setHeight share the tableTai, tableXiu, gr_table and scrollPane fields. removeAll empties and
 * detaches them, and setHeight rewraps the same tables in a fresh group and pane.
 */
package com.ralvelio.jqkpro.stagegame.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.BaseDialog;
import com.ralvelio.jqkpro.dialog.BaseGroup;
import com.ralvelio.jqkpro.items.MyImage;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class GroupLichSuTaiXiu extends BaseGroup {
    private Image bgHistoryTai;
    private Image bgHistoryXiu;
    Image xx1;
    Image xx2;
    Image xx3;
    Group gr_title;
    Label lbl_phien;
    Label lbl_DATE;
    Label lbl_DIEM;
    Label lblTONG_DAT_TAI;
    Label lblTONG_DAT_XIU;
    Label lblVALUE_DAT_TAI;
    Label lblVALUE_HOAN_TAI;
    Label lblVALUE_DAT_XIU;
    Label lblVALUE_HOAN_XIU;
    Image img_TONGTAI_XIU;
    Group gr_table;
    /**
     * Six die faces copied from the first row of xucXacRegions. Index i holds face i + 1, which
     * the x - 1 lookups in ketqua rely on.
     */
    TextureRegion[] mat;
    Label title_Tai, title_Xiu;
    Image bg_nen;
    Image bkg;
    MyImage bkgXH1;
    MyImage bkgXHX1;
    /**
     * Row stripe regions chosen by the parity of the row index in addInfoTAI and addInfoXIU. The P
     * pair looks up the same two region names as the T pair.
     */
    TextureRegion bgBXH1T = ResourceManager.shared().atlasTuanTu.findRegion("line_lsBe1T");
    TextureRegion bgBXH2T = ResourceManager.shared().atlasTuanTu.findRegion("line_lsBe2T");
    TextureRegion bgBXH1P = ResourceManager.shared().atlasTuanTu.findRegion("line_lsBe1T");
    TextureRegion bgBXH2P = ResourceManager.shared().atlasTuanTu.findRegion("line_lsBe2T");
    Image img_title1, img_title2;

    public GroupLichSuTaiXiu(MainGame game, BaseDialog parents) {
        super(game, parents);

    }

    /**
     * Created once in initGroup and reused by every later row add. setHeight moves them into a new
     * group and pane.
     */
    public Table tableTai, tableXiu;
    public ScrollPane scrollPane;

    @Override
    public void initGroup() {
        // The dialog background defines the group's own size. Everything below that centres on
        // getWidth() depends on this being set first.
        bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_dialog"));
        bkg.setSize(bkg.getWidth(), bkg.getHeight());
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
        bg_nen = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_nen"));
        addActor(bg_nen);
        bg_nen.setHeight(bg_nen.getHeight());
        bg_nen.setPosition(50, 50);

        img_TONGTAI_XIU = new Image(ResourceManager.shared().atlasTuanTu.findRegion("TONG_TX"));
        img_title1 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("ls_beT"));
        img_title2 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("ls_beP"));

        bgHistoryTai = new Image(ResourceManager.shared().atlasTuanTu.findRegion("taixiu_khung_lichsu"));
        bgHistoryXiu = new Image(ResourceManager.shared().atlasTuanTu.findRegion("taixiu_khung_lichsu"));

        img_TONGTAI_XIU.setSize(680, 30);
        mat = new TextureRegion[6];
        gr_title = new Group();
        gr_title.setTouchable(Touchable.disabled);
        for (int i = 0; i < mat.length; i++) {
            mat[i] = ResourceManager.shared().xucXacRegions[0][i];
        }
        // Until ketqua runs, the header shows faces 1, 3 and 6.
        xx1 = new Image(mat[0]);
        xx2 = new Image(mat[2]);
        xx3 = new Image(mat[5]);

        xx1.setSize(40, 40);
        xx2.setSize(40, 40);
        xx3.setSize(40, 40);

        gr_title.addActor(xx1);
        gr_title.addActor(xx2);
        gr_title.addActor(xx3);
        xx1.setOrigin(Align.center);
        xx2.setOrigin(Align.center);
        xx3.setOrigin(Align.center);
        // xx2 is centred on the panel width, with xx1 15 px to its left and xx3 14 px to its
        // right. All three are 40 by 40 and turned -45 degrees about their centres.
        xx2.setPosition(getWidth() / 2 - xx2.getWidth() / 2, 10);
        xx1.setPosition(xx2.getX(Align.left) - xx1.getWidth() - 15, xx2.getY());
        xx3.setPosition(xx2.getX(Align.right) + 14, xx1.getY());
        xx1.setRotation(-45);
        xx2.setRotation(-45);
        xx3.setRotation(-45);

        //Label
        Label title = new Label("LỊCH SỬ PHIÊN", FontManager.getInstance().lblStyleNotoSans20(Color.valueOf("ffc600")));
        title.setWidth(getWidth());
        title.setAlignment(Align.center);
        // Centred horizontally on the background and placed 20 px below its top edge, measured
        // with the label's preferred height.
        title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getPrefHeight() - 20);
        addActor(title);

        lbl_DIEM = new Label("0", ResourceManager.shared().lblStyleTahoma20);
        lbl_DIEM.setColor(Color.WHITE);
        lbl_phien = new Label("Phiên 123", ResourceManager.shared().lblStyleTahoma20);
        lbl_DATE = new Label("Ngày 9 -05-2016", ResourceManager.shared().lblStyleTahoma20);
        lbl_DATE.setColor(Color.WHITE);
        lblTONG_DAT_TAI = new Label("TỔNG HOÀN/ĐẶT", ResourceManager.shared().lblStyleTahoma18);

        lblTONG_DAT_XIU = new Label("TỔNG ĐẶT/HOÀN", ResourceManager.shared().lblStyleTahoma18);

        lblVALUE_DAT_TAI = new Label("10000K", ResourceManager.shared().lblStyleTahoma16);
        lblVALUE_DAT_XIU = new Label("10000K", ResourceManager.shared().lblStyleTahoma16);
        lblVALUE_HOAN_TAI = new Label("10000K", ResourceManager.shared().lblStyleTahoma16);
        lblVALUE_HOAN_XIU = new Label("10000K", ResourceManager.shared().lblStyleTahoma16);
        lblVALUE_DAT_XIU.setColor(Color.YELLOW);
        lblVALUE_DAT_TAI.setColor(Color.YELLOW);
        lblVALUE_HOAN_XIU.setColor(Color.YELLOW);
        lblVALUE_HOAN_TAI.setColor(Color.YELLOW);
        title_Tai = new Label("TÀI", ResourceManager.shared().lblStyleTahoma22);
        title_Tai.setColor(Color.RED);
        title_Xiu = new Label("XỈU", ResourceManager.shared().lblStyleTahoma22);
        gr_title.addActor(title_Tai);
        gr_title.addActor(title_Xiu);
        gr_title.addActor(lbl_DIEM);
        gr_title.addActor(lbl_phien);
        gr_title.addActor(lbl_DATE);

        // The score sits 20 px right of the third die and the date 20 px left of the first. The
        // round label is centred below them at y = -15.
        lbl_DIEM.setPosition(xx3.getX(Align.right) + 20, 20);
        lbl_phien.setPosition(getWidth() / 2 - lbl_phien.getWidth() / 2, -15);
        lbl_DATE.setPosition(xx1.getX() - lbl_DATE.getWidth() - 20, 20);
        title_Tai.setPosition(170, -18);
        title_Xiu.setPosition(580, -18);
        addActor(gr_title);
        // The header group is anchored 130 px below the background's top edge. All header
        // children's coordinates are relative to that point.
        gr_title.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 130);

        // img_title1 is 320 px tall, and the table, group and pane heights below derive from it;
        // for example, the tables get 320 - 64 = 256 px.
        img_title1.setSize(380, 320);
        img_title2.setSize(img_title1.getWidth(), img_title1.getHeight());
        img_title1.setPosition(bkg.getX() + 30, 28);
        img_title2.setPosition(img_title1.getX(Align.right), img_title1.getY());
        Label lbl = new Label("\t\t         TG \t\t             T\u00ean\t\t           Ho\u00e0n\t\t          \u0110\u1eb7t     \t\t\t\t      \u0110\u1eb7t\t\t          Ho\u00e0n \t\t         T\u00ean\t\t               TG", ResourceManager.shared().lblStyleTahoma18);
        lbl.setWidth(getWidth() + 40);
        lbl.setPosition(bkg.getX(), img_title1.getY(Align.top) - lbl.getHeight() - 80);
        // Top-left alignment makes rows stack downward from the table's top, however tall
        // setHeight later makes the table.
        tableTai = new Table();
        tableTai.align(Align.topLeft);
        tableXiu = new Table();
        tableXiu.align(Align.topLeft);
        gr_table = new Group();
        gr_table.setSize(780, img_title1.getHeight() - 57);
        gr_table.addActor(tableTai);
        gr_table.addActor(tableXiu);
        // Two 380 px wide columns inside gr_table, the left one at x = 10 and the right one at x =
        // 360, both 10 px up from the group's bottom.
        tableTai.setSize(380, img_title1.getHeight() - 64);
        tableXiu.setSize(380, img_title1.getHeight() - 64);
        tableTai.setX(10);
        tableXiu.setX(360);
        tableTai.setY(10);
        tableXiu.setY(10);
        // Horizontal scrolling is off, so the pane only scrolls the rows vertically. It is 90 px
        // narrower than the panel and shifted 50 px right of centre.
        scrollPane = new ScrollPane(gr_table);
        scrollPane.setSize(getWidth()-90, img_title1.getHeight() - 100);
        scrollPane.setPosition(getWidth() / 2 - scrollPane.getWidth() / 2+50, 20);
        scrollPane.setScrollingDisabled(true, false);

        img_TONGTAI_XIU.setPosition(getWidth() / 2 - img_TONGTAI_XIU.getWidth() / 2 + 5, 36);
        addActor(scrollPane);

        // set result
        lblTONG_DAT_TAI.setPosition(40, 60);
        // Every totals label takes its y from lblTONG_DAT_TAI (60), so moving that one label moves
        // the whole row vertically.
        lblTONG_DAT_XIU.setPosition(600, lblTONG_DAT_TAI.getY());
        lblVALUE_HOAN_TAI.setPosition(240, lblTONG_DAT_TAI.getY());
        lblVALUE_DAT_TAI.setPosition(320, lblTONG_DAT_TAI.getY());
        lblVALUE_DAT_XIU.setPosition(690, lblTONG_DAT_TAI.getY());
        lblVALUE_HOAN_XIU.setPosition(600, lblTONG_DAT_TAI.getY());

        // The first frame is enlarged by 30 px in each direction from its atlas size. The second
        // copies that enlarged size and sits 20 px to its right.
        bgHistoryTai.setSize(bgHistoryTai.getWidth() + 30, bgHistoryTai.getHeight() + 30);
        bgHistoryXiu.setSize(bgHistoryTai.getWidth(), bgHistoryTai.getHeight());
        bgHistoryTai.setPosition(70, 60);
        bgHistoryXiu.setPosition(bgHistoryTai.getX(Align.right) + 20, bgHistoryTai.getY());
        addActor(bgHistoryTai);
        addActor(bgHistoryXiu);
        addActor(lblVALUE_DAT_TAI);
        addActor(lblVALUE_DAT_XIU);
        addActor(lblVALUE_HOAN_TAI);
        addActor(lblVALUE_HOAN_XIU);

    }

    /**
     * Empties both tables, detaches them from gr_table, and removes the scroll pane so a refill
     * starts from nothing. The tables are used without a null check, so this must run after
     * initGroup.
     */
    public void removeAll() {
        tableTai.clearChildren();
        tableXiu.clearChildren();
        gr_table.clearChildren();
        if (scrollPane != null) {
            scrollPane.clearChildren();
            removeActor(scrollPane);
        }

    }

    /**
     * x, y and z are die faces 1 to 6, mapped to mat[x - 1]. A value outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    public void ketqua(int x, int y, int z) {
        xx1.setDrawable(new TextureRegionDrawable(new TextureRegion(mat[x - 1])));
        xx2.setDrawable(new TextureRegionDrawable(new TextureRegion(mat[y - 1])));
        xx3.setDrawable(new TextureRegionDrawable(new TextureRegion(mat[z - 1])));
        lbl_DIEM.setText("Điểm " + (x + y + z));

        // Stops the previous round's pulse and restores the red and white colours, so each call
        // starts from a neutral state and only one title animates.
        title_Tai.clearActions();
        title_Xiu.clearActions();
        title_Tai.setColor(1, 0, 0, 1);
        title_Xiu.setColor(1, 1, 1, 1);

        // Sums above 10 pulse title_Tai: 4 + 5 + 3 = 12 animates it, while 2 + 3 + 5 = 10 animates
        // title_Xiu. title_Tai's scale cycle takes 0.2 s against 0.4 s for its alpha cycle.
        // title_Xiu uses 0.4 s for both.
        if (x + y + z > 10) {
            title_Tai.addAction(forever(
                    parallel(sequence(scaleTo(0.75f, 0.75f, 0.1f), scaleTo(1, 1, 0.1f)),
                            sequence(alpha(0.5f, 0.2f), alpha(1, 0.2f))))
                    );

        } else {

            title_Xiu.addAction(forever(
                    parallel(sequence(scaleTo(0.75f, 0.75f, 0.2f), scaleTo(1, 1, 0.2f)),
                            sequence(alpha(0.5f, 0.2f), alpha(1, 0.2f))))
                    );
        }

    }

    /**
     * Appends one row to the left table. index only selects the even or odd stripe region. Each
     * row is a 40 px tall group with time, name, returned and staked labels at fixed x offsets.
     */
    public void addInfoTAI(InfoLSTaiXiu infoTai, int index) {
        if (index % 2 == 0) {
            bkgXH1 = new MyImage(bgBXH1T);
        } else {
            bkgXH1 = new MyImage(bgBXH2T);
        }

        Group group = new Group();
        group.setSize(getWidth(), 40);
        Label lbl_TIME = new Label(infoTai.time, ResourceManager.shared().lblStyleTahoma12);
        String name = infoTai.name;
        // Names longer than 8 characters keep their first 7 characters plus "...", so a 9-letter
        // name shows 7 letters and the dots. An 8-letter name stays whole.
        if (infoTai.name.length() > 8) {
            name = infoTai.name.substring(0, 7) + "...";
        }
        Label lbl_TEN = new Label(name, ResourceManager.shared().lblStyleTahoma14);
        // The comparison uses the full name, so the local player's row is yellow even when its
        // shown name is truncated.
        if (infoTai.name.equals(BaseInfo.gI().mainInfo.name)) {
            lbl_TEN.setColor(Color.valueOf("ffff00"));
        }

        Label lbl_HOAN = new Label(BaseInfo.formatMoney(infoTai.tralai), ResourceManager.shared().lblStyleTahoma14);

        Label lbl_DAT = new Label(BaseInfo.formatMoney(infoTai.muccuoc), ResourceManager.shared().lblStyleTahoma14);

        lbl_TIME.setPosition(-10, 10);
        lbl_TEN.setPosition(65, 10);
        lbl_HOAN.setPosition(180, 10);
        lbl_DAT.setPosition(245, 10);
        group.addActor(lbl_TIME);
        group.addActor(lbl_TEN);
        group.addActor(lbl_HOAN);
        group.addActor(lbl_DAT);

        // Calling row() before add puts each group on its own line, so rows stack top-down in call
        // order.
        tableTai.row();
        tableTai.add(group);

    }

    /**
     * Same as addInfoTAI but for the right table, with slightly shifted x positions for time, name
     * and stake. The same truncation and highlight rules apply.
     */
    public void addInfoXIU(InfoLSTaiXiu infoXiu, int index) {
        if (index % 2 == 0) {
            bkgXHX1 = new MyImage(bgBXH1P);
        } else {
            bkgXHX1 = new MyImage(bgBXH2P);
        }

        Group group = new Group();
        group.setSize(getWidth(), 40);

        Label lbl_TIME = new Label(infoXiu.time, ResourceManager.shared().lblStyleTahoma12);
        String name = infoXiu.name;
        if (infoXiu.name.length() > 8) {
            name = infoXiu.name.substring(0, 7) + "...";
        }
        Label lbl_TEN = new Label(name, ResourceManager.shared().lblStyleTahoma14);
        if (infoXiu.name.equals(BaseInfo.gI().mainInfo.name)) {
            lbl_TEN.setColor(Color.valueOf("ffff00"));
        }

        Label lbl_HOAN = new Label(BaseInfo.formatMoney(infoXiu.tralai), ResourceManager.shared().lblStyleTahoma14);
        Label lbl_DAT = new Label(BaseInfo.formatMoney(infoXiu.muccuoc), ResourceManager.shared().lblStyleTahoma14);

        lbl_TIME.setPosition(-5, 10);
        lbl_TEN.setPosition(70, 10);
        lbl_HOAN.setPosition(180, 10);
        lbl_DAT.setPosition(255, 10);
        group.addActor(lbl_TIME);
        group.addActor(lbl_TEN);
        group.addActor(lbl_HOAN);
        group.addActor(lbl_DAT);
        tableXiu.row();
        tableXiu.add(group);
    }

    /**
     * Only replaces the text. The label was centred once in initGroup using the placeholder's
     * width, and it is not re-centred here.
     */
    public void setPhien(String phien) {
        lbl_phien.setText("Phiên " + phien);
    }

    public void addInfoDATE(String date) {
        lbl_DATE.setText("Ngày " + date);
    }

    /**
     * Sizes both columns for the row counts and rebuilds the scroll pane. Up to 6 rows per side
     * keeps a fixed 320 - 85 = 235 px. Otherwise the longer side sets both heights, so 9 and 4
     * rows give 9 * 40 = 360 px. A new pane is added without removing the current one, so running
     * removeAll first keeps only one pane attached.
     */
    public void setHeight(int tai, int xiu) {
        gr_table = new Group();
        gr_table.setSize(770, img_title1.getHeight() - 57);
        if (tai <= 6 && xiu <= 6) {
            tableTai.setHeight(img_title1.getHeight() - 85);
            tableXiu.setHeight(img_title1.getHeight() - 85);
            gr_table.setHeight(img_title1.getHeight() - 85);

        } else {
            if (tai >= xiu) {
                tableTai.setHeight(tai * 40);
                tableXiu.setHeight(tai * 40);
                gr_table.setHeight(tai * 40);
            } else {
                tableTai.setHeight(xiu * 40);
                tableXiu.setHeight(xiu * 40);
                gr_table.setHeight(xiu * 40);
            }
            scrollPane.updateVisualScroll();
        }

        // Adding the tables to the new group detaches them from the previous gr_table, because a
        // scene2d actor has only one parent.
        gr_table.addActor(tableTai);
        gr_table.addActor(tableXiu);
        scrollPane = new ScrollPane(gr_table);
        // This pane is 10 px narrower and 75 px shorter than the one built in initGroup, and it
        // sits at y = 100 instead of 20.
        scrollPane.setSize(getWidth() - 100, img_title1.getHeight() - 175);
        scrollPane.setPosition(getWidth() / 2 - scrollPane.getWidth() / 2 + 32, 100);
        scrollPane.setScrollingDisabled(true, false);
        addActor(scrollPane);

    }

    /**
     * Each value goes through BaseInfo.formatMoney. No label is repositioned, so longer texts
     * extend rightward from their fixed x.
     */
    public void setTONG_HOAN(long tongDatTai, long tongHoanTai, long tongDatXiu, long tongHoanXiu) {
        lblVALUE_HOAN_TAI.setText(BaseInfo.formatMoney(tongHoanTai));
        lblVALUE_DAT_TAI.setText(BaseInfo.formatMoney(tongDatTai));
        lblVALUE_DAT_XIU.setText(BaseInfo.formatMoney(tongDatXiu));
        lblVALUE_HOAN_XIU.setText(BaseInfo.formatMoney(tongHoanXiu));

    }
}
