/*
 * Runs a sliding-ball puzzle level on a tile grid. buildLevel parses two fixed-width digit strings
 * into a floor grid and a grid of balls and holes, creating a sprite for each. onTouch picks a
 * ball on press, shows a tinted ghost one cell along the drag axis, and on release slides the ball
 * over empty floor until it is blocked or drops into the hole whose code is one above its own.
 * After a win, update counts down moveTimer and then either loads the next stored level or reports
 * the pass to the host. Both grids are indexed [x][y], and a piece's row and col fields hold its x
 * and y cell.
 */
package puzzle;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.view.MotionEvent;

import com.angle.AngleSurfaceView;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Properties;

import app.render.Vector2;
import game.ui.ContentLoader;
import game.ui.LevelScene;
import game.ui.TextureUtil;

import javax.microedition.khronos.opengles.GL10;

public final class PuzzleScreen extends GameScene {
    /**
     * Touch point at ACTION_DOWN, used in ACTION_MOVE to measure drag length and pick the dominant
     * axis.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Index of the stored level, persisted under "last_qgame" when update advances.
     */
    public int savedLevel;
    /**
     * Ball picked at ACTION_DOWN; it stays null when the tap lands on no SplitPiece, and moves and
     * releases then do nothing.
     */
    public SplitPiece selectedPiece;
    /**
     * Touch position minus the piece position at ACTION_DOWN, so the ghost follows the finger
     * without jumping its corner to it.
     */
    public Vector2 dragOffset;
    /**
     * Floor codes from the first level string; code 5 is floor a ball can slide across.
     */
    public int[][] tileGrid;
    /**
     * Live ball and hole codes, where 0 is empty; a release clears the ball's old cell and writes
     * its code into the new cell only if that cell is empty.
     */
    public int[][] actionGrid;
    /**
     * Ghost copy of the selected ball, added on press and removed on every release.
     */
    public SplitPiece draggedPiece;
    /**
     * Scratch cell where the slide ends, computed on release.
     */
    public Vector2 gridPos;
    /**
     * actionGrid as first built, copied back by onRestart.
     */
    public int[][] initialActionGrid;
    /**
     * Time of the last accepted move; touches are ignored until one second after it.
     */
    public long lastMoveTime;
    public float moveTimer;
    /**
     * Picks what happens when moveTimer expires: true loads the next stored level, false calls
     * host.onLevelPassed.
     */
    public boolean levelFinished;
    /**
     * Balls counted by buildLevel and onRestart; a release that finds it at zero plays the win
     * sound and starts moveTimer.
     */
    public int movableCount;
    public Sprite partsLayer;
    public Sprite shadowLayer;
    public Sprite holesLayer;
    public Sprite ballsLayer;
    /**
     * Set on release when the ball's destination cell holds its matching hole, otherwise cleared.
     */
    public SplitPiece lastHitPiece;
    public int cooldown;
    /**
     * Every sprite buildLevel creates, kept so the next build or restart can find them again.
     */
    public ArrayList sprites2;
    public Sprite marketButton;

    public boolean inputLocked;

    public PuzzleScreen(int width, int height, LevelScene host, Properties config) {
        super(width, height, host, config);
    }

