/*
 * Shows the end-of-level scorecard as a vertically paged scroll pane with three pages: the
 * pass/fail status page (stars, score and action buttons), an edubank icon page, and the edubank
 * dialog content. show() loads all textures synchronously, credits dracoins for a three-star
 * clear, builds the layout and starts an auto-scroll clock. render() scrolls to the edubank page
 * after SCROLL_TO_EDUBANK_TIME_GAP seconds and only then lets the navigation buttons act; it also
 * draws the star sprite animations over the stage with its own SpriteBatch. A button click records
 * buttonClickType and tries an interstitial ad; if no ad shows, the screen changes at once,
 * otherwise interstitialClosed, dismiss and dismiss(String) later send it to the same destination
 * for that buttonClickType.
 */
package com.seltavik.game.ev.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.GdxLauncher.STATE;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.interfaces.GdxCall;
import com.seltavik.game.ev.interfaces.InAppDialogCallback;
import com.seltavik.game.ev.utility.EpisodeController;
import com.seltavik.game.ev.utility.EvActions;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.PagedScrollPane;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.Timer;
import com.seltavik.game.ev.utility.UserDBProvider;

public class ScorecardScreen extends AbstractScreen implements GdxCall, DialogDismiss {

	/**
	 * Textures are queued in loadAssets and fetched in initializeAssets under the same asset
	 * paths, so any path change has to be made in both methods.
	 */
	private Texture bgTexture, edubankIconBgTexture, edubankTexture, levelClearBgTexture, levelFailBgTexture,
			starFilledTexture, starEmptyTexture, actionButtonBgTexture, retryIconTexture, homeIconTexture,
			nextIconTexture, rewardTexture, rewardBgTexture;
	private SpriteBatch spriteBatch;
	private PagedScrollPane scrollPane;
	private Table container, tableStatus;
	private Color brownColor;
	/**
	 * A scrollTime of -1 means the auto-scroll clock is idle; show sets it to 0 to start counting,
	 * and render puts it back to -1 once it fires. timeToCallnextScreen only grows while
	 * nextScreenCall is set.
	 */
	private float scrollTime = -1, timeFrame = 0, timeFrameStarBurst = 0, timeToCallnextScreen = 0;
	private boolean startStarBursting = false;
	/**
	 * Replaced by getLevelStatusScreen before render reads it: 10 seconds for a three-star clear,
	 * 6 for other clears, 3 for a failed level.
	 */
	private float SCROLL_TO_EDUBANK_TIME_GAP = 5;
	private Animation<TextureRegion> starBurstAnimation;
	/**
	 * Declared as a raw array, so render's helper has to cast each key frame to TextureRegion.
	 */
	private Animation[] starRateAnimation;
	private BitmapFont boldShadowFont, arialBlackBoldFont;
	/**
	 * A separate stage that holds only the reward dialog; render draws it only while rewardDialog
	 * is non-null.
	 */
	private Stage stageRewardDialog;
	/**
	 * Stays -1 unless show credits a three-star clear; the same value is handed to the reward
	 * dialog.
	 */
	private int points = -1;
	/**
	 * Seconds since the back key was last handled; a new press is ignored until this exceeds 0.4.
	 */
	private float keyBackDelayTime = 0;
	private Dialog eduBankDialog, rewardDialog, alertDialog;
	private final String SCORE_HEADER_TEXT = "Score";
	private float[] timeFrameStarRate;
	private boolean[] startStarFilling;
	private int starBurstIncrement = 1;
	private int[] starFillIncrement = { 1, 1, 1 };
	/**
	 * buttonClickType stays "" until a navigation button is clicked; every later navigation switch
	 * keys on it, and "" matches none of their cases, so none of them moves on.
	 */
	private String edubankInconBgColor, actionButtonBgColor, rewardBgColor, buttonClickType = "";
	/**
	 * Zero-based index of the level within its episode, set in show and read again when the star
	 * burst ends.
	 */
	private int levelPosition = -1;
	/**
	 * edubankScrollFinish blocks the home, retry and next buttons until the automatic scroll has
	 * run; nextScreenCall tells render to change screen after a short delay when no ad was loaded.
	 */
	private Boolean edubankScrollFinish = false, nextScreenCall = false;

	public TextureRegion[] starBurstRegion;
	public Texture starBurstTexture;
	public TextureRegion[] starRateRegion;
	public Texture starRateTexture;

	public ScorecardScreen(GdxLauncher game) {
		super(game);
		this.launcher = game;
	}

	@Override
	public void update(float delta) {

	}

	/**
	 * Dispatches on the actor name given to createButton. Home, retry and next do nothing until
	 * edubankScrollFinish is true. Each of them records buttonClickType and asks for an
	 * interstitial ad: a false return means no ad will show, so the screen transition starts here;
	 * otherwise the ad callbacks finish the navigation.
	 */
	private ClickListener clickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			launcher.popSoundClicked();
			String callingType = event.getListenerActor().getName();

