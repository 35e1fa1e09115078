// Stand-in for Chartboost's full-screen impression activity.
package com.chartboost.sdk.view;

import android.app.Activity;

public class CBImpressionActivity extends Activity {
}
