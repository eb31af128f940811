/*
 * Tests the data layer under a running app: the three databases behind StaticObjectProvider,
 * GameDbProvider and UserDBProvider, config lookups, theme assets, word choice per level band,
 * edubank inserts, clue tracking and per-level episode records. Most tests start the app so the
 * providers exist, call controllers directly, and check the outcome with raw SQL through query.
 * restart empties each provider's singleton field, so the next getInstance opens its database
 * again as a new process would. Version numbers stored in preferences decide whether such a reopen
 * rebuilds the game data. Tests do not reset the databases, so later tests see what earlier ones
 * wrote.
 */
package com.seltavik.game.ev.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.seltavik.game.AndroidLauncher;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.device.Device;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.super_theme.utility.EdubankController;
import com.seltavik.game.theme.pojo.ObjectMaster;
import com.seltavik.game.theme.utility.ObjectMasterController;
import com.seltavik.game.theme.utility.ThemeLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The data the jobs rest on: databases, lookups, theme assets, words per level band, edubank, episodes. */
@RunWith(RobolectricTestRunner.class)
public class CoreDataTest {

    private Device device;

    @After
    public void stop() {
        // The first test shuts its device down itself and sets the field to null, so stop must
        // skip it.
        if (device != null) device.shutdown();
    }

    private void start() {
        device = Device.start(AndroidLauncher.class);
    }

    /** What a new process does: the providers open their databases again. */
    private static void restart() {
        for (Class<?> provider : new Class<?>[]{StaticObjectProvider.class, GameDbProvider.class, UserDBProvider.class}) {
            // With the static instance field cleared by reflection, the next getInstance builds a
            // new provider and opens its database again.
            ReflectionHelpers.setStaticField(provider, "instance", null);
        }
    }

    private static int query(EvDbTableController table, String sql, int id) throws Exception {
        // The single ? in the SQL is bound to id; the result of moveToFirst is not checked, so the
        // query must return at least one row with an int first column.
        DatabaseCursor cursor = table.database.rawQuery(sql, id);
        cursor.moveToFirst();
        int value = cursor.getInt(0);
        cursor.close();
        return value;
    }

    private static int isUsed(int id) throws Exception {
        // is_used reads 1 once updateIsUsedFlag has run for that id, as the first test shows.
        return query(GameDbProvider.getInstance().getObjectMasterController(), "select is_used from object_master where id = ?", id);
    }

    private static int balance() {
        return UserDBProvider.getInstance().getUserController().getDracoinsBalance();
    }

    @Test
    public void databasesAreBuiltOnFirstStartKeptAfterAndOnlyGameDataRebuiltByAnUpdate() throws Exception {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        restart();
        // Deleting the files after clearing the providers makes the next start build all three
        // databases from scratch.
        for (String name : new String[]{"static", "game", "user"}) new File(files, name + ".db").delete();
        start();
        assertEquals("Word##Search", StaticObjectProvider.getInstance().getConfigController().getValue("APP_NAME"));
        // The id > ? form with 0 lets the one-int helper count the whole table: 560 words.
        assertEquals(560, query(GameDbProvider.getInstance().getObjectMasterController(), "select count(*) from object_master where id > ?", 0));
        // New user data starts at 100 dracoins.
        assertEquals(100, balance());
        UserDBProvider.getInstance().getUserController().setDracoinsBalance(64);
        GameDbProvider.getInstance().getObjectMasterController().updateIsUsedFlag(7);
        device.shutdown();
        device = null;

        // Reopening with the versions unchanged keeps both the user balance and the game flag.
        restart();
        assertEquals(64, balance());
        assertEquals(1, isUsed(7));

        // Newer game and user scripts: the game data is built again, the user's is kept.
        restart();
        // The versions are written while no provider is open, so the isUsed call below is the
        // first getInstance to see them.
        Gdx.app.getPreferences(EvVariable.GAME_PREFERENCE).putInteger(EvVariable.PRODUCTION_DB_CURRENT_VERSION, 2)
                .putInteger(EvVariable.USER_DB_CURRENT_VERSION, 2).flush();
        assertEquals(0, isUsed(7));
        assertEquals(64, balance());
    }

    @Test
    public void lookupsAnswerTheConfiguredValues() {
        start();
        ConfigController config = StaticObjectProvider.getInstance().getConfigController();
        // A time booster gives 30 seconds for 20 dracoins.
        assertEquals("30", config.getRefillValue("Time Booster Low"));
        assertEquals("20", config.getRefillAmount("Time Booster Low"));
        Set<String> drawn = new HashSet<>();
        // A hundred draws are enough for all three Setting values to appear; the set must match
        // exactly, so no other value may be drawn.
        for (int i = 0; i < 100; i++) drawn.add(config.getRandomValue("Setting"));
        assertEquals(new HashSet<>(Arrays.asList("gameplay_bg_blue.png", "gameplay_bg_green.png", "gameplay_bg_purple.png")), drawn);
    }

