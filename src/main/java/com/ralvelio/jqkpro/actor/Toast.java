/*
 * Shows a short text message on a fixed background panel. The panel fades in over 0.5 s, stays for
 * 4 s, fades out over 0.5 s and then hides itself. showToast first resets the panel to its built
 * height, then posts the text change and the animation to the render thread. setHeightToastIncrese
 * enlarges the panel and the label for longer text, and that growth lasts only until the next
 * showToast. Touch is disabled, so the toast never blocks input below it.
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
import com.ralvelio.jqkpro.screens.MainScreen;

public class Toast extends Group {
	private float heighIncrese;
	private float _height;
	private float _width;
	private MainScreen screen;
	private Image bkg;
	public Label lb_thongbao;

	public Toast(MainScreen _screen) {
		screen = _screen;
		setTouchable(Touchable.disabled);
		bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("Dien_thong_tin"));
		BitmapFont font = ResourceManager.shared().fonttahoma18;
		Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
		lb_thongbao = new Label("", style);
		lb_thongbao.setPosition(0, 0);
		lb_thongbao.setSize(bkg.getWidth(), bkg.getHeight());
		lb_thongbao.setAlignment(1);
		lb_thongbao.setWrap(true);
		setSize(bkg.getWidth(), bkg.getHeight());
		_width = bkg.getWidth();
		_height = bkg.getHeight();
		setPosition(480 - getWidth() / 2, 200);
		addActor(bkg);
		addActor(lb_thongbao);
		setVisible(false);
	}

	public void hide() {
		setVisible(false);
	}

	public void setHeightToastIncrese(float num) {
		heighIncrese = num;
		// Adds to the current height rather than to the built height, so two calls of 20 on a
		// 100-high panel give 140.
		bkg.setHeight(bkg.getHeight() + heighIncrese);
		setHeight(bkg.getHeight());
		lb_thongbao.setSize(bkg.getWidth(), bkg.getHeight());
	}

	public void showToast(final String mess) {
		bkg.setHeight(_height);
		setHeight(_height);
		lb_thongbao.setHeight(_height);
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				lb_thongbao.setText(mess);
				setVisible(true);
				// Cancels any running fade, so a new message restarts the full cycle instead of
				// being hidden early by the old sequence.
				clearActions();
				addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.5f), Actions.delay(4),
						Actions.alpha(0, 0.5f), Actions.run(new Runnable() {

							@Override
							public void run() {
								setVisible(false);
							}

						})));
			}
		});
	}
}
