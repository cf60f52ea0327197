/*
 * Holds static constants: ten TL_QUA_ integers, a spacing of 70 px and a float HALF_SAO_WIDTH.
 */
package com.ralvelio.jqkpro.stagegame.xeng;

public class TyLeHoaQua {
    public static final int TL_QUA_01 = 5;//táo
    public static final int TL_QUA_02 = 15;//chanh
    public static final int TL_QUA_03 = 20;//bầu gấm
    public static final int TL_QUA_04 = 30;//chùm nho
    public static final int TL_QUA_05 = 50;//cam
    public static final int TL_QUA_06 = 100;//ngưu
    /**
     * TL_QUA_02 and TL_QUA_07 share 15, and TL_QUA_08 and TL_QUA_09 share 10, so these pairs can't
     * be told apart by value alone.
     */
    public static final int TL_QUA_07 = 15;//cherry
    public static final int TL_QUA_08 = 10;//sao 1
    public static final int TL_QUA_09 = 10;//sao 2
    public static final int TL_QUA_10 = 2;//777
    public static final int QUA_KHOANG_CACH = 70;//70px
    public static final float HALF_SAO_WIDTH = 10;
}
