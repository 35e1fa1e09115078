/*
 * Two-ring rotation puzzle. Two rings of length balls are centred at x 347 and 667 at height 293,
 * and they share two balls: ring 1 positions 4 and 19 are ring 0 positions 19 and 4. load reads
 * the colour lines and builds the ball sprites. matches handles touch: dragging a ball turns its
 * ring live, and on release the turn is rounded to 18-degree steps for rotate; a tap on the
 * background turns one ring one step with animation. rotate permutes a ring's array and re-links
 * the shared balls, update animates the turn, snapBalls sets final positions, and checkWin tests
 * colour runs.
 */
package puzzle;

import android.view.MotionEvent;

import app.render.Vector2;
import app.util.RangeMatcher;

import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

import game.ui.LevelScene;
import game.ui.TextureUtil;

import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

public final class PuzzleScene extends GameScene implements RangeMatcher
{
	/**
	 * Read from "colors"; checkWin only recognises 2 or 4.
	 */
	public int colorCount;
	public byte[][] colorGrid;
	/**
	 * Sized 4, so colour indexes in the lines must be 0..3.
	 */
	public int[] colorCounts;
	public int[] runLengths;
	public int length;
	/**
	 * While positive, touches only set it to 0.001 so the next update expires it and calls
	 * onRestart.
	 */
	public float pauseTimer;
	/**
	 * spinTimer counts down from spinDuration while ring spinSide animates through spinOffset
	 * degrees.
	 */
	public float spinTimer;
	public float spinDuration;
	public int spinSide;
	public float spinOffset;
	public BallSprite[][] balls;
	public Sprite background;
	public Vector2 touchPoint = new Vector2();
	/**
	 * Degrees dragged since ACTION_DOWN; dragStartAngle is the touch angle about the ring centre
	 * at that moment.
	 */
	public double lastAngle;
	public double dragStartAngle;

	@Override
	public final boolean matches(int action, float x, float y, Sprite sprite)
	{
		if(pauseTimer > 0.0f)
		{
			pauseTimer = 0.001f;
			return true;
		}
		if(action == MotionEvent.ACTION_DOWN)
		{
			touchPoint.x = x;
			touchPoint.y = y;
			if(sprite instanceof BallSprite)
			{
				BallSprite ball = (BallSprite)sprite;
				// Refreshes trackPos and side first, so the drag starts from the current
				// arrangement and the shared balls belong to this ball's ring.
				resetRow(ball.side);
				float centerX = 347.0f;
				if(ball.side == 1)
				{
					centerX = 667.0f;
				}
				dragStartAngle = (Math.atan2(293.0f - y, centerX - x) / 3.141592653589793 * 180.0);
				lastAngle = 0.0;
			}
			needsRedraw = true;
			return true;
		} else
		if(action == MotionEvent.ACTION_UP)
		{
			if(sprite == background)
			{
				if(spinTimer <= 0.0f)
				{
					// Left half turns ring 0 and right half ring 1; the upper part (y < 300)
					// shifts by +1, the rest by -1. It is ignored while a spin is running.
					int rowIndex = x < 512.0f ? 0 : 1;
					int deltaY = y < 300.0f ? 1 : -1;
					rotate(rowIndex, deltaY, true);
					checkWin();
				}
				return true;
			} else
			if(sprite instanceof BallSprite)
			{
				BallSprite ball = (BallSprite)sprite;
				int rowIndex = ball.side;
				// Rounds half away from zero. A drag of -40 degrees gives 2.22, then 2.72, then a
				// shift of 2; +40 gives -2. A drag under 9 degrees gives no rotation, and
				// snapBalls puts the balls back.
				double sign = -(lastAngle / 18.0);
				double magnitude = sign;
				if(Math.abs(magnitude) >= 0.5)
				{
					if(magnitude > 0.0)
						sign = 0.5;
					else
						sign = -0.5;
					sign = (int)(sign + magnitude);
					rotate(rowIndex, (int)sign, false);
				}
				// rotate is called without animation here, so snapBalls must place the balls.
				snapBalls();
				checkWin();
			}
			needsRedraw = true;
			return false;
		}
		
		else if(action == MotionEvent.ACTION_MOVE)
		{
			if(sprite instanceof BallSprite)
			{
				BallSprite ball = (BallSprite)sprite;
				int rowIndex = ball.side;
				float centerX = 347.0f;
				if(rowIndex == 1)
				{
					centerX = 667.0f;
				}
				double angle = (Math.atan2(293.0f - y, centerX - x) / 3.141592653589793 * 180.0);
				// Integer division truncates, so this vibrates when the drag crosses an 18-degree
				// boundary since the last move.
				if((int)(dragStartAngle - angle) / 18 != (int)lastAngle / 18)
					Game.vibrate(20);
				for(int colIndex = 0; colIndex < length; ++colIndex)
				{
					ball = balls[rowIndex][colIndex];
					// The shared balls sit in both arrays, so they follow the dragged ring.
					ball.placeOnCircle(centerX, (float)(dragStartAngle - angle + ball.trackPos));
				}

				lastAngle = dragStartAngle - angle;
				return true;
			}
			needsRedraw = true;
		}
		return false;
	}

