/*
 * Holds screen helpers. hideSystemUI hides both system bars in sticky immersive mode, and its
 * LAYOUT flags keep the content laid out at full size so nothing shifts as the bars show or hide.
 * MainActivity applies it again on every resume.
 */
package com.obvovik.game1234.utilities;

import android.app.Activity;
import android.view.View;

public class Commons {
    // Immersive full screen: status and navigation bars hidden until swiped in.
    public static void hideSystemUI(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
