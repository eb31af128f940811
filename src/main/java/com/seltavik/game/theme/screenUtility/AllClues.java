/*
 * Runs the hint powers of the word-search screen: a single-letter pop-up, a timed blink of every
 * unfound word's cells, a word-pick that opens a clue dialog, and an auto-reveal that selects the
 * remaining words on the grid. The pop-up, blink and word-pick hints charge a configured refill
 * amount through gamePlayScreen.dracoinCalculation, and the pop-up does so only while its flag is
 * set; the reveal charges nothing. Each effect reads the placed-word maps and the name buttons
 * from GamePlayScreen and writes straight back into that screen's buttons, flags, score lists and
 * found-word positions. Timers drive the visual steps, and the shared disableHints flag is set
 * while an effect runs and cleared when it ends. The word-pick tap sets objectMaster before it
 * calls lineFormFunction, which reads it for the dialog.
 */
package com.seltavik.game.theme.screenUtility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.GameDbProvider;
import com.seltavik.game.ev.utility.PagedScrollPane;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.Timer;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.pojo.Cell;
import com.seltavik.game.theme.pojo.ObjectMaster;
import com.seltavik.game.theme.pojo.Word;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.utility.ThemeLauncher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AllClues {
	private final static Array<ArrayList> instances = new Array<ArrayList>(1);
	private Stage dialogueStage, stage;
	private GdxLauncher launcher;
	private  final GamePlayScreen  gamePlayScreen;
	private SelectionMethods selectionMethods;
	/**
	 * Cursor for drawWordsReveler: wordPos indexes selectedWordList and alphabetPos indexes the
	 * current word's cells, and together they advance one cell per timer tick.
	 */
	private int wordPos;
	private int alphabetPos;
	/**
	 * tempWordSelCount runs parallel to selectedWordList and holds the name-button index of each
	 * word the reveal will select; tempRow and tempCol collect the current word's cell coordinates
	 * during the reveal.
	 */
	private ArrayList<Integer> tempRow,tempCol,tempWordSelCount;
	/**
	 * Letters of the word being revealed, appended one per tick and replaced with an empty builder
	 * after each word.
	 */
	private StringBuilder currentWord;
	private ArrayList<Word> selectedWordList;
	private ArrayList<String> selectedWordName;
	/**
	 * Blink phase for peekABooFunction: true means the next tick bolds the cells. peekABooClue
	 * resets it to true, so each run starts with a bold pass.
	 */
	private boolean PeekABoobold=true;
	/**
	 * Parallel with selectedWordListCol: entry i of the two lists gives one grid cell of an
	 * unfound word, gathered by peekABooClue.
	 */
	private ArrayList<Integer> selectedWordListRow;
	private ArrayList<Integer> selectedWordListCol;
	/**
	 * Shared by the pop-up and peek effects. Each bold pass stores a fresh style here, and the
	 * restore pass swaps this object's font back, so the restore relies on a bold pass having
	 * assigned it first.
	 */
	private Label.LabelStyle style;
	/**
	 * Set by the name-button tap in lineFormSelection and read by lineFormFunction for the word's
	 * name, image and prime clues.
	 */
	private ObjectMaster objectMaster;
	/**
	 * lineFormName, lineFormCondition and lineFormNamePos are parallel, with one entry per name
	 * button in button order. An already checked name holds "null", "null" and -1, so the indexes
	 * keep matching button positions.
	 */
	private ArrayList<String> lineFormName;
	private ArrayList<String> lineFormCondition;
	private ArrayList<Integer> lineFormNamePos;
	/**
	 * True while a word-pick is pending. The first tap, the close button or the five-second timer
	 * sets it false, and every tap listener does nothing once it is false.
	 */
	private Boolean lineFormSel;
	/**
	 * Blink phase for the name highlight in lineFormSelection: true means the next tick applies
	 * the bold style.
	 */
	private boolean lineFormbold=true;
	/**
	 * Instruction dialog shown only on the first pick. It is null when it was not shown or was
	 * already dismissed, which the tap handler checks before hiding it.
	 */
	private Dialog wordSelectionDialog=null;
	/**
	 * Row of page dots under the clue pager. Each lineFormFunction call rebuilds it, and the
	 * page-change listener reads it.
	 */
	private Table notifierTable;
	private String name,condn;
	private boolean applyclickListnerFirstTime=true;
	private PagedScrollPane triPagedScrollPane;

	private BitmapFont boldShadowFont;
	private BitmapFont defaultFont;
	private BitmapFont arialBlackBoldFont;
	/**
	 * Loop position over lineFormName. Each iteration copies it into a final local, because the
	 * listeners read their index later.
	 */
	private int lineFormSelPos;
	/**
	 * Image loaded for the open clue dialog; that dialog's close button disposes it and sets the
	 * field to null.
	 */
	private Texture lineFormImageTexture;


	/**
	 * Looks up the three fonts once from the theme skin; later methods reuse them for every
	 * highlight and dialog style.
	 */
	public AllClues(GdxLauncher launcher, Stage dialogueStage, Stage stage, GamePlayScreen gamePlayScreen){
		this.dialogueStage = dialogueStage;
		this.gamePlayScreen = gamePlayScreen;
		this.stage = stage;
		this.launcher = launcher;
		this.selectionMethods = new SelectionMethods(launcher,gamePlayScreen);
		boldShadowFont = EvWidget.getInstance().getBitmapFont(ThemeLauncher.getInstance().themeLauncherSkin,"boldShadow-font");
		defaultFont = EvWidget.getInstance().getBitmapFont(ThemeLauncher.getInstance().themeLauncherSkin,"default-font");
		arialBlackBoldFont = EvWidget.getInstance().getBitmapFont(ThemeLauncher.getInstance().themeLauncherSkin, "arialblackBold");
		Gdx.app.log("all clues"," All clues constructor has been called");
	}
	/**
	 * Shows one random letter of the next unfound word. popUpCount is a cursor over the name
	 * buttons kept in GamePlayScreen, so successive calls walk the words in order.
	 */
	public void popUpClue(){
		Gdx.app.log("Pop up","pop up clue is called");
		int row=0,column=0;
		// Skips name buttons that are already checked (found) by advancing the cursor, wrapping
		// from wordsPicked - 1 to 0. Example with wordsPicked 4 and cursor 2: if buttons 2 and 3
		// are checked, it moves to 3, then wraps to 0.
		while (gamePlayScreen.nameTextButton[gamePlayScreen.popUpCount].isChecked()){
			if(gamePlayScreen.popUpCount==ThemeLauncher.getInstance().wordsPicked -1)
				gamePlayScreen.popUpCount=0;

			else
				gamePlayScreen.popUpCount++;
		}
		Iterator<LinkedHashMap<String,Word>> iteratorMain;
		iteratorMain = gamePlayScreen.placedWords.iterator();
		// The charge applies only while popDracoinDeduct is set. A failed charge returns before
		// anything is highlighted or the cursor moves.
		if(gamePlayScreen.popDracoinDeduct){
			Boolean deducted = gamePlayScreen.dracoinCalculation(Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Wildcard Joker")), 0);
			if(deducted) {
				ThemeLauncher.getInstance().wildCardClownSound();
				gamePlayScreen.dracoinAnimationPos = 0;
				gamePlayScreen.startDracoinAnimation = true;
			}else {
				Gdx.app.log("Pop up","dracoins has been elapsed");
				return;
			}
		}

		// Scans every placed-word map for the entry named like the chosen button and picks one of
		// its letters at random: for a 5-letter name nextInt gives 0 to 4, and the Cell at that
		// index supplies the grid row and column. If no entry matches, row and column stay 0.
		while (iteratorMain.hasNext()) {
			LinkedHashMap<String, Word> placedWordSingle;
			placedWordSingle = iteratorMain.next();
			for (Map.Entry<String, Word> entry : placedWordSingle.entrySet()) {
				String name = entry.getKey();
				if (name.equalsIgnoreCase(gamePlayScreen.nameTextButton[gamePlayScreen.popUpCount].getName().toString())) {
					int labelLetterPos = ThemeLauncher.getInstance().random.nextInt(name.length());
					Word details = entry.getValue();
					row = details.getPositionAndAplha().get(labelLetterPos).getRow();
					column = details.getPositionAndAplha().get(labelLetterPos).getColumn();
				}
			}
		}
		// After highlighting, the cursor moves on. Reaching the last word wraps it to 0 and clears
		// popDracoinDeduct, so later pop-ups skip the charge until that flag is set again.
		popUpFunction(row,column,gamePlayScreen.popUpCount);
		if(gamePlayScreen.popUpCount==ThemeLauncher.getInstance().wordsPicked -1) {
			gamePlayScreen.popUpCount=0;
			gamePlayScreen.popDracoinDeduct = false;
		}else
			gamePlayScreen.popUpCount++;
	}
	public void  peekABooClue(){
		Gdx.app.log("peek a boo","peek a boo clue is called");
		// Resetting the phase makes the first blink tick bold, and peekABooFunction's restore pass
		// needs that bold pass to have run first.
		PeekABoobold=true;
		// Both lists are emptied before the charge, so a failed charge leaves them empty and no
		// blink starts.
		if (selectedWordListCol != null) {
			selectedWordListCol.clear();
		} else {
			selectedWordListCol = new ArrayList<>();
		}
		if (selectedWordListRow != null) {
			selectedWordListRow.clear();
		} else {
			selectedWordListRow = new ArrayList<>();
		}
		// Animation slot 1 marks this charge for the screen's coin animation, as slot 0 does for
		// the pop-up and slot 2 for the premium hint.
		Boolean deducted=gamePlayScreen.dracoinCalculation(Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Sneak Peak Pack")), 1);
		if(deducted) {
			ThemeLauncher.getInstance().peekABooSound();
			gamePlayScreen.dracoinAnimationPos = 1;
			gamePlayScreen.startDracoinAnimation = true;
		}else {
			Gdx.app.log("peek a boo","dracoins has been elapsed");
			return;
		}
		// Gathers every cell of each unchecked name's placed word. The labelled break stops at the
		// first matching map, so a name's cells are added once. peekABooFunction starts only on
		// the last index, after all names are gathered.
		for (int labelNameClueSel=0; labelNameClueSel<ThemeLauncher.getInstance().wordsPicked; labelNameClueSel++){
			Gdx.app.log("peek a boo","(labelNameClueSel < ThemeLauncher.getInstance().wordsPicked) "+(labelNameClueSel < ThemeLauncher.getInstance().wordsPicked));
			if(!gamePlayScreen.nameTextButton[labelNameClueSel].isChecked()){
				Gdx.app.log("peek a boo","(!gamePlayScreen.nameTextButton[labelNameClueSel].isChecked()) "+(!gamePlayScreen.nameTextButton[labelNameClueSel].isChecked()));
				Iterator<LinkedHashMap<String,Word>> iteratorMain;
				iteratorMain = gamePlayScreen.placedWords.iterator();
				Gdx.app.log("peek a boo","iteratorMain.hasNext() "+ iteratorMain.hasNext());
				outer:
				while (iteratorMain.hasNext()) {
					LinkedHashMap<String, Word> placedWordSingle;
					placedWordSingle = iteratorMain.next();
					for (Map.Entry<String, Word> entry : placedWordSingle.entrySet()) {
						String name = entry.getKey();
						Gdx.app.log("peek a boo","name is "+name+"(name.equalsIgnoreCase(gamePlayScreen.nameTextButton[labelNameClueSel].getName().toString())) " +name.equalsIgnoreCase(gamePlayScreen.nameTextButton[labelNameClueSel].getName().toString()));
						if (name.equalsIgnoreCase(gamePlayScreen.nameTextButton[labelNameClueSel].getName().toString())) {
							Word details = entry.getValue();
							for (Cell cell : details.getPositionAndAplha()) {
								selectedWordListRow.add(cell.getRow());
								selectedWordListCol.add(cell.getColumn());
							}
							break outer;
						}
					}
				}
			}
			Gdx.app.log("peek a boo","(ThemeLauncher.getInstance().wordsPicked - 1 == labelNameClueSel) "+(ThemeLauncher.getInstance().wordsPicked - 1 == labelNameClueSel));
			if(ThemeLauncher.getInstance().wordsPicked - 1 == labelNameClueSel){
				peekABooFunction();
			}
			Gdx.app.log("peek a boo","labelNameClueSel++ "+labelNameClueSel);
		}
	}

	/**
	 * Opens a word-pick: it rebuilds the parallel name lists from the current button states, then
	 * hands off to lineFormSelection.
	 */
	public  void lineFormClue(){
		Gdx.app.log("Line form clue","Line form clue called");
		//Clearing the Previously selected words
		if (lineFormName != null) {
			lineFormName.clear();
		} else {
			lineFormName = new ArrayList<>();
		}

		// Before the old positions are cleared, each one that is not in nameLabelsPos (the found
		// words) and is not a -1 placeholder has its button unchecked, so only found words stay
		// checked.
		if (lineFormNamePos != null) {


			for (int i=0;i<lineFormNamePos.size();i++){
				boolean found=false;
				for(int j=0;j<gamePlayScreen.nameLabelsPos.size();j++){
					Gdx.app.log("Line form clue","index of selected word is "+String.valueOf(gamePlayScreen.nameLabelsPos.get(j)) + "line form function index "+String.valueOf(lineFormNamePos.get(i)));
					if(lineFormNamePos.get(i) == gamePlayScreen.nameLabelsPos.get(j)){
						found =true;
					}
				}
				if(!found && lineFormNamePos.get(i) != -1){
					Gdx.app.log("Line form clue","Line form clue is set to false with index "+String.valueOf(lineFormNamePos.get(i)));
					gamePlayScreen.nameTextButton[lineFormNamePos.get(i)].setChecked(false);
				}
			}

			lineFormNamePos.clear();
		} else {
			lineFormNamePos = new ArrayList<>();
		}
		if (lineFormCondition != null) {
			lineFormCondition.clear();
		} else {
			lineFormCondition = new ArrayList<>();
		}

		// Builds the parallel lists in button order. An unchecked name adds its placed word's
		// name, orientation and button index, and a checked one adds placeholders. Example with
		// buttons A (found) and B: the lists become ["null", "B"], ["null", orientation of B] and
		// [-1, 1].
		for (int namePos=0; namePos<ThemeLauncher.getInstance().wordsPicked; namePos++){
			Gdx.app.log("LineFormSelection"," gamePlayScreen.nameTextButton[lineFormNamePos.get(index)].isChecked() "+gamePlayScreen.nameTextButton[namePos].isChecked());
			if(!gamePlayScreen.nameTextButton[namePos].isChecked()){
				Iterator<LinkedHashMap<String,Word>> iteratorMain;
				iteratorMain = gamePlayScreen.placedWords.iterator();
				while (iteratorMain.hasNext()) {
					LinkedHashMap<String, Word> placedWordSingle;
					placedWordSingle = iteratorMain.next();
					for (Map.Entry<String, Word> entry : placedWordSingle.entrySet()) {
						String name = entry.getKey();
						if (name.equalsIgnoreCase(gamePlayScreen.nameTextButton[namePos].getName().toString())) {
							Word details = entry.getValue();
							String condn = details.getOrientation();
							lineFormName.add(name);
							lineFormCondition.add(condn);
							lineFormNamePos.add(namePos);
							break;
						}
					}
				}
			}else{
				lineFormName.add("null");
				lineFormCondition.add("null");
				lineFormNamePos.add(-1);
			}
		}
		lineFormSelection();
	}

	private void lineFormSelection() {
		// Hints stay disabled until the pick ends, by a tap, the close button or the five-second
		// timer.
		lineFormSel=true;
		Gdx.app.log("LineFormSelection","line form word sel is set to true");
		gamePlayScreen.disableHints=true;
		Gdx.app.log("disable Hints","disable hints is set to true");

		//bold setup for the words
		float originalWidthLabel = gamePlayScreen.nameTextButton[0].getLabel().getFontScaleX();
		float originalHeightLabel = gamePlayScreen.nameTextButton[0].getLabel().getFontScaleY();
		final Label.LabelStyle styleWords = new Label.LabelStyle();
		styleWords.font=boldShadowFont;
		final Label.LabelStyle originalStyleWords = gamePlayScreen.nameTextButton[0].getLabel().getStyle();
		lineFormbold=true;
		final Timer timer = new Timer();

		// A stored preference gates the instruction dialog. Below 1, the dialog is shown and the
		// value is set to 1 and flushed at once, so later picks skip the dialog and use the
		// five-second timeout instead.
		double vOld = ThemeLauncher.getInstance().preferences.getFloat("showWordSelectionDialogPremiumClue", 0);
		if(vOld < 1) {
			ThemeLauncher.getInstance().preferences.putFloat("showWordSelectionDialogPremiumClue", 1);
			ThemeLauncher.getInstance().preferences.flush();
			Gdx.app.log("LineFormSelection","line form dialog selection pause is called");

			final Label.LabelStyle style = new Label.LabelStyle(arialBlackBoldFont, Color.WHITE);
			Label label1 = EvWidget.getInstance().createTextlabel("SELECT\nA WORD", style,1.2f, Align.center);
			final Button closeButton = EvWidget.getInstance().createButton(ThemeLauncher.getInstance().circularButtonBgDrawable, new Image(ThemeLauncher.getInstance().commonCloseTexture));
			Window.WindowStyle windowStyle = new Window.WindowStyle();
			windowStyle.titleFont = arialBlackBoldFont;
			windowStyle.titleFontColor = Color.WHITE;
			// The dialog is sized to the full graphics width and the game table's height, and
			// later placed at the table's y so it covers the grid area.
			wordSelectionDialog = new Dialog("", windowStyle) {
				@Override
				public float getPrefWidth() {
					return EvConstant.SCREEN_GRAPHICS_WIDTH;
				}

				@Override
				public float getPrefHeight() {
					return gamePlayScreen.table.getHeight();
				}
			};
			wordSelectionDialog.setModal(true);
			wordSelectionDialog.setMovable(false);
			wordSelectionDialog.setResizable(true);

			// Closing cancels the pick: it clears lineFormSel, re-enables hints, restores every
			// highlighted name's style and stops the blink timer. No charge happens on this path.
			closeButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Gdx.app.log("Clue", "Close button has been clicked");

					wordSelectionDialog.hide();
					wordSelectionDialog.cancel();
					wordSelectionDialog.remove();
					wordSelectionDialog =null;
					gamePlayScreen.disableHints=false;
					lineFormSel=false;

					for (int i = 0; i < lineFormName.size(); i++) {
						if (!lineFormName.get(i).equalsIgnoreCase("null")) {
							gamePlayScreen.nameTextButton[lineFormNamePos.get(i)].getLabel().setStyle(originalStyleWords);
							gamePlayScreen.nameTextButton[lineFormNamePos.get(i)].getLabel().setFontScale(originalWidthLabel,originalHeightLabel);
						}
					}
					timer.stop();
				}
			});
			wordSelectionDialog.setBackground(ThemeLauncher.getInstance().transparentBgImage.getDrawable());

			// The top row holds a spacer plus the close button, filling the full width; the label
			// spans both columns below, in the height that remains.
			float btnSize = gamePlayScreen.buttonW / 1.3f;
			Table premiumClueContainer = new Table();
			premiumClueContainer.top();
			premiumClueContainer.add().width(EvConstant.SCREEN_GRAPHICS_WIDTH - btnSize).height(btnSize).right().padTop(10);
			premiumClueContainer.add(closeButton).width(btnSize).height(btnSize).right().padTop(10);
			premiumClueContainer.row();
			premiumClueContainer.add(label1).colspan(2).width(EvConstant.SCREEN_GRAPHICS_WIDTH / 1.5f).height(gamePlayScreen.table.getHeight() - btnSize);

			wordSelectionDialog.getContentTable().add(premiumClueContainer).width(EvConstant.SCREEN_GRAPHICS_WIDTH).height(gamePlayScreen.table.getHeight());
			wordSelectionDialog.show(dialogueStage).setPosition(0,gamePlayScreen.table.getY());
			wordSelectionDialog.setName("ClueDialog");

		}else{
			for (int i = 0; i < lineFormName.size(); i++) {
				System.out.println( "Before time elapse : Items at pos +i+ is :NAme = " + lineFormName.get(i) + " gamePlayScreen.nameTextButton[namePos].isChecked() " + gamePlayScreen.nameTextButton[i].isChecked() );
			}


			//Ending the word selection after five seconds
			Timer timer1 = new Timer();
			// Runs only when the instruction dialog was not shown. After five seconds a pick that
			// is still pending is cancelled and hints are re-enabled.
			timer1.scheduleTask(new Timer.Task() {
				@Override
				public void run() {
					if (lineFormSel) {
						lineFormSel = false;
						Gdx.app.log("LineFormSelection", "AFter timer elapse line form word sel is set to false");
						gamePlayScreen.disableHints = false;
						Gdx.app.log("Disable hints", "AFter timer elapse disable hint is set to false");
						for (int i = 0; i < lineFormName.size(); i++) {
							System.out.println("After time elapse: Items at pos +i+ is :NAme = " + lineFormName.get(i) + " gamePlayScreen.nameTextButton[namePos].isChecked() " + gamePlayScreen.nameTextButton[i].isChecked());
						}
					}
				}
			}, 5);
		}
		//Scheduling the timer task to blink the unfound words between bold and original style
		timer.scheduleTask(new Timer.Task() {
			@Override
			public void run () {
				// Alternates the unfound names between the bold shadow style, at a proportional
				// factor of 0.4, and the saved original style every half second. It starts bold
				// because lineFormbold was just set true, and placeholder entries are skipped.
				if(lineFormbold) {
					Gdx.app.log("LineFormSelection", "bold");
					lineFormbold = false;
					for (int i = 0; i < lineFormName.size(); i++) {
						if (!lineFormName.get(i).equalsIgnoreCase("null")) {
							gamePlayScreen.nameTextButton[lineFormNamePos.get(i)].getLabel().setStyle(styleWords);
							gamePlayScreen.nameTextButton[lineFormNamePos.get(i)].getLabel().setFontScale(EvCommon.getInstance().getPropotionateFontFactor(.4f));
						}
					}
				}else {
					Gdx.app.log("LineFormSelection", "original");
					lineFormbold = true;
					for (int i = 0; i < lineFormName.size(); i++) {
						if (!lineFormName.get(i).equalsIgnoreCase("null")) {
							gamePlayScreen.nameTextButton[lineFormNamePos.get(i)].getLabel().setStyle(originalStyleWords);
							gamePlayScreen.nameTextButton[lineFormNamePos.get(i)].getLabel().setFontScale(originalWidthLabel,originalHeightLabel);
						}
					}
				}

			}
		}, 0, .5f, 5);


		for (int i = 0; i < lineFormName.size(); i++) {
			System.out.println( "Before adding to stage: Items at pos +i+ is :NAme = " + lineFormName.get(i) + " gamePlayScreen.nameTextButton[namePos].isChecked() " + gamePlayScreen.nameTextButton[i].isChecked() );
		}

		// Adding the words table to the dialogue stage after the dialog puts it later in draw and
		// hit order, so the name buttons can still be tapped above the modal dialog.
		dialogueStage.addActor(gamePlayScreen.wordsTable);

		for (int i = 0; i < lineFormName.size(); i++) {
			System.out.println("After adding to stage: Items at pos +i+ is :NAme = " + lineFormName.get(i) + " gamePlayScreen.nameTextButton[namePos].isChecked() " + gamePlayScreen.nameTextButton[i].isChecked());
		}

		lineFormSelPos=0;

		// Adds one click listener to each unfound name button. index is copied per iteration
		// because the listener runs later, after lineFormSelPos has reached the end.
		while (lineFormSelPos<lineFormName.size()){
			final int index = lineFormSelPos;
			Gdx.app.log("LineFormSelection","position of uncheck word is "+index);
			if(!lineFormName.get(index).equalsIgnoreCase("null")) {
				gamePlayScreen.nameTextButton[lineFormNamePos.get(lineFormSelPos)].addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						Gdx.app.log("LineFormSelection","button is clicked and line form selection is "+ String.valueOf(lineFormSel));
						// Only the first tap while the pick is open acts. Setting lineFormSel
						// false first means any other tap listener on the name buttons then does
						// nothing.
						if (lineFormSel) {
							lineFormSel = false;
							Gdx.app.log("LineFormSelection", "line form word sel is set to false");
							// objectMaster must be set here, before lineFormFunction reads its
							// name, image and clues; allWordsList is indexed by the button
							// position.
							objectMaster = ThemeLauncher.getInstance().allWordsList.get(lineFormNamePos.get(index));


							System.out.println( "Items at pos +i+ is :NAme = " + lineFormName.get(index) + " gamePlayScreen.nameTextButton[namePos].isChecked() " + gamePlayScreen.nameTextButton[lineFormNamePos.get(index)].isChecked() );

							if(wordSelectionDialog !=null){
								//Hiding the dialog
								wordSelectionDialog.hide();
								wordSelectionDialog.cancel();
								wordSelectionDialog.remove();
								wordSelectionDialog =null;
							}
							// The blink timer stops before the styles are restored, so a pending
							// tick cannot bold a name again after the restore.
							timer.stop();


							for (int i = 0; i < lineFormName.size(); i++) {
								//Restoring the original style of the highlighted words
								if(!lineFormName.get(i).equalsIgnoreCase("null")) {
									Gdx.app.log("LineFormSelection", " gamePlayScreen.nameTextButton[lineFormNamePos.get(i)].isChecked() " + gamePlayScreen.nameTextButton[lineFormNamePos.get(i)].isChecked());
									gamePlayScreen.nameTextButton[lineFormNamePos.get(i)].getLabel().setStyle(originalStyleWords);
									gamePlayScreen.nameTextButton[lineFormNamePos.get(i)].getLabel().setFontScale(originalWidthLabel, originalHeightLabel);
								}
							}


							System.out.println( "Items selected at  "+index+" is :NAme = " + lineFormName.get(index) + " orientaton = " + lineFormCondition.get(index) + " position = " + lineFormNamePos.get(index) );

							// Premium Hint is charged once per name position. After a successful
							// charge the flag lets the same word's hint be reopened without paying
							// again. If the charge fails, no dialog opens and the tap's toggle is
							// undone, but hints are still re-enabled below.
							if(!gamePlayScreen.premiumClueDracoinDeductArraylist.get(index)){
								Boolean deducted = gamePlayScreen.dracoinCalculation(Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Premium Hint")), 2);
								if(deducted) {
									Gdx.app.log("line form","dracoins deducted for position "+index);
									gamePlayScreen.premiumClueDracoinDeductArraylist.set(index,true);
									gamePlayScreen.dracoinAnimationPos = 2;
									gamePlayScreen.startDracoinAnimation = true;

									Gdx.app.log("LineFormSelection", " gamePlayScreen.nameTextButton[lineFormNamePos.get(index)].isChecked() " + gamePlayScreen.nameTextButton[lineFormNamePos.get(index)].isChecked());
									gamePlayScreen.nameTextButton[lineFormNamePos.get(index)].setChecked(false);

									lineFormFunction(lineFormName.get(index), lineFormCondition.get(index));
								}else {
									Gdx.app.log("line form","dracoins has been elapsed");
									gamePlayScreen.nameTextButton[lineFormNamePos.get(index)].setChecked(false);
								}
							}else{

								Gdx.app.log("LineFormSelection", " gamePlayScreen.nameTextButton[lineFormNamePos.get(index)].isChecked() " + gamePlayScreen.nameTextButton[lineFormNamePos.get(index)].isChecked());
								gamePlayScreen.nameTextButton[lineFormNamePos.get(index)].setChecked(false);

								lineFormFunction(lineFormName.get(index), lineFormCondition.get(index));

							}
							// Hints are re-enabled on every tap path, whether the charge
							// succeeded, failed or was already paid.
							gamePlayScreen.disableHints=false;
							Gdx.app.log("Disable hint","disable hint is set to false");
						}
					}
				});
			}
			lineFormSelPos++;
		}

	}

	public void revelerClue(){
		Gdx.app.log("Clue","Reveler clue funtion has been called");
		if (selectedWordList != null) {
			selectedWordList.clear();
		} else {
			selectedWordList = new ArrayList<>();
		}
		if (selectedWordName != null) {
			selectedWordName.clear();
		} else {
			selectedWordName = new ArrayList<>();
		}
		// freezScreen is set before the words to reveal are chosen.
		gamePlayScreen.freezScreen=true;
		Iterator<LinkedHashMap<String,Word>> iteratorMain = gamePlayScreen.placedWords.iterator();
		if (tempWordSelCount != null) {
			tempWordSelCount.clear();
		} else {
			tempWordSelCount = new ArrayList<>();
		}
		while (iteratorMain.hasNext()) {
			LinkedHashMap<String,Word> placedWordSingle;
			placedWordSingle = iteratorMain.next();
			for (Map.Entry<String,Word> entry : placedWordSingle.entrySet()) {
				name = entry.getKey();
				Gdx.app.log("Clue","Current selected word is "+ name);
                  /*
                    For auto selecting the the words
                     */
				boolean wordFound = false;
				// When some words are already found, only placed words whose name button is
				// unchecked are taken. When none are found yet, every placed word is taken,
				// because wordFound is set before any name is matched.
				if(gamePlayScreen.nameLabelsPos.size() > 0){
					for (int labelNameClueSel=0; labelNameClueSel<ThemeLauncher.getInstance().wordsPicked; labelNameClueSel++){
						Gdx.app.log("Clue","Current selected LAbel name clue sel  is "+ labelNameClueSel);
						Gdx.app.log("Clue","(name.equalsIgnoreCase(gamePlayScreen.nameTextButton[labelNameClueSel].getName().toString())) " +name.equalsIgnoreCase(gamePlayScreen.nameTextButton[labelNameClueSel].getName().toString())+" (!gamePlayScreen.nameTextButton[labelNameClueSel].isChecked()) "+ (!gamePlayScreen.nameTextButton[labelNameClueSel].isChecked()));

						if (name.equalsIgnoreCase(gamePlayScreen.nameTextButton[labelNameClueSel].getName().toString()) && !gamePlayScreen.nameTextButton[labelNameClueSel].isChecked()) {
							//selected for curren clue
							wordFound = true;
							// Each chosen word's master row is marked used, and its detail is
							// inserted into the edubank. Its button index goes into
							// tempWordSelCount, which keeps that list in step with
							// selectedWordList.
							GameDbProvider.getInstance().getObjectMasterController().updateIsUsedFlag(ThemeLauncher.getInstance().allWordsList.get(labelNameClueSel).getId());
							UserDBProvider.getInstance().getEdubankController().insertEntityIntoEdubank(GameDbProvider.getInstance().getObjectMasterController().getDetailForEdubank(ThemeLauncher.getInstance().allWordsList.get(labelNameClueSel).getId()));

                            //selected for edubank
                            UserDBProvider.getInstance().getEdubankController().insertEntityIntoEdubank(GameDbProvider.getInstance().getObjectMasterController().getDetailForEdubank(ThemeLauncher.getInstance().allWordsList.get(labelNameClueSel).getId()));
							tempWordSelCount.add(labelNameClueSel);
							Gdx.app.log("Clue","Current LAbel name clue sel  is "+ labelNameClueSel);
							break;
						}
					}
				}else{
					wordFound = true;
					for (int labelNameClueSel=0; labelNameClueSel<ThemeLauncher.getInstance().wordsPicked; labelNameClueSel++){
						Gdx.app.log("Clue","Current selected LAbel name clue sel  is "+ labelNameClueSel);
						if (name.equalsIgnoreCase(gamePlayScreen.nameTextButton[labelNameClueSel].getName().toString())) {
							//selected for current clue
							GameDbProvider.getInstance().getObjectMasterController().updateIsUsedFlag(ThemeLauncher.getInstance().allWordsList.get(labelNameClueSel).getId());
							UserDBProvider.getInstance().getEdubankController().insertEntityIntoEdubank(GameDbProvider.getInstance().getObjectMasterController().getDetailForEdubank(ThemeLauncher.getInstance().allWordsList.get(labelNameClueSel).getId()));
							tempWordSelCount.add(labelNameClueSel);
							Gdx.app.log("Clue","Current LAbel name clue sel  is "+ labelNameClueSel);
							break;
						}
					}
				}
				// Only chosen entries reach selectedWordName and selectedWordList, which
				// drawWordsReveler then walks in this order.
				if(wordFound){
					String wordName = entry.getKey();
					Word details = entry.getValue();
					selectedWordName.add(wordName);
					selectedWordList.add(details);
				}
			}
		}
		drawWordsReveler();  // selects the found words on the grid letter by letter, one word after another

		//auto freez dialog down
		Window.WindowStyle windowStyle = new Window.WindowStyle();

		windowStyle.titleFont = boldShadowFont;
		// A dialog with a single empty padded cell and no buttons, shown modal on the dialogue
		// stage over the grid while the reveal runs.
		final Dialog dialog = new Dialog("",windowStyle) {
			@Override
			public float getPrefWidth() {
				return EvConstant.SCREEN_GRAPHICS_WIDTH / 1.2f;
			}

			@Override
			public float getPrefHeight() {
				return EvConstant.SCREEN_GRAPHICS_WIDTH / 1.3f;
			}
		};

		dialog.setModal(true);
		dialog.setMovable(false);
		dialog.setResizable(false);
		dialog.getContentTable().add().padTop(EvCommon.getInstance().getPropotionateHeight(55)).width(EvConstant.SCREEN_GRAPHICS_WIDTH / 1.5f).height(EvConstant.SCREEN_GRAPHICS_WIDTH / 2.6f);
		// Placed at one and a half times the table's left margin, and at two fifths of the screen
		// height from the bottom.
		dialog.show(dialogueStage).setPosition(gamePlayScreen.tableMArginFromLeft * 1.5f, EvConstant.SCREEN_GRAPHICS_HEIGHT / 2.5f);
		dialog.setName("AutoFreezDialog");
		dialogueStage.addActor(dialog);


	}

	private void drawWordsReveler() {
		Gdx.app.log("Clue","DrawWordsReveler clue funtion has been called");
		// Both cursors start at the first cell of the first word; hints stay disabled during the
		// reveal.
		wordPos=0;
		alphabetPos=0;
		gamePlayScreen.disableHints =true;
		//Adding word to set
		//Creating temp word
		gamePlayScreen.selectedWordsSingle = new LinkedHashMap<>();
		gamePlayScreen. selectedWordsSingleList = new ArrayList<>();
		gamePlayScreen.revelTimer = Timer.instance();
		gamePlayScreen.revelTimer = new Timer();
		tempRow = new ArrayList<>();
		tempCol = new ArrayList<>();
		currentWord = new StringBuilder();
		// Every 0.7 seconds one cell is selected. Example with words of 3 and 4 letters: ticks 1
		// to 3 complete word 0, ticks 4 to 7 complete word 1, and tick 7 stops the timer.
		gamePlayScreen.revelTimer.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				int row, column;
				Cell cell = selectedWordList.get(wordPos).getPositionAndAplha().get(alphabetPos);
				row = cell.getRow();
				column = cell.getColumn();
				currentWord.append(cell.getText());

				tempRow.add(row);  //temp row is the new ArrayList needed to collect all position of each character od current word
				tempCol.add(column);

				//adding cell of each selected word to a temp cell for score calculation
				Cell selectedCell = new Cell(row,column,gamePlayScreen.textButton[row][column].getText().charAt(0));
				gamePlayScreen.selectedWordsSingleList.add(selectedCell);
				gamePlayScreen.textButton[row][column].setChecked(true);
				gamePlayScreen.textButton[row][column].setColor(gamePlayScreen.lightGreyColor);
				Gdx.app.log("now","Button - current i "+row+" and j "+column+" is checked "+"at alphapos "+alphabetPos+" and wordpos "+wordPos);
				// Pulse: three rounds of 1.2x then 0.5x at 0.2 seconds each, then back to 1x over
				// 0.1 seconds, which is about 1.3 seconds per cell.
				gamePlayScreen.gridGroup[row][column].addAction(Actions.sequence(Actions.sequence(Actions.repeat(3, Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(0.5f, 0.5f, 0.2f)))), Actions.scaleTo(1, 1, 0.1f)));
				Gdx.app.log("Timer", "Timer test");
				alphabetPos++;
				// When the word's last cell is placed, its name button is checked, its index is
				// recorded as found, the progress bar is updated and the word is stored in
				// selectedWords under its letters.
				if (selectedWordList.get(wordPos).getPositionAndAplha().size()==alphabetPos) {
					Gdx.app.log("Clue","LAbel name clue sel  is "+ wordPos);
					gamePlayScreen.nameTextButton[tempWordSelCount.get(wordPos)].setChecked(true);
					gamePlayScreen.nameLabelsPos.add(tempWordSelCount.get(wordPos));
					gamePlayScreen.selectionMethods.updateProgressBar();
					//collecting to linked hashmap
					gamePlayScreen.selectedWordsSingle.put(currentWord.toString(), gamePlayScreen.selectedWordsSingleList);
					gamePlayScreen.selectedWords.add(gamePlayScreen.selectedWordsSingle);

					// playing animation for this word.
					Gdx.app.log("drawWordsReveler", " word formation animation is called with  " + currentWord.toString());
					gamePlayScreen.customAnimations.wordFormationAnimation(dialogueStage);
					// A fresh list, map and coordinate lists are made after storing, so the stored
					// word is not changed by later ticks.
					gamePlayScreen.selectedWordsSingleList = new ArrayList<>();
					gamePlayScreen.selectedWordsSingle = new LinkedHashMap<>();
					tempRow = new ArrayList<>();
					tempCol = new ArrayList<>();

					// The score uses the word's orientation and the collected letters; condn is a
					// field and keeps the last value.
					condn = selectedWordList.get(wordPos).getOrientation();
					selectionMethods.calculateScore(condn,currentWord.toString());

					wordPos++;
					currentWord = new StringBuilder();
					alphabetPos = 0;
				}

				// After the last word, a fixed 235 is added to the level score, a sound plays and
				// the timer stops.
				if (wordPos == selectedWordList.size()) {
					gamePlayScreen.incUserScoreOnLevel(235);
					ThemeLauncher.getInstance().scoreUpSound();
					gamePlayScreen.revelTimer.stop();
				}
			}
		}, 0, .7f);
	}

	private void peekABooFunction() {
		Gdx.app.log("Clue","Peek a boo funtion");
		// The default font is fetched once here and captured by the task for every restore pass.
		final BitmapFont fontOriginal = EvWidget.getInstance().getBitmapFont(ThemeLauncher.getInstance().themeLauncherSkin, "default-font");
		gamePlayScreen.disableHints =true;
		final int blinkCount[]={0};
		Gdx.app.log("Clue","Peek a boo function ready to shedule the timer and Timer.instance() "+Timer.instance());
		Timer timer = Timer.instance();
		timer.scheduleTask(new Timer.Task() {
			@Override
			public void run () {
				// Bold pass: each collected cell gets a new black bold shadow style and a scale
				// pulse. The second setFontScale call, with factor 0.9, is the value that stays in
				// place.
				if(PeekABoobold){
					PeekABoobold=false;
					blinkCount[0]++;
					Gdx.app.log("Clue","Peek a boo function :bold selectedWordListRow.size() "+selectedWordListRow.size());
					for (int i=0; i<selectedWordListRow.size(); i++) {
						int row=selectedWordListRow.get(i);
						int column=selectedWordListCol.get(i);
						style = new Label.LabelStyle();
						style.font=boldShadowFont;
						style.fontColor = Color.BLACK;
						gamePlayScreen.textButton[row][column].getLabel().setStyle(style);
						gamePlayScreen.textButton[row][column].getLabel().setFontScale(EvCommon.getInstance().getPropotionateFontFactor(.85f));
						gamePlayScreen.gridGroup[row][column].addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(0.5f, 0.5f, 0.2f),Actions.scaleTo(1, 1, 0.1f)));
						gamePlayScreen.textButton[row][column].getLabel().setFontScale(EvCommon.getInstance().getPropotionateFontFactor(.9f));
					}
				}else{
					// Restore pass: it reuses the style object from the last bold pass, switches
					// its font to the default and applies it to every collected cell at a factor
					// of 0.75. The color stays black.
					PeekABoobold=true;
					blinkCount[0]++;
					Gdx.app.log("Clue","Peek a boo function :normal selectedWordListRow.size() "+selectedWordListRow.size());
					for (int i=0; i<selectedWordListRow.size(); i++) {
						int row=selectedWordListRow.get(i);
						int column=selectedWordListCol.get(i);
						style.font = fontOriginal;
						gamePlayScreen.textButton[row][column].getLabel().setStyle(style);
						gamePlayScreen.textButton[row][column].getLabel().setFontScale(EvCommon.getInstance().getPropotionateFontFactor(.75f));
					}
				}
				Gdx.app.log("Clue","Peek a boo function :blinkCount[0] == 3 "+(blinkCount[0] == 3)+"with blink count "+blinkCount[0]);
				// Hints are re-enabled on the fourth tick, counting bold and restore ticks
				// together.
				if (blinkCount[0] == 4 ) {
					gamePlayScreen.disableHints=false;
				}
			}
		}, 0, 0.8f, 3); //alternates between bold and normal letters
	}
	/*******************************************************************
	 ************************Pop up function***************************
	 ******************************************************************/
	private void popUpFunction(final int row, final int column, final int labelPos) {
		// Highlights one grid cell and the name button at labelPos, then a single 2.2-second task
		// restores both and re-enables hints.
		Gdx.app.log("Clue","Pop up funtion");
		Gdx.app.log("Clue","Pop up funtion with row "+row+" and column "+column);
		// The scale and the button style are saved before restyling, so the delayed task can put
		// them back.
		float originalWidthLabel = gamePlayScreen.nameTextButton[labelPos].getLabel().getFontScaleX();
		float originalHeightLabel = gamePlayScreen.nameTextButton[labelPos].getLabel().getFontScaleY();
		final TextButton.TextButtonStyle originalStyleLabel = gamePlayScreen.nameTextButton[labelPos].getStyle();
		style = new Label.LabelStyle();  //style for background words
		style.font=boldShadowFont;
		style.fontColor = Color.BLACK;
		final Label.LabelStyle styleWords = new Label.LabelStyle();
		styleWords.font=boldShadowFont;
		gamePlayScreen.textButton[row][column].getLabel().setStyle(style);
		gamePlayScreen.textButton[row][column].getLabel().setFontScale(EvCommon.getInstance().getPropotionateFontFactor(.85f));

		gamePlayScreen.nameTextButton[labelPos].getLabel().setStyle(styleWords);
		gamePlayScreen.nameTextButton[labelPos].getLabel().setFontScale(EvCommon.getInstance().getPropotionateFontFactor(.45f));
		gamePlayScreen.disableHints=true;
		// The 1.3-second pulse ends before the 2.2-second restore.
		gamePlayScreen.gridGroup[row][column].addAction(Actions.sequence(Actions.sequence(Actions.repeat(3, Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(0.5f, 0.5f, 0.2f)))), Actions.scaleTo(1, 1, 0.1f)));
		Timer timer = Timer.instance();
		timer.scheduleTask(new Timer.Task() {
			@Override
			public void run () {
				BitmapFont fontOriginal = EvWidget.getInstance().getBitmapFont(ThemeLauncher.getInstance().themeLauncherSkin, "default-font");
				style.font = fontOriginal;
				gamePlayScreen.textButton[row][column].getLabel().setStyle(style);
				// Restoring the whole TextButtonStyle, not only the label style, resets the name's
				// look; the saved scale is reapplied after it.
				gamePlayScreen.nameTextButton[labelPos].setStyle(originalStyleLabel);
				gamePlayScreen.textButton[row][column].getLabel().setFontScale(EvCommon.getInstance().getPropotionateFontFactor(.75f));
				gamePlayScreen.nameTextButton[labelPos].getLabel().setFontScale(originalWidthLabel,originalHeightLabel);
				gamePlayScreen.disableHints=false;
			}
		}, 2.2f);
	}

	/* ***************************************************************
	 *                      Line form function
	 *****************************************************************/
	public void lineFormFunction(String name, String value) {
		// pause is set while the dialog is built and cleared again at the end of this method; the
		// close button clears it as well.
		ThemeLauncher.getInstance().pause=true;
		Gdx.app.log("Clue","Line form funtion with name "+name+" and value "+value);
		Label.LabelStyle style = new Label.LabelStyle(boldShadowFont, gamePlayScreen.brownColor);
		Label label1 = new Label(name+" is formed\n"+value, style);
		label1.setAlignment(Align.center);
		label1.setFontScale(EvCommon.getInstance().getPropotionateFontFactor(.60f));
		style.fontColor=gamePlayScreen.brownColor;

		// The word name sits in a horizontally scrolling pane with wrapping off, so a long name
		// scrolls instead of wrapping; vertical scrolling is disabled.
		Label labelName = EvWidget.getInstance().createTextlabel(objectMaster.getName(),style, 0.65f,Align.center);
		labelName.setWrap(false);

		final ScrollPane scrollPane = new ScrollPane(labelName);
		scrollPane.layout();
		scrollPane.setTouchable(Touchable.enabled);
		scrollPane.setScrollingDisabled(false,true);

		final Button closeButton = EvWidget.getInstance().createButton(ThemeLauncher.getInstance().circularButtonBgDrawable, new Image(ThemeLauncher.getInstance().commonCloseTexture));
		Window.WindowStyle windowStyle = new Window.WindowStyle();
		windowStyle.titleFont = boldShadowFont;
		windowStyle.titleFontColor = gamePlayScreen.brownColor;

		final Dialog dialog = new Dialog("", windowStyle) {
			@Override
			public float getPrefWidth() {
				return EvConstant.SCREEN_GRAPHICS_WIDTH;
			}

			@Override
			public float getPrefHeight() {
				return gamePlayScreen.table.getHeight();
			}
		};
		dialog.setModal(true);
		dialog.setMovable(false);
		dialog.setResizable(true);

		// Closing removes the dialog, disposes the loaded image texture, unpauses the game and
		// re-enables hints, which lineFormSelection had disabled.
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log("Clue", "Close button has been clicked");
				dialog.hide();
				dialog.cancel();
				dialog.remove();
				if (lineFormImageTexture != null) {
					lineFormImageTexture.dispose();
					lineFormImageTexture = null;
				}
				ThemeLauncher.getInstance().pause=false;
				gamePlayScreen.disableHints=false;
			}
		});
		dialog.setBackground(ThemeLauncher.getInstance().transparentBgImage.getDrawable());

		float btnSize = gamePlayScreen.buttonW / 1.4f;
		Table alertTable = new Table();
		alertTable.add(closeButton).width(btnSize).height(btnSize);

		//PagedScrollPane stuff
		PagedScrollPane.OnPageChangeListener pageChangeListener = new PagedScrollPane.OnPageChangeListener() {

			@Override
			public void onPageChange(int position) {

				// Resets every dot to unfilled, then fills the one whose index matches the new
				// page.
				Array<Actor> stars = notifierTable.getChildren();
				for (int i = 0; i < stars.size; i++) {
					Image image = (Image) stars.get(i);
					image.setDrawable(new Image(ThemeLauncher.getInstance().unfilledCircleTexture).getDrawable());
					image.setAlign(Align.top);
					notifierTable.getCells();
					if (i == position) {
						image.setDrawable(new Image(ThemeLauncher.getInstance().filledCircleTexture).getDrawable());
					}
				}
			}
		};


		triPagedScrollPane = new PagedScrollPane(pageChangeListener, false) {

			@Override
			public void act(float delta) {
				super.act(delta);
			}
		};
		// The fling time makes paging faster or slower
		triPagedScrollPane.setFlingTime(0.25f);
		triPagedScrollPane.setOverscroll(false, false);

		// One page per prime-clue entry: entry 0 is shown as the name with its orientation instead
		// of its own text, and the rest as given. An empty clue list gives no pages and no dots.
		final List arrayList = objectMaster.getPrimeClue();

		for (int l = 0; l < arrayList.size(); l++) {
			Table levels = new Table();
			levels.center();
			if (l == 0) {
				levels.add(getButtonForTriScrollPane(name + " is formed " + value)).width(Gdx.graphics.getWidth() / 1.5f).height(Gdx.graphics.getHeight() / 4.4f);
			} else {
				levels.add(getButtonForTriScrollPane("" + arrayList.get(l))).width(Gdx.graphics.getWidth() / 1.5f).height(Gdx.graphics.getHeight() / 4.4f);
			}

			triPagedScrollPane.addPage(levels);
		}

		notifierTable = new Table();
		notifierTable.align(Align.center | Align.bottom);
		notifierTable.defaults().pad(1);
		notifierTable.pad(0, 0, EvCommon.getInstance().getPropotionateWidth(15), 0);

		// Generate 'stars' for notification style
		for (int star = 0; star < arrayList.size(); star++) {
			if (star == 0) {
				notifierTable.add(new Image(ThemeLauncher.getInstance().filledCircleTexture)).width(EvCommon.getInstance().getPropotionateWidth(20)).height(EvCommon.getInstance().getPropotionateWidth(20)).align(Align.top);
			} else {
				notifierTable.add(new Image(ThemeLauncher.getInstance().unfilledCircleTexture)).width(EvCommon.getInstance().getPropotionateWidth(20)).height(EvCommon.getInstance().getPropotionateWidth(20)).align(Align.top);
			}
		}

		// Stack the pagedscrollpane and indicator table one on top of the other.
		Table tableStack = new Table();
		// Stacking places the dot row over the pager in one cell; the dots are aligned to the
		// bottom center.
		tableStack.stack(triPagedScrollPane, notifierTable).expand().fill();

		Table dataConainer = new Table();
		dataConainer.setBackground(ThemeLauncher.getInstance().hintTextStripImage.getDrawable());
		dataConainer.add(tableStack);

		Table hintContainer = new Table();
		hintContainer.setBackground(ThemeLauncher.getInstance().hintBgImage.getDrawable());
		hintContainer.add(scrollPane).padTop(EvCommon.getInstance().getPropotionateHeight(45)).width(EvConstant.SCREEN_GRAPHICS_WIDTH / 1.7f);
		hintContainer.row();

		// The image loads only when the image field contains ".jpg", from the app's external files
		// folder under game_images. On failure the stack trace prints and a null image goes into
		// the table. The texture is kept in lineFormImageTexture so the close button can dispose
		// it.
		if(objectMaster.getImage().contains(".jpg")){
			Image image = null;
			try{
				image = new Image(lineFormImageTexture = new Texture(Gdx.files.absolute(Gdx.files.getExternalStoragePath()+ "/Android/data/" + launcher.packageName + "/files/game_images/" + EvCommon.getInstance().getImageName(objectMaster.getImage()))));
			}catch (Exception e){
				e.printStackTrace();
			}
			Table tab = new Table();
			tab.top();
			tab.add(image).width(Gdx.graphics.getWidth()/4.3f).height(Gdx.graphics.getHeight()/8f);
			hintContainer.add(tab).pad(5);
			hintContainer.row();
		}
		hintContainer.add(dataConainer).width(EvConstant.SCREEN_GRAPHICS_WIDTH / 1.5f).height(EvConstant.SCREEN_GRAPHICS_WIDTH / 2.6f).padTop(EvCommon.getInstance().getPropotionateHeight(20));

		Table premiumClueContainer = new Table();
		premiumClueContainer.add(alertTable).right().padTop(EvCommon.getInstance().getPropotionateHeight(10));
		premiumClueContainer.row();
		// The hint panel is about 82 percent of the screen width and of the table height, padded
		// inside the full-size container below the close button.
		premiumClueContainer.add(hintContainer).width(EvConstant.SCREEN_GRAPHICS_WIDTH / 1.22f).height(gamePlayScreen.table.getHeight() / 1.22f).pad(EvCommon.getInstance().getPropotionateWidth(40));

		dialog.getContentTable().add(premiumClueContainer).width(EvConstant.SCREEN_GRAPHICS_WIDTH).height(gamePlayScreen.table.getHeight());
		dialog.show(dialogueStage).setPosition(0,gamePlayScreen.table.getY());
		dialog.setName("ClueDialog");
		dialogueStage.addActor(dialog);
		ThemeLauncher.getInstance().pause=false;
	}

	public Button getButtonForTriScrollPane(String primeClue) {
		// Builds one pager page: a heading over a scrollable value. Text before the first '='
		// becomes the upper-cased heading and text after it becomes the value; without '=', the
		// heading is "Premium Clue" and the whole text is the value. Example: "Color=Red" gives
		// the heading "COLOR" and the value "Red".
		Button button = EvWidget.getInstance().createButton(launcher.skinGame);
		Button.ButtonStyle style = button.getStyle();
		// Clearing up and down leaves the button without a background in either state.
		style.down =  null;
		style.up =  null;
		String key="Premium Clue";
		if(primeClue.contains("=")){
			key = primeClue.substring(0, primeClue.indexOf("=")).toUpperCase(); //returns keyword name
		}
		//Label named output
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = boldShadowFont;
		labelStyle.fontColor = gamePlayScreen.brownColor;
		Label labelKey = EvWidget.getInstance().createTextlabel(key,labelStyle,0.45f,Align.top);
		labelKey.setWrap(true);

		String val= primeClue;
		if(primeClue.contains("=")){
			val = primeClue.substring(primeClue.indexOf("=") + 1); //returns keyword value
		}
		Label.LabelStyle labelStyle1 = new Label.LabelStyle();
		labelStyle1.font = defaultFont;
		labelStyle1.fontColor = gamePlayScreen.brownColor;
		// The value passes through splitTriviaValue before it is shown.
		val = ThemeLauncher.getInstance().splitTriviaValue(val);
		Label labelVal = EvWidget.getInstance().createTextlabel(val, labelStyle1, 0.42f, Align.center);
		labelVal.setWrap(true);  //take the heiht as per the length of the word

		Table table = new Table();
		table.pad(EvCommon.getInstance().getPropotionateWidth(5));
		table.add(labelVal).expand().fill();
		final ScrollPane pane = new ScrollPane(table);
		// Forcing vertical scrolling keeps the pane scrollable on the y axis whatever the value's
		// length.
		pane.setForceScroll(false,true);
		pane.setForceScroll(false,true);
		// Flick scrolling is on only for text over 150 characters; shorter text stays still.
		if(primeClue.length()>150) {
			pane.setFlickScroll(true);
		}else {
			pane.setFlickScroll(false);
		}
		pane.setOverscroll(false, false);

		Table tableVal = new Table();
		tableVal.pad(Gdx.graphics.getWidth()/18);
		tableVal.add(pane).expand().fill().padTop(15);

		Table tableKey = new Table();
		tableKey.top();
		tableKey.add(labelKey).expand().fill().padTop(15).padBottom(15);

		// The heading and the padded value share one stacked cell: the heading is top-aligned, and
		// the value sits inside a margin of screen width divided by 18.
		button.stack(tableKey, tableVal).expand().fill().padTop(5);
		button.row();

		return button;
	}

}
