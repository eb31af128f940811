package com.seltavik.game.theme.utility;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;

/** The trivia score (time bands) and its rating (target bands). */
public class ThemeAlgoTest {

    private Application app;
    private final ThemeLauncher level = ThemeLauncher.getInstance();

    @Before
    public void quietLog() {
        app = Gdx.app;
        // ThemeAlgo only logs through Gdx.app.
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class}, (p, m, a) -> null);
    }

    @After
    public void restore() {
        Gdx.app = app;
    }

    private int score(int totalTime, int secondsLeft, int achieved) {
        level.totalTime = totalTime;
        level.secondsLeftInLevel = secondsLeft;
        level.achevedScore = achieved;
        return ThemeAlgo.getInstance().getScoreOnExternalTriviaCrack(achieved, null);
    }

    @Test
    public void theScoreIsTheAchievedScoreAndAThirdTimesTheTimeMultiplier() {
        // Under half the time left: totalTime over the time used.
        assertEquals(120, score(60, 20, 90));
        assertEquals(120, score(60, 29, 90));
        // From half on, the seconds left count for 1/1.3: 45 left gives 60/26 = 2, 59 gives 60/15 = 4.
        assertEquals(240, score(60, 45, 90));
        assertEquals(480, score(60, 59, 90));
        assertEquals(1200, score(150, 140, 300));
    }

    @Test
    public void theRatingIsTheNumberOfTargetScoresReachedUpToThree() {
        level.targetScore = 100;
        int[][] bands = {{0, 0}, {99, 0}, {100, 1}, {199, 1}, {200, 2}, {299, 2}, {300, 3}, {5000, 3}};
        for (int[] band : bands) {
            assertEquals("score " + band[0], band[1], ThemeAlgo.getInstance().getRatingOnTriviaCrack(band[0], null));
        }
    }
}
