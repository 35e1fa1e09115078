/*
 * Runs a ship-placement puzzle. load reads the grid size, clue type, ship list and per-cell hints
 * from the level config, then builds grid lines, ships docked right of the grid, and clue digits.
 * onTouch lets the player drag ships and tap them to rotate. canPlace and isInBounds decide where
 * a ship may land, and each accepted drop rebuilds the occupancy grid and checks the clues for the
 * puzzle type. placedShips is the shared list that load fills, the checks scan and onRestart sends
 * back to the dock.
 */
package puzzle;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;
import game.ui.LevelScene;
import game.ui.TextureUtil;
import app.render.Vector2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

public final class ShipPuzzleLevel extends GameScene {

    /**
     * One template per ship length: index i holds the length i + 1 ship, built from the shipN and
     * shipNr sprites. Only copies of these templates are added to the scene.
     */
    public TweenSprite[] shipSprites;
    /**
     * The ships the player moves, in config order; the placement and win checks scan all of them.
     */
    public ArrayList placedShips;
    /**
     * Per-cell hints indexed [col][row]: -1 marks an empty cell ("*" in the config), 0 to 9 are
     * sea digits, and 10 and up are isle frames offset by 10.
     */
    public byte[][] hints;
    public byte[][] shipIds;
    /**
     * Starts as a copy of hints. Each accepted drop clears it and refills it with 1 for every ship
     * cell.
     */
    public byte[][] occupancy;
    public Sprite seaDigitsSprite;
    public Sprite islesSprite;
    public Sprite digitsSprite;
    /**
     * Clue numbers per side, sized [4 or 2][max(rows, cols)]. Index 0 is left of the rows and 1 is
     * above the columns; type 1 adds 2 right of the rows and 3 below the columns.
     */
    public int[][] lineClues;
    public int rows;
    public int cols;
    /**
     * Type 0 checks sea digits, type 1 checks the first and last sprite seen along each line, and
     * type 2 counts occupied cells per line. Any other value wins as soon as all ships are on the
     * grid.
     */
    public int puzzleType;
    /**
     * How far the background and row or column clues sit outside the grid.
     */
    public float shift;
    /**
     * The time and point of the last press are kept so that release can tell a tap from a drag.
     */
    public long lastTouchTime;
    public float touchDownX;
    public float touchDownY;

    public ShipPuzzleLevel(int level, int index, LevelScene host, Properties config) {
        super(level, index, host, config);
    }

    @Override
    public final void draw(GL10 gl) {
        // The level texture is bound and the color reset to opaque white before the base class
        // draws.
        TextureUtil.bindTexture(texture, gl, GL10.GL_LINEAR);
        gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        super.draw(gl);
    }

