/*
 * A color-cycling tile puzzle. load reads the grid size, color count, neighbour pattern and
 * starting colors from config, builds one tile per color per cell, and lays out the starting
 * board. Releasing a tile queues that tile and its neighbours to advance one color. draw fades the
 * queued tiles in while update counts timeLeft down, then swaps them into grid and reports the
 * level passed once every cell holds its color-0 tile. onRestart drops any pending step and
 * rebuilds the board from initGrid.
 */
package puzzle;

import android.view.MotionEvent;

import app.util.RangeMatcher;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;
import game.ui.LevelScene;
import game.ui.TextureUtil;

import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

public final class MatchLevel extends GameScene implements RangeMatcher {
	public int rows;
	public int cols;
	public int colors;
	public int type;
	public byte[][] initGrid;
	/**
	 * Indexed [color][y*cols+x]. Tiles are reused, never recreated, so the board is compared to
	 * these instances by identity.
	 */
	public CellTile[][] tileVariants;
	public CellTile[][] grid;
	public Sprite lights;
	public float duration;
	public float timeLeft;
	/**
	 * Non-null only while a move is animating; each non-null cell holds the tile that cell will
	 * become.
	 */
	public CellTile[][] nextTiles;

	public MatchLevel(int levelIndex, int levelDifficulty, LevelScene prev, Properties cnf) {
		super(levelIndex, levelDifficulty, prev, cnf);
	}
	
	@Override
	public final boolean matches(int action, float x, float y, Sprite sprite) {
		if (action == MotionEvent.ACTION_DOWN) return true;
		
		// Releases during an animation are ignored because nextTiles is still set.
		if (action == MotionEvent.ACTION_UP && nextTiles == null) {
			CellTile t = (CellTile) sprite;
			int selX = t.tileX;
			int selY = t.tileY;
			nextTiles = new CellTile[cols][rows];
			// Five slots hold the tapped cell plus at most four neighbours. Edge cells fill fewer
			// and the remaining nulls are skipped below; e.g. corner (0,0) with type 0 adds (1,0)
			// and (0,1), so n ends at 3. Any other type affects only the tapped cell.
			CellTile[] affected = new CellTile[5];
			affected[0]=grid[selX][selY];
			int n = 1;
		
			if (type == 0) {
				if (selX > 0) affected[n++]=grid[selX-1][selY];
				if (selX < cols-1) affected[n++]=grid[selX+1][selY];
				if (selY > 0) affected[n++]=grid[selX][selY-1];
				if (selY < rows-1) affected[n++]=grid[selX][selY+1];
			} else if (type == 1) {
				if (selX > 0 && selY > 0) affected[n++]=grid[selX-1][selY-1];
				if (selX < cols-1 && selY < rows-1) affected[n++]=grid[selX+1][selY+1];
				if (selY > 0 && selX < cols-1) affected[n++]=grid[selX+1][selY-1];
				if (selX > 0 && selY < rows-1) affected[n++]=grid[selX-1][selY+1];
			}
			
			// each affected tile moves on to the next color, wrapping around
			for (int i = 0; i < 5; i++) {
				CellTile af = affected[i];
				if (af != null) {
					// With colors 3, a tile of kind 2 gives 3, which wraps to 0.
					int ct = grid[af.tileX][af.tileY].tileKind+1;
					if (ct >= colors) ct = 0;
					nextTiles[af.tileX][af.tileY] = tileVariants[ct][af.tileY*cols+af.tileX];
				}
			}
		
			// Starts the fade; update counts it down and commits the queued tiles at zero.
			timeLeft = duration;
		}

		return false;
	}

