/*
 * Loads every delusion row once into a map keyed by name and answers lookups from it. A row keeps
 * query columns 1 to 6, so index 0 is image and index 5 is has_animation. Every getter assumes the
 * name is present; an unknown name makes get() return null and the getter throw.
 */
package com.seltavik.game.ev.utility;

import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.badlogic.gdx.sql.SQLiteGdxException;

import java.util.HashMap;
import java.util.Map;

/**
 * The delusions (grid obstacles such as "Ice"), held in memory: image name without ".png", the
 * sound played when one breaks, the hits it takes, its type, description and whether it animates.
 */
public class DelusionController {

    private final Map<String, String[]> delusions = new HashMap<String, String[]>();

    public DelusionController(Database database) throws SQLiteGdxException {
        DatabaseCursor cursor = database.rawQuery("select name, image, kill_sound, hits_to_kill, type, description, has_animation from delusion");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Six slots for the six columns after name; the i + 1 offset skips column 0, which is
            // the map key.
            String[] row = new String[6];
            for (int i = 0; i < row.length; i++) {
                row[i] = cursor.getString(i + 1);
            }
            delusions.put(cursor.getString(0), row);
            cursor.moveToNext();
        }
        cursor.close();
    }

    public String getImage(String name) {
        return delusions.get(name)[0];
    }

    public String getKillSound(String name) {
        return delusions.get(name)[1];
    }

    public int getHitsToKill(String name) {
        // Parsed on each call; text that is not a number throws NumberFormatException.
        return Integer.parseInt(delusions.get(name)[2]);
    }

    public String getType(String name) {
        return delusions.get(name)[3];
    }

    public String getDescription(String name) {
        return delusions.get(name)[4];
    }

    public boolean getHasAnimation(String name) {
        // Only the exact text "1" counts as true; anything else, null included, is false.
        return "1".equals(delusions.get(name)[5]);
    }
}
