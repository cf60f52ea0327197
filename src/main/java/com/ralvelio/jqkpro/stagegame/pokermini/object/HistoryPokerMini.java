/*
 * Holds one history record for the mini poker game as public fields with plain setters.
 */
package com.ralvelio.jqkpro.stagegame.pokermini.object;

import com.ralvelio.jqkpro.base.BaseInfo;

public class HistoryPokerMini {
    public String phien, time;
    public int bet;
    public int[] cards;
    public long earnMoney;

    /**
     * The array reference is stored, not copied; phien defaults to "Xu" when
     * BaseInfo.gI().roomIdPokerMini is 0 and to "Chip" for any other room id.
     */
    public HistoryPokerMini(int[] cards) {
        this.cards = cards;
        if (BaseInfo.gI().roomIdPokerMini == 0) {
            setPhien("Xu");
        } else {
            setPhien("Chip");
        }
    }

    public void setPhien(String phien) {
        this.phien = phien;
    }

    public void setBet(int bet) {
        this.bet = bet;
    }

    public void setEarnMoney(long earnMoney) {
        this.earnMoney = earnMoney;
    }

    public void setCards(int[] cards) {
        this.cards = cards;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
