// Stand-in for the Appodeal session manager.
package com.appodeal.ads.utils.session;

public class j_2 {
}
