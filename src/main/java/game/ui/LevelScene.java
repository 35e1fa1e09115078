package game.ui;

import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.render.BitmapTextureSource;
import app.render.SoundEffect;
import app.render.Vector2;
import app.worker2.TaskRunnable;

import com.angle.AngleSurfaceView;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

import hints.HintDismissAction;
import hints.NoLevelsAction;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import puzzle.IndexedSprite;
import puzzle.BoardLevel;
import puzzle.DicePuzzleScene;
import puzzle.DominoBoard;
import puzzle.FigureBoard;
import puzzle.PieceSprite;
import puzzle.GameScene;
import puzzle.GameScene2;
import puzzle.GridLevel;
import puzzle.HoleBoardScene;
import puzzle.JigsawScene;
import puzzle.RotatableSprite;
import puzzle.PuzzleBoard;
import puzzle.PuzzleLevel;
import puzzle.PuzzleLevel2;
import puzzle.PuzzleLevel3;
import puzzle.PuzzleLevel4;
import puzzle.PuzzleLevel5;
import puzzle.PuzzleScene;
import puzzle.PuzzleScene2;
import puzzle.PuzzleScreen;
import puzzle.TweenSprite;
import puzzle.ShipPuzzleLevel;
import puzzle.ShuffleBoard;
import puzzle.Sprite;
import puzzle.SumPuzzleLevel;
import puzzle.MatchLevel;

/**
 * Scene that hosts the current puzzle level. It pans, flings and pinch-zooms the view, refits it
 * on a double tap, tiles the level background, and builds levels from levelTable rows laid out as
 * {id, type, number}.
 */
public final class LevelScene extends SceneNode implements ButtonListener {

    public static int soundTap;
    public static int soundMove;
    public static int soundWin;
    public static int soundLose;
    public static SoundPool soundPool;
    public ArrayList<SoundEffect> listeners;
    public int touchCount;
    public float touchOffsetX;
    public float touchOffsetY;
    public long lastTouchTime;
    public long touchStartTime;
    public boolean isDragging;
    public boolean isScrolling;
    public float velocityX;
    public float velocityY;
    public Vector2 touchPoint;
    public Vector2 pivotPoint;
    public double pinchStartDistance;
    public float pinchStartScale;
    public boolean multiTouchAllowed;
    public Vector2 savedPivot;
    public float minZoom;
    public float zoomSpeed;
    public float snapToScale;
    public float scaleSpeed;
    public float scaleStepX;
    public float scaleStepY;
    public float scaleVelocityX;
    public float scaleVelocityY;
    public float touchPrevScale;
    public float[] touchHistoryX;
    public float[] touchHistoryY;
    public int touchHistoryIndex;
    public float scale;
    public float minScale;
    public float maxScale;
    public float fitScale;
    public int inputState;
    public Random random;
    public int levelIndex;
    public int[][] levelTable;
    public GameScene currentLevel;
    public GameScene pressedLevel;
    public boolean touchBlocked;
    public int retryCount;
    public Thread musicThread;
    public int[] gridSize;

    @Override
    public final void onButton(final int n) {
    }

    @Override
    public final boolean consumesTouch() {
        // Touches are claimed only while a level is loaded.
        return this.currentLevel != null;
    }

