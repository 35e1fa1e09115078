/*
 * Runs a dice-path puzzle on a grid read from the level config. Each nonzero cell becomes a die,
 * and the player steps from the active die to an adjacent unselected die. movePiece records the
 * step's direction against the active die's value in tileLinks, which is indexed by die value. If
 * the newly reached value already has a direction, the scene follows it on its own after a 0.3 s
 * delay. update counts down that delay, a 3 s reset after a dead end and a 2 s win delay.
 */
package puzzle;

import android.view.MotionEvent;

import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

import game.ui.LevelScene;
import game.ui.TextureUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

public final class DicePuzzleScene extends GameScene {

	/**
	 * Board cell of the active die; load and onRestart set it to startPos, and movePiece moves it.
	 */
	public int currentX;
	public int currentY;
	/**
	 * Seconds until onRestart runs; while positive, touches are ignored.
	 */
	public float resetDelay;
	public TiledSprite activePiece;
	/**
	 * Seconds until the host is told the level passed; while positive, touches are ignored.
	 */
	public float winTimer;
	public Sprite diceSprite;
	public int[] startPos;
	public int[] finishPos;
	/**
	 * Seconds until the automatic move to pendingX, pendingY, using hoverPiece as the target die.
	 */
	public float pendingMoveTimer;
	public TiledSprite hoverPiece;
	public int pendingX;
	public int pendingY;
	/**
	 * Indexed by a die's value (its pattern); holds direction code 1 to 8, or 0 when that value
	 * has no direction yet.
	 */
	public int[] tileLinks;
	/**
	 * Indexed [column][row]; 0 means an empty cell with no die.
	 */
	public int[][] board;
	public ArrayList pieces;

	@Override
	public final void draw(GL10 gl10)
	{
		// The dice texture is bound and the colour set to opaque white before the sprites are
		// drawn.
		TextureUtil.bindTexture(texture, gl10, GL10.GL_LINEAR);
		gl10.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		super.draw(gl10);
	}

	@Override
	public final boolean load()
	{
		// The same texture serves as both the main and the back texture.
		backTexture = texture = glView.getTextureEngine().loadTexture(R.drawable.dice);
		bounds = (new int[] {
			123, 384, 128, -128
		});
		super.load();
		diceSprite = getSprite("dice");
		board = new int[width][height];
		int[] finish = new int[2];
		int[] start = new int[2];
		Properties properties = config;
		// start and finish are read as "x,y"; for example "2, 3" gives {2, 3}. A missing key or
		// non-numeric part throws.
		String as[] = properties.getProperty("start").split(",");
		String as1[] = properties.getProperty("finish").split(",");
		start[0] = Integer.parseInt(as[0].trim());
		start[1] = Integer.parseInt(as[1].trim());
		startPos = start;
		finish[0] = Integer.parseInt(as1[0].trim());
		finish[1] = Integer.parseInt(as1[1].trim());
		finishPos = finish;
		currentX = startPos[0];
		currentY = startPos[1];
		for(int i = 0; i < height; i++)
		{
			String as2[] = org.bidon.sdk.utils.di.e.r("field_", i, properties, ",");
			// Each entry is parsed as the value of column j in row i; fewer entries than width
			// throws.
			for(int j = 0; j < width; j++)
				board[j][i] = Integer.parseInt(as2[j].trim());

		}

		for(int k = 0; k < height; k++)
		{
			for(int l = 0; l < width; l++) {
				// Empty cells get no sprite, so pickNearest and the piece list only see real dice.
				if(board[l][k] != 0)
				{
					TiledSprite tiledsprite = new TiledSprite(diceSprite.bounds, diceSprite.spriteName,  diceSprite.rows, diceSprite.cols, diceSprite.width, diceSprite.height, 0, this);
					tiledsprite.rectsNormal = new int[] {
						0, 293, 37, -37
					};
					tiledsprite.rectsAlt = new int[] {
						37, 293, 37, -37
					};
					tiledsprite.cellSize = 0.15F;
					tiledsprite.spacing = 1.0F;
					tiledsprite.x = l;
					tiledsprite.y = k;
					tiledsprite.currentRects = tiledsprite.rectsNormal;
					tiledsprite.pattern = board[l][k];
					// small random offset for each die
					tiledsprite.x += Math.random() / 15D;
					tiledsprite.y += Math.random() / 15D;
					// The start die becomes active. The finish die is also shown selected, and
					// onTouch refuses selected dice, so the finish can only be reached through a
					// followed link.
					if(l == startPos[0] && k == startPos[1])
					{
						tiledsprite.setFrame(1);
						activePiece = tiledsprite;
					} else
					if(l == finishPos[0] && k == finishPos[1])
						tiledsprite.setFrame(1);
					addSprite(tiledsprite);
					pieces.add(tiledsprite);
				}
			}

		}
		// Lets the view go 4 cells beyond the board on every side.
		boundLeft = -4F;
		marginLeft = -4F;
		boundTop = -4F;
		marginTop = -4F;
		boundRight = width + 4;
		boundBottom = height + 4;
		scale = 0.85F;
		zoom = 0.5F;
		mode = 0;
		host.markFailed();
		return true;
	}

