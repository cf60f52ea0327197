package com.ralvelio.jqkpro.stagegame.chan;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A list of Chan cards: the local hand, laid out as a fan around this group's origin, or a
 * discard row, laid out in a line. The list order is the drawing order, so later cards lie on top.
 */
public class ArrayCardChan extends Group {
    // The fan turns about a point this far below the cards, by at most MAX_STEP degrees a card
    // and FAN degrees in all.
    private static final float RADIUS = 60;
    private static final float MAX_STEP = 6;
    private static final float FAN = 120;
    // A chosen card of the fan is pushed out this far along its own direction.
    private static final float RAISE = 20;
    private static final float TIME_EFFECT = 0.4f;

    private final boolean isFan;
    private final float space;
    private final float scale;
    private final ArrayList<CardChan> arrCard = new ArrayList<CardChan>();

    /**
     * A row puts its cards space apart (a negative space grows it leftwards) at the given scale;
     * a fan ignores space.
     */
    public ArrayCardChan(boolean isFan, float space, float scale) {
        this.isFan = isFan;
        this.space = space;
        this.scale = scale;
    }

    /**
     * Replaces every card. While the deal runs (ChanConfig.isEffectChiaBai) the cards start in the
     * middle of the table and fly to their places.
     */
    public void setArrCard(int[] ids) {
        removeAllCard();
        Vector2 center = null;
        // Off stage the conversion cannot be made, so the cards start where newCard puts them.
        if (ChanConfig.isEffectChiaBai && getStage() != null) {
            // This is the table's middle, shifted by half a card so the card's centre lands there,
            // in this group's coordinates.
            center = stageToLocalCoordinates(new Vector2(480 - CardChan.W / 2, 270 - CardChan.H / 2));
        }
        for (int id : ids) {
            CardChan card = newCard(id);
            if (center != null) {
                card.setPosition(center.x, center.y);
            }
        }
        sortingCardbyRotation(ChanConfig.isEffectChiaBai);
    }

    public CardChan addCard(int id) {
        CardChan card = newCard(id);
        sortingCardbyRotation(false);
        return card;
    }

    private CardChan newCard(int id) {
        CardChan card = new CardChan();
        card.setId(id);
        card.setScale(scale);
        if (isFan) {
            // The origin sits RADIUS below the card's bottom middle, so each rotation turns the
            // card about the fan's common point.
            card.setOrigin(CardChan.W / 2, -RADIUS);
        }
        arrCard.add(card);
        addActor(card);
        return card;
    }

    public void removeAllCard() {
        arrCard.clear();
        // This removes every child actor, not only the cards.
        clearChildren();
    }

    /**
     * An id that is not here changes nothing.
     */
    public void removeCardById(int id) {
        CardChan card = getCardbyID(id);
        if (card != null) {
            arrCard.remove(card);
            card.remove();
            sortingCardbyRotation(false);
        }
    }

    public CardChan getCardByPos(int pos) {
        // A pos outside 0 to size minus 1 throws IndexOutOfBoundsException.
        return arrCard.get(pos);
    }

    /**
     * Returns null when no card has this id.
     */
    public CardChan getCardbyID(int id) {
        for (CardChan card : arrCard) {
            if (card.getId() == id) {
                return card;
            }
        }
        return null;
    }

    public int getSizeArrCard() {
        return arrCard.size();
    }

    /**
     * The chosen card, or null.
     */
    public CardChan getCardChoose() {
        for (CardChan card : arrCard) {
            if (card.isChoose) {
                return card;
            }
        }
        return null;
    }

    /**
     * Chooses card, or un-chooses it when it was already chosen; at most one card is chosen.
     */
    public void chooseCard(CardChan card) {
        // The new state is taken before every card is cleared, so tapping the chosen card
        // un-chooses it.
        boolean choose = !card.isChoose;
        for (CardChan c : arrCard) {
            c.isChoose = false;
        }
        card.isChoose = choose;
        sortingCardbyRotation(false);
    }

    public void sortingCardByID() {
        Collections.sort(arrCard, new Comparator<CardChan>() {
            @Override
            public int compare(CardChan a, CardChan b) {
                return a.getId() - b.getId();
            }
        });
        sortingCardbyRotation(ChanConfig.isEffectChiaBai);
    }

    /**
     * Lays the cards out in list order: turned into a fan, or in a line for a row. With isEffect
     * the cards move there in TIME_EFFECT seconds.
     */
    public void sortingCardbyRotation(boolean isEffect) {
        int size = arrCard.size();
        // For 5 cards, 120/4 = 30 is capped at 6, so the rotations run 12, 6, 0, -6, -12. FAN only
        // limits the step past 21 cards.
        float step = size > 1 ? Math.min(MAX_STEP, FAN / (size - 1)) : 0;
        for (int i = 0; i < size; i++) {
            CardChan card = arrCard.get(i);
            // Cards are brought to the front in list order, so later cards draw on top.
            card.toFront();
            float x, y, rotation;
            if (isFan) {
                // The first card leans furthest left; the cards' common turning point is this
                // group's origin.
                rotation = (size - 1) / 2f * step - i * step;
                float raise = card.isChoose ? RAISE : 0;
                // A chosen card at rotation 0 moves straight up by 20. A tilted one moves out
                // along its tilt.
                x = -CardChan.W / 2 - MathUtils.sinDeg(rotation) * raise;
                y = RADIUS + MathUtils.cosDeg(rotation) * raise;
            } else {
                rotation = 0;
                x = i * space;
                y = 0;
            }
            if (isEffect) {
                // A new layout replaces any move still running.
                card.clearActions();
                card.addAction(Actions.parallel(Actions.moveTo(x, y, TIME_EFFECT, Interpolation.pow2Out),
                        Actions.rotateTo(rotation, TIME_EFFECT)));
            } else {
                card.setPosition(x, y);
                card.setRotation(rotation);
            }
        }
    }
}
