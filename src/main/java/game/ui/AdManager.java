/*
 * Coordinates interstitial and banner ads from several networks, following a queue of numeric
 * network codes that the static adType and adSequence track. loadConfigAsync runs AdTask type 1 on
 * a worker thread, and that task posts the parsing step to the UI thread, so adSequence,
 * bannerContainer and the network objects exist only after it. loadNextAd then posts the
 * queue-advancing AdTask, and showAd displays the current network's ad once it is loaded and the
 * cooldown has passed. The static flags adOpen and adShown are shared with the listener classes:
 * markShown sets both, and banner clicks and each queue advance clear them.
 */
package game.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.impl.s8;
import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.my.target.ads.InterstitialAd;
import com.my.target.ads.MyTargetView;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import billing.BillingManager;
import dialog.DialogClickListener;
import scar.InterstitialLoadCallback;
import tasks.UiTask;
import app.worker2.TaskRunnable;

import java.util.Calendar;

public final class AdManager {
    /**
     * Code of the current ad network from the queue:
     * 0 AdMob banner, 19 AdMob interstitial, 25 myTarget banner,
     * 33 Appodeal, 35 myTarget interstitial, 42 Yandex interstitial.
     */
    public static int adType;
    /** While set, requestAd does nothing. */
    public static boolean adOpen;
    /**
     * Set by markShown and cleared on banner clicks and by AdTask type 2; while it is set,
     * isAdVisible returns true and markShown skips fitLevel.
     */
    public static boolean adShown;
    /**
     * Minimum milliseconds between shows, 120000 being two minutes; AdTask type 1 replaces it with
     * the remote config value ad_cooldown when that config exists.
     */
    public static long cooldownMs = 120000L;
    public static boolean requestPendingUnused;
    /**
     * When set, loadConfigAsync, postBannerUpdate, loadNextAd, requestAmazonAd and showAd all
     * return without acting.
     */
    public static boolean adsDisabled;

    public boolean appodealInitialized;
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    public InterstitialAd myTargetInterstitial;
    public String advertiseQueue;
    public int queueIndex;
    /**
     * Unless this is set, AdTask type 2 resets queueIndex to 0 instead of advancing; that task
     * clears it after each run.
     */
    public boolean loopQueue;
    public boolean skipNext;
    /**
     * Set before requestAmazonAd starts its thread, so further calls return early while it stays
     * set.
     */
    public boolean requestPending;
    public boolean interstitialLoaded;
    /**
     * Stored by showConfirmDialog and read when a rewarded video finishes: 99999 or more means a
     * skip, and other positive values choose a level.
     */
    public int rewardAmount;
    /**
     * Epoch milliseconds used for the cooldown; the myTarget interstitial listener also sets it
     * when an ad loads.
     */
    public long lastShownTime;

    public boolean yandexReady;
    public int blockIndex;
    /**
     * Null when there is no remote config or its block-id string has five characters or fewer.
     */
    public String[] yandexBlockIds;
    public InterstitialAdLoader yandexLoader;
    public com.yandex.mobile.ads.interstitial.InterstitialAd yandexInterstitial;

    public static int[] adSequence;
    public static FrameLayout bannerContainer;
    public static AdView bannerView;
    public static MyTargetView myTargetBanner;

    static final String CONTENT_CLICK = "Клик";

    /**
     * Calls fitLevel only on the change from not shown to shown, and only when a level exists;
     * either way both flags end up set, and requestAd does nothing until they are cleared.
     */
    public static void markShown() {
        if (Game.scene != null && Game.scene.level != null && !adShown) {
            adShown = true;
            Game.scene.level.fitLevel();
        }
        adShown = true;
        adOpen = true;
    }

    /**
     * Linear scan of adSequence; call it only after the queue has been parsed, since a null
     * adSequence throws.
     */
    public static boolean inSequence(int adType) { for (int q : adSequence) if (q == adType) return true; return false; }

    public static void postBannerUpdate() {
        if (adsDisabled) return;
        Game.instance.runOnUiThread(new UiTask(2));
    }

    /**
     * Example: with adShown false, bannerView null and myTargetBanner attached to a parent, the
     * result is true; with both banners detached or null it is false.
     */
    public static boolean isAdVisible() {
        if (adShown) return true;
        View banner = bannerView;
        if (banner == null || banner.getParent() == null) {
            View targetBanner = myTargetBanner;
            if (targetBanner == null || targetBanner.getParent() == null) return false;
        }
        return true;
    }

    /** Request an ad from the queue */
    public void requestAd() {
        if (!adOpen) Game.instance.runOnUiThread(new TaskRunnable(this, 3));
    }

    public void loadConfigAsync() {
        if (!adsDisabled) new Thread(new AdTask(this, 1)).start();
    }

    public void createBanner() {
        myTargetBanner = new MyTargetView(Game.instance);
        myTargetBanner.setBackgroundColor(Color.TRANSPARENT);
        myTargetBanner.setOnTouchListener(new s8(5));
        myTargetBanner.setListener(new MailRuBannerListener(this));
        myTargetBanner.init(9145, false);
    }

    /** Creates the AdMob banner once; later calls keep the one there is. */
    public void createAdmobBanner() {
        if (bannerView != null) return;
        bannerView = new AdView(Game.instance);
        bannerView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        bannerView.setAdSize(AdSize.SMART_BANNER);
        bannerView.setBackgroundColor(Color.TRANSPARENT);
        bannerView.setAdListener(new AdMobBannerListener());
    }

    public void loadAdmobInterstitial() {
        // Clearing the old ad first means showAd's case 19 calls requestAd rather than showing
        // until a new ad is assigned.
        admobInterstitial = null;
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(Game.instance, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID",
            adRequest, new InterstitialLoadCallback(this, 1));
    }

