/*
 * Draws a box sprite that, once resized away from 1 by 1, is built from nine texture regions: a
 * centre and four edges that stretch with the size, plus four fixed-size corners, all tinted with
 * the sprite's colour. A 1 by 1 sprite uses the plain Sprite drawing.
 */
package puzzle;

import javax.microedition.khronos.opengles.GL10;

import game.ui.TextureUtil;

public final class FrameSprite extends Sprite {
  /**
   * Thickness of corners and edges; padding widens the centre and shifts the right and bottom
   * edges.
   */
  public float cornerSize;
  public float padding;
  public int[] topLeft;
  public int[] bottomLeft;
  public int[] topRight;
  public int[] bottomRight;
  public int[] leftEdge;
  public int[] topEdge;
  public int[] rightEdge;
  public int[] bottomEdge;
  public int[] center;
  public float offsetX;
  public float offsetY;

  public FrameSprite(int[] bounds, String name, int rows, int cols, float width, float height, int id, GameScene scene)
  {
    super(bounds, name, rows, cols, width, height, id, scene);
  }

  @Override
  public final void draw(GL10 gl) {
    float pad = padding;
    if ((width != 1.0F) || (height != 1.0F)) {
      // nine-slice: stretched center and edges, fixed-size corners
      gl.glColor4f(tintR, tintG, tintB, tintA);
      // Centre and edges span width + pad - 1; with pad 0, width 3 and cornerSize 0.5 the centre
      // covers x+0.5 to x+2.5 and the right edge ends at x+3, meeting the corner drawn at x+2.5.
      TextureUtil.drawSprite(gl, scene, center, x + cornerSize, y + cornerSize, width + pad - 1, height + pad - 1);

      TextureUtil.drawSprite(gl, scene, leftEdge, x, y + cornerSize, cornerSize, height + pad - 1);
      TextureUtil.drawSprite(gl, scene, rightEdge, x + pad + cornerSize + width - 1, y + cornerSize, cornerSize, height + pad - 1);
      TextureUtil.drawSprite(gl, scene, topEdge, x + cornerSize, y, width + pad - 1, cornerSize);
      TextureUtil.drawSprite(gl, scene, bottomEdge, x + cornerSize, y + pad + cornerSize + height - 1, width + pad - 1, cornerSize);
      // Corners are placed from width and height alone, without padding.
      TextureUtil.drawSprite(gl, scene, topLeft, x, y, cornerSize, cornerSize);
      TextureUtil.drawSprite(gl, scene, bottomLeft, x, y + height - cornerSize, cornerSize, cornerSize);
      TextureUtil.drawSprite(gl, scene, topRight, x + width - cornerSize, y, cornerSize, cornerSize);
      TextureUtil.drawSprite(gl, scene, bottomRight, x + width - cornerSize, y + height - cornerSize, cornerSize, cornerSize);
    } else {
      super.draw(gl);
    }
  }
}
