/*
 * A public-field record holding a notification's id, type, title and content.
 */
package com.ralvelio.jqkpro.object;

public class Notify {
    public int id;
    public int type;
    public String title;
    public String content;

}
