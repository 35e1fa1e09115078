/*
 * Runs three tap-driven grid puzzles on one scene, chosen by the "gametype" property. Type 0 hides
 * cells until each row and column shows distinct values. Type 2 traces a chain of adjacent cells
 * counting from 1 up to a limit and wrapping. Type 1 is a 9x9 sudoku filled in through a ten-piece
 * picker. load builds the board from the scene properties, and onTouch applies one move per
 * finger-up and then checks for a win. update waits two seconds after a win, then either reports
 * the level passed or loads the next saved sudoku; the DiceFace fields frame and shapeIndex hold
 * the board state that onTouch, onInit and onRestart read and reset.
 */
package puzzle;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.MotionEvent;

import com.angle.AngleSurfaceView;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

import game.ui.AdManager;
import game.ui.ContentLoader;
import game.ui.LevelScene;
import game.ui.TextureUtil;

import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

public final class PuzzleScene2 extends GameScene {

    /**
     * Sprite template shared by every DiceFace built here: grid cells, picker pieces and the promo
     * cell.
     */
    public Sprite diceSprite;
    /**
     * Indexed [column][row]; in type 1, loadPuzzle fills 9x9 entries, so width and height must be
     * at least 9 there.
     */
    public DiceFace[][] cells;
    public int gameType;
    /**
     * Chain history for type 2, one row per accepted tap: [0] and [1] are the cell's column and
     * row, [2] is lastValue before the tap, and [3] and [4] are the previous cell's column and row
     * (left 0 for the first step).
     */
    public int[][] track;
    /**
     * Highest value in the type 2 chain before it wraps back to 1, read from "track_max".
     */
    public int trackMax;
    /**
     * Number of steps recorded in track, which is also the index where the next step is written.
     */
    public int trackIndex;
    /**
     * Value of the last chained cell, 0 before the first tap.
     */
    public int lastValue;
    public DiceFace previousCell;
    /**
     * Index of the current sudoku in the stored sequence, mirrored in preferences under
     * "last_sudoku".
     */
    public int savedLevel;
    /**
     * Seconds left in the post-win pause; while it is positive, onTouch ignores taps.
     */
    public float pauseTimer;
    /**
     * Set by resumeSaved; decides whether the end of the win pause loads the next sudoku or
     * reports the level passed.
     */
    public boolean resumed;
    /**
     * Tappable cell that opens a store page; it is added only when a given package is not
     * installed.
     */
    public DiceFace promoCell;
    /**
     * Backdrop of the number picker, shown while pendingPiece is set.
     */
    public Sprite backgroundSprite;
    /**
     * Picker pieces: indices 0..8 carry values 1..9, and index 9 has value 0 and clears a cell. An
     * unusedD of 99 tells them apart from grid cells, whose unusedD is a single digit.
     */
    public DiceFace[] pieces;
    /**
     * Empty sudoku cell that the open picker will write into; null while the picker is closed.
     */
    public DiceFace pendingPiece;

    public PuzzleScene2(int family, int sheetId, LevelScene host, Properties config) {
        super(family, sheetId, host, config);
    }

    @Override
    public final void onInit() {
        // Undoes the last chain step by popping the top track row, restoring lastValue and
        // previousCell from it and clearing the mark on its cell. With three steps recorded,
        // trackIndex drops to 2 and previousCell becomes the cell stored at [3],[4] of the popped
        // row. Popping the first step leaves previousCell null, because that row has no
        // predecessor.
        if (trackIndex > 0) {
            trackIndex--;
            int[] step = track[trackIndex];
            DiceFace cell = cells[step[0]][step[1]];
            previousCell = trackIndex == 0 ? null : cells[step[3]][step[4]];
            lastValue = step[2];
            cell.setFrame(0);
            needsRedraw = true;
        }
    }

    @Override
    public final void draw(GL10 gl) {
        // Rebinds the scene texture with linear filtering and resets the color to opaque white
        // before the base class draws the sprites.
        TextureUtil.bindTexture(texture, gl, GL10.GL_LINEAR);
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        super.draw(gl);
    }

