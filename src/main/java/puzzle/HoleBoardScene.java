/*
 * Runs a peg-jump board. load parses the start grid, the hole mask and an optional target grid
 * from the config, and onRestart turns each occupied cell into a draggable peg sprite. On release,
 * the drag offset picks a target two cells away and isValidMove checks it. A legal jump updates
 * currentGrid, is recorded in moveHistory, and sets the jumped peg fading. update fades that peg
 * out over moveDelay, then removes it and calls checkSolved, which either passes the level or
 * schedules onRestart through resetDelay. onInit reads moveHistory backwards to undo one jump at a
 * time, and the back sprite's alpha shows whether an undo is available.
 */
package puzzle;

import app.render.Vector2;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;
import game.ui.LevelScene;
import game.ui.TextureUtil;

import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

/**
 * Peg solitaire board.
 * <p>
 * - The board has a grid of holes, some of them holding pegs (gold coins).
 * - To move: drag a peg two cells over a neighbouring peg into an empty
 *   hole. The jumped peg fades out and is removed.
 * - Goal: keep jumping until only one peg remains. If no move is left,
 *   the board is reset after a short delay.
 * <p>
 * Configuration keys:
 * - init_N         : comma-separated cell values of row N (1 = peg present)
 * - line_N         : comma-separated hole mask of row N (1 = valid hole)
 * - final_N        : optional target pattern. If present, the level is only
 *                    solved when the board matches the pattern exactly.
 * Sprites: gold (the peg), hole (hole overlay), back (undo button).
 */
public final class HoleBoardScene extends GameScene
{
    /**
     * Grid cell under the pointer on the previous move event, so the peg's tint is recomputed only
     * when the pointer enters a new cell.
     */
    public int lastCellX, lastCellY;
    /**
     * moveDelay is the remaining fade time of the jumped peg and also serves as its alpha;
     * resetDelay counts down to an automatic restart and, while positive, blocks undo and pauses
     * the fade.
     */
    public float moveDelay, resetDelay;
    public Sprite backSprite;
    /**
     * Jumped peg that is fading out; null when no removal is pending.
     */
    public DragPiece movingPiece;
    /**
     * Number of recorded jumps, which is also the index of the next free row in moveHistory.
     */
    public int moveCount;
    public Sprite goldSprite;
    /**
     * All grids are indexed [x][y]. cellMask marks valid holes with 1, startGrid and currentGrid
     * mark pegs with 1, and finalGrid stays null unless the config has a final_0 key.
     */
    public byte[][] startGrid, finalGrid, cellMask, currentGrid;
    /**
     * Each row holds one jump as from x, from y, landing x, landing y, jumped x, jumped y.
     */
    public int moveHistory[][];

    public HoleBoardScene(int w, int h, LevelScene level, Properties config)
    {
        super(w, h, level, config);
    }

    @Override
    public final void draw(GL10 gl)
    {
        // Binds the board texture with linear filtering and resets the colour to opaque white
        // before the base class draws the sprites.
        TextureUtil.bindTexture(texture, gl, GL10.GL_LINEAR);
        gl.glColor4f(1, 1, 1, 1);
        super.draw(gl);
    }

    /** Undoes the last jump. */
    @Override
    public final void onInit()
    {
        // Nothing to undo, or a restart is already pending.
        if (moveCount == 0 || resetDelay > 0)
        {
            return;
        }
        moveCount--;
        int moveHists[] = moveHistory[moveCount];
        float cx = moveHists[2], cy = moveHists[3];
        // The peg that made the jump now sits on the landing cell, so it is picked at a point just
        // inside that cell and moved back to its source cell.
        DragPiece jumper = (DragPiece) pickSprite(cx + 0.1f, cy + 0.1f, null);
        jumper.x = moveHists[0];
        jumper.y = moveHists[1];
        
        // Recreates the jumped peg, because the fade removed its sprite.
        addSprite(new DragPiece(this, goldSprite.cloneHere((short) 0), this, 1, moveHists[4], moveHists[5]));
        // Restores the grid: the source and jumped cells hold pegs again and the landing cell is
        // empty.
        this.currentGrid[moveHists[0]][moveHists[1]] = 1;
        this.currentGrid[moveHists[2]][moveHists[3]] = 0;
        this.currentGrid[moveHists[4]][moveHists[5]] = 1;

        if (moveCount == 0)
        {
            // Dims the back button once the history is empty.
            backSprite.tintA = 0.3F;
        }
        needsRedraw = true;
    }

