/*
 * Reads three tables once in the constructor and answers from memory after that. The key/value
 * settings go through the StaticValueController base. The refill rows go into a map keyed by item
 * name, and the colour sets go into a list in rowid order. Each cursor is walked from moveToFirst
 * until isAfterLast and closed before the next query reuses the variable.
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
 * The game's settings (values_config), the refill table (per item: what it gives and its dracoin
 * price) and the home screen colour sets, held in memory.
 */
public class ConfigController extends StaticValueController {

    /**
     * Maps name to {refill_value, refill_amount}. An unknown name gives null from get(), so the
     * getters throw a NullPointerException.
     */
    private final Map<String, String[]> refills = new HashMap<String, String[]>();
    /**
     * Each set holds two int[3] entries, read in the order bg then text.
     */
    private final List<List<int[]>> colorSets = new ArrayList<List<int[]>>();

    public ConfigController(Database database) throws SQLiteGdxException {
        super(database, "values_config");
        DatabaseCursor cursor = database.rawQuery("select name, refill_value, refill_amount from refill");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            refills.put(cursor.getString(0), new String[]{cursor.getString(1), cursor.getString(2)});
            cursor.moveToNext();
        }
        cursor.close();
        cursor = database.rawQuery("select bg_r, bg_g, bg_b, text_r, text_g, text_b from color_set order by rowid");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            List<int[]> set = new ArrayList<int[]>();
            set.add(new int[]{cursor.getInt(0), cursor.getInt(1), cursor.getInt(2)});
            set.add(new int[]{cursor.getInt(3), cursor.getInt(4), cursor.getInt(5)});
            colorSets.add(set);
            cursor.moveToNext();
        }
        cursor.close();
    }

    /** What the item gives, e.g. the seconds of a time booster or the dracoins of a pack. */
    public String getRefillValue(String name) {
        return refills.get(name)[0];
    }

    /** The item's price in dracoins (for a dracoin pack: its price in the store's currency). */
    public String getRefillAmount(String name) {
        return refills.get(name)[1];
    }

    /** Entry 0 is a background colour, entry 1 a text colour, each RGB from 0 to 255. */
    public List<int[]> getRandomColorSet() {
        // MathUtils.random(n) includes n, so size - 1 can reach every set: with 4 sets, the index
        // is 0 to 3.
        return colorSets.get(MathUtils.random(colorSets.size() - 1));
    }

    public String getLevelGoal() {
        // Read from the values_config settings through the base class.
        return getValue("Level Goal");
    }
}
