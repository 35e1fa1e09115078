/*
 * A draggable piece for a FigureBoard, copied from a model sprite. Its fixed home position also
 * seeds the drag position.
 */
package puzzle;

public final class PieceSprite extends Sprite {
    public final FigureBoard board;
    public final float homeX;
    public final float homeY;
    public int index;
    public float dragX;
    public float dragY;

    public PieceSprite(FigureBoard board, Sprite model, GameScene scene, int z, float x, float y) {
        super(model.bounds, model.spriteName, model.rows, model.cols, model.width, model.height, z, scene);
        this.board = board;
        this.x = x;
        this.y = y;
        homeX = x;
        homeY = y;
        dragX = x;
        dragY = y;
        // Only depths above 6 set the additive flag, so z = 7 sets it and z = 6 does not.
        additive = z > 6;
    }

    @Override
    public final Sprite cloneAt(float x, float y, int z) {
        return new PieceSprite(board, this, scene, z, x, y);
    }
}
