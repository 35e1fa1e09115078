package game.ui;

import android.view.MotionEvent;

import app.render.TextLabel;

import com.angle.AngleSurfaceView;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

import javax.microedition.khronos.opengles.GL10;

/** Full-screen overlay with a message, a title, a random pair of hint lines and an animated sprite. */
public final class HintScene extends SceneNode {
    /**
     * Must be set before hideMessage or showMessage is called.
     */
    public static HintScene current;
    public TextLabel titleLabel;
    public TextLabel messageLabel;
    // When positive, counts down to hiding the overlay automatically.
    public float messageTimer;
    public ButtonListener listener;

    public TextLabel hintLabel;
    public TextLabel hintLabel2;

    public float pulseTimer;
    public float messageDuration;
    // Current animation frame; the sprite sheet has 8 frames per row.
    public int frameIndex;
    public AngleSurfaceView surfaceView;
    public int[] frameTextures;
    public GameScene sceneManager;
    public int[] backgroundTextures;

    /**
     * Also marks the node for removal, so showMessage adds it back to the scene manager each time.
     */
    public static void hideMessage() {
        current.enabled = false;
        current.dirty = true;
        current.removeFlag = true;
    }

    public static void showMessage(String message, String title, float delay, ButtonListener buttonListener) {
        try {
            current.messageTimer = delay;
            int i = (int)(Math.random()*Game.resources.getStringArray(R.array.hints).length/2);
            int w = AngleSurfaceView.k;
            float s = AngleSurfaceView.m;

            // Width is 0 before the surface is sized. It falls back to the display, then to 800; s
            // = 800 / 1024 = 0.78125.
            if (w == 0) {
                w = Game.instance.getWindowManager().getDefaultDisplay().getWidth();
                if (w == 0) w = 800;
                s = w / 1024f;
            }
            // Both hint lines only on wide screens while no ad is visible.
            if (w >= 800 && !AdManager.isAdVisible()) {
                current.hintLabel.setText(Game.resources.getStringArray(R.array.hints)[i*2]);
                // Keeps an 80-pixel scaled margin: w 1024 with s 1 gives 944.
                current.hintLabel.maxLineWidth = (int)(w - s * 80);
                current.hintLabel2.setText(Game.resources.getStringArray(R.array.hints)[i*2+1]);
            } else {
                current.hintLabel.setText(null);
                current.hintLabel2.setText(null);
            }
            current.messageLabel.maxLineWidth = (int)(w - s * 80);
            // A null message or title shows as empty text instead of failing.
            current.messageLabel.setText((message != null) ? message.trim() : "");
            current.listener = buttonListener;
            current.titleLabel.setText((title != null) ? title : "");
            current.enabled = true;
            current.dirty = true;
            // An exception here is logged with both strings instead of reaching the caller.
            current.sceneManager.addChild(current);
        } catch (Exception e)	 {
            ContentLoader.logError(e, message + "," + title);
        }
    }

    @Override
    public boolean isBusy() {
        return enabled;
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void update(float d) {
        if (enabled) {
            pulseTimer -=d;
            if (pulseTimer <=0) {
                frameIndex++;
                // Frames run 0 to 30, so 31 frames are cycled.
                if (frameIndex == 31) frameIndex = 0;
                pulseTimer = messageDuration;
            }
            // A delay of 0 or less never hides the overlay on its own.
            if (messageTimer > 0) {
                messageTimer -= d;
                if (messageTimer <= 0) {
                    if (listener != null) {
                        // Code 1 means the timer ran out; dispatchTouch sends 0 for a tap. The
                        // listener is cleared, so it fires at most once.
                        listener.onButton(1);
                        listener = null; } // Action done - drop the listener.
                    hideMessage();
                }
            }
        }
        super.update(d);
	}

    @Override
    public void draw(GL10 gl) {
        if (!enabled) return;
		TextureUtil.bindTexture(Game.texture, gl, GL10.GL_LINEAR);
		gl.glColor4f(1,1,1,1);
		TextureUtil.drawTexture(gl, backgroundTextures, 0, 0,
                AngleSurfaceView.k, AngleSurfaceView.l);
        // frameTextures is rewritten in place every frame. Frame 10 gives x 128, y 128; rows start
        // at y 64.
        frameTextures[0] = 64*(frameIndex % 8);
        frameTextures[1] = 64*(1+(frameIndex/8));

		TextureUtil.drawTexture(gl, frameTextures, 0, 0, 128*AngleSurfaceView.m, 128*AngleSurfaceView.m);
        if (hintLabel.sourceText != null && hintLabel.sourceText.length() > 0) {
            hintLabel.cursor.y = AngleSurfaceView.l - hintLabel.getHeight() - (int)(hintLabel.src.textSize*hintLabel.mScale);
            hintLabel.cursor.x = AngleSurfaceView.k - hintLabel.getTextWidth() - AngleSurfaceView.m*40;
			hintLabel.draw(gl);
		}

		if (hintLabel2.sourceText != null && hintLabel2.sourceText.length() > 0) {
		    hintLabel2.cursor.x = AngleSurfaceView.k - hintLabel2.getTextWidth() - AngleSurfaceView.m*10;
		    hintLabel2.cursor.y = AngleSurfaceView.l - hintLabel2.getHeight() * 1.2f;
            hintLabel2.draw(gl);
        }
		if (titleLabel != null) {
			titleLabel.cursor.x = AngleSurfaceView.k / 2f - titleLabel.getTextWidth() / 2f;
			titleLabel.cursor.y = titleLabel.getHeight();
			titleLabel.draw(gl);
		}
		messageLabel.cursor.x = AngleSurfaceView.k / 2f - messageLabel.getTextWidth() / 2f;
		// On screens 800 wide or less the message sits 130 scaled pixels from the top; on wider
		// ones it is centred vertically.
		messageLabel.cursor.y = AngleSurfaceView.k <= 800 ? AngleSurfaceView.m*130 : (AngleSurfaceView.l / 2f - messageLabel.getHeight() / 2f);
        messageLabel.draw(gl);
		dirty = false;
		super.draw(gl);
	}

    @Override
    public boolean dispatchTouch(MotionEvent event) {
        // Touches are consumed only while the overlay is enabled.
        boolean consumed = enabled;
        if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
            listener.onButton(0);
            listener = null; }
        return consumed;
    }


}
