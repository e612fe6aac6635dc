/*
 * Sets up app-wide services once per process start: Crashlytics through Fabric, Hawk key-value
 * storage, the Facebook SDK, the Game, Coin and AgainstTime models, Calligraphy's default font and
 * ResumeStateModel, in that order. getDefaultTracker lazily creates one Google Analytics tracker
 * and caches it in mTracker.
 */
package com.obvovik.game1234;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.obvovik.game1234.R;
import com.obvovik.game1234.models.AgainstTime;
import com.obvovik.game1234.models.Coin;
import com.obvovik.game1234.models.Game;
import com.obvovik.game1234.models.ResumeStateModel;
import com.orhanobut.hawk.Hawk;

import io.fabric.sdk.android.Fabric;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class GameApp extends Application {
    /**
     * Tracking id handed to newTracker; every tracker from getDefaultTracker uses it.
     */
    public static final String TRACK_ID = "UA-XXXXXXXX-X";
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        Hawk.init(getApplicationContext()).build(); // Initialize key-value storage helper
        FacebookSdk.sdkInitialize(getApplicationContext()); // Initialize Facebook SDK

        Game.init();
        Coin.Init();
        AgainstTime.init();

        // Calligraphy applies this font only in activities that wrap their base context, as
        // SplashActivity does in attachBaseContext.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/GothamRndBold.ttf")    //Font Path
                .setFontAttrId(R.attr.fontPath)                   //Attribute on which to apply Calligraphy
                .build());

        ResumeStateModel.Init();
    }

    /**
     * Synchronized so concurrent first calls create only one tracker; later calls return the
     * cached instance.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(TRACK_ID);
        }

        return mTracker;
    }
}
