package com.ralvelio.jqkpro.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Poker and Mậu binh deal card-type-1 ids: id = suit * 13 + rank, rank 0 = 3 ... 11 = A, 12 = 2.
 */
public class PokerCardTest {

    @Test
    public void straightsRunFromTheWheelToTheAceAndNeverWrapPastIt() {
        // A-2-3-4-5 is a straight, J-Q-K-A-2 is not
        assertEquals(4, PokerCard.getTypeOfCardsPoker(new int[]{11, 25, 26, 1, 15}));
        // The ids are J, Q, K, A, 2 (8, 22, 36, 11, 25). The run does not wrap past the ace, so
        // the type is 0.
        assertEquals(0, PokerCard.getTypeOfCardsPoker(new int[]{8, 22, 36, 11, 25}));
    }

    @Test
    public void sevenCardsShowTheBestHand() {
        // 4-5-6-7-8 of one suit with two more 4s beside it
        assertEquals(8, PokerCard.getTypeOfCardsPoker(new int[]{1, 2, 3, 4, 5, 14, 27}));
        // two sets of three make a full house
        assertEquals(6, PokerCard.getTypeOfCardsPoker(new int[]{3, 16, 29, 7, 20, 33, 50}));
        // a flush beside a straight
        assertEquals(5, PokerCard.getTypeOfCardsPoker(new int[]{0, 2, 4, 6, 9, 14, 29}));
    }

    @Test
    public void chiCompareByTypeThenRankThenKickers() {
        // a pair of 3s beats a pair of 2s, the lowest poker rank
        assertTrue(PokerCard.isBiggerArray(new int[]{0, 13, 5}, new int[]{12, 25, 9, 7, 4}));
        // same pair of kings: the 3-card chi's 8 loses to the 5-card chi's 9
        assertFalse(PokerCard.isBiggerArray(new int[]{10, 23, 5}, new int[]{36, 49, 6, 4, 1}));
        // The reverse call is checked too, so neither result depends on argument order.
        assertTrue(PokerCard.isBiggerArray(new int[]{36, 49, 6, 4, 1}, new int[]{10, 23, 5}));
        // 2-3-4-5-6 beats A-2-3-4-5
        assertTrue(PokerCard.isBiggerArray(new int[]{12, 13, 27, 41, 3}, new int[]{11, 25, 26, 1, 15}));
    }

    @Test
    public void sortValueKeepsLiengRunsInAceHighOrder() {
        // Liêng hands are card-type-0 ids (rank 0 = A ... 12 = K)
        assertArrayEquals(new int[]{1, 15, 26}, PokerCard.sortValue(new int[]{26, 15, 1}));
        // 13, 25 and 11 are A, K and Q. Q-K-A keeps the ace last.
        assertArrayEquals(new int[]{11, 25, 13}, PokerCard.sortValue(new int[]{13, 25, 11}));
    }
}
