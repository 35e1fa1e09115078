/*
 * Runs one ad step chosen by type: 0 shows the myTarget interstitial and records the show, 1 reads
 * remote config on a worker thread, 2 advances the ad queue and loads from the selected network,
 * and any other value parses the queue and prepares the networks it names. Steps share state only
 * through AdManager's static fields and the given manager. Type 1 posts the parsing step, which
 * sets the adSequence and bannerContainer that type 2 relies on.
 */
package game.ui;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.AdRequest;
import com.my.target.ads.InterstitialAd;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

public final class AdTask implements Runnable {

    public final int type;
    public final AdManager manager;

    public AdTask(AdManager manager, int type) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                // Shows the myTarget interstitial; started on a separate thread by showAd
                manager.myTargetInterstitial.show();
                manager.lastShownTime = System.currentTimeMillis();
                AdManager.markShown();
                break;
            }
            case 1: {
                // Config async loading
                if (Game.remoteConfig != null) AdManager.cooldownMs = Game.remoteConfig.getLong("ad_cooldown");
                Logger2.debug("WORLD-PUZZLE", "Init ad module");
                // Must be assigned before the type-3 task is posted below, because that task
                // parses this string and reads the block ids. The default queue applies only when
                // there is no remote config.
                manager.advertiseQueue = Game.remoteConfig != null ? Game.remoteConfig.getString("advertise_queue") : "42,42,33,42,42,42,33,35";
                String ids = Game.remoteConfig != null ? Game.remoteConfig.getString("mindgames_yandex_blocks") : null;
                // Example: a string of five characters or fewer yields null, while "a1,b2,c3"
                // splits into three block ids.
                manager.yandexBlockIds = (ids == null || ids.length() <= 5) ? null : ids.split(",");
                // The parsing step runs on the UI thread because it looks up the banner container
                // view.
                Game.instance.runOnUiThread(new AdTask(manager, 3));
                break;
            }
            case 2: {
                // Advance to the next network in the queue
                if (manager.skipNext) {
                    manager.skipNext = false;
                } else if (AdManager.adSequence != null && AdManager.adSequence.length > 1) {
                    AdManager.postBannerUpdate();
                    if (AdManager.adSequence != null && AdManager.adSequence.length != 1) {
                        manager.queueIndex ++;
                        // Example: with loopQueue unset the index returns to 0 every time; with it
                        // set and eight codes, index 7 becomes 8 and wraps to 0.
                        if (!manager.loopQueue || manager.queueIndex >= AdManager.adSequence.length) manager.queueIndex = 0;
                        AdManager.adType = AdManager.adSequence[manager.queueIndex];
                        // Creates what the newly selected network needs; Yandex (42) has no case
                        // here and is prepared only in the parsing step.
                        switch (AdManager.adType) {
                            case 0:
                                manager.createAdmobBanner();
                                break;
                            case 19:
                                manager.loadAdmobInterstitial();
                                break;
                            case 35:
                                if (manager.myTargetInterstitial == null) {
                                    manager.myTargetInterstitial = new InterstitialAd(43250, Game.instance);
                                    manager.myTargetInterstitial.setListener(new MailRuInterstitialListener(manager));
                                }
                                break;
                            case 33:
                                manager.initAppodeal();
                                break;
                            case 25:
                                if (AdManager.myTargetBanner == null)manager.createBanner();
                                break;
                        }
                    }
                }
                // Load an ad from the current network
                manager.loopQueue = false;
                // Clearing both flags lets requestAd be accepted again while this load is under
                // way.
                AdManager.adOpen = false;
                AdManager.adShown = false;
                switch (AdManager.adType) {
                    case 0:
                        if (AdManager.bannerView != null) {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            // The banner is attached to the container once, full width at the
                            // bottom, and loads again on every pass.
                            if (AdManager.bannerView.getParent() == null) {
                                FrameLayout.LayoutParams blp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                blp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                                AdManager.bannerContainer.addView(AdManager.bannerView, blp);
                                AdManager.bannerView.resume();
                            }
                            AdManager.bannerView.loadAd(adRequest);
                        } else manager.requestAd();
                        break;
                    case 19: manager.loadAdmobInterstitial(); break;
                    case 33:
                        // Appodeal can only cache after initAppodeal; before that, another request
                        // is made.
                        if (manager.appodealInitialized) {
                            Appodeal.cache(Game.instance, Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO);
                        } else manager.requestAd();
                        break;
                    case 35:
                        if (manager.myTargetInterstitial == null) {
                            manager.myTargetInterstitial = new InterstitialAd(43250, Game.instance);
                            manager.myTargetInterstitial.setListener(new MailRuInterstitialListener(manager));
                        }
                        manager.myTargetInterstitial.load();
                        break;
                    case 25:
                        DisplayMetrics metrics = Game.resources.getDisplayMetrics();
                        int width = 320, height = 50;
                        // Example: at density 2.0 the 320 by 50 dp banner becomes 640 by 100
                        // pixels.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(width*metrics.density), (int)(height*metrics.density));
                        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        // myTargetBanner must exist; the parsing step creates it when code 25 is
                        // queued, and type 2 creates it when it selects 25.
                        if (AdManager.myTargetBanner.getParent() == null) AdManager.bannerContainer.addView(AdManager.myTargetBanner, params);
                        AdManager.myTargetBanner.load();
                        break;
                    case 42:
                        // Before the SDK is ready nothing loads here; the initialization callback
                        // starts a load itself when no interstitial is held.
                        if (manager.yandexReady) manager.loadYandexInterstitial();
                        break;
                    // Unknown codes fall through to a fresh request.
                    default: manager.requestAd();
                }
                break;
            }
            default:
                // Parse the ad queue and prepare the networks it contains
                try {
                    // Example: "42,33" becomes {42, 33} with adType taken at queueIndex, while a
                    // lone "33" becomes {33}.
                    boolean contains = manager.advertiseQueue.contains(",");
                    String queue = manager.advertiseQueue;
                    if (contains) {
                        String[] queueArr = queue.split("\\,");
                        AdManager.adSequence = new int[queueArr.length];
                        for (int i = 0; i < queueArr.length; i++) AdManager.adSequence[i] = Integer.parseInt(queueArr[i]);
                        AdManager.adType = AdManager.adSequence[manager.queueIndex];
                    } else {
                        AdManager.adType = Integer.parseInt(queue);
                        AdManager.adSequence = new int[]{AdManager.adType};
                    }
                } catch (Exception e) {
                    // Any failure, such as a null queue, a non-numeric entry or a queueIndex past
                    // the parsed length, falls back to codes 33 and 35.
                    AdManager.adSequence = new int[]{33, 35};
                    AdManager.adType = AdManager.adSequence[manager.queueIndex];
                }
                AdManager.bannerContainer = (FrameLayout) Game.instance.findViewById(R.id.adAnchor);
                // A network is prepared only if its code appears in the queue.
                if (AdManager.inSequence(19)) manager.loadAdmobInterstitial();
                if (AdManager.inSequence(0)) manager.createAdmobBanner();
                if (AdManager.inSequence(33)) manager.initAppodeal();
                if (AdManager.inSequence(25)) manager.createBanner();
                // The callback creates a loader and starts a load only when no Yandex interstitial
                // is held, and it sets yandexReady in either case.
                if (AdManager.inSequence(42) && manager.yandexBlockIds != null && manager.yandexBlockIds.length > 0)
                    MobileAds.initialize(Game.instance, () -> { if (manager.yandexInterstitial == null) { manager.yandexLoader = new InterstitialAdLoader(Game.instance); manager.yandexLoader.setAdLoadListener(new AdCallbacks(manager)); manager.loadYandexInterstitial(); } manager.yandexReady = true; });
                break;
        }
    }
}
