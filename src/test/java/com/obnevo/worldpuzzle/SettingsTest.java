/*
 * Robolectric tests that open the settings screen from the game's menu, click its rows, and check
 * the result back in the game: sound, vibration and hidden buttons, progress reset, the rate and
 * donate links, and music across pause and resume. The helpers share the two controller fields, so
 * calls go launch, then openSettings, then back. openSettings builds the settings activity from
 * the Intent the game started, and back destroys that activity and resumes the game.
 */
package com.obnevo.worldpuzzle;

import static com.obnevo.worldpuzzle.GameLaunchTest.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.ListView;

import app.render.SoundEffect;
import game.ui.HintScene;
import game.ui.LevelScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The settings screen opened from the game's menu, its rows clicked, then back to the game. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private ActivityController<Game> game;
    private ActivityController<SettingsActivity> settings;

    private void launch() {
        game = Robolectric.buildActivity(Game.class).setup();
        frames(500);
        HintScene.hideMessage();
    }

    /** Menu, then its settings entry: the game pauses and the settings list shows its rows. */
    private ListView openSettings() {
        Game.scene.onButton(2);
        frames(100);
        Game.scene.menu.onButton(1);
        // Takes from the shadow's queue the Intent that the menu entry just started. The game is
        // paused before the settings screen is set up, as when one activity covers another.
        Intent intent = shadowOf(game.get()).getNextStartedActivity();
        game.pause();
        settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        frames(100);
        return settings.get().getListView();
    }

    /** Rows: 0 hide buttons, 1 sound, 2 vibration, 3 old ads, 4 reset, 5 rate, 6 donate. */
    private static void click(ListView list, int... rows) {
        for (int row : rows) {
            // getChildAt looks among the laid-out children; the row number is passed as both
            // position and id.
            list.performItemClick(list.getChildAt(row), row, row);
            frames(100);
        }
    }

    private static void press(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        frames(100);
    }

    /** Back from the settings screen to the game. */
    private void back() {
        settings.get().onBackPressed();
        settings.pause().stop().destroy();
        game.resume();
        frames(100);
    }

    private void drag(float x0, float y0, float x1, float y1) {
        LevelScene host = Game.scene.level;
        // Level units to view pixels: a point (x0, y0) lands at the scene offset plus the level
        // origin plus x0 and y0 units.
        float unit = host.currentLevel.unitSize(), x = host.x + host.currentLevel.originX, y = host.y + host.currentLevel.originY;
        long t = SystemClock.uptimeMillis();
        game.get().glView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x + x0 * unit, y + y0 * unit, 0));
        game.get().glView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + x1 * unit, y + y1 * unit, 0));
        game.get().glView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + x1 * unit, y + y1 * unit, 0));
        frames(500);
    }

    @Test
    public void soundVibrationAndHiddenButtonsSwitchedInTheListTakeEffectInTheGame() {
        launch();
        Vibrator vibrator = (Vibrator) game.get().getSystemService(Context.VIBRATOR_SERVICE);
        // Each click toggles its setting, so the checks below expect the off results in the first
        // pass and the on results in the second.
        for (boolean on : new boolean[]{false, true}) {
            click(openSettings(), 0, 1, 2);
            back();
            assertTrue(Game.scene.level.loadLevel(4)); // chess: a knight in the top left corner
            frames(500);
            // startedAt is moved 31 s into the past, then a second of frames runs; slideOffset
            // below zero is expected only in the pass where the settings are on.
            Game.scene.startedAt = System.currentTimeMillis() - 31000;
            frames(1000);
            assertEquals(on, Game.scene.slideOffset < 0);

            drag(0.5f, 0.5f, 0.5f, 1.5f); // a knight can't move straight on
            // The vibrator shadow keeps the last duration: 200 ms after the illegal move in the on
            // pass, and 0 in the off pass, when nothing has vibrated yet.
            assertEquals(on ? 200 : 0, shadowOf(vibrator).getMilliseconds());
            // (0.5, 0.5) to (1.5, 2.5) is a knight's move, which passes the level whatever the
            // settings are.
            drag(0.5f, 0.5f, 1.5f, 2.5f);
            assertTrue(Game.scene.soundOn);
            // R.raw.ouch is the win sound, LevelScene.soundWin
            assertEquals(on, shadowOf(LevelScene.soundPool).wasResourcePlayed(R.raw.ouch));
        }
    }

    @Test
    public void resetProgressCancelChangesNothingAndOkReturnsToTheFirstLevel() {
        launch();
        assertTrue(Game.scene.level.loadLevel(4));
        frames(500);
        click(openSettings(), 4);
        press(AlertDialog.BUTTON_NEGATIVE);
        back();
        assertEquals(4, Game.scene.level.currentLevel.level);
        // Cancel leaves both the current level and the played mark under row 4's key.
        assertEquals(1, Game.prefs.getInt("6,4,0", 0));

        click(openSettings(), 4);
        press(AlertDialog.BUTTON_POSITIVE);
        // OK finishes the settings screen itself. After back, the game is on row 0, whose level
        // field is 19, and the mark is cleared.
        assertTrue(settings.get().isFinishing());
        back();
        assertEquals(0, Game.scene.level.levelIndex);
        assertEquals(19, Game.scene.level.currentLevel.level);
        assertEquals(0, Game.prefs.getInt("6,4,0", 0));
    }

    @Test
    public void rateAndDonateOpenTheirStorePagesOnOkAndNothingOnTheOtherButton() {
        launch();
        ListView list = openSettings();
        String[] links = {Game.rateUrl, "market://details?id=com.example.donate"};
        for (int i = 0; i < 2; i++) {
            click(list, 5 + i);
            press(AlertDialog.BUTTON_NEGATIVE);
            // Cancel must start no activity; OK then starts a VIEW intent with row 5's rate link
            // or row 6's donate link.
            assertNull(shadowOf(game.get()).getNextStartedActivity());
            click(list, 5 + i);
            press(AlertDialog.BUTTON_POSITIVE);
            Intent intent = shadowOf(game.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(links[i], intent.getDataString());
        }
        assertEquals("market://details?id=com.obnevo.worldpuzzle", Game.rateUrl);
    }

    private static int tracksPlaying() {
        int playing = 0;
        for (SoundEffect track : Game.scene.level.listeners) {
            for (MediaPlayer player : track.players) {
                playing += player.isPlaying() ? 1 : 0;
            }
        }
        return playing;
    }

    @Test
    public void aLevelPlaysOneTrackPauseStopsItAndResumePlaysOneNotTwo() throws InterruptedException {
        // Every data source reports a length of 100 000 ms and no preparation delay, so a started
        // track is still playing when the test counts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100000, 0));
        launch();
        assertTrue(Game.scene.level.loadLevel(0));
        // Polls in wall-clock time, up to 100 × 20 ms = 2 s, until flashTimer turns positive.
        for (int i = 0; i < 100 && Game.scene.flashTimer <= 0; i++) {
            Thread.sleep(20);
        }
        assertTrue(Game.scene.flashTimer > 0);
        assertEquals(1, tracksPlaying());
        // Held to the MediaPlayer's state rules, a stopped player plays again only once prepared again.
        for (SoundEffect track : Game.scene.level.listeners) {
            for (MediaPlayer player : track.players) {
                // EMULATE makes a call in a wrong state put the player into its error state, as on
                // a device, instead of passing silently.
                shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            }
        }

        // Ten pause and resume cycles: each pause must silence all tracks and each resume must
        // start exactly one, so neither a second track nor an unprepared one goes unnoticed.
        for (int i = 0; i < 10; i++) {
            game.pause();
            assertEquals(0, tracksPlaying());
            game.resume();
            assertEquals(1, tracksPlaying());
        }
    }
}
