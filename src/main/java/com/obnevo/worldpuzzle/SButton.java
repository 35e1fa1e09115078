package com.obnevo.worldpuzzle;

import android.view.MotionEvent;

import com.angle.AngleFont;
import com.angle.AngleString;
import com.angle.AngleSurfaceView;

import javax.microedition.khronos.opengles.GL10;

public class SButton extends ScreenObject  {
	/**
	 * Entries 2 and 3 give the size. init takes their absolute values, so the negative sign only
	 * reaches G.draw.
	 */
	public static int[] RESET = new int[] {
		0, 64 * 2,127 , -128
	};
	public static int[] EXIT = new int[] {
		128, 64 * 2,128 , -128
	};
	public static int[] HELP = new int[] {
		256, 64 * 2,128, -128
	};
	public static int[] MENU = new int[] {
		384, 64 * 2,127, -127
	};
	public static int[] NEXT = new int[] {
		0, 64 * 10 + 47, 335, -95
	};
	public static int[] NEXT_RU = new int[] {
		0, 64 * 12 + 31, 335, -95
	};
	
	AngleString aText;
	private boolean mBlinking;
	int id;
	float scale = 0.8f;
	float scaleStep = 0.2f;
	float mSlowRemoveTime = 0;
	public boolean drawLight;
	float alphaBlink = 1f;
	float alphaBlinkStep = 0.05f;
	float alphaMod = 1f;
	public boolean noTextScale = false;
	public int vAlign = 1;
	/**
	 * texture 0 binds mUITexture, 1 binds mUITexture2_1, and any other value binds nothing.
	 */
	public SButton(int[] btn, int _id, IPressButton listner, int _texture) {
		texture = _texture;
		pressListener = listner;
		drawLight = true;
		id = _id;
		this.btn = btn;
		init();
	}
	public SButton(int[] btn, int _id, IPressButton listner) {
		pressListener = listner;
		drawLight = true;
		id = _id;
		this.btn = btn;
		init();
	}
	
	int[] defaultRect = new int[] {
		1, 1,1 , -1
	};
	float mBaseScale = 1;
	float mTextScale = 1;

	public SButton(int[] btn, int _id, String string, int vAlign, IPressButton listner) {
		pressListener = listner;
		drawLight = true;
		id = _id;
		this.btn = btn;
		this.vAlign = vAlign;
		if(string != null)
		{
			aText = new AngleString(Game.mainFont, string, 0, 0, 1);
			aText.color(0, 0, 0, 0.8f);
			aText.setScale(0.8f);
		}
		init();
	}

	float mSlowRemoveSpeed = 0;
	boolean hookEvent = false;
	int texture = 0;

	public SButton(int showType, int _id, String text,
			IPressButton _listner, boolean sl, int slowRemove, float bScale, AngleFont mainFont, boolean _noTextScale) {
		pressListener = _listner;
		drawLight = sl;
		id = _id;
		noTextScale = _noTextScale;
		mTextScale = bScale;
		if(text != null)
			aText = new AngleString(mainFont, text, 0, 0, 1);
		if(slowRemove != 0)
		{
			alphaBlink = 0;
			// Starts transparent and fades in over slowRemove steps.
			mSlowRemoveSpeed = 1f / slowRemove;
		}
		init();
	}
	@Override
	public void draw(GL10 gl) {
		if (!isVisible()) {
			super.draw(gl);
			return;
		}
		if(texture == 0)
			G.bindTexture(Game.mUITexture, gl, GL10.GL_LINEAR);
		else if(texture == 1)
			G.bindTexture(Game.mUITexture2_1, gl, GL10.GL_LINEAR);

		float scal = (scale);
		float nw = getWidth() * scal;
		float nh = getHeight() * scal;
		
		float px = (getWidth() / 2.0f) - (nw / 2.0f);
		float py = (getHeight() / 2.0f) - (nh / 2.0f);

		gl.glColor4f(1, 1, 1, alphaBlink * alphaMod);
		// The additive-style blend applies only to opaque lit buttons. The same test below
		// restores normal alpha blending, so the two conditions must stay identical.
		if (drawLight ? (alphaBlink == 1f) : false)
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		if (btn != null)
			G.draw(gl, btn, (px + x), (py + y), nw, nh);
		
		if(aText != null)
		{
			aText.mAlpha = alphaBlink * alphaMod;
			aText.mPosition.mX = x + getWidth() / 2;
			switch (vAlign) {
			case 0:
				aText.mPosition.mY = y;
				break;
			case 1:
				aText.mPosition.mY = y + (getHeight() / 2 - (aText.getHeight() / 2));
				break;
			case 2:
				aText.mPosition.mY = y + getHeight();
				break;

			default:
				break;
			}
			aText.draw(gl);
		}

		if (drawLight ? (alphaBlink == 1f) : false)
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		doDraw = false;
		super.draw(gl);
	}
	
