package com.seltavik.game.theme.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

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
        Thread w = new Thread(() -> { while (true) { try { Thread.sleep(3000); } catch (InterruptedException e) { return; }
            for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) if (t.getKey().getName().contains("Main") || t.getKey().getName().contains("main")) {
                StringBuilder b = new StringBuilder("WATCH " + t.getKey().getName() + " ").append(Runtime.getRuntime().totalMemory() / 1000000).append('\n');
                for (int i = 0; i < Math.min(40, t.getValue().length); i++) b.append("   W ").append(t.getValue()[i]).append('\n');
                System.out.println(b); } } });
        w.setDaemon(true); w.start();
        episodes = UserDBProvider.getInstance().getEpisodeController();
    }

    @After
    public void stop() {
        device.shutdown();
    }

    private static GdxLauncher game() {
        return (GdxLauncher) Gdx.app.getApplicationListener();
    }

    private GdxLauncher launcher() {
        return device.onRender(ExternalTriviaScreenTest::game);
    }

    private Device go(String name, float seconds) {
        return device.tap(name).seconds(seconds);
    }

    /** Home -> episode -> level, waiting out the loading and the level strip. */
    private GamePlayScreen playLevel(String episode, String level) {
        go("play", 0.6f).tap(episode).seconds(0.6f).tap(level);
        for (int i = 0; i < 30 && !"GamePlayScreen".equals(device.screen()); i++) {
            device.seconds(0.5f);
        }
        device.seconds(4.2f);
        return device.onRender(() -> (GamePlayScreen) game().getScreen());
    }

    /** A finger drawn over the word's cells, first to last. */
    private void find(GamePlayScreen game, Word word) {
        long down = SystemClock.uptimeMillis();
        int n = word.getPositionAndAplha().size();
        for (int k = 0; k <= n; k++) {
            Cell cell = word.getPositionAndAplha().get(Math.min(k, n - 1));
            Vector2 p = device.onRender(() -> {
                TextButton tile = game.textButton[cell.getRow()][cell.getColumn()];
                return tile.getStage().stageToScreenCoordinates(tile.localToStageCoordinates(new Vector2(tile.getWidth() / 2, tile.getHeight() / 2)));
            });
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    k == 0 ? MotionEvent.ACTION_DOWN : k == n ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, p.x, p.y, 0);
            device.activity().dispatchTouchEvent(event);
            event.recycle();
            device.frames(2);
        }
    }

    /** The level's end as the game leaves it (score stored, seconds kept), then the trivia. */
    private void endLevel(int achieved, int target, int secondsLeft) {
        device.onRender(() -> {
            GdxLauncher launcher = game();
            Screen game = launcher.getScreen();
            ThemeLauncher.getInstance().achevedScore = achieved;
            ThemeLauncher.getInstance().targetScore = target;
            ThemeLauncher.getInstance().secondsLeftInLevel = secondsLeft;
            episodes.updateLevelScore(1, launcher.episode.getScore(), launcher.episode.getCurrentLevel(), achieved);
            launcher.episode = episodes.getDetail(1);
            launcher.setGameScreen(GdxLauncher.STATE.EXTERNALTRIVIA);
            game.dispose();
        });
        device.seconds(0.6f);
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
            find(game, placed.values().iterator().next());
            System.out.println("DBG found " + game.nameLabelsPos.size() + " " + placed.keySet());
        }
        for (int i = 0; i < 40 && !"ExternalTriviaScreen".equals(device.screen()); i++) {
            device.seconds(0.5f);
            System.out.println("DBG " + device.screen() + " " + Runtime.getRuntime().totalMemory() / 1000000);
        }
        String report = device.report();
        assertEquals(report, "ExternalTriviaScreen", device.screen());
        assertTrue(report, report.contains("\"Level 1\"") && report.split("#incorrectAnswer").length == 4);
        String entity = ((TextButton) device.actor("correctAnswer")).getText().toString();

        go("correctAnswer", 3f);
        int score = episodes.getLevelScore(episodes.getDetail(1).getScore(), 0);
        int stars = episodes.getLevelStars(episodes.getDetail(1).getStars(), 0);
        assertEquals(ThemeAlgo.getInstance().getScoreOnExternalTriviaCrack(0, null), score);
        assertEquals(ThemeAlgo.getInstance().getRatingOnTriviaCrack(score, null), stars);
        assertTrue(stars > 0 && launcher().levelCleared);
        assertEquals(2, episodes.getDetail(1).getCurrentLevel());
        report = device.report();
        assertEquals(report, "ScorecardScreen", device.screen());
        assertTrue(report, report.contains(config("Passmission")) && report.contains("\"" + score + "\"") && report.contains("#nextLevel"));
        assertTrue(report, report.contains("#callEdubankDetailForExternalTrivia \"" + entity + "\""));

        // The buttons work once the card has scrolled to the edubank page; its close scrolls back.
        device.seconds(stars == 3 ? 10 : 6);
        go("closeDialog", 1f);
        leaveCard("nextLevel", "buyAdfreeCancelPack");
        assertEquals("LevelScreen", device.screen());
        assertEquals(Touchable.enabled, device.actor("2").getTouchable());
    }

    @Test
    public void ratingZeroFailsTheLevelWithItsOwnScoreAndRetryReloadsIt() {
        playLevel("episode1", "1");
        endLevel(120, 150, 100);
        go("incorrectAnswer", 3f);
        String report = device.report();
        assertEquals(report, "ScorecardScreen", device.screen());
        assertTrue(report, report.contains(config("Failmission")) && report.contains("\"120\"") && !report.contains("#nextLevel"));
        assertFalse(launcher().levelCleared);
        assertEquals(0, episodes.getLevelStars(episodes.getDetail(1).getStars(), 0));
        assertEquals(1, episodes.getDetail(1).getCurrentLevel());

        device.seconds(3);
        go("closeDialog", 1f);
        // The offer bought unpaid keeps the card; the next press goes on.
        leaveCard("reloadLevel", "buyAdfreePack");
        assertEquals("ScorecardScreen", device.screen());
        leaveCard("reloadLevel", "buyAdfreeCancelPack");
        for (int i = 0; i < 30 && !"GamePlayScreen".equals(device.screen()); i++) {
            device.seconds(0.5f);
        }
        assertEquals("GamePlayScreen", device.screen());
        assertEquals(1, launcher().episode.getCurrentLevel());
    }

    @Test
    public void clearingTheEpisodesLastLevelPaysTheBonusAndOpensTheNextEpisode() {
        episodes.updateLevelStars(1, episodes.getDetail(1).getStars(), 39, 1);
        int balance = UserDBProvider.getInstance().getUserController().getDracoinsBalance();
        playLevel("episode1", "40");
        // 140 of 150 seconds left triples the score with its third: three stars.
        endLevel(300, 300, 140);
        go("correctAnswer", 3f);
        assertEquals(3, episodes.getLevelStars(episodes.getDetail(1).getStars(), 39));
        assertTrue(launcher().unlockedNextEpisode);
        // Level 40 is the last block of ten: 2 dracoins, and the pop-up after the star burst.
        assertEquals(balance + 2, UserDBProvider.getInstance().getUserController().getDracoinsBalance());
        // The pop-up is on the card's own reward stage, which the device does not list.
        Stage rewardStage = ReflectionHelpers.getField(launcher().getScreen(), "stageRewardDialog");
        boolean popUp = false;
        for (int i = 0; i < 20 && !popUp; i++) {
            popUp = device.seconds(0.25f).onRender(() -> rewardStage.getRoot().getChildren().notEmpty() && rewardStage.getRoot().getChildren().first() instanceof RewardDialog);
        }
        assertTrue(popUp);

        device.seconds(5);
        go("closeDialog", 1f);
        leaveCard("homeCall", "buyAdfreeCancelPack");
        assertEquals("EpisodeScreen", device.screen());
        assertEquals(Touchable.enabled, device.actor("episode2").getTouchable());
    }
}