    @Override
    public final boolean dispatchTouch(final MotionEvent event) {
        this.active = true;
        // Child nodes see the event first; if one handles it, the level and the view get nothing.
        if (super.dispatchTouch(event)) {
            return true;
        }
        // Once a DOWN hits the level, every later event up to UP goes to the level alone. The DOWN
        // itself still continues below, so the pan start is recorded too.
        if (this.currentLevel != null) {
            if (this.pressedLevel != null) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final boolean handled = this.hitLevel(event);
                    this.pressedLevel = null;
                    this.isDragging = false;
                    return handled;
                }
                return this.hitLevel(event);
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN && this.hitLevel(event)) {
                this.pressedLevel = this.currentLevel;
            }
        }
        // inputState 2, set by markFailed, freezes pan and zoom while the level above keeps
        // receiving touches.
        if (this.inputState == 2) {
            return false;
        }
        final int action = event.getAction();
        // ACTION_DOWN (first finger down) and 262 (second finger up, pointer index 1) skip this
        // switch and restart the drag below. The finger still down, reported by getX(), then
        // carries on the pan without a jump.
        if (action != MotionEvent.ACTION_DOWN && action != 262) {
            switch (action) {
                case MotionEvent.ACTION_UP: {
                    for (int n3 = 0; n3 < this.touchHistoryX.length; ++n3) {
                        this.touchHistoryX[n3] = 0.0f;
                        this.touchHistoryY[n3] = 0.0f;
                    }
                    final int n4 = (int)(System.currentTimeMillis() - this.lastTouchTime);
                    // A release counts toward a double tap only if the gesture left the scale
                    // unchanged.
                    if (this.touchPrevScale == this.scale) {
                        final float x = event.getX();
                        final float y = event.getY();
                        final float x2 = this.touchPoint.x - x;
                        final float y2 = this.touchPoint.y - y;
                        // a second short tap on the same spot refits the level
                        if ((float)Math.sqrt(y2 * y2 + x2 * x2) < 20.0f) {
                            // touchCount restarts on DOWN when more than a second has passed since
                            // the last release. So the first tap is timed from its own press, and
                            // the second must come within 1000 ms of the first release.
                            if (n4 < 1000) {
                                ++this.touchCount;
                                if (this.touchCount == 2) {
                                    this.fitLevel();
                                    this.touchCount = 0;
                                }
                            }
                            else {
                                this.touchCount = 0;
                            }
                        }
                    }
                    this.lastTouchTime = System.currentTimeMillis();
                    this.isDragging = false;
                    // Only single-finger gestures fling. multiTouchAllowed stays true after a
                    // pinch until the next first-finger DOWN.
                    if (!this.multiTouchAllowed) {
                        final int elapsed = (int)(SystemClock.uptimeMillis() - this.touchStartTime);
                        // a quick swipe leaves the view scrolling on
                        if (elapsed < 500) {
                            final float dx = event.getX() - this.touchPoint.x;
                            final float dy = event.getY() - this.touchPoint.y;
                            final float duration = elapsed;
                            // Velocity is in pixels per update step: a 100 px swipe in 250 ms
                            // gives 100 / 250 * 20 = 8.
                            this.velocityX = dx / duration * 20.0f;
                            this.velocityY = dy / duration * 20.0f;
                        }
                    }
                    // isDragging is already false here, so the clamp may start the margin glide.
                    this.clampPosition();
                    this.touchBlocked = false;
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    // Ring buffer of pointer-0 samples. A slot whose x is 0 counts as empty, so
                    // the average below covers only samples written since the last reset.
                    this.touchHistoryX[this.touchHistoryIndex] = event.getX(0);
                    this.touchHistoryY[this.touchHistoryIndex] = event.getY(0);
                    ++this.touchHistoryIndex;
                    if (this.touchHistoryIndex == this.touchHistoryY.length) {
                        this.touchHistoryIndex = 0;
                    }
                    int n5 = 0;
                    float n6 = 0.0f;
                    float n7 = 0.0f;
                    for (int n8 = 0; n8 < this.touchHistoryX.length; ++n8) {
                        final float n9 = this.touchHistoryX[n8];
                        if (n9 != 0.0f) {
                            n6 += n9;
                            n7 += this.touchHistoryY[n8];
                            ++n5;
                        }
                    }
                    final float n11 = n6 / n5;
                    final float n12 = n7 / n5;
                    // The pinch scale is the current finger distance over the start distance,
                    // times the start scale. For example, fingers 200 px apart at scale 1.0
                    // spreading to 300 px give 1.5. The first finger is the smoothed history
                    // average, not its raw position.
                    if (event.getPointerCount() == 2) {
                        this.multiTouchAllowed = true;
                        this.touchBlocked = true;
                        final double distance = Math.sqrt(Math.pow(n12 - event.getY(1), 2.0) + Math.pow(n11 - event.getX(1), 2.0));
                        this.scale = (float)(distance / this.pinchStartDistance * this.pinchStartScale);
                        this.active = true;
                        if (this.scale > this.maxScale) {
                            this.scale = this.maxScale;
                            // update() lowers the scale by this step each frame while it is above
                            // fitScale, so an overshoot at maxScale eases back over about ten
                            // frames.
                            this.zoomSpeed = (this.maxScale - this.fitScale) / 10.0f;
                        }
                        else if (this.scale < this.minScale) {
                            this.scale = this.minScale;
                            // update() adds this step while the scale is below minZoom, so the way
                            // back up is split into forty steps.
                            this.zoomSpeed = (this.fitScale - this.minScale) / 40.0f;
                        }
                        // Keeps the content point under the pinch centre fixed at pivotPoint on
                        // screen as the scale changes.
                        this.x = this.pivotPoint.x - this.savedPivot.x * this.scale;
                        this.y = this.pivotPoint.y - this.savedPivot.y * this.scale;
                        this.clampPosition();
                    }
                    else if (event.getPointerCount() == 1) {
                        this.touchBlocked = true;
                        this.setPosition(event.getX(0) - this.touchOffsetX, event.getY(0) - this.touchOffsetY);
                    }
                    // fall through
                case 517:
                    if (event.getPointerCount() == 3) {
                        this.scale = 1.0f;
                        this.active = true;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                case 261: {
                    // second finger down: remember the pinch start
                    this.multiTouchAllowed = true;
                    final double dxSquared = Math.pow(event.getX(0) - event.getX(1), 2.0);
                    this.pinchStartDistance = Math.sqrt(Math.pow(event.getY(0) - event.getY(1), 2.0) + dxSquared);
                    this.pinchStartScale = this.scale;
                    // The centre is truncated to whole pixels. savedPivot is that point in
                    // unscaled content coordinates and pivotPoint is its screen position; both
                    // pinch and update() zoom around them.
                    final float centerX = (int)((event.getX(1) + event.getX(0)) / 2.0f);
                    final float centerY = (int)((event.getY(1) + event.getY(0)) / 2.0f);
                    final float localX = (centerX - this.x) / this.scale;
                    final float localY = (centerY - this.y) / this.scale;
                    this.savedPivot.x = localX;
                    this.savedPivot.y = localY;
                    this.pivotPoint.x = localX * this.scale + this.x;
                    this.pivotPoint.y = localY * this.scale + this.y;
                    break;
                }
                // ACTION_POINTER_UP is the first finger (pointer index 0) lifting while another
                // stays down. The pan offset is re-based on pointer 1, and the history is cleared
                // so samples from the lifted finger don't skew the average.
                case MotionEvent.ACTION_POINTER_UP: {
                    for (int n15 = 0; n15 < this.touchHistoryX.length; ++n15) {
                        this.touchHistoryX[n15] = 0.0f;
                        this.touchHistoryY[n15] = 0.0f;
                    }
                    this.touchOffsetX = event.getX(1) - this.x;
                    this.touchOffsetY = event.getY(1) - this.y;
                    break;
                }
            }
            return true;
        }
        // Any new press stops a fling and a running margin glide.
        this.scaleStepX = 0.0f;
        this.scaleStepY = 0.0f;
        this.isDragging = true;
        this.velocityX = 0.0f;
        this.velocityY = 0.0f;
        for (int n16 = 0; n16 < this.touchHistoryX.length; ++n16) {
            this.touchHistoryX[n16] = 0.0f;
            this.touchHistoryY[n16] = 0.0f;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.multiTouchAllowed = false;
            this.touchStartTime = SystemClock.uptimeMillis();
            this.touchPrevScale = this.scale;
            this.touchPoint.x = event.getX();
            this.touchPoint.y = event.getY();
        }
        this.touchOffsetX = event.getX() - this.x;
        this.touchOffsetY = event.getY() - this.y;
        if (System.currentTimeMillis() - this.lastTouchTime > 1000L) {
            this.lastTouchTime = System.currentTimeMillis();
            this.touchCount = 0;
        }
        return true;
    }

    @Override
    public final void setPosition(final float x, final float y) {
        this.x = x;
        this.y = y;
        // Every direct move goes through the bounds check.
        this.clampPosition();
        this.active = true;
    }

    /**
     * Refits so the whole level is in view while pan and zoom are frozen.
     */
    public final void markFailed() {
        this.inputState = 2;
        this.fitLevel();
    }

    /**
     * Sets the default view mode the root starts in: pan and zoom run.
     */
    public final void onLevelLoaded() {
        this.inputState = 1;
    }

    /**
     * Finds the row whose id matches. Returns 0 when none does, which looks the same as a match in
     * the first row.
     */
    public final int indexOfLevel(final int n) {
        for (int i = 0; i < this.levelTable.length; ++i) {
            if (this.levelTable[i][0] == n) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The level is read as XML properties from "levels/<type>/<number>.properties", so row {5, 3,
     * 7} reads "levels/3/7.properties". Returns null when the asset can't be opened, fails to
     * parse or has no keys, and also for a type outside 0 to 20.
     */
    public final GameScene createLevel(final int[] array) {
        final int n2 = array[1];
        final int n3 = array[2];
        final Properties properties = new Properties();
        final String path = "levels/" + n2 + "/" + n3 + ".properties";
        String openError = "";
        InputStream open = null;
        try {
            open = Game.instance.getAssets().open(path);
        }
        catch (IOException ex) {
            openError = ex.getMessage();
        }
        if (open == null) {
            ContentLoader.logError(null, "Error load property: " + path + " , " + openError);
            return null;
        }
        try {
            properties.loadFromXML(open);
        }
        catch (Exception ex2) {
            ContentLoader.logError(ex2, "Error load property: " + path + " , " + ex2.getMessage());
            return null;
        }
        if (properties.keySet().size() == 0) {
            ContentLoader.logError(null, "Error load property, zero count: " + path);
            return null;
        }
        GameScene gameScene = null;
        // The type picks the scene class, and each case presets the fields that class expects.
        switch (n2) {
            case 0: {
                final GameScene2 currentLevel = new GameScene2(n3, n2, this, properties);
                currentLevel.grid = new IndexedSprite[5][5];
                currentLevel.touchOffset = new Vector2();
                currentLevel.phases = new float[] { 0.1f, 0.2f, 0.0f, 0.4f };
                currentLevel.directions = new int[] { 1, -1, 1, 1 };
                gameScene = currentLevel;
                break;
            }
            case 1: {
                final SumPuzzleLevel currentLevel2 = new SumPuzzleLevel(n3, n2, this, properties);
                currentLevel2.tstart = new Vector2();
                gameScene = currentLevel2;
                break;
            }
            case 2: {
                final GridLevel currentLevel3 = new GridLevel(n3, n2, this, properties);
                currentLevel3.moveCounter = 0;
                gameScene = currentLevel3;
                break;
            }
            case 3: {
                final ShuffleBoard currentLevel4 = new ShuffleBoard(n3, n2, this, properties);
                currentLevel4.rows = 3;
                currentLevel4.cols = 3;
                currentLevel4.stateCount = 3;
                currentLevel4.baseSprites = new Sprite[3];
                currentLevel4.highlightSprites = new Sprite[3];
                gameScene = currentLevel4;
                break;
            }
            case 4: {
                final PuzzleLevel2 currentLevel5 = new PuzzleLevel2(n3, n2, this, properties);
                currentLevel5.figures = new RotatableSprite[13];
                currentLevel5.figureList = new ArrayList<>();
                gameScene = currentLevel5;
                break;
            }
            case 5: {
                final PuzzleLevel3 currentLevel6 = new PuzzleLevel3(n3, n2, this, properties);
                currentLevel6.turn = 2;
                currentLevel6.tempMove = new int[3];
                currentLevel6.moveComparator = new com.android.volley.toolbox.a_2(14);
                gameScene = currentLevel6;
                break;
            }
            case 6: {
                final PuzzleLevel currentLevel7 = new PuzzleLevel(n3, n2, this, properties);
                currentLevel7.currentPlayer = 2;
                currentLevel7.moveOrder = new com.android.volley.toolbox.a_2(13);
                gameScene = currentLevel7;
                break;
            }
            case 7: {
                final PuzzleLevel5 currentLevel8 = new PuzzleLevel5(n3, n2, this, properties);
                currentLevel8.dragOffset = new Vector2();
                currentLevel8.tileSprites = new Sprite[10];
                gameScene = currentLevel8;
                break;
            }
            case 8: {
                gameScene = new HoleBoardScene(n3, n2, this, properties);
                break;
            }
            case 9: {
                final BoardLevel currentLevel10 = new BoardLevel(n3, n2, this, properties);
                currentLevel10.dragOffset = new Vector2();
                gameScene = currentLevel10;
                break;
            }
            case 10: {
                final DominoBoard currentLevel11 = new DominoBoard(n3, n2, this, properties);
                currentLevel11.dragOffset = new Vector2();
                gameScene = currentLevel11;
                break;
            }
            case 11: {
                final ShipPuzzleLevel currentLevel12 = new ShipPuzzleLevel(n3, n2, this, properties);
                currentLevel12.shipSprites = new TweenSprite[8];
                currentLevel12.placedShips = new ArrayList<>();
                currentLevel12.lastTouchTime = 0;
                gameScene = currentLevel12;
                break;
            }
            case 12: {
                final FigureBoard currentLevel13 = new FigureBoard(n3, n2, this, properties);
                currentLevel13.figureTypes = new PieceSprite[13];
                currentLevel13.figures = new ArrayList<>();
                currentLevel13.hasSelection = false;
                gameScene = currentLevel13;
                break;
            }
            case 13: {
                final DicePuzzleScene currentLevel14 = new DicePuzzleScene(n3, n2, this, properties);
                currentLevel14.tileLinks = new int[12];
                currentLevel14.pieces = new ArrayList<>();
                gameScene = currentLevel14;
                break;
            }
            case 14: {
                final PuzzleScene2 currentLevel15 = new PuzzleScene2(n3, n2, this, properties);
                currentLevel15.trackIndex = 0;
                currentLevel15.lastValue = 0;
                gameScene = currentLevel15;
                break;
            }
            case 15: {
                final PuzzleBoard currentLevel16 = new PuzzleBoard(n3, n2, this, properties);
                currentLevel16.dragOffset = new Vector2();
                currentLevel16.flashTimer = 0.0f;
                gameScene = currentLevel16;
                break;
            }
            case 16: {
                final JigsawScene currentLevel17 = new JigsawScene(n3, n2, this, properties);
                currentLevel17.pieces = new ArrayList<>();
                currentLevel17.touchOrigin = new Vector2();
                currentLevel17.settleTimer = 0.0f;
                gameScene = currentLevel17;
                break;
            }
            case 17: {
                final PuzzleScreen currentLevel18 = new PuzzleScreen(n3, n2, this, properties);
                currentLevel18.sprites2 = new ArrayList<>();
                currentLevel18.dragOffset = new Vector2();
                currentLevel18.gridPos = new Vector2();
                gameScene = currentLevel18;
                break;
            }
            case 18: {
                final PuzzleLevel4 currentLevel19 = new PuzzleLevel4(n3, n2, this, properties);
                currentLevel19.inPlay = true;
                currentLevel19.rowComparator = new com.android.volley.toolbox.a_2(12);
                gameScene = currentLevel19;
                break;
            }
            case 19: {
                final MatchLevel currentLevel20 = new MatchLevel(n3, n2, this, properties);
                currentLevel20.rows = 3;
                currentLevel20.cols = 3;
                currentLevel20.colors = 2;
                currentLevel20.type = 0;
                currentLevel20.duration = 0.16f;
                gameScene = currentLevel20;
                break;
            }
            case 20: {
                final PuzzleScene currentLevel21 = new PuzzleScene(n3, n2, this, properties);
                currentLevel21.colorCount = 3;
                currentLevel21.spinOffset = 10.0f;
                currentLevel21.spinDuration = 0.3f;
                currentLevel21.touchPoint = new Vector2();
                gameScene = currentLevel21;
                break;
            }
        }
        return gameScene;
    }

    /**
     * Stops all effects and frees the level textures; currentLevel itself stays set.
     */
    public final void releaseLevel() {
        for (final SoundEffect soundEffect : this.listeners) {
            soundEffect.stopAll();
        }
        if (this.currentLevel != null) {
            this.currentLevel.releaseTextures();
            System.gc();
        }
    }

    /**
     * Stops every effect that has at least one player still playing; the break ends the check of
     * that effect.
     */
    public final void stopFinishedSounds() {
        for (final SoundEffect soundEffect : this.listeners) {
            for (int i = 0; i < soundEffect.playerCount; ++i) {
                if (soundEffect.players[i] != null && soundEffect.players[i].isPlaying()) {
                    soundEffect.stopAll();
                    break;
                }
            }
        }
    }

    /**
     * Bound limits on the left and top apply at once. Margin limits are reached by a five-step
     * glide in update(), started only while nothing is dragging, flinging or gliding.
     */
    public final void clampPosition() {
        if (this.currentLevel == null) {
            return;
        }
        // Pixels per level unit at the current scale: minScreenSide 720, width 10 and scale 1.5
        // give 108.
        final float n = GameScene.minScreenSide() / this.currentLevel.width * this.scale;
        final float n2 = this.currentLevel.boundLeft * n;
        final float n3 = this.currentLevel.boundTop * n;
        final float n4 = this.currentLevel.marginLeft * n;
        final float n5 = this.currentLevel.marginTop * n;
        final float n6 = this.currentLevel.boundRight * n;
        final float n7 = this.currentLevel.boundBottom * n;
        if (this.x > -n2) {
            this.x = -n2;
        }
        if (this.y > -n3) {
            this.y = -n3;
        }
        final float x2 = this.x;
        final float y2 = this.y;
        // target position once the margins are respected
        final float n8 = x2 > -n4 ? -n4 : x2;
        final float n10 = y2 > -n5 ? -n5 : y2;
        // Applies only when a right bound is set and the margin did not already move x. It pulls
        // the right edge to AngleSurfaceView.k, but never past the left margin.
        if (n6 != 0.0f && n8 == x2 && x2 + n6 < AngleSurfaceView.k) {
            this.x = AngleSurfaceView.k - n6;
            if (this.x > -n4) {
                this.x = -n4;
            }
        }
        if (n7 != 0.0f && n10 == y2 && y2 + n7 < AngleSurfaceView.l) {
            this.y = AngleSurfaceView.l - n7;
            if (this.y > -n5) {
                this.y = -n5;
            }
        }
        // The glide splits the distance into five equal steps, counted down by scaleStepX and
        // scaleStepY. It is not restarted while one is running.
        if (!this.isScrolling && !this.isDragging && (n8 != this.x || n10 != this.y) && this.scaleStepX == 0.0f && this.scaleStepY == 0.0f) {
            this.velocityX = 0.0f;
            this.velocityY = 0.0f;
            this.scaleVelocityX = -(this.x - n8) / 5.0f;
            this.scaleVelocityY = -(this.y - n10) / 5.0f;
            this.scaleStepX = 5.0f;
            this.scaleStepY = 5.0f;
            this.active = true;
        }
    }

    @Override
    public final void onAttach() {
        this.active = true;
    }

    public final void startMusic() {
        if (Game.paused) {
            return;
        }
        if (!TextureUtil.soundEnabled) {
            return;
        }
        // Only one music thread is started. The field is not cleared here, so later calls do
        // nothing.
        if (this.musicThread != null) {
            return;
        }
        (this.musicThread = new Thread(new TaskRunnable(this, 4))).start();
    }

    @Override
    public final void draw(final GL10 gl10) {
        if (this.removeFlag) {
            return;
        }
        gl10.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        float n = this.gridSize[2] * this.scale;
        float n2 = -this.gridSize[3] * this.scale;
        if (this.currentLevel != null) {
            n *= this.currentLevel.zoom;
            n2 *= this.currentLevel.zoom;
        }
        // Tile origins are the view offset modulo the tile size, so the background scrolls with
        // the level. A positive remainder is moved back one tile so the first tile starts at or
        // before the edge: x 130 with tile 100 gives 30, then -70.
        int n3 = (int)(this.x % n);
        int n4 = (int)(this.y % n2);
        if (n3 > 0) {
            n3 = (int)(n3 - n);
        }
        if (n4 > 0) {
            n4 = (int)(n4 - n2);
        }
        if (this.currentLevel != null) {
            final BitmapTextureSource backTexture = this.currentLevel.backTexture;
            if (backTexture != null) {
                final int[] textureCrop = this.currentLevel.bounds;
                TextureUtil.bindTexture(backTexture, gl10, GL10.GL_NEAREST);
                // tile the background over the whole screen
                for (; n4 < AngleSurfaceView.l; n4 = (int)(n4 + n2)) {
                    for (int i = n3; i < AngleSurfaceView.k; i = (int)(i + n)) {
                        TextureUtil.drawTexture(gl10, textureCrop, i, n4, n, n2);
                    }
                }
            }
        }
        if (this.currentLevel != null && this.currentLevel.active) {
            this.currentLevel.draw(gl10);
        }
        super.draw(gl10);
        // Clearing active after a frame lets isBusy report idle until touch, motion or the level
        // asks for another frame.
        this.active = false;
    }

    @Override
    public final boolean isBusy() {
        return this.active || this.touchBlocked || super.isBusy() || (this.currentLevel != null && this.currentLevel.needsRedraw);
    }

    @Override
    public final void update(final float n) {
        // Fling friction takes 6% off the speed per update, and the fling stops under 0.2. For
        // example, 8 drops to about 4.3 after ten updates.
        if (!this.isDragging && (Math.abs(this.velocityX) > 0.2f || Math.abs(this.velocityY) > 0.2f)) {
            this.isScrolling = true;
            this.velocityX *= 0.94f;
            this.velocityY *= 0.94f;
            final float x = this.x;
            final float y = this.y;
            this.x = this.velocityX + x;
            this.y = this.velocityY + y;
            this.clampPosition();
            // An axis the clamp held still loses its speed, so a fling doesn't keep pushing
            // against an edge.
            if (x == this.x) {
                this.velocityX = 0.0f;
            }
            if (y == this.y) {
                this.velocityY = 0.0f;
            }
            if (!(Math.abs(this.velocityX) > 0.2f) && !(Math.abs(this.velocityY) > 0.2f)) {
                this.isScrolling = false;
                // Clamps again now that isScrolling is false, so the margin glide can start.
                this.clampPosition();
            }
            this.active = true;
        }
        else {
            this.isScrolling = false;
        }
        // -1 means no snap target. scaleSpeed is turned to point toward the target, and the snap
        // ends within 0.01 of it.
        if (this.snapToScale != -1.0f && !this.touchBlocked) {
            if (this.snapToScale < this.scale && this.scaleSpeed > 0.0f || this.snapToScale > this.scale && this.scaleSpeed < 0.0f) {
                this.scaleSpeed = -this.scaleSpeed;
            }
            this.scale += this.scaleSpeed;
            if (Math.abs(this.scale - this.snapToScale) <= 0.01f) {
                this.snapToScale = -1.0f;
            }
            this.clampPosition();
            this.active = true;
        }
        else if (!this.isDragging && this.scale > this.fitScale && this.zoomSpeed != 0.0f) {
            this.scale -= this.zoomSpeed;
            this.x = this.pivotPoint.x - this.savedPivot.x * this.scale;
            this.y = this.pivotPoint.y - this.savedPivot.y * this.scale;
            this.clampPosition();
        }
        else if (!this.isDragging && this.scale < this.minZoom && this.zoomSpeed != 0.0f) {
            this.scale += this.zoomSpeed;
            this.x = this.pivotPoint.x - this.savedPivot.x * this.scale;
            this.y = this.pivotPoint.y - this.savedPivot.y * this.scale;
            this.clampPosition();
        }
        else if ((this.scaleStepX > 0.0f || this.scaleStepY > 0.0f) && !this.touchBlocked) {
            if (this.scaleStepX > 0.0f) {
                this.x += this.scaleVelocityX;
                --this.scaleStepX;
            }
            if (this.scaleStepY > 0.0f) {
                this.y += this.scaleVelocityY;
                --this.scaleStepY;
            }
            this.active = true;
        }
        // The level updates every frame, whatever the view is doing.
        if (this.currentLevel != null) {
            this.currentLevel.update(n);
        }
        super.update(n);
    }

    @Override
    public final void onPause() {
        // Refits the view before pausing.
        this.fitLevel();
        super.onPause();
    }

    /**
     * Plays at full volume on both sides, with no loop and at normal rate; does nothing when sound
     * is off.
     */
    public static void playSound(final int n) {
        if (TextureUtil.soundEnabled) {
            LevelScene.soundPool.play(n, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }

    /**
     * n is a row index into levelTable, not a level id.
     */
    public final boolean loadLevel(final int n) {
        // Old textures are freed before the new scene is built. If creation fails, currentLevel is
        // left null and false is returned.
        if (this.currentLevel != null) {
            this.currentLevel.releaseTextures();
        }
        Game.scene.pendingDelta = 0.0f;
        Game.scene.soundButton.y = -Game.scene.soundButton.getHeight() * 2.0f;
        Game.logEvent(n, "mg_next_level", "\u0423\u0440\u043e\u0432\u0435\u043d\u044c: " + n, "\u0418\u0433\u0440\u044b_\u0420\u0430\u0437\u0443\u043c\u0430");
        if ((this.currentLevel = this.createLevel(this.levelTable[n])) == null) {
            return false;
        }
        this.levelIndex = n;
        // The row is stored as current and flagged as played before load() runs, so a level that
        // fails to load still counts as played.
        final SharedPreferences.Editor edit = Game.prefs.edit();
        edit.putInt("current_level", n);
        // mark the level as played under "id,type,number"
        edit.putInt(this.levelTable[n][0] + "," + this.levelTable[n][1] + "," + this.levelTable[n][2], 1);
        edit.apply();
        // A failed load is retried on a worker thread while retryCount is below 3. Fitting and
        // music wait until a load succeeds or the retries run out.
        this.currentLevel.active = this.currentLevel.load();
        if (!this.currentLevel.active && this.retryCount < 3) {
            ++this.retryCount;
            new Thread(new DelayedAction(this, 0)).start();
            return true;
        }
        this.fitLevel();
        this.startMusic();
        new Thread(new DelayedAction(this, 1)).start();
        return true;
    }

    public final void onLevelPassed() {
        final Game game = Game.instance;
        Logger2.debug("WORLD-PUZZLE", "request review flow");
        game.reviewManager.requestReviewFlow().addOnCompleteListener(new CompleteListener(game, 1));
        final game.ui.GameScene engine = Game.scene;
        engine.soundOn = true;
        engine.pendingDelta = 1.0f;
        final String label = "\u0423\u0440\u043e\u0432\u0435\u043d\u044c: " + this.levelIndex;
        Game.logEvent(this.levelIndex, "mg_level_pass", label, "\u0418\u0433\u0440\u044b_\u0420\u0430\u0437\u0443\u043c\u0430");
    }

    public final void startNextLevel() {
        final game.ui.GameScene engine = Game.scene;
        if (TextureUtil.buttonsHidden) {
            if (engine.slideOffset < 0.0f && engine.slideTimer <= 0.0f) {
                engine.slideTimer = 1.0f;
                engine.slideReverse = true;
                engine.startedAt = System.currentTimeMillis();
            }
        }
        // first level that has not been played yet, or -1 if none is left
        int i = 0;
        while (true) {
            if (i >= this.levelTable.length) {
                i = -1;
                break;
            }
            final int[] array = this.levelTable[i];
            if (Game.prefs.getInt(array[0] + "," + array[1] + "," + array[2], 0) == 0 && array[0] < 273) {
                break;
            }
            ++i;
        }
        if (i != -1) {
            AdManager.postBannerUpdate();
            Game.adManager.showAd();
            // If the level can't be created, its row is marked played and the search runs again.
            if (!this.loadLevel(i)) {
                Game.prefs.edit().putInt(this.levelTable[i][0] + "," + this.levelTable[i][1] + "," + this.levelTable[i][2], 1).apply();
                this.startNextLevel();
                return;
            }
            final SpriteButton nextButton = Game.scene.menuButton;
            // The reset button stays disabled on row 0.
            nextButton.enabled = this.levelIndex != 0;
            nextButton.active = true;
            // A non-empty description is shown as a hint; otherwise any open hint is hidden.
            if (this.currentLevel.getDescription() != null && this.currentLevel.getDescription().length() > 0) {
                HintScene.showMessage(this.currentLevel.getDescription(), this.currentLevel.getLevelName(), 30.0f, new HintDismissAction(13));
                return;
            }
            HintScene.hideMessage();
            return;
        }
        HintScene.showMessage(Game.instance.getString(R.string.there_is_no_more_level_please_wait_for_update), null, 20.0f, new NoLevelsAction(13));
    }

    /**
     * Scales and centres the level. scale maps minScreenSide onto AngleSurfaceView.k. scale2 maps
     * the level height (minScreenSide divided by the width/height ratio) onto AngleSurfaceView.l.
     */
    public final void fitLevel() {
        if (this.currentLevel == null) {
            return;
        }
        final float scale = AngleSurfaceView.k / GameScene.minScreenSide();
        // The float cast keeps a ratio like 3/4 at 0.75 instead of integer 0.
        final float scale2 = AngleSurfaceView.l / (GameScene.minScreenSide() / ((float) this.currentLevel.width / this.currentLevel.height));
        float min = this.currentLevel.scale;
        float offsetY = this.currentLevel.offsetY;
        // While an ad is visible and the level is not type 3, the level shrinks to 90% and moves
        // up by half the lost height. With scale 1 and height 10, the level loses 1, so offsetY
        // drops by 0.5.
        if (AdManager.isAdVisible() && this.currentLevel.level != 3) {
            final float n3 = this.currentLevel.scale * 0.9f;
            offsetY -= (this.currentLevel.scale * this.currentLevel.height - this.currentLevel.height * n3) / 2.0f;
            min = n3;
        }
        // Mode 0 fits both sides, 1 fits the width and 2 the height. Any other mode keeps the
        // current scale but still recentres.
        switch (this.currentLevel.mode) {
            case 0: {
                this.scale = Math.min(scale, scale2) * min;
                this.active = true;
                break;
            }
            case 1: {
                this.scale = scale * min;
                this.active = true;
                break;
            }
            case 2: {
                this.scale = scale2 * min;
                this.active = true;
                break;
            }
        }
        this.x = AngleSurfaceView.k / 2.0f - GameScene.minScreenSide() * this.scale / 2.0f;
        this.y = AngleSurfaceView.l / 2.0f - GameScene.minScreenSide() / ((float) this.currentLevel.width / this.currentLevel.height) * this.scale / 2.0f;
        this.x += this.currentLevel.offsetX * this.currentLevel.unitSize();
        this.y += offsetY * this.currentLevel.unitSize();
        this.clampPosition();
    }

    /**
     * Converts screen pixels to level units by removing the level origin and view offset, then
     * dividing by pixels per unit. With one finger down, the second pointer is passed as 0, 0.
     * Needs currentLevel set; dispatchTouch checks it first.
     */
    public final boolean hitLevel(final MotionEvent event) {
        final float n = GameScene.minScreenSide() / this.currentLevel.width * this.scale;
        final float n2 = event.getX() - this.currentLevel.originX - this.x;
        final float n3 = event.getY() - this.currentLevel.originY - this.y;
        float n4;
        if (event.getPointerCount() > 1) {
            n4 = event.getX(1) - this.currentLevel.originX - this.x;
        }
        else {
            n4 = 0.0f;
        }
        float n5;
        if (event.getPointerCount() > 1) {
            n5 = event.getY(1) - this.currentLevel.originY - this.y;
        }
        else {
            n5 = 0.0f;
        }
        return this.currentLevel.onTouch(n2 / n, n3 / n, n4 / n, n5 / n, event.getAction(), event.getPointerCount());
    }
}
