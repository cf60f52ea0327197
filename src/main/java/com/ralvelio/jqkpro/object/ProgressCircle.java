package com.ralvelio.jqkpro.object;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

/**
 * A turn timer: draws the sector of the region that percentage (0..100) covers, clockwise from 12
 * o'clock, tinted by the actor's colour. 0 draws nothing, 100 the whole region. The sector goes
 * through its own PolygonSpriteBatch, with the stage batch's matrices.
 */
public class ProgressCircle extends Image {
    private TextureRegion region;
    private PolygonSpriteBatch polyBatch;
    private PolygonRegion sector;
    private float percentage;

    public ProgressCircle(TextureRegion region, PolygonSpriteBatch polyBatch) {
        super(region);
        this.region = region;
        this.polyBatch = polyBatch;
    }

    public void setPercentage(float percentage) {
        percentage = MathUtils.clamp(percentage, 0, 100);
        // A null sector always rebuilds, so the first call takes effect whatever its value.
        if (sector != null && percentage == this.percentage) {
            return;
        }
        this.percentage = percentage;
        if (percentage <= 0) {
            sector = null;
            return;
        }
        float hw = region.getRegionWidth() / 2f, hh = region.getRegionHeight() / 2f;
        // e.g. 25 gives a sweep of 90 degrees.
        float sweep = 360 * percentage / 100;
        // The edge points: where the sector starts and ends, and the corners of the region it
        // passes (counted in degrees clockwise from 12 o'clock).
        float corner = (float) Math.toDegrees(Math.atan2(hh, hw));
        // Corner angles run clockwise from 12 o'clock; a square region has corner 45, giving 45,
        // 135, 225 and 315.
        float[] corners = {90 - corner, 90 + corner, 270 - corner, 270 + corner};
        ArrayList<Float> angles = new ArrayList<Float>();
        angles.add(0f);
        for (float c : corners) {
            // Only corners the sweep passes join the outline, so the sector's edge follows the
            // rectangle and does not cut across it.
            if (c < sweep) {
                angles.add(c);
            }
        }
        angles.add(sweep);

        // One (x, y) pair for the centre, plus one pair per edge point.
        float[] vertices = new float[(angles.size() + 1) * 2];
        vertices[0] = hw;
        vertices[1] = hh;
        for (int i = 0; i < angles.size(); i++) {
            // Turns clockwise-from-12 into the maths angle, counter-clockwise from 3 o'clock.
            double rad = Math.toRadians(90 - angles.get(i));
            float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
            // From the centre to the region's edge along this direction.
            float len = Math.min(Math.abs(cos) < 1e-6f ? Float.MAX_VALUE : hw / Math.abs(cos),
                    Math.abs(sin) < 1e-6f ? Float.MAX_VALUE : hh / Math.abs(sin));
            // The nearer of the two edges wins; e.g. at 0 degrees cos is about 0, so len is hh and
            // the point is the top middle (hw, 2 * hh).
            vertices[2 + i * 2] = hw + cos * len;
            vertices[3 + i * 2] = hh + sin * len;
        }
        // A fan: each triangle joins the centre to two neighbouring edge points, so n edge points
        // give n - 1 triangles.
        short[] triangles = new short[(angles.size() - 1) * 3];
        for (int i = 0; i < angles.size() - 1; i++) {
            triangles[i * 3] = 0;
            triangles[i * 3 + 1] = (short) (i + 1);
            triangles[i * 3 + 2] = (short) (i + 2);
        }
        sector = new PolygonRegion(region, vertices, triangles);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (sector == null) {
            return;
        }
        // The stage batch must end before the other batch begins and must begin again afterwards,
        // or the remaining actors cannot draw.
        batch.end();
        polyBatch.setProjectionMatrix(batch.getProjectionMatrix());
        polyBatch.setTransformMatrix(batch.getTransformMatrix());
        Color color = getColor();
        // parentAlpha is folded in so the timer fades with its parents.
        polyBatch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        polyBatch.begin();
        polyBatch.draw(sector, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
        polyBatch.end();
        batch.begin();
    }
}
