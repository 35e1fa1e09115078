/*
 * Receives named events with a detail string, either plain, with a ShowException, or with a long
 * value and an ActionBinder callback.
 */
package app.ads2;

import errors.ShowException;

public interface EventSink {
    public void onEvent(String name, String detail);

    public void onEventWithPayload(String name, String detail, ShowException error);

    public void onTimedEvent(String name, String detail, long value, ActionBinder callback);
}
