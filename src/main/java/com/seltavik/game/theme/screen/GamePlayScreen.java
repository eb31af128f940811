/*
 * Runs one level of a word-search game on a libGDX screen. show() builds the letter grid, word
 * list, clue buttons and a top strip with coin balance, countdown and score, then routes input
 * through the dialog stage, this screen's raw touch handlers and the main stage, in that order.
 * Touch down, drag and touch up select a straight run of tiles and match its letters against the
 * picked words. Scheduled tasks place and clear special "ev", "brain" and "ice" tiles while a
 * one-second countdown ends the level. The ThemeLauncher singleton's pause flag, timerTaskCount
 * and scores are shared state, and render() applies the pause flag to every timer on each frame.
 */
package com.seltavik.game.theme.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.interfaces.GdxCall;
import com.seltavik.game.ev.interfaces.InAppDialogCallback;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.utility.EvActions;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.GameDbProvider;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.Timer;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.constant.ThemeConstant;
import com.seltavik.game.theme.pojo.Cell;
import com.seltavik.game.theme.pojo.Word;
import com.seltavik.game.theme.screenUtility.CustomAnimations;
import com.seltavik.game.theme.screenUtility.CustomDialogs;
import com.seltavik.game.theme.screenUtility.GridFormation_Placement;
import com.seltavik.game.theme.screenUtility.SelectionMethods;
import com.seltavik.game.theme.utility.ThemeLauncher;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Acts as a screen, as the raw InputProcessor placed between the two stages, and as the
 * DialogDismiss receiver that every dialog and alert opened here reports back to through
 * dismiss(String).
 */
public class GamePlayScreen extends AbstractScreen implements InputProcessor, DialogDismiss,GdxCall  {
	/**
	 * True from a touch down on a tile until the next touch up; touchDragged extends the selection
	 * only while this is set.
	 */
	private boolean dragger=false;
	/**
	 * Set by touchDown only when the touch lands inside the grid's bounds; touchUp evaluates a
	 * word only in that case and returns this flag as its consumed result.
	 */
	private boolean selectionOccurence=false;
	/**
	 * Set when the countdown reaches 10 seconds so that every later tick plays the clock sound;
	 * cleared when time runs out.
	 */
	private boolean playClockSound=false;

	/**
	 * Cell where the current drag began. touchDragged compares each new cell against it, and
	 * against the Latest pair and selectedCount, so that the selection stays on one straight line.
	 */
	private int FirstSelectedI;
	private int FirstSelectedJ;	
	/**
	 * Last cell accepted by OnClickCheck, meaning the current end of the selection.
	 */
	private int LatestSelectedI;
	private int LatestSelectedJ;
	/**
	 * Number of cells accepted by OnClickCheck since the last touch down on a tile; touchDown
	 * resets it to 0 before the first cell is added.
	 */
	private int selectedCount;
	/**
	 * Alternates on each ev tick: true means the next tick places an ev tile and false means it
	 * restores that tile. orderBrain works the same way for the brain task.
	 */
	private boolean orderEv=true;
	/**
	 * Set by the countdown when time runs out below the 70% threshold; render consumes it once,
	 * stops the countdown and opens the time booster dialog.
	 */
	private boolean showTimeBoosterDialog=false;
	/**
	 * Set by the "closeDialog" choice; on the next frame render disposes the screen and moves to
	 * the scorecard.
	 */
	private boolean openScorecard=false;
	/**
	 * Set after a time booster is bought; render then counts hideTimeBoosterTime up to 1 second
	 * before it removes the booster dialog.
	 */
	private boolean hideTimeBooster=false;
	private boolean orderBrain=true;
	/**
	 * True when the special tile was already restored by a tap or by the freeze branch of render.
	 * The next scheduled tick then skips the restore step and only clears the flag, so the tile's
	 * letter is not written back twice.
	 */
	private boolean brainRemoved=false;
	private boolean evRemoved=false;
	/**
	 * resume() reopens the pause dialog only while this is false; giveRewardToUser clears it.
	 */
	private boolean showingVideoAd=false;
	/**
	 * Set by the "apprateOuterAction" dismissal; resume() consumes it by clearing the pause flag.
	 */
	private boolean isScreenOnFocus=false;
	/**
	 * Last cell touchDragged acted on. touchDown resets it to -1 so the first drag over any cell
	 * is processed, while repeated drag events over the same cell are ignored.
	 */
	private int previousI;
	private int previousJ;
	public boolean correctWord=false;
	public boolean internalTriviaDialogOpen=false;
	public boolean iceRemoved=false;
	/**
	 * Grid position of the current or most recent ev tile. It is kept after removal so that later
	 * ticks and the freeze branch can restore the letter at the same place; the brain and ice
	 * pairs below work the same way.
	 */
	private int iEv=0;
	private int jEv=0;
	private int iBrain=0;
	private int jBrain=0;
	private int iIce=0;
	private int jIce=0;
	public int popUpCount=0;
	/**
	 * Seconds since the back key was last handled; render handles BACK only after more than 0.4 s,
	 * so a held key fires about once per 0.4 s.
	 */
	private float time=0; 
	/**
	 * -1 means no level or trivia strip is showing; any other value counts the seconds since the
	 * strip appeared, and render removes the strip after 4 s. While it is not -1, taps on settings
	 * and edubank are ignored.
	 */
	private float levelStripTimer=-1f;
	/**
	 * The one-second countdown task; timerProcessing stops and replaces it each time the countdown
	 * is restarted.
	 */
	private Timer timerTask;
	private Dialog timeBoosterDialog;
	private float hideTimeBoosterTime=0;
	public float buttonW=0;	
	public float buttonH=0;
	/**
	 * Letter that the ev tile covered, written back to the tile when the ev is removed; textBrain
	 * does the same for the brain tile.
	 */
	private String textEv="";
	private String textBrain="";
	private Dialog pauseDialog=null;
	private Dialog settingDialog;
	private OrthographicCamera orthographicCamera;
	public SelectionMethods selectionMethods;
	private Dialog eduBankDialog;
	public CustomAnimations customAnimations;
	private CustomDialogs customDialogs;
	/**
	 * Integer division of the graphics width, so a width of 720 gives 42, not 42.35.
	 */
	public final int tableMArginFromLeft=EvConstant.SCREEN_GRAPHICS_WIDTH/17;
	public final float tableMArginFromBottom=EvConstant.SCREEN_GRAPHICS_HEIGHT/3f;
	/**
	 * One entry per found word, each a one-entry map from the word to its cells. touchUp searches
	 * it so that a cell shared with a found word stays checked after a wrong selection.
	 */
	public ArrayList<LinkedHashMap<String, ArrayList<Cell>>> selectedWords;
	/**
	 * The map and the cell list for the drag in progress; touchDown creates new ones on every
	 * touch that hits a tile, and OnClickCheck appends cells to the list in the order they are
	 * accepted.
	 */
	public LinkedHashMap<String, ArrayList<Cell>> selectedWordsSingle;
	public ArrayList<Cell> selectedWordsSingleList;
	/**
	 * Per-cell actors used for hit testing in touchDown and touchDragged, and as the start point
	 * of the ev collection animation.
	 */
	public Group [][] gridGroup;
	public SpriteBatch spriteBatch;
	
	/**
	 * -1 means the animation is idle; any other value is the elapsed seconds, which render
	 * advances by delta while it calls the matching CustomAnimations draw method each frame.
	 */
	public float tileBreakAnimationTime;
	public float hammerHitAnimationTime;
	public Table clueButtonTable;
	public Button[] clueButtons;
	public Table progressStripTable;
	public TextButton progressIndicatorTextButton;
	public Color greyColor;
	public Color lightGreyColor;
	public Color brownColor;
	
	public ArrayList<LinkedHashMap<String, Word>> placedWords;
	public Group groupScore;
	private Group groupTime;

	private Stage dialogueStage;
	public Table table;
	public Label timeLabel;
	public Table wordsTable;
	private Table container;
	private Timer iceTimer;
	private Timer evTimer;
	private Timer brainTimer;
	private GridFormation_Placement gridFormation_placement;
	public Label scoreLabel;
	private Stage stage;
	/**
	 * Tile buttons of the grid. Each button's name marks its kind: "ev", "brain", "ice", or "100",
	 * the name this class gives a tile whenever it restores the normal style.
	 */
	public TextButton[][] textButton;
	public char [][]currentLetters;
	public Group groupEdubank;
	private TextButton.TextButtonStyle textButtonStyle;
	private TextButton.TextButtonStyle textButtonStyleBrain;
	private TextButton.TextButtonStyle textButtonStyleEv;
	private TextButton.TextButtonStyle textButtonStyleIce;
	public Word word;
	public TextButton dracoinTextButton;
	public Button dracoinLabeButton;
	/**
	 * Indices into nameTextButton of the words found so far; its size divided by wordsPicked is
	 * the completion fraction that the 70% checks use.
	 */
	public ArrayList<Integer> nameLabelsPos;
	public Table gridTemp;
	private boolean firstTime;
	public TextButton[] nameTextButton;
	public Table topStripTable;
	private Dialog alertDialog;
	/**
	 * While true, render keeps the countdown stopped and strips any ev, brain or ice tile from the
	 * grid; the back key stops revelTimer and a pause resume restarts it.
	 */
	public boolean freezScreen;
	/**
	 * Clue button index the coin animation starts from; render calls dracoinAnimation on every
	 * frame while startDracoinAnimation is set.
	 */
	public int dracoinAnimationPos;
	public boolean startDracoinAnimation;
	public boolean popDracoinDeduct;
	/**
	 * One flag per picked word, rebuilt as all false in show().
	 */
	public ArrayList<Boolean> premiumClueDracoinDeductArraylist;
	public boolean peekDracoinDeduct;
	/**
	 * One-shot guard that makes sure the move to external trivia is scheduled only once per level,
	 * whether the countdown or render's freeze branch gets there first.
	 */
	private boolean takeExternalTrivia;
	public Timer revelTimer;
	/**
	 * One-shot guard for the transition that incUserScoreOnLevel shows when more than 70% of the
	 * words are found.
	 */
	private boolean showEnableExternalTrivia;
	/**
	 * Once set, the next time a strip finishes its 4 seconds, render saves the score and moves to
	 * the external trivia screen.
	 */
	private boolean showExternalTrivia;
	/**
	 * Points for collecting an ev tile; show() sets it to 5, and sets internalTriviaScore to 50
	 * for a correct brain trivia answer.
	 */
	private int factsCollectScore;
	/**
	 * Last choice made in the pause dialog; interstitialClosed and resume branch on it, and it
	 * stays null until the first such choice.
	 */
	private String buttonClickType;
	/**
	 * Set when an ice tile is placed and cleared by the first hammer tap, so a single ice tile can
	 * be paid for only once.
	 */
	private boolean enableHammerClueClick;
	public boolean pauseForPremiumClueDialog; 
	/**
	 * A time booster the player could not afford, with its price and seconds. It is kept while the
	 * in-app store is open and charged when the pause dialog next resumes; 0 means nothing is
	 * pending.
	 */
	private int inAppThoroughTimeBoosterPrice;
	private int inAppThoroughTimeBoosterTime;
	public boolean disableHints;
	private int internalTriviaScore;
	private boolean iceTilePresent;

	/**
	 * Only hands the launcher to the base screen; all level state is built in show(), so each time
	 * the screen is shown it starts fresh.
	 */
	public GamePlayScreen(GdxLauncher launcher) {
		super(launcher);
	}


	@Override
	public void initializeAssets() {
	}

