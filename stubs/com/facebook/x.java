// Stand-in for the Facebook SDK's LoggingBehavior.
package com.facebook;

public enum x {
    APP_EVENTS, DEVELOPER_ERRORS
}
