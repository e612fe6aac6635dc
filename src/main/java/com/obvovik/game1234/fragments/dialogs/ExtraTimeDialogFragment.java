/*
 * Shows the score, an extra-time label built from GameUtilities.TIME_REWARD, and two ways to get
 * that time: a diamond option priced at GameUtilities.DIAMOND_COST and a video-reward option, plus
 * a close text. Callers set score, rewardShown and the three listeners before the view is created.
 * onCreateView looks up the views and fills them from those fields. It then attaches click
 * handlers that log an Answers event and pass the Dialog to the matching listener. The dialog
 * dismisses itself whenever it is paused.
 */
package com.obvovik.game1234.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.obvovik.game1234.R;
import com.obvovik.game1234.utilities.GameUtilities;

public class ExtraTimeDialogFragment extends BaseDialogFragment {

    DiamondListener diamondListener;
    RewardListener rewardListener;
    /**
     * This field has the nested Dialog-taking CloseListener type and hides the base class field of
     * the same name, so the close text reports through this field, not the base one.
     */
    CloseListener closeListener;

    /**
     * When true, prepareView hides the video-reward row and orLL; it defaults to true, so callers
     * must set it to false before the view is built to offer the video.
     */
    public boolean rewardShown = true;
    LinearLayout diamondLL;
    LinearLayout rewardLL;
    TextView closeTV;
    TextView extraTimeTV;
    LinearLayout orLL;
    TextView diamondCountTV;
    TextView scoreTV;

    /**
     * Read only in prepareView, so it must be set before the view is created; later changes are
     * not shown.
     */
    public int score;

    public interface DiamondListener {
        void onDiamondClicked(Dialog dialog);
    }

    public interface RewardListener {
        void onRewardClicked(Dialog dialog);
    }

    public interface CloseListener {
        void onCloseClicked(Dialog dialog);
    }


    public void setDiamondListener(DiamondListener diamondListener) {
        this.diamondListener = diamondListener;
    }

    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_extra_time, container, false);
        prepareView(v);
        setClickListeners();
        return v;
    }

    /**
     * Logs one custom event named Reward whose attribute key is the chosen option with value 1,
     * for example "diamond reward" mapped to 1.
     */
    private void contentEvent(String eventName) {
        Answers.getInstance().logCustom(new CustomEvent("Reward")
                .putCustomAttribute(eventName, 1));
    }

    private void setClickListeners() {
        diamondLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set the click does nothing, not even the analytics event.
                if (diamondListener != null) {
                    contentEvent("diamond reward");
                    diamondListener.onDiamondClicked(getDialog());
                }
            }
        });

        rewardLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rewardListener != null) {
                    contentEvent("video reward");
                    rewardListener.onRewardClicked(getDialog());
                }
            }
        });

        closeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close text does not dismiss by itself; dismissal is left to the listener,
                // which receives the Dialog.
                if (closeListener != null) {
                    closeListener.onCloseClicked(getDialog());
                }
            }
        });

    }

    public void prepareView(View v) {
        diamondLL = (LinearLayout) v.findViewById(R.id.diamondLL);
        rewardLL = (LinearLayout) v.findViewById(R.id.rewardLL);
        scoreTV = (TextView) v.findViewById(R.id.scoreTV);
        closeTV = (TextView) v.findViewById(R.id.closeTV);
        extraTimeTV = (TextView) v.findViewById(R.id.extraTimeTV);
        orLL = (LinearLayout) v.findViewById(R.id.orLL);
        diamondCountTV = (TextView) v.findViewById(R.id.diamondCountTV);

        if (rewardShown) {
            orLL.setVisibility(View.GONE);
            rewardLL.setVisibility(View.GONE);
        }

        scoreTV.setText(String.valueOf(score));
        // Joins the extra string, TIME_REWARD and the seconds string with single spaces.
        extraTimeTV.setText(getString(R.string.extra) + " " + GameUtilities.TIME_REWARD + " " + getString(R.string.seconds));
        // Shows the cost followed by " x", such as "5 x" when the cost is 5.
        diamondCountTV.setText(GameUtilities.DIAMOND_COST + " x");
    }


    @Override
    public void onPause() {
        // Dismissing on every pause means the dialog does not stay open across a pause; the caller
        // has to show it again.
        dismiss();
        super.onPause();
    }
}
