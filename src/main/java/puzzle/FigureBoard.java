/*
 * Runs a chess-piece arrangement puzzle on a width×height grid. load parses the start, target and
 * passable grids and the option flags from the level Properties, then builds the checkered cell
 * sprites and one PieceSprite per starting or spare figure. Touch handling lets the player drag
 * one figure at a time, and canMove checks each destination against currentLayout, the movement
 * rules and, optionally, the attacks of figures of the other group (types 1–6 versus 7–12). A
 * valid drop updates currentLayout and tests the win conditions, which can lead to
 * host.onLevelPassed, an immediate restart or a timed restart. currentLayout, attackMap and the
 * move counters are shared by onTouch, update, draw and onRestart, and onRestart rebuilds all of
 * them from layout.
 */
package puzzle;

import android.view.MotionEvent;

import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

import game.ui.LevelScene;
import game.ui.TextureUtil;

import app.render.TextLabel;
import app.render.Vector2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

// Кайфовая доска с фигурами, которые надо расставить
public final class FigureBoard extends GameScene {
	// заданная расстановка
	public byte[][] layout;
	// цель расстановки
	public byte[][] targetLayout;
	// расположение игрока
	public byte[][] currentLayout;
	// зоны, куда можно ставить
	public byte[][] passable;
	// зоны, которые атакует фигура
	public byte[][] attackMap;
	// образцы фигур по типам и фигуры на доске
	public PieceSprite[] figureTypes;
	/**
	 * Holds every PieceSprite that load creates, both on-board and spare ones, in creation order;
	 * onRestart walks it to put every figure back.
	 */
	public ArrayList figures;
	// настройки
	public boolean underAttack, moveOutside, mirrorCheck, highlightTarget, underAllAttack, putAll;
	/**
	 * When set, a drop also wins if every empty cell is attacked and every figure stands on the
	 * board; this also forces attackMap to be rebuilt on each drop.
	 */
	public boolean checkEmptyFill;
	/**
	 * Selects the rule set: 0 and 1 change how types 2 and 6 may step, and 2 enables peg-style
	 * jumping with captured figures removed.
	 */
	public int moveRules;
	/**
	 * Set by the first accepted pick; under moveRules 2, picks are refused until a figure at cell
	 * (2,2) has been picked.
	 */
	public boolean hasSelection;
	public Sprite targetTile;
	/**
	 * Under moveRules 2 this tracks the figure that moved last, so a chain of jumps by one figure
	 * counts as a single move.
	 */
	public PieceSprite lastFigure;
	public TextLabel movesLabel;
	/**
	 * Cell under the pointer at the previous ACTION_MOVE; canMove is only re-run when the pointer
	 * enters a different cell.
	 */
	public int lastCellX, lastCellY;
	public boolean showMoves;
	public float movesX;
	public float movesY;
	/**
	 * Move limit read from the level; moveHistory gets minMoves + 1 rows, and exceeding the limit
	 * restarts the level.
	 */
	public int minMoves;
	public int moveCount;
	/**
	 * Each row stores fromX, fromY and the figure index of a recorded move, so returning a figure
	 * to where it came from can cancel that move.
	 */
	public int[][] moveHistory;
	/**
	 * A figure jumped over under moveRules 2; it is animated off the board and removed by update
	 * once pendingTimer runs out.
	 */
	public Sprite pendingTile;
	public float pendingTimer;
	/**
	 * Seconds left before update calls onRestart; it is set when moveRules 2 leaves no legal move.
	 */
	public float resetTimer;
	

