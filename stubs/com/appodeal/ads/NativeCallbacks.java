// Stand-in for the Appodeal SDK's NativeCallbacks.
package com.appodeal.ads;

public interface NativeCallbacks {
    void onNativeLoaded();
}
