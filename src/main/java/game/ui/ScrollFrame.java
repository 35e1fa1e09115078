/*
 * Draws a modal panel over a fading full-view overlay: a nine-slice frame of corners, edges and
 * inner fill, a shadowed footer label, a header label, and one or two SpriteButtons along the
 * bottom. onAttach registers the panel as its parent's effect and resets the fade. update raises
 * the overlay alpha and lays out the buttons. draw centres the panel, sizes it from its labels and
 * paints it. dispatchTouch lets children handle touches first, then drags the panel vertically,
 * and any button press flags it for removal.
 */
package game.ui;

import android.view.MotionEvent;

import app.render.TextLabel;

import com.angle.AngleSurfaceView;
import com.obnevo.worldpuzzle.Game;

import javax.microedition.khronos.opengles.GL10;

public final class ScrollFrame extends SceneNode implements ButtonListener {

    public int[] topLeftTex;
    public int[] topRightTex;
    public int[] bottomLeftTex;
    public int[] bottomRightTex;
    public int[] topEdgeTex;
    /**
     * Index 2 of the left and right edge arrays is used as the strip width when drawing the edges
     * and inner fill.
     */
    public int[] leftEdgeTex;
    public int[] rightEdgeTex;
    public int[] bottomEdgeTex;

    public int[] innerTex;
    public int[] overlayTex;

    public TextLabel headerLabel;
    public TextLabel footerLabel;

    public SpriteButton contentBox;
    public SpriteButton actionButton;

    public int cornerSize;

    /**
     * These drag anchors are captured on ACTION_DOWN and read on ACTION_MOVE.
     */
    public float touchStartY;
    public float scrollStartY;

    /**
     * Set by onAttach and cleared by onRemove; draw and dispatchTouch do nothing while it is
     * false.
     */
    public boolean attached;

    public AngleSurfaceView surfaceView;
    public GameScene owner;
    public float overlayAlpha;

    @Override
    public void onAttach() {
        // This is paired with onRemove clearing the same field, so the parent never keeps a
        // removed panel as its effect.
        getParent().effect = this;
        this.attached = true;
        this.overlayAlpha = 0.0f;
    }

    @Override
    public void onRemove() {
        this.attached = false;
        getParent().effect = null;
    }

    @Override
    public void update(float v) {
        // The alpha climbs 0.1 per update until it reaches at least 1, taking about ten updates.
        // active stays true while fading, and draw clears it.
        if (overlayAlpha < 1.0f) {
            overlayAlpha += 0.1f;
            active = true;
        }
        // With actionButton attached, the buttons sit a quarter-width either side of centre. For
        // example, with x 0 and width 400, contentBox ends at 100 and actionButton starts at 300.
        // The clamps pull either button back inside the frame.
        if (actionButton.parent != null) {
            contentBox.x = x + width / 2 - width / 4 - contentBox.width;
            contentBox.y = y + height - 40;
            actionButton.x = x + width / 2 + width / 4;
            actionButton.y = y + height - 40;

            if (contentBox.x < x) {
                contentBox.x = x + 8;
            }
            if (actionButton.x + actionButton.width > x + width) {
                actionButton.x = x + width - actionButton.width - 4;
            }
        } else {
            // With a single button, contentBox is centred.
            contentBox.x = x + width / 2 - contentBox.width / 2;
            contentBox.y = y + height - 40;
        }
        super.update(v);
    }

