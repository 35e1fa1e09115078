/*
 * Runs a sliding-block board: load() builds rectangular pieces and target positions from the level
 * properties, and onTouch() lets the player drag one piece at a time along a single axis within
 * the free space around it. A touch that starts a drag picks the piece under the finger and
 * precomputes how far it can slide, using canMoveTo() as the collision test against the grid edge
 * and every other cell. Move events clamp the piece to that range, and release snaps it to whole
 * cells and checks the targets to decide a win. onRestart() puts every piece back at its loaded
 * position.
 */
package puzzle;

import android.graphics.Rect;

import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

import app.render.Vector2;
import game.ui.LevelScene;
import game.ui.TextureUtil;

import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

public final class BoardLevel extends GameScene 
{
	/**
	 * All pieces on the board, in the order of their cell_ entries; index 0 is drawn with the
	 * green tile.
	 */
	public FrameSprite[] cells;
	/**
	 * Win targets, each row holding a zOrder and the x and y that every piece with that zOrder
	 * must occupy.
	 */
	public int[][] finals;
	public int rows;
	public int cols;
	public FrameSprite dragPiece;
	/**
	 * Distance from the piece's corner to the finger at grab time, so the piece moves with the
	 * finger instead of jumping its corner under it.
	 */
	public Vector2 dragOffset;
	public Sprite grayTile;
	public Sprite greenTile;
	/**
	 * Inclusive whole-cell range the dragged piece may slide to, computed once when the drag
	 * starts.
	 */
	public int minDragX;
	public int maxDragX;
	public int minDragY;
	public int maxDragY;
	/**
	 * Axis lock for the current drag: 0 undecided, 1 horizontal, 2 vertical.
	 */
	public int dragAxis;
	public float touchDownX;
	public float touchDownY;
	
	public BoardLevel(int width, int height, LevelScene main, Properties properties) 
	{
		super(width, height, main, properties);
		dragOffset = new Vector2();
	}

	@Override
	public final void draw(GL10 gl) 
	{
		TextureUtil.bindTexture(texture, gl, GL10.GL_LINEAR);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		super.draw(gl);
	}

	@Override
	public final boolean load() 
	{
		texture = glView.getTextureEngine().loadTexture(R.drawable.board_tiles);
        backTexture = texture;
        // Tile sheet region used by the base class when it loads the named sprites below.
        bounds = new int[] { 0, 640, 120, -120 };
        super.load();
        
        Properties props = config;
        
        // Board size in cells, 4 by 4 when the properties do not set it.
        rows = Integer.parseInt(props.getProperty("rows", "4"));
        cols = Integer.parseInt(props.getProperty("cols", "4"));
        
        Sprite mask = getSprite("bg");
        
        mask.x = -0.4f;
        mask.y = -0.4f;
        mask.visible = false;
        addSprite(mask);
        grayTile = getSprite("tileGray");
        greenTile = getSprite("tileGreen");
        getSprite("digits");
        
        int cellCount = Integer.parseInt(props.getProperty("num_cells", "0"));
        int finalCount = Integer.parseInt(props.getProperty("num_finals", "0"));
        
        // With num_cells or num_finals missing, the counts are 0 and the board has no pieces or
        // targets.
        cells = new FrameSprite[cellCount];
        finals = new int[finalCount][3];
        int i = 0;
        do
        {
        	if (i >= cells.length) break;
        	// Each cell_ entry holds five comma-separated integers: zOrder, x, y, width and height
        	// in cells.
        	String[] key = org.bidon.sdk.utils.di.e.r("cell_", i, props, ",");
            int z = Integer.parseInt(key[0].trim());
            int x = Integer.parseInt(key[1].trim());
            int y = Integer.parseInt(key[2].trim());
            int width = Integer.parseInt(key[3].trim());
            int height = Integer.parseInt(key[4].trim());
            Sprite tile = i == 0 ? greenTile : grayTile;
            cells[i] = new FrameSprite(tile.bounds, tile.spriteName, tile.rows, tile.cols, width, height, z, this);
            // Fractions of a 122-pixel tile, 16 + 90 + 16, matching the nine-patch rects below.
            cells[i].cornerSize = 16.0F / 122F;
            cells[i].padding = 90.0F / 122F;
            cells[i].x = x;
            cells[i].y = y;
            cells[i].offsetX = x;
            cells[i].offsetY = y;
            // Nine-patch pieces cut from the first frame: 16px corners around a 90px middle
            int rx = cells[i].frameRects[0][0];
            int ry = cells[i].frameRects[0][1] - 106;
            cells[i].topLeft = (new int[] { rx, ry, 16, -16 });
            cells[i].bottomLeft = (new int[] { rx, ry + 106, 16, -16 });
            cells[i].topRight = (new int[] { rx + cells[i].frameRects[0][2] - 16, ry, 16, -16 });
            cells[i].bottomRight = (new int[] { rx + cells[i].frameRects[0][2] - 16, ry + 106, 16, -16 });
            cells[i].leftEdge = (new int[] { rx, ry + 90, 16, -90 });
            cells[i].rightEdge = (new int[] { rx + 106, ry + 90, 16, -90 });
            cells[i].topEdge = (new int[] { rx + 16, ry, 90, -16 });
            cells[i].bottomEdge = (new int[] { rx + 16, ry + 106, 90, -16 });
            cells[i].center = (new int[] { rx + 16, ry + 90, 90, -90 });
            addSprite(cells[i]);
            ++i;
        } while (true);
        
        for (int index = 0; index < finals.length; ++index) 
        {
            String[] key = org.bidon.sdk.utils.di.e.r("final_", index, props, ",");
            finals[index][0] = Integer.parseInt(key[0].trim());
            finals[index][1] = Integer.parseInt(key[1].trim());
            finals[index][2] = Integer.parseInt(key[2].trim());
        }
        
        for (FrameSprite cell : cells) 
        {
        	cell.x = cell.offsetX;
            cell.y = cell.offsetY;
        }

        needsRedraw = true;
        // Scene bounds reach 4 units past every board edge.
        boundLeft = boundTop = marginLeft = marginTop = -1 * 4f;
        boundRight = width + 4;
        boundBottom = height + 4;
        scale = 0.85f;
        zoom = 0.5f;
        mode = 0;
        
        host.onLevelLoaded();
        return true;
	}