	/**
	 * Returns whether fig may go from (x0,y0) to (x,y). Bounds and occupancy are checked first,
	 * then the movement pattern selected by fig.zOrder and moveRules, then, if checkAttackers is
	 * set, whether any figure of the other group could reach (x,y). strict turns off the
	 * moveOutside shortcut, so the pattern is always applied.
	 */
	public final boolean canMove(PieceSprite fig, int x0, int y0, int x, int y, boolean checkAttackers, boolean strict){
		// Off-board targets are allowed only with moveOutside and only when pickSprite finds
		// nothing at the cell centre, so spare figures cannot stack.
		if(!isInside(x, y)){
			if(moveOutside){
				if(pickSprite(x + 0.5f, y + 0.5f, fig) == null)
					return true;
			}
			return false;
		}
		// An occupied or impassable cell is refused, except the figure's own start cell.
		// currentLayout is only updated on release, so during a drag the origin still holds the
		// figure, and without this exception dropping it back would fail.
		if(currentLayout[x][y] != 0 || passable[x][y] == 0){
			if(x0 == x && y0 == y)
				return true;
			return false;
		}
		
		// With moveOutside and non-strict checking, any empty passable cell is a valid target and
		// the piece pattern is skipped.
		boolean moveOk = moveOutside && !strict;
		
		if(!moveOk){
			// zOrder values other than 1, 2, 5 and 6 match no case, so their moveOk stays false.
			switch(fig.zOrder){
			case 1:
			case 5:
				// Any equal-length diagonal qualifies, with no check of cells in between: (1,1) to
				// (4,4) gives 3 == 3 and passes.
				moveOk = Math.abs(x0 - x) == Math.abs(y0 - y);
				break;
			case 2:
			case 6:
				switch(moveRules) {
				case 0 :
					// A straight step of at most two cells: (3,3) to (3,5) passes, (3,3) to (3,6)
					// fails.
					moveOk = ((x0 == x || y0 == y)&& Math.abs(x0 - x) <= 2 && Math.abs(y0 - y) <= 2);
					break;
				case 1 :
					moveOk = (x0 == x || y0 == y);
					if(moveOk){
						moveOk = (Math.abs(x0 - x) <= 2 && Math.abs(y0 - y) <= 2);
						// A three-cell horizontal move is accepted only if m counts 3 occupied
						// cells among the four from min to max x. The origin counts as one and the
						// empty target as none, so both cells in between must hold figures: from
						// (1,2) to (4,2), cells 2 and 3 must be occupied.
						if(!moveOk && Math.abs(x0 - x) == 3) {
							int x1 = Math.min(x0, x);
							int m = 0;
							while(x1 <= Math.max(x0, x)) {
								if(currentLayout[x1++][y] != 0)
									m++;
							}
							if(m == 3)
								moveOk = true;
							else
								moveOk = false;
						}
					}
					break;
				case 2 :
					// прыжок через клетку по прямой
					moveOk = (x0 == x || y0 == y);
					// Straight jumps need exactly two cells along one axis with the other
					// unchanged, e.g. (0,2) to (2,2).
					moveOk = moveOk && (Math.abs(x0 - x) == 2 || Math.abs(y0 - y) == 2);
					// прыжок через клетку по диагонали
					if(!moveOk) {
						// Diagonal jumps need exactly two cells on both axes, e.g. (1,1) to (3,3).
						moveOk = (Math.abs(x0 - x) == Math.abs(y0 - y) && Math.abs(y0 - y) == 2);
					}
					// в перепрыгиваемой клетке должна стоять фигура
					if(moveOk) {
						// The jumped cell lies one step past the smaller coordinate on each axis
						// that changes: for (1,1) to (3,3) it is (2,2), and for (0,2) to (2,2) it
						// is (1,2). The jump is legal only if that cell is occupied.
						int cx = x0 != x ? Math.min(x0, x) + 1 : x; 
						int cy = y0 != y ? Math.min(y0, y) + 1 : y; 
						moveOk = currentLayout[cx][cy] != 0;
					}
					break;
				}
				break;
			}
		}
		if(moveOk) {
			if(checkAttackers){
				// ищу фигуры другого цвета, которые бьют эту клетку
				boolean blackAtack = fig.zOrder < 7;
				for(int y1 = 0; y1 < height; y1++){
					for(int x1 = 0; x1 < width; x1++){
						Sprite sprite = pickSprite(x1 + 0.5f, y1 + 0.5f, fig);
						if(sprite == null)
							continue;
						PieceSprite anotherFig = (PieceSprite) sprite;
						// The recursive call uses strict and no attacker check, so it tests only
						// the other figure's pure move pattern and recursion stops one level deep.
						if(((blackAtack && anotherFig.zOrder > 6)|| (!blackAtack && anotherFig.zOrder < 7) || underAllAttack) && canMove(anotherFig, x1, y1, x, y, false, true))
							return false;
					}
				}
				
			}
		}
		return moveOk;
	}
	
