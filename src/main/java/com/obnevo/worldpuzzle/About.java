/*
 * Runs an in-game overlay menu that draws a dimmed backdrop, a shadowed panel and a column of
 * buttons, and handles each button press in itemPressed by its numeric id. The constructor builds
 * every button. added() attaches the purchase buttons according to AdModule.hasKeyAd and stacks
 * the store-link buttons at the left edge. draw() repositions the panel buttons on every frame
 * according to which purchase buttons are attached. Most actions detach the screen from its
 * parent, as does a touch-up that no child handles; removeAd and nextLevel are the follow-ups
 * after a purchase.
 */
package com.obnevo.worldpuzzle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.MotionEvent;

import com.angle.AngleString;
import com.angle.AngleSurfaceView;

import javax.microedition.khronos.opengles.GL10;

//экран "о программе"...и тут же реклама

public class About extends ScreenObject implements IPressButton {
	public AngleString aBonus;
	/**
	 * bg, bgShadow and bgDark are texture regions of mUITexture2 passed to G.draw; draw() uses
	 * bg[2] and -bg[3] as the panel's base width and height.
	 */
	int bg[] = { 0, 360, 512, -360 };
	int bgShadow[] = { 0, 696, 135, -87 };
	int bgDark[] = { 20, 650, 10, -10 };
	Context mContext;
	SButton btnAdRip, btnPaySkip, btnSettings, btnExit;
	SButton btnSvoya, btnScanwords,btnQGame,btnSudoku;

	AngleSurfaceView mGLSurfaceView;
	/**
	 * Static, so it outlives this instance; only removeAd sets it.
	 */
	public static boolean adRipPurchased = false;
	

	public About(AngleSurfaceView view, Context cnt)

	{

		mContext = cnt;
		mGLSurfaceView=view;
		// The second argument is the id that itemPressed switches on: 10 and 11 start purchases, 1
		// opens settings and 2 exits.
		btnAdRip = new SButton(new int[] { 50, 50, 385, -50 }, 10, this,1);
		btnPaySkip = new SButton(new int[] { 50, 108, 385, -50 }, 11, this,1);
		btnSettings = new SButton(new int[] { 50, 165, 385, -50 }, 1, this,1);
		btnExit = new SButton(new int[] { 50, 223, 385, -50 }, 2, this,1);

		// The locale picks both the texture region and the id, so itemPressed receives 4 and 5 for
		// Russian and 8 and 9 otherwise.
		if (Game.isRu()) {
			btnSvoya = new SButton(new int[] { 0, 919, 100, -100 }, 4, this);
			btnScanwords = new SButton(new int[] { 105, 919, 100, -100 }, 5, this);
		} else {
			btnSvoya = new SButton(new int[] { 0, 1024, 100, -100 }, 8, this);
			btnScanwords = new SButton(new int[] { 105, 1024, 100, -100 }, 9, this);
		}
		btnAdRip.mBaseScale = 1.4f;
		btnPaySkip.mBaseScale = 1.4f;
		btnExit.mBaseScale = 1.4f;
		btnSettings.mBaseScale = 1.4f;
		btnQGame = new SButton(new int[] { 315, 919, 100, -100 }, 6, this);
		btnSudoku = new SButton(new int[] { 210, 919, 100, -100 }, 7, this);
		// On BlackBerry builds the store buttons are not attached, although added() still
		// positions them.
		if (!Game.USE_BLACKBERRY) {
			addObject(btnSvoya);
			addObject(btnScanwords);
			addObject(btnQGame);
			addObject(btnSudoku);
		}
		addObject(btnExit);
		addObject(btnSettings);

	}

	/**
	 * If any step throws, the remaining steps are skipped and the error is posted, but
	 * adRipPurchased has already been set to true.
	 */
	public void removeAd() {
		
		adRipPurchased = true;
		try {
			
			Game.a.hideAd();
			
			AdModule.doAddRemove();
			
			Game.mScanUI.addObject(Game.mScanUI.btnMenu);
			removeObject(btnAdRip);
			if (this.getParent() != null)
				getParent().removeObject(this);
		} catch (Exception e) {
			DBUtil.postError(e);
		}
	}

