/*
 * A clickable scene2d group showing one atlas image, sized to that image and scaled about its
 * centre so a tap briefly pops it to 110% and back. It also keeps its centre point and two static
 * coordinate tables.
 */
package com.ralvelio.jqkpro.stagegame.xocdia;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class PositionPlayer extends Group{


	public Image moichoi;
	private Vector2 posorigin;
	
	public PositionPlayer(){
		moichoi= new Image(ResourceManager.shared().atlasTuanTu.findRegion("Moi_choi"));
		addActor(moichoi);
		setSize(moichoi.getWidth(), moichoi.getHeight());
		// The size must be set first, because the centre origin is taken from the current size.
		setOrigin(Align.center);
		// This holds half width and half height as they are now, and later resizing does not
		// update it.
		posorigin=new Vector2(getOriginX(), getOriginY());
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// short "pop" feedback on tap
				addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f,0.1f),Actions.scaleTo(1f, 1f,0.1f)));
			}
		});
	}
	/**
	 * These are read in parallel by index, with nine entries in each.
	 */
	public static final float posX[] = { 320, 45, 45, 220, 360, 500, 640, 828, 828 };
	public static final float posY[] = { 50, 170, 320, 400, 400, 400, 400, 320, 170 };


	public Vector2 getPosOrigin() {
		return posorigin;
	}
	
	
}
