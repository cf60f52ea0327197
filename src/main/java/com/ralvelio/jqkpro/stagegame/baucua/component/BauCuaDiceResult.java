package com.ralvelio.jqkpro.stagegame.baucua.component;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * The three dice of a round, laid out like taixiu.KetQuaTaiXiu: two side by side, the third above
 * and between them.
 */
public class BauCuaDiceResult extends Group {

    private TextureRegion[] mat = getMat();
    private Image[] xucXac = new Image[3];

    public BauCuaDiceResult() {
        setTouchable(Touchable.disabled);
        for (int i = 0; i < xucXac.length; i++) {
            // Shows faces 1, 2 and 3 until setResult runs.
            xucXac[i] = new Image(mat[i]);
            addActor(xucXac[i]);
        }
        xucXac[0].setPosition(0, 0);
        xucXac[1].setPosition(xucXac[0].getX(Align.right) + 6, 0);
        // The third die starts 3 px right of the first one's centre and 6 px above it, so it sits
        // between the two below.
        xucXac[2].setPosition(xucXac[0].getX(Align.center) + 3, xucXac[0].getY(Align.top) + 6);
        setSize(xucXac[1].getX(Align.right), xucXac[2].getY(Align.top));
    }

    /**
     * The six faces, in one row of the "baucua_xucxac" region: face v is mat[v - 1].
     */
    static TextureRegion[] getMat() {
        TextureRegion region = ResourceManager.shared().atlasTuanTu.findRegion("baucua_xucxac");
        // Cut into six equal columns; only row 0 is used.
        return region.split(region.getRegionWidth() / 6, region.getRegionHeight())[0];
    }

    /**
     * Faces are 1 to 6.
     */
    public void setResult(int[] result) {
        for (int i = 0; i < xucXac.length; i++) {
            // result needs at least three entries; a face outside 1 to 6 throws
            // ArrayIndexOutOfBoundsException.
            xucXac[i].setDrawable(new TextureRegionDrawable(mat[result[i] - 1]));
        }
    }
}