    @Test
    public void everyThemeAssetLoadsForLevelOne() {
        start();
        GdxLauncher launcher = (GdxLauncher) Gdx.app.getApplicationListener();
        // A missing file makes finishLoading or get throw.
        device.onRender(() -> {
            AssetManager manager = new AssetManager();
            ThemeLauncher.getInstance().loadObjectsToManager(manager);
            manager.finishLoading();
            ThemeLauncher.getInstance().loadDataFromManager(manager, launcher);
        });
        // A drawable the launcher gets only from the loaded data shows that loadDataFromManager
        // ran to the end.
        assertNotNull(launcher.pixmapTranslucentGreyBgDrawable);
        // One of each random background is loaded at a time: all must be there.
        StaticValueController common = StaticObjectProvider.getInstance().getCommonElementController();
        // These files are checked for existence rather than loaded, one name at a time, so a
        // failure names the missing file.
        for (String f : common.getValues("backgroundcolor")) assertTrue(f, Gdx.files.internal("Template/Background/Circular/" + f).exists());
        for (String f : common.getValues("backgroundcolorRectangular")) assertTrue(f, Gdx.files.internal("Template/Background/Rectangular/" + f).exists());
        for (String f : StaticObjectProvider.getInstance().getConfigController().getValues("Setting")) assertTrue(f, Gdx.files.internal("Config/Settings/" + f).exists());
    }

    @Test
    public void wordsArePickedByTheLevelsBandInItsEpisode() throws Exception {
        start();
        ObjectMasterController words = GameDbProvider.getInstance().getObjectMasterController();
        words.setEpisodeAsPerRecord();
        // A bare GdxLauncher serves as the holder of episode and episodeNumber that
        // getDataForGamePlay reads.
        GdxLauncher launcher = new GdxLauncher(null, "", 0);
        // level, grid, words: episode 1 grows by tens, episode 2 is hard throughout
        int[][] bands = {{1, 8, 4}, {10, 8, 4}, {11, 9, 5}, {20, 9, 5}, {21, 10, 6}, {30, 10, 6}, {31, 10, 7}, {40, 10, 7}, {41, 10, 7}, {80, 10, 7}};
        ThemeLauncher level = ThemeLauncher.getInstance();
        for (int[] band : bands) {
            // Worked example: level 41 gives (41 - 1) / 40 = 1, episode 2's zero-based index;
            // level 40 gives 39 / 40 = 0.
            launcher.episodeNumber = (band[0] - 1) / EpisodeController.LEVELS_PER_EPISODE;
            launcher.episode = UserDBProvider.getInstance().getEpisodeController().getDetail(launcher.episodeNumber + 1);
            // The global level number is stored as the current level, as tapping a level button
            // does.
            launcher.episode.setCurrentLevel(band[0]);
            words.getDataForGamePlay(launcher);
            String at = "level " + band[0] + " ";
            assertEquals(at, band[1], level.gridDimens);
            assertEquals(at, band[2], level.wordsPicked);
            assertEquals(at, band[2], level.allWordsList.size());
            Set<Integer> ids = new HashSet<>();
            // Starting at the maximum lets the first word pass the longest-first check.
            int longest = Integer.MAX_VALUE;
            for (ObjectMaster word : level.allWordsList) {
                int length = word.getSortName().length();
                // Shorter than the grid by two at least, longest first, each from its episode's 280.
                assertTrue(at + word.getSortName(), length <= band[1] - 2 && length <= longest && ids.add(word.getId()));
                // Lengths must never rise from one word to the next, so the list comes longest
                // first.
                longest = length;
                int wordLevel = query(words, "select level from object_master where id = ?", word.getId());
                // Word levels fall into blocks of 280 per episode: a level of 281 gives 280 / 280
                // = 1, which must equal the launcher's zero-based episode.
                assertEquals(at + word.getSortName(), launcher.episodeNumber, (wordLevel - 1) / 280);
            }
        }
    }

