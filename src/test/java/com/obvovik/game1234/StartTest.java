/*
 * Checks how startup sets up the level lists from scratch, keeps them on later starts and adds to
 * them when the stored VERSION is older, and that a splash left early starts nothing.
 */
package com.obvovik.game1234;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.obvovik.game1234.activities.SplashActivity;
import com.obvovik.game1234.models.AgainstTime;
import com.obvovik.game1234.models.Game;
import com.obvovik.game1234.models.Level;
import com.obvovik.game1234.utilities.GameUtilities;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

public class StartTest extends AppTest {

    @Test
    public void firstStartSetsTheLevelsAndShowsTheMenu() {
        start();
        // The logo's denominator is the level count: 10 here, and 7 after the cut in the next
        // test.
        assertEquals("1/10", text(R.id.logoTV));
        assertEquals(10, AgainstTime.getInstance().levels.size());
        assertEquals(Integer.valueOf(GameUtilities.LEVELS_VERSION), Hawk.get("VERSION"));
    }

    @Test
    public void laterStartKeepsTheLevelsAndAnOlderVersionAppendsTheNewOnes() {
        start();
        ArrayList<Level> levels = Game.getInstance().levelModel.levels;
        Level eighth = levels.get(7);
        levels.get(0).time = 1234;
        levels.subList(7, 10).clear();
        AgainstTime.getInstance().levels.subList(5, 10).clear();
        // Game.update() must store the cut list, since the next start() reads 1/7; a same-version
        // start keeps the saved levels.
        Game.update();

        start();
        assertEquals("1/7", text(R.id.logoTV));

        // One below LEVELS_VERSION makes the next start restore levels 8 to 10, with level 8's
        // original map, while level 1's time of 1234 stays.
        Hawk.put("VERSION", GameUtilities.LEVELS_VERSION - 1);
        start();
        levels = ((Game) Hawk.get("Game")).levelModel.levels;
        assertEquals(10, levels.size());
        assertEquals(1234, levels.get(0).time);
        assertArrayEquals(eighth.map, levels.get(7).map);
        assertEquals(10, ((AgainstTime) Hawk.get("AgainstTime")).levels.size());
    }

    @Test
    public void leavingTheSplashBeforeItsDelayOpensNoMenu() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        idle(3000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
