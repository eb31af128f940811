// Stands in for gdx-sqlite's com.badlogic.gdx.sql.Database (the library is not served): one open SQLite file,
// the work done by android.database.sqlite (real on a phone and under Robolectric). The forms with bind
// arguments are for new SQL; the given SQL uses the plain forms.
package com.badlogic.gdx.sql;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class Database {

    private final SQLiteDatabase database;

    Database(SQLiteDatabase database) {
        this.database = database;
    }

    public DatabaseCursor rawQuery(String sql) throws SQLiteGdxException {
        return rawQuery(sql, new Object[0]);
    }

    /** Each argument binds one "?" as text (SQLite compares it with numbers by the column's affinity). */
    public DatabaseCursor rawQuery(String sql, Object... bindArgs) throws SQLiteGdxException {
        String[] args = new String[bindArgs.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(bindArgs[i]);
        }
        try {
            return new DatabaseCursor(database.rawQuery(sql, args));
        } catch (SQLException e) {
            throw new SQLiteGdxException(sql, e);
        }
    }

    public void execSQL(String sql) throws SQLiteGdxException {
        execSQL(sql, new Object[0]);
    }

    public void execSQL(String sql, Object... bindArgs) throws SQLiteGdxException {
        try {
            database.execSQL(sql, bindArgs);
        } catch (SQLException e) {
            throw new SQLiteGdxException(sql, e);
        }
    }

    public void closeDatabase() {
        database.close();
    }
}
