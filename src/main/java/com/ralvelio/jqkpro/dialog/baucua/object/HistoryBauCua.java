/*
 * Plain mutable record of one Bau Cua round: three dice results, bet and winnings, time.
 */
package com.ralvelio.jqkpro.dialog.baucua.object;

public class HistoryBauCua {
    public int roomId;
    public int result_1,result_2,result_3;
    public long moneyCuoc, betMoney;
    public String time;
    public long earnMoney;
}
