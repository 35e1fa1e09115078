// Stand-in for an R8-renamed Sentry current-time provider interface.
package io.sentry.transport;

public interface f {
    long getCurrentTimeMillis();
}
