/*
 * Turns a pipe-joined name list into texture paths in two steps. loadAllPipeSeperatedElements only
 * queues the loads, and the caller must let the AssetManager finish loading before
 * getAllPipeSeperatedElements fetches the textures by the same paths.
 */
package com.seltavik.game.super_theme.utility;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;

/**
 * Loads lists of textures named in one pipe-separated value ("a.png|b.png") from one folder.
 */
public class SuperThemeLauncher {

    private static SuperThemeLauncher instance;

    public static SuperThemeLauncher getInstance() {
        if (instance == null) {
            instance = new SuperThemeLauncher();
        }
        return instance;
    }

    /** Queues folder + each name as a texture and returns those paths in order. */
    public ArrayList<String> loadAllPipeSeperatedElements(AssetManager manager, String folder, String pipeSeparatedNames) {
        ArrayList<String> paths = new ArrayList<String>();
        // The pipe is escaped because split takes a regex; trailing empty pieces are dropped, so
        // "a.png|" gives one path.
        for (String name : pipeSeparatedNames.split("\\|")) {
            // The folder is joined as it stands, so it must end with its separator.
            paths.add(folder + name);
            manager.load(folder + name, Texture.class);
        }
        return paths;
    }

    /** The loaded textures of the given paths, in the same order. */
    public ArrayList<Texture> getAllPipeSeperatedElements(AssetManager manager, ArrayList<String> paths) {
        ArrayList<Texture> textures = new ArrayList<Texture>();
        for (String path : paths) {
            Texture texture = manager.get(path, Texture.class);
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            textures.add(texture);
        }
        return textures;
    }
}
