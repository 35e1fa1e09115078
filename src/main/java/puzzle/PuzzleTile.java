/*
 * Defines a board tile that carries four slot values and draws them as small glyphs at its four
 * corners, on top of its own sprite. Each slot holds a random frame index: 0 to 9 into the board's
 * digits sprite when the board uses digits, or 0 to colorCount - 1 into tileSprite otherwise. draw
 * reads the board's selected tile, digit flag and digits sprite on every frame, rotateSlots turns
 * the slot values one step when the board allows it, and setSize rescales the tile and its glyphs
 * together. Until setSize is called, size is 0, so all four glyphs are drawn at the tile's origin.
 */
package puzzle;

import game.ui.TextureUtil;

import javax.microedition.khronos.opengles.GL10;

public final class PuzzleTile extends Sprite {

    public final PuzzleBoard board;
    /**
     * Slot 0 is drawn at 0.125 of size on both axes, slot 1 is further along x, slot 2 is diagonal
     * to slot 0 and slot 3 is further along y.
     */
    public final int[] slotOffsets = new int[4];
    public final Sprite tileSprite;
    public final Sprite bgSprite;

    /**
     * Glyph scale for color slots at size 1; setSize multiplies it, e.g. size 2 gives scale 0.52.
     */
    public final float baseScale;
    public float scale;
    public float size;
    public float sizeX, sizeY;
    /**
     * Unscaled template dimensions that setSize multiplies from, so repeated calls do not
     * compound.
     */
    public final float baseWidth, baseHeight;
    public float homeX, homeY;
    public float baseX, baseY;
    public boolean animating;

    public PuzzleTile(PuzzleBoard board, Sprite template, Sprite tileSprite, Sprite bgSprite, PuzzleBoard parentScene, float x, float y)
    {
        super(template.bounds, template.spriteName, template.rows, template.cols, template.width, template.height, 0, parentScene);
        this.board = board;
        this.baseWidth = this.width;
        this.baseHeight = this.height;
        this.baseScale = 0.26f;
        this.scale = this.baseScale;
        this.x = x; this.y = y;
        this.homeX = x; this.homeY = y;
        this.bgSprite = bgSprite;
        this.tileSprite = tileSprite;

        if (board.hasDigits) {
            slotOffsets[0] = (int)(Math.random() * 10);
            slotOffsets[1] = (int)(Math.random() * 10);
            slotOffsets[2] = (int)(Math.random() * 10);
            slotOffsets[3] = (int)(Math.random() * 10);
        } else {
            slotOffsets[0] = (int)(Math.random() * board.colorCount);
            slotOffsets[1] = (int)(Math.random() * board.colorCount);
            slotOffsets[2] = (int)(Math.random() * board.colorCount);
            slotOffsets[3] = (int)(Math.random() * board.colorCount);
        }

        // The digit glyph size starts at the digits sprite's own size and stays 0 when the board
        // has no digits sprite.
        if (board.digitsSprite != null) {
            this.sizeX = board.digitsSprite.width;
            this.sizeY = board.digitsSprite.height;
        }
    }

    @Override
    public void draw(GL10 gl)
    {
        // The selected tile draws frame 0 of bgSprite, shifted by 0.2 in x and y, under its own
        // current frame, which is raised by offsetY, both with the current tint.
        if (this.board.selectedTile == this) {

            gl.glColor4f(this.tintR, this.tintG, this.tintB, this.tintA);
            TextureUtil.drawSprite(gl, this.scene,
                    bgSprite.frameRects[0],
                    this.x + 0.2f, this.y + 0.2f, this.width, this.height);

            TextureUtil.drawSprite(gl, this.scene,
                    this.frameRects[this.frame],
                    this.x + 0.f, this.y + this.offsetY, this.width, this.height);
        } else {
            super.draw(gl);
        }

        // Slot glyphs use GL_ONE source blending, which expects color premultiplied by alpha; the
        // usual SRC_ALPHA blending is restored at the end.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

        if (this.board.hasDigits) {
            // A failed digit draw is printed and skips the remaining digit slots, and the blend
            // mode is still restored afterwards.
            try {
                TextureUtil.drawSprite(gl, this.scene,
                        this.board.digitsSprite.frameRects[slotOffsets[0]],
                        this.x + this.size * 0.125f, this.y + this.size * 0.125f, this.sizeX, this.sizeY);

                TextureUtil.drawSprite(gl, this.scene,
                        this.board.digitsSprite.frameRects[slotOffsets[1]],
                        this.x + this.size * 0.7f, this.y + this.size * 0.125f, this.sizeX, this.sizeY);

                TextureUtil.drawSprite(gl, this.scene,
                        this.board.digitsSprite.frameRects[slotOffsets[2]],
                        this.x + this.size * 0.7f, this.y + this.size * 0.63f, this.sizeX, this.sizeY);

                TextureUtil.drawSprite(gl, this.scene,
                        this.board.digitsSprite.frameRects[slotOffsets[3]],
                        this.x + this.size * 0.125f, this.y + this.size * 0.63f, this.sizeX, this.sizeY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Color slots are drawn at scale in both directions and sit at 0.63 rather than 0.7 of
            // size along x.
            TextureUtil.drawSprite(gl, this.scene,
                    tileSprite.frameRects[slotOffsets[0]],
                    this.x + this.size * 0.125f, this.y + this.size * 0.125f, this.scale, this.scale);
            TextureUtil.drawSprite(gl, this.scene,
                    tileSprite.frameRects[slotOffsets[1]],
                    this.x + this.size * 0.63f, this.y + this.size * 0.125f, this.scale, this.scale);
            TextureUtil.drawSprite(gl, this.scene,
                    tileSprite.frameRects[slotOffsets[2]],
                    this.x + this.size * 0.63f, this.y + this.size * 0.63f, this.scale, this.scale);
            TextureUtil.drawSprite(gl, this.scene,
                    tileSprite.frameRects[slotOffsets[3]],
                    this.x + this.size * 0.125f, this.y + this.size * 0.63f, this.scale, this.scale);
        }

        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    }

    public void rotateSlots()
    {
        // Rotation happens only on boards with rotateTiles set; e.g. slots [a, b, c, d] become [d,
        // a, b, c].
        if (!this.board.rotateTiles) return;

        int temp = this.slotOffsets[this.slotOffsets.length-1];
        for (int i=this.slotOffsets.length-1; i > 0; i--) {
            this.slotOffsets[i] = this.slotOffsets[i-1];
        }
        this.slotOffsets[0] = temp;
    }

    /**
     * Every size-dependent value is set from the base values: e.g. size 0.5 halves width and
     * height, makes scale 0.13, and halves the digit glyph size when a digits sprite exists.
     */
    public void setSize(float size)
    {
        this.size = size;
        this.width = this.baseWidth * size;
        this.height = this.baseHeight * size;
        this.scale = this.baseScale * size;
        if (this.board.digitsSprite != null) {
            this.sizeX = (float) this.board.digitsSprite.width * size;
            this.sizeY = (float) this.board.digitsSprite.height * size;
        }
    }
}
