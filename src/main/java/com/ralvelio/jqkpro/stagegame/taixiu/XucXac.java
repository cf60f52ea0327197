/*
 * Draws a 36-frame dice animation that does not loop. Its clock advances by the frame time each
 * time the children are drawn, and startAnimation rewinds the clock.
 */
package com.ralvelio.jqkpro.stagegame.taixiu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class XucXac extends Group {
    public XucXac() {
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 6; j++) {
                // Copies frames row by row from the 6×6 region grid. The array and the index field
                // are initialized before this body runs, even though they are declared below it.
                animationFrame[index++] = ResourceManager.shared().xucXacAnimationRegions[i][j];
            }
        }
        // 36 frames at 0.05 s give a 1.8 s run, the same length as the delay XocXucXac waits
        // before its reveal.
        animation = new Animation(0.05f, animationFrame);
        setOrigin(Align.center);
        setSize(animationFrame[0].getRegionWidth(), animationFrame[0].getRegionHeight());
    }

    public void startAnimation() {
        dura = 0;
    }

    public float dura = 0;
    public boolean pause = false;

    int index = 0;
    TextureRegion[] animationFrame = new TextureRegion[36];
    public Animation<TextureRegion> animation;

    @Override
    protected void drawChildren(Batch batch, float parentAlpha) {
        super.drawChildren(batch, parentAlpha);
        dura += Gdx.graphics.getDeltaTime();
        // With looping off, getKeyFrame holds the last frame once dura passes 1.8 s; dura only
        // grows while this actor is drawn.
        batch.draw(animation.getKeyFrame(dura, false), 0, 0);
    }
}
