/*
 * A Sprite subtype that passes every constructor argument straight to Sprite and adds six public
 * int fields for cell, step and grid-size values.
 */
package puzzle;

public final class IndexedSprite extends Sprite {
    public int stepX;
    public int cellX;
    public int cellY;
    public int stepY;
    public int cellCols;
    public int cellRows;

    public IndexedSprite(int[] frameRects, String spriteName, int zOrder, int visible, float x, float y, int tintA, GameScene scene) {
        super(frameRects, spriteName, zOrder, visible, x, y, tintA, scene);
    }
}
