/*
 * Draws a horizontal fill bar for a current/max ratio. A shadow nine-patch is drawn at the full
 * width of its region, then a fill nine-patch is drawn over it with its width scaled by
 * current/max.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class NumberPlayer extends Image {

    TextureRegion texture = ResourceManager.shared().atlasTuanTu.findRegion("Room_Full");
    TextureRegion texture1 = ResourceManager.shared().atlasTuanTu.findRegion("Room_shadow");
    private NinePatch nine = new NinePatch(texture, 5, 5, 0, 2);
    private NinePatch nine2 = new NinePatch(texture1, 5, 5, 0, 0);
    private float delta;

    public NumberPlayer(float current, float max) {
        // A zero count gives no fill and skips the division, so a max of zero paired with a
        // current of zero never produces NaN.
        if (current == 0) {
            delta = 0;
        } else {
            // Example: current 3, max 6 and a shadow region 100 wide give a fill 50 wide.
            delta = current / max * texture1.getRegionWidth();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        nine2.draw(batch, this.getX(), this.getY(), texture1.getRegionWidth(), texture1.getRegionHeight());
        if (delta > 0) {
            // Drawn 1.2 units above the shadow's base, using the fill region's own height.
            nine.draw(batch, this.getX(), this.getY() + 1.2f, delta, texture.getRegionHeight());
        }
    }
}
