/*
 * Computes a level's score and star rating from timing and score fields held in the shared
 * ThemeLauncher instance, through an eagerly created singleton. getScoreOnExternalTriviaCrack
 * scales the achieved score plus its bonus share by how little time was used, and
 * getRatingOnTriviaCrack compares a total against one, two and three times targetScore. The
 * scoreEarned, game and level parameters are not read.
 */
package com.seltavik.game.theme.utility;

import com.badlogic.gdx.Gdx;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.theme.constant.ThemeConstant;

public class ThemeAlgo {
	
	private static ThemeAlgo ourInstance = new ThemeAlgo();

    public static ThemeAlgo getInstance() {
        return ourInstance;
    }

    private ThemeAlgo() {
    }
	
	public int getScoreOnExternalTriviaCrack(int scoreEarned, GdxLauncher game) {
		int totalScore = 0;
		
		// The time multiplier is integer-divided before it is applied. With totalTime 60: 20
		// seconds left gives 60/40 = 1; 40 seconds left takes the else branch, 40/1.3 truncates to
		// 30, and 60/30 = 2 doubles the score.
		if(ThemeLauncher.getInstance().secondsLeftInLevel < ThemeLauncher.getInstance().totalTime/2) {
			totalScore = ThemeLauncher.getInstance().totalTime / (ThemeLauncher.getInstance().totalTime - ThemeLauncher.getInstance().secondsLeftInLevel) *
					(ThemeLauncher.getInstance().achevedScore + ThemeLauncher.getInstance().achevedScore/ThemeConstant.SCORE_INCREMENT_DIVISOR);
			Gdx.app.log("score", "total score for the level of user is "
					+ totalScore + " and seconds left is "
					+ ThemeLauncher.getInstance().secondsLeftInLevel);
		}else{
			totalScore = ThemeLauncher.getInstance().totalTime / (ThemeLauncher.getInstance().totalTime - (int)(ThemeLauncher.getInstance().secondsLeftInLevel/1.3f)) *
					(ThemeLauncher.getInstance().achevedScore + ThemeLauncher.getInstance().achevedScore/ThemeConstant.SCORE_INCREMENT_DIVISOR);
			Gdx.app.log("score", "total score for the level of user is "
					+ totalScore + " and seconds left is "
					+ ThemeLauncher.getInstance().secondsLeftInLevel);
			
		}
		
		return totalScore;
		
	}
	

	public int getRatingOnTriviaCrack(int totalScore, GdxLauncher game) {
		int lev1 = 0, lev2 = 0, lev3 = 0;
		int rating = 0;
		
		lev1 = ThemeLauncher.getInstance().targetScore;
		lev2 = ThemeLauncher.getInstance().targetScore * 2;
		lev3 = (int) (ThemeLauncher.getInstance().targetScore * 3f);
		
		Gdx.app.log("score", "ThemeLauncher.getInstance().achevedScore " + totalScore
				+ " and lev1 " + lev1);
		// With targetScore 100: 300 or more gives 3, 250 gives 2, 150 gives 1, and below 100 gives
		// 0.
		if (totalScore >= lev3) {
			rating = 3;
			Gdx.app.log("score", "rating 3");
		} else if (totalScore >= lev2 && totalScore < lev3) {
			rating = 2;
			Gdx.app.log("score", "rating 2");
		} else if (totalScore >= lev1 && totalScore < lev2) {
			rating = 1;
			Gdx.app.log("score", "rating 1");
		}
		return rating;
	}

	/**
	 * Returns the same targetScore whatever level is passed.
	 */
	public int getTargetScore(int level){
		return ThemeLauncher.getInstance().targetScore;
	}
}
