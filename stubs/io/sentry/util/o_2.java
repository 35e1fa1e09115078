// Stand-in for Sentry's own Random copy (R8-renamed).
package io.sentry.util;

import java.util.Random;

public final class o_2 extends Random {
    public void h(byte[] bytes) {
        nextBytes(bytes);
    }
}
