// Stands in for gdx-sqlite's com.badlogic.gdx.sql.DatabaseFactory (the library is not served): opens a
// database file, creating an empty one when it does not exist.
package com.badlogic.gdx.sql;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class DatabaseFactory {

    private DatabaseFactory() {
    }

    public static Database openOrCreateDatabase(File file) throws SQLiteGdxException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try {
            return new Database(SQLiteDatabase.openOrCreateDatabase(file, null));
        } catch (SQLException e) {
            throw new SQLiteGdxException(file.getPath(), e);
        }
    }
}