    @Override
    public final boolean load() {
        // One texture serves as both the front and the back texture; reloadTextures repeats this
        // assignment.
        backTexture = texture = glView.getTextureEngine().loadTexture(R.drawable.xodiorulecover);
        bounds = new int[]{123, 384, 128, -128};
        super.load();
        Properties props = config;
        // A missing "gametype" falls back to 0, the hide-duplicates variant.
        gameType = Integer.parseInt(props.getProperty("gametype", "0"));
        diceSprite = getSprite("dice");
        cells = new DiceFace[width][height];
        int i, j;
        if (gameType == 0) {
            for (j = 0; j < height; ++j) {
                // One property row per board row. The returned array is indexed by column, so each
                // row needs at least width entries, each trimmed and parsed as an integer.
                String[] line = org.bidon.sdk.utils.di.e.r("field_", j, props, ",");
                for (i = 0; i < width; ++i) {
                    cells[i][j] = new DiceFace(diceSprite, this, i, j, Integer.parseInt(line[i].trim()));
                    // Nudges each cell by up to 1/15 of a unit in x and y. That is small enough
                    // that truncating x or y, as the chain check does, still yields the grid
                    // column and row.
                    cells[i][j].x = (float) (cells[i][j].x + Math.random()/15);
                    cells[i][j].y = (float) (cells[i][j].y + Math.random()/15);
                    addSprite(cells[i][j]);
                }
            }
        } else if (gameType == 2) {
            for (j = 0; j < height; ++j) {
                String[] line = org.bidon.sdk.utils.di.e.r("field_", j, props, ",");
                for (i = 0; i < width; ++i) {
                    cells[i][j] = new DiceFace(diceSprite, this, i, j, Integer.parseInt(line[i].trim()));
                    cells[i][j].x = (float) (cells[i][j].x + Math.random()/15);
                    cells[i][j].y = (float) (cells[i][j].y + Math.random()/15);
                    addSprite(cells[i][j]);
                }
            }
            // One track row per cell, since a chain can mark each cell at most once.
            track = new int[height * width][5];
            trackMax = Integer.parseInt(props.getProperty("track_max", "0"));
        } else if (gameType == 1) {
            // The promo cell sits left of the board at (-3,4), two units square, showing frame 2.
            promoCell = new DiceFace(diceSprite, this, 0f, 0f, 0);
            promoCell.setFrame(2);
            promoCell.x = -3f;
            promoCell.y = 4f;
            promoCell.width = 2f;
            promoCell.height = 2f;
            boolean hasLogic = false;
            // getApplicationInfo throws NameNotFoundException when the package is absent, so
            // hasLogic stays false and the promo cell is shown.
            try {
                Game.instance.getPackageManager().getApplicationInfo("com.obnevo.sudoku", 0);
                hasLogic = true;
            } catch (PackageManager.NameNotFoundException e) {

            }
            if (!hasLogic) {
                addSprite(promoCell);
            }

            String puzzleStr = props.getProperty("sudoku", "");
            // The puzzle must hold two digit characters for each cell of a 9x9 board, 162 in all.
            // Otherwise load fails before the view is set up or the host is notified.
            if (puzzleStr == null || puzzleStr.length() != 18 * 9) return false;
            backgroundSprite = getSprite("bg");
            backgroundSprite.visible = false;
            // Pieces are 1.5 units in size, matching the 1.5 spacing onTouch uses to lay them out
            // in a 2x5 grid.
            pieces = new DiceFace[10];
            for (int i1 = 0; i1 < pieces.length; i1++) {
                pieces[i1] = new DiceFace(diceSprite, this, 0f, 0f, i1 + 1);
                pieces[i1].unusedD = 99;
                pieces[i1].position = 3f / 2f;
                pieces[i1].width = 3f / 2f;
                pieces[i1].height = 3f / 2f;
                pieces[i1].size = pieces[i1].initialScale * 3f / 2f;
                // The tenth piece becomes the eraser: value 0 and frame 1, the same frame an empty
                // cell shows.
                if (i1 == 9) {
                    pieces[i1].shapeIndex = 0;
                    pieces[i1].setFrame(1);
                }
            }
            loadPuzzle(puzzleStr);

        }

        // Lets the view pan 8 units past every edge of the board.
        marginTop = boundTop = marginLeft = boundLeft = -8;
        boundRight = width + 8;
        boundBottom = height + 8;
        scale = 0.9f;
        offsetY = -0.25f;
        zoom = 0.5f;
        mode = 0;
        // The host is told the level is ready only on success; the early return for a bad sudoku
        // string skips this.
        host.onLevelLoaded();
        return true;
    }

