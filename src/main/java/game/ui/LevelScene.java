/*
 * Hosts the current puzzle level as the root scene node and moves the view over it. Each level is
 * built from an XML properties asset and a per-type level class, and the played state is kept in
 * shared preferences. Touches go first to child nodes, then to the level in level units, and only
 * then to the pan, pinch and double-tap logic. update() runs the fling, the scale snap, the
 * zoom-back and the short position ease, and draw() tiles the background under the level. The
 * fields x, y and scale form one transform, with screen = local * scale + (x, y), which
 * clampPosition, fitLevel and hitLevel all read and write.
 */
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
 * Also a ButtonListener, but onButton has an empty body, so button events have no effect here. The
 * x and y inherited from SceneNode are the screen position of the level's local origin.
 */
public final class LevelScene extends SceneNode implements ButtonListener {

    /**
     * Sound ids shared by all instances; playSound passes them to the static soundPool.
     */
    public static int soundTap;
    public static int soundMove;
    public static int soundWin;
    public static int soundLose;
    public static SoundPool soundPool;
    /**
     * Sound effects that releaseLevel stops unconditionally and stopFinishedSounds stops when one
     * of their players is running.
     */
    public ArrayList<SoundEffect> listeners;
    /**
     * Counts quick taps towards a double tap. The count is reset when more than a second passes
     * between touches, and after the refit it triggers.
     */
    public int touchCount;
    /**
     * Screen distance from the view origin to the finger at drag start, so a one-finger move keeps
     * that same level point under the finger.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    /**
     * lastTouchTime uses System.currentTimeMillis for the tap timing, while touchStartTime uses
     * SystemClock.uptimeMillis for the fling duration; the two clocks are never compared with each
     * other.
     */
    public long lastTouchTime;
    public long touchStartTime;
    /**
     * True from a restarted drag until ACTION_UP. It suppresses the fling and the zoom-back in
     * update and the position ease in clampPosition.
     */
    public boolean isDragging;
    public boolean isScrolling;
    /**
     * Fling speed in pixels per update call, multiplied by 0.94 each update until both axes fall
     * to 0.2 or below.
     */
    public float velocityX;
    public float velocityY;
    /**
     * Screen point where the first finger went down. It is used for tap drift and fling distance.
     */
    public Vector2 touchPoint;
    /**
     * Screen point that savedPivot (a level-local point) is pinned to during a pinch and the
     * zoom-back, through x = pivotPoint.x - savedPivot.x * scale.
     */
    public Vector2 pivotPoint;
    public double pinchStartDistance;
    public float pinchStartScale;
    /**
     * Set once a second pointer is seen. A gesture that involved a pinch does not start a fling on
     * release.
     */
    public boolean multiTouchAllowed;
    public Vector2 savedPivot;
    public float minZoom;
    public float zoomSpeed;
    /**
     * Target scale for a stepped snap, with -1 meaning no snap is running. scaleSpeed is the
     * per-update step, and its sign is corrected towards the target.
     */
    public float snapToScale;
    public float scaleSpeed;
    /**
     * Despite the names, these four fields drive a short position ease. The step fields count the
     * remaining updates, and the velocity fields hold pixels per update.
     */
    public float scaleStepX;
    public float scaleStepY;
    public float scaleVelocityX;
    public float scaleVelocityY;
    public float touchPrevScale;
    /**
     * Ring buffer of pointer-0 positions used to smooth the pinch. A value of 0 in the X array
     * marks an empty slot.
     */
    public float[] touchHistoryX;
    public float[] touchHistoryY;
    public int touchHistoryIndex;
    /**
     * minScale and maxScale limit the pinch. fitScale is what the zoom-back shrinks towards, and
     * minZoom is what it grows towards.
     */
    public float scale;
    public float minScale;
    public float maxScale;
    public float fitScale;
    /**
     * 2 turns pan and zoom off, which markFailed sets; onLevelLoaded sets 1.
     */
    public int inputState;
    public Random random;
    public int levelIndex;
    /**
     * Each row is {level id, level type, level number}. The type selects the class in createLevel,
     * and the asset path is built from type and number.
     */
    public int[][] levelTable;
    public GameScene currentLevel;
    /**
     * Set when the level accepted an ACTION_DOWN. All events of that gesture then go to the level
     * instead of the pan and zoom logic.
     */
    public GameScene pressedLevel;
    /**
     * Set while a move is in progress and cleared on ACTION_UP. It holds back the scale snap and
     * the position ease, and keeps isBusy true.
     */
    public boolean touchBlocked;
    /**
     * Number of delayed reloads started by loadLevel after a failed load, capped at 3.
     */
    public int retryCount;
    public Thread musicThread;
    /**
     * Entries 2 and 3 give the width and height of one background tile, before scale and level
     * zoom.
     */
    public int[] gridSize;

