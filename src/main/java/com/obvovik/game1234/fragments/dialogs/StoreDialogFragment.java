/*
 * Store dialog that lists in-app products and runs purchases through the activity's shared
 * IabHelper. On creation it hides the item list and its line, then queries the inventory for four
 * SKUs. A result shows the prices and the list, while a null inventory shows the no-internet row.
 * Clicking a row logs an Answers add-to-cart event and starts the purchase flow. A returned
 * purchase either adds coins to the Coin singleton or turns ads off in Game, then logs a purchase
 * event and is consumed.
 */
package com.obvovik.game1234.fragments.dialogs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.PurchaseEvent;
import com.obvovik.game1234.R;
import com.obvovik.game1234.activities.MainActivity;
import com.obvovik.game1234.iab.IabHelper;
import com.obvovik.game1234.iab.IabResult;
import com.obvovik.game1234.iab.Inventory;
import com.obvovik.game1234.iab.Purchase;
import com.obvovik.game1234.models.Coin;
import com.obvovik.game1234.models.Game;

import java.util.ArrayList;

public class StoreDialogFragment extends BaseDialogFragment {

    /**
     * The first three labels show coin-pack prices and the fourth shows the remove_ads price,
     * matching the row bindings.
     */
    TextView itemOneTV;
    TextView itemTwoTV;
    TextView itemThreeTV;
    TextView itemFourTV;
    LinearLayout noInternetLL;
    LinearLayout storeItemsLL;
    LinearLayout lineLL;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_store, container, false);
        ButterKnife.inject(this, v);
        prepareView(v);
        // The query starts only after prepareView, so the view fields its callback uses are
        // already set.
        getItems();
        return v;
    }

    public void getItems() {
        // The callback reads details for all four ids, so each price shown must come from an id in
        // this list.
        ArrayList<String> skuList = new ArrayList<String>();
        skuList.add("remove_ads");
        skuList.add("item_one");
        skuList.add("item_two");
        skuList.add("item_three");

        // Clears any async operation the helper still has flagged, so the query below can start.
        if (MainActivity.activity.iabHelper != null)
            MainActivity.activity.iabHelper.flagEndAsync();

        // The true flag asks for product details along with the inventory; the callback runs
        // later, after onCreateView has returned.
        MainActivity.activity.iabHelper.queryInventoryAsync(true, skuList, new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                Log.d("IAB", result.toString());
                // Any null inventory is shown as the no-internet row, whatever the result says.
                if (inv != null) {
                    itemOneTV.setText(inv.getSkuDetails("item_one").getPrice());
                    itemTwoTV.setText(inv.getSkuDetails("item_two").getPrice());
                    itemThreeTV.setText(inv.getSkuDetails("item_three").getPrice());
                    // itemFourTV shows remove_ads, which is why the list order differs from the
                    // label order.
                    itemFourTV.setText(inv.getSkuDetails("remove_ads").getPrice());

                    storeItemsLL.setVisibility(View.VISIBLE);
                    lineLL.setVisibility(View.VISIBLE);

                } else {
                    noInternetLL.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Each purchase follows the same order: clear the helper's async flag, log add-to-cart, then
     * launch the flow with this SKU.
     */
    private void purchaseItem(String sku_name) {
        if (MainActivity.activity.iabHelper != null)
            MainActivity.activity.iabHelper.flagEndAsync();

        addToCartEvent(sku_name);


        MainActivity.activity.iabHelper.launchPurchaseFlow(MainActivity.activity, sku_name, 10001, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(final IabResult result, final Purchase info) {
                Log.d("IAB", "onIabPurchaseFinished");
                // A null purchase changes nothing and logs no purchase event.
                if (info != null) {
                    String sku_purchased = info.getSku();
                    // Coin packs add fixed amounts (item_one 10, item_two 40, item_three 75) and
                    // Coin.Update runs after each one; a balance of 5 becomes 45 after item_two.
                    if (sku_purchased.equals("item_one")) {
                        Coin coin = Coin.getInstance();
                        coin.amount = coin.amount + 10;
                        Coin.Update();
                    } else if (sku_purchased.equals("item_two")) {
                        Coin coin = Coin.getInstance();
                        coin.amount = coin.amount + 40;
                        Coin.Update();
                    } else if (sku_purchased.equals("item_three")) {
                        Coin coin = Coin.getInstance();
                        coin.amount = coin.amount + 75;
                        Coin.Update();
                    } else if (sku_purchased.equals("remove_ads")) {
                        // remove_ads only clears Game's adsActive flag and saves it with
                        // Game.update.
                        Game.getInstance().adsActive = false;
                        Game.update();
                    }
                    // Logged for every returned purchase, always with success set to true, before
                    // consumption starts.
                    purchaseEvent(sku_purchased);
                    // Every returned purchase is consumed, remove_ads included, and the completion
                    // callback does nothing.
                    MainActivity.activity.iabHelper.consumeAsync(info, new IabHelper.OnConsumeFinishedListener() {
                        @Override
                        public void onConsumeFinished(Purchase purchase, IabResult result) {
                        }
                    });
                }
            }
        });
    }

    @OnClick(R.id.itemOneLL)
    public void onItemOneClicked() {
        Log.d("itemOne", "clicked");
        purchaseItem("item_one");
    }

    @OnClick(R.id.itemTwoLL)
    public void onItemTwoClicked() {
        purchaseItem("item_two");
    }

    @OnClick(R.id.itemThreeLL)
    public void onItemThreeClicked() {
        purchaseItem("item_three");
    }

    @OnClick(R.id.itemFourLL)
    public void onItemFourClicked() {
        purchaseItem("remove_ads");
    }

    /**
     * Uses the SKU as both item name and id, and is logged before the flow starts, so it is
     * recorded even when no purchase follows.
     */
    private void addToCartEvent(String sku) {
        Answers.getInstance().logAddToCart(new AddToCartEvent()
                .putItemName(sku)
                .putItemId(sku));
    }

    /**
     * Called only from the purchase callback, once a Purchase has been returned.
     */
    private void purchaseEvent(String sku) {
        Answers.getInstance().logPurchase(new PurchaseEvent()
                .putItemName(sku)
                .putItemId(sku)
                .putSuccess(true));
    }

    private void prepareView(View v) {
        itemOneTV = (TextView) v.findViewById(R.id.itemOneTV);
        itemTwoTV = (TextView) v.findViewById(R.id.itemTwoTV);
        itemThreeTV = (TextView) v.findViewById(R.id.itemThreeTV);
        itemFourTV = (TextView) v.findViewById(R.id.itemFourTV);

        storeItemsLL = (LinearLayout) v.findViewById(R.id.storeItemsLL);
        lineLL = (LinearLayout) v.findViewById(R.id.lineLL);
        noInternetLL = (LinearLayout) v.findViewById(R.id.noInternetLL);

        // Both stay hidden until the inventory query returns a result; the no-internet row keeps
        // the visibility set in the layout.
        storeItemsLL.setVisibility(View.GONE);
        lineLL.setVisibility(View.GONE);
    }

}
