package com.ralvelio.jqkpro.object;

/**
 * A 9029 SMS top-up package: name is the price in VNĐ (as digits), money the xu received.
 */
public class SMS9029 {
    public String name;
    /**
     * money is the xu received, kept apart from the price held in name.
     */
    public long money;
    public String syntax;
    public float port;

}
