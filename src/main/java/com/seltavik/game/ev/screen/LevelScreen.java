/*
 * Builds the level grid of one episode. show() first rereads launcher.episode from the user data,
 * then loads and fetches the textures, then lays out a title row and one Stack per level. Each
 * Stack pairs a button tile with a table of the level number and stars. One shared clickListener
 * reads the level number from the touched tile's name, stores it as the episode's current level
 * and fades out to the LOADING state. render() watches BACK and fades out to EPISODE. loadAssets()
 * must run before initializeAssets(), which fetches the same paths and also builds the gradient
 * background that dispose() frees by hand.
 */
package com.seltavik.game.ev.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.utility.EpisodeController;
import com.seltavik.game.ev.utility.EvActions;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;

/**
 * The 40 levels of launcher.episode, five to a row, each named by its level number with its stars;
 * a locked level shows the locked tile and takes no touch. Choosing a level makes it the episode's current
 * level and loads it. BACK goes to the episodes.
 */
public class LevelScreen extends AbstractScreen {

    private static final String STAR_PATH = "Standard_component/SCORE CARD/";
    private static final String LEVEL_PATH = "Standard_component/LEVEL/";
    private static final int LEVELS_PER_ROW = 5;

    /**
     * gradientTexture is built by EvCommon, not loaded by the asset manager, so dispose() has to
     * free it on its own; the other four are released with the asset manager.
     */
    private Texture openTileTexture, lockedTileTexture, starTexture, starBlankTexture, gradientTexture;
    /**
     * Seconds since show() or since BACK was last handled; BACK acts only after 0.4 s have passed.
     */
    private float keyBackDelayTime;

    public LevelScreen(GdxLauncher launcher) {
        super(launcher);
    }

    @Override
    public void show() {
        launcher.setEvent(EvVariable.LEVEL_SCREEN_ANALYTICS);
        // Stars and scores as stored now, after whatever was played since the episode was chosen.
        launcher.episode = UserDBProvider.getInstance().getEpisodeController().getDetail(launcher.episode.getCategoryID());
        // loadAssets() blocks until every texture is loaded, so initializeAssets() can fetch them
        // at once on the next line.
        loadAssets();
        initializeAssets();

        Table container = new Table();
        container.setFillParent(true);
        // The gradient is white at the top and a randomly chosen colour at the bottom, so the
        // background can differ on each visit.
        container.setBackground(new Image(gradientTexture).getDrawable());
        // The title spans all five columns so the level rows line up beneath it.
        container.add(EvWidget.getInstance().createTextlabel(skin, launcher.episode.getName(), EvVariable.ARIAL_BLACK_BOLD, Color.BLACK, 1f, Align.center))
                .colspan(LEVELS_PER_ROW).padBottom(EvCommon.getInstance().getPropotionateHeight(40));
        // The first number of the episode's "first-last" range: for "41-80" this is 41, so tile i
        // shows level 41 + i while its stars come from list position i.
        int startingLevel = Integer.parseInt(UserDBProvider.getInstance().getEpisodeController().getStartingLevel(launcher.episode.getLevels()));
        for (int i = 0; i < EpisodeController.LEVELS_PER_EPISODE; i++) {
            // A row starts before tiles 0, 5, 10 and so on, giving 8 rows of 5 for 40 levels; the
            // row started at i = 0 also closes the title row.
            if (i % LEVELS_PER_ROW == 0) {
                container.row();
            }
            EvWidget.getInstance().AddActorToTable(container, createLevelTile(startingLevel + i, i), 6.5f, 11f);
        }
        stage.addActor(container);

        // Catching BACK keeps the Android back key from closing the app, so render() can handle
        // it.
        Gdx.input.setCatchBackKey(true);
        keyBackDelayTime = 0f;
        Gdx.input.setInputProcessor(stage);
        EvActions.getInstance().setScreenStartAction(stage, 0.37f);
    }

    /**
     * The tile of a level at the position in its episode: the open or locked tile as the button,
     * with the level number over its three stars laid over it (they let touches through).
     */
    private Stack createLevelTile(int level, int position) {
        EpisodeController episodeController = UserDBProvider.getInstance().getEpisodeController();
        // The number of filled star slots: with 2, the slots are filled, filled, blank.
        int stars = episodeController.getLevelStars(launcher.episode.getStars(), position);
        Table content = new Table();
        content.add(EvWidget.getInstance().createTextlabel(skin, String.valueOf(level), EvVariable.ARIAL_BLACK_BOLD, Color.WHITE, 0.7f, Align.center)).colspan(3);
        content.row();
        for (int star = 0; star < 3; star++) {
            content.add(new Image(star < stars ? starTexture : starBlankTexture)).size(EvCommon.getInstance().getPropotionateWidth(30));
        }
        content.setTouchable(Touchable.disabled);
        // Whether a level is open depends only on the stars of the level before it, not on
        // current_level.
        boolean open = episodeController.isLevelOpen(launcher.episode.getStars(), position);
        // All tiles share one listener; the level text passed here is the name that the listener
        // later reads back from the touched tile.
        Button tile = EvWidget.getInstance().createButton(skin, new Image(open ? openTileTexture : lockedTileTexture), new Table(), Align.center,
                String.valueOf(level), clickListener);
        if (!open) {
            tile.setTouchable(Touchable.disabled);
        }
        // Stack draws the tile first and the number and stars on top, both sized to the Stack.
        return new Stack(tile, content);
    }

