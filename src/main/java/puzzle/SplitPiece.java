/*
 * A board piece sprite that keeps its board, its starting row and column, and its current row and
 * column. When a move ends, it unlocks the board, removes the board's pending piece and counts
 * down the board's movable pieces.
 */
package puzzle;

import game.ui.LevelScene;

public final class SplitPiece extends Sprite {
    public final int startRow;
    public final int startCol;
    public final PuzzleScreen parentBoard;

    public SplitPiece(PuzzleScreen parentBoard, Sprite template, GameScene scene,
                      int zOrder, float startX, float startY, int startRow, int startCol) {
        super(template.bounds, template.spriteName, template.rows, template.cols,
                template.width, template.height, zOrder, scene);
        this.parentBoard = parentBoard;
        this.x = startX;
        this.y = startY;
        this.startRow = startRow;
        this.startCol = startCol;
        this.row = startRow;
        this.col = startCol;
    }

    @Override
    public final Sprite cloneHere(int zOrder) {
        Sprite clone = new SplitPiece(
                parentBoard, this, this.scene, zOrder, this.x, this.y, this.row, this.col);
        clone.targetFrame = clone.frame = this.frame;
        return clone;
    }

    // Unlocks input, removes the board's pending piece if there is one and plays the matching sound.
    @Override
    public final void onMoveEnd() {
        parentBoard.inputLocked = false;
        SplitPiece removed = parentBoard.lastHitPiece;
        if (removed != null) {
            scene.removeSprite(removed);
            LevelScene.playSound(LevelScene.soundTap);
            parentBoard.lastHitPiece = null;
            // The last removal plays the win sound and starts the board's two-second timer; a move
            // with no pending piece plays the lose sound.
            if (--parentBoard.movableCount == 0) {
                LevelScene.playSound(LevelScene.soundWin);
                parentBoard.moveTimer = 2.0f;
            }
            return;
        }
        LevelScene.playSound(LevelScene.soundLose);
    }

    public int row;
    public int col;


}
