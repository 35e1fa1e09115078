// Stand-in for the Appodeal SDK's restricted (privacy) data.
package com.appodeal.ads;

public interface RestrictedData {
}
