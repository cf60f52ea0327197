/*
 * A mutable public-field record describing one gift: identifiers, name, prices, balance and text
 * fields.
 */
package com.ralvelio.jqkpro.object;

public class GiftInfo {
    public int id;
    public int type;
    public String name;
    public long cost;
    public String telco;
    public long price;
    public long balance;
    public String des;
    public String links;

}
