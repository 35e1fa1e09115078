/*
 * A tappable button, drawn from a texture region or a text label, that grows slightly while held,
 * can fade in or out, and reports its id to a ButtonListener when released inside its bounds.
 * dispatchTouch only sets the direction of the press animation. update advances pressScale and
 * alpha on each call and flags the button for removal. draw renders the scaled quad and the label
 * centred on the node's bounds.
 */
package game.ui;

import android.view.MotionEvent;

import app.render.GlyphAtlas;
import app.render.TextLabel;

import com.angle.AngleSurfaceView;
import com.obnevo.worldpuzzle.Game;

import javax.microedition.khronos.opengles.GL10;

public final class SpriteButton extends SceneNode {
    /**
     * Entries are read as x, y, width and height; updateSize uses the absolute values of the last
     * two, so DEFAULT_RECT gives a 127 by 128 button.
     */
    public static final int[] DEFAULT_RECT = {0, 128, 127, -128};
    public static final int[] PRESSED_RECT = {128, 128, 128, -128};
    public static final int[] HOVER_RECT = {256, 128, 128, -128};
    public static final int[] FOCUS_RECT = {384, 128, 127, -127};
    public static final int[] ICON_RECT = {0, 687, 335, -95};
    public static final int[] LABEL_RECT = {0, 799, 335, -95};

    public int[] textureRegion;

    public float scale = 1f;
    /**
     * Multiplies the drawn size, moves by pressSpeed on each update and is kept between 1 and 1.1;
     * onAttach resets the two fields to 1 and 0.
     */
    public float pressScale = .8f;
    public float pressSpeed = .2f;
    /**
     * Counted down by update's delta while no fade runs. Reaching zero flags the button for
     * removal, and clicks are ignored while the hide is pending.
     */
    public float hideDelay = 0;
    public TextLabel labelSprite;
    public float alpha = 1;
    public final float baseAlpha = 1f;
    /**
     * Added to alpha on each update. A positive value stops once alpha reaches 1, and a negative
     * value flags removal once alpha reaches 0 while the button is attached.
     */
    public float fadeSpeed;
    // Vertical placement of the label: 0 at the top edge, 1 centred, 2 at the bottom edge.
    public final int animationMode = 1;
    public final boolean blendEnabled;
    // 0 binds Game.sprites, 1 binds Game.textTexture.
    public final int textureType;
    /**
     * Must be a ButtonListener by the time a click fires, since dispatchTouch casts it; the
     * ScrollFrame and SceneNode constructors do not check this.
     */
    public final app.render.SceneNode listener;
    public boolean pressed = false;
    public final int buttonId;
    public long lastClickTime;

    public SpriteButton(int[] textureRegion, int buttonId, ButtonListener listener) {
        this(textureRegion, buttonId, 0, (app.render.SceneNode) listener);
    }

    public SpriteButton(int[] textureRegion, int buttonId, app.render.SceneNode listener) {
        this(textureRegion, buttonId, 1, listener);
    }

    private SpriteButton(int[] textureRegion, int buttonId, int textureType, app.render.SceneNode listener) {
        super();
        this.listener = listener;
        blendEnabled = true;
        this.buttonId = buttonId;
        this.textureRegion = textureRegion;
        this.textureType = textureType;
        updateSize();
    }

    /**
     * Text-only button with no region; it starts transparent and gains 0.2 alpha per update, so
     * five updates reach full alpha.
     */
    public SpriteButton(int buttonId, String text, ScrollFrame listener,
                        GlyphAtlas textTexture
    ) {
        super();
        this.textureType = 0;
        this.listener = listener;
        blendEnabled = true;
        this.buttonId = buttonId;
        labelSprite = new TextLabel(textTexture, text, 1);
        alpha = 0f;
        fadeSpeed = 1f / 5f;
        updateSize();
    }

    /**
     * Attaching sets rest size and no pending hide, and full alpha unless a fade-in runs.
     */
    @Override
    public void onAttach() {
        pressScale = 1;
        pressSpeed = 0f;
        if (fadeSpeed <= 0f) {
            alpha = 1;
            fadeSpeed = 0f;
        }
        hideDelay = 0;
    }

