/*
 * Runs an interactive tutorial on the game board. Two scripted tutorials pair caption strings with
 * board cell indices, and a ShowcaseView overlay points at the cell to tap next. cellClicked
 * drives startTutorial: each correct tap shows the next step, and after a tutorial's last step the
 * changeTutorial flag makes the following call wait 2 seconds, drop that tutorial, clear the board
 * and show the next one. When the list runs out, or the overlay's button is pressed,
 * isTutorialFinished is set, the Play button appears and any cell responds. Tapping an empty cell
 * sets it to 1 and adds one to each filled orthogonal neighbour, with values cycling from 1 to 4.
 */
package com.obvovik.game1234.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.obvovik.game1234.R;
import com.obvovik.game1234.activities.MainActivity;
import com.obvovik.game1234.extensions.RoundedTextView;
import com.obvovik.game1234.models.Game;
import com.obvovik.game1234.models.Tutorial;
import com.obvovik.game1234.utilities.GameUtilities;

import java.util.ArrayList;

public class TutorialGameFragment extends Fragment {

    /**
     * Cells in board order; position i holds the view with id cell(i+1).
     */
    private ArrayList<RoundedTextView> board = new ArrayList<>();
    private SpringSystem springSystem = SpringSystem.create();
    /**
     * Replaced by a new spring on every tap effect, so earlier animations keep running on their
     * own springs.
     */
    private Spring spring = springSystem.createSpring();

    Tutorial activeTutorial;
    /**
     * Index of the next step to show; after a step is shown, activeIndex - 1 is the step whose
     * cell the user must tap.
     */
    int activeIndex = 0;

    boolean changeTutorial = false;
    boolean isTutorialFinished = false;

    ArrayList<Tutorial> tutorials = new ArrayList<>();

    TextView playTV;

    ShowcaseView showcase;

    /**
     * A single handler so that onDestroyView can cancel the pending tutorial switch.
     */
    private Handler handler = new Handler();

