/*
 * Abstract tappable shop tile. It shows a background image, a yellow "+ amount" label near the top
 * and a "price USD" label near the bottom. Pressing shrinks the tile to 90% around its center,
 * releasing restores it, and a completed click calls the subclass's click().
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

public abstract class InAppItems extends Group {
	Image back;
	public Label coin;
	public Label price;

	public InAppItems(TextureRegion region, String xu, String prices) {
		back = new Image(region);
		addActor(back);
		back.setSize(back.getWidth() + 10, back.getHeight() + 10);
		// Makes the group 40 wider than the enlarged image. The centered origin makes the press
		// scaling shrink the tile toward its middle.
		setSize(back.getWidth() + 40, back.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		coin = new Label("+ " + xu,
				ResourceManager.shared().lblStyleTahoma22);
		// Centers each label horizontally on the image using its width at construction; coin sits
		// 35 below the top, price 35 above the bottom.
		coin.setPosition(back.getX(Align.center) - coin.getWidth() / 2,
				back.getY(Align.top) - 35);
		addActor(coin);
		coin.setColor(Color.YELLOW);
		price = new Label(prices + " USD",
				ResourceManager.shared().lblStyleTahoma22);
		price.setPosition(back.getX(Align.center) - price.getWidth() / 2,
				back.getY(Align.bottom) + 35);
		addActor(price);
		addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				click();
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				setScale(0.9f);
				// Returns ClickListener's result; accepting the press is what lets touchUp and
				// clicked follow.
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				setScale(1.0f);
			}
		});
	}

	public abstract void click();
}
