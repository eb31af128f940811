/*
 * Drives the app through Robolectric with the Device helper, which taps named actors, advances
 * simulated time and then reads the current screen name, a text report of what is drawn and each
 * actor's touchable state. The first test walks from home to episodes to levels and checks that
 * only episode 1 and level 1 are open. It then backs out twice, enters level 1 and polls until the
 * gameplay screen is up. The second test writes stars and an unlock into the EpisodeController
 * before any screen opens, so the screens must build their locks and totals from stored user data.
 */
package com.seltavik.game.ev.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.seltavik.game.AndroidLauncher;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.device.Device;
import com.seltavik.game.ev.utility.EpisodeController;
import com.seltavik.game.ev.utility.UserDBProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home -> episodes -> levels -> loading -> game, BACK on the way, and the lock and star rules. */
@RunWith(RobolectricTestRunner.class)
public class EpisodeLevelScreenTest {

    private Device device;

    @Before
    public void start() {
        // The first second lets the home screen settle before any tap.
        device = Device.start(AndroidLauncher.class).seconds(1);
    }

    @After
    public void stop() {
        device.shutdown();
    }

    private Device go(String name) {
        // Each tap is followed by one simulated second so the screen change finishes before the
        // next query.
        return device.tap(name).seconds(1);
    }

    private boolean touchable(String name) {
        // An actor counts as open only when its state is exactly enabled; any other touchable
        // value reads as locked.
        return device.actor(name).getTouchable() == Touchable.enabled;
    }

    private GdxLauncher launcher() {
        // The application listener is fetched inside onRender, on the app's render thread, rather
        // than on the test thread.
        return device.onRender(() -> (GdxLauncher) Gdx.app.getApplicationListener());
    }

    @Test
    public void playLeadsThroughEpisodeAndLevelToTheGameAndBackReturns() {
        go("play");
        assertEquals("EpisodeScreen", device.screen());
        String report = device.report();
        // The whole report is the failure message, so a miss shows everything drawn; 0/120 is the
        // star total with nothing earned yet.
        assertTrue(report, report.contains("\"Episode 1\"") && report.contains("\"0/120\"") && device.bounds("episodeComingSoon") != null);
        assertTrue(touchable("episode1"));
        assertFalse(touchable("episode2"));

        go("episode1");
        assertEquals("LevelScreen", device.screen());
        // Every level of the episode must have a button named by its number, locked ones included.
        for (int level = 1; level <= EpisodeController.LEVELS_PER_EPISODE; level++) {
            assertNotNull(String.valueOf(level), device.bounds(String.valueOf(level)));
        }
        assertTrue(touchable("1"));
        assertFalse(touchable("2"));

        // Each simulated BACK steps back exactly one screen.
        device.back().seconds(1);
        assertEquals("EpisodeScreen", device.screen());
        device.back().seconds(1);
        assertEquals("HomeScreen", device.screen());

        go("play");
        go("episode1");
        go("1");
        // Loading takes no fixed time, so this polls up to 20 half-second steps, 10 s in all,
        // before the final assertion.
        for (int i = 0; i < 20 && !"GamePlayScreen".equals(device.screen()); i++) {
            device.seconds(0.5f);
        }
        assertEquals("GamePlayScreen", device.screen());
        assertEquals(1, launcher().episode.getCurrentLevel());
        // episodeNumber is zero-based while getDetail and the button names count from one, so
        // episode 1 reads 0 here.
        assertEquals(0, launcher().episodeNumber);
    }

    @Test
    public void storedStarsOpenTheNextLevelAndAClearedEpisodeOpensTheNext() {
        EpisodeController episodes = UserDBProvider.getInstance().getEpisodeController();
        // Stores two stars for level 1 of episode 1, passing the current star record as the base
        // to update.
        episodes.updateLevelStars(1, episodes.getDetail(1).getStars(), 1, 2);
        // Level 40 is episode 1's last, so unlocking after it is what the episode 2 check below
        // relies on.
        episodes.unlockNextLevel(1, 40);

        go("play");
        String report = device.report();
        assertTrue(report, report.contains("\"2/120\""));
        assertTrue(touchable("episode2"));
        go("episode1");
        assertTrue(touchable("2"));
        assertFalse(touchable("3"));

        device.back().seconds(1);
        go("episode2");
        // Level numbers run on across episodes, so episode 2 starts at the button named 41.
        assertNotNull(device.bounds("41"));
        go("41");
        // Tapping a level records its global number as the episode's current level.
        assertEquals(41, episodes.getDetail(2).getCurrentLevel());
        assertEquals(1, launcher().episodeNumber);
    }
}