    @Override
    public final boolean load() {
        placedShips = new ArrayList();
        shipSprites = new TweenSprite[4];
        // The battleship texture serves as both texture and backTexture.
        backTexture = texture = glView.getTextureEngine().loadTexture(R.drawable.battleship);
        bounds = (new int[] { 746, 272, 278, -241 });
        super.load();
        // Missing properties fall back to defaults: shift and offsets 0, type 0, and a 4 by 4
        // grid.
        shift = Float.parseFloat(config.getProperty("shift", "0"));
        offsetX = Float.parseFloat(config.getProperty("xshift", "0"));
        offsetY = Float.parseFloat(config.getProperty("yshift", "0"));
        puzzleType = Integer.parseInt(config.getProperty("type", "0"));
        Sprite background = getSprite("bg");
        // The background moves up and left by shift and starts hidden.
        background.y = background.x = -shift;
        background.visible = false;
        addSprite(background);
        rows = Integer.parseInt(config.getProperty("rows", "4"));
        cols = Integer.parseInt(config.getProperty("cols", "4"));
        Sprite hLine = getSprite("hline");
        Sprite vLine = getSprite("vline");
        // Grid lines go only between cells, so a 5-row grid gets horizontal lines at y = 1 to 4;
        // columns work the same way.
        int i = 1;
        for (; i < rows; i++)
            addSprite(hLine.copy(0, 0.0F, i, false));

        i = 1;
        for (; i < cols; i++)
            addSprite(vLine.copy(0, i, 0.0F, false));

        // Template i pairs sprite ship(i+1) with ship(i+1)r, so ship3 and ship3r form the length 3
        // template.
        for (i = 0; i < 4; i++) {
            int size = i + 1;
            shipSprites[i] = new TweenSprite(this, getSprite((new StringBuilder()).append("ship").append(size).toString()), getSprite((new StringBuilder()).append("ship").append(size).append("r").toString()), this, 0.0F, 0.0F);
        }

        // Ships listed in out_ships start in a dock right of the grid. out_shipr is read alongside
        // and needs at least as many entries.
        if (config.getProperty("out_ships") != null) {
            String sizes[] = config.getProperty("out_ships").split(",");
            String rotations[] = config.getProperty("out_shipr").split(",");
            int index = 0;
            // previousSize starts at 0, so the first ship always opens a row: dockY goes from -1
            // to 1 and dockX resets to cols + 1, plus 0.5 when cols > 6.
            float dockX = cols + 1;
            float dockY = -1F;
            byte previousSize = 0;
            int inRow = 0;
            while (index < sizes.length) {
                byte size = Byte.parseByte(sizes[index].trim());
                Byte.parseByte(rotations[index].trim());
                // start a new dock row when the size changes or the row is full
                if (previousSize != size || size > 2 && inRow >= 2 || size > 1 && inRow >= 3) {
                    // Rows are 2 units apart. Size 1 ships never force a new row, size 2 allows 3
                    // per row, and sizes 3 and 4 allow 2. With cols = 6 and sizes 4,3,3,2, the
                    // ships land at (7,1), (7,3), (10,3) and (7,5).
                    dockY += 2.0F;
                    dockX = cols + 1 + (cols <= 6 ? 0.0F : 0.5F);
                    inRow = 0;
                }
                TweenSprite template = shipSprites[size - 1];
                // Each docked ship is a new TweenSprite that shares its template's board, sprites
                // and scene.
                TweenSprite ship = new TweenSprite(template.board, template.fromSprite, template.toSprite, template.scene, dockX, dockY);
                placedShips.add(ship);
                addSprite(ship);
                inRow++;
                // dockX advances by the size value, so the next ship in the row starts where this
                // one ends.
                dockX += size;
                index++;
                previousSize = size;
            }
        }
        // The digit, sea digit and isle sprites are flagged additive before they are cloned for
        // markers and clues.
        digitsSprite = getSprite("digits");
        digitsSprite.additive = true;
        seaDigitsSprite = getSprite("digsea");
        seaDigitsSprite.additive = true;
        islesSprite = getSprite("isles");
        islesSprite.additive = true;
        // All three grids are indexed [col][row], so their first dimension is cols.
        hints = new byte[cols][rows];
        shipIds = new byte[cols][rows];
        occupancy = new byte[cols][rows];
        byte cells[][] = new byte[width][height];
        for (i = 0; i < rows; i++) {
            // The arrays returned for row i of help_ and ship_ are indexed by column and need at
            // least cols entries.
            String helpRow[] = org.bidon.sdk.utils.di.e.r("help_", i, config, ",");
            String shipRow[] = org.bidon.sdk.utils.di.e.r("ship_", i, config, ",");
            for (int col = 0; col < cols; col++) {
                if ("*".equals(helpRow[col]))
                    hints[col][i] = -1;
                else
                    hints[col][i] = Byte.parseByte(helpRow[col].trim());
                // occupancy starts equal to hints, and shipIds takes the parsed ship_ values.
                occupancy[col][i] = hints[col][i];
                shipIds[col][i] = Byte.parseByte(shipRow[col].trim());
            }

        }

        for (i = 0; i < rows; i++) {
            for (int col = 0; col < cols; col++)
                if (hints[col][i] != -1) {
                    Sprite marker;
                    if (hints[col][i] < 10) {
                        marker = seaDigitsSprite.cloneAt(col + 0.3F, i, 0);
                        marker.setFrame(hints[col][i]);
                    } else {
                        marker = islesSprite.cloneAt(col, i, 0);
                        marker.setFrame(hints[col][i] - 10);
                    }
                    marker.visible = false;
                    addSprite(marker);

                }

        }

        // Only types 1 and 2 read line_ data and draw clue digits, and a clue of 0 or less draws
        // nothing.
        switch (puzzleType) {
        default:
            break;

        case 1:
            // Each clue line has max(rows, cols) entries, so a grid with 5 rows and 7 columns
            // reads 7 values from every line_ entry, even for row clues.
            lineClues = new int[4][cols <= rows ? rows : cols];
            for (i = 0; i < 4; i++) {
                String values[] = org.bidon.sdk.utils.di.e.r("line_", i, config, ",");
                for (int j = 0; j < lineClues[0].length; j++)
                    lineClues[i][j] = Integer.parseInt(values[j].trim());

            }

            for (i = 0; i < rows; i++)
                if (lineClues[0][i] > 0) {
                    // Row clues are centred in their row: a digit sprite 0.6 tall in row 2 sits at
                    // y = 2.5 - 0.3 = 2.2, left of the grid at x = 0.2 - shift.
                    Sprite clue = digitsSprite.cloneAt(-shift + 0.2F, i + 0.5F - digitsSprite.height / 2.0F, 0);
                    clue.setFrame(lineClues[0][i]);
                    addSprite(clue);
                }

            for (i = 0; i < rows; i++)
                if (lineClues[2][i] > 0) {
                    // Right-hand clues sit half a shift past the last column.
                    Sprite clue = digitsSprite.cloneAt(shift / 2.0F + (float) cols + 0.1F, i + 0.5F - digitsSprite.height / 2.0F, 0);
                    clue.setFrame(lineClues[2][i]);
                    addSprite(clue);
                }

            for (i = 0; i < cols; i++)
                if (lineClues[1][i] > 0) {
                    // Top clues rise a further 0.1 when the digit sprite is at least one unit
                    // tall.
                    Sprite clue = digitsSprite.cloneAt(i + 0.35F, -shift - (digitsSprite.height >= 1.0F ? 0.1F : 0.0F), 0);
                    clue.setFrame(lineClues[1][i]);
                    addSprite(clue);
                }

            for (i = 0; i < cols; i++)
                if (lineClues[3][i] > 0) {
                    // Bottom clues sit half a shift below the last row, pulled up by 0.12 for
                    // digit sprites at least one unit tall and by 0.08 otherwise.
                    Sprite clue = digitsSprite.cloneAt(i + 0.35F, (float) rows + shift / 2.0F - (digitsSprite.height >= 1.0F ? 0.12F : 0.08F), 0);
                    clue.setFrame(lineClues[3][i]);
                    addSprite(clue);
                }

            break;

        case 2:
            // Type 2 has only left clues (index 0) and top clues (index 1), placed the same way as
            // in type 1.
            lineClues = new int[2][cols <= rows ? rows : cols];
            for (i = 0; i < 2; i++) {
                String values[] = org.bidon.sdk.utils.di.e.r("line_", i, config, ",");
                for (int j = 0; j < lineClues[0].length; j++)
                    lineClues[i][j] = Integer.parseInt(values[j].trim());

            }

            for (i = 0; i < rows; i++)
                if (lineClues[0][i] > 0) {
                    Sprite clue = digitsSprite.cloneAt(-shift + 0.2F, i + 0.5F - digitsSprite.height / 2.0F, 0);
                    clue.setFrame(lineClues[0][i]);
                    addSprite(clue);
                }

            for (i = 0; i < cols; i++)
                if (lineClues[1][i] > 0) {
                    Sprite clue = digitsSprite.cloneAt(i + 0.35F, (float) (-shift) - (digitsSprite.height >= 1.0F ? 0.1F : 0.0F), 0);
                    clue.setFrame(lineClues[1][i]);
                    addSprite(clue);
                }

            break;
        }
        // The movable area reaches 4 units left of and 5 above the origin, and extends to width +
        // 10 on the right and height + 2 below.
        boundLeft = marginLeft = -4F;
        boundTop = marginTop = -5F;
        boundRight = width + 10;
        boundBottom = height + 2;
        mode = 0;
        scale = 0.9F;
        // The host is told the level is loaded only after every sprite has been added.
        host.onLevelLoaded();
        return true;
    }

