/*
 * Draws one 30 px history marker: a 21 px image centred in the group. update switches the image
 * between two skin drawables and tags the marker with a round number.
 */
package com.ralvelio.jqkpro.stagegame.taixiu;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class ItemLichSu extends Group {
	
	public int v;
	public int number_phien;
	private Drawable[] drawable = new Drawable[2];
	
	private Image image;
	
	public ItemLichSu(long value) {
		
		drawable[0] = ResourceManager.shared().skinThanbai.getDrawable("tai_history");
		drawable[1] = ResourceManager.shared().skinThanbai.getDrawable("xiu_history");
		
		image = new Image(drawable[0]);
		image.setSize(21, 21);
		
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		this.setOrigin(Align.center);
		
		setSize(30, 30);
		number_phien = 1;
		
		addActor(image);
		
		image.setPosition(getWidth() / 2 - image.getWidth() / 2, getHeight() / 2 - image.getHeight() / 2);
		v = 0;
	}
	
	/**
	 * v must be 0 (tai_history) or 1 (xiu_history); any other value throws on the array index.
	 */
	public void update(int v, int phien) {
		this.v = v;
		image.setDrawable(drawable[v]);
		number_phien = phien;
	}
	public int getDrawable(){
		return v;
	}
	public int getPhien(){
		return number_phien;
	}
	/**
	 * Only zeroes the round number; v and the shown drawable stay as they were.
	 */
	public void resetItemLichSu(){
		number_phien = 0;
	}

}
