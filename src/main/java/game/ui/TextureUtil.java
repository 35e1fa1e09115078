/*
 * Static rendering and settings helpers. loadPreferences copies sound, vibration and button
 * settings into static flags, plays or stops level sounds to match, and carries out a one-shot
 * forced level load requested through Game.prefs. Textures are drawn with the OpenGL ES
 * draw_texture extension: bindTexture loads and binds a texture first, then drawTexture or
 * drawSprite set the crop rectangle through setCropRect and place it on screen. setCropRect builds
 * adjusted rectangles in the shared cropBuffer rather than allocating per call.
 */
package game.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.angle.AngleSurfaceView;
import com.obnevo.worldpuzzle.Game;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

import app.render.SoundEffect;
import app.render.Texture;
import puzzle.GameScene;

public abstract class TextureUtil {
	/**
	 * Settings mirrored by loadPreferences; they stay false, Java's default, until it first runs.
	 */
	public static boolean buttonsHidden;
	public static boolean soundEnabled;
	public static boolean vibroEnabled;
	
	/**
	 * Scratch rectangle reused by setCropRect for halved or inset crops; glTexParameteriv reads
	 * the values during the call, so overwriting it on the next call does not disturb earlier
	 * draws.
	 */
	public static final int[] cropBuffer = new int[4];

	/**
	 * The file name packageName + "_preferences" is the one Android's PreferenceManager uses for
	 * default shared preferences.
	 */
	public static void loadPreferences(Game activity) {
		SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		// Sound and vibration default to on when no value is stored, as does hiding buttons.
		soundEnabled = prefs.getBoolean("USE_SOUND", true);
		vibroEnabled = prefs.getBoolean("USE_VIBRO", true);
		prefs.getBoolean("USE_OLD_ADD", false);  // value unused
		buttonsHidden = prefs.getBoolean("HIDE_BUTTONS", true);

		// Any exception in this block is swallowed, so a missing scene or level, or an empty
		// listener list, leaves the flags set but changes no sound.
		try {
			if (!soundEnabled) {
				Game.scene.level.stopFinishedSounds();
			} else {
				ArrayList<SoundEffect> listeners = Game.scene.level.listeners;
				// nextDouble is in [0, 1), so the index falls in [0, size - 1]; e.g. 4 effects and
				// 0.73 give (int) 2.92 = 2.
				int i = (int) (Game.scene.level.random.nextDouble() * listeners.size());
				listeners.get(i).play();
			}
		} catch (Exception e) { /* ignored */ }

		if (Game.instance != null) {
			// -1 is the default meaning no request; any value 0 or above is a level to load once.
			int levelToForceLoad = Game.prefs.getInt("force_load", -1);
			// Game.scene and its level must already exist here, since this check sits outside the
			// try; the load also waits until a level is current.
			if (levelToForceLoad > -1 && Game.scene.level.currentLevel != null) {
				SharedPreferences.Editor editor = Game.prefs.edit();
				// The request is cleared before loading, and apply updates the in-memory value at
				// once, so it is consumed exactly once even if loading throws.
				editor.putInt("force_load", -1);
				editor.apply();
				// levelIndex takes the raw stored value while loadLevel receives its mapped
				// position from indexOfLevel; e.g. DialogClickListener option 6 stores 0.
				Game.scene.level.levelIndex = levelToForceLoad;
				Game.scene.level.loadLevel(Game.scene.level.indexOfLevel(levelToForceLoad));
			}
		}
	}

	/**
	 * A null texture is ignored and leaves the current binding unchanged. Otherwise load is called
	 * until textureId is positive, then the texture is bound and given filter for both
	 * minification and magnification.
	 */
	public static void bindTexture(Texture texture, GL10 gl, int filter) {
		if (texture == null) return;
		while (texture.textureId <= 0) texture.load(gl);

		// Binding comes first because glTexParameterf applies to whichever texture is bound to
		// GL_TEXTURE_2D.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.textureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, filter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, filter);
	}

	/**
	 * Draws the bound texture with cropRect unmodified; a null cropRect keeps the previous crop.
	 * draw_texture takes a y measured upward, so the call passes AngleSurfaceView.l minus the
	 * lower edge y + height; e.g. l 800, y 100, height 50 gives 650.
	 */
	public static void drawTexture(GL10 gl, int[] cropRect, float x, float y, float width, float height) {
		setCropRect(cropRect, gl, false, 0);
		((GL11Ext) gl).glDrawTexfOES(x, AngleSurfaceView.l - y - height, 0, width, height);
	}

