package com.obnevo.worldpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import game.ui.HintScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameLaunchTest {
    private static void frames(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static void tap(Game game) {
        long now = SystemClock.uptimeMillis();
        game.glView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 200, 0));
        game.glView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 200, 200, 0));
    }

    @Test
    public void startHintThenTapLoadsTheFirstLevel() {
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        frames(500);

        assertNotNull(Game.scene.menuButton);
        assertNotNull(Game.scene.soundButton);
        assertTrue(HintScene.current.enabled);
        assertEquals(game.getString(R.string.game_instructions), HintScene.current.messageLabel.sourceText);
        assertNull(Game.scene.level.currentLevel);

        tap(game);
        frames(200);

        assertNotNull(Game.scene.level.currentLevel);
        assertEquals(19, Game.scene.level.currentLevel.level);
        assertTrue(Game.prefs.contains("current_level"));
        assertEquals(0, Game.prefs.getInt("current_level", -1));
        assertFalse(HintScene.current.enabled);
    }
}