	@Override
	public void show() {
		// Loads the level data before the target time is read. The countdown then starts at that
		// target time in whole seconds, since each tick subtracts 1.
		GameDbProvider.getInstance().getObjectMasterController().getDataForGamePlay(launcher);
		ThemeLauncher.getInstance().timerTaskCount=ThemeLauncher.getInstance().getTargetTime(launcher);

		spriteBatch=new SpriteBatch();

		launcher.setEvent("Game Play Page");

		// The dialog stage uses a camera sized to the fixed graphics dimensions, while the main
		// stage is rebuilt below with a plain screen viewport.
		orthographicCamera = new OrthographicCamera(EvConstant.SCREEN_GRAPHICS_WIDTH,EvConstant.SCREEN_GRAPHICS_HEIGHT);
		dialogueStage = new Stage(new ScreenViewport(orthographicCamera));
		stage=new Stage();
		// The helpers receive this screen itself; the layout below reads public fields such as
		// table, wordsTable, clueButtonTable and textButton, which this class never assigns
		// itself.
		gridFormation_placement=new GridFormation_Placement(launcher, dialogueStage, stage, this);
		
		
		customDialogs=new CustomDialogs(launcher, this, dialogueStage);
		selectionMethods=new SelectionMethods(launcher,this);
		customAnimations=new CustomAnimations(launcher, this);
		// Per-level flags are reset here rather than at their declarations, because show() sets up
		// the whole level each time it runs.
		takeExternalTrivia=true;
		showEnableExternalTrivia=true;
		showExternalTrivia=false;
		enableHammerClueClick=false;
		pauseForPremiumClueDialog=false;
		inAppThoroughTimeBoosterPrice=0;
		inAppThoroughTimeBoosterTime=0;
		internalTriviaDialogOpen=false;
		firstTime=true;
		textEv="null";
		textBrain="null";
		iceTilePresent=false;

		launcher.stopGameMusic();
		launcher.starGamePlayMusic();

		freezScreen=false;

		greyColor=new Color(0.4f, 0.4f, 0.4f, 1);
		lightGreyColor=new Color(0.44444445f, 0.44444445f, 0.44444445f, 1);
		brownColor=new Color(0.4f, 0.21176471f, 0f, 1);

		// Both start as already removed because no ev or brain tile exists yet; the first placing
		// tick sets each one back to false.
		brainRemoved=true;
		evRemoved=true;

		// Clears the singleton's score and time fields left over from an earlier level before the
		// countdown value is copied into totalTime.
		ThemeLauncher.getInstance().totalTime=0;
		ThemeLauncher.getInstance().secondsLeftInLevel=0;
		ThemeLauncher.getInstance().achevedScore=0;
		ThemeLauncher.getInstance().targetScore=0;
		dialogueStage.clear();
		// Catches the back key so the BACK handling in render decides what happens instead of the
		// platform.
		Gdx.input.setCatchBackKey(true);

		this.internalTriviaScore=50;
		this.factsCollectScore=5;

		hammerHitAnimationTime=-1f;
		tileBreakAnimationTime=-1f;

		popUpCount=0;
		popDracoinDeduct=true;
		peekDracoinDeduct=true;
		// Rebuilds the list with one false entry per picked word, so a level with 8 words gives 8
		// entries whether or not a list already existed.
		if(premiumClueDracoinDeductArraylist!=null){
			premiumClueDracoinDeductArraylist.clear();
			for(int i=0;i<ThemeLauncher.getInstance().wordsPicked;i++){
				premiumClueDracoinDeductArraylist.add(false);
			}
		}else{
			premiumClueDracoinDeductArraylist=new ArrayList<Boolean>();
			for(int i=0;i<ThemeLauncher.getInstance().wordsPicked;i++){
				premiumClueDracoinDeductArraylist.add(false);
			}
		}

		stage.dispose();
		stage = new Stage(new ScreenViewport());
		stage.clear();

		disableHints=false;
		// Clears tasks left on Timer.instance(), the same call the ev, brain and ice timers are
		// assigned from in placeEvBrainIce.
		if(Timer.instance()!=null){
			Timer.instance().clear();
		}

		placedWords=new ArrayList<LinkedHashMap<String,Word>>();
		selectedWords=new ArrayList<LinkedHashMap<String,ArrayList<Cell>>>();

		ThemeLauncher.getInstance().totalTime=ThemeLauncher.getInstance().timerTaskCount;		
		System.out.println("My progress bar contructor has been completed ");
		container=new Table();
		container.setBounds(0, 0, EvConstant.SCREEN_GRAPHICS_WIDTH,EvConstant.SCREEN_GRAPHICS_HEIGHT);
		container.setFillParent(true);
		container.top();

		container.setBackground(new Image(ThemeLauncher.getInstance().gamePlayBgTexture).getDrawable());

		// The build order matters: grid, then word distribution, then placement, then the top
		// strip (which also starts the countdown), then the word list, clue buttons and progress
		// strip.
		gridFormation_placement.GridFormation();
		System.out.println("Grid formation has been completed ");

		gridFormation_placement.wordsDistribution();
		System.out.println("WordDemo distribution has been completed ");

		gridFormation_placement.wordsPlacement();
		System.out.println("word placement has been completed ");

		topStripIcons();

		gridFormation_placement.wordsDisplay(stage);
		System.out.println("words display has been completed ");

		
		gridFormation_placement.generateClueButtons();
		System.out.println("generate clue buttons has been completed ");

		
		gridFormation_placement.progressStrip();

		
		
		
		// Rows are sized as fractions of the graphics height; at a height of 1280, the dividers
		// 9.6, 1.68, 24.5, 13.2 and 5.55 give about 133, 762, 52, 97 and 231 pixels, stacked top
		// to bottom.
		container.add(topStripTable).width(EvConstant.SCREEN_GRAPHICS_WIDTH).height(EvConstant.SCREEN_GRAPHICS_HEIGHT/9.6f);
		container.row();
		container.add(this.table).width(EvConstant.SCREEN_GRAPHICS_WIDTH).height(EvConstant.SCREEN_GRAPHICS_HEIGHT/1.68f).padTop(EvCommon.getInstance().getPropotionateHeight(5));
		container.row();
		container.add(progressStripTable).width(EvConstant.SCREEN_GRAPHICS_WIDTH).height(EvConstant.SCREEN_GRAPHICS_HEIGHT/24.5f);
		container.row();
		container.add(clueButtonTable).width(EvConstant.SCREEN_GRAPHICS_WIDTH).height(EvConstant.SCREEN_GRAPHICS_HEIGHT/13.2f);
		container.row();
		container.add(wordsTable).width(EvConstant.SCREEN_GRAPHICS_WIDTH).height(EvConstant.SCREEN_GRAPHICS_HEIGHT/5.55f).padBottom(EvCommon.getInstance().getPropotionateHeight(10));
		stage.addActor(container);
		System.out.println("Added container to the stage ");

		// Dialogs see each event first and can consume it. touchDown returns false outside the
		// grid, so taps on the strip and buttons fall through to the main stage.
		InputMultiplexer im = new InputMultiplexer(dialogueStage,this, stage);
		Gdx.input.setInputProcessor(im);

		nameLabelsPos=new ArrayList<>();

		time=0;


		
		// Hammer clue at button index 4. It acts only while an ice tile is present and not yet
		// paid for. On a successful 10-coin charge it starts the coin animation from button 4 and
		// sets hammerHitAnimationTime to 0, which render then advances at iIce, jIce.
		clueButtons[4].addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {

				Gdx.app.log("Clue","Ice clue button has been clicked");
				if(iceTilePresent){
					if(enableHammerClueClick){
						enableHammerClueClick=false;
						launcher.setEventWithParam("Selected Weapon Type", "Hammer");
						Boolean deducted=dracoinCalculation(10,4);
						if(deducted){
							iceTilePresent=false;
							dracoinAnimationPos=4;
							startDracoinAnimation=true;
							Gdx.app.log("Ice Clue", "Enough dracoins");
							Gdx.app.log("Ice", " Ice has been creacked with pos "+iIce+" and j "+jIce);
							hammerHitAnimationTime=0;
						}
					}
				}else{
					launcher.showToast(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgNoIcicles"));
				}
			}
		});

