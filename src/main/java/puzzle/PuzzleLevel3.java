/*
 * Runs a two-player capture board game in which touch moves player 2's pieces and update chooses
 * moves for player 1. A piece may move to an empty hole up to two cells away: a one-cell step
 * leaves a copy behind, a longer jump empties the source, and spreadColor then turns the adjacent
 * opponent pieces. The byte grids map, mapInit and mapHoles are read by canMoveTo, collectMoves,
 * spreadColor and checkEnd, and the piece sprites mirror map. load must run first to allocate the
 * grids. checkEnd updates the score labels and either passes the level or sets reprintTime, which
 * update counts down to a restart.
 */
package puzzle;

import android.view.MotionEvent;

import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;
import app.render.TextLabel;
import app.render.Vector2;
import game.ui.LevelScene;
import game.ui.TextureUtil;

import java.util.ArrayList;
import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

public final class PuzzleLevel3 extends GameScene {
    /**
     * Scratch buffer for collectMoves: slot 0 holds the best score and slots 1 and 2 the target
     * cell, overwritten for each source piece, so it needs at least three slots.
     */
    public int[] tempMove;
    /**
     * Seconds left in the capture fade; spreadColor sets it to 1, and update makes no AI move
     * until it reaches zero.
     */
    public float flashTime;
    /**
     * Fraction update uses to pick an index from the sorted AI move list; load sets it to 1.1.
     */
    public float aiCompleteness;
    /**
     * Seconds until onRestart resets the board after a forced end without a win; checkEnd sets it
     * to 3.
     */
    public float reprintTime;
    /**
     * Orders the move list returned by collectMoves.
     */
    public com.android.volley.toolbox.a_2 moveComparator;
    /**
     * Grids are indexed [x][y] over width by height: mapInit is the start layout copied into map
     * on restart, map holds 0 for empty or the owning player 1 or 2, and mapHoles marks playable
     * cells with non-zero values.
     */
    public byte[][] mapInit;
    public byte[][] map;
    public byte[][] mapHoles;

    /**
     * Player to move: 2 is moved by touch, 1 by update.
     */
    public int turn;
    /**
     * Score labels for player 1 and player 2, drawn beside the board.
     */
    public TextLabel countA1;
    public TextLabel countA2;
    /**
     * Master sprites for player 1 and player 2 pieces; every piece sprite is built from a clone of
     * one of them.
     */
    public Sprite hoverA;
    public Sprite hoverB;
    
    /**
     * Set once the level is passed, after which checkEnd returns at once.
     */
    public boolean finished;

    public PuzzleLevel3(int width, int height, LevelScene levelScene, Properties properties) {
        super(width, height, levelScene, properties);
    }

