/*
 * Shows a circular countdown with a label above it. Calling setRun with a positive number of
 * seconds starts it: each frame act adds delta to dura and passes the elapsed share, as a
 * percentage, to the ProgressCircle. Once dura passes the limit, or whenever the timer is stopped,
 * act calls setRun(0), which stops and hides the group. setRun rewrites visibility, dura, percent
 * and time_run together, so every start and stop should go through it.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.ProgressCircle;

public class GroupTimer extends Group {

    public float dura = 0;
    float percent;
    /**
     * Seconds the ring takes to fill; setRun overwrites it with each call's argument, zero
     * included.
     */
    private int time_run = 20;
    private boolean isRun = false;
    ProgressCircle timer;
    private Label text;

    public GroupTimer() {
        Image bkg = new Image(ResourceManager.shared().atlasTuanTu.findRegion("time-bg"));
        addActor(bkg);
        setSize(bkg.getWidth(), bkg.getHeight());
        setOrigin(Align.center);
        timer = new ProgressCircle(ResourceManager.shared().atlasTuanTu.findRegion("time"), new PolygonSpriteBatch());
        addActor(timer);
        text = new Label("Xin Chờ", ResourceManager.shared().lblStyleTahoma24);
        text.setColor(Color.valueOf("00FF00"));
        text.setWidth(this.getWidth());
        text.setTouchable(Touchable.disabled);
        text.setAlignment(Align.center);
        addActor(text);
        // Sets the label's bottom 10 units below the group's top, so the text mostly sits above
        // the background image.
        text.setPosition(this.getWidth() / 2 - text.getWidth() / 2, this.getHeight() - 10);
    }

    public GroupTimer(TextureRegion region) {
        timer = new ProgressCircle(region, new PolygonSpriteBatch());
        timer.setColor(Color.BLUE);
        setSize(timer.getWidth(), timer.getHeight());
        setOrigin(Align.center);
        addActor(timer);
    }

    @Override
    public void setColor(Color color) {
        // Tints only the label; the group's own colour and the ring keep theirs.
        text.setColor(color);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (isRun) {
            dura += delta;
            if (dura > time_run) {

                setRun(0);
            } else {

                // Reached only while running, and isRun is true only after time_run was set above
                // zero. Example: dura 5 with time_run 20 gives 25.
                percent = dura * 100 / time_run;
                timer.setPercentage(percent);
            }

        } else {
            // While stopped, this runs every frame and keeps the group hidden with its counters at
            // zero.
            setRun(0);
        }
    }

    public void setRun(int time) {
        if (time > 0) {
            isRun = true;
        } else {
            isRun = false;
        }
        setVisible(isRun);
        dura = 0;
        percent = 0;

        time_run = time;
    }

    public void setText(String txt) {
        // The new text is applied on the render thread in a later frame, not during this call.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                text.setText(txt);
            }
        });

    }
}