		gridFormation_placement.initProgressBar(stage);
		customDialogs.initLevelStrip();
		levelStripTimer=0;
		placeEvBrainIce();
		
		
		customAnimations.initialiseAnimations();
		System.out.println("Ev, Ice, Brain placement has been completed ");
		ThemeLauncher.getInstance().pause=true;
	}

	


	/**
	 * Charges price coins when the balance covers it: the stored balance drops at once, and the
	 * label and coin sound follow after 1.7 s for the hammer (cluePos 4) or after 1 s otherwise.
	 * With a balance of 25 and a price of 10, 15 is stored and the label shows "  15" later. If
	 * the balance is short, nothing is charged, an alert is opened whose OK reports
	 * "buyPremiumFeature", and false is returned.
	 */
	public boolean dracoinCalculation(int price,int cluePos){
		final int dracBal;
		boolean result;
		dracBal=UserDBProvider.getInstance().getUserController().getDracoinsBalance();
		if(dracBal>=price){
			UserDBProvider.getInstance().getUserController().setDracoinsBalance(dracBal-price);
			// dracBal is final so the delayed tasks can capture it; they display the balance
			// computed at charge time, not the balance when they run.
			Timer delayTimer=new Timer();
			if(cluePos==4){
				delayTimer.scheduleTask(new Timer.Task() {
					@Override
					public void run() {
						dracoinTextButton.setText("  "+(dracBal-price));
						launcher.coinReduceSound();
					}
				}, 1.7f, 0f, 0);
			}else{
				delayTimer.scheduleTask(new Timer.Task() {
					@Override
					public void run() {
						dracoinTextButton.setText("  "+(dracBal-price));
						launcher.coinReduceSound();
					}
				}, 1f, 0f, 0);	
			}
			result=true;
		}else{
			alertDialog=EvCommon.getInstance().getAlertDialog(launcher,EvConstant.ALERT_CONSTRAINT_PREMIUM_FEATURE, ThemeLauncher.getInstance().themeLauncherSkin, this,
					dialogueStage,"alertbgforpremiumfeature",null,StaticObjectProvider.getInstance().getAppMessageController().getValue("msgBuyDracoins"),"alertdracoiniconforpremiumfeature",null,false,"alertokbtnforpremiumfeature","OK","buyPremiumFeature");
			result=false;
		}
		return result;
	}



	/**
	 * Pauses the game while the edubank dialog is open; its dismiss callback clears the pause
	 * without checking whether other dialogs are open, then tears the dialog down and nulls the
	 * field.
	 */
	public void callEduBankDialog() {

		DialogDismiss dialogDismiss=new DialogDismiss() {

			@Override
			public void dismiss(String type) {
			}

			@Override
			public void dismiss() {
				if(eduBankDialog!=null){
					ThemeLauncher.getInstance().pause=false;
					eduBankDialog.hide();
					eduBankDialog.clear();
					eduBankDialog.remove();
					eduBankDialog=null;
				}
			}
		};	
		eduBankDialog=EvCommon.getInstance().getEduBankDialog(launcher, ThemeLauncher.getInstance().themeLauncherSkin,dialogueStage,dialogDismiss,false,"typeExternalTrivia");
		ThemeLauncher.getInstance().pause=true;
	}

	/**
	 * Closes any open store dialog first, so at most one is open. After a purchase, the coin label
	 * is refreshed and a rating prompt is shown whose title has "@#@" replaced by the configured
	 * app name, with "##" in that name turned into spaces.
	 */
	private void callForInApp() {
		if(launcher.inAppDialog!=null){
			launcher.inAppDialog.hide();
			launcher.inAppDialog.clear();
			launcher.inAppDialog.remove();
			launcher.inAppDialog=null;
		}

		InAppDialogCallback inAppDialogCallback=new InAppDialogCallback(){

			@Override
			public void purchaseComplete() {
				dracoinTextButton.setText("  "+UserDBProvider.getInstance().getUserController().getDracoinsBalance());
				launcher.inAppDialog=null;
				EvCommon.getInstance().callAppirater(launcher, ThemeLauncher.getInstance().themeLauncherSkin, dialogueStage, GamePlayScreen.this, "Enjoying @#@?".
						replaceAll("@#@", StaticObjectProvider.getInstance().getConfigController().getValue("APP_NAME").replaceAll("##", " ")),StaticObjectProvider.getInstance().getAppMessageController().getValue("msgRateOnDracoinPurchase"));

			}

			@Override
			public void purchaseRestore() {

			}

			@Override
			public void dialogDismiss() {
			}
		};
		EvCommon.getInstance().callInAppDialog(launcher,ThemeLauncher.getInstance().themeLauncherSkin,dialogueStage,this,inAppDialogCallback, "Game Component Hit");	
		ThemeLauncher.getInstance().pause=true;
	}

	
	/**
	 * Pauses while settings is open; on dismiss the pause is lifted only if no trivia, store or
	 * time booster dialog is still open, so closing settings does not resume a game another dialog
	 * is holding.
	 */
	public void callSettingDialog() {
		DialogDismiss dialogDismiss=new DialogDismiss() {

			@Override
			public void dismiss(String type) {
			}

			@Override
			public void dismiss() {
				if(settingDialog!=null){
					if(!internalTriviaDialogOpen && launcher.inAppDialog==null && timeBoosterDialog==null){
						ThemeLauncher.getInstance().pause=false;
					}
					settingDialog.hide();
					settingDialog.clear();
					settingDialog.remove();
					settingDialog=null;
				}
			}
		};	
		ThemeLauncher.getInstance().pause=true;
		settingDialog=EvCommon.getInstance().getSettingDialog(launcher,dialogueStage,dialogDismiss,true);
	}
	
	/**
	 * Replaces any pause dialog already showing, so repeated back presses never stack two of them.
	 */
	public void callPauseDialog(){
		if(pauseDialog!=null){
			pauseDialog.hide();
			pauseDialog.cancel();
			pauseDialog=null;
		}
		pauseDialog=EvCommon.getInstance().getPauseDialog(launcher, dialogueStage, ThemeLauncher.getInstance().themeLauncherSkin, this);
		ThemeLauncher.getInstance().pause=true;
				
	}
	
	/**
	 * Builds the top strip with the coin balance and store buttons, the countdown, the score,
	 * settings and edubank, and then starts the countdown. Tapping either the coin count or the
	 * coin icon opens the store.
	 */
	public void topStripIcons(){

		topStripTable=new Table();

		topStripTable.setBackground(ThemeLauncher.getInstance().topStripBgImage.getDrawable());
		dracoinTextButton=EvWidget.getInstance().createTextButton(ThemeLauncher.getInstance().themeLauncherSkin, "  "+UserDBProvider.getInstance().getUserController().getDracoinsBalance(), ThemeLauncher.getInstance().rectangularButtonBgDrawable, "default-font", Color.WHITE, 0.45f, Align.center);		

		final Table dracoinButtonTable=new Table();
		dracoinButtonTable.setFillParent(true);
		dracoinLabeButton=new Button(ThemeLauncher.getInstance().dracoin2DImage.getDrawable());

		Stack stack1 =new Stack();

		Button dracoinButton=EvWidget.getInstance().createButton(ThemeLauncher.getInstance().circularButtonBgDrawable, ThemeLauncher.getInstance().commonDracoinImage);
		final Button plusButton=EvWidget.getInstance().createButton(ThemeLauncher.getInstance().circularButtonBgDrawable, ThemeLauncher.getInstance().commonPlusImage);

		stack1.add(dracoinTextButton);
		Table plusButtonTable=new Table();
		plusButtonTable.add(plusButton).width(EvConstant.SCREEN_GRAPHICS_HEIGHT/21f).height(EvConstant.SCREEN_GRAPHICS_HEIGHT/21f);
		plusButtonTable.align(Align.right);
		stack1.add(plusButtonTable);
		dracoinButtonTable.add(dracoinButton).width(EvConstant.SCREEN_GRAPHICS_HEIGHT/17f).height(EvConstant.SCREEN_GRAPHICS_HEIGHT/17f);
		dracoinLabeButton.setOrigin(10, EvConstant.SCREEN_GRAPHICS_HEIGHT/28f);
		dracoinButtonTable.align(Align.left);
		stack1.add(dracoinButtonTable);
		
		dracoinTextButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				callForInApp();
			}
		});
		
		dracoinButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				callForInApp();
			}
		});
		topStripTable.add(stack1).width(EvConstant.SCREEN_GRAPHICS_WIDTH/3.5f).height(EvConstant.SCREEN_GRAPHICS_HEIGHT/22f).pad(EvConstant.SCREEN_GRAPHICS_WIDTH/195);





		// The placeholder "--:--" stays until the first countdown tick, one second after
		// timerProcessing schedules it.
		timeLabel=EvWidget.getInstance().createTextlabel(ThemeLauncher.getInstance().themeLauncherSkin, "     --:--", "default-font", Color.WHITE,ThemeLauncher.getInstance().rectangularButtonBgDrawable ,0.45f,Align.center);
		Stack stack2=new Stack();
		stack2.add(timeLabel);
		Image clockBg = new Image(ThemeLauncher.getInstance().circularButtonBgDrawable);
		ThemeLauncher.getInstance().commonTimerImage.setSize(EvConstant.SCREEN_GRAPHICS_HEIGHT/17f, EvConstant.SCREEN_GRAPHICS_HEIGHT/17f);
		clockBg.setSize(EvConstant.SCREEN_GRAPHICS_HEIGHT/17f, EvConstant.SCREEN_GRAPHICS_HEIGHT/17f);
		clockBg.setPosition(0,-EvCommon.getInstance().getPropotionateWidth(8));
		ThemeLauncher.getInstance().commonTimerImage.setPosition(0,-EvCommon.getInstance().getPropotionateWidth(8));
		groupTime=EvWidget.getInstance().createGroup(EvConstant.SCREEN_GRAPHICS_WIDTH,30, clockBg, ThemeLauncher.getInstance().commonTimerImage);

		stack2.add(groupTime);
		topStripTable.add(stack2).width(EvConstant.SCREEN_GRAPHICS_WIDTH/4.4f).height(EvConstant.SCREEN_GRAPHICS_HEIGHT/22f).pad(EvConstant.SCREEN_GRAPHICS_WIDTH/245);

		scoreLabel=EvWidget.getInstance().createTextlabel(ThemeLauncher.getInstance().themeLauncherSkin, "     0", "default-font", Color.WHITE,ThemeLauncher.getInstance().rectangularButtonBgDrawable ,0.45f,Align.center);

		Stack stack=new Stack();
		Image scoreBg = new Image(ThemeLauncher.getInstance().circularButtonBgDrawable);
		scoreBg.setSize(EvConstant.SCREEN_GRAPHICS_HEIGHT/17f, EvConstant.SCREEN_GRAPHICS_HEIGHT/17f);
		ThemeLauncher.getInstance().commonScoreImage.setSize(EvConstant.SCREEN_GRAPHICS_HEIGHT/17f, EvConstant.SCREEN_GRAPHICS_HEIGHT/17f);
		scoreBg.setPosition(0,-EvCommon.getInstance().getPropotionateWidth(8));
		ThemeLauncher.getInstance().commonScoreImage.setPosition(0,-EvCommon.getInstance().getPropotionateWidth(8));
		groupScore=EvWidget.getInstance().createGroup(EvConstant.SCREEN_GRAPHICS_WIDTH,30, scoreBg, ThemeLauncher.getInstance().commonScoreImage);
		stack.add(scoreLabel);
		stack.add(groupScore);
		topStripTable.add(stack).width(EvConstant.SCREEN_GRAPHICS_WIDTH/4.6f).height(EvConstant.SCREEN_GRAPHICS_HEIGHT/22f).pad(EvConstant.SCREEN_GRAPHICS_WIDTH/245);



		final Button ev_setting=new Button(ThemeLauncher.getInstance().circularButtonBgDrawable);

		ev_setting.stack(new Image(ThemeLauncher.getInstance().commonSettingsIconTexture));

		topStripTable.add(ev_setting).width(EvConstant.SCREEN_GRAPHICS_WIDTH/10.3f).height(EvConstant.SCREEN_GRAPHICS_HEIGHT/18f).pad(EvConstant.SCREEN_GRAPHICS_WIDTH/255);

		// touchDown returns true so that this listener also receives touchUp, where settings
		// actually opens, and only when no strip is showing.
		ev_setting.addListener(new InputListener(){
			@Override
			public boolean touchDown (InputEvent event, float x,float y, int pointer, int button) {
				Gdx.app.log("my launcher", "Pressed ");
				return true;
			}

			@Override
			public void touchUp (InputEvent event, float x,float y, int pointer, int button) {
				Gdx.app.log("my launcher", "Released ");
				if(levelStripTimer==-1){
					ThemeLauncher.getInstance().pause=true;
					callSettingDialog();
				}
			}
		});

		Image edubankBg = new Image(ThemeLauncher.getInstance().circularButtonBgDrawable);
		edubankBg.setSize(EvConstant.SCREEN_GRAPHICS_HEIGHT/12f, EvConstant.SCREEN_GRAPHICS_HEIGHT/12f);
		Image edubankImage = new Image(ThemeLauncher.getInstance().commonEdubankIconTexture);
		edubankImage.setSize(EvConstant.SCREEN_GRAPHICS_HEIGHT/12f, EvConstant.SCREEN_GRAPHICS_HEIGHT/12f);

		groupEdubank=EvWidget.getInstance().createGroup(24,34, edubankBg, edubankImage);
		topStripTable.add(groupEdubank).width(EvConstant.SCREEN_GRAPHICS_HEIGHT/12f).height(EvConstant.SCREEN_GRAPHICS_HEIGHT/12f).pad(EvConstant.SCREEN_GRAPHICS_WIDTH/215).fill().expand();

		// The edubank opens only while no level or trivia strip is showing; its dialog clears the
		// pause again when dismissed.
		groupEdubank.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(levelStripTimer==-1){
					ThemeLauncher.getInstance().pause=true;
					ThemeLauncher.getInstance().edubankOpenSound();
					callEduBankDialog();
				}
			}
		});


		timerProcessing();

	}



	/**
	 * Restarts the countdown from the current timerTaskCount; a booster purchase calls this after
	 * setting a new count. The task first runs after 1 s and then every 1 s, subtracting one
	 * second per tick.
	 */
	private void timerProcessing() {
		if(timerTask!=null){
			timerTask.stop();
			timerTask.clear();
		}
		timerTask=new Timer();
		timerTask.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				ThemeLauncher.getInstance().timerTaskCount--;
				// On the tick that reaches exactly 10, this branch only starts the clock sound and
				// the endless wobble of the clock icon, and the label update in the next branch is
				// skipped for that tick.
				if(ThemeLauncher.getInstance().timerTaskCount==10){
					launcher.timerSound();
					playClockSound=true;
					groupTime.addAction(Actions.repeat(-1,Actions.sequence(Actions.rotateTo(20,1),Actions.rotateTo(-35,1))));
				}
				else if(ThemeLauncher.getInstance().timerTaskCount>=0){
					// From 10 seconds down, each later tick plays the clock sound because
					// playClockSound stays set.
					if(playClockSound){
						launcher.timerSound();
					}
					String minutes;
					// Minutes and seconds are zero-padded, so 75 seconds shows "01:15" and 9 shows
					// "00:09". Hours are dropped, so 3700 seconds shows "01:40".
					int[] timeArr=splitToComponentTimes(new BigDecimal(ThemeLauncher.getInstance().timerTaskCount));
					minutes=timeArr[1]+"";
					String seconds=timeArr[2]+"";
					if(minutes.length()==1)
						minutes="0"+minutes;
					if(seconds.length()==1)
						seconds="0"+seconds;
					timeLabel.setText("     "+minutes+":"+seconds);
					if(firstTime){
						firstTime=false;
					}

					// All words found with time left: after a 2.5 s delay the trivia transition
					// strip starts. Meanwhile the countdown and the special-tile timers are
					// stopped and cleared so that no more tiles change.
					if(nameLabelsPos.size()==ThemeLauncher.getInstance().wordsPicked && takeExternalTrivia){
						Gdx.app.log("timer processing", "all words has been cracked and take external trivia is true");
						Gdx.app.log("timer processing", "timerTaskValue "+ThemeLauncher.getInstance().timerTaskCount);
						takeExternalTrivia=false;
						showExternalTrivia=true;
						Gdx.app.log("take trivia", "Take trivia dialog has been called");
						Timer timer=new Timer();
						timer.scheduleTask(new Timer.Task(){
							@Override
							public void run() {
								Gdx.app.log("timer processing", "all words has been cracked and take external trivia is true and set level strip timer to 0");
								levelStripTimer=0;
								customDialogs.initTriviaTransitionStrip();
							}
						},2.5f);
						timerTask.stop();
						timerTask.clear();
						Timer.instance().clear();
						iceTimer.stop();
						iceTimer.clear();
						evTimer.stop();
						evTimer.clear();
						brainTimer.stop();
						brainTimer.clear();
					}
				}
				else{
					// Time ran out; the count is clamped to 0. More than 70% found goes on to
					// trivia: 6 of 8 words is 75%, but 7 of 10 is exactly 70% and does not.
					// Otherwise render is asked to show the time booster dialog.
					ThemeLauncher.getInstance().timerTaskCount=0;
					if(((float)nameLabelsPos.size()/ThemeLauncher.getInstance().wordsPicked)*100>70 && takeExternalTrivia){
						Gdx.app.log("timer processing", "threshold score has been achived  and take external trivia is true");
						Gdx.app.log("timer processing", "timerTaskValue "+ThemeLauncher.getInstance().timerTaskCount);
						takeExternalTrivia=false;
						showExternalTrivia=true;

						Gdx.app.log("take trivia", "Take trivia dialog has been called");
						Timer timer=new Timer();
						timer.scheduleTask(new Timer.Task(){
							@Override
							public void run() {
								Gdx.app.log("timer processing", "threshold score has been achived  and take external trivia is true and set level strip timer to 0");
								levelStripTimer=0;
								customDialogs.initTriviaTransitionStrip();
							}
						},2.5f);

						timerTask.stop();
						timerTask.clear();
						Timer.instance().clear();
						iceTimer.stop();
						iceTimer.clear();
						evTimer.stop();
						evTimer.clear();
						brainTimer.stop();
						brainTimer.clear();
					}else{
						Gdx.app.log("timer processing", "threshold score has been achived ");
						showTimeBoosterDialog=true;
					}
					// Both outcomes stop the clock sound, straighten the icon and halt the
					// countdown; a booster purchase starts a new countdown through
					// timerProcessing.
					playClockSound=false;					
					groupTime.clearActions();
					groupTime.addAction(Actions.rotateTo(0));
					timerTask.stop();
					timerTask.clear();
					Timer.instance().clear();
				}
			}
		}, 1, 1);
	}

	//to show time in hour, min, sec format
	private int[] splitToComponentTimes(BigDecimal totalSeconds)
	{
		// Splits whole seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5. Any
		// fraction in the BigDecimal is truncated by longValue.
		long longVal = totalSeconds.longValue();
		int hours = (int) longVal / 3600; 
		int remainder = (int) longVal - hours * 3600;
		int mins = remainder / 60;
		remainder = remainder - mins * 60;
		int secs = remainder;
		return new int[]{hours, mins, secs};
	}

	/**
	 * Stops any earlier special-tile timers, builds the normal, ev, brain and ice tile styles, and
	 * schedules the three repeating tasks. All three timers are assigned from Timer.instance().
	 */
	private void placeEvBrainIce() {

		if(iceTimer!=null){
			iceTimer.stop();
			iceTimer.clear();
		}
		if(evTimer!=null){
			evTimer.stop();
			evTimer.clear();
		}
		if(brainTimer!=null){
			brainTimer.stop();
			brainTimer.clear();
		}


		// Picks one of the loaded tile textures at random; textButtonStyle uses it for every tile
		// this class restores to normal.
		int random =ThemeLauncher.getInstance().random.
				nextInt(ThemeLauncher.getInstance().gameplayTilesLoadingElements.size());
		Drawable unSel=ThemeLauncher.getInstance().themeLauncherSkin.getDrawable("tilesTexture"+random);
		textButtonStyle = new TextButton.TextButtonStyle(unSel, unSel,unSel, EvWidget.getInstance().getBitmapFont(ThemeLauncher.getInstance().themeLauncherSkin, "default-font"));
		textButtonStyleEv = new TextButton.TextButtonStyle(ThemeLauncher.getInstance().evFactsImage.getDrawable(), ThemeLauncher.getInstance().evFactsImage.getDrawable(),ThemeLauncher.getInstance().evFactsImage.getDrawable(), EvWidget.getInstance().getBitmapFont(ThemeLauncher.getInstance().themeLauncherSkin, "default-font"));
		textButtonStyleBrain = new TextButton.TextButtonStyle(ThemeLauncher.getInstance().internalTriviaIconImage.getDrawable(), ThemeLauncher.getInstance().internalTriviaIconImage.getDrawable(),ThemeLauncher.getInstance().internalTriviaIconImage.getDrawable(), EvWidget.getInstance().getBitmapFont(ThemeLauncher.getInstance().themeLauncherSkin, "default-font"));
		textButtonStyleIce = new TextButton.TextButtonStyle(ThemeLauncher.getInstance().iceIconImage.getDrawable(), ThemeLauncher.getInstance().iceIconImage.getDrawable(),ThemeLauncher.getInstance().iceIconImage.getDrawable(), EvWidget.getInstance().getBitmapFont(ThemeLauncher.getInstance().themeLauncherSkin, "default-font"));
		textButtonStyleIce.fontColor=Color.GRAY;
		textButtonStyle.fontColor=Color.BLACK;
		iceTimer=Timer.instance();
		// The ice task first runs at 30% of totalTime, then at intervals of the remaining 70%
		// divided by NO_OF_ICE, repeating 6 more times. With totalTime 120 the first run is at 36
		// s, and the interval is 84 s divided by NO_OF_ICE.
		iceTimer.scheduleTask(new Timer.Task() {


			@Override
			public void run() {
				Gdx.app.log("Ice", " Ice placement call is made");
				// Restores the previous ice tile to normal unless the freeze branch of render
				// already did, in which case it only clears iceRemoved.
				if(!iceRemoved){
					textButton[iIce][jIce].setStyle(textButtonStyle);
					textButton[iIce][jIce].setName("100");
					Gdx.app.log("Ice", " Ice has been removed with pos "+iIce+" and j "+jIce+" with name "+textButton[iIce][jIce].getName()+" and text on ice is "+textButton[iIce][jIce].getText().toString()+" and time is "+ThemeLauncher.getInstance().timerTaskCount);
				}else{
					iceRemoved=false;
				}
				// Keeps drawing random cells until it finds one that is not part of a checked
				// selection; the ice keeps the tile's letter and only changes its style and name.
				do {
					iIce=ThemeLauncher.getInstance().random.
							nextInt(ThemeLauncher.getInstance().gridDimens);
					jIce=ThemeLauncher.getInstance().random.
							nextInt(ThemeLauncher.getInstance().gridDimens);


				} while (textButton[iIce][jIce].isChecked());

				textButton[iIce][jIce].setStyle(textButtonStyleIce);
				textButton[iIce][jIce].setName("ice");
				Gdx.app.log("Ice", " Ice has been placed with pos "+iIce+" and j "+jIce+" and text on the ice is "+textButton[iIce][jIce].getText().toString()+" and time is "+ThemeLauncher.getInstance().timerTaskCount);
				// Placing ice re-arms the hammer button so that the new ice can be broken with one
				// charge.
				enableHammerClueClick=true;
				iceTilePresent=true;
				iceRemoved=false;
				iceTilePresent=true;
			}
		}, ThemeLauncher.getInstance().totalTime*.3f, (ThemeLauncher.getInstance().totalTime-ThemeLauncher.getInstance().totalTime*.3f)/ThemeConstant.NO_OF_ICE, 6);

		evTimer=Timer.instance();
		// The first ev tick comes after totalTime divided by NO_OF_EV, then one every
		// totalTime/14, repeating 13 more times; ticks alternate between placing and removing, so
		// with totalTime 140 an ev tile stays for 10 s at a time.
		evTimer.scheduleTask(new Timer.Task() {


			@Override
			public void run() {
				Gdx.app.log("Ev", " Ev placement call is made");
				if(orderEv){
					// Only a normal, unchecked tile can become an ev. Its letter is saved in
					// textEv and blanked so the tile shows only the ev image.
					do {
						iEv=ThemeLauncher.getInstance().random.
								nextInt(ThemeLauncher.getInstance().gridDimens);
						jEv=ThemeLauncher.getInstance().random.
								nextInt(ThemeLauncher.getInstance().gridDimens);
					} while (textButton[iEv][jEv].getName()!="100" || textButton[iEv][jEv].isChecked());

					textButton[iEv][jEv].setStyle(textButtonStyleEv);
					textEv=textButton[iEv][jEv].getText().toString();
					textButton[iEv][jEv].setText("");
					textButton[iEv][jEv].setName("ev");
					Gdx.app.log("Ev", " Ev has been placed with pos "+iEv+" and j "+jEv+" and text on ev is "+textEv);
					orderEv=false;
					evRemoved=false;
				}else{
					// Removal puts back the saved letter and the normal style, unless a tap or a
					// freeze already did so.
					if(!evRemoved){
						textButton[iEv][jEv].setText(""+textEv);
						textButton[iEv][jEv].setStyle(textButtonStyle);
						textButton[iEv][jEv].setName("100");
						Gdx.app.log("Ev", " Ev has been removed with pos "+iEv+" and j "+jEv+" with name "+textButton[iEv][jEv].getName()+" and text on ev is "+textEv);
					}else{
						evRemoved=false;						
					}
					orderEv=true;
				}
			}
		}, ThemeLauncher.getInstance().totalTime/ThemeConstant.NO_OF_EV, ThemeLauncher.getInstance().totalTime/14, 13);

		brainTimer=Timer.instance();
		// The brain task follows the same pattern as ev: it first runs after totalTime divided by
		// NO_OF_BRAIN, then every totalTime/8, repeating 7 more times.
		brainTimer.scheduleTask(new Timer.Task() {

			@Override
			public void run() {
				Gdx.app.log("Brain", " Brain placement call is made");
				if(orderBrain){

					do {
						iBrain=ThemeLauncher.getInstance().random.
								nextInt(ThemeLauncher.getInstance().gridDimens);
						jBrain=ThemeLauncher.getInstance().random.
								nextInt(ThemeLauncher.getInstance().gridDimens);
					} while (textButton[iBrain][jBrain].getName()!="100" || textButton[iBrain][jBrain].isChecked());

					textButton[iBrain][jBrain].setStyle(textButtonStyleBrain);
					textBrain=textButton[iBrain][jBrain].getText().toString();
					textButton[iBrain][jBrain].setText("");
					textButton[iBrain][jBrain].setName("brain");
					orderBrain=false;
					Gdx.app.log("Brain", " Brain has been placed with pos "+iBrain+" and j "+jBrain+" and text on Brain is "+textBrain);
					brainRemoved=false;
				}else{
					if(!brainRemoved){
						Gdx.app.log("Brain", " Brain has been removed with pos "+iBrain+" and j "+jBrain+" and text on Brain is "+textBrain);
						textButton[iBrain][jBrain].setText(""+textBrain);
						textButton[iBrain][jBrain].setStyle(textButtonStyle);
						textButton[iBrain][jBrain].setName("100");
					}else{
						brainRemoved=false;
					}
					orderBrain=true;
				}
			}
		}, ThemeLauncher.getInstance().totalTime/ThemeConstant.NO_OF_BRAIN, ThemeLauncher.getInstance().totalTime/8, 7);
	}



	/**
	 * Handles one tapped or dragged-over cell. A normal tile is added to the selection as a Cell
	 * holding its first character, then checked, greyed and made the new latest cell. A brain
	 * opens trivia, an ev awards points and is collected, and ice only shows the hammer hint; none
	 * of these three is added to the selection.
	 */
	public void OnClickCheck(int i, int j)
	{
		Gdx.app.log("Clicked", " Button has been removed with pos "+i+" and j "+j+" with name "+textButton[i][j].getName());
		if(textButton[i][j].getName()!="ev" && textButton[i][j].getName()!="brain" && textButton[i][j].getName()!="ice"){
			Cell selectedCell=new Cell(i, j, textButton[i][j].getText().charAt(0));
			selectedWordsSingleList.add(selectedCell);
			textButton[i][j].setChecked(true);
			textButton[i][j].setColor(lightGreyColor);
			Gdx.app.log("now", "Button - current i "+i+" and j "+j+" is checked");
			LatestSelectedI=i;
			LatestSelectedJ=j;		
			selectedCount++;
		}else if(textButton[i][j].getName()=="brain"){
			Gdx.app.log("brain", " Brain has been clicked with pos "+iBrain+" and j "+jBrain+" and time is "+ThemeLauncher.getInstance().timerTaskCount);
			// The pause goes up before the trivia dialog opens, so all timers stop on the next
			// frame; the trivia answer handlers in dismiss(String) lift it again.
			ThemeLauncher.getInstance().pause=true;
			callInternalTrivia();
			removeEvBrain(i,j);
		}
		else if(textButton[i][j].getName()=="ev"){
			launcher.setEvent("Collect Ev Messages Analytics");
			incUserScoreOnLevel(factsCollectScore);
			ThemeLauncher.getInstance().additionToEdubankSound();
			groupScore.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f),Actions.scaleTo(0.5f, 0.5f, 0.5f),Actions.scaleTo(1f, 1f, 0.5f)));
			removeEvBrain(i,j);
		}else if(textButton[i][j].getName()=="ice"){
			launcher.showToast(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgUseHammer"));
		}
	}



	/**
	 * Restores a tapped brain or ev tile to a normal letter tile and sets the matching removed
	 * flag, so the next scheduled tick does not restore it a second time. For an ev tile it also
	 * stores a message in the edubank and animates a copy of the tile into the edubank icon.
	 */
	public void removeEvBrain(int i,int j) {
		if(textButton[i][j].getName()=="brain"){
			Gdx.app.log("Ev", " Brain has been removed with pos "+i+" and j "+j+" and text on brain is "+textBrain);
			textButton[i][j].setText(""+textBrain);
			textButton[i][j].setStyle(textButtonStyle);
			textButton[i][j].setName("100");
			brainRemoved=true;
		}else if(textButton[i][j].getName()=="ev"){
			Gdx.app.log("Ev", " Brain has been removed with pos "+i+" and j "+j+" and text on ev is "+textEv);
			// The flying copy is a separate actor on the main stage; the grid tile itself is
			// restored immediately below.
			TextButton evTextButton=EvWidget.getInstance().createTextButton("", textButtonStyleEv, textButton[i][j].getWidth(), textButton[i][j].getHeight());
			stage.addActor(evTextButton);
			UserDBProvider.getInstance().getEdubankController().insertMessageIntoEdubank();

			// fly the collected fact from its tile to the edubank icon
			evTextButton.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0f),Actions.moveTo(gridGroup[i][j].getX()+gridTemp.getX(), gridGroup[i][j].getY()+(gridTemp.getY()+table.getY()), 0.1f)),
					Actions.parallel(Actions.alpha(1f),Actions.moveTo(groupEdubank.getX()+groupEdubank.getWidth()/6.5f,topStripTable.getY()+groupEdubank.getY()+groupEdubank.getHeight()/6.5f , 1f)),
					Actions.fadeOut(0.5f),Actions.removeActor())); 
			groupEdubank.addAction(Actions.sequence(Actions.delay(1f),Actions.scaleTo(1.2f, 1.2f, 1f),Actions.scaleTo(0.5f, 0.5f, 0.5f),Actions.scaleTo(1f, 1f, 1f)));
			ThemeLauncher.getInstance().scoreUpSound();
			textButton[i][j].setText(""+textEv);
			textButton[i][j].setStyle(textButtonStyle);
			textButton[i][j].setName("100");
			evRemoved=true;
		}
	}


	@Override
	public void dismiss() {
	}

	@Override
	public void giveRewardToUser(boolean status) {
		// The reward adds the configured "Earn Dracoins" amount; Gdx.app.postRunnable runs the
		// update on the render thread, where the coin label and store dialog can be changed.
		if(status)
		{
			Gdx.app.postRunnable(new Runnable(){
				@Override
				public void run() {
					int dracBalance=UserDBProvider.getInstance().getUserController().getDracoinsBalance();
					UserDBProvider.getInstance().getUserController().setDracoinsBalance(Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getValue("Earn Dracoins"))+dracBalance);
					dracoinTextButton.setText("  "+UserDBProvider.getInstance().getUserController().getDracoinsBalance());
					showingVideoAd=false;
					if(launcher.inAppDialog!=null){
						launcher.inAppDialog.addVideoRewardsDracoins();
					}
				}
			});
		}
	}

	@Override
	public void interstitialClosed(boolean adLoaded) {
		if(!adLoaded){
			switch (buttonClickType) {
			case "pauseResumeClick":
				break;
			case "pauseHomeClick":
				launcher.stopGamePlayMusic();
				launcher.startGameMusic();
				Gdx.app.postRunnable(new Runnable(){
					@Override
					public void run() {
						EvActions.getInstance().setScreenEndAction(GamePlayScreen.this,launcher,stage, GdxLauncher.STATE.EPISODE, 0.4f);
					}
				});
				break;
			case "pauseRestartClick":
				EvActions.getInstance().setScreenEndAction(this,launcher,stage, GdxLauncher.STATE.LOADING, 0.4f);
				break;
			default:
				break;
			}
		}else{if(launcher.viewAdfreeAlert){
			launcher.viewAdfreeAlert=false;
		}else{
			launcher.viewAdfreeAlert=true;
		}
		Gdx.app.postRunnable(new Runnable(){
			@Override
			public void run() {
				alertDialog=EvCommon.getInstance().getAlertDialog(launcher,EvConstant.ALERT_CONSTRAINT_BLOCK_ADS, ThemeLauncher.getInstance().themeLauncherSkin, GamePlayScreen.this,
						dialogueStage,"alertbgforadfree","alertblockadiconforadfree",StaticObjectProvider.getInstance().getAppMessageController().getValue("msgAdsFree"),null,null,false,"alertcancelbtnforadfree","CANCEL","buyAdfreeCancelPack",
						"alertokbtnforadfree","OK","buyAdfreePack");
			}
		});
		}
	}


	/**
	 * Marks the trivia dialog as open so that resume and back-key logic keep the game paused until
	 * the answer is reported.
	 */
	private void callInternalTrivia(){
		ThemeLauncher.getInstance().pause=true;
		launcher.displayTriviaSound();
		internalTriviaDialogOpen=true;
		EvCommon.getInstance().getInternalTriviaDialog(launcher, ThemeLauncher.getInstance().themeLauncherSkin, dialogueStage, this, this);
	}
	
	
	/**
	 * Central handler for the string results of dialogs and alerts opened by this screen; each
	 * case tears down its dialog and decides whether the pause can be lifted or the screen should
	 * end.
	 */
	@Override
	public void dismiss(String type) {
		switch (type) {
		case "apprateOuterAction":
			isScreenOnFocus=true;
			break;
		case "apprateNoAction":
			ThemeLauncher.getInstance().pause=false;
			break;
		case "watchVideo":
			destroyAlert();
			launcher.callVideoAdDialog(this);
			break;
		case "buyPremiumFeature":
			destroyAlert();
			callForInApp();
			break;
		case "buyAdfreePack":
			destroyAlert();
			// Each outcome of the ad-free purchase leaves the screen for the episode list, except
			// a restore, which shows an "Already Purchased!" alert that later reports
			// "adfreePackRestore".
			InAppDialogCallback inAppDialogCallback=new InAppDialogCallback(){

				@Override
				public void purchaseComplete() {
					destroyAlert();
					launcher.setAppAdFree();
					launcher.stopGamePlayMusic();
					launcher.startGameMusic();
					EvActions.getInstance().setScreenEndAction(GamePlayScreen.this,launcher,stage, GdxLauncher.STATE.EPISODE, 0.4f);

				}

				@Override
				public void purchaseRestore() {
					destroyAlert();
					if(pauseDialog!=null){
						pauseDialog.hide();
						pauseDialog.clear();
						pauseDialog.remove();
						pauseDialog=null;
					}
					alertDialog=EvCommon.getInstance().getAlertDialog(launcher,EvConstant.ALERT_CONSTRAINT_RESTORE, ThemeLauncher.getInstance().themeLauncherSkin, GamePlayScreen.this,
							dialogueStage,"alertbgforrestore",null,"Already Purchased!",null,StaticObjectProvider.getInstance().getAppMessageController().getValue("msgRestorePurchase"),false,"alertokbtnforrestore","OK","adfreePackRestore");
				}

				@Override
				public void dialogDismiss() {
					launcher.stopGamePlayMusic();
					launcher.startGameMusic();
					EvActions.getInstance().setScreenEndAction(GamePlayScreen.this,launcher,stage, GdxLauncher.STATE.EPISODE, 0.4f);
				}
			};
			EvCommon.getInstance().executeInApp(launcher, "com.seltavik.game.removeads", inAppDialogCallback,null);
			break;
		case "buyAdfreeCancelPack":
			destroyAlert();
			launcher.stopGamePlayMusic();
			launcher.startGameMusic();
			EvActions.getInstance().setScreenEndAction(this,launcher,stage, GdxLauncher.STATE.EPISODE, 0.4f);
			break;
		case "adfreePackRestore":
			destroyAlert();
			launcher.setAppAdFree();
			launcher.stopGamePlayMusic();
			launcher.startGameMusic();
			EvActions.getInstance().setScreenEndAction(this,launcher,stage, GdxLauncher.STATE.EPISODE, 0.4f);
			break;
		case "pauseResumeClick":
			// Resuming lifts the pause only when no trivia, booster, settings, edubank or visible
			// store dialog remains, and restarts revelTimer when the screen is frozen.
			buttonClickType="pauseResumeClick";
			dracoinTextButton.setText("  "+UserDBProvider.getInstance().getUserController().getDracoinsBalance());
			if(!internalTriviaDialogOpen && timeBoosterDialog==null && settingDialog==null && eduBankDialog==null && (launcher.inAppDialog==null || !launcher.inAppDialog.isVisible())){
				ThemeLauncher.getInstance().pause=false;
				Gdx.app.log("pause resume", "PAuse is set to false ");
			}else{
				Gdx.app.log("pause resume", "PAuse remains true only due to some dialog present, triviaDialog is null "+!internalTriviaDialogOpen+" timeBoosterDialog is null "+(timeBoosterDialog==null)+", evMenu dialog is null "+(settingDialog==null)+", edubankDialog is null "+(eduBankDialog==null));
			}
			if(freezScreen){
				revelTimer.start();
			}
			
			// charge a time booster left pending by an in-app purchase
			if(inAppThoroughTimeBoosterPrice!=0){
				// Charges a booster that was left pending by a store visit. A balance of 0 or
				// below the price ends the level at the scorecard; with a price of 30 and a
				// balance of 50, 20 is stored and the countdown restarts at the booster's seconds.
				// The pending values are cleared in every case.
				final int dracBal=UserDBProvider.getInstance().getUserController().getDracoinsBalance();
				if(dracBal==0){
					EvActions.getInstance().setScreenEndAction(this,launcher,stage, GdxLauncher.STATE.SCORECARDSCREEN, 0.4f);
				}else{
					if(dracBal>=inAppThoroughTimeBoosterPrice){
						UserDBProvider.getInstance().getUserController().setDracoinsBalance(dracBal-inAppThoroughTimeBoosterPrice);
						dracoinTextButton.setText("  "+(dracBal-inAppThoroughTimeBoosterPrice));
						launcher.coinReduceSound();
						ThemeLauncher.getInstance().timerTaskCount=inAppThoroughTimeBoosterTime;
						timerProcessing();
					}else{
						EvActions.getInstance().setScreenEndAction(this,launcher,stage, GdxLauncher.STATE.SCORECARDSCREEN, 0.4f);
					}
				}
				inAppThoroughTimeBoosterPrice=0;
				inAppThoroughTimeBoosterTime=0;
			}
			pauseDialog=null;
			break;
		case "pauseRestartClick":
			buttonClickType="pauseRestartClick";
			// The countdown is stopped before the restart transition so no tick fires while the
			// level reloads.
			timerTask.stop();
			timerTask.clear();
			pauseDialog=null;
			EvActions.getInstance().setScreenEndAction(this,launcher,stage, GdxLauncher.STATE.LOADING, 0.4f);
			break;
		case "pauseHomeClick":
			buttonClickType="pauseHomeClick";
			pauseDialog=null;
			// Going home first tries an interstitial ad; if none is shown the screen leaves at
			// once, otherwise interstitialClosed finishes the move.
			Gdx.app.postRunnable(new Runnable(){
				@Override
				public void run() {
					boolean shown=launcher.showInterstitialAd(GamePlayScreen.this, false);
					if(!shown){
						launcher.stopGamePlayMusic();
						launcher.startGameMusic();
						EvActions.getInstance().setScreenEndAction(GamePlayScreen.this,launcher,stage, GdxLauncher.STATE.EPISODE, 0.4f);
					}
				}
			});
			break;
		case "buyTimeLow":
			// Each tier reads its price with getRefillAmount and its seconds with getRefillValue.
			// The low tier leaves the clock icon wobbling, while mid and high straighten it.
			dracoinCalculationTimeBooster(Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Time Booster Low")),Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillValue("Time Booster Low")));
			groupTime.clearActions();
			groupTime.addAction(Actions.repeat(-1,Actions.sequence(Actions.rotateTo(20,1),Actions.rotateTo(-35,1))));
			break;
		case "buyTimeMid":
			dracoinCalculationTimeBooster(Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Time Booster Mid")),Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillValue("Time Booster Mid")));
			groupTime.clearActions();
			groupTime.addAction(Actions.rotateTo(0));
			break;
		case "buyTimeHigh":
			dracoinCalculationTimeBooster(Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Time Booster High")),Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillValue("Time Booster High")));
			groupTime.clearActions();
			groupTime.addAction(Actions.rotateTo(0));
			break;
		case "closeDialog":
			// Declining the booster ends the level as a failure: it saves targetScore, reloads the
			// episode, removes the booster dialog, shows a failure sticker and sets openScorecard
			// so render leaves on the next frame.
			launcher.levelCleared=false;
			launcher.unlockedNextEpisode=false;
			UserDBProvider.getInstance().getEpisodeController().updateLevelScore(launcher.episode.getCategoryID(),launcher.episode.getScore(),launcher.episode.getCurrentLevel(),ThemeLauncher.getInstance().targetScore);
			launcher.episode=UserDBProvider.getInstance().getEpisodeController().getDetail(launcher.episode.getCategoryID());
			timeBoosterDialog.remove();
			timeBoosterDialog.clear();
			timeBoosterDialog.cancel();
			timeBoosterDialog=null;
			String failureStickerName=StaticObjectProvider.getInstance().getStandardComponentController().getRandomValue("stickerfailure");
			EvCommon.getInstance().callTransitionDialog(launcher, stage, ThemeLauncher.getInstance().themeLauncherSkin, EvConstant.TRANSITION_DIALOG_CONSTRAINT_STICKER_INDICATOR, 1.5f, 3, failureStickerName, null, null, null, "stickerTransitionFailure");
			launcher.stickerNegativeSound();
			openScorecard=true;
			break;
		case "internalTriviaCorrectClick":
			// Both trivia answers clear the open flag and the pause; only a correct answer adds
			// internalTriviaScore.
			internalTriviaDialogOpen=false;
			launcher.rightAnswerSound();
			ThemeLauncher.getInstance().pause=false;
			incUserScoreOnLevel(internalTriviaScore);
			break;
		case "internalTriviaIncorrectClick":
			internalTriviaDialogOpen=false;
			launcher.wrongAnswerSound();
			ThemeLauncher.getInstance().pause=false;
			break;
		default:
			break;
		}		
	}
	
	
	
	/**
	 * Adds points to both targetScore and achevedScore and shows targetScore. The first call made
	 * while more than 70% of the words are found starts the enable-external-trivia transition,
	 * unless the screen is frozen.
	 */
	public void incUserScoreOnLevel(int userScoreOnLevel){
		ThemeLauncher.getInstance().targetScore=ThemeLauncher.getInstance().targetScore+userScoreOnLevel;
		ThemeLauncher.getInstance().achevedScore=ThemeLauncher.getInstance().achevedScore+userScoreOnLevel;
		scoreLabel.setText("     "+ThemeLauncher.getInstance().targetScore);
		groupScore.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f),Actions.scaleTo(0.5f, 0.5f, 0.5f),Actions.scaleTo(1f, 1f, 0.5f)));
		Gdx.app.log("touch up", " score is "+ThemeLauncher.getInstance().targetScore);

		if(showEnableExternalTrivia && !freezScreen){
			if(((float)nameLabelsPos.size()/ThemeLauncher.getInstance().wordsPicked)*100>70){
				showEnableExternalTrivia=false;
				customDialogs.initEnableExternalTriviaTransition(this,stage);
			}
		}

		groupScore.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f),Actions.scaleTo(0.5f, 0.5f, 0.5f),Actions.scaleTo(1f, 1f, 0.5f)));		
	}
	/**
	 * Hides, cancels and removes the current alert and nulls it; it does nothing when no alert is
	 * open.
	 */
	private void destroyAlert(){
		if(alertDialog!=null){
			alertDialog.hide();
			alertDialog.clear();
			alertDialog.cancel();
			alertDialog.remove();
			alertDialog=null;
		}
	}
	/**
	 * Opens the booster dialog and holds the pause until a purchase or "closeDialog" settles it.
	 */
	private void callTimeBoosterDialog() {
		timeBoosterDialog=EvCommon.getInstance().getTimeBoosterDialog(launcher, dialogueStage, ThemeLauncher.getInstance().themeLauncherSkin, this);
		ThemeLauncher.getInstance().pause=true;
	}


	/**
	 * With enough coins, charges the price, lifts the pause, restarts the countdown at time
	 * seconds and lets render remove the dialog after 1 s. Otherwise it saves price and time as
	 * pending, opens the store and returns false; the pending booster is charged when the pause
	 * dialog next resumes.
	 */
	public boolean dracoinCalculationTimeBooster(int price,int time){
		final int dracBal;
		boolean result;
		dracBal=UserDBProvider.getInstance().getUserController().getDracoinsBalance();
		if(dracBal>=price){
			UserDBProvider.getInstance().getUserController().setDracoinsBalance(dracBal-price);
			dracoinTextButton.setText("  "+(dracBal-price));
			launcher.coinReduceSound();
			ThemeLauncher.getInstance().pause=false;
			ThemeLauncher.getInstance().timerTaskCount=time;
			timerProcessing();
			hideTimeBooster=true;
			result=true;
		}else{
			inAppThoroughTimeBoosterPrice=price;
			inAppThoroughTimeBoosterTime=time;
			callForInApp();
			result=false;
		}
		return result;
	}

	@Override
	public void render(float delta) {
		// Each frame draws the main stage, then the coin animation, then the dialog stage on top.
		// It then applies the pause and freeze flags, runs the strip, booster and back-key logic,
		// and advances the ice animations. Any exception is printed and only that frame's
		// remaining work is lost.
		try {


			// clearing screen with black 
			Gdx.gl.glClearColor(0, 0, 0,1f);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			// The main stage is drawn before the dialog stage, so dialogs always appear on top of
			// the grid.
			stage.act();		
			stage.draw();	
			if(startDracoinAnimation){
				customAnimations.dracoinAnimation(stage);
			}
			if(dialogueStage!=null){
				dialogueStage.act();
				dialogueStage.draw();
			}
			// time drives only the back-key debounce further down.
			time+=delta;		

			// The pause flag is applied every frame: while it is set all four timers stop, and
			// once it is cleared, outside a freeze, they start again on the next frame. Clearing
			// pause anywhere is therefore enough to resume the countdown.
			if(ThemeLauncher.getInstance().pause){
				evTimer.stop();
				brainTimer.stop();
				iceTimer.stop();
				timerTask.stop();
			}
			else if(!freezScreen){
				if(timerTask!=null){
					timerTask.start();
					evTimer.start();
					iceTimer.start();
					brainTimer.start();
				}

			}else if(freezScreen){
				
				// The freeze branch keeps the countdown stopped and reverts any special tile to a
				// normal letter tile. It sets each removed flag so later ticks skip their restore
				// step.
				timerTask.stop();
				brainTimer.stop();
				brainTimer.clear();

				// Ice is detected by a name other than "100"; ice keeps its letter, so only the
				// style and name are reset.
				if(iceTimer!=null && textButton[iIce][jIce].getName()!="100"){
					iceTimer.stop();
					iceTimer.clear();
					textButton[iIce][jIce].setStyle(textButtonStyle);
					textButton[iIce][jIce].setName("100");
					iceRemoved=true;
				}

				if(evTimer!=null && textButton[iEv][jEv].getName()=="ev"){
					evTimer.stop();
					evTimer.clear();
					textButton[iEv][jEv].setStyle(textButtonStyle);
					textButton[iEv][jEv].setName("100");
					textButton[iEv][jEv].setText(""+textEv);
					evRemoved=true;
					Gdx.app.log("Ev", " Ev has been removed with pos "+iEv+" and j "+jEv+" and text on brain is "+textEv);
				}

				if(brainTimer!=null && textButton[iBrain][jBrain].getName()=="brain"){
					brainTimer.stop();
					brainTimer.clear();
					textButton[iBrain][jBrain].setStyle(textButtonStyle);
					textButton[iBrain][jBrain].setName("100");
					textButton[iBrain][jBrain].setText(""+textBrain);
					brainRemoved=true;
					Gdx.app.log("Brain", " Brain has been removed with pos "+iBrain+" and j "+jBrain+" and text on brain is "+textBrain);
				}

				// If every word gets found while frozen, the same trivia transition as at the
				// countdown is scheduled once after 2.5 s.
				if(nameLabelsPos.size()==ThemeLauncher.getInstance().wordsPicked && takeExternalTrivia){
					takeExternalTrivia=false;
					Timer timer=new Timer();
					timer.scheduleTask(new Timer.Task(){
						@Override
						public void run() {
							levelStripTimer=0;
							customDialogs.initTriviaTransitionStrip();
						}
					},2.5f);
					showExternalTrivia=true;
					timerTask.clear();
					Timer.instance().clear();
				}
			}

			// Consumed once: the screen is disposed before the scorecard transition starts.
			if(openScorecard){
				openScorecard=false;
				dispose();
				EvActions.getInstance().setScreenEndAction(this,launcher,stage,GdxLauncher.STATE.SCORECARDSCREEN, 0.4f);
			}

			// When a strip has been up for more than 4 s, it is removed and the pause is lifted
			// unless the pause dialog is open. At the end of the level, seconds left and
			// achevedScore are saved before the move to external trivia.
			if(levelStripTimer!=-1){
				levelStripTimer+=delta;
				if(levelStripTimer>4){
					levelStripTimer=-1f;
					customDialogs.removeLevelTransitionDialog();
					if(pauseDialog==null){
					ThemeLauncher.getInstance().pause=false;
					}
					if(showExternalTrivia){
						ThemeLauncher.getInstance().secondsLeftInLevel=ThemeLauncher.getInstance().timerTaskCount;
						UserDBProvider.getInstance().getEpisodeController().updateLevelScore(launcher.episode.getCategoryID(),launcher.episode.getScore(),launcher.episode.getCurrentLevel(),ThemeLauncher.getInstance().achevedScore);
						launcher.episode=UserDBProvider.getInstance().getEpisodeController().getDetail(launcher.episode.getCategoryID());
						EvActions.getInstance().setScreenEndAction(this,launcher,stage, GdxLauncher.STATE.EXTERNALTRIVIA, 0.4f);
					}
				}
			}

			// Consumed once: stops the countdown, clears the shared timer and opens the booster
			// dialog.
			if(showTimeBoosterDialog){
				showTimeBoosterDialog=false;
				timerTask.stop();
				Timer.instance().clear();
				callTimeBoosterDialog();
			}
			// Waits about one second of frames after a booster purchase before removing the
			// dialog.
			if(hideTimeBooster){
				hideTimeBoosterTime+=delta;
				if(hideTimeBoosterTime>=1){
					hideTimeBoosterTime=0;
					hideTimeBooster=false;
					timeBoosterDialog.hide();
					timeBoosterDialog.remove();
					timeBoosterDialog.cancel();
					timeBoosterDialog=null;
				}
			}

			// Back closes the topmost thing in this order: an alert, the get-in-touch dialog, the
			// rating dialog, then the store. The store case reopens the pause dialog when no
			// trivia or booster dialog is open and time remains. Otherwise back toggles the pause
			// dialog.
			if(Gdx.input.isKeyPressed(Keys.BACK) &&time>0.4){
				time=0;
				launcher.popSoundClicked();
				if(alertDialog!=null){
					destroyAlert(); 
				}else if(launcher.getInTouchDialog!=null)
				{
					launcher.getInTouchDialog.hide();
					launcher.getInTouchDialog.clear();
					launcher.getInTouchDialog.cancel();
					launcher.getInTouchDialog.remove();
				}else if(launcher.appRateDialog!=null)
				{
					launcher.appRateDialog.hide();
					launcher.appRateDialog.clear();
					launcher.appRateDialog.cancel();
					launcher.appRateDialog.remove();
				}else if(launcher.inAppDialog!=null){
					launcher.inAppDialog.hide();
					launcher.inAppDialog=null;
					Gdx.app.log("InAppDialog", "inAppDialog is set to null at back press");
					dracoinTextButton.setText("  "+UserDBProvider.getInstance().getUserController().getDracoinsBalance());
					if(!internalTriviaDialogOpen &&timeBoosterDialog==null && ThemeLauncher.getInstance().timerTaskCount!=0){
						callPauseDialog();
						Gdx.app.log("InAppDialog", "inAppDialog is set to null at back press and pause dialog is called");
					}

				}else{
					// With no other dialog in the way, back opens the pause dialog if it is closed
					// and acts as resume if it is open, including charging a pending booster the
					// same way "pauseResumeClick" does.
					if(freezScreen){
						revelTimer.stop();
					}
					if(!internalTriviaDialogOpen && timeBoosterDialog==null && pauseDialog==null){
						Gdx.app.log("pause resume", "back press is clicked, triviaDialog is null "+!internalTriviaDialogOpen+" timeBoosterDialog is null "+(timeBoosterDialog==null)+", pauseDialog is null "+(eduBankDialog==null));
						callPauseDialog();
					}else if(!internalTriviaDialogOpen && timeBoosterDialog==null && pauseDialog!=null){
						pauseDialog.clear();
						pauseDialog.remove();
						pauseDialog=null;
						dracoinTextButton.setText("  "+UserDBProvider.getInstance().getUserController().getDracoinsBalance());
						if(!internalTriviaDialogOpen && timeBoosterDialog==null && settingDialog==null && eduBankDialog==null && launcher.inAppDialog==null){
							ThemeLauncher.getInstance().pause=false;
							Gdx.app.log("pause resume", "PAuse is set to false ");
						}else{
							Gdx.app.log("pause resume", "PAuse remains true only due to some dialog present, triviaDialog is null "+!internalTriviaDialogOpen+" timeBoosterDialog is null "+(timeBoosterDialog==null)+", evMenu dialog is null "+(settingDialog==null)+", edubankDialog is null "+(eduBankDialog==null));
						}
						if(inAppThoroughTimeBoosterPrice!=0){
							final int dracBal=UserDBProvider.getInstance().getUserController().getDracoinsBalance();
							if(dracBal==0){
								dispose();
								EvActions.getInstance().setScreenEndAction(this,launcher,stage, GdxLauncher.STATE.SCORECARDSCREEN, 0.4f);
							}else{
								if(dracBal>=inAppThoroughTimeBoosterPrice){
									UserDBProvider.getInstance().getUserController().setDracoinsBalance(dracBal-inAppThoroughTimeBoosterPrice);
									dracoinTextButton.setText("  "+(dracBal-inAppThoroughTimeBoosterPrice));
									launcher.coinReduceSound();
									ThemeLauncher.getInstance().timerTaskCount=inAppThoroughTimeBoosterTime;
									timerProcessing();
								}else{
									dispose();
									EvActions.getInstance().setScreenEndAction(this,launcher,stage, GdxLauncher.STATE.SCORECARDSCREEN, 0.4f);
								}
							}
							inAppThoroughTimeBoosterPrice=0;
							inAppThoroughTimeBoosterTime=0;
						}
					}
				}
			}

			// Puts the sprite batch in the main stage's coordinates, which the ice animations
			// below draw in.
			spriteBatch.setProjectionMatrix(stage.getCamera().combined);

			// Both ice animations draw at the current ice position iIce, jIce, so that position
			// must not change while either is running.
			if(hammerHitAnimationTime!=-1){
				hammerHitAnimationTime+=delta;
				customAnimations.hammerHitAnim(iIce, jIce,textButtonStyle);
			}


			if(tileBreakAnimationTime!=-1){
				tileBreakAnimationTime+=delta;
				customAnimations.drawIceBreakAnim(iIce, jIce);
			}

		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		System.out.println("Game Resumed");
		if(!showingVideoAd && buttonClickType!=null && launcher.inAppDialog==null){
			if(!buttonClickType.equalsIgnoreCase("pauseHomeClick")){
				callPauseDialog();
			}
		}else if(isScreenOnFocus){
			ThemeLauncher.getInstance().pause=false;
			isScreenOnFocus=false;
		}
		dracoinTextButton.setText("  "+UserDBProvider.getInstance().getUserController().getDracoinsBalance());
	}

	@Override
	public void hide() {
		System.out.println("Game Hide");
		timerTask.stop();
		ThemeLauncher.getInstance().pause=true;
	}

	@Override
	public void dispose() {
		try {
			
			container=null;
			orthographicCamera=null;
			timeBoosterDialog=null;
			eduBankDialog=null;
			textEv=null;
			textBrain=null;
			textButtonStyle=null;
			textButtonStyleEv=null;
			textButtonStyleBrain=null;
			textButtonStyleIce=null;

			if(evTimer!=null){
				Timer.instance().clear();
			}
			if(brainTimer!=null){
				brainTimer.clear();
			}
			if(iceTimer!=null){
				iceTimer.clear();
			}
			if (groupEdubank!=null) {
				groupEdubank.clear();
			}
			pauseDialog=null;
			settingDialog=null;
			spriteBatch.dispose();
			stage.dispose();
			dialogueStage.dispose();
			((TextureRegionDrawable) wordsTable.getBackground()).getRegion().getTexture().dispose();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Key events are not consumed here; the back key is polled in render instead.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	/**
	 * Starts a new selection when the touch hits a grid cell. It returns false outside the grid so
	 * the main stage can handle the touch.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Gdx.app.log("test", "touch down fuction is called");
		boolean result=true;
		
		selectionOccurence=false;
		// libGDX touch coordinates have y growing downward, so y is flipped against the graphics
		// height: with a height of 1280, a touch at y 200 becomes 1080.
		screenY=EvConstant.SCREEN_GRAPHICS_HEIGHT-screenY;


		// The grid's screen bounds are its table-relative position plus the parent table's y,
		// checked with strict inequalities on all four edges.
		if(screenX>gridTemp.getX() && screenY>(table.getY()+gridTemp.getY()) && screenX< gridTemp.getWidth()+gridTemp.getX() && screenY< gridTemp.getHeight()+table.getY()+gridTemp.getY()){
			selectionOccurence=true;
			for(int i =0; i < ThemeLauncher.getInstance().gridDimens; i++) {
				for(int j=0;j<ThemeLauncher.getInstance().gridDimens;j++){

					if(selectionMethods.IsButtonClicked(screenX, screenY,gridGroup[i][j])) {


						Gdx.app.log("test", "button "+i+""+j+" has been clicked");
						// A hit replaces the selection list, word and map and resets the count
						// before OnClickCheck adds the first cell.
						selectedWordsSingleList = new ArrayList<Cell>();
						word=new Word();
						selectedWordsSingle=new LinkedHashMap<String, ArrayList<Cell>>();
						selectedCount=0;
						FirstSelectedI=i;
						FirstSelectedJ=j;		
						OnClickCheck(i, j);
						// -1 makes sure the first drag event is processed even if it falls on the
						// starting cell.
						previousI=-1;
						previousJ=-1;
						if(!dragger)	{
							dragger=true;
						}
					}
				}
			}
		}else
		{
			result=false;
		}
		return result;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Gdx.app.log("test", "touch up");
		screenY=EvConstant.SCREEN_GRAPHICS_HEIGHT-screenY;

		if(selectionOccurence){
			dragger=false;
			correctWord=false;
			int lastColumn=-1;
			int lastRow=-1;
			// Letters are appended in selection order, so dragging over C, A, T gives "CAT", which
			// matches a word button named "cat".
			com.badlogic.gdx.utils.StringBuilder currentSelectedWord=new com.badlogic.gdx.utils.StringBuilder();
			if(selectedWordsSingleList!=null &&selectedWordsSingleList.size()>=1){
				Iterator<Cell> iterator = selectedWordsSingleList.iterator();
				while (iterator.hasNext()) {
					Cell cell = iterator.next();
					lastRow=cell.getRow();
					lastColumn=cell.getColumn();
					currentSelectedWord.append(cell.getText());
				}
				Gdx.app.log("Touch up", "Current selected word is "+currentSelectedWord);

				for(int i=0;i<ThemeLauncher.getInstance().wordsPicked;i++){
					Gdx.app.log("Touch Up", "Name label at position "+i+" is "+nameTextButton[i].getText());
					// Only the first unfound button with that name is taken; the break stops a
					// duplicate word from being marked twice by one selection.
					if(nameTextButton[i].getName().toString().equalsIgnoreCase(currentSelectedWord.toString()) && !nameTextButton[i].isChecked()){
						selectedWordsSingle.put(currentSelectedWord.toString(), selectedWordsSingleList);
						selectedWords.add(selectedWordsSingle);
						correctWord=true;
						launcher.rightAnswerSound();
						customAnimations.rightAnswerAnimation(lastRow, lastColumn,stage);
						nameLabelsPos.add(i);

						nameTextButton[i].setChecked(true);
						selectionMethods.updateProgressBar();

						customAnimations.wordFormationAnimation(dialogueStage);
						break;
					}

				}

				if(!correctWord)
				{
					launcher.wrongAnswerSound();
					iterator = selectedWordsSingleList.iterator();
					while (iterator.hasNext()) {

						boolean presentInMainList=false;
						Cell cell = iterator.next();
						int row=cell.getRow();
						int column=cell.getColumn();
						if(selectedWords!=null){
							Iterator<LinkedHashMap<String, ArrayList<Cell>>> iteratorMainList=selectedWords.iterator();
							while (iteratorMainList.hasNext()) {
								LinkedHashMap<String, ArrayList<Cell>> selectedWordSingle=iteratorMainList.next();
								for (Map.Entry<String, ArrayList<Cell>> entry : selectedWordSingle.entrySet()) {
									ArrayList<Cell> selectedWordSingleList=entry.getValue();
									Iterator<Cell> iterator2 = selectedWordSingleList.iterator();									

									while (iterator2.hasNext()) {
										Cell cellMain = iterator2.next();
										int rowMain=cellMain.getRow();
										int columnMain=cellMain.getColumn();
										if(rowMain==row && columnMain==column){
											presentInMainList=true;
											break;
										}
									}
								}
							}
						}

						// keep cells that already belong to a found word checked
						if(!presentInMainList){
							// Iterator.remove drops the cell from the list while iterating, which
							// avoids a concurrent modification error.
							selectionMethods.OnClickUncheck(row, column);
							iterator.remove();
						}
					}
				}else{

					// The found word is marked as used in the game data and added to the edubank,
					// and then scored.
					for (int i = 0; i < ThemeLauncher.getInstance().wordsPicked; i++) {
						if(ThemeLauncher.getInstance().allWordsList.get(i).getSortName().equalsIgnoreCase(currentSelectedWord.toString())){
							GameDbProvider.getInstance().getObjectMasterController().updateIsUsedFlag(ThemeLauncher.getInstance().allWordsList.get(i).getId());
							UserDBProvider.getInstance().getEdubankController().insertEntityIntoEdubank(GameDbProvider.getInstance().getObjectMasterController().getDetailForEdubank(ThemeLauncher.getInstance().allWordsList.get(i).getId()));
							break;
						}
					}

					selectionMethods.calculateScore(currentSelectedWord.toString());
				}	
			}
		}
		return selectionOccurence;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		try {
			screenY=EvConstant.SCREEN_GRAPHICS_HEIGHT-screenY;
			if(dragger) {
				for(int i=0; i < ThemeLauncher.getInstance().gridDimens; i++) {
					for(int j=0;j<ThemeLauncher.getInstance().gridDimens;j++){
						if(selectionMethods.IsButtonClicked(screenX, screenY,gridGroup[i][j])) {

							if(previousI!=i || previousJ!=j){
								previousI=i;
								previousJ=j;
								Gdx.app.log("test", "button "+i+""+j+" has been clicked");
								// Horizontal left to right: same row as the first and latest
								// cells, with the new column at least selectedCount past the
								// start. From (2,1) with a count of 1, dragging to (2,2) passes 1
								// <= 2-1 and 1 <= 1.
								if(FirstSelectedI==i && LatestSelectedI==i && FirstSelectedJ<=j-selectedCount && LatestSelectedJ<=j-1) //Horizontal for l to r
								{  
									Gdx.app.log("test", "Horizontal L-R : i is "+i+" and j is "+j+", FirstSelected I is "+FirstSelectedI+"First Selected J is "+FirstSelectedJ);
									OnClickCheck(i, j);
								}
								if(FirstSelectedI==i && LatestSelectedI==i && FirstSelectedJ>=selectedCount+j && LatestSelectedJ>=j+1) //Horizontal for r to l
								{  
									Gdx.app.log("test", "Horizontal R-L : i is "+i+" and j is "+j+", FirstSelected I is "+FirstSelectedI+"First Selected J is "+FirstSelectedJ);
									OnClickCheck(i, j);
								}
								else if(FirstSelectedJ==j && LatestSelectedJ==j && FirstSelectedI<=i-selectedCount && LatestSelectedI<=i-1)  //Vertical for top to bottom
								{ 
									Gdx.app.log("test", "Vertical T-B : i is "+i+" and j is "+j+", FirstSelected I is "+FirstSelectedI+"First Selected J is "+FirstSelectedJ);
									OnClickCheck(i, j);
								}else if(FirstSelectedJ==j && LatestSelectedJ==j && FirstSelectedI>=selectedCount+i && LatestSelectedI>=i+1)  //Vertical for bottom to top
								{ 
									Gdx.app.log("test", "Vertical B-T : i is "+i+" and j is "+j+", FirstSelected I is "+FirstSelectedI+"First Selected J is "+FirstSelectedJ);
									OnClickCheck(i, j);
								} else if(FirstSelectedI<=i-selectedCount && LatestSelectedI<=i-1 && FirstSelectedJ<=j-selectedCount && LatestSelectedJ<=j-1) //For the Diagonal to bottom right
								{
									// A diagonal also requires equal row and column steps from the
									// latest cell: from (1,1) to (2,2), both differences are -1.
									if((LatestSelectedI-i)==(LatestSelectedJ-j)){
										Gdx.app.log("test", "Diagonal (L to R, T to B): i is "+i+" and j is "+j+", FirstSelected I is "+FirstSelectedI+"First Selected J is "+FirstSelectedJ+" selected count is "+selectedCount+", Last Selected I is "+LatestSelectedI+"Last Selected J is "+LatestSelectedJ);
										OnClickCheck(i, j);
									}
								}else if(FirstSelectedI<=i-selectedCount && LatestSelectedI<=i-1 && FirstSelectedJ>=selectedCount+j && LatestSelectedJ>=j+1) //Diagonal for R to L, T to B
								{
									if((-(LatestSelectedI-i)==(LatestSelectedJ-j))){
										Gdx.app.log("test", "Diagonal(R to L, T to B): i is "+i+" and j is "+j+", FirstSelected I is "+FirstSelectedI+"First Selected J is "+FirstSelectedJ+" selected count is "+selectedCount+", Last Selected I is "+LatestSelectedI+"Last Selected J is "+LatestSelectedJ);
										OnClickCheck(i, j);
									}
								}else if(FirstSelectedI>=selectedCount+i && LatestSelectedI>=i+1 && FirstSelectedJ<=j-selectedCount && LatestSelectedJ<=j-1) //Diagonal for L to R, B to T
								{
									if(((LatestSelectedI-i)==-(LatestSelectedJ-j))){
										Gdx.app.log("test", "Diagonal(L to R, B to T): i is "+i+" and j is "+j+", FirstSelected I is "+FirstSelectedI+"First Selected J is "+FirstSelectedJ+" selected count is "+selectedCount+", Last Selected I is "+LatestSelectedI+"Last Selected J is "+LatestSelectedJ);
										OnClickCheck(i, j);
									}
								}
								else if(FirstSelectedI>=selectedCount+i && LatestSelectedI>=i+1 && FirstSelectedJ>=selectedCount+j && LatestSelectedJ>=j+1) //Diagonal for R to L, B to T
								{
									if(((LatestSelectedI-i)==(LatestSelectedJ-j))){
										Gdx.app.log("test", "Diagonal(R to L, B to T): i is "+i+" and j is "+j+", FirstSelected I is "+FirstSelectedI+"First Selected J is "+FirstSelectedJ+" selected count is "+selectedCount+", Last Selected I is "+LatestSelectedI+"Last Selected J is "+LatestSelectedJ);
										OnClickCheck(i, j);
									}
								}

								//  to check the button in between which doesn't has been clicked
								if(textButton[i][j].isChecked()&& textButton[FirstSelectedI][FirstSelectedJ].isChecked())
								{
									// Fills any skipped cells on the line between the first cell
									// and the current cell, passing a direction code (1, 2, 3 or
									// 4) that this method pairs with the direction named in each
									// log line.
									Gdx.app.log("test", "button "+i+""+j+" between the two selected once");
									if((FirstSelectedI-i)==(FirstSelectedJ-j))   // for diagonal top-left to bottom-right
									{
										for(int ilen=FirstSelectedI+1;ilen<i;++ilen)
										{
											// On the main diagonal the column offset stays
											// constant: a first cell of (1,3) has an offset of 2,
											// so row 2 maps to column 4. The else branch gives the
											// same result for first cells below the diagonal.
											if(FirstSelectedI<=FirstSelectedJ){
												int jlen=ilen+(FirstSelectedJ-FirstSelectedI);
												if(!(textButton[ilen][jlen].isChecked()==true))
												{
													Gdx.app.log("test", "diagonal T-B, L-R button- i "+ilen+" j "+jlen+" is checked");
													selectionMethods.OnClickCheck(ilen,jlen,4);
												}
											}else if(FirstSelectedI>FirstSelectedJ){
												int jlen=ilen-(FirstSelectedI-FirstSelectedJ);
												if(!(textButton[ilen][jlen].isChecked()==true))
												{
													Gdx.app.log("test", "diagonal T-B, L-R button- i "+ilen+" j "+jlen+" is checked");
													selectionMethods.OnClickCheck(ilen,jlen,4);
												}
											}
										}

										for(int ilen2=i+1;ilen2<FirstSelectedI;++ilen2)
										{
											if(FirstSelectedI<=FirstSelectedJ){
												int jlen2=ilen2+(FirstSelectedJ-FirstSelectedI);
												if(!(textButton[ilen2][jlen2].isChecked()==true))
												{
													Gdx.app.log("test", "diagonal B-T, R-L button- i "+ilen2+" j "+jlen2+" is checked");
													selectionMethods.OnClickCheck(ilen2,jlen2,3);
												}
											}else if(FirstSelectedI>FirstSelectedJ){
												int jlen2=ilen2-(FirstSelectedI-FirstSelectedJ);
												if(!(textButton[ilen2][jlen2].isChecked()==true))
												{
													Gdx.app.log("test", "diagonal B-T, R-L button- i "+ilen2+" j "+jlen2+" is checked");
													selectionMethods.OnClickCheck(ilen2,jlen2,3);
												}
											}
										}
									}


									else if(-(FirstSelectedI-i)==(FirstSelectedJ-j))  // for diagonal top-right to bottom-left
									{	
										// On the anti-diagonal, row plus column stays constant:
										// from a first cell of (1,4), rows 2 and 3 map to columns
										// 3 and 2.
										for(int ilen=FirstSelectedI+1;ilen<i;++ilen)
										{	
											int jlen=FirstSelectedJ+FirstSelectedI-ilen;
											if(!(textButton[ilen][jlen].isChecked()==true))
											{
												Gdx.app.log("test", "diagonal T-B, R-L button- i "+ilen+" j "+jlen+" is checked");
												selectionMethods.OnClickCheck(ilen,jlen,4);
											}
										}

										for(int ilen2=i+1;ilen2<FirstSelectedI;++ilen2)
										{
											int jlen2=FirstSelectedJ+FirstSelectedI-ilen2;
											if(!(textButton[ilen2][jlen2].isChecked()==true))
											{
												Gdx.app.log("test", "diagonal B-T, L-R button- i "+ilen2+" j "+jlen2+" is checked");
												selectionMethods.OnClickCheck(ilen2,jlen2,3);
											}
										}
									}

									//Horizontal check
									else if(i==FirstSelectedI)      
									{	
										// Fills only when at least one cell lies between the two;
										// neighbouring cells need no filling.
										if(j+1<FirstSelectedJ)
										{
											Gdx.app.log("test", "Horizontal R-L : j is "+j+" and FirstSelected j is "+FirstSelectedJ);
											for(int jlen=j+1;jlen<FirstSelectedJ;++jlen)
											{
												if(!(textButton[i][jlen].isChecked()==true))
												{
													Gdx.app.log("test", "Horizontal button "+i+""+jlen+" between the two selected once");
													selectionMethods.OnClickCheck(i,jlen,1);
												}
											}
										}

										else if(j-1>FirstSelectedJ)
										{

											Gdx.app.log("test", "Horizontal L-R: j is "+j+" and FirstSelected j is "+FirstSelectedJ);
											for(int jlen2=FirstSelectedJ+1;jlen2<j;++jlen2)
											{
												Gdx.app.log("test", "Horizontal L-R : i is "+i+" j is "+jlen2);
												if(!(textButton[i][jlen2].isChecked()==true))
												{
													selectionMethods.OnClickCheck(i,jlen2,2);
												}
											}
										}



									}

									//Vertical check
									else if(j==FirstSelectedJ)
									{
										Gdx.app.log("test", "Vertical button "+i+""+j+" between the two selected once");
										if(i+1<FirstSelectedI)
										{
											Gdx.app.log("test", "Vertical B-T");
											for(int ilen3=i+1;ilen3<FirstSelectedI;++ilen3)
											{

												if(!(textButton[ilen3][j].isChecked()==true))
												{
													Gdx.app.log("test", "Vertical button - current i "+ilen3+" and j "+j+" is not checked");
													selectionMethods.OnClickCheck(ilen3,j,3);
												}
											}
										}


										else if(i-1>FirstSelectedI)
										{
											Gdx.app.log("test", "Vertical T-B");
											// Starts at the first cell itself, which the isChecked
											// test skips, so only the gap between the first and
											// current rows is filled.
											for(int ilen4=FirstSelectedI;ilen4<i;++ilen4)
											{

												if(!(textButton[ilen4][j].isChecked()==true))
												{

													selectionMethods.OnClickCheck(ilen4,j,4);
												}
											}
										}

									}

								}

							}
						}
					}
				}
			}	}
		catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}




	@Override
	public void update(float delta) {
	}

	@Override
	public void loadAssets() {
	}

	@Override
	public void initializeRandomIconBgColor() {
	}

	/**
	 * Callback contract for the close, exit-game and restart-level actions of a dialog.
	 */
	public interface DialogCallback {
		void close();

		void exitGame();

		void restartLevel();
	}
}
