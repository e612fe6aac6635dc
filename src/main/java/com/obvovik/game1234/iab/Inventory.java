/*
 * Maps each SKU to the details IabHelper queried. A SKU that wasn't queried gives null.
 */
package com.obvovik.game1234.iab;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    Map<String, SkuDetails> skuDetails = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }
}