	/**
	 * Accepts 0 ≤ x < width and 0 ≤ y < height; the spare columns at x = -1 and x ≥ width fall
	 * outside.
	 */
	public final boolean isInside(int x, int y){
		return x >= 0 && x < width && y >= 0 && y < height;
	}
	
	public FigureBoard(int w, int h, LevelScene host, Properties config) {
		super(w, h, host, config);
	}
	
	@Override
	public final boolean load() {
		// figures and figureTypes are filled here but not created, so both must already exist;
		// figureTypes needs room for indices 1 to 12.
		ArrayList figures = this.figures;
		PieceSprite[] figureTypes = this.figureTypes;
		texture = glView.getTextureEngine().loadTexture(R.drawable.game_board);
		super.load();
		Properties config = this.config;
		// A flag is true only when its property equals "true" exactly, so a missing key means
		// false.
		underAttack =  "true".equals(config.getProperty("under_atack"));
		moveOutside =  "true".equals(config.getProperty("move_outside"));
		mirrorCheck =  "true".equals(config.getProperty("mirror_check"));
		highlightTarget =  "true".equals(config.getProperty("highlight_target"));
		putAll =  "true".equals(config.getProperty("put_all"));
		underAllAttack =  "true".equals(config.getProperty("under_all_atack"));
		checkEmptyFill =  "true".equals(config.getProperty("check_empty_fill"));
		showMoves =  "true".equals(config.getProperty("show_moves"));
		moveRules = Integer.parseInt(config.getProperty("move_rules", "0"));
		if(showMoves) {
			movesLabel = new TextLabel(Game.atlas, "0", 1);
			float movesX = Float.parseFloat(config.getProperty("moves_x", "0"));
			float movesY = Float.parseFloat(config.getProperty("moves_y", "0"));
			this.movesX = movesX;
			this.movesY = movesY;
			minMoves = Integer.parseInt(config.getProperty("min_moves", "0"));
			// minMoves + 1 rows are enough, because onTouch restarts as soon as moveCount exceeds
			// minMoves, so a row index never passes minMoves.
			moveHistory = new int[minMoves + 1][3];
		}
		
		Sprite normal = getSprite("white");
		Sprite dark = getSprite("black");
		
		Sprite lightTarget = getSprite("white_g");
		lightTarget.tintA = 0.5f;
		Sprite darkTarget = getSprite("black_g");
		darkTarget.tintA = 0.5f;
		
		Sprite middle = getSprite("mid");
		
		targetTile = getSprite("target");
		if(targetTile != null)
			targetTile.additive = true;
		
		this.layout = new byte[width][height];
		this.targetLayout = new byte[width][height];
		this.currentLayout = new byte[width][height];
		this.passable = new byte[width][height];
		byte[][] squares = new byte[width][height];

		Sprite squareDark;
		
		for(int y = 0; y < height; y++) {
			// Each returned array is indexed by x for row y and must have at least width entries
			// of byte text.
			String[] initial = org.bidon.sdk.utils.di.e.r(  "init_", y, config, ",");
			String[] target = org.bidon.sdk.utils.di.e.r(  "finish_", y, config, ",");
			String[] lines = org.bidon.sdk.utils.di.e.r( "line_", y, config, ",");
			String[] squareTypes = null;
			// Per-cell tile types are read only when the level defines tile_0; otherwise squares
			// stays all zero and the checker pattern is used.
			if(config.getProperty("tile_0") != null)
				squareTypes = org.bidon.sdk.utils.di.e.r( "tile_", y, config, ",");
			for(int x = 0; x < this.width; x++) {
				layout[x][y] = Byte.parseByte(initial[x].trim());
				currentLayout[x][y] = layout[x][y]; 
				targetLayout[x][y] = Byte.parseByte(target[x].trim());
				passable[x][y] = Byte.parseByte(lines[x].trim());
				if(squareTypes != null)
					squares[x][y] = Byte.parseByte(squareTypes[x].trim());
			}
		}
		
		// Sample figures are built for types 1 to 12 from sprites fig_1 to fig_12; a layout or
		// out_figures value whose sprite is missing leaves a null template.
		for(int i = 1; i < 13; i++) {
			Sprite fig = getSprite("fig_" + i);
			if(fig != null)
				figureTypes[i] = new PieceSprite(this, fig, this, fig.zOrder, 0, 0);
		}
		
		// Cell sprites cover a four-cell margin around the board, so a 8×8 board gets a 16×16 grid
		// from -4 to 11.
		for(int y = -4; y < height + 4; y++) {
			for(int x = -4; x < width + 4; x++) {
				boolean inside = y >= 0 && y < height && x >= 0 && x < width && passable[x][y] != 0;
				
				squareDark = null;
				if(squares != null && isInside(x, y) && squares[x][y] != 0 ) {
					switch(squares[x][y]){
					case 1 :
						squareDark = dark.cloneAt(x, y, 0);
						break;
					case 2 :
						squareDark = normal.cloneAt(x, y, 0);
						break;
					case 3 :
						squareDark = darkTarget.cloneAt(x, y, 0);
						break;
					case 4 :
						squareDark = lightTarget.cloneAt(x, y, 0);
						break;
					case 5 :
						squareDark = middle.cloneAt(x, y, 0);
						break;
					}
				}
				if(squareDark == null) {
					// шахматная раскраска, клетки вне игрового поля полупрозрачные
					if((y % 2 == 0 &&  x % 2 == 0)|| (y % 2 != 0 &&  x % 2 != 0)) {
						if(!inside)
							squareDark = lightTarget.cloneAt(x, y, 0);
						else
							squareDark = normal.cloneAt(x, y, 0);
					}
					else {
						if(!inside)
							squareDark = darkTarget.cloneAt(x, y, 0);
						else
							squareDark = dark.cloneAt(x, y, 0);
					}
				}
				if(!isInside((int)squareDark.x, (int)squareDark.y)) {
					squareDark.tintA = 0.2f;
					// Margin cells fade out toward the board centre column: with width 8, x = -4
					// gets 0.2 + 0.07 × 8 = 0.76, and x = 4 would get 0.2.
					squareDark.tintA = 0.2f + 0.07f * (float)Math.abs((width / 2.0f) - squareDark.x);
				}
				squareDark.visible = false;
				addSprite(squareDark);
			}
		}
		// Figure indexes start at 1 and follow row-major order of layout, then the order of
		// out_figures; the undo check in onTouch matches moves by this index.
		int figIndex = 1;
		for(int y = 0; y < height; y++) {
			for(int x = 0; x < width; x++) {
				if(layout[x][y] != 0) {
					int type = layout[x][y];
					PieceSprite figure = figureTypes[type];
					figure = new PieceSprite(figure.board, figure, figure.scene, type, x, y);
					figure.index = figIndex++;
					figures.add(figure);
					addSprite(figure);
				}
			}
		}
		if(config.getProperty("out_figures") != null) {
			String[] figs = config.getProperty("out_figures").split(",");
			// Spare figures fill column -1 top to bottom, then column width, then width + 1 and
			// onward. With height 3 and five spares they land at (-1,0), (-1,1), (-1,2), (width,0)
			// and (width,1).
			int x = -1;
			int y = 0;
			
			for(String fs : figs) {
				byte ft = Byte.parseByte(fs.trim());
				PieceSprite figure = figureTypes[ft];
				figure = new PieceSprite(figure.board, figure, figure.scene, ft, x, y++);
				figure.index = figIndex++;
				figures.add(figure);
				addSprite(figure);

				if(y == height) {
					y = 0;
					if(x == -1)
						x = width;
					else
						x++;

				}
				
			}
		}
		
		// Bounds extend five cells beyond the board so the margin grid and the spare columns stay
		// within reach.
		boundLeft = -5;
		marginLeft = -5;
		boundTop = -5;
		marginTop = -5;
		
		boundRight = width + 5;
		boundBottom = height + 5;
		mode = 0;
		scale = 0.9f;
		host.markFailed();
		return true;
	}
	
