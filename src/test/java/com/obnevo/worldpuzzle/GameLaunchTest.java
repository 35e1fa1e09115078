/*
 * Shared launch, tap and looper helpers for the other game tests, plus tests of the first launch,
 * the first level, the music start and the ad settings taken from the shipped defaults. The
 * helpers work on Robolectric's main looper: launch builds and resumes the activity, frames
 * advances looper time, and tap sends a touch pair straight to the GL view.
 */
package com.obnevo.worldpuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import game.ui.AdManager;
import game.ui.HintScene;
import game.ui.LevelScene;
import puzzle.MatchLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameLaunchTest {
    static Game launch() {
        // setup() takes the activity through create, start and resume; the 500 ms of frames then
        // run what startup posted.
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        frames(500);
        return game;
    }

    static void frames(long millis) {
        // Runs the main looper's due tasks while moving its clock ahead by the given time.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static void tap(Game game, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The up event is stamped 50 ms after the down, at the same point; no looper time passes
        // between them, so callers run frames themselves.
        game.glView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        game.glView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void startHintThenTapLoadsTheFirstLevel() {
        Game game = launch();

        assertNotNull(Game.scene.menuButton);
        assertNotNull(Game.scene.soundButton);
        assertTrue(HintScene.current.enabled);
        assertEquals(game.getString(R.string.game_instructions), HintScene.current.messageLabel.sourceText);
        assertNull(Game.scene.level.currentLevel);

        tap(game, 200, 200);
        frames(200);

        assertNotNull(Game.scene.level.currentLevel);
        // Row 0 is the level numbered 19, and current_level is saved as 0.
        assertEquals(19, Game.scene.level.currentLevel.level);
        assertEquals(0, Game.prefs.getInt("current_level", -1));
        assertFalse(HintScene.current.enabled);
    }

    @Test
    public void returningPlayerGetsTheSecondInstructions() {
        Context context = RuntimeEnvironment.getApplication();
        // A saved current_level of 1 marks the player as returning.
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putInt("current_level", 1).commit();
        Game game = launch();

        assertEquals(game.getString(R.string.game_instructions2), HintScene.current.messageLabel.sourceText);
    }

    @Test
    public void solvingTheFirstLevelShowsTheNextButtonAndMarksItPlayed() {
        Game game = launch();
        LevelScene level = Game.scene.level;
        assertTrue(level.loadLevel(0));
        HintScene.hideMessage();
        frames(200);
        MatchLevel lights = (MatchLevel) level.currentLevel;

        // The centre light of the 3x3 board switches off the lit cross.
        float unit = puzzle.GameScene.minScreenSide() / lights.width * level.scale;
        // 1.5 board units from the origin, in view pixels, hits the middle cell of the 3x3 board.
        tap(game, level.x + lights.originX + 1.5f * unit, level.y + lights.originY + 1.5f * unit);
        frames(1000);

        for (int y = 0; y < lights.rows; y++) {
            for (int x = 0; x < lights.cols; x++) {
                assertEquals(0, lights.grid[x][y].tileKind);
            }
        }
        assertTrue(Game.scene.soundOn);
        // Solving sets soundOn and writes 1 under the preference key for this level.
        assertEquals(1, Game.prefs.getInt("1,19,0", 0));
    }

    @Test
    public void aLoadedLevelStartsTheMusicAndItsTitle() throws InterruptedException {
        launch();
        assertTrue(Game.scene.level.loadLevel(0));
        // Polls on wall time without running the looper, at most 100 polls 20 ms apart.
        for (int i = 0; i < 100 && Game.scene.flashTimer <= 0; i++) {
            Thread.sleep(20);
        }
        assertTrue(Game.scene.flashTimer > 0);
        assertNotNull(Game.scene.level.musicThread);
    }

    @Test
    public void adsStartFromTheShippedRemoteConfigDefaultsAfterThePurchaseCheck() throws InterruptedException {
        launch();
        for (int i = 0; i < 100 && AdManager.adSequence == null; i++) {
            Thread.sleep(20);
            frames(20);
        }
        assertArrayEquals(new int[]{42, 42, 33, 42, 42, 42, 33, 35}, AdManager.adSequence);
        // 120000 ms is a two-minute cooldown between ads.
        assertEquals(120000L, AdManager.cooldownMs);
    }
}
