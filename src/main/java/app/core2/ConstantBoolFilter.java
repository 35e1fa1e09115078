/*
 * Extends a_2 with a filter whose j and k checks both return the boolean fixed at construction,
 * whatever the request.
 */
package app.core2;

import app.size.Size;
import io.sentry.config.a_2;

public final class ConstantBoolFilter extends a_2 {
    public final boolean value;

    public ConstantBoolFilter(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean j(Size request) {
        return this.value;
    }

    @Override
    public final boolean k() {
        return this.value;
    }
}
