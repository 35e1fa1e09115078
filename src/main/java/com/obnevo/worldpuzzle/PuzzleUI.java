package com.obnevo.worldpuzzle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.angle.AngleActivity;
import com.angle.AngleObject;
import com.angle.AngleString;
import com.angle.AngleSurfaceView;
import com.angle.AngleUI;

import javax.microedition.khronos.opengles.GL10;

/**
 * Owns the corner buttons (reset, exit, help, menu), the next-level button, the overlays and a
 * single pending game action that step() runs under the sync lock.
 */
public class PuzzleUI extends AngleUI implements IPressButton {	
	AngleSurfaceView mGLSurfaceView;
	SButton btnMenu;
	SButton btnReset;
	SButton btnExit;
	SButton btnHelp;
	SButton btnNext;
	private SButton sWeb;
	private float showAdText = -1;
	
	private AngleString aMusicBy;
	
	float nb_pos;
	boolean nb_show_hide; //if show - true, hide - false

	int[] addTextRu = new int[] {
			0, 162,320, -30
		};
		int[] addTextEn = new int[] {
			0, 228,320, -30
		};
	int[] addTroll = new int[] {
			0, 64 * 9,208, -48
	};
	
	long lastClick;
	int count;
	
	FieldLayout mField = null;
	Dialog mDialog = null;
	About mAboutDialog = null;
	Catalog mCatalog = null;	
	public int mNextLoadLevel;	
	
	public boolean showWait = true;
	private GameAction mSingleAction = GameAction.None;
	
	public enum GameAction {
		None(0),
		LoadLevel(1),
		CloseLevel(2);
		
		public int id = 0;
		GameAction(int _id) {
			 id = _id;
		}
	}
	
