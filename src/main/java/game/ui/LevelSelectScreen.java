/*
 * A scrollable level-picker overlay. onAttach turns each level-table entry into a tile; draw lays
 * the tiles out five per row inside a centred frame and clips them to its inner band;
 * dispatchTouch turns drags into scrolling and taps into level loads. draw writes each tile's
 * on-screen position and visible height back into the tile, and dispatchTouch hit-tests against
 * those values, so taps match what the last frame showed. After a fling, update keeps scrolling
 * with decaying speed, while clampScroll bounds scrollOffset by the row count. frameRect,
 * backgroundRect and shadowRect must be set before the first draw or touch.
 */
package game.ui;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.render.Vector2;
import billing.BillingManager;
import com.angle.AngleSurfaceView;
import com.appodeal.ads.Appodeal;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;
import puzzle.PuzzleScene2;

import java.util.Calendar;

import javax.microedition.khronos.opengles.GL10;

public final class LevelSelectScreen extends SceneNode implements ButtonListener {
   /**
    * One tile per level-table entry, in table order.
    */
   public ButtonGrid[] tiles;
   public int[] backgroundRect;
   public int[] frameRect;
   public int[] shadowRect;
   /**
    * Vertical shift of the grid in pixels: 0 shows the first row, and more negative values reveal
    * later rows.
    */
   public float scrollOffset;
   public boolean dragging;
   /**
    * Pixels added to scrollOffset by each update call while a fling coasts.
    */
   public float scrollVelocity;
   public Vector2 touchStart;
   /**
    * scrollOffset when the finger went down; ACTION_MOVE adds the drag distance to it.
    */
   public float scrollAtTouch;
   public long touchDownTime;
   public AngleSurfaceView surfaceView;

   /**
    * Each level line must hold three comma-separated integers. The first is passed to ButtonGrid
    * as the tile's tag. The second selects the display name from R.array.names and the icon slot.
    * The third plus one is shown after the name. The preference keyed by all three numbers joined
    * with commas, for example "144,2,0", must equal 1 for the tile's flag to be true.
    */
   @Override
   public void onAttach() {
      this.width = (float)AngleSurfaceView.k;
      this.height = (float)AngleSurfaceView.l;
      String[] levels = ContentLoader.loadLevels();
      int len = levels.length;
      int[][] orders = new int[len][3];
      int ord = 0;

      int i;
      for(i = 0; i < levels.length; ord = ++i) {
         int[] buf = new int[3];
         String[] args = levels[i].split(",");
         // A line with fewer than three fields, or with a non-integer field, throws here, and
         // onAttach does not catch it.
         buf[0] = Integer.parseInt(args[0].trim());
         buf[1] = Integer.parseInt(args[1].trim());
         buf[2] = Integer.parseInt(args[2].trim());
         orders[ord] = buf;
      }

      this.tiles = new ButtonGrid[orders.length];

      for(i = 0; i < orders.length; ++i) {
         int[] data = orders[i];
         this.tiles[i] = new ButtonGrid(new int[]{512, 880, 448, -480}, Game.resources.getStringArray(R.array.names)[data[1]] + " " + (data[2] + 1), 5, 4, 112.0F, 96.0F, data[0], Game.prefs.getInt(data[0] + "," + data[1] + "," + data[2], 0) == 1, i);
         // highlight the tile of the current level
         if(i == Game.scene.level.levelIndex) {
            this.tiles[i].red = 0.5F;
            this.tiles[i].green = 1.0F;
            this.tiles[i].blue = 0.5F;
            this.tiles[i].alpha = 0.8F;
         }

         // Maps the name index to an icon slot in the tile's rects. Indexes 13 and 14 share slot
         // 0, and any index outside 0 to 20 falls to slot 3, the same as index 0.
         switch(data[1]) {
         case 0:
         default:
            this.tiles[i].selected = 3;
            break;
         case 1:
            this.tiles[i].selected = 2;
            break;
         case 2:
            this.tiles[i].selected = 6;
            break;
         case 3:
            this.tiles[i].selected = 4;
            break;
         case 4:
            this.tiles[i].selected = 5;
            break;
         case 5:
            this.tiles[i].selected = 7;
            break;
         case 6:
            this.tiles[i].selected = 8;
            break;
         case 7:
            this.tiles[i].selected = 9;
            break;
         case 8:
            this.tiles[i].selected = 10;
            break;
         case 9:
            this.tiles[i].selected = 16;
            break;
         case 10:
            this.tiles[i].selected = 12;
            break;
         case 11:
            this.tiles[i].selected = 1;
            break;
         case 12:
            this.tiles[i].selected = 11;
            break;
         case 13:
         case 14:
            this.tiles[i].selected = 0;
            break;
         case 15:
            this.tiles[i].selected = 13;
            break;
         case 16:
            this.tiles[i].selected = 14;
            break;
         case 17:
            this.tiles[i].selected = 15;
            break;
         case 18:
            this.tiles[i].selected = 19;
            break;
         case 19:
            this.tiles[i].selected = 17;
            break;
         case 20:
            this.tiles[i].selected = 18;
         }
      }

      // Starts with the current level's row at the top. Rows are 120 units apart, so levelIndex 12
      // is row 2 and gives -240 times the scale before clamping.
      this.scrollOffset = (float)(-(Game.scene.level.levelIndex / 5) * 120) * AngleSurfaceView.m;
      this.clampScroll();
   }

