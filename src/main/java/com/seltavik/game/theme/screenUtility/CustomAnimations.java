/*
 * Plays the game screen's short visual effects: a coin and letter tiles flying into the top strip,
 * a star flying to the score, and frame-by-frame hammer and ice-burst sprites on a grid cell. The
 * flying effects are scene2d action sequences added to actors on the given stage, so they run as
 * the stage acts, and each actor removes itself at the end. The hammer and ice-burst methods
 * instead draw one frame per call with the screen's sprite batch, reading and resetting timing
 * fields kept on GamePlayScreen. initialiseAnimations must run before either sprite method, since
 * it builds the animations they read.
 */
package com.seltavik.game.theme.screenUtility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.Timer;
import com.seltavik.game.theme.pojo.Cell;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.utility.ThemeLauncher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class CustomAnimations {

	private GdxLauncher launcher;
	/**
	 * Screen whose widgets, positions and animation timers these effects read and write directly.
	 */
	private GamePlayScreen gamePlayScreen;
	/**
	 * Letter tiles of the word being animated; each word in wordFormationAnimation replaces the
	 * array, so only the last word's tiles stay referenced.
	 */
	private TextButton[] animationTextButton;
	/**
	 * Built in initialiseAnimations and null until then.
	 */
	private Animation smasherAnimation, iceBurstAnimation;
	private TextureRegion[] smasherRegion, iceBurstRegion;

	public CustomAnimations(GdxLauncher launcher, GamePlayScreen gamePlayScreen) {
		this.launcher = launcher;
		this.gamePlayScreen = gamePlayScreen;
	}

	/**
	 * Moves a dracoin icon from the clue button to the dracoin label and fades it out
	 * @param stage
	 */

	public void dracoinAnimation(Stage stage) {
		Gdx.app.log("dracoin animation ",
				"Animation starts for position "
						+ gamePlayScreen.dracoinAnimationPos);
		// The request flag is cleared before the actor is built, so one call consumes one request.
		gamePlayScreen.startDracoinAnimation = false;
		Image dracoinLabelImageAnim = new Image(
				ThemeLauncher.getInstance().dracoinIconTexture);
		// The icon copies the size of the first clue button, whichever clue it starts from.
		dracoinLabelImageAnim
				.setWidth(gamePlayScreen.clueButtons[0].getWidth());
		dracoinLabelImageAnim.setHeight(gamePlayScreen.clueButtons[0]
				.getHeight());
		stage.addActor(dracoinLabelImageAnim);
		// Position 4 adds a one-second delay inside the first parallel step, so the icon stays
		// invisible at that clue button for 1 s instead of 0.1 s before it appears and flies.
		if (gamePlayScreen.dracoinAnimationPos == 4) {
			// The target sits slightly inside the label: with a label 107 wide and 90 high, x is
			// label x + 10 and y is top strip y + label y + 30; the start y likewise adds the clue
			// table's y to the button's y.
			dracoinLabelImageAnim
					.addAction(Actions
							.sequence(
									Actions.parallel(
											Actions.alpha(0),
											Actions.delay(1),
											Actions.moveTo(
													gamePlayScreen.clueButtons[gamePlayScreen.dracoinAnimationPos]
															.getX(),
													gamePlayScreen.clueButtons[gamePlayScreen.dracoinAnimationPos]
															.getY()
															+ gamePlayScreen.clueButtonTable
																	.getY(), 0.1f)),
									Actions.alpha(1),
									Actions.parallel(Actions.moveTo(
											gamePlayScreen.dracoinLabeButton
													.getX()
													+ (gamePlayScreen.dracoinLabeButton
															.getWidth() / 10.7f),
											gamePlayScreen.topStripTable.getY()
													+ gamePlayScreen.dracoinLabeButton
															.getY()
													+ (gamePlayScreen.dracoinLabeButton
															.getHeight() / 3),
											1)),
									Actions.fadeOut(0.5f),
									Actions.removeActor()));
		} else {
			dracoinLabelImageAnim
					.addAction(Actions
							.sequence(
									Actions.parallel(
											Actions.alpha(0),
											Actions.moveTo(
													gamePlayScreen.clueButtons[gamePlayScreen.dracoinAnimationPos]
															.getX(),
													gamePlayScreen.clueButtons[gamePlayScreen.dracoinAnimationPos]
															.getY()
															+ gamePlayScreen.clueButtonTable
																	.getY(), 0.1f)),
									Actions.alpha(1),
									Actions.parallel(Actions.moveTo(
											gamePlayScreen.dracoinLabeButton
													.getX()
													+ (gamePlayScreen.dracoinLabeButton
															.getWidth() / 10.7f),
											gamePlayScreen.topStripTable.getY()
													+ gamePlayScreen.dracoinLabeButton
															.getY()
													+ (gamePlayScreen.dracoinLabeButton
															.getHeight() / 3),
											1)),
									Actions.fadeOut(0.5f),
									Actions.removeActor()));
		}
	}

	/**
	 * word formation animations

	 * @param stage
	 */

	public void wordFormationAnimation(Stage stage) {
		Gdx.app.log("word formation animation", "func is called ");
		ThemeLauncher.getInstance().themeLauncherSkin
				.get("arialblackBold", BitmapFont.class);
		// Only the most recent entry of selectedWords is animated; an empty list makes the index
		// -1, and get throws IndexOutOfBoundsException.
		LinkedHashMap<String, ArrayList<Cell>> singleWordHashMap = gamePlayScreen.selectedWords
				.get(gamePlayScreen.selectedWords.size() - 1);
		
		Gdx.app.log("word formation animation", "selectedWords.size()-1 "
				+ (gamePlayScreen.selectedWords.size() - 1));

		for (Map.Entry<String, ArrayList<Cell>> entry : singleWordHashMap
				.entrySet()) {
			
			String name = entry.getKey();
			Gdx.app.log("word formation animation", "name is "
					+ name);
			
			animationTextButton = new TextButton[name.length()];
			
			// Integer division splits the screen into one slot more than the letter count: a
			// 720-wide screen and a 3-letter word give 180, tiles of 170 and x targets 90, 270 and
			// 450.
			int animatedWidth = EvConstant.SCREEN_GRAPHICS_WIDTH
					/ (name.length() + 1);
			
			for (int j = 0; j < name.length(); j++) {
				
				// nextInt returns 0 to size - 1, picking one of the tilesTexture drawables for
				// each letter.
				int random = ThemeLauncher.getInstance().random
						.nextInt(ThemeLauncher.getInstance().gameplayTilesLoadingElements
								.size());
				
				animationTextButton[j] = EvWidget.getInstance()
						.createTextButton(
								ThemeLauncher.getInstance().themeLauncherSkin,
								name.substring(j, j + 1).toUpperCase(),
								ThemeLauncher.getInstance().themeLauncherSkin
										.getDrawable("tilesTexture" + random),
								"arialblackBold", Color.BLACK);
				
				// Words shorter than six letters get the larger 1.2 font factor and longer ones
				// 0.8, because their tiles are narrower.
				if (name.length() < 6)
					animationTextButton[j].getLabel().setFontScale(
							EvCommon.getInstance().getPropotionateFontFactor(
									1.2f));
				else
					animationTextButton[j].getLabel(). 
							setFontScale(EvCommon.getInstance() 
									.getPropotionateFontFactor(0.8f));
				
				animationTextButton[j].setSize(animatedWidth - 10,
						animatedWidth - 10);
				stage.addActor(animationTextButton[j]);
				
				Gdx.app.log("word formation Animation",
						"addition of (animatedWidth*j) "
								+ (animatedWidth * j)
								+ " and (animatedWidth/2f)"
								+ (animatedWidth / 2f));
				
				// Each tile fades out in 0.1 s, moves to mid-screen while fading in over 1 s,
				// holds for 1 s, then flies to the edubank group while fading out over 0.8 s and
				// removes itself, about 3.1 s in all. Tiles of different words in the map use the
				// same slots and run at the same time.
				animationTextButton[j].addAction(Actions.sequence(
						Actions.alpha(0, 0.1f),
						Actions.parallel(Actions.moveTo(animatedWidth * j
								+ (animatedWidth / 2f),
								EvConstant.SCREEN_GRAPHICS_HEIGHT / 2, 1),
								Actions.alpha(1, 1)), Actions.delay(1),
						Actions.parallel(
								Actions.moveTo(gamePlayScreen.groupEdubank
										.getX()
										+ (gamePlayScreen.groupEdubank
												.getWidth() / 6.5f),
										gamePlayScreen.topStripTable.getY()
												+ gamePlayScreen.groupEdubank
														.getY()
												+ (gamePlayScreen.groupEdubank
														.getHeight() / 6.5f), 1),
								Actions.alpha(0, 0.8f)), Actions.removeActor()));
			}
			
			// The sound at 2s and the edubank pulse at 2.8s are queued once per word.
			Timer timer = new Timer();
			timer.scheduleTask(new Timer.Task() {
				@Override
				public void run() {
					ThemeLauncher.getInstance().wordFormationSound();
				}

			}, 2f);
			// The pulse grows to 1.2 over 1 s, shrinks to 0.5 over 0.5 s and returns to 1 over 1
			// s; each word appends another such sequence, and these run concurrently on the group.
			gamePlayScreen.groupEdubank.addAction(Actions.sequence(
					Actions.delay(2.8f),
					Actions.scaleTo(1.2f, 1.2f, 1),
					Actions.scaleTo(0.5f, 0.5f, 0.5f),
					Actions.scaleTo(1, 1, 1)));
		}
	}

	/**
	 *  initialise Animation textures 
	 */

	public void initialiseAnimations() {

		// Both sheets are cut into regions and played at 0.1 s per frame, so each animation lasts
		// 0.1 s times its region count.
		iceBurstRegion = EvWidget.getInstance()
				.getRegionsFromTextureRowWise(ThemeLauncher.getInstance().iceBreakTexture, 15, 5, 3, 0,
						0);
		iceBurstAnimation = new Animation(0.1f, iceBurstRegion);

		smasherRegion = EvWidget.getInstance()
				.getRegionsFromTextureRowWise(ThemeLauncher.getInstance().smasherTexture, 30, 10, 3, 0,
						0);
		smasherAnimation = new Animation(0.1f, smasherRegion);
	}

	/**
	 * Draws one hammer frame over the ice cell at row iIce, column jIce, using the screen's
	 * hammerHitAnimationTime as the elapsed time without advancing it. It begins and ends the
	 * screen's sprite batch itself, so it must not be called while that batch is already drawing.
	 */
	public void hammerHitAnim(int iIce, int jIce,
			TextButton.TextButtonStyle textButtonStyle) {
		gamePlayScreen.spriteBatch.begin();
		float widthBg = 2.5f * gamePlayScreen.buttonW;
		float heightBg = 2.5f * gamePlayScreen.buttonH;
		// The non-looping lookup holds the last frame once the time passes the animation's length.
		TextureRegion currentFrame = (TextureRegion) smasherAnimation.getKeyFrame(
				gamePlayScreen.hammerHitAnimationTime, false);
		gamePlayScreen.spriteBatch.draw(currentFrame,
				gamePlayScreen.gridGroup[iIce][jIce].getX(),
				gamePlayScreen.gridGroup[iIce][jIce].getY()
						+ gamePlayScreen.gridTemp.getY()
						+ gamePlayScreen.table.getY(), widthBg, heightBg);
		// The finishing frame is still drawn above. Then the sound plays, the hammer time goes to
		// -1 and the ice-burst time to 0, handing the cell to drawIceBreakAnim, and the button
		// takes the new style and the name "100".
		if (smasherAnimation.isAnimationFinished(gamePlayScreen.hammerHitAnimationTime)) {
			ThemeLauncher.getInstance().smasherSound();
			gamePlayScreen.hammerHitAnimationTime = -1;
			gamePlayScreen.tileBreakAnimationTime = 0;
			gamePlayScreen.textButton[iIce][jIce].setStyle(textButtonStyle);
			gamePlayScreen.textButton[iIce][jIce].setName("100");
			gamePlayScreen.iceRemoved = true;
		}
		gamePlayScreen.spriteBatch.end();
	}

	/**
	 * Like hammerHitAnim, draws one frame per call from tileBreakAnimationTime without advancing
	 * it, inside its own begin and end.
	 */
	public void drawIceBreakAnim(int iIce, int jIce) {
		gamePlayScreen.spriteBatch.begin();
		// Both sides use buttonW, so the burst is square. Shifting it by a third centres a cell of
		// buttonW width: with buttonW 60, the 180 by 180 frame starts 60 left of and 60 below the
		// cell's corner.
		float widthBg = 3f * gamePlayScreen.buttonW;
		float heightBg = 3f * gamePlayScreen.buttonW;

		TextureRegion currentFrame = (TextureRegion) iceBurstAnimation.getKeyFrame(
				gamePlayScreen.tileBreakAnimationTime, false);
		gamePlayScreen.spriteBatch.draw(currentFrame,
				gamePlayScreen.gridGroup[iIce][jIce].getX()
						- (widthBg / 3f),
				gamePlayScreen.gridGroup[iIce][jIce].getY()
						+ gamePlayScreen.gridTemp.getY()
						+ gamePlayScreen.table.getY() - (heightBg / 3f),
				widthBg, heightBg);
		// -1 is the value both sprite methods leave in their time field once their animation has
		// ended.
		if (iceBurstAnimation.isAnimationFinished(gamePlayScreen.tileBreakAnimationTime)) {
			gamePlayScreen.tileBreakAnimationTime = -1;
		}
		gamePlayScreen.spriteBatch.end();
	}

	public void rightAnswerAnimation(int i, int j, Stage stage) {
		Gdx.app.log("Right answer animation",
				" Right answer has been cracked with last pos " + i + " and j "
						+ j);
		// smileStarImage is one shared instance from ThemeLauncher; each call resizes it to the
		// cell and adds it to the stage again.
		ThemeLauncher.getInstance().smileStarImage
				.setWidth(gamePlayScreen.gridGroup[i][j].getWidth());
		ThemeLauncher.getInstance().smileStarImage
				.setHeight(gamePlayScreen.gridGroup[i][j].getHeight());
		stage.addActor(ThemeLauncher.getInstance().smileStarImage);
		// The star jumps invisibly to the cell in 0.1 s, adding the gridTemp and table offsets. It
		// then shows at once and flies over 1 s to just right of screen centre, level with the
		// middle of the score image, before a 0.5 s fade and removal.
		ThemeLauncher.getInstance().smileStarImage
				.addAction(Actions
						.sequence(
								Actions.parallel(
										Actions.alpha(0),
										Actions.moveTo(
												gamePlayScreen.gridGroup[i][j]
														.getX()
														+ gamePlayScreen.gridTemp
																.getX(),
												gamePlayScreen.gridGroup[i][j]
														.getY()
														+ (gamePlayScreen.gridTemp
																.getY() + gamePlayScreen.table
																.getY()), 0.1f)),
								Actions.parallel(
										Actions.alpha(1),
										Actions.moveTo(
												EvConstant.SCREEN_GRAPHICS_WIDTH
														/ 2
														+ EvCommon
																.getInstance()
																.getPropotionateWidth(
																		30),
												gamePlayScreen.topStripTable
														.getY()
														+ ThemeLauncher.getInstance().commonScoreImage
																.getY()
														+ ThemeLauncher.getInstance().commonScoreImage
																.getHeight()
														/ 2f, 1)),
								Actions.fadeOut(0.5f), Actions.removeActor()));
		// The sound plays as the flight starts, not when the star arrives.
		ThemeLauncher.getInstance().scoreUpSound();
	}

}
