/*
 * Runs a sliding-tile puzzle on a cols-by-rows grid with one empty cell; a tile next to the empty
 * cell can be dragged into it. load reads rows, cols and type from the level Properties, fills
 * grid and solution in reading order with the last cell left 0, and builds one ScoreCounter per
 * tile. shuffle then scrambles grid with legal slides, and updateTiles moves the sprites to match.
 * onTouch drives a drag: ACTION_DOWN picks the tile and its empty neighbour, ACTION_MOVE keeps the
 * sprite between the two cells, and ACTION_UP commits the slide through moveTile and checks for a
 * win. In type 1 each tile carries a signed value, and updateTiles keeps a counter per row showing
 * that row's current sum.
 */
package puzzle;

import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

import java.util.ArrayList;
import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

import android.view.MotionEvent;
import app.render.Vector2;
import game.ui.LevelScene;
import game.ui.TextureUtil;

public final class SumPuzzleLevel extends GameScene {
	/**
	 * Indexed by tile number minus one, so grid value v maps to tiles[v-1]; the slot for the last
	 * cell stays null because that cell starts empty.
	 */
	public ScoreCounter[] tiles;
	/**
	 * Type 1 only: one counter per row holding the current sum of that row's tile values; entries
	 * start null and are created by updateTiles with cols+1 and the row index.
	 */
	public ScoreCounter[] rowHints;
	/**
	 * Indexed [column][row]; holds a tile number from 1 upward, or 0 for the single empty cell.
	 */
	public int[][] grid;
	/**
	 * Solved layout in the same [column][row] form, filled once in load and compared against grid
	 * after each drop.
	 */
	public int[][] solution;
	/**
	 * Values read from the eq_0, eq_1, ... keys for type 1, one per row.
	 */
	public int[] rowSums;
	public int rows;
	public int cols;
	/**
	 * 0 for plain numbered tiles, 1 for signed tiles; read from the optional type key, defaulting
	 * to 0.
	 */
	public int type;
	
	//objs
	public ScoreCounter movingTile;
	public Sprite background;
	
	/**
	 * Offset of the touch point inside the tile's cell at ACTION_DOWN, subtracted during
	 * ACTION_MOVE so the tile does not jump to the finger.
	 */
	public Vector2 tstart;
	public Sprite digits;
	
	
	public Sprite blueTile;
	public Sprite redTile;
	public Sprite greenTile;
	public Sprite yellowTile;
	
	public SumPuzzleLevel(int z, int circles_count, LevelScene state, Properties config) {
		super(z, circles_count, state, config);
	}
	
	/**
	 * Builds count integers that add up to zero. Each entry but the last alternates a value in
	 * 1..maxNum at even i and one in -maxNum..-1 at odd i, since the int cast truncates toward
	 * zero; the last entry is minus the running sum. For maxNum 5 and count 3, draws of 2.7 and
	 * 4.2 give 3 and -5, so the last is 2. The last entry can come out 0, and count 1 gives just
	 * {0}.
	 */
	public static int[] randomSplit(int maxNum, int count) {
	    int[] result = new int[count];
	    int sign = 0; // -1 или +1 для чередования
	    int sum = 0;

	    for (int i = 0; i < result.length; i++) {
	        if (i < result.length-1) {
	            sign = i%2==0 ? 1 : -1;
	            result[i] = sign * 1 + (int) (Math.random() * maxNum * sign);
	            sum += result[i];
	        } else {
	            result[i] = -sum;
	        }
	    }
	    
	    // Twenty swaps of random index pairs mix the order; a pair may coincide, and no swap
	    // changes the zero total.
	    for(int i = 0 ; i < 20; i++) {
	    	int randIndex1 = (int) (Math.random() * result.length);
	    	int randIndex2 = (int) (Math.random() * result.length);
	    	
	    	int temp = result[randIndex1];
	    	result[randIndex1] = result[randIndex2];
	    	result[randIndex2] = temp;
	    }

	    return result;
	}

