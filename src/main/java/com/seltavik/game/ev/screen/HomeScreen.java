/*
 * Builds and runs the game's home menu on a libGDX stage. show picks random background colour
 * files and a colour set, loads every texture synchronously, then adds the gradient, the pulsing
 * play and reward buttons, the animated character, the social row, the more-apps button and the
 * animated title, in back-to-front draw order. One shared click listener routes every button by
 * its actor name. render draws the stage and a launcher-owned particle effect each frame and polls
 * the back key, closing at most one open dialog per press before it falls back to the exit dialog.
 * Rewarded-video callbacks refresh any open coin dialogs.
 */
package com.seltavik.game.ev.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.interfaces.GdxCall;
import com.seltavik.game.ev.utility.EvActions;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.StaticObjectProvider;

import java.util.List;
import java.util.Random;

/**
 * Home Screen class
 */

public class HomeScreen extends AbstractScreen implements GdxCall {

    /**
     * Separate batch used only to draw the launcher's particle effect after the stage, so the
     * particles appear above all stage actors.
     */
    private SpriteBatch batch;

    /**
     * Each texture is fetched from the asset manager in initializeAssets and released in dispose;
     * all stay null until show has run.
     */
    private Texture characterBgTexture;
    private Texture animatedCharacterTexture;
    private Texture socialIconBGTexture;
    private Texture settingBGtexture;
    private Texture rewardBgTexture;
    private Texture twitterIconTexture;
    private Texture storeButtonTextTexture;
    private Texture fbIconTexture;
    private Texture instagramIconTexture;
    private Texture pinterestIconTexture;
    private Texture rateitIconTexture;
    private Texture settingsIconTexture;
    private Texture playButtonTextTexture;
    private Texture playButtonBGTexture;
    private Texture storeButtonBGTexture;
    private Texture rewardTexture;

    /**
     * File names picked by initializeRandomIconBgColor. They must be set before loadAssets and
     * initializeAssets, because both build asset paths from them, and the same strings must reach
     * both so get finds what load queued.
     */
    private String socialIconBgColor;
    private String settingBgColor;
    private String rewardBgColor;
    private String playBgColor;
    private String moreAppbgColor;

    /**
     * RGB components in 0 to 255, divided by 255f wherever a Color or label tint is built; index 0
     * of the config colour set becomes the background, index 1 the title text.
     */
    private int[] bgColorArray;
    private int[] textColorArray;

    private Label labelTop, labelBottom;

    /**
     * Non-null only while the settings dialog is open; both the dismiss callback and the back-key
     * branch set it back to null, so the next back press falls through to the exit dialog.
     */
    private Dialog settingDialog;

    /**
     * Seconds since the last handled back press. The key is acted on only once this exceeds 0.4,
     * which at 60 frames per second (delta about 0.0167) is roughly 24 frames, so a held key
     * closes one dialog per 0.4 s rather than one per frame.
     */
    private float keyBackDelayTime = 0f;

    /**
     * True only for the first render of this instance, so the launcher is asked for a new banner
     * ad once; every later frame passes false.
     */
    private boolean newAdRequest=true;

    public HomeScreen(GdxLauncher launcher) {
        super(launcher);
    }

