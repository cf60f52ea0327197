/*
 * Stand-in (not the real service): the app store's billing can't be reached from the desktop
 * build. Every purchase stays unpaid and nothing is credited.
 */
package com.ralvelio.jqkpro.desktop;

public class BillingStandIn {
    /** the last product asked for, unpaid */
    public static String lastProduct;

    public static void pay(String productId) {
        lastProduct = productId;
        StandInNotice.show("Thanh toán không có trên máy tính: " + productId + " chưa được thanh toán.");
    }

    public static void showProducts() {
        StandInNotice.show("Thanh toán không có trên máy tính.");
    }
}
