/*
 * Builds the widgets of a word-search play screen and writes each one into public fields of the
 * shared GamePlayScreen instead of returning it. The widgets are a progress strip and indicator, a
 * bar of five clue buttons, a table listing the picked words in rows that fit the screen width,
 * and a square grid of random letter tiles. wordsDistribution then splits each picked word into
 * upper-case letters, and wordsPlacement hides each word in the grid in a random direction limited
 * by the complexity level, recording the covered cells in gamePlayScreen.placedWords.
 * GridFormation must run before wordsPlacement, which reads gamePlayScreen.textButton, and
 * wordsDistribution must run before it too, which fills currentLetters. All these steps index the
 * same ThemeLauncher.allWordsList from 0 to wordsPicked - 1.
 */
package com.seltavik.game.theme.screenUtility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.GameDbProvider;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.theme.constant.ThemeConstant;
import com.seltavik.game.theme.pojo.Cell;
import com.seltavik.game.theme.pojo.Word;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.utility.ThemeLauncher;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * GridFormation_Placement class for grid formation, placement of words in grid,
 * generation of clue buttons, placement of textButton in grid and setting word
 * display in grid
 */
public class GridFormation_Placement {
    TextButton.TextButtonStyle textButtonStyle;
    GdxLauncher launcher;
    private Stage dialogueStage;
    GamePlayScreen gamePlayScreen;
    Word word;
    /**
     * Holds exactly one entry, a word's sort name mapped to its placed Word, while that word is
     * being recorded; ChangeCounter swaps in a fresh map after each word so maps already stored
     * are not changed later.
     */
    LinkedHashMap<String, Word> placesWordSingle;
    /**
     * Collects the cells of the word currently being placed, in letter order;
     * AddPlacedWordsSinleList appends to it and ChangeCounter hands it to a Word and then replaces
     * it.
     */
    ArrayList<Cell> placedWordsSingleList;
    /**
     * Carries out the clue actions that the listeners built in generateClueButtons call.
     */
    AllClues allClues;

    /**
     * @param launcher,         dialogueStage, stage, gamePlayScreen param
     *                          initialization
     */
    public GridFormation_Placement(GdxLauncher launcher,
                                   Stage dialogueStage, Stage stage, GamePlayScreen gamePlayScreen) {
        this.launcher = launcher;
        this.dialogueStage = dialogueStage;
        this.gamePlayScreen = gamePlayScreen;
        // The stage argument is used only here, passed on to AllClues; this class keeps no
        // reference to it itself.
        allClues = new AllClues(launcher, dialogueStage, stage, gamePlayScreen);
    }

    /**
     * progressStrip function for progress strip
     */
    public void progressStrip() {

        // A new table replaces any earlier one on each call; it is only built here, and the caller
        // decides where it goes on screen.
        gamePlayScreen.progressStripTable = new Table();
        gamePlayScreen.progressStripTable
                .setBackground(ThemeLauncher.getInstance().progressStripBgImage
                        .getDrawable());

        // The filled image spans the screen width minus one margin and is half a margin tall; for
        // example a width of 720 and a margin of 40 give a 680 × 20 cell.
        gamePlayScreen.progressStripTable
                .add(ThemeLauncher.getInstance().progressFilledImage)
                .width(
                        EvConstant.SCREEN_GRAPHICS_WIDTH
                                - (gamePlayScreen.tableMArginFromLeft))
                .height(gamePlayScreen.tableMArginFromLeft / 2);

    }

    /**
     * progress Bar function for creating progress strip
     *
     * @param stage
     */
    public void initProgressBar(Stage stage) {
        Gdx.app.log("initProgressFunction",
                "progress indicator function has been called");

        try {

            // Places the empty bar half a margin in from the left, at a third of the way below
            // 3.75 parts of the height, spanning the screen width minus one margin; with width
            // 720, height 1280 and margin 40 that is x 20, y about 341.3, width 680, height about
            // 21.1.
            ThemeLauncher.getInstance().progressBlankImage.setBounds(
                    gamePlayScreen.tableMArginFromLeft / 2,
                    EvConstant.SCREEN_GRAPHICS_HEIGHT / 3.75f,
                    (EvConstant.SCREEN_GRAPHICS_WIDTH - gamePlayScreen.tableMArginFromLeft),
                    gamePlayScreen.tableMArginFromLeft / 1.9f);

            // The indicator starts with the text "0%" and replaces any earlier button in
            // gamePlayScreen.progressIndicatorTextButton; its four trailing sizes come from the
            // margin and screen height, which for margin 40 and height 1280 are 100, 48, about
            // 13.3 and about 360.6.
            gamePlayScreen.progressIndicatorTextButton = EvWidget.getInstance()
                    .createTextButton(
                            ThemeLauncher.getInstance().themeLauncherSkin,
                            "0%",
                            ThemeLauncher
                                    .getInstance().progressIndicatorImage
                                    .getDrawable(),
                            "arialblackBold", Color.WHITE,
                            0.5f,
                            (gamePlayScreen.tableMArginFromLeft) * 2.5f,
                            (gamePlayScreen.tableMArginFromLeft) * 1.2f,
                            gamePlayScreen.tableMArginFromLeft / 3,
                            EvConstant.SCREEN_GRAPHICS_HEIGHT / 3.55f);

            // Scene2d draws a stage's actors in the order they were added, so the blank bar added
            // next is drawn over the indicator wherever the two overlap.
            stage.addActor(gamePlayScreen.progressIndicatorTextButton);

            stage.addActor(ThemeLauncher
                    .getInstance().progressBlankImage);

        } catch (Exception e) {
            // Any failure while building is only printed; the method then returns normally, and
            // actors already added before the failure stay on the stage.
            e.printStackTrace();
        }
    }

    /**
     * generate different clue buttons
     */
    public void generateClueButtons() {
        gamePlayScreen.clueButtonTable = new Table();
        gamePlayScreen.clueButtonTable.setBackground(ThemeLauncher
                .getInstance().middleStripBgImage.getDrawable());
        // Exactly five slots, filled in order by the loop below; index 4 is the smasher button.
        gamePlayScreen.clueButtons = new Button[5];
        // In landscape the bar is sized from the screen height and starts at
        // tableMArginFromBottom; in portrait it starts one margin in and spans the width minus two
        // margins. Either way it sits at y 0 and is four margins tall, so width 720 and margin 40
        // in portrait give 640 × 160.
        if (EvConstant.SCREEN_GRAPHICS_HEIGHT < EvConstant.SCREEN_GRAPHICS_WIDTH) {
            gamePlayScreen.clueButtonTable
                    .setBounds(
                            gamePlayScreen.tableMArginFromBottom,
                            0,
                            EvConstant.SCREEN_GRAPHICS_HEIGHT
                                    - ((gamePlayScreen.tableMArginFromLeft) * 2),
                            (gamePlayScreen.tableMArginFromLeft) * 4);
        } else {
            gamePlayScreen.clueButtonTable
                    .setBounds(
                            gamePlayScreen.tableMArginFromLeft,
                            0,
                            EvConstant.SCREEN_GRAPHICS_WIDTH
                                    - ((gamePlayScreen.tableMArginFromLeft) * 2),
                            (gamePlayScreen.tableMArginFromLeft) * 4);
        }

        // Each index builds one circular button with its own icon and adds it to the next cell of
        // the same table row, so the on-screen order left to right is pop-up, peek-a-boo, premium,
        // auto-reveal, smasher.
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:
                    gamePlayScreen.clueButtons[i] = EvWidget
                            .getInstance()
                            .createButton(
                                    ThemeLauncher.getInstance().circularButtonBgDrawable,
                                    ThemeLauncher.getInstance()
                                            .commonPopupClueImage);
                    // Every clue button is a square of screen height / 16 with padding of height /
                    // 45. For example, a height of 1280 gives 80 × 80 with about 28.4 padding.
                    gamePlayScreen.clueButtonTable
                            .add(gamePlayScreen.clueButtons[i])
                            .width(
                                    EvConstant.SCREEN_GRAPHICS_HEIGHT / 16f)
                            .height(
                                    EvConstant.SCREEN_GRAPHICS_HEIGHT / 16f)
                            .pad(EvConstant.SCREEN_GRAPHICS_HEIGHT / 45f)
                            .align(Align.center);
                    // The listener reads gamePlayScreen fields at click time, not when the button
                    // is built, so later changes to disableHints or nameLabelsPos take effect at
                    // once.
                    gamePlayScreen.clueButtons[i].addListener(new ClickListener() {

                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            Gdx.app.log("Clue", "Pop up clue button has been clicked");
                            // A clue runs only while nameLabelsPos holds a different number of
                            // entries than wordsPicked and disableHints is false; otherwise the
                            // click is logged and ignored.
                            if (gamePlayScreen.nameLabelsPos.size() != ThemeLauncher.getInstance().wordsPicked && !gamePlayScreen.disableHints) {
                                // The event is reported before the clue runs, with the label of
                                // the button that was pressed.
                                launcher.setEventWithParam("Selected Game Play Clues",
                                        "Pop Up");
                                allClues.popUpClue();
                            }
                        }
                    });
                    break;