	/**
	 * Draws a sprite positioned in gameScene units: the crop is halved when gameScene.loaded is
	 * true, else inset by gameScene.index, and position and size are scaled to screen pixels.
	 */
	public static void drawSprite(GL10 gl, GameScene gameScene, int[] cropRect, float x, float y, float width, float height) {
		TextureUtil.setCropRect(cropRect, gl, gameScene.loaded, gameScene.index);
		// Scene units to pixels; e.g. minScreenSide 720, width 360 and host.scale 1.5 give 720 /
		// 360 * 1.5 = 3.
		float scale = GameScene.minScreenSide() / gameScene.width * gameScene.host.scale;
		// Offsets combine the scene origin and the host position, e.g. originX 20, host.x 40 and x
		// 10 at scale 3 give 20 + 40 + 30 = 90.
		float xx = gameScene.originX + gameScene.host.x + x * scale;
		float yy = gameScene.originY + gameScene.host.y + y * scale;
		float w = width * scale;
		float h = height * scale;

		// Sizes below one pixel are raised to 1 and the draw rounds them up with ceil, e.g. 0.4
		// becomes 1 and 12.3 becomes 13, so the draw never gets a zero size; the y position uses h
		// before rounding.
		if (w < 1) w = 1;
		if (h < 1) h = 1;
		((GL11Ext) gl).glDrawTexfOES(xx, AngleSurfaceView.l - yy - h, 0, (float) Math.ceil(w), (float) Math.ceil(h));
	}

