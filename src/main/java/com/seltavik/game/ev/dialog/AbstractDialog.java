/*
 * Each dialog gets an empty title and an AssetManager of its own, so its textures are loaded and
 * freed apart from the game's. Subclasses supply the loading, fetching and layout steps, plus
 * finish and dispose; this base class calls none of them itself.
 */
package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Base of the game's dialogs: a scene2d Dialog with its own asset manager. Subclasses load, fetch
 * and lay out their assets and dispose them on removal.
 */
public abstract class AbstractDialog extends Dialog {

    protected Skin skin;
    protected AssetManager assetManager;

    public AbstractDialog(Skin skin) {
        super("", skin);
        this.skin = skin;
        this.assetManager = new AssetManager();
    }

    protected abstract void loadAssets();

    protected abstract void initializeAssets();

    protected abstract void postAssetLoading();

    protected abstract void finish();

    protected abstract void dispose();
}
