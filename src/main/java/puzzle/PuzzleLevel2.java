/*
 * Runs a grid puzzle in which coloured figures with chess-like move patterns are dragged between
 * cells. load parses per-row config into byte grids indexed [column][row], builds a checkerboard
 * of tile sprites with a four-cell margin, and creates one figure sprite per nonzero start cell
 * plus any listed off-board figures. onTouch handles drag and drop: it validates each drop with
 * canMove, writes the figure code into board, optionally rebuilds the highlight mask, then
 * evaluates the win rules the level's flags select. draw overlays markers from moveMask, and
 * onRestart puts board, figures and tiles back to their loaded state, so load must run before the
 * others.
 */
package puzzle;

import android.view.MotionEvent;

import app.render.Vector2;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;
import game.ui.ContentLoader;
import game.ui.LevelScene;
import game.ui.TextureUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

public final class PuzzleLevel2 extends GameScene
{
    /**
     * Start and goal layouts, indexed [column][row]; each cell holds a figure code, with 0 for
     * empty.
     */
    public byte[][] initialFigures;
    public byte[][] finalFigures;
    /**
     * Nonzero marks a cell as part of the playable shape; canMove rejects drops on a zero cell,
     * and load draws zero cells with the grey tiles.
     */
    public byte[][] lines;

    /**
     * Live layout, indexed [column][row]. Each cell holds the zOrder of the figure on it, which
     * canMove reads as its figure code; 0 is empty. Only onTouch and onRestart change it.
     */
    public byte[][] board;
    /**
     * 1 for each cell some placed figure could move to. It stays null until the first valid drop
     * on a level with highlightTarget set.
     */
    public byte[][] moveMask;

    /**
     * Template sprites indexed by figure code; load fills indices 1 to 12 from the fig_N sprites
     * that exist.
     */
    public RotatableSprite[] figures;
    /**
     * Every figure sprite load created, whether it starts on the board or outside it; onRestart
     * walks this list to send figures home.
     */
    public ArrayList figureList;
    /**
     * When set, a drop is refused if a figure of the other colour could move onto the target cell.
     */
    public boolean underAttack;
    public boolean moveOutside;
    public boolean mirrorCheck;
    public boolean highlightTarget;
    /**
     * Makes the attack test count figures of either colour.
     */
    public boolean underAllAttack;
    public boolean putAll;
    public boolean arrangeAll;
    /**
     * Win when every empty cell is in moveMask and every figure sits on the board.
     */
    public boolean checkEmptyFill;
    /**
     * Levels in which each vacated cell turns grey, cannot be entered again, and moveCount tracks
     * progress.
     */
    public boolean moveRemove;
    /**
     * Number of moves made on a moveRemove level; reset by onRestart.
     */
    public int moveCount;
    /**
     * A single marker sprite that draw moves to each highlighted cell.
     */
    public Sprite target;
    /**
     * Board cell under the finger at the previous move event, so the drop-validity tint is
     * recomputed only when the cell changes.
     */
    public int lastX;
    public int lastY;

    /**
     * Grey variants mark empty or used cells; load gives both half alpha.
     */
    public Sprite whiteGreyTile;
    public Sprite blackGreyTile;
    public Sprite whiteTile;
    public Sprite blackTile;

    public PuzzleLevel2(int i, int j, LevelScene levelscene, Properties properties)
    {
        super(i, j, levelscene, properties);
    }

    @Override
    public final void draw(GL10 gl10)
    {
        // The texture is bound again before each draw, and the colour is reset to opaque white so
        // a tint from elsewhere does not carry over.
        TextureUtil.bindTexture(texture, gl10, GL10.GL_LINEAR);
        gl10.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        super.draw(gl10);
        // No mask exists until highlighting has run, so nothing is overlaid before then.
        if (moveMask != null)
        {
            for (int i = 0; i < height; i++)
            {
                for (int j = 0; j < width; j++)
                    if (moveMask[j][i] != 0 && board[j][i] == 0)
                    {
                        // The same target sprite is moved and drawn once per cell, so its final
                        // position is just the last marked cell. Cells that already hold a figure
                        // are skipped, which matters for the knight pattern because that pattern
                        // marks cells without checking whether they are free.
                        target.x = j;
                        target.y = i;
                        target.draw(gl10);
                    }

            }

        }
    }