   @Override
   public void draw(GL10 gl) {
      float frameWidth = (float)this.frameRect[2] * AngleSurfaceView.m * 1.2F;
      // frameRect[3] holds the height as a negative number, so it is negated to get a positive
      // height.
      float frameHeight = -((float)this.frameRect[3]) * AngleSurfaceView.m * 1.2F;
      float frameX = (float)AngleSurfaceView.k / 2.0F - frameWidth / 2.0F;
      float frameY = (float)AngleSurfaceView.l / 2.0F - frameHeight / 2.0F;
      TextureUtil.drawTexture(gl, this.backgroundRect, 0.0F, 0.0F, (float)AngleSurfaceView.k, (float)AngleSurfaceView.l);
      TextureUtil.drawTexture(gl, this.shadowRect, frameX + frameWidth / 20.0F, frameY + frameHeight / 10.0F, frameWidth, frameHeight);
      TextureUtil.drawTexture(gl, this.frameRect, frameX, frameY, frameWidth, frameHeight);
      float tileWidth = 112.0F * AngleSurfaceView.m;
      float tileHeight = 96.0F * AngleSurfaceView.m;
      float rowStep = 120.0F * AngleSurfaceView.m;
      // Centres the five-tile row horizontally in the frame. Rows start 50 scaled units below the
      // frame's top, and the visible band ends 50 units above its bottom.
      float gridLeft = frameX + frameWidth / 2.0F - 5.0F * tileWidth / 2.0F;
      float gridTop = frameY + this.scrollOffset + 50.0F * AngleSurfaceView.m;
      float clipTop = frameY + 50.0F * AngleSurfaceView.m;
      float clipBottom = frameY + frameHeight - 50.0F * AngleSurfaceView.m;
      int col = 0;
      int row = 0;

      for(int i = 0; i < this.tiles.length; ++i) {
         float tileX = (float)col * tileWidth + gridLeft;
         float tileY = (float)row * rowStep + gridTop;
         // Bounds are stored before the visibility test so that dispatchTouch hit-tests with
         // exactly these values.
         this.tiles[i].offsetX = tileX;
         this.tiles[i].offsetY = tileY;
         this.tiles[i].cellWidth = tileWidth;
         this.tiles[i].cellHeight = tileHeight;
         ++col;
         if(col == 5) {
            ++row;
            col = 0;
         }

         // only tiles that overlap the visible area are drawn, clipped at its edges
         if(tileY + tileHeight >= clipTop && tileY <= clipBottom) {
            ButtonGrid tile = this.tiles[i];
            gl.glColor4f(tile.red, tile.green, tile.blue, tile.alpha);
            // A tile cut by the top edge is drawn from clipTop with its height reduced by the
            // hidden part; tileY 30 pixels above clipTop with a height of 96 leaves 66.
            if(tileY < clipTop) {
               tile.offsetY = clipTop;
               tile.cellHeight = tileHeight - (clipTop - tileY);
               TextureUtil.drawTexture(gl, tile.rects[tile.selected], tile.offsetX, clipTop, tileWidth, tile.cellHeight);
            } else if(tileY + tileHeight > clipBottom) {
               tile.offsetY = tileY;
               tile.cellHeight = clipBottom - tileY;
               TextureUtil.drawTexture(gl, tile.rects[tile.selected], tileX, tileY, tile.cellWidth, tile.cellHeight);
            } else {
               TextureUtil.drawTexture(gl, tile.rects[tile.selected], tile.offsetX, tile.offsetY, tileWidth, tileHeight);
            }
         } else {
            // A height of 0 makes every hit test in dispatchTouch fail for tiles outside the band.
            this.tiles[i].cellHeight = 0.0F;
         }
      }

      super.draw(gl);
   }

