/*
 * Builds the main lobby stage. The constructor creates the buttons, the user info widgets, the
 * notification bar and the game chooser, places them on a 960 by 540 layout, and adds them in an
 * order that fixes draw order. Each button overrides precessClicked to open a dialog owned by the
 * MainScreen or to send a request through SendData. Shared state comes from BaseInfo.gI(), which
 * act polls every frame to refresh labels, to open the purchase dialog when its flag is raised,
 * and to swap button images every 0.3 s. setNewInfo_user pushes name and avatar changes onto the
 * render thread.
 */
package com.ralvelio.jqkpro.stagegame;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.ChooseGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.actor.TextNoti;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.base.HttpImageNew;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.GroupNapTien;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.object.LevelVip;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.GameStage;
import com.ralvelio.jqkpro.statics.Res;
import com.ralvelio.jqkpro.utils.HttpImage;

import java.util.ArrayList;

public class MenuStage extends GameStage {

	/**
	 * Seconds gathered from act deltas since the last image swap; reset to 0 on each swap.
	 */
	float time = 0;
	/**
	 * Current phase of the blinking effect; changeEffect flips it and picks the image set from its
	 * new value.
	 */
	public boolean isEffect = false;
	private Image background = new Image(ResourceManager.shared().atlasVuaBai.findRegion("back-Ground"));
	/**
	 * Loads images by URL into the Image actors of btnnapxu and btn_doithuong, replacing their
	 * atlas regions.
	 */
	private HttpImageNew httpImageNew;
	public MyButton btn_playNow,btnnapxu,btn_doithuong;
	private MyButton btnexit, btnsetting, btnhuongdan, btnMail, btnLike,
			btnMessage;
	public MyButton btnBanbe, btn_fanpage, btn_vote,btn_chatAdmin,btn_invitefb;
	public Image bkgNumMess;
	public Label lblNumMess;
	private LevelVip levelVip;
	private Image xuFree, xuVip;
	private Label lbl_xu_free, lbl_xu_vip;
	private Image khung_info;
	private Label nameUser;
	private Label lbl_id;
	private Image khung_avata;
	private Image avata;
	public TextNoti textNoti;

	