    @Override
    public final boolean load()
    {
        // The texture is loaded before super.load() and is the same drawable reloadTextures uses.
        texture = super.glView.getTextureEngine().loadTexture(R.drawable.q5_all);
        super.load();
        // Each flag is true only when its property is exactly "true"; a missing key or any other
        // value leaves it false. Key names are used as they stand.
        underAttack = "true".equals(config.getProperty("under_atack"));
        moveOutside = "true".equals(config.getProperty("move_outside"));
        mirrorCheck = "true".equals(config.getProperty("mirror_check"));
        highlightTarget = "true".equals(config.getProperty("highlight_target"));
        putAll = "true".equals(config.getProperty("put_all"));
        underAllAttack = "true".equals(config.getProperty("under_all_atack"));
        checkEmptyFill = "true".equals(config.getProperty("check_empty_fill"));
        moveRemove = "true".equals(config.getProperty("move_remove"));
        arrangeAll = "true".equals(config.getProperty("arrange_all"));
        blackTile = getSprite("black");
        whiteTile = getSprite("white");
        blackGreyTile = getSprite("black_g");
        // Grey tiles are drawn at half alpha, on top of whatever tint the outer margin adds later.
        blackGreyTile.tintA = 0.5F;
        whiteGreyTile = getSprite("white_g");
        whiteGreyTile.tintA = 0.5F;
        Sprite sprite = getSprite("mid");
        target = getSprite("target");
        if (target != null)
            target.additive = true;
        // All grids share the width by height size; abyte0 holds optional per-cell tile overrides
        // and stays all zero when none are given.
        initialFigures = new byte[width][height];
        finalFigures = new byte[width][height];
        board = new byte[width][height];
        lines = new byte[width][height];
        byte abyte0[][] = new byte[width][height];
        for (int i = 0; i < height; i++)
        {
            // Each returned array is indexed by column j. A row with fewer than width entries
            // throws ArrayIndexOutOfBoundsException, and a non-numeric entry throws
            // NumberFormatException from parseByte.
            String as[] = org.bidon.sdk.utils.di.e.r("init_", i, config, ",");
            String as1[] = org.bidon.sdk.utils.di.e.r("finish_", i, config, ",");
            String as2[] = org.bidon.sdk.utils.di.e.r("line_", i, config, ",");
            String as3[] = null;
            // Tile override rows are read only when tile_0 exists.
            if (config.getProperty("tile_0") != null)
                as3 = org.bidon.sdk.utils.di.e.r("tile_", i, config, ",");
            for (int j = 0; j < width; j++)
            {
                initialFigures[j][i] = Byte.parseByte(as[j].trim());
                // board starts as a copy of the start layout, which is why onRestart can rebuild
                // it from initialFigures.
                board[j][i] = initialFigures[j][i];
                finalFigures[j][i] = Byte.parseByte(as1[j].trim());
                lines[j][i] = Byte.parseByte(as2[j].trim());
                if (as3 != null)
                    abyte0[j][i] = Byte.parseByte(as3[j].trim());
            }

        }

        // Missing fig_N sprites leave that slot empty, and a level that uses such a code would
        // dereference null below.
        for (int k = 1; k < 13; k++)
        {
            Sprite sprite4 = getSprite((new StringBuilder("fig_")).append(k).toString());
            if (sprite4 != null)
                figures[k] = new RotatableSprite(this, sprite4, this, sprite4.zOrder, 0.0F, 0.0F);
        }

        // create tile sprites
        for (int k1 = -4; k1 < height + 4; k1++)
        {
            // Tiles span four extra cells on every side, so x runs from -4 to width+3 and y from
            // -4 to height+3.
            for (int i2 = -4; i2 < width + 4; i2++)
            {
                // A cell counts as empty when it lies outside the board or its lines entry is 0.
                boolean empty = k1 < 0 || k1 >= height || i2 < 0 || i2 >= width || lines[i2][k1] == 0;
                Sprite sprite1 = null;
                if (abyte0 != null && isInside(i2, k1))
                {
                    byte byte0 = abyte0[i2][k1];
                    // Override codes 1 to 4 pick the black, white, grey black and grey white
                    // tiles, and 5 picks the mid sprite; 0 and any other value fall through to the
                    // checkerboard.
                    if (byte0 != 0) switch (byte0)
                    {
                        default:
                            break;

                        case 1:
                            sprite1 = blackTile.cloneAt(i2, k1, 0);
                            break;

                        case 2:
                            sprite1 = whiteTile.cloneAt(i2, k1, 0);
                            break;

                        case 3:
                            sprite1 = blackGreyTile.cloneAt(i2, k1, 0);
                            break;

                        case 4:
                            sprite1 = whiteGreyTile.cloneAt(i2, k1, 0);
                            break;

                        case 5:
                            sprite1 = sprite.cloneAt(i2, k1, 0);
                            break;
                    }
                }
                // Cells where x and y have the same parity, for example (0,0) or (1,3), get the
                // white tile and the rest get black, with the grey variant for empty cells.
                if (sprite1 == null)
                    if (k1 % 2 == 0 && i2 % 2 == 0 || k1 % 2 != 0 && i2 % 2 != 0)
                        if (empty)
                            sprite1 = whiteGreyTile.cloneAt(i2, k1, 0);
                        else
                            sprite1 = whiteTile.cloneAt(i2, k1, 0);
                    else
                    if (empty)
                        sprite1 = blackGreyTile.cloneAt(i2, k1, 0);
                    else
                        sprite1 = blackTile.cloneAt(i2, k1, 0);
                // Margin tiles get alpha 0.2 plus 0.07 per cell of horizontal distance from the
                // board's middle. With width 8, the tile at x = -4 gets 0.2 + 0.07 * 8 = 0.76, and
                // the one at x = 11 gets 0.69.
                if (!isInside((int)sprite1.x, (int)sprite1.y))
                {
                    sprite1.tintA = 0.2F;
                    sprite1.tintA = 0.2F + 0.07F * Math.abs((float)width / 2.0F - sprite1.x);
                }
                sprite1.visible = false;
                addSprite(sprite1);
            }

        }

        for (int l1 = 0; l1 < height; l1++)
        {
            for (int j2 = 0; j2 < width; j2++)
            {
                byte byte2 = initialFigures[j2][l1];
                if (byte2 == 0)
                    continue;
                // A fresh sprite is built from the template for each occurrence, so the same code
                // can appear on several cells.
                RotatableSprite rotatablesprite1 = figures[byte2];
                rotatablesprite1 = new RotatableSprite(rotatablesprite1.board, rotatablesprite1, rotatablesprite1.scene, byte2, j2, l1);
                figureList.add(rotatablesprite1);
                addSprite(rotatablesprite1);
            }

        }

        // figures placed outside the board, column by column
        if (config.getProperty("out_figures") != null)
        {
            String as4[] = config.getProperty("out_figures").split(",");
            // Off-board figures fill a column top to bottom. The first column is x = -1; after
            // that, columns start at x = width and move right. With height 3, five figures land at
            // (-1,0), (-1,1), (-1,2), (width,0) and (width,1).
            int i3 = -1;
            int k3 = 0;
            for (String s5 : as4)
            {
                byte byte1 = Byte.parseByte(s5.trim());
                RotatableSprite rotatablesprite2 = figures[byte1];
                int k2 = k3 + 1;
                rotatablesprite2 = new RotatableSprite(rotatablesprite2.board, rotatablesprite2, rotatablesprite2.scene, byte1, i3, k3);
                figureList.add(rotatablesprite2);
                addSprite(rotatablesprite2);
                if (k2 == height)
                {
                    if (i3 != width)
                        i3 = width;
                    else
                        i3++;
                    k3 = 0;
                } else
                {
                    k3 = k2;
                }
            }

        }
        // The view bounds reach five cells past each board edge, one more than the tile margin, so
        // the margin tiles and off-board figures stay in range.
        boundLeft = -5F;
        marginLeft = -5F;
        boundTop = -5F;
        marginTop = -5F;
        boundRight = 5 + width;
        boundBottom = 5 + height;
        mode = 0;
        scale = 0.9F;
        // The host is told the level is ready only after all grids and sprites exist.
        host.onLevelLoaded();
        return true;
    }

