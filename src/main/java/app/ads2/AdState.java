/*
 * Six lifecycle states for an ad, from LOADING through NONE; declaration order fixes each ordinal.
 */
package app.ads2;

public enum AdState {
    LOADING,
    LOADED,
    DISPLAYED,
    CACHED,
    DISMISSING,
    NONE
}
