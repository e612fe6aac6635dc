package com.obvovik.game1234.extensions;

import com.squareup.otto.Bus;

/**
 * The one event bus of the app.
 */
public class BusProvider {
    /**
     * Default Otto bus: registering and posting must happen on the main thread.
     */
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
