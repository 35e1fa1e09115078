/*
 * Runs a domino magic-square puzzle: load reads the grid size, target sum and piece list from the
 * level properties and parks each piece at half scale in a tray to the right of the grid. onTouch
 * lets the player drag a piece onto the grid, swap it with one already there, send it back to its
 * tray spot, or tap it to flip its halves, and each release starts hintTimer. When that timer runs
 * out, update reads the piece values off the grid and recomputes the sums that draw shows around
 * the board. It reports a win when every cell is filled and every sum equals the target.
 */
package puzzle;

import android.view.MotionEvent;

import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

import app.render.Vector2;
import game.ui.LevelScene;
import game.ui.TextureUtil;

public final class DominoBoard extends GameScene {
  public int rows;
  public int cols;
  /**
   * Every piece from the level, in dom_ index order; resetPieces walks this array.
   */
  public DominoPiece[] pieces;
  /**
   * Piece being dragged between ACTION_DOWN and ACTION_UP, null otherwise.
   */
  public DominoPiece selected;
  /**
   * Touch point minus the piece's corner at press time, so the piece keeps the same grip point
   * while dragged.
   */
  public Vector2 dragOffset;
  public Sprite dominoVert;
  public Sprite dominoVertShadow;
  public Sprite dominoHoriz;
  public long pressTime;
  public float pressX;
  public float pressY;
  /**
   * Seconds left before the grid is checked after a release; while positive, touches are
   * swallowed.
   */
  public float hintTimer;
  /**
   * Null until the first check. columnSums[r] totals grid row r and rowSums[c] totals grid column
   * c; diagonalSums[0] is the col == row diagonal and [1] the opposite one.
   */
  public int[] columnSums;
  public int[] rowSums;
  public int[] diagonalSums;
  /**
   * Value every sum must reach, from the magic property; defaults to 0.
   */
  public int targetSum;
  public Sprite digitSprite;

  public DominoBoard(int width, int height, LevelScene levelScene, Properties properties)
  {
    super(width, height, levelScene, properties);
  }

  @Override
  public final void draw(GL10 gl) {
    TextureUtil.bindTexture(this.texture, gl, GL10.GL_LINEAR);
    gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    super.draw(gl);
    // Sums exist only after the first release has been checked, so no labels are drawn before
    // then.
    if (this.columnSums == null)
      return;
    for (int i = 0; i < this.rowSums.length; ++i) {
      int k = rowSums[i];
      // A single digit sits over the column; a two-digit total splits into tens and ones, e.g. 14
      // draws frame 1 at i+0.3 and frame 4 at i+0.5.
      if (k < 10) {
        TextureUtil.drawSprite(gl, this, digitSprite.frameRects[k], i + 0.4F, originY - 0.5F, digitSprite.width, digitSprite.height);
      } else {
        TextureUtil.drawSprite(gl, this, digitSprite.frameRects[(k / 10)], i + 0.3F, originY - 0.5F, digitSprite.width, digitSprite.height);
        TextureUtil.drawSprite(gl, this, digitSprite.frameRects[(k - k / 10 * 10)], i + 0.5F, originY - 0.5F, digitSprite.width, digitSprite.height);
      }
    }
    // Row totals go in a strip left of the grid, one per row, using the same digit split.
    for (int i = 0; i < columnSums.length; ++i) {
      int j = columnSums[i];
      if (j < 10) {
        TextureUtil.drawSprite(gl, this, digitSprite.frameRects[j], originX - 0.5F, i + 0.3F, digitSprite.width, digitSprite.height);
      } else {
        TextureUtil.drawSprite(gl, this, digitSprite.frameRects[(j / 10)], originX - 0.6F, i + 0.3F, digitSprite.width, digitSprite.height);
        TextureUtil.drawSprite(gl, this, digitSprite.frameRects[(j - j / 10 * 10)], originX - 0.4F, i + 0.3F, digitSprite.width, digitSprite.height);
      }
    }
    for (int i = 0; i < diagonalSums.length; ++i) {
      float f = originX;
      // Diagonal 0 is labelled left of the grid and diagonal 1 just past its right edge, both at
      // the height of the column totals.
      if (i == 0) f -= 0.4F; else
        f = f + cols + 0.3F;
      int j = diagonalSums[i];
      if (j < 10) {
        TextureUtil.drawSprite(gl, this, digitSprite.frameRects[j], f - 0.1F, originY - 0.5F, digitSprite.width, digitSprite.height);
      } else {
        TextureUtil.drawSprite(gl, this, digitSprite.frameRects[(j / 10)], f - 0.2F, originY - 0.5F, digitSprite.width, digitSprite.height);
        TextureUtil.drawSprite(gl, this, digitSprite.frameRects[(j - j / 10 * 10)], f, originY - 0.5F, digitSprite.width, digitSprite.height);
      }
    }
  }

