package com.seltavik.game.theme.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.seltavik.game.AndroidLauncher;
import com.seltavik.game.device.Device;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.theme.pojo.Cell;
import com.seltavik.game.theme.pojo.ObjectMaster;
import com.seltavik.game.theme.pojo.Word;
import com.seltavik.game.theme.screenUtility.GridFormation_Placement;
import com.seltavik.game.theme.utility.ThemeLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Level 1 of episode 1 reached by taps: the grid, finding words by dragging, the timer, and the rules under them. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayScreenTest {

    private Device device;
    private GamePlayScreen game;

    @Before
    public void startLevelOne() {
        device = Device.start(AndroidLauncher.class);
        device.seconds(1).tap("play").seconds(1).tap("episode1").seconds(1).tap("1").seconds(1);
        for (int i = 0; i < 20 && !"GamePlayScreen".equals(device.screen()); i++) {
            device.seconds(0.5f);
        }
        game = device.onRender(() -> (GamePlayScreen) ((Game) Gdx.app.getApplicationListener()).getScreen());
        // The level strip keeps the grid covered and the clock stopped for its first 4 seconds.
        device.seconds(4.2f);
    }

    @After
    public void stop() {
        device.shutdown();
    }

    private String placedName(int index) {
        return game.placedWords.get(index).keySet().iterator().next();
    }

    /** A touch event of the gesture begun at down, at the centre of the cell {row, column}. */
    private void touch(int action, long down, int[] cell) {
        Vector2 p = device.onRender(() -> {
            TextButton tile = game.textButton[cell[0]][cell[1]];
            return tile.getStage().stageToScreenCoordinates(tile.localToStageCoordinates(new Vector2(tile.getWidth() / 2, tile.getHeight() / 2)));
        });
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, p.x, p.y, 0);
        device.activity().dispatchTouchEvent(event);
        event.recycle();
        device.frames(2);
    }

    /** A finger put down on the first cell, moved over the others in turn, lifted on the last. */
    private void drag(int[]... cells) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, cells[0]);
        for (int k = 1; k < cells.length; k++) {
            touch(MotionEvent.ACTION_MOVE, down, cells[k]);
        }
        touch(MotionEvent.ACTION_UP, down, cells[cells.length - 1]);
    }

    private int[][] cellsOf(Word word) {
        int[][] cells = new int[word.getPositionAndAplha().size()][];
        for (int k = 0; k < cells.length; k++) {
            cells[k] = new int[]{word.getPositionAndAplha().get(k).getRow(), word.getPositionAndAplha().get(k).getColumn()};
        }
        return cells;
    }

    private static int pointsPerLetter(String orientation) {
        return orientation.endsWith("Vertical") ? 16 : orientation.endsWith("Horizontal") ? 8 : orientation.equals("Simple Diagonal") ? 20 : 25;
    }

    @Test
    public void theGridHoldsEveryWordInALineOfItsDirection() {
        int size = ThemeLauncher.getInstance().gridDimens;
        assertEquals(ThemeLauncher.getInstance().wordsPicked, game.nameTextButton.length);
        assertEquals(game.nameTextButton.length, game.placedWords.size());
        String report = device.report();
        // Each word's button is at least as wide as its word as drawn, and inside the screen.
        for (TextButton button : game.nameTextButton) {
            float[] span = device.onRender(() -> new float[] {button.localToStageCoordinates(new Vector2()).x, button.getWidth(),
                button.getLabel().getGlyphLayout().width});
            assertTrue(button.getText() + " " + Arrays.toString(span), span[1] >= span[2] && span[0] >= 0 && span[0] + span[1] <= Device.WIDTH);
        }
        for (int w = 0; w < game.placedWords.size(); w++) {
            String name = placedName(w);
            Word word = game.placedWords.get(w).get(name);
            assertTrue(report, report.contains("#" + name));
            List<Cell> cells = word.getPositionAndAplha();
            assertEquals(name, name.length(), cells.size());
            // One step between letters: a row step of 0 runs horizontally, a column step of 0 vertically.
            int dr = cells.get(1).getRow() - cells.get(0).getRow(), dc = cells.get(1).getColumn() - cells.get(0).getColumn();
            assertTrue(word.getOrientation(), Math.abs(dr) <= 1 && Math.abs(dc) <= 1 && word.getOrientation().endsWith(dr == 0 ? "Horizontal" : dc == 0 ? "Vertical" : "Diagonal"));
            for (int k = 0; k < cells.size(); k++) {
                Cell cell = cells.get(k);
                assertTrue(cell.getRow() >= 0 && cell.getRow() < size && cell.getColumn() >= 0 && cell.getColumn() < size);
                assertEquals(cells.get(0).getRow() + k * dr, cell.getRow());
                assertEquals(cells.get(0).getColumn() + k * dc, cell.getColumn());
                assertEquals(Character.toUpperCase(name.charAt(k)), game.textButton[cell.getRow()][cell.getColumn()].getText().charAt(0));
            }
        }
    }

    @Test
    public void draggingOverAPlacedWordFindsAndScoresItAndAWrongDragDoesNot() {
        Word word = game.placedWords.get(0).get(placedName(0));
        int[][] cells = cellsOf(word);
        // A line that is not the word: the word's first cell and the cell beside it off the word's line.
        int[] first = cells[0];
        int[] aside = {first[0] + (first[0] == 0 ? 1 : -1), first[1]};
        if (word.getOrientation().endsWith("Vertical")) {
            aside = new int[]{first[0], first[1] + (first[1] == 0 ? 1 : -1)};
        }
        drag(first, aside);
        assertEquals(0, game.nameLabelsPos.size());
        assertEquals(0, ThemeLauncher.getInstance().achevedScore);
        assertFalse(game.textButton[aside[0]][aside[1]].isChecked());

        drag(cells);
        int points = placedName(0).length() * pointsPerLetter(word.getOrientation());
        assertEquals(1, game.nameLabelsPos.size());
        assertTrue(game.nameTextButton[game.nameLabelsPos.get(0)].isChecked());
        assertEquals(100 / ThemeLauncher.getInstance().wordsPicked + "%", game.progressIndicatorTextButton.getText().toString());
        assertEquals(String.valueOf(points), game.scoreLabel.getText().toString().trim());
        assertEquals(points, ThemeLauncher.getInstance().achevedScore);
    }

    @Test
    public void aFastDragThatSkipsTilesStillFindsTheWord() {
        Word word = game.placedWords.get(1).get(placedName(1));
        int[][] cells = cellsOf(word);
        drag(cells[0], cells[cells.length - 1]);
        assertEquals(1, game.nameLabelsPos.size());
    }

    @Test
    public void aDragSelectsOnlyTilesInLineInEachOfEightDirections() {
        int middle = ThemeLauncher.getInstance().gridDimens / 2 - 1;
        int[][] directions = {{0, 1}, {0, -1}, {1, 0}, {-1, 0}, {1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
        for (int[] d : directions) {
            // The third tile of the path lies off the line and is passed over.
            int[][] path = {{middle, middle}, {middle + d[0], middle + d[1]}, {middle + d[0] + d[1], middle + d[1] - d[0]}, {middle + 2 * d[0], middle + 2 * d[1]}};
            long down = SystemClock.uptimeMillis();
            touch(MotionEvent.ACTION_DOWN, down, path[0]);
            for (int k = 1; k < path.length; k++) {
                touch(MotionEvent.ACTION_MOVE, down, path[k]);
            }
            List<String> selected = new ArrayList<>();
            for (Cell cell : game.selectedWordsSingleList) {
                selected.add(cell.getRow() + "," + cell.getColumn());
            }
            assertEquals("direction " + d[0] + "," + d[1], "[" + middle + "," + middle + ", " + (middle + d[0]) + "," + (middle + d[1]) + ", "
                    + (middle + 2 * d[0]) + "," + (middle + 2 * d[1]) + "]", selected.toString());
            touch(MotionEvent.ACTION_UP, down, path[path.length - 1]);
        }
    }

    @Test
    public void aLongWordAndOneTooWideToShareItsRowGetARowEach() {
        int rows = device.onRender(() -> {
            BitmapFont font = EvWidget.getInstance().getBitmapFont(ThemeLauncher.getInstance().themeLauncherSkin, "arialblackBold");
            double perLetter = (font.getXHeight() + font.getSpaceXadvance()) * EvCommon.getInstance().getPropotionateWidth(0.21f);
            // A name too wide to open a row with room for another, yet narrower than the screen.
            int letters = (int) Math.ceil((EvConstant.SCREEN_GRAPHICS_WIDTH - EvCommon.getInstance().getPropotionateWidth(80)) / perLetter);
            assertTrue(Math.ceil(perLetter * letters) < EvConstant.SCREEN_GRAPHICS_WIDTH);
            String name = new String(new char[letters]).replace('\0', 'A');
            List<ObjectMaster> words = ThemeLauncher.getInstance().allWordsList;
            words.clear();
            words.add(new ObjectMaster.ObjectMasterBuilder(1, name, name, "", "", "", "Capital=A", "").build());
            words.add(new ObjectMaster.ObjectMasterBuilder(2, "Chad", "Chad", "", "", "", "Capital=B", "").build());
            ThemeLauncher.getInstance().wordsPicked = 2;
            GridFormation_Placement grid = ReflectionHelpers.getField(game, "gridFormation_placement");
            grid.wordsDisplay(ReflectionHelpers.getField(game, "stage"));
            return game.wordsTable.getRows();
        });
        assertEquals(2, rows);
    }

    @Test
    public void theClockRunsDown() {
        device.seconds(1.2f);
        String before = game.timeLabel.getText().toString().trim();
        device.seconds(2.2f);
        String after = game.timeLabel.getText().toString().trim();
        int[] b = {Integer.parseInt(before.substring(0, 2)), Integer.parseInt(before.substring(3))};
        int[] a = {Integer.parseInt(after.substring(0, 2)), Integer.parseInt(after.substring(3))};
        int elapsed = b[0] * 60 + b[1] - a[0] * 60 - a[1];
        assertTrue(before + " -> " + after, elapsed >= 1 && elapsed <= 3);
    }
}
