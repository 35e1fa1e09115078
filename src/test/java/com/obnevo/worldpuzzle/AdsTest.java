/*
 * Robolectric tests of the ad flow under the Russian language qualifier, built on GameLaunchTest's
 * launch, frames and tap helpers. Ad classes are primed before launch, with fillNextLoad or
 * fillNextCache, so that the first load or cache reports a fill; when not primed they report no
 * fill. Tests wait in real time for the ad threads, then check AdManager's static fields, the
 * dialogs and the log.
 */
package com.obnevo.worldpuzzle;

import static com.obnevo.worldpuzzle.GameLaunchTest.frames;
import static com.obnevo.worldpuzzle.GameLaunchTest.launch;
import static com.obnevo.worldpuzzle.GameLaunchTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.appodeal.ads.Appodeal;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import game.ui.AdManager;
import game.ui.AdTask;
import game.ui.ButtonGrid;
import game.ui.HintScene;
import game.ui.LevelScene;
import game.ui.SpriteButton;
import puzzle.MatchLevel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru")
public class AdsTest {
    /** Each launch stands for a new process: a shown ad of an earlier test stays marked open. */
    @Before
    public void freshAdRound() {
        AdManager.adOpen = false;
        AdManager.adShown = false;
    }

    /** Waits in real time, as the game's ad and ask threads do, running the main looper meanwhile. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives the condition at most 250 rounds of a 20 ms sleep plus 20 ms of looper time, about
        // five seconds in all, then fails if it still does not hold.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            frames(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Calls scene button code 4 and lets it lay out for 100 ms, then taps the centre of the chosen
     * hud tile.
     */
    private static void tapLevelTile(Game game, int index) {
        Game.scene.onButton(4);
        frames(100);
        ButtonGrid tile = Game.scene.hud.tiles[index];
        tap(game, tile.offsetX + tile.cellWidth / 2, tile.offsetY + tile.cellHeight / 2);
        frames(100);
    }

    @Test
    public void shippedQueueAsksYandexThenAppodealAndMyTargetAndWrapsRound() throws InterruptedException {
        launch();
        // Every network reports no fill, and the round steps on: one main-looper task a step.
        Integer[] asked = new Integer[8];
        boolean wrapped = false;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs one main-looper task per step with a 2 ms sleep between steps, so at most 12000
        // steps, about 24 s. Because index still holds the previous queue index, wrapped turns
        // true only on a step from 7 back to 0.
        for (int i = 0, index = 0; i < 12000 && !wrapped; i++, Thread.sleep(2)) {
            looper.runOneTask();
            wrapped = index == 7 && Game.adManager.queueIndex == 0;
            index = Game.adManager.queueIndex;
            // Records the ad type at each queue index reached; the expected array is that record
            // for indices 0 to 7.
            asked[index] = AdManager.adType;
        }
        assertTrue(wrapped);
        assertArrayEquals(new Integer[]{42, 42, 33, 42, 42, 42, 33, 35}, asked);
    }

    /** A remote queue of the myTarget banner alone: after a no-fill the same banner loads again in place. */
    @Test
    public void aQueueOfTheMyTargetBannerAloneLoadsItAgainAfterANoFill() {
        launch();
        AdManager manager = Game.adManager;
        // A one-entry queue string replaces the queue set at launch before the tasks below run
        // directly on the test thread.
        manager.advertiseQueue = "25";
        new AdTask(manager, 3).run();
        new AdTask(manager, 2).run();
        new AdTask(manager, 2).run();
        // Passes only if the myTarget banner is attached to bannerContainer after task 2 has run
        // twice.
        assertSame(AdManager.bannerContainer, AdManager.myTargetBanner.getParent());
    }

    @Test
    public void nextShowsTheFilledYandexInterstitialAndTheCooldownHoldsTheNextShow() throws InterruptedException {
        // Primed before launch, so the first interstitial load reports a fill and
        // interstitialLoaded can turn true.
        InterstitialAdLoader.fillNextLoad();
        Game game = launch();
        waitFor(() -> Game.adManager.interstitialLoaded);
        tap(game, 200, 200);
        frames(200);
        // The centre light of the first level solves it, and Next slides in.
        LevelScene level = Game.scene.level;
        MatchLevel lights = (MatchLevel) level.currentLevel;
        // One board unit in view pixels; 1.5 units from the board origin is the middle cell of the
        // 3x3 board.
        float unit = puzzle.GameScene.minScreenSide() / lights.width * level.scale;
        tap(game, level.x + lights.originX + 1.5f * unit, level.y + lights.originY + 1.5f * unit);
        frames(4000);
        // The Next button is the one held in soundButton.
        SpriteButton next = Game.scene.soundButton;
        tap(game, next.x + next.getWidth() / 2, next.y + next.getHeight() / 2);
        frames(100);

        // A nonzero lastShownTime and adShown show that the interstitial came up when Next moved
        // to level index 1.
        long shownAt = Game.adManager.lastShownTime;
        assertNotEquals(0L, shownAt);
        assertTrue(AdManager.adShown);
        assertEquals(1, level.levelIndex);

        // The level list's open tile asks for an ad again within the two minutes.
        tapLevelTile(game, 0);
        assertEquals(0, level.levelIndex);
        // An unchanged lastShownTime means the second request was refused, and the log gives the
        // cooldown as the reason.
        assertEquals(shownAt, Game.adManager.lastShownTime);
        assertTrue(ShadowLog.getLogsForTag("WORLD-PUZZLE").stream().anyMatch(l -> l.msg.contains("Ad cooldown")));
    }

    @Test
    public void lockedLevelOffersTheVideoAndWatchingItOpensThatLevel() throws InterruptedException {
        // A cached rewarded video makes the locked tile offer the video instead of dialog 100.
        Appodeal.fillNextCache(Appodeal.REWARDED_VIDEO);
        Game game = launch();
        waitFor(() -> Game.adManager.appodealInitialized);
        HintScene.hideMessage();
        tapLevelTile(game, 1);

        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.skip_video_ad), shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frames(100);
        LevelScene level = Game.scene.level;
        // The level now loaded is the row whose first entry matches the tapped tile's tag.
        assertEquals(Game.scene.hud.tiles[1].tag, level.levelTable[level.levelIndex][0]);
    }

    @Test
    public void withoutAFillALockedLevelShowsDialog100AndNoOffer() throws InterruptedException {
        Game game = launch();
        waitFor(() -> Game.adManager.appodealInitialized);
        frames(100);
        HintScene.hideMessage();
        tapLevelTile(game, 1);

        // Dialog 100 is the locked-level dialog, and because it is also the latest dialog, no
        // offer followed it.
        AlertDialog locked = (AlertDialog) shadowOf(game).getDialogById(100);
        assertTrue(locked.isShowing());
        assertSame(locked, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void askToSkipOfferPlaysTheVideoAndLoadsTheNextUnplayedLevel() throws InterruptedException {
        Appodeal.fillNextCache(Appodeal.REWARDED_VIDEO);
        Game game = launch();
        waitFor(() -> Game.adManager.appodealInitialized);
        tap(game, 200, 200);
        frames(200);
        assertEquals(0, Game.scene.level.levelIndex);
        // Shortened after the level loads, so the ask to skip comes within waitFor's five-second
        // budget.
        puzzle.GameScene.askIntervalMs = 1000L;

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.unskippable_title), shadowOf(offer).getTitle().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frames(100);
        assertEquals(1, Game.scene.level.levelIndex);
    }
}
