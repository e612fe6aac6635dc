/*
 * Runs the timed mode, where the player clears timed levels against a countdown kept in
 * milliseconds. A self-rescheduling handler task ticks every 100 ms while active is true, and
 * clearing a level adds score and bonus seconds and loads the next level. When the time runs out,
 * the countdown pauses and offers more time for diamonds or a rewarded video, whose result arrives
 * as a RewardEvent. Closing that offer leads to the game over dialog, which pays one diamond per
 * 50 cleared levels, submits the score to a leaderboard and can restart the run.
 */
package com.obvovik.game1234.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.games.Games;
import com.obvovik.game1234.R;
import com.obvovik.game1234.activities.MainActivity;
import com.obvovik.game1234.extensions.BusProvider;
import com.obvovik.game1234.extensions.RewardEvent;
import com.obvovik.game1234.fragments.dialogs.BaseDialogFragment;
import com.obvovik.game1234.fragments.dialogs.ExtraTimeDialogFragment;
import com.obvovik.game1234.fragments.dialogs.GameOverDialogFragment;
import com.obvovik.game1234.fragments.dialogs.StoreDialogFragment;
import com.obvovik.game1234.models.AgainstTime;
import com.obvovik.game1234.models.Coin;
import com.obvovik.game1234.models.Level;
import com.obvovik.game1234.utilities.GameUtilities;
import com.mopub.common.MoPub;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;

public class AgainstTimeFragment extends BaseGameFragment {

    TextView earnSecondTV;
    TextView scoreTV;
    TextView remainingTimeTV;

    /**
     * Countdown in milliseconds; each tick takes 100 off it and giveExtraTime adds whole seconds
     * times 1000.
     */
    public int remainingTime;

    /**
     * Set once a rewarded video has finished in this run and passed to the extra time dialog;
     * restartGame clears it.
     */
    public boolean rewardShown = false;
    public int score = 0;
    public int clearedLevels = 0;

    DisplayMetrics displaymetrics = new DisplayMetrics();

