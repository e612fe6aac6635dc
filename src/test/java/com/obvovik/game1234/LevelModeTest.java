/*
 * Plays level mode through the UI: the first-time tutorial, the level board's rules, saving a
 * cleared level to Hawk, replays and the levels list. Each test reaches its screen through start()
 * and the menu, then sets Game.getInstance() fields directly to pick a level or skip the tutorial.
 * screen() reads whichever fragment fills content_frame.
 */
package com.obvovik.game1234;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.obvovik.game1234.fragments.GameV2Fragment;
import com.obvovik.game1234.fragments.MenuFragment;
import com.obvovik.game1234.fragments.TutorialGameFragment;
import com.obvovik.game1234.models.Coin;
import com.obvovik.game1234.models.Game;
import com.obvovik.game1234.utilities.GameUtilities;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LevelModeTest extends AppTest {

    private Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private String cellText(int i) {
        return cell(i).getText().toString();
    }

    /**
     * Marking the tutorial shown makes the next play click open a GameV2Fragment rather than the
     * tutorial, as the first test below shows.
     */
    private void menuAt(int lastSeenLevel) {
        start();
        Game.getInstance().isTutorialShowed = true;
        Game.getInstance().lastSeenLevel = lastSeenLevel;
    }

    private GameV2Fragment playAt(int lastSeenLevel) {
        menuAt(lastSeenLevel);
        click(R.id.playIV);
        return (GameV2Fragment) screen();
    }

    @Test
    public void firstPlayOpensTheTutorialThenPlayOpensTheGameAtTheLastSeenLevel() {
        start();
        click(R.id.playIV);
        // A fresh start has not shown the tutorial, so play opens it, and the flag is already
        // saved under the Hawk key Game once it opens.
        assertTrue(screen() instanceof TutorialGameFragment);
        assertTrue(((Game) Hawk.get("Game")).isTutorialShowed);
        main.onBackPressed();
        idle(400);
        // Set after the tutorial so the second play goes straight to the game at level index 1.
        Game.getInstance().lastSeenLevel = 1;
        click(R.id.playIV);
        assertEquals(1, ((GameV2Fragment) screen()).activeLevel);
    }

    @Test
    public void tutorialTakesOnlyTheHighlightedCellsThenFreePlayAndPlay() {
        start();
        click(R.id.playIV);
        play(0);
        assertEquals("", cellText(0));
        play(15, 20, 27, 22, 21);
        assertEquals("2", cellText(15));
        // The 2 s wait lets the next step's board replace the first, so cell 15 reads empty again.
        idle(2000);
        assertEquals("", cellText(15));
        play(21, 20, 22, 27, 15);
        assertEquals("1", cellText(21));
        idle(2000);
        // After the second step the tutorial turns to free play: any cell takes a click, and
        // playTV shows and opens level index 0.
        assertEquals(View.VISIBLE, view(R.id.playTV).getVisibility());
        play(0);
        assertEquals("1", cellText(0));
        click(R.id.playTV);
        assertEquals(0, ((GameV2Fragment) screen()).activeLevel);
    }

    @Test
    public void tutorialOverlayButtonSkipsToFreePlay() {
        start();
        click(R.id.playIV);
        click(com.github.amlcurran.showcaseview.R.id.showcase_button);
        assertEquals(View.VISIBLE, view(R.id.playTV).getVisibility());
        play(0);
        assertEquals("1", cellText(0));
    }

    @Test
    public void leavingRightAfterATutorialsLastStepLeavesNoOverlayOverTheMenu() {
        start();
        click(R.id.playIV);
        play(15, 20, 27, 22, 21);
        main.onBackPressed();
        // 2400 ms outlasts the 2000 ms the tutorial waits between steps, so any overlay it would
        // raise after the step has had time to appear.
        idle(2400);
        assertTrue(screen() instanceof MenuFragment);
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i);
            assertFalse(v instanceof ShowcaseView && ((ShowcaseView) v).isShowing());
        }
    }

    @Test
    public void levelGamePlaysTheRulesAndAFirstClearSavesProgress() {
        GameV2Fragment game = playAt(1);
        // On level 1 cell 0 is not clickable, so the 0 in the next clicks changes nothing;
        // refreshIV then empties the board again.
        assertFalse(cell(0).isClickable());
        play(0, 14, 16);
        assertEquals("", cellText(0));
        click(R.id.refreshIV);
        assertEquals("", cellText(14));
        play(14, 15);
        assertEquals("2", cellText(14));
        // backIV undoes the last click, the one on 15, which had also raised cell 14 from 1 to 2.
        click(R.id.backIV);
        assertEquals("1", cellText(14));
        assertEquals("", cellText(15));
        play(16, 15);

        int time = game.timeSpent;
        assertTrue(time > 0);
        assertEquals(GameUtilities.getTimeText(time), text(R.id.timeSpentTV));
        // The clock must stop on the clear, so a second later timeSpent is unchanged. The first
        // clear of level 1 saves lastSeenLevel 2, the level's time and one diamond.
        idle(1000);
        assertEquals(time, game.timeSpent);
        Game saved = Hawk.get("Game");
        assertEquals(2, (int) saved.lastSeenLevel);
        assertEquals(time, saved.levelModel.levels.get(1).time);
        assertEquals(1, (int) ((Coin) Hawk.get("Coin")).amount);

        click(R.id.nextIV);
        assertEquals(2, game.activeLevel);
        assertEquals(game.level, Game.getInstance().levelModel.levels.get(2));
        assertTrue(game.timeSpent > 0 && game.timeSpent < time);
    }

    @Test
    public void aGameScreenRebuiltFromTheBackStackPlaysTheRules() {
        menuAt(1);
        // Two play clicks with no idle between them put two game screens on the back stack; back
        // pops one, and the one shown again must still answer clicks.
        view(R.id.playIV).performClick();
        click(R.id.playIV);
        main.onBackPressed();
        idle(400);
        assertTrue(screen() instanceof GameV2Fragment);
        play(15, 16);
        assertEquals("2", cellText(15));
        assertEquals("1", cellText(16));
    }

    @Test
    public void replayedLevelsAndThoseAfterTheLastAreReplaysThatKeepTheFasterTime() {
        GameV2Fragment game = playAt(10);
        // lastSeenLevel 10 opens index 9, the last of the ten levels.
        assertEquals(9, game.activeLevel);
        // An hour on record makes this run the faster one, so its time replaces the record; the
        // twelve clicks clear the level.
        Game.getInstance().levelModel.levels.get(9).time = 3600000;
        play(28, 29, 21, 22, 27, 10, 16, 17, 9, 23, 34, 8);
        assertEquals(View.GONE, view(R.id.firstTimeContainerLL).getVisibility());
        assertEquals(game.timeSpent, game.level.time);
        assertEquals(10, (int) Game.getInstance().lastSeenLevel);

        click(R.id.replayIV);
        assertEquals(9, game.activeLevel);
        assertEquals("", cellText(28));
    }

    @Test
    public void countsWrapAfterFourAndOnlyTheTargetCountsClear() {
        GameV2Fragment game = playAt(0);
        // Puts 1 on five cells of level 0's map, then refreshIV redraws the board from it.
        game.level.map = new int[36];
        for (int i : new int[]{15, 20, 21, 22, 27}) {
            game.level.map[i] = 1;
        }
        click(R.id.refreshIV);
        play(15, 20, 22, 27, 21);
        assertEquals("2", cellText(15));
        assertNull(ShadowDialog.getLatestDialog());
        click(R.id.refreshIV);
        play(21, 15, 20, 22);
        assertEquals("4", cellText(21));
        // The fifth click, on 27, turns cell 21 from 4 back to 1 and opens the clear dialog.
        play(27);
        assertEquals("1", cellText(21));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void levelsListShowsNewestFirstLocksTheNextTwoAndOpensALevel() {
        start();
        // With lastSeenLevel 2 the list shows five rows, newest first, so rows 0 and 1 (Level 5
        // and 4) are locked and have no click listener. Level 1's 65000 ms reads 01:05, and
        // untimed Level 2 shows the placeholder text.
        Game.getInstance().lastSeenLevel = 2;
        Game.getInstance().levelModel.levels.get(0).time = 65000;
        click(R.id.levelsTV);
        RecyclerView list = view(R.id.recycler_view);
        assertEquals(5, list.getChildCount());
        String[] texts = {"Level 5", "Level 4", "Level 3", "Level 2", "Level 1"};
        for (int i = 0; i < 5; i++) {
            View row = list.getChildAt(i);
            assertEquals(texts[i], ((TextView) row.findViewById(R.id.levelTextTV)).getText().toString());
            assertEquals(i < 2, row.findViewById(R.id.lockIV).getVisibility() == View.VISIBLE);
            assertEquals(i >= 2, row.findViewById(R.id.rowLL).hasOnClickListeners());
        }
        assertEquals(".*.*.", ((TextView) list.getChildAt(3).findViewById(R.id.timeTV)).getText().toString());
        assertEquals("01:05", ((TextView) list.getChildAt(4).findViewById(R.id.timeTV)).getText().toString());

        click(list.getChildAt(2).findViewById(R.id.rowLL));
        assertEquals(2, ((GameV2Fragment) screen()).activeLevel);
        main.onBackPressed();
        idle(400);
        click(R.id.levelsTV);
        click(R.id.backMenuIV);
        assertTrue(screen() instanceof MenuFragment);
    }
}
