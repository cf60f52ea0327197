/*
 * Shows a rating of five stars, each dark or lit, by swapping one shared pair of drawables instead
 * of creating new images. The no-argument constructor lays the stars out left to right at native
 * size. The sized constructor puts star1 in the centre and fans the others outward. So setNumStar
 * fills stars from the middle in the sized layout and from the left in the default one.
 */
package com.ralvelio.jqkpro.object;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class LevelVip extends Group {
    private  TextureRegionDrawable sao_toi ;
    private  TextureRegionDrawable sao_sang;
    private Image star1, star2, star3, star4, star5;
    /**
     * Star size passed to the sized constructor; zero for the default one.
     */
    float ws, hs;

    public LevelVip() {
        sao_toi = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("Sao_toi_to"));
        sao_sang = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("Sao_sang_to"));
        star1 = new Image(sao_toi);
        star2 = new Image(sao_toi);
        star3 = new Image(sao_toi);
        star4 = new Image(sao_toi);
        star5 = new Image(sao_toi);
        // The width is seven star widths, while the five stars, 30 px apart, span four gaps plus
        // one star.
        setSize(star1.getWidth() * 7, star1.getHeight());
        int x = 30;
        star1.setPosition(0, 0);
        star2.setPosition(star1.getX() + x, 0);
        star3.setPosition(star2.getX() + x, 0);
        star4.setPosition(star3.getX() + x, 0);
        star5.setPosition(star4.getX() + x, 0);
        addActor(star1);
        addActor(star2);
        addActor(star3);
        addActor(star4);
        addActor(star5);
    }

    /**
     * w and h set each star's size. The group is 5w-10 wide and 2h+14 tall.
     */
    public LevelVip(int w, int h) {
        ws = w;
        hs = h;
        sao_toi = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("Sao_toi_to"));
        sao_sang = new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("Sao_sang_to"));
        star1 = new Image(sao_toi);
        star2 = new Image(sao_toi);
        star3 = new Image(sao_toi);
        star4 = new Image(sao_toi);
        star5 = new Image(sao_toi);
        star1.setSize(w, h);
        star2.setSize(w, h);
        star3.setSize(w, h);
        star4.setSize(w, h);
        star5.setSize(w, h);
        setSize(star1.getWidth() * 5 - 10, star1.getHeight() * 2 + 14);
        int y1, y2;

        y1 = (int) star1.getHeight() / 2 - 3;
        y2 = (int) star1.getHeight() / 2 + 5;

        // Example with w = h = 40: width 190, star1 at 75, star2 at 35, star3 at 115, star4 at 0
        // and star5 at 150. The outer stars overlap their neighbours by 5 px, and star5 ends
        // exactly at the right edge.
        star1.setPosition(getWidth() / 2 - star1.getWidth() / 2, 0);
        star2.setPosition(star1.getX() - star1.getWidth(), 0);
        star3.setPosition(star1.getX(Align.right), 0);
        star4.setPosition(star2.getX() - star1.getWidth() + 5, 0);
        star5.setPosition(star3.getX(Align.right) - 5, 0);

        star1.setPosition(getWidth() / 2 - star1.getWidth() / 2, 0);
        star2.setPosition(star1.getX() - star1.getWidth(), 0);
        star3.setPosition(star1.getX(Align.right), 0);
        star4.setPosition(star2.getX() - star1.getWidth() + 5, 0);
        star5.setPosition(star3.getX(Align.right) - 5, 0);

        addActor(star1);
        addActor(star2);
        addActor(star3);
        addActor(star4);
        addActor(star5);
    }

    /**
     * Lights star1 through starN in order and darkens the rest. Values outside 0 to 5 leave every
     * star as it was.
     */
    public void setNumStar(int numStar) {
        switch (numStar) {
            case 0:
                star1.setDrawable(sao_toi);
                star2.setDrawable(sao_toi);
                star3.setDrawable(sao_toi);
                star4.setDrawable(sao_toi);
                star5.setDrawable(sao_toi);
                break;
            case 1:
                star1.setDrawable(sao_sang);
                star2.setDrawable(sao_toi);
                star3.setDrawable(sao_toi);
                star4.setDrawable(sao_toi);
                star5.setDrawable(sao_toi);
                break;
            case 2:
                star1.setDrawable(sao_sang);
                star2.setDrawable(sao_sang);
                star3.setDrawable(sao_toi);
                star4.setDrawable(sao_toi);
                star5.setDrawable(sao_toi);
                break;
            case 3:
                star1.setDrawable(sao_sang);
                star2.setDrawable(sao_sang);
                star3.setDrawable(sao_sang);
                star4.setDrawable(sao_toi);
                star5.setDrawable(sao_toi);
                break;
            case 4:
                star1.setDrawable(sao_sang);
                star2.setDrawable(sao_sang);
                star3.setDrawable(sao_sang);
                star4.setDrawable(sao_sang);
                star5.setDrawable(sao_toi);
                break;
            case 5:
                star1.setDrawable(sao_sang);
                star2.setDrawable(sao_sang);
                star3.setDrawable(sao_sang);
                star4.setDrawable(sao_sang);
                star5.setDrawable(sao_sang);
                break;
        }
    }
}
