/*
 * Holds a Context and exposes three callbacks; only showEnd does anything, asking the ad manager
 * to post a banner update.
 */
package com.obnevo.worldpuzzle.util;

import android.content.Context;

import com.obnevo.worldpuzzle.Game;

public class IJetInterface {
	Context mContext;
	
	public IJetInterface(Context c){
		mContext=c;
	}
	
	public void showPassKey(){
		
	}
	
	public void setTimer(){
		
	}
	
	public void showEnd(){
		game.ui.AdManager.postBannerUpdate();
	}
}
