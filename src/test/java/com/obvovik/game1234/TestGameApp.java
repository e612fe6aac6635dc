package com.obvovik.game1234;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as Robolectric starts it: the host has no Play services, so binding the advertising-id
 * service is refused as on a device without it. Everything else is GameApp's.
 */
public class TestGameApp extends GameApp {
    @Override
    public void onCreate() {
        // Declared before super.onCreate(), so it is in place when GameApp starts.
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
