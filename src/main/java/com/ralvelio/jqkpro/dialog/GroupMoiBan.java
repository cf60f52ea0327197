/*
 * Builds the invite-to-play dialog: a framed panel with a centred title, a close button and a
 * vertical scrolling list with one row per player in the supplied data. initGroup lays out the
 * fixed frame, and show hands the player list to createScollPane, which builds the rows. Each row
 * is a button showing the player's name and value. A click sends an invite for that player,
 * removes the row and decrements the shared size counter. The dialog hides itself once that
 * counter reaches zero.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.controller.FontManager;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.InProfile;

import java.util.ArrayList;

public class GroupMoiBan extends BaseGroup {

	private Image bkg, bg_nen;

	private Label lblMoichoi;
	private MyButton btnClose;

	private TextureRegionDrawable img1;
	private TextureRegion img2;
	private ScrollPane scrollPane;

	/**
	 * Count of rows still listed; createScollPane resets it to the data length and each row click
	 * lowers it, hiding the dialog at zero.
	 */
	int size = 0;

	public GroupMoiBan(MainGame mainGame, BaseDialog baseDialog) {
		super(mainGame, baseDialog);

		img1 = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("tinhan-bg"));
		// img2 is the raw region each row's MyButton draws as its background, so every row has the
		// same width and height.
		img2 = ResourceManager.shared().atlasTuanTu.findRegion("tinhan-bg");

	}

	public void show(ArrayList<InProfile> data) {
		createScollPane(data);

	}

	@Override
	public void initGroup() {
		bkg = new Image(ResourceManager.shared().atlasVuaBai.findRegion("KhungDialog"));
		bkg.setSize(bkg.getWidth(), bkg.getHeight());
		addActor(bkg);
		// The group takes the frame's size so the centred origin below makes scaling or rotation
		// pivot on the middle of the frame.
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		bg_nen = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_nen"));
		bg_nen.setHeight(bg_nen.getHeight());
		bg_nen.setPosition(50, 80);

		lblMoichoi = new Label("MỜI CHƠI", FontManager.getInstance().lblStyleNotoSans20(Color.valueOf("ffc600")));
		lblMoichoi.setTouchable(Touchable.disabled);

		lblMoichoi.setWidth(bkg.getWidth());
		lblMoichoi.setAlignment(Align.center);
		addActor(lblMoichoi);
		// The label spans the whole frame width with centre alignment, so the text is centred; its
		// top sits 20 px below the frame's top edge.
		lblMoichoi.setPosition(bkg.getX(Align.center) - lblMoichoi.getWidth() / 2, bkg.getY(Align.top) - lblMoichoi.getPrefHeight() - 20);

		btnClose = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("close")) {

			@Override
			public void precessClicked() {
				dialog.onHide();

			}
		};
		// Placing x at the right edge minus half the button width leaves half of the close button
		// overhanging the frame.
		btnClose.setPosition(bkg.getX(Align.right) - btnClose.getWidth() / 2, bkg.getY(Align.top) - lblMoichoi.getPrefHeight() - 15);
		addActor(btnClose);

	}

	/**
	 * Builds a fresh Table of rows from data in list order and wraps it in a new scroll pane added
	 * to this group; the row click handlers share the size counter and the dialog reference.
	 */
	public void createScollPane(ArrayList<InProfile> data) {
		mainGame.removeActor(scrollPane);
		// Resetting here keeps the counter in step with the new rows rather than any rows from an
		// earlier call.
		size = data.size();
		Group[] groups = new Group[data.size()];
		Table table = new Table();
		table.align(Align.topLeft);
		for (int i = 0; i < data.size(); i++) {
			final InProfile item = data.get(i);
			// Calling row() before each add puts every group on its own table line, giving a
			// single vertical column.
			table.row();
			final Group group = groups[i] = new Group();
			MyButton bkgRow = new MyButton("", img2) {

				// Invite this player, drop the row, and close once no rows are left
				@Override
				public void precessClicked() {
					SendData.onInviteFriend(item.name);
					mainGame.removeActor(group);
					size--;
					table.removeActor(group);
					// Example: with 3 rows, the third click takes size from 1 to 0 and closes the
					// dialog.
					if (size <= 0) {
						dialog.onHide();
					}

				}
			};
			group.addActor(bkgRow);
			Label lblName = new Label("" + item.name, ResourceManager.shared().lblStyleTahoma20);
			lblName.setColor(Color.WHITE);
			// When displayName is empty the raw name is shown instead; a null displayName would
			// throw NullPointerException here.
			if (item.displayName.equals("")) {
				String name;
				// Texts longer than 20 characters are cut to their first 19, so a 25-character
				// name shows 19 characters while a 20-character name shows in full.
				if (item.name.length() > 20) {
					name = item.name.substring(0, 19);
				} else {
					name = item.name;
				}
				lblName.setText(name);
			} else {
				lblName.setText(item.displayName.length() > 20 ? item.displayName.substring(0, 19) : item.displayName);
			}
			group.addActor(lblName);

			// Columns inside a row: the name fills x 0 to 250 and the value x 250 to 390, both
			// centred and raised 10 px.
			lblName.setWidth(250);
			lblName.setAlignment(Align.center);
			lblName.setPosition(0, 10);
			// Labels ignore touches so clicks reach the row button underneath.
			lblName.setTouchable(Touchable.disabled);

			Label lblMoney = new Label(item.value, ResourceManager.shared().lblStyleTahoma20);
			lblMoney.setColor(Color.WHITE);
			group.addActor(lblMoney);
			lblMoney.setWidth(140);
			lblMoney.setAlignment(Align.center);
			lblMoney.setPosition(250, 10);
			lblMoney.setTouchable(Touchable.disabled);

			// The extra 2 px of height leaves a gap between consecutive rows.
			group.setSize(bkgRow.getWidth(), bkgRow.getHeight() + 2);
			table.add(group);
		}

		scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
		// Only vertical scrolling is allowed, so rows wider than 480 px are not scrolled sideways.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(480, 220);
		// Centres the 480x220 list horizontally in the frame, 40 px above its bottom.
		scrollPane.setPosition(bkg.getWidth() / 2 - scrollPane.getWidth() / 2, 40);

		addActor(scrollPane);
	}

}
