/*
 * Pairs a product id string with its price and xu amount.
 */
package com.ralvelio.jqkpro.object;

public class ProductID {
    public String productid;
    public int price;
    public int xu;

}
