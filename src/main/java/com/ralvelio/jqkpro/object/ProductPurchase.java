package com.ralvelio.jqkpro.object;

/**
 * A store product handed in by the platform; value is the xu amount as text.
 */
public class ProductPurchase {
    /**
     * All three fields are strings; value must be parsed before it is used as a number.
     */
    public String id;
    public String name;
    public String value;

}