	@Override
	public void added() {
		scale = 1;
		scaleStep = 0;
		if (mSlowRemoveSpeed <= 0) {
			alphaBlink = 1f;
			mSlowRemoveSpeed = 0;
		}
		mSlowRemoveTime = 0;
		super.added();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Invisible or fully faded buttons ignore touches.
		if (!isVisible() || alphaBlink == 0)
			return false;
		// A DOWN inside the bounds captures the gesture. A DOWN outside returns false so that
		// lower objects can take it.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (pressListener != null
					&& event.getX() >= (x)
					&& event.getX() <= (x + getWidth())
					&& event.getY() >= (y)
					&& event.getY() <= (y + getHeight()
					))
			{
				scaleStep = 0.02f;
				hookEvent = true;
			}
			else
				return false;
		} else {
			if (hookEvent && event.getAction() == MotionEvent.ACTION_UP) {
				scaleStep = -0.02f;
				hookEvent = false;
				if (pressListener != null) {
					if (in(event.getX(), event.getY())) {
						// A release within 100 ms of the previous in-bounds release is dropped.
						// The listener does not fire while a fade or timed removal runs, or when
						// the button is detached.
						if((System.currentTimeMillis() - mPressDelay) > 100)
						{
							if (mSlowRemoveSpeed == 0 && mSlowRemoveTime == 0 && getParent() != null) 
							{
								DBUtil.mLastErrInfo = "SButton Press: " + (aText != null ? aText.mString : id);
								pressListener.itemPressed(id, this);
							}
						}
						mPressDelay = System.currentTimeMillis();
						
					}
				}
				return true;
			}
			else if(hookEvent && event.getAction() == MotionEvent.ACTION_MOVE  ){
				// Dragging in or out grows or shrinks the button within 1..1.1, but only when no
				// scale animation is running.
				if(in(event.getX(), event.getY()) && scale <= 1f && scaleStep == 0)
				{
					scaleStep = 0.02f;
				}
				else if(!in(event.getX(), event.getY()) && scale >= 1.1f && scaleStep == 0)
				{
					scaleStep = -0.02f;
				}
			}
		}
		return hookEvent;
	}

	int[] btn;

	IPressButton pressListener;

	private long mPressDelay;
	
	@Override
	public float getWidth() {
		return width * mBaseScale * AngleSurfaceView.rScaleX;
	}
	
	@Override
	public float getHeight() {
		return height * mBaseScale * AngleSurfaceView.rScaleY;
	}
	@Override
	public void step(float passed) {
		if (!isVisible()) {
			super.step(passed);
			return;
		}
		// Size is retried on every visible step until it becomes nonzero.
		if(width == 0)
			init();
		if(mSlowRemoveSpeed != 0)
		{
			// The speed is applied per step, not per second. For example, remove(20) fades out by
			// 0.05 per step, and a positive speed stops at alpha 1.
			alphaBlink += mSlowRemoveSpeed;
			if (alphaBlink <= 0 && mSlowRemoveSpeed < 0 && getParent() != null)
				getParent().removeObject(this);
			else if (alphaBlink >= 1 && alphaBlink > 0)
				mSlowRemoveSpeed = 0;
			doDraw = true;
		}
		else if (mSlowRemoveTime > 0) {
			mSlowRemoveTime -= passed;
			if(mSlowRemoveTime <= 0)
			{
				mSlowRemoveTime = 0;
				getParent().removeObject(this);
			}
		}
		else if (mBlinking) {
			// Blinking bounces alpha between 0 and 1 by 0.05 per step.
			alphaBlink += alphaBlinkStep;

			if (alphaBlink > 1)
			{
				alphaBlink = 1;
				alphaBlinkStep = -alphaBlinkStep;
			}
			else if (alphaBlink < 0)
			{
				alphaBlink = 0;
				alphaBlinkStep = -alphaBlinkStep;
			}
			doDraw = true;
		}
		
		if(scaleStep == 0)
		{
			super.step(passed);
		}
		else
		{
			scale += scaleStep;
			if(scale > 1.1)
			{
				scaleStep = 0;
				scale = 1.1f;
			}
			if(scale < 1)
			{
				scaleStep = 0;
				scale = 1;
			}
			doDraw = true;
			super.step(passed);
		}
	}
	
	public void init() {
		if(btn != null)
		{
			width = Math.abs(btn[2]);
			height = Math.abs(btn[3]);
		}
		else if(aText != null)
		{
			// With noTextScale, the width is divided by rScaleX and the height by rScaleY because
			// getWidth and getHeight multiply the scale back in.
			width = aText.getWidth() / (noTextScale ? AngleSurfaceView.rScaleX : 1);
			height = aText.getHeight() / (noTextScale ? AngleSurfaceView.rScaleY : 1);
		}

	}
	public void setText(String string) {
		if(aText != null)
		{
			aText.set(string);
			init();
			doDraw = true;
		}
	}
	public void remove(int steps) {
		if(getParent() != null)
		{
			mSlowRemoveSpeed = -1f / steps;
			alphaBlink = 1f;
		}
	}
	public void removeAfter(float time)
	{
		if(getParent() != null)
		{
			mSlowRemoveTime = time;
			alphaBlink = 1;
		}
	}
	public void setBlink(boolean blinking) {
		mBlinking = blinking;
	}
}
