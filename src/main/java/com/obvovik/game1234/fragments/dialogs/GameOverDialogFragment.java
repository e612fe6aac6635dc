/*
 * Shows end-of-game figures (time spent, levels cleared, score and diamonds won) and a restart
 * control. Callers fill the four public int fields before the view is created. onCreateView runs
 * the injector, reads the fields into text views and attaches the restart handler, which passes
 * the Dialog to an optional RestartListener. The dialog dismisses itself on pause.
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

import butterknife.ButterKnife;

import com.obvovik.game1234.R;
import com.obvovik.game1234.utilities.GameUtilities;

public class GameOverDialogFragment extends BaseDialogFragment {

    RestartListener restartListener;
    LinearLayout restartLL;
    TextView timeSpentTV;
    TextView clearedLevelsTV;
    TextView scoreTV;

    public interface RestartListener {
        void onRestartClicked(Dialog dialog);
    }

    public void setRestartListener(RestartListener restartListener) {
        this.restartListener = restartListener;
    }

    TextView diamondTV;

    public int timeSpent;
    public int clearedLevels;
    public int score;
    public int diamondWon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_game_over, container, false);
        // Wires the optional closeIV to the base onCloseClicked; prepareView then looks up the
        // remaining views by id.
        ButterKnife.inject(this, v);
        prepareView(v);
        setClickListeners();
        return v;
    }

    private void setClickListeners() {
        restartLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restart does not dismiss; the listener decides what happens to the Dialog it is
                // given.
                if (restartListener != null) {
                    restartListener.onRestartClicked(getDialog());
                }
            }
        });
    }

    public void prepareView(View v) {
        restartLL = (LinearLayout) v.findViewById(R.id.restartLL);
        timeSpentTV = (TextView) v.findViewById(R.id.timeSpentTV);
        clearedLevelsTV = (TextView) v.findViewById(R.id.clearedLevelsTV);
        scoreTV = (TextView) v.findViewById(R.id.scoreTV);
        diamondTV = (TextView) v.findViewById(R.id.diamondTV);


        // Time goes through GameUtilities.getTimeText; the other three values are shown as plain
        // decimal numbers.
        timeSpentTV.setText(GameUtilities.getTimeText(timeSpent));
        scoreTV.setText(String.valueOf(score));
        clearedLevelsTV.setText(String.valueOf(clearedLevels));
        diamondTV.setText(String.valueOf(diamondWon));
    }

    @Override
    public void onPause() {
        // Same rule as the other dialogs: any pause closes it, before the superclass handles the
        // pause.
        dismiss();
        super.onPause();
    }
}
