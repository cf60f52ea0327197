package com.ralvelio.jqkpro.stagegame.xocdia;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.player.XocDiaPlayer;

/**
 * One chip on the table, in stage coordinates. It is drawn by XocDiaStage from the door lists and
 * dropped from them once xoa_thoi is set, which happens when a chip that was sent away (back to
 * its owner, to the banker or to the plate) arrives.
 */
public class MoveMoney {

    private static final float TIME_MOVE = 0.5f;

    public int type_chip;
    public boolean xoa_thoi;
    private XocDiaPlayer userDatCuoc;
    private TextureRegion region;
    private Vector2 pos = new Vector2();
    private Vector2 from = new Vector2();
    private Vector2 to = new Vector2();
    private float time;
    private boolean isMoving;
    private boolean isRemoveEnd;

    // Pools.get(MoveMoney.class) builds chips through this constructor.
    public MoveMoney() {
    }

    /**
     * pos is where the chip lies on door cua. typeChip 0 to 3 picks chip_bayXD (chip1 to chip4).
     */
    public void set(XocDiaPlayer userDatCuoc, Vector2 pos, int cua, int typeChip, XocDiaStage xocDiaStage) {
        this.userDatCuoc = userDatCuoc;
        this.type_chip = typeChip;
        TextureRegion[] chips = ResourceManager.shared().chip_bayXD;
        // An out-of-range typeChip takes the nearest chip image instead of failing.
        region = chips[MathUtils.clamp(typeChip, 0, chips.length - 1)];
        this.pos.set(pos);
        // Chips come from a pool, so these flags must be reset on every reuse.
        xoa_thoi = false;
        isMoving = false;
        isRemoveEnd = false;
    }

    public XocDiaPlayer getUserDatCuoc() {
        return userDatCuoc;
    }

    /**
     * Flies from the owner's seat onto the door.
     */
    public void dat_cua() {
        start(getPosUser(), new Vector2(pos), false);
    }

    /**
     * Flies back to the owner and is then removed.
     */
    public void tra_tien() {
        start(new Vector2(pos), getPosUser(), true);
    }

    /**
     * Flies to the banker or the plate and is then removed.
     */
    public void moveRemove(Vector2 to) {
        start(new Vector2(pos), to, true);
    }

    /**
     * Flies from one point to another and stays there.
     */
    public void move(Vector2 from, Vector2 to) {
        start(from, to, false);
    }

    private void start(Vector2 from, Vector2 to, boolean isRemoveEnd) {
        this.from.set(from);
        this.to.set(to);
        this.isRemoveEnd = isRemoveEnd;
        // from and to are copied first, so a caller may pass pos itself.
        pos.set(from);
        time = 0;
        isMoving = true;
    }

    // centre of the owner's seat, as the chip's lower-left corner
    private Vector2 getPosUser() {
        return new Vector2(userDatCuoc.getX() + userDatCuoc.getWidth() / 2f - region.getRegionWidth() / 2f,
                userDatCuoc.getY() + userDatCuoc.getHeight() / 2f - region.getRegionHeight() / 2f);
    }

    public void update(float delta) {
        if (!isMoving) {
            return;
        }
        time += delta;
        // a goes from 0 to 1 over 0.5 s. pow2Out starts fast and ends slow: at 0.25 s, a = 0.5 and
        // the chip is 0.75 of the way.
        float a = Math.min(time / TIME_MOVE, 1f);
        pos.set(from).interpolate(to, a, Interpolation.pow2Out);
        if (a >= 1f) {
            isMoving = false;
            if (isRemoveEnd) {
                // Only a chip sent away is marked for removal. One that lands on a door stays.
                xoa_thoi = true;
            }
        }
    }

    public void draw(Batch batch) {
        batch.draw(region, pos.x, pos.y);
    }
}
