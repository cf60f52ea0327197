package com.ralvelio.jqkpro.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.stagegame.casino.PhomStage;

/**
 * Seat 0's card in Phỏm: a tap chooses or unchooses it. Before the lay-down turn a tap keeps only
 * this card chosen, the one "Đánh bài" plays; on the lay-down turn (BaseInfo.isHaPhom) taps add
 * up the cards "Hạ bài" lays down.
 */
public class PhomInput extends InputListener {
    private PhomStage stage;
    private ArrayCard cardHand;
    private Card card;

    public PhomInput(PhomStage stage, ArrayCard cardHand, Card card) {
        this.stage = stage;
        this.cardHand = cardHand;
        this.card = card;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (!stage.players[0].isPlaying() || card.getId() > 51) {
            return false;
        }
        // Read before the loop below clears it. Otherwise a second tap could never unchoose the
        // card.
        boolean choose = !card.isChoose;
        // Outside the lay-down turn, only one card is chosen at a time.
        if (!BaseInfo.gI().isHaPhom) {
            for (int i = 0; i < cardHand.getSize(); i++) {
                cardHand.getCardbyPos(i).setChoose(false);
            }
        }
        card.setChoose(choose);
        return true;
    }
}
