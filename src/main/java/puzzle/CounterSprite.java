/*
 * A sprite built directly from frame rectangles and a name, with an added integer origin pair.
 */
package puzzle;

public final class CounterSprite extends Sprite {

    public int originX;
    public int originY;

    public CounterSprite(int rects[], String name, int w, int h, float wh, float ht, int zOrder, GameScene scene) {
        super(rects, name, w, h, wh, ht, zOrder, scene);
    }
}
