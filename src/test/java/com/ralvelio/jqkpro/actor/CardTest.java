package com.ralvelio.jqkpro.actor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The card sheet holds a suit per row, ace first. Card type 0 reads id % 13 as 0 = A ... 12 = K,
 * card type 1 as 0 = 3 ... 11 = A, 12 = 2.
 */
public class CardTest {

    @Test
    public void eachCardTypeMapsIdsOntoTheAceFirstSheet() {
        // In type 1, id 0 is a 3, which is sheet index 2. Id 25 is the 2 of suit 1, so it maps to
        // 13 + 1 = 14.
        Card.setCardType(1);
        assertEquals(2, Card.cardPaint[0]);
        assertEquals(0, Card.cardPaint[11]);
        assertEquals(14, Card.cardPaint[25]);
        assertEquals(52, Card.cardPaint[52]);
        // Sâm spots a 2 by aNumber[id] % 13 + 1
        assertEquals(2, Card.aNumber[38] % 13 + 1);
        // Type 0 ids already follow the sheet, so they map to themselves.
        Card.setCardType(0);
        assertEquals(11, Card.cardPaint[11]);
        assertEquals(25, Card.cardPaint[25]);
    }
}