    @Override
    public final boolean load() {
        texture = glView.getTextureEngine().loadTexture(R.drawable.ataxx);
        super.load();
        Float.parseFloat(config.getProperty("difficulty"));
        aiCompleteness = 1.1f;
        Sprite spriteHole = getSprite("hole");
        Sprite spriteOpenSpace = getSprite("flat");
        hoverA = getSprite("green");
        hoverB = getSprite("blue");

        mapInit = new byte[width][height];
        map = new byte[width][height];
        mapHoles = new byte[width][height];
        // Each row j passes a prefix and the row number to e.r with a comma separator; both
        // returned arrays need at least width entries, each parsable as a byte, since every column
        // reads b[i] and c[i].
        for (int j = 0; j < height; j++) {
            String[] b = org.bidon.sdk.utils.di.e.r("init_", j, config, ",");
            String[] c = org.bidon.sdk.utils.di.e.r("line_", j, config, ",");
            for (int i = 0; i < width; i++) {
                mapInit[i][j] = Byte.parseByte(b[i].trim());
                map[i][j] = mapInit[i][j];
                mapHoles[i][j] = Byte.parseByte(c[i].trim());
            }
        }
        // Makes a tile for every grid cell plus a four-cell border, a hole tile only inside the
        // grid where mapHoles is non-zero and a flat tile elsewhere; for width 7 that is 15
        // columns, from -4 to 10.
        for (int j = -4; j < height + 4; j++) {
            for (int i = -4; i < width + 4; i++) {
                Sprite cell;
                if(0 <= j && j < height && 0 <= i && i < width  && mapHoles[i][j] != 0) {
                    cell = spriteHole.cloneAt(i, j, 0);
                } else {
                    cell = spriteOpenSpace.cloneAt(i, j, 0);
                }
                cell.visible = false;
                addSprite(cell);

            }
        }
        // Both labels start at "2", the same text onRestart restores.
        countA1 = new TextLabel(Game.atlas, "2", 0, 0.8f, 0);
        countA2 = new TextLabel(Game.atlas, "2", 0, 0.1f, 1);

        // The view bounds reach one cell past the four-cell border, from -5 to width + 5.
        boundLeft = -5;
        marginLeft = -5;
        boundTop = -5;
        marginTop = -5;
        boundRight = width + 5;
        boundBottom = height + 5;
        mode = 0;
        scale = 0.9f;
        host.markFailed();
        // onRestart copies mapInit into map and builds the piece sprites, so it can only do its
        // work once the grids above exist.
        onRestart();
        return true;
    }

