/*
 * Immutable request configuration bundling an owner, a registry, labels, layout, appearance,
 * headers, parameters, a sink, history and a fallback detector. The constructor also derives
 * normalizedKey and displayName from its arguments.
 */
package app.media2;

import ads.bridge.AdNetworkRegistry;
import app.image.transform.Sink;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class RequestConfig {
    public final ComponentType owner;
    public final AdNetworkRegistry transform;
    public final String tag;
    public final String label;
    public final Layout options;
    public final Appearance priority;
    public final Map headers;
    public final AbstractMap params;
    public final Sink sink;
    public final List history;
    public final BrokenCreativeDetector fallback;
    public final String normalizedKey;
    public final String displayName;

    public RequestConfig(ComponentType owner, String name, AdNetworkRegistry transform, Layout options, Appearance priority, int i) {
        // Bit 4 of i drops transform to null. Bit 16 clear sets label to close, and set leaves it
        // null. tag and displayName end up null. headers and params start as an empty HashMap and
        // an empty EnumMap keyed by Visibility. Example: i = 20 yields a null transform and a null
        // label, while i = 0 keeps transform and labels close.
        this(owner, name, (i & 4) != 0 ? null : transform, null, (i & 16) == 0 ? "close" : null, null, options, priority, new HashMap(), new EnumMap(Visibility.class), null, null, null);
    }

    /**
     * name and headers must be non-null and throw a NullPointerException otherwise. The other
     * arguments are stored unchecked.
     */
    public RequestConfig(ComponentType owner, String name, AdNetworkRegistry transform, String str, String label, String str3, Layout options, Appearance priority, Map headers, AbstractMap params, Sink sink, ArrayList history, BrokenCreativeDetector fallback) {
        name.getClass();
        headers.getClass();
        this.owner = owner;
        this.transform = transform;
        this.tag = str;
        this.label = label;
        this.options = options;
        this.priority = priority;
        this.headers = headers;
        this.params = params;
        this.sink = sink;
        this.history = history;
        this.fallback = fallback;
        Locale locale = Locale.ENGLISH;
        // normalizedKey is what a_2.q returns for name and Locale.ENGLISH. The name itself is not
        // kept.
        this.normalizedKey = com.android.billingclient.api.a_2.q(locale, name, locale);
        // displayName prefers str3 and falls back to the tag, so it is null only when both are.
        this.displayName = str3 != null ? str3 : str;
    }
}
