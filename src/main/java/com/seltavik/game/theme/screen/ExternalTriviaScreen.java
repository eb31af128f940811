/*
 * Builds the end-of-level trivia screen in show: it loads five textures, picks the entity, writes
 * its clues as the question and adds one button per option. A click on an option scores and stores
 * the level at once through endLevel, marks the answers and starts the timeAfterAnswer count.
 * render advances that count and, after ANSWER_SHOW_TIME, hands over to the score card. The
 * refreshed episode, levelCleared and unlockedNextEpisode are left on the launcher for the screens
 * that follow.
 */
package com.seltavik.game.theme.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.utility.EpisodeController;
import com.seltavik.game.ev.utility.EvActions;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.GameDbProvider;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.constant.ThemeStaticObjectKeys;
import com.seltavik.game.theme.pojo.ObjectMaster;
import com.seltavik.game.theme.utility.ThemeAlgo;
import com.seltavik.game.theme.utility.ThemeLauncher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The trivia that ends a level: an entity of the episode asked by its clues, with its name among
 * three others. A right answer scores the level through ThemeAlgo, a wrong one keeps the level's
 * own score; the rating of that score gives the stars (0: the level is not cleared). Score and
 * stars are stored, a clear opens the next level or episode, the entity goes into the edubank, and
 * the score card follows. BACK does nothing: the trivia must be answered.
 */
public class ExternalTriviaScreen extends AbstractScreen {

    /**
     * triviaPath appends a file name taken from the standard_component table to this folder.
     */
    private static final String TRIVIA_PATH = "Standard_component/EXTERNAL TRIVIA/";
    /** Seconds the marked answer stays up before the score card. */
    private static final float ANSWER_SHOW_TIME = 1.5f;

    private Texture bgTexture, questionBgTexture, optionTexture, rightAnswerTexture, wrongAnswerTexture;
    private ObjectMaster entity;
    /**
     * Kept so markAnswers can reach every option, not only the one clicked.
     */
    private final List<TextButton> optionButtons = new ArrayList<TextButton>();
    /** -1 until an option is chosen, then the seconds since. */
    private float timeAfterAnswer = -1;

    public ExternalTriviaScreen(GdxLauncher launcher) {
        super(launcher);
    }

    @Override
    public void show() {
        launcher.setEvent(EvVariable.EXTERNAL_TRIVIA_SCREEN_ANALYTICS);
        // loadAssets blocks until the textures are loaded, so initializeAssets can fetch them
        // right after.
        loadAssets();
        initializeAssets();
        // Chosen before any widget is built, because both the question text and the correct option
        // come from it.
        entity = GameDbProvider.getInstance().getObjectMasterController().getEntityForTrivia(launcher);

        Table container = new Table();
        container.setFillParent(true);
        container.setBackground(new Image(bgTexture).getDrawable());
        EvWidget.getInstance().AddActorToTable(container, EvWidget.getInstance().createTextlabel(skin,
                EvVariable.LEVEL_INDICATOR + " " + launcher.episode.getCurrentLevel(), EvVariable.ARIAL_BLACK_BOLD, Color.WHITE, 0.8f, Align.center), 1.2f, 12f);
        container.row();
        Table question = new Table();
        question.setBackground(new Image(questionBgTexture).getDrawable());
        Label questionLabel = EvWidget.getInstance().createTextlabel(skin, getQuestion(), EvVariable.ARIAL_BLACK_BOLD, Color.BLACK, 0.45f, Align.center);
        questionLabel.setWrap(true);
        question.add(questionLabel).width(EvConstant.SCREEN_GRAPHICS_WIDTH / 1.4f);
        EvWidget.getInstance().AddActorToTable(container, question, 1.2f, 2.8f, 0, 0, EvCommon.getInstance().getPropotionateHeight(40), 0);

        // The returned list must be modifiable, since the entity's own name is added to it;
        // shuffling then puts the right option at a random place, so three wrong names plus the
        // entity give four buttons.
        List<String> options = GameDbProvider.getInstance().getObjectMasterController().getWrongOptionsForTrivia(entity.getId());
        options.add(entity.getName());
        Collections.shuffle(options);
        for (String option : options) {
            container.row();
            TextButton button = EvWidget.getInstance().createTextButton(skin, option, new Image(optionTexture).getDrawable(),
                    EvVariable.ARIAL_BLACK_BOLD, Color.BLACK, 0.5f, Align.center);
            // The name is what the click handler switches on.
            button.setName(option.equals(entity.getName()) ? EvVariable.OPTION_CORRECT_CLICK : EvVariable.OPTION_INCORRECT_CLICK);
            button.addListener(clickListener);
            optionButtons.add(button);
            EvWidget.getInstance().AddActorToTable(container, button, 1.3f, 11f, EvCommon.getInstance().getPropotionateHeight(12), 0,
                    EvCommon.getInstance().getPropotionateHeight(12), 0);
        }
        stage.addActor(container);

        // Catching the back key keeps the system from handling Android's back button while the
        // trivia is open, and the stage takes all input.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(stage);
        EvActions.getInstance().setScreenStartAction(stage, 0.37f);
    }

