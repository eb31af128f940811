/*
 * Plays out the end of a level on the running app, along with the trivia and score card that
 * follow it. playLevel taps from home into a level and waits out the loading. A test then either
 * finds every placed word by dragging over its tiles or takes a shortcut with endLevel, which sets
 * ThemeLauncher's score fields, stores the score and switches to the trivia state as the game
 * would. After the answer, the tests compare stored score, stars, current level and unlock flags
 * with EpisodeController and ThemeAlgo. Then they leave the card by a button, passing through the
 * interstitial's ad-free offer. User data is kept between tests, so expectations are read from it
 * first.
 */
package com.seltavik.game.theme.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.seltavik.game.AndroidLauncher;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.device.Device;
import com.seltavik.game.ev.dialog.RewardDialog;
import com.seltavik.game.ev.utility.EpisodeController;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.pojo.Cell;
import com.seltavik.game.theme.pojo.Word;
import com.seltavik.game.theme.utility.ThemeAlgo;
import com.seltavik.game.theme.utility.ThemeLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** What follows a level: the trivia, its scoring and unlocking, and the score card's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ExternalTriviaScreenTest {

    private Device device;
    private EpisodeController episodes;

    @Before
    public void start() {
        device = Device.start(AndroidLauncher.class);
        // Fetched after the device starts, when the provider is already open.
        episodes = UserDBProvider.getInstance().getEpisodeController();
    }

    @After
    public void stop() {
        device.shutdown();
    }

    private static GdxLauncher game() {
        // Static so it can be passed to onRender as a method reference.
        return (GdxLauncher) Gdx.app.getApplicationListener();
    }

    private GdxLauncher launcher() {
        return device.onRender(ExternalTriviaScreenTest::game);
    }

    private Device go(String name, float seconds) {
        return device.tap(name).seconds(seconds);
    }

    private void until(String screen) {
        // Polls up to 80 quarter seconds, 20 s, and fails with the report; the half second after
        // lets the new screen settle before taps.
        for (int i = 0; i < 80 && !screen.equals(device.screen()); i++) {
            device.seconds(0.25f);
        }
        assertEquals(device.report(), screen, device.screen());
        device.seconds(0.5f);
    }

    /** Home -> episode -> level, waiting out the loading and the level strip. */
    private GamePlayScreen playLevel(String episode, String level) {
        // The 1.5 s lets home settle before the first tap.
        device.seconds(1.5f).tap("play");
        until("EpisodeScreen");
        device.tap(episode);
        until("LevelScreen");
        device.tap(level);
        until("GamePlayScreen");
        // 4.2 s waits out the level strip so the grid takes touches.
        device.seconds(4.2f);
        return device.onRender(() -> (GamePlayScreen) game().getScreen());
    }

    /** A finger drawn over the word's cells, first to last. */
    private void find(GamePlayScreen game, Word word) {
        device.drag(device.onRender(() -> {
            // One x,y pair per cell, in the word's order, for a single drag.
            float[] xy = new float[word.getPositionAndAplha().size() * 2];
            for (int k = 0; k < xy.length; k += 2) {
                Cell cell = word.getPositionAndAplha().get(k / 2);
                TextButton tile = game.textButton[cell.getRow()][cell.getColumn()];
                // The tile's centre is mapped local to stage to screen, so the drag hits it at any
                // scaling.
                Vector2 p = tile.getStage().stageToScreenCoordinates(tile.localToStageCoordinates(new Vector2(tile.getWidth() / 2, tile.getHeight() / 2)));
                xy[k] = p.x;
                xy[k + 1] = p.y;
            }
            return xy;
        }));
    }

    /** The level's end as the game leaves it (score stored, seconds kept), then the trivia. */
    private void endLevel(int achieved, int target, int secondsLeft) {
        device.onRender(() -> {
            GdxLauncher launcher = game();
            Screen game = launcher.getScreen();
            ThemeLauncher.getInstance().achevedScore = achieved;
            ThemeLauncher.getInstance().targetScore = target;
            ThemeLauncher.getInstance().secondsLeftInLevel = secondsLeft;
            // Writes to episode 1's record only, which every caller's level belongs to.
            episodes.updateLevelScore(1, launcher.episode.getScore(), launcher.episode.getCurrentLevel(), achieved);
            // Reloads the detail so the launcher holds the score just stored.
            launcher.episode = episodes.getDetail(1);
            launcher.setGameScreen(GdxLauncher.STATE.EXTERNALTRIVIA);
            // The gameplay screen is disposed once the trivia state is set, as happens when
            // leaving a level.
            game.dispose();
        });
        until("ExternalTriviaScreen");
    }

    /**
     * The card's buttons work once it has scrolled on to the edubank page by itself; the edubank's
     * close scrolls back to them.
     */
    private void backFromEdubank() {
        // bounds()[1] is homeCall's y, which goes negative once the card has scrolled to the
        // edubank page; the wait is at most 20 s.
        for (int i = 0; i < 80 && device.bounds("homeCall")[1] >= 0; i++) {
            device.seconds(0.25f);
        }
        device.seconds(1f);
        go("closeDialog", 1f);
        // After the close, the button is back on screen with a positive y.
        assertTrue(device.report(), device.bounds("homeCall")[1] > 0);
    }

    /** Leaves the score card by a button: the interstitial, its ad-free offer, then the answer to it. */
    private void leaveCard(String button, String offerAnswer) {
        go(button, 1f);
        assertNotNull(device.report(), device.actor(offerAnswer));
        go(offerAnswer, 1.5f);
    }

    private String config(String key) {
        return StaticObjectProvider.getInstance().getConfigController().getValue(key);
    }

    @Test
    public void aLevelPlayedToTheEndEndsInTriviaAndARightAnswerClearsItAndOpensTheNext() {
        GamePlayScreen game = playLevel("episode1", "1");
        for (Map<String, Word> placed : game.placedWords) {
            // Only the first word in each placed map is drawn over.
            find(game, placed.values().iterator().next());
            // Past 70% of the words the "Target Score Achieved" panel covers the grid: a tap
            // beside it puts it away.
            if (device.report().contains("Achieved!!")) {
                // The tap lands near a corner, outside the panel.
                device.tap(10, Device.HEIGHT - 10).seconds(1.2f);
            }
        }
        until("ExternalTriviaScreen");
        String report = device.report();
        // Splitting on "#incorrectAnswer" into 4 parts means three wrong answers are shown next to
        // the right one.
        assertTrue(report, report.contains("\"Level 1\"") && report.split("#incorrectAnswer").length == 4);
        // The right answer's text names the entity that must reappear on the edubank button.
        String entity = ((TextButton) device.actor("correctAnswer")).getText().toString();

        go("correctAnswer", 0.5f);
        until("ScorecardScreen");
        // Index 0 is level 1's slot in episode 1.
        int score = episodes.getLevelScore(episodes.getDetail(1).getScore(), 0);
        int stars = episodes.getLevelStars(episodes.getDetail(1).getStars(), 0);
        // Expected values come from ThemeAlgo, so this checks that the screen stores them, not the
        // formula itself.
        assertEquals(ThemeAlgo.getInstance().getScoreOnExternalTriviaCrack(0, null), score);
        assertEquals(ThemeAlgo.getInstance().getRatingOnTriviaCrack(score, null), stars);
        assertTrue(stars > 0 && launcher().levelCleared);
        // Clearing level 1 moves the current level to 2.
        assertEquals(2, episodes.getDetail(1).getCurrentLevel());
        report = device.report();
        assertTrue(report, report.contains(config("Passmission")) && report.contains("\"" + score + "\"") && report.contains("#nextLevel"));
        assertTrue(report, report.contains("#callEdubankDetailForExternalTrivia \"" + entity + "\""));

        backFromEdubank();
        leaveCard("nextLevel", "buyAdfreeCancelPack");
        until("LevelScreen");
        assertEquals(Touchable.enabled, device.actor("2").getTouchable());
    }

    @Test
    public void ratingZeroFailsTheLevelRetryReloadsItAndHomeGoesToTheLevels() {
        playLevel("episode1", "1");
        // The stored stars stay as they were (earlier tests share the user data).
        int stars = episodes.getLevelStars(episodes.getDetail(1).getStars(), 0);
        endLevel(120, 150, 100);
        go("incorrectAnswer", 0.5f);
        until("ScorecardScreen");
        String report = device.report();
        // The failed card shows the stored 120 and has no next-level button.
        assertTrue(report, report.contains(config("Failmission")) && report.contains("\"120\"") && !report.contains("#nextLevel"));
        assertFalse(launcher().levelCleared);
        // A failed level leaves the stored stars as they were.
        assertEquals(stars, episodes.getLevelStars(episodes.getDetail(1).getStars(), 0));
        assertEquals(1, episodes.getDetail(1).getCurrentLevel());

        backFromEdubank();
        // The offer bought unpaid keeps the card; the next press goes on.
        leaveCard("reloadLevel", "buyAdfreePack");
        assertEquals("ScorecardScreen", device.screen());
        leaveCard("reloadLevel", "buyAdfreeCancelPack");
        until("GamePlayScreen");
        assertEquals(1, launcher().episode.getCurrentLevel());

        // A wrong answer on the target score itself rates one star: cleared; home goes to the levels.
        endLevel(150, 150, 100);
        go("incorrectAnswer", 0.5f);
        until("ScorecardScreen");
        assertTrue(launcher().levelCleared);
        // Stars never drop, so the stored value is the larger of the earlier rating and 1.
        assertEquals(Math.max(stars, 1), episodes.getLevelStars(episodes.getDetail(1).getStars(), 0));
        backFromEdubank();
        leaveCard("homeCall", "buyAdfreeCancelPack");
        until("LevelScreen");
        assertEquals(Touchable.enabled, device.actor("2").getTouchable());
    }

    @Test
    public void aDeclinedTimeBoosterShowsTheFailedCard() {
        playLevel("episode1", "1");
        // With timerTaskCount forced to 1, the test waits up to 10 s for the booster offer, known
        // by its buyTimeLow button.
        device.onRender(() -> ThemeLauncher.getInstance().timerTaskCount = 1);
        for (int i = 0; i < 40 && device.actor("buyTimeLow") == null; i++) {
            device.seconds(0.25f);
        }
        // Closing the offer declines the booster.
        go("closeDialog", 0.5f);
        until("ScorecardScreen");
        String report = device.report();
        assertTrue(report, report.contains(config("Failmission")) && !report.contains("#nextLevel"));
        assertFalse(launcher().levelCleared);
    }

    @Test
    public void clearingTheEpisodesLastLevelPaysTheBonusAndOpensTheNextEpisode() {
        episodes.updateLevelStars(1, episodes.getDetail(1).getStars(), 39, 1);
        // Read before play so the bonus is measured as a difference.
        int balance = UserDBProvider.getInstance().getUserController().getDracoinsBalance();
        playLevel("episode1", "40");
        // 140 of 150 seconds left triples the score with its third: three stars.
        endLevel(300, 300, 140);
        go("correctAnswer", 0.5f);
        until("ScorecardScreen");
        // Slot 39 is level 40.
        assertEquals(3, episodes.getLevelStars(episodes.getDetail(1).getStars(), 39));
        assertTrue(launcher().unlockedNextEpisode);
        // Level 40 is the last block of ten: 2 dracoins, and the pop-up after the star burst.
        assertEquals(balance + 2, UserDBProvider.getInstance().getUserController().getDracoinsBalance());
        // The pop-up is on the card's own reward stage, which the device does not list.
        Stage rewardStage = ReflectionHelpers.getField(launcher().getScreen(), "stageRewardDialog");
        boolean popUp = false;
        for (int i = 0; i < 20 && !popUp; i++) {
            // Checked on the render thread: the reward stage's first child must be a RewardDialog,
            // polled for up to 5 s.
            popUp = device.seconds(0.25f).onRender(() -> rewardStage.getRoot().getChildren().notEmpty() && rewardStage.getRoot().getChildren().first() instanceof RewardDialog);
        }
        assertTrue(popUp);

        backFromEdubank();
        leaveCard("homeCall", "buyAdfreeCancelPack");
        // After the episode's last level, home leads to the episode list rather than the levels.
        until("EpisodeScreen");
        assertEquals(Touchable.enabled, device.actor("episode2").getTouchable());
    }
}
