package game.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.MotionEvent;

import com.angle.AngleSurfaceView;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;
import com.obnevo.worldpuzzle.SettingsActivity;

import math.StringUtils;

import javax.microedition.khronos.opengles.GL10;

public final class HouseAdScene extends SceneNode implements ButtonListener {
    public static boolean adsDisabled = false;
    public SpriteButton buttonRate;
    public SpriteButton buttonSlot5;
    public SpriteButton buttonMore;
    public SpriteButton buttonSlot3;
    public SpriteButton buttonSlot4;
    public SpriteButton buttonSlot1;
    public SpriteButton buttonSlot2;
    public SpriteButton buttonExit;
    public AngleSurfaceView surfaceView;
    public int[] bannerTextures;
    public int[] iconTextures;

    public int[] backgroundTextures;
    public void openSettings() {
        // The level is saved before the scene is flagged for removal.
        Game.scene.level.startNextLevel();
        if (getParent() != null) {
            removeFlag = true;
        }
    }

    @Override
    public void onButton(int button) {
        // Store page opened after the switch; every case that must not open the store sets this to
        // null.
        String marketId = "com.example.storeapp";
        switch (button) {
            case 1:
                if (getParent() != null) {
                    removeFlag = true;
                }
                // The flag is set before the settings activity starts.
                Game.settingsOpened = true;
                marketId = null;
                Intent intent = new Intent(Game.instance, SettingsActivity.class);
                Game.instance.startActivity(intent);
                break;
            case 2:
                Game.instance.finish();
                marketId = null;
                break;
            case 3:
                // Only the first press shows the dialog and stores "ok"; later presses fall
                // through without opening the store.
                if (!"ok".equals(Game.prefs.getString("tapjoy", "")) ) {
                    Game game = Game.instance;
                    String msgTitle = Game.resources.getString(R.string.app_name);
                    String msgText = Game.resources.getString(R.string.more_game_goodwill);
                    // Android reuses a dialog already created with the same id, so it is removed
                    // first to show the new title and message.
                    game.removeDialog(101);
                    game.dialogTitle = msgTitle;
                    game.dialogMessage = msgText;
                    game.dialogIcon = 0;
                    game.showDialog(101);
                    SharedPreferences.Editor edit = Game.prefs.edit();
                    edit.putString("tapjoy", "ok");
                    edit.apply();
                    return;
                }
                marketId = null;
                break;
            case 4:
            case 8:
                // Keeps the default store page.
                break;
            case 5:
                marketId = "com.example.games";
                break;
            case 6:
                marketId = "com.example.games.qgame";
                break;
            case 7:
                marketId = "com.example.games.sudoku";
                break;
            case 9:
                marketId = "com.example.games.eng";
                break;
            case 10:
                // Cases 10 and 11 start a purchase (ad removal, level skip); no store page is opened.
                Game.H.buyProduct("677c4d50_ad65_4b66_a44f_1575a07c0a35");
                marketId = null;
                break;
            case 11:
                Game.H.buyProduct("9330e346_24a2_44d1_9db5_bccccd8e5aa1");
                marketId = null;
                break;
            default:
                marketId = null;
                break;
        }
        if (marketId != null) {
            // The event is logged before the store is opened, and the scene is removed after.
            Game.logEvent(1, "HouseAd", marketId, "Example Studio");
            Intent intent2 = new Intent("android.intent.action.VIEW");
            intent2.setData(Uri.parse("market://details?id=" + marketId));
            Game.instance.startActivity(intent2);
            if (getParent() != null) {
                removeFlag = true;
            }
        }
    }

	@Override
    public void onAttach() {
        // The slot-1 button is attached only while ads are enabled; draw lays the rest out
        // depending on whether it is present.
        if (!AdManager.adsDisabled) {
            addChild(buttonSlot1);
        }
        addChild(buttonSlot2);
        if (!AdManager.adsDisabled && buttonSlot1.getParent() == null) {
			addChild(buttonSlot1);
		}
		if (buttonSlot1.getParent() == null) {
			addChild(buttonSlot2);
		}
        width = AngleSurfaceView.k;
        height = AngleSurfaceView.l;
		float top;
        // Left column at 20 scaled pixels. From the top: more, slot 5, rate, exit; each next
        // position comes from the previous button's height via StringUtils.spacing.
        float margin = 20 * AngleSurfaceView.m;
        buttonMore.setPosition(margin, margin);
        top = StringUtils.spacing(AngleSurfaceView.m, 20, buttonMore.getHeight(), margin);
        buttonSlot5.setPosition(margin, top);
        top = StringUtils.spacing(AngleSurfaceView.m, 20, buttonSlot5.getHeight(), top);
        buttonRate.setPosition(margin, top);
        top = StringUtils.spacing(AngleSurfaceView.m, 20, buttonRate.getHeight(), top);
		buttonExit.setPosition(margin,top);
	}

