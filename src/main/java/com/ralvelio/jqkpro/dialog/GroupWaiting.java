/*
 * Spinning loading overlay whose rotating image appears only while its dialog is showing. The
 * dialog hides itself after 15 seconds. act turns the sprite and accumulates elapsed time each
 * frame, and show resets that time and hides the on-screen keyboard.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.ralvelio.jqkpro.MainGame;

public class GroupWaiting extends BaseGroup {
	public GroupWaiting(MainGame game, BaseDialog dialog) {
		super(game, dialog);
	}

	@Override
	public void initGroup() {
		xoay = new Sprite(new Texture(Gdx.files.internal("data/xoay_loading.png")));
		// Centers the sprite on the point (480, 270).
		xoay.setPosition(480-xoay.getWidth()/2, 270-xoay.getHeight()/2);
	}
	
	
	Sprite xoay;
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if(dialog.isShowing){
			xoay.draw(batch);
		}
	}
	
	private float count = 0;
	@Override
	public void act(float delta) {
		super.act(delta);
		count += delta;
		// Delta is in seconds, so at 60 fps (about 0.0167 each) the limit is reached after about
		// 900 frames.
		if(count >= 15){
			//timeout
			dialog.onHide();
		}
		// Turns 5 degrees clockwise per frame, so the spin speed follows the frame rate.
		xoay.rotate(-5);
	}
	
	@Override
	public void show() {
		super.show();
		mainGame.mainScreen.keyboard.onHide();
		count = 0;
	}
}