    float x, y;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_against_time, container, false);
        ButterKnife.inject(this, v);

        // Must be filled before any bonus animation, which places its label from these screen
        // sizes.
        MainActivity.activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // prepareView picks the level from activeLevel before the maps below are loaded.
        prepareView(v);

        prepareBoards(v);
        updateTotalCoin();
        loadMiniMap();
        loadMap();

        prepareSpring();
        startTimer();

        //MoPub load reward video
        MoPub.loadRewardedVideo(GameUtilities.REWARD_UNIT_ID);

        return v;
    }

    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {

            // While paused the task keeps rescheduling itself without counting, so setting active
            // to true again resumes the clock.
            if (!active) {
                mHandler.postDelayed(this, 100);
                return;
            }

            if (remainingTime > 0) {
                // The label shows the time before this tick is subtracted.
                updateRemainingTimeLabel();

                remainingTime -= 100;
                timeSpent += 100;
            } else {
                // Clearing active first makes later ticks only reschedule, so the dialog opens
                // once until something sets active again.
                active = false;
                openExtraTimeDialog();
            }
            mHandler.postDelayed(this, 100);
        }
    };

    public void extraSecondAnimation() {

        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;


        // Starts 20 px above the vertical middle, then floats to the top while fading to 0.4 over
        // one second after a 300 ms delay.
        earnSecondTV.setY((height / 2) - 20);
        earnSecondTV.setVisibility(View.VISIBLE);

        earnSecondTV.animate().setDuration(1000).y(0)
                        .alpha(0.4f)
                        .setStartDelay(300)
                        .withEndAction(new Runnable() {
                            public void run() {
                                // Resets look and centered position so the next bonus animation
                                // starts the same way.
                                earnSecondTV.setAlpha(1.0f);
                                earnSecondTV.setScaleX(1.0f);
                                earnSecondTV.setVisibility(View.GONE);
                                earnSecondTV.setX((width / 2) - (earnSecondTV.getWidth() / 2));
                                earnSecondTV.setY((height / 2) - 20);
                            }
                        }).start();

    }

    private void startTimer() {
        // Removing pending callbacks first keeps a single tick chain, so repeated calls do not
        // speed up the clock.
        mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    private void updateRemainingTimeLabel() {

        //Convert milisecond to time text (mm:ss)
        int sec = remainingTime / 1000;
        // Example: 75300 ms gives 75 s, 1 min and 15 s, shown as 01:15; the fraction of a second
        // is dropped.
        int min = (sec / 60);
        int remaining_second = (sec - (min * 60));

        remainingTimeTV.setText(String.format("%02d", min) + ":" + String.format("%02d", remaining_second));

        // red if less than 11 seconds left
        if (remainingTime < 11000) {
            remainingTimeTV.setTextColor(Color.parseColor("#eb5162"));
        } else {
            remainingTimeTV.setTextColor(Color.parseColor("#545855"));
        }
    }

    public void restartGame() {
        // Returns to the first timed level and the starting time; the tick chain is still running,
        // so setting active last restarts the countdown.
        activeLevel = 0;
        remainingTime = GameUtilities.AGAINST_TIME_START;
        rewardShown = false;
        score = 0;
        timeSpent = 0;
        clearedLevels = 0;
        level = AgainstTime.getInstance().levels.get(activeLevel);
        loadMap();
        loadMiniMap();
        updateScore();
        active = true;
    }

    @Override
    void onLevelCleared() {
        // The count goes up before the bonus is computed, so the first cleared level asks
        // calculateExtraSecondAmount for 1.
        clearedLevels++;
        score += cellCount();
        updateScore();
        giveExtraTime(GameUtilities.EXSTRA_TIME_TYPE.LEVELUP);
        // Next timed level; the list is shuffled again and played from 0 when it runs out.
        ArrayList<Level> levels = AgainstTime.getInstance().levels;
        activeLevel++;
        if (activeLevel >= levels.size()) {
            Collections.shuffle(levels);
            activeLevel = 0;
        }
        level = levels.get(activeLevel);
        loadMiniMap();
        loadMap();
    }

    private void openExtraTimeDialog() {
        final ExtraTimeDialogFragment dialog = new ExtraTimeDialogFragment();
        dialog.score = score;
        dialog.rewardShown = rewardShown;
        dialog.setDiamondListener(new ExtraTimeDialogFragment.DiamondListener() {
            @Override
            public void onDiamondClicked(Dialog dialogFragment) {
                Log.d("Diamond", "Clicked");
                // Pays only if the balance stays at zero or above; otherwise the store opens and
                // the extra time dialog stays up.
                if (Coin.getInstance().getTotalCoin() - GameUtilities.DIAMOND_COST >= 0) {
                    giveExtraTime(GameUtilities.EXSTRA_TIME_TYPE.DIAMOND);
                    dialog.dismiss();
                } else {

                    StoreDialogFragment dialog = new StoreDialogFragment();
                    dialog.show(getFragmentManager(), "");

                    dialog.setCloseListener(new BaseDialogFragment.CloseListener() {
                                                @Override
                                                public void onCloseClicked() {

                                                }
                                            }
                    );
                }
            }
        });
        dialog.setRewardListener(new ExtraTimeDialogFragment.RewardListener() {
            @Override
            public void onRewardClicked(Dialog dialogFragment) {
                Log.d("Reward", "Clicked");
                // The outcome arrives later through onRewardCompleted, and the countdown stays
                // paused until then.
                MoPub.showRewardedVideo(GameUtilities.REWARD_UNIT_ID);
                dialog.dismiss();
            }
        });
        dialog.setCloseListener(new ExtraTimeDialogFragment.CloseListener() {
            @Override
            public void onCloseClicked(Dialog dialogFragment) {
                dialog.dismiss();
                // Game over follows one second after the offer is refused.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showGameOverDialog();
                    }
                }, 1000);
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    public void showGameOverDialog() {
        levelRefreshCountEventVsTime();
        levelBackCountEventVsTime();
        final GameOverDialogFragment dialog = new GameOverDialogFragment();
        dialog.timeSpent = timeSpent;
        dialog.clearedLevels = clearedLevels;
        dialog.score = score;
        // Integer division: 120 cleared levels win 2 diamonds, 49 win none.
        dialog.diamondWon = clearedLevels / 50;

        Coin coin = Coin.getInstance();
        coin.amount += (clearedLevels / 50);
        Coin.Update();
        updateTotalCoin();


        // Stops the countdown so the clock cannot reopen the extra time dialog behind the result.
        active = false;
        submitScore();

        dialog.setCloseListener(new BaseDialogFragment.CloseListener() {
                                    @Override
                                    public void onCloseClicked() {
                                        MainActivity.activity.popBackStack();

                                    }
                                }

        );

        dialog.setRestartListener(new GameOverDialogFragment.RestartListener() {
                                      @Override
                                      public void onRestartClicked(Dialog dialogFragment) {
                                          // Restarting reuses this fragment; restartGame sets
                                          // active, so the running tick chain resumes.
                                          restartGame();
                                          dialog.dismiss();
                                      }
                                  }

        );

        if (getFragmentManager() != null)
            dialog.show(getFragmentManager(), "");
    }


    @Subscribe
    public void onRewardCompleted(RewardEvent event) {
        Log.d("onRewardCompleted", "true");
        rewardShown = true;
        if (event.shouldReward) {
            giveExtraTime(GameUtilities.EXSTRA_TIME_TYPE.AD);
        } else {
            // No reward: the time is still out, so the countdown opens the extra time dialog
            // again, now without the video.
            active = true;
        }
    }

    public void giveExtraTime(GameUtilities.EXSTRA_TIME_TYPE type) {
        // Each type adds seconds as milliseconds and plays the floating +N label; only DIAMOND
        // also takes DIAMOND_COST from the coin balance.
        if (type.equals(GameUtilities.EXSTRA_TIME_TYPE.DIAMOND)) {
            Coin coin = Coin.getInstance();
            coin.amount -= GameUtilities.DIAMOND_COST;
            Coin.Update();
            updateTotalCoin();

            remainingTime += GameUtilities.TIME_REWARD * 1000;
            earnSecondTV.setText("+" + GameUtilities.TIME_REWARD);
            extraSecondAnimation();

        } else if (type.equals(GameUtilities.EXSTRA_TIME_TYPE.AD)) {
            remainingTime += GameUtilities.TIME_REWARD * 1000;
            earnSecondTV.setText("+" + GameUtilities.TIME_REWARD);
            extraSecondAnimation();
        } else if (type.equals(GameUtilities.EXSTRA_TIME_TYPE.LEVELUP)) {
            remainingTime += 1000 * GameUtilities.calculateExtraSecondAmount(clearedLevels);
            earnSecondTV.setText("+" + GameUtilities.calculateExtraSecondAmount(clearedLevels));
            extraSecondAnimation();
        }

        // Runs for any type, including one matching no branch, and resumes the countdown.
        active = true;
    }

    public void updateScore() {
        scoreTV.setText(String.valueOf(score));
    }

    public void submitScore() {
        //Submit score
        if (MainActivity.activity.mGoogleApiClient.isConnected()) {
            // Sent only while the Google API client is connected; otherwise the score is only
            // logged as not sent.
            Games.Leaderboards.submitScore(MainActivity.activity.mGoogleApiClient, GameUtilities.RANDOM_LEADERBOARD_ID, score);
            Log.d("scoreSubmitted", "true");
        } else {
            Log.d("scoreSubmitted", "false");
        }
    }

    @Override
    public void prepareView(View v) {
        super.prepareView(v);

        earnSecondTV = (TextView) v.findViewById(R.id.earnSecondTV);
        scoreTV = (TextView) v.findViewById(R.id.scoreTV);
        x = earnSecondTV.getX();
        y = earnSecondTV.getY();
        // Picks the timed level at the current index before onCreateView loads the maps.
        level = AgainstTime.getInstance().levels.get(activeLevel);

        remainingTimeTV = (TextView) v.findViewById(R.id.remainingTimeTV);
        remainingTimeTV.setText("5:00");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Otto throws IllegalArgumentException when an object that is not registered is
        // unregistered; the catch lets teardown continue.
        try {
            BusProvider.getInstance().unregister(this);
        } catch (IllegalArgumentException e) {

        }

        Log.d("gameState active", "unregister against");
        Log.d("AgaisntTimeFragment", "onDestroyView");
    }


}
