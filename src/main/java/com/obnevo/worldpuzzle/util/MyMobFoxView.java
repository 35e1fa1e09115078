/*
 * Ad view whose touch dispatch never lets an exception escape: a failure in the parent's handling
 * is printed and the touch is reported as unhandled.
 */
package com.obnevo.worldpuzzle.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mobfox.sdk.MobFoxView;

public class MyMobFoxView extends MobFoxView {

	
	public MyMobFoxView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
    public boolean dispatchTouchEvent(MotionEvent event) {
		boolean intercept;
		try {
			intercept=super.dispatchTouchEvent(event);
		} catch (Exception e) {
			// False tells the parent view the event was not consumed.
			intercept=false;
		e.printStackTrace();
		}
		return intercept;
	}
}
