// Stand-in for Unity Ads' SCAR banner event handler.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarBannerAdHandler {
}
