// Stand-in for an R8-renamed Sentry lazy-value evaluator interface.
package io.sentry.util;

public interface h {
    Object b();
}