    @Test
    public void anEntityIsBankedOnceHoweverOftenItIsMet() throws Exception {
        start();
        EdubankController bank = UserDBProvider.getInstance().getEdubankController();
        // Each entity is inserted twice to show the second insert adds nothing.
        for (int i = 0; i < 2; i++) {
            bank.insertEntityIntoEdubank(GameDbProvider.getInstance().getObjectMasterController().getDetailForEdubank(3));
            bank.insertEntityIntoEdubank(GameDbProvider.getInstance().getQualifierDetailController().getDetail(2003));
        }
        // Id 3 comes from object_master and 2003 from the qualifier table; both land in the same
        // edubank id space, once each.
        assertEquals(1, query(bank, "select count(*) from edubank where id = ?", 3));
        assertEquals(1, query(bank, "select count(*) from edubank where id = ?", 2003));
        // A message banked under an entity's id keeps no entity out.
        bank.database.execSQL("delete from edubank where id = ?", 560);
        bank.database.execSQL("insert into edubank (id, datatype, name, status) values (?, 'eduMessages', 'A fact.', 1)", 560);
        bank.insertEntityIntoEdubank(GameDbProvider.getInstance().getObjectMasterController().getDetailForEdubank(560));
        assertEquals(1, query(bank, "select count(*) from edubank where datatype = 'exTriEntity' and id = ?", 560));
    }

    @Test
    public void aUsedWordStaysUsedWhileTheBandHasUnusedOnes() throws Exception {
        start();
        ObjectMasterController words = GameDbProvider.getInstance().getObjectMasterController();
        words.setEpisodeAsPerRecord();
        // The lowest id among episode 1 words (level up to 280) of length at most 6, short enough
        // for level one's 8-wide grid.
        int used = query(words, "select id from object_master where level <= 280 and length(sort_name) < 7 and id > ? order by id", 0);
        // Marked used before the level is built, so the choice below must pass over it.
        words.updateIsUsedFlag(used);
        GdxLauncher launcher = new GdxLauncher(null, "", 0);
        launcher.episode = UserDBProvider.getInstance().getEpisodeController().getDetail(1);
        launcher.episode.setCurrentLevel(1);
        words.getDataForGamePlay(launcher);
        // Building level 1 must not reset the flag while the band still has unused words.
        assertEquals(1, isUsed(used));
        for (ObjectMaster word : ThemeLauncher.getInstance().allWordsList) assertTrue(word.getId() != used);
    }

    @Test
    public void underAnEpisodesWorthOfRowsAllCountAsOneEpisode() throws Exception {
        start();
        Gdx.app.getPreferences(EvVariable.GAME_PREFERENCE).putInteger("lastEpisodeNo", 0).flush();
        GameDbProvider.getInstance().getObjectMasterController().setEntityCountPerEpisode();
        // The expected count is the whole table, all 560 rows.
        assertEquals(560, Gdx.app.getPreferences(EvVariable.GAME_PREFERENCE).getInteger("entityCountPerEpisode"));
    }

    @Test
    public void allCluesAreCollectedOnceEachIsCollected() {
        start();
        ObjectMasterController clues = GameDbProvider.getInstance().getObjectMasterController();
        // Clears clues left from earlier use of the same controller.
        clues.resetCollectedCluesList();
        clues.addCollectedClue("Capital=Paris");
        // One of two clues collected is not enough.
        assertFalse(clues.isAllCluesCollected(Arrays.asList("Capital=Paris", "Language=French")));
        clues.addCollectedClue("Language=French");
        assertTrue(clues.isAllCluesCollected(Arrays.asList("Capital=Paris", "Language=French")));
    }

    @Test
    public void aLevelsResultIsKeptAtItsPlaceInItsEpisodeAndStarsNeverDrop() {
        start();
        EpisodeController episodes = UserDBProvider.getInstance().getEpisodeController();
        // Global level 80 is stored at index 39 of episode 2's record: 80 - 40 - 1 = 39.
        episodes.updateLevelScore(2, episodes.getDetail(2).getScore(), 80, 450);
        episodes.updateLevelStars(2, episodes.getDetail(2).getStars(), 80, 3);
        // A lower rating written afterwards must leave the 3 in place.
        episodes.updateLevelStars(2, episodes.getDetail(2).getStars(), 80, 1);
        assertEquals(450, episodes.getLevelScore(episodes.getDetail(2).getScore(), 39));
        assertEquals(3, episodes.getLevelStars(episodes.getDetail(2).getStars(), 39));
        // After level 79 the call returns false, and the current level still reads 80.
        assertFalse(episodes.unlockNextLevel(2, 79));
        assertEquals(80, episodes.getDetail(2).getCurrentLevel());
        // The last episode's last level opens nothing.
        assertFalse(episodes.unlockNextLevel(2, 80));
    }
}
