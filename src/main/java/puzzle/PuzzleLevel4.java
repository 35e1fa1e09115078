/*
 * Runs a Nim-style game on a grid of tiles: the player marks tiles in one row and confirms with
 * the hand icon, then the scene makes its own move, and the two sides alternate until one takes
 * the last tile. load reads the grid from the level properties into cellStates and pieces, both
 * indexed [column][row], and keeps each row's tile count in rowSums. onTouch and resolveTurn
 * change those arrays. update drives the timers that play the removal animations, call resolveTurn
 * again after the scene's move, and call onRestart to rebuild the board after the scene wins.
 */
package puzzle;

import android.view.MotionEvent;
import app.util.BitVector;
import com.android.volley.toolbox.a_2;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;
import game.ui.LevelScene;
import game.ui.TextureUtil;
import java.util.Arrays;
import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

public final class PuzzleLevel4 extends GameScene {
    public int rows;
    public int cols;
    /**
     * A slot is null where the level line had no 1 for that cell.
     */
    public Tile[][] pieces;
    /**
     * Per cell: 0 empty or removed, 1 tile present, 2 tile marked for removal.
     */
    public byte[][] cellStates;
    public float offsetX2;
    public float offsetY2;
    /**
     * True on the player's turn; resolveTurn flips it, and onTouch ignores tiles while it is
     * false.
     */
    public boolean inPlay;
    public Sprite handIcon;
    /**
     * Tile flashed blue after a tap in a second row; selectionTimer counts down the second over
     * which update fades it back to white.
     */
    public Tile selectedTile;
    public float selectionTimer;
    /**
     * Tiles chosen by the scene's move; update starts their removal animation once and then clears
     * this.
     */
    public Tile[] animatingPieces;
    /**
     * One per row; slot 0 holds that row's tile count, and resolveTurn reads the counts as bit
     * patterns for the nim-sum.
     */
    public BitVector[] rowSums;
    /**
     * Delay after the scene picks its tiles; when it runs out, update either resolves the move or,
     * if lastMove is set, starts the reset.
     */
    public float moveTimer;
    public boolean lastMove;
    /**
     * Counts down from 2 seconds after the scene takes the final row, then onRestart is called.
     */
    public float resetTimer;
    public Sprite background;
    public a_2 rowComparator;

    @Override
    public final boolean load() {
        // The small-screen branch picks a different background resource; reloadTextures repeats
        // the same choice.
        if (Game.smallScreen) {
            loaded = true;
            texture = glView.getTextureEngine().loadTexture(R.raw.puzzle4bg_0);
        } else {
            texture = glView.getTextureEngine().loadTexture(R.raw.puzzle4bg);
        }
        backTexture = glView.getTextureEngine().loadTexture(R.raw.myspritebg);
        bounds = new int[]{0, 256, 256, -256};
        super.load();
        Sprite ltcorn = getSprite("ltcorn");
        Sprite lbcorn = getSprite("lbcorn");
        Sprite rbcorn = getSprite("rbcorn");
        Sprite rtcorn = getSprite("rtcorn");
        // The four corner sprites are added hidden and drawn additively at fixed scene positions
        // around the grid.
        ltcorn.additive = true;
        ltcorn.visible = false;
        lbcorn.additive = true;
        lbcorn.visible = false;
        rbcorn.additive = true;
        rbcorn.visible = false;
        rtcorn.additive = true;
        rtcorn.visible = false;
        ltcorn.x = -1.0f;
        ltcorn.y = 0.0f;
        lbcorn.x = -1.0f;
        lbcorn.y = 8.5f;
        rbcorn.x = 11.0f;
        rbcorn.y = 8.5f;
        rtcorn.x = 11.0f;
        rtcorn.y = 0.0f;
        addSprite(ltcorn);
        addSprite(lbcorn);
        addSprite(rbcorn);
        addSprite(rtcorn);
        background = getSprite("bg");
        addSprite(background);
        background.visible = false;
        // The background sprite is stretched to cover the whole scene but starts hidden.
        float fullWidth = width, fullHeight = height;
        background.x = 0.0f;
        background.y = 0.0f;
        background.width = fullWidth;
        background.height = fullHeight;
        handIcon = getSprite("handicon");
        handIcon.tintA = 0.2f;
        handIcon.x = 6.5f;
        handIcon.y = 4.0f;
        addSprite(handIcon);
        // Grid size defaults to 4 by 4 and the tile shift to zero when the level properties omit
        // them.
        rows = Integer.parseInt(config.getProperty("rows", "4"));
        cols = Integer.parseInt(config.getProperty("cols", "4"));
        offsetX2 = Float.parseFloat(config.getProperty("shiftx", "0"));
        offsetY2 = Float.parseFloat(config.getProperty("shifty", "0"));

        Sprite pieceTemplate = getSprite("coins");
        cellStates = new byte[cols][rows];
        pieces = new Tile[cols][rows];
        for (int r = 0; r < rows; r++) {
            // Row r comes from a comma-separated line; entry c is parsed as a byte, so each line
            // needs at least cols entries.
            String[] parts = org.bidon.sdk.utils.di.e.r("line_", r, config, ",");
            for (int c = 0; c < cols; c++) {
                cellStates[c][r] = Byte.parseByte(parts[c]);
                // Only a value of 1 creates a tile. Its zOrder r*100+c records the cell for
                // onTouch, e.g. row 2, column 3 gives 203, so columns must stay below 100.
                if (cellStates[c][r] == 1) {
                    pieces[c][r] = new Tile(pieceTemplate.bounds, pieceTemplate.spriteName, pieceTemplate.rows, pieceTemplate.cols,
                            pieceTemplate.width, pieceTemplate.height, r * 100 + c, this);
                    // Tiles sit on a grid of the template's size, shifted by shiftx and shifty.
                    pieces[c][r].x = c * pieceTemplate.width + offsetX2;
                    pieces[c][r].y = r * pieceTemplate.height + offsetY2;
                    addSprite(pieces[c][r]);
                }
            }
        }
        // Each row's BitVector gets mask 8 and one int slot, which holds the number of nonzero
        // cells in that row.
        rowSums = new BitVector[rows];
        for (int r = 0; r < rows; r++) {
            BitVector sum = new BitVector(0);
            sum.mask = 8;
            sum.slots = new int[1];
            rowSums[r] = sum;
            int count = 0;
            for (int c = 0; c < cols; c++) {
                if (cellStates[c][r] != 0) count++;
            }
            rowSums[r].slots[0] = count;
        }

        boundLeft = -5.0f;
        marginLeft = -5.0f;
        mode = 0;
        // The host is told the level is ready only after the grid and counts exist.
        host.onLevelLoaded();
        return true;
    }

