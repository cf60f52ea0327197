/*
 * Keeps a fixed pool of Card actors for one hand or pile and shows a changing list of card ids on
 * them. arrIntCard holds the ids, and each reAddAllCard variant copies them in order onto the
 * first slots of arrCard, hides the other slots and positions the visible ones in a row or a stack
 * chosen by type and inone. Every successful add, remove or replace is followed by a relayout, so
 * afterwards slot i shows the i-th listed id. The setArrCard overloads can also animate a deal
 * from a fixed point. The onfireCard methods fly cards toward a point or toward the table piles of
 * mainGame's current casino stage, removing each id when its flight ends. Choose and mo flags live
 * on the Card slots, not in the id list.
 */
package com.ralvelio.jqkpro.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ralvelio.jqkpro.stagegame.casino.PhomStage;
import com.ralvelio.jqkpro.statics.Res;
import com.ralvelio.jqkpro.utils.RTL;

import java.util.Vector;

public class ArrayCard extends Group {
    /**
     * Scale applied to every slot when isSmall is set; it also multiplies the Card._W() value used
     * as the natural gap, so small cards pack at 0.8 of the full spacing.
     */
    public static final float sizeCardSmall = 0.8f;
    /**
     * Number of pooled Card slots, fixed at construction. arrIntCard must never hold more ids than
     * this, or a relayout indexes past arrCard; the exception is caught and printed, and
     * positioning stops at that point.
     */
    private int maxCard;
    /**
     * Width budget for layouts. In types 0 to 2 it caps how far a row may spread, and types 3 and
     * 4 always spread their cards across all of it.
     */
    private float maxW;
    /**
     * Natural gap between neighbouring cards: Card._W(), times sizeCardSmall when small. It is set
     * by the constructor and by setTypeCard.
     */
    private float wCard;
    /**
     * Layout mode read by the relayouts. Types 0 and 3 centre the row on x = 0, types 1 and 4
     * start it at x = 0, and type 2 ends it at x = 0; types 3 and 4 ignore wCard. Any other value
     * leaves positions unchanged.
     */
    private int type;
    /**
     * Gap used by the latest layout pass, kept between calls; reAddAllCardBaCay reuses whatever
     * value is left here when isSmall is set.
     */
    private float disCard;
    private boolean isSmall = false;
    /**
     * When true, every visible card sits at (0, 0) as a stack, and the deal animations update the
     * owning player's count widgets after the last card lands.
     */
    public boolean inone;
    private MainGame mainGame;
    @SuppressWarnings("unused")
	boolean isUp;
    public boolean isTouch = false;
    /**
     * Pooled Card actors, each added as a child once in the constructor; slots are reused
     * afterwards rather than created or removed.
     */
    private Vector<Card> arrCard;
    /**
     * Ids currently shown, in display order; its size is what getSize reports.
     */
    private Vector<Integer> arrIntCard;
    /**
     * Last value passed to setAllMo; setMo calls on single cards do not update it.
     */
    public boolean isAllMo;

    /**
     * Builds all maxcard slots up front with placeholder id 53, hidden and scaled to match small;
     * touch = false disables input on every slot. type, maxw and small are stored the same way
     * setTypeCard stores them.
     */
    public ArrayCard(int type, int maxw, boolean small, int maxcard, boolean inone, boolean touch, MainGame mainGame) {
        this.type = type;
        maxW = maxw;
        isSmall = small;
        maxCard = maxcard;
        this.mainGame = mainGame;
        if (isSmall) {
            wCard = Card._W() * sizeCardSmall;
        } else {
            wCard = Card._W();
        }
        this.inone = inone;
        arrCard = new Vector<Card>();
        for (int i = 0; i < maxcard; i++) {
            Card card = new Card();
            card.setId(53);
            card.setVisible(false);
            if (isSmall) {
                card.setScale(sizeCardSmall);
            } else {
                card.setScale(1f);
            }
            // Touch is disabled per slot here only; touchability is not changed again later in
            // this class.
            if (!touch) {
                card.setTouchable(Touchable.disabled);
            }
            arrCard.add(card);
            addActor(card);
        }
        arrIntCard = new Vector<Integer>();
        isAllMo = false;
    }

    /**
     * Changes layout mode, width budget and size without touching any slot. The new values take
     * effect only at the next relayout, which is also where slot scale is reapplied.
     */
    public void setTypeCard(int type, int maxw, boolean small) {
        this.type = type;
        maxW = maxw;
        isSmall = small;
        if (isSmall) {
            wCard = Card._W() * sizeCardSmall;
        } else {
            wCard = Card._W();
        }
    }

    /**
     * Appends to the end, duplicates included, and relays out at once, so a batch of n adds
     * performs n full layout passes.
     */
    public void addCard(int id) {
        arrIntCard.add(id);
        reAddAllCard();
    }