                case 1:
                    gamePlayScreen.clueButtons[i] = EvWidget
                            .getInstance()
                            .createButton(
                                    ThemeLauncher.getInstance().circularButtonBgDrawable,
                                    ThemeLauncher.getInstance()
                                            .commonPeekABooClueImage);
                    gamePlayScreen.clueButtonTable
                            .add(gamePlayScreen.clueButtons[i])
                            .width(
                                    EvConstant.SCREEN_GRAPHICS_HEIGHT / 16f)
                            .height(
                                    EvConstant.SCREEN_GRAPHICS_HEIGHT / 16f)
                            .pad(EvConstant.SCREEN_GRAPHICS_HEIGHT / 45f)
                            .align(Align.center);
                    gamePlayScreen.clueButtons[i].addListener(new ClickListener() {

                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            Gdx.app.log("Clue", "Peek A Boo clue button has been clicked");
                            // Same guard as the pop-up button; only the event label and the
                            // AllClues method called differ.
                            if (gamePlayScreen.nameLabelsPos.size() != ThemeLauncher.getInstance().wordsPicked && !gamePlayScreen.disableHints) {
                                launcher.setEventWithParam("Selected Game Play Clues",
                                        "Peek A Boo");
                                allClues.peekABooClue();
                            }
                        }
                    });
                    break;

                case 2:
                    gamePlayScreen.clueButtons[i] = EvWidget
                            .getInstance()
                            .createButton(
                                    ThemeLauncher.getInstance().circularButtonBgDrawable,
                                    ThemeLauncher.getInstance()
                                            .commonPremiumClueImage);
                    gamePlayScreen.clueButtonTable
                            .add(gamePlayScreen.clueButtons[i])
                            .width(
                                    EvConstant.SCREEN_GRAPHICS_HEIGHT / 16f)
                            .height(
                                    EvConstant.SCREEN_GRAPHICS_HEIGHT / 16f)
                            .pad(EvConstant.SCREEN_GRAPHICS_HEIGHT / 45f)
                            .align(Align.center);
                    gamePlayScreen.clueButtons[i].addListener(new ClickListener() {

                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            Gdx.app.log("Clue", "Line Form clue button has been clicked");
                            Gdx.app.log("Clue", "Line Form clue (!gamePlayScreen.disableHints) is " + (!gamePlayScreen.disableHints));
                            // Same guard again; this button reports the label "Premium" while
                            // calling lineFormClue.
                            if (gamePlayScreen.nameLabelsPos.size() != ThemeLauncher.getInstance().wordsPicked && !gamePlayScreen.disableHints) {
                                launcher.setEventWithParam("Selected Game Play Clues",
                                        "Premium");
                                allClues.lineFormClue();
                            }
                        }
                    });
                    break;

                case 3:

                    gamePlayScreen.clueButtons[i] = EvWidget
                            .getInstance()
                            .createButton(
                                    ThemeLauncher.getInstance().circularButtonBgDrawable,
                                    ThemeLauncher.getInstance()
                                            .commonAutoClueImage);
                    gamePlayScreen.clueButtonTable
                            .add(gamePlayScreen.clueButtons[i])
                            .width(
                                    EvConstant.SCREEN_GRAPHICS_HEIGHT / 16f)
                            .height(
                                    EvConstant.SCREEN_GRAPHICS_HEIGHT / 16f)
                            .pad(EvConstant.SCREEN_GRAPHICS_HEIGHT / 45f)
                            .align(Align.center);
                    gamePlayScreen.clueButtons[i].addListener(new ClickListener() {

                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            Gdx.app.log("Clue", "Reveler clue button has been clicked");
                            if (gamePlayScreen.nameLabelsPos.size() != ThemeLauncher.getInstance().wordsPicked && !gamePlayScreen.disableHints) {
                                launcher.setEventWithParam("Selected Game Play Clues",
                                        "Auto Reveler");
                                // The price is read from config under "Auto Complete" and parsed
                                // with Integer.parseInt, so a non-numeric value throws
                                // NumberFormatException inside the click handler; the 3 passed
                                // with it matches the animation position set below.
                                Boolean deducted = gamePlayScreen.dracoinCalculation(Integer.parseInt(StaticObjectProvider.getInstance().getConfigController()
                                                .getRefillAmount("Auto Complete")),
                                        3);

                                // Nothing happens unless dracoinCalculation reports that the coins
                                // were taken; on success the coin animation is started at position
                                // 3 before the reveal runs and the sound plays.
                                if (deducted) {
                                    gamePlayScreen.dracoinAnimationPos = 3;
                                    gamePlayScreen.startDracoinAnimation = true;
                                    Gdx.app.log("revel Clue", "Enough dracoins");
                                    allClues.revelerClue();
                                    ThemeLauncher.getInstance().autoCompleteSound();

                                }

                            }
                        }
                    });

                    break;

                case 4:
                    // Built and sized like the other four buttons, so the bar's layout stays even
                    // with five equal cells.
                    gamePlayScreen.clueButtons[i] = EvWidget
                            .getInstance()
                            .createButton(
                                    ThemeLauncher.getInstance().circularButtonBgDrawable,
                                    ThemeLauncher.getInstance()
                                            .commonSmasherClueImage);
                    gamePlayScreen.clueButtonTable
                            .add(gamePlayScreen.clueButtons[i])
                            .width(
                                    EvConstant.SCREEN_GRAPHICS_HEIGHT / 16f)
                            .height(
                                    EvConstant.SCREEN_GRAPHICS_HEIGHT / 16f)
                            .pad(EvConstant.SCREEN_GRAPHICS_HEIGHT / 45f)
                            .align(Align.center);
                    break;

                default:
                    Gdx.app.log("Clue", "Wrong clue has been seleted");

                    break;
            }

        }

    }

    /**
     * display all the picked words in the words table, laid out in rows that
     * fit the screen width
     */
    public void wordsDisplay(Stage stage) {
        // The style is shared by every word button made below, so a font or colour change here
        // affects all of them at once.
        TextButton.TextButtonStyle textButtonStyleWords = new TextButton.TextButtonStyle();
        textButtonStyleWords.font = EvWidget.getInstance().getBitmapFont(
                ThemeLauncher.getInstance().themeLauncherSkin,
                "boldShadow-font");
        textButtonStyleWords.fontColor = Color.BLACK;

        gamePlayScreen.wordsTable = new Table();

        // Picks a uniformly random entry of COLOR_ARRAY, so the background colour can differ each
        // time this method runs.
        ThemeLauncher.getInstance().pixmapGameScreenBottomStrip
                .setColor(ThemeConstant.COLOR_ARRAY[ThemeLauncher.getInstance().random
                        .nextInt(ThemeConstant.COLOR_ARRAY.length)]);

        // Now fill the blank pixmap with this color, this creates a background.
        ThemeLauncher.getInstance().pixmapGameScreenBottomStrip.fill();
        // A new Texture is made from the pixmap on each call, so the colour on screen is the one
        // filled just above.
        gamePlayScreen.wordsTable
                .setBackground(new TextureRegionDrawable(new TextureRegion(
                        new Texture(
                                ThemeLauncher.getInstance().pixmapGameScreenBottomStrip))));

        // Landscape sizes the table from the screen height; portrait uses the width and takes its
        // height from tableMArginFromBottom. In portrait with width 720, margin 40 and
        // tableMArginFromBottom 900 the table is at (40, 160) and measures 640 × 600.
        if (EvConstant.SCREEN_GRAPHICS_HEIGHT < EvConstant.SCREEN_GRAPHICS_WIDTH) {
            gamePlayScreen.wordsTable
                    .setBounds(
                            gamePlayScreen.tableMArginFromBottom,
                            gamePlayScreen.tableMArginFromLeft * 4,
                            EvConstant.SCREEN_GRAPHICS_HEIGHT
                                    - (gamePlayScreen.tableMArginFromLeft * 2),
                            EvConstant.SCREEN_GRAPHICS_HEIGHT
                                    - (gamePlayScreen.tableMArginFromLeft * 7.5f));
        } else {
            gamePlayScreen.wordsTable
                    .setBounds(
                            gamePlayScreen.tableMArginFromLeft,
                            gamePlayScreen.tableMArginFromLeft * 4,
                            ((EvConstant.SCREEN_GRAPHICS_WIDTH) - (gamePlayScreen.tableMArginFromLeft * 2)),
                            gamePlayScreen.tableMArginFromBottom
                                    - (gamePlayScreen.tableMArginFromLeft * 7.5f));

        }

        // Every cell added to the words table expands and fills by default, so row tables share
        // the space between them.
        gamePlayScreen.wordsTable.defaults().expand().fill();

        gamePlayScreen.wordsTable.left();

        // Gdx.input holds a single processor, so this call stops any other stage or processor set
        // earlier from receiving input.
        Gdx.input.setInputProcessor(stage);

        // One button per picked word, at the same index as in allWordsList.
        gamePlayScreen.nameTextButton = new TextButton[ThemeLauncher.getInstance().wordsPicked];

        for (int i = 0; i < ThemeLauncher.getInstance().wordsPicked; i++) {
            // A non-null leftover name from the object master is shown as the label; otherwise the
            // sort name is shown. The lookup runs a second time below to get the text.
            if ((GameDbProvider.getInstance().getObjectMasterController()
                    .getLeftOverName(
                            ThemeLauncher.getInstance().allWordsList.get(i)
                                    .getName(),
                            ThemeLauncher.getInstance().allWordsList.get(i)
                                    .getSortName())) != null) {

                gamePlayScreen.nameTextButton[i] = new TextButton(
                        (GameDbProvider
                                .getInstance()
                                .getObjectMasterController()
                                .getLeftOverName(
                                        ThemeLauncher.getInstance().allWordsList
                                                .get(i).getName(),
                                        ThemeLauncher.getInstance().allWordsList
                                                .get(i).getSortName())),
                        textButtonStyleWords);

            } else {
                // Falls back to the sort name, which is also the text that placement and the grid
                // use.
                gamePlayScreen.nameTextButton[i] = new TextButton(
                        ThemeLauncher.getInstance().allWordsList.get(i)
                                .getSortName(),
                        textButtonStyleWords);
            }

        }

        // count indexes the word being measured, countTemp says how many words the open row
        // already holds (0 to 2), tempTable is that open row, and addLastItem is true while the
        // open row holds words not yet added to wordsTable.
        int count = 0;
        int countTemp = 0;
        Table tempTable = new Table();
        tempTable.left();
        // Width estimates per word; branches for the second and third word in a row read back the
        // earlier entries.
        double[] width = new double[ThemeLauncher.getInstance().wordsPicked];
        boolean addLastItem = false;

        // count equals i every time the inner loop starts, because each pass of that loop either
        // ends with count++ and break or continues without touching count; so nameTextButton[i]
        // and width[count] always name the same word.
        for (int i = 0; i < ThemeLauncher.getInstance().wordsPicked; i++) {
            gamePlayScreen.nameTextButton[i].getLabel().setAlignment(Align.center);
            Gdx.app.log("test", "button width is " + gamePlayScreen.buttonW);
            gamePlayScreen.nameTextButton[i].getLabel()
                    .setFontScale(EvCommon.getInstance().getPropotionateFontFactor(0.34f));
            // The button's name is set to the sort name, whatever text the label shows.
            gamePlayScreen.nameTextButton[i].setName(ThemeLauncher.getInstance().allWordsList.get(i).getSortName());
            gamePlayScreen.nameTextButton[i].setChecked(false);
            gamePlayScreen.nameTextButton[i].getLabel().setWrap(false);
            Gdx.app.log("word display",
                    "word pos " + i + " is " + gamePlayScreen.nameTextButton[i] + " iis added to wordsTable ");
            // Places word i into a row; a pass that closes a full row ends in continue and tries
            // the same word again with countTemp 0.
            while (count < ThemeLauncher.getInstance().wordsPicked) {
                // Estimates width as (x-height + space advance of the arialblackBold font) ×
                // getPropotionateWidth(0.21) × number of characters, rounded up; for example a sum
                // of 30, a factor of 0.2 and 6 characters give ceil(36) = 36.
                width[count] = Math.ceil((EvWidget.getInstance()
                        .getBitmapFont(ThemeLauncher.getInstance().themeLauncherSkin, "arialblackBold").getXHeight()
                        + EvWidget.getInstance().getBitmapFont(ThemeLauncher.getInstance().themeLauncherSkin, "arialblackBold")
                        .getSpaceXadvance()) * EvCommon.getInstance().getPropotionateWidth(0.21f)*gamePlayScreen.nameTextButton[count].getText().length());
                Gdx.app.log("word display",
                        "width of pos " + count + " is " + width[count] + " has length " + gamePlayScreen.nameTextButton[count].getText().length() + " and with of the screen is " + EvConstant.SCREEN_GRAPHICS_WIDTH);
                if (countTemp == 0
                        && (width[count] <
                        (EvConstant.SCREEN_GRAPHICS_WIDTH -
                                (EvCommon.getInstance()
                                        .getPropotionateWidth(80))))) {
                    // First word of a row that is narrower than the screen minus
                    // getPropotionateWidth(80): it opens the row, and a second word may join it.
                    tempTable
                            .add(gamePlayScreen.nameTextButton[i])
                            .padLeft(
                                    EvCommon.getInstance()
                                            .getPropotionateWidth(10))
                            .padRight(
                                    EvCommon.getInstance()
                                            .getPropotionateWidth(10))
                            .width((float) width[count]).fill().expand().align(Align.left);
                    Gdx.app.log("word display",
                            "width of pos " + count + " is " + width[count]
                                    + " in first option " + " and (EvConstant.SCREEN_GRAPHICS_WIDTH - EvCommon.getInstance().getPropotionateWidth(350)) "
                                    + (EvConstant.SCREEN_GRAPHICS_WIDTH -
                                    (EvCommon.getInstance().getPropotionateWidth(80))));
                    count++;
                    countTemp++;
                    addLastItem = true;
                    break;
                } else if (countTemp == 0
                        && (width[count] <
                        (EvConstant.SCREEN_GRAPHICS_WIDTH))) {
                    // First word whose width lies between the screen width minus the 80 margin and
                    // the full width: it is added the same way, but no second word can fit, so the
                    // next word will close this row.
                    tempTable
                            .add(gamePlayScreen.nameTextButton[i])
                            .padLeft(
                                    EvCommon.getInstance()
                                            .getPropotionateWidth(10))
                            .padRight(
                                    EvCommon.getInstance()
                                            .getPropotionateWidth(10))
                            .width((float) width[count])
                            .fill().expand().align(Align.left);
                    Gdx.app.log("word display",
                            "width of pos " + count + " is " + width[count]
                                    + " in first option " + " and (EvConstant.SCREEN_GRAPHICS_WIDTH - EvCommon.getInstance().getPropotionateWidth(350)) "
                                    + (EvConstant.SCREEN_GRAPHICS_WIDTH -
                                    (EvCommon.getInstance().getPropotionateWidth(80))));
                    count++;
                    countTemp++;
                    addLastItem = true;
                    break;
                } else if (countTemp == 0
                        && (width[count] >= EvConstant.SCREEN_GRAPHICS_WIDTH)) {
                    // A word as wide as the screen or wider gets the smaller 0.31 font scale and a
                    // row of its own. That row is closed at once so the next word starts fresh.
                    gamePlayScreen.nameTextButton[count].getLabel()
                            .setFontScale(EvCommon.getInstance().getPropotionateFontFactor(0.31f));
                    tempTable
                            .add(gamePlayScreen.nameTextButton[i])
                            .padLeft(
                                    EvCommon.getInstance()
                                            .getPropotionateWidth(10))
                            .padRight(
                                    EvCommon.getInstance()
                                            .getPropotionateWidth(10))
                            .width((float) width[count])
                            .fill().expand().align(Align.left);
                    // The one-word row goes into wordsTable at once, so addLastItem is false and
                    // nothing is left to flush for it.
                    gamePlayScreen.wordsTable
                            .add(tempTable)
                            .padLeft(
                                    EvCommon.getInstance()
                                            .getPropotionateWidth(10));
                    gamePlayScreen.wordsTable.row();
                    tempTable = new Table();
                    tempTable.left();
                    Gdx.app.log("word display",
                            "width of pos " + count + " is " + width[count]
                                    + " in second option " + " and (EvConstant.SCREEN_GRAPHICS_WIDTH - EvCommon.getInstance().getPropotionateWidth(350)) "
                                    + (EvConstant.SCREEN_GRAPHICS_WIDTH -
                                    (EvCommon.getInstance().getPropotionateWidth(80))));
                    count++;
                    countTemp = 0;
                    addLastItem = false;
                    break;
                } else if (countTemp == 1
                        && ((width[count - 1] + width[count]) < (EvConstant.SCREEN_GRAPHICS_WIDTH
                        - (EvCommon.getInstance().getPropotionateWidth(80))))) {
                    // A second word joins when both widths together stay below the screen width
                    // minus getPropotionateWidth(80); taking that as 80 on a 720-wide screen,
                    // widths 200 and 300 sum to 500 < 640 and share a row.
                    tempTable
                            .add(gamePlayScreen.nameTextButton[i])
                            .padLeft(
                                    EvCommon.getInstance()
                                            .getPropotionateWidth(10))
                            .padRight(
                                    EvCommon.getInstance()
                                            .getPropotionateWidth(10))
                            .width((float) width[count])
                            .fill().expand().align(Align.left);
                    Gdx.app.log("word display",
                            "width of pos " + count + " is " + width[count]
                                    + " in third option " + " and (EvConstant.SCREEN_GRAPHICS_WIDTH - EvCommon.getInstance().getPropotionateWidth(350)) "
                                    + (EvConstant.SCREEN_GRAPHICS_WIDTH -
                                    (EvCommon.getInstance().getPropotionateWidth(80)))
                                    + " (width[count-1]+width[count]) " + (width[count - 1] + width[count]));
                    count++;
                    countTemp++;
                    addLastItem = true;
                    break;
                } else if (countTemp == 1
                        && ((width[count - 1]) < EvConstant.SCREEN_GRAPHICS_WIDTH)) {
                    // Otherwise the one-word row (a word narrower than the screen) is closed and the loop runs again with countTemp
                    // 0 for the same word, which is why count is not advanced here.
                    gamePlayScreen.wordsTable
                            .add(tempTable)
                            .padLeft(
                                    EvCommon.getInstance()
                                            .getPropotionateWidth(10));
                    gamePlayScreen.wordsTable.row();
                    tempTable = new Table();
                    tempTable.left();
                    Gdx.app.log("word display",
                            "width of pos " + count + " is " + width[count]
                                    + " in fourth option " + " and (EvConstant.SCREEN_GRAPHICS_WIDTH - EvCommon.getInstance().getPropotionateWidth(350)) "
                                    + (EvConstant.SCREEN_GRAPHICS_WIDTH -
                                    (EvCommon.getInstance().getPropotionateWidth(80)))
                                    + " (width[count-1]) " + width[count - 1]);
                    countTemp = 0;
                    addLastItem = false;
                    continue;
                } else if (countTemp == 2
                        && ((width[count - 2] + width[count - 1] + width[count]) <
                        (EvConstant.SCREEN_GRAPHICS_WIDTH
                                - (EvCommon.getInstance().getPropotionateWidth(162))))) {
                    // A third word fits when the three widths together stay below the screen width
                    // minus getPropotionateWidth(162); it fills the row, which is closed at once,
                    // so a row never holds more than three words.
                    tempTable
                            .add(gamePlayScreen.nameTextButton[i])
                            .padLeft(
                                    EvCommon.getInstance()
                                            .getPropotionateWidth(10))
                            .padRight(
                                    EvCommon.getInstance()
                                            .getPropotionateWidth(10))
                            .width((float) width[count]).fill().expand().align(Align.left);
                    Gdx.app.log("word display",
                            "width of pos " + count + " is " + width[count]
                                    + " in fifth option " + " and (EvConstant.SCREEN_GRAPHICS_WIDTH - EvCommon.getInstance().getPropotionateWidth(350)) "
                                    + (EvConstant.SCREEN_GRAPHICS_WIDTH -
                                    (EvCommon.getInstance().getPropotionateWidth(162)))
                                    + " and (width[count-2]+width[count-1]+width[count]) "
                                    + (width[count - 2] + width[count - 1] + width[count]));
                    // Full three-word rows get half the left padding (5 instead of 10) used for
                    // other rows.
                    gamePlayScreen.wordsTable
                            .add(tempTable)
                            .padLeft(
                                    EvCommon.getInstance()
                                            .getPropotionateWidth(5));
                    gamePlayScreen.wordsTable.row();
                    tempTable = new Table();
                    tempTable.left();
                    count++;
                    countTemp = 0;
                    addLastItem = false;
                    break;
                } else if (countTemp == 2
                        && ((width[count - 2] + width[count - 1]) <
                        (EvConstant.SCREEN_GRAPHICS_WIDTH
                                - (EvCommon.getInstance().getPropotionateWidth(80))))) {
                    // The third word did not fit, so the two-word row is closed and the same word
                    // is tried again as the first of a new row. With the screen at 720 and the two
                    // margins at 80 and 162, widths 200 and 300 then 150 give 650, which is not
                    // below 558, so 150 starts a new row.
                    gamePlayScreen.wordsTable
                            .add(tempTable)
                            .padLeft(
                                    EvCommon.getInstance()
                                            .getPropotionateWidth(10));
                    gamePlayScreen.wordsTable.row();
                    tempTable = new Table();
                    tempTable.left();
                    Gdx.app.log("word display",
                            "width of pos " + count + " is " + width[count]
                                    + " in six option " + " and (EvConstant.SCREEN_GRAPHICS_WIDTH - EvCommon.getInstance().getPropotionateWidth(350)) "
                                    + (EvConstant.SCREEN_GRAPHICS_WIDTH -
                                    (EvCommon.getInstance().getPropotionateWidth(80)))
                                    + " ((width[count-2]+width[count-1])"
                                    + (width[count - 2] + width[count - 1]));
                    countTemp = 0;
                    addLastItem = false;
                    continue;
                }

            }

            // Flushes the open row after the last word; without this a final row of one or two
            // words would never reach wordsTable.
            if ((addLastItem) && (count == ThemeLauncher.getInstance().wordsPicked)) {
                gamePlayScreen.wordsTable
                        .add(tempTable)
                        .padLeft(
                                EvCommon.getInstance().getPropotionateWidth(10));
                gamePlayScreen.wordsTable.row();
            }
        }
    }

    /**
     * Grid formation creates a grid filled with random letters, scaled
     * according to the user screen
     **/

    public void GridFormation() {
        // Both tables are replaced on each call; the grid is not put on any stage here.
        gamePlayScreen.table = new Table();

        gamePlayScreen.gridTemp = new Table();
        // A new Table sits at (0, 0), so only the size changes: the screen width minus two
        // margins, and the height divided by 1.65.
        gamePlayScreen.table.setBounds(gamePlayScreen.table.getX(),
                gamePlayScreen.table.getY(),
                (EvConstant.SCREEN_GRAPHICS_WIDTH - (gamePlayScreen.tableMArginFromLeft * 2)),
                EvConstant.SCREEN_GRAPHICS_HEIGHT / 1.65f);

        gamePlayScreen.table.defaults().expand().fill();

        // The arrays are indexed [row][column]; wordsPlacement and the clue code address tiles by
        // these indices.
        gamePlayScreen.textButton = new TextButton[ThemeLauncher
                .getInstance().gridDimens][ThemeLauncher
                .getInstance().gridDimens];

        gamePlayScreen.gridGroup = new Group[ThemeLauncher
                .getInstance().gridDimens][ThemeLauncher
                .getInstance().gridDimens];

        // Width per tile adds getPropotionateWidth(30) to the table width before dividing; with
        // table width 640, that value at 30 and gridDimens 10, buttonW is 67.
        gamePlayScreen.buttonW = (gamePlayScreen.table.getWidth()+EvCommon
                .getInstance().getPropotionateWidth(30))/ ThemeLauncher
                .getInstance().gridDimens;
        // Height per tile leaves one margin free; with screen height 1280 (table height about
        // 775.8), margin 40 and gridDimens 10, buttonH is about 73.6.
        gamePlayScreen.buttonH = (gamePlayScreen.table.getHeight()  - (gamePlayScreen.tableMArginFromLeft)) / ThemeLauncher
                .getInstance().gridDimens;
        for (int i = 0; i < ThemeLauncher
                .getInstance().gridDimens; i++) {
            for (int j = 0; j < ThemeLauncher
                    .getInstance().gridDimens; j++) {
                // The two branches differ only in font scale, 0.65 for a 10 × 10 grid and 0.75 for
                // any other size. Each tile gets a random letter from the first 26 entries of
                // ALPHABET_ARRAY and a random "tilesTexture" drawable numbered from 0 to one less
                // than the size of gameplayTilesLoadingElements.
                if (ThemeLauncher
                        .getInstance().gridDimens == 10) {
                    gamePlayScreen.textButton[i][j] = EvWidget
                            .getInstance()
                            .createTextButton(
                                    ThemeLauncher.getInstance().themeLauncherSkin,
                                    ThemeConstant.ALPHABET_ARRAY[ThemeLauncher
                                            .getInstance().random
                                            .nextInt(26)],
                                    ThemeLauncher.getInstance().themeLauncherSkin
                                            .getDrawable("tilesTexture"
                                                    + ThemeLauncher
                                                    .getInstance().random
                                                    .nextInt(ThemeLauncher.getInstance().gameplayTilesLoadingElements
                                                            .size())),
                                    "default-font", Color.BLACK,
                                    0.65f, gamePlayScreen.buttonW,
                                    gamePlayScreen.buttonH, false, Color.WHITE, "100");
                } else {
                    // Same tile as above with the larger 0.75 font scale; the skin must hold a
                    // drawable for every tilesTexture index that nextInt can return.
                    gamePlayScreen.textButton[i][j] = EvWidget
                            .getInstance()
                            .createTextButton(
                                    ThemeLauncher.getInstance().themeLauncherSkin,
                                    ThemeConstant.ALPHABET_ARRAY[ThemeLauncher
                                            .getInstance().random
                                            .nextInt(26)],
                                    ThemeLauncher.getInstance().themeLauncherSkin
                                            .getDrawable("tilesTexture"
                                                    + ThemeLauncher
                                                    .getInstance().random
                                                    .nextInt(ThemeLauncher.getInstance().gameplayTilesLoadingElements
                                                            .size())),
                                    "default-font", Color.BLACK,
                                    0.75f, gamePlayScreen.buttonW,
                                    gamePlayScreen.buttonH, false, Color.WHITE, "100");
                }

                // Each tile sits inside its own Group, and gridGroup[i][j] keeps a handle on that
                // wrapper at the same indices as the tile.
                gamePlayScreen.gridGroup[i][j] = new Group();
                gamePlayScreen.gridGroup[i][j].addActor(gamePlayScreen.textButton[i][j]);
                // Every cell is fixed at buttonW × buttonH, so the grid's size is gridDimens times
                // each of those values.
                gamePlayScreen.gridTemp
                        .add(gamePlayScreen.gridGroup[i][j])
                        .width(gamePlayScreen.buttonW)
                        .height(gamePlayScreen.buttonH);
            }
            // Closing the row after each i makes i the row, counted from the top, and j the
            // column.
            gamePlayScreen.gridTemp.row();
        }
        // The grid cell is as wide as the screen and half a tile shorter than the outer table.
        gamePlayScreen.table.add(gamePlayScreen.gridTemp)
                .width(EvConstant.SCREEN_GRAPHICS_WIDTH)
                .height(gamePlayScreen.table.getHeight() - (gamePlayScreen.buttonH / 2f));
        gamePlayScreen.table.row();
        // A spacer row, buttonH / 2.5 tall and spanning three columns, fills the bottom of the
        // outer table below the grid.
        gamePlayScreen.table.add(new Table()).width(EvConstant.SCREEN_GRAPHICS_WIDTH).colspan(3).height(gamePlayScreen.buttonH / 2.5f);

    }

    /**
     * splits each picked word into its upper-case letters
     */
    public void wordsDistribution() {
        // One array per picked word, at the same index as in allWordsList; wordsPlacement reads
        // currentLetters[count] and keys its result by allWordsList.get(count), so the two orders
        // must match.
        gamePlayScreen.currentLetters = new char[ThemeLauncher
                .getInstance().wordsPicked][];
        Gdx.app.log("wordsDistribution",
                "total number of words picked is "
                        + ThemeLauncher.getInstance().wordsPicked);
        for (int i = 0; i < ThemeLauncher.getInstance().wordsPicked; i++) {
            Gdx.app.log("wordsDistribution", "value of i is " + i);

            // The sort name, not the leftover name shown in the words table, is the text hidden in
            // the grid.
            String currentWord = ThemeLauncher.getInstance().allWordsList
                    .get(i).getSortName();
            // toUpperCase() with no argument follows the default locale, so the stored letters
            // depend on the device's language settings.
            currentWord = currentWord.toUpperCase();
            gamePlayScreen.currentLetters[i] = new char[currentWord
                    .length()];
            // An empty sort name leaves a zero-length array, which every placement check below
            // accepts without changing any tile.
            for (int j = 0; j < currentWord.length(); j++) {
                gamePlayScreen.currentLetters[i][j] = currentWord.charAt(j);
                Gdx.app.log("Test", "We have word at position " + i
                        + " and letter at position " + j + " is "
                        + gamePlayScreen.currentLetters[i][j]);
            }
            Gdx.app.log("wordsDistribution", "value of i after increment is "
                    + (i + 1));
        }

    }

    /**
     * places each picked word in the grid in a random direction allowed by
     * the complexity level, overwriting the random letters it covers
     */
    public void wordsPlacement() {
        // Naming the top-left tile "true" makes it fail the "100" test below, so a word can pass
        // through it only where its letter already matches.
        gamePlayScreen.textButton[0][0].setName("true");
        Gdx.app.log("test",
                "Name of button is "
                        + gamePlayScreen.textButton[0][0].getName());
        // count advances only through ChangeCounter after a word is fully placed; a failed attempt
        // leaves it unchanged, so the outer loop picks a new random direction and start for the
        // same word.
        int count = 0, switchCase = 0;
        // Fresh holders for this run; the words recorded go into gamePlayScreen.placedWords, which
        // this method appends to but never clears.
        placesWordSingle = new LinkedHashMap<String, Word>();
        placedWordsSingleList = new ArrayList<Cell>();
        // The label lets a tile conflict deep inside an inner loop abandon the whole attempt and
        // start the next try for the same word.
        outerloop: while (count < ThemeLauncher.getInstance().wordsPicked) {
            Gdx.app.log("Place", "Current value of count is " + count);
            // Easy draws directions 1 to 3, medium 1 to 5 and "heard" 1 to 7; for any other level
            // switchCase keeps its previous value, 0 on the first pass, which goes to the default
            // branch.
            if (ThemeLauncher.getInstance().complexityLevel == "easy") {
                switchCase = ThemeLauncher.getInstance().random.nextInt(3) + 1;
            } else if (ThemeLauncher.getInstance().complexityLevel == "medium") {
                switchCase = ThemeLauncher.getInstance().random.nextInt(5) + 1;
            } else if (ThemeLauncher.getInstance().complexityLevel == "heard") {
                switchCase = ThemeLauncher.getInstance().random.nextInt(7) + 1;
            }

            // Cases 1 and 2 run left-right and right-left along a row, 3 and 4 run down and up a
            // column, and 5 to 8 run along diagonals.
            switch (switchCase) {
                case 1:
                    Gdx.app.log("Place", "Left to Right- Horizontal");
                    // Simple Horizontal Placement

                    int i = ThemeLauncher.getInstance().random
                            .nextInt(ThemeLauncher.getInstance().gridDimens);

                    int j;
                    // A word one shorter than the grid may start only in column 0 or 1; any other
                    // word starts in the left half, from column 0 to gridDimens/2 - 1.
                    if (gamePlayScreen.currentLetters[count].length == ThemeLauncher
                            .getInstance().gridDimens - 1) {
                        j = ThemeLauncher.getInstance().random.nextInt(2);
                    } else {
                        j = ThemeLauncher.getInstance().random
                                .nextInt(ThemeLauncher.getInstance().gridDimens / 2);
                    }

                    // The word must end inside the row; with gridDimens 10, a 6-letter word from
                    // column 4 ends at column 9 and fits, while a 7-letter word from column 4
                    // would need column 10 and is retried.
                    if (j + gamePlayScreen.currentLetters[count].length <= ThemeLauncher
                            .getInstance().gridDimens) {
                        Gdx.app.log("Place", "value of jPos is " + j
                                + " and word length is "
                                + gamePlayScreen.currentLetters[count].length);
                        for (int k = 0; k < gamePlayScreen.currentLetters[count].length; k++) {
                            // A tile already showing the right letter is kept, which lets words
                            // cross; a tile still named "100" is overwritten; any other tile means
                            // another word holds it, and the attempt is abandoned.
                            if ((gamePlayScreen.textButton[i][j + k].getText()
                                    .charAt(0)) == (gamePlayScreen.currentLetters[count][k])) {
                                // letter already matches
                            } else if ((gamePlayScreen.textButton[i][j + k]
                                    .getName()) == "100") {
                                Gdx.app.log("Place",
                                        " Left to Right-Horizontal: current value of i"
                                                + i
                                                + " and j is "
                                                + (j + k)
                                                + "on text button is "
                                                + gamePlayScreen.textButton[i][j + k]
                                                .getText()
                                                + " and current value in array is "
                                                + gamePlayScreen.currentLetters[count][k]);
                                // The letter is written at once as the check goes along, not after
                                // the whole word has been checked.
                                gamePlayScreen.textButton[i][j + k]
                                        .setText(""
                                                + gamePlayScreen.currentLetters[count][k]);
                            } else {
                                // Abandons this attempt; count has not moved, so the same word is
                                // tried again.
                                continue outerloop;
                            }
                        }
                        // Records every tile of the word, the matching ones too, and so marks them
                        // all as taken for later words.
                        for (int m = 0; m < gamePlayScreen.currentLetters[count].length; m++) {
                            AddPlacedWordsSinleList(
                                    i,
                                    j + m,
                                    gamePlayScreen.currentLetters[count][m]);
                        }
                        // Stores the word under this direction label and moves on to the next
                        // word.
                        count = ChangeCounter(count, "Simple Horizontal");
                    } else {
                        // The word would run past the grid edge from this start, so a new
                        // direction and start are drawn.
                        continue;
                    }
                    break;

                case 2:
                    Gdx.app.log("Place",
                            "Right to Left- Horizontal");
                    // Reverse Horizontal Placement
                    int iHorzR = ThemeLauncher.getInstance().random
                            .nextInt(ThemeLauncher.getInstance().gridDimens);
                    int jHorzR;
                    if (gamePlayScreen.currentLetters[count].length == ThemeLauncher
                            .getInstance().gridDimens - 1) {
                        // For a word one shorter than the grid the start is one of the last two
                        // columns, so the word can run leftward far enough.
                        jHorzR = ThemeLauncher.getInstance().random.nextInt(2)
                                + (ThemeLauncher.getInstance().gridDimens - 2);
                    } else {
                        // Otherwise the start is in the right half, from gridDimens/2 to
                        // gridDimens - 2; nextInt needs a positive bound, so this branch requires
                        // gridDimens of at least 4. With gridDimens 10 the start is between 5 and
                        // 8.
                        jHorzR = ThemeLauncher.getInstance().random
                                .nextInt(ThemeLauncher.getInstance().gridDimens / 2 - 1)
                                + ThemeLauncher.getInstance().gridDimens
                                / 2;
                    }

                    // Letter k goes at column jHorzR - k, so the last letter must not fall left of
                    // column 0; from column 8 a 6-letter word ends at column 3 and fits.
                    if (jHorzR - (gamePlayScreen.currentLetters[count].length - 1) >= 0) {
                        Gdx.app.log("Place", "value of jPos is " + jHorzR
                                + " and word length is "
                                + gamePlayScreen.currentLetters[count].length);
                        // Same three-way tile check as left-to-right, walking leftward from the
                        // start.
                        for (int k = 0; k < gamePlayScreen.currentLetters[count].length; k++) {
                            if ((gamePlayScreen.textButton[iHorzR][jHorzR - k]
                                    .getText().charAt(0)) == (gamePlayScreen.currentLetters[count][k])) {
                                // letter already matches
                            } else if ((gamePlayScreen.textButton[iHorzR][jHorzR
                                    - k].getName()) == "100") {
                                Gdx.app.log("Place",
                                        " Right to left -Horizontal: current value of i"
                                                + iHorzR
                                                + " and j is "
                                                + (jHorzR + k)
                                                + "on text button is "
                                                + gamePlayScreen.textButton[iHorzR][jHorzR
                                                - k].getText()
                                                + " and current value in array is "
                                                + gamePlayScreen.currentLetters[count][k]);
                                gamePlayScreen.textButton[iHorzR][jHorzR - k]
                                        .setText(""
                                                + gamePlayScreen.currentLetters[count][k]);
                            } else {
                                continue outerloop;
                            }
                        }
                        for (int m = 0; m < gamePlayScreen.currentLetters[count].length; m++) {
                            // Cells are recorded in letter order, so the first cell of the list is
                            // the rightmost tile.
                            AddPlacedWordsSinleList(iHorzR, jHorzR - m,
                                    gamePlayScreen.currentLetters[count][m]);
                        }
                        count = ChangeCounter(count, "Reverse Horizontal");
                    } else {
                        continue;
                    }
                    break;

                case 3:
                    Gdx.app.log("Place",
                            "Top to Bottom- Vertical");
                    // Simple Vertical Placement
                    int j1 = ThemeLauncher.getInstance().random
                            .nextInt(ThemeLauncher.getInstance().gridDimens);
                    int i1;
                    // The column is random; the start row follows the same rule as the start
                    // column in case 1.
                    if (gamePlayScreen.currentLetters[count].length == ThemeLauncher
                            .getInstance().gridDimens - 1) {
                        i1 = ThemeLauncher.getInstance().random.nextInt(2);
                    } else {
                        i1 = ThemeLauncher.getInstance().random
                                .nextInt(ThemeLauncher.getInstance().gridDimens / 2);
                    }

                    // The word must end inside the column; rows increase by one per letter.
                    if (i1 + gamePlayScreen.currentLetters[count].length <= ThemeLauncher
                            .getInstance().gridDimens) {
                        Gdx.app.log("Place", "value of iPos is " + i1
                                + " and word length is "
                                + gamePlayScreen.currentLetters[count].length);
                        // Same tile check, walking down column j1.
                        for (int k = 0; k < gamePlayScreen.currentLetters[count].length; k++) {
                            if ((gamePlayScreen.textButton[i1 + k][j1].getText()
                                    .charAt(0)) == (gamePlayScreen.currentLetters[count][k])) {
                                // letter already matches
                            } else if ((gamePlayScreen.textButton[i1 + k][j1]
                                    .getName()) == "100") {
                                Gdx.app.log("Place",
                                        " Top to bottom- Vertical: current value of i"
                                                + (i1 + k)
                                                + " and j is "
                                                + (j1)
                                                + "on text button is "
                                                + gamePlayScreen.textButton[i1 + k][j1]
                                                .getText()
                                                + " and current value in array is "
                                                + gamePlayScreen.currentLetters[count][k]);
                                gamePlayScreen.textButton[i1 + k][j1]
                                        .setText(""
                                                + gamePlayScreen.currentLetters[count][k]);
                            } else {
                                continue outerloop;
                            }
                        }
                        for (int m = 0; m < gamePlayScreen.currentLetters[count].length; m++) {
                            AddPlacedWordsSinleList(i1 + m, j1,
                                    gamePlayScreen.currentLetters[count][m]);
                        }
                        count = ChangeCounter(count, "Simple Vertical");
                    } else {
                        continue;
                    }
                    break;

                case 4:
                    Gdx.app.log("Place",
                            "bottom to Top- Vertical");
                    // Reverse Vertical Placement
                    int j2 = ThemeLauncher.getInstance().random
                            .nextInt(ThemeLauncher.getInstance().gridDimens);
                    int i2;
                    // A word one shorter than the grid starts in one of the last two rows so it
                    // can run upward; other words start between row gridDimens/2 and gridDimens -
                    // 2.
                    if (gamePlayScreen.currentLetters[count].length == ThemeLauncher
                            .getInstance().gridDimens - 1) {
                        i2 = ThemeLauncher.getInstance().random.nextInt(2)
                                + (ThemeLauncher.getInstance().gridDimens - 2);
                    } else {
                        i2 = ThemeLauncher.getInstance().random
                                .nextInt(ThemeLauncher.getInstance().gridDimens / 2 - 1)
                                + ThemeLauncher.getInstance().gridDimens
                                / 2;
                    }

                    // Letter k goes at row i2 - k, so the last letter must not rise above row 0.
                    if (i2 - (gamePlayScreen.currentLetters[count].length - 1) >= 0) {
                        Gdx.app.log("Place", "value of iPos is " + i2
                                + " and word length is "
                                + gamePlayScreen.currentLetters[count].length);
                        // Same tile check, walking up column j2.
                        for (int k = 0; k < gamePlayScreen.currentLetters[count].length; k++) {
                            if ((gamePlayScreen.textButton[i2 - k][j2].getText()
                                    .charAt(0)) == (gamePlayScreen.currentLetters[count][k])) {
                                // letter already matches
                            } else if ((gamePlayScreen.textButton[i2 - k][j2]
                                    .getName()) == "100") {
                                Gdx.app.log("Place",
                                        " bottom to Top- Vertical: current value of i"
                                                + (i2 + k)
                                                + " and j is "
                                                + (j2)
                                                + "on text button is "
                                                + gamePlayScreen.textButton[i2 - k][j2]
                                                .getText()
                                                + " and current value in array is "
                                                + gamePlayScreen.currentLetters[count][k]);
                                gamePlayScreen.textButton[i2 - k][j2]
                                        .setText(""
                                                + gamePlayScreen.currentLetters[count][k]);
                            } else {
                                continue outerloop;
                            }
                        }
                        for (int m = 0; m < gamePlayScreen.currentLetters[count].length; m++) {
                            AddPlacedWordsSinleList(i2 - m, j2,
                                    gamePlayScreen.currentLetters[count][m]);
                        }
                        count = ChangeCounter(count, "Reverse Vertical");
                    } else {
                        continue;
                    }
                    break;

                case 5:
                    Gdx.app.log("Place",
                            "Left to Right, Top to Bottom- Diagonal");
                    // Simple Diagonal Placement
                    int j3 = 0, i3 = 0;
                    // Down-right diagonal: both starts use the case-1 rule, so a long word starts
                    // within the top-left 2 × 2 tiles and other words start in the top-left
                    // quarter.
                    if (gamePlayScreen.currentLetters[count].length == ThemeLauncher
                            .getInstance().gridDimens - 1) {
                        j3 = ThemeLauncher.getInstance().random.nextInt(2);
                        i3 = ThemeLauncher.getInstance().random.nextInt(2);
                    } else {
                        j3 = ThemeLauncher.getInstance().random
                                .nextInt(ThemeLauncher.getInstance().gridDimens / 2);
                        i3 = ThemeLauncher.getInstance().random
                                .nextInt(ThemeLauncher.getInstance().gridDimens / 2);
                    }

                    // Both the last row and the last column must stay inside the grid, because
                    // each letter moves one row down and one column right.
                    if (j3 + gamePlayScreen.currentLetters[count].length <= ThemeLauncher
                            .getInstance().gridDimens
                            && i3 + gamePlayScreen.currentLetters[count].length <= ThemeLauncher
                            .getInstance().gridDimens) {
                        Gdx.app.log("Place", "value of jPos is " + j3
                                + " and word length is "
                                + gamePlayScreen.currentLetters[count].length);
                        // Same tile check along the diagonal [i3 + k][j3 + k].
                        for (int k = 0; k < gamePlayScreen.currentLetters[count].length; k++) {
                            if ((gamePlayScreen.textButton[i3 + k][j3 + k]
                                    .getText().charAt(0)) == (gamePlayScreen.currentLetters[count][k])) {
                                // letter already matches
                            } else if ((gamePlayScreen.textButton[i3 + k][j3 + k]
                                    .getName()) == "100") {
                                Gdx.app.log("Place",
                                        " Top to Bottom, Left to Right-Diagonal: current value of i"
                                                + (i3 + k)
                                                + " and j is "
                                                + (j3 + k)
                                                + "on text button is "
                                                + gamePlayScreen.textButton[i3 + k][j3 + k]
                                                .getText()
                                                + " and current value in array is "
                                                + gamePlayScreen.currentLetters[count][k]);
                                gamePlayScreen.textButton[i3 + k][j3 + k]
                                        .setText(""
                                                + gamePlayScreen.currentLetters[count][k]);
                            } else {
                                continue outerloop;
                            }
                        }
                        for (int m = 0; m < gamePlayScreen.currentLetters[count].length; m++) {
                            AddPlacedWordsSinleList(i3 + m, j3 + m,
                                    gamePlayScreen.currentLetters[count][m]);
                        }
                        count = ChangeCounter(count, "Simple Diagonal");
                    } else {
                        continue;
                    }
                    break;

                case 6:
                    Gdx.app.log("Place",
                            "Right to Left, Top to Bottom- Diagonal");
                    // Simple Diagonal Placement
                    int j4 = 0, i4 = 0;

                    // Down-left diagonal: the row starts near the top and the column near the
                    // right edge, because each letter moves one row down and one column left.
                    if (gamePlayScreen.currentLetters[count].length == ThemeLauncher
                            .getInstance().gridDimens - 1) {
                        i4 = ThemeLauncher.getInstance().random.nextInt(2);
                        j4 = ThemeLauncher.getInstance().random.nextInt(2)
                                + (ThemeLauncher.getInstance().gridDimens - 2);

                    } else {
                        // Otherwise the column starts between gridDimens/2 and gridDimens - 2 and
                        // the row in the top half.
                        j4 = ThemeLauncher.getInstance().random
                                .nextInt(ThemeLauncher.getInstance().gridDimens / 2 - 1)
                                + ThemeLauncher.getInstance().gridDimens
                                / 2;
                        i4 = ThemeLauncher.getInstance().random
                                .nextInt(ThemeLauncher.getInstance().gridDimens / 2);

                    }
                    // The column must not go below 0 and the row must not pass the bottom edge by
                    // the last letter.
                    if (j4 - (gamePlayScreen.currentLetters[count].length - 1) >= 0
                            && i4 + gamePlayScreen.currentLetters[count].length <= ThemeLauncher
                            .getInstance().gridDimens) {
                        Gdx.app.log("Place", "value of jPos is " + j4
                                + " and word length is "
                                + gamePlayScreen.currentLetters[count].length);
                        // Same tile check along [i4 + k][j4 - k].
                        for (int k = 0; k < gamePlayScreen.currentLetters[count].length; k++) {
                            if ((gamePlayScreen.textButton[i4 + k][j4 - k]
                                    .getText().charAt(0)) == (gamePlayScreen.currentLetters[count][k])) {
                                // letter already matches
                            } else if ((gamePlayScreen.textButton[i4 + k][j4 - k]
                                    .getName()) == "100") {
                                Gdx.app.log("Place",
                                        " Top to Bottom, Right to Left-Diagonal: current value of i"
                                                + (i4 + k)
                                                + " and j is "
                                                + (j4 - k)
                                                + "on text button is "
                                                + gamePlayScreen.textButton[i4 + k][j4 - k]
                                                .getText()
                                                + " and current value in array is "
                                                + gamePlayScreen.currentLetters[count][k]);
                                gamePlayScreen.textButton[i4 + k][j4 - k]
                                        .setText(""
                                                + gamePlayScreen.currentLetters[count][k]);
                            } else {
                                continue outerloop;
                            }
                        }
                        for (int m = 0; m < gamePlayScreen.currentLetters[count].length; m++) {
                            AddPlacedWordsSinleList(i4 + m, j4 - m,
                                    gamePlayScreen.currentLetters[count][m]);
                        }
                        // Cases 5 and 6 both pass "Simple Diagonal", so the stored label alone
                        // does not show which of the two diagonals a word runs along; the cell
                        // order does.
                        count = ChangeCounter(count, "Simple Diagonal");
                    } else {
                        continue;
                    }
                    break;

                case 7:
                    Gdx.app.log("Place",
                            "Left to Right, Bottom to Top- Diagonal");
                    // Reverse Diagonal Placement
                    int j5 = 0, i5 = 0;
                    // Up-right diagonal: the column starts near the left and the row near the
                    // bottom, because each letter moves one row up and one column right.
                    if (gamePlayScreen.currentLetters[count].length == ThemeLauncher
                            .getInstance().gridDimens - 1) {
                        j5 = ThemeLauncher.getInstance().random.nextInt(2);
                        i5 = ThemeLauncher.getInstance().random.nextInt(2)
                                + (ThemeLauncher.getInstance().gridDimens - 2);
                    } else {
                        j5 = ThemeLauncher.getInstance().random
                                .nextInt(ThemeLauncher.getInstance().gridDimens / 2);
                        i5 = ThemeLauncher.getInstance().random
                                .nextInt(ThemeLauncher.getInstance().gridDimens / 2 - 1)
                                + ThemeLauncher.getInstance().gridDimens
                                / 2;
                    }

                    // The last letter's column must stay inside the grid and its row must not go
                    // above row 0.
                    if (j5 + gamePlayScreen.currentLetters[count].length <= ThemeLauncher
                            .getInstance().gridDimens
                            && i5 - (gamePlayScreen.currentLetters[count].length - 1) >= 0) {
                        Gdx.app.log("Place", "value of jPos is " + j5
                                + " and word length is "
                                + gamePlayScreen.currentLetters[count].length);
                        // Same tile check along [i5 - k][j5 + k].
                        for (int k = 0; k < gamePlayScreen.currentLetters[count].length; k++) {
                            if ((gamePlayScreen.textButton[i5 - k][j5 + k]
                                    .getText().charAt(0)) == (gamePlayScreen.currentLetters[count][k])) {
                                // letter already matches
                            } else if ((gamePlayScreen.textButton[i5 - k][j5 + k]
                                    .getName()) == "100") {
                                Gdx.app.log("Place",
                                        " Bottom to Top, Left to Right-Diagonal: current value of i"
                                                + (i5 - k)
                                                + " and j is "
                                                + (j5 + k)
                                                + "on text button is "
                                                + gamePlayScreen.textButton[i5 - k][j5 + k]
                                                .getText()
                                                + " and current value in array is "
                                                + gamePlayScreen.currentLetters[count][k]);
                                gamePlayScreen.textButton[i5 - k][j5 + k]
                                        .setText(""
                                                + gamePlayScreen.currentLetters[count][k]);
                            } else {
                                continue outerloop;
                            }
                        }
                        for (int m = 0; m < gamePlayScreen.currentLetters[count].length; m++) {
                            AddPlacedWordsSinleList(i5 - m, j5 + m,
                                    gamePlayScreen.currentLetters[count][m]);
                        }
                        // Cases 7 and 8 both pass "Reverse Diagonal"; as with cases 5 and 6, the
                        // cell order tells the two directions apart.
                        count = ChangeCounter(count, "Reverse Diagonal");
                    } else {
                        continue;
                    }
                    break;

                case 8:
                    Gdx.app.log("Place",
                            "Right to Left, Bottom to Top- Diagonal");
                    // Reverse Diagonal Placement
                    int j6 = 0, i6 = 0;
                    // Up-left diagonal: for a word one shorter than the grid, both the row and the
                    // column start within the last two, so it can run toward the top-left corner.
                    if (gamePlayScreen.currentLetters[count].length == ThemeLauncher
                            .getInstance().gridDimens - 1) {
                        i6 = ThemeLauncher.getInstance().random.nextInt(2)
                                + (ThemeLauncher.getInstance().gridDimens - 2);
                        j6 = ThemeLauncher.getInstance().random.nextInt(2)
                                + (ThemeLauncher.getInstance().gridDimens - 2);
                    } else {
                        // Otherwise both the row and the column start between gridDimens/2 and
                        // gridDimens - 2, which with gridDimens 10 means 5 to 8.
                        j6 = ThemeLauncher.getInstance().random
                                .nextInt(ThemeLauncher.getInstance().gridDimens / 2 - 1)
                                + ThemeLauncher.getInstance().gridDimens
                                / 2;
                        i6 = ThemeLauncher.getInstance().random
                                .nextInt(ThemeLauncher.getInstance().gridDimens / 2 - 1)
                                + ThemeLauncher.getInstance().gridDimens
                                / 2;
                    }

                    // Both the row and the column of the last letter must be 0 or more, since each
                    // letter moves one step up and one step left.
                    if (j6 - (gamePlayScreen.currentLetters[count].length - 1) >= 0
                            && i6 - (gamePlayScreen.currentLetters[count].length - 1) >= 0) {
                        Gdx.app.log("Place", "value of jPos is " + j6
                                + " and word length is "
                                + gamePlayScreen.currentLetters[count].length);
                        // Same tile check along [i6 - k][j6 - k].
                        for (int k = 0; k < gamePlayScreen.currentLetters[count].length; k++) {
                            if ((gamePlayScreen.textButton[i6 - k][j6 - k]
                                    .getText().charAt(0)) == (gamePlayScreen.currentLetters[count][k])) {
                                // letter already matches
                            } else if ((gamePlayScreen.textButton[i6 - k][j6 - k]
                                    .getName()) == "100") {
                                Gdx.app.log("Place",
                                        " Top to Bottom, Left to Right-Diagonal: current value of i"
                                                + (i6 - k)
                                                + " and j is "
                                                + (j6 - k)
                                                + "on text button is "
                                                + gamePlayScreen.textButton[i6 - k][j6 - k]
                                                .getText()
                                                + " and current value in array is "
                                                + gamePlayScreen.currentLetters[count][k]);
                                gamePlayScreen.textButton[i6 - k][j6 - k]
                                        .setText(""
                                                + gamePlayScreen.currentLetters[count][k]);
                            } else {
                                continue outerloop;
                            }
                        }
                        // Cells are recorded from the start tile toward the top-left, in letter
                        // order.
                        for (int m = 0; m < gamePlayScreen.currentLetters[count].length; m++) {
                            AddPlacedWordsSinleList(i6 - m, j6 - m,
                                    gamePlayScreen.currentLetters[count][m]);
                        }
                        count = ChangeCounter(count, "Reverse Diagonal");
                    } else {
                        continue;
                    }
                    break;

                default:
                    Gdx.app.log("GridForm", "Wrong choice has been selected");
                    break;
            }
        }
    }


    /**
     * To add placed word in single list
     *
     * @param i    value of i for cell
     * @param j    value of j for cell
     * @param text letter of the cell
     */
    void AddPlacedWordsSinleList(int i, int j, char text) {
        // Renaming to "200" makes the tile fail the "100" test in wordsPlacement, so later words
        // can use it only where their letter matches the one already there.
        gamePlayScreen.textButton[i][j].setName("200");
        // The cell keeps the upper-case letter from currentLetters, not the text the tile shows.
        Cell placedCell = new Cell(i, j, text);
        placedWordsSingleList.add(placedCell);

    }

    /**
     * To change counter to give direction to the word and group of cells
     *
     * @param count         value of count
     * @param directionName directioName
     * @return returns count value after incrementation
     */
    int ChangeCounter(int count, String directionName) {
        // Bundles the direction label with the cells collected for this word; the list is handed
        // over as it is, and only replaced afterwards.
        word = new Word(directionName, placedWordsSingleList);
        // The key is the sort name of the word at index count, which is the same word whose
        // letters were just placed because both come from the same allWordsList index.
        placesWordSingle
                .put(ThemeLauncher.getInstance().allWordsList
                        .get(count).getSortName(), word);
        // store the placed word, keyed by its sort name, in gamePlayScreen.placedWords
        gamePlayScreen.placedWords.add(placesWordSingle);
        // Fresh holders keep the Word and map just stored from picking up the next word's cells.
        placedWordsSingleList = new ArrayList<Cell>();
        placesWordSingle = new LinkedHashMap<String, Word>();
        // Returns count + 1, which ends the outer loop in wordsPlacement once it reaches
        // wordsPicked.
        return ++count;

    }

}