   @Override
   public void update(float delta) {
      // Each call multiplies the speed by 0.94 until its magnitude is 0.2 or below; a speed of 10
      // stops after about 64 calls. The decay is per call and does not use delta.
      if(!this.dragging && Math.abs(this.scrollVelocity) > 0.2F) {
         this.scrollVelocity *= 0.94F;
         this.scrollOffset += this.scrollVelocity;
         this.clampScroll();
         this.active = true;
      }

      super.update(delta);
   }

   /**
    * Only index 0 acts. It releases the current level's textures, then creates and loads the level
    * that indexOfLevel finds for 144. It resumes saved progress when that level is a PuzzleScene2,
    * re-fits it, starts the music, and marks this screen for removal.
    */
   @Override
   public void onButton(int index) {
      if(index == 0) {
         GameScene engine = Game.scene;
         LevelScene levelScene = engine.level;
         int idx = levelScene.indexOfLevel(144);
         if(levelScene.currentLevel != null) {
            levelScene.currentLevel.releaseTextures();
         }

         levelScene.currentLevel = levelScene.createLevel(levelScene.levelTable[idx]);
         if(levelScene.currentLevel != null) {
            levelScene.currentLevel.load();
            if(levelScene.currentLevel instanceof PuzzleScene2) {
               ((PuzzleScene2)levelScene.currentLevel).resumeSaved();
            }

            levelScene.currentLevel.active = true;
            levelScene.fitLevel();
            levelScene.startMusic();
         }

         this.getParent().getClass();
         this.removeFlag = true;
      }

   }

