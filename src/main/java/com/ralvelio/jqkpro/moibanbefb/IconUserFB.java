package com.ralvelio.jqkpro.moibanbefb;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.utils.HttpImage;

/**
 * A friend's Facebook picture, fetched (and cached) by HttpImage; it is blank until it arrives.
 */
public class IconUserFB extends Image {
    public IconUserFB(String url, String id) {
        // The implicit Image() leaves the drawable null until the loader sets the downloaded
        // picture.
        new HttpImage(this, url);
    }

    /**
     * Frees the downloaded texture.
     */
    public void dispose() {
        // Before the picture arrives the drawable is null, so the instanceof test fails and
        // nothing is freed.
        if (getDrawable() instanceof TextureRegionDrawable) {
            ((TextureRegionDrawable) getDrawable()).getRegion().getTexture().dispose();
        }
    }
}
