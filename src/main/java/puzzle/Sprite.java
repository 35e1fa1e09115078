/*
 * Holds one texture region split into a rows by cols grid of frames, together with position, size,
 * tint and blend mode. On each call, update advances one of two animations: a timed move started
 * by moveTo, which takes priority, or stepping one frame at a time toward targetFrame as set by
 * setAnim. needsUpdate reports whether either animation is pending. draw sets the colour and blend
 * state and passes the current frame rectangle to TextureUtil.drawSprite.
 */
package puzzle;

import javax.microedition.khronos.opengles.GL10;

import app.render.Vector2;
import game.ui.TextureUtil;
import math.StringUtils;

public class Sprite {
    public final Vector2 targetPos = new Vector2();
    public final Vector2 originPos = new Vector2();
    public final GameScene scene;
    public GameScene attachedScene;
    public final String spriteName;
    public int zOrder;
    public final int rows, cols;

    public final int[][] frameRects;
    public float x, y, offsetY;
    public float width, height;
    public boolean visible = true;

    public int frame = 0;

    public int startFrame, targetFrame;
    public boolean additive = false;
    public float frameTimer, frameInterval;
    public int[] bounds;

    public boolean moving = false;

    public float moveTimeLeft;
    public float moveDuration = 0;
    public int stage;
    public float velX, velY;
    public float fadeAlpha = 1.0F;
    public float tintR = 1.0F, tintG = 1.0F, tintB = 1.0F, tintA = 1.0F;

    public Sprite(int[] bounds, String name, int rows, int cols,
                  float width, float height, int z, GameScene scene) {
        this.bounds = bounds;
        this.spriteName = name;
        this.rows = rows;
        this.cols = cols;
        this.zOrder = z;
        this.scene = scene;
        this.width = width;
        this.height = height;

        // Split the bounds into a grid of equally sized frames, row by row.
        int cellWidth = bounds[2] / cols;
        int cellHeight = -bounds[3] / rows;
        frameRects = new int[rows * cols][4];

        for (int row = 0; row < rows; ++row) {
            for (int col = 0; col < cols; ++col) {
                frameRects[row * cols + col] = new int[]{
                    col * cellWidth + this.bounds[0], (row + 1) * cellHeight
                    + (this.bounds[1] + this.bounds[3]), cellWidth, -cellHeight
                };
            }
        }
    }

    public final void setAnim(float speed, int start, int end) {
        startFrame = start;
        targetFrame = end;

        float val = speed;
        // The timer starts at a full interval, so the first frame change waits speed time units.
        frameInterval = val;
        frameTimer = val;

        frame = start;
    }

    public Sprite cloneAt(float x, float y, int z) {
        return copy(z, x, y, true);
    }

    public Sprite cloneHere(int z) {
        return cloneAt(this.x, this.y, z);
    }

    public Sprite copy(int z, float x, float y, boolean visible) {
        // The copy shares the same bounds array and copies tint, velocity and additive, but not
        // frame, offsetY or animation state.
        Sprite cloned = new Sprite(bounds, spriteName, rows, cols,
            width, height, z, this.scene);

        cloned.visible = visible;
        cloned.x = x;
        cloned.y = y;
        cloned.tintA = tintA;
        cloned.tintR = tintR;
        cloned.tintG = tintG;
        cloned.velX = velX;
        cloned.velY = velY;
        cloned.tintB = tintB;
        cloned.additive = additive;

        return cloned;
    }

    public final void setTint(float g, float b, float a) {
        tintR = 1.0F;
        tintG = g;
        tintB = b;
        tintA = a;
    }

    public boolean contains(float x, float y) {
        return true;
    }

    public void draw(GL10 gl) {
        if (additive) {
            // Additive sprites switch the blend function only for their own draw and then restore
            // SRC_ALPHA, ONE_MINUS_SRC_ALPHA; exceptions from drawSprite are printed rather than
            // thrown, so that restore still runs.
            gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        }

        gl.glColor4f(tintR, tintG, tintB, tintA);
        try {
            TextureUtil.drawSprite(gl, scene, frameRects[frame],
                (x + 0.0F), (y + offsetY), width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (additive) {
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        }
    }

    public final boolean needsUpdate() {
        return moving || frame != targetFrame;
    }

    public void onMoveEnd() {
    }

    public final void moveTo(float x, float y, float duration) {
        moving = true;
        targetPos.x = x;
        targetPos.y = y;
        originPos.x = this.x;
        originPos.y = this.y;
        // A zero duration leaves moveTimeLeft at 0, so the next update jumps straight to the
        // target without dividing by moveDuration.
        moveTimeLeft = moveDuration = duration;
    }

    public void setFrame(int frame) {
        this.frame = frame;
        targetFrame = frame;
    }

    public final boolean update(float dt) {
        if (moving) {
            moveTimeLeft -= dt;
            Vector2 targetPos = this.targetPos;

            // onMoveEnd runs once, after the final position is set and moving is cleared.
            if (moveTimeLeft <= 0) {
                x = targetPos.x;
                y = targetPos.y;
                moving = false;
                onMoveEnd();
            } else {
                Vector2 originPos = this.originPos;
                // Progress runs from 0 to 1: with a duration of 0.1 and 0.06 left it is 0.4, so x
                // covers 40% of the way from origin to target.
                float progress = 1.0F - moveTimeLeft / moveDuration;

                x = (targetPos.x - originPos.x) * progress + originPos.x;
                y = StringUtils.interpolate(targetPos.y, originPos.y, progress, originPos.y);
            }

            return true;
        } else if (frame != targetFrame) {
            if ((frameTimer -= dt) <= 0) {
                // The step direction comes from comparing startFrame with targetFrame; reaching
                // the frame count, frame 0 or the target snaps frame to targetFrame, so an
                // animation from 0 to 3 shows 1, 2 and 3, one interval apart.
                if (startFrame > targetFrame) {
                    --frame;
                } else {
                    ++frame;
                }

                frameTimer = frameInterval;
                if (frame == rows * cols || frame == 0
                    || frame == targetFrame) {
                    frame = targetFrame;
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public final String toString() {
        return spriteName;
    }
}
