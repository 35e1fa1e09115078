/*
 * Runs a tile-cycling puzzle on a cols by rows grid where each cell shows one of stateCount
 * (three) states, with state 0 as the solved board. load reads the grid size, sprites and optional
 * link lists from the level properties, builds one CellTile per state and cell, and scrambles the
 * board with shuffle. A finished touch goes through matches, which uses getNeighbors to queue the
 * next state of the touched tile and its partners in pendingTiles. draw fades those tiles in as
 * animTime falls, and update commits them and reports the level passed once every cell is back in
 * state 0. Only one move can be pending at a time.
 */
package puzzle;

import android.view.MotionEvent;

import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;
import game.ui.LevelScene;
import game.ui.TextureUtil;
import app.util.RangeMatcher;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public final class ShuffleBoard extends GameScene
  implements RangeMatcher
{
  /**
   * Grid width; load sets it from the "cols" property, or 3 when the property is absent.
   */
  public int cols;
  /**
   * Displayed tile per cell, indexed [column][row]. Each entry is one of the tileStates objects
   * for that cell, so a cell's state is checked by identity.
   */
  public CellTile[][] currentTiles;
  /**
   * Fade progress of a pending move: matches sets it to 1, update lowers it by the frame delta,
   * and draw uses 1 - animTime as the alpha of the pending tiles.
   */
  public float animTime;
  public Sprite[] baseSprites;
  public int imageMode;
  /**
   * Tiles queued by the last touch, indexed like currentTiles, with null for cells that do not
   * change. While it is non-null a move is in progress and further touches are ignored.
   */
  public CellTile[][] pendingTiles;
  /**
   * Optional per-cell link lists indexed row * cols + column, each entry a {column, row} pair. A
   * null cell falls back to the built-in neighbour rule.
   */
  public int[][][] rotationLinks;
  public int rows;
  /**
   * Set on the first draw so that the highlight rebuild and reshuffle happen at most once.
   */
  public boolean shuffled;
  public int stateCount;
  /**
   * Prebuilt tiles for each state, indexed [state][row * cols + column].
   */
  public CellTile[][] tileStates;
  public Sprite[] highlightSprites;

  public ShuffleBoard(int i, int j, LevelScene levelscene, Properties properties)
  {
    super(i, j, levelscene, properties);
    shuffled = false;
    baseSprites = new Sprite[3];
    highlightSprites = new Sprite[3];
    stateCount = 3;
  }

  // Tiles that change together with the tile at (i, j): the configured links if any,
  // otherwise the rest of its edge row/column or its direct neighbours.
  public final CellTile[] getNeighbors(int i, int j)
  {
    // At least five slots fit the tile plus four direct neighbours. An edge line fills one slot per tile in
    // that row or column, and null slots are skipped by callers.
    CellTile[] neighbors = new CellTile[Math.max(5, Math.max(rows, cols))];
    int count = 1;
    // Configured links replace the default rule entirely, so the touched tile changes only if it
    // appears in its own list.
    if(rotationLinks != null && rotationLinks[j * cols + i] != null)
    {
      int linked = 0;
      int links[][] = rotationLinks[j * cols + i];
      int linkCount = links.length;
      for(int n = 0; n < linkCount; n++)
      {
        int link[] = links[n];
        if(link != null)
        {
          // Linked tiles are packed from slot 0 in list order, and null entries are skipped.
          neighbors[linked] = currentTiles[link[0]][link[1]];
          linked++;
        }
      }

    } else
    {
      neighbors[0] = currentTiles[i][j];
      // A non-corner tile on the left edge changes with its whole column. For example, with rows =
      // 3 and tile (0, 1), the result is (0,1), (0,0), (0,2). Corners fall through to the
      // neighbour rule.
      if(i == 0 && j < -1 + rows && j > 0)
      {
        for(int row = 0; row < rows; row++)
        {
          if(row == j)
            continue;
          neighbors[count] = currentTiles[0][row];
          count++;
        }

      } else
      if(i == -1 + cols && j < -1 + rows && j > 0)
      {
        for(int row = 0; row < rows; row++)
        {
          if(row == j)
            continue;
          neighbors[count] = currentTiles[-1 + cols][row];
          count++;
        }

      } else
      if(j == 0 && i < -1 + cols && i > 0)
      {
        for(int col = 0; col < cols; col++)
        {
          if(col == i)
            continue;
          neighbors[count] = currentTiles[col][0];
          count++;
        }

      } else
      if(j == -1 + rows && i < -1 + cols && i > 0)
      {
        for(int col = 0; col < cols; col++)
        {
          if(col == i)
            continue;
          neighbors[count] = currentTiles[col][-1 + rows];
          count++;
        }

      } else
      {
        // Corners and interior tiles change with their orthogonal neighbours, so a corner yields
        // three tiles and an interior tile yields five.
        if(i > 0)
        {
          neighbors[1] = currentTiles[i - 1][j];
          count = 2;
        }
        if(i < -1 + cols)
        {
          neighbors[count] = currentTiles[i + 1][j];
          count++;
        }
        if(j > 0)
        {
          neighbors[count] = currentTiles[i][j - 1];
          count++;
        }
        // The last neighbour needs no count increment because count is not read afterwards.
        if(j < -1 + rows)
          neighbors[count] = currentTiles[i][j + 1];
      }
    }
    return neighbors;
  }

  /**
   * Fills tileStates for every state and cell from sprites[state], falling back to sprites[0]. It
   * returns false only when both are null, and in that case tileStates can be left partly rebuilt.
   */
  public final boolean buildTiles(Sprite[] sprites)
  {
    for(int i = 0; i < stateCount; i++)
    {
      for(int j = 0; j < cols; j++)
      {
        for(int k = 0; k < rows; k++)
        {
          Sprite sprite = sprites[i];
          if(sprite == null)
            sprite = sprites[0];
          if(sprite == null)
            return false;
          // Each tile is placed at column * width, row * height, and it records its column in
          // tileY, its row in tileX and its state in tileKind.
          tileStates[i][k * cols + j] = new CellTile(sprite.bounds, sprite.spriteName, sprite.rows, sprite.cols, sprite.width, sprite.height, 0, this);
          tileStates[i][k * cols + j].x = j * sprite.width;
          tileStates[i][k * cols + j].y = k * sprite.height;
          tileStates[i][k * cols + j].tileY = j;
          tileStates[i][k * cols + j].tileX = k;
          tileStates[i][k * cols + j].tileKind = i;
          // When a state reuses sprite 0, tinting keeps the states apart: state 1 drops green and
          // blue, and state 2 drops red and blue.
          if(sprites[i] == null)
          {
            if(i == 1)
            {
              tileStates[i][j + k * cols].tintG = 0.0F;
              tileStates[i][j + k * cols].tintB = 0.0F;
            } else
            if(i == 2)
            {
              tileStates[i][j + k * cols].tintR = 0.0F;
              tileStates[i][j + k * cols].tintB = 0.0F;
            }
          }
          // The frame number is the cell index, so for cols = 3 the tile at column 2, row 1 shows
          // frame 5.
          tileStates[i][j + k * cols].frame = k * cols + j;
          tileStates[i][j + k * cols].targetFrame = k * cols + j;
          tileStates[i][j + k * cols].attachedScene = this;
        }

      }

    }

    return true;
  }

  @Override
  public final void draw(GL10 gl10)
  {
      // Bail if current tiles not created or level inactive
      if (currentTiles == null || currentTiles[0][0] == null || !active) {
          return;
      }
      // Bind the board texture
      TextureUtil.bindTexture(texture, gl10, GL10.GL_LINEAR);
      // First-time shuffle setup if not shuffled
      if (!shuffled) {
          // Build tiles from highlight sprites and do the initial random shuffle (only for mode 0 & texture size 2048)
          if (imageMode == 0 && texture.textureSize == 2048) {
              buildTiles(highlightSprites);
              shuffle();
          }
          // This is set even when the rebuild is skipped, so the check runs only on the first
          // drawn frame.
          shuffled = true;
      }
      // Current tiles are drawn first and pending ones on top, so the new state fades in over the
      // old one.
      gl10.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      for(int rw = 0; rw < rows; rw++) {
         for(int col = 0; col < cols; col++)  {
            currentTiles[col][rw].draw(gl10);
         }
      }
      super.draw(gl10);
      if (pendingTiles != null) {
          for(int col = 0; col < cols; col++) {
              for(int rw = 0; rw < rows; rw++)  {
                  if (pendingTiles[col][rw] != null) {
                      // animTime falls from 1 to 0, so alpha rises from 0 to 1; at animTime 0.25
                      // the alpha is 0.75.
                      pendingTiles[col][rw].tintA = 1.0F - animTime;
                      pendingTiles[col][rw].draw(gl10);
                  }
              }
          }
      }
    }

  @Override
  public final boolean load()
  {
    Sprite highlights[] = highlightSprites;
    Sprite bases[] = baseSprites;
    Properties properties = config;
    super.load();
    try {
      // A missing key gives 0, and a value that fails to parse leaves imageMode unchanged.
      imageMode = properties.containsKey("DataImage") ? Integer.parseInt(properties.getProperty("DataImage")) : 0;
    }
    catch(Exception exception) { }
    // Any other mode loads no texture here.
    if(imageMode == 0)
      texture = glView.getTextureEngine().loadTexture(R.drawable.bg_image);
    else
    if(imageMode == 1)
      texture = glView.getTextureEngine().loadTexture(R.drawable.bg_custom);
    String colsValue = properties.getProperty("cols");
    String rowsValue = properties.getProperty("rows");
    // The grid size defaults to 3 by 3, and both values must be known before the tile arrays are
    // sized.
    cols = colsValue != null ? Integer.parseInt(colsValue) : 3;
    rows = rowsValue != null ? Integer.parseInt(rowsValue) : 3;
    tileStates = new CellTile[stateCount][cols * rows];
    currentTiles = new CellTile[cols][rows];
    int grid[][] = new int[cols][rows];
    bases[0] = getSprite("bg1");
    bases[1] = getSprite("bg2");
    bases[2] = getSprite("bg3");
    // Highlight sprites are loaded only when the first highlight key exists. Otherwise they stay
    // null, and the rebuild in draw then returns false at the first cell.
    if(properties.containsKey("sp:bg1_high"))
    {
      highlights[0] = getSprite("bg1_high");
      highlights[1] = getSprite("bg2_high");
      highlights[2] = getSprite("bg3_high");
    }
    // Loading aborts when bg1 is missing and a state has no sprite of its own.
    if(!buildTiles(bases))
      return false;
    // "rl:x,y" = "x,y;x,y;..." lists the tiles that change together with tile (x, y)
    Enumeration<Object> enumeration = properties.keys();
    while(enumeration.hasMoreElements())
    {
      String key = enumeration.nextElement().toString();
      String lowerKey = key.toLowerCase();
      // The prefix check ignores case, but the coordinates are read from the key as written.
      if(!lowerKey.startsWith("rl:"))
        continue;
      if(rotationLinks == null)
        rotationLinks = new int[rows * cols][][];
      // For "rl:1,0" = "0,0;2,0;1,1", cell index 0 * cols + 1 gets the pairs {0,0}, {2,0} and
      // {1,1}.
      String[] coords = key.split(":")[1].split(",");
      int linkCol = Integer.parseInt(coords[0]);
      int linkRow = Integer.parseInt(coords[1]);
      String[] entries = properties.get(key).toString().split(";");
      // Unused slots stay null so that getNeighbors skips them. Entries are "column,row" pairs.
      rotationLinks[linkRow * cols + linkCol] = new int[5][];

      for(int n = 0; n < entries.length; n++)
      {
        int link[] = new int[2];
        String[] parts = entries[n].split(",");
        link[0] = Integer.parseInt(parts[0]);
        link[1] = Integer.parseInt(parts[1]);
        rotationLinks[linkRow * cols + linkCol][n] = link;
      }

    }

    // Scrambling needs tileStates and any rotationLinks in place first, because shuffle uses
    // getNeighbors.
    shuffle();
    boundLeft = -10F;
    marginLeft = -10F;
    boundTop = -10F;
    marginTop = -10F;
    mode = 0;
    host.markFailed();
    return true;
  }

  // A touch on a tile queues the next state for that tile and the tiles linked to it
  @Override
  public final boolean matches(int action, float x, float y, Sprite sprite)
  {
    // Returns true on touch down and false for every other action.
    if(action == MotionEvent.ACTION_DOWN)
      return true;
    if(action == MotionEvent.ACTION_UP)
    {
      // Touches that end while a move is still fading are dropped.
      if(pendingTiles != null)
        return false;
      // The matched sprite must be a CellTile; its tileY holds the column and its tileX the row.
      CellTile touched = (CellTile)sprite;
      int j = touched.tileY;
      int k = touched.tileX;
      pendingTiles = new CellTile[cols][rows];
      CellTile[] neighbors = getNeighbors(j, k);
      for(int l = 0; l < neighbors.length; l++)
      {
        CellTile neighbor = neighbors[l];
        if(neighbor == null)
          continue;
        // States advance cyclically, 0 to 1 to 2 and back to 0, read from the tile now shown.
        int nextKind = 1 + currentTiles[neighbor.tileY][neighbor.tileX].tileKind;
        if(nextKind >= stateCount)
          nextKind = 0;
        pendingTiles[neighbor.tileY][neighbor.tileX] = tileStates[nextKind][neighbor.tileX * cols + neighbor.tileY];
      }

      // Starts the fade; update commits the queued tiles once it runs out.
      animTime = 1.0F;
    }
    return false;
  }

  @Override
  public final void releaseTextures()
  {
    Game.instance.glView.getTextureEngine().releaseTexture(texture);
  }

  @Override
  public final void reloadTextures()
  {
    int i = imageMode;
    // Mirrors the texture choice in load, so modes other than 0 and 1 keep the current texture.
    if(i == 0)
    {
      texture = glView.getTextureEngine().loadTexture(R.drawable.bg_image);
      return;
    }
    if(i == 1)
      texture = glView.getTextureEngine().loadTexture(R.drawable.bg_custom);
  }

  // Resets all tiles to the first state, then applies 100 random moves
  public final void shuffle()
  {
    // Every state tile is removed first, since the scene may hold any of them as a cell's
    // displayed sprite.
    for(int i = 0; i < stateCount; i++)
    {
      for(int n = 0; n < rows * cols; n++)
        removeSprite(tileStates[i][n]);

    }

    for(int j = 0; j < rows; j++)
    {
      for(int l = 0; l < cols; l++)
        currentTiles[l][j] = tileStates[0][l + j * cols];

    }

    Random random = new Random(androidx.media3.container.a_2.d());
    // Each move applies the same cyclic step as a touch. Three applications of one move restore
    // its tiles and moves commute, so a scrambled board can always be brought back to state 0.
    for(int move = 0; move < 100; move++)
    {
      CellTile[] neighbors = getNeighbors(random.nextInt(cols), random.nextInt(rows));
      for(int n = 0; n < neighbors.length; n++)
      {
        CellTile tile = neighbors[n];
        if(tile == null)
          continue;
        int k = 1 + currentTiles[tile.tileY][tile.tileX].tileKind;
        if(k >= stateCount)
          k = 0;
        currentTiles[tile.tileY][tile.tileX] = tileStates[k][tile.tileX * cols + tile.tileY];
      }

    }

    // Only the displayed tile of each cell is added back, row by row.
    for(int row = 0; row < rows; row++)
    {
      for(int col = 0; col < cols; col++)
        addSprite(currentTiles[col][row]);

    }

  }

  @Override
  public final void update(float f)
  {
    // This runs only while a move is fading.
    if(animTime > 0.0F)
    {
      animTime = animTime - f;
      if(animTime <= 0.0F)
      {
        // Commits each queued cell, swapping its sprite both in the scene and in currentTiles.
        for(int i = 0; i < cols; i++)
        {
          for(int j = 0; j < rows; j++)
          {
            if(pendingTiles[i][j] == null)
              continue;
            removeSprite(currentTiles[i][j]);
            addSprite(pendingTiles[i][j]);
            currentTiles[i][j] = pendingTiles[i][j];
          }

        }

        // Clearing the queue lets matches accept the next touch.
        pendingTiles = null;
        // Solved when every tile is back in the first state
        boolean solved = true;
        for(int k = 0; k < rows; k++)
        {
          for(int l = 0; l < cols; l++)
          {
            // Tiles are compared by identity with the state 0 tile of the same cell. The break
            // only leaves the inner loop, which does not change the result.
            if(currentTiles[l][k] == tileStates[0][l + k * cols])
              continue;
            solved = false;
            break;
          }

        }

        if(solved)
          host.onLevelPassed();
      }
      // Requests a redraw on every frame of the fade.
      needsRedraw = true;
    }
    super.update(f);
  }

}
