package com.ralvelio.jqkpro.stagegame.xocdia;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.ralvelio.jqkpro.actor.GroupTimer;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * The plate, its four coins and the bowl. It is not an actor: XocDiaStage calls update and then
 * draw inside its own batch.begin/end, and every position here is in stage coordinates.
 */
public class GroupDIA {

    /**
     * The bowl. y is read and clamped by XocDiaStage.act while the bowl must stay on the plate.
     */
    public static class Bat {
        /**
         * y stays public because XocDiaStage reads and clamps it while the bowl must stay on the
         * plate.
         */
        public float y;
        public GroupTimer timer;
        float x;
        TextureRegion region;

        Bat() {
            region = ResourceManager.shared().atlasTuanTu.findRegion("bat");
            timer = new GroupTimer();
        }

        float getWidth() {
            return region.getRegionWidth();
        }

        public float getHeight() {
            return region.getRegionHeight();
        }

        /**
         * Runs the bowl's timer for the given seconds; 0 stops and hides it.
         */
        public void setrun(int time) {
            timer.setRun(time);
        }
    }

    // px per second of the bowl when it is lifted or put back
    private static final float SPEED_BAT = 400;

    public Bat bat;
    private TextureRegion dia;
    private TextureRegion quanDo, quanTrang;
    private float x, y;
    private float timeLac, lacX, lacY;
    private float batDich;
    /**
     * Two red and two white until set_quan gives a result.
     */
    private boolean[] isDo = {true, true, false, false};
    private float[] quanX = new float[4], quanY = new float[4];

    public GroupDIA(XocDiaStage xocDiaStage) {
        dia = ResourceManager.shared().atlasTuanTu.findRegion("dia");
        quanDo = ResourceManager.shared().txt_do;
        quanTrang = ResourceManager.shared().txt_trang;
        bat = new Bat();
        // The timer is a scene2d actor, so it is drawn by the stage, under the bowl and the plate.
        xocDiaStage.addActor(bat.timer);
        rai_quan();
        // Puts the bowl closed on the plate. Because batDich equals bat.y, the bowl does not slide
        // at start.
        setPosition(0, 0);
    }

    /**
     * Moves the plate and puts the bowl closed on it.
     */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        // Centres the bowl: a plate 300 wide with a bowl 200 wide gives bat.x = x + 50.
        bat.x = x + getWidth() / 2f - bat.getWidth() / 2f;
        bat.y = y + getHeight() / 2f - bat.getHeight() / 2f;
        batDich = bat.y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return dia.getRegionWidth();
    }

    public float getHeight() {
        return dia.getRegionHeight();
    }

    /**
     * Shakes the covered plate for the given seconds.
     */
    public void lacdia(int time) {
        daybat();
        // Shaking always starts with the bowl heading back onto the plate.
        timeLac = time;
    }

    /**
     * Puts the bowl back on the plate.
     */
    public void daybat() {
        batDich = y + getHeight() / 2f - bat.getHeight() / 2f;
    }

    /**
     * Lifts the bowl above the plate so the coins show.
     */
    public void action_mobat() {
        // Lifting stops the shaking. The target is one plate height above the closed position.
        timeLac = 0;
        batDich = y + getHeight() / 2f - bat.getHeight() / 2f + getHeight();
    }

    /**
     * Shows the result: quando of the four coins are red, the others white.
     */
    public void set_quan(int quando) {
        for (int i = 0; i < isDo.length; i++) {
            // quando 0 leaves all four white; 4 or more makes all red.
            isDo[i] = i < quando;
        }
        rai_quan();
    }

    // scatters the four coins around the centre of the plate
    private void rai_quan() {
        for (int i = 0; i < quanX.length; i++) {
            // Each coin's centre lands within a fifth of the plate size from the plate centre. On
            // a 300 px plate that is ±60 px.
            quanX[i] = MathUtils.random(-getWidth() / 5f, getWidth() / 5f) - quanDo.getRegionWidth() / 2f;
            quanY[i] = MathUtils.random(-getHeight() / 5f, getHeight() / 5f) - quanDo.getRegionHeight() / 2f;
        }
    }

    public void update(float delta) {
        if (timeLac > 0) {
            timeLac -= delta;
            // A new jitter of up to 5 px each frame moves the plate, coins and bowl together.
            lacX = MathUtils.random(-5f, 5f);
            lacY = MathUtils.random(-5f, 5f);
        } else {
            lacX = 0;
            lacY = 0;
        }
        // Slides at 400 px/s, about 6.7 px per frame at 60 fps. min and max stop it exactly on
        // batDich.
        if (bat.y < batDich) {
            bat.y = Math.min(batDich, bat.y + SPEED_BAT * delta);
        } else if (bat.y > batDich) {
            bat.y = Math.max(batDich, bat.y - SPEED_BAT * delta);
        }
        // The timer sits just right of the plate, centred on its height.
        bat.timer.setPosition(x + getWidth(), y + getHeight() / 2f - bat.timer.getHeight() / 2f);
    }

    public void draw(Batch batch) {
        batch.draw(dia, x + lacX, y + lacY);
        for (int i = 0; i < quanX.length; i++) {
            batch.draw(isDo[i] ? quanDo : quanTrang, x + getWidth() / 2f + quanX[i] + lacX,
                    y + getHeight() / 2f + quanY[i] + lacY);
        }
        // Drawn last so the closed bowl hides the coins.
        batch.draw(bat.region, bat.x + lacX, bat.y + lacY);
    }
}
