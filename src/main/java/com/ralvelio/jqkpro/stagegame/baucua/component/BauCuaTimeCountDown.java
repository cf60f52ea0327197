/*
 * Countdown whose clock image is added behind the inherited time label, with the label and the
 * whole group sized to that image.
 */
package com.ralvelio.jqkpro.stagegame.baucua.component;

import com.ralvelio.jqkpro.actor.CountDown;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class BauCuaTimeCountDown extends CountDown {

	private Image background = new Image(ResourceManager.shared().atlasTuanTu
			.findRegion("bg_clock"));
	
	public BauCuaTimeCountDown(float x, float y, Label.LabelStyle lblStyle) {
		super(x, y, lblStyle);
		addActor(background);
		background.toBack();
		lblTime.setSize(background.getWidth(), background.getHeight());
		// The text sits 20 units below the image's bottom edge, and alignment 1 centres it in the
		// image-sized box.
		lblTime.setY(-20);
		lblTime.setAlignment(1);
		this.setSize(background.getWidth(), background.getHeight());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void setCountDown(float miliSecondLeft) {
		super.setCountDown(miliSecondLeft);
	}

}
