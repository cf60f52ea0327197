package com.ralvelio.jqkpro.stagegame.inputcard;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.stagegame.casino.MauBinhStage;
import com.ralvelio.jqkpro.utils.PokerCard;

/**
 * Arranging the three chi of Mậu binh while "Xếp xong" is shown. Tap a card (cardMauBinhfocus1
 * lifts a copy of it) and then another to swap the two, within a chi or between chi; or drag a
 * card (cardMauBinhTouch follows the finger, cardMauBinhfocus2 marks the card under it) and drop
 * it on another. After a swap the type of each chi and "binh lủng" are shown again. A tap on a
 * helper card drops the pick.
 */
public class MauBinhInput extends InputListener {
    /**
     * The card picked by a first tap, shared by the listeners of all the cards.
     */
    private static Card picked;
    private ABSUser player;
    private Card card;
    private MauBinhStage stage;
    private float touchX, touchY;
    private boolean dragging;

    public MauBinhInput(ABSUser player, Card card, MauBinhStage stage) {
        this.player = player;
        this.card = card;
        this.stage = stage;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // picked is shared by every card's listener. A hidden focus1 means no pick is shown, so
        // any old pick is dropped.
        if (!player.cardMauBinhfocus1.isVisible()) {
            picked = null;
        }
        // The helper cards carry this listener too. Touching one only drops the pick.
        if (card == player.cardMauBinhTouch || card == player.cardMauBinhfocus1 || card == player.cardMauBinhfocus2) {
            unpick();
            return false;
        }
        // Only while "Xếp xong" shows, only on a card of a chi row, and only face-up.
        if (!stage.btn_xong.isVisible() || rowOf(card) < 0 || card.getId() > 51) {
            return false;
        }
        touchX = x;
        touchY = y;
        dragging = false;
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        Card touch = player.cardMauBinhTouch;
        // A move of more than 10 px on either axis turns the tap into a drag. It drops any tap
        // pick and shows a copy of this card under the finger.
        if (!dragging && (Math.abs(x - touchX) > 10 || Math.abs(y - touchY) > 10)) {
            dragging = true;
            unpick();
            touch.setId(card.getId());
            touch.setVisible(true);
            touch.toFront();
        }
        if (dragging) {
            // touch is placed in the player's space, like the copies in cover. Its scaled size
            // centres it: width 60 at scale 1.5 gives a 45 px offset.
            Vector2 p = card.localToActorCoordinates(player, new Vector2(x, y));
            touch.setPosition(p.x - touch.getWidth() * touch.getScaleX() / 2,
                    p.y - touch.getHeight() * touch.getScaleY() / 2);
            // Stage coordinates are used because the dragged card itself never moves. The card
            // being dragged is never its own target.
            Card over = cardAt(event.getStageX(), event.getStageY());
            if (over != null && over != card) {
                cover(player.cardMauBinhfocus2, over);
            } else {
                player.cardMauBinhfocus2.setVisible(false);
            }
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (dragging) {
            player.cardMauBinhTouch.setVisible(false);
            player.cardMauBinhfocus2.setVisible(false);
            Card over = cardAt(event.getStageX(), event.getStageY());
            if (over != null && over != card) {
                swap(card, over);
            }
        } else if (picked == null) {
            // A first tap only marks the card. The swap waits for a second tap.
            picked = card;
            cover(player.cardMauBinhfocus1, card);
            player.cardMauBinhfocus1.setChoose(true);
        } else {
            // picked is read before unpick clears it. Tapping the picked card again just drops the
            // pick.
            Card first = picked;
            unpick();
            if (first != card) {
                swap(first, card);
            }
        }
    }

    private void unpick() {
        picked = null;
        player.cardMauBinhfocus1.setVisible(false);
    }

    /**
     * Shows a copy of c on top of it.
     */
    private void cover(Card copy, Card c) {
        Vector2 p = c.localToActorCoordinates(player, new Vector2(0, 0));
        copy.setId(c.getId());
        copy.setPosition(p.x, p.y);
        copy.setVisible(true);
        copy.toFront();
    }

    /**
     * Index of the chi row showing c, or -1.
     */
    private int rowOf(Card c) {
        for (int k = 0; k < 3; k++) {
            ArrayCard row = player.cardMauBinh[k];
            for (int i = 0; i < row.getSize(); i++) {
                if (row.getCardbyPos(i) == c) {
                    return k;
                }
            }
        }
        return -1;
    }

    /**
     * The topmost chi card under a stage point, or null.
     */
    private Card cardAt(float stageX, float stageY) {
        // Every hit is kept, so the last row and slot scanned wins where cards overlap.
        Card found = null;
        for (int k = 0; k < 3; k++) {
            ArrayCard row = player.cardMauBinh[k];
            for (int i = 0; i < row.getSize(); i++) {
                Card c = row.getCardbyPos(i);
                Vector2 l = c.stageToLocalCoordinates(new Vector2(stageX, stageY));
                if (l.x >= 0 && l.x < c.getWidth() && l.y >= 0 && l.y < c.getHeight()) {
                    found = c;
                }
            }
        }
        return found;
    }

    private void swap(Card a, Card b) {
        int ra = rowOf(a);
        int rb = rowOf(b);
        // Within one row, idsB is the same array as idsA, so the swap and the single setArrCard
        // both act on it.
        int[] idsA = ids(player.cardMauBinh[ra]);
        int[] idsB = ra == rb ? idsA : ids(player.cardMauBinh[rb]);
        int ia = indexIn(player.cardMauBinh[ra], a);
        int ib = indexIn(player.cardMauBinh[rb], b);
        int t = idsA[ia];
        idsA[ia] = idsB[ib];
        idsB[ib] = t;
        player.cardMauBinh[ra].setArrCard(idsA);
        if (rb != ra) {
            player.cardMauBinh[rb].setArrCard(idsB);
        }
        // Rows are reversed: row 2 is chi 1 and row 0 is chi 3.
        int[] chi1 = ids(player.cardMauBinh[2]);
        int[] chi2 = ids(player.cardMauBinh[1]);
        int[] chi3 = ids(player.cardMauBinh[0]);
        stage.setLoaiBai(1, PokerCard.getTypeOfCardsPoker(chi1));
        stage.setLoaiBai(2, PokerCard.getTypeOfCardsPoker(chi2));
        stage.setLoaiBai(3, PokerCard.getTypeOfCardsPoker(chi3));
        // Lủng when a later chi beats an earlier one.
        stage.setLung(PokerCard.isBiggerArray(chi2, chi1) || PokerCard.isBiggerArray(chi3, chi2)
                || PokerCard.isBiggerArray(chi3, chi1));
    }

    /**
     * The shown ids of a row in slot order.
     */
    private static int[] ids(ArrayCard row) {
        int[] ids = new int[row.getSize()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = row.getCardbyPos(i).getId();
        }
        return ids;
    }

    private static int indexIn(ArrayCard row, Card c) {
        for (int i = 0; i < row.getSize(); i++) {
            if (row.getCardbyPos(i) == c) {
                return i;
            }
        }
        return -1;
    }
}
