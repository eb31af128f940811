/*
 * Lists the user's episodes and opens the one tapped. show() reads the episodes, loads the
 * textures synchronously, and builds a scrolling column with one tile per episode plus a final
 * coming-soon tile. Each tile is a Stack made of a button and a touch-transparent overlay showing
 * the name and star total. A tap decodes the episode position from the button's name and moves to
 * the levels screen. render() draws the stage and watches the BACK key to go home.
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
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.pojo.Episode;
import com.seltavik.game.ev.utility.EpisodeController;
import com.seltavik.game.ev.utility.EvActions;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;

import java.util.List;

/**
 * The episodes of the user data, one tile each (EPISODE_TILES, named "episode" + number) with its
 * stars, then the coming-soon tile. A locked episode is greyed and takes no touch; an open one
 * becomes launcher.episode and leads to its levels. BACK goes home.
 */
public class EpisodeScreen extends AbstractScreen {

    private static final String EPISODE_PATH = "Standard_component/EPISODE/";
    private static final String STAR_PATH = "Standard_component/SCORE CARD/";

    /**
     * The list order matters: a tile's number minus one is its index here, so the list must not
     * change while the screen is showing.
     */
    private List<Episode> episodes;
    private Texture gradientTexture;
    /**
     * This timer gates the BACK key. It is reset in show() and counted up in render().
     */
    private float keyBackDelayTime;

    public EpisodeScreen(GdxLauncher launcher) {
        super(launcher);
    }

    @Override
    public void show() {
        launcher.setEvent(EvVariable.EPISODE_SCREEN_ANALYTICS);
        episodes = UserDBProvider.getInstance().getEpisodeController().getEpisodes();
        // loadAssets must finish before initializeAssets and the tile building below, which call
        // assetManager.get on the loaded paths.
        loadAssets();
        initializeAssets();

        Table container = new Table();
        container.setFillParent(true);
        container.setBackground(new Image(gradientTexture).getDrawable());

        Table tiles = new Table();
        for (int i = 0; i < episodes.size(); i++) {
            EvWidget.getInstance().AddActorToTable(tiles, createEpisodeTile(i), 1.2f, 5f);
            // Each row call both ends the tile's row and sets the top padding of the next one.
            tiles.row().padTop(EvCommon.getInstance().getPropotionateHeight(30));
        }
        // The coming-soon tile is built without a click listener; its name is set only after
        // creation.
        Button comingSoonTile = EvWidget.getInstance().createButton(skin, new Image(assetManager.get(EPISODE_PATH
                + StaticObjectProvider.getInstance().getStandardComponentController().getValue(EvVariable.EPISODE_TILES_COMING_SOON), Texture.class)), new Table());
        comingSoonTile.setName(EvVariable.EPISODE_TILES_COMING_SOON);
        EvWidget.getInstance().AddActorToTable(tiles, comingSoonTile, 1.2f, 5f);
        container.add(new ScrollPane(tiles, skin)).expand().fill().pad(EvCommon.getInstance().getPropotionateHeight(40));
        stage.addActor(container);

        // Catching BACK keeps Android from handling the key itself, so render() can use it to
        // return home.
        Gdx.input.setCatchBackKey(true);
        // Resetting here means a BACK press must come at least 0.4 seconds after the screen
        // appears.
        keyBackDelayTime = 0f;
        Gdx.input.setInputProcessor(stage);
        EvActions.getInstance().setScreenStartAction(stage, 0.37f);
    }