    @Override
    public final void onButton(final int buttonId) {
    }

    @Override
    public final boolean consumesTouch() {
        // Input is claimed only while a level is loaded.
        return this.currentLevel != null;
    }

    @Override
    public final boolean dispatchTouch(final MotionEvent event) {
        // Marks the node for redraw on every touch, before any handler runs.
        this.active = true;
        // Child nodes such as overlay buttons get the event first.
        if (super.dispatchTouch(event)) {
            return true;
        }
        // The level gets the next chance. Once it accepts an ACTION_DOWN, the rest of the gesture
        // is routed to it until ACTION_UP, which also ends the drag.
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
        // With pan and zoom off, touches the level did not take are reported unhandled.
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
                    // History is cleared so the next pinch does not average in samples from this
                    // gesture.
                    for (int i = 0; i < this.touchHistoryX.length; ++i) {
                        this.touchHistoryX[i] = 0.0f;
                        this.touchHistoryY[i] = 0.0f;
                    }
                    final int sinceLastRelease = (int)(System.currentTimeMillis() - this.lastTouchTime);
                    // Only a gesture that left the scale unchanged can count as a tap. Trace: the
                    // ACTION_DOWN of a first tap after more than a second sets lastTouchTime and
                    // the count to 0. Its release within 20 px comes in under 1000 ms, so the
                    // count becomes 1. A second such tap within a second makes it 2 and refits.
                    if (this.touchPrevScale == this.scale) {
                        final float x = event.getX();
                        final float y = event.getY();
                        final float driftX = this.touchPoint.x - x;
                        final float driftY = this.touchPoint.y - y;
                        // a second short tap on the same spot refits the level
                        if ((float)Math.sqrt(driftY * driftY + driftX * driftX) < 20.0f) {
                            if (sinceLastRelease < 1000) {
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
                    // Fling only for one-finger gestures under half a second. Example: 100 px in
                    // 250 ms gives 100 / 250 * 20 = 8 px per update, which decays by 0.94 per
                    // update to 0.2 after about 60 updates.
                    if (!this.multiTouchAllowed) {
                        final int elapsed = (int)(SystemClock.uptimeMillis() - this.touchStartTime);
                        // a quick swipe leaves the view scrolling on
                        if (elapsed < 500) {
                            final float dx = event.getX() - this.touchPoint.x;
                            final float dy = event.getY() - this.touchPoint.y;
                            final float duration = elapsed;
                            this.velocityX = dx / duration * 20.0f;
                            this.velocityY = dy / duration * 20.0f;
                        }
                    }
                    // Settles the view inside its bounds. isDragging is already false here, so an
                    // ease can start.
                    this.clampPosition();
                    this.touchBlocked = false;
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    // The ring buffer index wraps after the last slot, so the average covers at
                    // most the buffer length of recent samples.
                    this.touchHistoryX[this.touchHistoryIndex] = event.getX(0);
                    this.touchHistoryY[this.touchHistoryIndex] = event.getY(0);
                    ++this.touchHistoryIndex;
                    if (this.touchHistoryIndex == this.touchHistoryY.length) {
                        this.touchHistoryIndex = 0;
                    }
                    // Only non-zero slots are averaged, since zero marks a cleared slot.
                    int sampleCount = 0;
                    float sumX = 0.0f;
                    float sumY = 0.0f;
                    for (int i = 0; i < this.touchHistoryX.length; ++i) {
                        final float sampleX = this.touchHistoryX[i];
                        if (sampleX != 0.0f) {
                            sumX += sampleX;
                            sumY += this.touchHistoryY[i];
                            ++sampleCount;
                        }
                    }
                    final float averageX = sumX / sampleCount;
                    final float averageY = sumY / sampleCount;
                    // Pinch scale is the current finger distance over the starting distance, times
                    // the starting scale. Example: fingers 200 px apart at scale 1.0 that are now
                    // 300 px apart give a scale of 1.5.
                    if (event.getPointerCount() == 2) {
                        this.multiTouchAllowed = true;
                        this.touchBlocked = true;
                        final double distance = Math.sqrt(Math.pow(averageY - event.getY(1), 2.0) + Math.pow(averageX - event.getX(1), 2.0));
                        this.scale = (float)(distance / this.pinchStartDistance * this.pinchStartScale);
                        this.active = true;
                        // Past a limit the scale is held, and zoomSpeed is set so update eases
                        // back. Above maxScale it covers the gap to fitScale in about 10 steps,
                        // and below minScale in about 40 steps.
                        if (this.scale > this.maxScale) {
                            this.scale = this.maxScale;
                            this.zoomSpeed = (this.maxScale - this.fitScale) / 10.0f;
                        }
                        else if (this.scale < this.minScale) {
                            this.scale = this.minScale;
                            this.zoomSpeed = (this.fitScale - this.minScale) / 40.0f;
                        }
                        // Recomputes the origin so the level point that was under the pinch centre
                        // stays at the same screen spot.
                        this.x = this.pivotPoint.x - this.savedPivot.x * this.scale;
                        this.y = this.pivotPoint.y - this.savedPivot.y * this.scale;
                        this.clampPosition();
                    }
                    else if (event.getPointerCount() == 1) {
                        this.touchBlocked = true;
                        // One finger pans. setPosition clamps the position and marks a redraw.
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
                // 261 encodes pointer index 1 going down.
                case 261: {
                    // second finger down: remember the pinch start
                    this.multiTouchAllowed = true;
                    final double dxSquared = Math.pow(event.getX(0) - event.getX(1), 2.0);
                    this.pinchStartDistance = Math.sqrt(Math.pow(event.getY(0) - event.getY(1), 2.0) + dxSquared);
                    this.pinchStartScale = this.scale;
                    // The pinch centre is truncated to whole pixels. localX and localY are the
                    // level-local point under it, by inverting screen = local * scale + x.
                    final float centerX = (int)((event.getX(1) + event.getX(0)) / 2.0f);
                    final float centerY = (int)((event.getY(1) + event.getY(0)) / 2.0f);
                    final float localX = (centerX - this.x) / this.scale;
                    final float localY = (centerY - this.y) / this.scale;
                    this.savedPivot.x = localX;
                    this.savedPivot.y = localY;
                    // Maps the local point back to the screen, which gives the truncated centre
                    // again. This is the fixed screen point used while the pinch runs.
                    this.pivotPoint.x = localX * this.scale + this.x;
                    this.pivotPoint.y = localY * this.scale + this.y;
                    break;
                }
                // ACTION_POINTER_UP is the first finger (pointer index 0) lifting while another
                // stays down. The pan offset is re-based on pointer 1, and the history is cleared
                // so samples from the lifted finger don't skew the average.
                case MotionEvent.ACTION_POINTER_UP: {
                    for (int i = 0; i < this.touchHistoryX.length; ++i) {
                        this.touchHistoryX[i] = 0.0f;
                        this.touchHistoryY[i] = 0.0f;
                    }
                    this.touchOffsetX = event.getX(1) - this.x;
                    this.touchOffsetY = event.getY(1) - this.y;
                    break;
                }
            }
            return true;
        }
        // Restart of a drag, on the first finger down or when the second finger lifts. Any running
        // ease and fling stop, and the history is cleared.
        this.scaleStepX = 0.0f;
        this.scaleStepY = 0.0f;
        this.isDragging = true;
        this.velocityX = 0.0f;
        this.velocityY = 0.0f;
        for (int i = 0; i < this.touchHistoryX.length; ++i) {
            this.touchHistoryX[i] = 0.0f;
            this.touchHistoryY[i] = 0.0f;
        }
        // Only a real first-finger down records the gesture start, the scale at start and the tap
        // origin.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.multiTouchAllowed = false;
            this.touchStartTime = SystemClock.uptimeMillis();
            this.touchPrevScale = this.scale;
            this.touchPoint.x = event.getX();
            this.touchPoint.y = event.getY();
        }
        // The offset is taken from the remaining finger, so the pan continues from where it is.
        this.touchOffsetX = event.getX() - this.x;
        this.touchOffsetY = event.getY() - this.y;
        // More than a second since the last touch starts a new tap sequence.
        if (System.currentTimeMillis() - this.lastTouchTime > 1000L) {
            this.lastTouchTime = System.currentTimeMillis();
            this.touchCount = 0;
        }
        return true;
    }

    @Override
    public final void setPosition(final float x, final float y) {
        // Sets the raw position first; clampPosition may then pull it back inside the bounds or
        // start an ease towards them.
        this.x = x;
        this.y = y;
        this.clampPosition();
        this.active = true;
    }

    public final void markFailed() {
        // Turns off pan and zoom and shows the whole level.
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
     * Returns the row whose first entry equals levelId. When no row matches it returns 0, which
     * cannot be told apart from a match on the first row.
     */
    public final int indexOfLevel(final int levelId) {
        for (int i = 0; i < this.levelTable.length; ++i) {
            if (this.levelTable[i][0] == levelId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Row layout is {id, type, number}. Example: type 3 and number 12 read levels/3/12.properties
     * from assets.
     */
    public final GameScene createLevel(final int[] row) {
        final int type = row[1];
        final int number = row[2];
        final Properties properties = new Properties();
        final String path = "levels/" + type + "/" + number + ".properties";
        String openError = "";
        InputStream open = null;
        // A missing asset leaves open null. The message from the exception is kept for the log
        // line below.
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
            // The file is parsed in the Properties XML format.
            properties.loadFromXML(open);
        }
        catch (Exception ex2) {
            ContentLoader.logError(ex2, "Error load property: " + path + " , " + ex2.getMessage());
            return null;
        }
        // An empty file is treated as a load failure, as is a missing or unparsable one; each case
        // logs and returns null.
        if (properties.keySet().size() == 0) {
            ContentLoader.logError(null, "Error load property, zero count: " + path);
            return null;
        }
        GameScene gameScene = null;
        // Picks the level class by type and presets some of its fields before returning it. A type
        // outside 0 to 20 matches no case and yields null, which loadLevel treats as failure.
        switch (type) {
            case 0: {
                final GameScene2 level = new GameScene2(number, type, this, properties);
                level.grid = new IndexedSprite[5][5];
                level.touchOffset = new Vector2();
                level.phases = new float[] { 0.1f, 0.2f, 0.0f, 0.4f };
                level.directions = new int[] { 1, -1, 1, 1 };
                gameScene = level;
                break;
            }
            case 1: {
                final SumPuzzleLevel level = new SumPuzzleLevel(number, type, this, properties);
                level.tstart = new Vector2();
                gameScene = level;
                break;
            }
            case 2: {
                final GridLevel level = new GridLevel(number, type, this, properties);
                level.moveCounter = 0;
                gameScene = level;
                break;
            }
            case 3: {
                final ShuffleBoard level = new ShuffleBoard(number, type, this, properties);
                level.rows = 3;
                level.cols = 3;
                level.stateCount = 3;
                level.baseSprites = new Sprite[3];
                level.highlightSprites = new Sprite[3];
                gameScene = level;
                break;
            }
            case 4: {
                final PuzzleLevel2 level = new PuzzleLevel2(number, type, this, properties);
                level.figures = new RotatableSprite[13];
                level.figureList = new ArrayList<>();
                gameScene = level;
                break;
            }
            case 5: {
                final PuzzleLevel3 level = new PuzzleLevel3(number, type, this, properties);
                level.turn = 2;
                level.tempMove = new int[3];
                level.moveComparator = new com.android.volley.toolbox.a_2(14);
                gameScene = level;
                break;
            }
            case 6: {
                final PuzzleLevel level = new PuzzleLevel(number, type, this, properties);
                level.currentPlayer = 2;
                level.moveOrder = new com.android.volley.toolbox.a_2(13);
                gameScene = level;
                break;
            }
            case 7: {
                final PuzzleLevel5 level = new PuzzleLevel5(number, type, this, properties);
                level.dragOffset = new Vector2();
                level.tileSprites = new Sprite[10];
                gameScene = level;
                break;
            }
            case 8: {
                gameScene = new HoleBoardScene(number, type, this, properties);
                break;
            }
            case 9: {
                final BoardLevel level = new BoardLevel(number, type, this, properties);
                level.dragOffset = new Vector2();
                gameScene = level;
                break;
            }
            case 10: {
                final DominoBoard level = new DominoBoard(number, type, this, properties);
                level.dragOffset = new Vector2();
                gameScene = level;
                break;
            }
            case 11: {
                final ShipPuzzleLevel level = new ShipPuzzleLevel(number, type, this, properties);
                level.shipSprites = new TweenSprite[8];
                level.placedShips = new ArrayList<>();
                level.lastTouchTime = 0;
                gameScene = level;
                break;
            }
            case 12: {
                final FigureBoard level = new FigureBoard(number, type, this, properties);
                level.figureTypes = new PieceSprite[13];
                level.figures = new ArrayList<>();
                level.hasSelection = false;
                gameScene = level;
                break;
            }
            case 13: {
                final DicePuzzleScene level = new DicePuzzleScene(number, type, this, properties);
                level.tileLinks = new int[12];
                level.pieces = new ArrayList<>();
                gameScene = level;
                break;
            }
            case 14: {
                final PuzzleScene2 level = new PuzzleScene2(number, type, this, properties);
                level.trackIndex = 0;
                level.lastValue = 0;
                gameScene = level;
                break;
            }
            case 15: {
                final PuzzleBoard level = new PuzzleBoard(number, type, this, properties);
                level.dragOffset = new Vector2();
                level.flashTimer = 0.0f;
                gameScene = level;
                break;
            }
            case 16: {
                final JigsawScene level = new JigsawScene(number, type, this, properties);
                level.pieces = new ArrayList<>();
                level.touchOrigin = new Vector2();
                level.settleTimer = 0.0f;
                gameScene = level;
                break;
            }
            case 17: {
                final PuzzleScreen level = new PuzzleScreen(number, type, this, properties);
                level.sprites2 = new ArrayList<>();
                level.dragOffset = new Vector2();
                level.gridPos = new Vector2();
                gameScene = level;
                break;
            }
            case 18: {
                final PuzzleLevel4 level = new PuzzleLevel4(number, type, this, properties);
                level.inPlay = true;
                level.rowComparator = new com.android.volley.toolbox.a_2(12);
                gameScene = level;
                break;
            }
            case 19: {
                final MatchLevel level = new MatchLevel(number, type, this, properties);
                level.rows = 3;
                level.cols = 3;
                level.colors = 2;
                level.type = 0;
                level.duration = 0.16f;
                gameScene = level;
                break;
            }
            case 20: {
                final PuzzleScene level = new PuzzleScene(number, type, this, properties);
                level.colorCount = 3;
                level.spinOffset = 10.0f;
                level.spinDuration = 0.3f;
                level.touchPoint = new Vector2();
                gameScene = level;
                break;
            }
        }
        return gameScene;
    }

    public final void releaseLevel() {
        // Stops every registered effect before releasing the level's textures.
        for (final SoundEffect soundEffect : this.listeners) {
            soundEffect.stopAll();
        }
        if (this.currentLevel != null) {
            this.currentLevel.releaseTextures();
            // Requests a collection after textures are released.
            System.gc();
        }
    }

    public final void stopFinishedSounds() {
        // Stops an effect as soon as one of its first playerCount players is found playing, then
        // moves to the next effect.
        for (final SoundEffect soundEffect : this.listeners) {
            for (int i = 0; i < soundEffect.playerCount; ++i) {
                if (soundEffect.players[i] != null && soundEffect.players[i].isPlaying()) {
                    soundEffect.stopAll();
                    break;
                }
            }
        }
    }

    public final void clampPosition() {
        // Without a level there are no bounds, so the position is left as is.
        if (this.currentLevel == null) {
            return;
        }
        // Converts level units to screen pixels. Example: a minScreenSide of 720 for a level 10
        // units wide at scale 1 gives 72 px per unit.
        final float pixelsPerUnit = GameScene.minScreenSide() / this.currentLevel.width * this.scale;
        final float boundLeft = this.currentLevel.boundLeft * pixelsPerUnit;
        final float boundTop = this.currentLevel.boundTop * pixelsPerUnit;
        final float marginLeft = this.currentLevel.marginLeft * pixelsPerUnit;
        final float marginTop = this.currentLevel.marginTop * pixelsPerUnit;
        final float boundRight = this.currentLevel.boundRight * pixelsPerUnit;
        final float boundBottom = this.currentLevel.boundBottom * pixelsPerUnit;
        // Hard limit: the left and top bounds may not come inside the screen edge.
        if (this.x > -boundLeft) {
            this.x = -boundLeft;
        }
        if (this.y > -boundTop) {
            this.y = -boundTop;
        }
        // Soft limit: the margins give the target the ease moves towards. Example: x = 0 after the
        // hard clamp with a 20 px left margin gives a target of -20.
        final float boundedX = this.x;
        final float boundedY = this.y;
        // target position once the margins are respected
        final float targetX = boundedX > -marginLeft ? -marginLeft : boundedX;
        final float targetY = boundedY > -marginTop ? -marginTop : boundedY;
        // When the right bound ends short of the screen width, the view is moved so the bound
        // meets the right edge, but not past the left margin. The same applies to the bottom bound
        // and the screen height.
        if (boundRight != 0.0f && targetX == boundedX && boundedX + boundRight < AngleSurfaceView.k) {
            this.x = AngleSurfaceView.k - boundRight;
            if (this.x > -marginLeft) {
                this.x = -marginLeft;
            }
        }
        if (boundBottom != 0.0f && targetY == boundedY && boundedY + boundBottom < AngleSurfaceView.l) {
            this.y = AngleSurfaceView.l - boundBottom;
            if (this.y > -marginTop) {
                this.y = -marginTop;
            }
        }
        // Starts a five-update ease only when no fling, drag or ease is running. In the example,
        // the step is -(0 - (-20)) / 5 = -4 px per update, and the fling stops.
        if (!this.isScrolling && !this.isDragging && (targetX != this.x || targetY != this.y) && this.scaleStepX == 0.0f && this.scaleStepY == 0.0f) {
            this.velocityX = 0.0f;
            this.velocityY = 0.0f;
            this.scaleVelocityX = -(this.x - targetX) / 5.0f;
            this.scaleVelocityY = -(this.y - targetY) / 5.0f;
            this.scaleStepX = 5.0f;
            this.scaleStepY = 5.0f;
            this.active = true;
        }
    }

    @Override
    public final void onAttach() {
        // Requests a redraw once attached.
        this.active = true;
    }

    public final void startMusic() {
        // Music starts only when the game is not paused, sound is enabled and no music thread has
        // been created yet.
        if (Game.paused) {
            return;
        }
        if (!TextureUtil.soundEnabled) {
            return;
        }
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
        // Tile height is negative. The level's zoom scales the tile size as well.
        float tileWidth = this.gridSize[2] * this.scale;
        float tileHeight = -this.gridSize[3] * this.scale;
        if (this.currentLevel != null) {
            tileWidth *= this.currentLevel.zoom;
            tileHeight *= this.currentLevel.zoom;
        }
        // Starts the tiling on the tile that covers the left edge. Example: x = -130 with 100 px
        // tiles gives -30; x = 70 gives 70, which is then moved back one tile to -30.
        int firstX = (int)(this.x % tileWidth);
        int tileY = (int)(this.y % tileHeight);
        if (firstX > 0) {
            firstX = (int)(firstX - tileWidth);
        }
        if (tileY > 0) {
            tileY = (int)(tileY - tileHeight);
        }
        if (this.currentLevel != null) {
            final BitmapTextureSource backTexture = this.currentLevel.backTexture;
            if (backTexture != null) {
                final int[] textureCrop = this.currentLevel.bounds;
                // The background uses nearest-neighbour filtering, and the level's bounds array is
                // passed as the texture crop.
                TextureUtil.bindTexture(backTexture, gl10, GL10.GL_NEAREST);
                // tile the background over the whole screen
                for (; tileY < AngleSurfaceView.l; tileY = (int)(tileY + tileHeight)) {
                    for (int i = firstX; i < AngleSurfaceView.k; i = (int)(i + tileWidth)) {
                        TextureUtil.drawTexture(gl10, textureCrop, i, tileY, tileWidth, tileHeight);
                    }
                }
            }
        }
        // The level draws only while active; loadLevel sets this from load().
        if (this.currentLevel != null && this.currentLevel.active) {
            this.currentLevel.draw(gl10);
        }
        super.draw(gl10);
        // Clears the redraw flag after each frame; isBusy reports it until something sets it
        // again.
        this.active = false;
    }

    @Override
    public final boolean isBusy() {
        // Reports whether another frame is needed.
        return this.active || this.touchBlocked || super.isBusy() || (this.currentLevel != null && this.currentLevel.needsRedraw);
    }

    @Override
    public final void update(final float delta) {
        // Fling step: speed decays by 0.94 per update and moves the view. An axis whose position
        // clampPosition held in place loses its speed.
        if (!this.isDragging && (Math.abs(this.velocityX) > 0.2f || Math.abs(this.velocityY) > 0.2f)) {
            this.isScrolling = true;
            this.velocityX *= 0.94f;
            this.velocityY *= 0.94f;
            final float x = this.x;
            final float y = this.y;
            this.x = this.velocityX + x;
            this.y = this.velocityY + y;
            this.clampPosition();
            if (x == this.x) {
                this.velocityX = 0.0f;
            }
            if (y == this.y) {
                this.velocityY = 0.0f;
            }
            // When both speeds drop to 0.2 or below, scrolling ends, and clampPosition runs again
            // so the ease towards the margins can start.
            if (!(Math.abs(this.velocityX) > 0.2f) && !(Math.abs(this.velocityY) > 0.2f)) {
                this.isScrolling = false;
                this.clampPosition();
            }
            this.active = true;
        }
        else {
            this.isScrolling = false;
        }
        // Only one of the snap, zoom-back, zoom-up or position ease runs per update, in that order
        // of priority.
        if (this.snapToScale != -1.0f && !this.touchBlocked) {
            // Flips the step sign when it points away from the target. The snap ends once within
            // 0.01 of the target.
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
        if (this.currentLevel != null) {
            // The level updates after the view so it sees this update's transform.
            this.currentLevel.update(delta);
        }
        super.update(delta);
    }

    @Override
    public final void onPause() {
        // Refits the level before the node pauses.
        this.fitLevel();
        super.onPause();
    }

    public static void playSound(final int soundId) {
        if (TextureUtil.soundEnabled) {
            // Plays at full volume on both channels, with priority 0, no loop and normal rate.
            LevelScene.soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }

    /**
     * row is an index into levelTable, not a level id.
     */
    public final boolean loadLevel(final int row) {
        // The old level's textures are released before the new one is built.
        if (this.currentLevel != null) {
            this.currentLevel.releaseTextures();
        }
        Game.scene.pendingDelta = 0.0f;
        // Moves the sound button above the screen, two button heights up.
        Game.scene.soundButton.y = -Game.scene.soundButton.getHeight() * 2.0f;
        // Logs an event with the row and two fixed label strings.
        Game.logEvent(row, "mg_next_level", "\u0423\u0440\u043e\u0432\u0435\u043d\u044c: " + row, "\u0418\u0433\u0440\u044b_\u0420\u0430\u0437\u0443\u043c\u0430");
        // On a creation failure the stored levelIndex and preferences stay unchanged.
        if ((this.currentLevel = this.createLevel(this.levelTable[row])) == null) {
            return false;
        }
        this.levelIndex = row;
        final SharedPreferences.Editor edit = Game.prefs.edit();
        // Saves the row as the current level and marks the level as played under the key
        // "id,type,number". Both values are written in one apply().
        edit.putInt("current_level", row);
        // mark the level as played under "id,type,number"
        edit.putInt(this.levelTable[row][0] + "," + this.levelTable[row][1] + "," + this.levelTable[row][2], 1);
        edit.apply();
        // The level is active, and so drawn, only if load() succeeded.
        this.currentLevel.active = this.currentLevel.load();
        // A failed load starts a DelayedAction with code 0, up to three times, and returns true
        // without fitting or starting music.
        if (!this.currentLevel.active && this.retryCount < 3) {
            ++this.retryCount;
            new Thread(new DelayedAction(this, 0)).start();
            return true;
        }
        // A loaded level, or one whose retries ran out, is fitted to the screen, music starts, and
        // a DelayedAction with code 1 runs.
        this.fitLevel();
        this.startMusic();
        new Thread(new DelayedAction(this, 1)).start();
        return true;
    }

    public final void onLevelPassed() {
        final Game game = Game.instance;
        Logger2.debug("WORLD-PUZZLE", "request review flow");
        // Requests a review flow, and a CompleteListener with code 1 gets the result.
        game.reviewManager.requestReviewFlow().addOnCompleteListener(new CompleteListener(game, 1));
        final game.ui.GameScene engine = Game.scene;
        // Turns the scene's sound flag on and sets its pendingDelta to 1; loadLevel resets
        // pendingDelta to 0.
        engine.soundOn = true;
        engine.pendingDelta = 1.0f;
        final String label = "\u0423\u0440\u043e\u0432\u0435\u043d\u044c: " + this.levelIndex;
        Game.logEvent(this.levelIndex, "mg_level_pass", label, "\u0418\u0433\u0440\u044b_\u0420\u0430\u0437\u0443\u043c\u0430");
    }

    public final void startNextLevel() {
        final game.ui.GameScene engine = Game.scene;
        // With the buttons hidden, a slide back starts if the panel is off screen and no slide is
        // running.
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
            final int[] entry = this.levelTable[i];
            // A row qualifies when its preference key is unset or 0 and its id is below 273.
            if (Game.prefs.getInt(entry[0] + "," + entry[1] + "," + entry[2], 0) == 0 && entry[0] < 273) {
                break;
            }
            ++i;
        }
        if (i != -1) {
            // Posts a banner update and shows an ad before the level loads.
            AdManager.postBannerUpdate();
            Game.adManager.showAd();
            // If the level can't be created, its row is marked played and the search runs again.
            if (!this.loadLevel(i)) {
                // The row found was unplayed, and it is now marked played, so each recursive call
                // finds a later row. The recursion ends after at most one call per table row.
                Game.prefs.edit().putInt(this.levelTable[i][0] + "," + this.levelTable[i][1] + "," + this.levelTable[i][2], 1).apply();
                this.startNextLevel();
                return;
            }
            final SpriteButton resetButton = Game.scene.menuButton;
            // The reset button stays disabled on row 0.
            resetButton.enabled = this.levelIndex != 0;
            resetButton.active = true;
            // A level with a non-empty description shows it as a hint for 30 with its name as the
            // title. Otherwise any open hint is hidden.
            if (this.currentLevel.getDescription() != null && this.currentLevel.getDescription().length() > 0) {
                HintScene.showMessage(this.currentLevel.getDescription(), this.currentLevel.getLevelName(), 30.0f, new HintDismissAction(13));
                return;
            }
            HintScene.hideMessage();
            return;
        }
        // When no row qualifies, a message with no title is shown for 20.
        HintScene.showMessage(Game.instance.getString(R.string.there_is_no_more_level_please_wait_for_update), null, 20.0f, new NoLevelsAction(13));
    }

    /**
     * Scales and centres the level. widthScale maps minScreenSide onto AngleSurfaceView.k.
     * heightScale maps the level height (minScreenSide divided by the width/height ratio) onto
     * AngleSurfaceView.l.
     */
    public final void fitLevel() {
        if (this.currentLevel == null) {
            return;
        }
        // Example: a 1080 x 1920 screen with minScreenSide 1080 and a level 10 wide and 16 high
        // gives widthScale 1.0. The level height is 1080 / (10 / 16) = 1728, so heightScale is
        // 1920 / 1728, about 1.11.
        final float widthScale = AngleSurfaceView.k / GameScene.minScreenSide();
        final float heightScale = AngleSurfaceView.l / (GameScene.minScreenSide() / ((float) this.currentLevel.width / this.currentLevel.height));
        float levelScale = this.currentLevel.scale;
        float offsetY = this.currentLevel.offsetY;
        // While an ad shows, except on levels whose level field is 3, the level is drawn at 90 %
        // of its scale. offsetY is lowered by half of the lost height.
        if (AdManager.isAdVisible() && this.currentLevel.level != 3) {
            final float shrunkScale = this.currentLevel.scale * 0.9f;
            offsetY -= (this.currentLevel.scale * this.currentLevel.height - this.currentLevel.height * shrunkScale) / 2.0f;
            levelScale = shrunkScale;
        }
        // Mode 0 fits both sides and takes the smaller scale (1.0 in the example), mode 1 fits the
        // width, and mode 2 fits the height. Any other mode keeps the current scale.
        switch (this.currentLevel.mode) {
            case 0: {
                this.scale = Math.min(widthScale, heightScale) * levelScale;
                this.active = true;
                break;
            }
            case 1: {
                this.scale = widthScale * levelScale;
                this.active = true;
                break;
            }
            case 2: {
                this.scale = heightScale * levelScale;
                this.active = true;
                break;
            }
        }
        // Centres the scaled level. In the example, x = 540 - 1080 * 1.0 / 2 = 0.
        this.x = AngleSurfaceView.k / 2.0f - GameScene.minScreenSide() * this.scale / 2.0f;
        this.y = AngleSurfaceView.l / 2.0f - GameScene.minScreenSide() / ((float) this.currentLevel.width / this.currentLevel.height) * this.scale / 2.0f;
        // The level's offsets, in level units, are added using unitSize().
        this.x += this.currentLevel.offsetX * this.currentLevel.unitSize();
        this.y += offsetY * this.currentLevel.unitSize();
        this.clampPosition();
    }

    public final boolean hitLevel(final MotionEvent event) {
        // Requires a current level; dispatchTouch calls it only when one is loaded.
        final float pixelsPerUnit = GameScene.minScreenSide() / this.currentLevel.width * this.scale;
        // Both pointers are converted to level units relative to the level's origin. A missing
        // second pointer is reported as 0, 0.
        final float x0 = event.getX() - this.currentLevel.originX - this.x;
        final float y0 = event.getY() - this.currentLevel.originY - this.y;
        float x1;
        if (event.getPointerCount() > 1) {
            x1 = event.getX(1) - this.currentLevel.originX - this.x;
        }
        else {
            x1 = 0.0f;
        }
        float y1;
        if (event.getPointerCount() > 1) {
            y1 = event.getY(1) - this.currentLevel.originY - this.y;
        }
        else {
            y1 = 0.0f;
        }
        // The level receives the raw action code and the pointer count, and its return value
        // decides whether the touch is consumed.
        return this.currentLevel.onTouch(x0 / pixelsPerUnit, y0 / pixelsPerUnit, x1 / pixelsPerUnit, y1 / pixelsPerUnit, event.getAction(), event.getPointerCount());
    }
}
