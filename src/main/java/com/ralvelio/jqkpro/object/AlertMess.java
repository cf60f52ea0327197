/*
 * A plain holder for an alert's text and an accompanying link string.
 */
package com.ralvelio.jqkpro.object;

public class AlertMess {
    public String mess;
    public String link;

}