	@Override
	public final void draw(GL10 gl)
	{
		// Binds the scene texture with linear filtering; the rest matches the base draw.
		TextureUtil.bindTexture(texture, gl, GL10.GL_LINEAR);

		needsRedraw = false;

		for(int i = 0; i <= topIndex; ++i)
		{
			Sprite sprite = sprites[i];
			if(sprite != null)
				sprite.draw(gl);
		}
	} 

	@Override
	public final boolean load()
	{
		super.load();
		// Both fields refer to the same loaded texture.
		backTexture = texture = glView.getTextureEngine().loadTexture(R.drawable.puzzle_sc);
		bounds = (new int[] {
			618, 1017, 400, -400
		});
		Properties config = this.config;
		colorCount = Integer.parseInt(config.getProperty("colors"));
		length = Integer.parseInt(config.getProperty("length"));
		colorCounts = new int[4];
		background = getSprite("bg");
		addSprite(background);
		background.attachedScene = this;
		Sprite ref_ball = getSprite("balls");
		balls = new BallSprite[2][length];
		colorGrid = new byte[2][length];

		for (int rowIndex = 0; rowIndex < 2; ++rowIndex) {
			// parts[colIndex] is parsed as the colour index for that position of ring rowIndex.
			String parts[] = org.bidon.sdk.utils.di.e.r("line_", rowIndex, config, ",");

			for (int colIndex = 0; colIndex < length; ++colIndex) {
				byte colorIndex = Byte.parseByte(parts[colIndex].trim());
				colorGrid[rowIndex][colIndex] = colorIndex;
				// Shared positions in line_1 are counted as well, though their balls keep ring 0's
				// colour.
				colorCounts[colorIndex]++;

				// The two circles share the balls at these positions
				if (rowIndex == 1 && colIndex == 4) {
					// Depends on ring 0 being fully built first; reusing the balls also keeps them
					// from being added to the table twice.
					balls[rowIndex][colIndex] = balls[0][19];
				} else if (rowIndex == 1 && colIndex == 19) {
					balls[rowIndex][colIndex] = balls[0][4];
				} else {
					balls[rowIndex][colIndex] = new BallSprite(
						ref_ball.bounds,
						ref_ball.spriteName,
						ref_ball.rows,
						ref_ball.cols,
						ref_ball.width,
						ref_ball.height,
						0,
						this
					);
					balls[rowIndex][colIndex].colorIndex = colorIndex;
					balls[rowIndex][colIndex].side = rowIndex;
					balls[rowIndex][colIndex].frame = colorIndex;
					balls[rowIndex][colIndex].targetFrame = colorIndex;
					balls[rowIndex][colIndex].radius = 226.0f;
					balls[rowIndex][colIndex].attachedScene = this;

					if (rowIndex == 0) {
						// Ring 0 position c starts at 476 - 18c degrees and ring 1 at 657 - 18c.
						// Ring 0 position 19 (134°) and ring 1 position 4 (585°) both land near x
						// 507, y 134.
						balls[rowIndex][colIndex].placeOnCircle(347.0f, 476 - colIndex * 18);
					} else {
						balls[rowIndex][colIndex].placeOnCircle(667.0f, 657 - colIndex * 18);
					}

					addSprite(balls[rowIndex][colIndex]);
				}
			}
		}

		// Bounds and margins extend 40 units past each edge of the width by height area.
		int tmp_val = -40;
		boundLeft = tmp_val;
		marginLeft = tmp_val;
		boundTop = tmp_val;
		marginTop = tmp_val;
		boundRight = width + (-tmp_val);
		boundBottom = height + (-tmp_val);
		scale = 0.95F;
		zoom = 0.5F;
		mode = 0;
		// The host is told only after every ball exists.
		host.onLevelLoaded();
		return true;
	}

