// Stand-in for an R8-renamed Sentry supplier interface.
package io.sentry;

public interface d4 {
    Object c();
}
