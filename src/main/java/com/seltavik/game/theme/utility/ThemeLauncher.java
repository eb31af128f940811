/*
 * Holds, as one shared instance, the textures, images, drawables and sounds a gameplay screen
 * draws from, plus some per-level numbers such as scores and times. Loading happens in two phases
 * on a libGDX AssetManager. loadObjectsToManager first picks random background names and queues
 * every path. After the manager has finished loading, loadDataFromManager fetches the same paths
 * with manager.get and wraps them in Image objects or filtered textures. The short sound methods
 * then play the fetched sounds at half volume, but only after getGamePlayScreenData has copied the
 * sound setting from the launcher.
 */
package com.seltavik.game.theme.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.GameDbProvider;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.super_theme.utility.SuperThemeLauncher;
import com.seltavik.game.theme.constant.ThemeConstant;
import com.seltavik.game.theme.pojo.ObjectMaster;

import java.util.ArrayList;
import java.util.Random;

public class ThemeLauncher {

    /**
     * Created lazily by getInstance and kept for the life of the process, so every field below is
     * shared by all callers.
     */
    private static ThemeLauncher instance = null;
    public Texture commonTimerTexture;
    public Image commonTimerImage;

    public Texture commonScoreTexture;
    public Image commonScoreImage;
    public Texture commonDracoinTexture;
    public Image commonDracoinImage;
    public Texture commonCountLabelTexture;
    public Texture commonAutoClueTexture;
    public Image commonAutoClueImage;
    public Texture commonPremiumClueTexture;
    public Image commonPremiumClueImage;
    public Texture commonSmasherClueTexture;
    public Image commonSmasherClueImage;
    public Texture commonPopupClueTexture;
    public Image commonPopupClueImage;
    public Texture commonPeekABooClueTexture;
    public Image commonPeekABooClueImage;
    public Texture commonCloseTexture;
    public Texture commonEdubankIconTexture;
    public Texture commonSettingsIconTexture;

    public Texture commonTriviaTexture;
    public Image commonTriviaImage;
    private String circularBgRandom;
    private String rectangularBgRandom;
    public Drawable circularButtonBgDrawable;
    public Drawable rectangularButtonBgDrawable;
    public Preferences preferences;
    public Texture dracoinIconTexture;
    public Pixmap pixmapGameScreenBottomStrip;
    public Pixmap pixmapTranlucentGreyBg;

    public Image levelIndicatorBgImage;
    public Image middleStripBgImage;
    public Image progressIndicatorImage;
    public Image progressBlankImage;
    public Image progressFilledImage;
    public Image progressStripBgImage;

    public Image topStripBgImage;
    public Image transparentBgImage;
    public Image evFactsImage;
    public Image sadStarImage;
    public Image smileStarImage;

    public ArrayList<String> gameplayTilesLoadingElements;
    public ArrayList<Texture> gameplayTiles;
    public Image internalTriviaIconImage;
    public Image hintTextStripImage;
    public Image hintBgImage;
    public Texture unfilledCircleTexture;
    public Texture filledCircleTexture;

    public Image rewardCharacterImage;

    public Image rewardBgImage;
    private String gamePlayBgRandom;


    public int timerTaskCount;
    /**
     * Taken from EvWidget on each loadDataFromManager call, after which the gameplay tile textures
     * are registered into it by index.
     */
    public Skin themeLauncherSkin;

    public int secondsLeftInLevel;
    public int totalTime;

    public Image commonPlusImage;
    public Texture commonPlusTexture;

    /**
     * Private so the only way to obtain an instance is getInstance.
     */
    private ThemeLauncher() {
    }

