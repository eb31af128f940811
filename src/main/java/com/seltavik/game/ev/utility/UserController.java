/*
 * Reads and writes per-item counts in the user_data table on every call, through the database
 * handle held by EvDbTableController; the Dracoins methods are the same calls under a fixed key.
 */
package com.seltavik.game.ev.utility;

import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.badlogic.gdx.sql.SQLiteGdxException;
import com.seltavik.game.ev.constant.EvVariable;

/**
 * The user's holdings (user_data table): a count per item, keyed by EvVariable's *_USER_DB_KEY
 * names; "Dracoins" is the dracoin balance.
 */
public class UserController extends EvDbTableController {

    public UserController(Database database) {
        super(database);
    }

    /** 0 for an item the user never had. */
    public int getItemCount(String item) {
        // Stays 0 when no row matches, and also when the query throws, since the error is only
        // printed.
        int count = 0;
        try {
            DatabaseCursor cursor = database.rawQuery("select value from user_data where name = ?", item);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
        return count;
    }

    public void setItemCount(String item, int count) {
        try {
            // One statement covers both a first write and an update; SQLite replaces a row only
            // when the new row collides with a unique key such as one on name. A failure is
            // printed and the method returns normally.
            database.execSQL("insert or replace into user_data (name, value) values (?, ?)", item, count);
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
    }

    public int getDracoinsBalance() {
        return getItemCount(EvVariable.DRACOINS_USER_DB_KEY);
    }

    public void setDracoinsBalance(int balance) {
        setItemCount(EvVariable.DRACOINS_USER_DB_KEY, balance);
    }
}
