/*
 * A public-field record for one inbox message, including its read flag.
 */
package com.ralvelio.jqkpro.object;

public class MessInfo {
    public int id;
    public String guitu;
    public String guiLuc;
    public String noiDung;
    /**
     * 0 = unread.
     */
    public int isread;

}
