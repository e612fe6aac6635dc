package com.obvovik.game1234.utilities;

import android.content.Context;

import com.google.gson.Gson;
import com.obvovik.game1234.R;
import com.obvovik.game1234.models.Levels;
import com.orhanobut.hawk.Hawk;

import java.io.InputStreamReader;

public class GameUtilities {
    public static final int BOARD_DIMEN = 6;
    /**
     * 36 cells, indices 0..35 in row-major order.
     */
    public static final int BOARD_SQUARE_COUNT = BOARD_DIMEN * BOARD_DIMEN;
    /**
     * Used to look cell ids up by name.
     */
    public static final String packageName = "com.obvovik.game1234";

    // Milliseconds a timed run starts with.
    public static final int AGAINST_TIME_START = 5 * 60 * 1000;
    // Seconds bought with diamonds or a video.
    public static final int TIME_REWARD = 30;
    /**
     * Diamonds paid for one TIME_REWARD.
     */
    public static final int DIAMOND_COST = 5;

    public static final String REWARD_UNIT_ID = "reward_video";
    public static final String RANDOM_LEADERBOARD_ID = "random_leaderboard";

    // Version of res/raw/levels.json: raise it when levels are appended there.
    public static final int LEVELS_VERSION = 1;
    private static final String VERSION_KEY = "VERSION";

    public enum LEVEL_ACTION {SET, UPDATE, NOTHING}

    public enum EXSTRA_TIME_TYPE {DIAMOND, AD, LEVELUP}

    /**
     * SET when no version is saved, UPDATE when the saved one is older, NOTHING when it is equal
     * or newer.
     */
    public static LEVEL_ACTION getLevelAction() {
        Integer version = Hawk.get(VERSION_KEY);
        if (version == null) {
            return LEVEL_ACTION.SET;
        } else if (version < LEVELS_VERSION) {
            return LEVEL_ACTION.UPDATE;
        }
        return LEVEL_ACTION.NOTHING;
    }

    /**
     * Once this is saved, getLevelAction answers NOTHING until LEVELS_VERSION is raised.
     */
    public static void updateVERSION() {
        Hawk.put(VERSION_KEY, LEVELS_VERSION);
    }

    public static Levels readLevels(Context context) {
        return new Gson().fromJson(new InputStreamReader(context.getResources().openRawResource(R.raw.levels)), Levels.class);
    }

    // Milliseconds as "mm:ss".
    public static String getTimeText(int time) {
        int sec = time / 1000;
        return String.format("%02d", sec / 60) + ":" + String.format("%02d", sec % 60);
    }

    // Bonus seconds for a cleared timed level: 5, plus one for every 5 levels cleared.
    public static int calculateExtraSecondAmount(int clearedLevels) {
        return 5 + clearedLevels / 5;
    }
}
