/*
 * Holds one level's sprites and turns its config properties into them. load makes named templates
 * from "sp:" keys and groups from "sc:" keys and keeps them in spritesByName. The sprites array is
 * the working list for drawing, updating and hit tests, and each sprite's stage field records its
 * slot. draw and update walk slots 0..topIndex upward, so later slots paint on top, while the pick
 * methods walk downward so the topmost sprite wins. Subclasses supply texture handling and extend
 * load and the touch methods.
 */
package puzzle;

import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import app.render.BitmapTextureSource;
import app.render.Vector2;
import app.util.RangeMatcher;
import app.worker.TaskRunnable;

import com.angle.AngleSurfaceView;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

import game.ui.AdManager;
import game.ui.LevelScene;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeMap;

import javax.microedition.khronos.opengles.GL10;

public abstract class GameScene
{
	/**
	 * Set by update whenever a sprite reports a change, and cleared at the start of draw.
	 */
	public boolean needsRedraw;
	public final Properties config;
	public String description;
	public final AngleSurfaceView glView;
	/**
	 * Default until load replaces width and height with config values (800 and 480 when absent);
	 * unitSize divides by width.
	 */
	public int width = 20;
	public int height = 20;
	public float boundLeft = 0.0f;
	public float boundRight = 0.0f;
	public float boundTop = 0.0f;
	public float boundBottom = 0.0f;
	public float marginLeft = 0.0f;
	public float marginTop = 0.0f;
	public float originX;
	public float originY;
	public final int level;
	public final int slot;
	public final Vector2 pointer = new Vector2();
	/**
	 * Raw TreeMap, so templates are iterated in name order; findSprites and getSprite read it,
	 * never the sprites array.
	 */
	public final TreeMap spritesByName = new TreeMap();
	/**
	 * Fixed table of 1500 slots; addSprite and insertSprite start at slot 1, and removeSprite
	 * resets a sprite's stage to 0.
	 */
	public final Sprite[] sprites = new Sprite[1500];
	/**
	 * Highest slot that may hold a sprite; every loop treats it as inclusive.
	 */
	public int topIndex = 0;
	public Sprite selected;
	public BitmapTextureSource texture;
	public BitmapTextureSource backTexture;
	public boolean loaded;
	public final LevelScene host;
	public int[] bounds = null;
	public boolean active;
	public float zoom = 1.0F;
	public int mode = 0;
	public int index;
	public float scale = 1.0F;
	public float offsetX = 0.0F;
	public float offsetY = 0.0F;
	/**
	 * These three are static, so they are shared by every scene; load overwrites the interval with
	 * 180000 ms (3 minutes).
	 */
	public static long askIntervalMs = 120000L;
	public static Thread askThread;
	public static boolean askStarted;
	public long startTime;

	public GameScene(int slot, int level, LevelScene host, Properties config)
	{
		this.level = level;
		this.slot = slot;
		this.glView = Game.instance.glView;
		this.host = host;
		needsRedraw = true;
		this.config = config;
		InputMethodManager inputMethodManager = (InputMethodManager)Game.instance.getSystemService("input_method");
	}

	/**
	 * Returns the smaller of AngleSurfaceView.k and AngleSurfaceView.l.
	 */
	public static float minScreenSide()
	{
		int width = AngleSurfaceView.k;
		int height = AngleSurfaceView.l;
		return width < height?AngleSurfaceView.k:height;
	}

	/**
	 * Example: smaller side 480, width 800, host.scale 1 gives 0.6 per level unit.
	 */
	public final float unitSize()
	{
		return minScreenSide() / width * host.scale;
	}

	public abstract void releaseTextures();

	public abstract void reloadTextures();

	public void onInit()
	{
	}

	public String getDescription()
	{
		return description;
	}

	public void draw(GL10 gl)
	{
		needsRedraw = false;

		for(int i = 0; i <= topIndex; ++i)
		{
			Sprite sprite = sprites[i];
			if(sprite != null)
				sprite.draw(gl);
		}

	}

