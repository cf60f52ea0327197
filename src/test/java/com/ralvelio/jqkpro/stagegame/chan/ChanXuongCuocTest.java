package com.ralvelio.jqkpro.stagegame.chan;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * Xướng sends each cước chosen with its count; a cước that comes once a hand is cleared by a
 * second click.
 */
public class ChanXuongCuocTest {

    @Test
    public void xuongSendsEachChosenCuocWithItsCount() {
        int thong = 1, chi = 2, leo = 6;
        int[] soLuong = new int[ChanXuongCuoc.TEN_CUOC.length];
        // Leo is clicked twice and counts 2. Chi is clicked twice and drops back to 0, so it is
        // not sent. Thong is clicked once.
        int[] clicks = {leo, thong, chi, leo, chi};
        for (int id : clicks) {
            soLuong[id] = ChanXuongCuoc.tangSoLuong(id, soLuong[id]);
        }
        int[][] cuoc = ChanXuongCuoc.getCuocChon(soLuong);
        // Row 0 holds the chosen ids in rising order. Row 1 holds their counts.
        assertArrayEquals(new int[]{thong, leo}, cuoc[0]);
        assertArrayEquals(new int[]{1, 2}, cuoc[1]);
    }
}
