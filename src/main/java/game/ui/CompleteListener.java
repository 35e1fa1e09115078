/*
 * Chains Play Services task results by action code: any code other than 0 or 1 sets remote config
 * defaults after a successful task and attaches a code-0 listener, code 0 then starts a fetch, and
 * code 1 launches the in-app review flow from a successful review request.
 */
package game.ui;


import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

import callbacks.IntListener;

public final class CompleteListener implements OnCompleteListener {
	public final int action;
	public final Game game;

	public CompleteListener(Game game, int type) {
		action = type;
		this.game = game;
	}

	@Override
	public final void onComplete(Task task) {
		switch (action) {
			case 0:
				// Runs even if the defaults task failed.
				Game.remoteConfig.fetch(1800L).addOnCompleteListener(game, new IntListener(24));
				return;
			case 1:
				Logger2.verbose("WORLD-PUZZLE", "request result: " + task.isSuccessful());
				if (task.isSuccessful()) {
					ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
					Task reviewTask = game.reviewManager.launchReviewFlow(Game.instance, reviewInfo);
					reviewTask.addOnCompleteListener(new IntListener(25));
				} else {
					Logger2.verbose("WORLD-PUZZLE", "flow failed");
					return;
				}
				return;
			default:
				if (task.isSuccessful()) {
					Game.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).addOnCompleteListener(new CompleteListener(game, 0));
				}
		}
	}
}
