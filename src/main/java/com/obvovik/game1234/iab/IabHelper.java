/*
 * Runs each billing operation later on the main thread through runAsync, then reports an IabResult
 * with the matching response code to that operation's listener. queryInventoryAsync builds an
 * Inventory of prices, launchPurchaseFlow asks the service to buy a SKU, and consumeAsync consumes
 * a held purchase. No listener is called before its launching method returns.
 */
package com.obvovik.game1234.iab;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.BillingService;

import java.util.List;

/**
 * In-app billing over the store's billing service. Each operation answers its listener on the
 * main thread once it has run.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from when an operation is queued until just before it runs.
     */
    boolean mAsyncInProgress = false;

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public void flagEndAsync() {
        mAsyncInProgress = false;
    }

    private void runAsync(final Runnable operation) {
        // Cleared inside the posted step before the operation, so the flag is already false when
        // the listener runs.
        mAsyncInProgress = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                flagEndAsync();
                operation.run();
            }
        });
    }

    // Reports a null inventory while billing is unavailable.
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                if (!BillingService.isAvailable()) {
                    listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable"), null);
                    return;
                }
                // With querySkuDetails false the inventory stays empty, so getSkuDetails returns
                // null for every SKU.
                Inventory inventory = new Inventory();
                if (querySkuDetails) {
                    for (String sku : moreSkus) {
                        // One price lookup per listed SKU. A SKU listed twice is looked up twice
                        // and keeps its last entry.
                        inventory.skuDetails.put(sku, new SkuDetails(BillingService.getPrice(sku)));
                    }
                }
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful"), inventory);
            }
        });
    }

    // Reports a null purchase when the service refuses it.
    public void launchPurchaseFlow(Activity act, final String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                // A refused purchase reports response 6 with no Purchase, so the listener must
                // check for null before reading a SKU.
                if (BillingService.purchase(sku)) {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku));
                } else {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Purchase refused: " + sku), null);
                }
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                BillingService.consume(purchase.getSku());
                // The listener gets back the same Purchase it passed in, with a message naming its
                // SKU.
                listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Consumed " + purchase.getSku()));
            }
        });
    }
}
