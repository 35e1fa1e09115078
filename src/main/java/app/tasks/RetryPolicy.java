/*
 * Value object holding a retry limit, a hedging delay and a set of status codes, with equals and
 * hashCode over all three so equal policies hash alike.
 */
package app.tasks;

import com.google.common.base.MoreObjects;
import com.google.common.base.MoreObjects.ToStringHelper;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

final public class RetryPolicy {

    /**
     * Neither number is range-checked; zero or negative values are stored unchanged.
     */
    public final int maxAttempts;
    public final long hedgingDelayNanos;
    public final ImmutableSet nonFatalStatusCodes;

    public RetryPolicy(int maxAttempts, long hedgingDelayNanos, Set nonFatalStatusCodes) {
        this.maxAttempts = maxAttempts;
        this.hedgingDelayNanos = hedgingDelayNanos;
        // ImmutableSet.copyOf detaches the field from later changes to the caller's set and throws
        // NullPointerException on a null set or a null element.
        this.nonFatalStatusCodes = ImmutableSet.copyOf(nonFatalStatusCodes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && RetryPolicy.class == o.getClass()) {
            RetryPolicy that = (RetryPolicy)o;
            // Set comparison ignores element order, so sets {1, 2} and {2, 1} give equal policies.
            return this.maxAttempts == that.maxAttempts
                    && this.hedgingDelayNanos == that.hedgingDelayNanos
                    && Objects
                    .equal(this.nonFatalStatusCodes, that.nonFatalStatusCodes);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects
                .hashCode(this.maxAttempts, this.hedgingDelayNanos, this.nonFatalStatusCodes);
    }

    @Override
    public String toString() {
        ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("maxAttempts", maxAttempts);
        helper.add("hedgingDelayNanos", hedgingDelayNanos);
        helper.add("nonFatalStatusCodes", nonFatalStatusCodes);
        return helper.toString();
    }
}
