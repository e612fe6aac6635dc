/*
 * Keeps one Coin instance: Init loads it from Hawk, or saves a new one holding 0 diamonds.
 * getInstance is null until Init runs, and changes to amount persist only when Update is called.
 */
package com.obvovik.game1234.models;

import com.orhanobut.hawk.Hawk;

/**
 * The player's diamonds, saved through Hawk under one key.
 */
public class Coin {
    private static final String KEY = "Coin";
    private static Coin instance;

    public Integer amount = 0;

    public static void Init() {
        instance = Hawk.get(KEY);
        if (instance == null) {
            instance = new Coin();
            Update();
        }
    }

    public static Coin getInstance() {
        return instance;
    }

    public static void Update() {
        Hawk.put(KEY, instance);
    }

    public int getTotalCoin() {
        return amount;
    }
}
