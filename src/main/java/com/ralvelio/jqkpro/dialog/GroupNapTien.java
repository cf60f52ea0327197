/*
 * Builds the shop dialog: player info on the left, a scrolling column of method buttons below it,
 * and a stack of tab panels on the right. listButton and listTab are kept parallel, so the button
 * at position i owns the tab at position i. checkButtonClick uses that position to disable the
 * chosen button and show its tab. onShowDialog refreshes the player info, rebuilds both lists from
 * the BaseInfo flags, selects the card tab, then selects the tab for the requested index.
 * initGroup must run before onShowDialog because every field it uses is created there.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.naptien.tab.Tab9029;
import com.ralvelio.jqkpro.dialog.naptien.tab.TabChuyenChipToXu;
import com.ralvelio.jqkpro.dialog.naptien.tab.TabChuyenXu;
import com.ralvelio.jqkpro.dialog.naptien.tab.TabChuyenXuToChip;
import com.ralvelio.jqkpro.dialog.naptien.tab.TabIAP;
import com.ralvelio.jqkpro.dialog.naptien.tab.TabNapThe;
import com.ralvelio.jqkpro.dialog.naptien.tab.TabSMS;
import com.ralvelio.jqkpro.utils.HttpImage;

import java.util.ArrayList;

public class GroupNapTien extends BaseGroup {
	/**
	 * Index values for onShowDialog; onShowTabSelected matches the index against its own literal
	 * cases.
	 */
	public static int TAB_NAPTHE = 0;
	public static int TAB_SMS = 1;
	public static int TAB_9029 = 2;
	public static int TAB_CHUYENXU = 3;
	public static int TAB_DOICHIP = 4;
	public static int TAP_DOIXU = 5;
	public static int TAB_IAP = 6;

	private Image background, avata, bkg_nen, khung_avata, icon_chip, icon_xu;
	private Label lbl_id, lbl_name, lbl_xu;

	private MyButton btn_close, btn_Doichip, btnDoiXu, btn_napthe,
			btn_chuyenxu, btn_sms, btn_sms9029, btn_iap;

	private ScrollPane scrollPane;
	private Table table;

	private boolean isDoixu;
	/**
	 * Parallel to listTab: the position of a button in this list is the position of its tab in
	 * listTab.
	 */
	private ArrayList<MyButton> listButton;
	private ArrayList<Group> listTab;
	private TabNapThe tabNapThe;
	private TabSMS tabSMS;
	private Tab9029 tab9029;
	private TabChuyenXu tabChuyenXu;
	private TabIAP tabIAP;
	private TabChuyenXuToChip tabChuyenXuToChip;
	private TabChuyenChipToXu tabChuyenChipToXu;

	public GroupNapTien(MainGame mainGame, BaseDialog baseDialog) {
		super(mainGame, baseDialog);
	}

	@Override
	public void initGroup() {
		background = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_dialog"));
		addActor(background);

		bkg_nen = new Image(ResourceManager.shared().atlasTuanTu.findRegion("nen_sms"));
		addActor(bkg_nen);
		bkg_nen.setPosition(30, 42);

		setSize(background.getWidth(), background.getHeight());
		setOrigin(Align.center);

		table = new Table();
		scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
		scrollPane.setScrollingDisabled(true, false);

		addActor(scrollPane);

		Label lblTitle = new Label("CỬA HÀNG", FontManager.getInstance().lblStyleNotoSans20(Color.valueOf("ffc600")));
		lblTitle.setWidth(background.getWidth());
		lblTitle.setPosition(background.getX(Align.center) - lblTitle.getWidth() / 2, background.getY(Align.top) - lblTitle.getPrefHeight() - 20);
		lblTitle.setAlignment(Align.center);
		lblTitle.setTouchable(Touchable.disabled);
		addActor(lblTitle);

		// initInfoPlayer must come before initTabButton, which positions the scroll pane from
		// khung_avata; in the other order khung_avata would still be null.
		initInfoPlayer();
		initTabButton();
		initTab();

		btn_close = new MyButton("close") {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		addActor(btn_close);
		// Puts the close button 30 px in from the background's right edge plus half its width, and
		// 40 px below the top minus the title height.
		btn_close.setPosition(background.getX(Align.right) - btn_close.getWidth() / 2 - 30, background.getY(Align.top) - lblTitle.getPrefHeight() - 40);

	}

	/**
	 * Creates the seven method buttons and fills the scroll column with them in a fixed order.
	 * checkStatusNapThe later rebuilds that column from the flags.
	 */
	public void initTabButton() {
		listButton = new ArrayList<MyButton>();
		ResourceManager.shared().atlasTuanTu.findRegion("btn_nap");
		btn_napthe = new MyButton("   Thẻ Cào", ResourceManager.shared().atlasTuanTu.findRegion("btn_nap_disable"), Color.WHITE) {
			@Override
			public void precessClicked() {
				// Each handler first runs checkButtonClick to update every button and tab, then
				// calls onShow on its own tab.
				checkButtonClick(this);
				tabNapThe.onShow();

			}
		};
		// The "btn_nap" region is set as the disabled image; checkButtonClick disables the
		// selected button, so this region marks the current choice.
		btn_napthe.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_nap")));

		btn_sms = new MyButton("   SMS", ResourceManager.shared().atlasTuanTu.findRegion("btn_nap_disable"), Color.WHITE) {

			@Override
			public void precessClicked() {
				checkButtonClick(this);
				tabSMS.onShow();
			}
		};
		btn_sms.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_nap")));

		btn_sms9029 = new MyButton("   SMS 9029", ResourceManager.shared().atlasTuanTu.findRegion("btn_nap_disable"), Color.WHITE) {
			@Override
			public void precessClicked() {
				checkButtonClick(this);
				// Unlike the other tabs, Tab9029 receives this group on each show.
				tab9029.onShow(GroupNapTien.this);
			}
		};
		btn_sms9029.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_nap")));

		btn_iap = new MyButton("   IAP", ResourceManager.shared().atlasTuanTu.findRegion("btn_nap_disable"), Color.WHITE) {
			@Override
			public void precessClicked() {
				checkButtonClick(this);
				tabIAP.onShow();
			}
		};
		btn_iap.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_nap")));

		btn_chuyenxu = new MyButton("Chuyển Xu", ResourceManager.shared().atlasTuanTu.findRegion("btn_nap_disable"), Color.WHITE) {

			@Override
			public void precessClicked() {
				checkButtonClick(this);
				tabChuyenXu.onShow();
			}
		};
		btn_chuyenxu.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_nap")));

		btnDoiXu = new MyButton("Đổi Xu -> Chip", ResourceManager.shared().atlasTuanTu.findRegion("btn_nap_disable"), Color.WHITE) {

			@Override
			public void precessClicked() {
				checkButtonClick(this);
				tabChuyenXuToChip.onShow();
			}
		};
		btnDoiXu.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_nap")));

		btn_Doichip = new MyButton("Đổi Chip -> Xu", ResourceManager.shared().atlasTuanTu.findRegion("btn_nap_disable"), Color.WHITE) {

			@Override
			public void precessClicked() {
				checkButtonClick(this);
				tabChuyenChipToXu.onShow();
			}
		};
		btn_Doichip.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_nap")));

		// Every button is given btn_napthe's size so the column has one uniform width, which also
		// sets the scroll pane width below.
		btn_napthe.setSize(btn_napthe.getWidth(), btn_napthe.getHeight());
		btn_sms.setSize(btn_napthe.getWidth(), btn_napthe.getHeight());
		btn_sms9029.setSize(btn_napthe.getWidth(), btn_napthe.getHeight());
		btn_chuyenxu.setSize(btn_napthe.getWidth(), btn_napthe.getHeight());
		btn_iap.setSize(btn_napthe.getWidth(), btn_napthe.getHeight());
		btnDoiXu.setSize(btn_napthe.getWidth(), btn_napthe.getHeight());
		btn_Doichip.setSize(btn_napthe.getWidth(), btn_napthe.getHeight());

		table.add(btn_napthe).row();
		table.add(btn_sms).row();
		table.add(btn_sms9029).row();
		table.add(btn_chuyenxu).row();
		table.add(btn_iap).row();
		table.add(btnDoiXu).row();
		table.add(btn_Doichip).row();

		listButton.add(btn_napthe);
		listButton.add(btn_sms);
		listButton.add(btn_sms9029);
		listButton.add(btn_chuyenxu);
		listButton.add(btn_iap);
		listButton.add(btnDoiXu);
		listButton.add(btn_Doichip);

		// Example: the frame sits at (75, 345) with width 98, so its centre x is 124. That puts
		// the pane at x = 144 - width/2 and y = 345 - 290 = 55.
		scrollPane.setSize(btn_chuyenxu.getWidth(), 230);
		scrollPane.setPosition(khung_avata.getX(Align.center) - scrollPane.getWidth() / 2 + 20, khung_avata.getY() - 290);

	}

	/**
	 * Creates the ID, name and money labels, the two currency icons and the framed avatar, then
	 * stacks them below the avatar frame.
	 */
	public void initInfoPlayer() {
		lbl_id = new Label("ID: " + BaseInfo.gI().mainInfo.userID, ResourceManager.shared().lblStyleTahoma24);
		lbl_id.setColor(Color.YELLOW);
		// This first text is replaced by setInfoPlayer each time the dialog opens.
		lbl_name = new Label("devuser" + BaseInfo.gI().mainInfo.displayname, ResourceManager.shared().lblStyleArial18);
		lbl_name.setColor(Color.YELLOW);
		lbl_name.setFontScale(1.1f);

		lbl_xu = new Label("Xu: " + BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money), ResourceManager.shared().lblStyleTahoma16);

		icon_chip = new Image(ResourceManager.shared().atlasTuanTu.findRegion("chipFreeMenu"));
		icon_xu = new Image(ResourceManager.shared().atlasTuanTu.findRegion("chipMenu"));

		// idAvata indexes the avatars array directly; a value outside its range throws
		// ArrayIndexOutOfBoundsException.
		avata = new Image(ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata]);
		khung_avata = new Image(ResourceManager.shared().atlasTuanTu.findRegion("khung_avatar_menu"));

		khung_avata.setTouchable(Touchable.disabled);

		addActor(lbl_id);
		addActor(lbl_name);
		addActor(icon_xu);
		addActor(lbl_xu);
		addActor(icon_chip);

		addActor(avata);
		addActor(khung_avata);

		avata.setSize(90, 90);
		khung_avata.setPosition(75, 345);
		// The frame becomes 98x95, 8 px wider and 5 px taller than the 90x90 avatar centred inside
		// it.
		khung_avata.setSize(avata.getWidth() + 8, avata.getHeight() + 5);

		avata.setPosition(khung_avata.getX(Align.center) - avata.getWidth() / 2, khung_avata.getY(Align.center) - avata.getHeight() / 2);
		lbl_name.setAlignment(Align.center);
		lbl_name.setWidth(khung_avata.getWidth());
		lbl_name.setPosition(khung_avata.getX(Align.center) - lbl_name.getWidth() / 2, khung_avata.getY() - 25);

		// The ID sits 30 px below the name. The coin icon is 160 px to the right of the ID, the
		// money label 2 px past the icon, and the chip icon 160 px past the money label.
		lbl_id.setPosition(lbl_name.getX(), lbl_name.getY(Align.bottom) - 30);
		icon_xu.setPosition(lbl_id.getX() + 160, lbl_id.getY());
		lbl_xu.setPosition(icon_xu.getX(Align.right) + 2, icon_xu.getY());
		icon_chip.setPosition(lbl_xu.getX() + 160, lbl_xu.getY());

	}

	/**
	 * Creates every tab panel at a shared position and hides it. Later visibility is driven only
	 * by checkTabSelected through listTab.
	 */
	private void initTab() {
		listTab = new ArrayList<Group>();

		tabNapThe = new TabNapThe(this);
		tabNapThe.setPosition(255, 20);

		tabSMS = new TabSMS(this);
		tabSMS.setPosition(tabNapThe.getX(), tabNapThe.getY());

		tab9029 = new Tab9029(this);
		tab9029.setPosition(tabNapThe.getX(), tabNapThe.getY());

		tabChuyenXu = new TabChuyenXu(this);
		tabChuyenXu.setPosition(tabNapThe.getX(), tabNapThe.getY());

		tabIAP = new TabIAP(this);
		// The IAP tab is offset 20 px left and 50 px down from the shared tab position.
		tabIAP.setPosition(tabNapThe.getX() - 20, tabNapThe.getY() - 50);

		tabChuyenXuToChip = new TabChuyenXuToChip(this);
		tabChuyenXuToChip.setPosition(tabNapThe.getX(), tabNapThe.getY());
		tabChuyenChipToXu = new TabChuyenChipToXu(this);
		tabChuyenChipToXu.setPosition(tabNapThe.getX(), tabNapThe.getY());

		addActor(tabNapThe);
		addActor(tabSMS);
		addActor(tab9029);
		addActor(tabChuyenXu);
		addActor(tabIAP);
		addActor(tabChuyenXuToChip);

		tabNapThe.setVisible(false);
		tab9029.setVisible(false);
		tabSMS.setVisible(false);
		tabChuyenChipToXu.setVisible(false);
		tabChuyenXu.setVisible(false);
		tabIAP.setVisible(false);
		tabChuyenXuToChip.setVisible(false);

		listTab.add(tabNapThe);
		listTab.add(tabSMS);
		listTab.add(tab9029);
		listTab.add(tabChuyenXu);
		listTab.add(tabIAP);
		listTab.add(tabChuyenXuToChip);
	}

	/**
	 * The order matters: the flags must rebuild the lists before any click, because the clicks
	 * look buttons up by position in listButton.
	 */
	public void onShowDialog(int index) {
		setInfoPlayer();
		checkStatusNapThe();
		// Selects the card tab first when it is listed; onShowTabSelected may then override that
		// choice. tabNapThe.onShow runs either way.
		btn_napthe.precessClicked();
		onShowTabSelected(index);
	}

	// Rebuilds the button list and tabs from the payment methods currently enabled
	private void checkStatusNapThe() {
		table.clear();
		listButton.clear();

		// Removes each tab that was listed before, so only tabs for currently enabled methods are
		// added back below.
		for (int i = 0; i < listTab.size(); i++)
			removeActor(listTab.get(i));
		listTab.clear();

		boolean smsStatus = BaseInfo.gI().smsStatus;
		boolean isHide9029 = BaseInfo.gI().isHide9029;
		boolean chargingStatus = BaseInfo.gI().chargingStatus;
		boolean inApStatus = BaseInfo.gI().inAppStatus;
		boolean isHideXuToNick = BaseInfo.gI().isHideXuToNick;

		// When this is true, the optional methods follow their flags in a fixed order and both
		// exchange tabs are always appended; otherwise only IAP is listed. Example: with only
		// smsStatus true, the lists hold SMS, Xu->Chip and Chip->Xu at positions 0 to 2.
		if (BaseInfo.getStatusHideThanhToan()) {
			if (chargingStatus) {
				table.add(btn_napthe).row();
				listButton.add(btn_napthe);
				addActor(tabNapThe);
				listTab.add(tabNapThe);
			}
			if (smsStatus) {
				table.add(btn_sms).row();
				listButton.add(btn_sms);
				addActor(tabSMS);
				listTab.add(tabSMS);
			}
			// The 9029 button is added when isHide9029 is true.
			if (isHide9029) {
				table.add(btn_sms9029).row();
				listButton.add(btn_sms9029);
				addActor(tab9029);
				listTab.add(tab9029);
			}
			if (isHideXuToNick) {
				table.add(btn_chuyenxu).row();
				listButton.add(btn_chuyenxu);
				addActor(tabChuyenXu);
				listTab.add(tabChuyenXu);
			}

			if (inApStatus) {
				table.add(btn_iap).row();
				listButton.add(btn_iap);
				addActor(tabIAP);
				listTab.add(tabIAP);
			}

			table.add(btnDoiXu).row();
			listButton.add(btnDoiXu);
			addActor(tabChuyenXuToChip);
			listTab.add(tabChuyenXuToChip);

			table.add(btn_Doichip).row();
			listButton.add(btn_Doichip);
			addActor(tabChuyenChipToXu);
			listTab.add(tabChuyenChipToXu);

		} else {
			table.add(btn_iap).row();
			listButton.add(btn_iap);
			addActor(tabIAP);
			listTab.add(tabIAP);
		}

	}

	/**
	 * Index 0 to 3 selects card, SMS, 9029 or xu transfer; 6 selects IAP, 7 Xu->Chip and 8
	 * Chip->Xu. Any other index keeps the selection from the earlier click. When
	 * getStatusHideThanhToan is false, IAP is chosen whatever the index.
	 */
	private void onShowTabSelected(int i) {
		if (BaseInfo.getStatusHideThanhToan()) {
			switch (i) {
			case 0:
				btn_napthe.precessClicked();
				break;
			case 1:
				btn_sms.precessClicked();
				break;
			case 2:
				btn_sms9029.precessClicked();
				break;
			case 3:
				btn_chuyenxu.precessClicked();
				break;
			case 6:
				btn_iap.precessClicked();
				break;
			case 7:
				btnDoiXu.precessClicked();
				break;
			case 8:
				btn_Doichip.precessClicked();
				break;
			default:
				break;
			}
		} else {
			btn_iap.precessClicked();
		}
	}

	/**
	 * Refreshes the labels from BaseInfo's main info. The name goes through formatString with 10
	 * as its second argument.
	 */
	private void setInfoPlayer() {
		lbl_id.setText("ID: " + BaseInfo.gI().mainInfo.userID);
		lbl_name.setText(BaseInfo.formatString(BaseInfo.gI().mainInfo.displayname, 10));
		lbl_xu.setText("Xu: " + BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money));
		if (!BaseInfo.gI().mainInfo.link_Avatar.equals("")) {
			try {
				avata.setVisible(true);
				avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata]));
				// With a link present, the bundled avatar is set first and HttpImage is then given
				// the image and the link. An exception falls back to the bundled avatar.
				new HttpImage(avata, BaseInfo.gI().mainInfo.link_Avatar);
			} catch (Exception e) {
				avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata]));
				e.printStackTrace();
			}
		} else {
			avata.setVisible(true);
			avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata]));
		}

	}

	/**
	 * Disables the clicked button in the brown colour and enables all the others; each button then
	 * fades its alpha to 1 over one second.
	 */
	private void checkButtonClick(MyButton isButtonClicked) {
		for (int i = 0; i < listButton.size(); i++) {
			if (listButton.get(i).equals(isButtonClicked)) {
				listButton.get(i).setDisabled(true, Color.valueOf("4d2802"));
				listButton.get(i).addAction(Actions.alpha(1, 1));
				// Passing the position i works only because listTab has the same order as
				// listButton.
				checkTabSelected(i);

			} else {
				listButton.get(i).setDisabled(false);
				listButton.get(i).addAction(Actions.alpha(1, 1));
			}
		}
	}

	/**
	 * Shows the tab at that position and hides every other listed tab; a position at or past the
	 * list size hides them all.
	 */
	private void checkTabSelected(int tab) {
		for (int i = 0; i < listTab.size(); i++) {
			if (i == tab) {
				listTab.get(i).setVisible(true);
			} else {
				listTab.get(i).setVisible(false);
			}
		}

	}
}
