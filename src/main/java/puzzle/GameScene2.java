/*
 * Runs a drag-and-drop puzzle scene. load hides a background sprite and four fire-shadow sprites,
 * fixes a cover sprite in place, and turns each config entry whose key starts with "pz:" into a
 * one-frame IndexedSprite at a random position, stored in grid and spritesByName. onTouch picks a
 * piece on ACTION_DOWN, keeps it under the finger on ACTION_MOVE, and on ACTION_UP may glide it to
 * a target with Sprite.moveTo. update flickers the shadows' alpha before calling the base update,
 * and draw paints the cover last.
 */
package puzzle;

import android.view.MotionEvent;

import com.angle.AngleSurfaceView;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

import app.render.Vector2;
import game.ui.LevelScene;
import game.ui.TextureUtil;

public final class GameScene2 extends GameScene {
    public Sprite bg, coverSprite;
    public ArrayList fireShadows;
    /**
     * update reads phases and directions by shadow index, so each needs at least
     * fireShadows.size() entries.
     */
    public float[] phases;
    public int[] directions;

    public float updateTimer;
    public IndexedSprite[][] grid;

    public Vector2 touchOffset;
    public IndexedSprite dragged;

    public GameScene2(int walkDistance, int roadWidth, LevelScene level, Properties config) {
        super(walkDistance, roadWidth, level, config);
    }

    @Override
    public final void draw(GL10 gl) {
        TextureUtil.bindTexture(texture, gl, GL10.GL_LINEAR);
        gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        super.draw(gl);
        coverSprite.draw(gl);
    }

    @Override
    public final boolean load() {
        super.load();
        // get(0) takes the first sprite found under each name and throws if none is found; the
        // fixed positions below need at least four fire shadows.
        bg = (Sprite) findSprites("bg").get(0);
        addSprite(bg);

        bg.visible = false;
        coverSprite = (Sprite) findSprites("bg_r_cover").get(0);
        coverSprite.x = 787.0F;
        coverSprite.y = 0;

        // Fire shadows.
        fireShadows = findSprites("fireshadow");
        for (int i = 0; i < fireShadows.size(); ++i) {
            ((Sprite) fireShadows.get(i)).visible = false;
            addSprite((Sprite) fireShadows.get(i));
        }

        ((Sprite) fireShadows.get(0)).x = -50;
        ((Sprite) fireShadows.get(0)).y = 233;

        ((Sprite) fireShadows.get(1)).x = 148;
        ((Sprite) fireShadows.get(1)).y = 233;

        ((Sprite) fireShadows.get(2)).x = 314;
        ((Sprite) fireShadows.get(2)).y = 233;

        ((Sprite) fireShadows.get(3)).x = 680;
        ((Sprite) fireShadows.get(3)).y = 233;

        // Load puzzle items.
        for (Enumeration e = config.keys(); e.hasMoreElements();) {
            // Keys match "pz:" in any letter case, the piece name is the segment after the first
            // colon, and the value, with spaces removed, must hold at least ten comma-separated
            // integers or parsing throws.
            String key = e.nextElement().toString();
            if (key.toLowerCase().startsWith("pz:")) {
                String[] values = config.get(key).toString().replace(" ", "").split(",");
                String name = key.split(":")[1];

                IndexedSprite item = new IndexedSprite(
                    new int[]{Integer.parseInt(values[0]), Integer.parseInt(values[1]),
                        Integer.parseInt(values[2]), Integer.parseInt(values[3])},
                    name, 1, 1, 0, 0, 0, this
                );
                // bounds[3] carries the height as a negative number, so a value starting
                // "12,40,64,-48" gives a 64 by 48 piece.
                item.width = item.bounds[2];
                item.height = -item.bounds[3];

                item.cellX = Integer.parseInt(values[4]);
                item.cellY = Integer.parseInt(values[5]);
                item.cellCols = Integer.parseInt(values[6]);
                item.cellRows = Integer.parseInt(values[7]);
                item.stepX = Integer.parseInt(values[8]);
                item.stepY = Integer.parseInt(values[9]);

                item.x = (float) (Math.random() * (AngleSurfaceView.k - item.width));
                item.y = (float) (Math.random() * (AngleSurfaceView.l - item.height));

                // grid must already be allocated and large enough for every stepX and stepY; a
                // repeated pair overwrites the earlier grid entry, although both pieces are still
                // added to the scene.
                grid[item.stepX][item.stepY] = item;
                spritesByName.put(name, item);
                addSprite(item);
            }
        }

        mode = 1;
        host.markFailed();
        return true;
    }

    @Override
    public final boolean onTouch(float x, float y, float pressure, float size, int type, int index) {
        Vector2 offset = touchOffset;

        switch (type) {
            case MotionEvent.ACTION_DOWN:
                Sprite item = pickSprite(x, y, null);
                if (item instanceof IndexedSprite) {
                    insertSprite(item);
                    dragged = (IndexedSprite) item;

                    // Keeping the grab offset stops the piece jumping: a touch at (150, 200) on a
                    // piece at (120, 180) stores (30, 20), so a move to (200, 260) puts the piece
                    // at (170, 240).
                    float offsetX = x - dragged.x;
                    float offsetY = y - dragged.y;

                    offset.x = offsetX;
                    offset.y = offsetY;
                    needsRedraw = true;
                    return true;
                }

                break;

            case MotionEvent.ACTION_UP:
                if (dragged != null) {
                    // Snap the piece into place when it is dropped close to its target.
                    float distance = Vector2.distance(dragged.x + dragged.cellX,
                        dragged.y + dragged.cellY, dragged.cellCols, dragged.cellRows);
                    // Compares the piece position shifted by (cellX, cellY) with the point
                    // (cellCols, cellRows); when that distance is under 100, the piece glides over
                    // 0.1 time units to (cellCols - cellX, cellRows - cellY), e.g. cellX 10 and
                    // cellCols 300 give x 290.
                    if (distance < 100) {
                        dragged.moveTo(dragged.cellCols - dragged.cellX,
                            dragged.cellRows - dragged.cellY, 0.1F);
                    }

                    dragged = null;
                }

                break;

            case MotionEvent.ACTION_MOVE:
                dragged.x = (x - offset.x);
                dragged.y = (y - offset.y);
                break;
        }

        return false;
    }

    @Override
    public final void update(float dt) {
        float[] phases = this.phases;
        updateTimer -= dt;

        // At most one flicker step runs per call, however large dt is, and the timer then restarts
        // at 0.01.
        if (updateTimer <= 0) {
            updateTimer = 0.01F;

            // Flicker the fire shadows' alpha back and forth within [0, 0.3].
            for (int i = 0; i < fireShadows.size(); ++i) {
                // Each step moves the phase by a random amount in [0, 0.1) scaled by
                // directions[i]; a phase of 0.28 plus 0.05 is clamped to 0.3, and the flipped
                // direction makes it fall on later steps.
                phases[i] += (double) (Math.random() / 10) * directions[i];
                if (phases[i] < 0 || phases[i] > 0.3F) {
                    if (phases[i] < 0) {
                        phases[i] = 0;
                    } else if (phases[i] > 0.3F) {
                        phases[i] = 0.3F;
                    }

                    directions[i] = -directions[i];
                }

                ((Sprite) fireShadows.get(i)).tintA = phases[i];
            }
        }

        super.update(dt);
    }

    @Override
    public final void releaseTextures() {
        // Don't release textures.
    }

    @Override
    public final void reloadTextures() {
        // Don't reload textures.
    }
}