    /**
     * The outer null test skips the lock once the instance exists, and the inner test inside the
     * class lock keeps two threads that both saw null from creating two instances.
     */
    public static ThemeLauncher getInstance() {
        if (instance == null) {
            synchronized (ThemeLauncher.class) {
                if (instance == null) {
                    instance = new ThemeLauncher();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the two flags as plain values, so a later change to them on baseGame has no effect
     * here until this is called again; until the first call both flags keep their default false
     * and every sound method stays silent.
     */
    public void getGamePlayScreenData(GdxLauncher baseGame) {

        playMusic = baseGame.playMusic;
        playSounds = baseGame.playSounds;
    }

    /**
     * Second loading phase, which needs loadObjectsToManager to have run and the manager to have
     * finished loading. Every path here is rebuilt from the same controller keys and random names
     * used when queuing. AssetManager.get throws if a path was never queued or is not yet loaded,
     * so a key added here without a matching load call fails at this point. Calling it again
     * replaces every field with new wrappers, and the pixmaps and the shared translucent drawable
     * are released first.
     */
    public void loadDataFromManager(AssetManager manager, GdxLauncher baseGame) {

        themeLauncherSkin = EvWidget.getInstance().getSkin(baseGame);

        // A 1 by 1 pixmap is enough because the drawable made from it is stretched to whatever
        // size it is drawn at. Those of an earlier load are released first.
        if (pixmapGameScreenBottomStrip != null) pixmapGameScreenBottomStrip.dispose();
        pixmapGameScreenBottomStrip = new Pixmap(1, 1, Pixmap.Format.RGBA8888);

        if (pixmapTranlucentGreyBg != null) pixmapTranlucentGreyBg.dispose();
        pixmapTranlucentGreyBg = new Pixmap(1, 1, Pixmap.Format.RGBA8888);

        // Each colour channel is 34/255, about 0.133, and alpha is 170/255, about 0.667, giving a
        // dark grey that is roughly two thirds opaque and shows the screen behind it.
        pixmapTranlucentGreyBg.setColor(new Color(34f / 255f, 34f / 255f, 34f / 255f, 170f / 255f));
        pixmapTranlucentGreyBg.fill();

        // The texture behind the launcher's previous drawable is disposed before the drawable is
        // replaced, so repeated loads do not keep old GPU textures alive; the cast assumes the
        // drawable stored there is always a TextureRegionDrawable, as created on the next line.
        if (baseGame.pixmapTranslucentGreyBgDrawable != null) ((TextureRegionDrawable) baseGame.pixmapTranslucentGreyBgDrawable).getRegion().getTexture().dispose();
        baseGame.pixmapTranslucentGreyBgDrawable = new TextureRegionDrawable(new TextureRegion(new Texture(pixmapTranlucentGreyBg)));

        // libGDX returns the store for this name, so values saved under "gamePreference" elsewhere
        // are read back through this field.
        preferences = Gdx.app.getPreferences("gamePreference");

        // circularBgRandom is only set by initializeRandomIconBG during loadObjectsToManager, so
        // without that earlier call the path ends in "null" and the lookup fails.
        Image circularBgImage = new Image(manager.get("Template/Background/Circular/" + circularBgRandom, Texture.class));

        // Image(Texture) wraps the texture in a TextureRegionDrawable, and only that drawable is
        // kept, to serve as a stretchable button background; the Image itself is discarded.
        circularButtonBgDrawable = circularBgImage.getDrawable();

        Image rectangularBgImage = new Image(manager.get("Template/Background/Rectangular/" + rectangularBgRandom, Texture.class));

        rectangularButtonBgDrawable = rectangularBgImage.getDrawable();

        // Every Standard_component lookup below must use the same controller key and folder as its
        // load call in loadObjectsToManager, because the manager finds assets only by the exact
        // composed path string.
        dracoinIconTexture = manager.get("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("dracoinicon"), Texture.class);

        levelIndicatorBgImage = new Image(manager.get("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaylevelindicator"), Texture.class));
        middleStripBgImage = new Image(manager.get("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaymiddlestripbg"), Texture.class));

        progressIndicatorImage = new Image(manager.get("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaypercentageindicatoricon"), Texture.class));
        progressBlankImage = new Image(manager.get("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplayprogressblankicon"), Texture.class));
        progressFilledImage = new Image(manager.get("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplayprogressfilledicon"), Texture.class));
        progressStripBgImage = new Image(manager.get("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplayprogressstripbg"), Texture.class));

