/*
 * Builds the Tài Xỉu history panel: a background, a title, a header label that spaces column names
 * with runs of spaces, and a table inside a vertical-only scroll pane. addInfo appends one 50-unit
 * row per record, with six labels at fixed x offsets meant to sit under those header words.
 * removeAll empties the table so a fresh list can be added. initGroup must run before addInfo or
 * removeAll, because it creates the table they use.
 */
package com.ralvelio.jqkpro.stagegame.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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

public class GroupInfoTaiXiu extends BaseGroup {

	private Image bkg, khung, bg_nen;
	public ScrollPane scrollPane;
	MyImage bkgXH, khungInfo;
	/**
	 * Holds one row per addInfo call; public so callers can reach the table directly.
	 */
	public Table table;
	TextureRegion bgBXH1 = ResourceManager.shared().atlasTuanTu.findRegion("line_lsTo1");
	TextureRegion bgBXH2 = ResourceManager.shared().atlasTuanTu.findRegion("line_lsTo2");

	public GroupInfoTaiXiu(MainGame game, BaseDialog dialog) {
		super(game, dialog);
	}

	@Override
	public void initGroup() {
		bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_dialog"));
		bkg.setSize(bkg.getWidth(), bkg.getHeight());
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		bg_nen = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_nen"));
		addActor(bg_nen);
		bg_nen.setHeight(bg_nen.getHeight() + 50);
		bg_nen.setWidth(bg_nen.getWidth() + 20);
		bg_nen.setPosition(50, 30);
		khung = new Image(ResourceManager.shared().atlasTuanTu.findRegion("khung_ls_tx"));
		addActor(khung);
		khung.setHeight(khung.getHeight());
		khung.setPosition(55, 40);
		/*lable Tittle*/
		khungInfo = new MyImage("ls_to");
		Label title = new Label("LỊCH SỬ", FontManager.getInstance().lblStyleNotoSans20(Color.valueOf("ffc600")));
		title.setWidth(getWidth());
		title.setAlignment(Align.center);
		// The title spans the full group width with centred text, so its x works out to the
		// background's left edge; it sits 20 units below the top.
		title.setPosition(bkg.getX(Align.center) - title.getWidth() / 2, bkg.getY(Align.top) - title.getPrefHeight() - 20);
		addActor(title);
		khungInfo.setWidth(getWidth() - 250);
		khungInfo.setPosition(bkg.getX() + 125, bkg.getY(Align.top) - 155);
		// The column names are placed by their leading and inner spaces, so changing this string
		// moves the headings away from the row offsets used in addInfo.
		Label lbl = new Label("              Thời gian             Cửa đặt        Kết quả        Đặt        Trả lại    Nhận",
				ResourceManager.shared().lblStyleArial14);
		lbl.setFontScale(1.3f);
		lbl.setColor(Color.WHITE);
		lbl.setWidth(getWidth());
		lbl.setPosition(bkg.getX(), bkg.getY(Align.top) - 190);
		addActor(lbl);
		table = new Table();
		table.align(Align.topLeft);
		scrollPane = new ScrollPane(table);
		// Rows scroll in an area 80 units narrower and 240 units shorter than the panel, starting
		// 44 units above its bottom.
		scrollPane.setSize(getWidth() - 80, getHeight() - 240);
		scrollPane.setPosition((getWidth() / 2) - (scrollPane.getWidth() / 2) + 5 , 44);
		scrollPane.setScrollingDisabled(true, false);
		addActor(scrollPane);

	}
	public void addInfo(InfoTaiXiu infoTaiXiu, int bkg) {
		
		if (bkg % 2 ==0) {
			bkgXH = new MyImage(bgBXH1);
		}else {
			bkgXH = new MyImage(bgBXH2);
		}
		
		Group group = new Group();
		group.setSize(getWidth(), 50);
		Label lbl1 = new Label(infoTaiXiu.time, ResourceManager.shared().lblStyleTahoma14);
		Label lbl2 = new Label("Xỉu", ResourceManager.shared().lblStyleTahoma18);
		// Only cua_dat == 1 shows "Tài"; any other value, including 0 or an unexpected code, shows
		// "Xỉu".
		if (infoTaiXiu.cua_dat==1) {
			lbl2.setText("Tài");
		}else {
			lbl2.setText("Xỉu");
		}
		// The result is truncated to an int before display, so a value such as 11.0 prints as
		// "11".
		Label lbl3 = new Label((int) infoTaiXiu.ketqua+"", ResourceManager.shared().lblStyleTahoma18);
		Label lbl4 = new Label(BaseInfo.formatMoney(infoTaiXiu.moneyCuoc), ResourceManager.shared().lblStyleTahoma18);
		Label lbl5 = new Label(BaseInfo.formatMoney(infoTaiXiu.moneyTralai), ResourceManager.shared().lblStyleTahoma18);
		Label lbl6 = new Label(BaseInfo.formatMoney(infoTaiXiu.moneyAn), ResourceManager.shared().lblStyleTahoma18);
		// All six labels share y = 15 inside the 50-unit row; x offsets 10, 240, 380, 470, 580 and
		// 680 give time, side, result, stake, refund and payout.
		lbl1.setPosition(10, 15);
		lbl2.setPosition(240, lbl1.getY());
		lbl3.setPosition(380, lbl1.getY());
		lbl4.setPosition(470, lbl1.getY());
		lbl5.setPosition(580, lbl1.getY());
		lbl6.setPosition(680, lbl1.getY());
		
		bkgXH.setSize(getWidth() - 249, 50);
		bkgXH.setPosition(0, 0);
		
		group.addActor(lbl1);
		group.addActor(lbl2);
		group.addActor(lbl3);
		group.addActor(lbl4);
		group.addActor(lbl5);
		group.addActor(lbl6);
		
		
		// Starting a new table row before each add stacks records vertically; with top-left
		// alignment the first record sits at the top of the scroll area.
		table.row();
		table.add(group);
	}
	public void removeAll() {
		// Clearing the table drops every row group, while the scroll pane and header stay in place
		// for the next list.
		table.clear();
	}
}
