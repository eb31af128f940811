/*
 * Copies one key/value table of an open database into a map of lists in the constructor, so later
 * lookups touch no database.
 */
package com.seltavik.game.ev.utility;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.badlogic.gdx.sql.SQLiteGdxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A key/value table of the static database, held in memory. A key may have several values (rows
 * in table order): getValue answers the first, getRandomValue any one of them. An unknown key
 * answers null.
 */
public class StaticValueController {

    private final Map<String, List<String>> values = new HashMap<String, List<String>>();

    public StaticValueController(Database database, String table) throws SQLiteGdxException {
        // Ordering by rowid makes each key's list follow insertion order, which keeps getValue's
        // first value stable.
        DatabaseCursor cursor = database.rawQuery("select key, value from " + table + " order by rowid");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            List<String> list = values.get(cursor.getString(0));
            // A list is created only when a row is added to it, so every stored list has at least
            // one element and list.get(0) below cannot fail.
            if (list == null) {
                list = new ArrayList<String>();
                values.put(cursor.getString(0), list);
            }
            list.add(cursor.getString(1));
            cursor.moveToNext();
        }
        cursor.close();
    }

    public String getValue(String key) {
        List<String> list = values.get(key);
        return list == null ? null : list.get(0);
    }

    public String getRandomValue(String key) {
        List<String> list = values.get(key);
        // MathUtils.random(n) returns 0 to n inclusive, so a key with three values draws from
        // indices 0, 1 and 2.
        return list == null ? null : list.get(MathUtils.random(list.size() - 1));
    }

    /** Every value of the key in table order (empty for an unknown key). */
    public List<String> getValues(String key) {
        List<String> list = values.get(key);
        // A fresh copy on each call, so callers may change the returned list without touching the
        // stored one.
        return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
    }
}