	/**
	 * Case-insensitive substring match over the templates only; an empty pattern matches every
	 * template.
	 */
	public final ArrayList findSprites(String pattern)
	{
		ArrayList result = new ArrayList();

		for(Sprite s : (Collection<Sprite>)spritesByName.values())
		{
			if(s.spriteName.toLowerCase().contains(pattern.toLowerCase()))
				result.add(s);
		}

		return result;
	}

	/**
	 * Each test rectangle is the sprite's box scaled by fadeAlpha about its centre. With x 0,
	 * width 100 and fadeAlpha 0.5 it spans 25..75. Only sprites whose visible flag is false are
	 * collected.
	 */
	public final Sprite spriteAt(float x, float y)
	{
		ArrayList matches = new ArrayList();
		int i = topIndex;

		while(i >= 0)
		{
			Sprite sprite = sprites[i];
			if(sprite != null)
			{
				float left = sprite.x + sprite.width / 2.0f - sprite.width * sprite.fadeAlpha / 2.0f;
				float right = left + sprite.width * sprite.fadeAlpha;
				float bottom = sprite.y + sprite.height / 2.0f - sprite.height * sprite.fadeAlpha / 2.0f;
				float top = bottom + sprite.height * sprite.fadeAlpha;
				if(!sprite.visible && x >= left && x <= right && y >= bottom && y <= top)
					matches.add(sprite);
			}
			--i;
		}
		// A single hit is returned as is. With several, the one whose centre is nearest wins, and
		// a tie keeps the earlier one, which is the higher slot; distances of 1000 or more never
		// win.
		if(matches.size() == 1)
		{
			return (Sprite)matches.get(0);
		}
        else if(matches.size() > 1)
		{
			Sprite best = null;
			float minDist = 1000.0f;
			Iterator it = matches.iterator();
			while(it.hasNext())
			{
				Sprite sprite = (Sprite)it.next();
				float cx = sprite.x + sprite.width / 2.0f;
				float cy = sprite.y + sprite.height / 2.0f;
				float dist = Vector2.distance(x, y, cx, cy);
				if(minDist > dist)
				{
					minDist = dist;
					best = sprite;
				}

			}
			return best;
		} else
		{
			return null;
		}
	}

	/**
	 * Example: level 2, slot 0 gives names[2] + " 1"; a level beyond the array falls back to
	 * names[0] with no number.
	 */
	public final String getLevelName()
	{
		String names[] = Game.resources.getStringArray(R.array.names);
		if(names.length > level)
		{
			return names[level] + " " + (slot + 1);
		} else
		{
			return names[0];
		}
	}

	public final Sprite getSprite(String name)
	{
		return (Sprite)spritesByName.get(name);
	}

	/**
	 * Top-down scan returning the first visible sprite, other than exclude, whose fadeAlpha-scaled
	 * box anchored at its x,y corner holds the point and whose contains() also accepts it.
	 */
	public final Sprite pickSprite(float x, float y, Sprite exclude)
	{
		for(int i = topIndex; i >= 0; --i)
		{
			Sprite sprite = sprites[i];
			if(sprite != null)
			{
				float spriteX = sprite.x;
				float spriteY = sprite.y;
				if (exclude == null || sprite != exclude)
				{
					if (sprite.visible && x >= spriteX && x <= spriteX + sprite.width * sprite.fadeAlpha && y >= spriteY && y <= spriteY + sprite.height * sprite.fadeAlpha)
					{
						if (sprite.contains(x, y))
						{
							return sprite;
						}
					}
				}

			}
		}
		return null;
	}

