package puzzle;

import android.view.MotionEvent;

import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

import app.worker2.TaskRunnable;
import game.ui.LevelScene;
import game.ui.TextureUtil;

import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

/**
 * Puzzle on a rows × cols grid where pieces are placed one after another to form a chain. cells
 * and pieces are indexed [col][row], and each piece's zOrder stores its cell as row * 100 + col.
 */
public final class GridLevel extends GameScene {
    public DigitDisplay[][] pieces;
    public DigitDisplay lastPlaced; // the last piece placed on the board
    public DigitDisplay previousPlaced; // the second-last placed piece
    public byte[][] cells;
    public int rows;
    public int cols;
    public int moveCounter;

    /** Stores the selected but unlinkable piece for visual feedback. */
    public DigitDisplay rejectedPiece;
    /** Countdown for the blue tint of the selected piece. */
    public float selectionFade;

    public Sprite background;

    @Override
    public final String getDescription() {
        return Game.instance.getString(R.string.grid_level_desc);
    }

    @Override
    public final void draw(GL10 gl10) {
        if (texture != null) {
            TextureUtil.bindTexture(texture, gl10, GL10.GL_LINEAR);
            gl10.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        }
        // Sprites are drawn by the base scene.
        super.draw(gl10);
    }

    @Override
    public final boolean load() {
        if (Game.smallScreen) {
            loaded = true;
            texture = glView.getTextureEngine().loadTexture(R.drawable.bootlogo_small_bk);
        } else {
            texture = glView.getTextureEngine().loadTexture(R.drawable.bootlogo_bk);
        }

        backTexture = glView.getTextureEngine().loadTexture(R.drawable.button_bryella_off);

        bounds = new int[]{0, 256, 256, -256};
        super.load();

        // Four border corner sprites.
        Sprite c1 = getSprite("ltcorn");
        Sprite c2 = getSprite("lbcorn");
        Sprite c3 = getSprite("rbcorn");
        Sprite c4 = getSprite("rtcorn");
        c1.additive = true; c1.visible = false;
        c2.additive = true; c2.visible = false;
        c3.additive = true; c3.visible = false;
        c4.additive = true; c4.visible = false;
        c1.x = -1; c1.y = 0;
        c2.x = -1; c2.y = 8.5f;
        c3.x = 11; c3.y = 8.5f;
        c4.x = 11; c4.y = 0;
        addSprite(c1);
        addSprite(c2);
        addSprite(c3);
        addSprite(c4);

        background = getSprite("bg");
        addSprite(background);
        background.visible = false;
        background.y = background.x = 0;
        background.width = width;
        background.height = height;

        // Read grid dimensions from the level properties.
        rows = Integer.parseInt(
                config.getProperty("rows", "4"));
        cols = Integer.parseInt(
                config.getProperty("cols", "4"));

        // Template sprites for the pieces and their digits.
        Sprite coinTemplate = getSprite("coins");
        Sprite digitTemplate = getSprite("digits");

        // Cell states: 0=empty, 1=active, 2=placed.
        cells = new byte[cols][rows];
        pieces = new DigitDisplay[cols][rows];

        for (int r = 0; r < rows; r++) {
            // Each line_r property must hold at least cols comma-separated byte values. A shorter
            // line throws ArrayIndexOutOfBoundsException, and a non-numeric entry throws
            // NumberFormatException.
            String[] lineData = org.bidon.sdk.utils.di.e.r("line_", r, config, ",");
            for (int c = 0; c < cols; c++) {
                cells[c][r] = Byte.parseByte(lineData[c]);
                if (cells[c][r] == 1) {
                    // The zOrder r * 100 + c is decoded again in onTouch, so decoding stays exact
                    // only while cols is at most 100. The sprite sits one column right of and two
                    // rows below its cell.
                    DigitDisplay piece = new DigitDisplay(
                            coinTemplate.bounds,
                            coinTemplate.spriteName,
                            coinTemplate.rows,
                            coinTemplate.cols,
                            coinTemplate.width,
                            coinTemplate.height,
                            r * 100 + c, this);
                    piece.digitValue = -1;
                    piece.x = c + 1;
                    piece.y = r + 2;
                    piece.target = digitTemplate;
                    pieces[c][r] = piece;
                    addSprite(pieces[c][r]);
                }
            }
        }

        marginLeft = -5;
        boundLeft = marginLeft;
        mode = 0;
        host.onLevelLoaded();

        return true;
    }