	public void nextLevel() {

		{
			Game.mScanUI.mField.loadNextLevelGo();

			if (this.getParent() != null)
				getParent().removeObject(this);
		}
	}

	/**
	 * The label is created and attached on the first call; later calls only rescale it and replace
	 * its text.
	 */
	public void setBonusPoints(int bonus) {
			if (aBonus == null) {
				aBonus = new AngleString(Game.mainDecorFont, "", 0, 0, 1);
				addObject(aBonus);
			}

			if (aBonus != null) {
				aBonus.setScale(AngleSurfaceView.rScaleX * 1.4f);
				aBonus.set("" + bonus);
			}
	}

	/**
	 * draw() later reads whether btnAdRip ended up attached to choose its button layout.
	 */
	public void added() {
		if (!AdModule.hasKeyAd)
			addObject(btnAdRip);
		addObject(btnPaySkip);
		if (!AdModule.hasKeyAd &&  btnAdRip.getParent() == null)
			addObject(btnAdRip);
		if (btnAdRip.getParent() == null)
			addObject(btnPaySkip);

		width = AngleSurfaceView.roWidth;
		height = AngleSurfaceView.roHeight;
		// Store buttons go down the left edge with a gap of 20 scaled units: if rScaleX is 1 and
		// each height is 100, y is 20, 140, 260 and 380.
		float x = AngleSurfaceView.rScaleX * 20;
		float y = AngleSurfaceView.rScaleX * 20;

		btnScanwords.setPosition(x, y);
		y += btnScanwords.getHeight() + AngleSurfaceView.rScaleX * 20;

		btnSvoya.setPosition(x, y);
		y += btnSvoya.getHeight() + AngleSurfaceView.rScaleX * 20;

		btnQGame.setPosition(x, y);
		y += btnQGame.getHeight() + AngleSurfaceView.rScaleX * 20;

		btnSudoku.setPosition(x, y);
	}
	//если коснулись экрана вне окна - его закрываем
	
	public boolean onTouchEvent(MotionEvent e) {
		// Children get the touch first. Returning true consumes every touch, so nothing under the
		// overlay reacts.
		if (super.onTouchEvent(e)) {
		
		} else {
			if (e.getAction() == MotionEvent.ACTION_UP) {
				if (this.getParent() != null)
					getParent().removeObject(this);
			}
			
		}
		
	
		return true;

	}

	public void draw(GL10 gl) {

		G.bindTexture(Game.mUITexture2, gl, GL10.GL_LINEAR);

		// bg[3] is negative, so bh comes out positive. With rScaleX 1 the panel is 716.8 by 504,
		// centred and then shifted 50 to the right.
		float bw = (bg[2] * AngleSurfaceView.rScaleX * 1.4f), bh = -(bg[3] * AngleSurfaceView.rScaleX * 1.4f);
		float bg_left = AngleSurfaceView.roWidth / 2.0f - bw / 2 + 50;
		float bg_top = AngleSurfaceView.roHeight / 2.0f - bh / 2;

		G.draw(gl, bgDark, 0, 0, AngleSurfaceView.roWidth,
				AngleSurfaceView.roHeight);
		// The shadow is offset by one twentieth of the panel size in each direction.
		G.draw(gl, bgShadow, AngleSurfaceView.roWidth / 2.0f - bw / 2 + bw / 20,
				AngleSurfaceView.roHeight / 2.0f - bh / 2 + bh / 20, bw, bh);
		G.draw(gl, bg, bg_left, bg_top, bw, bh);

		// Offsets from bg_top are scaled by rScaleY. If btnAdRip is attached but btnPaySkip is
		// not, no branch matches and the buttons keep their previous positions.
		if (btnAdRip.getParent() != null && btnPaySkip.getParent() != null) {
			btnAdRip.setPosition(bg_left + AngleSurfaceView.rScaleX * 90, bg_top + 70 * AngleSurfaceView.rScaleY);
			btnPaySkip.setPosition(bg_left + AngleSurfaceView.rScaleX * 90, bg_top + 170 * AngleSurfaceView.rScaleY);
			btnSettings.setPosition(bg_left + AngleSurfaceView.rScaleX * 90, bg_top + 270 * AngleSurfaceView.rScaleY);
			btnExit.setPosition(bg_left + AngleSurfaceView.rScaleX * 90, bg_top + 375 * AngleSurfaceView.rScaleY);
		}
		else if (btnAdRip.getParent() == null && btnPaySkip.getParent() != null) {
			btnPaySkip.setPosition(bg_left + AngleSurfaceView.rScaleX * 90, bg_top + 70 * AngleSurfaceView.rScaleY);
			btnSettings.setPosition(bg_left + AngleSurfaceView.rScaleX * 90, bg_top + 200 * AngleSurfaceView.rScaleY);
			btnExit.setPosition(bg_left + AngleSurfaceView.rScaleX * 90, bg_top + 355 * AngleSurfaceView.rScaleY);
		}
		else if (btnAdRip.getParent() == null && btnPaySkip.getParent() == null) {
			btnSettings.setPosition(bg_left + AngleSurfaceView.rScaleX * 90, bg_top + 130 * AngleSurfaceView.rScaleY);
			btnExit.setPosition(bg_left + AngleSurfaceView.rScaleX * 90, bg_top + 300 * AngleSurfaceView.rScaleY);
		}
		
		super.draw(gl);

	}

