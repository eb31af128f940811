/*
 * Copies the weapon table's name and sound columns into a map when constructed; getSound then
 * answers from memory.
 */
package com.seltavik.game.ev.utility;

import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.badlogic.gdx.sql.SQLiteGdxException;

import java.util.HashMap;
import java.util.Map;

/**
 * The weapons (e.g. "Smasher", the hammer), held in memory: the sound each one makes.
 */
public class WeaponController {

    private final Map<String, String> sounds = new HashMap<String, String>();

    public WeaponController(Database database) throws SQLiteGdxException {
        DatabaseCursor cursor = database.rawQuery("select name, sound from weapon");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // A repeated name keeps the last row read, and a name missing from the table makes
            // getSound return null.
            sounds.put(cursor.getString(0), cursor.getString(1));
            cursor.moveToNext();
        }
        cursor.close();
    }

    public String getSound(String name) {
        return sounds.get(name);
    }
}
