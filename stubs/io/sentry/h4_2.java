// Stand-in for an R8-renamed Sentry scope callback interface.
package io.sentry;

public interface h4_2 {
    void e(c1_2 scope);
}
