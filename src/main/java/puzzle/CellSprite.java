/*
 * A board cell sprite copied from a model sprite. Its starting position is recorded as home, and
 * cloneAt makes another cell for the same board at a new position and depth.
 */
package puzzle;

public final class CellSprite extends Sprite {

    public final PuzzleLevel3 board;
    public float homeX;
    public float homeY;
    public CellSprite linkPrev;
    public CellSprite linkNext;

    public CellSprite(PuzzleLevel3 board, Sprite model, GameScene scene,
                       int z, float x, float y) {
        super(model.bounds, model.spriteName, model.rows, model.cols, model.width, model.height, z, scene);
        this.board = board;
        this.x = x;
        this.y = y;
        homeX = x;
        homeY = y;
    }

    @Override
    public final Sprite cloneAt(float x, float y, int z) {
        return new CellSprite(board, this, scene, z, x, y);
    }
}
