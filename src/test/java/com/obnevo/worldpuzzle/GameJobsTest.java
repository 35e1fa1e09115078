/*
 * Robolectric tests of timed jobs and controls inside a level: the hint timeouts, restart, the
 * quick-restart skip, help, the review request, a failed level load and Back. The helpers turn
 * board cells into view pixels through the level's origins and unitSize, and run the main looper
 * after each touch so that animations and posted work finish. Looper time drives the hint
 * timeouts, while the restart counter reads the wall clock, so that test sleeps for real.
 */
package com.obnevo.worldpuzzle;

import static com.obnevo.worldpuzzle.GameLaunchTest.frames;
import static com.obnevo.worldpuzzle.GameLaunchTest.launch;
import static com.obnevo.worldpuzzle.GameLaunchTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import game.ui.HintScene;
import game.ui.LevelScene;
import game.ui.SpriteButton;
import puzzle.HoleBoardScene;
import puzzle.MatchLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    /** Launches and taps the start hint away, which loads the saved row (row 0 at first). */
    private static Game start() {
        Game game = launch();
        tap(game, 200, 200);
        frames(300);
        return game;
    }

    /** A touch on the button where the scene has laid it out. */
    private static void press(Game game, SpriteButton button) {
        tap(game, button.x + button.getWidth() / 2, button.y + button.getHeight() / 2);
        frames(150);
    }

    /** A touch on the view at point (x, y) of the current level, in level units. */
    private static void touch(Game game, int action, float x, float y) {
        LevelScene host = Game.scene.level;
        puzzle.GameScene level = host.currentLevel;
        long now = SystemClock.uptimeMillis();
        // Board position (x, y) times unitSize, shifted by the host's and the level's origins,
        // gives view coordinates.
        game.glView.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                host.x + level.originX + x * level.unitSize(), host.y + level.originY + y * level.unitSize(), 0));
        frames(50);
    }

    /** Taps a light of row 0's 3x3 lights-out board; its centre light switches off the lit cross. */
    private static void tapLight(Game game, int x, int y) {
        // Adding 0.5 aims at the middle of cell (x, y); the second of frames afterwards lets the
        // switch and any follow-up of a solve run.
        touch(game, MotionEvent.ACTION_DOWN, x + 0.5f, y + 0.5f);
        touch(game, MotionEvent.ACTION_UP, x + 0.5f, y + 0.5f);
        frames(1000);
    }

    @Test
    public void startHintClosesAfterTenSecondsAndLoadsTheLevel() {
        launch();
        // Launch already ran 500 ms, so at 9.5 s the hint is still up and no level is loaded; by
        // 11 s it has closed on its own.
        frames(9000);
        assertTrue(HintScene.current.enabled);
        assertNull(Game.scene.level.currentLevel);

        frames(1500);
        assertFalse(HintScene.current.enabled);
        // Row 0 loads the level numbered 19.
        assertEquals(19, Game.scene.level.currentLevel.level);
    }

    @Test
    public void restartButtonSetsTheLevelBack() {
        Game game = start();
        MatchLevel lights = (MatchLevel) Game.scene.level.currentLevel;
        tapLight(game, 0, 0);
        // Tapping corner (0, 0) flips that light and its neighbour (1, 0), the two cells checked
        // here.
        assertEquals(1, lights.grid[0][0].tileKind);
        assertEquals(0, lights.grid[1][0].tileKind);

        // The button held in menuButton restarts the level and puts both lights back.
        press(game, Game.scene.menuButton);
        assertEquals(0, lights.grid[0][0].tileKind);
        assertEquals(1, lights.grid[1][0].tileKind);
    }

    @Test
    public void hundredAndOneQuickRestartsSkipTheLevel() throws InterruptedException {
        Game game = start();
        SpriteButton restart = Game.scene.menuButton;
        // The button takes one press per 100 ms and counts presses under 500 ms apart, on the wall clock.
        for (int i = 1; i <= 101; i++) {
            assertEquals(0, Game.scene.level.levelIndex);
            // At 110 ms apart, the 101 presses take about 11 s; the index is still 0 before every
            // press, so only the 101st press skips.
            Thread.sleep(110);
            tap(game, restart.x + restart.getWidth() / 2, restart.y + restart.getHeight() / 2);
        }
        assertEquals(1, Game.scene.level.levelIndex);
        assertEquals(1, Game.scene.level.currentLevel.level);
    }

    @Test
    public void helpShowsTheLevelsNameAndRulesAndClosesAfterAMinute() {
        Game game = start();
        press(game, Game.scene.helpButton);
        assertTrue(HintScene.current.enabled);
        // The level name is read from messageLabel and the rules from titleLabel.
        assertEquals("Switch off 1", HintScene.current.messageLabel.sourceText);
        assertEquals("Tap a light to switch it and its four neighbours. Switch every light off.",
                HintScene.current.titleLabel.sourceText);

        // The press frames plus 59 s keep the help open; the next 1.5 s passes the one-minute
        // mark.
        frames(59000);
        assertTrue(HintScene.current.enabled);
        frames(1500);
        assertFalse(HintScene.current.enabled);
    }

    @Test
    public void aSolvedLevelRequestsAndLaunchesTheReview() {
        Game game = start();
        tapLight(game, 1, 1);

        String log = ShadowLog.getLogsForTag("WORLD-PUZZLE").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        assertTrue(log.contains("request review flow"));
        assertTrue(log.contains("request result: true"));
        assertTrue(log.contains("review flow done: true"));
    }

    @Test
    public void aMissingLevelFileShowsTheErrorAndNextGoesOnToTheFollowingLevel() {
        Game game = start();
        // Row 1 names a level file that the assets don't have.
        Game.scene.level.levelTable[1] = new int[]{3, 1, 99};
        tapLight(game, 1, 1);
        // Next after solving row 0 tries row 1, fails to load it and goes on to row 2.
        press(game, Game.scene.soundButton);

        // Row 1's second and third entries, 1 and 99, give the path in the expected error text.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d instanceof AlertDialog
                && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains("Error load property: levels/1/99.properties")));
        assertEquals(2, Game.scene.level.levelIndex);
        assertEquals(2, Game.scene.level.currentLevel.level);
    }

    @Test
    public void backClosesTheMenuThenTheLevelListThenUndoesTheLastPegJump() {
        Context context = RuntimeEnvironment.getApplication();
        // Start state: the saved row is the peg solitaire, and the corner buttons stay in place.
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putInt("current_level", 8).putBoolean("HIDE_BUTTONS", false).commit();
        Game game = start();
        HoleBoardScene pegs = (HoleBoardScene) Game.scene.level.currentLevel;
        // Drags in half-unit steps from the middle of cell (0, 1) to cell (2, 1), a jump over (1,
        // 1).
        touch(game, MotionEvent.ACTION_DOWN, 0.5f, 1.5f);
        for (int i = 1; i <= 4; i++) {
            touch(game, MotionEvent.ACTION_MOVE, 0.5f + i * 0.5f, 1.5f);
        }
        touch(game, MotionEvent.ACTION_UP, 2.5f, 1.5f);
        frames(500);
        assertEquals(1, pegs.currentGrid[2][1]);

        press(game, Game.scene.retryButton);
        assertTrue(Game.scene.menu.getParent() != null);
        // Each Back closes the open overlay first, and the board keeps the jump until both
        // overlays are gone.
        game.onBackPressed();
        frames(150);
        assertNull(Game.scene.menu.getParent());

        press(game, Game.scene.exitButton);
        assertTrue(Game.scene.hud.getParent() != null);
        game.onBackPressed();
        frames(150);
        assertNull(Game.scene.hud.getParent());
        assertEquals(1, pegs.currentGrid[2][1]);

        // The third Back undoes the jump: the peg returns to (0, 1), the jumped peg to (1, 1), and
        // (2, 1) is empty.
        game.onBackPressed();
        frames(150);
        assertEquals(1, pegs.currentGrid[0][1]);
        assertEquals(1, pegs.currentGrid[1][1]);
        assertEquals(0, pegs.currentGrid[2][1]);
    }
}