    @Override
    public final boolean onTouch(float touchX, float touchY, float x2, float y2, int action, int pointerIndex) {
        // pointer holds the offset between the touch and the ship's position. It is set on press
        // and keeps the ship from jumping while dragged.
        Vector2 offset = pointer;
        switch (action) {
        default:
            break;

        case MotionEvent.ACTION_MOVE:
            // The ship follows the finger at its grab offset. It is tinted red, by zeroing green
            // and blue, whenever canPlace rejects the current spot.
            if (selected != null) {
                selected.x = touchX - offset.x;
                selected.y = touchY - offset.y;
                TweenSprite ship = (TweenSprite) selected;
                if (!canPlace(ship, selected.x, selected.y)) {
                    ship.tintG = 0.0F;
                    ship.tintB = 0.0F;
                } else {
                    ship.tintG = 1.0F;
                    ship.tintB = 1.0F;
                }
                needsRedraw = true;
                return false;
            }
            break;

        case MotionEvent.ACTION_UP:
            if (selected != null) {
                TweenSprite ship = (TweenSprite) selected;
                ship.tintG = 1.0F;
                ship.tintB = 1.0F;
                // homeX is read before any rotation, since rotating changes only homeY.
                float homeX = ship.homeX;
                // Positions round to the nearest cell, so x = 2.4 gives 2 and x = 2.5 gives 3.
                int cellX = (int) Math.floor(selected.x + 0.5F);
                int cellY = (int) Math.floor(selected.y + 0.5F);
                done: {
                    // A tap is a release within 500 ms of the press that moved less than 0.05
                    // units on each axis; anything else counts as a drop.
                    if (System.currentTimeMillis() - lastTouchTime < 500L && Math.abs(touchDownX - touchX) < 0.05 && Math.abs(touchDownY - touchY) < 0.05) {
                        // a quick tap rotates the ship
                        ShipPuzzleLevel board = (ShipPuzzleLevel) ship.board;
                        // A ship wider than it is tall takes toSprite's shape, and any other ship
                        // takes fromSprite's. homeY shifts so that rotating and rotating back
                        // cancel out: becoming 4 tall moves the dock spot up 2, becoming 3 tall
                        // moves it up 1, and the reverse adds the same amount back.
                        if (ship.width > ship.height) {
                            ship.frameRects[0] = ship.bounds = ship.toSprite.bounds;
                            ship.width = ship.toSprite.width;
                            ship.height = ship.toSprite.height;
                            if (ship.height == 4F)
                                ship.homeY -= 2.0F;
                            else
                            if (ship.height == 3F)
                                ship.homeY--;
                            // A ship still in the dock, right of the grid, snaps to its new homeY.
                            if (ship.x > (float) board.cols)
                                ship.y = ship.homeY;
                        } else {
                            ship.frameRects[0] = ship.bounds = ship.fromSprite.bounds;
                            ship.width = ship.fromSprite.width;
                            ship.height = ship.fromSprite.height;
                            if (ship.width == 4F)
                                ship.homeY += 2.0F;
                            else
                            if (ship.width == 3F)
                                ship.homeY++;
                            if (ship.x > (float) board.cols)
                                ship.y = ship.homeY;
                        }
                        board.needsRedraw = true;
                        // A ship rotated on the grid that no longer fits is sent back to its dock
                        // spot.
                        if (!canPlace(ship, ship.x, ship.y))
                            ship.moveTo(homeX, ship.homeY, 0.2F);
                    } else
                    if (!isInBounds(ship, selected.x, selected.y)) {
                        Game.vibrate(200);
                        ship.moveTo(homeX, ship.homeY, 0.2F);
                    } else
                    if (canPlace(ship, selected.x, selected.y)) {
                        ship.x = cellX;
                        ship.y = cellY;
                        isInBounds(ship, ship.targetX, ship.targetY);
                        // occupancy is rebuilt from scratch, which also clears the hint values
                        // copied in at load.
                        for (int row = 0; row < rows; row++) {
                            for (int col = 0; col < cols; col++)
                                occupancy[col][row] = 0;

                        }

                        // every ship has to be on the board before the clues are checked
                        for (int n = 0; n < placedShips.size(); n++) {
                            TweenSprite other = (TweenSprite) placedShips.get(n);
                            if (!isInBounds(other, other.x, other.y))
                                break done;
                            // Each ship marks its width by height cells with 1, starting at its
                            // top-left cell.
                            for (float cy = other.y; cy < other.y + other.height; cy++) {
                                for (float cx = other.x; cx < other.x + other.width; cx++)
                                    occupancy[(int) cx][(int) cy] = 1;

                            }

                        }

                        switch (puzzleType) {
                        case 1:
                            // clues name the first ship seen from each side
                            for (int row = 0; row < rows; row++) {
                                int first = 0;
                                for (int col = 0; col < cols; col++) {
                                    // Each cell is probed with pickNearest at a point 0.1 inside
                                    // it. The zOrder of the first sprite found from the left must
                                    // equal the left clue, with 0 standing for a row where nothing
                                    // is found.
                                    Sprite found = pickNearest((float) col + 0.1F, (float) row + 0.1F, null, false);
                                    if (found != null) {
                                        first = found.zOrder;
                                        break;
                                    }
                                }

                                if (lineClues[0][row] != first)
                                    break done;
                                int last = 0;
                                // The same scan from the right must match clue 2.
                                for (int col = cols - 1; col >= 0; col--) {
                                    Sprite found = pickNearest((float) col + 0.1F, (float) row + 0.1F, null, false);
                                    if (found != null) {
                                        last = found.zOrder;
                                        break;
                                    }
                                }

                                if (lineClues[2][row] != last)
                                    break done;
                            }
                            // Columns repeat the test from the top against clue 1 and from the
                            // bottom against clue 3.
                            for (int col = 0; col < cols; col++) {
                                int first = 0;
                                for (int row = 0; row < rows; row++) {
                                    Sprite found = pickNearest((float) col + 0.1F, (float) row + 0.1F, null, false);
                                    if (found != null) {
                                        first = found.zOrder;
                                        break;
                                    }
                                }

                                if (lineClues[1][col] != first)
                                    break done;
                                int last = 0;
                                for (int row = rows - 1; row >= 0; row--) {
                                    Sprite found = pickNearest((float) col + 0.1F, (float) row + 0.1F, null, false);
                                    if (found != null) {
                                        last = found.zOrder;
                                        break;
                                    }
                                }

                                if (lineClues[3][col] != last)
                                    break done;
                            }
                            break;

                        case 2:
                            // clues count the occupied cells of each row and column
                            for (int row = 0; row < rows; row++) {
                                // A row clue of 3 needs exactly three of that row's cells to
                                // return a sprite.
                                int count = 0;
                                for (int col = 0; col < cols; col++)
                                    if (pickNearest((float) col + 0.1F, (float) row + 0.1F, null, false) != null)
                                        count++;

                                if (lineClues[0][row] != count)
                                    break done;
                            }
                            for (int col = 0; col < cols; col++) {
                                int count = 0;
                                for (int row = 0; row < rows; row++)
                                    if (pickNearest((float) col + 0.1F, (float) row + 0.1F, null, false) != null)
                                        count++;

                                if (lineClues[1][col] != count)
                                    break done;
                            }
                            break;

                        case 0:
                            // sea digits count the occupied cells around them
                            for (int row = 0; row < rows; row++) {
                                for (int col = 0; col < cols; col++) {
                                    // Empty cells and isles are skipped, so only sea digits 0 to 9
                                    // are checked.
                                    if (hints[col][row] == -1 || hints[col][row] >= 10)
                                        continue;
                                    int count = 0;
                                    // The 3 by 3 block around the digit is probed, including the
                                    // digit's own cell and, at the edges, points off the grid. A
                                    // digit of 2 needs exactly two of those probes to find a
                                    // sprite.
                                    for (int ny = row - 1; ny <= row + 1; ny++) {
                                        for (int nx = col - 1; nx <= col + 1; nx++)
                                            if (pickNearest((float) nx + 0.1F, (float) ny + 0.1F, null, false) != null)
                                                count++;

                                    }

                                    if (count != hints[col][row])
                                        break done;
                                }
                            }

                            break;
                        }
                        // Reaching this line means every check passed, or the puzzle type had no
                        // checks.
                        LevelScene.playSound(LevelScene.soundWin);
                        host.onLevelPassed();
                    } else {
                        Game.vibrate(200);
                        // An overlapping or touching drop vibrates and sends the ship back to
                        // where it was picked up, which the press stored in targetX and targetY.
                        ship.moveTo(ship.targetX, ship.targetY, 0.2F);
                    }
                }
                needsRedraw = true;
                return false;
            }
            break;

        case MotionEvent.ACTION_DOWN:
            // Only TweenSprites whose needsUpdate() is false can be picked up.
            Sprite sprite = pickSprite(touchX, touchY, null);
            if (sprite != null && !sprite.needsUpdate() && (sprite instanceof TweenSprite)) {
                insertSprite(sprite);
                ((TweenSprite) sprite).targetX = sprite.x;
                ((TweenSprite) sprite).targetY = sprite.y;
                selected = sprite;
                offset.x = touchX - sprite.x;
                offset.y = touchY - sprite.y;
                // The press time and point are kept for the tap test on release.
                lastTouchTime = System.currentTimeMillis();
                touchDownX = touchX;
                touchDownY = touchY;
                needsRedraw = true;
                return true;
            }
            break;
        }
        return false;
    }

