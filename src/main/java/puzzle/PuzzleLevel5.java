/*
 * Runs a sliding-row puzzle on a cols-by-rows grid of WrapTile sprites indexed grid[column][row].
 * load builds a solved grid in which every tile of a row shares one value and may record that
 * layout in targetGrid. It then scrambles the grid with shuffle, which uses only the row and
 * column rotations the player can also make. onTouch picks a cell on press, drags its whole row or
 * column on move, and on release rounds each tile to the nearest cell with wrap-around, rebuilds
 * grid through scratchGrid and tests for a win. grid, scratchGrid and the drag fields are state
 * shared between these calls, so load must run before any touch.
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
import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

/**
 * The {@code PuzzleLevel5} class implements a puzzle level
 * where whole rows and columns of tiles are shifted with wrap-around.
 */
public final class PuzzleLevel5 extends GameScene {
	/**
	 * Live layout indexed [column][row]; each tile's x and y equal its indices except while a row
	 * or column is being dragged.
	 */
	public WrapTile[][] grid;
	/**
	 * Solved layout kept by tile reference, created only when an icon sprite exists; when it is
	 * null the win test compares tile zOrder values instead.
	 */
	public WrapTile[][] targetGrid;
	/**
	 * Reused buffer that ACTION_UP fills with tiles at their snapped cells before copying them
	 * back into grid.
	 */
	public WrapTile[][] scratchGrid;

	public Sprite[] tileSprites = new Sprite[10];
	public Sprite bgSprite;
	public int cols, rows;
	public Sprite iconSprite;
	/**
	 * Touch position of the last press in grid units, used to pick the dragged row or column and
	 * to measure drag distance.
	 */
	public float dragStartX, dragStartY;
	/**
	 * 0 until the drag direction is decided, 1 for a horizontal row drag, 2 for a vertical column
	 * drag.
	 */
	public int dragMode;
	/**
	 * Fractional offset of the press within its cell, so dragged tiles keep their position
	 * relative to the finger.
	 */
	public Vector2 dragOffset;

	/**
	 * Constructs <code>PuzzleLevel5</code> with the specified parameters.
	 * 
	 * @param host       hosting level scene
	 * @param properties Scene definition properties
	 */
	public PuzzleLevel5(int width, int height, LevelScene host, Properties properties) {
		super(width, height, host, properties);
	}

	/**
	 * Draw the PuzzleScene.
	 * 
	 * @param gl GL10 interface
	 */
	@Override
	public void draw(GL10 gl) {
		// Linear filtering is set and the color reset to opaque white so the texture is drawn
		// untinted before the base scene draws its sprites.
		TextureUtil.bindTexture(this.texture, gl, GL10.GL_LINEAR);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		super.draw(gl);
	}

	@Override
	public boolean load() {
		this.backTexture = this.texture = this.glView.getTextureEngine().loadTexture(R.drawable.rubik);

		this.bounds = new int[] { 0, 448, 167, -128 };
		super.load();

		final Properties properties = this.config;

		// Grid size comes from the scene properties and defaults to 4 by 4.
		this.rows = Integer.parseInt(properties.getProperty("rows", "4"));
		this.cols = Integer.parseInt(properties.getProperty("cols", "4"));
		this.addSprite(bgSprite = getSprite("bg"));
		// Boards with five or more rows place the background slightly further toward negative x
		// and y.
		if (rows < 5) {
			bgSprite.x = -0.24f;
			bgSprite.y = -0.24f;
		} else {
			bgSprite.x = -0.29f;
			bgSprite.y = -0.29f;
		}
		bgSprite.visible = false;
		// Sprites tile1 to tile10 supply the art for tile values 0 to 9.
		for (int i = 0; i < 10; i++) {
			tileSprites[i] = getSprite("tile" + (i + 1));
		}
		iconSprite = getSprite("icon");
		if (iconSprite != null) {
			targetGrid = new WrapTile[cols][rows];
		}
		grid = new WrapTile[cols][rows];
		this.scratchGrid = new WrapTile[cols][rows];

		// Pool of values 0 to 9; each row draws one and removes it, so rows get distinct values.
		ArrayList<Integer> numbers = new ArrayList<Integer>();
		for (int i = 0; i < 10; i++) {
			numbers.add(i);
		}
		int[] colors = null;
		// A comma-separated colors property sets each row's value directly, e.g. colors=2,5,7
		// gives rows 0, 1 and 2 the values 2, 5 and 7; a random value is still drawn from the pool
		// for each row.
		if (properties.containsKey("colors")) {
			String[] values = properties.getProperty("colors").split(",");
			int[] tmp = new int[rows];
			for (int j = 0; j < values.length; j++) {
				tmp[j] = Integer.parseInt(values[j]);
			}
			colors = tmp;
		}

		for (int i = 0; i < rows; i++) {
			int n = (int) (Math.random() * numbers.size());
			int value = numbers.get(n);
			numbers.remove(n);
			if (colors != null) {
				value = colors[i];
			}
			// Every tile in a row gets the same value, so the grid starts solved and targetGrid
			// captures that layout before shuffle scrambles grid.
			for (int j = 0; j < cols; j++) {
				grid[j][i] = new WrapTile(this, tileSprites[value], this, value, j, i, this.iconSprite);
				if (targetGrid != null)
					targetGrid[j][i] = grid[j][i];
				this.addSprite(grid[j][i]);
			}
		}
		shuffle();

		this.marginLeft = this.boundLeft = -5f;
		this.marginTop = this.boundTop = -5f;
		this.boundRight = this.width + 5;
		this.boundBottom = this.height + 5;
		this.scale = 0.85f;
		this.mode = 0;
		this.host.markFailed();
		return true;
	}

