/*
 * Ball sprite on a circle of the given radius; placeOnCircle turns an angle in degrees into a
 * top-left position around centerX and the fixed centre height 293.
 */
package puzzle;

public final class BallSprite extends Sprite
{
	public int side;
	public float radius;
	public float trackPos;
	public int colorIndex;

	public final void placeOnCircle(float centerX, float angleDeg)
	{
		// At angle 0 the sine term is 0, so the centre sits at centerX and radius below 293.
		double rad = (float)(angleDeg * 0.017453292519943295);
		x = (float)(centerX + radius * Math.sin(rad)) - width / 2.0f;
		y = (float)(293.0f + radius * Math.cos(rad)) - height / 2.0f;
	}

	public BallSprite(int[] bounds, String spriteName, int rows, int cols, float width, float height, int zOrder, GameScene owner)
	{
		super(bounds, spriteName, rows, cols, width, height, zOrder, owner);
	}
}