	/**
	 * Same tests as pickSprite, but it gathers every hit (hidden sprites too when includeHidden is
	 * set) and picks the one whose scaled-box centre is nearest.
	 */
	public final Sprite pickNearest(float x, float y, Sprite exclude, boolean includeHidden)
	{
		ArrayList candidates = new ArrayList();
		int i = topIndex;

		while(i >= 0)
		{
			Sprite sprite = sprites[i];
			if(sprite != null)
			{
				float spriteX = sprite.x;
				float spriteY = sprite.y;
				if(exclude == null || sprite != exclude)
				{
					if((sprite.visible || includeHidden) && x >= spriteX && x <= spriteX + sprite.width * sprite.fadeAlpha && y >= spriteY && y <= spriteY + sprite.height * sprite.fadeAlpha)
					{
						if(sprite.contains(x, y))
						{
							candidates.add(sprite);
						}
					}
				}
			}
			--i;
		}

		if(candidates.size() == 1)
			return (Sprite)candidates.get(0);

		else if(candidates.size() > 1)
		{
			Sprite best = null;
			float minDist = 1000.0f;
			Iterator it = candidates.iterator();
			while(it.hasNext())
			{
				Sprite sprite = (Sprite)it.next();
				float cx = sprite.x + sprite.width * sprite.fadeAlpha / 2.0f;
				float cy = sprite.y + sprite.height * sprite.fadeAlpha / 2.0f;
				float dist = Vector2.distance(x, y, cx, cy);
				if(minDist > dist)
				{
					minDist = dist;
					best = sprite;
				}

			}

			return best;
		} else
		{
			return null;
		}
	}

	public boolean load()
	{
		// A description for the current language wins; otherwise it falls back to the Russian or
		// English key.
		if(config.containsKey("description_" + Game.language))
		{
			description = config.getProperty("description_" + Game.language);
		} else
		{
			description = config.getProperty(Game.isRussian()?"description_ru":"description_en");
		}
		width = Integer.parseInt(config.getProperty("width", "800"));
		height = Integer.parseInt(config.getProperty("height", "480"));
		originX = Float.parseFloat(config.getProperty("x", "0"));
		originY = Float.parseFloat(config.getProperty("y", "0"));
		// First pass: each "sp:name" key becomes a template. Its comma list holds the grid counts
		// at 1 and 0 (passed in that order), width and height at 2 and 3, the four bounds ints at
		// 4..7 and the z-order at 8.
		Enumeration keys = config.keys();
		do
		{
			if(!keys.hasMoreElements())
				break;
			String key = keys.nextElement().toString();
			// The prefix test ignores case, and the name is the text after the first colon.
			if(key.toLowerCase().startsWith("sp:"))
			{
				String values[] = config.get(key).toString().split(",");
				String spriteName = key.split(":")[1];
				Sprite sprite = new Sprite(new int[] {
					Integer.parseInt(values[4].trim()), Integer.parseInt(values[5].trim()), Integer.parseInt(values[6].trim()), Integer.parseInt(values[7].trim())
				}, spriteName, Integer.parseInt(values[1].trim()), Integer.parseInt(values[0].trim()), Float.parseFloat(values[2].trim()), Float.parseFloat(values[3].trim()), Integer.parseInt(values[8].trim()), this);
				spritesByName.put(spriteName, sprite);
			}
		} while(true);
		// A second pass is needed because "sc:" entries look up "sp:" templates by name, and
		// Properties keys come back in no set order.
		keys = config.keys();

		do
		{
			if(!keys.hasMoreElements())
				break;
			String key = keys.nextElement().toString();
			if(key.toLowerCase().startsWith("sc:"))
			{
				String values[] = config.get(key).toString().split(",");
				String spriteName = key.split(":")[1];
				ArrayList children = new ArrayList();
				// The value is read as triples of template name, x, y. For example
				// "a,10,20,a,30,40" makes two clones of template a.
				for(int i = 0; i < values.length; i += 3)
				{
					Sprite s = getSprite(values[i]).cloneAt(Float.parseFloat(values[i + 1].trim()), Float.parseFloat(values[i + 2].trim()), 0);
					s.velX = s.x;
					s.velY = s.y;
					children.add(s);
				}

				SpriteGroup flowSource = new SpriteGroup(spriteName, 0, this, (Sprite[]) children.toArray(new Sprite[children.size()]));
				spritesByName.put(spriteName, flowSource);
			}
		} while(true);
		
		// startTime marks when the level was loaded.
		startTime = System.currentTimeMillis();
		askIntervalMs = 180000L;
		// The thread is created at most once per process while askThread stays non-null, and only
		// when ads are not disabled.
		if(!AdManager.adsDisabled && askThread == null)
		{
			TaskRunnable runnable_ask_skip =  new TaskRunnable(this, 27);
			askThread = new Thread(runnable_ask_skip, "Ask Skip Level Thread");
			askThread.start();
		}
		
		return true;
	}