	@Override
	public final void draw(GL10 gl) {
		// grid[0][0] is still null until layoutBoard has run.
		if (grid == null || grid[0][0] == null || !active) return;

		TextureUtil.bindTexture(texture, gl, GL10.GL_LINEAR);
		gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < cols; x++) {
				grid[x][y].draw(gl);
			}
		}

		super.draw(gl);

        if (nextTiles != null) {
            for (int x = 0; x < cols; x++) {
                for (int y = 0; y < rows; y++) {
                    if (nextTiles[x][y] != null) {
                        // Alpha rises from 0 to 1 as timeLeft falls. With duration 0.5 and
                        // timeLeft 0.125 it is 0.75. Additive blending is off for the fade, then
                        // restored to the rule from load: additive for every color but 0.
                        nextTiles[x][y].tintA = 1f - timeLeft / duration;
                        nextTiles[x][y].additive = false;
                        nextTiles[x][y].draw(gl);
                        nextTiles[x][y].additive = nextTiles[x][y].tileKind != 0;
                    }
                }
            }
        }
	}

	@Override
	public final boolean load() {
		super.load();
		backTexture = texture = glView.getTextureEngine().loadTexture(R.drawable.pxheart128);
		bounds = new int[]{0, 1024, 512, -512};
		cols = Integer.parseInt(this.config.getProperty("cols"));
		rows = Integer.parseInt(this.config.getProperty("rows"));
		colors = Integer.parseInt(this.config.getProperty("colors"));
		
		// type stays 0 when the key is absent.
		if (this.config.containsKey("type")) {
			type = Integer.parseInt(this.config.getProperty("type"));
		}

		tileVariants = new CellTile[colors][rows*cols];
		grid = new CellTile[cols][rows];
		int[][] tilesGrig = new int[cols][rows];
		lights = getSprite("lights");
		lights.additive = true;
		initGrid = new byte[cols][rows];

		for (int row = 0; row < rows; row++) {
			// Each init_ row lists cols comma-separated color indices. They must lie in
			// 0..colors-1 because layoutBoard uses them to index tileVariants.
			String[] initRow = org.bidon.sdk.utils.di.e.r("init_",row,this.config,",");
			for (int col = 0; col < cols; col++) {
				initGrid[col][row] = Byte.parseByte(initRow[col].trim());
			}
		}

		for (int col = 0; col < colors; col++) {
			for (int x = 0; x < cols; x++) {
				for (int y = 0; y < rows; y++) {
					tileVariants[col][x + y * cols] = new CellTile(
                            lights.bounds,
                            lights.spriteName,
                            lights.rows,
                            lights.cols,
                            lights.width,
                            lights.height,
                            0,
                            this);

					// Pixel position comes from the cell index times the lights frame size.
					tileVariants[col][x + y * cols].x = x * lights.width;
					tileVariants[col][x + y * cols].y = y * lights.height;
					tileVariants[col][x + y * cols].tileX = x;
					tileVariants[col][x + y * cols].tileY = y;
					tileVariants[col][x + y * cols].tileKind = col;
					tileVariants[col][x + y * cols].frame = col;
					tileVariants[col][x + y * cols].targetFrame = col;
					tileVariants[col][x + y * cols].attachedScene = this;
					if (col > 0) tileVariants[col][x + y * cols].additive = true;
				}
			}
		}

		// layoutBoard needs tileVariants and initGrid to be filled first.
		layoutBoard();
		boundLeft = -4;
		marginLeft = -4;
		boundTop = -4;
		marginTop = -4;
		boundRight = width+4;
		boundBottom = height+4;
		scale = 0.95f;
		zoom = 0.5f;
		mode = 0;
		host.onLevelLoaded();
		return true;
	}

	@Override
	public final void releaseTextures() {
		Game.instance.glView.getTextureEngine().releaseTexture(this.texture);
	}

	@Override
	public final void reloadTextures() {
		this.backTexture = this.texture = this.glView.getTextureEngine().loadTexture(R.drawable.pxheart128);
	}

	@Override
	public final void onRestart() {
		nextTiles = null;
		timeLeft = 0;
		layoutBoard();
	}

	@Override
	public final void update(float elapsedTime) {
		if (timeLeft > 0) {
			timeLeft -= elapsedTime;

			if (timeLeft <= 0) {
				// Each queued cell swaps both its scene sprite and its grid entry.
				for (int x = 0; x < cols; x++) {
					for (int y = 0; y < rows; y++) {
						if (nextTiles[x][y] != null) {
							removeSprite(grid[x][y]);
							addSprite(nextTiles[x][y]);
							grid[x][y] = nextTiles[x][y];
						}
					}
				}
				nextTiles = null;

				// solved when every cell shows the first color
				boolean complete = true;
				for (int y = 0; y < rows; y++) {
					for (int x = 0; x < cols; x++) {
						// Compared by identity, so only the color-0 instance of that cell counts.
						if (grid[x][y] != tileVariants[0][x + y * cols]) {
							complete = false;
							break;
						}
					}
				}

				if (complete) {
					host.onLevelPassed();
				}
			}

			needsRedraw = true;
		}

		super.update(elapsedTime);
	}

	public final void layoutBoard() {
		// Every variant is removed first, so no tile from an earlier board stays in the scene.
		for (int col = 0; col < colors; col++) {
			for (int x = 0; x < cols * rows; x++) {
				removeSprite(tileVariants[col][x]);
			}
		}

		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < cols; x++) {
				grid[x][y] = tileVariants[initGrid[x][y]][x + y * cols];
			}
		}

		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < cols; x++) {
				addSprite(grid[x][y]);
			}
		}
	}
}