  @Override
  public final boolean load() {
    this.texture = glView.getTextureEngine().loadTexture(R.drawable.domino);
    this.backTexture = this.texture;
    this.bounds = new int[] { 0, 256, 219, -169 };
    super.load();
    Properties props = config;
    // rows and cols default to 4; the loops below step rows in pairs, one vertical domino slot per
    // pair.
    rows = Integer.parseInt(props.getProperty("rows", "4"));
    cols = Integer.parseInt(props.getProperty("cols", "4"));
    targetSum = Integer.parseInt(props.getProperty("magic", "0"));
    dominoVert = getSprite("dom_v");
    dominoVertShadow = getSprite("dom_vs");
    dominoHoriz = getSprite("dom_h");
    getSprite("dom_hs");
    digitSprite = getSprite("dig");
    int pieceCount = Integer.parseInt(props.getProperty("num_dom", "0"));
    Integer.parseInt(props.getProperty("num_fields", "0"));
    // hidden placeholder cells, one per vertical domino slot
    for (int m = 0; m < rows; m += 2)
      for (int n = 0; n < cols; ++n) {
        Sprite cell = dominoVertShadow.cloneHere(0);
        cell.visible = false;
        cell.x = n;
        cell.y = m;
        addSprite(cell);
      }
    pieces = new DominoPiece[pieceCount];
    // Vertical shift for tray positions: (rows - 4) / 2 in integer division, e.g. 0 for a 4-row
    // grid and 1 for 6 rows.
    int i1 = rows - 4;
    i1 /= 2;
    for (int i2 = 0; i2 < pieces.length; ++i2) {
      // Each dom_ entry is a comma list: id, top value, bottom value, tray column, tray row, and 1
      // for vertical. Tray coordinates are halved and placed half a cell right of the grid; with
      // cols = 4, tray column 2 and row 4 give a home of (5.5, 2 + shift).
      String[] parts = org.bidon.sdk.utils.di.e.r("dom_", i2, props, ",");
      int id = Integer.parseInt(parts[0].trim());
      int top = Integer.parseInt(parts[1].trim());
      int bottom = Integer.parseInt(parts[2].trim());
      float f1 = Integer.parseInt(parts[3].trim());
      float f2 = Integer.parseInt(parts[4].trim());
      int i4 = Integer.parseInt(parts[5].trim());
      if (i4 == 1)
        pieces[i2] = new DominoPiece(dominoVert, this, id, f1 / 2.0F + cols + 0.5F, f2 / 2.0F + i1, 1.0F, 2.0F, top, bottom);
      else
        pieces[i2] = new DominoPiece(dominoHoriz, this, id, f1 / 2.0F + cols + 0.5F, f2 / 2.0F + i1, 2.0F, 1.0F, top, bottom);
      // Tray pieces are drawn at half size; setScale(1) on pickup restores full size.
      pieces[i2].setScale(0.5F);
      addSprite(pieces[i2]);
    }
    resetPieces();
    // Scroll limits reach four units beyond the scene on each side.
    this.boundBottom = (this.height + 4);
    this.boundRight = (this.width + 4);
    this.boundLeft = (this.marginLeft = -4.0F);
    this.boundTop = (this.marginTop = -4.0F);
    this.scale = 0.85F;
    this.zoom = 0.5F;
    this.mode = 0;
    host.onLevelLoaded();
    return true;
  }