	/**
	 * Sends the crop rectangle for the bound texture in one of three forms: halved, inset, or as
	 * given; half wins when both apply, and a null cropRect sends nothing, leaving the previous
	 * crop in force. The context must implement GL11 and GL11Ext, or the casts throw
	 * ClassCastException.
	 */
	public static void setCropRect(int[] cropRect, GL10 gl, boolean half, int inset) {
		if (cropRect != null) {
			int[] box = cropBuffer;

			// Integer division truncates toward zero, e.g. {64, 128, 32, -32} becomes {32, 64, 16,
			// -16}.
			if (half) {
				box[0] = cropRect[0] / 2;
				box[1] = cropRect[1] / 2;
				box[2] = cropRect[2] / 2;
				box[3] = cropRect[3] / 2;
				((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, box, 0);
				return;
			}

			// Shrinks the rectangle by inset on every side when its height is stored negative,
			// e.g. {0, 64, 64, -64} with inset 2 becomes {2, 62, 60, -60}.
			if (inset != 0) {
				int winset = inset * 2;
				box[0] = cropRect[0] + inset;
				box[1] = cropRect[1] - inset;
				box[2] = cropRect[2] - winset;
				box[3] = cropRect[3] + winset;
				((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, box, 0);
				return;
			}

			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, cropRect, 0);
		}
	}

	public static final char[] hanChars = {
			'\u3002', '\u667a', '\u529b', '\u6e38', '\u620f', '\u88c5', '\u8f7d', '\u89c6',
			'\u9891', '\u4e0d', '\u80fd', '\u628a', '\u6570', '\u636e', '\u62f7', '\u8d1d', '\u5230', '\u79fb',
			'\u52a8', '\u786c', '\u76d8', '\u6b63', '\u5728', '\u51c6', '\u5907', '\u7b49', '\u5f85', '\u662f',
			'\u7684', '\u9519', '\u8bef', '\u5f00', '\u53d1', '\u8005', '\u963f', '\u83b1', '\u514b', '\u897f',
			'\u91cc', '\u666e', '\u79d1', '\u592b', '\u8bed', '\u97f3', '\u70b9', '\u51fb', '\u83dc', '\u5355',
			'\u6309', '\u94ae', '\u6253', '\u8bbe', '\u7f6e', '\u9b3c', '\u4f60', '\u7565', '\u8fc7', '\u8fd9',
			'\u4e00', '\u7ea7', '\u901a', '\u5de6', '\u4e0a', '\u89d2', '\u4ece', '\u65b0', '\u5b9a', '\u6b21',
			'\u8d8a', '\u5c11', '\u5e7f', '\u544a', '\u591a', '\u7a7a', '\u95f4', '\u8fb9', '\u56de', '\u6216',
			'\u4f7f', '\u7528', '\u8fd4', '\u5df2', '\u7ecf', '\u73a9', '\u4e86', '\u6240', '\u6709', '\u6211',
			'\u8bf7', '\u5468', '\u53f3', '\u518d', '\u6765', '\u4f1a', '\u5c1d', '\u8bd5', '\u7ed9', '\u627e',
			'\u4e9b', '\u4e1c', '\u77e5', '\u9053', '\u4e3a', '\u4ec0', '\u4e48', '\u4f46', '\u5fc5', '\u987b',
			'\u8b66', '\u65e2', '\u6ca1', '\u5bb9', '\u6613', '\u65b9', '\u5f0f', '\u4e5f', '\u7b80', '\u6cd5',
			'\u8fdb', '\u5165', '\u5982', '\u679c', '\u60f3', '\u5148', '\u7b2c', '\u4e2a', '\u76ca', '\u54c8',
			'\u60a8', '\u597d', '\u670b', '\u53cb', '\u770b', '\u51fa', '\u559c', '\u6b22', '\u6563', '\u843d',
			'\u5e01', '\u884c', '\u674e', '\u7bb1', '\u5173', '\u9700', '\u8981', '\u4ed6', '\u4eec', '\u90fd',
			'\u7ffb', '\u6c34', '\u5e73', '\u5782', '\u76f4', '\u8f6c', '\u56f4', '\u5e76', '\u4e14', '\u8df3',
			'\u767d', '\u5757', '\u5411', '\u540e', '\u6350', '\u8d60', '\u9664', '\u5c5e', '\u5730', '\u8c61',
			'\u68cb', '\u4f20', '\u67d3', '\u8702', '\u871c', '\u9b54', '\u4e2d', '\u56fd', '\u6ed1', '\u7c73',
			'\u8bfa', '\u9aa8', '\u724c', '\u6218', '\u8230', '\u9ab0', '\u5b50', '\u72ec', '\u989c', '\u8272',
			'\u5305', '\u786e', '\u522b', '\u5934', '\u59cb', '\u5417', '\u4fe1', '\u606f', '\u94b1', '\u7136',
			'\u53cd', '\u5bf9', '\u5403', '\u996d', '\u8c22', '\u79bb', '\u4f11', '\u65f6', '\u6837', '\u7167',
			'\u6bcf', '\u5b57', '\u76f8', '\u52a0', '\u4e8e', '\u96f6', '\u7ea2', '\u53f7', '\u548c', '\u84dd',
			'\u51cf', '\u4e0b', '\u540c', '\u6b3e', '\u65e7', '\u66f4', '\u683c', '\u5f88', '\u9ad8', '\u5174',
			'\u89c1', '\u9762', '\u53e6', '\u4ee4', '\u4eba', '\u594b', '\u5957', '\u521b', '\u5efa', '\u5176',
			'\u5217', '\u4e24', '\u4e3b', '\u7ebf', '\u603b', '\u5c06', '\u62d6', '\u8868', '\u89e6', '\u6478',
			'\u65cb', '\u795d', '\u8fd0', '\u53c8', '\u5427', '\u8f6e', '\u53d8', '\u5f97', '\u590d', '\u6742',
			'\u52aa', '\u771f', '\u806a', '\u660e', '\u4efb', '\u52a1', '\u505a', '\u73b0', '\u6210', '\u529f',
			'\u96be', '\u8d62', '\u5b66', '\u68d2', '\u606d', '\u8fd8', '\u626b', '\u96f7', '\u8247', '\u653e',
			'\u4e34', '\u8fd1', '\u56fe', '\u663e', '\u793a', '\u67d0', '\u65c1', '\u5927', '\u5c0f', '\u9996',
			'\u5e94', '\u4e4b', '\u8bb8', '\u5c31', '\u8ba9', '\u6597', '\u4ea4', '\u6362', '\u9ed1', '\u6700',
			'\u8d70', '\u6b65', '\u53ef', '\u4ee5', '\u4f55', '\u600e', '\u4ea8', '\u5229', '\u8fbe', '\u767b',
			'\u5c3c', '\u8457', '\u540d', '\u5bb6', '\u64c5', '\u957f', '\u903b', '\u8f91', '\u89e3', '\u51b3',
			'\u9898', '\u81f3', '\u79cd', '\u5b8c', '\u7740', '\u5fc3', '\u4f4d', '\u6389', '\u5b83', '\u5269',
			'\u5b9e', '\u8dc3', '\u5e03', '\u5c40', '\u6539', '\u4e32', '\u7b97', '\u4f5c', '\u5206', '\u914d',
			'\u62ec', '\u4f8b', '\u90a3', '\u88ab', '\u5f53', '\u5019', '\u81ea', '\u62ff', '\u7559', '\u65e0',
			'\u4e8c', '\u77a7', '\u8be5', '\u586b', '\u9009', '\u542b', '\u53ea', '\u800c', '\u4fdd', '\u6301',
			'\u987a', '\u5e8f', '\u5316', '\u76d2', '\u90bb', '\u610f', '\u7ed3', '\u675f', '\u5462', '\u8da3',
			'\u7ec4', '\u4ef6', '\u533a', '\u57df', '\u50cf', '\u955c', '\u5171', '\u7403', '\u5c04', '\u53f0',
			'\u53e3', '\u888b', '\u4f9d', '\u9644', '\u79f0', '\u5df1', '\u6280', '\u672f', '\u6559', '\u8bb0',
			'\u4f4f', '\u53d7', '\u653b', '\u524d', '\u738b', '\u9a91', '\u58eb', '\u7279', '\u6b8a', '\u6807',
			'\u60ca', '\u554a', '\u5feb', '\u5012', '\u5bb3', '\u6015', '\u7cdf', '\u7cd5', '\u4f3c', '\u8bf4',
			'\u95ee', '\u4e09', '\u5634', '\u9e26', '\u7d2f', '\u8d77', '\u7ee7', '\u7eed', '\u7eff', '\u83b7',
			'\u75af', '\u72c2', '\u534a', '\u5f84', '\u8303', '\u5185', '\u5143', '\u91cf', '\u589e', '\u8c03',
			'\u5236', '\u5404', '\u4ec5', '\u5b89', '\u7247', '\u54e6', '\u684c', '\u4fa7', '\u5e95' };

	public static final char[] hangulChars = {
			'\u0410', '\u0421', '\u042f', '\u0430', '\u0445', '\u044f', '\u2018', '\u2019',
			'\u201c', '\u201d', '\u2026', '\uac00', '\uac01', '\uac04', '\uac08', '\uac10', '\uac19', '\uac1c',
			'\uac70', '\uac74', '\uac80', '\uac83', '\uac8c', '\uaca0', '\uaca9', '\uacb0', '\uacbc', '\uacbd',
			'\uacc4', '\uace0', '\uacf5', '\uacfc', '\uad00', '\uad11', '\uad34', '\uad50', '\uad6c', '\uad6d',
			'\uad70', '\uadf8', '\uae08', '\uae0d', '\uae30', '\uae4c', '\uaed8', '\uafc0', '\ub05d', '\ub098',
			'\ub09c', '\ub0a8', '\ub0b4', '\ub0e5', '\ub108', '\ub118', '\ub119', '\ub123', '\ub124', '\ub155',
			'\ub178', '\ub179', '\ub17c', '\ub180', '\ub193', '\ub204', '\ub20c', '\ub274', '\ub290', '\ub294',
			'\ub2a5', '\ub2c8', '\ub2d9', '\ub2e4', '\ub2e8', '\ub2f9', '\ub300', '\ub354', '\ub370', '\ub3c4',
			'\ub3cc', '\ub3d9', '\ub3fc', '\ub410', '\ub418', '\ub420', '\ub429', '\ub450', '\ub4a4', '\ub4dc',
			'\ub4dd', '\ub4e0', '\ub4e4', '\ub514', '\ub518', '\ub54c', '\ub5a4', '\ub610', '\ub611', '\ub6f0',
			'\ub6f8', '\ub77c', '\ub780', '\ub790', '\ub791', '\ub798', '\ub79c', '\ub7ec', '\ub7f0', '\ub7fc',
			'\ub808', '\ub824', '\ub825', '\ub828', '\ub835', '\ub85c', '\ub85d', '\ub8b0', '\ub8e8', '\ub8e9',
			'\ub958', '\ub974', '\ub978', '\ub97c', '\ub985', '\ub9ac', '\ub9ad', '\ub9bc', '\ub9bd', '\ub9c1',
			'\ub9c8', '\ub9c9', '\ub9cc', '\ub9ce', '\ub9d0', '\uba38', '\uba39', '\uba54', '\uba74', '\uba85',
			'\ubaa8', '\ubaa9', '\ubb34', '\ubb38', '\ubbf8', '\ubc0f', '\ubc14', '\ubc18', '\ubc1b', '\ubc1c',
			'\ubc25', '\ubc29', '\ubc30', '\ubc31', '\ubc84', '\ubc88', '\ubc95', '\ubca8', '\ubcc0', '\ubcf4',
			'\ubcf5', '\ubcfc', '\ubd80', '\ubd84', '\ube0c', '\ube14', '\ube44', '\ube48', '\ube4c', '\ube55',
			'\ube68', '\ubfd0', '\uc0ac', '\uc0b0', '\uc0c1', '\uc0c8', '\uc0c9', '\uc0dd', '\uc11c', '\uc120',
			'\uc124', '\uc138', '\uc13c', '\uc140', '\uc154', '\uc158', '\uc15c', '\uc168', '\uc18c', '\uc18d',
			'\uc1a1', '\uc218', '\uc21c', '\uc22b', '\uc26c', '\uc2a4', '\uc2b5', '\uc2dc', '\uc2dd', '\uc2e0',
			'\uc2e4', '\uc2ec', '\uc2ed', '\uc4f8', '\uc544', '\uc548', '\uc54a', '\uc54c', '\uc559', '\uc560',
			'\uc571', '\uc57c', '\uc591', '\uc5b4', '\uc5c5', '\uc5c6', '\uc5c7', '\uc5d0', '\uc5d8', '\uc5ec',
			'\uc5f4', '\uc5fc', '\uc601', '\uc606', '\uc608', '\uc624', '\uc640', '\uc651', '\uc655', '\uc65c',
			'\uc67c', '\uc694', '\uc6a9', '\uc6b0', '\uc6b4', '\uc6c1', '\uc6cc', '\uc6e0', '\uc704', '\uc720',
			'\uc73c', '\uc740', '\uc744', '\uc74c', '\uc758', '\uc774', '\uc778', '\uc77c', '\uc784', '\uc785',
			'\uc787', '\uc788', '\uc790', '\uc791', '\uc798', '\uc7a0', '\uc7a1', '\uc7a5', '\uc7ac', '\uc801',
			'\uc804', '\uc810', '\uc811', '\uc815', '\uc81c', '\uc870', '\uc874', '\uc88b', '\uc8e0', '\uc8fc',
			'\uc900', '\uc911', '\uc990', '\uc99d', '\uc9c0', '\uc9c1', '\uc9d1', '\ucabd', '\ucc29', '\ucc3d',
			'\ucc3e', '\ucc44', '\ucc45', '\ucc98', '\uccab', '\uccb4', '\ucd1d', '\ucd5c', '\ucd95', '\ucda4',
			'\ucde8', '\uce58', '\uce60', '\uce6d', '\uce74', '\uce7c', '\ucea1', '\ucee4', '\ucf00', '\ucf54',
			'\ucfe0', '\ud050', '\ud06c', '\ud074', '\ud0c0', '\ud0dc', '\ud0ed', '\ud130', '\ud14c', '\ud15d',
			'\ud1b5', '\ud2b8', '\ud2b9', '\ud2bc', '\ud30c', '\ud310', '\ud329', '\ud37c', '\ud398', '\ud3c9',
			'\ud3ec', '\ud45c', '\ud478', '\ud504', '\ud50c', '\ud544', '\ud558', '\ud559', '\ud55c', '\ud560',
			'\ud568', '\ud569', '\ud56d', '\ud574', '\ud588', '\ud589', '\ud5a5', '\ud5e8', '\ud611', '\ud615',
			'\ud638', '\ud63c', '\ud654', '\ud658', '\ud68c', '\ud6c4', '\ud734', '\ud765', '\ud770', '\ud788' };

	public static final char[] devanagariChars = {
			'\u0410', '\u042f', '\u0430', '\u0445', '\u044f', '\u0901', '\u0902', '\u0905',
			'\u0906', '\u0907', '\u0908', '\u0909', '\u090a', '\u090f', '\u0913', '\u0914', '\u0915', '\u0916',
			'\u0917', '\u0918', '\u091a', '\u091b', '\u091c', '\u091d', '\u091e', '\u091f', '\u0920', '\u0921',
			'\u0922', '\u0923', '\u0924', '\u0925', '\u0926', '\u0927', '\u0928', '\u092a', '\u092b', '\u092c',
			'\u092d', '\u092e', '\u092f', '\u0930', '\u0932', '\u0935', '\u0936', '\u0937', '\u0938', '\u0939',
			'\u093c', '\u093e', '\u093f', '\u0940', '\u0941', '\u0942', '\u0943', '\u0947', '\u0948', '\u0949',
			'\u094b', '\u094c', '\u094d', '\u0964', '\u0967', '\u0968', '\u0969', '\u096a', '\u096b', '\u096f',
			'\u2013', '\u2026' };
}