    /**
     * A single listener serves all 40 tiles. It uses getListenerActor(), the button that the
     * listener is attached to, rather than whichever child was hit.
     */
    private final ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            launcher.popSoundClicked();
            // Tiles are named by their level number.
            String level = event.getListenerActor().getName();
            launcher.setEventWithParam(EvVariable.LEVEL_HIT_ANALYTICS, level);
            // The choice is written to the row and also set on launcher.episode, so the in-memory
            // episode matches the stored one when the level loads.
            UserDBProvider.getInstance().getEpisodeController().updateCurrentLevel(launcher.episode.getCategoryID(), Integer.parseInt(level));
            launcher.episode.setCurrentLevel(Integer.parseInt(level));
            // Clicks made during the fade-out are ignored, because setScreenEndAction returns once
            // the root's touch is disabled.
            EvActions.getInstance().setScreenEndAction(LevelScreen.this, launcher, stage, GdxLauncher.STATE.LOADING, 0.4f);
        }
    };

    @Override
    public void render(float delta) {
        keyBackDelayTime += delta;
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act() runs before draw() so the fade actions advance before each frame is drawn.
        stage.act();
        stage.draw();
        // isKeyPressed stays true on every frame the key is held. Resetting the timer means a held
        // key fires at most once every 0.4 s, and setScreenEndAction ignores any repeat once the
        // screen is leaving.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK) && keyBackDelayTime > 0.4f) {
            keyBackDelayTime = 0f;
            launcher.popSoundClicked();
            EvActions.getInstance().setScreenEndAction(this, launcher, stage, GdxLauncher.STATE.EPISODE, 0.4f);
        }
    }

    @Override
    protected void loadAssets() {
        // Each path is a folder plus a file name looked up in the standard components.
        // initializeAssets() must build exactly the same strings, because get() finds assets by
        // the name they were loaded under.
        assetManager.load(LEVEL_PATH + StaticObjectProvider.getInstance().getStandardComponentController().getValue(EvVariable.LEVEL_OPEN), Texture.class);
        assetManager.load(LEVEL_PATH + StaticObjectProvider.getInstance().getStandardComponentController().getValue(EvVariable.LEVEL_LOCK), Texture.class);
        assetManager.load(STAR_PATH + StaticObjectProvider.getInstance().getStandardComponentController().getValue("starbg"), Texture.class);
        assetManager.load(STAR_PATH + StaticObjectProvider.getInstance().getStandardComponentController().getValue("starblank"), Texture.class);
        assetManager.finishLoading();
    }

    @Override
    protected void initializeAssets() {
        openTileTexture = assetManager.get(LEVEL_PATH + StaticObjectProvider.getInstance().getStandardComponentController().getValue(EvVariable.LEVEL_OPEN), Texture.class);
        lockedTileTexture = assetManager.get(LEVEL_PATH + StaticObjectProvider.getInstance().getStandardComponentController().getValue(EvVariable.LEVEL_LOCK), Texture.class);
        starTexture = assetManager.get(STAR_PATH + StaticObjectProvider.getInstance().getStandardComponentController().getValue("starbg"), Texture.class);
        starBlankTexture = assetManager.get(STAR_PATH + StaticObjectProvider.getInstance().getStandardComponentController().getValue("starblank"), Texture.class);
        // Entry 0 of a random colour set is the background RGB, each value from 0 to 255. Dividing
        // by 255 maps it to 0..1; for example 255, 128, 0 becomes 1, 0.502, 0.
        int[] bgColor = StaticObjectProvider.getInstance().getConfigController().getRandomColorSet().get(0);
        Color color = new Color(bgColor[0] / 255f, bgColor[1] / 255f, bgColor[2] / 255f, 1f);
        // Both top corners are white and both bottom corners are the chosen colour, so the blend
        // runs only from top to bottom.
        gradientTexture = EvCommon.getInstance().getGradientTexture(Color.WHITE, Color.WHITE, color, color);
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
        gradientTexture.dispose();
        // Disposing the asset manager also frees the four textures that were fetched from it.
        assetManager.dispose();
        skin.dispose();
    }
}
