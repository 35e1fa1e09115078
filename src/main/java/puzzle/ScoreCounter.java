/*
 * Draws a counter tile with the absolute value of its number printed over it as digit frames from
 * a second sprite, centred in the tile's one-unit width. One digit uses full width, two sit side
 * by side, and three or more are narrowed to 70% width.
 */
package puzzle;

import javax.microedition.khronos.opengles.GL10;

import game.ui.TextureUtil;

public final class ScoreCounter extends Sprite
{
	public int value;
	/**
	 * Computed once in the constructor; the sign is never drawn.
	 */
	public int absValue;
	public final Sprite digitSprite; 

	public ScoreCounter(Sprite counterSprite, Sprite digitSprite, SumPuzzleLevel scene, int id, int value, float x, float y) 
	{
		super(counterSprite.bounds, counterSprite.spriteName, counterSprite.rows, counterSprite.cols,
				counterSprite.width, counterSprite.height, id, scene);
        this.x = x;
        this.y = y;
        this.value = value;
        absValue = Math.abs(value);
		this.digitSprite = digitSprite;
	}
	
	@Override
	public final void draw(GL10 gl)
	{
		super.draw(gl);
		digitSprite.x = x;
		// Centres the digits vertically in the unit-high tile, 0.03 above middle.
		digitSprite.y = y + 0.5f - digitSprite.height / 2f - 0.03f;
		if (absValue < 10)
		{
			digitSprite.x = x + 0.5f - digitSprite.width / 2f;
			// Frame index equals the digit, so frames 0 to 9 must be the digits in order.
			TextureUtil.drawSprite(gl, scene, digitSprite.frameRects[absValue], 
					digitSprite.x, digitSprite.y, digitSprite.width, digitSprite.height);
		}
		else if (absValue < 100)
		{
			// For 47, d1 = 4 and the second frame is 47 - 40 = 7; the two digits overlap by 0.08
			// around the centre.
			int d1 = absValue / 10;
			digitSprite.x = x + 0.5f - digitSprite.width + 0.04f;
			TextureUtil.drawSprite(gl, scene, digitSprite.frameRects[d1], 
					digitSprite.x, digitSprite.y, digitSprite.width, digitSprite.height);
			digitSprite.x = x + 0.5f - 0.04f;
			TextureUtil.drawSprite(gl, scene, digitSprite.frameRects[absValue - d1*10], 
					digitSprite.x, digitSprite.y, digitSprite.width, digitSprite.height);
		} 
		else 
		{
			// For 305, d1 = 3, d2 = 0 and d3 = 305 - 0 - 300 = 5.
			int d1 = absValue / 100;
			int d2 = (absValue - d1*100) / 10;
			int d3 = absValue - d2 * 10 - d1*100;
			
			float scale = 0.7f;
			float w = digitSprite.width * scale;
			// Left edges at -1.5w, -0.5w and +0.5w from the centre, so the three narrowed digits
			// span 3w centred on the tile.
			digitSprite.x = x + 0.5f - w - w / 2f;
			TextureUtil.drawSprite(gl, scene, digitSprite.frameRects[d1], 
					digitSprite.x, digitSprite.y, w, digitSprite.height);
			digitSprite.x = x + 0.5f - w/2f;
			TextureUtil.drawSprite(gl, scene, digitSprite.frameRects[d2], 
					digitSprite.x, digitSprite.y, w, digitSprite.height);
			digitSprite.x = x + 0.5f + w/2f;
			TextureUtil.drawSprite(gl, scene, digitSprite.frameRects[d3], 
					digitSprite.x, digitSprite.y, w, digitSprite.height);
		}
	}

}
