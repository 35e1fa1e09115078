/*
 * Robolectric tests of how the level scene pans, zooms and refits, and of which row Next loads,
 * all driven by synthetic MotionEvents on the engine view. start launches the game, hides the hint
 * and loads a levelTable row. drag and the pinch and fling sequences then read the scene's x, y
 * and scale. markPlayed writes the preference keys that decide which row Next picks after
 * solveRowZeroAndTapNext, and whether that row comes back on a relaunch.
 */
package com.obnevo.worldpuzzle;

import static com.obnevo.worldpuzzle.GameLaunchTest.frames;
import static com.obnevo.worldpuzzle.GameLaunchTest.launch;
import static com.obnevo.worldpuzzle.GameLaunchTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import game.ui.HintScene;
import game.ui.LevelScene;
import game.ui.SpriteButton;
import puzzle.MatchLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LevelViewTest {
    /**
     * Down time of the current gesture, set by each ACTION_DOWN and reused by every later event,
     * so a gesture must open with ACTION_DOWN or its events carry an older time.
     */
    private static long downTime;

    /** Launches the game and loads levelTable row {@code row}. */
    static Game start(int row) {
        Game game = launch();
        HintScene.hideMessage();
        assertTrue(Game.scene.level.loadLevel(row));
        frames(500);
        return game;
    }

    /** One MotionEvent on the engine view with the given pointers, {x0, y0, x1, y1, ...}. */
    static void touch(Game game, int action, float... xy) {
        // Pointer count is half the coordinate count: {500, 300, 600, 300} gives two pointers with
        // ids 0 and 1, and an odd last value is dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        game.glView.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        frames(20);
    }

    /** A slow one-finger drag from (x, y) by (dx, dy). */
    static void drag(Game game, float x, float y, float dx, float dy) {
        touch(game, MotionEvent.ACTION_DOWN, x, y);
        // Four equal steps, each followed by 150 ms: a drag by -60 passes -15, -30, -45 and -60, a
        // slow pace unlike the fling gesture in the first test.
        for (int i = 1; i <= 4; i++) {
            touch(game, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
            frames(150);
        }
        touch(game, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    @Test
    public void defaultViewPansPinchesFlingsAndRefitsOnADoubleTap() {
        Game game = start(2); // coin chain
        LevelScene view = Game.scene.level;
        float fitX = view.x, fitY = view.y, fitScale = view.scale;

        drag(game, 600, 300, -60, -40);
        assertEquals(fitX - 60, view.x, 1f);
        assertEquals(fitY - 40, view.y, 1f);

        touch(game, MotionEvent.ACTION_DOWN, 500, 300);
        // A second finger 100 px right of the first; 1 << 8 puts pointer index 1 into the action's
        // index bits.
        touch(game, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 500, 300, 600, 300);
        touch(game, MotionEvent.ACTION_MOVE, 500, 300, 650, 300);
        // Moving the second finger to 650 widens the spread from 100 to 150 px, so the scale
        // should grow by 150 / 100 = 1.5.
        assertEquals(fitScale * 1.5f, view.scale, 0.01f);
        touch(game, MotionEvent.ACTION_POINTER_UP | 1 << 8, 500, 300, 650, 300);
        touch(game, MotionEvent.ACTION_UP, 500, 300);
        frames(2000);

        // A quick swipe up, 50 px per event with only 20 ms of frames between events; the view
        // must keep moving after the finger lifts.
        touch(game, MotionEvent.ACTION_DOWN, 600, 300);
        touch(game, MotionEvent.ACTION_MOVE, 600, 250);
        touch(game, MotionEvent.ACTION_UP, 600, 200);
        float released = view.y;
        frames(300);
        assertTrue("the fling carries on", view.y < released - 5);
        frames(3000);

        tap(game, 600, 300);
        tap(game, 600, 300);
        frames(500);
        assertEquals(fitScale, view.scale, 0.001f);
        assertEquals(fitX, view.x, 0.5f);
        assertEquals(fitY, view.y, 0.5f);
    }

    @Test
    public void aFixedLevelHoldsStillAndDoesNotFreezeTheNextLevel() {
        Game game = start(3); // nine squares: a fixed view
        LevelScene view = Game.scene.level;
        float fitX = view.x, fitY = view.y;
        drag(game, 600, 300, -60, -40);
        // Tolerance 0: on this level the drag must not move the view at all.
        assertEquals(fitX, view.x, 0f);
        assertEquals(fitY, view.y, 0f);

        // A pannable level loaded after the fixed one must pan again: the same kind of drag now
        // moves x by more than a pixel.
        assertTrue(view.loadLevel(2));
        frames(500);
        float x = view.x;
        drag(game, 600, 300, -60, 0);
        assertNotEquals(x, view.x, 1f);
    }

    /** Solves row 0 (the centre light of the 3x3 board switches off the lit cross) and taps Next. */
    static void solveRowZeroAndTapNext(Game game) {
        LevelScene view = Game.scene.level;
        MatchLevel lights = (MatchLevel) view.currentLevel;
        float unit = lights.unitSize();
        // Level units to view pixels: scene offset plus the level origin plus 1.5 units, the
        // centre of the middle cell of a 3 by 3 board.
        tap(game, view.x + lights.originX + 1.5f * unit, view.y + lights.originY + 1.5f * unit);
        frames(2000);
        SpriteButton next = Game.scene.soundButton;
        tap(game, next.x + next.getWidth() / 2, next.y + next.getHeight() / 2);
        frames(500);
    }

    static void markPlayed(int... rows) {
        for (int row : rows) {
            int[] r = Game.scene.level.levelTable[row];
            // The key is the row's first three values joined by commas, so a row starting {6, 4,
            // 0} gives "6,4,0"; commit writes it before the game next reads it.
            Game.prefs.edit().putInt(r[0] + "," + r[1] + "," + r[2], 1).commit();
        }
    }

    @Test
    public void nextLoadsTheFirstUnplayedRowAndTheCurrentRowComesBackOnTheNextLaunch() {
        Game game = start(0);
        markPlayed(1);
        solveRowZeroAndTapNext(game);
        assertEquals(2, Game.scene.level.levelIndex);

        game = launch();
        tap(game, 400, 200);
        frames(500);
        assertEquals(2, Game.scene.level.levelIndex);
    }

    @Test
    public void withEveryRowPlayedNextShowsNoMoreLevelsAndNeverTheIntro() {
        Game game = start(0);
        int[][] table = Game.scene.level.levelTable;
        assertEquals(273, table[table.length - 1][0]);
        // Marks rows 1 to length - 2. The helper solves row 0, and the last row, asserted to start
        // with 273, stays unmarked, yet Next is expected to find nothing to load.
        for (int row = 1; row < table.length - 1; row++) {
            markPlayed(row);
        }
        solveRowZeroAndTapNext(game);
        assertEquals(0, Game.scene.level.levelIndex);
        assertEquals(game.getString(R.string.there_is_no_more_level_please_wait_for_update),
                HintScene.current.messageLabel.sourceText);
    }
}