    @Override
    public final void releaseTextures() {
        // releaseTextures frees the level texture and reloadTextures loads it again, setting
        // texture and backTexture to the same object.
        Game.instance.glView.getTextureEngine().releaseTexture(texture);
        backTexture = null;
    }

    @Override
    public final void reloadTextures() {
        backTexture = texture = glView.getTextureEngine().loadTexture(R.drawable.battleship);
    }

    @Override
    public final void onRestart() {
        // Restart puts every ship back at its dock spot. Its current shape, and any homeY change
        // from rotating, stay as they are.
        for (Iterator iterator = placedShips.iterator(); iterator.hasNext();) {
            TweenSprite ship = (TweenSprite) iterator.next();
            ship.x = ship.homeX;
            ship.y = ship.homeY;
        }

    }

    /**
     * A spot is valid when the ship fits on the grid, its rounded rectangle misses the one-cell
     * margin around every other ship, and it covers no hint cell.
     */
    public final boolean canPlace(TweenSprite ship, float x, float y) {
        if (!isInBounds(ship, x, y))
            return false;
        x = (float) Math.floor(x + 0.5F);
        y = (float) Math.floor(y + 0.5F);
        Rect rect = new Rect((int) x, (int) y, (int) ((float) (int) x + ship.width), (int) ((float) (int) y + ship.height));
        Iterator iterator = placedShips.iterator();
        Rect area;
        // ships may not touch each other, not even at the corners
        do {
            if (!iterator.hasNext())
                break;
            TweenSprite other = (TweenSprite) iterator.next();
            if (other != ship) {
                // For example, another ship at (1,1) that is 2 wide and 1 tall blocks the area
                // from (0,0) to (4,3). Rect.intersect needs real overlap, so a ship starting at x
                // = 4 on row 1 is allowed.
                area = new Rect(((int) other.x) - 1, ((int) other.y) - 1, (int) (other.x + other.width) + 1, (int) (other.y + other.height) + 1);
                if (rect.intersect(area))
                    return false;
            }
        } while (true);
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++)
                if (hints[col][row] != -1) {
                    area = new Rect(col, row, col + 1, row + 1);
                    if (rect.intersect(area))
                        return false;
                }

        }

        return true;
    }

    public final boolean isInBounds(TweenSprite ship, float x, float y) {
        // The top-left corner rounds to the nearest cell and the whole ship must lie inside the
        // grid. With cols = 5, a 2-wide ship at x = 2.6 rounds to 3 and fits, since 3 + 2 = 5.
        x = (float) Math.floor(x + 0.5F);
        y = (float) Math.floor(y + 0.5F);
        return x >= 0.0F && x + ship.width <= (float) cols && y >= 0.0F && y + ship.height <= (float) rows;
    }

}
