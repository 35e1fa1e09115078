// Stand-in for an R8-renamed Sentry protocol value type (c is its shared instance).
package io.sentry.protocol;

public final class v_2 {
    public static final v_2 c = new v_2();
}
