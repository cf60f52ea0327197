/*
 * A message banner that rests at y 543 and slides down into view when showToast runs, then slides
 * back up when hidden. Both methods post their work to the render thread and clear earlier actions
 * first, so a new call replaces a slide that is still running.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class Toast2 extends Group {

	Label lb_thongbao;

	public Toast2() {
		setTouchable(Touchable.disabled);
		Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("Dien_thong_tin"));
		BitmapFont font = ResourceManager.shared().fonttahoma18;
		Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
		lb_thongbao = new Label("Lê Hoài Nam", style);
		lb_thongbao.setPosition(0, 0);
		lb_thongbao.setSize(bkg.getWidth(), bkg.getHeight());
		lb_thongbao.setAlignment(1);
		lb_thongbao.setWrap(true);
		setSize(bkg.getWidth(), bkg.getHeight());
		setPosition(480 - getWidth() / 2, 543);
		addActor(bkg);
		addActor(lb_thongbao);
		setVisible(false);
	}

	public void showToast(final String mess, final int time) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				lb_thongbao.setText(mess);
				setVisible(true);
				clearActions();
				// The slide-in takes 0.5 s and the pause lasts time - 2 s, so time 5 holds the
				// banner for 3 s before hide starts.
				addAction(
						Actions.sequence(Actions.moveTo(getX(), 540 - getHeight(), 0.5f),
								Actions.delay(time - 2), Actions.run(new Runnable() {

									@Override
									public void run() {
										hide();
									}

								})));
			}
		});
	}

	public void hide() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				lb_thongbao.setText("");
				// The banner stays visible; it is put away only by moving it back to y 543 with
				// its text cleared.
				setVisible(true);
				clearActions();
				addAction(
						Actions.sequence(Actions.moveTo(getX(), 543, 0.5f)));
			}
		});
	}
}
