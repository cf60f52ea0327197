/*
 * Public fields for one seat at a table: server and local position, host and ready flags, money,
 * avatar and experience. idAvata starts at -1.
 */
package com.ralvelio.jqkpro.object;

public class PlayerInfo {

    public boolean isMaster;
    public boolean isReady;
    public String nick;
    public int posServer;
    public int pos;
    public long money;
    public long folowMoney;
    public boolean isVisibleInvite;
    public String displayname;
    public byte gender = 0;
    public String link_avatar = "";
    public int idAvata = -1;
    public int exp;

}
