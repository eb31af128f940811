/*
 * Opens the "user" database once per process and builds the three controllers that use it. Unlike
 * the static provider, this class never closes the handle: the controllers keep it and query on
 * each call, as UserController does.
 */
package com.seltavik.game.ev.utility;

import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.SQLiteGdxException;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.super_theme.utility.EdubankController;

/**
 * The user database (balance and items, episodes, edubank), opened by the first getInstance and
 * built from Database/user.sql only when it does not exist yet: it is kept across versions.
 */
public class UserDBProvider {

    private static final int DB_VERSION = 1;
    private static UserDBProvider instance;

    private final UserController userController;
    private final EpisodeController episodeController;
    private final EdubankController edubankController;

    private UserDBProvider() {
        try {
            // A failed open or controller build leaves the constructor as a GdxRuntimeException;
            // instance then stays null, so a later getInstance tries again.
            Database database = EvDbTableController.openDatabase("user", EvVariable.USER_DB_CURRENT_VERSION, DB_VERSION, true);
            userController = new UserController(database);
            episodeController = new EpisodeController(database);
            edubankController = new EdubankController(database);
        } catch (SQLiteGdxException e) {
            throw new GdxRuntimeException(e);
        }
    }

    /**
     * Synchronized so concurrent first calls open the database only once.
     */
    public static synchronized UserDBProvider getInstance() {
        if (instance == null) {
            instance = new UserDBProvider();
        }
        return instance;
    }

    public UserController getUserController() {
        return userController;
    }

    public EpisodeController getEpisodeController() {
        return episodeController;
    }

    public EdubankController getEdubankController() {
        return edubankController;
    }
}
