package com.ralvelio.jqkpro.object;

/**
 * One table of the room list (cmd 2 / 44).
 */
public class TableItem {
    /**
     * Plain fields, filled from the list message and not checked here.
     */
    public int id;
    public int status;
    public int nUser;
    public byte lock;
    public long money;
    public long needMoney;
    public long maxMoney;
    public int maxUser;
    public int typeTable;
    public int choinhanh;

}
