// Stand-in for the Vungle SDK's InterstitialAd.
package com.vungle.ads;

public class InterstitialAd {
}
