/*
 * Immutable bundle of a session, an entry list, text metrics, track info, a sprite and a
 * transition, all stored as given without null checks.
 */
package app.media2;

import java.util.HashMap;
import java.util.LinkedList;

public final class LayoutSpec {
    public final Session anchor;
    public final LinkedList entries;
    public final TextMetrics metrics;
    public final TrackInfo bounds;
    public final Sprite mode;
    public final Transition style;

    /**
     * The trailing HashMap argument is accepted but not kept in any field.
     */
    public LayoutSpec(Session session, LinkedList linkedList, TextMetrics textMetrics, TrackInfo trackInfo, Sprite sprite, Transition transition, HashMap hashMap) {
        this.anchor = session;
        this.entries = linkedList;
        this.metrics = textMetrics;
        this.bounds = trackInfo;
        this.mode = sprite;
        this.style = transition;
    }
}
