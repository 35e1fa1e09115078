// Stand-in for the Facebook SDK's CAPI custom-event field keys.
package capi;

public enum CustomEventField {
    EVENT_NAME("_eventName"), EVENT_TIME("_logTime");

    public final String key;

    CustomEventField(String key) {
        this.key = key;
    }
}
