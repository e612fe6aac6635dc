/*
 * Hosts every screen as a fragment in content_frame, starting with MenuFragment, and exposes
 * itself and its inflater through static fields so screens can reach the shared Games client,
 * billing helper and display metrics. onCreate must run before any screen uses those statics.
 * Screens switch through setScreen and popBackStack, and a screen can take over the back key by
 * setting backPressedListener. A completed rewarded video becomes a RewardEvent on the app's bus.
 * A Games connection opens the leaderboard only when fromButton was set before connecting.
 */
package com.obvovik.game1234.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.mopub.common.MoPub;
import com.obvovik.game1234.R;
import com.obvovik.game1234.extensions.BusProvider;
import com.obvovik.game1234.extensions.RewardEvent;
import com.obvovik.game1234.fragments.MenuFragment;
import com.obvovik.game1234.iab.IabHelper;
import com.obvovik.game1234.utilities.Commons;
import com.obvovik.game1234.utilities.GameUtilities;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Hosts every game screen in content_frame; the screens reach it through the static activity.
 */
public class MainActivity extends FragmentActivity implements GoogleApiClient.ConnectionCallbacks {

    /**
     * Set in onCreate, so after a recreation it points at the newest instance.
     */
    public static MainActivity activity;
    public static LayoutInflater inflater;

    /**
     * Filled with the default display's size and density in onCreate, before the layout is set.
     */
    public DisplayMetrics displayMetrics = new DisplayMetrics();
    public GoogleApiClient mGoogleApiClient;
    public boolean mResolvingConnectionFailure = false;
    // Set when the leaderboard control asked for the sign-in, so the board opens once connected.
    public boolean fromButton = false;
    public IabHelper iabHelper;
    public OnBackPressedListener backPressedListener;

    public interface OnBackPressedListener {
        void doBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        inflater = getLayoutInflater();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        setContentView(R.layout.activity_main);

        // Only connection callbacks are registered, so a successful connect is reported to
        // onConnected.
        mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).build();
        iabHelper = new IabHelper();
        MoPub.setRewardedVideoListener(new MoPub.RewardedVideoListener() {
            @Override
            public void onRewardedVideoCompleted(String adUnitId) {
                // Any completed video, whatever its ad unit, posts a granted reward, and
                // subscribers on the bus decide what it buys.
                BusProvider.getInstance().post(new RewardEvent(true));
            }
        });

        // On recreation the fragment manager restores the screens itself, so adding the menu again
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new MenuFragment()).commit();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Commons.hideSystemUI(this);
    }

    public void setScreen(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack("")
                .commit();
    }

    public void popBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        if (backPressedListener != null) {
            backPressedListener.doBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        if (fromButton) {
            fromButton = false;
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, GameUtilities.RANDOM_LEADERBOARD_ID), 5);
        }
    }
}
