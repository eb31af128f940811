// Stands in for gdx-sqlite's com.badlogic.gdx.sql.SQLiteGdxException (the library is not served): the checked
// exception every database call throws, wrapping Android's SQLException.
package com.badlogic.gdx.sql;

public class SQLiteGdxException extends Exception {

    public SQLiteGdxException(String message, Throwable cause) {
        super(message, cause);
    }
}