	/**
	 * ACTION_DOWN picks the sprite under the finger. ACTION_UP sends the release to the owner once
	 * and then clears the selection, which skips the shared forward below. The owner must implement
	 * RangeMatcher, or the cast throws.
	 */
	public boolean onTouch(float x, float y, float dx, float dy, int action, int type)
	{
		switch(action)
		{
		case MotionEvent.ACTION_DOWN:
			selected = pickSprite(x, y, null);
			break;

		case MotionEvent.ACTION_UP:
			if(selected != null)
			{
				Sprite sprite = selected;
				if(sprite.attachedScene != null)
				{
					RangeMatcher rangeMatcher = (RangeMatcher)selected.attachedScene;
					rangeMatcher.matches(action, x, y, sprite);
				}
			}
			selected = null;
			break;
		}
		// DOWN, MOVE and any other action with a selection are also forwarded here; UP never
		// reaches this point because it has already cleared selected.
		if(selected != null)
		{
			Sprite sprite = selected;
			if(sprite.attachedScene != null)
			{
				RangeMatcher rangeMatcher = (RangeMatcher)selected.attachedScene;
				boolean flag = rangeMatcher.matches(action, x, y, sprite);
				if(flag)
					return true;
			}
		}

		return false;
	}

	public void onRestart()
	{
	}

	public void update(float dt)
	{
		// Sprites update in slot order; an exception ends this frame's pass, so later slots miss
		// that frame.
		try
		{
			int i = 0;
			do
			{
				if(i > topIndex)
					break;
				Sprite sprite = sprites[i];
				if(sprite != null && (sprite.update(dt)))
					needsRedraw = true;
				++i;
			} while(true);
		}
		catch(Exception exception) { }
	}

	/**
	 * topIndex is not lowered, so loops still visit the emptied slot.
	 */
	public final void removeSprite(Sprite sprite)
	{
		sprites[sprite.stage] = null;
		sprite.stage = 0;
	}

	/**
	 * Moves or adds the sprite to the top slot, so it is drawn last and picked first.
	 */
	public final void insertSprite(Sprite sprite)
	{
		// Compact the sprite table when it is close to full
		if(topIndex >= sprites.length - 10)
		{
			int offset = 0;
			for(int i = 1; i < sprites.length; ++i)
			{
				Sprite sprite_ = sprites[i];
				if(sprite_ == null)
				{
					++offset;
				} else
				if(offset > 0)
				{
					sprites[i - offset] = sprite_;
					sprites[i] = null;
				}
			}

			// Renumbers stage for the packed sprites and sets topIndex to the first empty slot.
			// Example: 1490 slots with 400 gaps leaves sprites in 1..1090, so topIndex becomes
			// 1091 and the insert below uses 1092.
			for(int i = 1; i < sprites.length; ++i)
			{
				Sprite sprite_ = sprites[i];
				if(sprite_ == null)
				{
					topIndex = i;
					break;
				}
				sprite_.stage = i;
			}

		}
		// Clears the sprite's old slot so it is not held twice; for a sprite whose stage is 0 this
		// clears slot 0.
		sprites[sprite.stage] = null;
		int offset = ++topIndex;
		sprites[offset] = sprite;
		sprite.stage = offset;
	}

	/**
	 * Fills the first free slot from 1 without reordering and raises topIndex only when that slot
	 * is higher; when every slot is taken the sprite is not added.
	 */
	public final void addSprite(Sprite sprite)
	{
		for(int i = 1; i < sprites.length; ++i)
			if(sprites[i] == null)
			{
				sprites[i] = sprite;
				sprite.stage = i;
				topIndex = topIndex < i?i:topIndex;
				return;
			}

	}
}