    /**
     * Last grid cell seen during a drag; the legality tint is recomputed only when the pointer
     * enters a different cell.
     */
    public int lastCellX;
    public int lastCellY;
    @Override
    public final boolean onTouch(float worldX, float worldY, float screenX, float screenY, int action, int pointerId) {
        // pointer keeps the offset between the touch point and the piece's home position, so the
        // piece does not jump under the finger while dragged.
        Vector2 s = pointer;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                Sprite touched = pickSprite(worldX, worldY, null);
                // needsUpdate filters out a piece still animating; a piece is taken only when its
                // zOrder equals turn, and never while turn is 1, the AI's turn.
                if(touched != null && !touched.needsUpdate() && touched instanceof CellSprite) {
                    CellSprite piece = (CellSprite)touched;
                    if(piece.zOrder == turn && turn != 1) {
                        // A marker in the piece's colour stays at the home cell and is kept in
                        // linkPrev until release.
                        if(piece.zOrder == 1) {
                            piece.linkPrev = new CellSprite(this, hoverA.cloneHere(0), this, 1, piece.x, piece.y);
                        } else {
                            piece.linkPrev = new CellSprite(this, hoverB.cloneHere(0), this, 2, piece.x, piece.y);
                        }
                        addSprite(piece.linkPrev);
                        insertSprite(piece);
                        piece.homeX = touched.x;
                        piece.homeY = touched.y;
                        selected = touched;
                        s.x = worldX - piece.homeX;
                        s.y = worldY - piece.homeY;
                        needsRedraw = true;
                        return true;
                    } else {
                        // Touching another player's piece, or any piece on the AI's turn, gives a
                        // short vibration.
                        Game.vibrate(50);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if(selected != null) {
                    selected.x = worldX - s.x;
                    selected.y = worldY - s.y;
                    CellSprite selected2 = (CellSprite) selected;
                    int ix = (int) Math.floor(worldX);
                    int iy = (int) Math.floor(worldY);
                    // canMoveTo is checked from the home cell cast to integers; setting green and
                    // blue to 0 tints the piece red over an illegal target.
                    if(ix != lastCellX || iy != lastCellY) {
                        if(!canMoveTo((int) selected2.homeX, (int) selected2.homeY, ix, iy)) {
                            selected2.tintG = 0;
                            selected2.tintB = 0;
                        } else {
                            selected2.tintG = 1;
                            selected2.tintB = 1;
                        }
                    }
                    // The home marker is opaque while the pointer is within one cell of it, where
                    // the move would copy, and half transparent where a jump would empty the home
                    // cell.
                    if(selected2.linkPrev != null) {
                        if(Math.abs(ix - selected2.linkPrev.x) <= 1 && Math.abs(iy - selected2.linkPrev.y) <= 1) {
                            selected2.linkPrev.tintA = 1;
                        } else {
                            selected2.linkPrev.tintA = 0.5f;
                        }
                    }
                    lastCellX = ix;
                    lastCellY = iy;
                    needsRedraw = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if(selected != null) {
                    CellSprite selected2 = (CellSprite) selected;
                    selected2.tintG = 1;
                    int p = selected2.zOrder;
                    selected2.tintB = 1;
                    int cellX = (int) Math.floor(worldX);
                    int cellY = (int) Math.floor(worldY);
                    // Uses the same rule as the drag, on the cell under the release point; e.g.
                    // home (2,2) dropped at (4.3, 3.7) tests cell (4,3), two columns and one row
                    // away, legal if that hole is empty.
                    if(canMoveTo((int) selected2.homeX, (int)selected2.homeY, (int) Math.floor(worldX), (int) Math.floor(worldY))) {
                        selected2.x = cellX;
                        selected2.y = cellY;
                        // A short step leaves a copy behind; a jump empties the source hole
                        if(Math.abs(selected2.x - selected2.linkPrev.x) <= 1 && Math.abs(selected2.y - selected2.linkPrev.y) <= 1) {
                            // The marker is turned into a lasting piece by building a new
                            // CellSprite from it with the same player and position; the marker
                            // itself is removed further down.
                            CellSprite marker = selected2.linkPrev;
                            int p2 = marker.zOrder;
                            marker = new CellSprite(marker.board, marker, marker.scene, p2, marker.x, marker.y);
                            addSprite(marker);
                        } else {
                            int homeX = (int) selected2.homeX;
                            int homeY = (int) selected2.homeY;
                            // The write is guarded by bounds and hole checks, since homeX and
                            // homeY come from float positions cast to int.
                            if(0 <= homeX && homeX < width && 0 <= homeY && homeY < height && mapHoles[homeX][homeY] != 0) {
                                map[(int) selected2.homeX][(int) selected2.homeY] = 0;
                            }
                        }
                        // canMoveTo has already proved this cell is an in-grid hole, so the
                        // mover's player number is written here.
                        if(0 <= cellX && cellX < width && 0 <= cellY && cellY < height && mapHoles[cellX][cellY] != 0) {
                            map[cellX][cellY] = (byte) p;
                        }

                        // Captures run after map is updated, because spreadColor reads the colour
                        // to paint from map[cellX][cellY].
                        spreadColor(cellX, cellY, p);
                        // Play passes to the other player; if that player is 2 and has no moves
                        // left the end is forced, and checkEnd then runs unforced to refresh the
                        // scores and test for a full board.
                        turn = turn == 1? 2: 1;
                        if(turn == 2) {
                            ArrayList moves = collectMoves(2);
                            if(moves.size() == 0) {
                                checkEnd(true);
                            }
                        }
                        checkEnd(false);
                    } else {
                        Game.vibrate(200);
                        // An illegal drop vibrates longer than a wrong pick and slides the piece
                        // back home over 0.2 seconds.
                        selected2.moveTo(selected2.homeX, selected2.homeY, 0.2f);
                    }
                    // The temporary marker is removed in both outcomes.
                    if(selected2.linkPrev != null) {
                        removeSprite(selected2.linkPrev);
                        selected2.linkPrev = null;
                    }
                    needsRedraw = true;
                }
                break;
        }
        return false;
    }

    @Override
    public final void releaseTextures() {
        Game.instance.glView.getTextureEngine().releaseTexture(texture);
    }

    @Override
    public final void reloadTextures() {
        // The texture must be loaded again and stored, because releaseTextures freed the handle
        // held in texture.
        texture = glView.getTextureEngine().loadTexture(R.drawable.ataxx);
    }

    @Override
    public final void onRestart() {
        // A call before load allocates map does nothing.
        if(map == null) {
            return;
        }
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                map[i][j] = mapInit[i][j];
            }
        }
        // Player 2, moved by touch, goes first after every restart.
        turn = 2;
        // Every CellSprite after slot 0, including capture overlays and markers, is dropped by
        // setting its stage to 0 and nulling its slot.
        for (int i = 1; i < sprites.length; i++) {
            Sprite sprite = sprites[i];
            if(sprite instanceof CellSprite) {
                sprite.stage = 0;
                sprites[i] = null;
            }
        }
        // Pieces are rebuilt from map: 1 uses the player 1 master, 2 the player 2 master, and any
        // other value adds nothing.
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                switch (map[i][j]) {
                    case 0:
                        break;
                    case 1:
                        addSprite(new CellSprite(this, hoverA.cloneHere(0), this, 1, i, j));
                        break;
                    case 2:
                        addSprite(new CellSprite(this, hoverB.cloneHere(0), this, 2, i, j));
                        break;
                }
            }
        }
        // The null guard covers a call before load creates the labels.
        if(countA1 != null) {
            countA1.setText("2");
            countA2.setText("2");
        }
    }

    @Override
    public final void draw(GL10 gl) {
        TextureUtil.bindTexture(texture, gl, GL10.GL_LINEAR);
        gl.glColor4f(1, 1, 1, 1);

        super.draw(gl);

        // One cell in screen units is the shorter screen side split over the board width and
        // scaled by the host zoom; e.g. 1080 / 7 * 0.9 ≈ 138.9.
        float cellSize = minScreenSide() / width * host.scale;

        // Player 1's count sits 1.5 cells left of the board origin and player 2's one cell past
        // the last column, at width + 1 cells.
        countA1.cursor.x = originX + host.x - 1.5f * cellSize;
        countA1.cursor.y = originY + host.y;
        // The scale makes the label's text size equal unitSize() in screen units.
        countA1.mScale = unitSize() / countA1.src.textSize;
        countA1.draw(gl);

        countA2.cursor.x = originX + host.x + (width + 1) * cellSize;
        countA2.cursor.y = originY + host.y;
        countA2.mScale = unitSize() / countA2.src.textSize;
        countA2.draw(gl);
    }

    @Override
    public final void update(float elapsedTime) {
        // Three phases exclude each other: a pending restart countdown, then a capture fade, and
        // only when both are idle does player 1 move.
        if(reprintTime > 0) {
            reprintTime -= elapsedTime;
            if(reprintTime <= 0) {
                onRestart();
            }
        } else if(flashTime > 0) {
            flashTime -= elapsedTime;
            for (int i = 0; i <= topIndex; i++) {
                Sprite sprite = sprites[i];
                if(sprite == null || !(sprite instanceof CellSprite)) {
                    continue;
                }
                CellSprite cs = (CellSprite) sprite;
                if(cs.tintA < 1 && cs.linkNext != null) {
                    // Each capture overlay fades in as flashTime falls from 1 to 0; e.g. 0.75
                    // seconds left gives alpha 0.25.
                    cs.tintA = 1 - flashTime;
                }
            }
            // When the fade ends, each overlay becomes opaque and the hidden piece it replaced,
            // held in linkNext, is removed.
            if(flashTime <= 0) {
                for (int i = 0; i <= topIndex; i++) {
                    Sprite sprite = sprites[i];
                    if(sprite == null || !(sprite instanceof CellSprite)) {
                        continue;
                    }
                    CellSprite cs = (CellSprite) sprite;
                    if(cs.linkNext != null) {
                        cs.tintA = 1;
                        removeSprite(cs.linkNext);
                        cs.linkNext = null;
                    }
                }
            }
            needsRedraw = true;
        } else {
            // The AI moves in the first idle frame of its turn, and running out of moves here
            // forces the end.
            if(turn == 1) {
                ArrayList<int[]> moves = collectMoves(1);

                if(moves.size() > 0) {
                    // Picks a move near the top of the sorted list, with some randomness
                    float x = (float) (aiCompleteness + (Math.random() - 0.5) / 5);

                    // With aiCompleteness 1.1 and noise in [-0.1, 0.1), x lies in [1.0, 1.2), so
                    // moves.size() - x * moves.size() is at most zero; e.g. 10 moves and x = 1.05
                    // give -0.5, truncated to 0, and the clamps keep i inside the list.
                    int i = (int) (moves.size() - x * moves.size());
                    if (i >= moves.size()) {
                        i = moves.size() - 1;
                    }
                    if (i < 0) {
                        i = 0;
                    }
                    int[] move = moves.get(i);
                    int x1 = move[0];
                    int y1 = move[1];
                    int x2 = move[2];
                    int y2 = move[3];
                    // Move entries are {sourceX, sourceY, targetX, targetY, score}; a -1
                    // coordinate skips the move, but the turn still passes.
                    if (x1 != -1 && y1 != -1 && x2 != -1 && y2 != -1) {
                        Sprite sprite = pickSprite(x1 + 0.5f, y1 + 0.5f, null);
                        if (sprite != null) {
                            CellSprite piece = (CellSprite) sprite;
                            // The piece is picked at the centre of its source cell; a one-cell
                            // step adds a new copy at the source and slides the original to the
                            // target over one second, while a jump only clears the source.
                            if (Math.abs(x1 - x2) <= 1 && Math.abs(y1 - y2) <= 1) {
                                int p = piece.zOrder;
                                piece = new CellSprite(piece.board, piece, piece.scene, p, x1, y1);
                                addSprite(piece);
                            } else {
                                map[x1][y1] = 0;
                            }
                            piece.moveTo(x2, y2, 1);
                            // Player 1 must own the target before spreadColor reads it.
                            map[x2][y2] = 1;
                            spreadColor(x2, y2, piece.zOrder);
                        }
                    }

                    turn = turn == 1? 2: 1;
                    if(turn == 2) {
                        ArrayList moves2 = collectMoves(2);
                        if(moves2.size() == 0) {
                            checkEnd(true);
                        }
                    }

                    checkEnd(false);
                } else {
                    // Player 1 with no scoring move forces the end.
                    checkEnd(true);
                }
            }
        }
        super.update(elapsedTime);
    }

    /**
     * Legal only when the target differs from (x, y), is within two cells on both axes, lies
     * inside the grid, is a hole and is empty; e.g. from (3,3), (5,1) passes the distance test
     * while (6,3), three columns away, fails.
     */
    public final boolean canMoveTo(int x, int y, int i, int j) {
        if(x == i && y == j) {
            return false;
        }
        boolean move = Math.abs(x - i) <= 2 && Math.abs(y - j) <= 2;
        return 0 <= i && i < width && 0 <= j && j < height && mapHoles[i][j] != 0 && map[i][j] == 0 && move;
    }

    public final void checkEnd(boolean force) {
        if(finished) {
            return;
        }
        // Counts empty cells whose mapHoles value is exactly 1; with none left the end is forced.
        int freeHoles = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                if(map[i][j] != 0) {
                    continue;
                }
                freeHoles += mapHoles[i][j] == 1 ? 1 : 0;
            }
        }
        if(freeHoles == 0) {
            force = true;
        }

        int count1 = 0;
        int count2 = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                switch (map[i][j]) {
                    case 0:
                        continue;
                    case 1:
                        count1 ++;
                        break;
                    case 2:
                        count2 ++;
                }
            }
        }
        countA1.setText("" + count1);
        countA2.setText("" + count2);

        // Player 2 wins only on a forced end with strictly more pieces than player 1; a tie or
        // loss plays the move sound and restarts after 3 seconds through update.
        boolean win = force && count2 > count1;
        if(force && !win) {
            LevelScene.playSound(LevelScene.soundMove);
            reprintTime = 3;
        }
        if(win) {
            finished = true;
            LevelScene.playSound(LevelScene.soundWin);
            host.onLevelPassed();
        }
    }

    // For each piece of the player, finds the best reachable empty hole scored by captured neighbours
    public final ArrayList collectMoves(int player) {
        int[] best = tempMove;
        ArrayList<int[]> moves = new ArrayList<>();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if(map[x][y] != player) {
                    continue;
                }
                best[0] = -1;
                best[1] = -1;
                best[2] = -1;
                // Scans the 5x5 window around each piece of the player for empty cells whose
                // mapHoles value is 1.
                for (int j = y - 2; j <= y + 2; j++) {
                    for (int i = x - 2; i <= x + 2; i++) {
                        if(j < 0 || j >= height || i < 0 || i >= width || map[i][j] != 0 || mapHoles[i][j] != 1) {
                            continue;
                        }
                        // A step earns +1 and a jump -2, added to the count of opponent pieces
                        // around the target; e.g. a jump beside two opponents scores 0 and is
                        // dropped, while a step beside none scores 1.
                        int n = Math.abs(x - i) <= 1 && Math.abs(y - j) <= 1? 1: -2;
                        int k = 0;
                        for (int b = j - 1; b <= j + 1; b++) {
                            for (int a = i - 1; a <= i + 1; a++) {
                                if(a < 0 || a >= width || b < 0 || b >= height) {
                                    continue;
                                }
                                switch (map[a][b]) {
                                    case 0:
                                        continue;
                                    default:
                                        if (map[a][b] == player) {
                                            continue;
                                        }
                                        k++;
                                        break;
                                }
                            }
                        }
                        k += n;
                        // Only a strictly higher score replaces the best, so ties keep the first
                        // target in row-then-column order.
                        if(k > best[0]) {
                            best[0] = k;
                            best[1] = i;
                            best[2] = j;
                        }
                    }
                }
                // A source adds a move only if its best score is positive; the finished list is
                // then sorted with moveComparator.
                if(best[0] > 0) {
                    moves.add(new int[] {x, y, best[1], best[2], best[0]});
                }
            }
        }
        java.util.Collections.sort(moves, moveComparator);
        return moves;
    }

    // Recolours the opponent's pieces around the given cell
    public final void spreadColor(int cellX, int cellY, int color) {
        // Only pieces of the other player are turned, and the new owner is read from
        // map[cellX][cellY], so callers set that cell first.
        for (int j = cellY - 1; j <= cellY + 1; j++) {
            for (int i = cellX - 1; i <= cellX + 1; i++) {
                if(j < 0 || j >= height || i < 0 || i >= width) {
                    continue;
                }
                if((map[i][j] != 2 && map[i][j] != 1) || map[i][j] == color) {
                    continue;
                }
                map[i][j] = (byte) (map[cellX][cellY] == 2? 2: 1);
                // The old sprite is hidden and kept in linkNext of a fully transparent overlay of
                // the new colour; flashTime = 1 makes update fade the overlay in and then remove
                // the old sprite.
                CellSprite sprite = (CellSprite) pickSprite(i + 0.5f, j + 0.5f, null);
                if(sprite != null) {
                    CellSprite clone;
                    if(color == 1) {
                        clone = new CellSprite(this, hoverA.cloneHere(0), this, 1, i, j);
                    } else {
                        clone = new CellSprite(this, hoverB.cloneHere(0), this, 2, i, j);
                    }
                    sprite.visible = false;
                    clone.linkNext = sprite;
                    clone.tintA = 0;
                    flashTime = 1;
                    addSprite(clone);
                    insertSprite(clone);
                }
            }
        }
    }
}
