/*
 * A PuzzleLevel2 piece that switches between its model's first frame rectangle and a derived one.
 * Its size flips between 1 by 1 and 2 by 2, and it asks the board to redraw.
 */
package puzzle;

public final class RotatableSprite extends Sprite {

    public final float homeX;
    public final float homeY;
    public float dragX;
    public float dragY;
    public final PuzzleLevel2 board;
    public final int[] normalShape;
    public final int[] rotatedShape;

    public RotatableSprite(PuzzleLevel2 board, Sprite model, GameScene scene,
                            int z, float x, float y) {
        super(model.bounds, model.spriteName, model.rows, model.cols, model.width, model.height, z, scene);
        this.board = board;
        this.x = x;
        this.y = y;
        homeX = x;
        homeY = y;
        dragX = x;
        dragY = y;
        additive = z > 6;
        int s[] = new int[4];
        normalShape = frameRects[0];
        // The rotated rectangle adds the third value to the first, subtracts the fourth from the
        // second and doubles the last two, so [10, 20, 8, 8] becomes [18, 12, 16, 16].
        s[0] = normalShape[0] + normalShape[2];
        s[1] = normalShape[1] + -normalShape[3];
        s[2] = normalShape[2] * 2;
        s[3] = normalShape[3] * 2;
        rotatedShape = s;
    }

    @Override
    public final Sprite cloneAt(float x, float y, int z) {
        return new RotatableSprite(board, this, scene, z, x, y);
    }

    public final void setRotated(boolean rotated) {
        frameRects[0] = rotated ? rotatedShape : normalShape;
        offsetY = rotated ? -1F : 0;
        width = rotated ? 2 : 1;
        height = rotated ? 2 : 1;
        board.needsRedraw = true;
    }
}
