/*
 * Builds one selectable friend row: an alternating background, an avatar icon, a name and a tick
 * box that ignores touches, all inside a group that reacts to taps. Tapping the row toggles its
 * box and adds or removes the row's id in the owning GroupMoiBanBe's invitables list. The same tap
 * also unticks that group's selectAll box. The row shrinks while pressed and returns to full size
 * on release.
 */
package com.ralvelio.jqkpro.moibanbefb;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class FriendFBitems extends Group {
	GroupMoiBanBe groupMoiBanBe;
	String idUser;
	IconUserFB iconUserFB;
	CheckBoxHS checkBoxHS;
	Image bkg;

	public FriendFBitems(InvitableData invitableData, GroupMoiBanBe groupMoiBanBe, int x) {
		this.groupMoiBanBe = groupMoiBanBe;
		idUser = invitableData.getId();

		// Even x gives rec3 and odd x gives rec4, so for example x = 3 gives rec4.
		if (x % 2 == 0)
			bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("rec3"));
		else
			bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("rec4"));
		bkg.setWidth(240);

		iconUserFB = new IconUserFB(invitableData.getUrl(), invitableData.getId());
		iconUserFB.setSize(30, 30);
		iconUserFB.setPosition(50, 3);
		String name = invitableData.getFirst_name();
		// Names longer than 10 characters are cut to their first 10, so "Christopher" becomes
		// "Christophe".
		if (name.length() > 10) {
			name = name.substring(0, 10);
		}
		BitmapFont font = ResourceManager.shared().fonttahoma20;
		Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
		Label lb_name = new Label(name, style);
		lb_name.setPosition(105, 6);

		checkBoxHS = new CheckBoxHS("") {

			@Override
			public void click() {

			}
		};
		checkBoxHS.setPosition(10, 2);
		// With the box untouchable, taps reach only the row's listener; otherwise the box's own
		// listener would toggle it as well and undo the row's toggle.
		checkBoxHS.setTouchable(Touchable.disabled);
		addActor(bkg);
		addActor(iconUserFB);
		addActor(lb_name);
		addActor(checkBoxHS);
		// The height is 2 pixels more than the background, which spaces the rows apart in the
		// table.
		setSize(bkg.getWidth(), bkg.getHeight() + 2);
		setPosition(0, 4);
		// A centred origin makes the press-time scaling shrink toward the middle of the row.
		setOrigin(getWidth() / 2, getHeight() / 2);
		listener();
	}

	public FriendFBitems(GroupMoiBanBe groupMoiBanBe){
		this.groupMoiBanBe= groupMoiBanBe;
		idUser="100000000000001";
		Image slide = new Image(ResourceManager.shared().atlasTuanTu.findRegion("line"));

		iconUserFB = new IconUserFB("100000000000001",
				"https://photos.example/sample/avatar");
		iconUserFB.setSize(30, 30);
		iconUserFB.setPosition(50, 3);
		String name = "Lan Anh";
		if (name.length() > 10) {
			name = name.substring(0, 10);
		}
		BitmapFont font = ResourceManager.shared().fontarial18;
		Label.LabelStyle style = new Label.LabelStyle(font, Color.BLACK);
		Label lb_name = new Label(name, style);
		lb_name.setPosition(105, 6);

		checkBoxHS = new CheckBoxHS("") {

			@Override
			public void click() {

			}
		};
		checkBoxHS.setPosition(10, 4);
		checkBoxHS.setTouchable(Touchable.disabled);
		addActor(slide);
		addActor(iconUserFB);
		addActor(lb_name);
		addActor(checkBoxHS);
		setSize(slide.getWidth(), slide.getHeight() + 8);
		setOrigin(getWidth() / 2, getHeight() / 2);
		setPosition(0, 4);
		listener();
	}

	private void clickedd() {
		groupMoiBanBe.selectAll.setChecked(false);
		if (checkBoxHS.isChecked()) {
			groupMoiBanBe.getInvitables().add(idUser);
		} else {
			groupMoiBanBe.getInvitables().remove(idUser);
		}
	}

	private void listener() {
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// setChecked on selectAll does not fire its click hook, so the other rows keep
				// their state.
				groupMoiBanBe.selectAll.setChecked(false);
				checkBoxHS.setChecked(!checkBoxHS.isChecked());
				checkBoxHS.tick.setVisible(checkBoxHS.isChecked());
				if(checkBoxHS.isChecked()) {
					groupMoiBanBe.getInvitables().add(idUser);
				}else {
					// ArrayList.remove(Object) drops only the first matching id.
					groupMoiBanBe.getInvitables().remove(idUser);
				}
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Shrinks to 90% while held; touchUp restores scale 1 even if the pointer has left
				// the row.
				setScale(0.9f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				setScale(1);
			}
		});
	}

	/**
	 * Releases the avatar icon's resources through the icon's own dispose.
	 */
	public void dispose() {
		iconUserFB.dispose();
	}
}
