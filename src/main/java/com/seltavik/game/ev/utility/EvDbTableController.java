/*
 * Opens a SQLite database kept as a local file and holds it for the table controllers that extend
 * this class. openDatabase decides whether to rebuild from whether the file exists and from a
 * build version kept in preferences. When rebuilding, it deletes the old file and its journal,
 * opens a fresh file and runs the bundled script statement by statement. It records the new
 * version only after the whole script has run.
 */
package com.seltavik.game.ev.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseFactory;
import com.badlogic.gdx.sql.SQLiteGdxException;

import java.io.File;

/**
 * Base of the controllers that read and write one database's tables.
 */
public class EvDbTableController {

    /**
     * The connection the subclasses run their queries on; it comes from the caller, usually a
     * value returned by openDatabase.
     */
    protected Database database;

    public EvDbTableController(Database database) {
        this.database = database;
    }

    /**
     * Opens the local file "name.db", first building it from the asset script "Database/name.sql"
     * (statements ending with ";" at a line end) when it is missing or was never finished. A
     * database holding no user data (keepData false) is also rebuilt when the version it was built
     * with, kept in "gamePreference" under versionKey, differs from version.
     */
    static Database openDatabase(String name, String versionKey, int version, boolean keepData) throws SQLiteGdxException {
        Preferences preferences = Gdx.app.getPreferences("gamePreference");
        File file = Gdx.files.local(name + ".db").file();
        int builtVersion = preferences.getInteger(versionKey, 0);
        // A stored 0 means no finished build was ever recorded. Example: the file exists, the
        // stored version is 1, version is 2 and keepData is false, so the file is rebuilt; with
        // keepData true the same file is kept and opened as is.
        boolean build = !file.exists() || builtVersion == 0 || (builtVersion != version && !keepData);
        if (build) {
            file.delete();
            // The journal goes too, so SQLite cannot replay a leftover rollback journal into the
            // freshly created file.
            new File(file.getPath() + "-journal").delete();
        }
        Database database = DatabaseFactory.openOrCreateDatabase(file);
        if (build) {
            String script = Gdx.files.internal("Database/" + name + ".sql").readString("UTF-8");
            // Lines beginning with -- are blanked first. The text is split only on a semicolon
            // followed by optional whitespace and a newline, so a semicolon in the middle of a
            // line stays inside its statement.
            for (String statement : script.replaceAll("(?m)^--.*$", "").split(";\\s*\\n")) {
                if (!statement.trim().isEmpty()) {
                    database.execSQL(statement);
                }
            }
            // This is written only after every statement has run; if execSQL throws, the stored
            // version is not updated.
            preferences.putInteger(versionKey, version).flush();
        }
        return database;
    }
}