	public void step(float passed) {
		super.step(passed);
	}

	/**
	 * Ids 4 to 9 set marketPath, which opens the store page for that package and closes the
	 * screen; ids not listed do nothing.
	 */
	public void itemPressed(int item, SButton s) {
		String marketPath=null;
		switch (item) {
		case 1: //Settings
			if (this.getParent() != null)
				getParent().removeObject(this);
			Game.mSettingsRun=true;
			

            Intent intent = new Intent(Game.Instance, SettingsActivity.class);
            Game.Instance.startActivity(intent);

			break;
		case 2: //Exit
			// Exit returns early. When the ad network is 17, an ad is shown instead of finishing,
			// and should_exit is left set.
			Game.should_exit = true;
			if (AdModule.useAdNetwork == 17) {
				Game.a.showAd();
			} else
				Game.Instance.finish();
			return;
		
		case 3:// tapjoy
			// The dialog appears only once: storing "ok" makes later presses fall through to
			// break.
			String tapjoy_ok = Game.pref.getString("tapjoy",
					"");
			if (!"ok".equals(tapjoy_ok)) {
				Game.Instance.showOldDialog(
						101,
						Game.r.getString(R.string.info),
						Game.r.getString(R.string.tapjoy), null);
				SharedPreferences.Editor editor = Game.pref.edit();
				editor.putString("tapjoy", "ok");
				editor.apply();
				return;
			}
			break;
		case 4:
			marketPath = "com.crosswordshop";

			break;
		case 5:
			marketPath = "com.obnevo";

			break;
		case 6:
			marketPath = "com.obnevo.qgame";

			break;
		case 7:
			marketPath = "com.obnevo.sudoku";

			break;
		case 8:
			marketPath = "com.crosswordshop";

			break;
		case 9:
			marketPath = "com.obnevo.eng";

			break;
		case 10:
		
			
			Game.iap.buyAdRip();
					break;
		case 11:
			Game.iap.buySkipLevel();
			break;
		}
		if (marketPath != null) {
			// The event is tracked before the store intent is launched.
			Game.sendTrackEvent("HouseAd", marketPath, 1, "\u0418\u0433\u0440\u044b \u0420\u0430\u0437\u0443\u043c\u0430");
			Intent marketIntent = new Intent(
					Intent.ACTION_VIEW);
			marketIntent
					.setData(Uri
							.parse("market://details?id="
									+ marketPath));
			Game.Instance.startActivity(marketIntent);
			if (this.getParent() != null)
				getParent().removeObject(this);
		}
	}

}