    @Override
    public final boolean onTouch(float f, float f1, float f2, float f3, int i, int j)
    {
        // ACTION_DOWN picks a figure up, ACTION_UP drops it and ACTION_MOVE drags it. pointer holds
        // the offset between the touch point and the figure's corner, so the figure doesn't jump
        // under the finger.
        Vector2 vector2 = pointer;
        // i is the action code, and f, f1 are the touch position in board cell units.
        switch (i)
        {
            case MotionEvent.ACTION_DOWN:
                selected = null;
                Sprite sprite = pickSprite(f, f1, null);
                // Only figures that are not animating can be picked up; tiles and other sprites
                // are ignored.
                if (sprite != null && !sprite.needsUpdate() && (sprite instanceof RotatableSprite))
                {
                    insertSprite(sprite);
                    ((RotatableSprite)sprite).setRotated(true);
                    // dragX and dragY keep the figure's start cell. That cell is the move origin
                    // for canMove and is where the figure returns after a rejected drop.
                    float f4 = sprite.x;
                    f3 = sprite.y;
                    ((RotatableSprite)sprite).dragX = f4;
                    ((RotatableSprite)sprite).dragY = f3;
                    selected = sprite;
                    vector2.x = f - f4;
                    vector2.y = f1 - f3;
                    needsRedraw = true;
                    // Returning true claims the gesture so the rest of the drag reaches this
                    // scene.
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (selected != null)
                {
                    ((RotatableSprite)selected).setRotated(false);
                    RotatableSprite rotatablesprite1 = (RotatableSprite)selected;
                    rotatablesprite1.tintG = 1.0F;
                    rotatablesprite1.tintB = 1.0F;
                    // The origin is the saved start cell, but the target is the cell under the
                    // finger rather than under the figure's corner. Picking up at (2.6,3.4) and
                    // releasing at (5.2,3.9) moves the figure from cell (2,3) to cell (5,3).
                    int l = (int)rotatablesprite1.dragX;
                    int k1 = (int)rotatablesprite1.dragY;
                    int l1 = (int)Math.floor(f);
                    i = (int)Math.floor(f1);
                    boolean flag;
                    if (underAttack)
                        flag = true;
                    else
                        flag = false;
                    // A rejected drop animates the figure back to its start over 0.2 and leaves
                    // board unchanged.
                    if (!canMove(rotatablesprite1, l, k1, l1, i, flag, false))
                    {
                        Game.vibrate(200);
                        rotatablesprite1.moveTo(rotatablesprite1.dragX, rotatablesprite1.dragY, 0.2F);
                    } else
                    {
                        // The figure snaps to the whole-cell position, so x and y stay integral,
                        // which the later casts and checks rely on.
                        f3 = (int)Math.floor(f);
                        float f4 = (int)Math.floor(f1);
                        rotatablesprite1.x = f3;
                        rotatablesprite1.y = f4;
                        // Board cells are updated only inside the grid, so moves to or from
                        // off-board cells leave no trace in board.
                        if (isInside((int)rotatablesprite1.dragX, (int)rotatablesprite1.dragY))
                            board[(int)rotatablesprite1.dragX][(int)rotatablesprite1.dragY] = 0;
                        if (isInside((int)f3, (int)f4))
                            board[(int)f3][(int)f4] = (byte)rotatablesprite1.zOrder;
                        if (highlightTarget)
                        {
                            // mark every free cell that some figure can reach
                            moveMask = new byte[width][height];
                            // The mask is rebuilt from scratch for every figure on the board,
                            // whatever its colour. l and k1 are reused as scan cursors because the
                            // move coordinates they held are no longer needed.
                            for (int i1 = 0; i1 < height; i1++)
                            {
                                for (int i2 = 0; i2 < width; i2++)
                                {
                                    byte byte1 = board[i2][i1];
                                    if (byte1 == 0)
                                        continue;
                                    switch (byte1)
                                    {
                                        default:
                                            break;

                                        // Codes 2 and 8 mark free cells in the four straight
                                        // directions, stopping before the first occupied cell.
                                        case 2:
                                        case 8:
                                            for (l = i2 + 1; l < width && board[l][i1] == 0; l++)
                                                moveMask[l][i1] = 1;

                                            for (l = i2 - 1; l >= 0 && board[l][i1] == 0; l--)
                                                moveMask[l][i1] = 1;

                                            for (l = i1 + 1; l < height && board[i2][l] == 0; l++)
                                                moveMask[i2][l] = 1;

                                            for (l = i1 - 1; l >= 0 && board[i2][l] == 0; l--)
                                                moveMask[i2][l] = 1;

                                            break;

                                        // Codes 3 and 9 mark all eight knight offsets that fall
                                        // inside the grid, even occupied ones; draw skips occupied
                                        // cells.
                                        case 3:
                                        case 9:
                                            if (i2 + 2 < width && i1 + 1 < height)
                                                moveMask[i2 + 2][i1 + 1] = 1;
                                            if (i2 + 2 < width && i1 - 1 >= 0)
                                                moveMask[i2 + 2][i1 - 1] = 1;
                                            if (i2 - 2 >= 0 && i1 + 1 < height)
                                                moveMask[i2 - 2][i1 + 1] = 1;
                                            if (i2 - 2 >= 0 && i1 - 1 >= 0)
                                                moveMask[i2 - 2][i1 - 1] = 1;
                                            if (i2 + 1 < width && i1 + 2 < height)
                                                moveMask[i2 + 1][i1 + 2] = 1;
                                            if (i2 + 1 < width && i1 - 2 >= 0)
                                                moveMask[i2 + 1][i1 - 2] = 1;
                                            if (i2 - 1 >= 0 && i1 + 2 < height)
                                                moveMask[i2 - 1][i1 + 2] = 1;
                                            if (i2 - 1 >= 0 && i1 - 2 >= 0)
                                                moveMask[i2 - 1][i1 - 2] = 1;
                                            break;

                                        // Codes 4 and 10 walk the four diagonals, with k1 stepping
                                        // the row alongside l, until the edge or an occupied cell.
                                        case 4:
                                        case 10:
                                            try
                                            {
                                                k1 = i1;
                                                for (l = i2 + 1; l < width; l++)
                                                {
                                                    k1++;
                                                    if (k1 >= height || board[l][k1] != 0)
                                                        break;
                                                    moveMask[l][k1] = 1;
                                                }

                                                k1 = i1;
                                                for (l = i2 + 1; l < width && --k1 >= 0 && board[l][k1] == 0; l++)
                                                    moveMask[l][k1] = 1;

                                                k1 = i1;
                                                for (l = i2 - 1; l >= 0; l--)
                                                {
                                                    k1++;
                                                    if (k1 >= height || board[l][k1] != 0)
                                                        break;
                                                    moveMask[l][k1] = 1;
                                                }

                                                k1 = i1;
                                                for (l = i2 - 1; l >= 0 && --k1 >= 0 && board[l][k1] == 0; l--)
                                                    moveMask[l][k1] = 1;

                                            }
                                            catch (Exception exception)
                                            {
                                                ContentLoader.logError(exception, (new StringBuilder()).append(i2).append(",").append(i1).append(" , ").append(slot).toString());
                                            }
                                            break;

                                        // Codes 5 and 11 combine the diagonal walks with the four
                                        // straight lines.
                                        case 5:
                                        case 11:
                                            k1 = i1;
                                            for (l = i2 + 1; l < width; l++)
                                            {
                                                k1++;
                                                if (k1 >= height || board[l][k1] != 0)
                                                    break;
                                                moveMask[l][k1] = 1;
                                            }

                                            k1 = i1;
                                            for (l = i2 + 1; l < width && --k1 >= 0 && board[l][k1] == 0; l++)
                                                moveMask[l][k1] = 1;

                                            k1 = i1;
                                            for (l = i2 - 1; l >= 0; l--)
                                            {
                                                k1++;
                                                if (k1 >= height || board[l][k1] != 0)
                                                    break;
                                                moveMask[l][k1] = 1;
                                            }

                                            k1 = i1;
                                            for (l = i2 - 1; l >= 0 && --k1 >= 0 && board[l][k1] == 0; l--)
                                                moveMask[l][k1] = 1;

                                            for (l = i2 + 1; l < width && board[l][i1] == 0; l++)
                                                moveMask[l][i1] = 1;

                                            for (l = i2 - 1; l >= 0 && board[l][i1] == 0; l--)
                                                moveMask[l][i1] = 1;

                                            for (l = i1 + 1; l < height && board[i2][l] == 0; l++)
                                                moveMask[i2][l] = 1;

                                            for (l = i1 - 1; l >= 0 && board[i2][l] == 0; l--)
                                                moveMask[i2][l] = 1;

                                            break;

                                        // Codes 6 and 12 mark the free cells among the up to eight
                                        // neighbours; the centre is skipped because it is
                                        // occupied.
                                        case 6:
                                        case 12:
                                            for (l = i1 - 1; l <= i1 + 1; l++)
                                            {
                                                for (k1 = i2 - 1; k1 <= i2 + 1; k1++)
                                                    if (k1 >= 0 && k1 < width && l >= 0 && l < height && board[k1][l] == 0)
                                                        moveMask[k1][l] = 1;

                                            }

                                            break;
                                    }
                                }

                            }
                            needsRedraw = true;
                        }

                        if (moveRemove)
                        {
                            // On moveRemove levels the tile nearest the vacated cell's centre is
                            // replaced by the grey tile of the same colour. canMove refuses grey
                            // cells, so that cell cannot be entered again.
                            Sprite sprite1 = pickNearest(rotatablesprite1.dragX + 0.5F, rotatablesprite1.dragY + 0.5F, selected, true);
                            removeSprite(sprite1);
                            Sprite sprite3 = null;
                            if ("white".equals(sprite1.spriteName))
                                sprite3 = whiteGreyTile.cloneHere(0);
                            else
                                sprite3 = blackGreyTile.cloneHere(0);
                            sprite3.x = sprite1.x;
                            sprite3.y = sprite1.y;
                            addSprite(sprite3);
                            // One move is counted per vacated cell; the win test below compares
                            // this count with width * height - 1.
                            moveCount++;
                        }
                        ArrayList arraylist = figureList;
                        boolean flag2 = true;
                        int k2;
                        int i3 = 0;
                        // The first win test needs board to equal finalFigures exactly. The inner
                        // break only ends the current row, but a single mismatch already keeps
                        // flag2 false.
                        do
                        {
                            if (i3 >= height)
                                break;
                            for (k2 = 0; k2 < width; k2++)
                            {
                                if (board[k2][i3] != finalFigures[k2][i3])
                                {
                                    flag2 = false;
                                    break;
                                }
                            }

                            i3++;
                        } while (true);
                        // Each mirror test runs only if the previous tests failed, and its result
                        // replaces flag2. This one flips left to right: with width 4, board column
                        // 0 is compared with goal column 3.
                        if (!flag2 && mirrorCheck)
                        {
                            boolean flag1 = true;
                            int j3 = 0;
                            do
                            {
                                if (j3 >= height)
                                    break;
                                for (k2 = 0; k2 < width; k2++)
                                    if (board[k2][j3] != finalFigures[(width - k2) - 1][j3])
                                    {
                                        flag1 = false;
                                        break;
                                    }

                                j3++;
                            } while (true);
                            flag2 = flag1;
                        }
                        // Flips top to bottom, comparing row y with goal row height - 1 - y.
                        if (!flag2 && mirrorCheck)
                        {
                            boolean flag3 = true;
                            int k3 = 0;
                            do
                            {
                                if (k3 >= height)
                                    break;
                                for (k2 = 0; k2 < width; k2++)
                                    if (board[k2][k3] != finalFigures[k2][(height - k3) - 1])
                                    {
                                        flag3 = false;
                                        break;
                                    }

                                k3++;
                            } while (true);
                            flag2 = flag3;
                        }
                        // Flips both axes, which is the goal turned 180 degrees.
                        if (!flag2 && mirrorCheck)
                        {
                            boolean flag4 = true;
                            int l3 = 0;
                            do
                            {
                                if (l3 >= height)
                                    break;
                                for (k2 = 0; k2 < width; k2++)
                                    if (board[k2][l3] != finalFigures[(width - k2) - 1][(height - l3) - 1])
                                    {
                                        flag4 = false;
                                        break;
                                    }

                                l3++;
                            } while (true);
                            flag2 = flag4;
                        }
                        // This reads moveMask, which is built only when highlightTarget is set. i1
                        // counts occupied cells, and the test passes only when no empty cell is
                        // left outside the mask.
                        if (!flag2 && checkEmptyFill)
                        {
                            boolean flag5 = true;
                            int i1 = 0;
                            for (int i4 = 0; i4 < height; i4++)
                            {
                                for (int j5 = 0; j5 < width; j5++)
                                {
                                    if (moveMask[j5][i4] == 0 && board[j5][i4] == 0)
                                    {
                                        flag5 = false;
                                        break;
                                    }
                                    if (board[j5][i4] != 0)
                                        i1++;
                                }
                            }

                            // The occupied-cell count must equal the number of figures, so every
                            // figure has to sit on the board. With 3 figures and 2 on the board,
                            // the test fails.
                            if (flag5 && i1 != arraylist.size())
                                flag5 = false;
                            flag2 = flag5;
                        }
                        Sprite asprite[] = sprites;
                        // Can turn a failed result into a win when every figure sprite in
                        // sprites[0..topIndex] lies inside the grid.
                        if (!flag2 && arrangeAll)
                        {
                            boolean flag6 = true;
                            for (k2 = 0; k2 <= topIndex; k2++)
                            {
                                Sprite sprite2 = asprite[k2];
                                if (sprite2 != null && (sprite2 instanceof RotatableSprite) && (sprite2.x < 0.0F || sprite2.x >= (float)width || sprite2.y < 0.0F || sprite2.y >= (float)height))
                                {
                                    flag6 = false;
                                    break;
                                }
                            }

                            flag2 = flag6;
                        }
                        // Uses the same inside-the-grid test, but only on a result that is already
                        // a win, so it can only take a win away.
                        if (flag2 && putAll)
                        {
                            k2 = 0;
                            do
                            {
                                if (k2 > topIndex)
                                    break;
                                Sprite sprite4 = asprite[k2];
                                if (sprite4 != null && (sprite4 instanceof RotatableSprite) && (sprite4.x < 0.0F || sprite4.x >= (float)width || sprite4.y < 0.0F || sprite4.y >= (float)height))
                                {
                                    flag2 = false;
                                    break;
                                }
                                k2++;
                            } while (true);
                        }
                        // On moveRemove levels, the cell count alone decides the result and
                        // replaces everything computed above. With a 5 by 5 board, the level is
                        // won after 24 moves.
                        if (moveRemove)
                        {
                            flag2 = moveCount == -1 + width * height;
                            if (!flag2)
                            {
                                // Only the first figure in figureList is tested for a remaining
                                // legal move, without the attack check.
                                rotatablesprite1 = (RotatableSprite)arraylist.get(0);
                                flag = false;
                                for (k2 = 0; k2 < height; k2++)
                                {
                                    for (int i5 = 0; i5 < width; i5++)
                                        if (canMove(rotatablesprite1, (int)rotatablesprite1.x, (int)rotatablesprite1.y, i5, k2, false, false))
                                        {
                                            flag = true;
                                            break;
                                        }

                                    if (flag)
                                        break;
                                }

                                // When that figure has no legal cell left, the level restarts
                                // itself and no win is reported.
                                if (!flag)
                                {
                                    LevelScene.playSound(LevelScene.soundMove);
                                    onRestart();
                                    needsRedraw = true;
                                    return false;
                                }
                            }
                        }
                        // The win sound plays before the host is told the level has passed.
                        if (flag2)
                        {
                            LevelScene.playSound(LevelScene.soundWin);
                            host.onLevelPassed();
                        }
                    }
                    // After a drop, false is returned whether the drop was accepted or rejected.
                    needsRedraw = true;
                    return false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                Sprite sprite2 = selected;
                if (sprite2 != null)
                {
                    // The figure follows the finger minus the grab offset saved on ACTION_DOWN.
                    sprite2.x = f - vector2.x;
                    sprite2.y = f1 - vector2.y;
                    RotatableSprite rotatablesprite = (RotatableSprite)sprite2;
                    int l = (int)Math.floor(f);
                    int k1 = (int)Math.floor(f1);
                    // canMove can scan the whole board for attacks, so it runs only when the
                    // finger enters a new cell.
                    if (l != lastX || k1 != lastY)
                        if (!canMove(rotatablesprite, (int)rotatablesprite.dragX, (int)rotatablesprite.dragY, (int)Math.floor(f), (int)Math.floor(f1), underAttack, false))
                        {
                            // Zero green and blue leave only the red channel, which flags an
                            // invalid drop while dragging. The tint is reset to white on release.
                            rotatablesprite.tintG = 0.0F;
                            rotatablesprite.tintB = 0.0F;
                        } else
                        {
                            rotatablesprite.tintG = 1.0F;
                            rotatablesprite.tintB = 1.0F;
                        }
                    lastX = l;
                    lastY = k1;
                    needsRedraw = true;
                    return false;
                }
                break;
        }
        return false;
    }

    @Override
    public final void releaseTextures()
    {
        // The texture is released through the global game instance's texture engine.
        Game.instance.glView.getTextureEngine().releaseTexture(texture);
    }

    @Override
    public final void reloadTextures()
    {
        // Loads the same drawable load() uses and stores the new handle in texture, which draw
        // binds.
        texture = super.glView.getTextureEngine().loadTexture(R.drawable.q5_all);
    }

    @Override
    public final void onRestart()
    {
        // moveCount is reset even when the grids do not exist yet; the rest needs load to have
        // run.
        moveCount = 0;
        if (board == null || initialFigures == null)
            return;
        for (int i = 0; i < height; i++)
        {
            for (int j = 0; j < width; j++)
            {
                board[j][i] = initialFigures[j][i];
                // Clearing the existing mask removes all highlights without reallocating it.
                if (moveMask != null)
                    moveMask[j][i] = 0;
            }

        }

        RotatableSprite rotatablesprite;
        // The loop's update clause sets y after each body, so every figure gets both homeX and
        // homeY.
        for (Iterator iterator = figureList.iterator(); iterator.hasNext(); rotatablesprite.y = rotatablesprite.homeY)
        {
            rotatablesprite = (RotatableSprite)iterator.next();
            rotatablesprite.x = rotatablesprite.homeX;
        }

        if (!moveRemove)
            return;
        // On moveRemove levels each cell is scanned, and any grey tile found there is swapped back
        // to its normal colour, undoing the marks left by moves.
        for (int j1 = 0; j1 < height; j1++)
            for (int k1 = 0; k1 < width; k1++)
            {
                // The tile is found by nearest sprite to the cell centre.
                Sprite sprite = pickNearest((float)k1 + 0.5F, (float)j1 + 0.5F, selected, true);
                String s = sprite.spriteName;
                if ("black_g".equals(s) || "white_g".equals(s))
                {
                    removeSprite(sprite);
                    Sprite sprite1 = null;
                    if ("white_g".equals(s))
                        sprite1 = whiteTile.cloneHere(0);
                    else
                        sprite1 = blackTile.cloneHere(0);
                    sprite1.x = sprite.x;
                    sprite1.y = sprite.y;
                    addSprite(sprite1);
                }
            }

    }

    /**
     * Checks whether the figure may move from (i,j) to (k,l). flag turns on the attack test. flag1
     * forces the move-pattern check even when moveOutside is set; the attack test passes it as
     * true when it asks whether another figure could reach the target.
     */
    public final boolean canMove(RotatableSprite rotatablesprite, int i, int j, int k, int l, boolean flag, boolean flag1)
    {
        if (!isInside(k, l))
        {
            // outside the board only free cells are allowed, and only if the level permits it
            if (!moveOutside || pickSprite((float)k + 0.5F, (float)l + 0.5F, rotatablesprite) == null)
                return moveOutside;
            return false;
        }
        // Cells whose lines entry is 0 are not part of the playable shape.
        if (lines[k][l] == 0)
            return false;
        // On moveRemove levels the target needs a tile that is not grey and must differ from the
        // origin, so dropping a figure in place is refused here.
        if (moveRemove)
        {
            Sprite sprite = pickNearest(k, l, rotatablesprite, true);
            if (sprite == null)
                return false;
            String s = sprite.spriteName;
            if ("black_g".equals(s) || "white_g".equals(s) || i == k && j == l)
                return false;
        }
        // An occupied target is accepted only when it is the origin, so returning a figure to its
        // own cell counts as valid.
        if (board[k][l] != 0)
            return i == k && j == l;
        boolean flag3;
        // With moveOutside on and no forced check, any free playable cell is accepted regardless
        // of figure type.
        if (moveOutside && !flag1)
        {
            flag3 = true;
        } else
        {
            // only knights, bishops and queens have a move pattern here
            int i1 = rotatablesprite.zOrder;
            flag3 = false;
            switch (i1)
            {
            case 3:
            case 9:
                // The knight pattern needs a 2-by-1 offset: (1,1) to (3,2) passes, and (1,1) to
                // (3,3) does not.
                if (Math.abs(i - k) == 2 && Math.abs(j - l) == 1 || Math.abs(i - k) == 1 && Math.abs(j - l) == 2)
                    flag3 = true;
                break;

            case 5:
            case 11:
                // Codes 5 and 11 accept any straight or diagonal line; blocking figures are not
                // checked.
                if (Math.abs(i - k) == Math.abs(j - l) || i == k || j == l)
                    flag3 = true;
                break;

            case 4:
            case 10:
                if (Math.abs(i - k) == Math.abs(j - l))
                    flag3 = true;
                break;

            default:
                flag3 = false;
                break;
            }
            if (!flag3)
                return false;
            i1 = rotatablesprite.zOrder;
            switch (i1)
            {
            case 4:
            case 10:
                // a bishop may not jump over other figures
                try
                {
                    // l1 and i2 are unit steps toward the target, and each cell along the path is
                    // tested, including the target itself. From (1,1) to (4,4) the steps are +1,+1
                    // over 3 cells, checking (2,2), (3,3) and (4,4).
                    int l1 = k - i;
                    l1 /= Math.abs(l1);
                    int i2 = l - j;
                    i2 /= Math.abs(i2);
                    int l2 = Math.abs(k - i);
                    for (int j2 = 0; j2 < l2; j2++)
                    {
                        i += l1;
                        j += i2;
                        if (i >= 0 && i < width && j >= 0 && j < height && board[i][j] != 0)
                        {
                            flag3 = false;
                            break;
                        }
                    }

                }
                // a zero step means the figure stays on its cell
                catch (Exception exception) { }
                break;
            }
            if (!flag3)
                return false;
        }
        // The attack test runs only after the move itself has passed.
        if (flag)
        {
            // the target cell must not be attacked by a figure of the other colour
            boolean flag2;
            // Codes 1 to 6 form one colour and 7 to 12 the other.
            if (rotatablesprite.zOrder < 7)
                flag2 = true;
            else
                flag2 = false;
            for (int i3 = 0; i3 < height; i3++)
            {
                for (int j3 = 0; j3 < width; j3++)
                {
                    // The moving figure is excluded from the pick, so it cannot count as attacking
                    // its own target.
                    Sprite sprite = pickSprite((float)j3 + 0.5F, (float)i3 + 0.5F, rotatablesprite);
                    // The recursive call passes flag false so the attack test does not recurse
                    // further, and flag1 true so every attacker's move pattern is enforced.
                    if (sprite != null && (flag2 && ((RotatableSprite)sprite).zOrder > 6 || !flag2 && ((RotatableSprite)sprite).zOrder < 7 || underAllAttack) && canMove((RotatableSprite)sprite, j3, i3, k, l, false, true))
                        return false;
                }

            }

            return true;
        }
        // Without the attack test, the result is the pattern outcome.
        return flag3;
    }

    /**
     * Bounds test for the board grid only, without the tile margin.
     */
    public final boolean isInside(int i, int j)
    {
        return i >= 0 && i < width && j >= 0 && j < height;
    }
}
