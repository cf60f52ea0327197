package com.ralvelio.jqkpro.stagegame.chan;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;

import java.util.ArrayList;

/**
 * The row of cards a seat has fired or drawn onto the table, and the firing of the local
 * player's chosen card.
 */
public class ChanDanhBai extends Group {
    private static final float SPACE = 14;
    private static final float SCALE = 0.6f;

    public ArrayCardChan arrayCardDanh;
    private final ABSUser owner;

    public ChanDanhBai(ABSUser owner) {
        this.owner = owner;
        setTouchable(Touchable.disabled);
        // Seats 1 and 2 sit on the right and at the top, so their rows grow leftwards.
        arrayCardDanh = new ArrayCardChan(false, owner.pos == 1 || owner.pos == 2 ? -SPACE : SPACE, SCALE);
        addActor(arrayCardDanh);
        // The spots ChanStage.effectCardTraCua flies a passed card to.
        switch (owner.pos) {
            case 0:
                setPosition(250, -50);
                break;
            case 1:
                setPosition(-100, -65);
                break;
            case 2:
                setPosition(-100, -85);
                break;
            default:
                setPosition(100, -65);
                break;
        }
    }

    /**
     * Fires the chosen card of the owner's hand (cmd 4); the server's answer moves it.
     */
    public void danhBai() {
        CardChan card = owner.cardChan.getCardChoose();
        if (card == null) {
            owner.casinoStage.screen.toast.showToast("Hãy chọn một lá bài để đánh!");
            return;
        }
        // The card stays in the hand here; handlingCard removes it when the server answers.
        SendData.onFireCard(card.getId());
    }

    /**
     * A card the local player fired leaves the hand; the other seats show no hand.
     */
    public void handlingCard(int id) {
        if (owner.getName().equals(BaseInfo.gI().mainInfo.nick)) {
            owner.cardChan.removeCardById(id);
        }
    }

    public void addToarrayCardDanhByID(int id, boolean isVisible, boolean isEffect) {
        addCard(id, false, isVisible, isEffect);
    }

    /**
     * A card from the draw pile; with isEffect it flies there from the pile in the middle of the
     * table.
     */
    public void addCardBoc(int id, boolean isVisible, boolean isEffect) {
        addCard(id, true, isVisible, isEffect);
    }

    private void addCard(int id, boolean isBaiBoc, boolean isVisible, boolean isEffect) {
        // The row places the new card at its slot, which is read before the flight moves it.
        CardChan card = arrayCardDanh.addCard(id);
        card.isBaiBoc = isBaiBoc;
        // A flying card shows at once; a card passed on by ChanStage shows when its flight ends.
        card.setVisible(isVisible || isEffect);
        // Without a stage the coordinates cannot be converted, so the card just sits in its slot.
        if (isEffect && getStage() != null) {
            float x = card.getX();
            float y = card.getY();
            // The table's middle, where the draw pile lies, turned into the row's coordinates: the
            // card's corner starts at (462, 205).
            Vector2 from = arrayCardDanh.stageToLocalCoordinates(
                    new Vector2(480 - CardChan.W / 2, 270 - CardChan.H / 2));
            card.setPosition(from.x, from.y);
            card.addAction(Actions.moveTo(x, y, 0.3f, Interpolation.pow2Out));
        }
        // Every card added this way takes the mark, so the newest card on the table is always the
        // marked one.
        CardChanTimer.getInstance().start(card);
    }

    public void removeCardById(int id) {
        arrayCardDanh.removeCardById(id);
    }

    public void reset() {
        arrayCardDanh.removeAllCard();
    }

    /**
     * Rebuilds the row on reconnect: the fired cards, then the cards passed on from the draw pile
     * (cửa chì).
     */
    public void setCardDanhInfo(ArrayList<Integer> danh, ArrayList<Integer> cuaChi) {
        // Cards come straight from arrayCardDanh.addCard: no flight and no mark from
        // CardChanTimer.
        reset();
        for (int id : danh) {
            arrayCardDanh.addCard(id);
        }
        for (int id : cuaChi) {
            arrayCardDanh.addCard(id).isBaiBoc = true;
        }
    }
}