    /**
     * Layer sprites are fetched after super.load and before buildLevel, which copies them; the
     * market button is placed after buildLevel because it needs the new height.
     */
    @Override
    public final boolean load() {
        AngleSurfaceView view = this.glView;
        this.texture = view.getTextureEngine().loadTexture(R.drawable.n2level);
        backTexture = view.getTextureEngine().loadTexture(R.drawable.bg);

        this.bounds = new int[] { 0, 256, 256, -256 };
        super.load();

        this.partsLayer = getSprite("parts");
        this.holesLayer = getSprite("holes");
        this.ballsLayer = getSprite("balls");
        this.shadowLayer = getSprite("shadow");
        this.marketButton = getSprite("market");

        boolean hasFull = false;
        try {
            // getApplicationInfo throws NameNotFoundException when that package is absent, leaving
            // hasFull false so the market button is added.
            Game.instance.getPackageManager().getApplicationInfo("com.example.qgame", 0);
            hasFull = true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Market button shown only when the other game is not installed
        Resources res = Game.resources;
        if (!hasFull) {
            addSprite(this.marketButton);
        }

        // Both keys must hold well-formed data, since buildLevel reads fixed two-digit fields from
        // these strings.
        String qwall = this.config.getProperty("qwall", "");
        String qaction = this.config.getProperty("qaction", "");
        String[] levelData = new String[]{qwall, qaction};
        buildLevel(levelData);

        this.marketButton.x = -2.5f;
        this.marketButton.y = this.height / 2.0f - 1.0f;

        // Scroll bounds reach four units past the grid on every side.
        float padding = 4.0f;
        this.boundLeft = -padding;
        this.marginLeft = -padding;
        this.boundTop = -padding;
        this.marginTop = -padding;
        this.boundRight = this.width + 4;
        this.boundBottom = this.height + 4;

        this.index = 1;
        this.scale = 0.9f;
        this.offsetY = -0.25f;
        this.zoom = 1.0f;
        this.mode = 0;
        this.host.onLevelLoaded();
        return true;
    }

    @Override
    public final void reloadTextures() {
        AngleSurfaceView view = this.glView;
        this.texture = view.getTextureEngine().loadTexture(R.drawable.n2level);
        this.backTexture = view.getTextureEngine().loadTexture(R.drawable.bg);
    }

    /**
     * Puts every ball back at its start cell and restores actionGrid from initialActionGrid;
     * movableCount is recounted from the balls in sprites2, and balls with stage 0 are added to
     * the scene again.
     */
    @Override
    public final void onRestart() {
        this.movableCount = 0;
        for (Sprite sprite : (ArrayList<Sprite>)this.sprites2) {
            if (!(sprite instanceof SplitPiece)) {
                continue;
            }
            final SplitPiece splitPiece = (SplitPiece)sprite;
            ++this.movableCount;
            if (splitPiece.stage == 0) {
                this.addSprite(splitPiece);
            }
            splitPiece.row = splitPiece.startRow;
            splitPiece.col = splitPiece.startCol;
            // The -0.05 x offset matches the one buildLevel and a release move use, so restored
            // balls line up with freshly built ones.
            splitPiece.x = splitPiece.row - 0.05f;
            splitPiece.y = splitPiece.col;
        }
        // Loops run over height and width but index [j][i], i.e. [x][y], like the rest of the
        // class.
        for (int i = 0; i < this.height; ++i) {
            for (int j = 0; j < this.width; ++j) {
                this.actionGrid[j][i] = this.initialActionGrid[j][i];
            }
        }
        this.needsRedraw = true;
    }

    @Override
    public final void draw(GL10 gl) {
        // Binds the level texture with linear filtering and resets the colour to opaque white
        // before super draws the sprites.
        TextureUtil.bindTexture(this.texture, gl, GL10.GL_LINEAR);
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        super.draw(gl);
    }

    @Override
    public final void update(final float deltaTime) {
        // The timer only runs while positive, so this branch fires once, on the frame it reaches
        // zero; e.g. 2.0 seconds at 60 frames per second is about 120 frames.
        if (this.moveTimer > 0.0f && (this.moveTimer -= deltaTime) <= 0.0f) {
            if (this.levelFinished) {
                ++this.savedLevel;
                // apply updates the in-memory preferences at once, so the getInt below reads the
                // value just written.
                final SharedPreferences.Editor edit = Game.prefs.edit();
                edit.putInt("last_qgame", this.savedLevel);
                edit.apply();
                this.savedLevel = Game.prefs.getInt("last_qgame", 0);
                String[] qgame = ContentLoader.getQgame(this.savedLevel);
                // Past the last level: start over from the first one
                if (this.savedLevel > 0 && qgame == null) {
                    this.savedLevel = 0;
                    final SharedPreferences.Editor edit2 = Game.prefs.edit();
                    edit2.putInt("last_qgame", this.savedLevel);
                    edit2.apply();
                    qgame = ContentLoader.getQgame(this.savedLevel);
                }
                this.levelFinished = true;
                // buildLevel replaces the grids and sprites, then onRestart places the balls and
                // recounts movableCount for the new level.
                this.buildLevel(qgame);
                this.onRestart();
                this.needsRedraw = true;
            } else {
                this.host.onLevelPassed();
            }
        }
        super.update(deltaTime);
    }

    @Override
    public final boolean onTouch(final float touchX, final float touchY, final float rawX, final float rawY, final int action, final int pointer) {
        final Vector2 dragOffset = this.dragOffset;
        final long currentTimeMillis = System.currentTimeMillis();
        // The lock lapses by time alone: a move accepted at 5000 ms blocks touches until after
        // 6000 ms.
        if (currentTimeMillis - this.lastMoveTime > 1000L) {
            this.inputLocked = false;
        }
        if (this.inputLocked) {
            return false;
        }
        // Actions other than down, up and move are left unhandled.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    return false;
                }
                if (this.selectedPiece == null) {
                    return false;
                }
                // Drags shorter than 0.1 units leave the ghost where it is.
                if (Vector2.distance(this.touchDownX, this.touchDownY, touchX, touchY) > 0.1f) {
                    // The ghost piece snaps one cell along the dominant drag axis
                    if (Math.abs(this.touchDownX - touchX) > Math.abs(this.touchDownY - touchY)) {
                        // Both branches first snap the ghost and the ball back to the saved
                        // origin, then move the ghost along one axis only.
                        this.draggedPiece.x = this.selectedPiece.originPos.x;
                        final Sprite draggedPiece = this.draggedPiece;
                        final SplitPiece selectedPiece = this.selectedPiece;
                        final float y = selectedPiece.originPos.y;
                        draggedPiece.y = y;
                        selectedPiece.x = draggedPiece.x;
                        selectedPiece.y = y;
                        final Sprite dragged = this.draggedPiece;
                        dragged.x = touchX - dragOffset.x;
                        // The ghost lands exactly one piece width to either side of the ball, or
                        // on it when equal; e.g. ball at x 3 with width 1 dragged left puts the
                        // ghost at 2.
                        if (dragged.x < this.selectedPiece.x) {
                            dragged.x = this.selectedPiece.x - this.selectedPiece.width;
                        }
                        if (this.draggedPiece.x > this.selectedPiece.x) {
                            this.draggedPiece.x = this.selectedPiece.x + this.selectedPiece.width;
                        }
                        this.draggedPiece.tintA = 0.4f;
                    } else {
                        this.draggedPiece.x = this.selectedPiece.originPos.x;
                        final Sprite draggedPiece = this.draggedPiece;
                        final SplitPiece selectedPiece = this.selectedPiece;
                        final float y = selectedPiece.originPos.y;
                        draggedPiece.y = y;
                        selectedPiece.x = draggedPiece.x;
                        selectedPiece.y = y;
                        final Sprite dragged = this.draggedPiece;
                        dragged.y = touchY - dragOffset.y;
                        if (dragged.y < this.selectedPiece.y) {
                            dragged.y = this.selectedPiece.y - this.selectedPiece.height;
                        }
                        if (this.draggedPiece.y > this.selectedPiece.y) {
                            this.draggedPiece.y = this.selectedPiece.y + this.selectedPiece.height;
                        }
                        this.draggedPiece.tintA = 0.4f;
                    }
                }
                this.needsRedraw = true;
                return false;
            } else {
                // The ghost is removed on every release, even when the win timer runs or nothing
                // was selected.
                this.needsRedraw = true;
                if (this.draggedPiece != null) {
                    this.removeSprite(this.draggedPiece);
                }
                if (this.moveTimer > 0.0f) {
                    return true;
                }
                Math.floor(touchX);
                Math.floor(touchY);
                if (this.selectedPiece == null) {
                    return true;
                }
                final int row = this.selectedPiece.row;
                final int col = this.selectedPiece.col;
                // Rounding the ghost to the nearest cell gives the intended direction; only the
                // sign of the difference from the ball's cell is used.
                final int targetRow = (int)(this.draggedPiece.x + 0.5f);
                final int targetCol = (int)(this.draggedPiece.y + 0.5f);
                // A ball's code is its zOrder, and its hole is zOrder + 1; e.g. ball 4 matches
                // hole 5.
                final int zOrder = this.selectedPiece.zOrder;
                this.gridPos.x = row;
                final Vector2 gridPos = this.gridPos;
                gridPos.y = col;
                // Slide over empty floor tiles (5) until blocked; a matching hole takes one more step
                if (row != targetRow || col != targetCol) {
                    // The dominant axis is chosen again; on a tie the vertical checks run.
                    if (Math.abs(targetRow - row) > Math.abs(targetCol - col)) {
                        if (targetRow > row) {
                            // Example: ball at x 2 dragged right scans x 3, 4, and so on, moving
                            // while the cell is empty floor; a wall or other ball stops it short,
                            // a matching hole takes it in.
                            for (int i = row + 1; i < this.width; ++i) {
                                final int value = this.actionGrid[i][col];
                                if (value == 0 && this.tileGrid[i][col] == 5) {
                                    final Vector2 pos = this.gridPos;
                                    ++pos.x;
                                } else {
                                    if (value == zOrder + 1) {
                                        final Vector2 pos = this.gridPos;
                                        ++pos.x;
                                        break;
                                    }
                                    break;
                                }
                            }
                        } else if (targetRow < row) {
                            for (int j = row - 1; j >= 0; --j) {
                                final int value = this.actionGrid[j][col];
                                if (value == 0 && this.tileGrid[j][col] == 5) {
                                    final Vector2 pos = this.gridPos;
                                    --pos.x;
                                } else {
                                    if (value == zOrder + 1) {
                                        final Vector2 pos = this.gridPos;
                                        --pos.x;
                                        break;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    else if (targetCol > col) {
                        for (int k = col + 1; k < this.height; ++k) {
                            final int value = this.actionGrid[row][k];
                            if (value == 0 && this.tileGrid[row][k] == 5) {
                                final Vector2 pos = this.gridPos;
                                ++pos.y;
                            } else {
                                if (value == zOrder + 1) {
                                    final Vector2 pos = this.gridPos;
                                    ++pos.y;
                                    break;
                                }
                                break;
                            }
                        }
                    }
                    else if (targetCol < col) {
                        for (int i = col - 1; i >= 0; --i) {
                            final int value = this.actionGrid[row][i];
                            if (value == 0 && this.tileGrid[row][i] == 5) {
                                final Vector2 pos = this.gridPos;
                                --pos.y;
                            } else {
                                if (value == zOrder + 1) {
                                    final Vector2 pos = this.gridPos;
                                    --pos.y;
                                    break;
                                }
                                break;
                            }
                        }
                    }
                }
                final float x = this.gridPos.x;
                final float y = this.gridPos.y;
                // A slide that cannot leave its cell changes no state and leaves input unlocked.
                if (x == this.selectedPiece.row && y == this.selectedPiece.col) {
                    return false;
                }
                // Read before the old cell is cleared, so a hole code at the destination is seen.
                final int target = this.actionGrid[(int)x][(int)y];
                this.lastHitPiece = null;
                if (target != 0 && target == this.selectedPiece.zOrder + 1) {
                    this.lastHitPiece = this.selectedPiece;
                }
                // Only an empty destination receives the ball's code, so a hole keeps its own code
                // after the ball drops into it.
                this.actionGrid[this.selectedPiece.row][this.selectedPiece.col] = 0;
                final float dx = x - this.selectedPiece.row;
                final float dy = y - this.selectedPiece.col;
                // Slide time is 0.04 seconds per cell; a 3-cell slide gives 0.12.
                final float distance = (float)Math.sqrt(dy * dy + dx * dx);
                final SplitPiece movedPiece = this.selectedPiece;
                movedPiece.row = (int)this.gridPos.x;
                movedPiece.col = (int)this.gridPos.y;
                final int[][] actionGrid = this.actionGrid;
                final SplitPiece piece = this.selectedPiece;
                final int newRow = piece.row;
                final int newCol = piece.col;
                if (actionGrid[newRow][newCol] == 0) {
                    actionGrid[newRow][newCol] = piece.zOrder;
                }
                this.inputLocked = true;
                this.lastMoveTime = currentTimeMillis;
                this.selectedPiece.moveTo(this.gridPos.x - 0.05f, this.gridPos.y, distance * 0.04f);
                // movableCount is not lowered in this method; the check relies on it having
                // reached zero elsewhere.
                if (this.movableCount == 0) {
                    LevelScene.playSound(LevelScene.soundWin);
                    this.moveTimer = 2.0f;
                }
                return false;
            }
        } else {
            this.selectedPiece = null;
            final Sprite pickNearest = this.pickNearest(touchX, touchY, null, false);
            // Tapping the market button removes it and opens its details page through a VIEW
            // intent on a market: URI.
            if (pickNearest != null && pickNearest == this.marketButton) {
                this.removeSprite(this.marketButton);
                final Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=com.example.qgame"));
                Game.instance.startActivity(intent);
                return true;
            }
            Sprite sprite = null;
            final ArrayList<Sprite> list = new ArrayList<Sprite>();
            // Collects visible sprites from topIndex down to 0.
            for (int i = this.topIndex; i >= 0; --i) {
                final Sprite candidate = this.sprites[i];
                if (candidate != null && candidate.visible) {
                    list.add(candidate);
                }
            }
            // A lone visible sprite is taken at any distance; with several, the closest centre
            // within 2 units wins, so a tap may pick nothing.
            if (list.size() == 1) {
                sprite = list.get(0);
            } else if (list.size() > 1) {
                // Nearest visible sprite centre within 2 units
                float best = 1000.0f;
                for (final Sprite candidate : list) {
                    // The centre is the position plus half the size, each scaled by fadeAlpha.
                    final float distance = Vector2.distance(touchX, touchY, candidate.x + candidate.width * candidate.fadeAlpha / 2.0f, candidate.y + candidate.height * candidate.fadeAlpha / 2.0f);
                    if (distance > 2.0f) {
                        continue;
                    }
                    if (!(best > distance)) {
                        continue;
                    }
                    sprite = candidate;
                    best = distance;
                }
            }
            // Only a SplitPiece starts a drag; a tap nearest a hole or floor part selects nothing.
            if (sprite != null && sprite instanceof SplitPiece) {
                this.selectedPiece = (SplitPiece)sprite;
                (this.draggedPiece = new SplitPiece(this.selectedPiece.parentBoard, this.selectedPiece, this.selectedPiece.scene, 0, this.selectedPiece.x, this.selectedPiece.y, this.selectedPiece.row, this.selectedPiece.col)).targetFrame = this.selectedPiece.frame;
                this.draggedPiece.frame = this.selectedPiece.frame;
                this.draggedPiece.setTint(1.0f, 1.0f, 0.0f);
                this.addSprite(this.draggedPiece);
                this.insertSprite(this.selectedPiece);
                this.needsRedraw = true;
                // Origin and offset saved here are what the move branch snaps back to and
                // subtracts.
                final Vector2 origin = this.selectedPiece.originPos;
                final Sprite piece = this.selectedPiece;
                final float x = piece.x;
                final float y = piece.y;
                origin.x = x;
                origin.y = y;
                this.touchDownX = touchX;
                this.touchDownY = touchY;
                dragOffset.x = touchX - x;
                dragOffset.y = touchY - y;
            }
        }
        return true;
    }

    /**
     * Level strings start with a four-digit header, two digits each for width then height,
     * followed by one two-digit code per cell with x running fastest; e.g. width 3 and height 2
     * gives 6 cells in characters 4 to 15. The second string is read from character 4 on, with the
     * same cell layout. Three passes add shadows, then floor parts with both grids, then balls and
     * holes.
     */
    public final void buildLevel(final String[] levelData) {
        this.movableCount = 0;
        // Old sprites leave the scene before the list is cleared, so a rebuild keeps none from the
        // previous level.
        for (final Sprite sprite : (ArrayList<Sprite>)this.sprites2) {
            this.removeSprite(sprite);
        }
        this.sprites2.clear();
        this.width = Integer.parseInt(levelData[0].substring(0, 2));
        this.height = Integer.parseInt(levelData[0].substring(2, 4));
        this.tileGrid = (int[][])Array.newInstance(Integer.TYPE, this.width, this.height);
        this.actionGrid = (int[][])Array.newInstance(Integer.TYPE, this.width, this.height);
        this.initialActionGrid = (int[][])Array.newInstance(Integer.TYPE, this.width, this.height);
        // Cells are two-digit codes after the four-digit size header, row by row
        int row = 0;
        int column = 0;
        for (int j = 0; j < this.width * this.height; ++j) {
            if (Integer.parseInt(levelData[0].substring(j * 2 + 4, j * 2 + 4 + 2)) != 0) {
                // Any nonzero floor cell gets a shadow offset 0.3 in x and y, added before the
                // floor parts.
                final Sprite shadow = this.shadowLayer.copy(0, column + 0.3f, row + 0.3f, false);
                this.addSprite(shadow);
                this.sprites2.add(shadow);
            }
            ++column;
            if (column == this.width) {
                ++row;
                column = 0;
            }
        }
        int tileY = 0;
        int tileX = 0;
        int cell = 0;
        while (cell < this.width * this.height) {
            final int tile = Integer.parseInt(levelData[0].substring(cell * 2 + 4, cell * 2 + 4 + 2));
            final int actionValue = Integer.parseInt(levelData[1].substring(cell * 2 + 4, cell * 2 + 4 + 2));
            if (tile != 0) {
                final Sprite part = this.partsLayer.copy(0, tileX, tileY, false);
                // Frame is the code minus one, so floor code 1 uses frame 0.
                part.setFrame(tile - 1);
                this.addSprite(part);
                this.sprites2.add(part);
            }
            this.tileGrid[tileX][tileY] = tile;
            this.actionGrid[tileX][tileY] = actionValue;
            this.initialActionGrid[tileX][tileY] = actionValue;
            ++tileX;
            if (tileX == this.width) {
                ++tileY;
                tileX = 0;
            }
            ++cell;
        }
        int actionX = 0;
        int actionY = 0;
        for (int i = 0; i < this.width * this.height; ++i) {
            final int value = Integer.parseInt(levelData[1].substring(i * 2 + 4, i * 2 + 4 + 2));
            if (value != 0) {
                // Even codes are balls, odd codes are the matching holes
                switch (value) {
                    case 2:
                    case 4:
                    case 6:
                    case 8:
                    case 10:
                    case 12: {
                        // Integer division gives ball and hole of a pair the same frame: ball 2
                        // and hole 3 both use frame 0, ball 12 and hole 13 frame 5. Codes outside
                        // 2 to 13 get no sprite but remain in actionGrid.
                        final SplitPiece ball = new SplitPiece(this, this.ballsLayer, this, value, actionX - 0.05f, actionY, actionX, actionY);
                        this.sprites2.add(ball);
                        ball.frame = value / 2 - 1;
                        ball.targetFrame = ball.frame;
                        this.addSprite(ball);
                        ++this.movableCount;
                        break;
                    }
                    case 3:
                    case 5:
                    case 7:
                    case 9:
                    case 11:
                    case 13: {
                        final Sprite hole = this.holesLayer.copy(value, actionX, actionY, false);
                        this.sprites2.add(hole);
                        hole.setFrame(value / 2 - 1);
                        this.addSprite(hole);
                        break;
                    }
                }
            }
            ++actionX;
            if (actionX == this.width) {
                ++actionY;
                actionX = 0;
            }
        }
    }

    @Override
    public final void onInit() {
        // Lowers cooldown by one per call, stopping at zero.
        if (cooldown > 0) {
            cooldown--;
        }
    }

    @Override
    public final void releaseTextures() {
        // Only the level texture goes back to the engine; backTexture is just cleared, and
        // reloadTextures loads both again.
        Game.instance.glView.getTextureEngine().releaseTexture(this.texture);
        backTexture = null;
    }
}
