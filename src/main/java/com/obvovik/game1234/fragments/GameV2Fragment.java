/*
 * Runs level mode: onCreateView prepares the shared board, loads the level at activeLevel and
 * starts a 100 ms timer that adds to timeSpent while active is true. When the board matches,
 * onLevelCleared stops the timer and records the result in the saved Game and Coin state. It then
 * shows LevelClearedDialogFragment, whose listeners pause or resume the timer, replay the level or
 * move to the next one.
 */
package com.obvovik.game1234.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvovik.game1234.R;
import com.obvovik.game1234.fragments.dialogs.LevelClearedDialogFragment;
import com.obvovik.game1234.models.Coin;
import com.obvovik.game1234.models.Game;
import com.obvovik.game1234.models.Level;

import java.util.ArrayList;

/**
 * Level mode: plays the level at activeLevel against the clock and opens the cleared dialog.
 */
public class GameV2Fragment extends BaseGameFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_game_v2, container, false);
        prepareView(v);
        prepareBoards(v);
        updateTotalCoin();
        prepareSpring();
        loadLevel();
        mHandler.postDelayed(mTimerTask, 100);
        return v;
    }

    /**
     * Counts the time spent on the level while active.
     */
    private Runnable mTimerTask = new Runnable() {
        // Reposts itself every 100 ms even while inactive, so counting resumes at once when active
        // turns true.
        public void run() {
            if (active) {
                timeSpent += 100;
            }
            mHandler.postDelayed(this, 100);
        }
    };

    // Past the end of the list, as after the last level is cleared, the last level is played.
    private void loadLevel() {
        ArrayList<Level> levels = Game.getInstance().levelModel.levels;
        // For example, with 10 levels an activeLevel of 10 becomes 9.
        activeLevel = Math.min(activeLevel, levels.size() - 1);
        level = levels.get(activeLevel);
        loadMiniMap();
        loadMap();
        // Reset after loading, so every play, a replay included, is timed from zero.
        timeSpent = 0;
        active = true;
    }

    @Override
    void onLevelCleared() {
        active = false;
        final LevelClearedDialogFragment dialog = new LevelClearedDialogFragment();
        dialog.timeSpent = timeSpent;
        // Only the newest unlocked level counts as a first clear: it earns one diamond, records
        // the time and unlocks the next level. Any earlier level is a replay that keeps the faster
        // time.
        if (activeLevel == Game.getInstance().lastSeenLevel) {
            dialog.dialog_type = LevelClearedDialogFragment.DIALOG_TYPE.FIRST_TIME;
            dialog.diamondWon = 1;
            level.time = timeSpent;
            Game.getInstance().lastSeenLevel++;
            Coin.getInstance().amount += dialog.diamondWon;
            Coin.Update();
            updateTotalCoin();
        } else {
            dialog.dialog_type = LevelClearedDialogFragment.DIALOG_TYPE.REPLAY;
            if (timeSpent < level.time) {
                level.time = timeSpent;
            }
        }
        // level is an element of Game's level list, so saving Game also saves the time just set.
        Game.update();

        dialog.setActiveListener(new LevelClearedDialogFragment.ActiveListener() {
            @Override
            public void onActiveChanged(boolean isActive) {
                active = isActive;
            }
        });
        dialog.setReplayListener(new LevelClearedDialogFragment.ReplayListener() {
            @Override
            public void onReplayClicked(Dialog dialogFragment) {
                dialog.dismiss();
                loadLevel();
            }
        });
        dialog.setNextLevelListener(new LevelClearedDialogFragment.NextLevelListener() {
            @Override
            public void onNextLevelClicked(Dialog dialogFragment) {
                dialog.dismiss();
                activeLevel++;
                loadLevel();
            }
        });
        dialog.show(getFragmentManager(), "");
    }
}