    @Override
    public void draw(GL10 gl) {
        if (!enabled) {
            super.draw(gl);
            return;
        }
        if (textureType == 0) {
            TextureUtil.bindTexture(Game.sprites, gl, GL10.GL_LINEAR);
        } else if (textureType == 1) {
            TextureUtil.bindTexture(Game.textTexture, gl, GL10.GL_LINEAR);
        }
        float width = getWidth() * pressScale;
        float height = getHeight() * pressScale;
        // The offsets keep the scaled quad centred: a 100-wide button at pressScale 1.1 draws 110
        // wide with an xOffset of -5.
        float xOffset = getWidth() / 2 - width / 2;
        float yOffset = getHeight() / 2 - height / 2;
        gl.glColor4f(1, 1, 1, alpha * baseAlpha);
        // When fully opaque, the button switches to GL_ONE source blending for this draw and
        // restores SRC_ALPHA blending afterwards; partly transparent draws keep the current blend
        // function.
        if (blendEnabled && alpha == 1) {
            gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        }
        if (textureRegion != null) {
            TextureUtil.drawTexture(gl, textureRegion, x + xOffset, y + yOffset, width, height);
        }
        if (labelSprite != null) {
            labelSprite.alpha = alpha * baseAlpha;
            labelSprite.cursor.x = x + getWidth() / 2;
            switch (animationMode) {
                case 0:
                    labelSprite.cursor.y = y;
                    break;
                case 1:
                    labelSprite.cursor.y = y + getHeight() / 2 - labelSprite.getHeight() / 2;
                    break;
                case 2:
                    labelSprite.cursor.y = y + getHeight();
                    break;
            }
            labelSprite.draw(gl);
        }
        if (blendEnabled & alpha == 1) {
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        }
        active = false;
        super.draw(gl);
    }

    @Override
    public void update(float delta) {
        if (!enabled){
            super.update(delta);
            return;
        }
        if (width == 0){
            updateSize();
        }
        if (fadeSpeed != 0f) {
            alpha += fadeSpeed;
            // Removal needs both a negative fade and a parent, so a fade-out on a detached button
            // just keeps lowering alpha.
            if (alpha <= 0 && fadeSpeed < 0 && getParent() != null) {
                removeFlag = true;
            } else if (alpha >= 1) {
                fadeSpeed = 0f;
            }
            active = true;
        } else if (hideDelay > 0) {
            hideDelay -= delta;
            if (hideDelay <= 0) {
                hideDelay = 0;
                removeFlag = true;
            }
        }
        if (pressSpeed == 0f) {
            super.update(delta);
            return;
        }
        pressScale += pressSpeed;
        // Clamping at either end stops the animation. A press from 1 at +0.02 per update reaches
        // the 1.1 cap in about five updates, and a release returns to 1 the same way.
        if (pressScale > 1.1) {
            pressSpeed = 0f;
            pressScale = 1.1f;
        }
        if (pressScale < 1) {
            pressSpeed = 0f;
            pressScale = 1;
        }
        active = true;
        super.update(delta);
    }

    @Override
    public float getHeight() {
        return height * scale * AngleSurfaceView.n;
    }

    /**
     * Bounds checks and drawing use this scaled width, not the width field.
     */
    @Override
    public float getWidth() {
        return width * scale * AngleSurfaceView.m;
    }

    @Override
    public boolean dispatchTouch(MotionEvent event) {
        // A disabled or fully transparent button ignores all touches, so a fading-in button
        // accepts taps only after its first update.
        if (!enabled || alpha == 0f) {
            return false;
        }
        app.render.SceneNode actualListener = listener;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (actualListener == null)
                return false;
            if (event.getX() < x || event.getX() > x + getWidth() ||
                    event.getY() < y || event.getY() > y + getHeight()) {
                return false;
            }
            pressSpeed = .02f;
            pressed = true;
        } else {
            if (pressed && event.getAction() == MotionEvent.ACTION_UP) {
                pressSpeed = -.02f;
                pressed = false;
                if (actualListener != null && containsPoint(event.getX(), event.getY())) {
                    // A click fires only if more than 100 ms have passed since the last release
                    // inside the bounds, no fade or hide is pending, and the button is attached.
                    // lastClickTime moves on every release inside the bounds, so a release at 1000
                    // ms after one at 950 ms is dropped and starts the window again.
                    if (System.currentTimeMillis() - lastClickTime > 100 && fadeSpeed == 0 && hideDelay == 0 && getParent() != null) {
                        ContentLoader.logPrefix = "SButton Press: " + (labelSprite != null ? labelSprite.sourceText : buttonId);
                        ((ButtonListener) actualListener).onButton(buttonId);
                    }
                    lastClickTime = System.currentTimeMillis();
                }
                return true;
            } else if (pressed && event.getAction() == MotionEvent.ACTION_CANCEL) {
                pressSpeed = -.02f;
                pressed = false;
            } else if (pressed && event.getAction() == MotionEvent.ACTION_MOVE) {
                // While the button is held, re-entering at rest size grows it and leaving at full
                // size shrinks it, but only after the previous animation has stopped.
                if (containsPoint(event.getX(), event.getY()) && pressScale <= 1 && pressSpeed == 0) {
                    pressSpeed = .02f;
                } else if (!containsPoint(event.getX(), event.getY()) && pressScale >= 1.1f && pressSpeed == 0) {
                    pressSpeed = -.02f;
                }
            }
        }
        return pressed;
    }

    public void updateSize() {
        if (textureRegion != null) {
            width = Math.abs(textureRegion[2]);
            height = Math.abs(textureRegion[3]);
        } else if (labelSprite != null) {
            width = labelSprite.getTextWidth();
            height = labelSprite.getHeight();
        }
    }
}
