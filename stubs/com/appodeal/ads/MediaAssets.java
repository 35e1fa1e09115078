// Stand-in for the Appodeal SDK's native-ad media assets.
package com.appodeal.ads;

public class MediaAssets {
    public final ImageData icon;

    public MediaAssets(ImageData icon) {
        this.icon = icon;
    }
}