    @Override
    public final void onRestart() {
        // Every slot holding a tile is made present again and rewound to frame 0, so tiles removed
        // or marked during the round come back. rowSums is left as is because resolveTurn recounts
        // before reading it.
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                Sprite piece = pieces[c][r];
                if (piece != null) {
                    piece.frame = 0;
                    piece.targetFrame = 0;
                    cellStates[c][r] = 1;  // restore all pieces to active
                    if (piece.stage == 0) {
                        addSprite(piece);
                    }
                } else {
                    cellStates[c][r] = 0;
                }
            }
        }
        // Clearing lastMove and both timers stops any pending end-of-round sequence, and inPlay
        // gives the next turn to the player.
        inPlay = true;
        lastMove = false;
        resetTimer = 0.0f;
        moveTimer = 0.0f;
        needsRedraw = true;
    }

    @Override
    public final void update(float dt) {
        // The tint starts at blue (0,0,1) from onTouch and fades toward white over the last
        // second, e.g. with 0.25 s left it is (0.75,0.75,1); at zero it is set to plain white.
        if (selectionTimer > 0.0f) {
            selectionTimer -= dt;
            if (selectionTimer <= 1.0f) {
                selectedTile.setTint(1.0f - selectionTimer, 1.0f - selectionTimer, 1.0f);
            }
            if (selectionTimer <= 0.0f) {
                selectedTile.setTint(1.0f, 1.0f, 1.0f);
            }
            needsRedraw = true;
        }
        if (moveTimer > 0.0f) {
            moveTimer -= dt;
            // On the first update after the scene picks its tiles, each tile starts its frame 0 to
            // 10 animation, and the array is cleared so this runs once per move.
            if (animatingPieces != null) {
                int len = animatingPieces.length;
                for (int i = 0; i < len; i++) {
                    animatingPieces[i].setAnim(0.05f, 0, 10);
                }
                animatingPieces = null;
            }
            // An ordinary move goes back through resolveTurn, which removes the marked tiles and
            // hands the turn to the player. After the scene's final move, the sound plays and a
            // two-second reset begins instead, leaving the marked tiles in place until onRestart.
            if (moveTimer <= 0.0f) {
                if (!lastMove) {
                    resolveTurn();
                } else {
                    LevelScene.playSound(LevelScene.soundMove);
                    resetTimer = 2.0f;
                }
            }

        }
        if (resetTimer > 0.0f) {
            resetTimer -= dt;
            if (resetTimer <= 0.0f) {
                onRestart();
            }
        }
        super.update(dt);
    }

    /**
     * Called once when the player confirms and once when the scene's move delay ends, so flipping
     * inPlay alternates the turns; in both cases tiles in state 2 are removed first and the counts
     * are rebuilt.
     */
    public final void resolveTurn() {
        inPlay = !inPlay;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                if (cellStates[c][r] == 2) {
                    Sprite piece = pieces[c][r];
                    piece.frame = 0;
                    piece.targetFrame = 0;
                    removeSprite(piece);
                    cellStates[c][r] = 0;
                }
            }
        }
        // Recompute row sums after removal
        for (int r = 0; r < rows; r++) {
            int count = 0;
            for (int c = 0; c < cols; c++) {
                if (cellStates[c][r] != 0) count++;
            }
            rowSums[r].slots[0] = count;
        }
        handIcon.tintA = 0.2f;
        needsRedraw = true;
        if (!inPlay) {
            // Computer's turn
            int row, total, lastNonEmpty;
            row = -1;
            total = 0;
            lastNonEmpty = -1;
            // Counts non-empty rows; none left means the player took the last tile, which wins the
            // level.
            for (int r = 0; r < rows; r++) {
                if (rowSums[r].slots[0] > 0) {
                    total++;
                    lastNonEmpty = r;
                }
            }
            if (total == 0) {
                LevelScene.playSound(LevelScene.soundWin);
                host.onLevelPassed();
                return;
            } else if (total == 1) {
                total = rowSums[lastNonEmpty].slots[0];
                animatingPieces = new Tile[total];
                // The scan runs from the last column leftwards and fills the array from its end,
                // so the array holds the chosen tiles left to right; the loop stops once the
                // wanted count is reached.
                for (int c = cols - 1; c >= 0; c--) {
                    if (cellStates[c][lastNonEmpty] != 0) {
                        total--;
                        animatingPieces[total] = pieces[c][lastNonEmpty];
                        cellStates[c][lastNonEmpty] = 2;
                    }
                    if (total == 0) break;
                }
                lastMove = true;
                moveTimer = 1.0f;
                return;
            }
            // XOR all row counts (nim-sum)
            int[] combined = rowSums[0].slots.clone();
            for (int r = 1; r < rows; r++) {
                BitVector rowSum = rowSums[r];
                if (combined.length != rowSum.slots.length) {
                    fj.f.p("Sizes don't match");
                    return;
                }
                for (int slot = 0; slot < combined.length; slot++) {
                    combined[slot] ^= rowSum.slots[slot];
                }
            }
            if (combined[0] == 0) {
                // Nim-sum is zero: take a random number of pieces from a random row with more than one piece
                int[][] rowData = new int[rows][2];// <row, count> pairs
                int rowChoice, swapCount;
                // rowChoice counts rows holding more than one tile, and pick is drawn from indexes
                // 0 to rowChoice-1 of the array after sorting with rowComparator.
                rowChoice = 0;
                for (int r = 0; r < rows; r++) {
                    rowData[r][0] = r;
                    rowData[r][1] = rowSums[r].slots[0];
                    if (rowData[r][1] > 1) rowChoice++;
                }
                Arrays.sort(rowData, rowComparator);
                int pick = (int) (Math.random() * rowChoice);
                row = rowData[pick][0];// random row
                // For a picked row of five tiles the count is 1 to 4. For a row of one tile
                // Math.random()*0 is 0, so exactly one tile is taken; this is also the case when
                // rowChoice is 0 and pick is 0.
                swapCount = (int) (Math.random() * (rowData[pick][1] - 1)) + 1; // random count: 1..(count-1)
                animatingPieces = new Tile[swapCount];
                for (int c = cols - 1; c >= 0; c--) {
                    if (cellStates[c][row] != 0) {
                        swapCount--;
                        animatingPieces[swapCount] = pieces[c][row];
                        cellStates[c][row] = 2;  // marked for removal
                    }
                    if (swapCount == 0) break;
                }
                moveTimer = 1.0f;
            } else {
                // Nim-sum is non-zero: make the winning move

                // Find highest set bit in the XOR result
                int leadingBit = -1;
                // Bits 8 down to 0 are scanned, all in word 0, covering counts up to 511.
                for (int b = 8; b >= 0; b--) {
                    int word = b >> 5;
                    int lsbBit = 1 << (b & 0x1f);
                    if ((combined[word] & lsbBit) != 0) {
                        leadingBit = b;
                        break;
                    }
                }
                // Find the first row that has the leading bit set
                for (int r = 0; r < rows; r++) {
                    if ((rowSums[r].slots[leadingBit >> 5] & 1 << (leadingBit & 0x1f)) != 0) {
                        row = r;
                        break;
                    }
                }
                // For counts 3, 4 and 5 the nim-sum is 2 and its leading bit is bit 1. Row 0 (3,
                // binary 011) is the first with that bit; the loop below turns 3 into 3^2 = 1, so
                // after = 3 - 1 = 2 tiles are taken, leaving 1, 4, 5 with nim-sum 0.
                int before = rowSums[row].slots[0];
                // Reduce the row's count to its XOR with the nim-sum
                if (row >= 0) {
                    // Flipping each set bit of the nim-sum in the row's count is the same as
                    // XOR-ing the count with it. The result is smaller because this row has the
                    // leading bit set.
                    for (int b = 8; b >= 0; b--) {
                        int word = b >> 5;
                        int bit = 1 << (b & 0x1f);
                        if ((combined[word] & bit) != 0) {
                            rowSums[row].slots[word] ^= bit;
                        }
                    }
                }
                // rowSums[row] now holds the target count, so the difference is the number of
                // tiles to mark; resolveTurn recounts from cellStates later.
                int after = before - rowSums[row].slots[0];
                animatingPieces = new Tile[after];
                for (int c = cols - 1; c >= 0; c--) {
                    if (cellStates[c][row] != 0) {
                        after--;
                        animatingPieces[after] = pieces[c][row];
                        cellStates[c][row] = 2;  // marked for removal
                    }
                    if (after == 0) break;
                }
                moveTimer = 1.0f;
                System.out.println();
            }
        }
    }

    public PuzzleLevel4(int width, int height, LevelScene host, Properties config) {
        super(width, height, host, config);
    }

    @Override
    public final void draw(GL10 gl) {
        // Binding happens only once a texture is loaded; the base scene draws in either case.
        if (texture != null) {
            TextureUtil.bindTexture(texture, gl, GL10.GL_LINEAR);
            // Reset the vertex color
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        }
        super.draw(gl);
    }

    @Override
    public final boolean onTouch(float x, float y, float dx, float dy, int action, int pointerId) {
        // During the scene's turn, taps go to the base scene, so the player cannot mark tiles.
        if (!inPlay) return super.onTouch(x, y, dx, dy, action, pointerId);
        // Row of the pieces marked for removal, or -1
        int selectedRow = -1;
        // The break leaves only the column loop, so the last row holding a mark is kept; onTouch
        // keeps marks to one row.
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                if (cellStates[c][r] == 2) {
                    selectedRow = r;
                    break;
                }
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Sprite touched = pickSprite(x, y, null);
                // The hand icon is fully opaque when a mark exists and faint otherwise;
                // selectedRow was found before this tap, so a mark made now shows on the next
                // event.
                handIcon.tintA = selectedRow != -1 ? 1.0f : 0.2f;
                if (touched == handIcon) {
                    handIcon.setFrame(1);
                    return true;
                } else if (touched != null && touched instanceof Tile) {
                    Tile tile = (Tile) touched;
                    // zOrder was set as row*100+column in load, e.g. 203 decodes to row 2, column
                    // 3.
                    int row = tile.zOrder / 100;
                    int col = tile.zOrder - row * 100;
                    // A tap in another row while marks exist marks nothing; the tile flashes blue
                    // and update fades it over one second.
                    if (row != selectedRow && selectedRow != -1) {
                        if (selectedTile != null) {
                            selectedTile.setTint(1.0f, 1.0f, 1.0f);
                        }
                        selectedTile = tile;
                        tile.setTint(0.0f, 0.0f, 1.0f);
                        selectionTimer = 1.0f;
                    } else {
                        // Otherwise the tap toggles the mark, playing the animation forward to
                        // mark and backward to unmark.
                        if (cellStates[col][row] == 1) {
                            cellStates[col][row] = 2;
                            tile.setAnim(0.03f, 0, 10);
                        } else {
                            cellStates[col][row] = 1;
                            tile.setAnim(0.03f, 10, 0);
                        }
                    }
                    needsRedraw = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                handIcon.tintA = selectedRow != -1 ? 1.0f : 0.2f;
                handIcon.setFrame(0);
                // The turn is confirmed only when the touch is released over the hand icon with at
                // least one tile marked.
                if (selectedRow != -1 && pickSprite(x, y, null) == handIcon) {
                    resolveTurn();
                    return true;
                }
                break;
        }

        return false;
    }

    @Override
    public final void releaseTextures() {
        Game.instance.glView.getTextureEngine().releaseTexture(texture);
        Game.instance.glView.getTextureEngine().releaseTexture(backTexture);
    }

    @Override
    public final void reloadTextures() {
        if (Game.smallScreen) {
            texture = glView.getTextureEngine().loadTexture(R.raw.puzzle4bg_0);
        } else {
            texture = glView.getTextureEngine().loadTexture(R.raw.puzzle4bg);
        }
        backTexture = glView.getTextureEngine().loadTexture(R.raw.myspritebg);
    }
}