    /**
     * The tile of episodes[position]: its art as the button, with its name and stars out of three a
     * level laid over it (they let touches through to the button).
     */
    private Stack createEpisodeTile(int position) {
        Episode episode = episodes.get(position);
        Table content = new Table();
        content.add(EvWidget.getInstance().createTextlabel(skin, episode.getName(), EvVariable.ARIAL_BLACK_BOLD, Color.WHITE, 0.9f, Align.center)).colspan(2);
        content.row();
        content.add(new Image(assetManager.get(STAR_PATH + StaticObjectProvider.getInstance().getStandardComponentController()
                .getValue("starbg"), Texture.class))).size(EvCommon.getInstance().getPropotionateHeight(50));
        // The total shows stars earned over three per level. With 40 levels and 12 stars earned it
        // reads "12/120".
        content.add(EvWidget.getInstance().createTextlabel(skin, getEpisodeStars(episode) + "/" + EpisodeController.LEVELS_PER_EPISODE * 3,
                EvVariable.ARIAL_BLACK_BOLD, Color.WHITE, 0.7f, Align.left));
        // The overlay is made untouchable so taps on the name or stars reach the button beneath it
        // in the Stack.
        content.setTouchable(Touchable.disabled);
        Button tile = EvWidget.getInstance().createButton(skin, new Image(assetManager.get(EPISODE_PATH
                + StaticObjectProvider.getInstance().getStandardComponentController().getValue(EvVariable.EPISODE_TILES), Texture.class)),
                new Table(), Align.center, EvVariable.EPISODE_TILES + (position + 1), clickListener);
        // A locked episode is only greyed and made untouchable, so its tile can never reach the
        // click listener.
        if (EvVariable.LEVEL_LOCK.equals(episode.getStatus())) {
            tile.setColor(Color.GRAY);
            tile.setTouchable(Touchable.disabled);
        }
        return new Stack(tile, content);
    }

    private int getEpisodeStars(Episode episode) {
        int stars = 0;
        for (int i = 0; i < EpisodeController.LEVELS_PER_EPISODE; i++) {
            // Stars are read from the episode's comma-separated string one level index at a time,
            // for indices 0 to LEVELS_PER_EPISODE - 1.
            stars += UserDBProvider.getInstance().getEpisodeController().getLevelStars(episode.getStars(), i);
        }
        return stars;
    }

    private final ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            launcher.popSoundClicked();
            // Tiles are named "episode1", "episode2", ...: the number picks the episode.
            int position = Integer.parseInt(event.getListenerActor().getName().substring(EvVariable.EPISODE_TILES.length())) - 1;
            launcher.episode = episodes.get(position);
            // episodeNumber is 0-based, matching the index into episodes.
            launcher.episodeNumber = position;
            EvActions.getInstance().setScreenEndAction(EpisodeScreen.this, launcher, stage, GdxLauncher.STATE.LEVELS, 0.4f);
        }
    };

    @Override
    public void render(float delta) {
        keyBackDelayTime += delta;
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();
        // The 0.4-second gate keeps a single held BACK press from firing on every frame. Once it
        // fires, the timer restarts from zero.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK) && keyBackDelayTime > 0.4f) {
            keyBackDelayTime = 0f;
            launcher.popSoundClicked();
            EvActions.getInstance().setScreenEndAction(this, launcher, stage, GdxLauncher.STATE.HOME, 0.4f);
        }
    }

    @Override
    protected void loadAssets() {
        assetManager.load(EPISODE_PATH + StaticObjectProvider.getInstance().getStandardComponentController().getValue(EvVariable.EPISODE_TILES), Texture.class);
        assetManager.load(EPISODE_PATH + StaticObjectProvider.getInstance().getStandardComponentController().getValue(EvVariable.EPISODE_TILES_COMING_SOON), Texture.class);
        assetManager.load(STAR_PATH + StaticObjectProvider.getInstance().getStandardComponentController().getValue("starbg"), Texture.class);
        // finishLoading blocks until every queued texture has loaded, which is what lets show()
        // call get() immediately afterwards.
        assetManager.finishLoading();
    }

    @Override
    protected void initializeAssets() {
        // Only the first colour of the random colour set is used. Its 0-255 channels are scaled to
        // LibGDX's 0-1 range below.
        int[] bgColor = StaticObjectProvider.getInstance().getConfigController().getRandomColorSet().get(0);
        Color color = new Color(bgColor[0] / 255f, bgColor[1] / 255f, bgColor[2] / 255f, 1f);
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
        // This releases everything the screen created: the stage, the generated gradient texture,
        // the screen's AssetManager and the skin it was given.
        stage.dispose();
        gradientTexture.dispose();
        assetManager.dispose();
        skin.dispose();
    }
}
