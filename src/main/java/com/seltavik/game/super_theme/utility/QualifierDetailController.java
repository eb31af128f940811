/*
 * Queries qualifier_detail on demand: one random item, one item by id, or distractor names for an
 * item. The two single-row lookups share read, which maps the first result row onto a
 * QualifierDetail and returns null when there is no row or the query fails.
 */
package com.seltavik.game.super_theme.utility;

import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.badlogic.gdx.sql.SQLiteGdxException;
import com.seltavik.game.ev.utility.EvDbTableController;
import com.seltavik.game.super_theme.pojo.QualifierDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the qualifier_detail table: the internal trivia items.
 */
public class QualifierDetailController extends EvDbTableController {

    /**
     * The column order here must match the indices 0 to 3 that read passes to the QualifierDetail
     * constructor.
     */
    private static final String COLUMNS = "select id, name, type, detail from qualifier_detail";

    public QualifierDetailController(Database database) {
        super(database);
    }

    /** A random item, or null when the table is empty. */
    public QualifierDetail getQualifierDetail() {
        return read(COLUMNS + " order by random() limit 1");
    }

    /** The item with this id, or null. */
    public QualifierDetail getDetail(int id) {
        return read(COLUMNS + " where id = ?", id);
    }

    /** Up to three random names of other items of the same type. */
    public List<String> getWrongOptions(QualifierDetail qualifierDetail) {
        List<String> options = new ArrayList<String>();
        try {
            // The id != ? test keeps the item's own name out of its options; a type with only two
            // other items gives two names, and a failed query gives an empty list.
            DatabaseCursor cursor = database.rawQuery("select name from qualifier_detail where type = ? and id != ? order by random() limit 3",
                    qualifierDetail.getType(), qualifierDetail.getId());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                options.add(cursor.getString(0));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
        return options;
    }

    private QualifierDetail read(String query, Object... args) {
        QualifierDetail qualifierDetail = null;
        try {
            // The varargs go on to rawQuery as bind values, so getQualifierDetail binds none and
            // getDetail binds the id.
            DatabaseCursor cursor = database.rawQuery(query, args);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                qualifierDetail = new QualifierDetail(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
            }
            cursor.close();
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
        return qualifierDetail;
    }
}
