// Stand-in for an R8-renamed Sentry callback interface (takes a session).
package io.sentry;

public interface y1_2 {
    void a(c7 value);
}
