/*
 * Shows three tilted die images for a roll result. They start on faces 1, 3 and 6 and are switched
 * by ketqua.
 */
package com.ralvelio.jqkpro.stagegame.taixiu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class KetQuaTaiXiu extends Group {


	Image xucXac_1;
	Image xucXac_2;
	Image xucXac_3;


	/**
	 * Index i holds face i + 1, taken from the first row of xucXacRegions.
	 */
	TextureRegion[] mat = new TextureRegion[6];
	public KetQuaTaiXiu(){
		setTouchable(Touchable.disabled);
		for (int i = 0; i < mat.length; i++) {
			mat[i] = ResourceManager.shared().xucXacRegions[0][i];
		}
		xucXac_1 = new Image(mat[0]);
		xucXac_2 = new Image(mat[2]);
		xucXac_3 = new Image(mat[5]);
		addActor(xucXac_1);
		addActor(xucXac_2);
		addActor(xucXac_3);
		// With a zero size, the centre origin is the group's own position, and the dice sit at
		// fixed offsets from it.
		setSize(0,0);
		setOrigin(Align.center);
		xucXac_1.setOrigin(Align.center);
		xucXac_2.setOrigin(Align.center);
		xucXac_3.setOrigin(Align.center);
		xucXac_1.setPosition(33, 39);
		xucXac_2.setPosition(xucXac_1.getX(Align.right) + 6, xucXac_1.getY());
		// The third die is placed from the first die's centre and top edge, so it sits above the
		// pair and overlaps them.
		xucXac_3.setPosition(xucXac_1.getX(Align.center) + 4, xucXac_1.getY(Align.top) - 6);
		xucXac_1.setRotation(36);
		xucXac_2.setRotation(-17);
		xucXac_3.setRotation(36);


	}

	/**
	 * Faces must be 1 to 6. Each call wraps the region in a new drawable.
	 */
	public void ketqua(int x,int y,int z){
		xucXac_1.setDrawable(new TextureRegionDrawable(new TextureRegion(mat[x-1])));
		xucXac_2.setDrawable(new TextureRegionDrawable(new TextureRegion(mat[y-1])));
		xucXac_3.setDrawable(new TextureRegionDrawable(new TextureRegion(mat[z-1])));
	}
	

}
