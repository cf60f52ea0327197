package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * A card of the Poker mini reel: the faces of Card with a card type of its own, so the reel does
 * not change the one the tables use.
 */
public class CardPoker extends Actor {
    /**
     * A table of its own, so the reel's card type never changes Card.cardPaint.
     */
    private static int[] cardPaint = new int[54];

    static {
        // Card.aNumber is filled in Card's static block, which runs when Card.aNumber is first
        // read.
        setCardType(0);
    }

    private TextureRegion region;

    public CardPoker() {
        setSize(_W(), _H());
    }

    public static void setCardType(int type) {
        for (int i = 0; i < cardPaint.length; i++) {
            cardPaint[i] = type == 1 ? Card.aNumber[i] : i;
        }
    }

    public static float _W() {
        return Card._W();
    }

    public static float _H() {
        return Card._H();
    }

    public void setId(int id) {
        // The id is not kept, so a later setCardType only affects cards whose id is set again.
        region = id >= 0 && id <= 52 ? ResourceManager.shared().card[cardPaint[id]] : null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (region == null) {
            return;
        }
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
