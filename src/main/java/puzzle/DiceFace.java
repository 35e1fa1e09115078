/*
 * Draws one die face: the base sprite, then 1 to 9 pips laid out by shapeIndex. Each pip's x
 * offset, and most y offsets, are fractions of one cell (0.2, 0.41, 0.625) scaled by position and
 * added to the die's x and y. The remaining y values go through MathUtils.lerp with position.
 * setFrame picks which of two texture rectangles every pip uses, so a selected die changes the
 * look of all its pips together.
 */
package puzzle;

import game.ui.TextureUtil;
import math.MathUtils;

import javax.microedition.khronos.opengles.GL10;

public final class DiceFace extends Sprite
{
	/**
	 * Width and height passed to every pip draw call; it starts at initialScale, so a new face
	 * draws pips at 0.15 by 0.15.
	 */
	public float size;
	public final float initialScale = 0.15F;
    /**
     * Multiplier on every pip offset. At 1 the offsets are used as written, so the single pip of
     * case 1 sits at x + 0.41, y + 0.41.
     */
    public float position = 1f;
	/**
	 * Selects the pip layout in draw; values 1 to 9 draw that many pips, and any other value draws
	 * only the base sprite.
	 */
	public int shapeIndex;
	/**
	 * Texture rectangle for pips in the normal state; it differs from selectedShape only in its
	 * first entry.
	 */
	public final int[] normalShape = new int[] {0, 293, 37, -37};
	/**
	 * Refers to one of the two shape arrays, never a third one; only the constructor and setFrame
	 * change it.
	 */
	public int[] activeShape;
	public final int[] selectedShape = new int[] {37, 293, 37, -37};
	public int unusedD;
	public int unusedE;

	/**
	 * Copies the template sprite's bounds, name, grid and size with frame 0, then places the face
	 * at xIn, yIn in the normal state.
	 */
	public DiceFace(Sprite sprite, PuzzleScene2 scene, float xIn, float yIn, int index)
	{
		super(sprite.bounds, sprite.spriteName,sprite.rows, sprite.cols, sprite.width, sprite.height, 0, scene);
		size = initialScale;
		x = xIn;
		y = yIn;
		activeShape = normalShape;
        shapeIndex = index;
	}

    /**
     * Sets frame and targetFrame to the same value. Frame 1 switches all pips to selectedShape,
     * and any other frame switches them back to normalShape.
     */
    @Override
    public final void setFrame(int frame)
    {
        this.frame = frame;
        this.targetFrame = frame;
        activeShape = (frame == 1) ? selectedShape : normalShape;
    }

	@Override
	public final void draw(GL10 gl10)
	{
		// The base face is drawn first, so the pips are drawn after it.
		super.draw(gl10);
		// draws the pips of the face given by shapeIndex
		switch(shapeIndex) {
            // One pip at the 0.41 offset on both axes.
            case 1:
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.41f * position, 0.41f * position + y + 0f, size, size);
                break;
            // Two pips at opposite corners: the 0.625 and 0.2 x columns, each with the other
            // fraction fed to lerp for y.
            case 2:
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.625f * position, MathUtils.lerp(position, 0.2f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.2f * position, MathUtils.lerp(position, 0.625f, y, 0f), size, size);
                break;
            // The two pips of case 2 plus the centre pip of case 1.
            case 3:
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.625f * position, MathUtils.lerp(position, 0.2f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.41f * position, 0.41f * position + y + 0f, size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.2f * position, MathUtils.lerp(position, 0.625f, y, 0f), size, size);
                break;
            // Four corner pips; two use lerp for y and two add the offset directly.
            case 4:
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.625f * position, MathUtils.lerp(position, 0.2f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.625f * position, 0.625f * position + y + 0f, size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.2f * position, MathUtils.lerp(position, 0.625f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.2f * position, 0.2f * position + y + 0f, size, size);
                break;
            // The four corners of case 4 plus the centre pip.
            case 5:
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.41f * position, 0.41f * position + y + 0f, size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.625f * position, MathUtils.lerp(position, 0.2f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.625f * position, 0.625f * position + y + 0f, size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.2f * position, MathUtils.lerp(position, 0.625f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.2f * position, 0.2f * position + y + 0f, size, size);
                break;
            // Six pips, three in the 0.2 column and three in the 0.625 column; the middle row uses
            // 0.41 through lerp.
            case 6:
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.2f * position , MathUtils.lerp(position, 0.41f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.625f * position, MathUtils.lerp(position, 0.41f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.625f * position, MathUtils.lerp(position, 0.2f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.625f * position, 0.625f * position + y + 0f, size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.2f * position , MathUtils.lerp(position, 0.625f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.2f * position , 0.2f * position + y + 0f, size, size);
                break;
            // The six pips of case 6 plus the centre pip.
            case 7:
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.41f * position, 0.41f * position + y + 0f, size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.2f * position , MathUtils.lerp(position, 0.41f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.625f * position, MathUtils.lerp(position, 0.41f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.625f * position, MathUtils.lerp(position, 0.2f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.625f * position, 0.625f * position + y + 0f, size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.2f * position , MathUtils.lerp(position, 0.625f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.2f * position , 0.2f * position + y + 0f, size, size);
                break;
            // Case 6's six pips plus two in the 0.41 column, using 0.2 and 0.625 through lerp.
            case 8:
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.41f * position, MathUtils.lerp(position, 0.2f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.41f * position, MathUtils.lerp(position, 0.625f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.2f * position , MathUtils.lerp(position, 0.41f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.625f * position, MathUtils.lerp(position, 0.41f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.625f * position, MathUtils.lerp(position, 0.2f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.625f * position, 0.625f * position + y + 0f, size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.2f * position , MathUtils.lerp(position, 0.625f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.2f * position , 0.2f * position + y + 0f, size, size);
                break;
            // A full three by three grid: each of the three x columns at all three y positions.
            case 9:
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.2f * position , MathUtils.lerp(position, 0.41f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.2f * position , MathUtils.lerp(position, 0.625f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.2f * position , 0.2f * position + y + 0f, size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.625f * position, MathUtils.lerp(position, 0.41f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.625f * position, MathUtils.lerp(position, 0.2f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.625f * position, 0.625f * position + y + 0f, size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.41f * position, 0.41f * position + y + 0f, size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.41f * position, MathUtils.lerp(position, 0.2f, y, 0f), size, size);
                TextureUtil.drawSprite(gl10, scene, activeShape, x + 0.41f * position, MathUtils.lerp(position, 0.625f, y, 0f), size, size);
                break;
        }

	}

}
