/*
 * Runs a tile puzzle board. load reads the grid layout from config and creates a half-size tile in
 * a tray beside the board for each cell marked 1. It gives every grid corner a value shared by the
 * tiles touching it: either digits that sum to 10 or one random color. It then scrambles tile
 * rotations and tray slots. onTouch lets the player drag tiles onto cells, swap them, tap to
 * rotate, or send them back to the tray, and each release arms flashTimer. When that timer runs
 * out, update samples every cell and, if all tiles are placed and every corner obeys the rule,
 * plays the win sound and reports the level passed.
 */
package puzzle;

import android.view.MotionEvent;

import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

import game.ui.LevelScene;
import game.ui.TextureUtil;
import app.render.Vector2;

public final class PuzzleBoard extends GameScene {

    public int rows;
    public int cols;
    public PuzzleTile[] tiles;
    /**
     * Layout value per cell, indexed [col][row]. Cells holding 1 get a tile and a hole sprite, and
     * they are the only empty cells a dropped tile can snap to.
     */
    public int[][] blockedGrid;
    /**
     * Tile created for each layout cell equal to 1, null elsewhere, indexed [col][row]. Entries
     * keep their load-time cell even after tiles move on screen, so win checks sample positions
     * instead.
     */
    public PuzzleTile[][] tileGrid;
    public PuzzleTile selectedTile;
    /**
     * Touch point minus the tile position at press, so dragging keeps the grab point under the
     * finger instead of jumping the tile's corner to it.
     */
    public Vector2 dragOffset;
    /**
     * pressTime, pressX and pressY together detect a tap: release within 500 ms and less than 0.05
     * units from the press point in each axis.
     */
    public long pressTime;
    public float pressX;
    public float pressY;
    /**
     * Number of colors used when there is no digits sprite. With the default 0, (int)(random * 0)
     * makes every corner color 0.
     */
    public int colorCount;
    public boolean rotateTiles;
    public Sprite digitsSprite;
    public boolean hasDigits;
    /**
     * Seconds left before the next win check. It is set to 0.3 on each release and counted down in
     * update.
     */
    public float flashTimer;

    public PuzzleBoard(int animation, int width, LevelScene host, Properties config) {
        super(animation, width, host, config);
    }

    @Override
    public final void draw(GL10 gl) {
        TextureUtil.bindTexture(this.texture, gl, GL10.GL_LINEAR);
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        super.draw(gl);
    }