    /**
     * Create all the assets and view of HomeScreen.
     */
    @Override
    public void show() {
        launcher.setEvent("Home Page");
        batch = new SpriteBatch();
        // Must run before loadAssets, since the colour file names chosen here are part of the
        // asset paths.
        initializeRandomIconBgColor();
        loadAssets();
        // Fetched before the widget builders because the gradient reads bgColorArray and the title
        // labels read textColorArray.
        List<int[]> colorSet = StaticObjectProvider.getInstance().getConfigController().getRandomColorSet();

        bgColorArray = colorSet.get(0);
        textColorArray = colorSet.get(1);

        initializeAssets();
        launcher.startGameMusic();
        // Added first so it is drawn behind every later actor; the stage draws children in the
        // order they were added.
        stage.addActor(addGradientBackground());

        //Make Play Button
        Button playButton = EvWidget.getInstance().createButton(skin, playButtonBGTexture, playButtonTextTexture, "play", 2.8f, 11.0f, 2f, 5.3f, clickListener);
        // The button is wrapped in a Group whose origin is set to the button's centre, so the
        // repeating scale action on the group pulses around that centre instead of the lower-left
        // corner. The trailing -1 matches libGDX's RepeatAction.FOREVER value.
        Group playButtonGroup = new Group();
        playButtonGroup.addActor(playButton);
        playButtonGroup.setOrigin(playButton.getX() + playButton.getWidth() / 2, playButton.getY() + playButton.getHeight() / 2);
        playButtonGroup.addAction(EvActions.getInstance().getRepeatScaleToAction(1.0f, 1.0f, 0.5f, 1.1f, 1.1f, 0.5f, -1));
        stage.addActor(playButtonGroup);

        //Make Character Background
        stage.addActor(EvWidget.getInstance().createImage(characterBgTexture, 1.32f, 2.3f, 8.28f, 3.1f));

        //Make Animated Character
        stage.addActor(createAnimatedCharacter());

        //Make Setting Button
        stage.addActor(EvWidget.getInstance().createButton(skin, settingBGtexture, settingsIconTexture, "setting", 8.0f, 14.0f, 1.09f, 1.08f, clickListener));

        //Make Reward Button
        Button rewardButton = EvWidget.getInstance().createButton(skin, rewardBgTexture, rewardTexture, "reward", 8.0f, 14.0f, 13f, 1.08f, clickListener);
        // Same centred-origin wrapping as the play button, with 0.9 in place of 1.1 among the
        // scale values.
        Group rewardButtonGroup = new Group();
        rewardButtonGroup.addActor(rewardButton);
        rewardButtonGroup.setOrigin(rewardButton.getX() + rewardButton.getWidth() / 2, rewardButton.getY() + rewardButton.getHeight() / 2);
        rewardButtonGroup.addAction(EvActions.getInstance().getRepeatScaleToAction
                (1.0f,1.0f,0.5f,0.9f,0.9f,0.5f,-1));
        stage.addActor(rewardButtonGroup);

        //Make Social Buttons Layout
        stage.addActor(createSocialButtonsLayout());

        //Make More Apps Button
        stage.addActor(EvWidget.getInstance().createButton(skin, storeButtonBGTexture, storeButtonTextTexture, "moreApps", 3.2f, 24.0f, 2f, 3.5f, clickListener));

        //Make Animated Text
        stage.addActor(createAnimatedHomeText());

        // Catching the back key keeps the platform from handling it, so render can poll it and
        // route it to the dialogs or the exit dialog. The delay timer restarts so a press carried
        // over from the previous screen is not acted on at once.
        Gdx.input.setCatchBackKey(true);
        keyBackDelayTime = 0f;
        // The stage receives all touches, which is what lets the shared click listener fire.
        Gdx.input.setInputProcessor(stage);

        EvActions.getInstance().setScreenStartAction(stage, 0.37f);

        // -1 means no pending notification; otherwise the daily rewards dialog opens with that id,
        // and the id is reset afterwards so showing the home screen again does not reopen it.
        if (launcher.notificationJobID != -1) {
            callDailyRewardDialogFromNotification(launcher.notificationJobID);
            launcher.notificationJobID = -1;
        }
    }

