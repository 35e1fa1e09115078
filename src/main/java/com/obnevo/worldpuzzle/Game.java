/*
 * onCreate sets up one session and keeps it in static fields that other code can read without
 * holding the activity. The order of its steps matters: instance, resources and prefs come first,
 * and the surface view exists before the font atlas and the five textures are loaded through its
 * texture engine. The scene is built before the view's root starts forwarding pause, update, draw
 * and touch to it. onResume reloads the preferences, and onPause stops finished sounds before it
 * pauses the view. Dialogs 100 and 101 read dialogTitle, dialogMessage and dialogIcon, so callers
 * set those first.
 */
package com.obnevo.worldpuzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Toast;
import android.window.OnBackInvokedDispatcher;

import com.angle.AngleSurfaceView;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

import app.render.BitmapTextureSource;
import app.render.GlyphAtlas;
import app.worker2.TaskRunnable;
import billing.BillingManager;
import game.ui.AdManager;
import game.ui.BackInvokeCallback;
import game.ui.CompleteListener;
import game.ui.GameScene;
import game.ui.Logger2;
import game.ui.TextureUtil;

/**
 * The launcher activity. It builds the engine view, the font, the UI textures, the ad, billing,
 * remote config and review objects, and the root scene, which the view's frame loop then drives.
 */
public class Game extends Activity {
    /**
     * Set first in onCreate. getKey and showMessage use it without a null check, so they need
     * onCreate to have run; vibrate does check it.
     */
    public static Game instance;
    public static Resources resources;
    public static SharedPreferences prefs;
    public static GameScene scene;
    public static AdManager adManager;
    public static BillingManager H;
    public static FirebaseRemoteConfig remoteConfig;
    public static GlyphAtlas atlas;
    /** UI textures: corner buttons and level tiles, menu list buttons, hint overlay, menu panel, dialog frame. */
    public static BitmapTextureSource sprites, textTexture, texture, texture2, u;
    public static boolean smallScreen;
    public static boolean paused;
    public static boolean gameReady;
    public static boolean settingsOpened;
    /**
     * Holds "en" until onCreate replaces it with the device language code, which glyphs() and
     * isRussian() compare against.
     */
    public static String language = "en";
    public static String messageData;
    public static String rateUrl;
    public static int version;
    public static long launchTime;
    public static final byte[] cipherIv = new byte[16];

