/*
 * Builds a draggable piece from a master sprite's bounds, name, grid and size, keeping its board
 * and recording its start position in cellX and cellY.
 */
package puzzle;

public final class DragPiece extends Sprite {
    public final HoleBoardScene board;

    public float cellX, cellY;

    public DragPiece(HoleBoardScene board, Sprite master, GameScene scene, int spriteIndex, float x, float y) {
        super(master.bounds, master.spriteName, master.rows, master.cols, master.width, master.height, spriteIndex, scene);
        this.board = board;
        this.x = x;
        this.y = y;
        cellX = x;
        cellY = y;
    }

    @Override
    public final Sprite cloneAt(float x, float y, int spriteIndex) {
        // Clones keep this piece's board and scene and use it as their master.
        return new DragPiece(board, this, scene, spriteIndex, x, y);
    }
}
