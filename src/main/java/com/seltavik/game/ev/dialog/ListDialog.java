/*
 * Provides a base for simple menu dialogs. The constructor loads the textures, sets a fixed dark
 * background and adds the title. A subclass then appends rows with addButton, addText and
 * addCloseButton. Every button shares one listener that plays the sound and passes the button's
 * name to the abstract clicked. Removal disposes the created background texture and the asset
 * manager.
 */
package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.StaticObjectProvider;

/**
 * A dialog of a title over rows of named text buttons or text, with a close button named
 * EvVariable.CLOSE_DIALOG: the settings and the dialogs opened from them. Clicks play the pop
 * sound and arrive at clicked(name). Subclasses set their fields, then call postAssetLoading().
 */
public abstract class ListDialog extends AbstractDialog {

    protected static final float ROW_WIDTH = 1.5f;
    private static final float ROW_HEIGHT = 13f;

    protected GdxLauncher launcher;
    /**
     * The colour is chosen once per dialog, so loadAssets and initializeAssets both use the same
     * texture path.
     */
    private final String buttonBgColor = StaticObjectProvider.getInstance().getCommonElementController().getRandomValue("backgroundcolorRectangular");
    private final float pad = EvCommon.getInstance().getPropotionateHeight(16);
    private Texture bgTexture, buttonBgTexture, closeIconTexture;

    protected ListDialog(GdxLauncher launcher, Skin skin, String title) {
        super(skin);
        this.launcher = launcher;
        // These steps run inside the super constructor chain, before any subclass field
        // initializer has run, so the subclass fills its rows only afterwards in postAssetLoading.
        loadAssets();
        initializeAssets();
        setBackground(new Image(bgTexture).getDrawable());
        getContentTable().pad(pad);
        addText(getContentTable(), title, EvVariable.BROSHK_NORMAL, 0.5f);
    }

    @Override
    protected void loadAssets() {
        assetManager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commoncloseicon"), Texture.class);
        assetManager.load("Template/Background/Rectangular/" + buttonBgColor, Texture.class);
        // finishLoading blocks until everything queued is loaded, which lets initializeAssets get
        // the textures at once.
        assetManager.finishLoading();
    }

    @Override
    protected void initializeAssets() {
        closeIconTexture = assetManager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commoncloseicon"), Texture.class);
        buttonBgTexture = assetManager.get("Template/Background/Rectangular/" + buttonBgColor, Texture.class);
        // This texture is created here rather than by the asset manager, so dispose releases it
        // separately.
        bgTexture = EvCommon.getInstance().getTexture(new Color(0.12f, 0.12f, 0.18f, 0.95f));
    }

    /** A row holding a text button of this name. */
    protected TextButton addButton(String text, String name) {
        TextButton button = EvWidget.getInstance().createTextButton(skin, text, new Image(buttonBgTexture).getDrawable(), EvVariable.ARIAL_BLACK, Color.WHITE, 0.35f, Align.center);
        button.setName(name);
        button.addListener(clickListener);
        EvWidget.getInstance().AddActorToTable(getContentTable(), button, ROW_WIDTH, ROW_HEIGHT, pad, 0, 0, 0);
        getContentTable().row();
        return button;
    }

    /** A row of text wrapped to the dialog's width. */
    protected void addText(Table table, String text, String font, float scale) {
        Label label = EvWidget.getInstance().createTextlabel(skin, text, font, Color.WHITE, scale, Align.center);
        label.setWrap(true);
        // Given its width now, the label measures its wrapped height right for the first layout.
        label.setWidth(EvConstant.SCREEN_GRAPHICS_WIDTH / ROW_WIDTH);
        table.add(label).width(label.getWidth()).padTop(pad);
        table.row();
    }

    protected void addCloseButton() {
        EvWidget.getInstance().AddActorToTable(getContentTable(), EvWidget.getInstance().createButton(closeIconTexture, EvVariable.CLOSE_DIALOG, clickListener), 9f, 16f, pad, 0, 0, 0);
    }

    protected abstract void clicked(String name);

    private final ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            launcher.popSoundClicked();
            // Every button is routed by its name, so a subclass needs only one switch over the
            // names it added.
            ListDialog.this.clicked(event.getListenerActor().getName());
        }
    };

    @Override
    protected void finish() {
        // hide, clear, cancel and then remove; remove comes last and also disposes the textures.
        hide();
        clear();
        cancel();
        remove();
    }

    /** Every way of closing ends here, so the textures are released whichever route closes it. */
    @Override
    public boolean remove() {
        // Textures are released before the actor leaves the stage.
        dispose();
        return super.remove();
    }

    @Override
    protected void dispose() {
        bgTexture.dispose();
        assetManager.dispose();
    }
}
