/*
 * Holds the price text IabHelper got from the billing service for one SKU.
 */
package com.obvovik.game1234.iab;

public class SkuDetails {
    String price;

    public SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
