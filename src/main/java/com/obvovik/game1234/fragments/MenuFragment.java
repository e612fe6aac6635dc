/*
 * Main menu that routes to the current game, the level list, the timed mode, the store, settings
 * and the leaderboard. Every click handler is gated by the shared active flag. Opening the store
 * or settings dialog clears that flag, and the dialog's close listener sets it again, so taps on
 * the menu underneath are ignored while a dialog is up. Each of the three play choices animates
 * the other two buttons off screen, then switches screens after 350 ms through the activity's
 * setScreen. The header shows progress as last seen level plus one over the level count.
 */
package com.obvovik.game1234.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.obvovik.game1234.R;
import com.obvovik.game1234.activities.MainActivity;
import com.obvovik.game1234.fragments.dialogs.BaseDialogFragment;
import com.obvovik.game1234.fragments.dialogs.SettingsDialogFragment;
import com.obvovik.game1234.fragments.dialogs.StoreDialogFragment;
import com.obvovik.game1234.models.AgainstTime;
import com.obvovik.game1234.models.Game;
import com.obvovik.game1234.utilities.AnimationHelper;
import com.obvovik.game1234.utilities.GameUtilities;

import java.util.Collections;

public class MenuFragment extends Fragment {

    TextView playTV;
    TextView levelsTV;
    TextView againstTimeTV;
    LinearLayout storeLL;
    LinearLayout settingsLL;
    LinearLayout leadeboardLL;
    TextView logoTV;

    boolean isChecking = false;
    /**
     * True while the menu accepts taps; false while a store or settings dialog is open.
     */
    boolean active = true;

