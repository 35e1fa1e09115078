/*
 * Runs a drag-and-drop puzzle: load builds one PuzzlePiece per piece_N entry, with its shape
 * variants and home position. onTouch lifts a piece to full scale, drags it, and snaps the drop to
 * the nearest cell. A drop is accepted only if the piece lies inside the cols by rows board and
 * none of its marked cells overlaps the occupancy grid. rebuildOccupancy recomputes that grid from
 * every full-scale piece except the dragged one. After each drop, settleTimer delays the win check
 * in update, and a short tap cycles a piece through its variants.
 */
package puzzle;

import app.render.Vector2;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;
import game.ui.LevelScene;
import game.ui.TextureUtil;
import math.StringUtils;

import java.util.ArrayList;
import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

/**
 * Puzzle where shaped pieces are dragged onto a board of rows x cols cells.
 * <p>
 * A picked-up piece is shown at full scale; dropped outside the board it
 * shrinks back, dropped onto occupied cells it returns to its home position.
 * A quick tap on a piece switches it to its next shape variant.
 * The level is solved when every piece is at full scale and on the board.
 * <p>
 * Key scene config:
 * - rows, cols: board dimensions in cells
 * - num_pieces: number of pieces
 * - piece_N: home x, home y, starting variant, then the variant sprite names
 */
public final class JigsawScene extends GameScene
{

    /**
     * Piece under the finger between press and release; null otherwise.
     */
    public PuzzlePiece dragPiece;
    public ArrayList pieces;
    public int rows;
    public int cols;
    /**
     * Countdown started by a drop; the win check runs when it reaches zero.
     */
    public float settleTimer;
    /**
     * Press position and time, compared on release to tell a tap from a drag.
     */
    public float pressX, pressY;
    public long pressTime;
    /**
     * Grab offset between the touch point and the piece origin.
     */
    public Vector2 touchOrigin;
    /**
     * Board cells indexed [x][y], holding 1 where a placed full-scale piece covers the cell.
     */
    public int occupancy[][];

    public JigsawScene(int w, int h, LevelScene level, Properties cfg)
    {
        super(w, h, level, cfg);
    }

    @Override
    public final void draw(GL10 gl)
    {
        TextureUtil.bindTexture(texture, gl, GL10.GL_LINEAR);
        gl.glColor4f(1, 1, 1, 1);
        super.draw(gl);
    }

    @Override
    public final boolean load()
    {
        backTexture = texture = glView.getTextureEngine().loadTexture(R.drawable.spr_jigsaw_background);
        bounds = new int[]
        { 640, 407, 300, -279 };
        super.load();
        Sprite background = getSprite("bg");
        background.visible = false;
        addSprite(background);
        background.x = -0.5F;
        background.y = -0.5F;
        Properties props = config;
        // The board defaults to 4 by 4 and the piece count to 0 when these keys are missing.
        rows = Integer.parseInt(props.getProperty("rows", "4"));
        cols = Integer.parseInt(props.getProperty("cols", "4"));
        getSprite("t_0");
        int pieceCount = Integer.parseInt(props.getProperty("num_pieces", "0"));
        for (int i = 0; i < pieceCount; i++)
        {
            // Entries 0 to 2 are home x, home y and the starting variant, and every later entry
            // names a sprite that becomes one variant, so at least one name must follow.
            String[] parts = org.bidon.sdk.utils.di.e.r("piece_", i, props, ",");
            float homeX = Float.parseFloat(parts[0].trim());
            float homeY = Float.parseFloat(parts[1].trim());
            int variantIndex = Integer.parseInt(parts[2].trim());
            SpriteGroup[] variants = new SpriteGroup[parts.length - 3];
            for (int k = 3; k < parts.length; k++)
            {
                variants[k - 3] = (SpriteGroup) getSprite(parts[k]).cloneHere((short) 0);
            }
            // The piece is built from the first variant's children and then switched to the
            // starting variant below.
            PuzzlePiece piece = new PuzzlePiece(StringUtils.concat(i, "#"), 0, this, variants[0].children);
            piece.variants = variants;
            piece.homeX = homeX;
            piece.homeY = homeY;
            piece.x = homeX;
            piece.y = homeY;
            piece.variantIndex = variantIndex;
            piece.setChildren(variants[variantIndex].children);
            // Each piece starts at half scale on its home spot.
            piece.setScale(0.5F);
            addSprite(piece);
            pieces.add(piece);
        }
        // Sized [cols][rows] to match the x-then-y indexing used throughout.
        occupancy = new int[cols][rows];
        boundLeft = boundTop = marginLeft = marginTop = -4.0F;
        boundRight = width + 14;
        boundBottom = height + 14;
        offsetY = 0.4F;

        offsetX = -2;
        scale = 0.9F;
        zoom = 1;
        mode = 0;
        host.markFailed();
        return true;
    }