	@Override
	public final boolean onTouch(float x, float y, float x2, float y2, int action, int pointerCount)
	{
		// A pending reset or win freezes input.
		if(resetDelay > 0.0F || winTimer > 0.0F)
			return true;
		if(action == MotionEvent.ACTION_DOWN)
			return true;
		if(action == MotionEvent.ACTION_UP)
		{
			// Only a release makes a move; the flooring below assumes x and y are board
			// coordinates.
			TiledSprite tiledsprite = (TiledSprite)pickNearest(x, y, null, false);
			int cellX = (int)Math.floor(x);
			int cellY = (int)Math.floor(y);
			// only an unvisited neighbouring die can be chosen, and only while the active die has no link yet
			if(tiledsprite == null || tiledsprite.frame == 1 || tileLinks[activePiece.pattern] != 0 || cellX == currentX && cellY == currentY || Math.abs(currentX - cellX) > 1 || Math.abs(currentY - cellY) > 1)
			{
				Game.vibrate(100);
				return true;
			} else
			{
				movePiece(tiledsprite, cellX, cellY);
				needsRedraw = true;
				return false;
			}
		} else
		{return false;}
	}

	@Override
	public final void releaseTextures()
	{
		// Only texture is released; backTexture refers to the same texture and is just dropped.
		com.obnevo.worldpuzzle.Game.instance.glView.getTextureEngine().releaseTexture(texture);
		backTexture = null;
	}

	@Override
	public final void reloadTextures()
	{
		backTexture = texture = glView.getTextureEngine().loadTexture(R.drawable.dice);
	}

	@Override
	public final void onRestart() {
		currentX = startPos[0];
		currentY = startPos[1];
		// Clears every link so all directions are free again.
		int i = 0;
		do
		{
			if(i >= tileLinks.length)
				break;
			tileLinks[i] = 0;
			i++;
		} while(true);
		TiledSprite tiledsprite;
		for(Iterator iterator = pieces.iterator(); iterator.hasNext();)
		{
			tiledsprite = (TiledSprite)iterator.next();
			// Truncation removes the jitter, so each die is matched to its board cell.
			if((int)tiledsprite.x == startPos[0] && (int)tiledsprite.y == startPos[1])
			{
				tiledsprite.setFrame(1);
				activePiece = tiledsprite;
			} else
			if((int)tiledsprite.x == finishPos[0] && (int)tiledsprite.y == finishPos[1])
				tiledsprite.setFrame(1);
			else
				tiledsprite.setFrame(0);
		}

		needsRedraw = true;
	}

	@Override
	public final void update(float f)
	{
		// Order matters: a pending move can set resetDelay or winTimer, and that timer starts
		// counting down in this same update.
		if(pendingMoveTimer > 0.0F)
		{
			pendingMoveTimer -= f;
			if(pendingMoveTimer <= 0.0F)
				movePiece(hoverPiece, pendingX, pendingY);
		}
		if(resetDelay > 0.0F)
		{
			resetDelay -= f;
			if(resetDelay <= 0.0F)
				onRestart();
		}
		if(winTimer > 0.0F)
		{
			winTimer -= f;
			if(winTimer <= 0.0F) {
				host.onLevelPassed();
			}
		}
		super.update(f);
	}

