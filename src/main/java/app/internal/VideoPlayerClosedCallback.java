/*
 * Holds a player position and a finished flag. As a callback it forwards both, with the received
 * ne2, to xn0.a; as a message supplier it builds a log line from the same values.
 */
package app.internal;

import yads.ne2;
import yads.nf1;
import yads.xn0;

import app.logging.MessageSupplier;

public final class VideoPlayerClosedCallback implements nf1, MessageSupplier {
    public final boolean finished;
    public final int position;

    public VideoPlayerClosedCallback(int position, boolean finished) {
        this.position = position;
        this.finished = finished;
    }

    @Override
    public final void invoke(Object result) {
        // The cast fails with ClassCastException if the argument is not an ne2.
        ne2 event = (ne2) result;
        int position = this.position;
        boolean finished = this.finished;
        xn0.a(position, finished, event);
    }

    @Override
    public final Object get() {
        int position = this.position;
        boolean finished = this.finished;
        // Example: position 12 and finished true give "MediaView videoPlayerActivityClosed,
        // position: 12, finished: true".
        StringBuilder sb = new StringBuilder();
        sb.append("MediaView videoPlayerActivityClosed, position: ");
        sb.append(position);
        sb.append(", finished: ");
        sb.append(finished);
        return sb.toString();
    }
}
