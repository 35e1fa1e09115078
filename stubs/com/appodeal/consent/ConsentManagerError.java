// Stand-in for the Appodeal consent manager error.
package com.appodeal.consent;

public class ConsentManagerError extends Exception {
    public ConsentManagerError(String message) {
        super(message);
    }
}