    @Override
    public final boolean load() {
        texture = glView.getTextureEngine().loadTexture(R.drawable.color_box);
        backTexture = texture;
        bounds = new int[]{515, 142, 166, -142};
        super.load();
        final Sprite bg = getSprite("bg");
        bg.visible = false;
        addSprite(bg);
        // The hidden background is offset by -0.2, and its right edge (x + width) is where the
        // tile tray starts.
        bg.x = -0.2f;
        bg.y = -0.2f;
        Properties properties = config;
        // Defaults give a 4-row by 5-column board when config omits the sizes.
        rows = Integer.parseInt(properties.getProperty("rows", "4"));
        cols = Integer.parseInt(properties.getProperty("cols", "5"));
        Sprite box = getSprite("box");
        Sprite shadow = getSprite("shadow");
        Sprite bgHole = getSprite("bghole");
        Sprite dot = getSprite("dot");
        digitsSprite = getSprite("digits");
        hasDigits = digitsSprite != null;
        colorCount = Integer.parseInt(properties.getProperty("num_colors", "0"));
        // Only the exact string "true" enables rotation; any other value gives false.
        rotateTiles = properties.getProperty("do_rotate", "true").equals("true");
        blockedGrid = new int[cols][rows];
        tileGrid = new PuzzleTile[cols][rows];
        // Tiles start stacked beside the background, two per cell, wrapping after rows * 2
        float px = bg.x + bg.width;
        int color = 0;
        int count = 0;
        int tileIndex = 0;

        for (int row = 0; row < rows; row++) {
            // Each field_ row must supply at least cols comma-separated integers. A shorter row or
            // a non-numeric entry makes parsing throw.
            String[] values = org.bidon.sdk.utils.di.e.r("field_", row, properties, ",");
            for (int col = 0; col < cols; col++) {
                int blocked = Integer.parseInt(values[col].trim());
                blockedGrid[col][row] = blocked;
                // Only value 1 creates a tile. Other values are only recorded in blockedGrid.
                if (blocked == 1) {
                    count++;
                    // Hole sprite marks the cell, with a random frame chosen from the hole's frame
                    // list.
                    Sprite hole = bgHole.cloneHere(0);
                    hole.additive = true;
                    hole.setFrame((int) (hole.frameRects.length * Math.random()));
                    hole.visible = false;
                    hole.x = col;
                    hole.y = row;
                    addSprite(hole);
                    // Tray position is x = px + color/2 + 0.5 and y = tileIndex/2. With rows = 4,
                    // the first 8 tiles sit at px + 0.5 with y = 0, 0.5, … 3.5, and the ninth
                    // starts a new column at px + 1.0, y = 0.
                    tileGrid[col][row] = new PuzzleTile(this, box, dot, shadow, this, px + color / 2.0f + 0.5f, tileIndex / 2.0f);
                    Sprite tile = tileGrid[col][row];
                    // Zorder and frame get the same random index into the box frames.
                    tile.zOrder = tile.frame = (int) (Math.random() * box.frameRects.length);
                    // Tiles waiting in the tray are half size; they grow to full size when picked
                    // up.
                    tileGrid[col][row].setSize(0.5f);
                    addSprite(tileGrid[col][row]);
                    tileIndex++;
                    if (tileIndex >= rows * 2) {
                        color++;
                        tileIndex = 0;
                    }
                }
            }
        }

        // count equals the number of cells marked 1, so this pass fills tiles exactly, in
        // row-major order.
        tiles = new PuzzleTile[count];
        int index = 0;

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                if (tileGrid[col][row] != null) {
                    tiles[index] = tileGrid[col][row];
                    index++;
                }
            }
        }

        // Every grid corner gets one value shared by the up to four tiles touching it
        for (int row = -1; row < rows + 1; row++) {
            for (int col = -1; col < cols + 1; col++) {
                PuzzleTile tl = inBounds(col, row) ? tileGrid[col][row] : null;
                PuzzleTile tlBl = inBounds(col, row + 1) ? tileGrid[col][row + 1] : null;
                PuzzleTile trBl = inBounds(col + 1, row) ? tileGrid[col + 1][row] : null;
                PuzzleTile brBl = inBounds(col + 1, row + 1) ? tileGrid[col + 1][row + 1] : null;
                if (hasDigits) {
                    int digitCount = (tl != null ? 1 : 0) +
                            (tlBl != null ? 1 : 0) +
                            (trBl != null ? 1 : 0) +
                            (brBl != null ? 1 : 0);
                    // One digit per tile touching this corner. A corner with no tiles gets an
                    // empty array and assigns nothing.
                    int[] digits = new int[digitCount];

                    for (int i = 0; i < digits.length; i++) {
                        digits[i] = 9;
                    }

                    // Starting at 100 forces at least one pass. Each pass lowers the sum by at
                    // most 1, so from a start of 9 per tile (at least 18 for two tiles) it stops
                    // at exactly 10, e.g. 9,9 → 5,5 or 9,1.
                    int sum = 100;

                    // Lower random digits until the corner sums to 10
                    while (sum > 10 && digits.length > 1) {
                        int pos = (int) (Math.random() * digits.length);
                        int digit = digits[pos];
                        if (digit > 0) {
                            // A digit of 1 drops to 0 only on about one pick in five, which makes
                            // zeros rarer.
                            if (digit != 1 || Math.random() > 0.8f) {
                                digits[pos]--;
                            }
                        }

                        sum = 0;

                        for (int i = 0; i < digits.length; i++) {
                            sum += digits[i];
                        }
                    }

                    // A corner touched by one tile gets a random 0–8. update skips corners with
                    // fewer than two tiles, so this value is never checked.
                    if (digits.length == 1) {
                        digits[0] = (int) (Math.random() * 9);
                    }

                    // Digits are handed out in the same tile order they were counted, so pos
                    // always stays within the array.
                    int pos = 0;
                    if (tl != null) {
                        tl.slotOffsets[2] = digits[pos];
                        pos++;
                    }
                    if (tlBl != null) {
                        tlBl.slotOffsets[1] = digits[pos];
                        pos++;
                    }
                    if (trBl != null) {
                        trBl.slotOffsets[3] = digits[pos];
                        pos++;
                    }
                    if (brBl != null) {
                        brBl.slotOffsets[0] = digits[pos];
                    }
                } else {
                    // One color in 0..colorCount-1 is shared by every tile at this corner, so the
                    // solved layout matches at every corner.
                    int colorValue = (int) (Math.random() * colorCount);
                    if (tl != null) {
                        tl.slotOffsets[2] = colorValue;
                    }
                    if (tlBl != null) {
                        tlBl.slotOffsets[1] = colorValue;
                    }
                    if (trBl != null) {
                        trBl.slotOffsets[3] = colorValue;
                    }
                    if (brBl != null) {
                        brBl.slotOffsets[0] = colorValue;
                    }
                }
            }
        }

        needsRedraw = true;

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                if (tileGrid[col][row] != null) {
                    // The bound is redrawn on every test, so the number of rotations is random and
                    // favours small counts.
                    for (int i = 0; i < Math.random() * 6; i++) {
                        tileGrid[col][row].rotateSlots();
                    }

                    // Swaps this tile's tray slot with random tiles, moving the other tile to its
                    // new slot at once. A self-swap leaves things unchanged.
                    for (int i = 0; i < Math.random() * 20; i++) {
                        int c = (int) (Math.random() * cols);
                        int r = (int) (Math.random() * rows);
                        if (tileGrid[c][r] != null) {
                            float homeX = tileGrid[col][row].homeX;
                            float homeY = tileGrid[col][row].homeY;
                            tileGrid[col][row].homeX = tileGrid[c][r].homeX;
                            tileGrid[col][row].homeY = tileGrid[c][r].homeY;
                            tileGrid[c][r].homeX = homeX;
                            tileGrid[c][r].homeY = homeY;
                            tileGrid[c][r].x = homeX;
                            tileGrid[c][r].y = homeY;
                        }
                    }

                    // Places this tile at its final scrambled slot after all its swaps.
                    tileGrid[col][row].x = tileGrid[col][row].homeX;
                    tileGrid[col][row].y = tileGrid[col][row].homeY;
                }
            }
        }

        // Leaves a 4-unit margin on each side of the board's width and height.
        boundLeft = -4.0f;
        marginLeft = -4.0f;
        boundTop = -4.0f;
        marginTop = -4.0f;
        boundRight = width + 4;
        boundBottom = height + 4;
        scale = 0.85f;
        zoom = 0.5f;
        mode = 0;
        host.markFailed();
        return true;
    }

    @Override
    public final boolean onTouch(float x, float y, float offsetX, float offsetY, int action, int pointerId) {
        final Vector2 offset = dragOffset;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (selectedTile != null) {
                    PuzzleTile tile = selectedTile;
                    tile.x = x - offset.x;
                    tile.y = y - offset.y;
                    needsRedraw = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (selectedTile != null) {
                    // On release, tile2 is the tile pickNearest reports at the drop point for the
                    // dragged tile; null means no other tile was hit.
                    PuzzleTile tile2 = (PuzzleTile) pickNearest(x, y, selectedTile, false);
                    // Floors the drop point to a cell, e.g. (2.7, 1.3) → (2, 1).
                    float tx = (int) Math.floor(x);
                    float ty = (int) Math.floor(y);
                    if (tile2 != null) {
                        // If the dragged tile started on the board and the target is on the board,
                        // they swap: the target moves to where the dragged tile was picked up.
                        if (selectedTile.animating && isTileInside(tile2)) {
                            tile2.moveTo(selectedTile.baseX, selectedTile.baseY, 0.1f);
                            selectedTile.moveTo(tx, ty, 0.1f);
                        } else if (isTileInside(tile2)) {
                            selectedTile.moveTo(tx, ty, 0.1f);
                            tile2.setSize(0.5f);
                            tile2.moveTo(tile2.homeX, tile2.homeY, 0.1f);
                        } else {
                            selectedTile.setSize(0.5f);
                            selectedTile.moveTo(selectedTile.homeX, selectedTile.homeY, 0.1f);
                        }
                    } else if (System.currentTimeMillis() - pressTime < 500 && Math.abs(pressX - x) < 0.05 && Math.abs(pressY - y) < 0.05) {
                        // A short tap rotates the tile in place
                        selectedTile.rotateSlots();
                        // A tap snaps the tile back to its press position. It stays full size only
                        // if that position is on the board.
                        selectedTile.x = selectedTile.baseX;
                        selectedTile.y = selectedTile.baseY;
                        if (!isTileInside(selectedTile)) {
                            selectedTile.setSize(0.5f);
                        }
                    } else if (tx >= 0 && ty >= 0 && ty < rows && tx < cols && blockedGrid[(int) tx][(int) ty] == 1) {
                        selectedTile.moveTo(tx, ty, 0.1f);
                    } else {
                        selectedTile.setSize(0.5f);
                        selectedTile.moveTo(selectedTile.homeX, selectedTile.homeY, 0.1f);
                    }
                    // Delays the win check by 0.3 s so the moveTo animations can settle first.
                    flashTimer = 0.3f;
                    selectedTile = null;
                    needsRedraw = true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                selectedTile = (PuzzleTile) pickNearest(x, y, null, false);
                // A press that hits no tile still consumes the event.
                if (selectedTile == null) {
                    return true;
                }

                insertSprite(selectedTile);
                PuzzleTile tile = selectedTile;
                // animating records whether the tile started on the board. The release logic uses
                // it to choose between a swap and a displace.
                tile.animating = isTileInside(tile);
                tile = selectedTile;
                // baseX and baseY keep the pickup position, which is used as the swap target and
                // the tap snap-back point.
                tile.baseX = tile.x;
                tile.baseY = tile.y;
                // Held tiles are drawn full size, matching a board cell.
                tile.setSize(1.0f);
                pressTime = System.currentTimeMillis();
                needsRedraw = true;
                final Vector2 vector2 = selectedTile.originPos;
                tile = selectedTile;
                float screenX = tile.x;
                tile = selectedTile;
                float screenY = tile.y;
                vector2.x = screenX;
                vector2.y = screenY;
                pressX = x;
                pressY = y;
                offset.x = x - screenX;
                offset.y = y - screenY;
                return true;
        }
        // Actions other than down, move and up are not handled.
        return false;
    }

    public final boolean inBounds(int col, int row) {
        return col >= 0 && col < cols && row >= 0 && row < rows;
    }

    public final boolean isTileInside(PuzzleTile tile) {
        // True only when the whole footprint is within the grid, e.g. x = 4 with width 1 on 5
        // columns is inside (4 + 1 ≤ 5).
        return tile.x >= 0 && tile.x + tile.width <= cols
                && tile.y >= 0 && tile.y + tile.height <= rows;
    }

    @Override
    public final void releaseTextures() {
        Game.instance.glView.getTextureEngine().releaseTexture(texture);
        // backTexture aliases texture, so both are cleared or restored together.
        backTexture = null;
    }

    @Override
    public final void reloadTextures() {
        texture = glView.getTextureEngine().loadTexture(R.drawable.color_box);
        backTexture = texture;
    }

    @Override
    public final void onRestart() {
        for (int i = 0; i < tiles.length; i++) {
            PuzzleTile tile = tiles[i];
            float homeX = tile.homeX;
            float homeY = tile.homeY;
            tile.x = homeX;
            tile.y = homeY;
            tile.setSize(0.5f);
        }
    }

    @Override
    public final void update(float dt) {
        // The countdown runs only while the timer is positive, and the check fires once, on the
        // frame it crosses zero. From 0.3 at dt = 0.016 that is the 19th frame.
        if (flashTimer > 0.0f && (flashTimer -= dt) <= 0.0f) {
            PuzzleTile[][] grid = new PuzzleTile[cols][rows];
            int filled = 0;

            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < cols; col++) {
                    // Samples each cell centre, so a tile counts for the cell it visually
                    // occupies.
                    grid[col][row] = (PuzzleTile) pickNearest(col + 0.5f, row + 0.5f, null, false);
                    if (grid[col][row] != null) {
                        filled++;
                    }
                }
            }

            // The check proceeds only when the number of occupied cells equals the tile count;
            // otherwise it waits for the next release.
            if (filled == tiles.length) {
                if (hasDigits) {
                    // Every inner corner shared by two or more tiles must sum to 10
                    for (int row = 0; row < rows - 1; row++) {
                        for (int col = 0; col < cols - 1; col++) {
                            PuzzleTile topLeft = grid[col][row];
                            PuzzleTile bottomLeft = grid[col][row + 1];
                            PuzzleTile topRight = grid[col + 1][row];
                            PuzzleTile bottomRight = grid[col + 1][row + 1];
                            int active = (topLeft != null ? 1 : 0) +
                                    (bottomLeft != null ? 1 : 0) +
                                    (topRight != null ? 1 : 0) +
                                    (bottomRight != null ? 1 : 0);
                            // Corners touched by fewer than two tiles are ignored. Missing tiles
                            // contribute 0 to the sum.
                            if (active > 1) {
                                int v0 = topLeft != null ? topLeft.slotOffsets[2] : 0;
                                int v1 = bottomLeft != null ? bottomLeft.slotOffsets[1] : 0;
                                int v2 = topRight != null ? topRight.slotOffsets[3] : 0;
                                int v3 = bottomRight != null ? bottomRight.slotOffsets[0] : 0;
                                int sum = v0 + v1 + v2 + v3;
                                if (sum != 10) {
                                    // Any failing corner ends the check but still runs the base
                                    // update.
                                    super.update(dt);
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    // All tiles meeting at a corner must show the same color
                    for (int row = 0; row < rows; row++) {
                        for (int col = 0; col < cols; col++) {
                            PuzzleTile topLeft = grid[col][row];
                            PuzzleTile bottomLeft = row < rows - 1 ? grid[col][row + 1] : null;
                            PuzzleTile topRight = col < cols - 1 ? grid[col + 1][row] : null;
                            PuzzleTile bottomRight = col < cols - 1 && row < rows - 1 ? grid[col + 1][row + 1] : null;
                            int v0 = topLeft != null ? topLeft.slotOffsets[2] : -1;
                            int v1 = bottomLeft != null ? bottomLeft.slotOffsets[1] : -1;
                            int v2 = topRight != null ? topRight.slotOffsets[3] : -1;
                            int v3 = bottomRight != null ? bottomRight.slotOffsets[0] : -1;
                            // The first present value becomes the reference, and every later
                            // present value must equal it.
                            int reference = -1;

                            if (v0 != -1) {
                                if (reference == -1) {
                                    reference = v0;
                                } else if (reference != v0) {
                                    super.update(dt);
                                    return;
                                }
                            }

                            if (v1 != -1) {
                                if (reference == -1) {
                                    reference = v1;
                                } else if (reference != v1) {
                                    super.update(dt);
                                    return;
                                }
                            }

                            if (v2 != -1) {
                                if (reference == -1) {
                                    reference = v2;
                                } else if (reference != v2) {
                                    super.update(dt);
                                    return;
                                }
                            }

                            if (v3 != -1) {
                                if (reference == -1) {
                                    reference = v3;
                                } else if (reference != v3) {
                                    super.update(dt);
                                    return;
                                }
                            }
                        }
                    }
                }

                // Reached only when every corner passed.
                LevelScene.playSound(LevelScene.soundWin);
                host.onLevelPassed();
            }
        }

        super.update(dt);
    }
}