	@Override
	public final void releaseTextures()
	{
		Game.instance.glView.getTextureEngine().releaseTexture(texture);
	}

	@Override
	public final void reloadTextures()
	{
		backTexture = (texture = glView.getTextureEngine().loadTexture(R.drawable.puzzle_sc));
	}

	@Override
	public void onRestart()
	{
		// Scrambles with 1000 unanimated turns, alternating ring 1 on even i and ring 0 on odd i,
		// with shifts from -2 to 1.
		for(int i = 0; i < 1000; ++i)
			rotate((i % 2) != 0 ? 0 : 1, (int)(Math.random() * 4D) - 2, false);

		snapBalls();
		needsRedraw = true;
	}

	@Override
	public final void update(float dt)
	{
		if(pauseTimer > 0.0f)
		{
			pauseTimer -= dt;
			if(pauseTimer <= 0.0f)
				onRestart();
		}
		if(spinTimer > 0.0f)
		{
			spinTimer -= dt;
			// ratio runs from 0 toward 1. Because rotate ran resetRow before permuting, trackPos
			// still holds each ball's old angle, and offset -shift·18 carries it to the new one.
			float ratio = 1.0f - spinTimer / spinDuration;
			float angleOffset = spinOffset * ratio;
			for(int i = 0; i < length; ++i)
			{
				if(spinSide == 0)
				{
					BallSprite ball = balls[spinSide][i];
					ball.placeOnCircle(347.0f, (float)(ball.trackPos + angleOffset));
				} else
				{
					BallSprite ball = balls[spinSide][i];
					ball.placeOnCircle(667.0f, (float)(ball.trackPos + angleOffset));
				}
			}

			// The last frame can overshoot (ratio above 1), so snapBalls lays the balls exactly on
			// their slots.
			if(spinTimer <= 0.0f)
				snapBalls();
			needsRedraw = true;
		}
		super.update(dt);
	}

	public final void snapBalls()
	{
		// Both branches place every ball at its slot angle. The shared balls are placed twice, and
		// the ring walked last (spinSide's ring) decides where they end up.
		if(spinSide == 1)
		{
			for(int rowIndex = 0; rowIndex < 2; ++rowIndex)
			{
				for(int colIndex = 0; colIndex < length; ++colIndex)
				{
					float startX = 347.0f;
					if(rowIndex == 1)
					{
						startX = 667.0f;
						balls[rowIndex][colIndex].placeOnCircle(startX, 657 - colIndex * 18);
					} else
					{
						balls[rowIndex][colIndex].placeOnCircle(startX, 476 - colIndex * 18);
					}
				}

			}

		} else
		{
			for(int rowIndex = 1; rowIndex >= 0; --rowIndex)
			{
				for(int colIndex = 0; colIndex < length; ++colIndex)
				{
					float startX = 347.0f;
					if(rowIndex == 1)
					{
						startX = 667.0f;
						balls[rowIndex][colIndex].placeOnCircle(startX, 657 - colIndex * 18);
					} else
					{
						balls[rowIndex][colIndex].placeOnCircle(startX, 476 - colIndex * 18);
					}

				}

			}

		}
	}

