/*
 * Integer ids for game types, with no constant at 7 and RESET at -1.
 */
package com.ralvelio.jqkpro.statics;

public class GameID {
	public static final int PHOM = 0,TLMN = 1,XITO = 2,MAUBINH = 3,BACAY = 4,LIENG = 5,SAM = 6,POKER=8,XOCDIA=9,CHAN=10,TLMNSOLO=11,RESET=-1;
}