    @Override
    public void draw(GL10 gl) {
        int[] rightEdgeTex = this.rightEdgeTex;
        int[] leftEdgeTex = this.leftEdgeTex;
        TextLabel headerLabel = this.headerLabel;
        TextLabel footerLabel = this.footerLabel;
        int cornerSize = this.cornerSize;
        if (this.attached && width != 0.0f) {
            // Horizontal centring on AngleSurfaceView.k is redone every frame; the +0.5 rounds to
            // the nearest pixel.
            x = (int) (AngleSurfaceView.k / 2.0f - width / 2 + 0.5f);
            if (headerLabel.src.texture.textureId < 0) {
                headerLabel.src.texture.load(gl);
            }

            // The height is recomputed each frame. For example, header 30, footer 20 and
            // contentBox 60 give 30+10+40+30 = 110.
            height = headerLabel.getHeight() + 10 + footerLabel.getHeight() * 2 + contentBox.height / 2;
            // -9999 marks an unset position: center vertically once
            if (y == -9999) {
                y = (int) (AngleSurfaceView.l / 2.0f - height / 2 + 0.5f);
                if (y < 0) {
                    y = 0;
                }
            }
            TextureUtil.bindTexture(Game.u, gl, GL10.GL_NEAREST);
            // The overlay is drawn with linear filtering, then filtering is reset to nearest for
            // the frame pieces.
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glColor4f(1.0f, 1.0f, 1.0f, overlayAlpha);
            TextureUtil.drawTexture(gl, overlayTex, 0, 0, AngleSurfaceView.k, AngleSurfaceView.l);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

            TextureUtil.drawTexture(gl, topLeftTex, x, y, cornerSize, cornerSize);
            TextureUtil.drawTexture(gl, topRightTex, x + width - cornerSize, y, cornerSize, cornerSize);
            TextureUtil.drawTexture(gl, bottomLeftTex, x, y + height - cornerSize, cornerSize, cornerSize);
            TextureUtil.drawTexture(gl, bottomRightTex, x + width - cornerSize, y + height - cornerSize, cornerSize, cornerSize);
            TextureUtil.drawTexture(gl, topEdgeTex, x + cornerSize, y, width - 2 * cornerSize, cornerSize);
            TextureUtil.drawTexture(gl, bottomEdgeTex, x + cornerSize, y + height - cornerSize, width - 2 * cornerSize, cornerSize);
            // The left and right strips extend one pixel past the corners at each end.
            TextureUtil.drawTexture(gl, leftEdgeTex, x, y + cornerSize - 1, leftEdgeTex[2], height - 2 * cornerSize + 2);
            TextureUtil.drawTexture(gl, rightEdgeTex, x + width - rightEdgeTex[2], y + cornerSize - 1, rightEdgeTex[2], height - 2 * cornerSize + 2);

            TextureUtil.drawTexture(gl, innerTex, x + 4, y + cornerSize, width - rightEdgeTex[2] - leftEdgeTex[2], height - 2 * cornerSize + 1);

            footerLabel.cursor.x = x + cornerSize;
            footerLabel.cursor.y = y + footerLabel.getHeight() + 10;
            // The footer is drawn twice: dark and translucent first, then white two pixels
            // up-left, which produces a drop shadow.
            footerLabel.setColor(0.0f, 0.0f, 0.0f, 0.6f);
            footerLabel.draw(gl);
            footerLabel.cursor.x -= 2;
            footerLabel.cursor.y -= 2;
            footerLabel.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            footerLabel.draw(gl);

            headerLabel.cursor.x = x + cornerSize;
            headerLabel.cursor.y = y + footerLabel.getHeight() * 2 + headerLabel.src.padding;
            headerLabel.setColor(0.0f, 0.2f, 0.3f, 1.0f);
            headerLabel.draw(gl);

            // super.draw runs after the frame, so whatever it paints appears on top.
            active = false;
            super.draw(gl);
        }
    }

    /**
     * These getters return AngleSurfaceView values, not the panel's own width and height fields.
     */
    @Override
    public float getHeight() {
        return AngleSurfaceView.l;
    }

    @Override
    public float getWidth() {
        return AngleSurfaceView.k;
    }

    @Override
    public boolean dispatchTouch(MotionEvent event) {
        if (!attached) {
            return false;
        }
        // Touches the children leave unhandled are still consumed while attached, so nothing
        // beneath receives them.
        if (super.dispatchTouch(event)) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = event.getY();
            scrollStartY = y;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // For example, a start y of 50 dragged up 200 gives -150, which is clamped to -height
            // (-110 for a height of 110).
            y = scrollStartY + event.getY() - touchStartY;
            if (y < -height) {
                y = -height;
            }
            if (y > AngleSurfaceView.l) {
                y = AngleSurfaceView.l;
            }
        }
        return true;
    }

    @Override
    public void onButton(int param) {
        // Every button press, whatever its param, flags the panel for removal.
        removeFlag = true;
    }

}
