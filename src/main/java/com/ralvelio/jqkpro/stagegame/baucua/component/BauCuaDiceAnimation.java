/*
 * Plays a 36-frame dice roll once, drawn directly in drawChildren rather than as a child actor.
 * The 6 by 6 region grid is flattened row by row into one frame array. The clock dura advances by
 * the frame delta on each draw, and startAnimation rewinds it to zero.
 */
package com.ralvelio.jqkpro.stagegame.baucua.component;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * Rolling dice, drawn from the same 6 by 6 frame grid as taixiu.XucXac. One play lasts 1.55
 * seconds, the delay after which BauCuaDiceController shows the result.
 */
public class BauCuaDiceAnimation extends Group {

    private TextureRegion[] animationFrame = new TextureRegion[36];
    private Animation<TextureRegion> animation;
    private float dura = 0;

    public BauCuaDiceAnimation() {
        int index = 0;
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 6; j++) {
                animationFrame[index++] = ResourceManager.shared().xucXacAnimationRegions[i][j];
            }
        }
        // Each frame lasts 1.55 / 36, about 0.043 s.
        animation = new Animation<TextureRegion>(1.55f / animationFrame.length, animationFrame);
        setTouchable(Touchable.disabled);
        setSize(animationFrame[0].getRegionWidth(), animationFrame[0].getRegionHeight());
    }

    public void startAnimation() {
        dura = 0;
    }

    @Override
    protected void drawChildren(Batch batch, float parentAlpha) {
        super.drawChildren(batch, parentAlpha);
        // The clock advances only while the group is drawn, so time spent hidden does not count.
        dura += Gdx.graphics.getDeltaTime();
        // The animation does not loop, so after 1.55 s the last frame stays on screen. It is drawn
        // at the group's local origin, on top of any children.
        batch.draw(animation.getKeyFrame(dura, false), 0, 0);
    }
}
