/*
 * Draws a domino tile whose two halves show pip patterns for topValue and bottomValue, and keeps
 * its tray home, its size at scale 1 and where it sat before the current drag. DominoBoard changes
 * the tile's size only through setScale, which keeps width, height and pip size in proportion, and
 * swaps the two values when the tile is tapped.
 */
package puzzle;

import javax.microedition.khronos.opengles.GL10;

import game.ui.TextureUtil;
import math.StringUtils;

public final class DominoPiece extends Sprite {
  public int topValue;
  public int bottomValue;
  /**
   * Source rectangle in the texture used for every pip.
   */
  public final int[] colors = new int[] { 228, 92, 17, -17};
  /**
   * Pip size at scale 1; size tracks baseSize times scale.
   */
  public final float baseSize = 0.23F;
  public float size = 0.23F;
  public float scale = 1;
  /**
   * Tray position from the constructor; resetPieces and rejected drops return the piece here.
   */
  public final float homeX;
  public final float homeY;
  /**
   * Footprint at scale 1: 1 by 2 for vertical pieces and 2 by 1 for horizontal ones as DominoBoard
   * creates them.
   */
  public final float baseWidth;
  public final float baseHeight;
  /**
   * Position at the start of the latest press, used as the return point for swaps and taps.
   */
  public float lastX;
  public float lastY;
  public boolean wasOnBoard;

  public DominoPiece(Sprite template, DominoBoard board, int id, float startX, float startY, float width, float height, int top, int bottom)
  {
    // Takes the image region and grid layout from the template sprite, so each piece shares the
    // template's artwork.
    super(((Sprite)template).bounds, ((Sprite)template).spriteName, ((Sprite)template).rows, ((Sprite)template).cols, width, height, id, board);
    this.x = startX;
    this.y = startY;
    this.homeX = startX;
    this.homeY = startY;
    this.baseWidth = width;
    this.baseHeight = height;
    this.topValue = top;
    this.bottomValue = bottom;
  }

  @Override
  public final void draw(GL10 gl)
  {
    super.draw(gl);
    drawPips(gl, topValue, 0.0F);
    // The bottom half is offset by 0.9 times scale, so its pips move with the piece's size.
    drawPips(gl, bottomValue, scale * 0.9F);
  }

  /**
   * Pip x offsets 0.13, 0.37 and 0.61 times scale give three columns, and 0.17, 0.41 and 0.65 go
   * through scaledOffset for three rows. A value outside 1 to 6 draws no pips.
   */
  public final void drawPips(GL10 gl, int value, float offsetY) {
    switch (value) {
    case 1:
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.37F, StringUtils.scaledOffset(scale, 0.41F, y, offsetY), size, size);
      break;
    case 2:
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.61F, StringUtils.scaledOffset(scale, 0.17F, y, offsetY), size, size);
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.13F, StringUtils.scaledOffset(scale, 0.65F, y, offsetY), size, size);
      break;
    case 3:
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.61F, StringUtils.scaledOffset(scale, 0.17F, y, offsetY), size, size);
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.37F, StringUtils.scaledOffset(scale, 0.41F, y, offsetY), size, size);
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.13F, StringUtils.scaledOffset(scale, 0.65F, y, offsetY), size, size);
      break;
    case 4:
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.61F, StringUtils.scaledOffset(scale, 0.17F, y, offsetY), size, size);
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.61F, StringUtils.scaledOffset(scale, 0.65F, y, offsetY), size, size);
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.13F, StringUtils.scaledOffset(scale, 0.65F, y, offsetY), size, size);
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.13F, StringUtils.scaledOffset(scale, 0.17F, y, offsetY), size, size);
      break;
    case 5:
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.37F, StringUtils.scaledOffset(scale, 0.41F, y, offsetY), size, size);
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.61F, StringUtils.scaledOffset(scale, 0.17F, y, offsetY), size, size);
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.61F, StringUtils.scaledOffset(scale, 0.65F, y, offsetY), size, size);
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.13F, StringUtils.scaledOffset(scale, 0.65F, y, offsetY), size, size);
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.13F, StringUtils.scaledOffset(scale, 0.17F, y, offsetY), size, size);
      break;
    case 6:
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.13F, StringUtils.scaledOffset(scale, 0.41F, y, offsetY), size, size);
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.61F, StringUtils.scaledOffset(scale, 0.41F, y, offsetY), size, size);
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.61F, StringUtils.scaledOffset(scale, 0.17F, y, offsetY), size, size);
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.61F, StringUtils.scaledOffset(scale, 0.65F, y, offsetY), size, size);
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.13F, StringUtils.scaledOffset(scale, 0.65F, y, offsetY), size, size);
      TextureUtil.drawSprite(gl, scene, colors, x + scale * 0.13F, StringUtils.scaledOffset(scale, 0.17F, y, offsetY), size, size);
    }
  }

  /**
   * Rescales footprint and pip size together, e.g. a vertical piece at 0.5 becomes 0.5 wide and 1
   * tall, with pips 0.115 across.
   */
  public final void setScale(float newScale) {
    this.scale = newScale;
    this.width = (this.baseWidth * newScale);
    this.height = (this.baseHeight * newScale);
    this.size = (this.baseSize * newScale);
  }
}