  @Override
  public final boolean onTouch(float touchX, float touchY, float lastTouchX, float lastTouchY, int action, int pointer)
  {
    // While a check is pending, input is consumed so the pieces being read cannot move.
    if (hintTimer > 0.0F)
      return true;
    switch (action) {
    case MotionEvent.ACTION_DOWN:
      // A miss leaves selected null, so the MOVE and UP branches do nothing for this gesture.
      this.selected = ((DominoPiece)pickNearest(touchX, touchY, null, false));
      if (this.selected != null) {
        insertSprite(this.selected);
        // Where the piece came from decides swap behaviour on release; lastX and lastY are its
        // return point for swaps and taps.
        this.selected.wasOnBoard = isInside(this.selected);
        this.selected.lastX = this.selected.x;
        this.selected.lastY = this.selected.y;
        this.selected.setScale(1.0F);
        this.pressTime = System.currentTimeMillis();
        this.needsRedraw = true;
        Vector2 origin = this.selected.originPos;
        float f1 = this.selected.x;
        float f2 = this.selected.y;
        origin.x = f1;
        origin.y = f2;
        this.pressX = touchX;
        this.pressY = touchY;
        this.dragOffset.x = (touchX - f1);
        this.dragOffset.y = (touchY - f2);
        return true;
      }
      return true;
    case MotionEvent.ACTION_MOVE:
      if (this.selected != null) {
        this.selected.x = (touchX - this.dragOffset.x);
        this.selected.y = (touchY - this.dragOffset.y);
        this.needsRedraw = true;
      }
      break;
    case MotionEvent.ACTION_UP:
      if (this.selected != null) {
        // The floors give the cell under the finger, not under the piece; the snap below then
        // moves a vertical piece to an even row and a horizontal one to an even column, e.g.
        // touchY 3.7 gives row 3 and then 2.
        int i = (int)Math.floor(touchX);
        int j = (int)Math.floor(touchY);
        // snap to the even cell a domino starts on
        if ((this.selected.height > this.selected.width) && (j % 2.0F != 0.0F))
          --j;
        else if ((this.selected.height <= this.selected.width) && (i % 2.0F != 0.0F))
          --i;
        // Excluding the dragged piece finds any piece already at the drop point. Two grid pieces
        // swap places; a tray piece dropped on a grid piece takes its cell and sends it back to
        // its tray spot; a drop on a piece outside the grid returns the dragged piece home.
        DominoPiece other = (DominoPiece)pickNearest(touchX, touchY, this.selected, false);
        if (other != null) {
          if ((this.selected.wasOnBoard) && (isInside(other))) {
            other.moveTo(this.selected.lastX, this.selected.lastY, 0.1F);
            this.selected.moveTo(i, j, 0.1F);
          } else if (isInside(other)) {
            this.selected.moveTo(i, j, 0.1F);
            other.setScale(0.5F);
            other.moveTo(other.homeX, other.homeY, 0.1F);
          } else
          {
            this.selected.setScale(0.5F);
            this.selected.moveTo(this.selected.homeX, this.selected.homeY, 0.1F);
          }
        }
        else if ((System.currentTimeMillis() - this.pressTime < 500L) && (Math.abs(this.pressX - touchX) < 0.05D) && (Math.abs(this.pressY - touchY) < 0.05D)) {
          // a quick tap flips the domino's halves
          this.selected.moveTo(this.selected.lastX, this.selected.lastY, 0.1F);
          // A press under 500 ms that moves less than 0.05 units counts as a tap: the piece
          // returns to its last spot with its values swapped, and shrinks to tray size if the
          // touched cell is off the grid.
          int k = this.selected.bottomValue;
          this.selected.bottomValue = this.selected.topValue;
          this.selected.topValue = k;
          if ((i < 0) || (j < 0) || (j >= rows) || (i >= cols))
            this.selected.setScale(0.5F);
        } else if ((i < 0) || (j < 0) || (j >= rows) || (i >= cols)) {
          // A drop outside the grid sends the piece home at half size; otherwise it settles on the
          // snapped cell.
          this.selected.setScale(0.5F);
          this.selected.moveTo(this.selected.homeX, this.selected.homeY, 0.1F);
        } else {
          this.selected.moveTo(i, j, 0.1F);
        }
        // Starts the 0.3 s delay after which update checks the grid; touches are ignored until
        // then.
        this.hintTimer = 0.3F;
        this.selected = null;
        this.needsRedraw = true;
      }
      break;
    }
    return false;
  }

