/*
 * Builds and shows three full-screen scene2d dialogs on the shared dialogue stage during play. The
 * first is a level intro strip with the level number and goal. The second is a reward strip with a
 * character image and a message. The third is a "target score achieved" panel with a trivia
 * button. The two strip methods share one dialog field and one table field: each hides any earlier
 * strip dialog before making a new one, and removeLevelTransitionDialog tears down whichever is
 * current. The score panel ends the screen with the EXTERNALTRIVIA state when its button is
 * clicked. On a click outside the panel, it slides away and the trivia icon moves into the play
 * screen's score group, which then acts as that button.
 */
package com.seltavik.game.theme.screenUtility;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.GdxLauncher.STATE;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.utility.EvActions;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.utility.ThemeLauncher;

public class CustomDialogs {

	/**
	 * Source of the current episode (category, level, score) and of the translucent grey
	 * background used by both strip dialogs; the score panel also writes a reloaded episode back
	 * into it.
	 */
	private GdxLauncher launcher;
	private GamePlayScreen gamePlayScreen;
	/**
	 * Shared by initLevelStrip and initTriviaTransitionStrip; each call replaces it, and
	 * removeLevelTransitionDialog acts on whichever was made last.
	 */
	private Dialog level_TriviaTransDialog;
	private Stage dialogueStage;
	/**
	 * Rebuilt on every strip call and then placed in the new dialog's content table.
	 */
	private Table level_TriviaTransTable;
	/**
	 * Kept so a later call can clear and remove the earlier score panel before building a new one.
	 */
	private Dialog enableExternalTriviaDialog;
	
	/**
	 * Only stores references; no dialog exists until one of the init methods runs.
	 */
	public CustomDialogs(GdxLauncher launcher, GamePlayScreen gamePlayScreen, Stage dialogueStage) {
		this.launcher = launcher;
		this.gamePlayScreen = gamePlayScreen;
		this.dialogueStage = dialogueStage;
	}
		
	/**
	 * Shows the level intro: a "Level N" header over the configured level goal, stacked on
	 * levelIndicatorBgImage inside a button. It clears the whole dialogue stage first, so any
	 * dialog already on it, including a score panel, is removed.
	 */
	public void initLevelStrip() {
		
		level_TriviaTransTable = new Table();
		final Button button = new Button(ThemeLauncher.getInstance( ).themeLauncherSkin);
		Button.ButtonStyle style = button.getStyle();
		// With no up or down drawable the button draws no skin background, so only the stacked
		// image and text are visible.
		style.down = null;
		style.up = null;
		
		Label headerLabel = EvWidget.getInstance().createTextlabel(ThemeLauncher.getInstance().themeLauncherSkin, "Level " + launcher.episode.getCurrentLevel(), "arialblackBold", Color.WHITE, 0.6f, Align.center);
		headerLabel.setWrap(true);
		
		Table tableText = new Table();
		tableText.center();
		
		// The header cell is bottom-aligned and sized from the graphics space; for example, a
		// width of 1080 would give a cell of 1080 / 1.35 = 800.
		tableText.add(headerLabel).padLeft(40).padRight(40).padTop(EvCommon.getInstance( ).getPropotionateHeight(55)).width(EvConstant.SCREEN_GRAPHICS_WIDTH / 1.35f)
		.height(EvConstant.SCREEN_GRAPHICS_HEIGHT / 11f).align(Align.bottom);
		
		// The leading newline pushes the goal text one line below the top of its cell, under the
		// header.
		Label label = new Label("\n" + StaticObjectProvider.getInstance( ).getConfigController( ).getLevelGoal() ,
				new Label.LabelStyle(EvWidget.getInstance( ).getBitmapFont(ThemeLauncher.getInstance( ).themeLauncherSkin, "boldShadow-font"), Color.WHITE));
		
		
		label.setWrap(true);
		label.setFontScale(EvCommon.getInstance( ).getPropotionateFontFactor(0.5f));
		label.setAlignment(Align.center);
		
		tableText.row();
		tableText.add(label).padLeft(40).padRight(40).padBottom(EvCommon.getInstance( ).getPropotionateHeight(110)).width(EvConstant.SCREEN_GRAPHICS_WIDTH / 1.35f)
		.height(EvConstant.SCREEN_GRAPHICS_HEIGHT / 4.5f).align(Align.top);
		// The stack lays the background image and the text table over each other, both filling the
		// button.
		button.stack(ThemeLauncher.getInstance( ).levelIndicatorBgImage, tableText).expand( ).fill( );
		// The button takes 1/1.2 of the graphics width and a third of its height, top-aligned in
		// the strip table.
		level_TriviaTransTable.add(button).width(EvConstant.SCREEN_GRAPHICS_WIDTH / 1.2f).height(EvConstant.SCREEN_GRAPHICS_HEIGHT / 3f).align(Align.top);
		
		// Fades in from transparent over 1 s, holds for 3.5 s, slides up to the top edge in 0.8 s,
		// then removes the button: 5.3 s in all. The dialog itself stays until
		// removeLevelTransitionDialog is called.
		button.addAction(sequence(alpha(0), fadeIn(1), delay(3.5f), moveTo(EvCommon.getInstance( ).getPropotionateWidth(150), EvConstant.SCREEN_GRAPHICS_HEIGHT, 0.8f), removeActor()));
		
		dialogueStage.clear( );
		dialogueStage.addActor(level_TriviaTransTable);
		// hide starts the old dialog's fade-out and removal; the field is then dropped so only the
		// new dialog is tracked.
		if (level_TriviaTransDialog != null) {
			level_TriviaTransDialog.hide( );
			level_TriviaTransDialog = null;
		}
		
		// Preferred size is the window's pixel size, so the grey background covers the whole
		// screen; result clears ThemeLauncher's pause flag.
		level_TriviaTransDialog = new Dialog("", ThemeLauncher.getInstance( ).themeLauncherSkin) {
			@Override
			public float getPrefWidth() {
				return Gdx.graphics.getWidth( );
			}
			
			@Override
			public float getPrefHeight() {
				return Gdx.graphics.getHeight( );
			}
			
			@Override
			protected void result(Object object) {
				ThemeLauncher.getInstance( ).pause = false;
			}
		};
		level_TriviaTransDialog.setBackground(launcher.pixmapTranslucentGreyBgDrawable);
		level_TriviaTransDialog.getContentTable( ).add(level_TriviaTransTable).expand( ).fill( );
		// A fixed dialog, so drags on the background do not move the strip.
		level_TriviaTransDialog.setMovable(false);
		
		// show adds the dialog to the stage, centres it and plays the default fade-in.
		level_TriviaTransDialog.show(dialogueStage);
		dialogueStage.addActor(level_TriviaTransDialog);
		
	}

