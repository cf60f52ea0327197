/*
 * Shows a paged, two-column list of friend rows taken from mainGame.arrlistFriend, up to 40 per
 * page, with a select-all box, prev/next buttons and a page counter. Each rebuild through
 * updateScroll clears the chosen ids, so selections never carry across pages or reopenings. Rows
 * and the select-all box write into the shared invitables list. The send button passes that list
 * to mainGame.ui.moibanbechoi.
 */
package com.ralvelio.jqkpro.moibanbefb;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.BaseDialog;
import com.ralvelio.jqkpro.dialog.BaseGroup;

import java.util.ArrayList;

public class GroupMoiBanBe extends BaseGroup {
	private ArrayList<String> invitables;
	Image line2;
	Label page;
	MyButton next, prev, close;
	MyButton moithoi;
	ScrollPane scrollPane;
	CheckBoxHS selectAll;
	Table table;
	/**
	 * cur is the zero-based page shown, and total is the zero-based index of the last page.
	 */
	int cur = 0, total = 0;
	final int MAX_FRIEND_ONE_TABLE = 40;

	public GroupMoiBanBe(MainGame game, BaseDialog dialog) {
		super(game, dialog);
	}

	@Override
	public void initGroup() {
		invitables = new ArrayList<String>();
		Image back = new Image(ResourceManager.shared().atlasTuanTu.findRegion("dialog_setting"));
		setSize(back.getWidth(), back.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		addActor(back);

		Label title = new Label("MỜI BẠN BÈ", ResourceManager.shared().lblStyleTahoma24);
		title.setWidth(back.getWidth());
		title.setTouchable(Touchable.disabled);
		title.setAlignment(Align.center);
		title.setPosition(back.getX(), back.getY() + back.getHeight() - 110);
		addActor(title);

		// The hook rebuilds invitables from scratch: it clears the list, sets each row on the
		// current page to the box's state and, when ticked, adds that row's id.
		selectAll = new CheckBoxHS("Chọn tất cả") {

			@Override
			public void click() {
				invitables.clear();
				for (Actor actor : table.getChildren()) {
					if (actor instanceof FriendFBitems) {
						FriendFBitems slide = (FriendFBitems) actor;
						slide.checkBoxHS.setChecked(selectAll.isChecked());
						if (selectAll.isChecked()) {
							invitables.add(slide.idUser);
						}
					}
				}
			}
		};
		selectAll.setPosition(82, 90);
		addActor(selectAll);

		moithoi = new MyButton("", ResourceManager.shared().atlasTuanTu.findRegion("btn_ok"), Color.valueOf("961919")) {

			@Override
			public void precessClicked() {
				mainGame.ui.moibanbechoi(invitables);
			}
		};
		moithoi.setSize(moithoi.getWidth() - 40, moithoi.getHeight());
		moithoi.setPosition(back.getWidth() - moithoi.getWidth() - 85, selectAll.getY() - 3);
		addActor(moithoi);

		line2 = new Image(ResourceManager.shared().atlasTuanTu.findRegion("line2"));
		line2.setPosition(back.getWidth() / 2 - line2.getWidth() / 2 + 25, selectAll.getY() - 4);
		addActor(line2);

		Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().fontarial14, Color.BLACK);
		page = new Label(cur + "/" + total, style);
		page.setSize(line2.getWidth(), line2.getHeight());
		page.setPosition(line2.getX(), line2.getY() - 3);
		page.setAlignment(Align.center);
		addActor(page);

		next = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("next")) {

			@Override
			public void precessClicked() {
				// At the last page cur stays put, but updateScroll still runs and rebuilds the
				// page, clearing any selection; prev behaves the same at page 0.
				if (cur < total) {
					cur++;
					setShowTextNumberPage(cur, total);
				} else
					cur = total;
				updateScroll();
			}
		};
		addActor(next);

		prev = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("prev")) {

			@Override
			public void precessClicked() {
				if (cur > 0) {
					cur--;
					setShowTextNumberPage(cur, total);
				} else
					cur = 0;
				updateScroll();
			}
		};
		addActor(prev);

		next.setPosition(line2.getX() + line2.getWidth() + 5, selectAll.getY() - 2);
		prev.setPosition(line2.getX() - next.getWidth() - 5, selectAll.getY() - 2);

		// Horizontal scrolling is off, and the 480-wide pane fits two 240-wide rows side by side.
		table = new Table();
		scrollPane = new ScrollPane(table);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(480, 216);
		scrollPane.setPosition(80, 140);
		addActor(scrollPane);

		close = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("close")) {

			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		close.setPosition(back.getX() + back.getWidth() - close.getWidth() - 87,
				back.getY() + back.getHeight() - close.getHeight() - 75);
		addActor(close);

		// Runs last because updateScroll needs invitables, selectAll, table and page to exist
		// already.
		updateScroll();
		setShowTextNumberPage(cur, total);
	}

	private void updateScroll() {
		invitables.clear();
		selectAll.setChecked(false);
		table.clear();
		table.align(Align.topLeft);
		// Integer division gives the last page index: 85 friends give total 2, so pages 0 to 2
		// hold 40, 40 and 85 % 40 = 5 rows. With no friends, total is 0 and an empty page is shown
		// as 1/1.
		total = mainGame.arrlistFriend.size() / MAX_FRIEND_ONE_TABLE;
		// Clamps cur when the friend list has shrunk since the last rebuild.
		if (cur > total)
			cur = total;
		int phanDu = mainGame.arrlistFriend.size() % MAX_FRIEND_ONE_TABLE;
		int length;
		if (cur == total) {
			length = phanDu;
		} else {
			length = MAX_FRIEND_ONE_TABLE;
		}
		// x cycles 0,1,3,4 so the two-column rows get a checkerboard of backgrounds
		int x = 0;
		for (int i = 0; i < length; i++) {
			// Page cur starts at list index cur*40, so page 1 covers indices 40 to 79.
			InvitableData data = mainGame.arrlistFriend.get(cur * MAX_FRIEND_ONE_TABLE + i);
			if (x == 2)
				x = 3;
			FriendFBitems fBitems = new FriendFBitems(data,this,x);
			x++;
			if (x == 5)
				x = 0;
			table.add(fBitems);
			// A new table row starts after every second item, which gives two columns.
			if ((i + 1) % 2 == 0) {
				table.row();
			}
		}
		setShowTextNumberPage(cur, total);
	}

	@Override
	public void show() {
		super.show();
		// Rebuilds on each show so the list reflects the current friend data.
		updateScroll();
	}

	public void setShowTextNumberPage(int cur, int total) {
		// Shows one-based numbers, so cur 0 with total 2 reads 1/3.
		page.setText(cur + 1 + "/" + (total + 1));
	}

	public ArrayList<String> getInvitables() {
		return invitables;
	}

	public void setInvitables(ArrayList<String> invitables) {
		this.invitables = invitables;
	}

}
