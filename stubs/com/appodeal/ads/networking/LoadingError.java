// Stand-in for the Appodeal SDK's loading-error enum.
package com.appodeal.ads.networking;

public enum LoadingError {
    NoFill, InternalError, ShowFailed;

    public int getCode() {
        return ordinal() + 1;
    }
}
