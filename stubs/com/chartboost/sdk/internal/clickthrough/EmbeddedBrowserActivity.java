// Stand-in for Chartboost's in-app browser activity.
package com.chartboost.sdk.internal.clickthrough;

import android.app.Activity;

public class EmbeddedBrowserActivity extends Activity {
}