    public MenuFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_menu, container, false);
        prepareView(v);
        setListeners();
        return v;
    }

    /**
     * Continues the normal game. It hides the levels and timed buttons, and after the delay opens
     * GameV2Fragment at the level last seen.
     */
    private void playGame() {
        levelsTV.startAnimation(AnimationHelper.outLeft());
        levelsTV.setVisibility(View.INVISIBLE);
        againstTimeTV.startAnimation(AnimationHelper.outRight());
        againstTimeTV.setVisibility(View.INVISIBLE);
        // The Handler is created on the UI thread, so the delayed screen switch also runs there,
        // 350 ms after the exit animations start.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GameV2Fragment gameV2Fragment = new GameV2Fragment();
                gameV2Fragment.activeLevel = Game.getInstance().lastSeenLevel;
                MainActivity.activity.setScreen(gameV2Fragment);
            }
        }, 350);
    }

    /**
     * Starts the timed mode at the first entry of a freshly shuffled level list with
     * GameUtilities.AGAINST_TIME_START time remaining.
     */
    private void playVersusTime() {
        playTV.startAnimation(AnimationHelper.outRight());
        playTV.setVisibility(View.INVISIBLE);
        levelsTV.startAnimation(AnimationHelper.outLeft());
        levelsTV.setVisibility(View.INVISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shuffles the shared singleton list in place, so each run gets a new order and
                // any other reader of that list sees it too.
                Collections.shuffle(AgainstTime.getInstance().levels);
                AgainstTimeFragment againstTime = new AgainstTimeFragment();
                againstTime.activeLevel = 0;
                againstTime.remainingTime = GameUtilities.AGAINST_TIME_START;
                MainActivity.activity.setScreen(againstTime);
            }
        }, 350);
    }

    /**
     * Hides the play and timed buttons with opposite slide directions, then opens the level list
     * after the same 350 ms delay.
     */
    private void openLevels() {
        playTV.startAnimation(AnimationHelper.outRight());
        playTV.setVisibility(View.INVISIBLE);
        againstTimeTV.startAnimation(AnimationHelper.outLeft());
        againstTimeTV.setVisibility(View.INVISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.activity.setScreen(new LevelsFragment());
            }
        }, 350);
    }

    private void setListeners() {
        playTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (active) {
                    // On a first play the tutorial opens instead; TutorialGameFragment sets
                    // isTutorialShowed itself, so later taps go straight to the game.
                    if (Game.getInstance().isTutorialShowed) {
                        playGame();
                    } else {
                        MainActivity.activity.setScreen(new TutorialGameFragment());
                    }
                }
            }
        });

        levelsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (active) {
                    openLevels();
                }
            }
        });

        againstTimeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (active) {
                    playVersusTime();
                }
            }
        });

        storeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (active) {
                    final StoreDialogFragment dialog = new StoreDialogFragment();
                    // The close listener is attached after show, and active is cleared only after
                    // the dialog is on screen.
                    dialog.show(getFragmentManager(), "");
                    dialog.setCloseListener(new BaseDialogFragment.CloseListener() {
                        @Override
                        public void onCloseClicked() {
                            active = true;
                        }
                    });
                    active = false;
                }
            }
        });

        settingsLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (active) {
                    openSettingsDialog();
                }
            }
        });

        leadeboardLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (active) {
                    // If not connected and no resolution is under way, it marks the request as
                    // coming from the button and starts connecting. If connected, it opens the
                    // leaderboard with request code 5. While a resolution is in progress and still
                    // unconnected, the tap does nothing.
                    if (!MainActivity.activity.mGoogleApiClient.isConnected() && !MainActivity.activity.mResolvingConnectionFailure) {
                        MainActivity.activity.fromButton = true;
                        MainActivity.activity.mGoogleApiClient.connect();
                    } else if (MainActivity.activity.mGoogleApiClient.isConnected()) {
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(MainActivity.activity.mGoogleApiClient, GameUtilities.RANDOM_LEADERBOARD_ID), 5);
                    }
                }
            }
        });
    }

    /**
     * Wires the settings dialog's callbacks before showing it. The tutorial button closes the
     * dialog and sets active again itself.
     */
    private void openSettingsDialog() {
        SettingsDialogFragment dialog = new SettingsDialogFragment();
        dialog.setCloseListener(new BaseDialogFragment.CloseListener() {
            @Override
            public void onCloseClicked() {
                active = true;
            }
        });
        dialog.setOnSoundChangedListener(new SettingsDialogFragment.SoundChangedListener() {
            @Override
            public void onSoundChanged(boolean isOn, DialogFragment dialogFragment) {
                // Stores the new sound choice in the shared Game instance before Game.update is
                // called.
                Game.getInstance().sound = isOn;
                Game.update();
            }
        });
        dialog.setOnTutorialClickedListener(new SettingsDialogFragment.TutorialClickedListener() {
            @Override
            public void onTutorialClicked(DialogFragment dialog) {
                MainActivity.activity.setScreen(new TutorialGameFragment());
                dialog.dismiss();
                active = true;
            }
        });
        dialog.show(getFragmentManager(), "");
        active = false;
    }

    private void prepareView(View v) {
        settingsLL = (LinearLayout) v.findViewById(R.id.settingsLL);
        levelsTV = (TextView) v.findViewById(R.id.levelsTV);
        logoTV = (TextView) v.findViewById(R.id.logoTV);
        againstTimeTV = (TextView) v.findViewById(R.id.againstTimeTV);
        playTV = (TextView) v.findViewById(R.id.playIV);
        storeLL = (LinearLayout) v.findViewById(R.id.storeLL);
        leadeboardLL = (LinearLayout) v.findViewById(R.id.leadeboardLL);

        // For example, lastSeenLevel 4 with 20 levels shows "5/20".
        logoTV.setText(String.valueOf(Game.getInstance().lastSeenLevel + 1) + "/" + Game.getInstance().levelModel.levels.size());

        // equals is used because lastSeenLevel is compared as an object here. The count equals it
        // only past the last level, e.g. lastSeenLevel 20 of 20 shows "21/20" in red.
        if (Game.getInstance().lastSeenLevel.equals(Game.getInstance().levelModel.levels.size())) {
            logoTV.setTextColor(Color.parseColor("#EE6363"));
        }
    }
}