   /**
    * Child nodes see the event first, and this screen handles it only when none of them does.
    * Every event is consumed, since each path returns true.
    */
   @Override
   public boolean dispatchTouch(MotionEvent event) {
      Vector2 touch = this.touchStart;
      if(!super.dispatchTouch(event)) {
         this.active = true;
         float frameWidth = (float)this.frameRect[2] * AngleSurfaceView.m * 1.2F;
         float frameHeight = -((float)this.frameRect[3]) * AngleSurfaceView.m * 1.2F;
         float frameX = (float)AngleSurfaceView.k / 2.0F - frameWidth / 2.0F;
         float frameY = (float)AngleSurfaceView.l / 2.0F - frameHeight / 2.0F;
         // A press outside the frame closes the screen.
         if((event.getX() < frameX || event.getX() > frameX + frameWidth || event.getY() < frameY || event.getY() > frameY + frameHeight) && event.getAction() == MotionEvent.ACTION_DOWN) {
            if(this.getParent() != null) {
               this.removeFlag = true;
            }

            return true;
         }

         if(event.getAction() == MotionEvent.ACTION_UP) {
            this.dragging = false;
            int elapsed = (int)(SystemClock.uptimeMillis() - this.touchDownTime);
            float deltaY = event.getY() - touch.y;
            // A release within 500 ms that moved more than 5 pixels is a fling: the speed is the
            // average pixels per millisecond times 40, so 100 pixels in 250 ms gives 16 per
            // update.
            if(elapsed < 500 && Math.abs(deltaY) > 5.0F) {
               this.scrollVelocity = deltaY / (float)elapsed * 40.0F;
            } else {
               // A release that moved or lasted 500 ms or more ends a drag rather than counting as
               // a tap.
               if(Math.abs(deltaY) > 5.0F || elapsed >= 500) {
                  return true;
               }

               ButtonGrid[] tileList = this.tiles;
               int count = tileList.length;
               int index = 0;

               while(true) {
                  if(index >= count) {
                     break;
                  }

                  ButtonGrid tile = tileList[index];
                  // Uses the bounds draw stored, with strict comparisons.
                  if(event.getX() > tile.offsetX && event.getX() < tile.offsetX + tile.cellWidth && event.getY() > tile.offsetY && event.getY() < tile.offsetY + tile.cellHeight) {
                     int tag = tile.tag;
                     // For a tile whose flag is false and which is not the saved current_level,
                     // removed ads let the level load as usual. Otherwise, dialog 100 appears for
                     // en, es, de and fr, or when no ad of type 128 is loaded. In all remaining
                     // cases, adManager.showConfirmDialog(tag) is shown instead. Either dialog
                     // stops the load here.
                     if(!tile.enabled && Game.prefs.getInt("current_level", 0) != tile.order) {
                        Calendar.getInstance();
                        if("en".equals(Game.language) || "es".equals(Game.language) || "de".equals(Game.language) || "fr".equals(Game.language) || BillingManager.adRemoved || !Appodeal.isLoaded(128)) {
                           if(!BillingManager.adRemoved) {
                              Game.instance.showDialog(100);
                              break;
                           }
                        } else {
                           Game.adManager.showConfirmDialog(tag);
                           break;
                        }
                     }

                     if(this.getParent() != null) {
                        this.removeFlag = true;
                     }

                     LevelScene levelScene = Game.scene.level;
                     // The level is found by the tile's tag, and an ad is requested after every
                     // load started from this screen.
                     levelScene.loadLevel(levelScene.indexOfLevel(tag));
                     Game.adManager.showAd();
                     break;
                  }

                  ++index;
               }
            }
         } else if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press stops any fling and records the time, position and offset that the move and
            // release branches read.
            this.dragging = true;
            this.scrollVelocity = 0.0F;
            this.touchDownTime = SystemClock.uptimeMillis();
            touch.x = event.getX();
            touch.y = event.getY();
            this.scrollAtTouch = this.scrollOffset;
         } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            // The list follows the finger directly: the offset at press plus the vertical distance
            // moved.
            this.scrollOffset = this.scrollAtTouch + event.getY() - touch.y;
            this.clampScroll();
         }
      }

      return true;
   }

   /**
    * Keeps scrollOffset between 0 and minus the scaled 120-unit row step times the number of full
    * five-tile rows; 23 tiles give 4 full rows, so the limit is -480 times the scale, truncated to
    * an int. tiles must already be built by onAttach.
    */
   public void clampScroll() {
      if(this.scrollOffset > 0.0F) {
         this.scrollOffset = 0.0F;
      }

      int maxScroll = (int)(AngleSurfaceView.m * 120.0F * (float)(this.tiles.length / 5));
      if(this.scrollOffset < (float)(-maxScroll)) {
         this.scrollOffset = (float)(-maxScroll);
      }

   }
}
