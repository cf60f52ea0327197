package com.ralvelio.jqkpro.stagegame.xeng;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * Bonus star that flies from a lucky tile (9 or 21) to the two bonus tiles. It is drawn only while
 * status is true.
 */
public class HieuUngStar extends Image {

    /**
     * While false, the star is not drawn, but its actions still run.
     */
    public boolean status;

    public HieuUngStar() {
        super(ResourceManager.shared().atlasTuanTu.findRegion("xeng_star", 3));
        // The star never takes touches, so it does not block the tiles it flies over.
        setTouchable(Touchable.disabled);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (status) {
            super.draw(batch, parentAlpha);
        }
    }
}
