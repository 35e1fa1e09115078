// Stand-in for the Facebook SDK's CAPI app-event field keys.
package capi;

public enum AppEventField {
    EVENT("event"), USER_DATA("user_data"), INSTALL_TIMESTAMP("install_timestamp");

    public final String key;

    AppEventField(String key) {
        this.key = key;
    }
}
