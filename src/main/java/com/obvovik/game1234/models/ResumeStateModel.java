package com.obvovik.game1234.models;

import com.orhanobut.hawk.Hawk;

/**
 * Saved state to resume from: its saved instance is kept, or a new one saved at start.
 */
public class ResumeStateModel {
    private static final String KEY = "ResumeState";

    /**
     * Writes a new instance only when none is saved, so an existing one is never overwritten.
     */
    public static void Init() {
        if (!Hawk.contains(KEY)) {
            Hawk.put(KEY, new ResumeStateModel());
        }
    }
}
