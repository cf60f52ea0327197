package com.ralvelio.jqkpro.stagegame.chan;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Timer;

/**
 * Marks the card that was last fired or drawn onto the table for ChanConfig.TIME_CARD_TREN_CHIEU
 * seconds, the time it can still be taken. A newer card takes the mark over.
 */
public class CardChanTimer {
    private static final Color MAU_TREN_CHIEU = new Color(1f, 0.9f, 0.5f, 1f);
    /**
     * One shared instance, so only one card on the whole table carries the mark at a time.
     */
    private static CardChanTimer instance;

    private CardChan card;
    private Timer.Task task;

    public static CardChanTimer getInstance() {
        if (instance == null) {
            instance = new CardChanTimer();
        }
        return instance;
    }

    public synchronized void start(CardChan card) {
        // Clears the previous card back to white and cancels its task first, so an older timer
        // cannot take the mark off the new card.
        reset();
        this.card = card;
        card.setColor(MAU_TREN_CHIEU);
        // Takes the mark off after the set seconds, unless a newer start or reset cancels the task
        // first.
        task = Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                reset();
            }
        }, ChanConfig.TIME_CARD_TREN_CHIEU);
    }

    /**
     * Takes the mark off and stops the count.
     */
    public synchronized void reset() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (card != null) {
            card.setColor(Color.WHITE);
            card = null;
        }
    }
}
