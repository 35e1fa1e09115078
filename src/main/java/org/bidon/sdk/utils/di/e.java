package org.bidon.sdk.utils.di;

import java.util.Properties;

/**
 * Level-property helper: reads an indexed key and splits its value.
 */
public final class e {
    /** The value of prefix + i split by sep; a missing key throws NullPointerException. */
    public static String[] r(String prefix, int i, Properties props, String sep) {
        return props.getProperty(prefix + i).split(sep);
    }

    /** Key of a CAPI custom-event target field (R8 unboxed enum: ordinal + 1). */
    public static String c(int field) {
        return capi.CustomEventField.values()[field - 1].key;
    }

    /** Key of a CAPI app-event target field (R8 unboxed enum: ordinal + 1). */
    public static String d(int field) {
        return capi.AppEventField.values()[field - 1].key;
    }

    /** Whether a memory-cache policy allows reads. */
    public static boolean e(requests.CachePolicy policy) {
        return policy.readEnabled;
    }

    /** Hands a built track format to its track output. */
    public static void q(format.FormatBuilder formatBuilder, extractor.TrackOutput trackOutput) {
        trackOutput.format(formatBuilder);
    }
}
