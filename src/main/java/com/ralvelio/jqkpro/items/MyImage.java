/*
 * Image that can play a looping frame animation. act advances it while started, and otherwise it
 * keeps showing the last frame.
 */
package com.ralvelio.jqkpro.items;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class MyImage extends Image {
	TextureRegion curFrame;
	Animation<TextureRegion> animation;
	/**
	 * Time elapsed in the animation, not the per-frame duration passed to the constructor.
	 */
	float dura;
	private boolean isStart;

	public MyImage(TextureRegion[] textureRegions, float dura) {
		// The first frame is drawn until start(true) is called.
		super(textureRegions[0]);
		setOrigin(getWidth() / 2, getHeight() / 2);
		isStart = false;
		animation = new Animation(dura, textureRegions);
		this.dura = 0;
	}

	public MyImage(TextureRegion textureRegion) {
		super(textureRegion);
	}
	
	public MyImage(String textureRegion) {
		super(ResourceManager.shared().atlasTuanTu.findRegion(textureRegion));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (isStart) {
			dura += delta;
			curFrame = animation.getKeyFrame(dura, true);
			// Looping key frames restart from the first frame after the last one.
			setDrawable(new TextureRegionDrawable(curFrame));
		} else {
			if(dura != 0){
				// A stop resets the time, so the next start begins at frame one.
				dura = 0;
			}
		}
	}

	public void start(boolean isStart) {
		this.isStart = isStart;
	}

}