  @Override
  public final void releaseTextures()
  {
    Game.instance.glView.getTextureEngine().releaseTexture(this.texture);
    // backTexture holds the same texture, so it is only cleared here; reloadTextures restores
    // both.
    this.backTexture = null;
  }

  @Override
  public final void reloadTextures() {
    this.texture = glView.getTextureEngine().loadTexture(R.drawable.domino);
    this.backTexture = this.texture;
  }

  @Override
  public final void onRestart()
  {
    resetPieces();
  }

  @Override
  public final void update(float delta) {
    if (this.hintTimer > 0.0F) {
      this.hintTimer -= delta;
      // once the drop delay runs out, recompute the sums and check for a solution
      if (this.hintTimer <= 0.0F) {
        boolean check = true;
        // grid is indexed [col][row]; a cell with no piece stays 0 and marks the board incomplete.
        int[][] grid = new int[cols][rows];
        for (int row = 0; row < rows; row += 2)
          for (int col = 0; col < cols; ++col) {
            // Only even rows are probed, at each cell centre; the piece found gives its top value
            // to this row and its bottom value to the next, so each probe fills two rows of one
            // column.
            DominoPiece piece = (DominoPiece)pickNearest(col + 0.5F, row + 0.5F, null, false);
            if (piece == null) {
              check = false;
            }
            if (piece == null) continue;
            grid[col][row] = piece.topValue;
            grid[col][(row + 1)] = piece.bottomValue;
          }
        this.columnSums = new int[this.rows];
        this.rowSums = new int[this.cols];
        this.diagonalSums = new int[2];
        // Totals are built even for an incomplete board, so draw can show partial sums.
        for (int row = 0; row < this.rows; ++row)
          for (int col = 0; col < this.cols; ++col) {
            rowSums[col] += grid[col][row];
            columnSums[row] += grid[col][row];
            if (col == row) diagonalSums[0] += grid[col][row];
            // The second diagonal is found from rows, e.g. for 4 rows it covers (col,row) cells
            // (3,0), (2,1), (1,2) and (0,3).
            if (col == this.rows - row - 1) diagonalSums[1] += grid[col][row];
          }
        // A win needs every cell covered and every row, column and diagonal total equal to
        // targetSum.
        if (check) {
          for (int sum : rowSums) {
            if (sum == targetSum) continue;
            check = false;
            break;
          }
          if (check) {
            for (int sum : columnSums) {
              if (sum == targetSum) continue;
              check = false;
              break;
            }
          }
          if (check) {
            for (int sum : diagonalSums) {
              if (sum == targetSum) continue;
              check = false;
              break;
            }
          }
        }
        if (check) {
          LevelScene.playSound(LevelScene.soundWin);
          host.onLevelPassed();
        }
        this.needsRedraw = true;
      }
    }
    super.update(delta);
  }

  /**
   * True only when the piece's whole current footprint lies within 0..cols by 0..rows; the
   * footprint follows setScale, so a tray-size piece measures half as large.
   */
  public final boolean isInside(DominoPiece piece) {
    return (piece.x >= 0.0F) && (piece.x + piece.width <= cols) && (piece.y >= 0.0F) && (piece.y + piece.height <= rows);
  }

  /**
   * Puts each piece back at its tray home at half scale; load and onRestart both use it.
   */
  public final void resetPieces() {
    for (DominoPiece piece : pieces) {
      float homeX = piece.homeX;
      float homeY = piece.homeY;
      piece.x = homeX;
      piece.y = homeY;
      piece.setScale(0.5F);
    }
    this.needsRedraw = true;
  }
}
