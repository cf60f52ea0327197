package com.ralvelio.jqkpro.utils;

/**
 * Poker hand rules on card ids (suit = id / 13). Hand types, comparison and sortCaoThap read the
 * ids the way Poker and Mậu binh deal them (card type 1: id % 13 is 0 = 3 ... 11 = A, 12 = 2).
 * sortValue serves Liêng, whose ids are card type 0 (id % 13 is 0 = A ... 12 = K).
 * Type indexes match ResourceManager.typecards: 0 mậu thầu, 1 đôi, 2 thú, 3 sám cô, 4 sảnh,
 * 5 thùng, 6 cù lũ, 7 tứ quý, 8 thùng phá sảnh.
 */
public class PokerCard {

    /**
     * Poker value of a type-1 id: 0 for a 2 up to 12 for an ace.
     */
    private static int value(int id) {
        // Shifts so the 2 is lowest: id 25 (25 % 13 = 12, a 2) gives 0, and id 11 (an ace) gives
        // 12.
        return (id % 13 + 1) % 13;
    }

    /**
     * Best hand type among 2 to 7 cards. Straights and flushes need five cards; A-2-3-4-5 is a
     * straight.
     */
    public static int getTypeOfCardsPoker(int[] cards) {
        int[] count = new int[13];
        int[][] suitValues = new int[4][13];
        int[] suitCount = new int[4];
        for (int i = 0; i < cards.length; i++) {
            // Ids outside 0 to 51 are skipped and count toward nothing.
            if (cards[i] < 0 || cards[i] > 51) {
                continue;
            }
            count[value(cards[i])]++;
            // Marks which values each suit holds, for the straight flush test.
            suitValues[cards[i] / 13][value(cards[i])] = 1;
            suitCount[cards[i] / 13]++;
        }
        boolean flush = false;
        for (int s = 0; s < 4; s++) {
            if (suitCount[s] >= 5) {
                flush = true;
                // A straight flush is tested within one suit, before quads.
                if (straightTop(suitValues[s]) >= 0) {
                    return 8;
                }
            }
        }
        int trips = 0, pairs = 0;
        for (int v = 0; v < 13; v++) {
            // Four of a kind or more returns at once, ahead of full house and flush.
            if (count[v] >= 4) {
                return 7;
            }
            if (count[v] == 3) {
                trips++;
            } else if (count[v] == 2) {
                pairs++;
            }
        }
        // A triple plus a pair or a second triple. With seven cards, 3+3+1 is a full house.
        if (trips > 0 && trips + pairs >= 2) {
            return 6;
        }
        if (flush) {
            return 5;
        }
        if (straightTop(count) >= 0) {
            return 4;
        }
        if (trips > 0) {
            return 3;
        }
        if (pairs >= 2) {
            return 2;
        }
        if (pairs == 1) {
            return 1;
        }
        return 0;
    }

    /**
     * Highest value ending five present values in a row, or -1. The wheel A-2-3-4-5 ends on the 5
     * (value 3).
     */
    private static int straightTop(int[] present) {
        // top runs down to 4 so top - 4 stays in range. Top 12 is 10-J-Q-K-A (values 8 to 12).
        for (int top = 12; top >= 4; top--) {
            boolean ok = true;
            for (int k = 0; k < 5; k++) {
                if (present[top - k] == 0) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                return top;
            }
        }
        // Values 12, 0, 1, 2, 3 are A, 2, 3, 4, 5.
        if (present[12] > 0 && present[0] > 0 && present[1] > 0 && present[2] > 0 && present[3] > 0) {
            return 3;
        }
        return -1;
    }

    public static int[] add2ArrayCard(int[] a, int[] b) {
        int[] arr = new int[a.length + b.length];
        System.arraycopy(a, 0, arr, 0, a.length);
        System.arraycopy(b, 0, arr, a.length, b.length);
        return arr;
    }

    /**
     * Low to high with the ace high, on type-0 ids: A-2-3 comes out as 2,3,A and Q-K-A as Q,K,A.
     * Ties go by suit.
     */
    public static int[] sortValue(int[] cards) {
        int[] arr = cards.clone();
        for (int i = 0; i < arr.length - 1; i++) {
            for (int j = i + 1; j < arr.length; j++) {
                // Maps type-0 ids so the ace is high: A (0) becomes 12, 2 (1) becomes 0, K (12)
                // becomes 11.
                int vi = (arr[i] % 13 + 12) % 13;
                int vj = (arr[j] % 13 + 12) % 13;
                if (vj < vi || (vj == vi && arr[j] / 13 < arr[i] / 13)) {
                    int t = arr[i];
                    arr[i] = arr[j];
                    arr[j] = t;
                }
            }
        }
        return arr;
    }

    /**
     * High to low by poker value, ties by suit from high to low.
     */
    public static int[] sortCaoThap(int[] cards) {
        int[] arr = cards.clone();
        for (int i = 0; i < arr.length - 1; i++) {
            for (int j = i + 1; j < arr.length; j++) {
                if (value(arr[j]) > value(arr[i])
                        || (value(arr[j]) == value(arr[i]) && arr[j] / 13 > arr[i] / 13)) {
                    int t = arr[i];
                    arr[i] = arr[j];
                    arr[j] = t;
                }
            }
        }
        return arr;
    }

    /**
     * True when hand a (3 or 5 cards, one chi of Mậu binh) beats hand b: type first, then the
     * values that decide the type, then the kickers. A 3-card chi and a 5-card chi compare over
     * the cards both have; equal hands are not bigger.
     */
    public static boolean isBiggerArray(int[] a, int[] b) {
        int[] ka = strength(a);
        int[] kb = strength(b);
        // Only the shorter key's length is compared. A 3-card chi with the same leading values as
        // a 5-card chi is not bigger.
        for (int i = 0; i < ka.length && i < kb.length; i++) {
            if (ka[i] != kb[i]) {
                return ka[i] > kb[i];
            }
        }
        return false;
    }

    /**
     * {type, values in deciding order}: groups by size then value, a straight by its top card.
     */
    private static int[] strength(int[] cards) {
        int type = getTypeOfCardsPoker(cards);
        int[] count = new int[13];
        for (int i = 0; i < cards.length; i++) {
            count[value(cards[i])]++;
        }
        if (type == 4 || type == 8) {
            // Straights compare only by their top card, so the wheel (top 3) is the lowest.
            return new int[]{type, straightTop(count)};
        }
        int[] key = new int[cards.length + 1];
        key[0] = type;
        int k = 1;
        // Larger groups come first, then higher values. K-K-K-4-4 gives {6, 11, 11, 11, 2, 2}.
        for (int size = 4; size >= 1; size--) {
            for (int v = 12; v >= 0; v--) {
                if (count[v] == size) {
                    for (int n = 0; n < size; n++) {
                        key[k++] = v;
                    }
                }
            }
        }
        return key;
    }
}