        topStripBgImage = new Image(manager.get("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaytopstripbg"), Texture.class));
        transparentBgImage = new Image(manager.get("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaytransparentbg"), Texture.class));
        evFactsImage = new Image(manager.get("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplayevfacts"), Texture.class));

        sadStarImage = new Image(manager.get("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaysadstar"), Texture.class));
        smileStarImage = new Image(manager.get("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaysmilestar"), Texture.class));


        // Passes back the list of paths recorded when the tiles were queued, so the textures
        // returned here correspond to what was actually loaded.
        gameplayTiles = SuperThemeLauncher.getInstance().getAllPipeSeperatedElements(manager, gameplayTilesLoadingElements);
        for (int i = 0; i < gameplayTiles.size(); i++) {
            Gdx.app.log("gameplay tiles ", "gameplayTiles.size() " + gameplayTiles.size() + " gameplay tiles " + String.valueOf(gameplayTiles.get(i)));
            // Tiles are registered as "tilesTexture0", "tilesTexture1" and so on in list order, so
            // with three tile paths the skin gets the names 0 through 2, and screens must ask for
            // them by that index.
            themeLauncherSkin.add("tilesTexture" + i, gameplayTiles.get(i));
        }

        // This folder name contains a space and must match the load call exactly.
        internalTriviaIconImage = new Image(manager.get("Standard_component/INTERNAL TRIVIA/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("internaltriviaicon"), Texture.class));

        hintTextStripImage = new Image(manager.get("Standard_component/HINT/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("hinttextstripe"), Texture.class));
        hintBgImage = new Image(manager.get("Standard_component/HINT/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("hinthintbg"), Texture.class));


        rewardCharacterImage = new Image(manager.get("Standard_component/SCORE CARD/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("rewardcharacter"), Texture.class));

        rewardBgImage = new Image(manager.get("Standard_component/SCORE CARD/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("scorecardrewardbg"), Texture.class));

        // Template icons come from the common element controller, not the standard component one.
        // Each texture gets linear filtering so it scales smoothly when drawn at a size other than
        // its native one. Because the manager hands out one shared texture per path, the filter
        // also applies to every other user of the same file.
        commonAutoClueTexture = manager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonautocompleteicon"), Texture.class);
        commonAutoClueTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        commonAutoClueImage = new Image(commonAutoClueTexture);


        commonPremiumClueTexture = manager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonpremiumclueicon"), Texture.class);
        commonPremiumClueTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        commonPremiumClueImage = new Image(commonPremiumClueTexture);


        commonSmasherClueTexture = manager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonsmashericon"), Texture.class);
        commonSmasherClueTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        commonSmasherClueImage = new Image(commonSmasherClueTexture);

        commonPopupClueTexture = manager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonwildcardicon"), Texture.class);
        commonPopupClueTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        commonPopupClueImage = new Image(commonPopupClueTexture);


        commonPeekABooClueTexture = manager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonpeekabooicon"), Texture.class);
        commonPeekABooClueTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        commonPeekABooClueImage = new Image(commonPeekABooClueTexture);

        // The two circle textures are kept without Image wrappers, so callers can create as many
        // images from them as they need.
        unfilledCircleTexture = manager.get("Standard_component/INTERNAL TRIVIA/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("internaltriviawhitecircle"), Texture.class);
        filledCircleTexture = manager.get("Standard_component/INTERNAL TRIVIA/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("internaltriviayellowcircle"), Texture.class);


        commonPlusTexture = manager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonplusicon"), Texture.class);
        commonPlusTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        commonPlusImage = new Image(commonPlusTexture);

        commonScoreTexture = manager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonscoreicon"), Texture.class);
        commonScoreTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        commonScoreImage = new Image(commonScoreTexture);

        commonTriviaTexture = manager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commontriviaicon"), Texture.class);
        commonTriviaTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        commonTriviaImage = new Image(commonTriviaTexture);

        commonTimerTexture = manager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commontimericon"), Texture.class);
        commonTimerTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        commonTimerImage = new Image(commonTimerTexture);

        commonDracoinTexture = manager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commondracoinicon"), Texture.class);
        commonDracoinTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        commonDracoinImage = new Image(commonDracoinTexture);

        // The count label, close, edubank and settings icons are stored only as textures; no Image
        // is built for them here.
        commonCountLabelTexture = manager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commoncountlabelicon"), Texture.class);
        commonCountLabelTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        commonCloseTexture = manager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commoncloseicon"), Texture.class);
        commonCloseTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        commonEdubankIconTexture = manager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonedubankicon"), Texture.class);
        commonEdubankIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // The settings field is filled from the key "commonevicon", which must match the key
        // queued for it.
        commonSettingsIconTexture = manager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonevicon"), Texture.class);
        commonSettingsIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // ".png" is appended here to the controller's image name for "Ice", and the same suffix is
        // appended when the path is queued, so the two paths match.
        iceIconImage =new Image(manager.get("Delusion/STATIC/"+StaticObjectProvider.getInstance().getDelusionController().getImage("Ice")+".png",Texture.class));
        iceBurstSound=manager.get("Delusion/Audio/"+StaticObjectProvider.getInstance().getDelusionController().getKillSound("Ice"), Sound.class);
        smasherSound=manager.get("Weapon/Audio/"+StaticObjectProvider.getInstance().getWeaponController().getSound("Smasher"), Sound.class);

        // gamePlayBgRandom comes from the config controller's random "Setting" value chosen in
        // initializeRandomIconBG, so each load can use a different gameplay background.
        gamePlayBgTexture=manager.get("Config/Settings/"+gamePlayBgRandom,Texture.class);

        // The sprite sheet image inside the atlas folder is loaded as a plain Texture rather than
        // as an atlas.
        iceBreakTexture=manager.get("Delusion/DYNAMIC/ice.atlas/ice_sprite.png",Texture.class);
        smasherTexture=manager.get("Weapon/DYNAMIC/smasher.atlas/smasher_sprite.png",Texture.class);

        // A fixed path that does not depend on any controller value.
        dracoin2DImage=new Image(manager.get("Custom/dracoin_icon.png",Texture.class));

        // Sounds are fetched in a different order from the one they were queued in, which works
        // because the manager looks up each asset by its path, not by position.
        edubankOpenSound = manager.get("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("edubankopen"), Sound.class);
        additionToEdubankSound = manager.get("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("additiontoedubank"), Sound.class);
        scoreUpSound = manager.get("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("scoreup"), Sound.class);
        peekABooSound = manager.get("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("peekaboo"), Sound.class);
        wildCardClownSound = manager.get("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("wildcardclown"), Sound.class);
        autoCompleteSound = manager.get("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("autocomplete"), Sound.class);
        wordDrawnSound = manager.get("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("worddrawn"), Sound.class);
        wordFormationSound = manager.get("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("wordformation"), Sound.class);
    }

    /**
     * First loading phase. It only queues assets, so nothing is usable until the manager has
     * finished loading and loadDataFromManager has run. The random background names are chosen
     * once here and reused by loadDataFromManager, so calling this again before that call would
     * pick new names and the earlier queued backgrounds would no longer be the ones fetched.
     */
    public void loadObjectsToManager(AssetManager manager) {

        GameDbProvider.getInstance().getObjectMasterController().setEpisodeAsPerRecord();
        GameDbProvider.getInstance().getObjectMasterController().setEntityCountPerEpisode();


        // Must run before the next three load calls, which concatenate the chosen names into their
        // paths.
        initializeRandomIconBG();


        manager.load("Template/Background/Circular/" + circularBgRandom, Texture.class);
        manager.load("Template/Background/Rectangular/" + rectangularBgRandom, Texture.class);

        // Queued from the config folder, unlike the template backgrounds above.
        manager.load("Config/Settings/"+gamePlayBgRandom,Texture.class);

        // The dracoin icon and the GAMEPLAY images below are queued with the same keys that
        // loadDataFromManager later uses to fetch them.
        manager.load("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("dracoinicon"), Texture.class);

        manager.load("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaylevelindicator"), Texture.class);
        manager.load("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaymiddlestripbg"), Texture.class);

        manager.load("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaypercentageindicatoricon"), Texture.class);
        manager.load("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplayprogressblankicon"), Texture.class);
        manager.load("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplayprogressfilledicon"), Texture.class);
        manager.load("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplayprogressstripbg"), Texture.class);

        manager.load("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaytopstripbg"), Texture.class);
        manager.load("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaytransparentbg"), Texture.class);
        manager.load("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplayevfacts"), Texture.class);

        manager.load("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaysmilestar"), Texture.class);
        manager.load("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaysadstar"), Texture.class);

        // The returned list of queued paths is kept in a field because loadDataFromManager needs
        // it to fetch the same tiles; the controller value holds several tile names in one string.
        gameplayTilesLoadingElements = SuperThemeLauncher.getInstance().loadAllPipeSeperatedElements(manager, "Standard_component/GAMEPLAY/", StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaytile"));

        // The two circle textures and the trivia icon share the INTERNAL TRIVIA folder, whose name
        // includes a space.
        manager.load("Standard_component/INTERNAL TRIVIA/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("internaltriviawhitecircle"), Texture.class);
        manager.load("Standard_component/INTERNAL TRIVIA/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("internaltriviayellowcircle"), Texture.class);

        manager.load("Standard_component/HINT/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("hinttextstripe"), Texture.class);
        manager.load("Standard_component/HINT/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("hinthintbg"), Texture.class);
        manager.load("Standard_component/INTERNAL TRIVIA/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("internaltriviaicon"), Texture.class);

        manager.load("Standard_component/SCORE CARD/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("rewardcharacter"), Texture.class);
        manager.load("Standard_component/SCORE CARD/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("scorecardrewardbg"), Texture.class);

        // The order of these icon loads does not matter; only the key to path mapping must stay in
        // step with loadDataFromManager.
        manager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commontriviaicon"), Texture.class);
        manager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonplusicon"), Texture.class);
        manager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commoncountlabelicon"), Texture.class);
        manager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonscoreicon"), Texture.class);
        manager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commontimericon"), Texture.class);
        manager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commondracoinicon"), Texture.class);

        manager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonautocompleteicon"), Texture.class);
        manager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonpremiumclueicon"), Texture.class);
        manager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonsmashericon"), Texture.class);
        manager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonwildcardicon"), Texture.class);
        manager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonpeekabooicon"), Texture.class);

        manager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commoncloseicon"), Texture.class);

        manager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonedubankicon"), Texture.class);
        manager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonevicon"), Texture.class);




        // The Ice image and its kill sound are queued through the delusion controller, with the
        // same ".png" suffix appended as in loadDataFromManager.
        manager.load("Delusion/STATIC/"+StaticObjectProvider.getInstance().getDelusionController().getImage("Ice")+".png",Texture.class);
        manager.load("Delusion/Audio/"+StaticObjectProvider.getInstance().getDelusionController().getKillSound("Ice"), Sound.class);

        StaticObjectProvider.getInstance().getDelusionController().getHitsToKill("Ice");

        StaticObjectProvider.getInstance().getDelusionController().getType("Ice");

        StaticObjectProvider.getInstance().getDelusionController().getDescription("Ice");

        StaticObjectProvider.getInstance().getDelusionController().getHasAnimation("Ice");

        // The Smasher sound path comes from the weapon controller rather than the event sound
        // controller.
        manager.load("Weapon/Audio/"+StaticObjectProvider.getInstance().getWeaponController().getSound("Smasher"), Sound.class);

        // Both sprite sheet images and the dracoin image below are fixed paths, loaded as plain
        // Textures.
        manager.load("Delusion/DYNAMIC/ice.atlas/ice_sprite.png", Texture.class);
        manager.load("Weapon/DYNAMIC/smasher.atlas/smasher_sprite.png", Texture.class);

        manager.load("Custom/dracoin_icon.png", Texture.class);

        // Each event sound is queued under the "Event Sound" folder, whose name contains a space,
        // and loadDataFromManager fetches it by the same key.
        manager.load("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("wildcardclown"), Sound.class);
        manager.load("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("additiontoedubank"), Sound.class);
        manager.load("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("scoreup"), Sound.class);
        manager.load("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("peekaboo"), Sound.class);
        manager.load("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("autocomplete"), Sound.class);
        manager.load("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("worddrawn"), Sound.class);
        manager.load("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("wordformation"), Sound.class);

        manager.load("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("edubankopen"), Sound.class);



    }

    /**
     * Draws three random values, a rectangular and a circular icon background from the common
     * element controller and a gameplay background from the config controller, and keeps them in
     * fields so the queue and fetch phases use identical file names.
     */
    private void initializeRandomIconBG() {
        rectangularBgRandom = StaticObjectProvider.getInstance().getCommonElementController().getRandomValue("backgroundcolorRectangular");

        circularBgRandom = StaticObjectProvider.getInstance().getCommonElementController().getRandomValue("backgroundcolor");
        gamePlayBgRandom=StaticObjectProvider.getInstance().getConfigController().getRandomValue("Setting");
    }


    public int gridDimens;
    public String complexityLevel;
    /**
     * One shared generator, created with the instance, for any caller that needs random choices.
     */
    public Random random = new Random();
    public ArrayList<ObjectMaster> allWordsList;
    public int minimumScoreRequired;
    public int targetScore;
    public int achevedScore;
    public boolean pause = false;
    public int wordsPicked;

    public Image iceIconImage;


    /**
     * Sound fields stay null until loadDataFromManager has run, so a sound method called earlier
     * with sounds enabled would dereference null.
     */
    private Sound iceBurstSound;
    private Sound autoCompleteSound;
    private Sound smasherSound;
    private Sound wordDrawnSound;
    private Sound wordFormationSound;
    private Sound edubankOpenSound;
    private Sound additionToEdubankSound;
    private Sound scoreUpSound;
    private Sound peekABooSound;
    private Sound wildCardClownSound;


    public Texture gamePlayBgTexture;


    public Texture iceBreakTexture;
    public Texture smasherTexture;

    public Image dracoin2DImage;

    /**
     * Set only by getGamePlayScreenData; playSounds gates every sound method below, while
     * playMusic is only stored here.
     */
    public boolean playMusic;
    public boolean playSounds;

    /**
     * Each of these methods follows the same rule: it does nothing when sounds are off and
     * otherwise plays its fetched sound at volume 0.5, half of full volume, starting a new
     * instance each time it is called.
     */
    public void iceBurstSound() {
        if (playSounds) {
            iceBurstSound.play(.5f);
        }
    }


    /**
     * Plays the sound fetched through the weapon controller for "Smasher".
     */
    public  void smasherSound(){
        if(playSounds){
            smasherSound.play(.5f);
        }
    }

    /**
     * Plays the "edubankopen" event sound.
     */
    public void edubankOpenSound() {
        if (playSounds) {
            edubankOpenSound.play(.5f);
        }
    }

    /**
     * Plays the "additiontoedubank" event sound.
     */
    public void additionToEdubankSound() {
        if (playSounds) {
            additionToEdubankSound.play(.5f);
        }
    }

    /**
     * Plays the "scoreup" event sound.
     */
    public void scoreUpSound() {
        if (playSounds) {
            scoreUpSound.play(.5f);
        }
    }

    /**
     * Plays the "peekaboo" event sound.
     */
    public void peekABooSound() {
        if (playSounds) {
            peekABooSound.play(.5f);
        }
    }

    /**
     * Plays the "wildcardclown" event sound.
     */
    public void wildCardClownSound() {
        if (playSounds) {
            wildCardClownSound.play(.5f);
        }
    }


    /**
     * Plays the "autocomplete" event sound.
     */
    public void autoCompleteSound() {
        if (playSounds) {
            autoCompleteSound.play(.5f);
        }
    }

    /**
     * Plays the "worddrawn" event sound.
     */
    public void WordDrawnSound() {
        if (playSounds) {
            wordDrawnSound.play(.5f);
        }
    }

    /**
     * Plays the "wordformation" event sound.
     */
    public void wordFormationSound() {
        if (playSounds) {
            wordFormationSound.play(.5f);
        }
    }

    /**
     * Takes the configured "Level Time" and subtracts the episode number times
     * TIME_REDUCING_FACTOR, so a configured 120 in episode 3 gives 120 minus three times that
     * factor, and episode 0 gets the full time. The result is also stored in totalTime as a side
     * effect. parseInt throws NumberFormatException if the config value is not an integer, and the
     * result is not limited below, so a large enough episode number yields zero or less.
     */
    public int getTargetTime(GdxLauncher baseGame){
        int levelTime = Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getValue("Level Time"));
        Gdx.app.log("Level time", " Level time from valuesConfig table is "+levelTime);
        levelTime = levelTime-(baseGame.episodeNumber*ThemeConstant.TIME_REDUCING_FACTOR);
        totalTime = levelTime;
        return levelTime;
    }

    public String splitTriviaValue(String value){
        // The pattern matches the literal "@#@" and replaces every occurrence, so
        // "red@#@blue@#@green" becomes "red, blue, green"; a value without the marker is returned
        // unchanged.
        return value.replaceAll("\\@#@", ", ");
    }

    public void intializeWeaponsForGameplayScreen(){

    }

    /**
     * Both image set getters return the same fixed name, "game_images", whatever the current state
     * of this instance.
     */
    public String getObjectMasterImageSet(){
        return "game_images";
    }

    public String getQualifierDetailImageSet(){
        return "game_images";
    }




}
