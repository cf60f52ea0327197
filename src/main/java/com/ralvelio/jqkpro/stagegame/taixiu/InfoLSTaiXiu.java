/*
 * Holds one history row: a name, a time text, a returned amount and a staked amount.
 */
package com.ralvelio.jqkpro.stagegame.taixiu;

public class InfoLSTaiXiu {
	
	public String name;
	public String time;
	public long tralai;
	public long muccuoc;
}
