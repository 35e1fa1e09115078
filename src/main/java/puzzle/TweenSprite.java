/*
 * Sprite that copies another sprite's bounds, name, grid, size, z-order and additive flag and
 * starts at x,y, which also becomes its home and target. It keeps the source and destination
 * sprites it was built from.
 */
package puzzle;

public final class TweenSprite extends Sprite
{
	public final float homeX;
	public float homeY;
	public float targetX;
	public float targetY;
	public final GameScene board;
	public final Sprite fromSprite;
	public final Sprite toSprite;

	public TweenSprite(GameScene board, Sprite from, Sprite to, GameScene gameScene, float x, float y)
	{
		super(from.bounds, from.spriteName, from.rows, from.cols, from.width, from.height, from.zOrder, gameScene);
		this.board = board;
		additive = from.additive;
		this.homeX = x;
		targetX = x;
		this.x = x;
		this.homeY = y;
		targetY = y;
		this.y = y;
		fromSprite = from;
		toSprite = to;
	}

	@Override
	public final Sprite cloneAt(float x, float y, int stage)
	{
		return new TweenSprite(board, fromSprite, toSprite, scene, x, y);
	}
}
