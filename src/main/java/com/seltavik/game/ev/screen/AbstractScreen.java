/*
 * Base class for every screen. It gives each one a stage, a skin and its own AssetManager, and
 * leaves the asset hooks (loadAssets, initializeAssets and so on) to subclasses. The stage always
 * works in the fixed graphics size, whatever the window size. Every Screen callback except resize
 * is a no-op, so subclasses override the ones they need.
 */
package com.seltavik.game.ev.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.utility.EvWidget;

/**
 * Base of every screen: the launcher, a stage stretched over the fixed graphics size, the screen's
 * own skin and asset manager.
 */
public abstract class AbstractScreen implements Screen {

    protected GdxLauncher launcher;
    protected Stage stage;
    protected Skin skin;
    protected AssetManager assetManager;

    public AbstractScreen(GdxLauncher launcher) {
        this.launcher = launcher;
        // StretchViewport maps the fixed width and height onto the whole window, so layouts can
        // use constant coordinates at the cost of stretching when the aspect ratio differs.
        this.stage = new Stage(new StretchViewport(EvConstant.SCREEN_GRAPHICS_WIDTH, EvConstant.SCREEN_GRAPHICS_HEIGHT));
        this.skin = EvWidget.getInstance().getSkin(launcher);
        // Each screen gets a new AssetManager, so textures loaded through it belong to that screen
        // and must be released by its own dispose.
        this.assetManager = new AssetManager();
    }

    protected abstract void loadAssets();

    protected abstract void initializeAssets();

    protected abstract void initializeRandomIconBgColor();

    protected abstract void update(float delta);

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera on the viewport after each resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
