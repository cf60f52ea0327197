package com.ralvelio.jqkpro.object;

/**
 * A winner of a betting table (-101): rank (-1 once paid), money won, hand type (typeCard indexes
 * typecardRegions) and the cards, the best five last.
 */
public class InfoWinTo {
    /**
     * Fields keep Java's defaults until set: rank 0, arrCard null.
     */
    public String name;
    public int rank;
    public long money;
    public int type;
    public int typeCard;
    public byte[] arrCard;
}
