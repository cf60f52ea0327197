package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * One card. Ids 0-51 are faces (suit = id / 13, rank index = id % 13), 52 the back and 53 an
 * empty slot that draws nothing. The card sheet (ResourceManager.card) holds a suit per row with
 * the ace first. Card type 0 reads the rank index the same way (0 = A ... 12 = K); card type 1 is
 * the Tiến lên order (0 = 3 ... 11 = A, 12 = 2). The face is picked when the id is set.
 */
public class Card extends Actor {
    /**
     * Sheet index of each card-type-1 id, so aNumber[id] % 13 + 1 is its rank counted from the
     * ace.
     */
    public static int[] aNumber = new int[54];
    /**
     * Sheet index of each id under the current card type.
     */
    public static int[] cardPaint = new int[54];

    static {
        for (int i = 0; i < aNumber.length; i++) {
            // Shifts the rank by two inside the suit. For example, id 0 (a 3) gives sheet index 2,
            // id 11 (an ace) gives 0 and id 25 (a 2) gives 14. Ids 52 and 53 map to themselves.
            aNumber[i] = i < 52 ? i / 13 * 13 + (i % 13 + 2) % 13 : i;
        }
        // Runs after aNumber is filled, because type 1 copies from it.
        setCardType(0);
    }

    /**
     * A new card starts as the empty slot, so it draws nothing until setId.
     */
    private int id = 53;
    private TextureRegion region;
    private boolean isMo;
    public boolean isChoose;

    public Card() {
        // The size comes from the first card region, so ResourceManager must be loaded before any
        // card is built.
        setSize(_W(), _H());
    }

    /**
     * Applies to every card whose id is set afterwards.
     */
    public static void setCardType(int type) {
        for (int i = 0; i < cardPaint.length; i++) {
            cardPaint[i] = type == 1 ? aNumber[i] : i;
        }
    }

    public static float _W() {
        return ResourceManager.shared().cardRegions[0][0].getRegionWidth();
    }

    public static float _H() {
        return ResourceManager.shared().cardRegions[0][0].getRegionHeight();
    }

    /**
     * A new id also drops the chosen state, since pool slots are handed other cards on relayout.
     */
    public void setId(int id) {
        this.id = id;
        isChoose = false;
        // Ids outside 0-52, such as 53, leave no region, and draw returns early.
        region = id >= 0 && id <= 52 ? ResourceManager.shared().card[cardPaint[id]] : null;
    }

    public int getId() {
        return id;
    }

    /**
     * A dimmed card is drawn darker.
     */
    public void setMo(boolean isMo) {
        this.isMo = isMo;
    }

    /**
     * A chosen card is drawn raised by a fifth of its height.
     */
    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Shifts the touch by the same fifth of the height that draw adds, so a raised card is hit
        // where it is drawn.
        return super.hit(x, isChoose ? y - _H() / 5f : y, touchable);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (region == null) {
            return;
        }
        Color color = getColor();
        float shade = isMo ? 0.5f : 1f;
        // Dimming scales only the colour channels; alpha keeps the actor's and the parent's
        // values.
        batch.setColor(color.r * shade, color.g * shade, color.b * shade, color.a * parentAlpha);
        batch.draw(region, getX(), getY() + (isChoose ? _H() / 5f : 0), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