	/**
	 * Shows the reward strip: rewardCharacterImage above the "msgLevelTriviaCrack" message,
	 * stacked on rewardBgImage. Unlike initLevelStrip it does not clear the stage, so other actors
	 * stay on it.
	 */
	public void initTriviaTransitionStrip() {
		
		level_TriviaTransTable = new Table();
		final Button button = new Button(ThemeLauncher.getInstance( ).themeLauncherSkin);
		Button.ButtonStyle style = button.getStyle();
		style.down = null;
		style.up = null;
		
		Label label = new Label(StaticObjectProvider.getInstance( ).getAppMessageController( ).getValue("msgLevelTriviaCrack"),
				new Label.LabelStyle(EvWidget.getInstance( ).getBitmapFont(ThemeLauncher.getInstance( ).themeLauncherSkin, "arialblackBold"), Color.WHITE));
		label.setWrap(true);
		label.setFontScale(EvCommon.getInstance( ).getPropotionateFontFactor(0.5f));
		label.setAlignment(Align.center);
	
		Table tableText = new Table();
		// The character image cell is a square whose side is one 7.5th of the graphics height.
		tableText.add(ThemeLauncher.getInstance( ).rewardCharacterImage).width(EvConstant.SCREEN_GRAPHICS_HEIGHT / 7.5f)
				.height(EvConstant.SCREEN_GRAPHICS_HEIGHT / 7.5f);
		
		tableText.row();
		tableText.add(label).pad(30).padTop(EvCommon.getInstance( ).getPropotionateHeight(50)).width(EvConstant.SCREEN_GRAPHICS_WIDTH / 1.5f)
				.height(EvConstant.SCREEN_GRAPHICS_HEIGHT / 9f);
		button.stack(ThemeLauncher.getInstance( ).rewardBgImage, tableText).expand( ).fill( );
		level_TriviaTransTable.add(button).width(EvConstant.SCREEN_GRAPHICS_WIDTH / 1.45f).height(EvConstant.SCREEN_GRAPHICS_HEIGHT / 5.5f);
		
		// Trace: in 0.1 s the button becomes invisible at the top edge. It then turns opaque at
		// once and slides in 0.7 s to proportionate 400 below mid-height, then rises 0.2 s back to
		// mid-height as a bounce. It holds 1.7 s, slides 0.5 s to the bottom edge and is removed,
		// 3.2 s in all.
		button.addAction(sequence(parallel(alpha(0), moveTo(EvCommon.getInstance( ).getPropotionateWidth(130), EvConstant.SCREEN_GRAPHICS_HEIGHT, 0.1f)),
				parallel(alpha(1),
						moveTo(EvCommon.getInstance( ).getPropotionateWidth(130), EvConstant.SCREEN_GRAPHICS_HEIGHT / 2
								- EvCommon.getInstance( ).getPropotionateHeight(400), 0.7f)),
				moveTo(EvCommon.getInstance( ).getPropotionateWidth(130), EvConstant.SCREEN_GRAPHICS_HEIGHT / 2, 0.2f), delay(1.7f),
				moveTo(EvCommon.getInstance( ).getPropotionateWidth(130), 0, 0.5f), removeActor()));
		
		dialogueStage.addActor(level_TriviaTransTable);
		if (level_TriviaTransDialog != null) {
			level_TriviaTransDialog.hide( );
			level_TriviaTransDialog = null;
		}
		
		level_TriviaTransDialog = new Dialog("", ThemeLauncher.getInstance( ).themeLauncherSkin) {
			@Override
			public float getPrefWidth() {
				return Gdx.graphics.getWidth( );
			}
			
			@Override
			public float getPrefHeight() {
				return Gdx.graphics.getHeight( );
			}
			
			@Override
			protected void result(Object object) {
				ThemeLauncher.getInstance( ).pause = false;
			}
		};
		level_TriviaTransDialog.setBackground(launcher.pixmapTranslucentGreyBgDrawable);
		level_TriviaTransDialog.getContentTable( ).add(level_TriviaTransTable).expand( ).fill( );
		level_TriviaTransDialog.setMovable(false);
		
		level_TriviaTransDialog.show(dialogueStage);
		dialogueStage.addActor(level_TriviaTransDialog);
		
	}
	