	/**
	 * Handles touch input. A press picks a cell, a drag shifts its row or
	 * column, and a release snaps the tiles back to the grid and checks
	 * whether the puzzle is solved.
	 * 
	 * @param x      X-coordinate of the point.
	 * @param y      Y-coordinate of the point.
	 * @param action Kind of touch action.
	 * @return true if event is handled
	 */
	@Override
	public boolean onTouch(float x, float y, float x0, float y0, int action, int wasOn) {
		Vector2 offset = this.dragOffset;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// floor gives the cell under the press; a touch outside the grid is not handled.
			int wx = (int) Math.floor(x);
			int wy = (int) Math.floor(y);
			if (wx < 0 || wy < 0 || wx >= this.cols || wy >= this.rows)
				return false;
			this.dragStartX = x;
			this.dragStartY = y;
			dragMode = 0;
			offset.x = x - wx;
			offset.y = y - wy;
			this.needsRedraw = true;
			return true;
		case MotionEvent.ACTION_MOVE:
			// The direction locks on the first move where travel along one axis exceeds 0.1 and
			// also exceeds travel along the other axis.
			if (dragMode == 0) {
				if (Math.abs(x - dragStartX) > 0.1 && Math.abs(x - dragStartX) > Math.abs(y - dragStartY)) {
					dragMode = 1;
				} else if (Math.abs(y - dragStartY) > 0.1 && Math.abs(y - dragStartY) > Math.abs(x - dragStartX)) {
					dragMode = 2;
				}
			} else if (dragMode == 1) {
				// x - offset.x - floor(dragStartX) equals x - dragStartX, so each tile of the
				// pressed row sits at its index times its width plus the drag distance.
				wy = (int) (Math.floor(dragStartY));
				for (int i = 0; i < this.cols; i++) {
					grid[i][wy].x = i * grid[i][wy].width + (x - offset.x) - (int) (Math.floor(dragStartX));
				}
			} else if (dragMode == 2) {
				// Same as the row drag but along y, moving every tile in the pressed column.
				wx = (int) (Math.floor(dragStartX));
				for (int i = 0; i < this.rows; i++) {
					grid[wx][i].y = i * grid[wx][i].height + (y - offset.y) - (int) (Math.floor(dragStartY));
				}
			}
			this.needsRedraw = true;
			return false;
		case MotionEvent.ACTION_UP:
			// Each tile's position is rounded to the nearest cell and wrapped into range, so tiles
			// dragged off one edge re-enter on the other; after a press with no drag every tile
			// rounds back to its own cell.
			for (int i = 0; i < this.rows; i++) {
				for (int j = 0; j < this.cols; j++) {
					Sprite s = grid[j][i];
					float sx = s.x;
					float sy = s.y;
					wx = (int) (Math.floor(sx + 0.5));
					// With cols 4, x -1.3 rounds to -1 and becomes 3; -4 becomes 4 + 0 = 4, which
					// the next check turns into 0, so both checks are needed; 5 becomes 1.
					if (wx < 0)
						wx = this.cols + (wx % this.cols);
					if (wx >= this.cols)
						wx = wx % this.cols;
					wy = (int) (Math.floor(sy + 0.5));
					if (wy < 0)
						wy = this.rows + (wy % this.rows);
					if (wy >= this.rows)
						wy = wy % this.rows;
					scratchGrid[wx][wy] = grid[j][i];
					s = scratchGrid[wx][wy];
					s.x = wx;
					s.y = wy;
				}
			}
			// grid is overwritten only after every tile has been placed in scratchGrid, so no tile
			// is lost while others are still read from grid.
			for (int i = 0; i < this.rows; i++) {
				for (int j = 0; j < this.cols; j++) {
					grid[j][i] = scratchGrid[j][i];
				}
			}
			this.needsRedraw = true;

			boolean reached = false;
			try {
				reached = true;
				// With a target, the puzzle is solved only when every cell holds the same tile
				// object as the recorded layout.
				if (targetGrid != null) {
					for (int i = 0; i < this.rows; i++) {
						for (int j = 0; j < this.cols; j++) {
							if (grid[j][i] != targetGrid[j][i]) {
								reached = false;
								break;
							}
						}
					}
				} else {
					// solved when every row is one color, or else every column is
					for (int i = 0; i < this.rows; i++) {
						// A mismatch breaks only the inner loop, but reached stays false for the
						// rest of the scan.
						int value = grid[0][i].zOrder;
						for (int j = 0; j < this.cols; j++) {
							if (grid[j][i].zOrder != value) {
								reached = false;
								break;
							}
						}
					}
					// The column test runs only when the row test failed, and it resets reached
					// first.
					if (!reached) {
						reached = true;
						for (int i = 0; i < this.cols; i++) {
							int value = grid[i][0].zOrder;
							for (int j = 0; j < this.rows; j++) {
								if (grid[i][j].zOrder != value) {
									reached = false;
									break;
								}
							}
						}
					}
				}
			} catch (Exception e) {
				// Any exception during the scan is logged and counts as not solved.
				ContentLoader.logError(e, null);
				reached = false;
			}

			// A win plays the win sound and reports the pass to the host level.
			if (reached) {
				LevelScene.playSound(LevelScene.soundWin);
				this.host.onLevelPassed();
			}
			this.needsRedraw = true;

			return false;
		}
		return false;
	}

	@Override
	public void releaseTextures() {
		// The texture is released through the global game instance and the back texture reference
		// is dropped.
		Game.instance.glView.getTextureEngine().releaseTexture(this.texture);
		this.backTexture = null;
	}

	@Override
	public void reloadTextures() {
		// Loads the same drawable into both texture fields, as load does.
		this.backTexture = this.texture = this.glView.getTextureEngine().loadTexture(R.drawable.rubik);
	}

	@Override
	public void onRestart() {
		// Rescrambles the current tiles rather than rebuilding them, so each row keeps its value.
		shuffle();
	}

	public void shuffle() {
		// Makes 1000 random one-cell rotations; each is a move the player can also make, so the
		// scrambled grid can still be solved.
		for (int k = 0; k < 1000; k++) {
			// row ranges over column indices 0 to cols - 1 and col over row indices 0 to rows - 1,
			// matching their use below as first and second grid index.
			int row = (int) (Math.random() * this.cols);
			int col = (int) (Math.random() * this.rows);
			int action = (int) (Math.random() * 4);
			// Actions 0 and 1 rotate row col one cell toward higher and lower column index;
			// actions 2 and 3 rotate column row toward lower and higher row index, with the end
			// tile wrapping around.
			if (action == 0) {
				WrapTile temp = grid[this.cols - 1][col];
				for (int i = this.cols - 1; i > 0; i--) {
					grid[i][col] = grid[i - 1][col];
				}
				grid[0][col] = temp;
			} else if (action == 1) {
				WrapTile temp = grid[0][col];
				for (int i = 0; i < this.cols - 1; i++) {
					grid[i][col] = grid[i + 1][col];
				}
				grid[this.cols - 1][col] = temp;
			} else if (action == 2) {
				WrapTile temp = grid[row][0];
				for (int i = 0; i < this.rows - 1; i++) {
					grid[row][i] = grid[row][i + 1];
				}
				grid[row][this.rows - 1] = temp;
			} else if (action == 3) {
				WrapTile temp = grid[row][this.rows - 1];
				for (int i = this.rows - 1; i > 0; i--) {
					grid[row][i] = grid[row][i - 1];
				}
				grid[row][0] = temp;
			}
		}
		// Positions are reset to the new indices so the display matches the shuffled grid.
		for (int i = 0; i < this.rows; i++) {
			for (int j = 0; j < this.cols; j++) {
				grid[j][i].x = j;
				grid[j][i].y = i;
			}
		}
		this.needsRedraw = true;
	}
}
