// Stand-in for the Appodeal storage kinds.
package com.appodeal.ads.storage;

public enum c {
    Default
}
