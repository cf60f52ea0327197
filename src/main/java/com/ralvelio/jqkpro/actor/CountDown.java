/*
 * Shows a label that counts a time down to zero and hides itself when it gets there. setCountDown
 * starts or stops the countdown, and act updates the text each frame. The plain layout shows "mm :
 * ss". The layout with a background image shows only seconds when isChan is set.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CountDown extends Group {

	public Label lblTime;

	float totalTime;

	private Image bkg;

	private boolean isChan;

	public CountDown(float w, float h, Label.LabelStyle style) {

		setSize(w, h);

		setTouchable(Touchable.disabled);

		totalTime = 0;

		lblTime = new Label("00:00", style);
		lblTime.setSize(getWidth(), getHeight());

		lblTime.setAlignment(Align.center);

		addActor(lblTime);

		setCountDown(0);
	}

	public CountDown(Label.LabelStyle style, boolean _isChan) {

		isChan=_isChan;
		
		bkg = new Image(new Texture(Gdx.files.internal("data/chanTime.png")));

		addActor(bkg);

		setSize(bkg.getWidth(), bkg.getHeight());

		setTouchable(Touchable.disabled);

		totalTime = 0;

		lblTime = new Label("00:00", style);
		lblTime.setSize(getWidth(), getHeight());

		lblTime.setAlignment(Align.center);

		addActor(lblTime);

		setCountDown(0);
		
		
	}

	@Override
	public void act(float delta) {

		super.act(delta);

		// Time is taken from Gdx.graphics.getDeltaTime, not from the delta argument. With 75.4
		// left, minutes is 1 and seconds is 15, giving "01 : 15"; once under one second both are 0
		// and the timer hides.
		if (totalTime > 0&&!isChan) {
		
			
			float deltaTime = Gdx.graphics.getDeltaTime();
			

			totalTime -= deltaTime;
			int minutes = (int) totalTime / 60;
			int seconds = (int) totalTime % 60;
			if (minutes <= 0 && seconds <= 0) {
				lblTime.setText("00:00");
				setCountDown(0);
			} else {
				lblTime.setText((minutes >= 10 ? minutes : ("0" + minutes)) 
						+ " : "
						+ (seconds >= 10 ? seconds : ("0" + seconds)));
			}
		}else
		
		if (totalTime > 0&&isChan) {
			
			
			// Shows seconds only; for example, 8.7 left shows 8.
			float deltaTime = Gdx.graphics.getDeltaTime();
			

			totalTime -= deltaTime;
			int minutes = (int) totalTime / 60;
			int seconds = (int) totalTime % 60;
			if (minutes <= 0 && seconds <= 0) {
				lblTime.setText("0");
				setCountDown(0);
			} else {
				lblTime.setText(""
						+ (seconds));
			}
			
		}
	}

	/**
	 * Zero or a negative time hides the label and background. bkg is null after the first
	 * constructor, hence the checks.
	 */
	public void setCountDown(float time) {
		totalTime = time;
		if (totalTime > 0) {
			lblTime.setVisible(true);

			if (bkg != null) {
				bkg.setVisible(true);
			}

		} else {
			lblTime.setVisible(false);

			if (bkg != null) {
				bkg.setVisible(false);
			}
		}
	}

}
