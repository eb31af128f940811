/*
 * Shows a loading percentage while the theme's assets load a little each frame. show() disposes
 * the asset manager that the previous loading screen kept in the static themeAssetManager, stores
 * its own there, then has ThemeLauncher prepare the level data and queue the assets. render()
 * polls the manager; once it is done, the assets go to ThemeLauncher, a new GamePlayScreen takes
 * over, and this screen frees only its stage and skin, so the manager stays alive.
 */
package com.seltavik.game.ev.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.utility.ThemeLauncher;

/**
 * Loads the theme's assets for launcher.episode's current level through ThemeLauncher, showing
 * the progress, then starts the level on a new GamePlayScreen. The loaded assets serve the level,
 * its trivia and its score card, so they are released only when the next level loads.
 */
public class LoadingScreen extends AbstractScreen {

    /**
     * Static so that it outlives this screen; the next LoadingScreen is the one that disposes it.
     */
    private static AssetManager themeAssetManager;

    private Label progressLabel;

    public LoadingScreen(GdxLauncher launcher) {
        super(launcher);
    }

    @Override
    public void show() {
        if (themeAssetManager != null) {
            themeAssetManager.dispose();
        }
        themeAssetManager = assetManager;
        ThemeLauncher.getInstance().getGamePlayScreenData(launcher);
        loadAssets();

        progressLabel = EvWidget.getInstance().createTextlabel(skin, "", EvVariable.ARIAL_BLACK_BOLD, Color.WHITE, 1f, Align.center);
        Table container = new Table();
        container.setFillParent(true);
        container.add(progressLabel);
        stage.addActor(container);
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // update() loads a little each frame and answers true once everything queued is loaded.
        if (assetManager.update()) {
            initializeAssets();
            launcher.setScreen(new GamePlayScreen(launcher));
            // The return skips drawing this frame with the stage that was just disposed.
            dispose();
            return;
        }
        // getProgress() runs from 0 to 1 and the cast truncates, so 0.456 shows as "Loading 45%".
        progressLabel.setText("Loading " + (int) (assetManager.getProgress() * 100) + "%");
        stage.act();
        stage.draw();
    }

    @Override
    protected void loadAssets() {
        ThemeLauncher.getInstance().loadObjectsToManager(assetManager);
    }

    @Override
    protected void initializeAssets() {
        ThemeLauncher.getInstance().loadDataFromManager(assetManager, launcher);
    }

    @Override
    protected void initializeRandomIconBgColor() {
    }

    @Override
    protected void update(float delta) {
    }

    @Override
    public void dispose() {
        stage.dispose();
        skin.dispose();
    }
}
