/*
 * WebView that catches exceptions thrown while dispatching touch events and prints their stack
 * trace, so they do not propagate to the caller.
 */
package com.obnevo.worldpuzzle.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {

	

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	@Override
    public boolean dispatchTouchEvent(MotionEvent event) {
		// Starts false so that a failed dispatch reports the event as not consumed.
		boolean ret=false;
		try {
			ret = super.dispatchTouchEvent(event);
		} catch (Exception e) {
			e.printStackTrace();

		}

        return ret;
    }

}
