/*
 * Body of the "go to table" dialog: a frame, a title, a table-number field, a masked password
 * field, and OK, cancel and close buttons. Tapping a field attaches the main screen's shared
 * on-screen keyboard to it. OK does nothing while that keyboard is visible; otherwise it checks
 * the table entry and reports problems through the main screen's notice dialog. On success it
 * shows the waiting dialog, hides this one and sends a join request.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class GroupToiban extends BaseGroup {

	public GroupToiban(MainGame game, BaseDialog dialog) {
		super(game, dialog);
	}

	private MyButton btnClose;
	private MyButton btnOk;
	private MyTextField txt_matkhau;
	private MyTextField txt_tenban;
	private MyButton btnHuy;

	private Label lblToiban;
	private Label lbl_matkhau;
	private Label lbl_tenban;

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().atlasTuanTu
				.findRegion("dialog_setting"));
		addActor(bkg);
		// Sizes the group from the frame before the 20-unit shift at 146, so the group keeps the
		// unshifted frame's size.
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		
		bkg.setY(bkg.getY()+20);
		
		Image imageBKG = new Image(
				ResourceManager.shared().atlasTuanTu.findRegion("nen_dialog"));
		imageBKG.setPosition(45, 100);
		btnClose = new MyButton(ResourceManager.shared().atlasTuanTu
				.findRegion("close")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnOk = new MyButton("", ResourceManager.shared().atlasTuanTu
				.findRegion("btn_ok"), Color.valueOf("8c0d0d")) {
			@Override
			public void precessClicked() {

				// Ignores taps while the keyboard is open, so a press there cannot submit a
				// half-typed number.
				if(!mainGame.mainScreen.keyboard.isShow()){
				if (txt_tenban.getText().equals("")) {
					// Opens the empty-name notice only when the notice is not already showing.
					if(!mainGame.mainScreen.dialogThongBao.isShowing)
					mainGame.mainScreen.dialogThongBao
							.onShow("Bạn chưa nhập tên bàn");
				} else if (!BaseInfo.gI().checkNumber(txt_tenban.getText())) {
					// This message is shown for entries that BaseInfo.checkNumber rejects.
					mainGame.mainScreen.dialogThongBao
							.onShow("Nhập sai!");
				} else {
					// Shows the waiting dialog and hides this one before sending. The request
					// carries the player's nick, the parsed number (text "12" joins table 12), an
					// empty string and -1L.
					mainGame.mainScreen.dialogWaitting.onShow();
					dialog.onHide();
					SendData.onJoinTablePlay(BaseInfo.gI().mainInfo.nick,
							Integer.parseInt(txt_tenban.getText()), "", -1L);

				}
			}
			}
		};
		btnHuy = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_cancel"), Color.WHITE) {
			
			@Override
			public void precessClicked() {
				// Clears both fields so the dialog reopens empty.
				txt_matkhau.setText("");
				txt_tenban.setText("");
				dialog.onHide();
			}
		};

		lblToiban = new Label("TỚI BÀN",
				FontManager.getInstance().lblStyleNotoSans20(Color.WHITE));
		// Keeps the title from catching touches meant for actors beneath it.
		lblToiban.setTouchable(Touchable.disabled);
		lblToiban.setWidth(bkg.getWidth());
		lblToiban.setAlignment(Align.center);

		lbl_tenban = new Label("Tên bàn", ResourceManager.shared().lblStyleTahoma22);
		
		lbl_matkhau = new Label("Mật khẩu", ResourceManager.shared().lblStyleTahoma22);

		lbl_tenban.setColor(Color.WHITE);

		txt_matkhau = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		// Displays each typed character as '*'.
		txt_matkhau.setPasswordMode(true);
		txt_matkhau.setPasswordCharacter('*');
		txt_tenban = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		
		txt_matkhau.addListener(new ClickListener() {
			
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Attaches the shared keyboard, binds it to this field and shows it; the dismiss
				// callback does nothing.
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txt_matkhau, true, "");
				mainGame.mainScreen.keyboard.onShow("", true, GroupToiban.this, true,
						new ChildScrListener() {

							@Override
							public void onChildScrDismiss() {
							}
						});
			};
		});

		txt_tenban.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
					mainGame.mainScreen.keyboard.onAddKeyBoard();
					mainGame.mainScreen.keyboard.onSetTextField(txt_tenban, true, "");
					mainGame.mainScreen.keyboard.onShow("", true, GroupToiban.this, true,
							new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {
								}
							});
			};
		});
		
		lblToiban.setPosition(bkg.getX(),
				bkg.getY() + bkg.getHeight() - 100);

		// The rest of the layout hangs off this label. The password field sits 20 to its right,
		// and the table field and its label are offset 100 right of the password field and label.
		lbl_matkhau.setPosition(bkg.getX() + 95,
				bkg.getY() + 210);

		txt_matkhau.setSize(340, 56);
		txt_matkhau.setPosition(
				lbl_matkhau.getX() + lbl_matkhau.getWidth() + 20, lbl_matkhau
						.getY() - txt_matkhau.getHeight() / 4 - 5);

		txt_tenban.setSize(187, 58);

		txt_tenban.setPosition(txt_matkhau.getX() + 100, lbl_matkhau.getY()
				+ lbl_matkhau.getHeight() - 70);
		lbl_tenban.setPosition(lbl_matkhau.getX() + 100, lbl_matkhau.getY()
				+ lbl_matkhau.getHeight() - 60);
		btnClose.setPosition(
				bkg.getX() + bkg.getWidth() - btnClose.getWidth() - 60,
				bkg.getY() + bkg.getHeight() - btnClose.getHeight() - 80);

		// Places OK back from the frame's right edge by its own height plus 220, on a row near the
		// frame bottom.
		btnOk.setPosition(bkg.getX(Align.right) - btnOk.getHeight()-220,
				bkg.getY() + btnOk.getHeight() / 2-40);
		
		// Gives cancel the same y as OK so both buttons share one row.
		btnHuy.setPosition(bkg.getX() + 120, btnOk.getY());

		
		// Actors added later draw on top and get touches first.
		addActor(btnClose);
		addActor(btnOk);
		addActor(btnHuy);
		addActor(txt_tenban);
		addActor(lblToiban);
		addActor(lbl_tenban);
	}
}
