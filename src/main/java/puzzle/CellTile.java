/*
 * Holds a sprite tile with a kind and integer tile coordinates; the constructor passes every
 * argument straight to Sprite.
 */
package puzzle;

public final class CellTile extends Sprite {
    public int tileKind;
    public int tileX, tileY;

    public CellTile(int[] vertices, String texture, int row, int column, float motionFlags, float scaleFlags, int spriteIndex, GameScene scene) {
        super(vertices, texture, row, column, motionFlags, scaleFlags, spriteIndex, scene);
    }
}
