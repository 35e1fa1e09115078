/*
 * Builds its preference screen in code: four checkbox rows, each with a key and a default, then
 * three rows that each open a dialog. Each dialog's two buttons pass a per-row int code to
 * DialogClickListener. The static instance points at the live screen, and onDestroy clears it only
 * if it still refers to this one.
 */
package com.obnevo.worldpuzzle;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import game.ui.DialogClickListener;

/**
 * The settings screen: four switches in "<package>_preferences", read back by
 * TextureUtil.loadPreferences when the game resumes, then a progress reset, a rating and a donation
 * row, each confirmed in a dialog.
 */
public class SettingsActivity extends PreferenceActivity {
    public static SettingsActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published statically; onDestroy resets it.
        instance = this;
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        screen.addPreference(checkBox("HIDE_BUTTONS", R.string.pref_hide_buttons, true));
        screen.addPreference(checkBox("USE_SOUND", R.string.pref_use_sound, true));
        screen.addPreference(checkBox("USE_VIBRO", R.string.pref_use_vibro, true));
        screen.addPreference(checkBox("USE_OLD_ADD", R.string.pref_use_old_add, false));
        // Codes pair up per row: reset sends 6 on OK and 0 on cancel, rate sends 1 or 2 (the
        // button labelled later), and donate sends 3 or 4 (the button labelled no).
        screen.addPreference(confirm(R.string.pref_reset, R.string.pref_reset_confirm, 6, android.R.string.cancel, 0));
        screen.addPreference(confirm(R.string.pref_rate, R.string.pref_rate_confirm, 1, R.string.later, 2));
        screen.addPreference(confirm(R.string.pref_donate, R.string.pref_donate_confirm, 3, R.string.no, 4));
        setPreferenceScreen(screen);
    }

    private CheckBoxPreference checkBox(String key, int title, boolean defaultValue) {
        CheckBoxPreference box = new CheckBoxPreference(this);
        box.setKey(key);
        box.setTitle(title);
        // The default applies only while the key has no stored value; a saved choice wins.
        box.setDefaultValue(defaultValue);
        return box;
    }

    /** A row whose click asks to confirm: OK runs DialogClickListener(yes), the other button (noLabel) DialogClickListener(no). */
    private Preference confirm(int title, int message, int yes, int noLabel, int no) {
        Preference row = new Preference(this);
        row.setTitle(title);
        row.setOnPreferenceClickListener(p -> {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogClickListener(yes))
                    .setNegativeButton(noLabel, new DialogClickListener(no))
                    .show();
            // Returning true marks the click as handled, so no default handling follows.
            return true;
        });
        return row;
    }

    @Override
    protected void onDestroy() {
        // Clears only if this activity is still the published one, so an older screen's late
        // destroy does not wipe a newer screen's handle.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