    @Override
    public final boolean onTouch(float touchX, float touchY, float x, float y, int event, int pointerId) {
        boolean isSolved = true;
        // A finger-down is consumed so that the later finger-up arrives. Every move happens on
        // ACTION_UP, and other events are left unhandled.
        if (event == MotionEvent.ACTION_DOWN) return true;
        if (event != MotionEvent.ACTION_UP) return false;
        needsRedraw = true;
        // The board stays frozen during the two-second win pause that update counts down.
        if (pauseTimer > 0) return true;
        int x_ = (int) Math.floor(touchX);
        int y_ = (int) Math.floor(touchY);

        //ad promocell
        Sprite picked = pickNearest(touchX, touchY, null, false);
        // Tapping the promo cell removes it and opens the store listing through ACTION_VIEW; no
        // move is made.
        if (picked != null && picked == promoCell) {
            removeSprite(promoCell);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://details?id=com.obnevo.sudoku"));
            Game.instance.startActivity(goToMarket);
            return true;
        }

        //cell under the touch
        DiceFace clickedFace = (x_ < 0 || x_ >= width || y_ < 0 || y_ >= height) ? null : cells[x_][y_];
        //case sudoku
        if (gameType == 1) {
            // Sudoku cells are shifted by the 0.3 box gaps and picker pieces float above the grid,
            // so the tapped sprite is found by proximity rather than by flooring the touch point.
            clickedFace = (DiceFace) pickNearest(touchX, touchY, null, false);
            // While the picker is open, a tap on anything but a piece closes it and leaves the
            // cell unchanged.
            if (pendingPiece != null &&
                    (clickedFace == null || clickedFace.unusedD != 99)) {
                removeSprite(backgroundSprite);
                for (Sprite d : pieces) {
                    removeSprite(d);
                }
                pendingPiece = null;
                return true;
            }
        }

        // Taps off the board vibrate for 100 ms, the rejection signal used throughout.
        if (clickedFace == null) {
            Game.vibrate(100);
            return true;
        }
        //case sudoku
        if (gameType == 1) {
            if (pendingPiece != null && clickedFace.unusedD != 99) {
                Game.vibrate(100);
                return true;
            }
            // With no picker open, this tap selects a cell. Cells with a nonzero unusedE were
            // given by the puzzle and cannot be edited.
            if (pendingPiece == null || clickedFace.unusedD != 99) {
                if (clickedFace.unusedE != 0) {
                    Game.vibrate(100);
                    return true;
                }

                addSprite(backgroundSprite);
                insertSprite(backgroundSprite);
                // The picker opens one unit below and right of the cell. It flips above the cell
                // when the touch row's pixel offset exceeds a third of AngleSurfaceView.l. It is
                // shifted back whenever its far edge in pixels passes AngleSurfaceView.k or l,
                // keeping 80 pixels clear at the bottom while an ad is visible.
                backgroundSprite.x = clickedFace.x + 1;
                backgroundSprite.y = clickedFace.y + 1;
                if (unitSize() * y_ > AngleSurfaceView.l / 3f) {
                    backgroundSprite.y = backgroundSprite.y - (backgroundSprite.height + 1);
                }
                if (unitSize() * (backgroundSprite.x + backgroundSprite.width) + host.x > AngleSurfaceView.k) {
                    backgroundSprite.x = (AngleSurfaceView.k - host.x) / unitSize() - backgroundSprite.width;
                }
                if (unitSize() * (backgroundSprite.y + backgroundSprite.height) + host.y > AngleSurfaceView.l - (AdManager.isAdVisible() ? 80 : 0)) {
                    backgroundSprite.y = (AngleSurfaceView.l - host.y - (AdManager.isAdVisible() ? 80 : 0)) / unitSize() - backgroundSprite.height;
                }
                // Lays the ten pieces out as two rows of five, 1.5 units apart and inset 0.5.
                // Piece order puts values 1..5 on top and 6..9 plus the eraser below.
                int n = 0;
                for (int r = 0; r < 2; r++) {
                    float yd = backgroundSprite.y + r * (3f / 2f);
                    for (int c = 0; c < 5; c++) {
                        float xd = backgroundSprite.x + c * (3f / 2f);
                        addSprite(pieces[n]);
                        insertSprite(pieces[n]);
                        pieces[n].x = xd + 0.5f;
                        pieces[n].y = yd + 0.5f;
                        n++;
                    }
                }
                pendingPiece = clickedFace;
            } else {
                // Copies the chosen piece's value into the pending cell; the eraser's value 0
                // shows frame 1 (empty), any other value shows frame 0, and the picker then
                // closes.
                pendingPiece.shapeIndex = clickedFace.shapeIndex;
                pendingPiece.setFrame(clickedFace.shapeIndex == 0 ? 1 : 0);
                pendingPiece = null;
                removeSprite(backgroundSprite);
                for (Sprite d : pieces) {
                    removeSprite(d);
                }
            }
        } else if (gameType == 2) {//chain of neighbouring cells
            // Each chain step must be orthogonally adjacent to the previous one. The truncated x
            // and y must differ by exactly one in total, so diagonals and repeats are refused.
            if (previousCell != null && Math.abs((int) clickedFace.x - (int) previousCell.x) + Math.abs((int) clickedFace.y - (int) previousCell.y) != 1) {
                Game.vibrate(100);
                return true;
            }
            // A cell continues the chain if it is 1 at the start, one above lastValue, or 1 right
            // after trackMax. With trackMax 3, the accepted sequence is 1,2,3,1,2,3 and so on.
            boolean isNextInChain = clickedFace.shapeIndex == 1 && lastValue == 0 || lastValue > 0 && lastValue == clickedFace.shapeIndex - 1 || clickedFace.shapeIndex == 1 && lastValue == trackMax;
            // Frame 0 means unmarked, so a cell already on the path cannot be used again.
            if (!isNextInChain || !(clickedFace.frame == 0)) {
                Game.vibrate(100);
                return true;
            }
            // The step is recorded before the state is updated, so that onInit can restore
            // lastValue and previousCell exactly.
            track[trackIndex][0] = (int) clickedFace.x;
            track[trackIndex][1] = (int) clickedFace.y;
            track[trackIndex][2] = lastValue;
            if (previousCell != null) {
                track[trackIndex][3] = (int) previousCell.x;
                track[trackIndex][4] = (int) previousCell.y;
            }
            lastValue = clickedFace.shapeIndex;
            trackIndex++;
            previousCell = clickedFace;

            previousCell.setFrame(1);
        } else /*toggle the cell*/ {
            // Hiding adds 10 to the value and showing removes it, so a hidden cell's value is
            // above 9; onRestart relies on this to undo hides.
            if (clickedFace.frame == 0) {
                clickedFace.setFrame(1);
                clickedFace.shapeIndex += 10;
            } else {
                clickedFace.setFrame(0);
                clickedFace.shapeIndex -= 10;
            }
        }

        if (gameType == 0) {
            // used[k] holds k+1 until value k+1 is seen in the current line, then 0. Only visible
            // cells (frame 0) count, and a line passes only with six distinct visible values; a
            // repeat or a short count fails it. Visible values must lie in 1..6 for the index to
            // stay in range.
            int[] used = new int[6];
            char row = 0;
            while (row < height) {
                for (int i = 0; i < used.length; i++) {
                    used[i] = i + 1;
                }

                int score = 0;
                for (int i = 0; i < width; ++i) {
                    if (cells[i][row] == null) continue;
                    if (cells[i][row].frame == 0) {
                        if (used[cells[i][row].shapeIndex - 1] != 0) {
                            ++score;
                            used[cells[i][row].shapeIndex - 1] = 0;
                        } else {
                            isSolved = false;
                            break;
                        }
                    }
                }
                if (score != 6) {
                    isSolved = false;
                }
                if (!isSolved) break;
                ++row;
            }
            // Columns are checked only after every row has passed, using the same six-distinct
            // rule.
            if (isSolved) {
                for (int i = 0; i < width; ++i) {
                    int score = 0;
                    for (int j = 0; j < used.length; j++) {
                        used[j] = j + 1;
                    }
                    for (int j = 0; j < height; ++j) {
                        if (cells[i][j] == null) continue;
                        if (cells[i][j].frame == 0) {
                            if (used[cells[i][j].shapeIndex - 1] != 0) {
                                ++score;
                                used[cells[i][j].shapeIndex - 1] = 0;
                            } else {
                                isSolved = false;
                                break;
                            }
                        }
                    }
                    if (score != 6) {
                        isSolved = false;
                    }
                    if (!isSolved) {
                        break;
                    }
                }
            }
        } else if (gameType == 2) {
            // The chain is solved only when every cell is marked; an unmarked cell returns at
            // once, so no win is signalled.
            for (int i = 0; i < width; ++i) {
                for (int j = 0; j < height; ++j) {
                    if (cells[i][j] == null) continue;
                    if (cells[i][j].frame == 0) {
                        return false;
                    }
                }
            }
        } else if (gameType == 1) { //sudoku check: rows, columns and 3x3 boxes
            // Same seen-value scheme as type 0, but over nine digits and also over 3x3 boxes.
            // Empty cells have frame 1 and are skipped, so any empty cell leaves its line short of
            // nine and fails it.
            int[] used = new int[9];
            char row = 0;
            while (row < height) {
                for (int i = 0; i < used.length; i++) {
                    used[i] = i + 1;
                }

                int score = 0;
                for (int i = 0; i < width; ++i) {
                    if (cells[i][row] == null) continue;
                    if (cells[i][row].frame == 0) {
                        if (used[cells[i][row].shapeIndex - 1] != 0) {
                            ++score;
                            used[cells[i][row].shapeIndex - 1] = 0;
                        } else {
                            isSolved = false;
                            break;
                        }
                    }
                }
                if (score != 9) {
                    isSolved = false;
                }
                if (!isSolved) break;
                ++row;
            }
            if (isSolved) {
                for (int i = 0; i < width; ++i) {
                    int score = 0;
                    for (int j = 0; j < used.length; j++) {
                        used[j] = j + 1;
                    }
                    for (int j = 0; j < height; ++j) {
                        if (cells[i][j] == null) continue;
                        if (cells[i][j].frame == 0) {
                            if (used[cells[i][j].shapeIndex - 1] != 0) {
                                ++score;
                                used[cells[i][j].shapeIndex - 1] = 0;
                            } else {
                                isSolved = false;
                                break;
                            }
                        }
                    }
                    if (score != 9) {
                        isSolved = false;
                    }
                    if (!isSolved) {
                        break;
                    }
                }
            }

            if (isSolved) {
                // i walks the box rows and j the box columns; the labelled break leaves the whole
                // 3x3 box on the first repeated digit.
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        for (int i1 = 0; i1 < used.length; i1++) {
                            used[i1] = i1 + 1;
                        }
                        int score = 0;
                        subsq:
                        for (int y1 = i * 3; y1 < 3 + i * 3; y1++) {
                            for (int x1 = j * 3; x1 < 3 + j * 3; x1++) {
                                if (cells[x1][y1] == null) continue;
                                if (cells[x1][y1].frame == 0) {
                                    if (used[cells[x1][y1].shapeIndex - 1] != 0) {
                                        ++score;
                                        used[cells[x1][y1].shapeIndex - 1] = 0;
                                    } else {
                                        isSolved = false;
                                        break subsq;
                                    }
                                }
                            }
                        }
                        if (score != 9) {
                            isSolved = false;
                        }
                        if (!isSolved) {
                            break;
                        }
                    }
                    if (!isSolved) {
                        break;
                    }
                }
            }
        }
        // A win plays the sound and starts the two-second pause, and update acts when it runs out.
        // The method returns false after every move.
        if (isSolved) {
            LevelScene.playSound(LevelScene.soundWin);
            pauseTimer = 2f;
        }
        return false;
    }

    @Override
    public final void releaseTextures() {
        // backTexture is cleared as well, since it refers to the same texture being released.
        Game.instance.glView.getTextureEngine().releaseTexture(texture);
        backTexture = null;
    }

    @Override public final void reloadTextures() {
        backTexture = texture = glView.getTextureEngine().loadTexture(R.drawable.xodiorulecover);
    }

    @Override
    public final void onRestart() {
        // Restarting type 0 shows every cell again and strips the +10 hidden marker.
        if (gameType == 0) {
            for (int j = 0; j < height; ++j) {
                for (int i = 0; i < width; ++i) {
                    if (cells[i][j] == null) continue;
                    cells[i][j].setFrame(0);
                    if (cells[i][j].shapeIndex > 9) {
                        cells[i][j].shapeIndex -= 10;
                    }
                }
            }
        } else if (gameType == 2) {
            for (int j = 0; j < height; ++j) {
                for (int i = 0; i < width; ++i) {
                    if (cells[i][j] == null) continue;
                    cells[i][j].setFrame(0);
                }
            }
            // Restarting the chain clears all marks and rewinds the track; old track rows stay but
            // are overwritten as new steps arrive.
            trackIndex = 0;
            previousCell = null;
            lastValue = 0;
        } else if (gameType == 1) {
            for (int j = 0; j < height; ++j) {
                for (int i = 0; i < width; ++i) {
                    if (cells[i][j] == null) continue;
                    // Restarting a sudoku restores the loaded puzzle. Given cells (nonzero
                    // unusedE) are shown filled, and all other cells go back to value 0 with the
                    // empty frame, erasing every player entry.
                    if (cells[i][j].unusedE == 0) {
                        cells[i][j].setFrame(1);
                    } else {
                        cells[i][j].setFrame(0);
                    }
                    cells[i][j].shapeIndex = cells[i][j].unusedE;
                }
            }
        }
        needsRedraw = true;
    }

    @Override
    public final void update(float dt) {
        // Counts the win pause down by frame time; the branch below runs once, on the frame where
        // the timer reaches zero or less.
        if (pauseTimer > 0) {
            pauseTimer -= dt;
            if (pauseTimer <= 0) {
                // In the saved-sequence mode, the next index is persisted before resumeSaved,
                // which reads it straight back from preferences.
                if (resumed) {
                    savedLevel++;
                    SharedPreferences.Editor editor = Game.prefs.edit(); editor.putInt("last_sudoku", savedLevel); editor.apply();
                    resumeSaved();
                } else {
                    host.onLevelPassed();
                }
            }
        }
        super.update(dt);
    }

    public final void resumeSaved() {
        // Loads the sudoku at the stored index from ContentLoader. An index past the end (a null
        // puzzle) wraps to 0, and that reset is saved too; at index 0 no wrap is attempted.
        savedLevel = Game.prefs.getInt("last_sudoku", 0);
        String currentPuzzle = ContentLoader.getSudoku(savedLevel);
        if (savedLevel > 0 && currentPuzzle == null) {
            savedLevel = 0;
            SharedPreferences.Editor editor = Game.prefs.edit(); editor.putInt("last_sudoku", savedLevel); editor.apply();
            currentPuzzle = ContentLoader.getSudoku(savedLevel);
        }
        // Marks the scene so that the next win advances the sequence instead of finishing the
        // level.
        resumed = true;
        loadPuzzle(currentPuzzle);
        // onRestart sets every cell's frame and value from its unusedE, putting the freshly loaded
        // board in its start state.
        onRestart();
        needsRedraw = true;
    }

    public final void loadPuzzle(String puzzleStr) {
        // Takes the current cell sprites off the scene before their array slots are replaced; on
        // the first call from load the slots are still null.
        for (int i = 0; i < height; i++) {
            for (int i2 = 0; i2 < width; i2++) {
                if (cells[i2][i] != null) {
                    removeSprite(cells[i2][i]);
                }
            }
        }
        int i = 0;
        int y = 0;
        // Reads 81 two-character pairs in row-major order, with i as the column and y as the row.
        // The first digit only decides whether the cell starts filled, and the second is the
        // digit, kept in unusedD either way. For example, "17" gives a given 7 and "07" gives an
        // empty cell with unusedD 7; non-digit characters make parseInt throw.
        for (int j = 0; j < 9 * 9 * 2; j += 2) {
            Integer part1 = Integer.parseInt("" + puzzleStr.charAt(j));
            Integer part2 = Integer.parseInt("" + puzzleStr.charAt(j + 1));
            cells[i][y] = new DiceFace(diceSprite, this, i, y, part1==0?0:part2);
            cells[i][y].unusedD = part2;
            // unusedE keeps the starting value; a nonzero value marks a given cell, tinted (1,
            // 0.95, 0.8) to set it apart from player entries.
            cells[i][y].unusedE = cells[i][y].shapeIndex;
            if (cells[i][y].unusedE != 0) {
                cells[i][y].tintR = 1.0f;
                cells[i][y].tintG = 0.95f;
                cells[i][y].tintB = 0.8f;
                cells[i][y].tintA = 1.0f;
            }
            if (part1 == 0 || part2 == 0) {
                cells[i][y].setFrame(1);
            }
            // Adds 0.3 units after column and row indices 2 and 5, opening gaps between the 3x3
            // boxes; a cell in column 7 ends up 0.6 to the right of x 7.
            if (i > 2) {
                cells[i][y].x += 0.3f;
            }
            if (i > 5) {
                cells[i][y].x += 0.3f;
            }
            if (y > 2) {
                cells[i][y].y += 0.3f;
            }
            if (y > 5) {
                cells[i][y].y += 0.3f;
            }
            addSprite(cells[i][y]);
            i++;
            if (i == 9) {
                y++;
                i = 0;
            }
        }
    }
}
