// Stand-in for the store's billing service (not served here). It answers unpaid: billing is
// unavailable and every purchase is refused; only a test's own call gives it prices or approves a
// purchase.
package com.android.vending.billing;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BillingService {
    private static final Map<String, String> prices = new HashMap<>();
    private static final Set<String> approved = new HashSet<>();
    private static final Set<String> owned = new HashSet<>();

    public static void setPrice(String sku, String price) {
        prices.put(sku, price);
    }

    public static void approve(String sku) {
        approved.add(sku);
    }

    public static void reset() {
        prices.clear();
        approved.clear();
        owned.clear();
    }

    public static boolean isAvailable() {
        return !prices.isEmpty();
    }

    public static String getPrice(String sku) {
        return prices.get(sku);
    }

    // An approval is used up by one purchase; an owned item can't be bought again until consumed.
    public static boolean purchase(String sku) {
        return !owned.contains(sku) && approved.remove(sku) && owned.add(sku);
    }

    public static boolean isOwned(String sku) {
        return owned.contains(sku);
    }

    public static void consume(String sku) {
        owned.remove(sku);
    }
}
