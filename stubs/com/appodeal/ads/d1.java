// Stand-in for the Appodeal SDK's restricted-data holder (R8-renamed).
package com.appodeal.ads;

public class d1 implements RestrictedData {
}
