/*
 * Runs the startup screen. It checks Google Play services, brings the stored level lists in line
 * with those from GameUtilities.readLevels according to GameUtilities.getLevelAction, then
 * schedules MainActivity to open after 3000 ms and finishes itself. A local receiver for
 * "registrationComplete" is registered in onResume and unregistered in onPause. The delayed launch
 * lives on this activity's Handler, which onDestroy clears.
 */
package com.obvovik.game1234.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.obvovik.game1234.R;
import com.obvovik.game1234.models.AgainstTime;
import com.obvovik.game1234.models.Game;
import com.obvovik.game1234.models.LevelModel;
import com.obvovik.game1234.models.Levels;
import com.obvovik.game1234.utilities.Commons;
import com.obvovik.game1234.utilities.GameUtilities;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashActivity extends Activity {

    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * Request code passed to the Play services error dialog so its result can be matched.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Holds the posted launch Runnable so onDestroy can remove it.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        // Built once here; onResume registers it. It reads the sentTokenToServer flag from default
        // shared preferences, getting false when the flag was never written.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SharedPreferences sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(context);
                boolean sentToken = sharedPreferences.getBoolean("sentTokenToServer", false);
            }
        };

        if (checkPlayServices()) {
        }

        // gotoGame runs whatever checkPlayServices returned; if that call already ran finish(),
        // onDestroy clears the 3000 ms launch before it fires.
        gotoGame();
    }

    /**
     * Returns true only when availability is SUCCESS. For a user-resolvable error it shows the
     * library's dialog; otherwise it logs to Crashlytics and finishes. Both failure paths return
     * false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            } else {
                Crashlytics.log(Log.ASSERT, "Not Supported", "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    private void gotoGame() {

        // SET replaces the stored lists with the file's, UPDATE only appends entries past the
        // stored sizes, and any other action leaves the models unchanged.
        GameUtilities.LEVEL_ACTION level_action = GameUtilities.getLevelAction();

        if (level_action.equals(GameUtilities.LEVEL_ACTION.SET)) {
            Log.d("LEVEL_ACTION", "SET");
            Levels levels = GameUtilities.readLevels(SplashActivity.this);
            // A fresh LevelModel discards any previous levels list; both models are then saved
            // through update before the version is recorded.
            Game.getInstance().levelModel = new LevelModel();
            Game.getInstance().levelModel.levels = levels.levels;

            AgainstTime.getInstance().levels = levels.random_levels;
            Game.update();
            AgainstTime.update();
            GameUtilities.updateVERSION();
        } else if (level_action.equals(GameUtilities.LEVEL_ACTION.UPDATE)) {
            Log.d("LEVEL_ACTION", "UPDATE");
            Levels levels = GameUtilities.readLevels(SplashActivity.this);

            // Appends by index: with 10 stored and 15 read, entries 10 to 14 are added; with 15 or
            // more stored, nothing is added. Requires levelModel to be non-null here.
            for (int i = Game.getInstance().levelModel.levels.size(); i < levels.levels.size(); i++) {
                Game.getInstance().levelModel.levels.add(levels.levels.get(i));
            }

            // Same index-based append for the random levels of AgainstTime.
            for (int i = AgainstTime.getInstance().levels.size(); i < levels.random_levels.size(); i++) {
                AgainstTime.getInstance().levels.add(levels.random_levels.get(i));
            }

            Game.update();
            AgainstTime.update();
            GameUtilities.updateVERSION();
        } else {
            Log.d("LEVEL_ACTION", "NOTHING");
        }

        // After 3000 ms MainActivity starts, and finish takes the splash off the back stack.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // A splash left or finished early opens no main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping lets Calligraphy apply its default font to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Commons.hideSystemUI(SplashActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
        // Repeated here because onResume can run again after a pause that had no onStop.
        Commons.hideSystemUI(SplashActivity.this);

        // Paired with the unregister in onPause, so the receiver is active only while this
        // activity is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
    }

    @Override
    protected void onPause() {
        // Unregisters the receiver registered in onResume; deactivateApp pairs with activateApp
        // there.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }
}
