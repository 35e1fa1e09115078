/*
 * Runs the action picked by the option code given at construction: option 1 opens Game.rateUrl and
 * option 3 a fixed market URI through VIEW intents, option 6 deletes stored per-level entries and
 * resets progress, and the other codes do nothing.
 */
package game.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.SettingsActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
	public final int option;

	public DialogClickListener(int option) {
		this.option = option;
	}

	@Override
	public final void onClick(DialogInterface dlg, int btn) {
		switch (option) {
			case 0:
				return;
			case 1:
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse(Game.rateUrl));
				Game.instance.startActivity(intent);
				return;
			case 2:
				return;
			case 3:
				Intent donateIntent = new Intent("android.intent.action.VIEW");
				donateIntent.setData(Uri.parse("market://details?id=com.example.donate"));
				Game.instance.startActivity(donateIntent);
				return;
			case 4:
				return;
			case 5:
				return;
			case 6:
				// Each level string must hold at least three comma-separated integers, e.g.
				// "3,12,7" becomes {3, 12, 7}; fewer fields or a non-integer field throw, and
				// fields after the third are ignored.
				String[] levels = ContentLoader.loadLevels();
				int[][] rows = new int[levels.length][3];
				int rowCount = 0;
				int[] row = null;
				for (String level: levels) {
					row = new int[3];
					String[] ids = level.split(",");
					row[0] = Integer.parseInt(ids[0]);
					row[1] = Integer.parseInt(ids[1]);
					row[2] = Integer.parseInt(ids[2]);
					rows[rowCount++] = row;
				}
				SharedPreferences prefs = Game.prefs;
				SharedPreferences.Editor editor = prefs.edit();
				for (int[] dep : rows) {
					// The key is rebuilt from the parsed numbers, so a level written "03,12,7"
					// would remove key "3,12,7".
					editor.remove(dep[0] + "," + dep[1] + "," + dep[2]);
				}
				// force_load 0 makes the next TextureUtil.loadPreferences call load level 0.
				editor.putInt("force_load", 0);
				editor.putInt("current_level", 0);
				editor.apply();
				SettingsActivity.instance.finish();
				return;
			default:
				return;
		}
	}

	private void onConfirmClick(DialogInterface dialog, int which) {
	}

	private void onResetClick(DialogInterface dialog, int which) {
	}

	private void onLaterClick(DialogInterface dialog, int which) {
	}

	private void onRateClick(DialogInterface dialog, int which) {
	}

	private void onDismissClick(DialogInterface dialog, int which) {
	}
}
