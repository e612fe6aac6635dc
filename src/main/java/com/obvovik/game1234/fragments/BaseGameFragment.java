/*
 * Holds the board state and rules that the timed and level modes share. Before loadMap or
 * loadMiniMap, a subclass must call prepareView, prepareBoards and prepareSpring and set level,
 * because the loads walk the cell lists and taps spring cells. Taps on empty cells go through
 * fill, which writes the cells' text and records the move. The board's text is the only play
 * state, and isCleared compares it with level.map after each tap before calling the subclass's
 * onLevelCleared. Refresh and back tap counts and timeSpent feed the analytics events.
 */
package com.obvovik.game1234.fragments;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.obvovik.game1234.R;
import com.obvovik.game1234.extensions.BusProvider;
import com.obvovik.game1234.extensions.RoundedTextView;
import com.obvovik.game1234.models.Coin;
import com.obvovik.game1234.models.Game;
import com.obvovik.game1234.models.Level;
import com.obvovik.game1234.utilities.GameUtilities;

import java.util.ArrayList;

/**
 * Board game shared by the level mode and the timed mode: the play board, the target mini map,
 * the refresh and back controls and the diamond count. The board plays the rules of
 * TutorialGameFragment: an empty cell filled shows 1 and every filled neighbour counts up, 5
 * wrapping to 1.
 */
public abstract class BaseGameFragment extends Fragment {

    public boolean active = true;
    public Handler mHandler = new Handler();
    public int timeSpent = 0;
    public int activeLevel;
    public Level level;

    private ArrayList<RoundedTextView> board = new ArrayList<>();
    private ArrayList<RoundedTextView> miniMap = new ArrayList<>();
    // Cells filled since the level was loaded, in order, so the back control can take one back.
    private ArrayList<Integer> moves = new ArrayList<>();
    private int refreshCount = 0;
    private int backCount = 0;
    private TextView totalCoinTV;
    private SpringSystem springSystem;

