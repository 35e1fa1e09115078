/*
 * Draws the base sprite frame and then overlays small square tiles from currentRects at fixed
 * fractions of spacing, with the number and layout of tiles chosen by pattern. setFrame swaps the
 * tile rectangle between rectsNormal and rectsAlt along with the frame, so setFrame must run
 * before a pattern draws. Offsets use three fractions per axis, 0.2, 0.41 and 0.625 of spacing, so
 * with a spacing of 100, tiles sit 20, 41 or 62.5 units from x and y.
 */
package puzzle;

import javax.microedition.khronos.opengles.GL10;

import game.ui.TextureUtil;

public final class TiledSprite extends Sprite {
    public int[] rectsNormal;
    public int[] rectsAlt;
    public int[] currentRects;
    /**
     * cellSize is used for both width and height, so each tile is square; spacing scales only the
     * offsets, not the tile size.
     */
    public float cellSize;
    public float spacing;
    /**
     * Patterns 1 to 6 and 9 draw that many tiles; any other value, including 0, draws only the
     * base frame.
     */
    public int pattern;

    public TiledSprite(int[] bounds, String name, int rows, int cols,
                       float width, float height, int z, GameScene scene) {
        super(bounds, name, rows, cols, width, height, z, scene);
    }

    @Override
    public final void setFrame(int frame) {
        frame = this.frame = frame;
        targetFrame = frame;
        currentRects = frame == 1 ? rectsAlt : rectsNormal;
    }

    @Override
    public final void draw(GL10 gl) {
        // The base frame is drawn first so the tiles land over it, and the tiles reuse the tint
        // colour that super.draw left set; unlike Sprite.draw, these tile draws have no try block,
        // so their exceptions reach the caller.
        super.draw(gl);
        int pattern = this.pattern;
        float spacing = this.spacing;

        switch (pattern) {
            // One tile at the middle offset on both axes.
            case 1:
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.41F),
                    (y + spacing * 0.41F), cellSize, cellSize);
                break;

            // Two tiles on opposite corners of one diagonal.
            case 2:
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.625F),
                    (y + spacing * 0.2F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.2F),
                    (y + spacing * 0.625F), cellSize, cellSize);
                break;

            // The two diagonal tiles of pattern 2 plus the middle one, giving three tiles along
            // that diagonal.
            case 3:
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.625F),
                    (y + spacing * 0.2F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.41F),
                    (y + spacing * 0.41F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.2F),
                    (y + spacing * 0.625F), cellSize, cellSize);
                break;

            // Four tiles, one at each combination of the 0.2 and 0.625 offsets.
            case 4:
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.625F),
                    (y + spacing * 0.2F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.625F),
                    (y + spacing * 0.625F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.2F),
                    (y + spacing * 0.625F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.2F),
                    (y + spacing * 0.2F), cellSize, cellSize);
                break;

            // The middle tile followed by the four corner tiles of pattern 4.
            case 5:
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.41F),
                    (y + spacing * 0.41F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.625F),
                    (y + spacing * 0.2F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.625F),
                    (y + spacing * 0.625F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.2F),
                    (y + spacing * 0.625F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.2F),
                    (y + spacing * 0.2F), cellSize, cellSize);
                break;

            // Two columns at 0.2 and 0.625 across, each holding tiles at 0.2, 0.41 and 0.625 down.
            case 6:
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.2F),
                    (y + spacing * 0.41F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.625F),
                    (y + spacing * 0.41F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.625F),
                    (y + spacing * 0.2F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.625F),
                    (y + spacing * 0.625F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.2F),
                    (y + spacing * 0.625F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.2F),
                    (y + spacing * 0.2F), cellSize, cellSize);
                break;

            // All nine combinations of the three offsets, drawn one column at a time.
            case 9:
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.2F),
                    (y + spacing * 0.41F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.2F),
                    (y + spacing * 0.625F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.2F),
                    (y + spacing * 0.2F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.625F),
                    (y + spacing * 0.41F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.625F),
                    (y + spacing * 0.2F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.625F),
                    (y + spacing * 0.625F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.41F),
                    (y + spacing * 0.41F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.41F),
                    (y + spacing * 0.2F), cellSize, cellSize);
                TextureUtil.drawSprite(gl, scene, currentRects, (x + spacing * 0.41F),
                    (y + spacing * 0.625F), cellSize, cellSize);
                break;

            default:
                break;
        }
    }
}
