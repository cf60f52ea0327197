/*
 * Body of a notice dialog that shows a title, a wrapped message, an OK button and a close button
 * on a frame image. initGroup builds the actors, and show(text) later sets the message and moves
 * the actors, so initGroup must have run first. OK calls the optional clickOK listener and then
 * hides the owning dialog. Close only hides it.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class GroupThongBao extends BaseGroup {
	Image bkg;

	public GroupThongBao(MainGame game, BaseDialog dialog) {
		super(game, dialog);
	}

	private MyButton btnOK;
	private MyButton btnClose;

	private Label lblTitle;
	private Label lblConttent;

	/**
	 * postRunnable defers the update to the libGDX render thread before a later frame, so callers
	 * on other threads can pass the text.
	 */
	public void show(final String text) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				lblConttent.setText(text);
				bkg.setSize(bkg.getWidth(), bkg.getHeight());
				// Centers the frame vertically in the group and raises it 20 units. The group has
				// the frame's height H (set at 49), so y = H/2 - H/2 + 20 = 20.
				bkg.setY(getHeight() / 2 - bkg.getHeight() / 2 + 20);
				// Sets the title 50 below the frame top, in place of the 100 offset used at init.
				lblTitle.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 50);
				lblConttent.setY(getHeight() / 2 + 10);;
				// Lifts the OK button's bottom one button-height above the frame's bottom edge.
				btnOK.setY(bkg.getY() + btnOK.getHeight());
			}
		});
	}

	@Override
	public void initGroup() {
		bkg = new Image(ResourceManager.shared().atlasVuaBai
				.findRegion("KhungDialog"));
		bkg.setOrigin(Align.center);
		addActor(bkg);

		// Makes the group the frame's size, so getWidth/getHeight below equal the frame's
		// dimensions.
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		Image imageBKG = new Image(
				ResourceManager.shared().atlasTuanTu.findRegion("nen_dialog"));
		imageBKG.setPosition(45, 100);
		lblTitle = new Label("THÔNG BÁO",
				FontManager.getInstance().lblStyleNotoSans20(Color.WHITE));
		lblTitle.setWidth(getWidth());
		lblTitle.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 100);
		lblTitle.setAlignment(Align.center);
		lblTitle.setWrap(true);
		addActor(lblTitle);
		lblConttent = new Label("Thông báo",
				ResourceManager.shared().lblStyleTahoma18);

		// Leaves 90 units of margin on each side once the label is centered at 66.
		lblConttent.setWidth(getWidth() - 180);
		lblConttent.setColor(Color.WHITE);
		lblConttent.setPosition(bkg.getX() + bkg.getWidth() / 2 - lblConttent.getWidth() / 2, getHeight() / 2 + 10);
		// Centers the text block in the label while each wrapped line is left-aligned within it.
		lblConttent.setAlignment(Align.center, Align.top | Align.left);
		lblConttent.setWrap(true);
		addActor(lblConttent);
		btnOK = new MyButton("", ResourceManager.shared().atlasTuanTu
				.findRegion("btn_ok"), ResourceManager.shared().fonttahoma18,
				Color.valueOf("961919")) {

			@Override
			public void precessClicked() {
				// With no listener set, OK just hides the dialog. An exception from the listener
				// is swallowed, so the hide still runs.
				if (clickOK != null) {
					try {
						clickOK.onChildScrDismiss();
					} catch (Exception e) {
					}
				}
				dialog.onHide();
			}
		};
		btnOK.setPosition(getWidth() / 2 - btnOK.getWidth() / 2, bkg.getY()+btnOK.getHeight()+35);
		addActor(btnOK);

		btnClose = new MyButton(ResourceManager.shared().atlasTuanTu
				.findRegion("close")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		// Shifts the button 25 right and 10 up so it overhangs the frame's top-right corner.
		btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth()
				+ 25, bkg.getY() + bkg.getHeight() - btnClose.getHeight() + 10);
		addActor(btnClose);

	}

	/**
	 * Optional callback run when OK is pressed, before the dialog hides; callers assign it
	 * directly.
	 */
	public ChildScrListener clickOK;
}