    @Override
    public void draw(GL10 gl) {
        TextureUtil.bindTexture(Game.texture2, gl, GL10.GL_LINEAR);
		float fw = bannerTextures[2]*AngleSurfaceView.m*1.4f;
        // fh is negative, so textY lands below the centre by half the banner height. A
        // 300-pixel-wide banner at scale 1 gives fw 420.
        float fh = -bannerTextures[3]*AngleSurfaceView.m*1.4f;
		float textX = AngleSurfaceView.k / 2f - fw / 2;
		float textY = AngleSurfaceView.l / 2f - fh / 2;
		TextureUtil.drawTexture(gl, backgroundTextures, 0, 0, (float) AngleSurfaceView.k, (float) AngleSurfaceView.l);
		TextureUtil.drawTexture(gl, iconTextures, fw / 20 + textX, fh / 20 + textY, fw, fh);
		textX = AngleSurfaceView.k / 2f - fw / 2 + 50;
		textY = AngleSurfaceView.l / 2f - fh / 2;
		TextureUtil.drawTexture(gl, bannerTextures, textX, textY, fw, fh);
		// Buttons are spaced by which of slot 1 and slot 2 are attached, so the remaining ones
		// close up the gap.
		if (buttonSlot1.getParent() != null && buttonSlot2.getParent() != null) {
			buttonSlot1.setPosition(textX + AngleSurfaceView.m * 90, textY + 70 * AngleSurfaceView.n);
			buttonSlot2.setPosition(textX + AngleSurfaceView.m * 90, textY + 170 * AngleSurfaceView.n);
			buttonSlot3.setPosition(textX + AngleSurfaceView.m * 90, textY + 270 * AngleSurfaceView.n);
			buttonSlot4.setPosition(textX + AngleSurfaceView.m * 90, textY + 375 * AngleSurfaceView.n);
		} else if (buttonSlot1.getParent() == null && buttonSlot2.getParent() != null) {
			buttonSlot2.setPosition(textX + AngleSurfaceView.m * 90, textY + 70 * AngleSurfaceView.n);
			buttonSlot3.setPosition(textX + AngleSurfaceView.m * 90, textY + 200 * AngleSurfaceView.n);
			buttonSlot4.setPosition(textX + AngleSurfaceView.m * 90, textY + 355 * AngleSurfaceView.n);
		} else if (buttonSlot1.getParent() == null && buttonSlot2.getParent() == null) {
			buttonSlot3.setPosition(textX + AngleSurfaceView.m * 90, textY + 130 * AngleSurfaceView.n);
			buttonSlot4.setPosition(textX + AngleSurfaceView.m * 90, textY + 300 * AngleSurfaceView.n);
		}
		super.draw(gl);
	}

    public void saveAndExit() {
        // Both static flags are set, and the key is written with commit, which stores it before
        // the call returns.
        adsDisabled = true;
        try {
            AdManager.postBannerUpdate();
            SharedPreferences.Editor edit = Game.prefs.edit();
            edit.putString("zkey", Game.getKey());
            edit.commit();
            AdManager.adsDisabled = true;
            Game.scene.addChild(Game.scene.exitButton);
            if (this.buttonSlot1 != null) {
                // The ad-off button is flagged for removal too, so it does not stay on the main
                // scene.
                this.buttonSlot1.removeFlag = true;
            }
            if (getParent() != null) {
                removeFlag = true;
            }
        } catch (Exception e) {
            ContentLoader.logError(e, null);
        }
    }

    @Override
    public boolean dispatchTouch(MotionEvent event) {
        // A release that no child handles closes the scene; true is always returned so touches
        // never reach scenes below.
        if (!super.dispatchTouch(event) && event.getAction() == MotionEvent.ACTION_UP && getParent() != null) {
            removeFlag = true;
        }
        return true;
    }

}