	/**
	 * Precondition: one of the strip methods has run, otherwise the field is null and this throws.
	 * The immediate remove takes the dialog off the stage without waiting for the fade-out that
	 * hide starts.
	 */
	public void removeLevelTransitionDialog() {
		level_TriviaTransDialog.hide( );
		level_TriviaTransDialog.cancel( );
		level_TriviaTransDialog.remove( );
	}
	
	/**
	 * Builds the score panel; abstractScreen and stage are passed unchanged to
	 * EvActions.setScreenEndAction when the player chooses the trivia.
	 */
	public void initEnableExternalTriviaTransition(final AbstractScreen abstractScreen, final Stage stage) {

		final Table enableExternalTriviaContainer = new Table();
		
		// The background is a gradient texture made from two white and two blue colours.
		enableExternalTriviaContainer.setBackground(new Image(EvCommon.getInstance( ).getGradientTexture(Color.WHITE,
				Color.WHITE, new Color(0.13333334f, 0.61777776f, 0.8666667f, 1.0f), new Color(0.13333334f, 0.61777776f, 0.8666667f, 1.0f))).getDrawable( ));		
		enableExternalTriviaContainer.top();
		
		LabelStyle labelStyle = new LabelStyle(ThemeLauncher.getInstance().themeLauncherSkin.get("arialblackBold", BitmapFont.class), Color.WHITE);
		labelStyle.background = new Image(EvCommon.getInstance().getTexture(Color.BLACK)).getDrawable();
		
		Label headerLabel = EvWidget.getInstance().createTextlabel(ThemeLauncher.getInstance().themeLauncherSkin, "Target Score \n   Achieved!!", "arialblackBold", Color.WHITE, EvCommon.getInstance().getTexture(Color.BLACK), 0.8f, Align.center);
		enableExternalTriviaContainer.add(headerLabel).height(EvCommon.getInstance( ).getPropotionateHeight(150)).width(EvConstant.SCREEN_GRAPHICS_WIDTH / 1.3f).expand().align(Align.center).fill();
		
		enableExternalTriviaContainer.row();
		
		// The button's icon is the shared commonTriviaImage, the same actor that a click outside
		// the panel later moves into the score group.
		Button extTriviaButton = EvWidget.getInstance().createButton(ThemeLauncher.getInstance().circularButtonBgDrawable, ThemeLauncher.getInstance().commonTriviaImage);
		extTriviaButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Gdx.app.log("initEnableExternalTriviaTransition", "Triviabutton has been clicked");
				// The remaining level time is set from timerTaskCount before the score is saved,
				// then the episode is reloaded from the database, so launcher.episode holds the
				// stored values when the screen ends after 0.4 s.
				ThemeLauncher.getInstance().secondsLeftInLevel = ThemeLauncher.getInstance().timerTaskCount;
				UserDBProvider.getInstance( ).getEpisodeController( ).updateLevelScore(launcher.episode.getCategoryID(), launcher.episode.getScore(), launcher.episode.getCurrentLevel(), ThemeLauncher.getInstance().achevedScore);
				launcher.episode = UserDBProvider.getInstance( ).getEpisodeController( ).getDetail(launcher.episode.getCategoryID( ));
				EvActions.getInstance().setScreenEndAction(abstractScreen, launcher, stage, STATE.EXTERNALTRIVIA, 0.4f);			
			}});
		enableExternalTriviaContainer.add(extTriviaButton).height(EvCommon.getInstance( ).getPropotionateHeight(150)).width(EvCommon.getInstance( ).getPropotionateHeight(150)).padTop(EvCommon.getInstance( ).getPropotionateHeight(15));
		
		enableExternalTriviaContainer.row();
		
		String str = StaticObjectProvider.getInstance( ).getAppMessageController( ).getValue("msgTargetScoreAchieved");
		Gdx.app.log("initEnableExternalTriviaTransition", ""+ str );
		// The regex matches a backslash followed by n, so a stored message such as Well\ndone,
		// with a literal backslash, shows on two lines.
		Label iconLabel = EvWidget.getInstance().createTextlabel(ThemeLauncher.getInstance().themeLauncherSkin , str.replaceAll("\\\\n", "\n"), "arialblackBold", Color.BLACK, 0.5f, Align.center);
		iconLabel.setWrap(true);
		enableExternalTriviaContainer.add(iconLabel).height(EvCommon.getInstance( ).getPropotionateHeight(270)).expand().fill().align(Align.center);

		// Clearing and removing the earlier panel stops repeated calls from stacking panels on the
		// stage.
		if(enableExternalTriviaDialog != null){
			enableExternalTriviaDialog.clear();
			enableExternalTriviaDialog.remove();
		}
		
		BitmapFont font = ThemeLauncher.getInstance( ).themeLauncherSkin.get("boldShadow-font", BitmapFont.class);
		// A fresh style with only a title font and colour gives this dialog no window background,
		// unlike the grey strips.
		WindowStyle windowStyle = new WindowStyle();
		windowStyle.titleFont = font;
		windowStyle.titleFontColor = Color.BLACK;
		
		// Preferred size is the graphics-space constants rather than the window's pixel size.
		enableExternalTriviaDialog =  new Dialog("", windowStyle) {
			@Override
			public float getPrefWidth() {
				return EvConstant.SCREEN_GRAPHICS_WIDTH;	
			}
			
			@Override
			public float getPrefHeight() {
				return EvConstant.SCREEN_GRAPHICS_HEIGHT ;	
			}
			
			@Override
			protected void result(Object object) {
				ThemeLauncher.getInstance( ).pause = false;
			}
		};
		
		// x and y are in the dialog's coordinates. A point exactly on the panel's edge counts as
		// outside because the comparisons are strict, and a click with zero or negative x or y is
		// ignored.
		enableExternalTriviaDialog.addListener( new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A click outside the container slides it away and moves the trivia icon into the score group
				if (!(x > enableExternalTriviaContainer.getX() && y > enableExternalTriviaContainer.getY() && x < (enableExternalTriviaContainer.getX() + enableExternalTriviaContainer.getWidth()) 
						&& y < (enableExternalTriviaContainer.getY() + enableExternalTriviaContainer.getHeight()) ) && x > 0 && y > 0){
					Gdx.app.log("Clue","outside click on dialog");
					// The last played level is stored before the panel animates away.
					UserDBProvider.getInstance( ).getEpisodeController( ).updateLastPlayedLevel(launcher.episode.getCategoryID( ), launcher.episode.getCurrentLevel( ));
					// The panel fades to half opacity while sliding to the top edge over 0.5 s;
					// only then does the run block swap the icon into the score group.
					enableExternalTriviaContainer.addAction(sequence(parallel( alpha( 0.5f, 0.5f), moveTo(EvCommon.getInstance( ).getPropotionateWidth(90),
							EvConstant.SCREEN_GRAPHICS_HEIGHT, 0.5f)), Actions.run(new Runnable( ) {
						
								@Override
								public void run() {
									enableExternalTriviaDialog.hide();
									enableExternalTriviaDialog.cancel();
									enableExternalTriviaDialog.remove();
									// Precondition: groupScore has at least two children and the
									// second is an Image; otherwise the get or the cast throws.
									Image bgImage = (Image) gamePlayScreen.groupScore.getChildren().get(1);
									gamePlayScreen.groupScore.removeActor(bgImage);
									// The icon shrinks to a square of one 19th of the graphics
									// height to fit the score group.
									ThemeLauncher.getInstance().commonTriviaImage.setSize(EvConstant.SCREEN_GRAPHICS_HEIGHT/19f, EvConstant.SCREEN_GRAPHICS_HEIGHT/19f);
									ThemeLauncher.getInstance().commonTriviaImage.setPosition(0,-EvCommon.getInstance( ).getPropotionateWidth(8));
									// An actor has one parent, so adding the icon here takes it
									// out of the panel's trivia button.
									gamePlayScreen.groupScore.addActor(ThemeLauncher.getInstance().commonTriviaImage);
									// Each pulse scales to 1.2, 0.4 and back to 1.0 over 0.3 s
									// each; three pulses take 2.7 s.
									gamePlayScreen.groupScore.addAction(repeat(3, sequence(scaleTo(1.2f,1.2f,0.3f), scaleTo(0.4f,0.4f,0.3f), scaleTo(1.0f,1.0f,0.3f))));
									// The score group now does what the trivia button did: it
									// saves the score, reloads the episode and ends the screen.
									// The listener is added each time this run block executes.
									gamePlayScreen.groupScore.addListener(new ClickListener(){
										@Override
										public void clicked(InputEvent event, float x, float y) {
											super.clicked(event, x, y);
											ThemeLauncher.getInstance().secondsLeftInLevel = ThemeLauncher.getInstance().timerTaskCount;
											UserDBProvider.getInstance( ).getEpisodeController( ).updateLevelScore(launcher.episode.getCategoryID(), launcher.episode.getScore(), launcher.episode.getCurrentLevel(), ThemeLauncher.getInstance().achevedScore);
											launcher.episode = UserDBProvider.getInstance( ).getEpisodeController( ).getDetail(launcher.episode.getCategoryID( ));
											EvActions.getInstance().setScreenEndAction(abstractScreen, launcher, stage, STATE.EXTERNALTRIVIA, 0.4f);
										}});
								}
					})));
				}
			}});
		
		// Entry trace: the panel turns invisible and moves to the bottom edge in 0.1 s, then waits
		// 0.7 s. It turns opaque while rising to mid-height in 0.5 s, then drops by proportionate
		// 200 in 0.15 s, 1.45 s in all.
		enableExternalTriviaContainer.addAction(sequence(parallel( alpha( 0f), moveTo(EvCommon.getInstance( ).getPropotionateWidth(90), 0, 0.1f)), 
				delay(0.7f),
				parallel( alpha( 1f), moveTo(EvCommon.getInstance( ).getPropotionateWidth(90), EvConstant.SCREEN_GRAPHICS_HEIGHT/2, 0.5f)), moveTo(EvCommon.getInstance( ).getPropotionateWidth(90),
						EvConstant.SCREEN_GRAPHICS_HEIGHT/2 - EvCommon.getInstance( ).getPropotionateHeight(200), 0.15f)));
		
		// The panel cell is sized from gamePlayScreen.table's current size, divided by 1.3 in
		// width and 1.4 in height.
		enableExternalTriviaDialog.getContentTable().add(enableExternalTriviaContainer).width(gamePlayScreen.table.getWidth()/1.3f).height(gamePlayScreen.table.getHeight()/1.4f).expand().fill();
		enableExternalTriviaDialog.getContentTable( ).row();
		// The empty cell below, a quarter of that table's height, pushes the panel up within the
		// dialog.
		enableExternalTriviaDialog.getContentTable( ).add().width(EvConstant.SCREEN_GRAPHICS_WIDTH / 1.3f).height(
				gamePlayScreen.table.getHeight()/4f);
		
		enableExternalTriviaDialog.setMovable(false);
		enableExternalTriviaDialog.show(dialogueStage);
	}
	
}
