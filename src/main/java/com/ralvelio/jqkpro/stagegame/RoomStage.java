/*
 * Builds the room lobby for the game client. It has a header with the player's name, ID, avatar,
 * VIP stars and two balances, a bottom bar of action buttons, and a scrollable list of tables.
 * createScollPane rebuilds that list from server data, and each row's click copies the table's
 * limits into the shared BaseInfo singleton before it joins, asks for a buy-in or prompts for a
 * top-up. act runs every frame: it toggles button artwork roughly every 0.3 seconds and copies
 * BaseInfo balances into the labels. setGameName and setNewInfo_user refresh the title image,
 * name, avatar and stars from screen.game.gameID and BaseInfo.mainInfo.
 */
package com.ralvelio.jqkpro.stagegame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.actor.NumberPlayer;
import com.ralvelio.jqkpro.actor.TextNoti;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.base.HttpImageNew;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.GroupNapTien;
import com.ralvelio.jqkpro.object.LevelVip;
import com.ralvelio.jqkpro.object.TableItem;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.GameStage;
import com.ralvelio.jqkpro.statics.Res;
import com.ralvelio.jqkpro.utils.HttpImage;

import java.util.ArrayList;

public class RoomStage extends GameStage {
	ScrollPane scrollPane;
	/**
	 * Two row styles, picked by the visible-row count in createScollPane so neighbouring rows can
	 * alternate.
	 */
	private TextButtonStyle []name = new TextButtonStyle[2];
	