    public AngleSurfaceView glView;
    public ReviewManager reviewManager;
    /** The pending action a dialog hands to the root scene. */
    public int selection;
    public boolean exitRequested;
    public String dialogTitle;
    public String dialogMessage;
    public int dialogIcon;
    /**
     * Guards AdmobInit so the ad config loads at most once per activity.
     */
    private boolean adsStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        resources = getResources();
        // The file name is "<package>_preferences", the one the default preference manager uses,
        // so the values SettingsActivity's preferences write are the ones read here.
        prefs = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // getLanguage gives a lowercase code such as "en" or "ru", and the atlas below needs it
        // already set.
        language = Locale.getDefault().getLanguage();
        launchTime = System.currentTimeMillis();
        rateUrl = "market://details?id=" + getPackageName();
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version reads as 0.
            version = 0;
        }

        // Firebase must be initialized before getInstance, which needs a default app.
        FirebaseApp.initializeApp(this);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Sets the shipped defaults, then fetches (CompleteListener chain).
        remoteConfig.ensureInitialized().addOnCompleteListener(new CompleteListener(this, 2));
        reviewManager = ReviewManagerFactory.create(this);

        glView = new AngleSurfaceView(this);
        setContentView(glView);
        // The GL view is the base content; the inflated layout is added over it and fills the
        // screen.
        addContentView(getLayoutInflater().inflate(R.layout.game, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The glyph list depends on language, which is set a few lines above.
        atlas = new GlyphAtlas(glView, 28.0f, glyphs());
        sprites = glView.getTextureEngine().loadTexture(R.drawable.ui_sprites);
        textTexture = glView.getTextureEngine().loadTexture(R.drawable.ui_text);
        texture = glView.getTextureEngine().loadTexture(R.drawable.ui_hint);
        texture2 = glView.getTextureEngine().loadTexture(R.drawable.ui_menu);
        u = glView.getTextureEngine().loadTexture(R.drawable.ui_frame);

        // The ad manager and billing are created before the scene and before the worker thread
        // starts, so their statics are set when those need them.
        adManager = new AdManager();
        H = new BillingManager(this);
        scene = new GameScene(glView, this);
        // The root only forwards each frame-loop callback to the static scene, so scene must be
        // assigned before the view calls it.
        glView.setRoot(new AngleSurfaceView.Root() {
            public void onPause() {
                scene.onPause();
            }

            public void update(float dt) {
                scene.update(dt);
            }

            public void draw(GL10 gl) {
                scene.draw(gl);
            }

            public boolean handleTouch(MotionEvent event) {
                return scene.handleTouch(event);
            }
        });
        // The back dispatcher exists only from API 33 on; older versions reach onBackPressed
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new BackInvokeCallback());
        }
        // Started last, so the statics above are already set. gameReady is set only after the
        // start, so the thread may still see it as false.
        new Thread(new TaskRunnable(this, 5)).start();
        gameReady = true;
    }

    /** ASCII, Cyrillic and the script of the device language. */
    private static char[] glyphs() {
        // Only zh, ko and hi add a script; any other language adds nothing, e.g. "ru" relies on
        // the Cyrillic block already included.
        char[] extra = "zh".equals(language) ? TextureUtil.hanChars
                : "ko".equals(language) ? TextureUtil.hangulChars
                : "hi".equals(language) ? TextureUtil.devanagariChars : new char[0];
        StringBuilder chars = new StringBuilder();
        // Printable ASCII from 32 to 126, space through tilde: 95 chars.
        for (char c = 32; c < 127; c++) chars.append(c);
        // U+0400 to U+045F, the 96-char basic Cyrillic block.
        for (char c = '\u0400'; c < '\u0460'; c++) chars.append(c);
        // Guillemets, en and em dashes, the ellipsis and the numero sign, followed by the
        // language's extra chars.
        chars.append("\u00ab\u00bb\u2013\u2014\u2026\u2116").append(extra);
        return chars.toString().toCharArray();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        settingsOpened = false;
        // Reloaded on every resume, so changes made on the settings screen apply on return.
        TextureUtil.loadPreferences(this);
        glView.onResume();
    }

    @Override
    protected void onPause() {
        paused = true;
        // Needs scene.level to be non-null whenever the activity pauses.
        scene.level.stopFinishedSounds();
        glView.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // A back press does not finish the activity; it goes to the scene instead.
        scene.updateButtons();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only ids 100 and 101 are built here, both as the same alert; other ids go to the
        // default.
        if (id != 100 && id != 101) {
            return super.onCreateDialog(id);
        }
        // A null title or message falls back to the app name or the level-locked string.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(dialogTitle != null ? dialogTitle : getString(R.string.app_name))
                .setMessage(dialogMessage != null ? dialogMessage : getString(R.string.level_locked))
                .setPositiveButton(android.R.string.ok, null);
        // A dialogIcon of 0 means the dialog has no icon.
        if (dialogIcon != 0) {
            builder.setIcon(dialogIcon);
        }
        return builder.create();
    }

    /** Starts the ad flow once: after the purchase check, or when billing is unavailable. */
    public void AdmobInit() {
        // The first call sets the flag, so any later call, whether from the purchase check or from
        // a billing failure, does nothing.
        if (!adsStarted) {
            adsStarted = true;
            adManager.loadConfigAsync();
        }
    }

    public void onBillingUnavailable() {
        Logger2.info("WORLD-PUZZLE", "Billing unavailable");
        // AdmobInit is posted to the UI thread, so calls from any thread reach the flag on that
        // one thread.
        runOnUiThread(this::AdmobInit);
    }

    public static boolean isRussian() {
        return "ru".equals(language);
    }

    /** A key of this device, used for the ad-removal record and as the purchase login. */
    public static String getKey() {
        String id = Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        // If ANDROID_ID is null, the key is just "_"; otherwise an id of abc gives "abc_".
        return (id == null ? "" : id) + "_";
    }

    public static String getLogin() {
        return getKey();
    }

    public static void vibrate(int ms) {
        // Does nothing when the vibration setting is off or no activity exists.
        if (TextureUtil.vibroEnabled && instance != null) {
            Vibrator vibrator = (Vibrator) instance.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(ms);
        }
    }

    public static void logEvent(int value, String category, String action, String label) {
        // E.g. (3, "a", "b", "c") logs "event a / b / c = 3".
        Logger2.debug("WORLD-PUZZLE", "event " + category + " / " + action + " / " + label + " = " + value);
    }

    public static void logEvent(String category, String action, String label) {
        Logger2.debug("WORLD-PUZZLE", "event " + category + " / " + action + " / " + label);
    }

    public static void showMessage(String message) {
        // The toast is posted to the UI thread, so callers on any thread may use this.
        instance.runOnUiThread(() -> Toast.makeText(instance, message, Toast.LENGTH_LONG).show());
    }
}
