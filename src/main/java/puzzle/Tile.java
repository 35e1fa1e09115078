/*
 * Sprite subclass that forwards every constructor argument unchanged to Sprite.
 */
package puzzle;

public final class Tile extends Sprite
{
    public Tile(int[] region, String name, int stage, int frame, float x, float y, int flags, GameScene scene)
    {
        super(region, name, stage, frame, x, y, flags, scene);
    }
}
