/*
 * Ways a video ad can end: skip, close, auto-advance, completion, failure or unload.
 */
package app.ads2;

public enum VideoCloseAction {
    SKIP,
    CLOSE,
    AUTO_ADVANCE,
    AD_COMPLETE,
    FAILURE,
    UNLOAD
}
