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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameMenusTest {
    @Test
    public void cornerButtonsOpenTheMenuAndTheLevelListAndBackClosesThem() {
        Game game = launch();
        HintScene.hideMessage();
        Game.scene.onButton(2);
        frames(100);
        assertNotNull(Game.scene.menu.getParent());

        game.onBackPressed();
        frames(100);
        assertNull(Game.scene.menu.getParent());

        Game.scene.onButton(4);
        frames(100);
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
        frames(1000);
        assertTrue(Game.scene.slideOffset < 0);

        Game.scene.onButton(1);
        frames(1000);
        assertEquals(0f, Game.scene.slideOffset, 0f);
    }
}