    /**
     * Searches only the visible slots (indexes below getSize) and returns the first one whose id
     * matches, or null when none does; a hidden slot that still holds a stale id is not found.
     */
    public Card getCardbyID(int id) {
        try {
            for (int i = 0; i < arrIntCard.size(); i++) {
                if (arrCard.get(i).getId() == id) {
                    return arrCard.get(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the pooled slot at pos whether or not it is visible; Vector.get throws for any pos
     * outside 0 to maxCard - 1.
     */
    public Card getCardbyPos(int pos) {
        return arrCard.get(pos);
    }

    /**
     * Removes only the first matching id and then relays out; an absent id changes nothing and
     * skips the relayout.
     */
    public void removeCardByID(int id) {
        for (int i = 0; i < arrIntCard.size(); i++) {
            // The Integer element is unboxed for ==, so this compares values rather than object
            // identity.
            if (arrIntCard.get(i) == id) {
                arrIntCard.remove(i);
                reAddAllCard();
                break;
            }
        }
    }

    /**
     * A pos at or past the current size is ignored; a negative pos is passed on to Vector.remove.
     */
    public void removeCardByPos(int pos) {
        if (pos < arrIntCard.size()) {
            arrIntCard.remove(pos);
            reAddAllCard();
        }
    }

    /**
     * Reapplies scale to all slots, copies the ids onto the first getSize slots and shows them,
     * hides the rest, then positions the visible ones. Mo and choose flags are left untouched, so
     * after a removal they stay with the slot index rather than following the id.
     */
    public void reAddAllCard() {
        try {
            for (int i = 0; i < maxCard; i++) {
                if (isSmall) {
                    arrCard.get(i).setScale(sizeCardSmall);
                } else {
                    arrCard.get(i).setScale(1);
                }
            }
            for (int i = 0; i < arrIntCard.size(); i++) {
                arrCard.get(i).setId(arrIntCard.get(i));
                arrCard.get(i).setVisible(true);
            }
            // Hiding the trailing slots keeps a card dropped from the list from staying on screen
            // with its old id.
            for (int i = arrIntCard.size(); i < maxCard; i++) {
                arrCard.get(i).setVisible(false);
            }
            if (inone) {
                for (int i = 0; i < arrIntCard.size(); i++) {
                    arrCard.get(i).setPosition(0, 0);
                }
            } else {
                // Type 0 centres the row. The gap is wCard when n cards fit inside maxW, otherwise
                // maxW / n. For example, maxW 300 with wCard 60 and 6 cards gives 360 > 300, so
                // the gap becomes 50.
                if (type == 0) {
                    if (maxW >= arrIntCard.size() * wCard) {
                        disCard = wCard;
                    } else {
                        disCard = (maxW / arrIntCard.size());
                    }
                    // n / 2 is integer division. With 4 cards and a gap of 50, the first x is -(2
                    // - 0.5) * 50 = -75, giving -75, -25, 25, 75. With 3 cards it is -1 * 50,
                    // giving -50, 0, 50. Either way the row is symmetric about 0.
                    if (arrIntCard.size() % 2 == 0) {
                        for (int i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition((-(arrIntCard.size() / 2 - 0.5f) * (disCard) + i * (disCard)), 0);
                        }
                    } else {
                        for (int i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition((-(arrIntCard.size() / 2) * (disCard) + i * (disCard)), 0);
                        }
                    }
                } else if (type == 1) {
                    // Type 1 uses the same gap rule but grows rightwards from x = 0.
                    if (maxW >= arrIntCard.size() * wCard) {
                        disCard = wCard;
                    } else {
                        disCard = (maxW / arrIntCard.size());
                    }
                    for (int i = 0; i < arrIntCard.size(); i++) {
                        arrCard.get(i).setPosition(i * (disCard), 0);
                    }
                } else if (type == 2) {
                    // Type 2 grows leftwards: the last card sits at x = 0 and card i at -(n - 1 -
                    // i) * gap, so 3 cards with a gap of 50 land at -100, -50, 0.
                    if (maxW >= arrIntCard.size() * wCard) {
                        disCard = wCard;
                    } else {
                        disCard = (maxW / arrIntCard.size());
                    }
                    for (int i = 0; i < arrIntCard.size(); i++) {
                        arrCard.get(i).setPosition((-(getSize() - 1) * (disCard) + i * (disCard)), 0);
                    }
                } else if (type == 3) {
                    // Type 3 always divides maxW by the count, even when the cards would fit at
                    // wCard, so the row spreads over the whole width. With no cards the float
                    // division gives a non-finite gap, but then no loop runs.
                    disCard = (maxW / arrIntCard.size());
                    if (arrIntCard.size() % 2 == 0) {
                        for (int i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition((-(arrIntCard.size() / 2 - 0.5f) * (disCard) + i * (disCard)), 0);
                        }
                    } else {
                        for (int i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition((-(arrIntCard.size() / 2) * (disCard) + i * (disCard)), 0);
                        }
                    }
                } else if (type == 4) {
                    // Type 4 spreads like type 3 but starts at x = 0, so the last card begins at
                    // maxW - gap.
                    disCard = (maxW / arrIntCard.size());
                    for (int i = 0; i < arrIntCard.size(); i++) {
                        arrCard.get(i).setPosition(i * (disCard), 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout as reAddAllCard, but it first clears mo on every visible slot and then sets it
     * on each visible slot whose id appears in cardMo. A null or empty cardMo leaves all visible
     * slots with mo off.
     */
    public void reAddAllCard(int[] cardMo) {
        try {
            for (int i = 0; i < maxCard; i++) {
                if (isSmall) {
                    arrCard.get(i).setScale(sizeCardSmall);
                } else {
                    arrCard.get(i).setScale(1);
                }
            }
            for (int i = 0; i < arrIntCard.size(); i++) {
                arrCard.get(i).setId(arrIntCard.get(i));
                arrCard.get(i).setVisible(true);
                arrCard.get(i).setMo(false);
            }

            // check hien thao bai mo
            if (cardMo != null && cardMo.length > 0) {
                // Nested scan over visible slots and cardMo entries; a duplicate in cardMo just
                // sets the same flag twice.
                for (int i = 0; i < arrIntCard.size(); i++) {
                    for (int j = 0; j < cardMo.length; j++) {
                        if (arrCard.get(i).getId() == cardMo[j]) {
                            arrCard.get(i).setMo(true);
                        }
                    }
                }
            }

            for (int i = arrIntCard.size(); i < maxCard; i++) {
                arrCard.get(i).setVisible(false);
            }
            if (inone) {
                for (int i = 0; i < arrIntCard.size(); i++) {
                    arrCard.get(i).setPosition(0, 0);
                }
            } else {
                // The positioning below matches the plain overload line for line, but the two
                // copies are separate code, so a change to one layout mode does not reach the
                // other.
                if (type == 0) {
                    if (maxW >= arrIntCard.size() * wCard) {
                        disCard = wCard;
                    } else {
                        disCard = (maxW / arrIntCard.size());
                    }
                    if (arrIntCard.size() % 2 == 0) {
                        for (int i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition((-(arrIntCard.size() / 2 - 0.5f) * (disCard) + i * (disCard)), 0);
                        }
                    } else {
                        for (int i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition((-(arrIntCard.size() / 2) * (disCard) + i * (disCard)), 0);
                        }
                    }
                } else if (type == 1) {
                    if (maxW >= arrIntCard.size() * wCard) {
                        disCard = wCard;
                    } else {
                        disCard = (maxW / arrIntCard.size());
                    }
                    for (int i = 0; i < arrIntCard.size(); i++) {
                        arrCard.get(i).setPosition(i * (disCard), 0);
                    }
                } else if (type == 2) {
                    if (maxW >= arrIntCard.size() * wCard) {
                        disCard = wCard;
                    } else {
                        disCard = (maxW / arrIntCard.size());
                    }
                    for (int i = 0; i < arrIntCard.size(); i++) {
                        arrCard.get(i).setPosition((-(getSize() - 1) * (disCard) + i * (disCard)), 0);
                    }
                } else if (type == 3) {
                    disCard = (maxW / arrIntCard.size());
                    if (arrIntCard.size() % 2 == 0) {
                        for (int i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition((-(arrIntCard.size() / 2 - 0.5f) * (disCard) + i * (disCard)), 0);
                        }
                    } else {
                        for (int i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition((-(arrIntCard.size() / 2) * (disCard) + i * (disCard)), 0);
                        }
                    }
                } else if (type == 4) {
                    disCard = (maxW / arrIntCard.size());
                    for (int i = 0; i < arrIntCard.size(); i++) {
                        arrCard.get(i).setPosition(i * (disCard), 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animates each id in cards out of this hand. The slot showing that id flies to a target, and
     * when its move ends the id is removed from the list. An id not shown here falls back to slot
     * 0 and a target shifted by the smaller width. For gameID 1, 6 or 11 the ids are also stored
     * on the current casino stage, and each target becomes the matching slot of its tableArrCard2
     * pile.
     */
    public void onfireCard(int[] cards) {
        if (cards != null) {
            if (mainGame.gameID == 1 || mainGame.gameID == 6 || mainGame.gameID == 11) {
                mainGame.mainScreen.curentCasino.tableArrCard = cards;
            }
            // size is captured as a final so each completion closure can tell whether it belongs
            // to the last card of the batch.
            final int size = cards.length;
            for (int i = 0; i < cards.length; i++) {
                final int index = i;
                float w = wCard;
                isUp = false;
                Card card0 = getCardbyID(cards[i]);
                // Fallback when the id is not visible here: slot 0 is animated instead, and the
                // width used for the target is reduced by sizeCardSmall.
                if (card0 == null) {
                    card0 = arrCard.get(0);
                    isUp = true;
                    w = (wCard * sizeCardSmall);
                } else {
                    w = wCard;
                }
                if (card0 == null) {
                    return;
                }
                final Card card = card0;
                // The id is read back from the slot, so in the fallback it is whatever slot 0
                // shows at this moment, and that is the id removed when the flight ends.
                final int id = card.getId();
                // Default target is the fixed point (480, 270) taken relative to the parent's
                // offset and shifted left by the width w.
                float xEnd = 480 - getParent().getX() - w;
                float yEnd = 270 - getParent().getY();
                if (mainGame.gameID == 1 || mainGame.gameID == 6 || mainGame.gameID == 11) {
                    // Only the first card of a play shifts the piles: tableArrCard2's previous ids
                    // move to tableArrCard1, and tableArrCard2 takes the new ids but stays hidden
                    // until the last flight ends.
                    if (index == 0) {
                        if (mainGame.mainScreen.curentCasino.tableArrCard2.getArrCardAll() != null) {
                            mainGame.mainScreen.curentCasino.tableArrCard1.setArrCard(mainGame.mainScreen.curentCasino.tableArrCard2.getArrCardAll(), false, false, false);
                        }
                        mainGame.mainScreen.curentCasino.tableArrCard2.setArrCard(cards, false, false, false);
                        mainGame.mainScreen.curentCasino.tableArrCard2.setVisible(false);
                    }
                    // Target is the matching pile slot's position (its parent's offset plus its
                    // own) minus this hand's parent and own offsets, which brings it into this
                    // group's space; ids 0 to 51 aim 20 units lower.
                    Card cardtemp = mainGame.mainScreen.curentCasino.tableArrCard2.getCardbyPos(index);
                    if (id <= 51 && id >= 0) {
                        xEnd = (cardtemp.getParent().getX() + cardtemp.getX() - getParent().getX() - getX());
                        yEnd = (cardtemp.getParent().getY() + cardtemp.getY() - getParent().getY() - getY() - 20);
                    } else {
                        xEnd = (cardtemp.getParent().getX() + cardtemp.getX() - getParent().getX() - getX());
                        yEnd = (cardtemp.getParent().getY() + cardtemp.getY() - getParent().getY() - getY());
                    }
                }

                // The move runs first and the removal second, so the slot stays visible with its
                // id until it reaches the target.
                final Action action0 = Actions.moveTo(xEnd, yEnd, Res.speedCard);
                final Action action1 = Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        removeCardByID(id);
                        // Only the completion of the last card in the batch reveals tableArrCard2.
                        if (index == size - 1) {
                            if (mainGame.gameID == 1 || mainGame.gameID == 6 || mainGame.gameID == 11) {
                                mainGame.mainScreen.curentCasino.tableArrCard2.setVisible(true);
                            }
                        }
                    }
                });

                // Gdx.app.postRunnable runs this block on the render thread before the next frame.
                // clearActions first drops any animation still running on the slot, so the new
                // sequence replaces it.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        card.clearActions();
                        card.addAction(Actions.sequence(action0, action1));
                    }
                });
            }
        }
    }

    /**
     * Same flight-and-remove flow as onfireCard. Here only game ids 1 and 11 record the play and
     * redirect to the piles, the move is centre-aligned and 0.1 s slower than Res.speedCard, and
     * each card is scaled down while it moves.
     */
    public void onfireCardTLMN(int[] cards) {
        if (cards != null) {
            if (mainGame.gameID == 1 || mainGame.gameID == 11) {
                mainGame.mainScreen.curentCasino.tableArrCard = cards;
            }
            final int size = cards.length;
            for (int i = 0; i < cards.length; i++) {
                final int index = i;
                float w = wCard;
                isUp = false;
                Card card0 = getCardbyID(cards[i]);
                if (card0 == null) {
                    card0 = arrCard.get(0);
                    isUp = true;
                    w = (wCard * sizeCardSmall);
                } else {
                    w = (wCard * 1);
                }
                if (card0 == null) {
                    return;
                }
                final Card card = card0;
                final int id = card.getId();
                float xEnd = 480 - getParent().getX() - w;
                float yEnd = 270 - getParent().getY();
                if (mainGame.gameID == 1 || mainGame.gameID == 11) {
                    if (index == 0) {
                        if (mainGame.mainScreen.curentCasino.tableArrCard2.getArrCardAll() != null) {
                            mainGame.mainScreen.curentCasino.tableArrCard1.setArrCard(mainGame.mainScreen.curentCasino.tableArrCard2.getArrCardAll(), false, false, false);
                        }
                        mainGame.mainScreen.curentCasino.tableArrCard2.setArrCard(cards, false, false, false);
                        mainGame.mainScreen.curentCasino.tableArrCard2.setVisible(false);
                    }
                    Card cardtemp = mainGame.mainScreen.curentCasino.tableArrCard2.getCardbyPos(index);
                    // For ids 0 to 51 the target is the pile slot plus half of Card._W() and
                    // Card._H(), lowered by 45. A single card moves 5 further right; in a batch,
                    // card 0 moves 10 right and card i moves 5 - 2i, so i = 3 gives -1.
                    if (id <= 51 && id >= 0) {
                        if (size == 1) {
                            xEnd = (cardtemp.getParent().getX() + cardtemp.getX() - getParent().getX() - getX() + Card._W() / 2f) + 5;
                        } else {
                            xEnd = 5 + (cardtemp.getParent().getX() + cardtemp.getX() - getParent().getX() - getX() + Card._W() / 2f) + (i == 0 ? 5 : (i * (-2)));
                        }
                        yEnd = (cardtemp.getParent().getY() + cardtemp.getY() - getParent().getY() - getY() + Card._H() / 2f) - 45;
                    } else {
                        xEnd = (cardtemp.getParent().getX() + cardtemp.getX() - getParent().getX() - getX());
                        yEnd = (cardtemp.getParent().getY() + cardtemp.getY() - getParent().getY() - getY());
                    }
                }
                // scaleTo without a duration finishes on its first frame, so the card jumps to
                // this scale as soon as the parallel starts.
                final Action action00 = (Actions.scaleTo(0.86956525f, 0.86956525f));
                final Action action0 = Actions.moveToAligned(xEnd, yEnd, Align.center, Res.speedCard + 0.1f);
                // A bare Action whose act returns true completes on its first frame, so the
                // removal runs once, right after the move.
                final Action action1 = new Action() {
                    @Override
                    public boolean act(float delta) {
                        removeCardByID(id);
                        if (index == size - 1) {
                            if (mainGame.gameID == 1 || mainGame.gameID == 6 || mainGame.gameID == 11) {
                                mainGame.mainScreen.curentCasino.tableArrCard2.setVisible(true);
                            }
                        }
                        return true;
                    }
                };

                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        card.clearActions();
                        card.addAction(Actions.sequence(Actions.parallel(action0, action00), action1));
                    }
                });
            }
        }
    }

    /**
     * Collects the ids of visible slots flagged isChoose and sorts them through RTL.sort; returns
     * null, not an empty array, when nothing is chosen.
     */
    public int[] getArrCardChoose() {
        int[] arr = null;
        for (int i = 0; i < getSize(); i++) {
            if (arrCard.get(i).isChoose) {
                arr = RTL.insertArray(arr, arrCard.get(i).getId());
            }
        }
        if (arr != null) {
            arr = RTL.sort(arr);
        }
        return arr;
    }

    /**
     * Reads every pooled slot, hidden ones included, in slot order and unsorted, so the length
     * equals the pool size. Hidden slots contribute the last id they held, or the placeholder 53.
     */
    public int[] getArrayCardAllTrue() {
        int[] arr = null;
        for (int i = 0; i < arrCard.size(); i++) {
            arr = RTL.insertArray(arr, arrCard.get(i).getId());
        }
        if (arr == null) {
            arr = new int[0];
        }
        return arr;
    }

    /**
     * Returns the listed ids sorted rather than in display order, and an empty array instead of
     * null when the hand is empty.
     */
    public int[] getArrCardAll() {
        int[] arr = null;
        for (int i = 0; i < getSize(); i++) {
            arr = RTL.insertArray(arr, arrIntCard.get(i));
        }
        if (arr != null) {
            arr = RTL.sort(arr);
        }
        if (arr == null) {
            arr = new int[0];
        }
        return arr;
    }

    /**
     * Replaces the hand: clearing and relaying first hides every slot, then each id is appended
     * with its own relayout. cards must be non-null; the four-argument overload turns null into an
     * empty array first.
     */
    public void setArrCard(int[] cards) {
        arrIntCard.clear();
        reAddAllCard();
        for (int i = 0; i < cards.length; i++) {
            addCard(cards[i]);
        }
    }

    /**
     * Same replacement, but it ends with reAddAllCard(cardMo). addCard's plain relayout leaves mo
     * flags attached to slot indexes, so this last pass makes them match the final ids.
     */
    public void setArrCard(int[] cards, int[] cardMo) {
        arrIntCard.clear();
        reAddAllCard(cardMo);
        for (int i = 0; i < cards.length; i++) {
            addCard(cards[i]);
        }
        reAddAllCard(cardMo);
    }

    /**
     * Replaces the hand and, with isDearling, animates a deal: every card starts at scale 0, waits
     * 0.1 s per position, then appears at the fixed point at full scale and moves to its laid-out
     * place. Without isDearling the cards simply get their scale back. inone is stored only for a
     * non-empty hand, and only before the layout that uses it.
     */
    public void setArrCard(int[] cards, boolean isDearling,
                           boolean inone, boolean isFlipCard) {
        if (cards == null) {
            setArrCard(new int[0]);
        } else if (cards.length == 0) {
            setArrCard(cards);
        } else {
            this.inone = inone;
            setArrCard(cards);

            float scale;
            if (isSmall) {
                scale = sizeCardSmall;
            } else {
                scale = 1;
            }
            // Zeroing the scale of all cards before any action starts keeps the later cards
            // invisible while the earlier ones are dealt.
            for (int i = 0; i < getSize(); i++) {
                arrCard.get(i).setScale(0f);
            }
            for (int i = 0; i < getSize(); i++) {
                if (isDearling) {
                    final int index = i;
                    final Card card = getCardbyPos(i);
                    // Start point is (480, 270) brought into this group's space and shifted back
                    // by half the card's size, so the card is centred on that point.
                    final float xBegin = (480 - (card.getWidth() / 2f) - getParent().getX() - getX());
                    final float yBegin = (270 - (getParent().getY()) - getY() - (card.getHeight() / 2f));
                    // End point is the position the layout just assigned, read before any action
                    // moves the card.
                    final float xEnd = card.getX();
                    final float yEnd = card.getY();
                    final float delay = 0.1f * i;
                    try {
                        // Scaling to 0 over delay seconds acts as a pure wait, since the card is
                        // already at 0: card 0 appears at once, and card 3 after 0.3 s.
                        final Action action0 = (Actions.scaleTo(0.0f, 0.0f, (delay), Interpolation.circle));
                        final float cardScale = scale;
                        final Action action1 = (Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                card.setScale(cardScale);
                                card.setPosition(xBegin, yBegin);
                                BaseInfo.gI().startchiabaiAudio();
                                if (isFlipCard) {

                                }
                                // Once the last card of a stacked hand appears, the player whose
                                // cardHand is this instance gets its count set to getSize and its
                                // count widgets shown. On a PhomStage those widgets are hidden
                                // instead.
                                if (index == getSize() - 1 && inone) {
                                    for (int j = 0; j < mainGame.mainScreen.curentCasino.nUsers; j++) {
                                        if (mainGame.mainScreen.curentCasino.players[j].cardHand == ArrayCard.this) {
                                            if (!(mainGame.mainScreen.curentCasino instanceof PhomStage)) {
                                                mainGame.mainScreen.curentCasino.players[j].setSobai(getSize());
                                                mainGame.mainScreen.curentCasino.players[j].lbl_SoBai.setVisible(true);
                                                mainGame.mainScreen.curentCasino.players[j].bkg_sobai.setVisible(true);
                                            } else {
                                                mainGame.mainScreen.curentCasino.players[j].lbl_SoBai.setVisible(false);
                                                mainGame.mainScreen.curentCasino.players[j].bkg_sobai.setVisible(false);
                                            }
                                        }
                                    }
                                }
                            }
                        }));

                        final Action action2 = (Actions.moveTo(xEnd, yEnd, Res.speedCard, Interpolation.circle));
                        final Action actionall = Actions.sequence(action0, action1, action2);
                        card.addAction(actionall);
                    } catch (Exception e) {
                        // If building the actions throws, the card is placed straight at its end
                        // state without animation.
                        card.setScale(scale);
                        card.setPosition(xEnd, yEnd);
                    }
                } else {
                    arrCard.get(i).setScale(scale);
                }
            }
        }
    }

    /**
     * Same deal as the four-argument overload, except that mo flags come from cardMo, the wait and
     * the move use default timing instead of Interpolation.circle, and there is no exception
     * fallback.
     */
    public void setArrCard(int[] cards, int[] cardMo, boolean isDearling,
                           boolean inone, boolean isFlipCard) {
        if (cards == null) {
            setArrCard(new int[0]);
        } else if (cards.length == 0) {
            setArrCard(cards);
        } else {
            this.inone = inone;
            setArrCard(cards, cardMo);

            float scale;
            if (isSmall) {
                scale = sizeCardSmall;
            } else {
                scale = 1;
            }
            for (int i = 0; i < getSize(); i++) {
                arrCard.get(i).setScale(0f);
            }
            for (int i = 0; i < getSize(); i++) {
                if (isDearling) {
                    final int index = i;
                    final Card card = getCardbyPos(i);
                    final float xBegin = (480 - (card.getWidth() / 2f) - getParent().getX() - getX());
                    final float yBegin = (270 - (getParent().getY()) - getY() - (card.getHeight() / 2f));
                    final float xEnd = card.getX();
                    final float yEnd = card.getY();
                    final Action action0 = (Actions.scaleTo(0.0f, 0.0f, 0.1f * (i)));
                    final float cardScale = scale;
                    final Action action1 = (Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            card.setScale(cardScale);
                            card.setPosition(xBegin, yBegin);
                            BaseInfo.gI().startchiabaiAudio();
                            if (isFlipCard) {

                            }
                            if (index == getSize() - 1 && inone) {
                                for (int j = 0; j < mainGame.mainScreen.curentCasino.nUsers; j++) {
                                    if (mainGame.mainScreen.curentCasino.players[j].cardHand == ArrayCard.this) {
                                        if (!(mainGame.mainScreen.curentCasino instanceof PhomStage)) {
                                            mainGame.mainScreen.curentCasino.players[j].setSobai(getSize());
                                            mainGame.mainScreen.curentCasino.players[j].lbl_SoBai.setVisible(true);
                                            mainGame.mainScreen.curentCasino.players[j].bkg_sobai.setVisible(true);
                                        } else {
                                            mainGame.mainScreen.curentCasino.players[j].lbl_SoBai.setVisible(false);
                                            mainGame.mainScreen.curentCasino.players[j].bkg_sobai.setVisible(false);
                                        }
                                    }
                                }
                            }
                        }
                    }));

                    final Action action2 = (Actions.moveTo(xEnd, yEnd, Res.speedCard));
                    final Action actionall = Actions.sequence(action0, action1, action2);
                    card.addAction(actionall);
                } else {
                    arrCard.get(i).setScale(scale);
                }
            }
        }
    }

    /**
     * Applies to every pooled slot, hidden ones included, so a slot that a later addCard reveals
     * already carries the flag.
     */
    public void setAllMo(boolean isMo) {
        isAllMo = isMo;
        for (int i = 0; i < arrCard.size(); i++) {
            arrCard.get(i).setMo(isMo);
        }
    }

    /**
     * The id must be visible here, since getCardbyID returns null for any other id.
     */
    public void setCardMoByID(int id, boolean isMo) {
        getCardbyID(id).setMo(isMo);
    }

    /**
     * Empties the list; the relayout hides every slot but keeps each slot's id and its mo and
     * choose flags.
     */
    public void removeAllCard() {
        arrIntCard.clear();
        reAddAllCard();
    }

    /**
     * Count of listed, visible cards; getSizeArrayCard gives the pool size instead.
     */
    public int getSize() {
        return arrIntCard.size();
    }

    public int getSizeArrayCard() {
        return arrCard.size();
    }

    /**
     * Clears mo (through setAllMo, which also sets isAllMo to false) and choose on every pooled
     * slot.
     */
    public void reSet() {
        setAllMo(false);
        for (int i = 0; i < arrCard.size(); i++) {
            arrCard.get(i).setChoose(false);
        }
    }

    /**
     * Does nothing for null or empty input. Otherwise it clears mo on all slots, then sets it on
     * each listed id that is visible, skipping ids not found.
     */
    public void setCardMo(int[] cards) {
        if (cards != null && cards.length > 0) {
            setAllMo(false);
            for (int i = 0; i < cards.length; i++) {
                if (getCardbyID(cards[i]) != null)
                    getCardbyID(cards[i]).setMo(true);
            }
        }
    }

    /**
     * Deals a fanned hand on top of the BaCay layout. Card i ends 45 * i units further left, plus
     * 100 units right when pos is above 4, with the middle card 5 units higher. Each card is
     * rotated to 25 - 25i degrees (25, 0, -25 for three cards) and then shrinks to 0.8 over 0.2 s.
     */
    public void setArrCardBaCayOtherPlayer(int[] cards, boolean isDearling, boolean inone,
                                           boolean isFlipCard, int pos) {
        if (cards == null) {
            setArrCardBaCay(new int[0]);
        } else if (cards.length == 0) {
            setArrCardBaCay(cards);
        } else {
            this.inone = inone;
            setArrCardBaCay(cards);
            float scale;
            if (isSmall) {
                scale = sizeCardSmall;
            } else {
                scale = 1;
            }
            // Slots 0 to 2 are reset to the normal scale whatever the hand size, so the pool must
            // hold at least three cards. Each card then shrinks to 0 during its stagger before
            // reappearing at the start point.
            for (int i = 0; i < 3; i++) {
                arrCard.get(i).setScale(scale);
            }
            for (int i = 0; i < getSize(); i++) {
                if (isDearling) {

                    int subX = 0;
                    if (pos > 4) {
                        subX = 100;
                    }
                    final int index = i;
                    final Card card = getCardbyPos(i);
                    final float xBegin = (480 - (card.getWidth() / 2f) - getParent().getX() - getX());
                    final float yBegin = (270 - (getParent().getY()) - getY() - (card.getHeight() / 2f));
                    final float xEnd = card.getX() - i * 45 + subX;
                    final float yEnd;

                    if (i == 1) {
                        yEnd = card.getY() + 5;
                    } else {
                        yEnd = card.getY();
                    }
                    // Alignment value 1 is Align.center in libGDX, so the rotation and the final
                    // scaling pivot on the card's centre.
                    card.setOrigin(1);

                    final float delay = 0.1f * (i);
                    try {
                        final Action action0 = (Actions.scaleTo(0.0f, 0.0f, (delay), Interpolation.circle));
                        final float cardScale = scale;
                        final Action action1 = (Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                card.setScale(cardScale);
                                card.setPosition(xBegin, yBegin);
                                BaseInfo.gI().startchiabaiAudio();
                                if (isFlipCard) {

                                }
                                if (index == getSize() - 1 && inone) {
                                    for (int j = 0; j < mainGame.mainScreen.curentCasino.nUsers; j++) {
                                        if (mainGame.mainScreen.curentCasino.players[j].cardHand == ArrayCard.this) {
                                            if (!(mainGame.mainScreen.curentCasino instanceof PhomStage)) {
                                                mainGame.mainScreen.curentCasino.players[j].setSobai(getSize());
                                                mainGame.mainScreen.curentCasino.players[j].lbl_SoBai.setVisible(true);
                                                mainGame.mainScreen.curentCasino.players[j].bkg_sobai.setVisible(true);
                                            } else {
                                                mainGame.mainScreen.curentCasino.players[j].lbl_SoBai.setVisible(false);
                                                mainGame.mainScreen.curentCasino.players[j].bkg_sobai.setVisible(false);
                                            }
                                        }
                                    }
                                }
                            }
                        }));

                        final Action action2 = (Actions.moveTo(xEnd, yEnd, Res.speedCard, Interpolation.circle));
                        final Action action3 = Actions.rotateTo(25 - i * 25);
                        final Action action4 = Actions.scaleTo(0.8f, 0.8f, 0.2f);
                        // The move and the rotation run together; rotateTo has no duration, so the
                        // angle is set at once. The shrink to 0.8 starts only after the move ends.
                        final Action actionall = Actions.sequence(action0, action1, Actions.parallel(action2, action3), action4);
                        card.addAction(actionall);
                    } catch (Exception e) {
                        card.setScale(scale);
                        card.setPosition(xEnd, yEnd);
                    }
                } else {
                    arrCard.get(i).setScale(scale);
                }
            }
        }
    }

    /**
     * Fixed gap for the BaCay layouts when not small; small hands keep whatever disCard the
     * previous pass left.
     */
    private float disCardBaCay = 56f;

    /**
     * BaCay counterpart of setArrCard(int[]): it clears, then appends each id through
     * addCardBaCay, relaying out after each one.
     */
    public void setArrCardBaCay(int[] cards) {
        arrIntCard.clear();
        reAddAllCardBaCay();
        for (int i = 0; i < cards.length; i++) {
            addCardBaCay(cards[i]);
        }
    }

    public void addCardBaCay(int id) {
        arrIntCard.add(id);
        reAddAllCardBaCay();
    }

    /**
     * Layout without the width budget: the gap is fixed, and only types 0 to 2 are positioned.
     * Scale is set only for small hands, so a full-size slot keeps any scale an earlier animation
     * left on it.
     */
    public void reAddAllCardBaCay() {
        try {
            if (!isSmall) {
                disCard = disCardBaCay;
            }
            for (int i = 0; i < maxCard; i++) {
                if (isSmall) {
                    arrCard.get(i).setScale(sizeCardSmall);
                }
            }
            for (int i = 0; i < arrIntCard.size(); i++) {
                arrCard.get(i).setId(arrIntCard.get(i));
                arrCard.get(i).setVisible(true);
            }
            for (int i = arrIntCard.size(); i < maxCard; i++) {
                arrCard.get(i).setVisible(false);
            }
            if (inone) {
                for (int i = 0; i < arrIntCard.size(); i++) {
                    arrCard.get(i).setPosition(0, 0);
                }
            } else {
                if (type == 0) {
                    if (arrIntCard.size() % 2 == 0) {
                        for (int i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition((-(arrIntCard.size() / 2 - 0.5f) * (disCard) + i * (disCard)), 0);
                        }
                    } else {
                        for (int i = 0; i < arrIntCard.size(); i++) {
                            arrCard.get(i).setPosition((-(arrIntCard.size() / 2) * (disCard) + i * (disCard)), 0);
                        }
                    }
                } else if (type == 1) {

                    for (int i = 0; i < arrIntCard.size(); i++) {
                        arrCard.get(i).setPosition(i * (disCard), 0);
                    }
                } else if (type == 2) {

                    for (int i = 0; i < arrIntCard.size(); i++) {
                        arrCard.get(i).setPosition((-(getSize() - 1) * (disCard) + i * (disCard)), 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like getArrCardChoose, but each chosen id is mapped through the Card.cardPaint table before
     * sorting, so the result holds table values rather than ids; null when nothing is chosen.
     */
    public int[] getArrCardChooseXam() {
        int[] arr = null;
        for (int i = 0; i < getSize(); i++) {
            if (arrCard.get(i).isChoose) {
                arr = RTL.insertArray(arr, Card.cardPaint[arrCard.get(i).getId()]);
            }
        }
        if (arr != null) {
            arr = RTL.sort(arr);
        }
        return arr;
    }

    /**
     * Applies the deal animation of the four-argument setArrCard to the BaCay layout. The visible
     * cards are first set to the normal scale, so each one shrinks to 0 during its stagger before
     * reappearing at the start point.
     */
    public void setArrCardBaCay(int[] cards, boolean isDearling, boolean inone,
                                boolean isFlipCard) {
        if (cards == null) {
            setArrCardBaCay(new int[0]);
        } else if (cards.length == 0) {
            setArrCardBaCay(cards);
        } else {
            this.inone = inone;
            setArrCardBaCay(cards);

            float scale;
            if (isSmall) {
                scale = sizeCardSmall;
            } else {
                scale = 1;
            }
            // Unlike setArrCard, the scale here is restored rather than zeroed, which is why the
            // stagger wait below is visible as a shrink.
            for (int i = 0; i < getSize(); i++) {
                arrCard.get(i).setScale(scale);
            }
            for (int i = 0; i < getSize(); i++) {
                if (isDearling) {
                    final int index = i;
                    final Card card = getCardbyPos(i);
                    final float xBegin = (480 - (card.getWidth() / 2f) - getParent().getX() - getX());
                    final float yBegin = (270 - (getParent().getY()) - getY() - (card.getHeight() / 2f));
                    final float xEnd = card.getX();
                    final float yEnd = card.getY();

                    final float delay = 0.1f * (i);
                    try {
                        final Action action0 = (Actions.scaleTo(0.0f, 0.0f, (delay), Interpolation.circle));
                        final float cardScale = scale;
                        final Action action1 = (Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                card.setScale(cardScale);
                                card.setPosition(xBegin, yBegin);
                                BaseInfo.gI().startchiabaiAudio();
                                if (isFlipCard) {

                                }
                                if (index == getSize() - 1 && inone) {
                                    for (int j = 0; j < mainGame.mainScreen.curentCasino.nUsers; j++) {
                                        if (mainGame.mainScreen.curentCasino.players[j].cardHand == ArrayCard.this) {
                                            if (!(mainGame.mainScreen.curentCasino instanceof PhomStage)) {
                                                mainGame.mainScreen.curentCasino.players[j].setSobai(getSize());
                                                mainGame.mainScreen.curentCasino.players[j].lbl_SoBai.setVisible(true);
                                                mainGame.mainScreen.curentCasino.players[j].bkg_sobai.setVisible(true);
                                            } else {

                                                mainGame.mainScreen.curentCasino.players[j].lbl_SoBai.setVisible(false);
                                                mainGame.mainScreen.curentCasino.players[j].bkg_sobai.setVisible(false);
                                            }
                                        }
                                    }
                                }
                            }
                        }));

                        final Action action2 = (Actions.moveTo(xEnd, yEnd, Res.speedCard, Interpolation.circle));
                        final Action actionall = Actions.sequence(action0, action1, action2);
                        card.addAction(actionall);
                    } catch (Exception e) {
                        card.setScale(scale);
                        card.setPosition(xEnd, yEnd);
                    }
                } else {
                    arrCard.get(i).setScale(scale);
                }
            }
        }
    }
}
