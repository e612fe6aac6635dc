package com.obvovik.game1234.models;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

/**
 * The levels of the timed mode, saved through Hawk under one key.
 */
public class AgainstTime {
    private static final String KEY = "AgainstTime";
    private static AgainstTime instance;

    public ArrayList<Level> levels;

    /**
     * Loads the saved instance, or creates and saves an empty one on the first run. In that case
     * levels stays null until it is set.
     */
    public static void init() {
        instance = Hawk.get(KEY);
        if (instance == null) {
            instance = new AgainstTime();
            update();
        }
    }

    public static AgainstTime getInstance() {
        return instance;
    }

    public static void update() {
        Hawk.put(KEY, instance);
    }
}
