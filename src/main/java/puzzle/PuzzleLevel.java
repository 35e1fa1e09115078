/*
 * A two-colour capture game on a hex grid, where the player drags red pieces (2) and the computer
 * moves yellow ones (1). Grids are indexed [x][y], and odd rows sit half a cell to the right.
 * Moving to an adjacent cell copies the piece, while a two-cell jump empties the origin; either
 * way, opposing pieces around the destination flip colour. onTouch validates and applies red
 * moves, then update() runs yellow's turn through a one-reply lookahead in findBestMove, fades
 * flipped pieces in, and counts down restarts. checkWinState ends the level as passed when no
 * moves remain and red outnumbers yellow, and otherwise schedules a restart.
 */
package puzzle;

import android.view.MotionEvent;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;
import javax.microedition.khronos.opengles.GL10;
import math.StringUtils;
import app.render.TextLabel;
import app.render.Vector2;
import game.ui.LevelScene;
import game.ui.TextureUtil;

public final class PuzzleLevel extends GameScene {
    public byte[][] initialBoard; // 0 — empty, 1 — yellow, 2 — red
    public byte[][] cellMask; // 0 — outside the board, 1 — playable cell
    public byte[][] board; // 0 — empty, 1 — yellow, 2 — red
    /**
     * Tests offset-row hex adjacency: a cell counts if it lies in the 3x3 box around (x0,y0),
     * minus the two diagonal corners on the far side for that row's parity. The centre cell itself
     * also returns true. Example: isNeighbor(2,2,3,1) has an even row, x == x0+1 and y != y0, so
     * it returns false, while isNeighbor(2,2,1,1) returns true.
     */
    public static boolean isNeighbor(int x0, int y0, int x, int y) {
        final boolean thirdDir = ((y0 % 2 == 0) ?
                        x == x0 + 1 && y0 != y :
                        x == x0 - 1 && y0 != y);
        final boolean sameRingDir = Math.abs(x0 - x) <= 1 && Math.abs(y0 - y) <= 1;
        return sameRingDir && !thirdDir;
    }
    /**
     * Lists one best destination per red piece as {x0, y0, x1, y1, score}. A null board means the
     * live board plus a one-step lookahead. A non-null board is scored as it stands, without
     * further recursion.
     */
    public ArrayList findMoves(byte[][] b) {
        boolean all = b == null;
        if(b == null) b = board;
        ArrayList<int[]> moves = new ArrayList<int[]>();
        for(int y0 = 0; y0 < height; y0++ ) {
            for(int x0 = 0; x0 < width; x0++) {
                // Only red pieces are considered, whichever board is passed.
                if(b[x0][y0] == 2) {
                    int[] bestMove = new int[] {-1, -1, -1};
                    byte[][] bn = b;
                    for(int y = y0 - 2; y <= y0 + 2; y++) {
                        for(int x = x0 - 2; x <= x0 + 2; x++) {
                            if(y < 0 || y >= height) continue;
                            if(x < 0 || x >= width) continue;
                            // Drops the six cells of the 5x5 box that lie beyond hex distance 2,
                            // leaving the 18 cells reachable by a copy move or a jump.
                            boolean thirdDir = ((y0 % 2 == 0) ?
                                        (y != y0 && x == x0 + 2) || (y == y0 - 2 || y == y0 + 2) && x == x0 - 2 :
                                        (y != y0 && x == x0 - 2) || (y == y0 - 2 || y == y0 + 2) && x == x0 + 2);
                            if(thirdDir) continue;
                            if(bn[x][y] == 0 && cellMask[x][y] == 1) {
                                boolean sameRingDir = Math.abs(x0 - x) <= 1 && Math.abs(y0 - y) <= 1;
                                // Scores 1 for an adjacent (copy) move, plus the number of non-red
                                // pieces that would flip. Example: an adjacent cell touching two
                                // yellow pieces scores 3. Because the comparison is strict, the
                                // first cell scanned wins a tie.
                                int score = (sameRingDir ? 1 : 0) + countNeighbors(x, y, 2, bn);
                                if(score > bestMove[0]) {
                                    bestMove[0] = score;
                                    bestMove[1] = x;
                                    bestMove[2] = y;
                                }
                            }
                        }
                    }
                    // This test runs before the lookahead subtraction, so a jump with nothing to
                    // capture (score 0) is never listed, but a listed move may end up with a score
                    // of zero or below.
                    if(bestMove[0] > 0) {
                        if(all) {
                            int x = bestMove[1], y = bestMove[2];
                            // trialBoard is allocated once and reused; the recursive call passes a
                            // board, so it never reaches this branch and never overwrites it.
                            if(trialBoard == null) {
                                trialBoard = new byte[width][height];
                            }
                            for(int row = 0; row < height; row++) {
                                for(int col = 0; col < width; col++ ) {
                                    trialBoard[col][row] = board[col][row];
                                }
                            }
                            // The trial places a 1 at the destination, empties the origin, and
                            // turns every 2 around the destination into 1.
                            trialBoard[x][y] = 1;
                            trialBoard[x0][y0] = 0;
                            for(int y1 = y - 1; y1 <= y + 1; y1++) {
                                for(int x1 = x - 1; x1 <= x + 1; x1++) {
                                    if(y1 >= 0 && y1 < height && x1 >= 0 && x1 < width) {
                                        if(isNeighbor(x, y, x1, y1)) {
                                            if(trialBoard[x1][y1] == 2) {
                                                trialBoard[x1][y1] = 1;
                                            }
                                        }
                                    }
                                }
                            }
                            // The score of the first entry after sorting is subtracted from this
                            // move's score.
                            ArrayList placements = findMoves(trialBoard);
                            if(placements.size() > 0) {
                                bestMove[0] = bestMove[0] - ((int[])placements.get(0))[4];
                                System.out.println();
                            }
                        }
                        moves.add(new int[]{x0, y0, bestMove[1], bestMove[2], bestMove[0]});
                    }
                }
            }
        }
        Collections.sort(moves, moveOrder);
        return moves;
    }
    /**
     * Serves as the comparator that orders findMoves results; the lookahead reads index 4 of the
     * first entry.
     */
    public com.android.volley.toolbox.a_2 moveOrder;
    /**
     * Returns the first piece sprite whose tileRow equals x and tileCol equals y, or null if none
     * matches.
     */
    public LinkSprite findPieceAt(int x, int y) {
        for(Sprite sprite: sprites) {
            if(sprite != null && sprite instanceof LinkSprite) {
                LinkSprite piece = (LinkSprite) sprite;
                if(piece.tileRow == x && piece.tileCol == y) {
                    return piece;
                }
            }
        }
        return null;
    }
    /**
     * Turns every piece in the hex neighbourhood of (x0,y0) into colour ph. The board changes at
     * once, and each flipped sprite is replaced by a new sprite that fades in.
     */
    public void convertNeighbors(int x0, int y0, int ph) {
        for(int y = y0 - 1; y <= y0 + 1; y++) {
            for(int x = x0 - 1; x <= x0 + 1; x++) {
                if(y < 0 || y >= height) continue;
                if(x < 0 || x >= width) continue;
                if(isNeighbor(x0, y0, x, y)) {
                    byte old = board[x][y];
                    if(old == 1 || old == 2) {
                        // Empty cells and cells already of colour ph are left alone, so the centre
                        // cell is skipped.
                        if(old != ph) {
                            board[x][y] = (byte)ph;
                            LinkSprite piece = findPieceAt(x, y);
                            if(piece != null) {
                                LinkSprite ps = null;
                                if(ph == 2) {
                                    ps = new LinkSprite(this, redSprite.cloneHere(0), this, 2, piece.x, piece.y, x, y);
                                } else {
                                    ps = new LinkSprite(this, yellowSprite.cloneHere(0), this, 1, piece.x, piece.y, x, y);
                                }
                                // The old sprite is hidden and kept as linkNext. The new one
                                // starts fully transparent, and setting fadeTimer to 1 makes
                                // update() raise its alpha over one second and then remove the old
                                // sprite.
                                piece.visible = false;
                                ps.linkNext = piece;
                                ps.tintA = 0;
                                fadeTimer = 1.0f;
                                addSprite(ps);
                                insertSprite(ps);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void draw(GL10 gl) {
        // The texture is bound before super.draw so that the scene's sprites use it.
        TextureUtil.bindTexture(texture, gl, GL10.GL_LINEAR);
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        super.draw(gl);
        float cellMin = minScreenSide();
        float cellMax = width;
        // Example: if minScreenSide() returns 720, width is 8 and host.scale is 1, mixed is 90,
        // and both labels sit 45 below the origin.
        float mixed = cellMin / cellMax * host.scale;
        yellowLabel.cursor.x = StringUtils.alignRight(cellMax, 1.5f, mixed, originX + host.x);
        yellowLabel.cursor.y = originY + host.y + mixed / 2.0f;
        // Scales each label so that its text size matches unitSize().
        yellowLabel.mScale = unitSize() / yellowLabel.src.textSize;
        yellowLabel.draw(gl);

        redLabel.cursor.x = originX + host.x;
        redLabel.cursor.y = originY + host.y + mixed / 2.0f;
        redLabel.mScale = unitSize() / redLabel.src.textSize;
        redLabel.draw(gl);
    }
    /**
     * Whose turn it is: 2 for the player's red pieces, 1 for the computer's yellow.
     */
    public int currentPlayer;
    @Override
    public boolean load() {
        // The texture is loaded before super.load().
        texture = glView.getTextureEngine().loadTexture(R.drawable.ataxx_hex);
        super.load();
        Properties config = this.config;
        Float.parseFloat(config.getProperty("difficulty"));
        holeSprite = getSprite("hole");
        flatSprite = getSprite("flat");
        yellowSprite = getSprite("yell");
        redSprite = getSprite("reds");
        initialBoard = new byte[width][height];
        board = new byte[width][height];
        cellMask = new byte[width][height];
        for(int y = 0; y < height; y++) {
            // For row y, initRow gives piece values and maskRow gives playable flags. Each needs
            // at least width entries; each entry is trimmed and parsed as a byte, so a short row
            // or a non-number throws.
            String[] initRow = org.bidon.sdk.utils.di.e.r("init_", y, config, ",");
            String[] maskRow = org.bidon.sdk.utils.di.e.r("line_", y, config, ",");
            for(int x = 0; x < width; x++) {
                initialBoard[x][y] = Byte.parseByte(initRow[x].trim());
                board[x][y] = initialBoard[x][y];
                cellMask[x][y] = Byte.parseByte(maskRow[x].trim());
            }
        }
        // Background tiles extend four cells past every edge. The || order checks bounds before
        // reading cellMask, so out-of-range cells never index the arrays.
        for(int y = -4; y < height + 4; y++) {
            for(int x = -4; x < width + 4; x++) {
                boolean isBorder = y < 0 || y >= height || x < 0 || x >= width || cellMask[x][y] == 0;
                // Hex layout: odd rows shift half a tile right and rows are 0.75 apart. If
                // flatSprite.width is 1, cell (2,1) sits at (2.5, 0.75).
                float px = x * flatSprite.width + (y % 2 == 0 ? 0 : flatSprite.width / 2.0f), py = y * 0.75f;
                Sprite counter = null;
                if(isBorder) counter = flatSprite.cloneAt(px, py, 0);
                else {
                    // Playable cells become CounterSprites that store their grid coordinates.
                    // Touch handling and the computer turn use these to map a sprite back to a
                    // board cell.
                    counter = new CounterSprite(holeSprite.bounds, holeSprite.spriteName, holeSprite.rows, holeSprite.cols, holeSprite.width, holeSprite.height, 0, this);
                    counter.x = px;
                    counter.y = py;
                    ((CounterSprite) counter).originX = x;
                    ((CounterSprite) counter).originY = y;
                }
                // Sets a random alpha between 0.5 and 1 on flatSprite itself.
                if(isBorder) flatSprite.tintA = (float)(0.5 + (Math.random() / 2.0));

                counter.visible = false;
                addSprite(counter);
            }
        }
        // Both counters start at "3", the same text onRestart writes.
        yellowLabel = new TextLabel(Game.atlas, "3", 1f, 0.85f, 0f);
        redLabel = new TextLabel(Game.atlas, "3", 1f, 0.1f, 0f);
        marginLeft = boundLeft = -10;
        marginTop = boundTop = -10;
        boundRight = width + 5;
        boundBottom = height + 5;
        mode = 0;
        scale = 1.2f;
        offsetX = 1;
        offsetY = 1;
        host.markFailed();
        // Resets the board and creates the piece sprites.
        onRestart();
        return true;
    }

    @Override
    public boolean onTouch(float touchX, float touchY, float screenX, float screenY, int eventType, int pointerId) {
        Vector2 v = pointer;
        Sprite sprite = null;
        if(eventType == MotionEvent.ACTION_DOWN) {
            sprite = pickNearest(touchX, touchY, null, false);
            // Sprites for which needsUpdate() is true are ignored.
            if(sprite != null && !sprite.needsUpdate() && sprite instanceof LinkSprite) {
                LinkSprite ls = (LinkSprite) sprite;
                // Only a piece of the current colour can be picked up, and never during yellow's
                // turn. Any other piece gives a 50 vibration.
                if(ls.zOrder == currentPlayer && currentPlayer != 1 /* yellow is moved by the computer */) {
                    if(ls.zOrder == 1) {
                        // linkPrev is a same-coloured ghost left at the origin, so the start cell
                        // still shows a piece while the original is dragged.
                        ls.linkPrev = new LinkSprite(this, yellowSprite.cloneHere(0), this, 1, ls.x, ls.y, ls.tileRow, ls.tileCol);
                        addSprite(ls.linkPrev);
                    } else {
                        ls.linkPrev = new LinkSprite(this, redSprite.cloneHere(0), this, 2, ls.x, ls.y, ls.tileRow, ls.tileCol);
                        addSprite(ls.linkPrev);
                    }
                    insertSprite(ls);
                    float x = sprite.x, y = sprite.y;
                    ls.homeX = x;
                    ls.homeY = y;
                    selected = sprite;
                    // Stores the finger-to-sprite offset in pointer so that MOVE keeps the piece
                    // under the finger at the same grip point.
                    v.x = touchX - x;
                    v.y = touchY - y;
                    needsRedraw = true;
                    // Returning true claims the gesture.
                    return true;
                } else {
                    Game.vibrate(50);
                }
            }
        } else if(eventType == MotionEvent.ACTION_UP && selected != null) {
            LinkSprite ls = (LinkSprite) selected;
            ls.tintG = 1;
            ls.tintB = 1;
            // Releasing over anything but a board cell leaves tx and ty at -1, which isValidMove
            // rejects.
            sprite = spriteAt(touchX, touchY);
            int tx = -1, ty = -1;
            int x0 = ls.tileRow, y0 = ls.tileCol;
            int col = ls.zOrder;
            float sx = ls.x, sy = ls.y;
            if(sprite instanceof CounterSprite) {
                tx = ((CounterSprite) sprite).originX;
                ty = ((CounterSprite) sprite).originY;
                sx = sprite.x;
                sy = sprite.y;
            }
            // An invalid drop gives a 200 vibration and animates back to the home position over
            // 0.2.
            if(!isValidMove(x0, y0, tx, ty)) {
                Game.vibrate(200);
                ls.moveTo(ls.homeX, ls.homeY, 0.2f);
            } else {
                ls.x = sx;
                ls.y = sy;
                // Adjacent target: a new sprite at the origin keeps it occupied after linkPrev is
                // removed below, and the board origin is left unchanged. Otherwise it is a jump
                // and the origin cell is emptied.
                if(isNeighbor(ls.linkPrev.tileRow, ls.linkPrev.tileCol, tx, ty)) {
                    addSprite(new LinkSprite(ls.linkPrev.linkBoard, ls.linkPrev, ls.linkPrev.scene, ls.linkPrev.zOrder, ls.linkPrev.x, ls.linkPrev.y, ls.linkPrev.tileRow, ls.linkPrev.tileCol));
                } else {
                    if(ls.tileRow >= 0 && ls.tileRow < width && ls.tileCol >= 0 && ls.tileCol < height && cellMask[ls.tileRow][ls.tileCol] != 0) {
                        board[ls.tileRow][ls.tileCol] = 0;
                    }
                }
                if(tx >= 0 && tx < width && ty >= 0 && ty < height && cellMask[tx][ty] != 0) {
                    board[tx][ty] = (byte) col;
                    ls.tileRow = tx;
                    ls.tileCol = ty;
                }
                // Flips pieces next to the destination, then passes the turn. When red is next and
                // findMoves lists nothing, the game is scored as having no moves.
                convertNeighbors(tx, ty, col);
                currentPlayer = currentPlayer == 2 ? 1 : 2;
                if(currentPlayer == 2) {
                    ArrayList moves = findMoves(null);
                    if(moves.size() == 0) {
                        checkWinState(true);
                    }
                }
                // Always refreshes the piece counts, even when moves remain.
                checkWinState(false);
            }
            // Removes the ghost for both valid and invalid drops.
            if(ls.linkPrev != null) {
                removeSprite(ls.linkPrev);
                ls.linkPrev = null;
            }
            needsRedraw = true;
            return false;

        } else if(eventType == MotionEvent.ACTION_MOVE && selected != null) {
            LinkSprite ls = (LinkSprite) selected;
            ls.x = touchX - v.x;
            ls.y = touchY - v.y;
            sprite = spriteAt(touchX, touchY);
            int tx = -1, ty = -1;
            if(sprite instanceof CounterSprite) {
                tx = ((CounterSprite) sprite).originX;
                ty = ((CounterSprite) sprite).originY;
            }

            // Validity is recomputed only when the hovered cell changes. An invalid target zeroes
            // green and blue, which leaves the piece tinted red.
            if(tx != hoverX || ty != hoverY) {
                if(!isValidMove(ls.tileRow, ls.tileCol, tx, ty)) {
                    ls.tintG = 0;
                    ls.tintB = 0;
                } else {
                    ls.tintG = 1;
                    ls.tintB = 1;
                }
            }
            // The ghost is fully opaque when the target is adjacent (a copy move keeps the origin)
            // and half transparent for a jump.
            if(ls.linkPrev != null) {
                if(isNeighbor(ls.linkPrev.tileRow, ls.linkPrev.tileCol, tx, ty)) {
                    ls.linkPrev.tintA = 1;
                } else {
                    ls.linkPrev.tintA = 0.5f;
                }
            }
            hoverX = tx;
            hoverY = ty;
            needsRedraw = true;
        }
        return false;
    }
    /**
     * The cell last hovered during a drag, or -1 when off the board.
     */
    public int hoverX, hoverY;

    @Override
    public void releaseTextures() {
        Game.instance.glView.getTextureEngine().releaseTexture(texture);
    }

    @Override
    public void reloadTextures() {
        texture = glView.getTextureEngine().loadTexture(R.drawable.ataxx_hex);
    }

    @Override
    public void onRestart() {
        // The guard covers calls made before load() has allocated the board.
        if(board == null) return;
        for(int y = 0; y < height; y++) {
            for(int x = 0; x < width; x++) {
                board[x][y] = initialBoard[x][y];
            }
        }
        // Red, the player, always moves first.
        currentPlayer = 2;
        // Index 0 is skipped. Piece sprites are cleared directly with stage set to 0, while
        // background tiles remain.
        for(int i = 1; i < sprites.length; i++) {
            Sprite sprite = sprites[i];
            if(sprite instanceof LinkSprite) {
                sprite.stage = 0;
                sprites[i] = null;
            }
        }
        for(int y = 0; y < height; y++) {
            for(int x = 0; x < width; x++) {
                // Uses the same hex layout as the background tiles, so pieces land on their cells.
                float px = x * flatSprite.width + (y % 2 == 0 ? 0 : flatSprite.width / 2.0f), py = y * 0.75f;
                byte b = board[x][y];
                if(b == 1) {
                    addSprite(new LinkSprite(this, yellowSprite.cloneHere(0), this, 1, px, py, x, y));
                } else if(b == 2) {
                    addSprite(new LinkSprite(this, redSprite.cloneHere(0), this, 2, px, py, x, y));
                }
            }
        }
        if(yellowLabel != null) {
            yellowLabel.setText("3");
            redLabel.setText("3");
        }
    }

    @Override
    public void update(float dt) {
        // Runs at most one of three phases per frame: a pending restart countdown, a fade of
        // flipped pieces, or yellow's turn. Because of this order, the computer waits until any
        // fade or reset finishes.
        if(resetDelay > 0) {
            resetDelay -= dt;
            if(resetDelay <= 0) {
                onRestart();
            }
        } else if(fadeTimer > 0) {
            fadeTimer -= dt;
            for(int i = 0; i <= topIndex; i++) {
                Sprite sprite = sprites[i];
                if(sprite != null && sprite instanceof LinkSprite) {
                    LinkSprite ls = (LinkSprite) sprite;
                    if(ls.tintA < 1 && ls.linkNext != null) {
                        // Alpha follows elapsed fade time; for example, fadeTimer 0.6 gives alpha
                        // 0.4.
                        ls.tintA = 1.0f - fadeTimer;
                    }
                }
            }
            // When the fade ends, each new sprite becomes opaque and the sprite it replaced is
            // removed.
            if(fadeTimer <= 0) {
                for(int i = 0; i <= topIndex; i++) {
                    Sprite sprite = sprites[i];
                    if(sprite != null && sprite instanceof LinkSprite) {
                        LinkSprite ls = (LinkSprite) sprite;
                        if(ls.linkNext != null) {
                            ls.tintA = 1.0f;
                            removeSprite(ls.linkNext);
                            ls.linkNext = null;
                        }
                    }
                }
            }
            needsRedraw = true;
        } else if(currentPlayer == 1 && !finished) {
            int[] m = new int[4];
            // Searches on a copy so that the lookahead cannot disturb the live board.
            int score = findBestMove(1, m, copyGrid(board), true);
            // findBestMove returns -100 when yellow has no move. A real move scores at least -9
            // (-2 minus an opponent best of at most 7), so -50 separates the two cases.
            if(score > -50) {
                int x0 = m[0], y0 = m[1], x1 = m[2], y1 = m[3];
                if(x0 != -1 && y0 != -1 && x1 != -1 && y1 != -1) {
                    LinkSprite piece = findPieceAt(x0, y0);
                    if(piece != null) {
                        // For an adjacent target, a new sprite stays at the origin and the new
                        // sprite is the one that moves. For a jump, the origin cell is emptied.
                        if(isNeighbor(x0, y0, x1, y1)) {
                            float x = x0 * flatSprite.width + (y0 % 2 == 0 ? 0 : flatSprite.width / 2.0f), y = y0 * 0.75f;
                            LinkSprite ps = new LinkSprite(piece.linkBoard, piece, piece.scene, piece.zOrder, x, y, x0, y0);
                            addSprite(ps);
                            piece = ps;
                        } else board[x0][y0] = 0;
                        Sprite counter = null;
                        for(Sprite sprite : sprites) {
                            if(sprite != null && sprite instanceof CounterSprite) {
                                CounterSprite cs = (CounterSprite) sprite;
                                if(cs.originX == x1 && cs.originY == y1) {
                                    counter = cs;
                                    break;
                                }
                            }
                        }
                        // With no cell sprite at the target, the turn is not applied and yellow
                        // tries again next frame.
                        if(counter == null) {
                            super.update(dt);
                            return;
                        }
                        // Animates over 1.0 while the board updates at once.
                        piece.moveTo(counter.x, counter.y, 1.0f);
                        piece.tileRow = x1;
                        piece.tileCol = y1;
                        board[x1][y1] = 1;
                        convertNeighbors(x1, y1, piece.zOrder);
                    }
                }
                currentPlayer = currentPlayer == 2 ? 1 : 2;
                if(currentPlayer == 2) {
                    ArrayList moves = findMoves(null);
                    if(moves.size() == 0) {
                        checkWinState(true);
                    }
                }
                checkWinState(false);
            } else {
                // Yellow cannot move, so the game is scored as having no moves.
                checkWinState(true);
            }
        }
        super.update(dt);
    }
    /**
     * Seconds remaining until onRestart(); zero or below means no restart is pending.
     */
    public float resetDelay;
    /**
     * Remaining fade time for flipped pieces, counting down from 1.
     */
    public float fadeTimer;
    public Sprite yellowSprite, redSprite, holeSprite, flatSprite;
    public TextLabel yellowLabel, redLabel;
    /**
     * Scratch board reused by findMoves' lookahead.
     */
    public byte[][] trialBoard;

    /**
     * Counts pieces of any colour other than player in the hex neighbourhood of (x,y). This is the
     * number that would flip if player moved there. A null board means the live board.
     */
    public int countNeighbors(int x, int y, int player, byte[][] b) {
        if(b == null) b = board;

        int score = 0;
        for(int y0 = y - 1; y0 <= y + 1; y0++) {
            for(int x0 = x - 1; x0 <= x + 1; x0++) {
                if(x0 < 0 || x0 >= width) continue;
                if(y0 < 0 || y0 >= height) continue;
                boolean thirdDir = y % 2 == 0 ?
                        x0 == x + 1 && y0 != y :
                        x0 == x - 1 && y0 != y;
                // The centre cell is included but is empty when it is a move target, so it adds
                // nothing then.
                if(b[x0][y0] != 0 && b[x0][y0] != player && !thirdDir) {
                    score++;
                }
            }
        }
        return score;
    }

    /**
     * A move is legal when the target differs from the origin, lies within hex distance 2 and is
     * on the board, playable and empty. The origin's owner is not checked.
     */
    public boolean isValidMove(int x0, int y0, int x1, int y1) {
        if(x0 == x1 && y0 == y1) return false;
        boolean arrows = false;
        if(y0 % 2 == 0) {
            // Example from even row (2,2): target (4,1) has y1 != y0 and x1 == x0+2, so arrows is
            // true and the move is rejected.
            if((y1 != y0 && x1 == x0 + 2) || (y1 == y0 - 2 || y1 == y0 + 2) && x1 == x0 - 2) arrows = true;
        } else {
            if((y1 != y0 && x1 == x0 - 2) || (y1 == y0 - 2 || y1 == y0 + 2) && x1 == x0 + 2) arrows = true;
        }
        boolean neighRadius = true;
        if(Math.abs(x0 - x1) > 2 || Math.abs(y0 - y1) > 2) neighRadius = false;
        return x1 >= 0 && x1 < width && y1 >= 0 && y1 < height && cellMask[x1][y1] != 0 && board[x1][y1] == 0 && !arrows && neighRadius;
    }

    /**
     * Updates the piece counts shown on the labels. When noMoves is set, or no playable cell is
     * free, red wins only with strictly more pieces than yellow; a tie or a yellow lead plays the
     * move sound and schedules a restart after 3.
     */
    public void checkWinState(boolean noMoves) {
        // Once the level is passed, nothing more is counted or announced.
        if(finished) return;
        int free = 0;
        for(int y = 0; y < height; y++) {
            for(int x = 0; x < width; x++) {
                if(board[x][y] == 0 && cellMask[x][y] == 1) {
                    free++;
                }
            }
        }
        if(free == 0) {
            noMoves = true;
        }
        int yellow = 0, red = 0;
        for(int y = 0; y < height; y++) {
            for(int x = 0; x < width; x++) {
                if(board[x][y] == 2) red++;
                if(board[x][y] == 1) yellow++;
            }
        }
        yellowLabel.setText("" + yellow);
        redLabel.setText("" + red);
        boolean win = false;
        if(noMoves) {
            if(yellow < red) win = true;
            else {
                LevelScene.playSound(LevelScene.soundMove);
                resetDelay = 3;
            }
        }
        if(win) {
            finished = true;
            LevelScene.playSound(LevelScene.soundWin);
            host.onLevelPassed();
        }
    }

    /**
     * The new grid takes src's dimensions, but the copy covers the level's width and height.
     */
    public byte[][] copyGrid(byte[][] src) {
        int w = src.length;
        int h = src[0].length;
        byte[][] grid = new byte[w][h];
        for(int y = 0; y < height; y++) {
            for(int x = 0; x < width; x++) {
                grid[x][y] = src[x][y];
            }
        }
        return grid;
    }
    /**
     * Set when the level is passed; it stops yellow's turns and further scoring.
     */
    public boolean finished;
    /**
     * For each piece of player on grid, picks its best destination greedily and applies it to a
     * copy. When b is true, it subtracts the opponent's best greedy reply, one level only. Returns
     * the top score, with origin and destination in result, or -100 if no piece can move.
     */
    public int findBestMove(int player, int[] result, byte[][] grid, boolean b) {
        int bestMove = -100;
        for(int y = 0; y < height; y++) {
            for(int x = 0; x < width; x++) {
                if(grid[x][y] != player) continue;
                byte[][] save = copyGrid(grid);
                int[] bestRelocation;
                int x1 = x, y1 = y;
                if (save != null) {
                    int bestScore = -100, x0 = 0, y0 = 0;
                    boolean isJump = false;
                    for (int y0_ = y1 - 2; y0_ <= y1 + 2; y0_++) {
                        for (int x0_ = x1 - 2; x0_ <= x1 + 2; x0_++) {
                            if (y0_ < 0 || y0_ >= height) continue;
                            if (x0_ < 0 || x0_ >= width) continue;
                            boolean thirdDir = ((y1 % 2 == 0) ?
                                    (y0_ != y1 && x0_ == x1 + 2) || (y0_ == y1 - 2 || y0_ == y1 + 2) && x0_ == x1 - 2 :
                                    (y0_ != y1 && x0_ == x1 - 2) || (y0_ == y1 - 2 || y0_ == y1 + 2) && x0_ == x1 + 2);
                            if (thirdDir) continue;
                            if (save[x0_][y0_] == 0 && cellMask[x0_][y0_] == 1) {
                                boolean sameRingDir = Math.abs(x1 - x0_) <= 1 && Math.abs(y1 - y0_) <= 1;
                                // An adjacent copy move scores +1 and a jump -2, plus the
                                // captures. Example: an adjacent cell with 2 captures scores 3,
                                // which beats a jump with 4 captures (2).
                                int objectiveValue = (sameRingDir ? 1 : -2) + countNeighbors(x0_, y0_, player, save);
                                // On equal scores, adjacent moves are preferred.
                                if (objectiveValue > bestScore || objectiveValue == bestScore && sameRingDir) {
                                    bestScore = objectiveValue;
                                    x0 = x0_;
                                    y0 = y0_;
                                    isJump = sameRingDir;
                                }
                            }
                        }
                    }
                    if(bestScore > -100) {
                        // Applies the chosen move to save: flips neighbouring opponents, then
                        // places the piece.
                        for (int y_ = y0 - 1; y_ <= y0 + 1; y_++) {
                            for (int x_ = x0 - 1; x_ <= x0 + 1; x_++) {
                                if (x_ < 0 || x_ >= width) continue;
                                if (y_ < 0 || y_ >= height) continue;
                                boolean thirdDir = y0 % 2 == 0 ?
                                        x_ == x0 + 1 && y_ != y0 :
                                        x_ == x0 - 1 && y_ != y0;
                                if (save[x_][y_] != 0 && save[x_][y_] != player && !thirdDir) {
                                    save[x_][y_] = (byte) player;
                                }
                            }
                        }
                        save[x0][y0] = (byte) player;
                        // isJump is true for adjacent destinations, so the origin is emptied only
                        // for real jumps.
                        if (!isJump) save[x1][y1] = 0;
                    }
                    bestRelocation = new int[] { bestScore, x0, y0 };
                } else {
                    bestRelocation = null;
                }
                int score = bestRelocation[0];
                if(b && score > -100) {
                    // Example: a move scoring 3 against a best reply of 4 nets -1. If the opponent
                    // has no move, subtracting -100 pushes the score up by 100.
                    score -= findBestMove(player == 2 ? 1 : 2, null, copyGrid(save), false);
                }
                // A strict comparison keeps the first piece scanned when scores tie.
                if(bestMove < score) {
                    bestMove = score;
                    if(result != null) {
                        result[0] = x;
                        result[1] = y;
                        result[2] = bestRelocation[1];
                        result[3] = bestRelocation[2];
                    }
                }
            }
        }
        return bestMove;
    }

    /**
     * Passes the dimensions, host and config to GameScene; the board arrays are built later in
     * load().
     */
    public PuzzleLevel(int width, int height, final LevelScene host, Properties config) {
        super(width, height, host, config);
    }
}
