/*
 * Holds one event's id, title, content and whether it has been read.
 */
package com.ralvelio.jqkpro.object;

public class EventInfo {
    public int id;
    public String title;
    public String content;
    public boolean isRead;

}
