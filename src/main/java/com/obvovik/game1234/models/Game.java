/*
 * Keeps one Game instance, loaded from Hawk by init or created at level 0 with the tutorial unseen
 * and sound and ads on, then saved. getInstance is null before init. Field changes, including
 * those to levels inside levelModel, are kept only after update.
 */
package com.obvovik.game1234.models;

import com.orhanobut.hawk.Hawk;

/**
 * The player's progress and settings, saved through Hawk under one key.
 */
public class Game {
    private static final String KEY = "Game";
    private static Game instance;

    public LevelModel levelModel;
    public Integer lastSeenLevel = 0;
    public boolean isTutorialShowed = false;
    public boolean sound = true;
    public boolean adsActive = true;

    public static void init() {
        instance = Hawk.get(KEY);
        if (instance == null) {
            instance = new Game();
            update();
        }
    }

    public static Game getInstance() {
        return instance;
    }

    public static void update() {
        Hawk.put(KEY, instance);
    }
}
