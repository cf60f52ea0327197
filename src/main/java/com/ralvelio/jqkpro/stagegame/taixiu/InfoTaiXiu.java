/*
 * Plain data record holding a time text, two byte codes and three money amounts that start at
 * zero.
 */
package com.ralvelio.jqkpro.stagegame.taixiu;

public class InfoTaiXiu {
	
	public String time;
	public byte cua_dat;
	public long moneyCuoc = 0;
	public long moneyTralai = 0;
	public long moneyAn = 0;
	public byte ketqua;
	
}
