/*
 * Shows a circular countdown ring with an icon at its centre for a XamStage, and reports when the
 * time runs out. setActive starts the count and shows the ring. Each act frame adds the frame
 * delta to the elapsed time and fills the ring by that share of timeAll. Once the elapsed time
 * reaches timeAll, the stage's hetGioBaoXam is called and setDeActive empties and hides the ring.
 * Taps on the group are passed to the subclass's click.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.ProgressCircle;
import com.ralvelio.jqkpro.stagegame.casino.XamStage;

public abstract class TimerXam extends Group {
	private Image image;
	private XamStage xamStage;
	private ProgressCircle progress;
	private float dura = 0;
	private int time;
	private int timeAll;
	private boolean isActive;

	public TimerXam(XamStage xamStage) {
		progress = new ProgressCircle(ResourceManager.shared().atlasTuanTu.findRegion("timebaoxam"),
				new PolygonSpriteBatch());
		setSize(progress.getWidth(), progress.getHeight());
		addActor(progress);
		image = new Image(ResourceManager.shared().atlasTuanTu.findRegion("baoxam"));
		image.setPosition(getWidth() / 2 - image.getWidth() / 2, getHeight() / 2 - image.getHeight() / 2);
		// The origin is set to the centre, so any scaling or rotation of the group pivots around
		// the icon.
		setOrigin(getWidth() / 2, getHeight() / 2);
		addActor(image);
		this.xamStage = xamStage;
		addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				TimerXam.this.click();
			}

		});
	}

	public int getTime() {
		return time;
	}

	public abstract void click();

	public void setTime(int time) {
		// Restarts the elapsed count; time itself is only stored for getTime and does not drive
		// act.
		this.dura = 0;
		this.time = time;
	}

	public int getTimeAll() {
		return timeAll;
	}

	public void setTimeAll(int timeAll) {
		this.timeAll = timeAll;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (isActive) {
			// Scene2d passes delta in seconds, so timeAll is read as a duration in seconds.
			dura += delta;
			if (dura < timeAll) {
				float percent;
				if (timeAll == 0) {
					percent = 1;
				} else {
					// The percentage runs from 0 to 100; for example, timeAll 10 after 2.5 s gives
					// 25.
					percent = dura * 100 / timeAll;
				}
				progress.setPercentage(percent);
			} else {
				xamStage.hetGioBaoXam();
				setDeActive();
			}
		} else {
			// Keeps the elapsed time at zero while the timer is idle.
			dura = 0;
		}
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(int timeAll) {
		this.timeAll = timeAll;
		dura = 0;
		isActive = true;
		progress.setVisible(true);
		// Brings the timer above its sibling actors while it counts.
		toFront();
	}

	public void setDeActive() {
		progress.setPercentage(0);
		isActive = false;
		progress.setVisible(false);
	}

}