    /** The entity's clues, one "Key: value" a line, "@#@" lists shown with commas. */
    private String getQuestion() {
        // Newlines go only between clues, so "Capital=Paris|Continent=Europe" becomes "Capital:
        // Paris" and "Continent: Europe" on two lines, with no trailing newline.
        StringBuilder builder = new StringBuilder();
        for (String clue : entity.getPrimeClue()) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            // replaceFirst changes only the first "=", so a value that itself holds "=" keeps it.
            builder.append(ThemeLauncher.getInstance().splitTriviaValue(clue.replaceFirst("=", ": ")));
        }
        return builder.toString();
    }

    private final ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Only the first answer counts.
            if (timeAfterAnswer != -1) {
                return;
            }
            // The switch reads the name set in show; an actor with any other name returns in
            // default before any marking or count starts.
            switch (event.getListenerActor().getName()) {
                case EvVariable.OPTION_CORRECT_CLICK:
                    launcher.rightAnswerSound();
                    launcher.setEvent(EvVariable.CRACK_EXTERNAL_TRIVIA_ANALYTICS);
                    // Scoring happens on the click itself, so the level is stored before the marks
                    // are drawn and the pause begins.
                    endLevel(true);
                    break;
                case EvVariable.OPTION_INCORRECT_CLICK:
                    launcher.wrongAnswerSound();
                    endLevel(false);
                    break;
                default:
                    return;
            }
            markAnswers(event.getListenerActor());
            // Starting the count last both blocks further clicks and lets render time the pause.
            timeAfterAnswer = 0;
        }
    };

    /**
     * Scores, rates and stores the level just played (launcher.episode's current level). The
     * episode is read back before the next level is opened, so the score card finds this level's
     * stars and score at the current level, and its retry moves the stored current level back.
     */
    private void endLevel(boolean rightAnswer) {
        EpisodeController episodeController = UserDBProvider.getInstance().getEpisodeController();
        int categoryId = launcher.episode.getCategoryID();
        int level = launcher.episode.getCurrentLevel();
        // A right answer is scored from the launcher's achieved score through ThemeAlgo; a wrong
        // one reads back the level's stored score. Level numbers run across episodes, so the
        // stored index wraps with the modulo: the first level of every episode reads index 0.
        int score = rightAnswer ? ThemeAlgo.getInstance().getScoreOnExternalTriviaCrack(ThemeLauncher.getInstance().achevedScore, launcher)
                : episodeController.getLevelScore(launcher.episode.getScore(), (level - 1) % EpisodeController.LEVELS_PER_EPISODE);
        int rating = ThemeAlgo.getInstance().getRatingOnTriviaCrack(score, launcher);
        // A rating of 0 means not cleared, and this flag gates the unlock below.
        launcher.levelCleared = rating > 0;
        episodeController.updateLevelScore(categoryId, launcher.episode.getScore(), level, score);
        episodeController.updateLevelStars(categoryId, launcher.episode.getStars(), level, rating);
        // Read back after both updates, so launcher.episode holds the new score and stars.
        launcher.episode = episodeController.getDetail(categoryId);
        // The && skips unlockNextLevel for a level that was not cleared, leaving
        // unlockedNextEpisode false; otherwise it takes unlockNextLevel's result.
        launcher.unlockedNextEpisode = launcher.levelCleared && episodeController.unlockNextLevel(categoryId, level);
        // The entity goes into the edubank whether the answer was right or wrong.
        UserDBProvider.getInstance().getEdubankController().insertEntityIntoEdubank(entity);
    }

    /** The right option gets the right mark; a wrong choice gets the wrong mark. */
    private void markAnswers(Actor chosen) {
        // The correct button is always marked; a wrong choice adds a second mark on the chosen
        // button, while a right choice leaves only one mark.
        for (TextButton button : optionButtons) {
            if (EvVariable.OPTION_CORRECT_CLICK.equals(button.getName())) {
                button.add(new Image(rightAnswerTexture)).size(EvCommon.getInstance().getPropotionateWidth(60));
            } else if (button == chosen) {
                button.add(new Image(wrongAnswerTexture)).size(EvCommon.getInstance().getPropotionateWidth(60));
            }
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
        if (timeAfterAnswer != -1) {
            // The count grows by frame time only after an answer; at 60 frames a second, about 90
            // frames pass before 1.5 seconds are exceeded.
            timeAfterAnswer += delta;
            if (timeAfterAnswer > ANSWER_SHOW_TIME) {
                // The stage stops taking touches from here on.
                timeAfterAnswer = -1;
                // With the count back at -1, later frames skip this block, so the change to the
                // score card is started only once.
                EvActions.getInstance().setScreenEndAction(this, launcher, stage, GdxLauncher.STATE.SCORECARDSCREEN, 0.4f);
            }
        }
    }

    @Override
    protected void loadAssets() {
        assetManager.load(triviaPath(ThemeStaticObjectKeys.EXTERNAL_TRIVIA_BG), Texture.class);
        assetManager.load(triviaPath(ThemeStaticObjectKeys.EXTERNAL_TRIVIA_QUESTION_BG), Texture.class);
        assetManager.load(triviaPath(ThemeStaticObjectKeys.EXTERNAL_TRIVIA_OPTION_CELL), Texture.class);
        assetManager.load(triviaPath(ThemeStaticObjectKeys.EXTERNAL_TRIVIA_RIGHT_ANSWER), Texture.class);
        assetManager.load(triviaPath(ThemeStaticObjectKeys.EXTERNAL_TRIVIA_WRONG_ANSWER), Texture.class);
        // finishLoading blocks until all five queued textures are loaded.
        assetManager.finishLoading();
    }

    @Override
    protected void initializeAssets() {
        bgTexture = assetManager.get(triviaPath(ThemeStaticObjectKeys.EXTERNAL_TRIVIA_BG), Texture.class);
        questionBgTexture = assetManager.get(triviaPath(ThemeStaticObjectKeys.EXTERNAL_TRIVIA_QUESTION_BG), Texture.class);
        optionTexture = assetManager.get(triviaPath(ThemeStaticObjectKeys.EXTERNAL_TRIVIA_OPTION_CELL), Texture.class);
        rightAnswerTexture = assetManager.get(triviaPath(ThemeStaticObjectKeys.EXTERNAL_TRIVIA_RIGHT_ANSWER), Texture.class);
        wrongAnswerTexture = assetManager.get(triviaPath(ThemeStaticObjectKeys.EXTERNAL_TRIVIA_WRONG_ANSWER), Texture.class);
    }

    private static String triviaPath(String key) {
        return TRIVIA_PATH + StaticObjectProvider.getInstance().getStandardComponentController().getValue(key);
    }

    @Override
    protected void initializeRandomIconBgColor() {
    }

    @Override
    protected void update(float delta) {
    }

    @Override
    public void dispose() {
        // The textures belong to assetManager and go with it; stage and skin are disposed
        // alongside.
        stage.dispose();
        assetManager.dispose();
        skin.dispose();
    }
}
