/*
 * Builds a log line from a prefix, the current thread's id and name in brackets, and the message
 * formatted with its arguments. If formatting fails, the failure is logged and the text becomes a
 * notice quoting the raw message and the arguments.
 */
package io.appmetrica.analytics.logger.common.impl;

import android.util.Log;

import java.util.Arrays;
import java.util.Locale;

import math.StringUtils;

public final class LogMessageConstructor {

    public static String a(String prefix, String message, Object... args) {
        StringBuilder builder = StringUtils.joinToBuilder(prefix, " ");
        if (message == null) {
            message = "";
        } else if (args != null && args.length != 0) {
            // Formatting runs only when there are arguments, so a message with a literal % and no
            // arguments passes through unchanged. Locale.US keeps output fixed, so %.1f of 1.5
            // gives "1.5" and never "1,5".
            try {
                message = String.format(Locale.US, message, args);
            } catch (Throwable th) {
                StringBuilder fallback = StringUtils.joinThreeToBuilder("Attention!!! Invalid log format. See exception details above. Message: ", message, "; arguments: ");
                fallback.append(Arrays.toString(args));
                message = fallback.toString();
                Log.e("[LogMessageConstructor]", message, th);
            }
        }
        return builder.append(
                "[" + Thread.currentThread().getId() + "-" + Thread.currentThread().getName() + "] " + message
        ).toString();
    }
}
