/*
 * A sprite copied from a model for a PuzzleLevel board. It records its starting position as home,
 * stores a tile row and column, and holds previous and next links to other LinkSprites.
 */
package puzzle;

public final class LinkSprite extends Sprite {
    public final PuzzleLevel linkBoard;
    public LinkSprite linkPrev;
    public LinkSprite linkNext;
    public float homeX;
    public float homeY;
    public int tileRow;
    public int tileCol;

    public LinkSprite(PuzzleLevel linkBoard, Sprite model, GameScene scene,
                       int z, float x, float y, int tileRow, int tileCol) {
        super(model.bounds, model.spriteName, model.rows, model.cols, model.width, model.height, z, scene);

        this.linkBoard = linkBoard;
        this.x = x;
        this.y = y;
        homeX = x;
        homeY = y;
        this.tileRow = tileRow;
        this.tileCol = tileCol;
    }
}
