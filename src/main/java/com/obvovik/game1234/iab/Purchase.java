/*
 * Records the SKU of one purchase, which is passed back to consumeAsync.
 */
package com.obvovik.game1234.iab;

public class Purchase {
    String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