	@Override
	public final boolean onTouch(float x, float y, float startX, float startY, int action, int index) {
		Vector2 pointer = this.pointer;
		switch(action){
		case MotionEvent.ACTION_DOWN :
			// Figures for which needsUpdate() is true cannot be picked.
			Sprite sprite = pickSprite(x, y, null);
			if(sprite != null && !sprite.needsUpdate() && sprite instanceof PieceSprite) {
				// Under moveRules 2 the first accepted pick must be the figure at (2,2); any other
				// first pick only vibrates.
				if(moveRules == 2 && !hasSelection && (sprite.x != 2.0f || sprite.y != 2.0f)) {
					Game.vibrate(50);
					return false;
				}
				hasSelection = true;
				insertSprite(sprite);
				PieceSprite pSprite = (PieceSprite)sprite;
				// The cell where the drag started is kept in dragX/dragY, because the figure's own
				// x/y follow the finger and canMove needs the origin.
				pSprite.dragX = pSprite.x;
				pSprite.dragY = pSprite.y;
				
				selected = sprite;
				// Stores the finger offset inside the sprite, so the figure keeps its grab point
				// instead of jumping to the touch point.
				pointer.x = x - sprite.x;
				pointer.y = y - sprite.y;
				needsRedraw = true;
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE :
			if(selected != null){
				selected.x = x - pointer.x;
				selected.y = y - pointer.y;
				PieceSprite figure = (PieceSprite) selected;
				int x2_f = (int)Math.floor(x);
				int y2_f = (int)Math.floor(y);
				if(x2_f != lastCellX || y2_f != lastCellY) {
				// Red tint (green and blue zeroed) marks a refused cell while dragging; it is
				// cleared again on release.
				if(!canMove(figure, (int)figure.dragX, (int)figure.dragY, (int)Math.floor(x), (int)Math.floor(y), underAttack, false)){
					figure.tintG = 0;
					figure.tintB = 0;
				}
				else{
					figure.tintG = 1;
					figure.tintB = 1;
				}
				}
				lastCellX = x2_f;
				lastCellY = y2_f;
				needsRedraw = true;
			}
			break;
		case MotionEvent.ACTION_UP :
			if(selected != null){
				PieceSprite figure = (PieceSprite) selected;
				figure.tintG = 1;
				figure.tintB = 1;
				int x0 = (int)figure.dragX;
				int y0 = (int)figure.dragY;
				// An invalid drop vibrates and animates the figure back to its drag origin over
				// 0.2 s; no state changes.
				if(!canMove(figure, x0, y0, (int)Math.floor(x), (int)Math.floor(y), underAttack, false)){
					Game.vibrate(200);
					figure.moveTo(figure.dragX, figure.dragY, 0.2f);
				}
				else {
					int x1 = (int)Math.floor(x);
					int y1 = (int)Math.floor(y);
					
					figure.x = x1;
					figure.y = y1;
					// Dropping on the original cell is accepted but changes nothing, so it neither
					// counts as a move nor triggers any checks.
					if(figure.x == figure.dragX && figure.y == figure.dragY) {
						needsRedraw = true;
						return true;
					}
					
					// Layout cells are written only for on-board cells, so moves to and from the
					// spare columns add or remove a figure without indexing out of range.
					if(isInside((int) figure.dragX, (int) (figure.dragY)))
						currentLayout[(int) (figure.dragX)][(int) (figure.dragY)] = 0;
					if(isInside(x1, y1))
						currentLayout[x1][y1] = (byte)figure.zOrder;
					
					if(highlightTarget || checkEmptyFill) {
						// attackMap is rebuilt from scratch from the new currentLayout on every
						// accepted drop; draw uses it for highlighting and the checkEmptyFill test
						// uses it below.
						attackMap = new byte[width][height];
						for (int y3 = 0; y3 < height; y3++) {
							for (int x3 = 0; x3 < width; x3++) {
								switch(currentLayout[x3][y3]) {
								// ферзь
								case 5 :
								case 11:
									// диагонали
									for (int i = 0; i < Math.min(width, height); i++) {
										if(x3 + i < width && y3 + i < height)
											attackMap[x3 + i][y3 + i] = 1;
										if(x3 + i < width && y3 - i >= 0)
											attackMap[x3 + i][y3 - i] = 1;
										if(x3 - i >= 0 && y3 - i >= 0)
											attackMap[x3 - i][y3 - i] = 1;
										if(x3 - i >= 0 && y3 + i < height)
											attackMap [x3 - i][y3 + i] = 1;
									}
									// | и -
									for (int x4 = 0; x4 < width; x4++) {
										if(currentLayout[x4][y3] == 0)
											attackMap[x4][y3] = 1;
									}
									for (int y4 = 0; y4 < height; y4++) {
										if(currentLayout[x3][y4] == 0)
											attackMap[x3][y4] = 1;
									}
									
									break;
								// конь
								case 3:
								case 9:
									if(x3 + 2 < width && y3 + 1 < height)
										attackMap[x3 + 2][y3 + 1] = 1;
									if(x3 + 2 < width && y3 - 1 >= 0)
										attackMap[x3 + 2][y3 - 1] = 1;
									if(x3 - 2 >= 0 && y3 + 1 < height)
										attackMap[x3 - 2][y3 + 1] = 1;
									if(x3 - 2 >= 0 && y3 - 1 >= 0)
										attackMap[x3 - 2][y3 - 1] = 1;
									if(x3 + 1 < width && y3 + 2 < height)
										attackMap[x3 + 1][y3 + 2] = 1;
									if(x3 + 1 < width && y3 - 2 >= 0)
										attackMap[x3 + 1][y3 - 2] = 1;
									if(x3 - 1 >= 0 && y3 + 2 < height)
										attackMap[x3 - 1][y3 + 2] = 1;
									if(x3 - 1 >= 0 && y3 - 2 >= 0)
										attackMap[x3 - 1][y3 - 2] = 1;
									break;
								// ладья
								case 2 :
								case 8:
									for (int x4 = 0; x4 < width; x4++) {
										if(currentLayout[x4][y3] == 0)
											attackMap[x4][y3] = 1;
									}
									
									for (int y4 = 0; y4 < height; y4++) {
										if(currentLayout[x3][y4] == 0)
											attackMap[x3][y4] = 1;
									}
									break;
								// слон
								case 4 :
								case 10 :
									for (int i = 0; i < Math.min(width, height); i++) {
										if(x3 + i < width && y3 + i < height)
											attackMap[x3 + i][y3 + i] = 1;
										if(x3 + i < width && y3 - i >= 0)
											attackMap[x3 + i][y3 - i] = 1;
										if(x3 - i >= 0 && y3 - i >= 0)
											attackMap[x3 - i][y3 - i] = 1;
										if(x3 - i >= 0 && y3 + i < height)
											attackMap[x3 - i][y3 + i] = 1;
									}
									break;
								// король
								case 6 :
								case 12 :
									for (int i = y3 - 1; i <= y3 + 1; i++) {
										for (int j = x3 - 1; j <= x3 + 1; j++) {
											if(j >= 0 && j < width && i >= 0 && i < height && currentLayout[j][i] == 0)
												attackMap[j][i] = 1;
										}
									}
									break;
								}
							}
						}
						needsRedraw = true;
					}
					
					if(moveRules == 2) {
						// Counting starts from the second figure moved: the first move leaves
						// lastFigure null and later moves by the same figure add nothing, so a
						// multi-jump chain counts once.
						if(lastFigure != null && lastFigure != selected)
							moveCount++;
						lastFigure = figure;
						
						// перепрыгнутая фигура снимается с доски и улетает за край
						if(Math.abs(figure.dragX - x1) == 2 || Math.abs(figure.dragY - y1) == 2) {
							int cx = (int) (figure.dragX != x1 ? Math.min(figure.dragX, x1) + 1 : x1);
							int cy = (int) (figure.dragY != y1 ? Math.min(figure.dragY, y1) + 1 : y1);
							pendingTile = pickNearest(cx + 0.5f, cy + 0.5f, null, false);
							insertSprite(pendingTile);
							if(pendingTile != null) {
								// The captured figure flies to the right edge (width + 1) when the
								// landing x is at least 2, otherwise to the left (-1); update
								// removes it after 0.4 s.
								if(x1 >= 2)
									pendingTile.moveTo(width + 1, y1, 0.2f);
								else
									pendingTile.moveTo(-1, y1, 0.2f);
								currentLayout[cx][cy] = 0;
								pendingTimer = 0.4f;
							}
						}
					} else if(moveHistory != null) {
						// возврат фигуры на предыдущую клетку отменяет последний ход
						if(moveCount > 0 && moveHistory[moveCount - 1][2] == figure.index && moveHistory[moveCount - 1][0] == x1 && moveHistory[moveCount - 1][1] == y1)
							moveCount--;
						else {
							moveHistory[moveCount][0] = (int) figure.dragX;
							moveHistory[moveCount][1] = (int) figure.dragY;
							moveHistory[moveCount][2] = figure.index;
							moveCount++;
						}
					}
					if (showMoves)
						movesLabel.setText("" + moveCount);
					// Going over minMoves plays a sound and restarts at once; returning early
					// skips all win checks for this drop.
					if(showMoves && moveCount > minMoves) {
						LevelScene.playSound(LevelScene.soundMove);
						onRestart();
						needsRedraw = true;
						return false;
					}
					
					boolean complete = true;
					boolean complete2 = false;
					boolean complete3 = false;
					for(int y2 = 0; y2 < height; y2++) {
						for(int x2 = 0; x2 < width; x2++) {
							// Exact match of every cell against targetLayout, including empty
							// cells.
							if(currentLayout[x2][y2] != targetLayout[x2][y2]) {
								complete = false;
							}
						}
					}
					
					// проверяем зеркальное
					if(!complete && mirrorCheck) {
						complete2 = true;
						for(int y2 = 0; y2 < height; y2++) {
							for(int x2 = 0; x2 < width; x2++) {
								if(currentLayout[x2][y2] != targetLayout[width - x2 - 1][y2]) {
									complete2 = false;
								}
							}
						}
					}
					if(!complete2 && mirrorCheck) {
						complete2 = true;
						for(int y2 = 0; y2 < height; y2++) {
							for(int x2 = 0; x2 < width; x2++) {
								if(currentLayout[x2][y2] != targetLayout[width - x2 - 1][height - y2 - 1]) {
									complete2 = false;
								}
							}
						}
					}
					if(!complete2 && mirrorCheck) {
						complete2 = true;
						for(int y2 = 0; y2 < height; y2++) {
							for(int x2 = 0; x2 < width; x2++) {
								if(currentLayout[x2][y2] != targetLayout[x2][height - y2 - 1]) {
									complete2 = false;
								}
							}
						}
					}
					// Wins when no empty cell is left unattacked and the number of occupied cells
					// equals figures.size(), meaning no spare or captured figure remains off the
					// board.
					if(!complete && !complete2 && checkEmptyFill) {
						int sumFigs = 0;
						complete3 = true;
						for (int y3 = 0; y3 < height; y3++) {
							for (int x3 = 0; x3 < width; x3++) {
								if(attackMap[x3][y3] == 0  && currentLayout[x3][y3] == 0) {
									complete3 = false;
									break;
								}
								if(currentLayout[x3][y3] != 0)
									sumFigs++;
							}
						}
						if(complete3 == true && sumFigs != figures.size())
							complete3 = false;
					}
					// With putAll, having every PieceSprite inside the board counts as a win
					// regardless of targetLayout.
					if(!complete && !complete2 && !complete3 && putAll){
						complete = true;
						for(int i = 0; i < topIndex; i++){
							Sprite sprite2 = sprites[i];
							if(sprite2 != null && sprite2 instanceof PieceSprite){
								if(sprite2.x < 0 || sprite2.x >= width || sprite2.y < 0 || sprite2.y >= height){
									complete = false;
									break;
								}
							}
						}
					}
					// Under moveRules 2 a failed position is tested for any remaining legal step
					// within two cells of each occupied cell, without attacker checks; if none
					// exists, a restart is scheduled.
					if(!complete && !complete2 && !complete3 && moveRules == 2) {
						boolean moveExists = false;
						for(int y2 = 0; y2 < height; y2++) {
							for(int x2 = 0; x2 < width; x2++) {
								if(currentLayout[x2][y2] != 0) {
									for(int y3 = y2 - 2; y3 <= y2 + 2; y3++) {
										for(int x3 = x2 - 2; x3 <= x2 + 2; x3++) {
											if(x2 == x3 && y2 == y3)
												continue;
											Sprite s = pickNearest(x2 + 0.5f, y2 + 0.5f, null, false);
											if(s != null) {
												moveExists = canMove((PieceSprite) s, x2, y2, x3, y3, false, false);
												if(moveExists)
													break;
											}
										}
										if(moveExists)
											break;
									}
								}
								if(moveExists)
									break;
							}
							if(moveExists)
								break;
						}
						// ходов не осталось - перезапуск через паузу
						if(!moveExists) {
							LevelScene.playSound(LevelScene.soundMove);
							// The restart is delayed by two seconds through update instead of
							// being called here.
							resetTimer = 2.0f;
						}
					}
					// All win types end the same way: a win sound and host.onLevelPassed().
					if(complete || complete2 || complete3) {
						LevelScene.playSound(LevelScene.soundWin);
						host.onLevelPassed();
					}
				}
				needsRedraw = true;
				return false;
			}
			break;
		}
		return false;
		
	}
	
	@Override
	public final void releaseTextures() {
		// Releases through Game.instance's view; reloadTextures must be called before the board is
		// drawn again.
		Game.instance.glView.getTextureEngine().releaseTexture(texture);
	}
	
	@Override
	public final void reloadTextures() {
		texture = glView.getTextureEngine().loadTexture(R.drawable.game_board);
	}
	
	@Override
	public final void onRestart() {
		ArrayList figures = this.figures;
		// Timers and selection are cleared even before load has run, so the early return below
		// leaves no pending removal or reset.
		pendingTile = null;
		pendingTimer = 0;
		resetTimer = 0;
		hasSelection = false;
		lastFigure = null;
		if(currentLayout == null || layout == null)
			return;
		for(int y = 0; y < height; y++) {
			for(int x = 0; x < width; x++) {
				currentLayout[x][y] = layout[x][y];
				if(attackMap != null)
					attackMap[x][y] = 0;
			}
		}
		moveCount = 0;
		if(movesLabel != null)
			movesLabel.setText("0");
		// Every figure is removed and then added again at its homeX/homeY, so figures taken off
		// the board by jumps return as well.
		Iterator iter = figures.iterator();
		while(iter.hasNext()) {
			Sprite sprite = (PieceSprite)iter.next();
			sprite.moving = false;
			removeSprite(sprite);
		}
		iter = figures.iterator();
		while(iter.hasNext()) {
			Sprite sprite = (PieceSprite)iter.next();
			addSprite(sprite);
			sprite.x = ((PieceSprite)sprite).homeX;
			sprite.y = ((PieceSprite)sprite).homeY;
		}
		needsRedraw = true;
	}

	@Override
	public final void update(float time) {
		// Counts down with frame time, so the jumped figure stays visible for 0.4 s of game time
		// while it flies off.
		if (pendingTile != null && pendingTimer > 0) {
			pendingTimer -= time;
			if (pendingTimer <= 0) {
				removeSprite(pendingTile);
				pendingTile = null;
			}
		}
		if (resetTimer > 0) {
			resetTimer -= time;
			// A restart scheduled by onTouch fires here once resetTimer reaches zero or below.
			if (resetTimer <= 0)
				onRestart();
		}
		super.update(time);
	}

	@Override
	public final void draw(GL10 gl) {
		TextureUtil.bindTexture(texture, gl, GL10.GL_LINEAR);
		gl.glColor4f(1, 1, 1, 1);
		super.draw(gl);
		// targetTile is moved and drawn once per empty attacked cell; highlightTarget therefore
		// requires a target sprite in the level.
		if(highlightTarget && attackMap != null) {
			for (int y3 = 0; y3 < height; y3++) {
				for (int x3 = 0; x3 < width; x3++) {
					if(attackMap[x3][y3] != 0 && currentLayout[x3][y3] == 0) {
						targetTile.x = x3;
						targetTile.y = y3;
						targetTile.draw(gl);
					}
				}
			}
		}
		if (showMoves) {
			// The label position scales movesX/movesY by minScreenSide() / width times host.scale;
			// with 800 / 8 = 100, host.scale 1 and movesX 2, it sits 200 units right of originX +
			// host.x.
			float cellSize = minScreenSide() / width;
			float scale = cellSize * host.scale;
			movesLabel.cursor.x = originX + host.x + movesX * scale;
			movesLabel.cursor.y = originY + host.y + movesY * scale;
			movesLabel.mScale = unitSize() / movesLabel.src.textSize;
			movesLabel.draw(gl);
		}
	}

}
