/*
 * Shows a countdown as a centered, non-touchable label, with an optional background image loaded
 * from data/chanTime.png by the second constructor. setCountDown stores the remaining time and
 * shows the label and background when it is positive, or hides them when it is zero or less. Each
 * act call subtracts Gdx.graphics.getDeltaTime() rather than the delta argument, displays only the
 * whole seconds modulo 60, and finishes through setCountDown(0). isChan only changes the final
 * text, "0" instead of "00".
 */
package com.ralvelio.jqkpro.stagegame.taixiu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CountDown extends Group {

	float totalTime;
	public Label lblTime;
	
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
	
	/**
	 * Sizes the group to the loaded image so the label centers over it; the other constructor
	 * leaves bkg null, which setCountDown checks for.
	 */
	public CountDown(Label.LabelStyle style,boolean _isChan ) {

		isChan = _isChan;
		
		 bkg = new Image(new Texture(Gdx.files.internal("data/chanTime.png")));
		this.addActor(bkg);
		this.setSize(bkg.getWidth(),bkg.getHeight());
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
		if (totalTime > 0 && isChan == false) {
			float deltaTime = Gdx.graphics.getDeltaTime();
			totalTime -= deltaTime;
			// The int cast applies before the division. Example: 75.4 s gives minutes 1 and
			// seconds 15, so the label reads "15". At 0.5 s both are 0, so the countdown ends
			// while under one second remains.
			int minutes = (int) totalTime / 60;
			int seconds = (int) totalTime % 60;
			if (minutes <= 0 && seconds <= 0) {
				lblTime.setText("00");
				setCountDown(0);
			} else {
				lblTime.setText(""
						+ seconds);
			}
		} 
		else if(totalTime > 0 && isChan == true) {
			float deltaTime = Gdx.graphics.getDeltaTime();
			totalTime -= deltaTime;
			int minutes = (int) totalTime / 60;
			int seconds = (int) totalTime % 60;
			if (minutes <= 0 && seconds <= 0) {
				lblTime.setText("0");
				setCountDown(0);
			} else {
				lblTime.setText(""
						+ seconds);
			}
		}
	}

	public void setCountDown(float time) {
		totalTime = time;
		if (totalTime > 0) {
			lblTime.setVisible(true);
			if(bkg != null)
				bkg.setVisible(true);
		} else {
			lblTime.setVisible(false);
			if(bkg!= null)
				bkg.setVisible(false);
		}
	}
	
}
