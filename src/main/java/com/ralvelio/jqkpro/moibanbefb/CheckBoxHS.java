/*
 * Draws a tick box with a text label to its right. Each click flips the checked state and shows or
 * hides the tick image to match, then calls the subclass's click hook. Changes made through
 * setChecked update the tick but do not call click.
 */
package com.ralvelio.jqkpro.moibanbefb;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;

public abstract class CheckBoxHS extends Group {
	/**
	 * Starts true, so a new box shows its tick until it is changed.
	 */
	private boolean isChecked = true;

	private Image box = new Image(ResourceManager.shared().atlasTuanTu.findRegion("uncheck"));
	public Image tick;
	private Label title;

	public CheckBoxHS(String tit) {
		box.setPosition(0, 0);
		addActor(box);

		tick = new Image(ResourceManager.shared().atlasTuanTu.findRegion("ticked"));
		tick.setVisible(isChecked);
		tick.setPosition(box.getWidth() / 2 - tick.getWidth() / 2, box.getHeight() / 2 - tick.getHeight() / 2);
		addActor(tick);

		Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().fonttahoma20, Color.WHITE);
		title = new Label("" + tit, style);
		title.setHeight(box.getHeight());
		title.setPosition(box.getX() + box.getWidth() + 10, box.getY() + box.getHeight() / 2 - title.getHeight() / 2);
		addActor(title);

		// The width is the box plus the label, without the 10-pixel gap placed between them.
		setSize(box.getWidth() + title.getWidth(), box.getHeight());

		addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The state flips before click() runs, so the hook reads the new value through
				// isChecked.
				isChecked = !isChecked;
				tick.setVisible(isChecked);
				click();
			};

		});
	}

	public abstract void click();

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean check) {
		this.isChecked = check;
		tick.setVisible(check);
	}

	public void setText(String text) {
		this.title.setText(text);
	}
}