	/**
	 * The ball at i moves to i + shift, wrapped once, so |shift| must not exceed length. With
	 * length 20 and shift 1, ball 19 goes to 0. The other ring's shared positions are then
	 * re-linked to the rotated ring's balls.
	 */
	public final void rotate(int rowIndex, int shift, boolean animate)
	{
		spinSide = rowIndex;
		spinOffset = (float)(-shift) * 18f;
		resetRow(rowIndex);
		BallSprite temp[] = new BallSprite[length];
		for(int i = 0; i < length; ++i)
		{
			int index = i + shift;
			if(index < 0)
				index += length;
			if(index > length - 1)
				index -= length;
			temp[index] = balls[rowIndex][i];
		}

		balls[rowIndex] = temp;
		if(rowIndex == 1)
		{
			balls[0][4] = balls[1][19];
			balls[0][19] = balls[1][4];
		} else
		{
			balls[1][4] = balls[0][19];
			balls[1][19] = balls[0][4];
		}
		// Without animation the caller must call snapBalls.
		if(animate)
			spinTimer = spinDuration;
	}

	public final void resetRow(int rowIndex)
	{
		// Both branches assign the same values and differ only in order. The ring written last
		// owns the shared balls' trackPos and side, so rowIndex 1 leaves them on side 1 and
		// otherwise on side 0.
		if(rowIndex == 1)
		{
			for(int row = 0; row < 2; ++row)
			{
				for(int col = 0; col < length; ++col)
				{
					if(row == 0)
					{
						balls[row][col].trackPos = 476 - col * 18;
						balls[row][col].side = 0;
					} else
					{
						balls[row][col].trackPos = 657 - col * 18;
						balls[row][col].side = 1;
					}
				}

			}

		} else
		{
			for(int row = 1; row >= 0; --row)
			{
				for(int col = 0; col < length; ++col)
				{
					if(row == 0)
					{
						balls[row][col].trackPos = 476 - col * 18;
						balls[row][col].side = 0;
					} else
					{
						balls[row][col].trackPos = 657 - col * 18;
						balls[row][col].side = 1;
					}
				}

			}

		}
	}

	public final void checkWin()
	{
		// runLengths[c] ends as the length of the last run of colour c. A change of colour
		// restarts that colour at 1, and counts carry over from row 0 into row 1.
		runLengths = new int[4];
		for(int i = 0; i < runLengths.length; ++i)
			runLengths[i] = 0;

		for(int row = 0; row < 2; ++row)
		{
			int prevColor = -1;
			// Scans positions 0..length-2. Example: colour 2 across those 19 positions of one row
			// gives runLengths[2] = 19.
			for(int col = 0; col < length - 1; ++col)
			{
				if(prevColor != -1)
				{
					if(prevColor != balls[row][col].colorIndex)
						runLengths[balls[row][col].colorIndex] = 1;
					else
						runLengths[balls[row][col].colorIndex]++;
				} else
				{
					runLengths[balls[row][col].colorIndex]++;
				}
				prevColor = balls[row][col].colorIndex;
			}

		}

		// Two colours need runs of 19 for colours 2 and 3; four colours need 9, 10, 9, 10. Any
		// other colorCount never wins.
		if(colorCount == 2)
		{
			if(runLengths[2] != 19 || runLengths[3] != 19)
				return;
		} else
		if(colorCount == 4)
		{
			if(runLengths[0] != 9 || runLengths[1] != 10 || runLengths[2] != 9 || runLengths[3] != 10)
				return;
		} else
		{
			return;
		}
		LevelScene.playSound(LevelScene.soundWin);
		host.onLevelPassed();
	}

	public PuzzleScene(int slot, int level, LevelScene host, Properties config)
	{
		super(slot, level, host, config);
	}
}
