/*
 * Reads and writes the episode rows of the user data. readEpisode maps one cursor row to an
 * Episode in the column order of COLUMNS. Stars and scores are comma lists in single text columns,
 * so every level update rebuilds the whole list with replaceAt and writes it back through update.
 * Callers pass the list they hold, so it must match the stored row, or older values would
 * overwrite newer ones. Database errors are printed and swallowed: reads return what they had
 * collected, and writes are skipped.
 */
package com.seltavik.game.ev.utility;

import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.badlogic.gdx.sql.SQLiteGdxException;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.pojo.Episode;

import java.util.ArrayList;
import java.util.List;

/**
 * The episodes of the user data (episode table). Level numbers run on across episodes, 40 to an
 * episode: a level's position in its episode is (level - 1) % 40, its index in the stars and score
 * lists. A level is open when it is its episode's first or the one before it has stars (a
 * cleared level always has at least one); current_level is the level to play next.
 */
public class EpisodeController extends EvDbTableController {

    public static final int LEVELS_PER_EPISODE = 40;
    /**
     * readEpisode reads cursor columns by index in this order, so both must change together.
     */
    private static final String COLUMNS = "select category_id, name, levels, current_level, last_played_level, stars, score, status from episode";

    public EpisodeController(Database database) {
        super(database);
    }

    /** Every episode, first to last. */
    public List<Episode> getEpisodes() {
        List<Episode> episodes = new ArrayList<Episode>();
        try {
            // unlockNextLevel relies on the next episode having category_id + 1.
            DatabaseCursor cursor = database.rawQuery(COLUMNS + " order by category_id");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                episodes.add(readEpisode(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
        return episodes;
    }

    /** The episode as stored now, or null for an unknown id. */
    public Episode getDetail(int categoryId) {
        Episode episode = null;
        try {
            DatabaseCursor cursor = database.rawQuery(COLUMNS + " where category_id = ?", categoryId);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                episode = readEpisode(cursor);
            }
            cursor.close();
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
        return episode;
    }

    private Episode readEpisode(DatabaseCursor cursor) {
        return new Episode(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getInt(4),
                cursor.getString(5), cursor.getString(6), cursor.getString(7));
    }

    /** The first level of "first-last", e.g. "41" for "41-80". */
    public String getStartingLevel(String levels) {
        return levels.split("-")[0];
    }

    public int getLevelStars(String stars, int position) {
        // For "3,2,0,…", position 1 gives 2; a position past the end of the list throws.
        return Integer.parseInt(stars.split(",")[position]);
    }

    public int getLevelScore(String score, int position) {
        return Integer.parseInt(score.split(",")[position]);
    }

    public boolean isLevelOpen(String stars, int position) {
        // Position 0 returns early, so getLevelStars is never asked for position -1.
        return position == 0 || getLevelStars(stars, position - 1) > 0;
    }

    /** Stores levelScore as the level's score; score is the episode's list it replaces. */
    public void updateLevelScore(int categoryId, String score, int level, int levelScore) {
        // Level 43 maps to (43 - 1) % 40 = 2, the third entry. The score is always overwritten,
        // even by a lower one.
        update("score", categoryId, replaceAt(score, (level - 1) % LEVELS_PER_EPISODE, levelScore));
    }

    /** Stores levelStars for the level unless it already has more; stars is the episode's list. */
    public void updateLevelStars(int categoryId, String stars, int level, int levelStars) {
        int position = (level - 1) % LEVELS_PER_EPISODE;
        // Only strictly more stars are written; replaying a level for the same or fewer stars
        // changes nothing.
        if (levelStars > getLevelStars(stars, position)) {
            update("stars", categoryId, replaceAt(stars, position, levelStars));
        }
    }

    public void updateCurrentLevel(int categoryId, int level) {
        update("current_level", categoryId, level);
    }

    public void updateLastPlayedLevel(int categoryId, int level) {
        update("last_played_level", categoryId, level);
    }

    /**
     * After a cleared level: the next level of the episode becomes the current one; after the
     * episode's last level the next episode opens instead. True only when that opened an episode
     * that was locked.
     */
    public boolean unlockNextLevel(int categoryId, int level) {
        Episode episode = getDetail(categoryId);
        // The second number of the range, for example 80 for "41-80".
        int lastLevel = Integer.parseInt(episode.getLevels().split("-")[1]);
        // Below the last level, only current_level moves on.
        if (level < lastLevel) {
            updateCurrentLevel(categoryId, level + 1);
            return false;
        }
        Episode nextEpisode = getDetail(categoryId + 1);
        // If there is no next episode, or it is already open, nothing is written and the result is
        // false.
        if (nextEpisode == null || EvVariable.LEVEL_OPEN.equals(nextEpisode.getStatus())) {
            return false;
        }
        update("status", categoryId + 1, EvVariable.LEVEL_OPEN);
        return true;
    }

    private void update(String column, int categoryId, Object value) {
        try {
            // The column name is joined into the SQL text, but it always comes from this class's
            // own fixed names; the value and the id are bound parameters.
            database.execSQL("update episode set " + column + " = ? where category_id = ?", value, categoryId);
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
    }

    private String replaceAt(String list, int position, int value) {
        String[] values = list.split(",");
        // For "3,0,0", position 1 and value 2 give "3,2,0".
        values[position] = String.valueOf(value);
        // Joining starts from element 0, so there is no leading or trailing comma.
        StringBuilder builder = new StringBuilder(values[0]);
        for (int i = 1; i < values.length; i++) {
            builder.append(',').append(values[i]);
        }
        return builder.toString();
    }
}