	@Override
	public void draw(GL10 gl) {
	    // Binds the board atlas with linear filtering before the base class draws its sprites.
	    TextureUtil.bindTexture(texture, gl, GL10.GL_LINEAR);
	    
	    // White with full alpha leaves texture colours unchanged under OpenGL ES's default
	    // modulate texture mode.
	    gl.glColor4f(1, 1, 1, 1);
	    
	    super.draw(gl);
	}

	@Override
	public boolean load() {
		// The same loaded texture serves as both texture and backTexture; releaseTextures and
		// reloadTextures keep the two paired.
		texture = backTexture = glView.getTextureEngine().loadTexture(R.drawable.board_tiles);
		
		bounds = new int[]{ 512, 461, 256, -256};
		super.load();
		
		Properties cfg = config;
		
		// Sizes default to 4 by 4 when the keys are absent.
		rows = Integer.parseInt(cfg.getProperty("rows", "4"));
		cols = Integer.parseInt(cfg.getProperty("cols", "4"));
		
		background = getSprite("bg");
		
		// The hidden background sprite is offset further for grids of 5 or more rows.
		if(rows < 5) {
			background.x = -0.24f;
			background.y = -0.24f;
		} else {
			background.x = -0.29f;
			background.y = -0.29f;
		}
		background.visible = false;
		
		greenTile = getSprite("tileG");
		redTile = getSprite("tileR");
		blueTile = getSprite("tileB");
		yellowTile = getSprite("tileY");
		
		digits = getSprite("digits");
		
		// One slot per cell; the last slot is never filled.
		tiles = new ScoreCounter[rows*cols];
		
		type = cfg.containsKey("type") ? Integer.parseInt(cfg.getProperty("type")) : 0;
		
		grid = new int[cols][rows];
		solution = new int[cols][rows];
		
		// Numbers cells 1, 2, 3 in reading order, row by row. The break fires right after the
		// second-to-last cell gets rows*cols-1, which happens in the last row, so the last cell
		// keeps its 0 and becomes the empty cell. For 4 by 4 the cells hold 1..15 and grid[3][3]
		// is 0.
		int n = 1;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                grid[c][r] = n;
                solution[c][r] = n;
                n++;
                // последняя клетка остаётся пустой
                if(n == rows*cols) {
                	break;
                }
            }
        }
        // Type 0 gives every tile the yellow sprite, passing index+1 for both numeric arguments.
        if (type == 0) {
	        addSprite(background);
	        for (int c = 0; c < cols; c++) {
	            for (int r = 0; r < rows; r++) {
	            	int index = r*cols+c;
	            	if(index < rows*cols-1) {
		                tiles[index] = new ScoreCounter(yellowTile, digits, this, index+1, index+1, c, r);
		                
		                addSprite(tiles[index]);
	            	}
	            }
	        }
        } else if (type == 1) {
        	
            // For each row, two different wire sprites out of the three are picked at random and
            // cloned with the last column index and the row; the first pick is removed from the
            // list so the second cannot repeat it.
            Sprite wire1 = getSprite("wire1");
            Sprite wire2 = getSprite("wire2");
            Sprite wire3 = getSprite("wire3");
        	
            for (int r = 0; r < rows; r++) {
            	ArrayList<Sprite> wires = new ArrayList<>();
            	wires.add(wire1);
            	wires.add(wire2);
            	wires.add(wire3);
                int rndIndex = (int) (Math.random()*wires.size());
            	Sprite w = wires.get(rndIndex);
                addSprite(w.cloneAt(cols-1, r, 0));
                wires.remove(rndIndex);
                rndIndex = (int) (Math.random()*wires.size());
                addSprite(wires.get(rndIndex).cloneAt(cols-1, r, 0));
            }
        	
            addSprite(background);
        	rowHints = new ScoreCounter[rows];
        	rowSums = new int[rows];
        	// Every row needs an eq_ entry and max_number must be present, since a missing key
        	// leaves trim() called on null and throws.
        	for(int r = 0 ; r < rows; r++) {
        		rowSums[r] = Integer.parseInt(cfg.getProperty("eq_" + r).trim());
        	}
        	int maxNumber = Integer.parseInt(cfg.getProperty("max_number").trim());
        	for(int r = 0 ; r < rows; r++) {
        		int sum = rowSums[r];
        		
                // Each row's values sum to zero, so a solved row sums to zero. The last row draws
                // one value fewer because its last cell is empty; that cell's index fails the
                // check below, so randHint is never read past its end.
                int[] randHint = randomSplit(maxNumber, r == rows - 1 ? cols - 1 : cols);
        		
        		for (int c = 0; c < cols; c++) {
        			int index = r*cols+c;
	            	if(index < rows*cols-1) {
		                // Colour follows the sign of the drawn value: blue below zero, red above,
		                // green for zero.
		                if(randHint[c] < 0) {
		                	tiles[index] = new ScoreCounter(blueTile, digits, this, index+1, randHint[c], c, r);
		                } else if (randHint[c] > 0) {
		                	tiles[index] = new ScoreCounter(redTile, digits, this, index+1, randHint[c], c, r);
		                } else {
		                	tiles[index] = new ScoreCounter(greenTile, digits, this, index+1, randHint[c], c, r);
		                }
		                
		                addSprite(tiles[index]);
	            	}
	            }
        	}
        	for(int i = 0; i < 100; i++) {
            	for(int r = 0 ; r < rows; r++) {
            		int sum = rowSums[r];
            		
                    int[] randHint = randomSplit(maxNumber, r == rows - 1 ? cols - 1 : cols);
            		
            		for (int c = 0; c < cols; c++) {
            			int index = r*cols+c;
    	            	if(index < rows*cols-1) {
    	            		System.out.println();
    		            }
    	            }
            	}
        	}
        }
		
		// shuffle ends in updateTiles, which for type 1 creates the row counters now that rowHints
		// exists.
		shuffle();
		
		boundLeft = -5;
		marginLeft = -5;
        boundTop = -5;
        marginTop = -5;
        boundRight = width+5;
        boundBottom = height+5;
        
        scale = 0.9f;
        mode = 0;
        
        // The host is told only after the board is built and shuffled.
        host.onLevelLoaded();
        
        return true;
	}

	@Override
	public boolean onTouch(float x, float y, float dx, float dy, int event, int number) {
		switch (event) {
		case MotionEvent.ACTION_DOWN:
			// Touch coordinates are in cell units, so truncation gives the touched column and row.
			int c = (int) x;
	        int r = (int) y;
	        if (c < 0 || r < 0 || c >= cols || r >= rows)
	            return false;

	        int ec = c, er = r;
	        
	        // Looks for the empty cell among the four neighbours in the order left, right, up,
	        // down. When none is empty, the target stays the touched cell and isValidMove rejects
	        // it, so no drag starts.
	        if(c-1 >= 0 && grid[c-1][r] == 0) {
	            ec = c-1;
	            er = r;
	        } else if (c+1 < cols && grid[c+1][r] == 0) {
                ec = c+1;
                er = r;
            } else if (r-1 >= 0 && grid[c][r-1] == 0) {
                ec = c;
                er = r-1;
            } else if (r+1 < rows && grid[c][r+1] == 0) {
                ec = c;
                er = r+1;
            } else {
            	ec = c;
                er = r;
            }

	        needsRedraw = true;
	        // isValidMove checks only bounds and that the cells differ; adjacency comes from the
	        // neighbour search above.
	        if (isValidMove(c, r, ec, er)) {
	        	// An empty touched cell gives -1, which the range check skips.
	        	int tileIndex = grid[c][r]-1;

		        if(tileIndex >= 0 && tileIndex < tiles.length) {
			        movingTile = tiles[tileIndex];
		        
			        if(movingTile != null) {
				        movingTile.originPos.x = c;
				        movingTile.originPos.y = r;
				        movingTile.targetPos.x = ec;
				        movingTile.targetPos.y = er;
				        
				        tstart.x = x-c;
				        tstart.y = y-r;
			        }
		        }
	        }
	        // Once the touch is inside the grid, ACTION_DOWN returns true even when no tile was
	        // picked; ACTION_MOVE and ACTION_UP end with false.
	        return true;
		case MotionEvent.ACTION_MOVE:
			if(movingTile != null) {
				movingTile.x = x-tstart.x;
				movingTile.y = y-tstart.y;
				
				// Locks the axis the slide does not use, then clamps each coordinate between the
				// origin and target cells. For origin (2,1) and target (3,1), y stays 1 and x
				// stays within 2..3.
				if(movingTile.targetPos.x == movingTile.originPos.x)
					movingTile.x = movingTile.targetPos.x;
				if(movingTile.targetPos.y == movingTile.originPos.y)
					movingTile.y = movingTile.targetPos.y;
				
				if(movingTile.y > Math.max(movingTile.targetPos.y, movingTile.originPos.y)) {
					movingTile.y = Math.max(movingTile.targetPos.y, movingTile.originPos.y);
				}
				if(movingTile.y < Math.min(movingTile.targetPos.y, movingTile.originPos.y)) {
					movingTile.y = Math.min(movingTile.targetPos.y, movingTile.originPos.y);
				}
				if(movingTile.x > Math.max(movingTile.targetPos.x, movingTile.originPos.x)) {
					movingTile.x = Math.max(movingTile.targetPos.x, movingTile.originPos.x);
				}
				if(movingTile.x < Math.min(movingTile.targetPos.x, movingTile.originPos.x)) {
					movingTile.x = Math.min(movingTile.targetPos.x, movingTile.originPos.x);
				}
				
				needsRedraw = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if(movingTile != null) {
		        // Adding 0.5 before truncation rounds the non-negative position to the nearest
		        // cell. At 2.6 it lands on 3 and commits the slide; at 2.4 it lands back on 2,
		        // which isValidMove refuses, and updateTiles then snaps the sprite back to its
		        // cell.
		        moveTile((int) (movingTile.originPos.x), (int) (movingTile.originPos.y), (int) (movingTile.x+0.5), (int) (movingTile.y+0.5));
		        updateTiles();
		        
		        // Win when grid matches solution; the break leaves only the inner loop, but the
		        // false result stands.
		        boolean isWin = true;
		        for (int row = 0; row < rows; row++) {
		            for (int c1 = 0; c1 < cols; c1++) {
		                if (grid[c1][row] != solution[c1][row]) {
		                    isWin = false;
		                    break;
		                }
		            }
		        }
		        
		        // Type 1 also wins when every row's values sum to zero, with the empty cell
		        // counting 0, whatever the tile order.
		        if(!isWin && type == 1) {
		        	// победа и тогда, когда сумма в каждом ряду равна нулю
		        	isWin = true;
		        	for(int row = 0 ; row < rows; row++) {
		        		int currentSum = 0;
		        		
		        		for (int c1 = 0; c1 < cols; c1++) {
		        			ScoreCounter tile = grid[c1][row] != 0 ? tiles[grid[c1][row]-1] : null;
		        			
		        			currentSum += tile != null ? tile.value : 0;
		        		}
		        		
		        		if(currentSum != 0) {
		        			isWin = false;
		        			break;
		        		}
		        	}
		        }
		        
		        if(isWin) {
		        	LevelScene.playSound(LevelScene.soundWin);
		        	host.onLevelPassed();
		        }
		        
		        // Clearing the drag stops later ACTION_MOVE events from moving the tile.
		        movingTile = null;
		        needsRedraw = true;
		     }
			 break;
		}
		return false;
	}

	@Override
	public void releaseTextures() {
        // Released through the game's global view, then backTexture is dropped; reloadTextures
        // loads both fields again from the same drawable.
        Game.instance.glView.getTextureEngine().releaseTexture(texture);
		backTexture = null;
	}
	
	@Override
	public void reloadTextures() {
		texture = backTexture = glView.getTextureEngine().loadTexture(R.drawable.board_tiles);
	}
	
	@Override
	public void onRestart() {
		// Does nothing before load has built the grid; otherwise it scrambles the current layout
		// further.
		if(grid == null)
			return;
		
		shuffle();
	}
	
	/**
	 * Cells are (column,row) pairs. Only bounds and distinctness are checked, not adjacency or
	 * emptiness, so callers must pass neighbouring cells with an empty target.
	 */
	public boolean isValidMove(int ac, int ar, int bc, int br) {
	    if (ac < 0 || ar < 0 || ac > cols-1 || ar > rows-1) return false;
	    if (bc < 0 || br < 0 || bc > cols-1 || br > rows-1) return false;
	    if (ac == bc && ar == br) return false;
	    return true;
	}

	public boolean moveTile(int fromC, int fromR, int toC, int toR) {
	    if (!isValidMove(fromC, fromR, toC, toR)) return false;

	    // Copies the tile number into the target and empties the source; a tile already at the
	    // target would be overwritten.
	    grid[toC][toR] = grid[fromC][fromR];
	    grid[fromC][fromR] = 0;
	    return true;
	}

	// перемешивание случайными ходами пустой клетки
	public void shuffle() {
		// The scan replaces the 3,3 start with the real empty cell; after load the grid holds one
		// 0.
		int emptyR = 3, emptyC = 3;
	    for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                if (grid[c][r] == 0) {
                    emptyR = r;
                    emptyC = c;
                }
            }

	    }

	    // Each of 1000 steps slides a random neighbour into the empty cell and moves the empty
	    // cell to where that tile was; moves off the edge fail in isValidMove and leave it in
	    // place. Because only legal slides are made, undoing them always solves the layout.
	    for (int i = 0; i < 1000; i++) {
	        int dir = (int)(Math.random()*4);
	        switch(dir) {
	            case 0: if (moveTile(emptyC-1, emptyR, emptyC, emptyR)) emptyC--; break;
	            case 1: if (moveTile(emptyC+1, emptyR, emptyC, emptyR)) emptyC++; break;
	            case 2: if (moveTile(emptyC, emptyR-1, emptyC, emptyR)) emptyR--; break;
	            case 3: if (moveTile(emptyC, emptyR+1, emptyC, emptyR)) emptyR++; break;
	        }
	    }
	    
	    updateTiles();
	}

	public void updateTiles() {
	    for (int r = 0; r < rows; r++) {
	        for (int c = 0; c < cols; c++) {
	        	// Places each tile's sprite on the cell holding its number; the empty cell gives
	        	// -1 and is skipped.
	        	int tileIndex = grid[c][r]-1;
	        	
	            if (tileIndex != -1) {
	            	Sprite spr = tiles[tileIndex];
	            	
	            	if(spr != null) {
	            		spr.x = c;
	            		spr.y = r;
	            	}
	            }
	        }
	    }
	    
	    // For type 1, recomputes each row's sum with the empty cell counting 0.
	    if(type == 1 && rowHints != null) {
	    	for(int r = 0; r < rows; r++) {
	    		int sum = 0;
	    		
                for (int c = 0; c < cols; c++) {
                    ScoreCounter tile = grid[c][r] != 0 ? tiles[grid[c][r]-1] : null;
                    sum += tile != null ? tile.value : 0;
                }
                
                ScoreCounter old = rowHints[r];
                // The existing counter is kept and updated only while its spriteName matches the
                // colour for the sum's sign: tileB below zero, tileR above, tileG at zero.
                // Otherwise it is removed and a new counter of the right colour is added, built
                // with 0 and the sum.
                if(old != null && sum < 0 && "tileB".equalsIgnoreCase(old.spriteName)) {
                	old.value = sum;
                	old.absValue = Math.abs(sum);
                } else if(old != null && sum > 0 && "tileR".equalsIgnoreCase(old.spriteName)) {
                	old.value = sum;
                	old.absValue = Math.abs(sum);
                } else if(old != null && sum == 0 && "tileG".equalsIgnoreCase(old.spriteName)) {
                	old.value = sum;
                	old.absValue = Math.abs(sum);
                } else {
                    if(old != null)
                    	removeSprite(old);
                    
                    if(sum > 0)
                		rowHints[r] = new ScoreCounter(redTile, digits, this, 0, sum, cols+1, r);
                    if(sum < 0)
                    	rowHints[r] = new ScoreCounter(blueTile, digits, this, 0, sum, cols+1, r);
                    if(sum == 0)
                    	rowHints[r] = new ScoreCounter(greenTile, digits, this, 0, sum, cols+1, r);
                	addSprite(rowHints[r]);
                }
	    	}
	    }
	    
	    needsRedraw = true;
	}
}
