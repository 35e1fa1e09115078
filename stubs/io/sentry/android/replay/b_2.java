// Stand-in for Sentry replay's frame settings (R8-renamed).
package io.sentry.android.replay;

public class b_2 {
    public final int kind;
    public final float scale;
    public final boolean flag;

    public b_2(int kind, float scale, boolean flag) {
        this.kind = kind;
        this.scale = scale;
        this.flag = flag;
    }
}
