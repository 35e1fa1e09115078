/*
 * Packs many unrelated one-shot tasks into a single Runnable: the int kind given at construction
 * picks one branch of run(), and most branches forward to another class's static method. The
 * longer branches share one pattern: they skip their work when the owning class is listed in
 * BaseScene.disabledClasses and pass a Throwable from the guarded calls to
 * BaseScene.handleThrowable. Several branches read or replace static state owned by other classes,
 * such as a pending callback list, an event store, the billing service and the stored session. The
 * order in which these runnables execute therefore decides what each one sees.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import billing.InAppPurchaseHelper;
import billing.PurchaseMonitor;
import billing.PurchaseReporter;

import com.applovin.impl.n7;
import com.appodeal.ads.TestActivity;
import com.appodeal.ads.h0_2;
import com.appodeal.ads.n2_2;
import com.appodeal.ads.z0_2;
import com.appsflyer.internal.AFj1rSDK;
import com.facebook.appevents.c;
import com.facebook.internal.s_2;
import com.facebook.internal.u_2;
import com.facebook.internal.v_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.Jh;
import com.inmobi.media.tk_2;
import com.inmobi.media.w3;
import com.inmobi.media.x5_2;
import com.inmobi.media.zk_2;
import com.ironsource.re;
import com.my.target.common.MyTargetManager;
import com.vungle.ads.AnalyticsClient;

import config.LoggerConfig;

import flow.FlowSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import state.AtomicState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import guard.BaseScene;

import session.SessionStore;
import session.SourceApplication;

public final class l_2 implements Runnable {
    // Selects which task run() performs.
    public final int b;

    /**
     * Kinds 0 to 28 each select one case; the constructor does not check the range.
     */
    public l_2(int kind) {
        this.b = kind;
    }

    private final void a() {
    }

    @Override
    public final void run() {
        int kind = this.b;
        // Defaults for later cases: case 9 iterates this empty set when the event class is
        // disabled or throws, so it makes no s_2.k calls, and case 19 stores the null session when
        // no complete session is saved.
        Set set = Collections.emptySet();
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.i_2 sessionInfo = null;
        ArrayList purchaseList = null;
        switch (kind) {
            case 0:
                // Most short cases, like this one, are a single call into another class with no
                // arguments and no result used.
                DtbDeviceRegistration.a();
                return;
            case 1:
                n7.c();
                return;
            case 2:
                Handler handler = n2_2.a;
                TestActivity testActivity = h0_2.c;
                testActivity.e();
                testActivity.c();
                return;
            case 3:
                Handler uiHandler = n2_2.a;
                z0_2.e_3.set(false);
                return;
            case 4:
                // Runs the queued callbacks until the queue is swapped for an empty list.
                AtomicState pending = com.appodeal.ads.adapters.bidon.d.a;
                Object value;
                do {
                    // Each pass runs the whole snapshot it read. If compareAndSet reports that the
                    // value changed since that read, the loop reads the new list and runs every
                    // entry in it, including entries already invoked on the earlier pass if they
                    // are still present.
                    value = pending.getValue();
                    Iterator actions = ((List) value).iterator();
                    while (actions.hasNext()) {
                        ((Function0) actions.next()).invoke();
                    }
                } while (!pending.compareAndSet(value, CollectionsKt.emptyList()));
                return;
            case 5:
                AFj1rSDK.d();
                return;
            case 6:
                c.a();
                return;
            case 7:
                Class eventsClass = com.facebook.appevents.i_2.class;
                if (!BaseScene.disabledClasses.contains(eventsClass)) {
                    try {
                        // c_3 is cleared before the mode check, so it ends up null on either path.
                        com.facebook.appevents.i_2.c_3 = null;
                        String tag = com.facebook.appevents.m_2.c_3;
                        // i_2.d(2) runs only when the logger mode differs from 2; in mode 2 the
                        // branch only clears c_3.
                        if (LoggerConfig.getMode() != 2) {
                            com.facebook.appevents.i_2.d(2);
                            return;
                        }
                        return;
                    } catch (Throwable t) {
                        BaseScene.handleThrowable(eventsClass, t);
                        return;
                    }
                }
                return;
            case 8:
                Class eventStoreClass = com.facebook.appevents.i_2.class;
                if (!BaseScene.disabledClasses.contains(eventStoreClass)) {
                    try {
                        // The current store is handed to j_2.n before it is replaced, so n
                        // receives the old object and i_2.a then points to a new, separate one.
                        com.facebook.appevents.j_2.n(com.facebook.appevents.i_2.a);
                        com.facebook.appevents.i_2.a = new com.bumptech.glide.h(1);
                        return;
                    } catch (Throwable t) {
                        BaseScene.handleThrowable(eventStoreClass, t);
                        return;
                    }
                }
                return;
            case 9:
                HashSet hashSet = new HashSet();
                com.bumptech.glide.h store = com.facebook.appevents.i_2.a;
                Class eventSetClass = com.facebook.appevents.i_2.class;
                if (!BaseScene.disabledClasses.contains(eventSetClass)) {
                    try {
                        set = com.facebook.appevents.i_2.a.d();
                    } catch (Throwable t) {
                        BaseScene.handleThrowable(eventSetClass, t);
                    }
                }
                Iterator entryIterator = set.iterator();
                while (entryIterator.hasNext()) {
                    // Ids are collected into a HashSet first, so entries sharing an id lead to one
                    // call per distinct id; for example, three entries with ids p, p and q give
                    // two s_2.k calls.
                    hashSet.add(((com.facebook.appevents.b_2) entryIterator.next()).b);
                }
                Iterator idIterator = hashSet.iterator();
                while (idIterator.hasNext()) {
                    s_2.k((String) idIterator.next(), true);
                }
                return;
            case 10:
                // Warns about undeclared package visibility; the flag is cleared however the loop ends.
                AtomicBoolean atomicBoolean = v_2.c;
                Class registryClass = v_2.class;
                if (!BaseScene.disabledClasses.contains(registryClass)) {
                    try {
                        try {
                            Iterator appIterator = v_2.b.iterator();
                            while (appIterator.hasNext()) {
                                u_2 nativeApp = (u_2) appIterator.next();
                                // Each app is locked while it is resolved and checked.
                                synchronized (nativeApp) {
                                    v_2 registry = v_2.a;
                                    Collection resolved = null;
                                    if (!BaseScene.disabledClasses.contains(registryClass)) {
                                        try {
                                            // A failure resolving one app goes to handleThrowable
                                            // and leaves resolved null, so that app counts as
                                            // unresolved and the loop continues.
                                            resolved = registry.b(nativeApp);
                                        } catch (Throwable t) {
                                            BaseScene.handleThrowable(registryClass, t);
                                        }
                                    }
                                    // The warning needs all three conditions: nothing resolved, a
                                    // equal to 1 and a target SDK of at least 30. With target 33
                                    // and an empty result it logs; with target 29 it does not.
                                    if ((resolved == null || resolved.isEmpty()) && nativeApp.a == 1 && com.facebook.l_2.a().getApplicationInfo().targetSdkVersion >= 30) {
                                        String logTag = null;
                                        if (!BaseScene.disabledClasses.contains(registryClass)) {
                                            try {
                                                logTag = "com.facebook.internal.v";
                                            } catch (Throwable t) {
                                                BaseScene.handleThrowable(registryClass, t);
                                            }
                                        }
                                        Log.w(logTag, "Apps that target Android API 30+ (Android 11+) cannot call Facebook native apps unless the package visibility needs are declared. Please follow https://developers.facebook.com/docs/android/troubleshooting/#faq_267321845055988 to make the declaration.");
                                    }
                                }
                            }
                        } finally {
                            // Runs whether the loop finishes or throws, so v_2.c is false
                            // afterwards in both cases; the outer catch then handles any
                            // Throwable.
                            atomicBoolean.set(false);
                        }
                    } catch (Throwable t) {
                        BaseScene.handleThrowable(registryClass, t);
                    }
                }
                return;
            case 11:
                int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 12:
                re.g();
                return;
            case 13:
                MyTargetManager.e();
                return;
            case 14:
                AnalyticsClient.b();
                return;
            case 15:
                break;
            case 16:
                // Falls back to the purchase history when no in-app purchases are found.
                Context context = com.facebook.l_2.a();
                ArrayList purchases = InAppPurchaseHelper.getInAppPurchases(context, PurchaseReporter.billingService);
                if (purchases.isEmpty()) {
                    Object billingService = PurchaseReporter.billingService;
                    Class helperClass = InAppPurchaseHelper.class;
                    if (!BaseScene.disabledClasses.contains(helperClass)) {
                        try {
                            ArrayList arrayList = new ArrayList();
                            // Without a billing service, the fallback is an empty list.
                            if (billingService != null) {
                                InAppPurchaseHelper helper = InAppPurchaseHelper.INSTANCE;
                                Class serviceClass = helper.loadClass(context, "com.android.vending.billing.IInAppBillingService");
                                // History is queried only if the billing interface class loads and
                                // declares getPurchaseHistory; otherwise the result is an empty
                                // list.
                                if (serviceClass != null && helper.findMethod(serviceClass, "getPurchaseHistory") != null) {
                                    purchaseList = helper.toPurchaseList(helper.getPurchaseHistory(context, billingService));
                                } else {
                                    purchaseList = arrayList;
                                }
                            } else {
                                purchaseList = arrayList;
                            }
                        } catch (Throwable t) {
                            BaseScene.handleThrowable(helperClass, t);
                        }
                    }
                    purchases = purchaseList;
                }
                // Case 17 uses the same split: false for the in-app list and true for the list
                // fetched with the subs type.
                PurchaseReporter.report(context, purchases, false);
                return;
            case 17:
                Context appContext = com.facebook.l_2.a();
                // In-app purchases are reported before subscriptions are fetched, so a failure in
                // the subscription lookup does not undo or block this first report.
                PurchaseReporter.report(appContext, InAppPurchaseHelper.getInAppPurchases(appContext, PurchaseReporter.billingService), false);
                Object service = PurchaseReporter.billingService;
                Class subsHelperClass = InAppPurchaseHelper.class;
                if (!BaseScene.disabledClasses.contains(subsHelperClass)) {
                    try {
                        InAppPurchaseHelper subsHelper = InAppPurchaseHelper.INSTANCE;
                        purchaseList = subsHelper.toPurchaseList(subsHelper.getPurchases(appContext, "subs", service));
                    } catch (Throwable t) {
                        BaseScene.handleThrowable(subsHelperClass, t);
                    }
                }
                PurchaseReporter.report(appContext, purchaseList, true);
                return;
            case 18:
                PurchaseMonitor.start();
                return;
            case 19:
                // Restores the stored session, if any, on first access.
                if (SessionStore.current == null) {
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(com.facebook.l_2.a());
                    long startTime = defaultSharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L);
                    long endTime = defaultSharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L);
                    String sessionId = defaultSharedPreferences.getString("com.facebook.appevents.SessionInfo.sessionId", null);
                    // A session is rebuilt only when both times are non-zero and an id is stored.
                    // Otherwise null is stored, current stays null, and the next run of this case
                    // reads the preferences again.
                    if (startTime != 0 && endTime != 0 && sessionId != null) {
                        sessionInfo = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.i_2(Long.valueOf(startTime), Long.valueOf(endTime));
                        sessionInfo.b = defaultSharedPreferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0);
                        SharedPreferences sourcePreferences = PreferenceManager.getDefaultSharedPreferences(com.facebook.l_2.a());
                        SourceApplication sourceApplication = null;
                        // The source application is attached only when its package key exists,
                        // with openedByApplink defaulting to false; a missing interruption count
                        // reads as 0.
                        if (sourcePreferences.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                            sourceApplication = new SourceApplication(sourcePreferences.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null), sourcePreferences.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false));
                        }
                        sessionInfo.g = sourceApplication;
                        // f takes the time of the restore, not a stored value.
                        sessionInfo.f = System.currentTimeMillis();
                        // A malformed stored id makes UUID.fromString throw
                        // IllegalArgumentException before the assignment below, so the exception
                        // leaves run() and SessionStore.current stays null.
                        sessionInfo.e_3 = UUID.fromString(sessionId);
                    }
                    SessionStore.current = sessionInfo;
                }
                return;
            case 20:
                Jh.c();
                return;
            case 21:
                tk_2.b();
                return;
            case 22:
                w3.a();
                return;
            case 23:
                // Kinds 23 to 28 call six different x5_2 methods, in the order D, F, J, L, N, H.
                x5_2.D();
                return;
            case 24:
                x5_2.F();
                return;
            case 25:
                x5_2.J();
                return;
            case 26:
                x5_2.L();
                return;
            case 27:
                x5_2.N();
                return;
            case 28:
                x5_2.H();
                return;
            // Kind 29 and any value not listed above, negatives included, run zk_2.d().
            default:
                zk_2.d();
                return;
        }
    }

    /**
     * The FlowSource is not kept, and kind 15 makes run() a no-op because that case only breaks
     * out of the switch.
     */
    public l_2(FlowSource flowSource) {
        this.b = 15;
    }
}
