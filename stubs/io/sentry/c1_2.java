// Stand-in for an R8-renamed Sentry scope interface.
package io.sentry;

public interface c1_2 {
    void f(io.sentry.protocol.v_2 value);
}