    @Override
    public final boolean onTouch(float x, float y, float x2, float y2, int action, int pointer) {
        // Only ACTION_DOWN is handled; every other action returns false.
        if (action != MotionEvent.ACTION_DOWN) {
            return false;
        }

        // Pick the sprite under the finger.
        Sprite touched = pickSprite(x, y, null);
        if (touched == null || !(touched instanceof DigitDisplay)) {
            return false;
        }

        // Decompose zOrder into row/col.
        DigitDisplay digit = (DigitDisplay) touched;
        // For example, zOrder 307 gives row 3 and col 7.
        int zo = digit.zOrder;
        int row = zo / 100;
        int col = zo - row * 100;

        // Determine whether this piece is linkable to the current chain.
        boolean linkable = true;
        if (lastPlaced != null) {
            int lp = lastPlaced.zOrder;
            int lr = lp / 100;
            int lc = lp - lr * 100;
            // -1 means there is no previous piece, which lifts the direction rule in isLinkable.
            int pr = previousPlaced != null ? previousPlaced.zOrder / 100 : -1;
            int pc = previousPlaced != null ? previousPlaced.zOrder - pr * 100 : -1;
            linkable = isLinkable(pc, pr, lc, lr, col, row);
        }

        // Unlinkable piece selected — show feedback, don't place.
        if (!linkable) {
            // The tint of the earlier rejected piece is cleared so only one piece is blue.
            // Restarting selectionFade at 1 lets update fade the new one back.
            if (rejectedPiece != null) {
                rejectedPiece.setTint(1.0F, 1.0F, 1.0F);
            }
            rejectedPiece = digit;
            digit.setTint(0.0F, 0.0F, 1.0F);
            selectionFade = 1.0F;
            needsRedraw = true;
            return true;
        }

        // Place the piece: mark cell placed and show number.
        cells[col][row] = 2;
        digit.setAnim(0.03F, 0, 10);
        // The pre-increment numbers the first placed piece 1.
        digit.digitValue = ++moveCounter;

        // Shift move history.
        previousPlaced = lastPlaced;
        // lastPlaced may be overwritten only after previousPlaced has taken its old value.
        // Otherwise the direction rule would compare the new piece with itself.
        lastPlaced = digit;

        // Win condition: no active cell left.
        boolean won = true;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                if (cells[c][r] == 1) {
                    won = false;
                    break;
                }
            }
        }
        if (won) {
            LevelScene.playSound(LevelScene.soundWin);
            host.onLevelPassed();
            return false;
        }

        // Dead-end detection: no remaining piece is linkable to the current chain.
        int cr = lastPlaced.zOrder;
        int clr = cr / 100;
        int clc = cr - clr * 100;
        int cpr = previousPlaced != null ? previousPlaced.zOrder / 100 : -1;
        int cpc = previousPlaced != null ? previousPlaced.zOrder - cpr * 100 : -1;
        boolean canMove = false;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                if (cells[c][r] == 1 && isLinkable(cpc, cpr, clc, clr, c, r)) {
                    canMove = true;
                    break;
                }
            }
        }
        if (!canMove) {
            // The dead-end handling runs as TaskRunnable task 7 on its own thread, so onTouch
            // returns without waiting for it.
            Thread t = new Thread(new TaskRunnable(this, 7));
            t.start();
        }

        needsRedraw = true;
        return true;
    }

    @Override
    public final void releaseTextures() {
        Game.instance.glView.getTextureEngine().releaseTexture(texture);
        Game.instance.glView.getTextureEngine().releaseTexture(backTexture);
    }

    @Override
    public final void reloadTextures() {
        if (Game.smallScreen) {
            // This must pick the same drawable as load does for the same screen size.
            texture = glView.getTextureEngine().loadTexture(R.drawable.bootlogo_small_bk);
        } else {
            texture = glView.getTextureEngine().loadTexture(R.drawable.bootlogo_bk);
        }

        backTexture = glView.getTextureEngine().loadTexture(R.drawable.button_bryella_off);
    }

    @Override
    public final void onRestart() {
        // Reset all placed pieces to their initial state.
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                // Cells that got a piece at load go back to active and all others to empty. Any
                // level value other than 1 therefore ends up 0 after a restart.
                if (pieces[c][r] != null) {
                    pieces[c][r].digitValue = 0;
                    pieces[c][r].frame = 0;
                    pieces[c][r].targetFrame = 0;
                    cells[c][r] = 1;
                } else {
                    cells[c][r] = 0;
                }
            }
        }
        // With the history cleared, the next touch is treated as a first placement and may pick
        // any active piece.
        moveCounter = 0;
        lastPlaced = null;
        previousPlaced = null;
    }

    @Override
    public final void update(float elapsedTime) {
        // Fade the selection feedback back to normal over time.
        if (selectionFade > 0.0f) {
            selectionFade -= elapsedTime;
            // t rises as the fade runs down. At selectionFade 0.25 the tint is (0.75, 0.75, 1),
            // moving from blue back to white.
            if (selectionFade <= 1.0f) {
                float t = 1.0f - selectionFade;
                rejectedPiece.setTint(t, t, 1);
            }
            if (selectionFade <= 0.0f) {
                rejectedPiece.setTint(1.0F, 1.0F, 1.0F);
            }
        }
        super.update(elapsedTime);
    }

    /**
     * Check if piece (c,r) is linkable to the current chain ending at (lc,lr),
     * with (pc,pr) the piece before it or -1 if there is none.
     * Rules:
     * - Must be in the same row or column as the last placed piece.
     * - Cell must contain an active piece (neither empty nor placed).
     * - Moving back against the direction of the previous move is forbidden.
     * - No other active piece may lie between the two.
     */
    public final boolean isLinkable(int pc, int pr, int lc, int lr, int c, int r) {
        // Must be aligned in same row or column.
        if (c != lc && r != lr) return false;
        // Must be an active piece.
        if (cells[c][r] == 0 || cells[c][r] == 2) return false;

        int gaps = 0;
        if (r == lr) {
            // Same row: cannot reverse the previous horizontal direction.
            if (pc >= 0 && (lc - pc) > 0 && c < lc) return false;
            if (pc >= 0 && (lc - pc) < 0 && c > lc) return false;
            // The target must be the only active piece on the path.
            for (int x = Math.min(c, lc); x <= Math.max(c, lc); x++) {
                if (cells[x][r] == 1) gaps++;
            }
        } else if (c == lc) {
            // Same column: cannot reverse the previous vertical direction.
            if (pr >= 0 && (lr - pr) > 0 && r < lr) return false;
            if (pr >= 0 && (lr - pr) < 0 && r > lr) return false;
            // The target must be the only active piece on the path.
            for (int y = Math.min(r, lr); y <= Math.max(r, lr); y++) {
                if (cells[c][y] == 1) gaps++;
            }
        }
        return gaps == 1;
    }

    public GridLevel(int i, int i2, LevelScene levelScene, Properties config) {
        super(i, i2, levelScene, config);
    }
}