	@Override
	public final boolean onTouch(float x, float y, float dx, float dy,
			int touchType, int pointerId) 
	{
		boolean result = false;
		Vector2 util1 = dragOffset;
		
		Vector2 targetPos;
		
		switch (touchType)
		{
		// Starts a drag only when the touch falls on a whole cell inside the board.
		case 0:
			int cellX = (int) Math.floor((double)x);
			int cellY = (int) Math.floor((double)y);
			if ((cellX >= 0) && (cellY >= 0) && (cellX < cols) && (cellY < rows)) 
			{
				FrameSprite sp = (FrameSprite) pickNearest(x, y, null, false);
				dragPiece = sp;
				if (sp != null) 
				{
					insertSprite(dragPiece);
					minDragX = maxDragX = (int) dragPiece.x;
					minDragY = maxDragY = (int) dragPiece.y;
					
					// Each bit marks one direction with at least one free cell: 1 left, 2 right, 4
					// up, 8 down.
					int dirClk = 0;
					if (!canMoveTo(dragPiece, dragPiece.x - 1, dragPiece.y)) 
					{
						dirClk |= 0x1;
						// Walks outward until the first blocked position, then steps back one; for
						// a width-1 piece at x=2 on an empty row, x=1 and 0 are free, -1 leaves
						// the board, so minDragX becomes 0.
						for (minDragX = (int)(dragPiece.x - 2); 
								!canMoveTo(dragPiece, minDragX, dragPiece.y); 
								--minDragX)
							;
						++minDragX;
					}

					if (!canMoveTo(dragPiece, dragPiece.x + 1, dragPiece.y)) 
					{
						dirClk |= 0x2;
						for (maxDragX = (int) (dragPiece.x + 2); 
								!canMoveTo(dragPiece, maxDragX, dragPiece.y); 
								++maxDragX)
							;
						--maxDragX;
					}

					if (!canMoveTo(dragPiece, dragPiece.x, dragPiece.y - 1)) 
					{
						dirClk |= 0x4;
						for (minDragY = (int)(dragPiece.y - 2); 
								!canMoveTo(dragPiece, dragPiece.x, minDragY); 
								--minDragY)
							;
						++minDragY;
					}

					if (!canMoveTo(dragPiece, dragPiece.x, dragPiece.y + 1)) 
					{
						dirClk |= 0x8;
						for (maxDragY = (int) (dragPiece.y + 2); 
								!canMoveTo(dragPiece, dragPiece.x, maxDragY); 
								++maxDragY)
							;
						--maxDragY;
					}

					// A piece that cannot move in any direction is not dragged, but the touch is
					// still consumed.
					if (dirClk == 0) 
					{
						dragPiece = null;
						result = true;
					} 
					else 
					{
						needsRedraw = true;
						// originPos keeps the grab position so the axis lock can pin the other
						// coordinate to it.
						targetPos = dragPiece.originPos;
						targetPos.x = dragPiece.x;
						targetPos.y = dragPiece.y;
						util1.x = x - dragPiece.x;
						util1.y = y - dragPiece.y;
						touchDownX = x;
						touchDownY = y;
						dragAxis = 0;
						result = true;
					}
				} 
				else 
				{
					result = true;
				}
			}
			break;
		
		case 1:
			if (dragPiece != null) 
			{
				// Rounds to the nearest cell, so 2.6 becomes floor(3.1) = 3 and 2.4 becomes 2.
				int step = (int) Math.floor((double) (dragPiece.x + 0.5F));
				dragPiece.x = step;
				dragPiece.y = (int) Math.floor((double) (dragPiece.y + 0.5F));
				boolean result2 = true;
				
				// The board counts as solved only if every piece whose zOrder appears in finals
				// sits exactly on that target; with no finals, any release counts as solved.
				for (int b = 0; b < finals.length; b++)
				{
					for (int b2 = 0; b2 < cells.length; b2++)
					{
						if (cells[b2].zOrder == finals[b][0] && 
								(((int)cells[b2].x != finals[b][1] ||
								((int)cells[b2].y != finals[b][2])))) 
						{
							result2 = false;
						}
					}
				}

				if (result2) 
				{
					LevelScene.playSound(LevelScene.soundWin);
					host.onLevelPassed();
				}
				
				dragPiece = null;
				result = false;
				needsRedraw = true;
			}
			
			break;
	
			
		case 2:
			
			if (dragPiece != null) 
			{
				Math.floor((double) x);
				Math.floor((double) y);
				targetPos = dragPiece.originPos;
				dragPiece.x = x - util1.x;
				dragPiece.y = y - util1.y;
				// Clamping comes before the axis lock, so the pinned coordinate is set from
				// originPos afterwards.
				if (dragPiece.x < minDragX) 
				{
					dragPiece.x = minDragX;
				}

				if (dragPiece.x > maxDragX) 
				{
					dragPiece.x = maxDragX;
				}

				if (dragPiece.y < minDragY) 
				{
					dragPiece.y = minDragY;
				}

				if (dragPiece.y > maxDragY) 
				{
					dragPiece.y = maxDragY;
				}

				// dragAxis 0 means undecided. The first move of more than 0.1 units along the
				// larger axis picks 1 (horizontal) or 2 (vertical), and from that move on the other
				// coordinate is pinned to originPos. Until then the piece moves on both axes.
				if (dragAxis == 0) 
				{
					if (Math.abs(x - touchDownX) > 0.1D 
							&& Math.abs(x - touchDownX) > Math.abs(y - touchDownY)) 
					{
						dragAxis = 1;
					} 
					else if (Math.abs(y - touchDownY) > 0.1D 
							&& Math.abs(y - touchDownY) > Math.abs(x - touchDownX)) 
					{
						dragAxis = 2;
					}
				} 

				if (dragAxis == 1) 
				{
					dragPiece.y = targetPos.y;
				} 
				else if (dragAxis == 2) 
				{
					dragPiece.x = targetPos.x;
				}

				needsRedraw = true;
				result = false;
			}
			
			break;
		}
		
		// True only for a touch that lands on the board as a drag starts; move and release events
		// return false.
		return result;
	}

