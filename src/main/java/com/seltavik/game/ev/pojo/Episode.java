/*
 * Holds one episode's saved progress as read from the user data. The stars and score strings are
 * stored as they are and are parsed by whoever reads them, such as
 * EpisodeController.getLevelStars. The object is immutable except for currentLevel.
 */
package com.seltavik.game.ev.pojo;

/**
 * One episode row of the user data. levels is "first-last" (e.g. "41-80", level numbers run on
 * across episodes); stars and score hold one comma-separated value per level, in level order;
 * status is EvVariable.LEVEL_OPEN or LEVEL_LOCK; currentLevel is the level to play next.
 */
public class Episode {

    private final int categoryID;
    private final String name;
    private final String levels;
    /**
     * This is the only non-final field, so currentLevel is the one value a caller can update after
     * construction; the rest stay as they were read.
     */
    private int currentLevel;
    private final int lastPlayedLevel;
    private final String stars;
    private final String score;
    private final String status;

    public Episode(int categoryID, String name, String levels, int currentLevel, int lastPlayedLevel, String stars,
                   String score, String status) {
        this.categoryID = categoryID;
        this.name = name;
        this.levels = levels;
        this.currentLevel = currentLevel;
        this.lastPlayedLevel = lastPlayedLevel;
        this.stars = stars;
        this.score = score;
        this.status = status;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public String getName() {
        return name;
    }

    public String getLevels() {
        return levels;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public int getLastPlayedLevel() {
        return lastPlayedLevel;
    }

    public String getStars() {
        return stars;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }
}