    @Override
    public void render(float delta) {
        launcher.showBannerAd(true,newAdRequest);
        newAdRequest=false;
        keyBackDelayTime = keyBackDelayTime + delta;

        // Clears to white each frame before the stage draws over it.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act();
        stage.draw();

        // The particle effect is updated and drawn after stage.draw, so it sits on top of the
        // menu; begin and end bracket the draw as SpriteBatch requires.
        launcher.dracoinFallParticleEffect.update(delta);
        batch.begin();
        launcher.dracoinFallParticleEffect.draw(batch);
        batch.end();

        //Back press closes the open dialog, otherwise shows the exit dialog.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK) && keyBackDelayTime > 0.4f) {
            // Dialogs are checked in a fixed order and only the first open one is closed per
            // press: FAQ, in-app, spin wheel, reward, get-in-touch, then settings. Only when none
            // is open does the exit dialog appear. Each branch hides, clears, cancels and removes
            // its dialog, then nulls the reference so the next press moves on to the next check.
            if (launcher.faqDialog != null) {
                launcher.faqDialog.hide();
                launcher.faqDialog.clear();
                launcher.faqDialog.cancel();
                launcher.faqDialog.remove();
                launcher.faqDialog = null;
            } else if (launcher.inAppDialog != null) {
                launcher.inAppDialog.hide();
                launcher.inAppDialog.clear();
                launcher.inAppDialog.cancel();
                launcher.inAppDialog.remove();
                launcher.inAppDialog = null;
            } else if (launcher.spinWheelDialog != null) {
                launcher.spinWheelDialog.hide();
                launcher.spinWheelDialog.clear();
                launcher.spinWheelDialog.cancel();
                launcher.spinWheelDialog.remove();
                launcher.spinWheelDialog = null;
            } else if (launcher.rewardDialog != null) {
                launcher.rewardDialog.hide();
                launcher.rewardDialog.clear();
                launcher.rewardDialog.cancel();
                launcher.rewardDialog.remove();
                launcher.rewardDialog = null;
            }  else if (launcher.getInTouchDialog != null) {
                launcher.getInTouchDialog.hide();
                launcher.getInTouchDialog.clear();
                launcher.getInTouchDialog.cancel();
                launcher.getInTouchDialog.remove();
                launcher.getInTouchDialog = null;
            } else if (settingDialog != null) {
                settingDialog.hide();
                settingDialog.clear();
                settingDialog.cancel();
                settingDialog.remove();
                settingDialog = null;
            } else {
                launcher.callExitDialog();
            }
            // Restarting the timer enforces the 0.4 s gap between handled presses.
            keyBackDelayTime = 0f;
        }
    }

    @Override
    public void loadAssets() {
        // Queues every texture this screen uses, then finishLoading blocks until all are loaded,
        // so initializeAssets can call get on the same paths right away; a path built differently
        // there would make get throw.
        assetManager.load("Standard_component/PLAY SPLASH/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("splashbg"), Texture.class);
        assetManager.load("Standard_component/PLAY SPLASH/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("playsplashcharacter"), Texture.class);
        assetManager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonplaywithtext"), Texture.class);
        assetManager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonmoreappsicon"), Texture.class);
        assetManager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commontwittericon"), Texture.class);
        assetManager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commoninstagramicon"), Texture.class);
        assetManager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonfbicon"), Texture.class);
        assetManager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonpintresticon"), Texture.class);
        assetManager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonrateiticon"), Texture.class);
        assetManager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonevicon"), Texture.class);
        assetManager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commondracoinsrewardicon"), Texture.class);
        assetManager.load("Template/Background/Circular/" + socialIconBgColor, Texture.class);
        assetManager.load("Template/Background/Circular/" + settingBgColor, Texture.class);
        assetManager.load("Template/Background/Circular/" + rewardBgColor, Texture.class);
        assetManager.load("Template/Background/Rectangular/" + playBgColor, Texture.class);
        assetManager.load("Template/Background/Rectangular/" + moreAppbgColor, Texture.class);
        assetManager.finishLoading();
    }

    @Override
    public void initializeAssets() {
        // Each path must match the string queued in loadAssets exactly. Icons and character art
        // get linear filtering for smooth scaling; the five background textures keep their default
        // filter.
        playButtonTextTexture = assetManager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonplaywithtext"), Texture.class);
        playButtonTextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        storeButtonTextTexture = assetManager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonmoreappsicon"), Texture.class);
        storeButtonTextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        twitterIconTexture = assetManager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commontwittericon"), Texture.class);
        twitterIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        instagramIconTexture = assetManager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commoninstagramicon"), Texture.class);
        instagramIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        pinterestIconTexture = assetManager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonpintresticon"), Texture.class);
        pinterestIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        fbIconTexture = assetManager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonfbicon"), Texture.class);
        fbIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        rateitIconTexture = assetManager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonrateiticon"), Texture.class);
        rateitIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        settingsIconTexture = assetManager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonevicon"), Texture.class);
        settingsIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        characterBgTexture = assetManager.get("Standard_component/PLAY SPLASH/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("splashbg"), Texture.class);
        characterBgTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        animatedCharacterTexture = assetManager.get("Standard_component/PLAY SPLASH/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("playsplashcharacter"), Texture.class);
        animatedCharacterTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        rewardTexture = assetManager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commondracoinsrewardicon"), Texture.class);
        rewardTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        socialIconBGTexture = assetManager.get("Template/Background/Circular/" + socialIconBgColor, Texture.class);
        settingBGtexture = assetManager.get("Template/Background/Circular/" + settingBgColor, Texture.class);
        rewardBgTexture = assetManager.get("Template/Background/Circular/" + rewardBgColor, Texture.class);
        playButtonBGTexture = assetManager.get("Template/Background/Rectangular/" + playBgColor, Texture.class);
        storeButtonBGTexture = assetManager.get("Template/Background/Rectangular/" + moreAppbgColor, Texture.class);
    }

    @Override
    public void initializeRandomIconBgColor() {
        // The circular list feeds the social, setting and reward button backgrounds; the
        // rectangular list feeds the play and more-apps buttons.
        socialIconBgColor = StaticObjectProvider.getInstance().getCommonElementController().getRandomValue("backgroundcolor");
        settingBgColor = StaticObjectProvider.getInstance().getCommonElementController().getRandomValue("backgroundcolor");
        rewardBgColor = StaticObjectProvider.getInstance().getCommonElementController().getRandomValue("backgroundcolor");
        playBgColor = StaticObjectProvider.getInstance().getCommonElementController().getRandomValue("backgroundcolorRectangular");
        moreAppbgColor = StaticObjectProvider.getInstance().getCommonElementController().getRandomValue("backgroundcolorRectangular");
    }

    /**
     * Add gradient from background color
     */
    private Table addGradientBackground() {
        // Full-screen table whose background is a gradient between white and the chosen background
        // colour; for example bgColorArray {255, 128, 0} gives the colour (1.0, 0.502, 0.0, 1).
        // setFillParent makes it cover the whole stage.
        Table table = new Table();
        table.setBackground(new Image(EvCommon.getInstance().getGradientTexture(
                Color.WHITE, Color.WHITE,
                new Color(bgColorArray[0] / 255f, bgColorArray[1] / 255f, bgColorArray[2] / 255f, 1.0f),
                new Color(bgColorArray[0] / 255f, bgColorArray[1] / 255f, bgColorArray[2] / 255f, 1.0f))).getDrawable());
        table.setFillParent(true);
        return table;
    }

    /**
     * Add Animated Character
     */
    private Table createAnimatedCharacter() {
        // The character image sits in a full-screen table, with a spacer row beneath it that
        // pushes it upward from the table's centre.
        Table table = new Table();
        table.setFillParent(true);
        RepeatAction repeatAction;
        Image imageCharacter = EvWidget.getInstance().createImage(animatedCharacterTexture, 5.0f, 7.4f);
        EvWidget.getInstance().AddActorToTable(table, imageCharacter, 2.5f, 3.7f);
        table.row();
        //Add space below the character.
        EvWidget.getInstance().AddSpaceToTable(table, 2.5f, 10.0f);

        //For continuous motion of character and animations
        repeatAction = new RepeatAction();
        // nextInt(4) yields 0 to 3 and each case configures repeatAction through a different
        // EvActions helper, so every possible value leaves it filled before addAction.
        int rand=new Random().nextInt(4);
        switch (rand){
            case 0:
                EvActions.getInstance().setRepeatScaleToAction(repeatAction,0.7f, 0.7f, 0.8f, 1.0f, 1.0f, 0.8f,-1);
                break;
            case 1:
                EvActions.getInstance().setRepeatRotateToAction(repeatAction,10.0f,0.2f,-10.0f,0.2f,-1);
                break;
            case 2:
                EvActions.getInstance().setRepeatMoveToAction(repeatAction,5.0f,2.4f,0.45f,2.5f,2.4f,0.45f,-1);
                break;
            case 3:
                EvActions.getInstance().setRepeatMoveToAction(repeatAction,3.0f,2.75f,0.45f,3.0f,2.2f,0.45f,-1);
                break;
        }
        imageCharacter.addAction(repeatAction);
        imageCharacter.setScale(1.0f);
        return table;
    }

    /**
     * Add Animated Text
     * Text animation is applied by a random movement or fade of the text.
     */
    private Table createAnimatedHomeText() {
        String font = null, labelTopText, labelBottomText;
        float fontSize, fontSizeTop, fontSizeBottom;
        // nextInt(1) returns only 0, so the switch always sets font to satanickNormal.
        int rand = new Random().nextInt(1);
        switch (rand) {
            case 0:
                font = "satanickNormal";
                break;
        }

        //Name will be divided in 2 part. If previous condition is true the name will come in 1 line
        if (StaticObjectProvider.getInstance().getConfigController().getValue("APP_NAME").split("##")[0].length() < 12) {
            //One line text
            fontSizeTop = 0.9f;
            // APP_NAME holds two parts separated by ##, the first feeding the top label. Under 12
            // characters it stays on one line at size 0.9; otherwise its first space becomes a
            // line break and the size drops to 0.5. For example "Word Match" (10 characters) stays
            // whole, while "Super Puzzles" (13) becomes "Super" over "Puzzles".
            labelTopText = StaticObjectProvider.getInstance().getConfigController().getValue("APP_NAME").split("##")[0];
        } else {
            //2 line text
            fontSizeTop = 0.5f;
            labelTopText = StaticObjectProvider.getInstance().getConfigController().getValue("APP_NAME").split("##")[0].replaceFirst(" ", "\n");
        }

        //Name will be divided in 2 part. If previous condition is true the name will come in 1 line
        if (StaticObjectProvider.getInstance().getConfigController().getValue("APP_NAME").split("##")[1].length() < 12) {
            //One line text
            fontSizeBottom = 0.9f;
            // The second part feeds the bottom label by the same rule. A name without ## has no
            // index 1, and split(...)[1] then throws ArrayIndexOutOfBoundsException.
            labelBottomText = StaticObjectProvider.getInstance().getConfigController().getValue("APP_NAME").split("##")[1];
        } else {
            //2 line text
            fontSizeBottom = 0.5f;
            labelBottomText = StaticObjectProvider.getInstance().getConfigController().getValue("APP_NAME").split("##")[1].replaceFirst(" ", "\n");
        }

        // Both labels share one size so they match: if either wrapped, both use 0.5, otherwise
        // both use 0.9. Comparing floats with == is exact here because the values come straight
        // from the literals above.
        if (fontSizeTop == 0.5f || fontSizeBottom == 0.5f){
            // if one of the label is of 2 lines font size is set as small.
            fontSize = 0.5f;
        } else {
            fontSize = 0.9f;
        }

        if (font.equalsIgnoreCase("satanickNormal")){
            // Both labels take the same tint, built from textColorArray divided by 255, and are
            // centred in their cells.
            labelTop = EvWidget.getInstance()
                    .createTextlabel(launcher.skinGame, labelTopText,
                            font, textColorArray[0] / 255f, textColorArray[1] / 255f,
                            textColorArray[2] / 255f, 1.0f, fontSize, Align.center);
            labelBottom = EvWidget.getInstance().createTextlabel(launcher.skinGame,
                    labelBottomText,font,textColorArray[0] / 255f, textColorArray[1] / 255f,
                    textColorArray[2] / 255f, 1.0f, fontSize, Align.center);
        }else {
            labelTop = EvWidget.getInstance().createTextlabel(launcher.skinGame, StaticObjectProvider.getInstance().getConfigController().getValue("APP_NAME").split("##")[0], font, textColorArray[0] / 255f, textColorArray[1] / 255f, textColorArray[2] / 255f, 1.0f, 0.65f, Align.center);
            labelBottom = EvWidget.getInstance().createTextlabel(launcher.skinGame, StaticObjectProvider.getInstance().getConfigController().getValue("APP_NAME").split("##")[1], font, textColorArray[0] / 255f, textColorArray[1] / 255f, textColorArray[2] / 255f, 1.0f, 0.65f, Align.center);
        }

        // Full-screen table anchored at the top, with a spacer cell above the two label rows
        // setting how far down the title starts.
        Table tableText = new Table();
        tableText.setFillParent(true);
        tableText.top();
        // The title wanders over the buttons; taps pass through it to them.
        tableText.setTouchable(Touchable.disabled);
        EvWidget.getInstance().AddSpaceToTable(tableText, 1.25f, 15.0f);
        tableText.row();
        EvWidget.getInstance().AddActorToTable(tableText, labelTop, 1.25f, 10.5f);
        tableText.row();
        EvWidget.getInstance().AddActorToTable(tableText, labelBottom, 1.25f, 10.5f);

        //Random animation for text.
        rand = new Random().nextInt(5);
        // nextInt(5) yields 0 to 4. Case 0 starts endless random wandering, cases 1, 2 and 4 call
        // the label move helpers with differing values, and case 3 fades both labels in. The
        // bottom label gets 1.32 where the top gets 1.18, so the two rows keep apart.
        switch (rand) {
            case 0:
                setInfiniteLabelMovementAction(labelTop);
                setInfiniteLabelMovementAction(labelBottom);
                break;
            case 1:
                EvActions.getInstance().setLabelMoveToAction(labelTop, 10.0f, 1.18f, 1.0f, -1);
                EvActions.getInstance().setLabelMoveToAction(labelBottom, 10.0f, 1.32f, 1.0f, -1);
                break;
            case 2:
                EvActions.getInstance().setLabelMoveToAction(labelTop, 1.43f, EvConstant.SCREEN_GRAPHICS_HEIGHT, 0.01f, 10.0f, 1.18f, 1.0f);
                EvActions.getInstance().setLabelMoveToAction(labelBottom, -0.66f, EvConstant.SCREEN_GRAPHICS_HEIGHT, 0.01f, 10.0f, 1.32f, 1.0f);
                break;
            case 3:
                EvActions.getInstance().setLabelFadeInAction(labelTop, 0.0f, 4.0f);
                EvActions.getInstance().setLabelFadeInAction(labelBottom, 0.0f, 4.0f);
                break;
            case 4:
                EvActions.getInstance().setLabelMoveToAction(labelTop, 1.0f, EvConstant.SCREEN_GRAPHICS_HEIGHT, 0.1f, 10.0f, 1.18f, 1.0f);
                EvActions.getInstance().setLabelMoveToAction(labelBottom, 2.0f, EvConstant.SCREEN_GRAPHICS_HEIGHT, 0.1f, 10.0f, 1.32f, 1.0f);
                break;
        }
        return tableText;
    }

    /**
     * Make infinite movements of Home text.
     * Label fade is not included here.
     *
     * @param label makes animation on label given label.
     */
    private void setInfiniteLabelMovementAction(final Label label) {
        // The sequence gets one random move, then a run action that calls this method again for
        // the same label, so each finished move schedules a fresh randomly chosen one. The call
        // comes from the stage's act loop after the earlier sequence ends, so the chain does not
        // deepen the call stack.
        SequenceAction sequenceAction = new SequenceAction();
        createSequenceActionForInfiniteMovement(sequenceAction);
        sequenceAction.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                setInfiniteLabelMovementAction(label);
            }
        }));
        label.addAction(sequenceAction);
        label.setScale(1.0f);
    }

    /**
     * Add label Move To Action
     *
     * @param sequenceAction sequence that receives a random move
     */
    private void createSequenceActionForInfiniteMovement(SequenceAction sequenceAction) {
        // nextInt(8) picks one of eight value sets, each passed as six numbers to
        // setSequenceMoveToAction on the same sequence.
        int rand = new Random().nextInt(8);
        switch (rand) {
            case 0:
                EvActions.getInstance().setSequenceMoveToAction(sequenceAction, 1.7f, 4.0f, 2.0f, 10.0f, 1.1f, 3.5f);
                break;
            case 1:
                EvActions.getInstance().setSequenceMoveToAction(sequenceAction, -2.0f, 1.4f, 2.0f, 3.7f, 6.0f, 2.5f);
                break;
            case 2:
                EvActions.getInstance().setSequenceMoveToAction(sequenceAction, 1.7f, 1.1f, 2.0f, -2.0f, 1.1f, 2.5f);
                break;
            case 3:
                EvActions.getInstance().setSequenceMoveToAction(sequenceAction, 1.7f, 1.1f, 2.0f, -3.3f, 6.0f, 2.5f);
                break;
            case 4:
                EvActions.getInstance().setSequenceMoveToAction(sequenceAction, 1.7f, 1.5f, 3.0f, -2.0f, 1.8f, 2.5f);
                break;
            case 5:
                 EvActions.getInstance().setSequenceMoveToAction(sequenceAction, 1.7f, 2.2f, 2.0f, -2.0f, 2.0f, 2.5f);
                break;
            case 6:
                 EvActions.getInstance().setSequenceMoveToAction(sequenceAction, 1.7f, 2.2f, 2.5f, -5.0f, 6.0f, 2.5f);
                break;
            case 7:
                 EvActions.getInstance().setSequenceMoveToAction(sequenceAction, 1.5f, 1.8f, 2.0f, -1.43f, 1.6f, 2.5f);
                break;
        }
    }

    /**
     * Create Layout Of Social Buttons
     */
    private Table createSocialButtonsLayout() {
        // A single row of five circular buttons pinned to the bottom centre, with a spacer cell
        // between each pair; the names given to the buttons are the keys the click listener
        // switches on.
        Table tableButtonSetting = new Table();
        tableButtonSetting.setFillParent(true);
        tableButtonSetting.align(Align.center | Align.bottom);

        EvWidget.getInstance().AddActorToTable(tableButtonSetting, EvWidget.getInstance().createButton(skin, socialIconBGTexture, fbIconTexture, "facebook", clickListener), 11f, 19.0f);
        EvWidget.getInstance().AddSpaceToTable(tableButtonSetting, 20f, 19.0f);

        EvWidget.getInstance().AddActorToTable(tableButtonSetting, EvWidget.getInstance().createButton(skin, socialIconBGTexture, twitterIconTexture, "twitter", clickListener), 11f, 19.0f);
        EvWidget.getInstance().AddSpaceToTable(tableButtonSetting, 20f, 19.0f);

        EvWidget.getInstance().AddActorToTable(tableButtonSetting, EvWidget.getInstance().createButton(skin, socialIconBGTexture, instagramIconTexture, "instagram", clickListener), 11f, 19.0f);
        EvWidget.getInstance().AddSpaceToTable(tableButtonSetting, 20f, 19.0f);

        EvWidget.getInstance().AddActorToTable(tableButtonSetting, EvWidget.getInstance().createButton(skin, socialIconBGTexture, pinterestIconTexture, "pintrest", clickListener), 11f, 19.0f);
        EvWidget.getInstance().AddSpaceToTable(tableButtonSetting, 20f, 19.0f);

        EvWidget.getInstance().AddActorToTable(tableButtonSetting, EvWidget.getInstance().createButton(skin, socialIconBGTexture, rateitIconTexture, "rateIt", clickListener), 11f, 19.0f);

        // The extra row holds only a spacer, which lifts the button row off the bottom edge.
        tableButtonSetting.row();
        EvWidget.getInstance().AddSpaceToTable(tableButtonSetting, 10f, 8.3f);
        return tableButtonSetting;
    }

    /**
     * Click Listener for all buttons
     */
    private ClickListener clickListener = new ClickListener() {
        // Declared as a field initializer, so it exists from construction and is non-null when
        // show hands it to the buttons.
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Plays the click sound for every button, then dispatches on the name of the actor the
            // listener is attached to; a name with no matching case only plays the sound.
            launcher.popSoundClicked();
            String callingType = event.getListenerActor().getName();
            switch (callingType) {
                case "play":
                    // Runs the screen end transition over 0.4 s toward the episode state.
                    EvActions.getInstance().setScreenEndAction(HomeScreen.this, launcher, stage, GdxLauncher.STATE.EPISODE, 0.4f);
                    break;
                case "moreApps":
                    // The more-apps dialog opens only when checkInternet returns true.
                    if (launcher.checkInternet(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgFeatureRequiresInternet"), true)) {
                        EvCommon.getInstance().callMoreAppsDialog(skin, stage);
                    }
                    break;
                case "facebook":
                    launcher.callWebPageView("https://www.facebook.com/example.studio/");
                    break;
                case "twitter":
                    launcher.callWebPageView("https://twitter.com/example_studio");
                    break;
                case "instagram":
                    launcher.callWebPageView("https://www.instagram.com/example_studio/");
                    break;
                case "pintrest":
                    launcher.callWebPageView("https://in.pinterest.com/example_studio/");
                    break;
                case "rateIt":
                    // Opens the store page for this app, its address built from
                    // launcher.packageName.
                    launcher.callWebPageView("https://play.google.com/store/apps/details?id=" + launcher.packageName);
                    break;
                case "setting":
                    //Setting Dialog
                    DialogDismiss dialogDismiss = new DialogDismiss() {
                        // The dismiss callback closes the settings dialog and nulls settingDialog,
                        // keeping the field in step with what render's back-key check expects; the
                        // variant taking a dialog type does nothing.
                        @Override
                        public void dismiss() {
                            if (settingDialog != null) {
                                settingDialog.hide();
                                settingDialog.clear();
                                settingDialog.remove();
                                settingDialog = null;
                            }
                        }
                        @Override
                        public void dismiss(String dialogType) {
                        }
                    };
                    // Reassigned on every tap; the dialog returned here is the one the back key
                    // closes.
                    settingDialog = EvCommon.getInstance().getSettingDialog(launcher, stage, dialogDismiss,false);
                    break;
                case "reward":
                    // -1 marks an ordinary tap rather than a notification, the same sentinel that
                    // show checks.
                    EvCommon.getInstance().callDailyRewardsDialog(launcher, HomeScreen.this, stage, null, -1);
                    break;
            }
        }
    };

    /**
     * Opens the same dialog as the reward button, but with the notification id in place of -1.
     */
    private void callDailyRewardDialogFromNotification(int notificationId) {
        EvCommon.getInstance().callDailyRewardsDialog(launcher, this, stage, null, notificationId);
    }

    /**
     * Left empty; all per-frame work happens in render.
     */
    @Override
    public void update(float delta) {

    }

    @Override
    public void resize(int width, int height) {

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
        // Releases the stage, the particle batch, every texture field, then the asset manager and
        // skin. All textures and the batch are created in show, so if show has not run those
        // fields are null and dispose throws NullPointerException.
        stage.dispose();
        batch.dispose();
        characterBgTexture.dispose();
        animatedCharacterTexture.dispose();
        playButtonTextTexture.dispose();
        storeButtonTextTexture.dispose();
        fbIconTexture.dispose();
        pinterestIconTexture.dispose();
        instagramIconTexture.dispose();
        twitterIconTexture.dispose();
        rateitIconTexture.dispose();
        socialIconBGTexture.dispose();
        settingBGtexture.dispose();
        settingsIconTexture.dispose();
        playButtonBGTexture.dispose();
        storeButtonBGTexture.dispose();
        rewardTexture.dispose();
        rewardBgTexture.dispose();
        assetManager.dispose();
        skin.dispose();
    }

    @Override
    public void giveRewardToUser(boolean rewardedVideoAdReward) {
        // Only a granted video reward counts. addVideoReward runs first, then any open in-app or
        // reward dialog is refreshed so its displayed coins follow the change.
        if(rewardedVideoAdReward){
            EvCommon.getInstance().addVideoReward(null);

            if (launcher.inAppDialog != null){
                launcher.inAppDialog.addVideoRewardsDracoins();
            }
            if (launcher.rewardDialog != null){
                launcher.rewardDialog.updateDracoinsBalance();
            }
        }
    }

    @Override
    public void interstitialClosed(boolean adClosed) {
    }
}
