/*
 * Forwards app events with a Bundle of parameters to an s_2 instance made from the given Context.
 * An event is sent only when this process was sampled, the name passes StringsKt.E against "gps",
 * and b0_2.c() returns true.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.s_2;
import com.facebook.b0_2;
import com.facebook.l_2;

import kotlin.text.StringsKt;

import random.SharedRandom;

public final class GpsEventLogger {

    // Only a small random share of instances forwards events.
    public static final boolean sampled;
    public final s_2 appEvents;

    static {
        // The draw happens once per class load, so a process sends either every qualifying event
        // or none of them.
        sampled = SharedRandom.DEFAULT.getRandom().nextDouble() <= 0.0001;
    }

    public GpsEventLogger(Context context) {
        this.appEvents = new s_2(context);
    }

    public final void logGpsEvent(Bundle params, String eventName) {
        if (!sampled || !StringsKt.E(eventName, "gps", false)) {
            return;
        }
        s_2 appEvents = this.appEvents;
        l_2 fb = l_2.a;
        if (b0_2.c()) {
            appEvents.a.g(params, eventName);
        }
    }
}
