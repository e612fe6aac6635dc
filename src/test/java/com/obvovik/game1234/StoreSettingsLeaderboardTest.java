/*
 * Drives the store, settings and leaderboard dialogs from the menu against BillingService and the
 * Play services classes. BillingService keeps prices, approvals and owned items in static fields,
 * so resetBilling clears them after every test. Without givePrices it reports billing unavailable,
 * and a purchase goes through only once approved. Diamonds and the ads flag are read back from
 * Hawk, as the app saved them.
 */
package com.obvovik.game1234;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.vending.billing.BillingService;
import com.obvovik.game1234.fragments.MenuFragment;
import com.obvovik.game1234.fragments.TutorialGameFragment;
import com.obvovik.game1234.models.Coin;
import com.obvovik.game1234.models.Game;
import com.obvovik.game1234.utilities.GameUtilities;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

public class StoreSettingsLeaderboardTest extends AppTest {

    @After
    public void resetBilling() {
        BillingService.reset();
    }

    private void givePrices() {
        BillingService.setPrice("item_one", "$0.99");
        BillingService.setPrice("item_two", "$2.99");
        BillingService.setPrice("item_three", "$4.99");
        BillingService.setPrice("remove_ads", "$1.99");
    }

    private int savedDiamonds() {
        return ((Coin) Hawk.get("Coin")).amount;
    }

    // Buys an item from the open store: clicks it and lets the purchase and its consumption run.
    private void buy(int itemId) {
        click(itemId);
        // The extra 100 ms lets the purchase result and its consumption run after the click's 400
        // ms.
        idle(100);
    }

    private Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    // The store shows the stand-in's prices; an approved purchase credits diamonds.
    @Test
    public void storeShowsPricesAndAnApprovedPurchaseCreditsDiamonds() {
        givePrices();
        start();
        click(R.id.storeLL);
        assertEquals(View.VISIBLE, view(R.id.storeItemsLL).getVisibility());
        assertEquals(View.GONE, view(R.id.noInternetLL).getVisibility());
        assertEquals("$0.99", text(R.id.itemOneTV));
        assertEquals("$2.99", text(R.id.itemTwoTV));
        assertEquals("$4.99", text(R.id.itemThreeTV));
        assertEquals("$1.99", text(R.id.itemFourTV));

        int before = savedDiamonds();
        BillingService.approve("item_one");
        buy(R.id.itemOneLL);
        // item_one credits 10 diamonds, and isOwned being false shows the item was consumed and
        // could be bought again.
        assertEquals(before + 10, savedDiamonds());
        assertFalse(BillingService.isOwned("item_one"));
    }

    @Test
    public void storeWithoutBillingShowsTheNoticeAndNoItems() {
        start();
        click(R.id.storeLL);
        assertEquals(View.VISIBLE, view(R.id.noInternetLL).getVisibility());
        assertEquals(View.GONE, view(R.id.storeItemsLL).getVisibility());
    }

    @Test
    public void eachApprovedPurchaseCreditsItsItemAndAnUnapprovedOneChangesNothing() {
        givePrices();
        start();
        click(R.id.storeLL);
        int diamonds = savedDiamonds();

        // Not approved, so purchase() refuses it and the saved count stays the same.
        buy(R.id.itemOneLL);
        assertEquals(diamonds, savedDiamonds());

        BillingService.approve("item_two");
        buy(R.id.itemTwoLL);
        // The += keeps diamonds as the running total, so the item_three check adds 75 to the 40
        // already credited.
        assertEquals(diamonds += 40, savedDiamonds());

        BillingService.approve("item_three");
        buy(R.id.itemThreeLL);
        assertEquals(diamonds + 75, savedDiamonds());
        assertFalse(BillingService.isOwned("item_three"));

        assertTrue(((Game) Hawk.get("Game")).adsActive);
        BillingService.approve("remove_ads");
        buy(R.id.itemFourLL);
        // remove_ads is checked through adsActive in the saved Game, not through diamonds.
        assertFalse(((Game) Hawk.get("Game")).adsActive);
        assertFalse(BillingService.isOwned("remove_ads"));
    }

    @Test
    public void anOpenDialogIgnoresMenuClicksAndBackUntilItsCloseImage() {
        start();
        click(R.id.storeLL);
        Dialog store = ShadowDialog.getLatestDialog();
        // settingsLL and playIV are not in the store dialog, so view() falls back to the menu's
        // views behind it; these clicks and back must all be ignored.
        click(R.id.settingsLL);
        click(R.id.playIV);
        idle(400);
        main.onBackPressed();
        idle(400);
        assertSame(store, ShadowDialog.getLatestDialog());
        assertTrue(store.isShowing());
        assertTrue(screen() instanceof MenuFragment);
        assertFalse(main.isFinishing());

        click(R.id.closeIV);
        assertFalse(store.isShowing());
        click(R.id.settingsLL);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Settings opens a new dialog object, not the old store one shown again.
        assertTrue(ShadowDialog.getLatestDialog() != store);
    }

    // The sound switch flips, is saved, is shown so again, and the board follows it.
    @Test
    public void soundSwitchFlipsIsSavedAndTheBoardFollowsIt() {
        start();
        click(R.id.settingsLL);
        assertTrue(view(R.id.soundIV).isSelected());
        click(R.id.soundLL);
        assertFalse(view(R.id.soundIV).isSelected());
        assertFalse(((Game) Hawk.get("Game")).sound);

        click(R.id.closeIV);
        click(R.id.settingsLL);
        assertFalse(view(R.id.soundIV).isSelected());
        click(R.id.closeIV);

        Game.getInstance().isTutorialShowed = true;
        click(R.id.playIV);
        idle(400);
        // With sound off, the board's cells are built with sound effects disabled.
        assertFalse(cell(0).isSoundEffectsEnabled());
    }

    @Test
    public void tutorialLinkClosesSettingsAndOpensTheTutorial() {
        start();
        click(R.id.settingsLL);
        Dialog settings = ShadowDialog.getLatestDialog();
        // tutorialTV both dismisses settings and replaces the menu with the tutorial.
        click(R.id.tutorialTV);
        assertFalse(settings.isShowing());
        assertTrue(screen() instanceof TutorialGameFragment);
    }

    // Signed out, the control signs in and MainActivity opens the board; signed in, the
    // menu opens it itself (the support library tags a fragment's request code in its high bits).
    @Test
    public void leaderboardSignsInThenOpensTheBoardAndOpensItDirectlyOnceSignedIn() {
        start();
        assertFalse(main.mGoogleApiClient.isConnected());
        click(R.id.leadeboardLL);
        assertTrue(main.mGoogleApiClient.isConnected());
        IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // On the first click, signed out, the client's connect() signs in at once, and
        // MainActivity starts the board with request code 5.
        assertEquals(5, opened.requestCode);
        assertEquals(GameUtilities.RANDOM_LEADERBOARD_ID, opened.intent.getStringExtra("leaderboardId"));

        click(R.id.leadeboardLL);
        opened = shadowOf(main).getNextStartedActivityForResult();
        assertTrue(opened.requestCode != 5);
        // Masking with 0xffff strips the fragment tag; for example, 0x10005 (65541) gives 5.
        assertEquals(5, opened.requestCode & 0xffff);
        assertEquals(GameUtilities.RANDOM_LEADERBOARD_ID, opened.intent.getStringExtra("leaderboardId"));
    }
}