	/**
	 * Actors are drawn in the order they are added, and scene2d hit-tests children from last to
	 * first. An actor added later is therefore drawn on top and gets taps first.
	 */
	public MenuStage(MainScreen screen) {
		super(screen);
		// Added first so every later actor draws over the background.
		addActor(background);

		Image nen_button = new Image(ResourceManager.shared().atlasTuanTu.findRegion("nen_button"));
		addActor(nen_button);
		nen_button.setPosition(0, 0);

		httpImageNew = new HttpImageNew();

		btn_playNow = new MyButton("btnChoingay") {
			@Override
			public void precessClicked() {
				// The waiting dialog is shown right after the request is sent. This guard then
				// ignores further taps until the dialog hides, so only one quick-play request is
				// in flight.
				if (!screen.dialogWaitting.isShowing) {
					// When the current stage is a RoomStage, the auto-join-table request is sent
					// instead of quick play.
					if(screen.currenStage instanceof RoomStage){
						SendData.onAutoJoinTable();
					}else{
						SendData.onChoiNgay();
					}
					screen.dialogWaitting.onShow();
				}
			}
		};
		
		btnnapxu = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_luat")) {
			@Override
			public void precessClicked() {
				// If payments are not hidden, the IAP tab opens. Otherwise the card tab opens when
				// charging is on, then the SMS tab; if neither is on, the tap does nothing.
				if(! BaseInfo.getStatusHideThanhToan()){
					screen.dialogNapTien.onShow(GroupNapTien.TAB_IAP);
				}else{
					if(BaseInfo.gI().chargingStatus){
						screen.dialogNapTien.onShow(GroupNapTien.TAB_NAPTHE);
					}else if(BaseInfo.gI().smsStatus){
						screen.dialogNapTien.onShow(GroupNapTien.TAB_SMS);
					}
				}
			}
		};
		// Starts loading the first of the two images that changeEffect alternates between.
		httpImageNew.requestGift("http://upload.cardgame.example/game2_napxu1.png", btnnapxu.getImage());

		
		btn_doithuong = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_luat")) {
			@Override
			public void precessClicked() {
				// When isDoiThuong is 0, this button opens the avatar dialog instead of the reward
				// flow.
				if(BaseInfo.gI().isDoiThuong == 0){
					screen.dialogAvatar.onShow();
				}else{
					// The reward flow runs only when the play button is enabled and no keyboard is
					// shown; otherwise the else branch shows a notice.
					if (! btn_playNow.getdisable() && ! MainGame.isShowKeyboard) {
						BaseInfo.gI().startClickButtonAudio();
						BaseInfo.gI().Vibrate();
						// The reward dialog opens only when both gift lists already hold items;
						// otherwise the gift info is requested from the server and no dialog opens
						// here.
						if (BaseInfo.gI().giftPhanQua.size() > 0 && BaseInfo.gI().giftTheCao.size() > 0) {
							screen.dialogDoiThuong.onShow();
							screen.dialogWaitting.onHide();
						} else {
							SendData.onGetInfoGift();
						}
					}else{
						BaseInfo.gI().startClickButtonAudio();
						BaseInfo.gI().Vibrate();
						screen.dialogThongBao.onShow("Nhân viên bán hàng đang ngủ. Giờ mở cửa 7h sáng.");
					}
				}
			}
		};
		httpImageNew.requestGift("http://upload.cardgame.example/game2_doithuong1.png", btn_doithuong.getImage());

		btnexit = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_Quaylai")) {
			@Override
			public void precessClicked() {
					// onChildScrDismiss runs whenever the confirm dialog closes, and Res.onClickOk
					// tells whether OK was chosen. Only then is the connection closed and the
					// login stage set.
					screen.dialogConfirm.onShow("Bạn có muốn thoát game?", "THOÁT GAME", new ChildScrListener() {

						@Override
						public void onChildScrDismiss() {
							if (Res.onClickOk) {
								NetworkUtil.GI().close();
								screen.setStage(MainScreen.StateGame.LOGIN);
							}
						}
					});
	

			}
		};

		btnsetting = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("caidat")) {
			@Override
			public void precessClicked() {
				if (!screen.dialogSetting.isShowing) {
					screen.dialogSetting.onShow();
				}
			}
		};

		btnhuongdan = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_luat")) {
			@Override
			public void precessClicked() {
				if (!screen.dialogHuongDan.isShowing) {
					screen.dialogHuongDan.onShow();
				}
			}
		};

		btnMail = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_mail")) {
			@Override
			public void precessClicked() {

				// This checks allEvent rather than allMess before it opens tab 0 with both lists.
				// It also hides the unread badge.
				if (BaseInfo.gI().allEvent.size() > 0) {
					screen.dialogHomThu.onShow(BaseInfo.gI().allMess,BaseInfo.gI().allEvent, 0);
					bkgNumMess.setVisible(false);
					lblNumMess.setVisible(false);
				} else {
					screen.dialogThongBao.onShow("Hiện tại bạn không có tin nhắn nào !");
				}
			}
		};

		btnLike = new MyButton("Like để có quà", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok")) {
			@Override
			public void precessClicked() {
			}
		};

		btnMessage = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_ok")) {
			@Override
			public void precessClicked() {
				// Opens the mailbox on tab 2 when at least one message exists; otherwise shows a
				// notice.
				if (BaseInfo.gI().allMess.size() > 0){
					System.out.println("22222222222222");
					screen.dialogHomThu.onShow(BaseInfo.gI().allMess,BaseInfo.gI().allEvent, 2);
				}
				else{
					System.out.println("11111 = 11111");
					screen.dialogThongBao.onShow("Bạn không có thư nào để đọc");
				}
			}
		};
		
		btnBanbe = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"))
		{
			@Override
			public void precessClicked() {
				screen.dialogMoiBanBeFB.onShow();
				
			}
		};

		btn_fanpage = new MyButton("btn_fanpage") {

			@Override
			public void precessClicked() {
				// On desktop the fanpage value is shown as dialog text; on other platforms it is
				// passed to the game's ui to open.
				if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
					screen.dialogThongBao.onShow(Res.fanpage);
				} else {
					 screen.game.ui.OpenFBLink(Res.fanpage);
				}
			}
		};

		btn_vote = new MyButton("btn_vote") {

			@Override
			public void precessClicked() {
				// Opens linkGame when it is non-empty; otherwise falls back to the fanpage through
				// the game's ui.
				if (! Res.linkGame.equals("")) {
					Gdx.net.openURI(Res.linkGame);
				} else {
					 screen.game.ui.OpenFBLink(Res.fanpage);
				}
			}
		};

		btn_chatAdmin = new MyButton("btn_chatadmin") {
			@Override
			public void precessClicked() {
				 screen.dialogHomThu.onShow(BaseInfo.gI().allMess,BaseInfo.gI().allEvent, 2);
			}
		};

		// Created empty here and captured by the button below, which passes the same list on each
		// tap.
		ArrayList<String> invitables = new ArrayList<String>();
		btn_invitefb = new MyButton("btn_invitefb") {
			@Override
			public void precessClicked() {
				screen.game.ui.moibanbechoi(invitables);
			}
		};

		bkgNumMess = new Image(ResourceManager.shared().atlasTuanTu.findRegion("icon_sothu"));

		// Giving the label the badge's width makes the centered alignment put the number in the
		// middle of the badge.
		lblNumMess = new Label("1", ResourceManager.shared().lblStyleTahoma16);
		lblNumMess.setWidth(bkgNumMess.getWidth());
		lblNumMess.setAlignment(Align.center);

		levelVip = new LevelVip();
		levelVip.setNumStar(0);

		xuFree = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_chip_sl"));

		xuVip = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_xu"));
		xuVip.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				screen.dialogNapTien.onShow(GroupNapTien.TAB_IAP);
			}
		});

		lbl_xu_free = new Label("200 Xu Free", ResourceManager.shared().lblStyleTahoma16);
		lbl_xu_free.setColor(Color.YELLOW);
		lbl_xu_vip = new Label("500 Xu VIP", ResourceManager.shared().lblStyleTahoma16);
		lbl_xu_vip.setColor(Color.YELLOW);

		khung_info = new Image(ResourceManager.shared().atlasTuanTu.findRegion("khung_avatar_menu"));
		khung_info.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (!screen.dialogThongTin.isShowing) {
					screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
				}
			}
		});

		nameUser = new Label("Tuan", ResourceManager.shared().lblStyleTahoma24);
		nameUser.setAlignment(Align.left);
		nameUser.setColor(Color.WHITE);
		nameUser.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (!screen.dialogDatTen.isShowing) {
					screen.dialogDatTen.onShow();
				}

			}
		});

		lbl_id = new Label("ID : " + BaseInfo.gI().mainInfo.userID, ResourceManager.shared().lblStyleTahoma24);
		lbl_id.setColor(Color.YELLOW);

		Image nen_info = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bf_info"));

		khung_avata = new Image(ResourceManager.shared().atlasTuanTu.findRegion("khung_avatar_menu"));
		khung_avata.setTouchable(Touchable.disabled);
		avata = new Image(ResourceManager.shared().avatars[0]);
		// Shrinks the avatar by 12 px in width and 8 px in height so it fits inside the frame
		// drawn around it.
		avata.setSize(khung_avata.getWidth() - 12, khung_avata.getHeight() - 8);
		avata.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (!screen.dialogThongTin.isShowing) {
					screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
				}

			}
		});

		textNoti = new TextNoti(this);
		textNoti.setText("..");

		// pos
		btnsetting.setPosition(960f - btnsetting.getWidth() - 5,
				540f - btnsetting.getWidth() - 8);
		btnMail.setPosition(btnsetting.getX() - btnMail.getWidth() - 3, btnsetting.getY() - 2);

		btn_invitefb.setPosition(btnMail.getX() - btn_invitefb.getWidth() - 3, btnMail.getY() + 13);
		btn_vote.setPosition(btn_invitefb.getX() - btn_vote.getWidth() - 3, btn_invitefb.getY() - 6);

		// BaseInfo.screenX is subtracted, so the exit button's x moves left as that value grows.
		btnexit.setPosition(5 - BaseInfo.screenX, 540f - btnexit.getHeight() - 5);

		btnLike.setPosition(btnBanbe.getX() + btnBanbe.getWidth() + 10, btnMessage.getY());
		btnBanbe.setPosition(btnMail.getX() - btnBanbe.getWidth() - 2, btnMail.getY() + 3);
		btnMessage.setPosition(btnMail.getX() + btnMail.getWidth() + 10, btnMail.getY() );

		// Centers the badge on the mail button's top-right corner, pulled 5 px left and 3 px down.
		bkgNumMess.setPosition(
				btnMail.getX() + btnMail.getWidth() - bkgNumMess.getWidth() / 2 - 5, 
				btnMail.getY() + btnMail.getHeight() - bkgNumMess.getHeight() / 2 - 3);
		lblNumMess.setPosition(bkgNumMess.getX(), bkgNumMess.getY() + 1);

		// The info frame starts at the exit button's right edge. Its height is centred using half
		// of its width, and the avatar frame and labels below are placed relative to it.
		khung_info.setPosition(btnexit.getX(Align.right), btnexit.getY(Align.center) - khung_info.getWidth() / 2);
		khung_avata.setPosition(khung_info.getX() + 5,khung_info.getY(Align.center) - khung_avata.getHeight() / 2);
		avata.setPosition(khung_avata.getX() + khung_avata.getWidth() / 2 - avata.getWidth() / 2 - 3,khung_avata.getY() + khung_avata.getHeight() / 2 - avata.getHeight() / 2);

		levelVip.setPosition(nameUser.getX(), nameUser.getY() - levelVip.getHeight() - 10);
		lbl_id.setPosition(khung_avata.getX(Align.right) + 10, khung_info.getY() + 20);
		nameUser.setPosition(lbl_id.getX(), lbl_id.getY() + lbl_id.getHeight() - 2);

		nen_info.setPosition(nameUser.getX() - 30, lbl_id.getY());

		xuFree.setPosition(nameUser.getX(Align.right) + 75, nameUser.getY() - 20);
		xuVip.setPosition(xuFree.getX(Align.right) + 5, xuFree.getY() - 2);

		lbl_xu_free.setPosition(xuFree.getX() + 45, xuFree.getY() + xuFree.getHeight() / 2 - lbl_xu_free.getHeight() / 2);
		lbl_xu_free.setTouchable(Touchable.disabled);
		lbl_xu_vip.setPosition(xuVip.getX() + 45, xuVip.getY() + xuVip.getHeight() / 2 - lbl_xu_vip.getHeight() / 2);
		lbl_xu_vip.setTouchable(Touchable.disabled);

		
		// Bottom row at y = 0 or 10. Play is 15 px from the right edge, rewards sit near x = 480
		// shifted 15 px left, and top-up is placed using the play button's width. Fanpage sits to
		// the left of top-up, chat admin at x = 45, and the guide to the right of the centre.
		btn_playNow.setPosition(960f - btn_playNow.getWidth() - 15, 0);
		btn_doithuong.setPosition(480f - btn_doithuong.getWidth() / 2 - 15, 10);
		btnnapxu.setPosition(480f - btn_playNow.getWidth() / 2 - btnnapxu.getWidth() - 70, btn_doithuong.getY());
		btn_fanpage.setPosition(btnnapxu.getX() - btn_fanpage.getWidth() - 5, btn_doithuong.getY());
		btn_chatAdmin.setPosition(45, btn_doithuong.getY());
		btnhuongdan.setPosition(480 + btnhuongdan.getWidth() + 50, btn_doithuong.getY());

		Image bkg_noti = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_noti"));
		bkg_noti.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// With no notifies, the bar opens the mailbox on tab 0; otherwise it opens the
				// notify dialog.
				if (BaseInfo.gI().notifies.size() < 1) {
					screen.dialogHomThu.onShow(BaseInfo.gI().allMess,BaseInfo.gI().allEvent, 0);
				} else {
					screen.dialogNofify.onShow();
				}
			}
		});

		bkg_noti.setPosition(btnexit.getX(Align.right) + 120, btnexit.getY() - 40);
		bkg_noti.setWidth(bkg_noti.getWidth());

		textNoti.setPosition(bkg_noti.getX() + 60, bkg_noti.getY() + 10);
		textNoti.setWidth(bkg_noti.getWidth() - 80);
		
		addActor(nen_info);
		addActor(bkg_noti);
		// The chooser goes after the bar but before textNoti, so the scrolling text draws above
		// the chooser.
		createScollPane();
		addActor(textNoti);
		addActor(btn_doithuong);

		addActor(btnexit);
		addActor(btnsetting);
		addActor(btnhuongdan);
		addActor(btnMail);

		addActor(bkgNumMess);
		addActor(lblNumMess);

		addActor(khung_avata);
		addActor(avata);

		addActor(lbl_id);
		addActor(nameUser);

		addActor(xuFree);
		addActor(xuVip);
		addActor(lbl_xu_free);
		addActor(lbl_xu_vip);
		
		addActor(btnnapxu);

		addActor(btn_vote);
		addActor(btn_chatAdmin);
		addActor(btn_invitefb);

		addActor(btn_playNow);
		
		// Sets the first badge state from soTinNhan; act then keeps the number current.
		if (BaseInfo.gI().soTinNhan > 0) {
			bkgNumMess.setVisible(true);
			lblNumMess.setVisible(true);
			lblNumMess.setText("" + BaseInfo.gI().soTinNhan);
		} else {
			if (bkgNumMess.isVisible()) {
				bkgNumMess.setVisible(false);
			}
			if (lblNumMess.isVisible()) {
				lblNumMess.setVisible(false);
			}
		}
	}

	/**
	 * Writes money and moneyFree with unit suffixes. act replaces these texts on the next frame
	 * whenever they differ from formatted money and chip, which they do because of the suffixes.
	 */
	public void updateMoney() {
		lbl_xu_vip.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money) + "XU");
		lbl_xu_free.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.moneyFree) + "CHIP");
	}

	/**
	 * Centres the ChooseGame on the 960 by 540 layout, 10 px above middle. addB(this) is called
	 * after the chooser is already on this stage.
	 */
	private void createScollPane() {
		ChooseGame chooseGame = new ChooseGame(screen.game);
		chooseGame.setPosition(480 - chooseGame.getWidth() / 2,270 - chooseGame.getHeight() / 2 + 10);
		addActor(chooseGame);
		chooseGame.addB(this);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Swaps images once the gathered time passes 0.3 s. At 60 fps this takes 19 frames (about
		// 0.317 s), and the extra time is dropped on reset.
		time += delta;
		if (time > 0.3f) {
			changeEffect();
			time = 0;
		}
		// Compares before setting so the text is only rebuilt when chip or money changed.
		if (!lbl_xu_free.getText().toString().equals(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.chip))) {
			lbl_xu_free.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.chip));
		}
		if (!lbl_xu_vip.getText().toString().equals(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money))) {
			lbl_xu_vip.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money));
		}

		// One-shot flag: hides the waiting dialog, shows the purchase list, then clears the flag
		// so the dialog opens only once per raise.
		if (BaseInfo.gI().isInAppPurchase) {
			screen.dialogWaitting.onHide();
			screen.dialogInAppPurchase.onShow(BaseInfo.gI().list);
			BaseInfo.gI().isInAppPurchase = false;
		}
		
		// A zero count hides only the number label; nothing here makes it visible again when the
		// count rises.
		if(BaseInfo.gI().soTinNhan > 0){
			if(! lblNumMess.getText().toString().equals("" + BaseInfo.gI().soTinNhan)){
				lblNumMess.setText("" + BaseInfo.gI().soTinNhan);
			}
		}else{
			lblNumMess.setVisible(false);
		}
		
		// The ID text is rebuilt every frame, so userID changes show without a separate update
		// call.
		lbl_id.setText("ID : " + BaseInfo.gI().mainInfo.userID);
	}

	@Override
	public boolean keyDown(int keyCode) {
		// Unlike the exit button, the back key closes the connection and returns to login without
		// confirming. Returning false leaves the event unconsumed.
		if (keyCode == Keys.BACK) {
			NetworkUtil.GI().close();
			screen.setStage(MainScreen.StateGame.LOGIN);
		}
		return false;
	}

	/**
	 * Each call flips isEffect and picks the matching images. The play button uses an atlas name,
	 * and the other two use a new URL request on every flip. The reward image changes only when
	 * isDoiThuong is non-zero, so the avatar-dialog mode keeps its current image.
	 */
	public void changeEffect() {
		isEffect = !isEffect;
		if (isEffect) {
			btn_playNow.setNewImage("btnChoingay2", -1);
			httpImageNew.requestGift("http://upload.cardgame.example/game2_napxu1.png", btnnapxu.getImage());
			if(BaseInfo.gI().isDoiThuong!=0){
				httpImageNew.requestGift("http://upload.cardgame.example/game2_doithuong1.png", btn_doithuong.getImage());
			}
		} else {
			btn_playNow.setNewImage("btnChoingay", -1);
			httpImageNew.requestGift("http://upload.cardgame.example/game2_napxu2.png", btnnapxu.getImage());
			if(BaseInfo.gI().isDoiThuong!=0){
				httpImageNew.requestGift("http://upload.cardgame.example/game2_doithuong2.png", btn_doithuong.getImage());
			}
		}
	}

	/**
	 * The label and avatar changes are posted to the render thread with postRunnable, while the
	 * VIP stars are set at once on the calling thread. A display name longer than 10 characters is
	 * cut to 9 plus "...", so a 12-character name shows its first 9. An empty display name falls
	 * back to nick.
	 */
	public void setNewInfo_user() {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				if (!BaseInfo.gI().mainInfo.displayname.equals("")) {
					if (BaseInfo.gI().mainInfo.displayname.length() > 10) {
						nameUser.setText(BaseInfo.gI().mainInfo.displayname.substring(0, 9) + "...");
					} else {
						nameUser.setText(BaseInfo.gI().mainInfo.displayname);
					}
				} else {
					nameUser.setText(BaseInfo.gI().mainInfo.nick);
				}

				// idAvata 0 means a remote link, or the first built-in avatar when the link is
				// empty. Other values index avatars starting at 1, so idAvata 3 uses avatars[2].
				if (BaseInfo.gI().mainInfo.idAvata == 0) {
					if (!BaseInfo.gI().mainInfo.link_Avatar.equals("")) {
						// The HttpImage is built with the avatar actor and the link, and the
						// reference is not kept.
						@SuppressWarnings("unused")
						HttpImage image = new HttpImage(avata, BaseInfo.gI().mainInfo.link_Avatar);
					} else {
						avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[0]));
					}
				} else {
					avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata - 1]));
				}
			}
		});
		levelVip.setNumStar(BaseInfo.gI().mainInfo.level_vip);
	}
}