			switch (callingType) {
				case "homeCall":
					if (edubankScrollFinish) {
						// When a new episode was unlocked, home goes to the episode screen instead
						// of the level list.
						if(launcher.unlockedNextEpisode){
							buttonClickType = "unlockEpisode";
							if (!launcher.showInterstitialAd(ScorecardScreen.this, true)) {
								EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage,STATE.EPISODE, 0.4f);
							}
						}
						else {
						buttonClickType = "homeCall";
						if(!launcher.showInterstitialAd(ScorecardScreen.this, true)) {
							EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage, STATE.LEVELS, 0.4f);
						}
						}
					}
					break;
				case "reloadLevel":
					if (edubankScrollFinish) {
						buttonClickType = "reloadLevel";
						// After a clear with no new episode, the current level is moved back by
						// one in both the database and the in-memory episode before LOADING, for
						// example from 8 to 7.
						if(launcher.levelCleared && !launcher.unlockedNextEpisode){
							UserDBProvider.getInstance().getEpisodeController().updateCurrentLevel(launcher.episode.getCategoryID(), launcher.episode.getCurrentLevel() - 1);
							launcher.episode.setCurrentLevel(launcher.episode.getCurrentLevel() - 1);
						}
						if(!launcher.showInterstitialAd(ScorecardScreen.this, true)){
							EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage, GdxLauncher.STATE.LOADING, 0.4f);
						}
					}
					break;
				case "nextLevel":
					if (edubankScrollFinish) {

						// Next follows the same rule as home: EPISODE when a new episode was
						// unlocked, otherwise LEVELS.
						if(launcher.unlockedNextEpisode) {
							buttonClickType = "unlockEpisode";
							if (!launcher.showInterstitialAd(ScorecardScreen.this, true)) {
								EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage, STATE.EPISODE, 0.4f);
							}
						}else {
							buttonClickType = "nextLevel";
							if (!launcher.showInterstitialAd(ScorecardScreen.this, true)) {
								EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage, STATE.LEVELS, 0.4f);
							}
						}
					}
					break;
				case "edubankIconClick":
					// Not gated by edubankScrollFinish: scrolls to the bottom of the pane (the
					// edubank content) and snaps to that page.
					scrollPane.setScrollY(scrollPane.getMaxY());
					scrollPane.scrollToPageVerticle();
					break;
				case "reward":
					// Opens the daily rewards dialog on the main stage.
					EvCommon.getInstance().callDailyRewardsDialog(launcher, ScorecardScreen.this, stage, null, -1);
					break;
			}
		}
	};

	@Override
	public void show() {
		// Set-up order matters here: the random colours feed the texture paths, the textures must
		// be loaded before they are fetched, and the fonts and brownColor must exist before the
		// status page builds its labels.
		launcher.setEvent("Score Card Page");

		launcher.stopGamePlayMusic();
		launcher.startGameMusic();
		// Picks the three background colours first, because loadAssets and initializeAssets both
		// build texture paths from them.
		initializeRandomIconBgColor();
		loadAssets();
		// Animation flags and clocks are reset so that showing the screen again replays the stars
		// from the start.
		keyBackDelayTime = 0;
		boldShadowFont = EvWidget.getInstance().getBitmapFont(skin, "boldShadow-font");
		arialBlackBoldFont = EvWidget.getInstance().getBitmapFont(skin, "arialblack");
		timeFrameStarRate = new float[] { 0, 0, 0 };
		starRateAnimation = new Animation[3];
		startStarBursting = false;
		startStarFilling = new boolean[3];
		for (int increment = 0; increment < 3; increment++) {
			startStarFilling[increment] = false;
		}

		initializeAssets();
		brownColor = new Color(0.4f, 0.21176471f, 0, 1f);
		// Catches the Android back key so render can use it to close dialogs instead of letting
		// the system handle it.
		Gdx.input.setCatchBackKey(true);
		stageRewardDialog = new Stage(
				new StretchViewport(EvConstant.SCREEN_GRAPHICS_WIDTH, EvConstant.SCREEN_GRAPHICS_HEIGHT));
		spriteBatch = new SpriteBatch();
		edubankScrollFinish = false;
		nextScreenCall = false;
		container = new Table();
		container.setFillParent(true);
		container.setBackground(new Image(bgTexture).getDrawable());
		// Zero-based position inside the episode; for example, current level 1 gives 0, and a
		// current level one past a multiple of LEVELS_PER_EPISODE also gives 0.
		levelPosition = (launcher.episode.getCurrentLevel() - 1) % EpisodeController.LEVELS_PER_EPISODE;
		// Stars are read from the episode as it stands before the refresh further down. A
		// three-star clear pays 5 dracoins for positions 0 to 9 and 4, 3 or 2 for positions 10-19,
		// 20-29 and 30-39. For example, position 25 gives 25/10 = 2, so 3 dracoins are added to
		// the stored balance.
		if (UserDBProvider.getInstance().getEpisodeController().getLevelStars(launcher.episode.getStars(), levelPosition) == 3 && launcher.levelCleared) {
			points = 5;
			switch (levelPosition / 10) {
				case 1:
					points = 4;
					break;
				case 2:
					points = 3;
					break;
				case 3:
					points = 2;
					break;
			}

			UserDBProvider.getInstance().getUserController().setDracoinsBalance(UserDBProvider.getInstance().getUserController().getDracoinsBalance() + points);
		}

		tableStatus = new Table();
		Table tableStatusPage = new Table();
		Table tableEdubank = new Table();
		// Status column, top to bottom: top spacing, pass/fail text, a spacer table, then the
		// panel with stars, score and buttons.
		EvWidget.getInstance().AddSpaceToTable(tableStatus, 1, 30);
		tableStatus.row();
		EvWidget.getInstance().AddActorToTable(tableStatus, getClearFailTextTable(), 1f, 5);
		tableStatus.row();
		EvWidget.getInstance().AddActorToTable(tableStatus, getTotalScoreLabel(), 1f, 20);
		tableStatus.row();
		EvWidget.getInstance().AddActorToTable(tableStatus, getLevelStatusScreen(), 1.2f, 2);

		// ///////////////Adding Scrollable Container Table//////////////////
		EvWidget.getInstance().AddActorToTable(tableStatusPage, tableStatus, 1f, 1.10f);
		EvWidget.getInstance().AddActorToTable(tableEdubank, callForEduBank(), 1f, 1.10f);
		Table edubankButtonTable = new Table();
		Button edubankButton = EvWidget.getInstance().createButton(skin, new Image(edubankIconBgTexture),
				new Image(edubankTexture), "edubankIconClick", clickListener);
		EvWidget.getInstance().AddActorToTable(edubankButtonTable, edubankButton, 5, 8);

		// Three vertical pages in order: status, edubank icon button, edubank content. Scrolling
		// to getMaxY reaches the last page.
		scrollPane = createScrollPane(0.45f, false, false);
		scrollPane.addPageVerticle(tableStatusPage);
		scrollPane.getContentTable().row();
		scrollPane.addPageVerticle(edubankButtonTable);
		scrollPane.getContentTable().row();
		scrollPane.addPageVerticle(tableEdubank);

		container.center();
		EvWidget.getInstance().AddActorToTable(container, scrollPane, 1f, 1f);
		stage.addActor(container);

		// The reward button sits in a Group whose origin is the button's centre, so the repeating
		// scale action pulses it about its middle.
		Button rewardButton = EvWidget.getInstance().createButton(skin, rewardBgTexture, rewardTexture, "reward",
				8f, 14f, 13f, 1.08f, clickListener);

		Group rewardButtonGroup = new Group();
		rewardButtonGroup.addActor(rewardButton);
		rewardButtonGroup.setOrigin(rewardButton.getX() + rewardButton.getWidth() / 2,
				rewardButton.getY() + rewardButton.getHeight() / 2);
		rewardButtonGroup.addAction(
				EvActions.getInstance().getRepeatScaleToAction(1f, 1f, 0.5f, 0.9f, 0.9f, 0.5f, -1));
		stage.addActor(rewardButtonGroup);
		// Has to come after initializeAssets, which fetches the sprite textures, and after
		// starRateAnimation has been allocated above.
		setSpriteRegion();
		Gdx.input.setInputProcessor(stage);

		// Starts the auto-scroll clock that render checks every frame.
		scrollTime = 0;

		// to always have latest data updated of current level
		if (launcher.levelCleared) {
			// Reloads the episode from the database after a clear, so later reads of stars and
			// score (including the check when the star burst ends) see the stored values.
			launcher.episode = UserDBProvider.getInstance().getEpisodeController().getDetail(launcher.episode.getCategoryID());
		}

		EvActions.getInstance().setScreenStartAction(stage, 0.37f);
	}

	@Override
	public void initializeRandomIconBgColor() {
		// initialize random icon bg color edubank
		edubankInconBgColor = StaticObjectProvider.getInstance().getCommonElementController().getRandomValue("backgroundcolor");
		// initialize random icon bg color for the action buttons
		actionButtonBgColor = StaticObjectProvider.getInstance().getCommonElementController().getRandomValue("backgroundcolor");
		// initialize random icon bg color for reward
		rewardBgColor = StaticObjectProvider.getInstance().getCommonElementController().getRandomValue("backgroundcolor");
	}

	@Override
	public void loadAssets() {
		// All textures are queued and then finishLoading blocks until they are ready, so
		// initializeAssets can call get straight afterwards.
		assetManager.load("Standard_component/SCORE CARD/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("scorecardbg"), Texture.class);
		assetManager.load("Template/Background/Circular/" + edubankInconBgColor, Texture.class);
		assetManager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonedubankicon"), Texture.class);
		assetManager.load("Standard_component/SCORE CARD/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("levelclearedbg"), Texture.class);
		assetManager.load("Standard_component/SCORE CARD/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("levelfailedbg"), Texture.class);
		assetManager.load("Standard_component/SCORE CARD/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("starbg"), Texture.class);
		assetManager.load("Standard_component/SCORE CARD/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("starblank"), Texture.class);
		assetManager.load("Template/Background/Circular/" + actionButtonBgColor, Texture.class);
		assetManager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonrertyicon"), Texture.class);
		assetManager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonhomeicon"), Texture.class);
		assetManager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonnexticon"), Texture.class);
		assetManager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commondracoinsrewardicon"), Texture.class);
		assetManager.load("Template/Background/Circular/" + rewardBgColor, Texture.class);
		assetManager.load("Animation/" + StaticObjectProvider.getInstance().getAnimationController().getValue("starrating") + "/star_rating_sprite.png",
				Texture.class);
		assetManager.load(
				"Animation/" + StaticObjectProvider.getInstance().getAnimationController().getValue("starburst") + "/star_burst_sprite.png",
				Texture.class);
		assetManager.finishLoading();
	}

	@Override
	public void initializeAssets() {
		// Each fetched texture gets linear filtering for smoother scaling; the two sprite sheets
		// at the end keep the filter they were loaded with.
		bgTexture = assetManager.get(
				"Standard_component/SCORE CARD/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("scorecardbg"),
				Texture.class);
		bgTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		edubankIconBgTexture = assetManager.get("Template/Background/Circular/" + edubankInconBgColor,
				Texture.class);
		edubankIconBgTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		edubankTexture = assetManager.get(
				"Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonedubankicon"),
				Texture.class);
		edubankTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		levelClearBgTexture = assetManager.get("Standard_component/SCORE CARD/"
				+ StaticObjectProvider.getInstance().getStandardComponentController().getValue("levelclearedbg"), Texture.class);
		levelClearBgTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		levelFailBgTexture = assetManager.get("Standard_component/SCORE CARD/"
				+ StaticObjectProvider.getInstance().getStandardComponentController().getValue("levelfailedbg"), Texture.class);
		levelFailBgTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		starFilledTexture = assetManager.get(
				"Standard_component/SCORE CARD/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("starbg"),
				Texture.class);
		starFilledTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		starEmptyTexture = assetManager.get(
				"Standard_component/SCORE CARD/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("starblank"),
				Texture.class);
		starEmptyTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		actionButtonBgTexture = assetManager.get("Template/Background/Circular/" + actionButtonBgColor,
				Texture.class);
		actionButtonBgTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		retryIconTexture = assetManager.get(
				"Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonrertyicon"),
				Texture.class);
		retryIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		homeIconTexture = assetManager.get(
				"Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonhomeicon"),
				Texture.class);
		homeIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		nextIconTexture = assetManager.get(
				"Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commonnexticon"),
				Texture.class);
		nextIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rewardTexture = assetManager.get(
				"Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commondracoinsrewardicon"),
				Texture.class);
		rewardTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		rewardBgTexture = assetManager.get("Template/Background/Circular/" + rewardBgColor, Texture.class);
		rewardBgTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// sprite texture
		starBurstTexture = assetManager.get("Animation/"
				+ StaticObjectProvider.getInstance().getAnimationController().getValue("starburst") + "/star_burst_sprite.png",
				Texture.class);
		starRateTexture = assetManager.get("Animation/"
				+ StaticObjectProvider.getInstance().getAnimationController().getValue("starrating") + "/star_rating_sprite.png",
				Texture.class);

	}

	private PagedScrollPane createScrollPane(float flingTime, boolean overScrollX, boolean overScrollY) {
		// A vertical-only pager; the overridden act only forwards to the superclass.
		PagedScrollPane scrollPane = new PagedScrollPane() {
			@Override
			public void act(float delta) {
				super.act(delta);
			}
		};

		scrollPane.setScrollHorizontal(false);
		scrollPane.setFlingTime(flingTime);
		scrollPane.setOverscroll(overScrollX, overScrollY);
		return scrollPane;
	}

	@Override
	public void render(float delta) {
		// Each frame: advance timers, auto-scroll if due, clear the screen, draw the stage,
		// particles, back-key handling, reward stage, star sprites, then any delayed screen
		// change.
		keyBackDelayTime += delta;

		// For example, with a gap of 6 the pane jumps to the edubank page once 6 seconds have
		// built up. It then unlocks the navigation buttons and parks the clock at -1 so this runs
		// only once.
		if (scrollTime != -1) {
			scrollTime += delta;
			if (scrollTime >= SCROLL_TO_EDUBANK_TIME_GAP) {
				scrollTime = -1;

				scrollPane.setScrollY(scrollPane.getMaxY());
				scrollPane.scrollToPageVerticle();
				edubankScrollFinish = true;
			}
		}

		// Clears to opaque white and sets standard alpha blending before anything is drawn.
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(delta);
		stage.draw();
		// The dracoin particle effect is drawn with this screen's own batch after the stage, so it
		// shows on top of the layout.
		launcher.dracoinFallParticleEffect.update(delta);
		spriteBatch.begin();
		launcher.dracoinFallParticleEffect.draw(spriteBatch);
		spriteBatch.end();

		// Each handled back press closes at most one launcher dialog, checked in a fixed order
		// (app rate, in-app, spin wheel, reward, edubank detail), and the 0.4 second debounce
		// restarts even when none was open.
		if (Gdx.input.isKeyPressed(Keys.BACK) && keyBackDelayTime > 0.4f) {
			if (launcher.appRateDialog != null) {
				launcher.appRateDialog.hide();
				launcher.appRateDialog.clear();
				launcher.appRateDialog.cancel();
				launcher.appRateDialog.remove();
				launcher.appRateDialog = null;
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
			} else if (launcher.eduBankDetailDialog != null) {
				launcher.eduBankDetailDialog.hide();
				launcher.eduBankDetailDialog.clear();
				launcher.eduBankDetailDialog.remove();
				launcher.eduBankDetailDialog = null;
			}
			keyBackDelayTime = 0;
		}
		// While a reward dialog exists, its stage is advanced and drawn on top of the main stage
		// and the particles.
		if (rewardDialog != null) {
			stageRewardDialog.act();
			spriteBatch.begin();
			spriteBatch.disableBlending();
			stageRewardDialog.draw();
			spriteBatch.enableBlending();
			spriteBatch.end();
		}

		// Sprite animations are drawn last, over everything else. The three stars share a y of
		// height/2.07 and a size of width/6 by height/9; their x values of width/4, width/2.4 and
		// width/1.7 place them left to right.
		if (startStarBursting)
			startStarBurstAnimation(delta);
		if (startStarFilling[0])
			startStarRateAnimation(0, 4f, 2.07f, 6f, 9f, delta);
		if (startStarFilling[1])
			startStarRateAnimation(1, 2.40f, 2.07f, 6f, 9f, delta);
		if (startStarFilling[2])
			startStarRateAnimation(2, 1.7f, 2.07f, 6f, 9f, delta);

		// Set when no interstitial was loaded; the switch runs on the first frame where more than
		// 1 second has built up (about 61 frames at 60 fps), then clears the flag so it fires only
		// once.
		if (nextScreenCall) {
			if (timeToCallnextScreen > 1.0f) {
				nextScreenCall = false;
				switch (buttonClickType) {
					case "nextLevel":
						// The transition is posted to run on the next loop pass rather than inside
						// this render call.
						Gdx.app.postRunnable(new Runnable() {

							@Override
							public void run() {

								EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage,
										STATE.LEVELS, 0.4f);
							}
						});

						break;
					case "reloadLevel":
						Gdx.app.postRunnable(new Runnable() {

							@Override
							public void run() {

								EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage,
										STATE.LOADING, 0.4f);
							}
						});
						break;
					case "homeCall":
						Gdx.app.postRunnable(new Runnable() {

							@Override
							public void run() {

								EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage,
										STATE.LEVELS, 0.4f);
							}
						});
						break;
					case "unlockEpisode":
						Gdx.app.postRunnable(new Runnable() {

							@Override
							public void run() {

								EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage,
										STATE.EPISODE, 0.4f);
							}
						});
						break;
				}
			} else
				timeToCallnextScreen += delta;

		}
	}

	private Table callForEduBank() {
		// Only the dialog's content table is placed in the scroll pane as the third page; the
		// dialog itself is kept so dispose can clear it. Its dismiss callback sets the scroll to
		// the pane's minimum height and snaps to the nearest page.
		DialogDismiss dismissDialog = new DialogDismiss() {
			@Override
			public void dismiss() {
				if (eduBankDialog != null) {
					scrollPane.setScrollY(scrollPane.getMinHeight());
					scrollPane.scrollToPageVerticle();

				}
			}

			@Override
			public void dismiss(String type) {

			}
		};

		eduBankDialog = EvCommon.getInstance().getEduBankDialog(launcher, skin, stage, dismissDialog, true,
				"typeExternalTrivia");
		return eduBankDialog.getContentTable();
	}

	private Table getTotalScoreLabel() {
		// Holds no label, only a spacing cell, so it works as a gap between the pass/fail text and
		// the status panel.
		Table table = new Table();
		table.align(Align.center);
		EvWidget.getInstance().AddSpaceToTable(table, 1.3f, 8.5f);
		return table;
	}

	private Table getClearFailTextTable() {
		Table table = new Table();
		table.align(Align.center);
		EvWidget.getInstance().AddActorToTable(table, getClearFailTextLabel(), 1.1f, 9f);
		return table;
	}

	private Table getClearFailTextLabel() {
		Table table = new Table();
		table.center();
		Label clearFailText;
		// The message text comes from the "Passmission" or "Failmission" config value, depending
		// on the outcome, and wraps within the cell.
		if (launcher.levelCleared) {
			clearFailText = EvWidget.getInstance().createTextlabel(
					StaticObjectProvider.getInstance().getConfigController().getValue("Passmission"),
					boldShadowFont, brownColor, 0.6f, Align.center);
		} else {
			clearFailText = EvWidget.getInstance().createTextlabel(
					StaticObjectProvider.getInstance().getConfigController().getValue("Failmission"),
					boldShadowFont, brownColor, 0.6f, Align.center);
		}
		clearFailText.setWrap(true);
		table.add(clearFailText).expand().fill().padBottom(18).center();
		return table;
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

	private void showRewardDialog() {
		// Removes any reward dialog already present before building a new one, so only one exists
		// at a time; a non-null rewardDialog is what makes render draw stageRewardDialog.
		if (rewardDialog != null) {
			rewardDialog.hide();
			rewardDialog.cancel();
			rewardDialog.clear();
			rewardDialog.remove();
			rewardDialog = null;
		}
		rewardDialog = EvCommon.getInstance().getRewardDialog(stageRewardDialog, skin, points);
	}

	private Table getLevelStatusScreen() {
		Table table = new Table();
		table.center();
		// starVal stays 0 on a failed level, so all three stars are drawn empty and none animate.
		int starVal = 0;
		if (launcher.levelCleared) {
			table.setBackground(new Image(levelClearBgTexture).getDrawable());
			starVal = UserDBProvider.getInstance().getEpisodeController().getLevelStars(launcher.episode.getStars(), (launcher.episode.getCurrentLevel() - 1) % EpisodeController.LEVELS_PER_EPISODE);
		} else {
			table.setBackground(new TextureRegionDrawable(new TextureRegion(levelFailBgTexture)));
		}

		// Only a clear schedules the star burst, 1.2 seconds after layout; the auto-scroll gap is
		// set here as well.
		if (launcher.levelCleared) {
			if (starVal == 3)
				this.SCROLL_TO_EDUBANK_TIME_GAP = 10;
			else
				this.SCROLL_TO_EDUBANK_TIME_GAP = 6;

			// Start the star burst animation after a short delay
			final Timer timer = new Timer();
			// The task stops and clears its own timer after its first run, so the burst is started
			// only once per show.
			timer.scheduleTask(new Timer.Task() {

				@Override
				public void run() {
					startStarBursting = true;
					timer.stop();
					timer.clear();
				}
			}, 1.2f);

		} else
			this.SCROLL_TO_EDUBANK_TIME_GAP = 3;
		EvWidget.getInstance().AddSpaceToTable(table, 4, 9);
		// Add filled or empty star images
		for (int increment = 0; increment < 3; increment++) {
			if ((increment + 1) <= starVal) {
				startStarFilling[increment] = true;
				EvWidget.getInstance().AddActorToTable(table, new Image(starFilledTexture), 6, 9);
			} else
				EvWidget.getInstance().AddActorToTable(table, new Image(starEmptyTexture), 6, 9);
		}
		EvWidget.getInstance().AddSpaceToTable(table, 4, 9);
		table.row();
		// The score shown is the stored score for this level position, read from the episode's
		// score data.
		EvWidget.getInstance().AddActorToTable(table, getScoreLabels(
				"" + UserDBProvider.getInstance().getEpisodeController().getLevelScore(launcher.episode.getScore(), (launcher.episode.getCurrentLevel() - 1) % EpisodeController.LEVELS_PER_EPISODE)),
				1.5f, 8f, 5);
		table.row();
		EvWidget.getInstance().AddSpaceToTable(table, 4, 10);
		Table actionButtonsTable = new Table();
		// Home and retry are always added; next appears only after a clear. Each button gets
		// padding of the proportional width for 15 on all four sides.
		EvWidget.getInstance().AddActorToTable(actionButtonsTable, getHomeButton(), 7, 12, EvCommon.getInstance().getPropotionateWidth(15),
				EvCommon.getInstance().getPropotionateWidth(15), EvCommon.getInstance().getPropotionateWidth(15), EvCommon.getInstance().getPropotionateWidth(15));
		EvWidget.getInstance().AddActorToTable(actionButtonsTable, getReloadButton(), 7, 12, EvCommon.getInstance().getPropotionateWidth(15),
				EvCommon.getInstance().getPropotionateWidth(15), EvCommon.getInstance().getPropotionateWidth(15), EvCommon.getInstance().getPropotionateWidth(15));
		if (launcher.levelCleared)
			EvWidget.getInstance().AddActorToTable(actionButtonsTable, getNextButton(), 7, 12, EvCommon.getInstance().getPropotionateWidth(15),
					EvCommon.getInstance().getPropotionateWidth(15), EvCommon.getInstance().getPropotionateWidth(15), EvCommon.getInstance().getPropotionateWidth(15));
		EvWidget.getInstance().AddActorToTable(table, actionButtonsTable, 2, 10, 3);
		EvWidget.getInstance().AddSpaceToTable(table, 4, 10);
		table.row();
		return table;
	}

	private Button getReloadButton() {
		return EvWidget.getInstance().createButton(skin, actionButtonBgTexture, retryIconTexture,
				"reloadLevel", clickListener);
	}

	private Button getHomeButton() {
		return EvWidget.getInstance().createButton(skin, actionButtonBgTexture, homeIconTexture, "homeCall",
				clickListener);
	}

	private Button getNextButton() {
		return EvWidget.getInstance().createButton(skin, actionButtonBgTexture, nextIconTexture, "nextLevel",
				clickListener);
	}

	private Table getScoreLabels(String score) {
		Table table = new Table();
		table.center();
		// The header label is created before the font colour is changed, and the value uses a
		// separate font in red.
		Label headerLabel = EvWidget.getInstance().createTextlabel(SCORE_HEADER_TEXT, boldShadowFont, brownColor,
				0.7f, Align.center);
		boldShadowFont.setColor(Color.WHITE);
		Label valueLabel = EvWidget.getInstance().createTextlabel(score, arialBlackBoldFont, Color.RED, 0.9f,
				Align.center);
		table.add(headerLabel);
		table.row();
		table.add(valueLabel);
		return table;
	}

	@Override
	public void giveRewardToUser(boolean status) {
		// Only a successful video adds the reward, then refreshes the balance shown in any open
		// in-app or reward dialog.
		if (status) {
			EvCommon.getInstance().addVideoReward(null);
			if (launcher.inAppDialog != null)
				launcher.inAppDialog.addVideoRewardsDracoins();
			if (launcher.rewardDialog != null)
				launcher.rewardDialog.updateDracoinsBalance();
		}
	}

	@Override
	public void interstitialClosed(boolean adLoaded) {
		// With no ad loaded, navigation is delayed through nextScreenCall and render. With an ad
		// loaded, the viewAdfreeAlert flag is flipped and the ad-free offer alert is posted for
		// the next loop pass; its CANCEL and OK buttons report "buyAdfreeCancelPack" or
		// "buyAdfreePack" to dismiss(String).
		if (!adLoaded)
			nextScreenCall = true;
		 else {
			if (launcher.viewAdfreeAlert) {
				launcher.viewAdfreeAlert = false;
			} else {
				launcher.viewAdfreeAlert = true;
			}
			
			Gdx.app.postRunnable(new Runnable() {
				
				@Override
				public void run() {
					alertDialog = EvCommon.getInstance().getAlertDialog(launcher,
							EvConstant.ALERT_CONSTRAINT_BLOCK_ADS, skin, ScorecardScreen.this, stage,
							"alertbgforadfree", "alertblockadiconforadfree",
							StaticObjectProvider.getInstance().getAppMessageController().getValue("msgAdsFree"), null,
							null, false, "alertcancelbtnforadfree",
							"CANCEL", "buyAdfreeCancelPack", "alertokbtnforadfree", "OK",
							"buyAdfreePack");
				}
			});
			
		}

	}

	@Override
	public void dispose() {
		// Expects show to have run, since it dereferences the dialog, pane, stages and textures
		// that show creates.
		skin.dispose();
		stage.dispose();
		stageRewardDialog.dispose();
		spriteBatch.dispose();
		eduBankDialog.clear();
		eduBankDialog = null;
		container = null;
		tableStatus = null;
		scrollPane.clear();
		rewardDialog = null;
		points = -1;
		edubankInconBgColor = null;
		bgTexture.dispose();
		levelClearBgTexture.dispose();
		levelFailBgTexture.dispose();
		starFilledTexture.dispose();
		starEmptyTexture.dispose();
		actionButtonBgTexture.dispose();
		retryIconTexture.dispose();
		homeIconTexture.dispose();
		nextIconTexture.dispose();
		edubankIconBgTexture.dispose();
		edubankTexture.dispose();
		rewardTexture.dispose();
		rewardBgTexture.dispose();

	}

	@Override
	public void dismiss() { // implemented to handle dialog dismiss event
		// Closes any alert, then goes to the destination that matches the recorded click: LEVELS
		// for next and home, LOADING for retry, EPISODE for an unlocked episode; any other value
		// leaves the screen as it is.
		destroyAlert();
		switch (buttonClickType) {
			case "nextLevel":
				EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage, STATE.LEVELS, 0.4f);
				break;
			case "reloadLevel":
				EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage, STATE.LOADING, 0.4f);
				break;
			case "homeCall":
				EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage, STATE.LEVELS, 0.4f);
				break;
			case "unlockEpisode":
				EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage, STATE.EPISODE, 0.4f);
				break;
		}

	}

	@Override
	public void dismiss(String type) { // implemented to handle dialogp dismiss event with data
		// The type strings are the button identifiers given to the alerts built in
		// interstitialClosed and purchaseRestore; unknown types are ignored.
		switch (type) {
			// Cancelling the ad-free offer just continues to the recorded destination.
			case "buyAdfreeCancelPack":
				destroyAlert();
				switch (buttonClickType) {
					case "nextLevel":
						EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage,
								STATE.LEVELS, 0.4f);
						break;
					case "reloadLevel":
						EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage,
								STATE.LOADING, 0.4f);
						break;
					case "homeCall":
						EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage,
								STATE.LEVELS, 0.4f);
						break;
					case "unlockEpisode":
						EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage,
								STATE.EPISODE, 0.4f);
						break;
				}
				break;
			case "buyAdfreePack":

				// Removes the offer and starts the in-app purchase of the remove-ads product. A
				// completed purchase sets the app ad-free and navigates; a restore shows an
				// "Already Purchased!" alert whose OK reports "adfreePackRestore" back here.
				destroyAlert();

				InAppDialogCallback inAppDilogCallbackTwo = new InAppDialogCallback() {

					@Override
					public void purchaseComplete() {
						destroyAlert();
						launcher.setAppAdFree();
						switch (buttonClickType) {
							case "nextLevel":
								EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage,
										STATE.LEVELS, 0.4f);
								break;
							case "reloadLevel":
								EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage,
										STATE.LOADING, 0.4f);
								break;
							case "homeCall":
								EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage,
										STATE.LEVELS, 0.4f);
								break;
							case "unlockEpisode":
								EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage,
										STATE.EPISODE, 0.4f);
								break;
						}

					}

					@Override
					public void purchaseRestore() {
						destroyAlert();
						alertDialog = EvCommon.getInstance().getAlertDialog(launcher,
								EvConstant.ALERT_CONSTRAINT_RESTORE, skin, ScorecardScreen.this, stage,
								"alertbgforrestore", null, "Already Purchased!",
								null,
								StaticObjectProvider.getInstance().getAppMessageController().getValue("msgRestorePurchase"),
								false, "alertokbtnforrestore",
								"OK", "adfreePackRestore");
					}

					@Override
					public void dialogDismiss() {
					}
				};

				EvCommon.getInstance().executeInApp(launcher, "com.seltavik.game.removeads", inAppDilogCallbackTwo, null);

				break;
			case "adfreePackRestore":
				destroyAlert();
				// A restored purchase also sets the app ad-free before continuing to the recorded
				// destination.
				launcher.setAppAdFree();
				switch (buttonClickType) {
					case "nextLevel":
						EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage, STATE.LEVELS,
								0.4f);
						break;
					case "reloadLevel":
						EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage,
								STATE.LOADING, 0.4f);
						break;
					case "homeCall":
						EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage, STATE.LEVELS,
								0.4f);
						break;
					case "unlockEpisode":
						EvActions.getInstance().setScreenEndAction(ScorecardScreen.this, launcher, stage,
								STATE.EPISODE, 0.4f);
						break;
				}
				break;
		}

	}

	private void destroyAlert() {
		// The null check lets this be called repeatedly, as the purchase and dismiss paths do,
		// without acting on an alert that is already gone.
		if (alertDialog != null) {
			alertDialog.hide();
			alertDialog.clear();
			alertDialog.cancel();
			alertDialog.remove();
			alertDialog = null;
		}
	}

	private void setSpriteRegion() {

		// Each animation runs at 0.1 seconds per frame over the regions cut from its sprite sheet;
		// the three star animations share one region array but are driven by separate clocks in
		// timeFrameStarRate.
		starBurstRegion = EvWidget.getInstance().getRegionsFromTextureRowWise(starBurstTexture, 30, 10, 3, 0, 0);
		starBurstAnimation = new Animation<TextureRegion>(0.1f, starBurstRegion);
		starRateRegion = EvWidget.getInstance().getRegionsFromTextureRowWise(starRateTexture, 10, 5, 2, 0, 0);
		starRateAnimation[0] = new Animation<TextureRegion>(0.1f, starRateRegion);
		starRateAnimation[1] = new Animation<TextureRegion>(0.1f, starRateRegion);
		starRateAnimation[2] = new Animation<TextureRegion>(0.1f, starRateRegion);
	}

	/* Method to set parameter for the star rate animation. */
	public void startStarRateAnimation(int position, float positionXFactor, float positionYFactor, float widthFactor,
									   float heightFactor, float delta) {
		// Opens and closes the batch on each call. The star's clock advances and a non-looping key
		// frame is drawn, so the last frame stays until the animation finishes; then the flag
		// clears and the clock resets, so each star plays once per show.
		spriteBatch.begin();
		timeFrameStarRate[position] += delta;
		TextureRegion currentFrame = (TextureRegion) starRateAnimation[position].getKeyFrame(timeFrameStarRate[position], false);
		spriteBatch.draw(currentFrame, EvConstant.SCREEN_GRAPHICS_WIDTH / positionXFactor,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / positionYFactor, EvConstant.SCREEN_GRAPHICS_WIDTH / widthFactor,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / heightFactor);
		spriteBatch.end();
		if (starRateAnimation[position].isAnimationFinished(timeFrameStarRate[position])) {
			startStarFilling[position] = false;
			timeFrameStarRate[position] = 0;
		}
	}

	/* Method to set parameter for the star burst animation. */
	public void startStarBurstAnimation(float delta) {
		// The burst sound plays only on the first frame, while the clock is still exactly 0. When
		// the burst finishes, the reward dialog opens if the level was cleared with three stars,
		// read from the episode refreshed in show.
		spriteBatch.begin();
		if (timeFrameStarBurst == 0)
			launcher.starBustSound();
		timeFrameStarBurst += delta;
		TextureRegion currentFrame = starBurstAnimation.getKeyFrame(timeFrameStarBurst, false);
		spriteBatch.draw(currentFrame, EvConstant.SCREEN_GRAPHICS_WIDTH / 8.25f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 4f, EvConstant.SCREEN_GRAPHICS_WIDTH / 1.32f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 2f);
		spriteBatch.end();
		if (starBurstAnimation.isAnimationFinished(timeFrameStarBurst)) {
			startStarBursting = false;
			timeFrameStarBurst = 0;
			if (UserDBProvider.getInstance().getEpisodeController().getLevelStars(launcher.episode.getStars(), levelPosition) == 3
					&& launcher.levelCleared) {
				showRewardDialog();
			}
		}
	}
}
