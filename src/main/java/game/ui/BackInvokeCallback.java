package game.ui;

import android.window.OnBackInvokedCallback;

import com.obnevo.worldpuzzle.Game;

/**
 * Forwards each system back invocation to Game.scene.updateButtons.
 */
public final class BackInvokeCallback implements OnBackInvokedCallback {
	@Override
	public final void onBackInvoked() {
		Game.scene.updateButtons();
	}
}
