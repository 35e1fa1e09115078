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
 * TextureUtil.loadPreferences when the game resumes, and a progress reset.
 */
public class SettingsActivity extends PreferenceActivity {
    public static SettingsActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        screen.addPreference(checkBox("HIDE_BUTTONS", R.string.pref_hide_buttons, true));
        screen.addPreference(checkBox("USE_SOUND", R.string.pref_use_sound, true));
        screen.addPreference(checkBox("USE_VIBRO", R.string.pref_use_vibro, true));
        screen.addPreference(checkBox("USE_OLD_ADD", R.string.pref_use_old_add, false));
        Preference reset = new Preference(this);
        reset.setTitle(R.string.pref_reset);
        reset.setOnPreferenceClickListener(p -> {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.pref_reset_confirm)
                    .setPositiveButton(android.R.string.ok, new DialogClickListener(6))
                    .setNegativeButton(android.R.string.cancel, new DialogClickListener(0))
                    .show();
            return true;
        });
        screen.addPreference(reset);
        setPreferenceScreen(screen);
    }

    private CheckBoxPreference checkBox(String key, int title, boolean defaultValue) {
        CheckBoxPreference box = new CheckBoxPreference(this);
        box.setKey(key);
        box.setTitle(title);
        box.setDefaultValue(defaultValue);
        return box;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
