/*
 * Handles touch selection, scoring and progress display for a letter-grid word puzzle by reading
 * and changing the public fields of a GamePlayScreen and the ThemeLauncher singleton, keeping no
 * game state of its own. IsButtonClicked turns a screen point into a hit on one grid button.
 * OnClickCheck inserts the touched cell into the screen's ordered selection list and highlights
 * it, while OnClickUncheck only clears the highlight. Once a word is matched, calculateScore adds
 * a per-letter score weighted by the word's orientation, and updateProgressBar greys the found
 * word's label and moves the progress bar forward.
 */
package com.seltavik.game.theme.screenUtility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.theme.pojo.Cell;
import com.seltavik.game.theme.pojo.Word;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.utility.ThemeLauncher;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SelectionMethods {
	/**
	 * Every method reads or changes state held on this screen: the button grid, the selection
	 * list, the placed words and the score and progress widgets.
	 */
	private GamePlayScreen gamePlayScreen;
private GdxLauncher app;

	public SelectionMethods(GdxLauncher app,GamePlayScreen gamePlayScreen){
		this.gamePlayScreen=gamePlayScreen;
		this.app=app;
	}
	public boolean IsButtonClicked(int screenX,int screenY,Group textButton){
		// The hit area is the button shrunk by a seventh of its size on each side, so touches near
		// a border between neighbouring cells match neither cell; with buttonW 70 the padding is
		// 10, and x must fall strictly between buttonX+gridX+10 and buttonX+gridX+60.
		float buttonPaddinW=gamePlayScreen.buttonW/7.0f;
		float buttonPaddinH=gamePlayScreen.buttonH/7.0f;
		// Button coordinates are relative to gridTemp, and vertically also to the table, so both
		// offsets are added to get screen space.
		return screenX>textButton.getX()+(gamePlayScreen.gridTemp.getX()+buttonPaddinW)
			&&
			screenX<(gamePlayScreen.buttonW+textButton.getX()+(gamePlayScreen.gridTemp.getX()-buttonPaddinW))
			&&
			screenY>textButton.getY()+(gamePlayScreen.gridTemp.getY()+gamePlayScreen.table.getY()+buttonPaddinH)
			&&
			screenY <(gamePlayScreen.buttonH+textButton.getY()+(gamePlayScreen.gridTemp.getY()+gamePlayScreen.table.getY()-buttonPaddinH));
	}
	/** <p>This function is resposible for preparing the selection list( which contains the list o cell , that
	 * user has clicked. it is one of the critical function of word puzzle game app. since thi function is not 
	 * a part of gdx libray, so must be changed with care
	 * </p>
	 * @param i row index of cell being selected
	 * @param j column index of cell being selected
	 * @param fillCond direction of the selection*/
	public void OnClickCheck(int i,int j, int fillCond){
		// If no neighbouring pair in the list lies on either side of the new cell, pos stays 0 and
		// the cell is inserted at the front of the list.
		int pos=0;
		/*fillCond=1 for horizontal forward selection
		  fillCond=2 for horizontal backward selection
		  fillCond=3 for vertical forward selectiono
		  fillCond=4 for vertical backward selection
		  */
		Cell checkedCell2=new Cell(i, j, gamePlayScreen.textButton[i][j].getText().charAt(0));
		
		Iterator<Cell> iterator=gamePlayScreen.selectedWordsSingleList.iterator();
		int currentRow,currentColumn,previousRow = -1,previousColumn = -1;
		while(iterator.hasNext()){
			Cell Cell1=iterator.next();
			currentRow=Cell1.getRow();
			currentColumn=Cell1.getColumn();
			// At index 0 the cell is used as its own previous cell. At index 1 the previous values
			// set on the index 0 pass are kept. From index 2 on they are read from the entry at
			// index-1.
			if(gamePlayScreen.selectedWordsSingleList.indexOf(Cell1)>1){
				int index=gamePlayScreen.selectedWordsSingleList.indexOf(Cell1);
				Cell previousCell=gamePlayScreen.selectedWordsSingleList.get(index-1);
				previousRow=previousCell.getRow();
				previousColumn=previousCell.getColumn();
			}
			else if(gamePlayScreen.selectedWordsSingleList.indexOf(Cell1)==0){
				previousRow=currentRow;
				previousColumn=currentColumn;
			}
			// Each case looks for a pair of neighbours that lies on either side of the new row or
			// column, and the last such pair found sets pos. For case 1 with columns [5,4,2] and
			// j=3, index 2 matches (2<3, 4>3), which gives [5,4,3,2]. Case 2 with [1,2,4] and j=3
			// gives [1,2,3,4].
			switch(fillCond){
			case 1:if(currentColumn<j&&previousColumn>j){
				pos=gamePlayScreen.selectedWordsSingleList.indexOf(Cell1);
			}
				  break;
			case 2: if(currentColumn>j&&previousColumn<j){
				pos=gamePlayScreen.selectedWordsSingleList.indexOf(Cell1);
			}
				  break;
			case 3: if(currentRow<i&&previousRow>i){
				pos=gamePlayScreen.selectedWordsSingleList.indexOf(Cell1);
			}
				  break;
			case 4: if(currentRow>i&&previousRow<i){
				pos=gamePlayScreen.selectedWordsSingleList.indexOf(Cell1);
			}
				  break;
			// An unknown fillCond prints once for each cell in the list and leaves pos at 0.
			default : System.out.println("incompatible condition is passed");
			}
			
		}
		
		// The list is changed only after the loop ends, because inserting while its iterator is
		// still open would break the iteration.
		gamePlayScreen.selectedWordsSingleList.add(pos,checkedCell2);
		//below code is to show the cell has been pressed
		gamePlayScreen.textButton[i][j].setChecked(true);
		gamePlayScreen.textButton[i][j].setColor(gamePlayScreen.lightGreyColor);
		iterator=gamePlayScreen.selectedWordsSingleList.iterator();
		int row,column;
		while(iterator.hasNext()){
			Cell Cell1=iterator.next();
			row=Cell1.getRow();
			column=Cell1.getColumn();
			Gdx.app.log("test", "index of current Cell2 is "+gamePlayScreen.selectedWordsSingleList.indexOf(Cell1)+" row is "+row+" column is "+column);

		}
	}
	/** <p>This function is responsible for unchecking the clicked buttons
	 * </p>
	 * @see is paired with <code>com.seltavik.game.theme.screenUtility.SelectionMethods.OnClickCheck()</code>
	 * Do not change any thing unless you have a deep idea about how entire select button cycle is defined*/
	public void OnClickUncheck(int i,int j){
		// Only the highlight is reset here; the cell is not removed from selectedWordsSingleList.
		Gdx.app.log("Uncheck", " Button "+gamePlayScreen.textButton[i][j]+" has been unchecked");
		gamePlayScreen.textButton[i][j].setChecked(false);
		gamePlayScreen.textButton[i][j].setColor(Color.WHITE);
	}
	
	/**
	 * <p>
	 * Calculates score on correct selected word
	 * <p>
	 * @param currentSelectedWord word selected by the user
	 */
	public void calculateScore(String currentSelectedWord) {
		// placedWords holds several maps of word name to Word, and each map is searched with a
		// case-insensitive match on the name.
		Iterator<LinkedHashMap<String, Word>> iteratorMain = gamePlayScreen.placedWords.iterator();
		LinkedHashMap<String, Word> placedWordSingle;
		String name;
		Word details;
		String condn;
		while(iteratorMain.hasNext()) {
			placedWordSingle = iteratorMain.next();
			for(Map.Entry<String, Word> entry : placedWordSingle.entrySet()) {
				name = entry.getKey();
				if(name.equalsIgnoreCase(currentSelectedWord)) {
					details = entry.getValue();
			condn=details.getOrientation();
			int length=currentSelectedWord.length();
			// Points per letter are 16 for vertical, 8 for horizontal, 20 for simple diagonal and
			// 25 for reverse diagonal, so "CAT" placed as Reverse Diagonal scores 3*25=75. An
			// unknown orientation adds no points and plays no sound, but still logs and animates.
			switch(condn){
			case "Simple Vertical" : gamePlayScreen.incUserScoreOnLevel(length*16);
			ThemeLauncher.getInstance().scoreUpSound();
									 break;
			case  "Reverse Vertical": gamePlayScreen.incUserScoreOnLevel(length*16);
			ThemeLauncher.getInstance().scoreUpSound();
									 break;
			case "Simple Horizontal":gamePlayScreen.incUserScoreOnLevel(length*8);
			ThemeLauncher.getInstance().scoreUpSound();
									 break;
			case "Reverse Horizontal":gamePlayScreen.incUserScoreOnLevel(length*8);
			ThemeLauncher.getInstance().scoreUpSound();
									 break;
			case "Simple Diagonal":gamePlayScreen.incUserScoreOnLevel(length*20);
			ThemeLauncher.getInstance().scoreUpSound();
									 break;
			case "Reverse Diagonal":gamePlayScreen.incUserScoreOnLevel(length*25);
			ThemeLauncher.getInstance().scoreUpSound();
									 break;
			default:
			}
			Gdx.app.log("touch up", " condition of selected word is "+condn+" score is "+ThemeLauncher.getInstance().achevedScore);
			// Pulses the score group to 1.2, then 0.5, then back to 1, taking half a second per
			// step.
			gamePlayScreen.groupScore.addAction(Actions.sequence(Actions.scaleTo(1.2f,1.2f,.5f),Actions.scaleTo(.5f,.5f,.5f),Actions.scaleTo(1f,1f,.5f)));
			// This break leaves only the loop over the current map's entries, so a matching name
			// in a later map in placedWords scores again.
			break;
				}
			}
		}
	}
	
	/**
	 * Uses the same orientation table as the lookup version, but the caller supplies the
	 * orientation directly and the score group is not animated.
	 */
	public void calculateScore(String condn, String currentSelectedWord) {
		int length=currentSelectedWord.length();
		switch(condn){
		case "Simple Vertical" : gamePlayScreen.incUserScoreOnLevel(length*16);
		ThemeLauncher.getInstance().scoreUpSound();
								 break;
		case  "Reverse Vertical": gamePlayScreen.incUserScoreOnLevel(length*16);
		ThemeLauncher.getInstance().scoreUpSound();
								 break;
		case "Simple Horizontal":gamePlayScreen.incUserScoreOnLevel(length*8);
		ThemeLauncher.getInstance().scoreUpSound();
								 break;
		case "Reverse Horizontal":gamePlayScreen.incUserScoreOnLevel(length*8);
		ThemeLauncher.getInstance().scoreUpSound();
								 break;
		case "Simple Diagonal":gamePlayScreen.incUserScoreOnLevel(length*20);
		ThemeLauncher.getInstance().scoreUpSound();
								 break;
		case "Reverse Diagonal":gamePlayScreen.incUserScoreOnLevel(length*25);
		ThemeLauncher.getInstance().scoreUpSound();
								 break;
		default:
		}
		Gdx.app.log("touch up", " condition of selected word is "+condn+" , score is "+ThemeLauncher.getInstance().achevedScore);
	}
	
	/**<p>Call this function to update progress indicator and grey out the label of the last found word*/
	public void updateProgressBar() {
		// nameLabelsPos must not be empty, because the last entry gives the index of the label
		// that was just found.
		Gdx.app.log("updateProgreeFunction", "progrss indicator update function has been called with value "+((float)gamePlayScreen.nameLabelsPos.size()/ThemeLauncher.getInstance().wordsPicked)*100);
		Gdx.app.log("updateProgreeFunction","nameTextButton[nameLabelsPos.get(nameLabelsPos.size()-1)].getText() "+gamePlayScreen.nameTextButton[gamePlayScreen.nameLabelsPos.get(gamePlayScreen.nameLabelsPos.size()-1)].getText());
		// A new style replaces the label's style, so the found word is drawn in the bold skin font
		// with greyColor.
		TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
		textButtonStyle.font = EvWidget.getInstance().getBitmapFont(ThemeLauncher.getInstance().themeLauncherSkin,"arialblackBold");
		textButtonStyle.fontColor = gamePlayScreen.greyColor;		
		gamePlayScreen.nameTextButton[gamePlayScreen.nameLabelsPos.get(gamePlayScreen.nameLabelsPos.size()-1)].setStyle(textButtonStyle);
		// Integer division gives one word's share of the bar width, and a wordsPicked of zero
		// throws here. For example, a width of 600 after the margin and 8 words gives a step of
		// 75.
		int smallStepSize=(EvConstant.SCREEN_GRAPHICS_WIDTH-gamePlayScreen.tableMArginFromLeft)/ThemeLauncher.getInstance().wordsPicked;
		try{
			// Shows found words as a whole-number percentage with the fraction dropped, so 3 of 8
			// words gives 37%. Any exception is printed and the bar update below still runs.
			gamePlayScreen.progressIndicatorTextButton.setText(((int)(((float)gamePlayScreen.nameLabelsPos.size()/ThemeLauncher.getInstance().wordsPicked)*100))+"%");
		}
		catch(Exception e){
			e.printStackTrace();
		}
		if(gamePlayScreen.nameLabelsPos.size()!=ThemeLauncher.getInstance().wordsPicked)
		{
		// Both operands are ints, so this move equals smallStepSize.
		gamePlayScreen.progressIndicatorTextButton.addAction(Actions.moveBy(((EvConstant.SCREEN_GRAPHICS_WIDTH-gamePlayScreen.tableMArginFromLeft)/ThemeLauncher.getInstance().wordsPicked), 0,1));

			Gdx.app.log("updateProgreeFunction","progress bar hasbeen updated with small step size "+smallStepSize+" and 1/smallStepSize is"+(float)(1/smallStepSize));
			// The blank image moves right and narrows by one step over one second, uncovering one
			// more step of the bar beneath it.
			ThemeLauncher.getInstance().progressBlankImage.addAction(Actions.parallel(Actions.moveBy((smallStepSize), 0, 1),Actions.sizeBy(-smallStepSize, 0, 1)));
			
		}
		else{
			// On the last word the indicator moves only the step divided by 1.80, computed as a
			// float; with 600 and 8 words that is about 41.7.
			gamePlayScreen.progressIndicatorTextButton.addAction(Actions.moveBy(((EvConstant.SCREEN_GRAPHICS_WIDTH-gamePlayScreen.tableMArginFromLeft)/1.80f/ThemeLauncher.getInstance().wordsPicked), 0,1));

			Gdx.app.log("updateProgreeFunction","progress bar hasbeen updated with small step size "+smallStepSize+" and 1/smallStepSize is"+(float)(1/smallStepSize));
			// After the final step the blank image is resized to zero so none of it stays over the
			// finished bar.
			ThemeLauncher.getInstance().progressBlankImage.addAction(Actions.sequence(Actions.parallel(Actions.moveBy((smallStepSize), 0, 1),Actions.sizeBy(-smallStepSize, 0, 1)),Actions.sizeTo(0, 0)));
		}
	}

}
