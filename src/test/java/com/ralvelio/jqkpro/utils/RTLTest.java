/*
 * Checks RTL's Phỏm logic on card-type-0 ids: finding melds, checking a lay-down against the cards
 * taken from other players, taking a discard, sorting a hand with its melds first, and the point
 * total. The hand {8, 9, 10, 21, 34} allows two melds that share card 8: the run 8-9-10 or the set
 * 8-21-34.
 */
package com.ralvelio.jqkpro.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Phỏm deals card-type-0 ids: id = suit * 13 + rank, rank 0 = A ... 12 = K. In these hands 8, 9,
 * 10 are 9-10-J of spades and 21, 34, 47 the other 9s.
 */
public class RTLTest {

    @Test
    public void meldsLeaveTheFewestPointsButKeepATakenCardInOne() {
        int[] hand = {8, 9, 10, 21, 34};
        // With no taken card the run is chosen. Giving 21 as taken (with -1 filling the array)
        // forces the meld that holds 21, the set of 9s.
        assertArrayEquals(new int[][]{{8, 9, 10}}, RTL.getPhom3(hand, null));
        assertArrayEquals(new int[][]{{8, 21, 34}}, RTL.getPhom3(hand, new int[]{21, -1, -1}));
    }

    @Test
    public void layingDownNeedsEveryChosenCardInAMeldAndOneTakenCardPerMeld() {
        int[] chosen = {8, 9, 10, 21, 34, 47};
        assertArrayEquals(new int[][]{{8, 9, 10}, {21, 34, 47}}, sortRows(RTL.checkPhom(chosen, null)));
        // 21 and 34 were both taken but can only sit in the same set of 9s, so no split gives one
        // taken card per meld.
        assertNull(RTL.checkPhom(chosen, new int[]{21, 34}));
        // Card 0, the ace of spades, fits no meld, so the whole lay-down is refused.
        assertNull(RTL.checkPhom(new int[]{8, 9, 10, 0}, null));
    }

    @Test
    public void takingADiscardNeedsAMeldWithoutAnotherTakenCard() {
        int[] hand = {21, 34, 0};
        // Discard 8 completes the set 8-21-34. With 21 already taken, that meld would hold a
        // second taken card. Card 5, a 6, forms no meld.
        assertArrayEquals(new int[][]{{8, 21, 34}}, RTL.getCardFromPlayer(hand, new int[0], 8));
        assertNull(RTL.getCardFromPlayer(hand, new int[]{21}, 8));
        assertNull(RTL.getCardFromPlayer(hand, new int[0], 5));
    }

    @Test
    public void sortingPutsMeldsFirstThenTheRestByRank() {
        // The meld comes first, then 13 (rank 0, an ace) before 1 (rank 1, a 2).
        assertArrayEquals(new int[]{8, 9, 10, 13, 1},
                RTL.sortPhom(new int[]{1, 13, 10, 9, 8}, new int[][]{{8, 9, 10}}));
        int[] hand = {8, 9, 10, 21, 34};
        int[][] ways = RTL.sortPhom1(hand, RTL.getPhom3Minh(hand, new int[]{21}), new int[]{21});
        assertEquals(1, ways.length);
        assertArrayEquals(new int[]{8, 21, 34, 9, 10}, ways[0]);
    }

    @Test
    public void scoreCountsAceAsOneAndKingAsThirteen() {
        // 0 is an ace (1 point), and 12 and 25 are kings (13 each): 1 + 13 + 13 = 27.
        assertEquals(27, RTL.getScoreFinal(new int[]{0, 12, 25}));
    }

    /**
     * Orders the melds by their first card, so the comparison does not depend on the order in
     * which checkPhom returns them.
     */
    private static int[][] sortRows(int[][] rows) {
        java.util.Arrays.sort(rows, new java.util.Comparator<int[]>() {
            @Override
            public int compare(int[] a, int[] b) {
                return a[0] - b[0];
            }
        });
        return rows;
    }
}