	public final void movePiece(TiledSprite tiledsprite, int i, int j) {
		int ai[] = tileLinks;
		// The active die's cell, recovered by truncating its jittered position.
		int k = (int)activePiece.x;
		int l = (int)activePiece.y;
		// direction code 1..8 from the active die to the target cell, 0 if none
		int i1 = 0;
		// Codes relative to the active die: 1 left, 2 left and smaller y, 3 smaller y, 4 right and
		// smaller y, 5 right, 6 right and larger y, 7 larger y, 8 left and larger y. The same cell
		// gives 0.
		if(i < k && j == l)
			i1 = 1;
		else
		if(i < k && j < l)
			i1 = 2;
		else
		if(i == k && j < l)
			i1 = 3;
		else
		if(i > k && j < l)
			i1 = 4;
		else
		if(i > k && j == l)
			i1 = 5;
		else
		if(i > k && j > l)
			i1 = 6;
		else
		if(i == k && j > l)
			i1 = 7;
		else
		if(i < k && j > l)
			i1 = 8;
		// a direction may be used by one die only
		for(int j1 = 0; j1 < ai.length; j1++)
		{
			// A direction already owned by another value sets the code to 0 and rejects the move;
			// the active value may keep its own direction.
			if(ai[j1] != i1 || j1 == activePiece.pattern)
				continue;
			i1 = 0;
			break;
		}

		if(i1 == 0)
		{
			Game.vibrate(100);
			return;
		}
		// The active die's value now owns this direction, and the move goes ahead.
		ai[activePiece.pattern] = i1;

		tiledsprite.setFrame(1);
		activePiece = tiledsprite;
		currentX = i;
		currentY = j;
		// If the new die's value already has a direction, the path continues that way. Example:
		// value 3 owns code 5, and reaching a 3 at (4,1) checks cell (5,1).
		int k1 = ai[tiledsprite.pattern];
		if(k1 != 0)
		{
			// follow the direction already linked to the new die's value
			int l1 = i;
			int i2 = j;
			switch(k1)
			{
			case 1:
				l1--;
				break;

			case 2:
				l1--;
				i2--;
				break;

			case 3:
				i2--;
				break;

			case 4:
				l1++;
				i2--;
				break;

			case 5:
				l1++;
				break;

			case 6:
				l1++;
				i2++;
				break;

			case 7:
				i2++;
				break;

			case 8:
				l1--;
				i2++;
				break;
			}
			// Looks up the die nearest the centre of the next cell.
			hoverPiece = (TiledSprite)pickNearest(l1 + 0.5F, i2 + 0.5F, null, false);
			if(hoverPiece != null)
			{
				// Reaching an already selected die other than the finish is a dead end, and the
				// puzzle restarts after 3 s.
				if(hoverPiece.frame == 1 && (l1 != finishPos[0] || i2 != finishPos[1]))
				{
					LevelScene.playSound(LevelScene.soundMove);
					resetDelay = 3F;
					needsRedraw = true;
					return;
				}
				if(l1 == finishPos[0] && i2 == finishPos[1])
				{
					// The finish die is drawn as a 9 before the 2 s win delay runs out.
					hoverPiece.pattern = 9;
					needsRedraw = true;
					winTimer = 2F;
					LevelScene.playSound(LevelScene.soundWin);
				} else
				{
					// The next step runs from update after 0.3 s, so a run of linked values plays
					// out as a chain of timed steps.
					pendingMoveTimer = 0.3F;
					pendingX = l1;
					pendingY = i2;
				}
			} else
			{
				// No die at the next cell also ends the run with a restart after 3 s.
				LevelScene.playSound(LevelScene.soundMove);
				resetDelay = 3F;
			}
		}
		needsRedraw = true;
	}

	public DicePuzzleScene(int i, int j, LevelScene levelscene, Properties properties)
	{
		super(i, j, levelscene, properties);
	}
}
