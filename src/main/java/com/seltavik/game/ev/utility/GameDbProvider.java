/*
 * Gives one shared access point to the game's content database and the three table controllers
 * built on it. The first getInstance opens the database through EvDbTableController.openDatabase
 * with keepData false, so any change of DB_VERSION rebuilds the file. All three controllers share
 * that one connection for the life of the process.
 */
package com.seltavik.game.ev.utility;

import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.SQLiteGdxException;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.super_theme.utility.AuxiliaryMasterController;
import com.seltavik.game.super_theme.utility.QualifierDetailController;
import com.seltavik.game.theme.utility.ObjectMasterController;

/**
 * The production database (object_master, auxiliary messages, qualifier details), opened by the
 * first getInstance and built from Database/game.sql on first start and whenever DB_VERSION
 * differs from the version it was built with (it holds no user data).
 */
public class GameDbProvider {

    /**
     * Raising this makes the stored version differ, so the file is rebuilt from the script on the
     * next start.
     */
    private static final int DB_VERSION = 1;
    private static GameDbProvider instance;

    private final ObjectMasterController objectMasterController;
    private final AuxiliaryMasterController auxiliaryMasterController;
    private final QualifierDetailController qualifierDetailController;

    private GameDbProvider() {
        try {
            Database database = EvDbTableController.openDatabase("game", EvVariable.PRODUCTION_DB_CURRENT_VERSION, DB_VERSION, false);
            objectMasterController = new ObjectMasterController(database);
            auxiliaryMasterController = new AuxiliaryMasterController(database);
            qualifierDetailController = new QualifierDetailController(database);
        } catch (SQLiteGdxException e) {
            throw new GdxRuntimeException(e);
        }
    }

    /**
     * Synchronized so two threads cannot both open the database and build controllers on first
     * use.
     */
    public static synchronized GameDbProvider getInstance() {
        if (instance == null) {
            instance = new GameDbProvider();
        }
        return instance;
    }

    public ObjectMasterController getObjectMasterController() {
        return objectMasterController;
    }

    public AuxiliaryMasterController getAuxiliaryMasterController() {
        return auxiliaryMasterController;
    }

    public QualifierDetailController getQualifierDetailController() {
        return qualifierDetailController;
    }
}
