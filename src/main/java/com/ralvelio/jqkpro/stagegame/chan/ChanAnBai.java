package com.ralvelio.jqkpro.stagegame.chan;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;

/**
 * The cards a seat has eaten, one column per eat: the card taken from the table on top of the
 * hand card it was paired with, or four cards for a chiu. Also sends the local player's eat and
 * chiu with the chosen hand card.
 */
public class ChanAnBai extends Group {
    private static final float SPACE = 26;
    private static final float STEP_Y = 22;
    private static final float SCALE = 0.6f;

    private final ABSUser owner;
    private final float space;

    public ChanAnBai(ABSUser owner) {
        this.owner = owner;
        setTouchable(Touchable.disabled);
        // The right-hand seat grows its eaten cards leftwards, the others rightwards.
        space = owner.pos == 1 ? -SPACE : SPACE;
        // Places the eaten cards next to the seat; the offsets differ for each pos.
        switch (owner.pos) {
            case 0:
                setPosition(80, 36);
                break;
            case 1:
                setPosition(-100, 20);
                break;
            case 2:
                setPosition(70, -85);
                break;
            default:
                setPosition(100, 20);
                break;
        }
    }

    /**
     * Eats the card on the table with the chosen hand card (cmd -30).
     */
    public void anBai() {
        CardChan card = owner.cardChan.getCardChoose();
        if (card == null) {
            owner.casinoStage.screen.toast.showToast("Hãy chọn lá bài để ăn!");
            return;
        }
        SendData.onChonBaiAn(card.getId());
    }

    /**
     * Takes the card on the table as the fourth of the chosen hand card's kind (cmd -29).
     */
    public void chiuBai() {
        CardChan card = owner.cardChan.getCardChoose();
        if (card == null) {
            owner.casinoStage.screen.toast.showToast("Hãy chọn lá bài để chíu!");
            return;
        }
        SendData.onChiuChan(card.getId());
    }

    /**
     * The hand card the local player ate with leaves the hand.
     */
    public void handlingEatCard(int cardHand) {
        // Only the local player's hand holds cards, so other seats have nothing to remove.
        if (owner.getName().equals(BaseInfo.gI().mainInfo.nick)) {
            owner.cardChan.removeCardById(cardHand);
        }
    }

    /**
     * Adds an eaten column that flies in from the discard row of seat posEat (the owner's own
     * row when isBoc, a card the owner drew). A chiu shows the hand card three times: the server
     * names only one of the three identical cards. isCardBoc tells that the table card came from
     * the draw pile.
     */
    public void addToarrayCardAnByID(int cardTable, int cardHand, boolean isChiu, int posEat,
                                     boolean isBoc, boolean isCardBoc) {
        // The table card is child 0, drawn at the top of the column; the hand cards go below it,
        // so isBaiBoc is set on the table card only.
        Group column = isChiu ? addColumn(cardTable, cardHand, cardHand, cardHand)
                : addColumn(cardTable, cardHand);
        ((CardChan) column.getChildren().get(0)).isBaiBoc = isCardBoc;
        // Without a stage the coordinates cannot be converted, so the column just appears in its
        // slot.
        if (getStage() != null) {
            ChanDanhBai from = owner.casinoStage.players[posEat].chanDanhBai;
            // The origin of seat posEat's discard row, from stage into this group's coordinates,
            // is where the column starts its flight.
            Vector2 start = stageToLocalCoordinates(from.localToStageCoordinates(new Vector2()));
            float x = column.getX();
            float y = column.getY();
            column.setPosition(start.x, start.y);
            column.addAction(Actions.moveTo(x, y, 0.3f, Interpolation.pow2Out));
        }
    }

    private Group addColumn(int... ids) {
        Group column = new Group();
        for (int i = 0; i < ids.length; i++) {
            CardChan card = new CardChan();
            card.setId(ids[i]);
            card.setScale(SCALE);
            // Each card sits STEP_Y below the one before: a four-card chiu column spans y 0 to
            // -66.
            card.setPosition(0, -i * STEP_Y);
            column.addActor(card);
        }
        // Counts the columns before this one is added: with two already there the new one sits at
        // x 52, or -52 for seat 1.
        column.setPosition(getChildren().size * space, 0);
        addActor(column);
        return column;
    }

    public void reset() {
        clearChildren();
    }

    /**
     * Rebuilds the eaten cards on reconnect from pairs of ids (table card, hand card); a chiu
     * comes as two pairs of the same kind.
     */
    public void setCardAnInfo(int[] ids) {
        reset();
        // Reads whole pairs only; a trailing odd id is dropped, so 5 ids give 2 columns.
        for (int i = 0; i + 1 < ids.length; i += 2) {
            addColumn(ids[i], ids[i + 1]);
        }
    }
}
