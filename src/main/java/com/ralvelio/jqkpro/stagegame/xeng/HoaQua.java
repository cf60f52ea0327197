/*
 * Builds one 42×42 fruit cell holding a given image, plus a star image that is added to the
 * HoaQuaGroup rather than to this cell. Because the star lives in the parent's coordinates, each
 * setPosition call re-places it from this cell's x and y. setImage switches between three star
 * frames, and setColor tints only the fruit.
 */
package com.ralvelio.jqkpro.stagegame.xeng;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class HoaQua extends Group {
    public Image hoa_qua;
    public Image ngoi_sao;
    public Color color;
    public int position;
    public Drawable[] ngoi_sao_array;

    public HoaQua(Image fast_hc, int position, HoaQuaGroup hoaQuaGroup) {
        this.position = position;
        setSize(42, 42);

        ngoi_sao_array = new Drawable[3];
        ngoi_sao_array[0] = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_star", 1));
        ngoi_sao_array[1] = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_star", 2));
        ngoi_sao_array[2] = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_star", 3));

        hoa_qua = fast_hc;
        color = Color.WHITE;
        addActor(hoa_qua);

        ngoi_sao = new Image(ngoi_sao_array[0]);
        // The star is added to the parent, so it can sit outside the cell's bounds. Its spot must
        // therefore be recomputed whenever this cell moves.
        hoaQuaGroup.addActor(ngoi_sao);

        setStarPosition(position);
    }

    /**
     * Tints only the fruit image. super is not called, so the group's own color and the color
     * field keep their values.
     */
    @Override
    public void setColor(Color color) {
        hoa_qua.setColor(color);
    }

    /**
     * i must be 0, 1 or 2.
     */
    public void setImage(int i) {
        ngoi_sao.setDrawable(ngoi_sao_array[i]);
    }

    // places the star at one of eight spots around the fruit
    private void setStarPosition(int currentLig) {
        // Offsets use the fruit width on both axes, less 10. Example: a cell at (100, 50) with
        // width 42 puts spot 0 at (132, 40) and spot 4 at (90, 82). A value outside 0 to 7 leaves
        // the star where it was.
        if (currentLig == 0) {
            ngoi_sao.setPosition((getX() + hoa_qua.getWidth()) - 10, (getY()) - 10);
        } else if (currentLig == 1) {
            ngoi_sao.setPosition((getX() + hoa_qua.getWidth() / 2) - 10, (getY()) - 10);
        } else if (currentLig == 2) {
            ngoi_sao.setPosition((getX()) - 10, getY() - 10);
        } else if (currentLig == 3) {
            ngoi_sao.setPosition((getX()) - 10, (getY() + hoa_qua.getWidth() / 2) - 10);
        } else if (currentLig == 4) {
            ngoi_sao.setPosition((getX()) - 10, (getY() + hoa_qua.getWidth()) - 10);
        } else if (currentLig == 5) {
            ngoi_sao.setPosition((getX() + hoa_qua.getWidth() / 2) - 10, (getY() + hoa_qua.getWidth()) - 10);
        } else if (currentLig == 6) {
            ngoi_sao.setPosition((getX() + hoa_qua.getWidth()) - 10, (getY() + hoa_qua.getWidth()) - 10);
        } else if (currentLig == 7) {
            ngoi_sao.setPosition((getX() + hoa_qua.getWidth()) - 10, (getY() + hoa_qua.getWidth() / 2) - 10);
        }
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);

        // Must come after super.setPosition so the star reads the new x and y.
        setStarPosition(position);
    }
}
