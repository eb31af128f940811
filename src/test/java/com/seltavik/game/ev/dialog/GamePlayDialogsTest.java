/*
 * Plays into level 1 of episode 1 and drives the dialogs the game-play screen opens: the internal
 * trivia question, the edubank list and its detail, the alerts for missing dracoins and the
 * ad-free offer, the line-form clue, and the rating prompt. Before each test the Device taps
 * through the home, episode and level screens, waiting on each with await, then keeps the
 * GdxLauncher and GamePlayScreen for direct calls. Dialogs are opened as the game opens them,
 * through EvCommon on the render thread with the screen as listener, and are answered by taps.
 * Checks read ThemeLauncher's pause flag and score, the user database, and the launcher's dialog
 * fields.
 */
package com.seltavik.game.ev.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.seltavik.game.AndroidLauncher;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.device.Device;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.GameDbProvider;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.super_theme.pojo.Edubank;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.utility.ThemeLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** The dialogs of level 1's game play, answered through the screen as the game joins them. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayDialogsTest {

    private Device device;
    /**
     * Both are taken once the level is on screen and stay the same objects for the whole test.
     */
    private GdxLauncher launcher;
    private GamePlayScreen game;

    @Before
    public void startLevelOne() {
        device = Device.start(AndroidLauncher.class);
        device.tap("play");
        await("EpisodeScreen");
        device.tap("episode1");
        await("LevelScreen");
        device.tap("1");
        await("GamePlayScreen");
        launcher = device.onRender(() -> (GdxLauncher) Gdx.app.getApplicationListener());
        game = (GamePlayScreen) launcher.getScreen();
        // past the level strip
        device.seconds(4.2f);
    }

    @After
    public void stop() {
        device.shutdown();
    }

    private void await(String screen) {
        // Polls every 0.2 s, at most 150 times (30 s). On a timeout the assertion message is the
        // device report, showing what was on screen. The extra 0.5 s afterwards lets the new
        // screen settle.
        for (int wait = 0; !screen.equals(device.screen()); wait++) {
            assertTrue(device.report(), wait < 150);
            device.seconds(0.2f);
        }
        device.seconds(0.5f);
    }

    /** The stage the screen shows its dialogs on: the first of its input processors. */
    private Stage dialogueStage() {
        // Relies on the screen putting its dialogue stage first in the InputMultiplexer.
        return (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().first();
    }

    private List<String> edubank(String datatype) {
        return device.onRender(() -> {
            List<String> names = new ArrayList<>();
            // Rows of the given data type are Edubank objects; their names are kept in the order
            // the controller returns them, which the later checks take as newest first.
            for (Object row : UserDBProvider.getInstance().getEdubankController().getEntity(datatype)) {
                names.add(((Edubank) row).getName());
            }
            return names;
        });
    }

    /** Taps the centre of the actor the task finds on the render thread. */
    private void tap(Callable<Actor> find) {
        Vector2 centre = device.onRender(() -> {
            Actor actor = find.call();
            // The actor's centre is converted from local to stage to screen coordinates, so
            // device.tap lands on it as a touch would. It is done on the render thread because it
            // reads the actor's layout.
            return actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        });
        // 0.6 s lets the tap's effects and any dialog animation finish.
        device.tap(centre.x, centre.y).seconds(0.6f);
    }

    private String text(String name) {
        return ((TextButton) device.actor(name)).getText().toString();
    }

    /** As the brain tile does: pause, then the question with the screen as its listener. */
    private void openInternalTrivia() {
        device.onRender(() -> {
            // The tests check that an answer clears pause, so it is set first, as the tile sets
            // it.
            ThemeLauncher.getInstance().pause = true;
            EvCommon.getInstance().getInternalTriviaDialog(launcher, ThemeLauncher.getInstance().themeLauncherSkin, dialogueStage(), game, game);
        });
        device.seconds(0.5f);
    }

    private void openAppirater() {
        device.onRender(() -> {
            ThemeLauncher.getInstance().pause = true;
            EvCommon.getInstance().callAppirater(launcher, ThemeLauncher.getInstance().themeLauncherSkin, dialogueStage(), game, "Enjoying?", "Rate us");
        });
        device.seconds(0.5f);
    }

    @Test
    public void onlyTheRightInternalTriviaAnswerReachesTheEdubankAndScores() {
        // The databases outlive a test: compare with what the edubank held before.
        List<String> collected = edubank(EvVariable.SHOW_INTERNAL_TRIVIA_ENTITY_ON_EDUBANK);
        openInternalTrivia();
        // The right option's caption is read before tapping; it is the name the edubank should
        // gain.
        String right = text(EvVariable.OPTION_CORRECT_CLICK);
        device.tap(EvVariable.OPTION_CORRECT_CLICK).seconds(0.6f);
        // A name already in the edubank is not added again; a new one goes to the front, matching
        // newest-first order.
        if (!collected.contains(right)) {
            collected.add(0, right);
        }
        assertEquals(collected, edubank(EvVariable.SHOW_INTERNAL_TRIVIA_ENTITY_ON_EDUBANK));
        // targetScore reads 50 after the right answer and still 50 after the wrong one below, so
        // only the right answer scores.
        assertEquals(50, ThemeLauncher.getInstance().targetScore);
        assertFalse(ThemeLauncher.getInstance().pause);
        assertTrue(device.dialogs().isEmpty());

        openInternalTrivia();
        device.tap(EvVariable.OPTION_INCORRECT_CLICK).seconds(0.6f);
        assertEquals(collected, edubank(EvVariable.SHOW_INTERNAL_TRIVIA_ENTITY_ON_EDUBANK));
        assertEquals(50, ThemeLauncher.getInstance().targetScore);
        assertFalse(ThemeLauncher.getInstance().pause);
        assertTrue(device.dialogs().isEmpty());
    }

    @Test
    public void theEdubankListsEntitiesAndMessagesByTypeWithDetails() {
        device.onRender(() -> {
            // What the ev tile, a found word and a right internal answer store.
            UserDBProvider.getInstance().getEdubankController().insertMessageIntoEdubank();
            UserDBProvider.getInstance().getEdubankController().insertEntityIntoEdubank(GameDbProvider.getInstance().getObjectMasterController().getDetailForEdubank(1));
            UserDBProvider.getInstance().getEdubankController().insertEntityIntoEdubank(GameDbProvider.getInstance().getQualifierDetailController().getDetail(2002));
        });
        // The newest of each type is read before the dialog opens, so the report can be searched
        // for them.
        String external = edubank(EvVariable.SHOW_EXTERNAL_TRIVIA_ENTITY_ON_EDUBANK).get(0);
        String internal = edubank(EvVariable.SHOW_INTERNAL_TRIVIA_ENTITY_ON_EDUBANK).get(0);
        String message = edubank(EvVariable.SHOW_MESSAGE_ON_EDUBANK).get(0);
        tap(() -> game.groupEdubank);
        assertEquals(Arrays.asList("EduBankDialog"), device.dialogs());
        String report = device.report();
        // Entities are listed as buttons named after their detail call, followed by their quoted
        // name; messages are not part of the entity list.
        assertTrue(report, report.contains("#" + EvVariable.CALL_EDUBANK_DETAIL_FOR_EXTERNAL_TRIVIA_ENTITY + " \"" + external + "\""));
        assertTrue(report, report.contains("#" + EvVariable.CALL_EDUBANK_DETAIL_FOR_INTERNAL_TRIVIA_ENTITY + " \"" + internal + "\""));
        assertFalse(report.contains(message));

        // The newest entity is listed first.
        tap(() -> dialogueStage().getRoot().findActor(EvVariable.CALL_EDUBANK_DETAIL_FOR_EXTERNAL_TRIVIA_ENTITY));
        assertNotNull(launcher.eduBankDetailDialog);
        // The answer shown in the detail comes from the object master, looked up by the id of the
        // newest external entity.
        String answer = device.onRender(() -> GameDbProvider.getInstance().getObjectMasterController().getDetailForEdubank(
                ((Edubank) UserDBProvider.getInstance().getEdubankController().getEntity(EvVariable.SHOW_EXTERNAL_TRIVIA_ENTITY_ON_EDUBANK).get(0)).getId()).getAnswer());
        assertTrue(device.report().contains(answer));
        // Closing the detail clears launcher.eduBankDetailDialog and leaves the list open.
        device.tap(EvVariable.CLOSE_DIALOG).seconds(0.6f);
        assertNull(launcher.eduBankDetailDialog);
        assertEquals(Arrays.asList("EduBankDialog"), device.dialogs());

        // The messages tab shows the message and no longer holds the entity buttons.
        device.tap(EvVariable.TYPE_EDU_MESSAGES).seconds(0.3f);
        assertTrue(device.report().contains(message));
        assertNull(device.actor(EvVariable.CALL_EDUBANK_DETAIL_FOR_EXTERNAL_TRIVIA_ENTITY));
        device.tap(EvVariable.CLOSE_DIALOG).seconds(0.6f);
        assertTrue(device.dialogs().isEmpty());
        // Closing the list resumes play.
        assertFalse(ThemeLauncher.getInstance().pause);
    }

    @Test
    public void alertButtonsDismissWithTheirNames() {
        // With the balance set to 0, dracoinCalculation(10, 0) cannot charge: it returns false and
        // opens an AlertDialog.
        boolean charged = device.onRender(() -> {
            UserDBProvider.getInstance().getUserController().setDracoinsBalance(0);
            return game.dracoinCalculation(10, 0);
        });
        device.seconds(0.5f);
        assertFalse(charged);
        assertEquals(Arrays.asList("AlertDialog"), device.dialogs());
        // The buy button closes the alert and sets launcher.inAppDialog.
        device.tap(EvVariable.ALERT_PREMIUM_FEATURE_BUY_BUTTON).seconds(0.6f);
        assertFalse(device.dialogs().contains("AlertDialog"));
        assertNotNull(launcher.inAppDialog);

        // Back, then the pause menu's home button, leads out of the level through the
        // interstitial.
        device.back().seconds(0.6f);
        device.tap(EvVariable.PAUSE_HOME_CLICK).seconds(1.5f);
        // The interstitial closes with an ad shown, so the ad-free offer comes with two buttons.
        assertNotNull(device.actor(EvVariable.ALERT_ADFREE_BUTTON));
        // Cancelling the ad-free offer still ends on the episode screen.
        device.tap(EvVariable.ALERT_ADFREE_CANCEL_BUTTON).seconds(1f);
        assertEquals("EpisodeScreen", device.screen());
    }

    /** The close button of the clue dialog on show: the first actor of its container, or of that actor's first table. */
    private Actor clueDialogClose(boolean hint) {
        Table container = (Table) ((Dialog) dialogueStage().getRoot().findActor("ClueDialog")).getContentTable().getChildren().first();
        // In the hint form the close sits one table deeper, under the container's first table.
        return hint ? ((Table) container.getChildren().first()).getChildren().first() : container.getChildren().first();
    }

    private int balance() {
        return device.onRender(() -> UserDBProvider.getInstance().getUserController().getDracoinsBalance());
    }

    private void setBalance(int dracoins) {
        device.onRender(() -> UserDBProvider.getInstance().getUserController().setDracoinsBalance(dracoins));
    }

    @Test
    public void theLineFormClueShowsTheTappedNamesHintAndOnlyAPaidTapCounts() {
        // The config refill amount "Premium Hint" is what a paid hint costs.
        int price = Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Premium Hint"));
        setBalance(100);
        // First use: the word selection dialog, closed without a choice, ends the selection.
        tap(() -> game.clueButtons[2]);
        tap(() -> clueDialogClose(false));
        // Tapping a name after the selection ended charges nothing and opens no clue dialog.
        tap(() -> game.nameTextButton[0]);
        assertEquals(100, balance());
        assertNull(dialogueStage().getRoot().findActor("ClueDialog"));

        tap(() -> game.clueButtons[2]);
        // With the selection on, tapping name 1 charges the price and shows "<name> is formed ..."
        // in the report. The check is case-insensitive.
        tap(() -> game.nameTextButton[1]);
        assertEquals(100 - price, balance());
        String report = device.report().toLowerCase();
        assertTrue(report, report.contains(("\"" + game.nameTextButton[1].getName() + " is formed ").toLowerCase()));
        // The hint form is showing now, so its close is found one table deeper.
        tap(() -> clueDialogClose(true));

        // Too few dracoins: no hint, and the name stays unfound.
        setBalance(0);
        tap(() -> game.clueButtons[2]);
        // With no dracoins, no clue dialog opens and the name button stays unchecked.
        tap(() -> game.nameTextButton[2]);
        assertNull(dialogueStage().getRoot().findActor("ClueDialog"));
        assertFalse(game.nameTextButton[2].isChecked());
    }

    @Test
    public void theRatingPromptOpensTheStoreOnceAndLaterResumesPlay() {
        openAppirater();
        // The negative answer resumes play and clears launcher.appRateDialog.
        device.tap(EvVariable.APPRATE_NEGATIVE_CLICK).seconds(0.6f);
        assertFalse(ThemeLauncher.getInstance().pause);
        assertNull(launcher.appRateDialog);
        assertTrue(device.dialogs().isEmpty());

        openAppirater();
        device.tap(EvVariable.APPRATE_POSITIVE_CLICK).seconds(0.6f);
        assertEquals("market://details?id=" + launcher.packageName, device.started().get(device.started().size() - 1).getDataString());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(EvVariable.GAME_PREFERENCE, Context.MODE_PRIVATE)
                .getBoolean(EvVariable.APP_RATE_COMPLETED, false));
        assertNull(launcher.appRateDialog);

        // Rated: the prompt is not shown again and play goes on.
        openAppirater();
        assertTrue(device.dialogs().isEmpty());
        assertFalse(ThemeLauncher.getInstance().pause);
    }
}