    public TutorialGameFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tutorial_game, container, false);
        // The board must be filled before setEnableAll and startTutorial, because both read cells
        // from it.
        prepareView(v);
        prepareTutorials();
        prepareSolutionBoard(v);
        setEnableAll();
        startTutorial();
        return v;
    }

    private void prepareView(View v) {
        playTV = (TextView) v.findViewById(R.id.playTV);
        playTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popping with null and POP_BACK_STACK_INCLUSIVE clears every back stack entry, so
                // the game then sits directly on the screen below the stack, tagged and stacked
                // under its class name.
                MainActivity.activity.getSupportFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
                GameV2Fragment gameV2Fragment = new GameV2Fragment();
                gameV2Fragment.activeLevel = Game.getInstance().lastSeenLevel;
                MainActivity.activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content_frame, gameV2Fragment, gameV2Fragment.getClass().getName())
                        .addToBackStack(gameV2Fragment.getClass().getName())
                        .commit();
            }
        });
    }

    private void onTutorialFinished() {
        // Shows Play and hides the overlay; free taps work from here because cellClicked accepts
        // any index once isTutorialFinished is set.
        playTV.setVisibility(View.VISIBLE);
        if (showcase != null) {
            showcase.hide();
        }
    }

    @Override
    public void onDestroyView() {
        // The overlay is built on the activity, so it would stay visible after this fragment's
        // view goes away.
        if (showcase != null) {
            showcase.hide();
        }
        // A pending step change would otherwise build a new overlay over the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Called once at start and then on each accepted tap. With changeTutorial set, it resets
     * activeIndex to 0 so cellClicked rejects taps during the 2 second pause. After the pause it
     * removes the finished tutorial, clears and rebinds the board if more remain, and recurses to
     * show the next step.
     */
    private void startTutorial() {
        if (!isTutorialFinished) {
            if (changeTutorial) {
                activeIndex = 0;
                changeTutorial = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tutorials.size() > 0) {
                            tutorials.remove(0);
                            if (tutorials.size() == 0) {
                                isTutorialFinished = true;
                                onTutorialFinished();
                            }
                        }
                        if (isTutorialFinished) {
                            // After the last tutorial only the listeners are rebound, so the board
                            // keeps the values from the final tutorial.
                            enableClicks();
                        } else {
                            setEnableAll();
                        }
                        startTutorial();
                    }
                }, 2000);
            } else if (tutorials.size() > 0) {
                activeTutorial = tutorials.get(0);
                if (showcase != null) {
                    showcase.hide();
                }
                // Points the overlay at the cell for the current step, e.g. cell 15 with the first
                // caption at the start of the first tutorial.
                showcase = new ShowcaseView.Builder(MainActivity.activity)
                        .withMaterialShowcase()
                        .setStyle(R.style.CustomShowcaseTheme)
                        .setTarget(new ViewTarget(board.get(activeTutorial.actions[activeIndex])))
                        .setContentTitle(activeTutorial.texts[activeIndex])
                        .build();
                // A fixed text position keeps the caption from jumping between steps.
                showcase.forceTextPosition(ShowcaseView.ABOVE_SHOWCASE);
                showcase.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
                // The overlay's own button skips the rest of the tutorial at once.
                showcase.overrideButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isTutorialFinished = true;
                        onTutorialFinished();
                        showcase.hide();
                    }
                });

                activeIndex++;

                // Once the last of the five steps has been shown, the flag makes the next accepted
                // tap switch tutorials instead of showing a step.
                if (activeTutorial == null || activeIndex >= activeTutorial.actions.length) {
                    changeTutorial = true;
                }
            } else if (showcase != null) {
                showcase.hide();
            }
        }
    }

    private void prepareTutorials() {
        String[] tut1 = new String[]{
                getString(R.string.tutorial_1_1),
                getString(R.string.tutorial_1_2),
                getString(R.string.tutorial_1_3),
                getString(R.string.tutorial_1_4),
                getString(R.string.tutorial_1_5)};
        // Each action is a board index that the caption at the same position points to; both
        // arrays hold five entries.
        Tutorial tutorial1 = new Tutorial(tut1, new int[]{15, 20, 27, 22, 21});

        String[] tut2 = new String[]{
                getString(R.string.tutorial_2_1),
                getString(R.string.tutorial_2_2),
                getString(R.string.tutorial_2_3),
                getString(R.string.tutorial_2_4),
                getString(R.string.tutorial_2_5)};
        Tutorial tutorial2 = new Tutorial(tut2, new int[]{21, 20, 22, 27, 15});

        tutorials.add(tutorial1);
        tutorials.add(tutorial2);

        // The tutorial is marked as shown as soon as it opens, so leaving it midway still skips it
        // on the next Play from the menu.
        Game.getInstance().isTutorialShowed = true;
        Game.update();
    }

    public void prepareSolutionBoard(View v) {
        // Cleared first so that repeated calls rebuild the list instead of appending to it.
        board.clear();
        for (int i = 1; i < GameUtilities.BOARD_SQUARE_COUNT + 1; i++) {
            // Cell views are found by the resource names cell1 to cellN in
            // GameUtilities.packageName.
            int resID = getResources().getIdentifier("cell" + i, "id", GameUtilities.packageName);
            RoundedTextView cell = (RoundedTextView) v.findViewById(resID);
            board.add(cell);
        }
    }

    public void cellClicked(int index) {
        // Accepts a tap when the tutorial is over, or when the index matches the step just shown.
        // For example, after step one of the first tutorial is shown, only index 15 passes.
        if (isTutorialFinished ||
                (activeIndex - 1 >= 0 && (activeTutorial == null || activeTutorial.actions.length <= activeIndex - 1 || activeTutorial.actions[activeIndex - 1] == index))) {
            startTutorial();
            RoundedTextView cell = board.get(index);
            // Only an empty cell starts a move; a tap on a filled cell still advances the tutorial
            // but changes no values.
            if (cell.getText().toString().equals("")) {
                cell.setText("1");
                cell.setGreen();
                makeSpringEffect(cell);

                // This equals index / BOARD_DIMEN for a non-negative index; with a dimension of 5,
                // for instance, index 22 gives row 4 and col 2.
                int row = (index - (index % GameUtilities.BOARD_DIMEN)) / GameUtilities.BOARD_DIMEN;
                int col = index % GameUtilities.BOARD_DIMEN;

                increment(row, col + 1);
                increment(row, col - 1);

                increment(row + 1, col);
                increment(row - 1, col);
            }
        }
    }

    public void increment(int row, int col) {
        // Row and column are bounded separately, so col - 1 at column 0 is dropped instead of
        // wrapping to the previous row.
        if (row > -1 && row < GameUtilities.BOARD_DIMEN && col > -1 && col < GameUtilities.BOARD_DIMEN) {
            RoundedTextView cell = board.get(GameUtilities.BOARD_DIMEN * row + col);
            // Empty cells are left empty; only placed values rise.
            if (!cell.getText().toString().equals("")) {
                // renderBoardCell wraps the raised value, so a 4 becomes 5 and is shown as a green
                // 1.
                renderBoardCell(cell, "" + (Integer.parseInt(cell.getText().toString()) + 1));
                makeSideSpringEffect(cell);
            }
        }
    }

    public void makeSideSpringEffect(final TextView cell) {
        spring = springSystem.createSpring();
        // Starts from 0.85 with velocity 4 and settles at 1, a smaller bounce for neighbours than
        // for the tapped cell.
        prepareSideSpring();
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

    public void prepareSpring() {
        spring.setCurrentValue(0.6f);
        spring.setVelocity(6f);
    }

    public void prepareSideSpring() {
        spring.setCurrentValue(0.85f);
        spring.setVelocity(4f);
    }

    public static void renderBoardCell(RoundedTextView cell, String num) {
        // "0" is shown as an empty cell, and "5" wraps to "1". Values outside 1 to 4 keep the
        // current colour but still replace the text.
        if (num.equals("0")) {
            num = "";
        }

        if (num.equals("5")) {
            num = "1";
        }

        if (num.equals("1")) {
            cell.setGreen();
        } else if (num.equals("2")) {
            cell.setRed();
        } else if (num.equals("3")) {
            cell.setBlue();
        } else if (num.equals("4")) {
            cell.setOrange();
        }
        cell.setText(num);
    }

    public void makeSpringEffect(final TextView cell) {
        spring = springSystem.createSpring();
        // Starts at scale 0.6 with velocity 6 and springs to 1 for the tapped cell.
        prepareSpring();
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

    /**
     * Clears every cell's text, enables it and binds a click listener by position. number is fixed
     * at -1, so every cell takes the enable and listener branches.
     */
    private void setEnableAll() {
        int c = 0;
        for (RoundedTextView cell : board) {
            final int finalI = c;
            final int number = -1;
            cell.setText("");
            if (number == 0) {
                cell.setDisable();
            } else {
                cell.setEnable();
            }
            if (number != 0) {
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cellClicked(finalI);
                    }
                });
            }
            c++;
        }
    }

    /**
     * Rebinds the position click listeners without clearing the cells' text or changing their
     * enabled state.
     */
    private void enableClicks() {
        int c = 0;
        for (RoundedTextView cell : board) {
            final int finalI = c;
            final int number = -1;
            if (number != 0) {
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cellClicked(finalI);
                    }
                });
            }
            c++;
        }
    }
}
