package com.ralvelio.jqkpro.object;

import java.util.ArrayList;

/**
 * The bet levels offered when a balance is below maxMoney (cmd -62); typeMoney 0 is XU, 1 CHIP.
 */
public class BetMoney {
    public int typeMoney;
    public long maxMoney;
    public ArrayList<Long> listBet = new ArrayList<Long>();

    /**
     * The server sends the levels as one comma-separated string, e.g. "100,200,500".
     */
    public void setListBet(String list) {
        // Clears first, so a second call replaces the levels instead of appending.
        listBet.clear();
        for (String s : list.split(",")) {
            // Blank pieces, as in "100,,200" or a trailing comma, are skipped; other non-numbers
            // throw NumberFormatException.
            if (s.trim().length() > 0) {
                listBet.add(Long.parseLong(s.trim()));
            }
        }
    }

}
