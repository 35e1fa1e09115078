/*
 * Decides whether any activity can handle a URL. It takes an intent from intentFactory, sets the
 * URL as its data and asks PackageManager for matching activities. Any failure during the lookup
 * is logged and reported as false.
 */
package app.ads2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.util.Collection;
import java.util.Objects;

import compat.PackageFlags;
import kotlin.jvm.functions.Function0;
import logging.LogSink;

public final class UrlResolver {
    public final PackageManager packageManager;
    public final Function0 intentFactory;

    public UrlResolver(PackageManager packageManager) {
        Objects.requireNonNull(packageManager);
        Function0 factory = DefaultIntentFactory.INSTANCE;
        Objects.requireNonNull(factory);
        this.packageManager = packageManager;
        this.intentFactory = factory;
    }

    public boolean canOpenUrl(String url) {
        // A null or empty URL returns false without building an intent or querying.
        if (url == null || url.length() == 0) {
            return false;
        }
        try {
            Intent intent = (Intent) this.intentFactory.invoke();
            intent.addFlags(268435456);
            intent.setData(Uri.parse(url));

            PackageManager pm = this.packageManager;
            Collection list;
            // API level 33 and later take a ResolveInfoFlags object, while older levels take a
            // plain int flag mask.
            if (Build.VERSION.SDK_INT >= 33) {
                PackageManager.ResolveInfoFlags flags = PackageFlags.matchDefaultOnly();
                Objects.requireNonNull(flags);
                list = pm.queryIntentActivities(intent, flags);
                Objects.requireNonNull(list);
            } else {
                list = pm.queryIntentActivities(intent, 0x10000);
                Objects.requireNonNull(list);
            }
            // Returns true when at least one activity matches.
            return !list.isEmpty();
        } catch (Exception e) {
            LogSink logSink = Logger2.sink;
            Logger2.log(LogLevel2.ERROR, "Cannot open URL", e);
            return false;
        }
    }
}
