/*
 * Keeps one libGDX Timer per running application: instance() compares the cached Application with
 * Gdx.app by reference and builds a new timer whenever they differ or none exists yet.
 */
package com.seltavik.game.ev.utility;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

/**
 * libGDX's Timer with a shared instance of this type. The shared instance is made again for a new
 * application, since a timer runs on the thread of the application that made it.
 */
public class Timer extends com.badlogic.gdx.utils.Timer {

    private static Timer instance;
    private static Application application;

    public static Timer instance() {
        if (instance == null || application != Gdx.app) {
            instance = new Timer();
            application = Gdx.app;
        }
        return instance;
    }
}
