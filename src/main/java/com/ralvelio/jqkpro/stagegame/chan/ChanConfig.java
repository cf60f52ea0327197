package com.ralvelio.jqkpro.stagegame.chan;

/**
 * Values of the running Chan game that the server sends and the Chan classes share.
 */
public class ChanConfig {
    /**
     * True while the hand is being dealt: the local hand then flies in from the middle of the
     * table.
     */
    public static boolean isEffectChiaBai;
    /**
     * Cards left in the draw pile.
     */
    public static int COUNT_BAI_NOC;
    /**
     * Seconds the chooser has for each choice at the start.
     */
    public static int TIME_CHON_BAI_NOC;
    /**
     * Seconds a newly fired or drawn card stays marked on the table.
     */
    public static int TIME_CARD_TREN_CHIEU;
    /**
     * Display name of the player who chooses at the start.
     */
    public static String ALERT_PLAYER_CHON_BAI = "";
}
