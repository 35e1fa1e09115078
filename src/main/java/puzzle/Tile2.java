/*
 * A sprite that only passes its constructor arguments to Sprite.
 */
package puzzle;

public final class Tile2 extends Sprite
{

	public int unusedA;
	public int unusedB;
	public int unusedC;

	public Tile2(int bounds[], String s, int i, int j, float f, float f1, int k, GameScene gamescene)
	{
		super(bounds, s, i, j, f, f1, k, gamescene);
	}
}
