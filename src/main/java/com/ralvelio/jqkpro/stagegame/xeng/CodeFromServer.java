/*
 * Turns a result code into a value stored in choose and, when a HoaQuaGroup was given, sets that
 * group's fruit_result image to the matching region. Codes 1 to 9 and 11 to 18 are handled. For
 * codes 1 to 8, code n and code n + 10 show the same region but give different choose values. Some
 * codes pick choose at random from two or four options, and across all branches choose takes each
 * value from 1 to 23 exactly once.
 */
package com.ralvelio.jqkpro.stagegame.xeng;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class CodeFromServer {
    /**
     * May be null; in that case only choose changes.
     */
    private HoaQuaGroup hoaQua;
    public CodeFromServer(HoaQuaGroup hoaQuaGroup) {
      hoaQua = hoaQuaGroup;
    }

    /**
     * Holds the draw for the random branches; it is only read right after it is set.
     */
    private int random;


    /**
     * Public and kept between calls, so a code with no branch, such as 0 or 10, leaves the
     * previous value in place.
     */
    public int choose = 0;

    /**
     * The if blocks are separate rather than chained with else, but each tests a different code,
     * so at most one runs per call.
     */
    public void checkCodeCase(int codeServer) {
        if (codeServer == 1) {
            choose = 3;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_bar")));
            }
        }
        if (codeServer == 2) {
            choose = 15;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng", 77)));
            }
        }
        if (codeServer == 3) {
            choose = 20;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_sao")));
            }
        }
        if (codeServer == 4) {
            choose = 7;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_dua")));
            }
        }
        if (codeServer == 5) {//qua chuong
            // MathUtils.random(0, 1) includes both ends, so 1 and 13 each have an even chance;
            // codes 6 and 9 work the same way.
            random = MathUtils.random(0, 1);
            if (random == 0) {
                choose = 1;
            } else if (random == 1) {
                choose = 13;
            }
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_chuong")));
            }
        }
        if (codeServer == 6) {//qua cherry
            random = MathUtils.random(0, 1);
            if (random == 0) {
                choose = 6;
            } else if (random == 1) {
                choose = 18;
            }
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_cherry")));
            }
        }
        if (codeServer == 7) {//qua chanh
            choose = 12;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_chanh")));
            }
        }
        if (codeServer == 8) {//qua tao
            // The draw here spans 0 to 3, so code 8 picks 4, 10, 16 or 22 with equal chance.
            random = MathUtils.random(0, 3);
            if (random == 0) {
                choose = 4;
            } else if (random == 1) {
                choose = 10;
            } else if (random == 2) {
                choose = 16;
            } else if (random == 3) {
                choose = 22;
            }
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_tao")));
            }
        }
        if (codeServer == 9) {
            random = MathUtils.random(0, 1);
            if (random == 0) {
                choose = 9;
            } else if (random == 1) {
                choose = 21;
            }
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_lucky")));
            }
        }

        // From here, codes 11 to 18 reuse the images of codes 1 to 8, but each has a single fixed
        // choose value.
        if (codeServer == 11) {
            choose = 2;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_bar")));
            }
        }
        if (codeServer == 12) {
            choose = 14;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng", 77)));
            }
        }
        if (codeServer == 13) {
            choose = 19;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_sao")));
            }
        }
        if (codeServer == 14) {
            choose = 8;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_dua")));
            }
        }
        if (codeServer == 15) {//qua chuong
            choose = 23;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_chuong")));
            }
        }
        if (codeServer == 16) {//qua cherry
            choose = 17;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_cherry")));
            }
        }
        if (codeServer == 17) {//qua chanh
            choose = 11;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_chanh")));
            }
        }
        if (codeServer == 18) {//qua tao
            choose = 5;
            if (hoaQua != null) {
                hoaQua.fruit_result.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("xeng_tao")));
            }
        }

    }
}
