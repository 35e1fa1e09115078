/*
 * Robolectric tests of the corner buttons, the menu, the level list and the idle slide-out of the
 * buttons. Each test launches and dismisses the start hint with hideMessage. It then taps buttons
 * at their laid-out centres or calls onButton directly, and checks what is attached to the scene.
 */
package com.obnevo.worldpuzzle;

import static com.obnevo.worldpuzzle.GameLaunchTest.frames;
import static com.obnevo.worldpuzzle.GameLaunchTest.launch;
import static com.obnevo.worldpuzzle.GameLaunchTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import game.ui.ButtonGrid;
import game.ui.HintScene;
import game.ui.SpriteButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GameMenusTest {
    /** A tap at the centre of a corner button, which lies inside the view. */
    static void press(Game game, SpriteButton button) {
        // Fails early if the layout put the button partly outside the view, rather than letting a
        // tap go astray.
        assertTrue(button.x >= 0 && button.x + button.getWidth() <= game.glView.getWidth());
        assertTrue(button.y >= 0 && button.y + button.getHeight() <= game.glView.getHeight());
        tap(game, button.x + button.getWidth() / 2, button.y + button.getHeight() / 2);
        frames(100);
    }

    /**
     * A fixed 800 by 480 dp landscape screen at mdpi, so the corner layout is known.
     */
    @Test
    @Config(qualifiers = "w800dp-h480dp-land-mdpi")
    public void bottomCornerButtonsOpenTheMenuAndTheLevelListAndBackClosesThem() {
        Game game = launch();
        HintScene.hideMessage();
        press(game, Game.scene.retryButton);
        assertNotNull(Game.scene.menu.getParent());

        game.onBackPressed();
        frames(100);
        assertNull(Game.scene.menu.getParent());

        // Back also slides the hidden buttons out; a second Back brings them back.
        frames(1500);
        // The 1500 ms before and after this Back let the slide finish each way before the
        // level-list tap.
        game.onBackPressed();
        frames(1500);
        press(game, Game.scene.exitButton);
        assertNotNull(Game.scene.hud.getParent());

        game.onBackPressed();
        frames(100);
        assertNull(Game.scene.hud.getParent());
    }

    @Test
    public void levelListLocksUnplayedLevelsAndOpensTheCurrentOne() {
        Game game = launch();
        HintScene.hideMessage();
        Game.scene.onButton(4);
        frames(100);

        ButtonGrid locked = Game.scene.hud.tiles[1];
        tap(game, locked.offsetX + locked.cellWidth / 2, locked.offsetY + locked.cellHeight / 2);
        frames(100);
        // Dialog 100 carries the level_locked message, and no level gets loaded.
        AlertDialog dialog = (AlertDialog) shadowOf(game).getDialogById(100);
        assertTrue(dialog.isShowing());
        assertEquals(game.getString(R.string.level_locked), shadowOf(dialog).getMessage().toString());
        assertNull(Game.scene.level.currentLevel);

        ButtonGrid current = Game.scene.hud.tiles[0];
        tap(game, current.offsetX + current.cellWidth / 2, current.offsetY + current.cellHeight / 2);
        frames(100);
        assertEquals(19, Game.scene.level.currentLevel.level);
    }

    @Test
    public void menuOpensTheSettingsScreen() {
        Game game = launch();
        HintScene.hideMessage();
        // Calls the menu's button code directly; the start is checked through the next started
        // activity rather than a real launch.
        Game.scene.menu.onButton(1);

        assertEquals(SettingsActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Game.settingsOpened);
    }

    @Test
    public void hiddenButtonsSlideOutAfterThirtyIdleSecondsAndBackOnAPress() {
        launch();
        HintScene.hideMessage();
        // The idle clock runs on wall time: the last input was 31 s ago.
        Game.scene.startedAt = System.currentTimeMillis() - 31000;
        // With startedAt 31 s in the past, one second of frames is enough for the slide-out to
        // begin.
        frames(1000);
        // A negative slideOffset means the buttons have moved off; a press brings it back to
        // exactly 0.
        assertTrue(Game.scene.slideOffset < 0);

        Game.scene.onButton(1);
        frames(1000);
        assertEquals(0f, Game.scene.slideOffset, 0f);
    }
}
