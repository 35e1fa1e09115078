/*
 * FieldLayout hosts one puzzle level at a time: it reads the level table from DBUtil, builds the
 * BaseLevel subclass matching each entry's type number, and scales and centres it on the surface.
 * Touch input first goes to child objects, then to the level in level coordinates through
 * levelEvent; the view also pans and pinch-zooms, and step applies fling inertia, animated moves
 * and scale easing. testBorders keeps x and y inside the level's view bounds after most changes.
 * Progress is stored in Game.pref under "id,type,seed" keys, which loadNextLevelGo scans to find
 * the next level. A background thread picks random music tracks, and a static SoundPool plays
 * short effects.
 */
package com.obnevo.worldpuzzle;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.angle.AngleSound;
import com.angle.AngleSurfaceView;
import com.angle.AngleVector;
import com.obnevo.worldpuzzle.levels.BaseLevel;
import com.obnevo.worldpuzzle.levels.BattleshipPuzzle;
import com.obnevo.worldpuzzle.levels.CheckersPuzzle;
import com.obnevo.worldpuzzle.levels.ChessPuzzle;
import com.obnevo.worldpuzzle.levels.ChinaCheckersPuzzle;
import com.obnevo.worldpuzzle.levels.CoinsNimGame;
import com.obnevo.worldpuzzle.levels.CoinsPuzzle;
import com.obnevo.worldpuzzle.levels.ColorBoxPuzzle;
import com.obnevo.worldpuzzle.levels.DicePuzzle;
import com.obnevo.worldpuzzle.levels.DiceSudokuPuzzle;
import com.obnevo.worldpuzzle.levels.DominoPuzzle;
import com.obnevo.worldpuzzle.levels.FifteenExtPuzzle;
import com.obnevo.worldpuzzle.levels.FifteenPuzzle;
import com.obnevo.worldpuzzle.levels.MarbleBalls;
import com.obnevo.worldpuzzle.levels.MiniGameHexPuzzle;
import com.obnevo.worldpuzzle.levels.MiniGameOnePuzzle;
import com.obnevo.worldpuzzle.levels.NineSquareLevel;
import com.obnevo.worldpuzzle.levels.PackPuzzle;
import com.obnevo.worldpuzzle.levels.QGamePuzzle;
import com.obnevo.worldpuzzle.levels.RubikPuzzle;
import com.obnevo.worldpuzzle.levels.SplashLevel;
import com.obnevo.worldpuzzle.levels.SwitchOffLevel;

