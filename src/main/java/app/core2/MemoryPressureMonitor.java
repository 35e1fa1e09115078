/*
 * Reacts to system memory callbacks by trimming an image loader's caches, and owns a network
 * monitor whose state seeds the connected flag. The loader is held only weakly. Once it is
 * collected, the next callback calls release, which unregisters this object from the context and
 * shuts the network monitor down.
 */
package app.core2;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import app.cache.CacheGroup;
import app.image.transform.ParamConverter;
import app.loader.ImageLoader;
import app.media2.MultiBuffer;
import app.network.NetworkObserver;
import app.svg.SvgWorker;
import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MemoryPressureMonitor implements ComponentCallbacks2 {
    public final AtomicBoolean shuttingDown;

    public final WeakReference callbackRef;
    public final Context context;
    /**
     * Volatile, so a value written on one thread is visible to readers on other threads.
     */
    public volatile boolean connected;
    public final NetworkObserver networkMonitor;

    public MemoryPressureMonitor(ImageLoader imageLoader, Context context) {
        this.context = context;
        this.callbackRef = new WeakReference(imageLoader);
        ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
        NetworkObserver noop;
        // The real network monitor needs both a ConnectivityManager and a granted
        // ACCESS_NETWORK_STATE permission, where 0 is PERMISSION_GRANTED. If either is missing, or
        // construction throws, a ParamConverter is used instead.
        if (cm != null
                && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0) {
            try {
                noop = new SvgWorker(cm, this);
            } catch (Exception ex) {
                noop = new ParamConverter(4);
            }
        } else {
            noop = new ParamConverter(4);
        }
        this.networkMonitor = noop;
        this.connected = noop.isConnected();
        this.shuttingDown = new AtomicBoolean(false);
    }

    public final void release() {
        // getAndSet makes release run once: only the first call unregisters and shuts down, and
        // later or concurrent calls do nothing.
        if (!this.shuttingDown.getAndSet(true)) {
            this.context.unregisterComponentCallbacks(this);
            this.networkMonitor.shutdown();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        if (((ImageLoader) this.callbackRef.get()) == null) {
            release();
        }
    }

    @Override
    public final void onLowMemory() {
        // Treats low memory as level 80, TRIM_MEMORY_COMPLETE, the strongest trim level.
        onTrimMemory(80);
    }

    @Override
    public final void onTrimMemory(int level) {
        Unit unit;
        ImageLoader value = (ImageLoader) this.callbackRef.get();
        if (value != null) {
            CacheGroup value2 = (CacheGroup) value.cacheLazy.getValue();
            if (value2 != null) {
                value2.primary.onTrim(level);
                MultiBuffer multiBuffer = value2.secondary;
                synchronized (multiBuffer) {
                    // The primary cache receives every level, but the secondary buffer is cleared
                    // only at 10 or above and not at 20 (TRIM_MEMORY_UI_HIDDEN). So 5 and 20 keep
                    // it, while 15, 40, 60 and 80 clear it.
                    if (level >= 10) {
                        if (level != 20) {
                            multiBuffer.clear();
                        }
                    }
                }
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            release();
        }
    }
}
