/*
 * Picks one random auxiliary_master row per call through the database handle inherited from
 * EvDbTableController and wraps it in an AuxiliaryMaster.
 */
package com.seltavik.game.super_theme.utility;

import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.badlogic.gdx.sql.SQLiteGdxException;
import com.seltavik.game.ev.utility.EvDbTableController;
import com.seltavik.game.super_theme.pojo.AuxiliaryMaster;

/**
 * Reads the auxiliary_master table: short fact messages for the edubank.
 */
public class AuxiliaryMasterController extends EvDbTableController {

    public AuxiliaryMasterController(Database database) {
        super(database);
    }

    /** A random message, or null when the table is empty. */
    public AuxiliaryMaster getMessage() {
        AuxiliaryMaster auxiliaryMaster = null;
        try {
            // SQLite's random() ordering with limit 1 makes the database choose the row; a query
            // error is printed and also yields null, the same as an empty table.
            DatabaseCursor cursor = database.rawQuery("select id, message from auxiliary_master order by random() limit 1");
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                auxiliaryMaster = new AuxiliaryMaster(cursor.getInt(0), cursor.getString(1));
            }
            cursor.close();
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
        return auxiliaryMaster;
    }
}
