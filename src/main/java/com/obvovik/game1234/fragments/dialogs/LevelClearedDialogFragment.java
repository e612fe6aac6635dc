/*
 * Dialog with replay and next controls in one of two modes chosen by dialog_type. FIRST_TIME fills
 * the time-spent and diamond texts, and REPLAY hides the container that holds them. Callers set
 * dialog_type, timeSpent, diamondWon and the listeners before the view is created. Replay and next
 * clicks pass the Dialog to their listeners, and each resume reports false to an optional
 * ActiveListener.
 */
package com.obvovik.game1234.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvovik.game1234.R;
import com.obvovik.game1234.utilities.GameUtilities;

public class LevelClearedDialogFragment extends BaseDialogFragment {

    public enum DIALOG_TYPE {
        FIRST_TIME, REPLAY
    }

    /**
     * Must be set before onCreateView, because switching on a null enum in prepareView throws a
     * NullPointerException.
     */
    public DIALOG_TYPE dialog_type;
    ImageView replayIV;
    ImageView nextIV;
    ReplayListener replayListener;
    NextLevelListener nextLevelListener;
    TextView timeSpentTV;
    ActiveListener activeListener;
    LinearLayout firstTimeContainerLL;
    TextView diamondTV;

    /**
     * Shown only in FIRST_TIME mode, like timeSpent below.
     */
    public int diamondWon;

    public int timeSpent;

    public interface ReplayListener {
        void onReplayClicked(Dialog dialog);
    }

    public void setReplayListener(ReplayListener replayListener) {
        this.replayListener = replayListener;
    }

    public interface NextLevelListener {
        void onNextLevelClicked(Dialog dialog);
    }

    public void setNextLevelListener(NextLevelListener nextLevelListener) {
        this.nextLevelListener = nextLevelListener;
    }

    public interface ActiveListener {
        void onActiveChanged(boolean active);
    }

    public void setActiveListener(ActiveListener activeListener) {
        this.activeListener = activeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_level_cleared, container, false);
        prepareView(v);
        setClickListeners();
        return v;
    }

    private void prepareView(View v) {
        replayIV = (ImageView) v.findViewById(R.id.replayIV);
        nextIV = (ImageView) v.findViewById(R.id.nextIV);
        timeSpentTV = (TextView) v.findViewById(R.id.timeSpentTV);
        firstTimeContainerLL = (LinearLayout) v.findViewById(R.id.firstTimeContainerLL);
        diamondTV = (TextView) v.findViewById(R.id.diamondTV);

        switch (dialog_type) {
            case FIRST_TIME:

                // The time and diamond texts are filled only in this branch; in REPLAY they keep
                // their layout values inside the hidden container.
                showTimeSpent();
                break;
            case REPLAY:
                // GONE hides the container and also removes its space from the layout.
                firstTimeContainerLL.setVisibility(View.GONE);
                break;
        }
    }

    private void showTimeSpent() {
        timeSpentTV.setText(GameUtilities.getTimeText(timeSpent));
        diamondTV.setText(String.valueOf(diamondWon));
    }

    private void setClickListeners() {
        replayIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither button dismisses the dialog; the listeners receive the Dialog and can do
                // so.
                if (replayListener != null) {
                    replayListener.onReplayClicked(getDialog());
                }
            }
        });

        nextIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nextLevelListener != null) {
                    nextLevelListener.onNextLevelClicked(getDialog());
                }
            }
        });
    }


    @Override
    public void onResume() {
        // Reports false on every resume, the first show included; no code in this class ever
        // reports true.
        if (activeListener != null) {
            activeListener.onActiveChanged(false);
        }
        super.onResume();
    }
}