	/**
	 * Seconds gathered since the last changeEffect toggle; act resets it to 0 once it passes 0.3.
	 */
	float time = 0;
	/**
	 * Flipped by each changeEffect call; it picks which of the two artwork sets the animated
	 * buttons show.
	 */
	public boolean isEffect = false;
	private Image background = new Image(ResourceManager.shared().atlasVuaBai.findRegion("back-Ground"));
	private Image nen_button,nen_room;
	private HttpImageNew httpImageNew;
	private MyButton btn_Free, btn_Vip;
	private LevelVip levelVip;
	private MyButton btnExit,btnChoingay,btnTailai,btnToiban,btnTaoban,bkgNoti;
	public TextNoti noti;
	private MyButton btnnapxu;
	public MyButton btn_doithuong;
	private MyButton btnSetting,btnMail, btnHuongdan;
	private Image khung_info,img_xuVip,img_xuFree,khung_avata,avata;
	public MyButton btn_chatAdmin;
	private Label username,lbl_id,lbl_xuFree, lbl_xuVip;
	private Image img_namegame;
	public RoomStage(MainScreen screen) {
		super(screen);
		// Actors are drawn in the order they are added, so the background goes first and sits
		// behind everything else.
		addActor(background);
		nen_button = new Image(ResourceManager.shared().atlasTuanTu.findRegion("nen_button"));
		nen_button.setPosition(0, 0);
		nen_room = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_room"));
		addActor(nen_room);
		addActor(nen_button);
		// Centers the room panel horizontally on the background and lifts it 60 units above the
		// bottom edge.
		nen_room.setPosition(background.getWidth()/2 - nen_room.getWidth()/2,0 + 60);
		
		httpImageNew = new HttpImageNew();
		// btn_Free and btn_Vip work as a two-tab selector. The clicked one is disabled and the
		// other enabled, so the disabled button marks the current room type. The waiting dialog
		// then stays up while the server is asked to join room 1 here and room 2 for btn_Vip.
		btn_Free = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_free1")){
			@Override
			public void precessClicked() {
				btn_Free.setDisabled(true,true);
				btn_Vip.setDisabled(false,true);
				screen.dialogWaitting.onShow();
				SendData.onJoinRoom(BaseInfo.gI().mainInfo.nick, 1);
			}
		};
		// setImgDisable supplies the artwork shown while the button is disabled, which is its
		// selected look in this tab pair.
		btn_Free.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_free2")));
		btn_Vip = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_vip2")){
			@Override
			public void precessClicked() {
				btn_Free.setDisabled(false,true);
				btn_Vip.setDisabled(true,true);
				screen.dialogWaitting.onShow();
				SendData.onJoinRoom(BaseInfo.gI().mainInfo.nick, 2);
			}
		};
		btn_Vip.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_vip1")));
		levelVip = new LevelVip();
		levelVip.setNumStar(0);
		btnExit = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_Quaylai")){
			@Override
			public void precessClicked() {
				screen.setStage(MainScreen.StateGame.MENU);
			}
		};
		btnChoingay = new MyButton("btnChoingay"){
			@Override
			public void precessClicked() {
				// The waiting dialog is opened only if it is not already up, but the auto-join
				// request is sent either way.
				if (!screen.dialogWaitting.isShowing)
				{
					screen.dialogWaitting.onShow();
				}
				SendData.onAutoJoinTable();
			}
		};
		btnTailai = new MyButton("Tải lại",ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"),ResourceManager.shared().fonttahoma22,Color.WHITE){
			@Override
			public void precessClicked() {
				screen.dialogWaitting.onShow();
				SendData.onUpdateRoom();
			}
		};
		// Narrows the button to half its width plus 18, so a 200-wide region becomes 118 wide.
		btnTailai.setSize(btnTailai.getWidth()/2+18, btnTailai.getHeight());
		btnToiban = new MyButton("btn_toiban"){
			@Override
			public void precessClicked() {
				if (!screen.dialogToiban.isShowing)
				{
					screen.dialogToiban.onShow();
				}
			}
		};
		btnTaoban = new MyButton("btn_taoban"){
			@Override
			public void precessClicked() {
				if (screen.dialogTaoBan.isShowing)
				{
					screen.dialogThongBao.onHide();
				}
				screen.dialogTaoBan.onShow();
			}
		};
		
		bkgNoti = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("bg_noti")){
			@Override
			public void precessClicked() {
				screen.dialogHomThu.onShow(BaseInfo.gI().allMess, BaseInfo.gI().allEvent, 0);
			}
		};	
		// The notice text sits 60 right and 10 up from bkgNoti's corner. Because it cannot be
		// touched, taps fall through to bkgNoti, which opens the mailbox on tab 0.
		noti = new TextNoti(this);
		noti.setText("");
		noti.setTouchable(Touchable.disabled);
		bkgNoti.setPosition(210, 425);
		bkgNoti.setWidth(bkgNoti.getWidth());
		noti.setPosition(bkgNoti.getX()+60, bkgNoti.getY()+10);
		btnnapxu = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_luat")){
			@Override
			public void precessClicked() {
				// When the status flag is false the top-up dialog opens on the TAB_IAP tab,
				// otherwise on TAB_NAPTHE.
				if (!BaseInfo.getStatusHideThanhToan()){
					screen.dialogNapTien.onShow(GroupNapTien.TAB_IAP);
				}
				else {
					screen.dialogNapTien.onShow(GroupNapTien.TAB_NAPTHE);
				}
			}
		};
		// Swaps the button's image for a remotely fetched one; changeEffect later keeps
		// alternating it with a second image.
		httpImageNew.requestGift("http://upload.example/room_napxu1.png", btnnapxu.getImage());
		btn_doithuong = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_luat")){
			@Override
			public void precessClicked() {
				// Three outcomes. If isDoiThuong is 0 the avatar dialog opens. If btnChoingay is
				// disabled or the keyboard is showing, a fixed notice appears. Otherwise the gift
				// flow below runs, with a click sound and vibration in both of the last two cases.
				if (BaseInfo.gI().isDoiThuong == 0)
				{
					screen.dialogAvatar.onShow();
				}
				else
				{
					if(btnChoingay.getdisable()||MainGame.isShowKeyboard)
					{
						BaseInfo.gI().startClickButtonAudio();
						BaseInfo.gI().Vibrate();
						screen.dialogThongBao.onShow("Nhân viên bán hàng đang ngủ. Giờ mở cửa 7h sáng.");
					}
					else
					{
						BaseInfo.gI().startClickButtonAudio();
						BaseInfo.gI().Vibrate();
						// The gift dialog opens directly only when both gift lists are already
						// loaded. Otherwise this click just asks the server for gift info and
						// opens nothing itself.
						if (BaseInfo.gI().giftPhanQua.size() > 0&& BaseInfo.gI().giftTheCao.size() > 0)
						{
							screen.dialogDoiThuong.onShow();
							screen.dialogWaitting.onHide();
						}
						else
						{
							SendData.onGetInfoGift();
						}
					}
				}
				
			}
		};
		httpImageNew.requestGift("http://upload.example/room_doithuong1.png", btn_doithuong.getImage());
		btnSetting = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("caidat")){
			@Override
			public void precessClicked() {
				screen.dialogSetting.onShow();
			}
		};
		btnMail = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_mail")){
			@Override
			public void precessClicked() {
				// The mailbox opens only when allEvent has entries; otherwise a notice is shown
				// instead.
				if (BaseInfo.gI().allEvent.size() > 0)
				{
					screen.dialogHomThu.onShow(BaseInfo.gI().allMess, BaseInfo.gI().allEvent, 0);
				}
				else
				{
					screen.dialogThongBao.onShow("Hiện tại bạn không có tin nhắn nào !");
				}
			}
		};
		btnHuongdan = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_luat")){
			@Override
			public void precessClicked() {
				// maps the current game id to its help page
				switch (screen.game.gameID) {
				// Game ids 1 and 11 share help page 0, while ids 7 and 10, like any other unlisted
				// id, reach default and open nothing.
				case 0:
					screen.dialogHuongDan.onshow(1);
					break;

				case 1:
					screen.dialogHuongDan.onshow(0);
					break;
					
				case 2:
					screen.dialogHuongDan.onshow(3);
					break;
				case 3:
					screen.dialogHuongDan.onshow(6);
					break;
				case 4:
					screen.dialogHuongDan.onshow(5);
					break;
				case 5:
					screen.dialogHuongDan.onshow(4);
					break;
				case 6:
					screen.dialogHuongDan.onshow(8);
					break;
				case 8:
					screen.dialogHuongDan.onshow(2);
					break;
				case 9:
					screen.dialogHuongDan.onshow(7);
					break;
				case 11:
					screen.dialogHuongDan.onshow(0);
					break;	
				default:
					break;
				}
			}
		};
		Image nen_info = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bf_info"));
		khung_info = new Image(ResourceManager.shared().atlasTuanTu.findRegion("khung_avatar_menu"));
		khung_info.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (!screen.dialogThongTin.isShowing)
				{
					screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
				}
			}
		});
		img_xuVip = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_xu"));
		img_xuVip.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				screen.dialogNapTien.onShow(GroupNapTien.TAB_IAP);
			}
		});
		img_xuFree = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_chip_sl"));
		khung_avata = new Image(ResourceManager.shared().atlasTuanTu.findRegion("khung_avatar_menu"));
		khung_avata.setTouchable(Touchable.disabled);
		// The avatar is made 12 units narrower and 8 shorter than its frame, then centered in it
		// (shifted 2 left) further down.
		avata = new Image(ResourceManager.shared().avatars[0]);
		avata.setSize(khung_avata.getWidth()-12, khung_avata.getHeight()-8);
		avata.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (!screen.dialogThongTin.isShowing)
				{
					screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
				}
			}
		});
		btn_chatAdmin = new MyButton("btn_chatadmin"){
			@Override
			public void precessClicked() {
				screen.dialogHomThu.onShow(BaseInfo.gI().allMess, BaseInfo.gI().allEvent, 2);
			}
		};
		btn_chatAdmin.setVisible(false);
		username = new Label("Player", ResourceManager.shared().lblStyleTahoma24);
		username.setColor(Color.WHITE);
		username.setAlignment(Align.left);
		lbl_id = new Label("ID : "+BaseInfo.gI().mainInfo.userID, ResourceManager.shared().lblStyleTahoma24);
		lbl_id.setColor(Color.GOLD);
		lbl_xuFree = new Label("200Chip", ResourceManager.shared().lblStyleTahoma16);
		lbl_xuFree.setColor(Color.YELLOW);
		lbl_xuVip = new Label("200Xu Vip", ResourceManager.shared().lblStyleTahoma16);
		lbl_xuVip.setColor(Color.YELLOW);
		
		img_namegame = new Image(ResourceManager.shared().tengame[0]);
		Image img = new Image(ResourceManager.shared().atlasTuanTu.findRegion("ban choi-bg 2"));
		img.setSize(img.getWidth(), img.getHeight()/2+10);
		img.setTouchable(Touchable.disabled);
		// Left-anchored actors subtract BaseInfo.screenX from their x, as btnExit and img_namegame
		// also do.
		img.setPosition(238-BaseInfo.screenX, 375);
		Label lbl = new Label("Bàn cược                  Mức cược                   Trạng thái", ResourceManager.shared().lblStyleTahoma22);
		lbl.setSize(img.getWidth(), img.getHeight());
		lbl.setPosition(220, 370);
		addActor(lbl);
		// Pins the settings button to the top-right corner of the 960 by 540 layout the
		// coordinates assume. The button's width is also used as its vertical offset.
		btnSetting.setPosition(960-btnSetting.getWidth()-10, 540-btnSetting.getWidth()-10);
		btnMail.setPosition(btnSetting.getX()-btnMail.getWidth(), btnSetting.getY());
		btnExit.setPosition(5 - BaseInfo.screenX, 540 - btnExit.getHeight()-5);
		btnChoingay.setPosition(960 - btnChoingay.getWidth()-15, 0);
		btn_doithuong.setPosition(480-btn_doithuong.getWidth()/2 - 15, 5);
		btn_chatAdmin.setPosition(btn_doithuong.getX(), btn_doithuong.getY());
		btnnapxu.setPosition(480-btnChoingay.getWidth()/2-btnnapxu.getWidth() - 70, btn_doithuong.getY());
		btnTaoban.setPosition(65, btn_doithuong.getY());
		btnToiban.setPosition(480+btnToiban.getWidth() +60, btn_doithuong.getY());
		// The info frame starts at btnExit's right edge and is centered vertically on it. Its
		// width is used as the offset, which assumes a square frame.
		khung_info.setPosition(btnExit.getX(Align.right), btnExit.getY(Align.center)-khung_info.getWidth()/2);
		khung_avata.setPosition(khung_info.getX()+5, khung_info.getY(Align.center)-khung_avata.getHeight()/2);
		avata.setPosition(khung_avata.getX()+khung_avata.getWidth()/2-avata.getWidth()/2-2, khung_avata.getY()+khung_avata.getHeight()/2-avata.getHeight()/2);
		lbl_id.setPosition(khung_avata.getX(Align.right)+10, khung_info.getY()+20);
		username.setPosition(lbl_id.getX(), lbl_id.getY()+lbl_id.getHeight()-2);
		nen_info.setPosition(username.getX()-30, lbl_id.getY());
		levelVip.setPosition(username.getX(), username.getY()-levelVip.getHeight()-10);
		img_xuFree.setPosition(username.getX(Align.right)+80, username.getY()-20);
		img_xuVip.setPosition(img_xuFree.getX(Align.right)+5, img_xuFree.getY()-2);
		lbl_xuFree.setPosition(img_xuFree.getX()+45, img_xuFree.getY()+img_xuFree.getHeight()/2-lbl_xuFree.getHeight()/2);
		lbl_xuFree.setTouchable(Touchable.disabled);
		lbl_xuVip.setPosition(img_xuVip.getX()+45, img_xuVip.getY()+img_xuVip.getHeight()/2-lbl_xuVip.getHeight()/2);
		lbl_xuVip.setTouchable(Touchable.disabled);
		img_namegame.setPosition(0 - BaseInfo.screenX, khung_info.getY()+khung_info.getHeight()+5);
		// Order matters here: btnHuongdan copies btnToiban's position from the earlier setPosition
		// before the next line moves btnToiban. Swapping the two lines would stack both buttons on
		// one spot.
		btnHuongdan.setPosition(btnToiban.getX(), btnToiban.getY());
		btnToiban.setPosition(btn_doithuong.getX(Align.right) + 20, btn_doithuong.getY());
		// Both tabs hang off the room panel's left side and overlap it by 5 units. The VIP tab
		// sits 10 below the panel's top, and the Free tab sits below it, overlapping it by 8.
		btn_Vip.setPosition(nen_room.getX() - btn_Vip.getWidth() + 5 , nen_room.getY(Align.top) - btn_Vip.getHeight() - 10);
		btn_Free.setPosition(nen_room.getX() - btn_Free.getWidth() + 5, btn_Vip.getY()-btn_Free.getHeight()+8);
		btnTailai.setPosition(960-btnTailai.getWidth()-16, btn_Vip.getY());
		addActor(nen_info);
		addActor(btn_Free);
		addActor(btn_Vip);
		addActor(btnExit);
		addActor(btnChoingay);
		addActor(btnTaoban);
		addActor(btnToiban);
		addActor(bkgNoti);
		addActor(noti);
		addActor(btnSetting);
		addActor(btnMail);
		addActor(khung_avata);
		addActor(avata);
		addActor(img_xuFree);
		addActor(img_xuVip);
		addActor(lbl_xuFree);
		addActor(lbl_xuVip);
		addActor(username);
		addActor(lbl_id);
		addActor(btnHuongdan);
		addActor(img_namegame);
		addActor(btn_doithuong);
		addActor(btnnapxu);

		// Both styles use the same font and bar image, so alternating them currently gives
		// identical rows.
		TextButtonStyle name1 = new TextButtonStyle();
		name1.font=ResourceManager.shared().fonttahoma18;
		name1.down=new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("thanh_ngang"));
		name1.up=new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("thanh_ngang"));
		name[0] = name1;
		
		TextButtonStyle name2 = new TextButtonStyle();
		name2.font=ResourceManager.shared().fonttahoma18;
		name2.down=new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("thanh_ngang"));
		name2.up=new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("thanh_ngang"));
		name[1] = name2;
		
	}
	/**
	 * Rebuilds the table list from server data. listTable must hold at least one entry, because
	 * its first element is read before the loop to choose the active tab.
	 */
	public void createScollPane(ArrayList<TableItem> listTable)
	{		
		// Asks screen.game to drop the previous pane. On the first call scrollPane is still null.
		screen.game.removeActor(scrollPane);
		// A first entry with typeTable 0 disables btn_Vip, matching what clicking the VIP tab
		// does. Any other value disables btn_Free.
		if(listTable.get(0).typeTable==0){
			btn_Free.setDisabled(false,true);
			btn_Vip.setDisabled(true,true);
		}
		else{
			btn_Free.setDisabled(true,true);
			btn_Vip.setDisabled(false,true);
		}
		Table table = new Table();
		table.top(); //Align to top - default is center
		table.left();
		int c = 0;
		final int size = listTable.size();
		// The labeled block wraps the loop. An exception while building one row stops the loop,
		// but the rows already added are kept and the pane is still created below.
		l:{
			try {
				for (int i = 0; i < size; i++) {
					final TableItem tableItem = listTable.get(i);
					// Full tables are skipped before table.row() is called, so hiding them leaves
					// no empty rows.
					if(BaseInfo.gI().isHideTabeFull&&tableItem.nUser==tableItem.maxUser){
						continue;
					}
					table.row();
					Group group0=new Group();
					// c counts only the rows actually added, so alternation survives skipped
					// tables. i keeps the original list index for the row name and number label,
					// so numbering can have gaps: hiding index 1 shows rows 1, 3, 4 and so on.
					TextButton bkgRow = new TextButton("", name[c % 2]);
					bkgRow.setName(i + "");
					bkgRow.addListener(new ClickListener(){
						@Override
						public void clicked(InputEvent event, float x, float y) {
							// The click first writes this table's parameters into the BaseInfo
							// singleton, before any check runs. These values therefore stay set
							// even when the join is refused.
							BaseInfo.gI().needMoney = tableItem.needMoney;
							BaseInfo.gI().maxUser = tableItem.maxUser;
							BaseInfo.gI().maxMoney = tableItem.maxMoney;
							BaseInfo.gI().typeTable = tableItem.typeTable;
							BaseInfo.gI().choinhanh = tableItem.choinhanh;
							BaseInfo.gI().idTable = (short) tableItem.id;			
							// Tables with typeTable 0 are measured against mainInfo.money, the
							// balance shown in lbl_xuVip; all others are measured against
							// mainInfo.chip.
							long money ;
							if(BaseInfo.gI().typeTable == 0)
							{
								money = BaseInfo.gI().mainInfo.money;
							}
							else
							{
								money = BaseInfo.gI().mainInfo.chip;
							}
							// The general out-of-funds check runs before the per-table minimum.
							// Its confirm dialog opens the top-up dialog only if Res.onClickOk is
							// set when the dialog closes.
							if (BaseInfo.gI().checkHettien())
							{
								screen.dialogConfirm.onShow(
										"Bạn không còn XU. Bạn có muốn nạp XU không?",
										"",
										new ChildScrListener() {
											@Override
											public void onChildScrDismiss() {
												if (Res.onClickOk)
												{
													screen.dialogNapTien.onShow(GroupNapTien.TAB_NAPTHE);
												}			
											}
										});
								return;
							}
							// For example, with needMoney 5000 and a balance of 3000 the prompt is
							// shown and nothing is sent.
							if(money < BaseInfo.gI().needMoney)
							{
								screen.dialogConfirm.onShow(
										"Bạn cần có ít nhất "+BaseInfo.formatMoney(BaseInfo.gI().needMoney) + (BaseInfo.gI().typeTable == 0 ? "XU":"CHIP") + " để vào bàn. " + (BaseInfo.gI().typeTable == 0 ? "Bạn muốn nạp thêm XU?":"Bạn có muốn đổi thêm CHIP?"),
										"",
										new ChildScrListener() {
											@Override
											public void onChildScrDismiss() {
												if (Res.onClickOk)
												{
												}			
											}
										});
								return;
							}
							else
							{
								BaseInfo.gI().numberPlayer = BaseInfo.gI().maxUser = tableItem.maxUser;
								// Game ids 8, 2 and 5 open dialogRutTien with the table's
								// needMoney and maxMoney instead of joining directly. Every other
								// game shows the waiting dialog and sends the join at once with an
								// empty string and -1L.
								if (screen.game.gameID == 8 || screen.game.gameID == 2 || screen.game.gameID == 5)
								{
									screen.dialogRutTien.onShow(tableItem.needMoney, tableItem.maxMoney, 0, tableItem.id, 0, 0, 0);
								} 
								else
								{
									screen.dialogWaitting.onShow();
									SendData.onJoinTablePlay(BaseInfo.gI().mainInfo.nick, tableItem.id, "", -1L);
								}
							}							
						}
					});
				
					Label lblTableName = new Label(" "+(i+1), ResourceManager.shared().lblStyleArial18);
					lblTableName.setTouchable(Touchable.disabled);
					lblTableName.setPosition(60, 15);
					
					Label lblMucCuoc = new Label(BaseInfo.formatMoney(tableItem.money) + (tableItem.typeTable == 0 ? " XU":" CHIP"), ResourceManager.shared().lblStyleArial18);
					lblMucCuoc.setTouchable(Touchable.disabled);
					lblMucCuoc.setWidth(100);
					lblMucCuoc.setAlignment(Align.left);
					lblMucCuoc.setPosition(230, lblTableName.getY());
					
					Label lblPlayer = new Label(tableItem.nUser + "/" + tableItem.maxUser, ResourceManager.shared().lblStyleArial18);
					lblPlayer.setTouchable(Touchable.disabled);
					
					NumberPlayer status = new NumberPlayer(tableItem.nUser,tableItem.maxUser);
					// The player indicator sits 70 units past the right edge of the 100-wide bet
					// label. The count text sits 70 past the indicator's center.
					status.setPosition(lblMucCuoc.getX(Align.right) + 70, lblTableName.getY());
					lblPlayer.setPosition(status.getX(Align.center)+70, 15);

					
					Image khoa =new Image(ResourceManager.shared().atlasTuanTu.findRegion("lock"));
					khoa.setTouchable(Touchable.disabled);
					
					group0.setSize(bkgRow.getWidth(), bkgRow.getHeight());
					bkgRow.setPosition(0, group0.getHeight()/2-bkgRow.getHeight()/2);
					khoa.setPosition(40, 10);
					// Any nonzero lock value shows the padlock icon.
					if(tableItem.lock==0)
					{
						khoa.setVisible(false);
					}
					else {
						khoa.setVisible(true);
					}
					group0.addActor(bkgRow);
					group0.addActor(lblTableName);
					group0.addActor(lblMucCuoc);
					group0.addActor(status);
					group0.addActor(lblPlayer);
					group0.addActor(khoa);
					table.add(group0);
					c++;
				}
			} catch (Exception e) {
				e.printStackTrace();
				break l;
			}
		}
		// The pane is 604 by 270 at (180, 80). Horizontal scrolling is turned off, so the list
		// only scrolls vertically.
		scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);       	 
        scrollPane.setSize(604, 270);
        scrollPane.setPosition(180, 80);
        scrollPane.setScrollingDisabled(true, false);
        addActor(scrollPane);	
        // The pane is added last, so it would be drawn over the bottom bar. These toFront calls
        // raise the bar and its buttons back above it.
        nen_button.toFront();
        btnTaoban.toFront();
        btnToiban.toFront();
        btnChoingay.toFront();
        btn_doithuong.toFront();
        btnHuongdan.toFront();
        btnnapxu.toFront();
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		// With delta at 1/60, time first passes 0.3 on the 19th frame (about 0.317). The toggle
		// then fires and time drops to 0, discarding the excess, so each interval runs slightly
		// longer than 0.3 seconds.
		time += delta;
		if(time > 0.3f){
			changeEffect();
			time = 0;
		}
		// Each label is rewritten only when its formatted text differs, which avoids resetting it
		// every frame. The chip balance feeds lbl_xuFree and the money balance feeds lbl_xuVip.
		if(!lbl_xuFree.getText().toString().equals(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.chip)))
		{
			lbl_xuFree.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.chip));
		}
		if(!lbl_xuVip.getText().toString().equals(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money)))
		{
			lbl_xuVip.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money));
		}
		// isInAppPurchase is a one-shot flag. The next frame hides the waiting dialog, shows the
		// purchase dialog with BaseInfo's list and clears the flag, so the dialog opens once per
		// set.
		if (BaseInfo.gI().isInAppPurchase)
		{
			screen.dialogWaitting.onHide();
			screen.dialogInAppPurchase.onShow(BaseInfo.gI().list);
			BaseInfo.gI().isInAppPurchase = false;
		}
		// Unlike the balances, the ID label is rewritten on every frame without a comparison.
		lbl_id.setText("ID : "+BaseInfo.gI().mainInfo.userID);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Each back press closes only the first showing dialog in this order. The stage returns to
		// MENU only when none of the listed dialogs is open. The method returns false in every
		// case.
		if (keycode == Keys.BACK) {
			if (screen.dialogNapTien.isShowing){
				screen.dialogNapTien.onHide();
			}
			else if (screen.dialogThongBao.isShowing){
				screen.dialogThongBao.onHide();
			}
			else if (screen.dialogThongTin.isShowing){
				screen.dialogThongTin.onHide();
			}
			else if (screen.dialogRutTien.isShowing){
				screen.dialogRutTien.onHide();
			}
			else if (screen.dialogSetting.isShowing){
				screen.dialogSetting.onHide();
			}			
			else if (screen.dialogWaitting.isShowing) {
				screen.dialogWaitting.onHide();
			}
			else if (screen.dialogConfirm.isShowing) {
				screen.dialogConfirm.onHide();
			}
			else  {
				screen.setStage(MainScreen.StateGame.MENU);
			}
		}
		return false;
	}
	public void setGameName()
	{
		// The title swap runs later on the render thread through postRunnable. Ids 7 and any other
		// unlisted id leave the current title image in place.
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				switch (screen.game.gameID) {
				case 0:
					img_namegame.setDrawable(ResourceManager.shared().tengame[1]);
					break;
				case 1:
					img_namegame.setDrawable(ResourceManager.shared().tengame[0]);
					break;
				
				case 2:
					img_namegame.setDrawable(ResourceManager.shared().tengame[3]);
					break;
				case 3:
					img_namegame.setDrawable(ResourceManager.shared().tengame[6]);
					break;
				case 4:
					img_namegame.setDrawable(ResourceManager.shared().tengame[5]);
					break;
				case 5:
					img_namegame.setDrawable(ResourceManager.shared().tengame[4]);
					break;
				case 6:
					img_namegame.setDrawable(ResourceManager.shared().tengame[9]);
					break;
				case 8:
					img_namegame.setDrawable(ResourceManager.shared().tengame[2]);
					break;
				case 9:
					img_namegame.setDrawable(ResourceManager.shared().tengame[7]);
					break;
					
				case 10:
					img_namegame.setDrawable(ResourceManager.shared().tengame[8]);
					break;
				case 11:
					img_namegame.setDrawable(ResourceManager.shared().tengame[10]);
					break;
				default:
					break;
				}
				
			}
		});
	}
	/**
	 * Called from act about every 0.3 seconds. It alternates btnChoingay's artwork and re-requests
	 * the matching remote image for btnnapxu each time. btn_doithuong is refreshed only when
	 * isDoiThuong is nonzero, otherwise it keeps its current image.
	 */
	public void changeEffect(){
		isEffect = !isEffect;
		if (isEffect) {
			this.btnChoingay.setNewImage("btnChoingay2",-1);
			httpImageNew.requestGift("http://upload.example/room_napxu1.png", btnnapxu.getImage());
			if (BaseInfo.gI().isDoiThuong != 0){
				httpImageNew.requestGift("http://upload.example/room_doithuong1.png", btn_doithuong.getImage());
			}
		}
		else {
			this.btnChoingay.setNewImage("btnChoingay",-1);
			httpImageNew.requestGift("http://upload.example/room_napxu2.png", btnnapxu.getImage());
			if (BaseInfo.gI().isDoiThuong != 0){
				httpImageNew.requestGift("http://upload.example/room_doithuong2.png", btn_doithuong.getImage());
			}
		}
	}
	public void setNewInfo_user()
	{
		// Only the name update is posted to the render thread; the avatar and star updates below
		// run right away on the caller's thread.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {

				// The display name is used unless it is empty, in which case the nick is used.
				// Anything longer than 6 characters is cut to its first 6 plus "..", so
				// "player123" becomes "player..".
				if (!BaseInfo.gI().mainInfo.displayname.equals("")) {
					if (BaseInfo.gI().mainInfo.displayname.length() > 6) {
						username.setText(BaseInfo.gI().mainInfo.displayname
								.substring(0, 6) + "..");
					} else {
						username.setText(BaseInfo.gI().mainInfo.displayname);
					}
				} else {
					if (BaseInfo.gI().mainInfo.nick.length() > 6) {
						username.setText(BaseInfo.gI().mainInfo.nick
								.substring(0, 6) + "..");
					} else {
						username.setText(BaseInfo.gI().mainInfo.nick);
					}
				}

			}
		});

		// An idAvata of 0 means a custom picture: a non-empty link_Avatar is loaded into avata
		// through HttpImage, otherwise avatars[0] is shown. Nonzero ids are 1-based, so idAvata 3
		// shows avatars[2].
		if (BaseInfo.gI().mainInfo.idAvata == 0) {
			if(!BaseInfo.gI().mainInfo.link_Avatar.equals(""))
			{
				new HttpImage(avata, BaseInfo.gI().mainInfo.link_Avatar);
			}
			else
			{
				avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[0]));
			}
		} 
		else
		{
			avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata-1]));
		}
		levelVip.setNumStar(BaseInfo.gI().mainInfo.level_vip);
	
	}
}
