/*
 * Base for the Robolectric UI tests. start() runs SplashActivity, advances the main looper 3 s so
 * its delayed work runs, then builds MainActivity from the intent the splash started and keeps it
 * in main. Every instance helper reads main, so start() comes first in each test. Clicks go
 * through click(View), which idles 400 ms after performClick so posted work has run before a test
 * asserts.
 */
package com.obvovik.game1234;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvovik.game1234.activities.MainActivity;
import com.obvovik.game1234.activities.SplashActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Drives the app as a player would: the splash, then clicks on MainActivity's views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivity main;

    protected MainActivity start() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(3000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        return main;
    }

    protected static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    // A view of the screen, or of the dialog on top when one is open.
    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog is searched; if it lacks the id, the activity's view with that id
        // is returned instead.
        View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return (T) (v != null ? v : main.findViewById(id));
    }

    protected void click(int id) {
        click(view(id));
    }

    protected static void click(View v) {
        v.performClick();
        idle(400);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    // Cell i (0-based) of the play board.
    protected TextView cell(int i) {
        // The id is resolved by name and searched for only inside the board, so cell(0) is cell1
        // and cell(15) is cell16.
        return main.findViewById(R.id.board).findViewById(main.getResources().getIdentifier("cell" + (i + 1), "id", main.getPackageName()));
    }

    protected void play(int... cells) {
        for (int i : cells) {
            click(cell(i));
        }
    }
}
