// Stand-in for the Appodeal UMP error mapper.
package com.appodeal.consent.ump;

import com.appodeal.consent.ConsentManagerError;
import com.google.android.ump.FormError;

public final class UmpErrorMapper {
    public static ConsentManagerError map(FormError error) {
        return new ConsentManagerError(error.getErrorCode() + ": " + error.getMessage());
    }
}