    public void initAppodeal() {
        if (appodealInitialized) return;
        // The flag is set before initializing, so repeated calls from the queue steps return at
        // once.
        appodealInitialized = true;
        // When BillingManager.adRemoved is set, only rewarded video is initialized and cached,
        // with no interstitials.
        if (!BillingManager.adRemoved) {
            Appodeal.initialize(Game.instance, "YOUR_APPODEAL_APP_KEY", Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO);
            Appodeal.setAutoCache(Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO, true);
        } else {
            Appodeal.initialize(Game.instance, "YOUR_APPODEAL_APP_KEY", Appodeal.REWARDED_VIDEO);
            Appodeal.setAutoCache(Appodeal.REWARDED_VIDEO, true);
        }
        Appodeal.setInterstitialCallbacks(new AdCallbacks(this));
        Appodeal.setRewardedVideoCallbacks(new AdCallbacks(this));
        if (BillingManager.adRemoved) {
            Appodeal.cache(Game.instance, Appodeal.REWARDED_VIDEO);
        } else {
            Appodeal.cache(Game.instance, Appodeal.REWARDED_VIDEO | Appodeal.INTERSTITIAL);
        }
    }

    public void loadYandexInterstitial() {
        // yandexLoader is only created after yandexBlockIds was checked to be non-null and
        // non-empty; blockIndex selects which id to request.
        if (yandexLoader != null && yandexBlockIds.length > 0) {
            String adUnitId = yandexBlockIds[blockIndex];
            AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(adUnitId).build();
            yandexLoader.loadAd(adRequestConfiguration);
        }
    }

    public void loadNextAd() {
        if (adsDisabled || HouseAdScene.adsDisabled) return;
        long now = System.currentTimeMillis();
        // Example: with the default 120000 ms cooldown, a call 60000 ms after the last show
        // returns here.
        if (now - lastShownTime < cooldownMs)return;
        if (BillingManager.adRemoved) return;
        ConnectivityManager cm =
                (ConnectivityManager) Game.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        // With no active network, or one that is not connected, no request is made; otherwise
        // AdTask type 2 advances the queue on the UI thread.
        if (isConnected)
            Game.instance.runOnUiThread(new AdTask(this, 2));
    }

    public void requestAmazonAd(int delay, boolean seq) {
        if (adsDisabled || HouseAdScene.adsDisabled || requestPending) return;
        requestPending = true;
        new Thread(new com.amazon.device.ads.e(delay, seq, 2, this)).start();
    }

    public void showAd() {
        if (adsDisabled || BillingManager.adRemoved) return;
        // Appodeal's cache state counts as loaded even if no callback has set the flag.
        interstitialLoaded = Appodeal.isLoaded(Appodeal.INTERSTITIAL) || interstitialLoaded;
        if (!interstitialLoaded) {
            Logger2.verbose("WORLD-PUZZLE", "Ad not loaded yet");
            loadNextAd(); return;
        }
        long now = System.currentTimeMillis();
        if (now - lastShownTime < cooldownMs) {
            Logger2.verbose("WORLD-PUZZLE", "Ad cooldown " + (now - lastShownTime)); return;
        }
        Game.logEvent("ad_show_request", "Show " + adType, "Показ");
        switch(adType) {
            case 19:
                try {
                    if (admobInterstitial != null) {
                        admobInterstitial.show(Game.instance);
                        Logger2.info("WORLD-PUZZLE", "Admobfull: onLoad");
                        Game.logEvent("mindgames_advertise", "AdMob", "Show");
                        lastShownTime = System.currentTimeMillis();
                        markShown();
                    } else requestAd();
                } catch (Exception e) {
                    // Show failures are logged to the Android log, Crashlytics and Logger2.lines
                    // instead of propagating.
                    String message = Logger2.formatPrefix(e.getLocalizedMessage());
                    Log.w("WORLD-PUZZLE", message, e);
                    FirebaseCrashlytics.getInstance().recordException(new Throwable(message, e));
                    Logger2.lines.add(Logger2.dateFormat.format(Calendar.getInstance().getTime()) + message);
                }
                break;
            case 33:
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) Appodeal.show(Game.instance, Appodeal.INTERSTITIAL);
                lastShownTime = System.currentTimeMillis();
                markShown();
                break;
            case 35:
                // The myTarget show runs on a worker thread; AdTask type 0 records the show time
                // and calls markShown.
                new Thread(new AdTask(this, 0)).start();
                break;
            case 42:
                if (yandexReady && yandexInterstitial != null) {
                    yandexInterstitial.setAdEventListener(
                            new com.appodeal.ads.adapters.yandex.interstitial.a_2(this));
                    yandexInterstitial.show(Game.instance);
                }
                break;
        }
        // Runs after every branch; requestAmazonAd returns early while an earlier request is
        // pending.
        requestAmazonAd(5, false);
    }

    public void showConfirmDialog(int amount) {
        // Stored before any check so the rewarded-video finish callback can read it.
        rewardAmount = amount;
        if (!appodealInitialized) {
            initAppodeal();
        }
        // The dialog appears only when a rewarded video is already cached; otherwise nothing is
        // shown, though rewardAmount stays set.
        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            AlertDialog alertDialog = new AlertDialog.Builder(Game.instance).create();
            alertDialog.setTitle(Game.resources.getString(R.string.unskippable_title));
            alertDialog.setMessage(Game.resources.getString(R.string.skip_video_ad));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogClickListener(2));
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL", new DialogClickListener(3));
            alertDialog.show();
        }
    }
}
