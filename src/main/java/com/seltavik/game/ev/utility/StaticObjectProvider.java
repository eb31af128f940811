/*
 * Loads the static game configuration once and serves it as a process-wide singleton. The first
 * getInstance call opens the "static" database through EvDbTableController.openDatabase, hands the
 * open handle to each table controller's constructor, and closes it in a finally block. Every
 * controller must therefore take what it needs while being constructed, which is why
 * StaticValueController and WeaponController copy their rows into maps. The getters then only
 * return the prebuilt controllers.
 */
package com.seltavik.game.ev.utility;

import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.SQLiteGdxException;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.seltavik.game.ev.constant.EvVariable;

/**
 * The static configuration: the first getInstance opens the static database (built from
 * Database/static.sql on first start), reads every table into memory and closes it again. Raise
 * DB_VERSION when the script changes so installed copies are rebuilt.
 */
public class StaticObjectProvider {

    private static final int DB_VERSION = 1;
    private static StaticObjectProvider instance;

    private final ConfigController configController;
    private final StaticValueController appMessageController;
    private final StaticValueController standardComponentController;
    private final StaticValueController commonElementController;
    private final StaticValueController eventSoundController;
    private final StaticValueController animationController;
    private final DelusionController delusionController;
    private final WeaponController weaponController;

    private StaticObjectProvider() {
        // Declared outside the try so the finally block can close it; it stays null when
        // openDatabase itself throws, and the null check then skips the close.
        Database database = null;
        try {
            database = EvDbTableController.openDatabase("static", EvVariable.STATIC_DB_CURRENT_VERSION, DB_VERSION, false);
            configController = new ConfigController(database);
            appMessageController = new StaticValueController(database, "app_message");
            standardComponentController = new StaticValueController(database, "standard_component");
            commonElementController = new StaticValueController(database, "common_element");
            eventSoundController = new StaticValueController(database, "event_sound");
            animationController = new StaticValueController(database, "animation");
            delusionController = new DelusionController(database);
            weaponController = new WeaponController(database);
        } catch (SQLiteGdxException e) {
            // The checked exception becomes unchecked, so getInstance needs no throws clause; the
            // assignment in getInstance never runs, so instance stays null and the next call tries
            // the whole load again.
            throw new GdxRuntimeException(e);
        } finally {
            if (database != null) {
                // Closing here, after every constructor has run, is why the controllers cannot
                // query this database later.
                database.closeDatabase();
            }
        }
    }

    /**
     * Synchronized so two threads making the first call at once cannot both build and load the
     * tables.
     */
    public static synchronized StaticObjectProvider getInstance() {
        if (instance == null) {
            instance = new StaticObjectProvider();
        }
        return instance;
    }

    public ConfigController getConfigController() {
        return configController;
    }

    /** User-facing texts by key (msg...). */
    public StaticValueController getAppMessageController() {
        return appMessageController;
    }

    /** File names under "Standard_component/<screen folder>/". */
    public StaticValueController getStandardComponentController() {
        return standardComponentController;
    }

    /** File names under "Template/Icon/" and, for the background keys, "Template/Background/...". */
    public StaticValueController getCommonElementController() {
        return commonElementController;
    }

    /** File names under "Event Sound/". */
    public StaticValueController getEventSoundController() {
        return eventSoundController;
    }

    /** Folder names under "Animation/". */
    public StaticValueController getAnimationController() {
        return animationController;
    }

    public DelusionController getDelusionController() {
        return delusionController;
    }

    public WeaponController getWeaponController() {
        return weaponController;
    }
}