    @Override
    public final boolean load()
    {
        // Loads the shared board texture; reloadTextures performs the same load.
        backTexture = texture = glView.getTextureEngine().loadTexture(R.drawable.spr_board);
        bounds = new int[]
        { 576, 228, 100, -100 };
        super.load();
        Sprite background = getSprite("bg");
        background.visible = false;
        addSprite(background);
        background.x = -1;
        background.y = -1;
        backSprite = getSprite("back");
        backSprite.tintA = 0.3F;
        // Places the undo button just right of the grid and above its first row.
        backSprite.x = width + 0.25F;
        backSprite.y = -0.6F;
        addSprite(backSprite);
        Sprite hole = getSprite("hole");
        goldSprite = getSprite("gold");
        startGrid = new byte[width][height];
        currentGrid = new byte[width][height];
        cellMask = new byte[width][height];
        // Every jump removes one peg, so a board can see at most width*height-1 jumps, which
        // leaves this table one row to spare.
        moveHistory = new int[width * height + 1][6];
        // The presence of final_0 alone turns on the target-pattern check; rows whose final_config
        // is null stay all zero.
        if (config.containsKey("final_" + 0))
        {
            finalGrid = new byte[width][height];
        }
        for (int y = 0; y < height; y++)
        {
            // Each row's values are indexed by x, so every key needs at least width entries; a
            // short row throws an index error and a non-numeric entry throws during parsing.
            String[] init_config = org.bidon.sdk.utils.di.e.r("init_", y, config, ",");
            String[] line_config = org.bidon.sdk.utils.di.e.r("line_", y, config, ",");
            String[] final_config;
            if (finalGrid != null)
            {
                final_config = org.bidon.sdk.utils.di.e.r("final_", y, config, ",");
            }
            else
            {
                final_config = null;
            }
            for (int x = 0; x < width; x++)
            {
                startGrid[x][y] = Byte.parseByte(init_config[x].trim());
                // currentGrid starts as a copy of startGrid, and onRestart copies it again.
                currentGrid[x][y] = startGrid[x][y];
                cellMask[x][y] = Byte.parseByte(line_config[x].trim());
                if (finalGrid != null && final_config != null)
                {
                    finalGrid[x][y] = Byte.parseByte(final_config[x].trim());
                }
            }
        }
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                if (cellMask[x][y] != 0)
                {
                    // Each valid hole gets a hidden hole sprite at its cell.
                    Sprite anchor = hole.cloneAt(x, y, 0);
                    anchor.visible = false;
                    addSprite(anchor);
                }
            }
        }
        // Lets the view extend five cells beyond the grid on every side.
        boundLeft = boundTop = marginLeft = marginTop = -5.0F;
        boundRight = width + 5;
        boundBottom = height + 5;

        offsetX = -1;
        zoom = 0.5F;
        mode = 0;
        scale = 0.8F;
        host.markFailed();
        // Creates the peg sprites from startGrid.
        onRestart();
        return true;
    }

    /**
     * Handles peg drag-and-drop and taps on the back button, and returns true when a press is
     * consumed.
     */
    @Override
    public final boolean onTouch(float x, float y, float p, float s, int action, int i)
    {
        boolean ret = false;
        Vector2 pointer = this.pointer;
        needsRedraw = true;
        // A new touch while a jumped peg is still fading finishes its removal at once, so the next
        // move is checked against a grid that no longer counts that peg.
        if (moveDelay > 0 && movingPiece != null)
        {
            removeSprite(movingPiece);
            currentGrid[(int) movingPiece.x][(int) movingPiece.y] = 0;
            checkSolved();
            movingPiece = null;
        }
        switch (action)
        {
        case android.view.MotionEvent.ACTION_DOWN:
            selected = null;
            // A pending jumped peg blocks any new selection.
            if (movingPiece != null)
            {
                ret = true;
                break;
            }
            Sprite result = pickSprite(x, y, null);
            if (result == backSprite)
            {
                // Briefly highlights the back button; ACTION_UP then sets its final alpha from
                // moveCount.
                backSprite.tintA = 0.5F;
                onInit();
                ret = true;
                break;
            }
            // Only a DragPiece whose needsUpdate() is false can be picked up.
            if (result != null && !result.needsUpdate() && result instanceof DragPiece)
            {
                DragPiece dp = (DragPiece) result;
                insertSprite(dp);
                // cellX and cellY keep the cell the peg started from, while x and y follow the
                // finger.
                dp.cellX = dp.x;
                dp.cellY = dp.y;
                this.selected = result;
                // Stores the grab offset so the peg keeps its position relative to the pointer
                // instead of jumping under it.
                pointer.x = x - dp.x;
                pointer.y = y - dp.y;
                ret = true;
            }
            break;
        case android.view.MotionEvent.ACTION_MOVE:
            if (selected != null)
            {
                selected.x = x - pointer.x;
                selected.y = y - pointer.y;
                // On entering a new cell, green and blue are cleared when that cell is not a legal
                // landing cell and restored when it is.
                int cx = (int) Math.floor(x), cy = (int) Math.floor(y);
                DragPiece dragPiece = (DragPiece) selected;
                if (cx != lastCellX || cy != lastCellY)
                {
                    if (isValidMove((int) dragPiece.cellX,(int) dragPiece.cellY, cx, cy))
                    {
                        dragPiece.tintG = dragPiece.tintB = 1;
                        
                    }
                    else
                    {
                        dragPiece.tintG = dragPiece.tintB = 0;
                    }
                }
                lastCellX = cx;
                lastCellY = cy;
            }
            break;
        case android.view.MotionEvent.ACTION_UP:
            // The back button is fully opaque when a jump can be undone and dimmed otherwise.
            if (moveCount != 0)
            {
                backSprite.tintA = 1;
            }
            else
            {
                backSprite.tintA = 0.3F;
            }
            if (selected == null)
            {
                break;
            }
            DragPiece dragPiece = (DragPiece) selected;
            dragPiece.tintG = dragPiece.tintB = 1;
            int toX, toY;
            toX = (int) dragPiece.cellX;
            toY = (int) dragPiece.cellY;
            // A drop within half a cell of the start leaves the target on the start cell, which
            // isValidMove rejects, so the peg slides back. Otherwise the larger axis offset picks
            // a target two cells that way: from (3,2), a drop at (4.8,2.3) has offsets 1.8 and 0.3
            // and targets (5,2).
            if (Math.abs(selected.x - dragPiece.cellX) > 0.5F || Math.abs(selected.y - dragPiece.cellY) > 0.5F)
            {
                if (Math.abs(selected.x - dragPiece.cellX) > Math.abs(selected.y - dragPiece.cellY))
                {
                    if (selected.x > dragPiece.cellX)
                    {
                        toX += 2;
                    }
                    else
                    {
                        toX -= 2;
                    }
                }
                else
                {
                    if (selected.y > dragPiece.cellY)
                    {
                        toY += 2;
                    }
                    else
                    {
                        toY -= 2;
                    }
                }
                //new position selected
            }
            if (!isValidMove((int) (dragPiece.cellX),(int) (dragPiece.cellY), toX, toY))
            {
            	// For an illegal drop, the device vibrates and the peg animates back to its start
            	// cell over 0.2.
            	Game.vibrate(200);
                dragPiece.moveTo(dragPiece.cellX, dragPiece.cellY, 0.2F);
                break;
            }
            dragPiece.x = toX;
            dragPiece.y = toY;
            // The jumped cell stays 1 in currentGrid until its fade ends in update.
            currentGrid[(int) dragPiece.cellX][(int) dragPiece.cellY] = 0;
            currentGrid[toX][toY] = 1;
            movingPiece = null;
            if (dragPiece.cellX == toX)
            {
                // Finds the jumped peg via pickNearest at the centre of the middle cell: cellY 2
                // and toY 4 give y = 2 + 0.5 + 1 = 3.5, the centre of row 3.
                Sprite other = pickNearest(toX + 0.5f, Math.min(dragPiece.cellY, toY) + 0.5F + 1, dragPiece, false);
                movingPiece = (DragPiece) other;
            }
            else if (dragPiece.cellY == toY)
            {
                Sprite other = pickNearest(Math.min(dragPiece.cellX, toX) + 0.5F + 1, toY + 0.5f, dragPiece, false);
                movingPiece = (DragPiece) other;
            }
            if (movingPiece != null)
            {
                // Records the jump for undo and starts the 0.5 fade of the jumped peg.
                int moveHists[] = moveHistory[moveCount];
                moveHists[0] = (int) (dragPiece.cellX);
                moveHists[1] = (int) (dragPiece.cellY);
                moveHists[2] = toX;
                moveHists[3] = toY;
                moveHists[4] = (int) (movingPiece.x);
                moveHists[5] = (int) (movingPiece.y);
                if (moveCount == 0)
                {
                    backSprite.tintA = 1;
                }
                moveCount++;
                moveDelay = 0.5F;
            }
            else
            {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public final void releaseTextures()
    {
        // Releases the board texture and clears backTexture; reloadTextures sets both again.
        Game.instance.glView.getTextureEngine().releaseTexture(texture);
        backTexture = null;
    }

    @Override
    public final void reloadTextures()
    {
        backTexture = texture = glView.getTextureEngine().loadTexture(R.drawable.spr_board);
    }

    @Override
    public final void onRestart()
    {
        // Cancels a pending reset and clears the undo history.
        resetDelay = 0;
        backSprite.tintA = 0.3F;
        moveCount = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                currentGrid[x][y] = startGrid[x][y];
            }
        }
        // Removes every peg sprite by zeroing its stage and emptying its slot; the loop starts at
        // slot 1, so slot 0 is left in place.
        for (int i = 1; i < sprites.length; i++)
        {
            Sprite sprite = sprites[i];
            if (sprite instanceof DragPiece)
            {
                sprite.stage = 0;
                sprites[i] = null;
            }
        }
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                if (currentGrid[x][y] != 0)
                {
                    // Adds one peg sprite for each occupied start cell.
                    addSprite(new DragPiece(this, goldSprite.cloneHere((short) 0), this, 1, x, y));
                }
            }
        }
    }

    @Override
    public final void update(float dt)
    {
        // A pending reset takes priority, so no fade advances until the board has restarted.
        if (resetDelay > 0)
        {
            resetDelay -= dt;
            if (resetDelay <= 0)
            {
                onRestart();
            }
        }
        else if (moveDelay > 0 && movingPiece != null)
        {
            moveDelay -= dt;
            // The remaining delay is used as the alpha, so the jumped peg fades from 0.5 to 0.
            movingPiece.tintA = moveDelay;
            needsRedraw = true;
            if (moveDelay <= 0)
            {
                // When the fade ends, the sprite is removed, its cell is cleared, and the board is
                // tested for a win or a dead end.
                removeSprite(movingPiece);
                currentGrid[(int) movingPiece.x][(int) movingPiece.y] = 0;
                checkSolved();
                movingPiece = null;
            }
        }
        super.update(dt);
    }

    /**
     * Checks a single orthogonal jump. Both cells must be inside the grid, the target must be a
     * valid empty hole, and the source must be a peg on a hole marked 1. The cells must also be
     * exactly two apart in one row or column with a peg between them; for example, (3,2) to (5,2)
     * needs a peg at (4,2).
     */
    public final boolean isValidMove(int fromX, int fromY, int toX, int toY)
    {
        if (fromX == toX && fromY == toY)
        {
            return false;
        }
        if (fromX < 0 || fromX >= width || fromY < 0 || fromY >= height)
        {
            return false;
        }
        if (toX < 0 || toX >= width || toY < 0 || toY >= height)
        {
            return false;
        }
        if (cellMask[toX][toY] == 0)
        {
            return false;
        }
        if (currentGrid[fromX][fromY] != 1)
        {
            return false;
        }
        if (cellMask[fromX][fromY] != 1)
        {
            return false;
        }
        boolean hasStep = false;
        // The middle cell is one past the smaller coordinate, and only its peg value is checked,
        // not its mask.
        if (fromX == toX && Math.abs(fromY - toY) == 2 && currentGrid[toX][Math.min(fromY, toY) + 1] == 1)
        {
            hasStep = true;
        }
        else if (fromY == toY && Math.abs(fromX - toX) == 2 && currentGrid[Math.min(fromX, toX) + 1][toY] == 1)
        {
            hasStep = true;
        }
        if (currentGrid[toX][toY] == 0 && hasStep)
        {
            return true;
        }
        return false;
    }

    /**
     * Counts pegs on valid holes, and one or none wins outright. Otherwise the board restarts
     * after resetDelay if no jump remains. When a target pattern exists, a win also requires
     * currentGrid to match finalGrid cell for cell.
     */
    public final void checkSolved()
    {
        boolean solved = false;
        int pegCount = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                if (currentGrid[x][y] != 0 && cellMask[x][y] == 1)
                {
                    pegCount++;
                }
            }
        }
        if (pegCount <= 1)
        {
            solved = true;
        }
        if (!solved)
        {
            // Reset the board only when no jump is left.
            turns:
            {
                // Tries all four jump directions from every cell; the first legal jump leaves the
                // labelled block and skips the reset below.
                for (int cy = 0; cy < height; cy++)
                {
                    for (int cx = 0; cx < width; cx++)
                    {
                        if (isValidMove(cx, cy, cx + 2, cy))
                        {
                            break turns;
                        }
                        if (isValidMove(cx, cy, cx - 2, cy))
                        {
                            break turns;
                        }
                        if (isValidMove(cx, cy, cx, cy + 2))
                        {
                            break turns;
                        }
                        if (isValidMove(cx, cy, cx, cy - 2))
                        {
                            break turns;
                        }
                    }
                }
                // Reached only when no jump exists: plays the move sound and lets update restart
                // the board once resetDelay runs out.
                LevelScene.playSound(LevelScene.soundMove);
                resetDelay = 3;
            }
        }
        if (solved)
        {
            if (finalGrid != null)
            {
                // The break only leaves the inner loop; the solved condition on the outer loop
                // stops the scan at the first mismatch, so the reset is scheduled only once.
                for (int y = 0; y < height && solved; y++)
                {
                    for (int x = 0; x < width; x++)
                    {
                        if (currentGrid[x][y] != finalGrid[x][y])
                        {
                            solved = false;
                            LevelScene.playSound(LevelScene.soundMove);
                            resetDelay = 3;
                            break;
                        }
                    }
                }
            }
        }
        if (solved)
        {
            LevelScene.playSound(LevelScene.soundWin);
            host.onLevelPassed();
        }
    }

}
