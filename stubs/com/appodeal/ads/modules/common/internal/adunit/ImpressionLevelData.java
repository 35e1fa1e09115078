// Stand-in for the Appodeal SDK's impression-level revenue data.
package com.appodeal.ads.modules.common.internal.adunit;

public class ImpressionLevelData {
}
