package com.ralvelio.jqkpro.stagegame.chan;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * One Chan card. Ids 0 to 99 are the 100 cards of the deck, four of each of the 25 faces, so
 * id / 4 is the face. Face 0 is chi chi; faces 1 to 24 go from nhị to cửu with three suits to a
 * rank (văn, vạn, sách), so a sort by id puts identical cards (chắn) side by side and the other
 * suits of the same rank (cạ) next to them. Face f is region "chan_card" index f of atlasTuanTu,
 * and "chan_card_up" is the back, shown until an id is set.
 */
public class CardChan extends Actor {
    /**
     * Ids run 0 to 99; id / 4 is the face, so ids 0 to 3 show face 0 (chi chi) and ids 96 to 99
     * show face 24.
     */
    public static final float W = 36;
    public static final float H = 130;

    /**
     * True when the card came from the draw pile rather than from a player's hand.
     */
    public boolean isBaiBoc;
    /**
     * The card picked in the local hand, for firing, eating or chiu.
     */
    public boolean isChoose;
    /**
     * Stays -1 until setId, while the back region is shown.
     */
    private int id = -1;
    private TextureRegion region;

    public CardChan() {
        setSize(W, H);
        region = ResourceManager.shared().atlasTuanTu.findRegion("chan_card_up");
    }

    public void setId(int id) {
        this.id = id;
        region = ResourceManager.shared().atlasTuanTu.findRegion("chan_card", id / 4);
    }

    public int getId() {
        return id;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // findRegion gives null when the atlas has no region of that name and index; the card is
        // then not drawn at all.
        if (region == null) {
            return;
        }
        Color color = getColor();
        // The actor's tint (the mark CardChanTimer sets) times the parent's alpha, so a fade on a
        // parent group reaches the card.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
