package com.ralvelio.jqkpro.utils;

/**
 * Choosing cards in Tiến lên and Sâm.
 */
public class TLMNChooseCard {

    /**
     * True when both arrays hold the same cards, in any order.
     */
    public static boolean compareCard(int[] chosen, int[] fired) {
        if (chosen == null || fired == null || chosen.length != fired.length) {
            return false;
        }
        // Sorted copies leave the callers' arrays in their order. A repeated card must repeat as
        // often in both.
        int[] a = RTL.sort(chosen);
        int[] b = RTL.sort(fired);
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }
}