    /**
     * Finds the tapped cell by identity in board. A tap on a filled cell does nothing, so each
     * cell is filled at most once per load.
     */
    private View.OnClickListener cellListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = board.indexOf(v);
            if (board.get(index).getText().length() == 0) {
                fill(index);
                if (isCleared()) {
                    onLevelCleared();
                }
            }
        }
    };

    abstract void onLevelCleared();

    public void prepareView(View v) {
        BusProvider.getInstance().register(this);
        totalCoinTV = (TextView) v.findViewById(R.id.totalCoinTV);
        v.findViewById(R.id.refreshIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCount++;
                loadMap();
            }
        });
        v.findViewById(R.id.backIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backCount++;
                if (moves.size() > 0) {
                    // Copies every move but the last before loadMap, because loadMap clears moves
                    // and each replayed fill appends its index again. With no moves the tap only
                    // counts.
                    ArrayList<Integer> kept = new ArrayList<>(moves.subList(0, moves.size() - 1));
                    loadMap();
                    for (int index : kept) {
                        fill(index);
                    }
                }
            }
        });
    }

    public void prepareBoards(View v) {
        View boardView = v.findViewById(R.id.board);
        View miniMapView = v.findViewById(R.id.miniMap);
        board.clear();
        miniMap.clear();
        // Ids cell1 to cell36 are looked up by name, so list index i holds cell i+1. Both views
        // use the same ids, which keeps board and miniMap aligned with level.map. The lists are
        // cleared first so a second call doesn't append a second set.
        for (int i = 1; i < GameUtilities.BOARD_SQUARE_COUNT + 1; i++) {
            int resID = getResources().getIdentifier("cell" + i, "id", GameUtilities.packageName);
            board.add((RoundedTextView) boardView.findViewById(resID));
            miniMap.add((RoundedTextView) miniMapView.findViewById(resID));
        }
    }

    public void loadMap() {
        moves.clear();
        for (int i = 0; i < board.size(); i++) {
            RoundedTextView cell = board.get(i);
            // Cells whose target is 0 are emptied, set disabled and lose their tap listener. Their
            // text stays empty, so the neighbour step in fill skips them.
            boolean isCell = level.map[i] != 0;
            cell.setText("");
            if (isCell) {
                cell.setEnable();
            } else {
                cell.setDisable();
            }
            cell.setEnabled(isCell);
            cell.setOnClickListener(isCell ? cellListener : null);
            cell.setClickable(isCell);
            cell.setSoundEffectsEnabled(Game.getInstance().sound);
        }
    }

    public void loadMiniMap() {
        for (int i = 0; i < miniMap.size(); i++) {
            if (level.map[i] == 0) {
                miniMap.get(i).setText("");
                miniMap.get(i).setDisable();
            } else {
                TutorialGameFragment.renderBoardCell(miniMap.get(i), String.valueOf(level.map[i]));
            }
        }
    }

    public void updateTotalCoin() {
        totalCoinTV.setText(String.valueOf(Coin.getInstance().getTotalCoin()));
    }

    public void prepareSpring() {
        springSystem = SpringSystem.create();
    }

    private void fill(int index) {
        TutorialGameFragment.renderBoardCell(board.get(index), "1");
        makeSpringEffect(board.get(index), 0.6f, 6f);
        // Index is row-major: on the 6-wide board, index 15 is row 2, col 3, with neighbours 16,
        // 14, 21 and 9. The range check stops col 5 from reaching col 0 of the next row, as a
        // plain index plus one would.
        int row = index / GameUtilities.BOARD_DIMEN;
        int col = index % GameUtilities.BOARD_DIMEN;
        int[][] neighbours = {{row, col + 1}, {row, col - 1}, {row + 1, col}, {row - 1, col}};
        for (int[] n : neighbours) {
            if (n[0] > -1 && n[0] < GameUtilities.BOARD_DIMEN && n[1] > -1 && n[1] < GameUtilities.BOARD_DIMEN) {
                RoundedTextView cell = board.get(GameUtilities.BOARD_DIMEN * n[0] + n[1]);
                // Only filled neighbours count up. For example, filling 14 next to a 15 that shows
                // 1 makes 15 show 2.
                if (cell.getText().length() > 0) {
                    TutorialGameFragment.renderBoardCell(cell, String.valueOf(Integer.parseInt(cell.getText().toString()) + 1));
                    makeSpringEffect(cell, 0.85f, 4f);
                }
            }
        }
        // Recorded after the neighbours change, so replaying moves in order rebuilds the same
        // board.
        moves.add(index);
    }

    private boolean isCleared() {
        for (int i = 0; i < board.size(); i++) {
            // Cells with target 0 are skipped, and every other cell's text must equal its target
            // exactly.
            if (level.map[i] != 0 && !board.get(i).getText().toString().equals(String.valueOf(level.map[i]))) {
                return false;
            }
        }
        return true;
    }

    int cellCount() {
        int count = 0;
        for (int number : level.map) {
            if (number != 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Each call makes a new spring that starts at the given scale and velocity and settles at 1,
     * rescaling the cell on every update. prepareSpring must have run first.
     */
    private void makeSpringEffect(final View cell, float start, float velocity) {
        Spring spring = springSystem.createSpring();
        spring.setCurrentValue(start);
        spring.setVelocity(velocity);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float scale = (float) spring.getCurrentValue();
                cell.setScaleX(scale);
                cell.setScaleY(scale);
            }
        });
        spring.setEndValue(1);
    }

    public void levelRefreshCountEventVsTime() {
        countEvent("Level refresh count", refreshCount);
    }

    public void levelBackCountEventVsTime() {
        countEvent("Level back count", backCount);
    }

    private void countEvent(String name, int count) {
        // Seconds are whole: 41500 ms spent is logged as 41.
        Answers.getInstance().logCustom(new CustomEvent(name)
                .putCustomAttribute("count", count)
                .putCustomAttribute("seconds", timeSpent / 1000));
    }

    @Override
    public void onDestroyView() {
        // Drops every pending step posted to mHandler, such as a subclass's timer, so ticks stop
        // once the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
