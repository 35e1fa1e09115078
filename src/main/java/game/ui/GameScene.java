/*
 * Root scene of the puzzle screen. It builds the level view, hint overlay, house-ad menu and
 * level-select screen once, then drives them every frame. Dialog clicks feed it through
 * nextAction, which is guarded by lock; update maps that code to a level load and resets it to the
 * idle value 1. onPause creates the corner buttons once and sets loaded, so the next draw posts a
 * start task to the UI thread. Presses arrive through onButton. Touches go first to an optional
 * effect, then to the children from last to first.
 */
package game.ui;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.image.transform.Sink;
import app.render.SceneNode;
import app.render.SoundEffect;
import app.render.TextLabel;
import app.render.Vector2;
import app.worker2.TaskRunnable;
import com.angle.AngleSurfaceView;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;
import image.ButtonMapper;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public final class GameScene extends SceneNode implements ButtonListener {
    public final AudioManager audio;
    /**
     * Counts down by delta on each update; once it falls below -120 it jumps back to 10 and marks
     * the frame active, which forces a redraw every 130 units of delta.
     */
    public float blinkTimer = -1.0f;
    public SpriteButton exitButton;
    public LevelScene level = null;
    /**
     * Set by onPause once the corner buttons exist; draw then posts the start task exactly once,
     * and started records that it has done so.
     */
    public boolean loaded;
    public HouseAdScene menu = null;
    public LevelSelectScreen hud = null;
    public long lastClickTime;
    public int clickCount;
    public SpriteButton menuButton;
    /**
     * Stays false until the first draw has loaded the font atlas texture and checked the GL
     * texture limit.
     */
    public boolean assetsLoaded = false;
    /**
     * Pending action code, written by dialog clicks under lock; 0 and 1 mean nothing to do, and
     * update resets it to 1 after handling it.
     */
    public int nextAction = 1;
    /**
     * Guards nextAction and blinkTimer between update and the dialog click callbacks.
     */
    public final Object lock = new Object();
    public final TextLabel title;
    /**
     * While positive, the credits title is drawn and the frame stays active; update counts it down
     * by delta.
     */
    public float flashTimer;
    /**
     * Makes the first real action wait one extra update: update clears this flag and returns
     * without consuming nextAction.
     */
    public boolean firstFrame = true;
    /**
     * Corner button slide: slideTimer runs from 1 down to 0 at twice delta, slideOffset moves
     * between 0 and the negative slideTarget, and slideReverse means the buttons are sliding back
     * toward 0.
     */
    public float slideTimer;
    public float slideOffset;
    public float slideTarget;
    public boolean slideReverse;
    public SpriteButton helpButton;
    public SpriteButton retryButton;
    /**
     * Time of the last button input, or of construction; update measures the 30-second idle
     * slide-out from it.
     */
    public long startedAt;
    public boolean started;
    public SpriteButton soundButton;
    /**
     * Time left in the sound button slide while positive; soundOn decides whether the button moves
     * in or out.
     */
    public float pendingDelta;
    public boolean soundOn;
    public final AngleSurfaceView surface;

    @Override
    public final void addChild(SceneNode node) {
        if (node != null) {
            node.active = true;
            super.addChild(node);
        }
    }

    public GameScene(AngleSurfaceView surface, Game instance) {
        this.surface = surface;
        // The hint overlay lives in HintScene.current rather than among the children; draw paints
        // it last and isBusy checks it.
        HintScene hint = new HintScene();
        hint.frameTextures = new int[]{0, 0, 64, -64};
        hint.backgroundTextures = new int[]{32, 350, 16, -16};
        hint.frameIndex = 0;
        hint.pulseTimer = 0.0F;
        hint.messageDuration = 0.05F;
        hint.surfaceView = surface;
        hint.sceneManager = this;
        hint.messageLabel = new TextLabel(Game.atlas, "", 0);
        hint.messageLabel.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        hint.titleLabel = new TextLabel(Game.atlas, "", 0);
        hint.titleLabel.setColor(0.6F, 0.6F, 0.6F, 1.0F);
        hint.hintLabel = new TextLabel(Game.atlas, "", 0);
        hint.hintLabel.setColor(0.8F, 0.8F, 0.9F, 1.0F);
        hint.hintLabel2 = new TextLabel(Game.atlas, "", 0);
        hint.hintLabel2.setColor(0.9F, 0.9F, 1.0F, 1.0F);
        hint.enabled = false;
        hint.active = true;
        HintScene.current = hint;
        // active is this scene's per-frame redraw flag; draw clears it and update sets it while
        // anything is animating.
        this.active = false;
        this.audio = (AudioManager) instance.getSystemService("audio");

        LevelScene levelScene = new LevelScene();
        levelScene.scale = 1.0F;
        levelScene.pivotPoint = new Vector2();
        levelScene.snapToScale = -1.0F;
        levelScene.scaleStepX = 0.0F;
        levelScene.scaleStepY = 0.0F;
        levelScene.velocityX = 0.0F;
        levelScene.velocityY = 0.0F;
        levelScene.scaleSpeed = 0.0F;
        levelScene.isDragging = false;
        levelScene.lastTouchTime = 0L;
        levelScene.touchPoint = new Vector2();
        levelScene.savedPivot = new Vector2();
        levelScene.touchCount = 0;
        levelScene.gridSize = new int[]{0, 512, 512, -512};
        levelScene.minScale = 0.5F;
        levelScene.maxScale = 3.0F;
        levelScene.minZoom = 0.7F;
        levelScene.fitScale = 3.0F;
        levelScene.inputState = 1;
        levelScene.listeners = new ArrayList<>();
        // Seeded from elapsed realtime, so each launch produces a different sequence.
        Random random = levelScene.random = new Random();
        levelScene.levelIndex = -1;
        levelScene.touchPrevScale = 1.0F;
        levelScene.touchHistoryX = new float[5];
        levelScene.touchHistoryY = new float[5];
        random.setSeed(SystemClock.elapsedRealtime());
        // Each entry is "a,b,c" and becomes one row of three ints.
        String[] entries = ContentLoader.loadLevels();
        levelScene.levelTable = (int[][]) Array.newInstance(int.class, entries.length, 3);
        int row = 0;
        for (String entry : entries) {
            int[] values = new int[3];
            String[] parts = entry.split(",");
            // A row with fewer than three fields throws ArrayIndexOutOfBoundsException and a
            // non-integer field throws NumberFormatException, which aborts construction; fields
            // after the third are ignored. Example: "12,3,7" becomes {12, 3, 7}.
            values[0] = Integer.parseInt(parts[0]);
            values[1] = Integer.parseInt(parts[1]);
            values[2] = Integer.parseInt(parts[2]);
            levelScene.levelTable[row] = values;
            row++;
        }
        // The five music tracks become children of the level scene, so they update along with it.
        levelScene.listeners.add(new SoundEffect(Game.instance, R.raw.track1));
        levelScene.listeners.add(new SoundEffect(Game.instance, R.raw.track2));
        levelScene.listeners.add(new SoundEffect(Game.instance, R.raw.track3));
        levelScene.listeners.add(new SoundEffect(Game.instance, R.raw.track4));
        levelScene.listeners.add(new SoundEffect(Game.instance, R.raw.track5));
        for (SoundEffect sound : levelScene.listeners) {
            levelScene.addChild(sound);
        }
        // Plays one stream at a time on the music stream; the four effect ids are static, so every
        // LevelScene instance shares them.
        LevelScene.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        LevelScene.soundTap = LevelScene.soundPool.load(Game.instance, R.raw.evilaff, 1);
        LevelScene.soundWin = LevelScene.soundPool.load(Game.instance, R.raw.ouch, 1);
        LevelScene.soundLose = LevelScene.soundPool.load(Game.instance, R.raw.pool, 1);
        LevelScene.soundMove = LevelScene.soundPool.load(Game.instance, R.raw.pool_done, 1);
        this.level = levelScene;

        ScrollFrame dialog = new ScrollFrame();
        dialog.attached = false;
        dialog.topLeftTex = new int[]{866, 586, 18, -18};
        dialog.topRightTex = new int[]{885, 586, 18, -18};
        dialog.bottomLeftTex = new int[]{866, 606, 18, -18};
        dialog.bottomRightTex = new int[]{885, 606, 18, -18};
        dialog.topEdgeTex = new int[]{883, 586, 1, -18};
        dialog.bottomEdgeTex = new int[]{883, 606, 1, -18};
        dialog.overlayTex = new int[]{864, 767, 1, -199};
        dialog.leftEdgeTex = new int[]{866, 586, 4, -1};
        dialog.rightEdgeTex = new int[]{897, 586, 6, -1};
        dialog.innerTex = new int[]{866, 621, 5, -5};
        dialog.cornerSize = 18;
        dialog.overlayAlpha = 0.0F;
        dialog.surfaceView = this.surface;
        dialog.owner = this;
        dialog.headerLabel = new TextLabel(Game.atlas, "", 0);
        dialog.headerLabel.setColor(0.0F, 0.2F, 0.5F, 1.0F);
        dialog.footerLabel = new TextLabel(Game.atlas, "", 0);
        dialog.footerLabel.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        // Width is 0.8 of AngleSurfaceView.k, and height is fixed at 300.
        dialog.width = AngleSurfaceView.k * 0.8F;
        dialog.height = 300.0F;
        SpriteButton yesButton = new SpriteButton(0, "\u0414\u0430", dialog, Game.atlas);
        dialog.contentBox = yesButton;
        SpriteButton noButton = new SpriteButton(1, "\u041d\u0435\u0442", dialog, Game.atlas);
        dialog.actionButton = noButton;
        // Both buttons use this frame as their listener, with codes 0 and 1; the first sits 30
        // from the left edge, the second 180 from the right, and both 80 above the bottom.
        yesButton.x = dialog.x + 30.0F;
        yesButton.y = dialog.y + dialog.height - 80.0F;
        noButton.x = dialog.x + dialog.width - 180.0F;
        noButton.y = dialog.y + dialog.height - 80.0F;
        dialog.addChild(yesButton);
        dialog.addChild(noButton);

        HouseAdScene houseAds = new HouseAdScene();
        houseAds.bannerTextures = new int[]{0, 360, 512, -360};
        houseAds.iconTextures = new int[]{0, 696, 135, -87};
        houseAds.backgroundTextures = new int[]{20, 650, 10, -10};
        houseAds.surfaceView = this.surface;
        // Slots 1 to 4 carry codes 10, 11, 1 and 2 and are scaled by 1.4, but only slots 3 and 4
        // are attached as children here.
        SpriteButton firstButton = houseAds.buttonSlot1 = new SpriteButton(new int[]{50, 50, 385, -50}, 10, (SceneNode) houseAds);
        SpriteButton secondButton = houseAds.buttonSlot2 = new SpriteButton(new int[]{50, 108, 385, -50}, 11, (SceneNode) houseAds);
        SpriteButton thirdButton = new SpriteButton(new int[]{50, 165, 385, -50}, 1, (SceneNode) houseAds);
        houseAds.buttonSlot3 = thirdButton;
        SpriteButton fourthButton = new SpriteButton(new int[]{50, 223, 385, -50}, 2, (SceneNode) houseAds);
        houseAds.buttonSlot4 = fourthButton;
        // Russian gets different icon rects and button codes: 4 and 5 instead of 8 and 9.
        if (Game.isRussian()) {
            houseAds.buttonSlot5 = new SpriteButton(new int[]{0, 919, 100, -100}, 4, (ButtonListener) houseAds);
            houseAds.buttonMore = new SpriteButton(new int[]{105, 919, 100, -100}, 5, (ButtonListener) houseAds);
        } else {
            houseAds.buttonSlot5 = new SpriteButton(new int[]{0, 1024, 100, -100}, 8, (ButtonListener) houseAds);
            houseAds.buttonMore = new SpriteButton(new int[]{105, 1024, 100, -100}, 9, (ButtonListener) houseAds);
        }
        firstButton.scale = 1.4F;
        secondButton.scale = 1.4F;
        fourthButton.scale = 1.4F;
        thirdButton.scale = 1.4F;
        // The rate and exit buttons use codes 6 and 7 in both languages.
        houseAds.buttonRate = new SpriteButton(new int[]{315, 919, 100, -100}, 6, (ButtonListener) houseAds);
        houseAds.buttonExit = new SpriteButton(new int[]{210, 919, 100, -100}, 7, (ButtonListener) houseAds);
        houseAds.addChild(fourthButton);
        houseAds.addChild(thirdButton);
        this.menu = houseAds;

        LevelSelectScreen levelSelect = new LevelSelectScreen();
        levelSelect.frameRect = new int[]{512, 384, 512, -384};
        levelSelect.shadowRect = new int[]{0, 582, 135, -87};
        levelSelect.backgroundRect = new int[]{30, 555, 10, -10};
        levelSelect.touchStart = new Vector2();
        levelSelect.surfaceView = this.surface;
        int[] digitsRect = {144, 528, 160, -32};
        new ButtonGrid(digitsRect, "digits", 1, 10, 16.0F, 32.0F, 0, true, 0);
        this.hud = levelSelect;

        String credits = Game.resources.getString(R.string.music_by);
        TextLabel label = new TextLabel(Game.atlas, credits, 0);
        this.title = label;
        label.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // setText reapplies sourceText after the scale change; this step is skipped when the scale
        // is already 0.7.
        if (label.mScale != 0.7F) {
            label.mScale = 0.7F;
            label.setText(label.sourceText);
        }
        Game.instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Starts the idle clock that later slides the corner buttons out.
        this.startedAt = System.currentTimeMillis();
        // At first only the level scene is a child; buttons 2 and 4 attach the menu and the hud
        // later.
        addChild(levelScene);
    }

    @Override
    public final void draw(GL10 gl) {
        boolean smallScreen = false;
        // Cleared on each frame; update sets it again while anything animates, and isBusy reads
        // it.
        this.active = false;
        if (!this.assetsLoaded) {
            long time = SystemClock.uptimeMillis();
            // Keeps loading until the atlas has a valid texture id, so fonts are ready before any
            // label is drawn.
            while (Game.atlas.texture.textureId < 0) {
                Game.atlas.texture.load(gl);
            }
            Logger2.debug("WORLD-PUZZLE", "Load Fonts : " + (SystemClock.uptimeMillis() - time));
            this.assetsLoaded = true;
            int[] buff = new int[1];
            gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, buff, 0);
            // The screen counts as small when the GL maximum texture size is at most 1024, or
            // otherwise when k is above 0 and at most 480. Example: 2048 with 800 gives false, and
            // 2048 with 480 gives true.
            if (buff[0] <= 1024) {
                smallScreen = true;
            } else {
                if (AngleSurfaceView.k <= 480 && AngleSurfaceView.k > 0) {
                    smallScreen = true;
                }
            }
            Game.smallScreen = smallScreen;
        }
        // Runs once: onPause sets loaded, and started stops the task from being posted again.
        if (this.loaded && !this.started) {
            this.started = true;
            Game.instance.runOnUiThread(new TaskRunnable(this, 6));
        }
        // Children draw before the title and the hint, so those two end up over them.
        super.draw(gl);
        if (this.title != null && this.flashTimer > 0.0f) {
            // Centred horizontally using the 0.7 scale applied to the title, and placed 1.2 label
            // heights below l.
            this.title.cursor.x = (((float) AngleSurfaceView.k) / 2.0f) - ((this.title.getTextWidth() * 0.5f) * 0.7f);
            this.title.cursor.y = ((float) AngleSurfaceView.l) - (this.title.getHeight() * 1.2f);
            this.title.draw(gl);
        }
        HintScene.current.draw(gl);
    }

    @Override
    public final boolean isBusy() {
        // Busy while this frame animated, while the hint overlay is shown, or while any child
        // reports busy.
        if (this.active || HintScene.current.enabled || super.isBusy()) {
            return true;
        }
        return false;
    }

    @Override
    public final void update(float delta) {
        // Sound button position: with height 100 and 0.5 left, soundOn gives y = 100*0.5 - 100 =
        // -50. At 0 left the button rests at 0 when soundOn is true and at -100 when it is false.
        float pending = this.pendingDelta;
        if (pending > 0.0f) {
            this.pendingDelta = pending - delta;
            if (this.pendingDelta < 0.0f) {
                this.pendingDelta = 0.0f;
            }
            if (this.soundOn) {
                this.soundButton.y = (this.soundButton.getHeight() * (1.0f - this.pendingDelta)) - this.soundButton.getHeight();
            } else {
                this.soundButton.y = (this.soundButton.getHeight() * this.pendingDelta) - this.soundButton.getHeight();
            }
            this.active = true;
        }
        if (TextureUtil.buttonsHidden) {
            // Slide the corner buttons out after 30 seconds without input.
            if (this.slideOffset == 0.0f && this.slideTimer <= 0.0f && System.currentTimeMillis() - this.startedAt > 30000) {
                this.slideReverse = false;
                this.slideTimer = 1.0f;
            }
            if (this.slideTimer > 0.0f) {
                // The timer falls from 1 to 0 at twice delta, so a slide lasts half a unit of
                // delta. With slideTarget -60, a timer of 0.5 gives an offset of -30 in either
                // direction.
                this.slideTimer -= delta * 2.0f;
                boolean reverse = this.slideReverse;
                if (reverse) {
                    this.slideOffset = this.slideTimer * this.slideTarget;
                } else {
                    this.slideOffset = (1.0f - this.slideTimer) * this.slideTarget;
                }
                // Snaps to the exact end value, because the last step takes the timer below zero.
                if (this.slideTimer <= 0.0f) {
                    if (reverse) {
                        this.slideOffset = 0.0f;
                    } else {
                        this.slideOffset = this.slideTarget;
                    }
                }
                layoutButtons();
            }
        }
        if (this.flashTimer > 0.0f) {
            this.flashTimer -= delta;
            this.active = true;
        }
        // All action handling runs under lock, so a dialog click cannot change nextAction partway
        // through.
        synchronized (this.lock) {
            this.blinkTimer -= delta;
            if (this.blinkTimer < -120.0f) {
                this.blinkTimer = 10.0f;
                this.active = true;
            }
            int action = this.nextAction;
            // No action (0) or the idle 1 is only cleared to 1. No level loads.
            if (action == 0 || action == 1) {
                this.nextAction = 1;
                super.update(delta);
                return;
            }
            // Returns without resetting nextAction, so the same action runs on the next update.
            if (this.firstFrame) {
                this.firstFrame = false;
                HintScene.showMessage(null, null, 0.0f, null);
                super.update(delta);
                return;
            }
            // Actions that arrive before the game is ready are dropped, not kept for later.
            if (!Game.gameReady) {
                this.nextAction = 1;
                super.update(delta);
                return;
            }
            // Mapped result 1 resumes the saved level and 2 loads level 0; any other result loads
            // nothing but still clears the action.
            switch (ButtonMapper.map(action)) {
                case 1: {
                    SystemClock.uptimeMillis();
                    this.level.active = true;
                    int cur = Game.prefs.getInt("current_level", 0);
                    // A force_load value above -1 overrides current_level once: it is reset to -1
                    // and turned into a table index through indexOfLevel.
                    int force = Game.prefs.getInt("force_load", -1);
                    if (force > -1) {
                        SharedPreferences.Editor editor = Game.prefs.edit();
                        editor.putInt("force_load", -1);
                        editor.apply();
                        cur = this.level.indexOfLevel(force);
                    }
                    this.level.loadLevel(cur);
                    HintScene.hideMessage();
                    // An ad is requested only past the first level and more than 120000 ms after
                    // launch.
                    if (cur > 0 && System.currentTimeMillis() - Game.launchTime > 120000) {
                        Game.adManager.requestAmazonAd(180, true);
                    }
                    break;
                }
                case 2:
                    this.level.loadLevel(0);
                    HintScene.hideMessage();
                    break;
            }
            this.nextAction = 1;
        }
        super.update(delta);
    }

    @Override
    public final void onPause() {
        // Builds the corner and sound buttons only once, when a level scene exists, no puzzle is
        // loaded and menuButton is still null.
        if (!(this.level == null || this.level.currentLevel != null || this.menuButton != null)) {
            this.menuButton = new SpriteButton(SpriteButton.DEFAULT_RECT, 1, (ButtonListener) this);
            // The shared slide target is minus two thirds of the menu button width; a width of 90
            // gives -60.
            this.slideTarget = (-this.menuButton.getWidth()) / 1.5f;
            this.retryButton = new SpriteButton(SpriteButton.PRESSED_RECT, 2, (ButtonListener) this);
            this.helpButton = new SpriteButton(SpriteButton.HOVER_RECT, 3, (ButtonListener) this);
            this.exitButton = new SpriteButton(SpriteButton.FOCUS_RECT, 4, (ButtonListener) this);
            int[] rect = Game.isRussian() ? SpriteButton.LABEL_RECT : SpriteButton.ICON_RECT;
            this.soundButton = new SpriteButton(rect, 5, (ButtonListener) this);
            // Starts centred horizontally at a y of minus twice its height.
            this.soundButton.setPosition((((float) AngleSurfaceView.k) / 2.0f) - (this.soundButton.getWidth() / 2.0f), -(this.soundButton.getHeight() * 2.0f));
            layoutButtons();
            addChild(this.menuButton);
            addChild(this.retryButton);
            addChild(this.helpButton);
            addChild(this.soundButton);
            addChild(this.exitButton);
            // Lets the next draw post the start task.
            this.loaded = true;
        }
        super.onPause();
    }

    @Override
    public final void onButton(final int buttonCode) {
        // Every press restarts the 30-second idle timer.
        this.startedAt = System.currentTimeMillis();
        // While the corner buttons are slid out and not moving, a code below 5 only starts sliding
        // them back in, and the press itself is consumed.
        if (buttonCode < 5 && this.slideOffset < 0.0f && this.slideTimer <= 0.0f) {
            this.slideTimer = 1.0f;
            this.slideReverse = true;
            return;
        }
        LevelScene level = this.level;
        if (buttonCode == 5) {
            // Cancels the sound button slide and parks the button at minus twice its height before
            // moving to the next level.
            this.pendingDelta = 0.0f;
            this.soundButton.y = -(this.soundButton.getHeight() * 2.0f);
            level.startNextLevel();
        } else if (buttonCode == 4) {
            addChild(this.hud);
        } else if (buttonCode == 3) {
            puzzle.GameScene puzzle = level.currentLevel;
            if (puzzle != null && puzzle.getLevelName() != null) {
                // Shown with a duration of 60 and a Sink(18) argument, and only when the puzzle
                // has a name.
                HintScene.showMessage(puzzle.getLevelName(), puzzle.getDescription(), 60.0F, new Sink(18));
            }
        } else if (buttonCode == 2) {
            addChild(this.menu);
        } else if (buttonCode == 1) {
            // The restart happens only for an active puzzle, but the tap counter below runs in
            // every case.
            if (level.currentLevel != null && level.currentLevel.active) {
                level.currentLevel.onRestart();
            }
            // Tapping this button 100 times in quick succession skips the level.
            if (System.currentTimeMillis() - this.lastClickTime < 500) {
                this.clickCount++;
            } else {
                this.clickCount = 0;
            }
            this.lastClickTime = System.currentTimeMillis();
            // The counter reaches 100 on the 101st tap, because the first tap after a gap of 500
            // ms or more sets it to 0; reaching 100 resets it and skips ahead.
            if (this.clickCount >= 100) {
                this.clickCount = 0;
                level.startNextLevel();
            }
        }
    }

    /**
     * Acts as a back step: it closes the menu if it is attached, otherwise the level-select
     * screen, otherwise it reinitialises the current puzzle; closing only sets removeFlag.
     */
    public final void updateButtons() {
        if (this.menu.getParent() != null) {
            this.menu.removeFlag = true;
        } else if (this.hud.getParent() != null) {
            this.hud.removeFlag = true;
        } else if (!(this.level == null || this.level.currentLevel == null)) {
            this.level.currentLevel.onInit();
        }
        // Also toggles the corner buttons. If they are out and still, they slide back in and the
        // idle clock restarts; if they are fully shown and still, they start sliding out.
        if (TextureUtil.buttonsHidden) {
            if (this.slideOffset < 0.0f && this.slideTimer <= 0.0f) {
                this.slideTimer = 1.0f;
                this.slideReverse = true;
                this.startedAt = System.currentTimeMillis();
                return;
            }
            if (this.slideOffset == 0.0f && this.slideTimer <= 0.0f) {
                this.slideTimer = 1.0f;
                this.slideReverse = false;
            }
        }
    }

    public final boolean handleTouch(MotionEvent event) {
        // An attached effect gets the touch first, and if it consumes it nothing else runs.
        if (this.effect != null && this.effect.dispatchTouch(event)) {
            return true;
        }
        // Shortcut for one specific key: right half skips the level, left half jumps to the next level of the same group.
        if (event.getAction() == 1 && "-1132133088508105820_".equals(Game.getKey()) && HintScene.current.getParent() == null) {
            if (event.getX() > ((float) (AngleSurfaceView.k / 2))) {
                this.level.startNextLevel();
                return true;
            }
            // Column 1 of the current row groups levels. The search looks only at later rows, and
            // when nothing matches, the touch falls through to the children.
            int cl = this.level.levelTable[this.level.levelIndex][1];
            for (int i = this.level.levelIndex + 1; i < this.level.levelTable.length; i++) {
                if (cl == this.level.levelTable[i][1]) {
                    this.level.loadLevel(i);
                    return true;
                }
            }
        }
        // Children are tried from last added to first; only game.ui.SceneNode instances can take
        // the touch.
        for (int i = this.children.length - 1; i >= 0; i--) {
            SceneNode node = this.children[i];
            if (node != null && node instanceof game.ui.SceneNode) {
                if (((game.ui.SceneNode) node).dispatchTouch(event)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Places the four corner buttons inset by slideOffset on both axes: 0 puts them flush in the
     * corners of k by l, and a negative offset pushes them past the edges. onPause creates all
     * four together, so checking menuButton alone is enough.
     */
    public final void layoutButtons() {
        if (this.menuButton != null) {
            this.menuButton.setPosition(this.slideOffset, this.slideOffset);
            this.retryButton.setPosition(this.slideOffset, (((float) AngleSurfaceView.l) - this.retryButton.getHeight()) - this.slideOffset);
            this.helpButton.setPosition((((float) AngleSurfaceView.k) - this.helpButton.getWidth()) - this.slideOffset, this.slideOffset);
            this.exitButton.setPosition((((float) AngleSurfaceView.k) - this.exitButton.getWidth()) - this.slideOffset, (((float) AngleSurfaceView.l) - this.exitButton.getHeight()) - this.slideOffset);
        }
    }
}
