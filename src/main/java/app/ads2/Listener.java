/*
 * Callback with one no-argument method, so a lambda can implement it.
 */
package app.ads2;

public interface Listener {
    void onEvent();
}