import java.util.ArrayList;
import java.util.Properties;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class FieldLayout extends ScreenObject implements IPressButton
{
    public final Object sync = new Object();
    public float dx = 0;
    public float dy = 0;
    /**
     * Screen pixels per layout unit; tX and tY divide by it to turn screen positions into layout
     * positions.
     */
    public float scale = 1;
    private float mBaseScale;
    private float mDiffX;
    private float mDiffY;
    /**
     * Zoom centre in unscaled layout coordinates; setting x = mStartPosition.mX - pivot.mX * scale
     * keeps that point under the fingers while scale changes.
     */
    private AngleVector pivot = new AngleVector();
    /**
     * Finger distance when the pinch began; the pinch scale is mBaseScale times the current
     * distance divided by this.
     */
    private double mStartDistance;
    private Thread thread;
    private boolean isScrolling;
    /**
     * Uptime of the last ACTION_DOWN; a release within 500 ms of it turns the drag into a fling.
     */
    private long mSavedTime;
    /**
     * Fling velocity in pixels per step; step multiplies it by 0.94 each frame until both axes are
     * at most 0.2.
     */
    private float mScrollSpeedX;
    private float mScrollSpeedY;
    /**
     * Screen position of the pivot when the pinch began.
     */
    private AngleVector mStartPosition = new AngleVector();
    /**
     * -1 means no scale animation is pending; otherwise step adds scaleSpeed each frame until
     * scale is within 0.01 of it.
     */
    private float goToScale = -1;
    private float scaleSpeed = 0;
    private float goToX = -1;
    private float goToY = -1;
    /**
     * Per-step offsets for a stepped move; m_step_x and m_step_y count the remaining steps down to
     * zero in step.
     */
    private float speedX = 0;
    private float speedY = 0;
    private float m_step_x = 0;
    private float m_step_y = 0;
    /**
     * True while step is applying fling inertia; testBorders starts its glide back only when
     * neither this nor isScrolling is set.
     */
    private boolean isInertScroll;
    /**
     * Set while a drag or pinch is moving and cleared on ACTION_UP; it holds back scale animation
     * and stepped moves in step and keeps hasDraw true.
     */
    private boolean isEvent = false;
    private long mLastClick = 0;
    private long mLastLongClick = 0;
    private AngleVector mClickPosition = new AngleVector();
    /**
     * Taps counted inside the one-second window that starts at mLastClick; two of them trigger
     * reLayoutLevel.
     */
    private int mClickCounts = 0;
    int mPrevAction = -1;
    /**
     * Level that took the current gesture on ACTION_DOWN; while it is set, every later event goes
     * to it until ACTION_UP clears it.
     */
    BaseLevel mLevelEvent;

    /**
     * draw reads bg[2] and the negated bg[3] as the background tile width and height, so the tile
     * is 512 by 512 pixels at scale 1 before the level's bg_scale.
     */
    int[] bg = new int[]{0, 512, 512, -512};

    int[] pp = new int[]{246, 305, 2, -2};

    /**
     * Hard limits applied during a pinch; the preferred pair below is the range step eases scale
     * back into, by scaleToPref per frame, once the fingers lift.
     */
    private float minScale = 0.5f;
    private float maxScale = 3;
    private float minPreferedScale = 0.7f;
    private float maxPreferedScale = 3;
    /**
     * Per-frame easing amount, set when a pinch reaches a hard limit; zero turns the easing off.
     */
    private float scaleToPref;

    private ScaleMode mScaleMode = ScaleMode.Default;

    /**
     * Eight music tracks, also added as child objects in the constructor.
     */
    ArrayList<AngleSound> bgMusic = new ArrayList<AngleSound>();
    /**
     * Next slot to write in the smoothing ring buffers.
     */
    int normIdx;
    /**
     * Level now on screen; null until a load succeeds, and most methods skip level work while it
     * is null.
     */
    BaseLevel mActualLevel;

    Random rnd = new Random();

    /**
     * Index into level_info, not the level's own id; -1 before the first load.
     */
    int mCurrentLevelId = -1;
    /**
     * Scale when the finger went down; a release counts as a tap only if scale has not changed
     * since then.
     */
    private float mscale = 1;

    /**
     * Five-slot ring buffers of recent first-pointer positions; a zero entry counts as empty, and
     * all entries are cleared on every down and up.
     */
    float[] mNormBufferX = new float[5];
    float[] mNormBufferY = new float[5];

    /**
     * One row per level, holding [id, type, seed] parsed by readLevels.
     */
    int level_info[][];

    /**
     * Created with one stream, so at most one effect plays at a time; the sound ids below come
     * from its load calls.
     */
    private static SoundPool sp;
    public static int sndPool;
    public static int sndEvilLaff;
    public static int sndOuch;
    public static int sndPoolDone;
    public static int lastTrack;
    public static int sndBackground;
    /**
     * Set when a second finger goes down; a release then skips the fling.
     */
    private boolean isScaling;

    public FieldLayout()
    {
        // The table is read before anything else because every load method indexes level_info.
        rnd.setSeed(SystemClock.elapsedRealtime());
        readLevels();

        bgMusic.add(new AngleSound(Game.Instance, R.raw.track1));
        bgMusic.add(new AngleSound(Game.Instance, R.raw.track2));
        bgMusic.add(new AngleSound(Game.Instance, R.raw.track3));
        bgMusic.add(new AngleSound(Game.Instance, R.raw.track4));
        bgMusic.add(new AngleSound(Game.Instance, R.raw.track5));
        bgMusic.add(new AngleSound(Game.Instance, R.raw.track6));
        bgMusic.add(new AngleSound(Game.Instance, R.raw.track7));
        bgMusic.add(new AngleSound(Game.Instance, R.raw.track8));
        for (AngleSound bgm : bgMusic)
            addObject(bgm);

        // SoundPool.load returns ids at once while decoding goes on in the background.
        sp = new SoundPool(1,
                AudioManager.STREAM_MUSIC, 0);

        sndEvilLaff = sp.load(Game.Instance, R.raw.evilaff, 1);
        sndOuch = sp.load(Game.Instance, R.raw.ouch, 1);
        sndPool = sp.load(Game.Instance, R.raw.pool, 1);
        sndPoolDone = sp.load(Game.Instance, R.raw.pool_done, 1);
    }

    private void readLevels()
    {
        // Each entry has the form "id,type,seed"; for example "12,3,7" becomes {12, 3, 7}. An
        // entry with fewer than three numeric fields throws and aborts the constructor.
        String[] levels = DBUtil.getLevels();
        level_info = new int[levels.length][3];
        int idx = 0;
        for (String s: levels)
        {
            String[] d = s.split(",");
            level_info[idx++] = new int[]{Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2])};
        }
    }

    /**
     * Fills Properties from local data first and falls back to DBUtil.loadPropertiesUrl; returns
     * null if both fail.
     */
    private BaseLevel readLevel(int[] levelinfo)
    {
        BaseLevel nLevel = null;
        int i = levelinfo[0];
        int type = levelinfo[1];
        int seed = levelinfo[2];
        Properties p = new Properties();
        boolean ok = DBUtil.loadProperties(p, type, seed);
        if (!ok)
            ok = DBUtil.loadPropertiesUrl(p, type, seed);
        if (!ok)
        {
            nLevel = null;
        }
        else
        {

            // The type number selects the level class; a type outside 0 to 20 leaves nLevel null,
            // which loadLevel treats as a failed read.
            switch (type)
            {
                case 0:
                    nLevel = new SplashLevel(type, seed, this, p);
                    break;

                case 1:
                    nLevel = new FifteenPuzzle(type, seed, this, p);
                    break;

                case 2:
                    nLevel = new CoinsPuzzle(type, seed, this, p);
                    break;

                case 3:
                    nLevel = new NineSquareLevel(type, seed, this, p);
                    break;

                case 4:
                    nLevel = new ChessPuzzle(type, seed, this, p);
                    break;

                case 5:
                    nLevel = new MiniGameOnePuzzle(type, seed, this, p);
                    break;

                case 6:
                    nLevel = new MiniGameHexPuzzle(type, seed, this, p);
                    break;

                case 7:
                    nLevel = new RubikPuzzle(type, seed, this, p);
                    break;

                case 8:
                    nLevel = new ChinaCheckersPuzzle(type, seed, this, p);
                    break;

                case 9:
                    nLevel = new FifteenExtPuzzle(type, seed, this, p);
                    break;

                case 10:
                    nLevel = new DominoPuzzle(type, seed, this, p);
                    break;

                case 11:
                    nLevel = new BattleshipPuzzle(type, seed, this, p);
                    break;

                case 12:
                    nLevel = new CheckersPuzzle(type, seed, this, p);
                    break;

                case 13:
                    nLevel = new DicePuzzle(type, seed, this, p);
                    break;

                case 14:
                    nLevel = new DiceSudokuPuzzle(type, seed, this, p);
                    break;

                case 15:
                    nLevel = new ColorBoxPuzzle(type, seed, this, p);
                    break;

                case 16:
                    nLevel = new PackPuzzle(type, seed, this, p);
                    break;

                case 17:
                    nLevel = new QGamePuzzle(type, seed, this, p);
                    break;

                case 18:
                    nLevel = new CoinsNimGame(type, seed, this, p);
                    break;

                case 19:
                    nLevel = new SwitchOffLevel(type, seed, this, p);
                    break;

                case 20:
                    nLevel = new MarbleBalls(type, seed, this, p);
                    break;
            }
        }
        return nLevel;
    }

    @Override
    public void added()
    {
        // Forces a redraw on the first frame after being added.
        doDraw = true;
        super.added();
    }

    @Override
    public void surfaceChanged()
    {
        // The surface size feeds the fit in reLayoutLevel, so the level is refitted before
        // children see the change.
        reLayoutLevel();
        super.surfaceChanged();
    }

    /**
     * Fits the level to the screen, then centres it and offsets it by the level's fixed shift in
     * rows. For example, a 540 by 1280 level on a 1080 by 1920 screen gives swidth 2 and sheight
     * 1.5; mode 0 with mFixedScale 1 gives scale 1.5 and x = 540 - 540 * 1.5 / 2 = 135.
     */
    public void reLayoutLevel()
    {
        if (mActualLevel != null)
        {
            float swidth = AngleSurfaceView.roWidth / mActualLevel.AbsoluteWidth();
            float sheight = AngleSurfaceView.roHeight / mActualLevel.AbsoluteHeight();
            float mscl;
            float shifty = mActualLevel.mFixedShiftY;
            mscl = mActualLevel.mFixedScale;
            // With an ad showing, levels whose base type is not 3 shrink to 90% and move up by
            // half the height lost: h 100 and mFixedScale 1 take 5 off shifty.
            if (AdModule.isAdOnScreen() && mActualLevel.mBaseType != 3)
            {
                mscl = 0.9f * mActualLevel.mFixedScale;
                shifty -= (mActualLevel.mFixedScale * mActualLevel.h - (mActualLevel.h * mscl))/2;
            }
            // Mode 0 fits the whole level, 1 fits width, 2 fits height; any other value keeps the
            // current scale.
            switch (mActualLevel.SCALE_MODE)
            {
                case 0:
                    setScale(Math.min(swidth, sheight) * mscl);
                    break;
                case 1:
                    setScale(swidth * mscl);
                    break;
                case 2:
                    setScale(sheight * mscl);
                    break;
            }
            x = AngleSurfaceView.roWidth / 2 - mActualLevel.AbsoluteWidth() * scale / 2;
            y = AngleSurfaceView.roHeight / 2 - mActualLevel.AbsoluteHeight() * scale / 2;
            x += mActualLevel.mFixedShiftX * mActualLevel.PixelsPerRow();
            y += mActualLevel.PixelsPerRow() * shifty;
            // The level relayouts before testBorders, so the clamping uses the final size.
            mActualLevel.relayout();
            testBorders();
        }
    }

    public void clean()
    {

    }

    @Override
    public void setPosition(float x, float y)
    {
        // Every absolute move is clamped to the view bounds right away.
        this.x = x;
        this.y = y;
        testBorders();
        doDraw = true;
    }

    public void setScale(float s)
    {
        // No clamping here; callers that need it call testBorders afterwards.
        this.scale = s;
        doDraw = true;
    }

    /**
     * speed is a number of steps: x 100 with target 50 and speed 5 gives speedX -10 for five
     * steps. The fling speeds are cleared so the two motions do not add up.
     */
    public void setGoToPosition(float x, float y, float speed)
    {
        mScrollSpeedX = 0;
        mScrollSpeedY = 0;
        this.speedX = -(this.x - x) / speed;
        this.speedY = -(this.y - y) / speed;
        this.m_step_x = speed;
        this.m_step_y = speed;
        doDraw = true;
    }

    /**
     * Moves by a relative amount over steps frames; an axis with zero distance gets zero steps, so
     * step leaves it alone.
     */
    public void move(float tx, float ty, float steps)
    {
        goToX = dx + tx;
        goToY = dy + ty;
        speedX = tx != 0 ? tx / steps : 0;
        speedY = ty != 0 ? ty / steps : 0;
        m_step_x = tx != 0 ? steps : 0;
        m_step_y = ty != 0 ? steps : 0;
        doDraw = true;
    }

    /**
     * scaleSpeed spreads the change over speed frames; step reverses its sign if the scale has
     * already passed the target.
     */
    public void setGoToScale(float s, float speed)
    {
        this.goToScale = s;
        this.scaleSpeed = (s - scale) / speed;
        doDraw = true;
    }

    /**
     * Screen to layout coordinate: with x 135 and scale 1.5, a touch at 285 maps to 100.
     */
    public float tX(float ex)
    {
        return (ex - getScreenX()) / scale;
    }

    public float tY(float ey)
    {
        return (ey - getScreenY()) / scale;
    }

    public float getScreenX()
    {
        return x;
    }

    public float getScreenY()
    {
        return y;
    }

    public void setPivot(float x, float y)
    {
        // Stored in layout coordinates, so the pivot stays on the same content point when x, y or
        // scale change later.
        this.pivot.mX = tX(x);
        this.pivot.mY = tY(y);
        doDraw = true;
    }

    @Override
    public boolean hasDraw()
    {
        // Keeps redrawing while a gesture is moving, a child wants drawing, or the level asks for
        // it.
        return doDraw || isEvent || super.hasDraw() || (mActualLevel != null && mActualLevel.shouldDraw());
    }

    /**
     * Applies fling inertia first, then at most one of scale animation, preferred-range easing or
     * stepped move, and then advances the level.
     */
    @Override
    public void step(float secondsElapsed)
    {
        if (!isScrolling && (Math.abs(mScrollSpeedX) > 0.2f || Math.abs(mScrollSpeedY) > 0.2f))
        {
            isInertScroll = true;
            mScrollSpeedX *= 0.94f;
            mScrollSpeedY *= 0.94f;
            float nx = x;
            float ny = y;
            x += mScrollSpeedX;
            y += mScrollSpeedY;
            testBorders();
            // If testBorders held the coordinate at a bound, that axis's fling stops instead of
            // pushing against the edge.
            if (nx == x)
                mScrollSpeedX = 0;
            if (ny == y)
                mScrollSpeedY = 0;
            if (Math.abs(mScrollSpeedX) > 0.2f || Math.abs(mScrollSpeedY) > 0.2f)
            {
            }
            else
            {
                isInertScroll = false;
                testBorders();
            }
            doDraw = true;
        }
        else
            isInertScroll = false;
        // Scale animation takes priority over easing and stepped moves, but waits while a gesture
        // is moving.
        if (goToScale != -1 && !isEvent)
        {
            if ((goToScale < scale && scaleSpeed > 0) || (goToScale > scale && scaleSpeed < 0))
            {
                scaleSpeed = -scaleSpeed;
            }
            scale += scaleSpeed;
            if (Math.abs(scale - goToScale) <= 0.01f)
            {
                goToScale = -1;
            }
            testBorders();
            doDraw = true;
        }
        else if (!isScrolling && scale > maxPreferedScale && scaleToPref != 0)
        {
            scale -= scaleToPref;
            // Recomputes the position from the pivot so the pinch centre stays put while scale
            // eases.
            x = mStartPosition.mX - pivot.mX * scale;
            y = mStartPosition.mY - pivot.mY * scale;
            testBorders();
        }
        else if (!isScrolling && scale < minPreferedScale && scaleToPref != 0)
        {
            scale += scaleToPref;
            x = mStartPosition.mX - pivot.mX * scale;
            y = mStartPosition.mY - pivot.mY * scale;
            testBorders();
        }
        else if ((m_step_x > 0 || m_step_y > 0) && !isEvent)
        {
            // Each axis runs its own step count; a fractional count runs one extra step, because
            // the loop continues while the count is above zero.
            if (m_step_x > 0)
            {
                x += speedX;
                m_step_x--;
            }
            if (m_step_y > 0)
            {
                y += speedY;
                m_step_y--;
            }
            doDraw = true;
        }
        if (mActualLevel != null)
        {
            mActualLevel.step(secondsElapsed);
        }
        super.step(secondsElapsed);
    }

    /**
     * sx is screen pixels per level unit, and the view values are in level units; with sx 2 and
     * viewLeft -10, x can be at most 20. Left and top are hard limits applied at once, while the
     * preferred values only give the target mx, my for a later glide.
     */
    private void testBorders()
    {
        if (mActualLevel != null)
        {
            float sx = mActualLevel.AbsoluteWidth() / mActualLevel.w * scale;
            float left = sx * mActualLevel.viewLeft;
            float top = sx * mActualLevel.viewTop;
            float left2 = sx * mActualLevel.viewPreferLeft;
            float top2 = sx * mActualLevel.viewPreferTop;
            float right = sx * mActualLevel.viewRight;
            float bottom = sx * mActualLevel.viewBottom;
            float right2 = sx * mActualLevel.viewPreferRight;
            float bottom2 = sx * mActualLevel.viewPreferBottom;
            if (x > -left)
                x = -left;
            if (y > -top)
                y = -top;
            float mx = x;
            float my = y;
            if (x > -left2)
                mx = -left2;
            if (y > -top2)
                my = -top2;

            // The right edge is pinned to the screen's right side only when the preferred left
            // bound holds, and never past that bound; a zero right or bottom turns this check off.
            if (right != 0 && mx == x)
            {
                if (x + right < AngleSurfaceView.roWidth)
                {
                    x = AngleSurfaceView.roWidth - right;
                    if (x > -left2)
                        x = -left2;
                }
            }
            if (bottom != 0 && my == y)
            {
                if (y + bottom < AngleSurfaceView.roHeight)
                {
                    y = AngleSurfaceView.roHeight - bottom;
                    if (y > -top2)
                        y = -top2;
                }
            }

            // glide back into the preferred area once the user lets go
            if (!isInertScroll && !isScrolling)
            {
                if (mx != x || my != y)
                {
                    // Starts the glide only when no stepped move is running, so calling this every
                    // frame does not restart it.
                    if (m_step_x == 0 && m_step_y == 0)
                        setGoToPosition(mx, my, 5);
                }
            }
        }
    }

    public void load()
    {
        doDraw = true;
    }

    public void save()
    {

    }

    @Override
    public void draw(GL10 gl)
    {
        // A dying object draws nothing.
        if (mDie)
            return;

        gl.glColor4f(1, 1, 1, 1);
        // Tile size in pixels, scaled by the level's bg_scale when a level is loaded.
        float bw = bg[2] * scale, bh = -bg[3] * scale;
        if (mActualLevel != null)
        {
            bw *= mActualLevel.bg_scale;
            bh *= mActualLevel.bg_scale;
        }
        // Offset of the first tile so the tiles move with the layout; it is shifted to zero or
        // less so tiling starts at or left of the screen edge, for example x 300 with bw 512 gives
        // -212.
        int modX = (int) (x % bw);
        int modY = (int) (y % bh);
        if (modX > 0)
            modX -= bw;
        if (modY > 0)
            modY -= bh;
        int[] bg = this.bg;

        // tile the level background over the whole screen
        if (mActualLevel != null && mActualLevel.mBackgroundTexture != null)
        {
            int[] crop = mActualLevel.mBGCrop;
            G.bindTexture(mActualLevel.mBackgroundTexture, gl, GL10.GL_NEAREST);
            for (int by = modY; by < AngleSurfaceView.roHeight; by += bh)
                for (int bx = modX; bx < AngleSurfaceView.roWidth; bx += bw)
                {
                    G.draw(gl, crop, bx, by, bw, bh);
                }
        }

        // The level draws only after its load flag is set, so a failed or pending load shows just
        // the background.
        if (mActualLevel != null && mActualLevel.load)
            mActualLevel.draw(gl);

        super.draw(gl);
        // Cleared only after a full draw; hasDraw still reports true while a gesture or level
        // needs frames.
        doDraw = false;
    }

    public boolean doClick(MotionEvent event)
    {
        return true;
    }

    @Override
    public boolean keyPressed(KeyEvent event)
    {
        // With a level loaded it handles keys alone, and its result is returned even when it does
        // not use the key.
        if (mActualLevel != null)
            return mActualLevel.keyPress(event, null);
        return super.keyPressed(event);
    }

    public float getScale()
    {
        return scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        doDraw = true;
        // Child objects get the event first; if one takes it, neither the level nor the view
        // gestures see it.
        if (super.onTouchEvent(event))
            return true;
        if (mActualLevel != null)
        {
            if (mLevelEvent != null)
            {
                // The release is passed to the level before the capture is cleared, so the level
                // sees the end of its gesture.
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    boolean res = levelEvent(event);
                    mLevelEvent = null;
                    return res;
                }
                else
                {
                    return levelEvent(event);
                }
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                // Capture starts only on ACTION_DOWN; the same down event still reaches the view
                // gesture code below.
                if (levelEvent(event))
                    mLevelEvent = mActualLevel;
            }
        }

        // In FixedScreen mode only the level receives touches; panning and zooming are off.
        if (mScaleMode == ScaleMode.FixedScreen)
            return false;

        switch (event.getAction())
        {
            // A second finger lifting is handled like a new down for the finger that stays, so the
            // drag restarts from its position without a jump.
            case MotionEvent.ACTION_POINTER_2_UP:
            case MotionEvent.ACTION_DOWN:
                m_step_x = 0;
                m_step_y = 0;
                isScrolling = true;
                mScrollSpeedX = 0;
                mScrollSpeedY = 0;
                mLastLongClick = System.currentTimeMillis();
                for (int i = 0; i < mNormBufferX.length; i++)
                {
                    mNormBufferX[i] = 0;
                    mNormBufferY[i] = 0;
                }
                // Only a real first touch resets pinch state and records the tap origin, time and
                // scale.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    isScaling = false;
                    mSavedTime = SystemClock.uptimeMillis();
                    mscale = scale;
                    mClickPosition.set(event.getX(), event.getY());
                }
                // Offset from the layout origin to the finger, so the grabbed point stays under
                // the finger while dragging.
                mDiffX = event.getX() - getScreenX();
                mDiffY = event.getY() - getScreenY();
                if (System.currentTimeMillis() - mLastClick > 1000)
                {
                    mLastClick = System.currentTimeMillis();
                    mClickCounts = 0;
                }
                break;

            // The first finger lifted, so the drag continues with the pointer at index 1.
            case MotionEvent.ACTION_POINTER_1_UP:
                for (int i = 0; i < mNormBufferX.length; i++)
                {
                    mNormBufferX[i] = 0;
                    mNormBufferY[i] = 0;
                }
                mDiffX = event.getX(1) - getScreenX();
                mDiffY = event.getY(1) - getScreenY();
                break;

            case MotionEvent.ACTION_UP:
                for (int i = 0; i < mNormBufferX.length; i++)
                {
                    mNormBufferX[i] = 0;
                    mNormBufferY[i] = 0;
                }
                int clickT = (int) (System.currentTimeMillis() - mLastClick);
                // a double tap restores the default layout
                if (mscale == scale && mClickPosition.distance(event.getX(), event.getY()) < 20)
                {
                    if (clickT < 1000)
                    {
                        mClickCounts++;
                        if (mClickCounts == 2)
                        {
                            reLayoutLevel();
                            mClickCounts = 0;
                        }
                    }
                    else
                    {
                        mClickCounts = 0;
                    }
                }
                mLastClick = System.currentTimeMillis();
                mLastLongClick = 0;
                isScrolling = false;
                if (!isScaling)
                {
                    // Fling speed is pixels per millisecond times 20: a 100 px swipe in 250 ms
                    // gives 8 px per step, which step then decays.
                    int timediff = (int) (SystemClock.uptimeMillis() - mSavedTime);
                    if (timediff < 500)
                    {
                        float distx = event.getX() - mClickPosition.mX;
                        float disty = event.getY() - mClickPosition.mY;
                        mScrollSpeedX = distx / timediff * 20;
                        mScrollSpeedY = disty / timediff * 20;
                    }
                }
                // Called after isScrolling is cleared, so a position outside the preferred bounds
                // starts the glide back.
                testBorders();
                isEvent = false;
                break;

            case MotionEvent.ACTION_POINTER_1_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:
                isScaling = true;
                // Records the starting finger distance and scale; the midpoint is truncated to
                // whole pixels and turned into a layout-space pivot.
                mStartDistance = Math.sqrt(Math.pow(event.getX(0) - event.getX(1), 2) + Math.pow(event.getY(0) - event.getY(1), 2));
                mBaseScale = getScale();
                float midX = (int) ((event.getX(0) + event.getX(1)) / 2);
                float midY = (int) ((event.getY(0) + event.getY(1)) / 2);
                pivot.set((midX - x) / scale, (midY - y) / scale);
                // Screen position of the pivot; it matches the midpoint apart from rounding, and
                // later pinch frames position the layout from it.
                mStartPosition.set(x + pivot.mX * scale, y + pivot.mY * scale);
                mLastLongClick = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                // average the last few positions of the first pointer to smooth the movement
                mNormBufferX[normIdx] = event.getX(0);
                mNormBufferY[normIdx] = event.getY(0);
                normIdx++;
                if (normIdx == mNormBufferY.length)
                    normIdx = 0;
                int num = 0;
                float nx = 0;
                float ny = 0;
                for (int i = 0; i < mNormBufferX.length; i++)
                    if (mNormBufferX[i] != 0)
                    {
                        nx += mNormBufferX[i];
                        ny += mNormBufferY[i];
                        num++;
                    }

                nx /= num;
                ny /= num;
                try
                {
                    // Moving the smoothed point more than 50 px from the touch origin clears
                    // mLastLongClick.
                    if (Math.sqrt(Math.pow(mClickPosition.mX - nx, 2) + Math.pow(mClickPosition.mY - ny, 2)) > 50)
                        mLastLongClick = 0;
                }
                catch (Exception e)
                {
                    mLastLongClick = 0;
                }

                if (event.getPointerCount() == 2)
                {
                    isScaling = true;
                    isEvent = true;
                    // Distance from the smoothed first pointer to the raw second pointer; with
                    // mBaseScale 1, a start of 200 and a current 300 give scale 1.5.
                    double dst = (Math.sqrt(Math.pow(nx - event.getX(1), 2)
                            + Math.pow(ny - event.getY(1), 2)));
                    setScale((float) (mBaseScale * (dst / mStartDistance)));
                    // Clamps to the hard limits and sets the easing rate step uses afterwards; at
                    // the lower limit it is (3 - 0.5) / 40 = 0.0625 per frame.
                    if (scale > maxScale)
                    {
                        scale = maxScale;
                        scaleToPref = (maxScale - maxPreferedScale) / 10;
                    }
                    else if (scale < minScale)
                    {
                        scale = minScale;
                        scaleToPref = (maxPreferedScale - minScale) / 40;
                    }
                    x = mStartPosition.mX - pivot.mX * scale;
                    y = mStartPosition.mY - pivot.mY * scale;
                    testBorders();
                }
                else if (event.getPointerCount() == 1)
                {
                    isEvent = true;
                    // One finger pans; setPosition clamps the position at once.
                    setPosition(event.getX(0) - mDiffX, event.getY(0) - mDiffY);
                }
                // falls through: three fingers reset the scale

            case MotionEvent.ACTION_POINTER_3_DOWN:
                if (event.getPointerCount() == 3)
                    setScale(1);
                break;
        }
        // Stored after every event that reaches the view gesture code.
        mPrevAction = event.getAction();
        return true;
    }

    public void SetScaleMode(ScaleMode m)
    {
        // FixedScreen refits the level at once, since touch can no longer move it.
        mScaleMode = m;
        if (mScaleMode == ScaleMode.FixedScreen)
            reLayoutLevel();
    }

    private boolean levelEvent(MotionEvent event)
    {
        // Converts screen points to level units: subtract the layout origin and the level's own
        // offset, then divide by sx. A missing second pointer is passed as 0, 0 together with the
        // pointer count.
        float sx = mActualLevel.AbsoluteWidth() / mActualLevel.w * scale;
        float tx1 = (event.getX() - mActualLevel.x - x);
        float ty1 = (event.getY() - mActualLevel.y - y);
        float tx2 = event.getPointerCount() > 1 ? (event.getX(1) - mActualLevel.x - x) : 0;
        float ty2 = event.getPointerCount() > 1 ? (event.getY(1) - mActualLevel.y - y) : 0;
        tx1 /= sx;
        ty1 /= sx;
        tx2 /= sx;
        ty2 /= sx;
        return mActualLevel.onTouchEvent(event.getAction(), tx1, ty1, tx2, ty2, event.getPointerCount());
    }

    public void stop()
    {
        for (AngleSound bgm : bgMusic)
            bgm.stop();
        // Releases the level's resources while stopped; start reloads its textures through the
        // same mActualLevel.
        if (mActualLevel != null)
        {
            mActualLevel.release();
            System.gc();
        }
    }

    public void start()
    {
        // Textures are reloaded before music starts; playRandomMusic does nothing if a music
        // thread is already running.
        if (mActualLevel != null)
            mActualLevel.reloadTextures();
        playRandomMusic();
    }

    public void destroy()
    {
        if (mActualLevel != null)
            mActualLevel.release();
        // The SoundPool is static, so play must not be called after this.
        sp.release();
    }

    @Override
    public void itemPressed(int id, SButton s)
    {
    }

    /**
     * Only shows the next button; the actual switch happens in loadNextLevelGo.
     */
    public void loadNextLevel()
    {
        Game.mScanUI.showNextButton(true);
    }

    /**
     * Picks the first level whose progress key is still 0 and whose id is below 245, so ids from
     * 245 up are never chosen here.
     */
    public void loadNextLevelGo()
    {
        int next = -1;
        Game.mScanUI.showButtons();
        for (int i = 0; i < level_info.length; i++)
        {
            int[] inf = level_info[i];
            if (Game.pref.getInt(inf[0] + "," + inf[1] + "," + inf[2], 0) == 0
                    && inf[0] < 245)
            {
                next = i;
                break;
            }
        }
        if (next != -1)
        {
            // If that level is not the one right after the current one, the entry before it is
            // loaded instead, unless it has an id of 245 or above: with current index 3 and first
            // unplayed index 7, index 6 loads.
            if (next - mCurrentLevelId != 1 && next != 0 && level_info[next - 1][0] < 245)
                next--;

            Game.a.hideAd();
            Game.a.showLoadedAd();
            // A level that cannot be read is marked played and made current, then the scan runs
            // again and moves past it.
            if (!loadLevel(next))
            {
                int[] inf = level_info[next];
                Game.pref.edit().putInt(inf[0] + "," + inf[1] + "," + inf[2], 1).apply();
                mCurrentLevelId = next;
                loadNextLevelGo();
                return;
            }
            // The reset button is hidden on the first entry.
            Game.mScanUI.btnReset.setVisible(mCurrentLevelId != 0);
            if (mActualLevel.description() != null && mActualLevel.description().length() > 0)
                ToolWait.show(mActualLevel.description(), mActualLevel.getCaption(), 30, new IPressButton()
                {
                    @Override
                    public void itemPressed(int id, SButton s)
                    {
                        ToolWait.hide();
                    }
                });
            else
                ToolWait.hide();
        }
        else
        {
            // No level is left, so the dialog's button closes the activity.
            ToolWait.show(Game.r.getString(R.string.no_more_levels), null, 20, new IPressButton()
                    {
                        @Override
                        public void itemPressed(int id, SButton s)
                        {
                            Game.Instance.finish();
                        }
                    }
            );
        }
    }

    /**
     * Maps a level id to its row index; an unknown id gives 0, the first row.
     */
    public int getLevel(int lvl)
    {
        for (int i = 0; i < level_info.length; i++)
        {
            int[] inf = level_info[i];
            if (inf[0] == lvl)
                return i;
        }
        return 0;
    }

    /**
     * Loads a row without saving progress, sending the analytics event or hiding the next button;
     * the load flag is set to true whatever load returns, and DiceSudokuPuzzle also gets
     * loadSudokuExt.
     */
    public boolean loadLevelExt(int id)
    {
        if (mActualLevel != null)
            mActualLevel.release();
        mActualLevel = readLevel(level_info[id]);
        if (mActualLevel == null)
        {
            return false;
        }
        else
        {
            mActualLevel.load();
            if (mActualLevel instanceof DiceSudokuPuzzle)
                ((DiceSudokuPuzzle) mActualLevel).loadSudokuExt();
            mActualLevel.load = true;
            reLayoutLevel();
            playRandomMusic();
            return true;
        }
    }

    /**
     * The old level is released first, so after a failed read mActualLevel is null and false is
     * returned.
     */
    public boolean loadLevel(int id)
    {
        if (mActualLevel != null)
            mActualLevel.release();
        Game.mScanUI.hideNextButton();
        Game.sendTrackEvent("Следующий уровень", "Уровень: " + id, 1, "Игры Разума");
        mActualLevel = readLevel(level_info[id]);
        if (mActualLevel == null)
        {
            return false;
        }
        else
        {
            // Progress is saved and the row marked played before load runs, so a level that fails
            // to load still counts as visited.
            mCurrentLevelId = id;
            SharedPreferences.Editor e = Game.pref.edit();
            e.putInt("current_level", id);
            int[] linf = level_info[id];
            e.putInt(linf[0] + "," + linf[1] + "," + linf[2], 1);
            e.apply();
            boolean ok = mActualLevel.load();
            mActualLevel.load = ok;
            // If load fails while tries is below 3, a thread waits one second and then shows the
            // next button; otherwise the level is fitted and music starts. Either way the method
            // returns true.
            if (!ok && tries < 3)
            {
                tries++;
                Thread t = new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            Thread.sleep(1000);
                            loadNextLevel();
                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
                t.start();
                return true;
            }
            else
            {
                reLayoutLevel();
                playRandomMusic();
                return true;
            }
        }
    }

    public void stopMusic()
    {
        for (AngleSound bgm : bgMusic)
            if (bgm.isPlaying())
                bgm.stop();
    }

    /**
     * Setting thread to null also ends the picker loop, since it checks thread != null on each
     * pass.
     */
    public void interruptMusic()
    {
        stopMusic();
        if (thread != null && thread.isAlive())
        {
            thread.interrupt();
            thread = null;
        }
    }

    public void fastplayRandomMusic()
    {
        // Plays one random track at full volume right away, outside the picker thread.
        bgMusic.get((int) (rnd.nextDouble() * bgMusic.size())).play(1);
    }

    public void playRandomMusic()
    {
        // At most one picker thread runs; none starts while paused, with sound off, or while
        // thread is set.
        if (!Game.mPause && Settings.USE_SOUND && thread == null)
        {
            thread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        Thread.sleep(3000);
                        AngleSound bg = null;
                        int avoidSame = -1;
                        while (!Game.mPause && thread != null && !thread.isInterrupted())
                        {
                            // A new track is considered only at first or once the current one has
                            // stopped playing. The check repeats every 3
                            // s.
                            if (Settings.USE_SOUND &&
                                    (bg == null || !bg.isPlaying()))

                            {
                                int for_play = (int) (rnd.nextDouble() * bgMusic.size());
                                // The same index as the last pick is skipped, and bg keeps its
                                // previous track for this pass.
                                if (for_play == avoidSame)
                                {
                                    Thread.sleep(5);
                                }
                                else
                                {
                                    avoidSame = for_play;
                                    bg = bgMusic.get(for_play);
                                }
                                if (bg != null && (bg.getObjectId() == 0 || bg.getPosition() > 3000))
                                {
                                    // Volume is MUSIC_VALUE / 3, capped at 1: a value of 2 gives
                                    // about 0.67.
                                    float mMusicVolume = Math.min(1f, Settings.MUSIC_VALUE / 3f);
                                    bg.play(mMusicVolume);
                                }
                            }
                            Thread.sleep(3000);
                        }
                    }
                    catch (Throwable e)
                    {
                    }
                    // Reached after an interrupt or any Throwable too, so a later playRandomMusic
                    // can start a new thread.
                    thread = null;
                }
            });
            thread.start();
        }
    }

    /**
     * Number of delayed retries loadLevel has scheduled after failed loads.
     */
    private int tries;
    public void resetLevel()
    {
        // Resets only a level whose load has succeeded.
        if (mActualLevel != null && mActualLevel.load)
            mActualLevel.reset();
    }

    public static void play(int sound)
    {
        // Full volume on both channels, priority 0, no loop, normal rate; sp must already exist
        // from the constructor.
        if (Settings.USE_SOUND)
            sp.play(sound, 1, 1, 0, 0, 1);
    }
}