	public PuzzleUI(AngleSurfaceView surface, AngleActivity act) {
		super(act);
		mGLSurfaceView = surface;	
		ToolWait.init(mGLSurfaceView, act, this);
		
		doDraw = false;
		audio = (AudioManager)mActivity.getSystemService(Context.AUDIO_SERVICE);
		mField = new FieldLayout();
		
	    mDialog = new Dialog(mGLSurfaceView, mActivity, this);
	    mAboutDialog = new About(mGLSurfaceView, mActivity);
	    mCatalog = new Catalog(mGLSurfaceView, mActivity);
		aMusicBy = new AngleString(Game.mainFont, Game.r.getString(R.string.music_by), 0, 0, 0);
	   	aMusicBy.color(1f, 1f, 1f, 1f);
	   	aMusicBy.setScale(0.7f);
	    Game.Instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    	    
		lastButtonClick = System.currentTimeMillis();
		addObject(mField);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Volume, back and menu handling applies only while the field is attached. Otherwise the
		// key goes straight to the first screen object.
		if(mField.getParent() != null)
		{
			if(event.getAction() == KeyEvent.ACTION_UP)
			{
				if(event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)
				{
					audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
					return true;
				}
				if(event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)
				{
					audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
					return true;
				}
				// Back closes About first, then Catalog, and otherwise passes to the level's own
				// back handler.
				if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				{				
					if(mAboutDialog.getParent() != null)
					{
						removeObject(mAboutDialog);
					}
					else if(mCatalog.getParent() != null)
					{
						removeObject(mCatalog);
					}					
					else if(mField != null)
					{
						if(mField.mActualLevel != null)
						{
							mField.mActualLevel.back();
						}
					}
					if(Settings.HIDE_BUTTONS)
					{
						// A negative bshift with buttonShow <= 0 means fully hidden, so Back
						// reveals the buttons. bshift 0 means fully shown, so Back hides them.
						if(bshift < 0 && buttonShow <= 0)
						{
							buttonShow = 1.0f;
							btnShow = true;
							lastButtonClick = System.currentTimeMillis();
						}
						else if(bshift == 0 && buttonShow <= 0) //hide buttons if they are visible
						{
							buttonShow = 1.0f;
							btnShow = false;
						}
					}
				}
			}
			
			// Back and Menu key-ups are consumed here; every other key falls through.
			if(event.getAction() != KeyEvent.ACTION_DOWN)
			{
				if(event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
					return true;
				if(event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_MENU)
				{
					Game.mSettingsRun = true;
					Intent launchPreferencesIntent = new Intent(Game.Instance, SettingsActivity.class);
					Game.Instance.startActivity(launchPreferencesIntent);
					return true;
				}

			}
		}
		// only the first screen object gets the key
		for (AngleObject angleObject : mChilds) {
			if(angleObject instanceof ScreenObject)
			{
				return ((ScreenObject)angleObject).keyPressed(event);
			}
		}
		return false;
	}
	
	@Override
	public boolean hasDraw()
	{
		 return doDraw || ToolWait.mInstance.hasDraw() || super.hasDraw();
	}
	boolean loadFonts = false;
	private boolean shouldStart;
	private boolean hasStart;
	@Override
	public void draw(GL10 gl) {
		 doDraw = false;
		 if(!loadFonts)
		 {
			 long ftime = SystemClock.uptimeMillis();
			 // Runs once, guarded by loadFonts. It spins on the render thread until the font
			 // texture has a hardware id; if linkToGL never assigns one, this loop never ends.
			 while(Game.mainFont.mTexture.mHWTextureID < 0)
			 {
				 Game.mainFont.mTexture.linkToGL(gl);
			 }
			 Log.d(Game.TAG, "Load Fonts : " + (SystemClock.uptimeMillis() - ftime));
			 loadFonts = true;
			 
			 int[] maxTextSize = new int[1];
	         gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, maxTextSize, 0);
	         // Low-res mode is used when the max texture size is 1024 or less, or when the width
	         // is 1..480. A width of 0 does not force it.
	         Game.hasLowres = maxTextSize[0] <= 1024;   
	         if(AngleSurfaceView.roWidth <= 480 && AngleSurfaceView.roWidth > 0)
	        	 Game.hasLowres = true;
		 }
		 // shouldStart is set in surfaceChanged once the buttons exist. hasStart makes the start
		 // or continue prompt appear only once, and the prompt is posted to the UI thread.
		 if(shouldStart && !hasStart)
		 {
			 hasStart = true;
			 Game.Instance.runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					int current = Game.pref.getInt("current_level", 0);
					ToolWait.show(current == 0 ? Game.r.getString(R.string.start_game) : Game.r.getString(R.string.continue_game), null, 10.0f, new IPressButton() {
					
						@Override
						public void itemPressed(int id, SButton test) {
							setAction(GameAction.LoadLevel);
							Game.a.showAdLater(30, true);
						}
					});
				}
			});		
		 }
		super.draw(gl);		
		if(aMusicBy != null && music_by_cooldown > 0)
		{
			// Centering uses the same 0.7 scale that was set on the string.
			aMusicBy.mPosition.set(AngleSurfaceView.roWidth / 2.0f - (aMusicBy.getWidth() / 2.0f * 0.7f), AngleSurfaceView.roHeight - (aMusicBy.getHeight() * 1.2f));
			aMusicBy.draw(gl);
		}	
		ToolWait.mInstance.draw(gl);
	}
	
	@Override
	public AngleObject addObject(AngleObject o) {
		// Null is ignored, and every added object is marked for redraw.
		if(o == null)
			return null;
		o.doDraw = true;
		return super.addObject(o);
	}
	
	@Override
	public void surfaceChanged() {
		// The buttons are built only once, and only while no level is active. buttonsMaxShift is
		// negative, two thirds of the reset width; for example, a width of 128 gives -85.3.
		if(mField != null && mField.mActualLevel == null && btnReset == null)
		{
			btnReset = new SButton(SButton.RESET, 1, this);
			buttonsMaxShift = -btnReset.getWidth() / 1.5f;
			
			btnExit = new SButton(SButton.EXIT, 2, this);
			btnHelp = new SButton(SButton.HELP, 3, this);
			btnMenu = new SButton(SButton.MENU, 4, this);
			
			btnNext = new SButton(Game.isRu() ? SButton.NEXT_RU : SButton.NEXT, 5, this);
			btnNext.setPosition(AngleSurfaceView.roWidth / 2.0f - btnNext.getWidth() / 2.0f,  - (btnNext.getHeight() * 2.0f));
			setButtonsPosition();
			addObject(btnReset);
			addObject(btnExit);
			addObject(btnHelp);
			addObject(btnNext);
			addObject(btnMenu);		

			shouldStart = true;
		}
		super.surfaceChanged();
	}
	
	public void setNextPosition()
	{
		if(btnNext != null)
			btnNext.setPosition(AngleSurfaceView.roWidth / 2.0f - btnNext.getWidth() / 2.0f,  - (btnNext.getHeight() * 2.0f));
	}
	
	private float bshift;
	private boolean btnShow;
	private float buttonShow;
	private float buttonsMaxShift;
	/**
	 * bshift is 0 when the buttons are fully shown and buttonsMaxShift when they are hidden. Each
	 * corner button slides off diagonally by that amount.
	 */
	public void setButtonsPosition() {
		if(btnReset != null)
		{
			btnReset.setPosition(bshift, bshift);
			btnExit.setPosition(bshift, AngleSurfaceView.roHeight - btnExit.getHeight() - bshift);
			btnHelp.setPosition(AngleSurfaceView.roWidth - btnHelp.getWidth() - bshift, bshift);
			btnMenu.setPosition(AngleSurfaceView.roWidth - btnHelp.getWidth() - bshift, AngleSurfaceView.roHeight - btnMenu.getHeight() - bshift);
		}
	}
	
	private long lastButtonClick;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// An open modal gets the touch first.
		if (modal != null && ((ScreenObject) modal).onTouchEvent(event)) 
		{
			return true;
		}
		
		 if(event.getAction() == MotionEvent.ACTION_UP 
				 && "-1132133088508105820_".equals(Game.DeviceID())
				 && ToolWait.isHidden())//next level
		 {
			 if(event.getX() > AngleSurfaceView.roWidth / 2)
			 {
				 mField.loadNextLevelGo();
				 return true;
			 }
			 else
			 {
				 final int[] lincur = mField.level_info[mField.mCurrentLevelId];
				 for(int i= mField.mCurrentLevelId+1; i < mField.level_info.length; i++)
				 {
					 final int[] inf = mField.level_info[i];
					 if(lincur[1] == inf[1])
					 {
						 mField.loadLevel(i);
						break;
					 }
				 }
			 }
		 }	
		// Children are tried from the last added down, and the first one that handles the touch
		// stops the loop.
		for (int i = mChilds.length-1; i >= 0; i--)
        {
			if (mChilds[i] != null && mChilds[i] instanceof ScreenObject) {
        		ScreenObject tempObj = (ScreenObject) mChilds[i];
                if(tempObj.onTouchEvent(event))
                	return true;
			}
		}
        return false;
	}
	
	public GameAction getAction() {
		return mSingleAction;
	}
	
	/**
	 * Takes sync because step() reads and clears the action under the same lock. The start prompt
	 * calls this from the UI thread.
	 */
	public void setAction(GameAction _action) {
		synchronized (sync) {
			mSingleAction = _action;
		}
	}
	
	private AudioManager audio;
	public final Object sync = new Object();
	private float trollY;
	float trollShowHide;
	
	public void showMusicBy()
	{
		music_by_cooldown = 15f;
	}
	private float music_by_cooldown;
	float trollShow;
	
	public boolean showTroll()
	{
		long lt = Game.pref.getLong("last_troll_show", 0);
		// Allowed at most once per 60 s after last_troll_show; this method does not write that
		// preference.
		if( (System.currentTimeMillis() - lt) > 60000)
		{
			trollShow = 5.0f;
			trollY = AngleSurfaceView.roHeight;
			return true;	
		}
		return false;
	}
	
	public void showButtons()
	{
		if(Settings.HIDE_BUTTONS && bshift < 0 && buttonShow <= 0)
		{
			buttonShow = 1.0f;
			btnShow = true;
			lastButtonClick = System.currentTimeMillis();
		}
	}
	
	public void showNextButton(boolean show_hide)
	{
		nb_show_hide = show_hide;
		nb_pos = 1.0f;
	}
	
	@Override
	public void step(float stepTime) {
		// nb_pos counts from 1 to 0 over one second. Showing moves btnNext.y from -h up to 0, and
		// hiding moves it from 0 down to -h.
		if(nb_pos > 0)
		{
			nb_pos -= stepTime;
			if(nb_pos < 0)
				nb_pos = 0;
			if(nb_show_hide) // show
				btnNext.y = (1 - nb_pos) * btnNext.getHeight() - btnNext.getHeight();
			else //hide
				btnNext.y = nb_pos * btnNext.getHeight() - btnNext.getHeight();
			doDraw = true;
		}
		
		
		if(Settings.HIDE_BUTTONS)
		{
			// Buttons auto-hide after 30 s without a button press, but only when fully shown and
			// not already sliding.
			if(bshift == 0 && buttonShow <= 0 && (System.currentTimeMillis() - lastButtonClick > 30000))
			{
				btnShow = false;
				buttonShow = 1.0f;
			}
			if(buttonShow > 0)
			{
				// buttonShow falls from 1 to 0 at twice the step time, so a slide takes 0.5 s. The
				// end snap below removes any overshoot past the limit.
				buttonShow -= stepTime * 2;
				if(btnShow)
					bshift = (buttonShow) * buttonsMaxShift;
				else
					bshift = (1 - buttonShow) * buttonsMaxShift;
				if(buttonShow <= 0)
				{
					if(btnShow)
						bshift = 0;
					else
						bshift = buttonsMaxShift;
				}
				setButtonsPosition();
			}
		}
		if(music_by_cooldown > 0)
		{
			music_by_cooldown -= stepTime;
			doDraw = true;
		}
		synchronized (sync) {
			showAdText -= stepTime;
			 if(showAdText < -120)
			 {
				 showAdText = 10; //10 seconds
				 doDraw = true;
			 }
		
			if(mSingleAction == null || mSingleAction == GameAction.None)
			{
				mSingleAction = GameAction.None;
				super.step(stepTime);
				return;
			}
			// The first action step only shows the wait overlay. The action stays pending and runs
			// on a later step.
			if(showWait)
			{
				showWait = false;
				ToolWait.show();
				super.step(stepTime);
				return;
			}
			// Actions requested before Game.Ready are dropped, not deferred.
			if(!Game.Ready)
			{
				mSingleAction = GameAction.None;
				super.step(stepTime);
				return;
			}
			switch (mSingleAction) {
			case LoadLevel:
				
				loadState();
				int lc = Game.pref.getInt("current_level", 0);
				// force_load is consumed once. It is reset to -1 before loading, so later loads
				// use current_level again.
				int fl = Game.pref.getInt("force_load", -1);
				if(fl > -1)
				{
					SharedPreferences.Editor ps = Game.pref.edit();
					ps.putInt("force_load", -1);
					ps.apply();
					lc = mField.getLevel(fl);
				}
				mField.loadLevel(lc);
				ToolWait.hide();
				break;
			case CloseLevel:
				saveState();
				mField.clean();
				mField.loadLevel(0);
				ToolWait.hide();
				break;
			default:
				break;
			}

			mSingleAction = GameAction.None;
        
	    }	   
	    super.step(stepTime);
	}
	
	public void showDialog(boolean show, String string, String string2,
			String left, String right, DialogInterface.OnClickListener onClickL,
			DialogInterface.OnClickListener onClickR) {
		if(show)
		{
			// It is removed first so that showing an already visible dialog does not add it twice.
			removeObject(mDialog);
			mDialog.setData(string, string2, left, right, onClickL, onClickR);
			addObject(mDialog);
		}
		else
		{
			removeObject(mDialog);
		}
	}

	static public int[] mAvailableScans;
	
	@Override
	public void itemPressed(int id, SButton btn) {
			lastButtonClick = System.currentTimeMillis();
		// Ids 1-4 are the corner buttons. While they are hidden, a press only reveals them and
		// does not act.
		if(id < 5 && bshift < 0 && buttonShow <= 0) //force show buttons - if buttons are hidden
		{
			buttonShow = 1.0f;
			btnShow = true;
			return;
		}
		switch (id) {
			case 1: //Reset
				mField.resetLevel();
				// Presses under 500 ms apart count up, and a slower press resets the count. 100
				// rapid resets skip to the next level.
				if(System.currentTimeMillis() - lastClick < 500)
					count++;
				else
					count = 0;
				lastClick = System.currentTimeMillis();
				if(count >= 100)
				{
					count = 0;
					mField.loadNextLevelGo();
				}
				break;
				
			case 2: //Exit
				addObject(mAboutDialog);
				break;
				
			case 3: //Help
				if(mField.mActualLevel != null)
					mField.mActualLevel.showHelp();
				break;
				
			case 4: //Catalog
				addObject(mCatalog);
				break;
			case 5: //next level
				hideNextButton();
				mField.loadNextLevelGo();
				break;

			default:
				break;
		}
	}
	
	public void hideNextButton()
	{
		nb_pos = 0;
		btnNext.y = -(btnNext.getHeight() * 2.0f);
	}	
	
	public void destroy()
	{	
		mField.destroy();
	}
	public void loadState()
	{	    
		SystemClock.uptimeMillis();
		mField.load();		
	}

	public void saveState() {
		mField.save();
	}
}