	@Override
	public final void releaseTextures() 
	{
		Game.instance.glView.getTextureEngine().releaseTexture(texture);
        // backTexture shares the same texture, so it is cleared when that texture is released and
        // reassigned on reload.
        backTexture = null;
	}

	@Override
	public final void reloadTextures() 
	{
		texture = glView.getTextureEngine().loadTexture(R.drawable.board_tiles);
        backTexture = texture;
	}

	@Override
	public final void onRestart() 
	{
		// Restart before load() has built the pieces does nothing.
		if (cells == null) return;
		FrameSprite[] aFrameSprite = cells;
        int i = aFrameSprite.length;
        int j = 0;
        while (true)
        {
          if (j >= i)
          {
            needsRedraw = true;
            return;
          }
          FrameSprite cell = aFrameSprite[j];
          cell.x = cell.offsetX;
          cell.y = cell.offsetY;
          j++;
        }
	}
	
	// Returns true when the piece at the given position would leave the board or overlap another cell.
	public final boolean canMoveTo(FrameSprite piece, float nextX, float nextY)
	{
	    // Leaving the board is tested with the piece's float position and size against the cols by
	    // rows grid.
	    if ((nextX < 0.0F) || (nextX + piece.width > this.cols) || (nextY < 0.0F) || (nextY + piece.height > this.rows))
	    {
	      return true;
	    }
	    // Positions are truncated to ints, so a piece at fractional coordinates is tested as if at
	    // the cell to its upper left.
	    Rect pieceRect = new Rect((int)nextX, (int)nextY, (int)(nextX + piece.width), (int)(nextY + piece.height));
	    FrameSprite[] arrayOfFrameSprite = cells;
	    int i = arrayOfFrameSprite.length;
	    for (int j = 0; j < i; ++j)
	    {
	      Sprite other = arrayOfFrameSprite[j];
	      Rect otherRect = new Rect((int)other.x, (int)other.y, (int)(other.x + other.width), (int)(other.y + other.height));
	      // The moving piece is skipped so it never blocks itself.
	      if ((other == piece) || (!Rect.intersects(pieceRect, otherRect)))
	        continue;
	      return true;
	    }
	    return false;
	}
}
