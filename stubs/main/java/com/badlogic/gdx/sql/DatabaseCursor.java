// Stands in for gdx-sqlite's com.badlogic.gdx.sql.DatabaseCursor (the library is not served): the rows of a
// query, read through android.database.Cursor.
package com.badlogic.gdx.sql;

import android.database.Cursor;

public class DatabaseCursor {

    private final Cursor cursor;

    DatabaseCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public boolean moveToFirst() {
        return cursor.moveToFirst();
    }

    public boolean moveToNext() {
        return cursor.moveToNext();
    }

    public boolean isAfterLast() {
        return cursor.isAfterLast();
    }

    public int getCount() {
        return cursor.getCount();
    }

    public int getInt(int columnIndex) {
        return cursor.getInt(columnIndex);
    }

    public String getString(int columnIndex) {
        return cursor.getString(columnIndex);
    }

    public void close() {
        cursor.close();
    }
}