    @Override
    public final boolean onTouch(float x, float y, float p, float s, int mode, int i)
    {
        Vector2 pointer = this.touchOrigin;
        switch (mode)
        {
        case android.view.MotionEvent.ACTION_DOWN:
            // Lifting a piece gives it full scale and a shadow while it is dragged. occupancy is
            // then rebuilt without this piece, so its own cells cannot block its drop.
            PuzzlePiece sprite = (PuzzlePiece) pickNearest(x, y, null, false);
            dragPiece = sprite;
            if (sprite != null)
            {
                sprite.setScale(1.0f);
                dragPiece.hasShadow = true;
                insertSprite(dragPiece);
                rebuildOccupancy();
                pressTime = System.currentTimeMillis();
                needsRedraw = true;
                dragPiece.originPos.x = dragPiece.x;
                dragPiece.originPos.y = dragPiece.y;
                pressX = x;
                pressY = y;
                pointer.x = x - dragPiece.x;
                pointer.y = y - dragPiece.y;
                return true;
            }
            break;
        case android.view.MotionEvent.ACTION_MOVE:
            if (dragPiece != null)
            {
                dragPiece.x = x - pointer.x;
                dragPiece.y = y - pointer.y;
                needsRedraw = true;
            }
            break;
        case android.view.MotionEvent.ACTION_UP:
            if (dragPiece != null)
            {
                // Adding 0.5 before flooring rounds to the nearest cell: 2.6 gives 3 and 2.4 gives
                // 2.
                float floorX = (int) Math.floor(dragPiece.x + 0.5f);
                float floorY = (int) Math.floor(dragPiece.y + 0.5f);
                // A quick tap in place switches the piece to its next variant.
                if (System.currentTimeMillis() - pressTime < 500 && Math.abs(pressX - x) < 0.05 && Math.abs(pressY - y) < 0.05)
                {
                    // Puts the piece back where it was pressed and advances its variant, wrapping
                    // from the last variant to 0.
                    dragPiece.x = dragPiece.originPos.x;
                    dragPiece.y = dragPiece.originPos.y;
                    dragPiece.variantIndex++;
                    if (dragPiece.variantIndex == dragPiece.variants.length)
                    {
                        dragPiece.variantIndex = 0;
                    }
                    dragPiece.setChildren(dragPiece.variants[dragPiece.variantIndex].children);
                }
                boolean fits = fitsInBoard(floorX, floorY, dragPiece);
                // Outside the board the piece shrinks to half scale where it was dropped, and
                // rebuildOccupancy then ignores it.
                if (!fits)
                {
                    dragPiece.setScale(0.5f);
                }
                else
                {
                    int gx = (int) floorX;
                    int gy = (int) floorY;
                    boolean isPlaceable = true;
                    // A cell blocks the drop only where both the board and the piece's own mask
                    // are 1, so shaped pieces can interlock inside overlapping boxes.
                    for (int dy = gy; dy < (int) (gy + dragPiece.height); dy++)
                    {
                        for (int dx = gx; dx < (int) (gx + dragPiece.width); dx++)
                        {
                            if (isPlaceable && occupancy[dx][dy] == 1 && dragPiece.occupancy[dx - gx][dy - gy] == 1)
                            {
                                isPlaceable = false;
                            }
                        }
                    }
                    if (!isPlaceable)
                    {
                        dragPiece.setScale(0.5f);
                        // On overlap, the piece shrinks and slides back home over 0.2.
                        dragPiece.moveTo(dragPiece.homeX, dragPiece.homeY, 0.2f);
                    }
                    else
                    {
                        dragPiece.moveTo(floorX, floorY, 0.2f);
                    }
                }
                rebuildOccupancy();
                // Gives the moveTo animation time before update checks for a win.
                settleTimer = 0.3f;
                dragPiece.hasShadow = false;
                dragPiece = null;
                needsRedraw = true;
            }
            break;
        default:
            break;
        }
        return false;
    }

