/*
 * Reads and writes the edubank table through the database held by the EvDbTableController base.
 * Rows carry id, datatype, name, image and status. Every insert writes status 1 under one of the
 * datatypes eduMessages, exTriEntity or inTriEntity, and the list reads return only status 1 rows
 * whose datatype matches a LIKE pattern. The two entity inserts consult checkAlreadyExist first,
 * so an id is stored once per datatype, and getEntityIds produces the comma list that removeIds
 * takes as its IN list. Each SQLiteGdxException is printed and swallowed, leaving an empty string,
 * an empty or partial list, or false.
 */
package com.seltavik.game.super_theme.utility;

import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.badlogic.gdx.sql.SQLiteGdxException;
import com.seltavik.game.ev.utility.EvDbTableController;
import com.seltavik.game.ev.utility.GameDbProvider;
import com.seltavik.game.super_theme.pojo.AuxiliaryMaster;
import com.seltavik.game.super_theme.pojo.Edubank;
import com.seltavik.game.super_theme.pojo.QualifierDetail;
import com.seltavik.game.theme.pojo.ObjectMaster;

import java.util.ArrayList;
import java.util.List;

public class EdubankController extends EvDbTableController {

    public EdubankController(Database database) {
        super(database);
    }

    /**
     * The argument is a LIKE pattern, so % and _ inside it act as wildcards. Rows with ids 4 and 9
     * give "4,9"; no rows, or a failed query, give the empty string.
     */
    public String getEntityIds(String whereClause) {
        StringBuilder ids = new StringBuilder();
        String query = "select DISTINCT id from edubank where datatype like '" + whereClause + "' and status = 1";
        try {
            DatabaseCursor cursor = database.rawQuery(query);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Only the first id goes in without a leading comma, which keeps the result usable
                // as an SQL IN list.
                if (ids.length() <= 0)
                    ids.append(cursor.getInt(0));
                else
                    ids.append("," + cursor.getInt(0));

                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
        return ids.toString();
    }

    /**
     * ids is spliced verbatim into IN (...), so it must be a comma list of numbers such as
     * getEntityIds returns. Only rows that match both that list and the datatype pattern are
     * deleted.
     */
    public void removeIds(String ids, String whereClause) {
        try {
            String query;
            query = "DELETE from [edubank] where id in (" + ids + ") and datatype like '" + whereClause + "'";
            database.execSQL(query);
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the entity inserts, this one does not check for an existing row first. It does
     * nothing when getMessage returns null.
     */
    public void insertMessageIntoEdubank() {
        AuxiliaryMaster auxiliaryMaster = GameDbProvider.getInstance().getAuxiliaryMasterController().getMessage();

        try {
            if (auxiliaryMaster != null) {
                // id is the message id, name holds the message text
                String query;
                // Single quotes in the text are doubled for the SQL literal, so it's is written as
                // 'it''s'.
                query = "INSERT INTO edubank ('id','datatype', 'name', 'status') VALUES (" + auxiliaryMaster.getId() + ", '" + "eduMessages" + "', '"
                        + (auxiliaryMaster.getMessage().contains("'") ? auxiliaryMaster.getMessage().replace("'", "''")
                        : auxiliaryMaster.getMessage()) + "', 1)";
                database.execSQL(query);
            }
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
    }

    public void insertEntityIntoEdubank(ObjectMaster objectMaster) {
        try {
            // The insert is skipped if a row of this datatype already has this id.
            if (objectMaster != null && !checkAlreadyExist(objectMaster.getId(), "exTriEntity")) {
                String query;
                // The image column receives the four-letter text 'null' in quotes, not SQL NULL.
                query = "INSERT INTO edubank ('id','datatype', 'name', 'image', 'status') VALUES (" + objectMaster.getId() + ", '" + "exTriEntity"
                        + "', '" + (objectMaster.getName().contains("'") ? objectMaster.getName().replace("'", "''")
                        : objectMaster.getName()) + "','null', 1)";
                database.execSQL(query);
            }
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
    }

    public void insertEntityIntoEdubank(QualifierDetail qualifierDetail) {
        try {
            // Same as the ObjectMaster overload except for the inTriEntity datatype.
            if (qualifierDetail != null && !checkAlreadyExist(qualifierDetail.getId(), "inTriEntity")) {
                String query;
                query = "INSERT INTO edubank ('id','datatype', 'name', 'image', 'status') VALUES (" + qualifierDetail.getId() + ", '" + "inTriEntity"
                        + "', '" + (qualifierDetail.getName().contains("'") ? qualifierDetail.getName().replace("'", "''")
                        : qualifierDetail.getName()) + "', 'null', 1)";
                database.execSQL(query);
            }
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
    }

    public List<Object> getEntity(String whereClause) {
        List<Object> objects = new ArrayList<>();
        // rowid desc puts the most recently inserted rows first. Each row becomes an Edubank built
        // from id and name only, with empty strings and -1 as the other constructor arguments.
        String query = "select DISTINCT id,name from edubank where datatype like '" + whereClause + "' and status = 1 order by rowid desc";
        try {
            DatabaseCursor cursor = database.rawQuery(query);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                objects.add(new Edubank(cursor.getInt(0), "", cursor.getString(1), "", -1));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
        return objects;
    }

    public List<Object> getEntity(String whereClause, String whereClause1) {
        List<Object> objects = new ArrayList<>();
        // DISTINCT applies to the id and name pair. An id stored under both datatypes with the
        // same name therefore appears once, while a differing name yields two entries.
        String query = "select DISTINCT id,name from edubank where (datatype like '" + whereClause + "' OR datatype like '"
                + whereClause1 + "') and status = 1 order by rowid desc";
        try {
            DatabaseCursor cursor = database.rawQuery(query);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                objects.add(new Edubank(cursor.getInt(0), "", cursor.getString(1), "", -1));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
        return objects;
    }

    /**
     * True when at least one row of this datatype has this id. A failed query returns false.
     */
    public boolean checkAlreadyExist(int id, String datatype) {
        boolean isAlreadyExist = false;
        // Here datatype is bound as a query argument and compared with = rather than LIKE. Status
        // is not checked, so inactive rows also count as existing.
        String query = "select * from edubank where id=" + id + " and datatype=?";
        try {
            DatabaseCursor cursor = database.rawQuery(query, datatype);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                isAlreadyExist = true;
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
        return isAlreadyExist;
    }

    public void replaceOldDataTypes() {
        System.out.println("replace 3 data types from old version to new once");
        // Each update sits in its own try, so a failure in one still lets the other two run. After
        // a successful run no row keeps an old datatype, so running it again changes nothing.
        for (int i = 1; i <= 3; i++) {
            switch (i) {
                case 1:
                    try {
                        String query = "update [edubank] set datatype='eduMessages' where datatype like 'messages'";
                        database.execSQL(query);
                    } catch (SQLiteGdxException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        String query = "update [edubank] set datatype='inTriEntity' where datatype like 'actors'";
                        database.execSQL(query);
                    } catch (SQLiteGdxException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        String query = "update [edubank] set datatype='exTriEntity' where datatype like 'movies'";
                        database.execSQL(query);
                    } catch (SQLiteGdxException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
