/*
 * Runs the asset steps in build so that every texture is loaded before the layout code uses it.
 * Also holds the path helpers, which resolve configured file names into asset paths, and the label
 * and button factories that subclasses share.
 */
package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.StaticObjectProvider;

/**
 * Base of the dialogs EvCommon opens over a whole stage: the dialog covers the stage, its textures
 * come from its own asset manager and are released when it is removed. Subclasses queue their
 * paths in loadAssets, fetch them in initializeAssets and lay out in postAssetLoading; build runs
 * the three in that order. Buttons carry the name their click handler switches on.
 */
abstract class OverlayDialog extends AbstractDialog {

    OverlayDialog(Skin skin) {
        super(skin);
        // The dialog covers the whole stage, so it is never dragged.
        setMovable(false);
    }

    @Override
    public float getPrefWidth() {
        // Returning the screen graphics size makes the dialog fill the stage.
        return EvConstant.SCREEN_GRAPHICS_WIDTH;
    }

    @Override
    public float getPrefHeight() {
        return EvConstant.SCREEN_GRAPHICS_HEIGHT;
    }

    protected void build() {
        loadAssets();
        // Blocking here guarantees every queued texture is ready before get is called in
        // initializeAssets.
        assetManager.finishLoading();
        initializeAssets();
        postAssetLoading();
    }

    protected void load(String path) {
        assetManager.load(path, Texture.class);
    }

    protected Texture get(String path) {
        Texture texture = assetManager.get(path, Texture.class);
        // Linear filtering keeps textures smooth when the widgets scale them.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    static String standardComponent(String folder, String key) {
        // The file name is looked up by key, so the result changes when the configuration changes.
        return "Standard_component/" + folder + "/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue(key);
    }

    /** The dark translucent overlay the game's dialogs are laid on. */
    static String transparentBg() {
        return standardComponent("GAMEPLAY", "gameplaytransparentbg");
    }

    static String icon(String key) {
        return "Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue(key);
    }

    /** A circular icon background of a colour picked at random; pick once and keep the path. */
    static String randomCircularBg() {
        return "Template/Background/Circular/" + StaticObjectProvider.getInstance().getCommonElementController().getRandomValue("backgroundcolor");
    }

    static String randomRectangularBg() {
        return "Template/Background/Rectangular/" + StaticObjectProvider.getInstance().getCommonElementController().getRandomValue("backgroundcolorRectangular");
    }

    protected Label label(String text, float scale) {
        Label label = EvWidget.getInstance().createTextlabel(skin, text, "arialblackBold", Color.WHITE, scale, Align.center);
        label.setWrap(true);
        return label;
    }

    protected TextButton textButton(String text, Texture background, String name, ClickListener listener) {
        TextButton button = EvWidget.getInstance().createTextButton(skin, text, new Image(background).getDrawable(), "arialblackBold", Color.WHITE, 0.45f, Align.center);
        // Wrapping lets long option or entity names break across lines inside the button.
        button.getLabel().setWrap(true);
        button.setName(name);
        button.addListener(listener);
        return button;
    }

    @Override
    protected void finish() {
        hide();
        clear();
        cancel();
        // remove comes last and also releases the textures through dispose.
        remove();
    }

    /** Every removal, by finish, a fade-out or a caller, releases the textures. */
    @Override
    public boolean remove() {
        // dispose runs before super.remove, so the textures are released even when remove is
        // called directly.
        dispose();
        return super.remove();
    }

    @Override
    protected void dispose() {
        assetManager.dispose();
    }
}
