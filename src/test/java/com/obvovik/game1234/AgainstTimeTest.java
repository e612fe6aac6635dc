/*
 * Drives the timed mode from the menu on three easy levels. It checks the countdown and its
 * display, scoring and bonus seconds, the diamond and video offers when time runs out, the
 * game-over summary with its diamond, leaderboard score and analytics events, and restarting or
 * leaving a run. Most checks use remainingTime plus timeSpent: ticking moves time between the two
 * without changing the sum, so added seconds show up as a rise in it.
 */
package com.obvovik.game1234;

import static com.obvovik.game1234.utilities.GameUtilities.AGAINST_TIME_START;
import static com.obvovik.game1234.utilities.GameUtilities.DIAMOND_COST;
import static com.obvovik.game1234.utilities.GameUtilities.RANDOM_LEADERBOARD_ID;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.mopub.common.MoPub;
import com.obvovik.game1234.extensions.BusProvider;
import com.obvovik.game1234.extensions.RewardEvent;
import com.obvovik.game1234.fragments.AgainstTimeFragment;
import com.obvovik.game1234.fragments.MenuFragment;
import com.obvovik.game1234.models.AgainstTime;
import com.obvovik.game1234.models.Coin;
import com.obvovik.game1234.models.Level;
import com.obvovik.game1234.utilities.GameUtilities;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class AgainstTimeTest extends AppTest {
    private List<Level> levels;

    // Three timed levels, each cleared by clicking cell 15 then 14 (2 cells), whatever the shuffle.
    private AgainstTimeFragment againstTime() {
        start();
        // Replacing the saved timed levels in place makes the run play these three.
        levels = AgainstTime.getInstance().levels;
        levels.clear();
        for (int i = 0; i < 3; i++) {
            Level level = new Level();
            level.map = new int[36];
            // Tapping 15 makes it show 1. Tapping 14 makes 14 show 1 and counts its neighbour 15
            // up to 2, matching both targets.
            level.map[15] = 2;
            level.map[14] = 1;
            levels.add(level);
        }
        click(R.id.againstTimeTV);
        return (AgainstTimeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void timeOut(AgainstTimeFragment f) {
        // Idling 200 ms lets the fragment's timer notice that the time is gone.
        f.remainingTime = 0;
        idle(200);
    }

    private void setCoins(int amount) {
        Coin.getInstance().amount = amount;
        Coin.Update();
    }

    private static int savedCoins() {
        // Reads the stored copy rather than the in-memory Coin, so the asserts check what was
        // saved.
        return ((Coin) Hawk.get("Coin")).amount;
    }

    @Test
    public void countdownStartsAtFullTimeAndTurnsRedUnderElevenSeconds() {
        AgainstTimeFragment f = againstTime();
        TextView label = view(R.id.remainingTimeTV);
        assertEquals(AGAINST_TIME_START, f.remainingTime);
        idle(100);
        // 300000 ms is 300 s: 300 / 60 = 5 and 300 % 60 = 0, giving 05:00. A second later, 299 s
        // gives 04:59.
        assertEquals("05:00", label.getText().toString());
        idle(1000);
        assertEquals("04:59", label.getText().toString());

        f.remainingTime = 11000;
        idle(100);
        assertEquals("00:11", label.getText().toString());
        assertNotEquals(Color.parseColor("#eb5162"), label.getCurrentTextColor());
        // 11000 ms shows 00:11 in the normal colour. 100 ms later, 10900 ms rounds down to 10 s
        // and the label turns red.
        idle(100);
        assertEquals("00:10", label.getText().toString());
        assertEquals(Color.parseColor("#eb5162"), label.getCurrentTextColor());
    }

    @Test
    public void clearedLevelsScoreTheirCellsAddGrowingBonusSecondsAndLoadTheNext() {
        AgainstTimeFragment f = againstTime();
        play(15, 14);
        // One clear scores the level's 2 cells and adds 5 + 1 / 5 = 5 seconds.
        assertEquals("2", text(R.id.scoreTV));
        assertEquals("+5", text(R.id.earnSecondTV));
        assertEquals(AGAINST_TIME_START + 5000, f.remainingTime + f.timeSpent);
        assertSame(levels.get(1), f.level);
        assertEquals("", cell(15).getText().toString());

        // The fifth clear runs past the list's end (shuffled again) and earns a bonus second more.
        for (int i = 0; i < 4; i++) {
            play(15, 14);
        }
        // Five clears score 5 × 2 = 10. The fifth bonus is 5 + 5 / 5 = 6, so the run gained 4 × 5
        // + 6 = 26 seconds.
        assertEquals("10", text(R.id.scoreTV));
        assertEquals("+6", text(R.id.earnSecondTV));
        assertEquals(AGAINST_TIME_START + 26000, f.remainingTime + f.timeSpent);
        assertSame(levels.get(2), f.level);
    }

    @Test
    public void tooFewDiamondsOpenTheStoreAndEnoughBuyThirtySeconds() {
        AgainstTimeFragment f = againstTime();
        play(15, 14);
        setCoins(DIAMOND_COST - 1);
        timeOut(f);
        assertEquals("2", text(R.id.scoreTV));
        int spent = f.timeSpent;

        View diamonds = view(R.id.diamondLL);
        click(diamonds);
        // One diamond short, the tap shows the store panel and takes nothing.
        assertEquals(View.VISIBLE, view(R.id.noInternetLL).getVisibility());
        assertEquals(DIAMOND_COST - 1, savedCoins());
        click(R.id.closeIV);
        idle(1000);
        // Closing the store leaves the clock stopped: after a second, neither counter has moved.
        assertEquals(spent, f.timeSpent);
        assertEquals(0, f.remainingTime);

        setCoins(DIAMOND_COST);
        click(diamonds);
        // Exactly DIAMOND_COST is enough: it leaves 0 diamonds, buys 30 s, and the clock runs
        // again.
        assertEquals(0, savedCoins());
        assertEquals("0", text(R.id.totalCoinTV));
        assertEquals(spent + 30000, f.remainingTime + f.timeSpent);
        assertTrue(f.timeSpent > spent);
    }

    @Test
    public void aVideoBuysThirtySecondsOnceARunAndAgainInARestartedRun() {
        AgainstTimeFragment f = againstTime();
        timeOut(f);
        assertEquals(View.VISIBLE, view(R.id.rewardLL).getVisibility());
        int spent = f.timeSpent;
        click(R.id.rewardLL);
        assertEquals(spent + 30000, f.remainingTime + f.timeSpent);
        assertTrue(f.timeSpent > spent);

        timeOut(f);
        // A second time-out in the same run no longer offers the video.
        assertEquals(View.GONE, view(R.id.rewardLL).getVisibility());

        // A restarted run offers the video again, once.
        click(R.id.closeTV);
        idle(1000);
        click(R.id.restartLL);
        timeOut(f);
        spent = f.timeSpent;
        click(R.id.rewardLL);
        assertEquals(spent + 30000, f.remainingTime + f.timeSpent);
        idle(1000);
        assertTrue(f.timeSpent > spent);
        timeOut(f);
        assertEquals(View.GONE, view(R.id.rewardLL).getVisibility());
    }

    @Test
    public void aVideoThatGivesNoRewardAddsNoTimeAndReopensTheDialogWithoutIt() {
        AgainstTimeFragment f = againstTime();
        timeOut(f);
        // Replaces the listener set in MainActivity, so a finished video posts a reward that
        // wasn't granted.
        MoPub.setRewardedVideoListener(adUnitId -> BusProvider.getInstance().post(new RewardEvent(false)));
        click(R.id.rewardLL);
        assertEquals(0, f.remainingTime);
        assertEquals(View.GONE, view(R.id.rewardLL).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.diamondLL).getVisibility());
    }

    @Test
    public void closingShowsGameOverWinsADiamondPerFiftyLevelsAndSubmitsTheScore() {
        AgainstTimeFragment f = againstTime();
        main.mGoogleApiClient.connect();
        Games.Leaderboards.bestScores.remove(RANDOM_LEADERBOARD_ID);
        play(15);
        click(R.id.backIV);
        // The second back tap has no move left to take back but still counts, so the back event
        // carries 2 and the refresh event 1.
        click(R.id.backIV);
        click(R.id.refreshIV);
        for (int i = 0; i < 50; i++) {
            play(15, 14);
        }
        timeOut(f);
        click(R.id.closeTV);
        // The summary appears only after a delay, so it is absent right after closing and present
        // 600 ms later.
        assertNull(view(R.id.timeSpentTV));
        idle(600);

        // Frames move the host's clock on while cells spring, so the run lasted at least its idled 41 s.
        assertTrue(f.timeSpent >= 41000);
        assertEquals(GameUtilities.getTimeText(f.timeSpent), text(R.id.timeSpentTV));
        assertEquals("50", text(R.id.clearedLevelsTV));
        assertEquals("100", text(R.id.scoreTV));
        // 50 cleared levels earn one saved diamond, and the score of 100 reaches the leaderboard
        // through the connected client.
        assertEquals("1", text(R.id.diamondTV));
        assertEquals(1, savedCoins());
        assertEquals(Long.valueOf(100), Games.Leaderboards.bestScores.get(RANDOM_LEADERBOARD_ID));
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Answers")) {
            events.add(item.msg);
        }
        String seconds = ", seconds=" + f.timeSpent / 1000 + "}";
        // Both events carry the run's whole seconds, with refresh logged before back.
        assertEquals(List.of("Level refresh count {count=1" + seconds, "Level back count {count=2" + seconds), events);
    }

    @Test
    public void restartStartsAFreshRunAndClosingGameOverReturnsToTheMenu() {
        AgainstTimeFragment f = againstTime();
        Games.Leaderboards.bestScores.remove(RANDOM_LEADERBOARD_ID);
        play(15, 14);
        timeOut(f);
        click(R.id.closeTV);
        idle(1000);
        // A single clear is under fifty levels, so no diamond is won.
        assertEquals("0", text(R.id.diamondTV));
        assertNull(Games.Leaderboards.bestScores.get(RANDOM_LEADERBOARD_ID));

        click(R.id.restartLL);
        assertNull(view(R.id.restartLL));
        // A restart gives a fresh run: full time, score 0 and the first level.
        assertEquals(AGAINST_TIME_START, f.remainingTime + f.timeSpent);
        assertEquals("0", text(R.id.scoreTV));
        assertSame(levels.get(0), f.level);

        timeOut(f);
        click(R.id.closeTV);
        idle(1000);
        assertEquals("0", text(R.id.clearedLevelsTV));
        click(R.id.closeIV);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MenuFragment);
        assertEquals(View.VISIBLE, view(R.id.againstTimeTV).getVisibility());
    }
}