    /**
     * Returns true when the box from (x, y) with the sprite's width and height lies inside cols by
     * rows. With cols 4, a width-2 piece fits at x = 2 (2+2 = 4) but not at x = 3.
     */
    public final boolean fitsInBoard(float x, float y, Sprite sprite)
    {
        return x >= 0 && (int) (x + sprite.width) <= cols && y >= 0 && (int) (y + sprite.height) <= rows;
    }

    @Override
    public final void releaseTextures()
    {
        Game.instance.glView.getTextureEngine().releaseTexture(texture);
        backTexture = null;
    }

    @Override
    public final void reloadTextures()
    {
        backTexture = texture = glView.getTextureEngine().loadTexture(R.drawable.spr_jigsaw_background);
    }

    @Override
    public final void onRestart()
    {
        // Sends every piece home at half scale, then recomputes occupancy.
        for (PuzzlePiece o : (ArrayList<PuzzlePiece>) pieces)
        {
            o.setScale(0.5f);
            o.moveTo(o.homeX, o.homeY, 0.2f);
        }
        rebuildOccupancy();
    }

    @Override
    public final void update(float dt)
    {
        if (settleTimer > 0)
        {
            settleTimer -= dt;
            if (settleTimer <= 0)
            {
                // Any piece below full scale (fadeAlpha, set by PuzzlePiece.setScale) or outside
                // the board blocks the win.
                boolean finished = true;
                for (Object o : pieces)
                {
                    Sprite s = (PuzzlePiece) o;
                    if (s.fadeAlpha != 1 // visible
                            || fitsInBoard(s.x, s.y, s) == false // on the board
                    )
                    {
                        finished = false;
                        break;
                    }
                }
                if (finished)
                {
                    LevelScene.playSound(LevelScene.soundWin);
                    host.onLevelPassed();
                }
            }
        }
        super.update(dt);
    }

    public final void rebuildOccupancy()
    {
        // Clear.
        for (int y = 0; y < rows; y++)
        {
            for (int x = 0; x < cols; x++)
            {
                occupancy[x][y] = 0;
            }
        }
        // Mark each cell covered by a full-scale piece that is not being dragged.
        for (PuzzlePiece piece : (ArrayList<PuzzlePiece>) pieces)
        {
            // Half-scale pieces and the dragged piece add nothing to the grid.
            if (piece.fadeAlpha == 1 && piece != dragPiece)
            {
                int ox = (int) piece.x;
                int oy = (int) piece.y;
                for (int dy = oy; dy < (int) (oy + piece.height); dy++)
                {
                    for (int dx = ox; dx < (int) (ox + piece.width); dx++)
                    {
                        // OR keeps a cell marked when several pieces cover it.
                        occupancy[dx][dy] = occupancy[dx][dy] | (piece.occupancy[dx - ox][dy - oy] != 0 ? 1 : 0);
                    }
                }
            }
        }
    }

}
