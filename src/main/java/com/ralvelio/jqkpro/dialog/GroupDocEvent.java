/*
 * Shows one event's text in a scrollable panel under a fixed title and a close button. initGroup
 * builds the frame, title and close button once. Each onShow call rebuilds the scroll pane from
 * the given EventInfo's content. Closing sets Res.onClickOk to false and hides the owning dialog.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.EventInfo;
import com.ralvelio.jqkpro.statics.Res;

public class GroupDocEvent extends BaseGroup {
	private Image bkg;
	private Label title;
	private MyButton btnClose;
	private ScrollPane scrollPane;

	public GroupDocEvent(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}
	public void onShow(EventInfo event){
		createScollPane(event);
	}
	@Override
	public void initGroup() {
		
		bkg=new Image(ResourceManager.shared().atlasTuanTu.findRegion("dialog_setting"));
		addActor(bkg);

		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
		
		btnClose = new MyButton(ResourceManager.shared().atlasTuanTu.findRegion("close")) {
			@Override
			public void precessClicked() {
				Res.onClickOk = false;
				dialog.onHide();
			}
		};
		btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth() - 87,
				bkg.getY() + bkg.getHeight() - btnClose.getHeight() - 75);
		addActor(btnClose);
		
		title=new Label("SỰ KIỆN",ResourceManager.shared().lblStyleTahoma24);
		title.setTouchable(Touchable.disabled);
		title.setWidth(bkg.getWidth());
		title.setAlignment(Align.center);
		title.setColor(Color.WHITE);
		// The title shares the close button's vertical position, 3 units higher, and spans the
		// whole frame width, so centre alignment centres it on the panel.
		title.setPosition(0, btnClose.getY()+3);
		addActor(title);
		
	}

	public void createScollPane(EventInfo event) {
		// The previous pane is passed to mainGame.removeActor before a new one is built. event
		// must be non-null, since its content is read directly.
		mainGame.removeActor(scrollPane);

		Label lblContent = new Label(event.content, ResourceManager.shared().lblStyleTahoma18);
		lblContent.setAlignment(10);
		lblContent.setColor(Color.WHITE);

		scrollPane = new ScrollPane(lblContent);
		scrollPane.setPosition(95, 90);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(445, 250);

		// The label takes the pane's width with wrap on, and horizontal scrolling was turned off
		// above. Long text therefore breaks into lines and scrolls vertically instead of widening.
		lblContent.setSize(scrollPane.getWidth(), scrollPane.getHeight());
		lblContent.setWrap(true);

		addActor(scrollPane);

	}
}
