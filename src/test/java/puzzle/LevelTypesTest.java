/*
 * Robolectric tests that load one small level of each type and solve it through touches, as a
 * player would. start launches the game, taps the start hint away and loads a row, checking its
 * type and class. touch, tap and drag take level units and turn them into view pixels with the
 * scene offset, the level origin and the unit size. assertSolved waits for the next button. Where
 * a board starts shuffled, the test mirrors the level's state into an int array, solve searches it
 * for a move list, and the test plays those moves as drags or taps.
 */
package puzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.obnevo.worldpuzzle.Game;

import game.ui.HintScene;
import game.ui.LevelScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;
import java.util.function.Predicate;

/**
 * One small level of each type from assets/levels.txt (row = line number - 1), solved through the
 * game's own touch path: MotionEvents on the engine view, which the level scene converts to level
 * units. Type 19 (row 0) is covered by GameLaunchTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LevelTypesTest {
    /**
     * Set by start and read by the touch helpers and fillSudoku; each test starts a new one.
     */
    private static Game game;
    /**
     * Down time shared by a gesture, set on ACTION_DOWN so that the moves and the up that follow
     * belong to it.
     */
    private static long downTime;

    private static void frames(long millis) {
        // Runs the main looper's queued work while advancing its clock by millis.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Launches the game, taps the start hint away and loads levelTable row {@code row}. */
    private static <T extends GameScene> T start(int row, int type, Class<T> levelClass) {
        game = Robolectric.buildActivity(Game.class).setup().get();
        frames(500);
        long now = SystemClock.uptimeMillis();
        // A 50 ms tap at view pixel (200, 200), which must leave the start hint disabled.
        game.glView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 200, 0));
        game.glView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 200, 200, 0));
        frames(300);
        assertFalse(HintScene.current.enabled);
        LevelScene host = Game.scene.level;
        // Column 1 of a levelTable row is the type this test expects. The loaded level must also
        // report it in its level field, be active and not be passed yet.
        assertEquals(type, host.levelTable[row][1]);
        assertTrue(host.loadLevel(row));
        frames(500);
        GameScene level = host.currentLevel;
        assertEquals(levelClass, level.getClass());
        assertEquals(type, level.level);
        assertTrue(level.active);
        assertFalse(Game.scene.soundOn);
        return levelClass.cast(level);
    }

    /** A MotionEvent on the view at level point (x, y), converted as LevelScene.hitLevel undoes it. */
    private static void touch(int action, float x, float y) {
        LevelScene host = Game.scene.level;
        GameScene level = host.currentLevel;
        float unit = level.unitSize();
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        game.glView.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action,
                host.x + level.originX + x * unit, host.y + level.originY + y * unit, 0));
        frames(20);
    }

    private static void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private static void drag(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        // Four equal moves between the ends, each followed by 20 ms of frames.
        for (int i = 1; i <= 4; i++) {
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
        }
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    /** The level called onLevelPassed: the next button slides in. */
    private static void assertSolved() {
        // soundOn true, and the button's y at exactly 0 after 4 s of frames, stand for that.
        frames(4000);
        assertTrue(Game.scene.soundOn);
        assertEquals(0f, Game.scene.soundButton.y, 0.001f);
    }

    /**
     * Shortest non-empty move list from start to a goal state (breadth-first; move returns null
     * where a move is impossible). Non-empty, so a shuffle that happens to leave the level solved
     * still gets a move that runs the level's own check.
     */
    private static List<Integer> solve(int[] start, int moves, BiFunction<int[], Integer, int[]> move,
            Predicate<int[]> goal) {
        Map<String, List<Integer>> paths = new HashMap<>();
        // Paths are keyed by the state's Arrays.toString text; the start's path is empty.
        paths.put(Arrays.toString(start), new ArrayList<>());
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        queue.add(start);
        while (!queue.isEmpty()) {
            int[] state = queue.poll();
            for (int m = 0; m < moves; m++) {
                int[] next = move.apply(state, m);
                if (next == null) {
                    continue;
                }
                List<Integer> path = new ArrayList<>(paths.get(Arrays.toString(state)));
                path.add(m);
                // The goal is tested on each new state before the visited check, so even a start
                // that is already a goal yields a one-move path. Breadth-first order makes the
                // first hit a shortest one.
                if (goal.test(next)) {
                    return path;
                }
                // putIfAbsent keeps the first, shortest path to a state and queues each state only
                // once.
                if (paths.putIfAbsent(Arrays.toString(next), path) == null) {
                    queue.add(next);
                }
            }
        }
        // Every reachable state was tried without reaching a goal.
        throw new AssertionError("no solution from " + Arrays.toString(start));
    }

    @Test
    public void type0PieceDroppedNearItsPlaceSnapsIn() {
        GameScene2 level = start(21, 0, GameScene2.class);
        Sprite left = level.getSprite("left");
        // The pieces start at random spots and may overlap: take whichever lies on top there.
        float gx = left.x + left.width / 2, gy = left.y + left.height / 2;
        // Picks at the centre of the "left" sprite; the cast needs an IndexedSprite there.
        IndexedSprite piece = (IndexedSprite) level.pickSprite(gx, gy, null);
        // The piece's target place in level units, from its cell count and cell index.
        float placeX = piece.cellCols - piece.cellX, placeY = piece.cellRows - piece.cellY;
        // The release point keeps the grab offset inside the piece and lies 30 units right of and
        // 20 below the place; the piece is still expected to end exactly on it.
        drag(gx, gy, placeX + 30 + gx - piece.x, placeY + 20 + gy - piece.y);
        frames(300);
        assertEquals(placeX, piece.x, 0.01f);
        assertEquals(placeY, piece.y, 0.01f);
        frames(3000);
        assertFalse("GameScene2 has no solved check", Game.scene.soundOn);
    }

    @Test
    public void type1SlidingTiles() {
        SumPuzzleLevel level = start(1, 1, SumPuzzleLevel.class);
        int rows = level.rows, cols = level.cols;
        int[][] dirs = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
        // Both arrays are column-major: cell (c, r) sits at index c * rows + r.
        int[] start = new int[cols * rows], goal = new int[cols * rows];
        for (int c = 0; c < cols; c++) {
            for (int r = 0; r < rows; r++) {
                start[c * rows + r] = level.grid[c][r];
                goal[c * rows + r] = level.solution[c][r];
            }
        }
        // move m: the tile on side dirs[m] of the empty cell slides into it
        BiFunction<int[], Integer, int[]> slide = (s, m) -> {
            int empty = 0;
            while (s[empty] != 0) {
                empty++;
            }
            // Example with rows 3: an empty cell at index 4 is (1, 1), and move 1, dirs {1, 0},
            // takes the tile at (2, 1), index 7.
            int c = empty / rows + dirs[m][0], r = empty % rows + dirs[m][1];
            if (c < 0 || r < 0 || c >= cols || r >= rows) {
                return null;
            }
            int[] t = s.clone();
            t[empty] = s[c * rows + r];
            t[c * rows + r] = 0;
            return t;
        };
        for (int m : solve(start, 4, slide, s -> Arrays.equals(s, goal))) {
            // The empty cell is found again before each drag, in the level's own grid, so the
            // touch goes where the game has it.
            int ec = 0, er = 0;
            for (int c = 0; c < cols; c++) {
                for (int r = 0; r < rows; r++) {
                    if (level.grid[c][r] == 0) {
                        ec = c;
                        er = r;
                    }
                }
            }
            // From the centre of the neighbour to the centre of the empty cell.
            drag(ec + dirs[m][0] + 0.5f, er + dirs[m][1] + 0.5f, ec + 0.5f, er + 0.5f);
            frames(100);
        }
        assertSolved();
        for (int c = 0; c < cols; c++) {
            assertArrayEquals(level.solution[c], level.grid[c]);
        }
    }

    @Test
    public void type2CoinChain() {
        GridLevel level = start(2, 2, GridLevel.class);
        // the coins of cells (4,2) (5,2) (5,3) (4,3), in order round the block; a cell sits at x c+1, y r+2
        int[][] chain = {{4, 2}, {5, 2}, {5, 3}, {4, 3}};
        for (int[] cell : chain) {
            // The centre of the cell; each tap must set that cell to 2.
            tap(cell[0] + 1.5f, cell[1] + 2.5f);
            frames(200);
            assertEquals(2, level.cells[cell[0]][cell[1]]);
        }
        assertSolved();
    }

    @Test
    public void type3ThreeStateToggle() {
        ShuffleBoard level = start(3, 3, ShuffleBoard.class);
        int rows = level.rows, cols = level.cols, states = level.stateCount;
        int[] start = new int[cols * rows];
        for (int c = 0; c < cols; c++) {
            for (int r = 0; r < rows; r++) {
                // States are the tiles' tileKind, column-major like the tile array.
                start[c * rows + r] = level.currentTiles[c][r].tileKind;
            }
        }
        // move m taps tile (m / rows, m % rows): it and its linked tiles go to their next state
        BiFunction<int[], Integer, int[]> tapTile = (s, m) -> {
            int[] t = s.clone();
            for (CellTile n : level.getNeighbors(m / rows, m % rows)) {
                if (n != null) {
                    // Each linked tile moves to its next state, wrapping modulo stateCount: with 3
                    // states, 2 goes to 0. Null neighbours are skipped.
                    t[n.tileY * rows + n.tileX] = (t[n.tileY * rows + n.tileX] + 1) % states;
                }
            }
            return t;
        };
        // Goal: every tile back in state 0, with one move per tile.
        for (int m : solve(start, cols * rows, tapTile, s -> Arrays.stream(s).allMatch(k -> k == 0))) {
            Sprite tile = level.currentTiles[m / rows][m % rows];
            tap(tile.x + tile.width / 2, tile.y + tile.height / 2);
            frames(1200); // the new states land after the 1 s fade
        }
        assertSolved();
        for (int c = 0; c < cols; c++) {
            for (int r = 0; r < rows; r++) {
                assertEquals(0, level.currentTiles[c][r].tileKind);
            }
        }
    }

    @Test
    public void type4Chess() {
        PuzzleLevel2 level = start(4, 4, PuzzleLevel2.class);
        // A knight's move from the corner cell to (1, 2); afterwards the corner holds 0 and the
        // target 3.
        drag(0.5f, 0.5f, 1.5f, 2.5f);
        assertSolved();
        assertEquals(0, level.board[0][0]);
        assertEquals(3, level.board[1][2]);
    }

    @Test
    public void type5Ataxx() {
        PuzzleLevel3 level = start(5, 5, PuzzleLevel3.class);
        // One cell right from the corner is enough to pass this level.
        drag(0.5f, 0.5f, 1.5f, 0.5f);
        assertSolved();
        assertTrue(level.finished);
    }

    @Test
    public void type6HexAtaxx() {
        PuzzleLevel level = start(6, 6, PuzzleLevel.class);
        // The same one-cell drag passes the hex board.
        drag(0.5f, 0.5f, 1.5f, 0.5f);
        assertSolved();
        assertTrue(level.finished);
    }

    @Test
    public void type7RowColumnShift() {
        PuzzleLevel5 level = start(7, 7, PuzzleLevel5.class);
        int rows = level.rows, cols = level.cols;
        int[] start = new int[rows * cols];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                // Row-major here, read from grid[c][r].zOrder, unlike the column-major arrays of
                // the other searches.
                start[r * cols + c] = level.grid[c][r].zOrder;
            }
        }
        // move m < 2 * rows: row m / 2 one cell right (m even) or left; else column m - 2 * rows one cell down
        BiFunction<int[], Integer, int[]> shift = (s, m) -> {
            int[] t = new int[s.length];
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    int tr = r, tc = c;
                    if (m < 2 * rows && r == m / 2) {
                        // Right adds 1 and left adds cols - 1, both modulo cols: with cols 3,
                        // column 2 goes right to 0 and column 0 goes left to 2.
                        tc = (c + (m % 2 == 0 ? 1 : cols - 1)) % cols;
                    } else if (m >= 2 * rows && c == m - 2 * rows) {
                        // Columns move only down, by one row, wrapping the bottom cell to the top.
                        tr = (r + 1) % rows;
                    }
                    t[tr * cols + tc] = s[r * cols + c];
                }
            }
            return t;
        };
        Predicate<int[]> oneColourLines = s -> {
            boolean rowsSame = true, colsSame = true;
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    rowsSame &= s[r * cols + c] == s[r * cols];
                    colsSame &= s[r * cols + c] == s[c];
                }
            }
            // Solved when every row, or every column, holds a single value.
            return rowsSame || colsSame;
        };
        for (int m : solve(start, 2 * rows + cols, shift, oneColourLines)) {
            if (m < 2 * rows) {
                float y = m / 2 + 0.5f;
                // Row moves drag one cell between columns 0 and 1, and column moves drag from row
                // 0 to row 1, matching the search's one-step shifts.
                drag(m % 2 == 0 ? 0.5f : 1.5f, y, m % 2 == 0 ? 1.5f : 0.5f, y);
            } else {
                float x = m - 2 * rows + 0.5f;
                drag(x, 0.5f, x, 1.5f);
            }
            frames(100);
        }
        assertSolved();
    }

    @Test
    public void type8PegSolitaire() {
        HoleBoardScene level = start(8, 8, HoleBoardScene.class);
        // A jump from (0, 1) over (1, 1) into (2, 1): the two cells it leaves end at 0 and the
        // landing cell at 1.
        drag(0.5f, 1.5f, 2.5f, 1.5f);
        assertSolved();
        assertEquals(0, level.currentGrid[0][1]);
        assertEquals(0, level.currentGrid[1][1]);
        assertEquals(1, level.currentGrid[2][1]);
    }

    @Test
    public void type9SlidingBlocks() {
        BoardLevel level = start(9, 9, BoardLevel.class);
        drag(0.5f, 0.5f, 1.5f, 0.5f);
        assertSolved();
        // Block 0 must end one cell right of the origin.
        assertEquals(1f, level.cells[0].x, 0.001f);
        assertEquals(0f, level.cells[0].y, 0.001f);
    }

    @Test
    public void type10DominoMagicSquare() {
        DominoBoard level = start(10, 10, DominoBoard.class);
        assertEquals(2, level.pieces.length);
        // Grabs each domino 0.25 in and halfway down; after the first drop the level must not be
        // passed yet.
        drag(level.pieces[0].x + 0.25f, level.pieces[0].y + 0.5f, 0.5f, 0.5f);
        frames(600);
        assertFalse(Game.scene.soundOn);
        drag(level.pieces[1].x + 0.25f, level.pieces[1].y + 0.5f, 1.5f, 0.5f);
        assertSolved();
    }

    @Test
    public void type11Battleship() {
        ShipPuzzleLevel level = start(11, 11, ShipPuzzleLevel.class);
        // Grabbed half a unit inside its corner and released at (1.5, 0.5), so the ship must end
        // at (1, 0).
        Sprite ship = (Sprite) level.placedShips.get(0);
        drag(ship.x + 0.5f, ship.y + 0.5f, 1.5f, 0.5f);
        assertSolved();
        assertEquals(1f, ship.x, 0f);
        assertEquals(0f, ship.y, 0f);
    }

    @Test
    public void type12MoveFigures() {
        FigureBoard level = start(12, 12, FigureBoard.class);
        drag(0.5f, 0.5f, 2.5f, 2.5f);
        assertSolved();
        // One diagonal drag of two cells counts as a single move.
        assertEquals(1, level.moveCount);
    }

    @Test
    public void type13DicePath() {
        DicePuzzleScene level = start(13, 13, DicePuzzleScene.class);
        tap(1.5f, 0.5f);
        frames(500);
        // winTimer above zero shows that the level saw the win before the next button slides in.
        assertTrue(level.winTimer > 0f);
        assertSolved();
    }

    @Test
    public void type14DiceChain() {
        PuzzleScene2 level = start(14, 14, PuzzleScene2.class);
        assertEquals(2, level.gameType);
        tap(0.5f, 0.5f);
        tap(1.5f, 0.5f);
        // Three cells of the 2 by 2 block are not enough; only the fourth tap starts pauseTimer.
        tap(1.5f, 1.5f);
        assertFalse(level.pauseTimer > 0f);
        tap(0.5f, 1.5f);
        assertTrue(level.pauseTimer > 0f);
        assertSolved();
    }

    @Test
    public void type15ColourTiles() {
        PuzzleBoard level = start(15, 15, PuzzleBoard.class);
        PuzzleTile a = level.tileGrid[0][0], b = level.tileGrid[1][0];
        // load turns every tile at random; taps in the tray turn them until the corner they will share matches
        for (int i = 0; i < 16 && a.slotOffsets[2] != b.slotOffsets[3]; i++) {
            // Taps turn b three times and then a once, so b is turned through three taps for each
            // turn of a. The loop stops as soon as slot 2 of a equals slot 3 of b, or after 16
            // taps.
            PuzzleTile turned = i % 4 == 3 ? a : b;
            tap(turned.x + 0.25f, turned.y + 0.25f);
        }
        // a goes to cell (0, 0) first and b to (1, 0) after it; only the second drop passes the
        // level.
        drag(a.x + 0.25f, a.y + 0.25f, 0.5f, 0.5f);
        frames(1000);
        assertFalse(Game.scene.soundOn);
        drag(b.x + 0.25f, b.y + 0.25f, 1.5f, 0.5f);
        assertSolved();
        assertEquals(0f, a.x, 1e-4f);
        assertEquals(1f, b.x, 1e-4f);
    }

    @Test
    public void type16Packing() {
        JigsawScene level = start(16, 16, JigsawScene.class);
        PuzzlePiece flat = (PuzzlePiece) level.pieces.get(0), upright = (PuzzlePiece) level.pieces.get(1);
        // A tap on the upright piece in the tray must set its variantIndex to 0 before it is
        // placed.
        tap(4.7f, 0.6f);
        frames(500);
        assertEquals(0, upright.variantIndex);
        drag(3.25f, 0.75f, 0.3f, 0.3f);
        frames(1000);
        assertFalse(Game.scene.soundOn);
        // The flat piece goes to the top row first and the upright one below it; the asserts
        // expect y 0 and y 1.
        drag(4.75f, 0.5f, 0.3f, 1.3f);
        assertSolved();
        assertEquals(0f, flat.y, 1e-4f);
        assertEquals(1f, upright.y, 1e-4f);
    }

    @Test
    public void type17QGame() {
        PuzzleScreen level = start(17, 17, PuzzleScreen.class);
        assertEquals(1, level.movableCount);
        SplitPiece ball = null;
        // Takes the last SplitPiece among sprites2 as the ball.
        for (Object sprite : level.sprites2) {
            if (sprite instanceof SplitPiece) {
                ball = (SplitPiece) sprite;
            }
        }
        assertNotNull(ball);
        // One cell right; after the move no piece is movable.
        drag(ball.x + 0.5f, ball.y + 0.5f, ball.x + 1.5f, ball.y + 0.5f);
        assertSolved();
        assertEquals(0, level.movableCount);
    }

    @Test
    public void type18Nim() {
        PuzzleLevel4 level = start(18, 18, PuzzleLevel4.class);
        // take one coin of the row of two (cell 1,1 at x 3, y 3), then confirm on the hand
        tap(3.5f, 3.5f);
        assertEquals(2, level.cellStates[1][1]);
        tap(7.5f, 5f);
        frames(2000); // the computer takes one of the two coins left
        assertTrue(level.inPlay);
        assertFalse(Game.scene.soundOn);
        for (int r = 0; r < 2; r++) {
            for (int c = 0; c < 2; c++) {
                if (level.cellStates[c][r] == 1) {
                    // Each coin still in state 1 in the 2 by 2 block is taken; then the hand
                    // confirms and the level passes.
                    tap(c + 2.5f, r + 2.5f);
                }
            }
        }
        tap(7.5f, 5f);
        assertSolved();
    }

    @Test
    public void type20Rings() {
        PuzzleScene level = start(19, 20, PuzzleScene.class);
        // a tap below the left ring's centre (347, 293) turns it back one slot
        tap(347f, 400f);
        assertSolved();
        for (int i = 0; i < level.length - 1; i++) { // the check skips the last slot
            assertEquals(2, level.balls[0][i].colorIndex);
            assertEquals(3, level.balls[1][i].colorIndex);
        }
    }

    /** Fills every empty cell of the board with the digit that sudoku.txt's first puzzle keeps for it. */
    private static void fillSudoku(PuzzleScene2 level) throws IOException {
        String puzzle;
        try (InputStream in = game.getAssets().open("sudoku.txt")) {
            // Only the first line of sudoku.txt, trimmed.
            puzzle = new String(in.readAllBytes()).split("\n")[0].trim();
        }
        assertEquals(162, puzzle.length());
        int blanks = 0;
        for (int i = 0; i < 81; i++) {
            // Each of the 81 cells has two characters: a '0' first marks a blank, and the second
            // is the digit that belongs there.
            if (puzzle.charAt(2 * i) != '0') {
                continue;
            }
            blanks++;
            // Cell i is column i % 9, row i / 9, so i = 10 is cells[1][1].
            DiceFace cell = level.cells[i % 9][i / 9];
            int digit = puzzle.charAt(2 * i + 1) - '0';
            assertEquals(1, cell.frame);
            assertFalse(level.pauseTimer > 0f);
            // Tapping the blank opens a pending choice. Tapping piece digit - 1 then puts the
            // digit in and drops the frame from 1 to 0; the level must not pause before the last
            // blank.
            tap(cell.x + 0.5f, cell.y + 0.5f);
            assertNotNull(level.pendingPiece);
            DiceFace piece = level.pieces[digit - 1];
            tap(piece.x + piece.width / 2, piece.y + piece.height / 2);
            assertEquals(digit, cell.shapeIndex);
            assertEquals(0, cell.frame);
        }
        assertTrue(blanks > 0);
        assertTrue("sudoku solved", level.pauseTimer > 0f);
    }

    @Test
    public void shippedSudokuRefusesAGivenCellAndPassesWhenFilled() throws IOException {
        PuzzleScene2 level = start(20, 14, PuzzleScene2.class);
        DiceFace given = level.cells[1][0];
        // A given cell, marked by a non-zero unusedE, must not open a choice.
        assertTrue(given.unusedE != 0);
        tap(given.x + 0.5f, given.y + 0.5f);
        assertNull(level.pendingPiece);
        fillSudoku(level);
        assertSolved();
    }

    @Test
    public void sudokuFromSudokuTxt() throws IOException {
        PuzzleScene2 level = start(20, 14, PuzzleScene2.class);
        // Row 20's first value must be 144, and the level must be in gameType 1.
        assertEquals(144, Game.scene.level.levelTable[20][0]);
        assertEquals(1, level.gameType);
        level.resumeSaved(); // as the level list opens it: the puzzle comes from sudoku.txt
        frames(100);
        fillSudoku(level);
        frames(2500);
        // after the pause the next stored sudoku loads: one in sudoku.txt, so it wraps to 0 and starts over
        assertEquals(0, Game.prefs.getInt("last_sudoku", -1));
        // The reloaded puzzle shows blank frames again, and the level is not passed.
        assertEquals(1, level.cells[0][0].frame);
        assertFalse(Game.scene.soundOn);
    }
}
