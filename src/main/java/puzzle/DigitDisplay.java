package puzzle;

import game.ui.TextureUtil;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a number with the digit frames of target, placed in the unit cell at x, y.
 */
public final class DigitDisplay extends Sprite {

    public Sprite target;    // sprite whose frames hold the digit images
    public int digitValue;   // number to draw; negative draws nothing

    public DigitDisplay(int[] bounds, String spriteName, int rows, int cols,
                        float width, float height, int zOrder, GameScene scene) {
        super(bounds, spriteName, rows, cols, width, height, zOrder, scene);
    }

    @Override
    public final void draw(GL10 gl) {
        // Draws the number over this sprite once its frame has reached 10
        Sprite t = target;
        super.draw(gl);
        int val = digitValue;
        // Nothing is drawn until this sprite's frame reaches 10.
        if (val < 0 || frame < 10) return;
        t.x = x;
        // Vertically centred in the unit cell, raised by 0.03.
        t.y = y + 0.5f - t.height / 2f - 0.03f;
        // A single digit is centred, two digits are drawn side by side
        if (val < 10) {
            t.x = x + 0.5f - t.width / 2f;
            TextureUtil.drawSprite(gl, scene, t.frameRects[val], t.x, t.y, t.width, t.height);
        } else {
            // For 47, high is 4 and low is 7.
            int high = val / 10;
            int low = val - high * 10;
            float digitW = t.width;
            // The tens digit ends at x + 0.54 and the units digit starts at x + 0.46, so the two
            // overlap by 0.08.
            t.x = x + 0.5f - digitW + 0.04f;
            TextureUtil.drawSprite(gl, scene, t.frameRects[high], t.x, t.y, t.width, t.height);
            t.x = x + 0.46f;
            TextureUtil.drawSprite(gl, scene, t.frameRects[low], t.x, t.y, t.width, t.height);
        }
    }

}
