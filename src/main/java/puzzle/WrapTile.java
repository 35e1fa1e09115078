/*
 * Draws a tile on a board that wraps at its edges, using the board's cols and rows as the wrap
 * limits. A tile pushed past one edge is drawn again from the opposite edge, and is split into two
 * strips when it straddles that edge. When a partner sprite is given, the constructor insets the
 * partner's frame for the tile's starting cell, and draw() lays that frame over the tile, 0.05
 * units inside it on every side. Horizontal wrapping is tested first, so y is only wrapped while x
 * lies between 0 and cols.
 */
package puzzle;

import game.ui.TextureUtil;

import javax.microedition.khronos.opengles.GL10;

public final class WrapTile extends Sprite {

    /**
     * Sprite whose frame at cellIndex is drawn over this tile; null means only the tile's own
     * frame is drawn.
     */
    public final Sprite partner;
    /**
     * Supplies cols and rows, both for the wrap limits in draw() and for computing cellIndex.
     */
    public final PuzzleLevel5 board;
    /**
     * Row-major index of the starting cell, fixed at construction, so the overlay keeps that
     * cell's image wherever the tile later moves.
     */
    public final int cellIndex;

    public WrapTile(PuzzleLevel5 board, Sprite spriteTemplate, PuzzleLevel5 puzzleLevel5, int i, float x, float y, Sprite partnerSprite) {
        super(spriteTemplate.bounds, spriteTemplate.spriteName, spriteTemplate.rows, spriteTemplate.cols, spriteTemplate.width, spriteTemplate.height, i, puzzleLevel5);
        this.board = board;
        this.x = x;
        this.y = y;
        partner = partnerSprite;
        // For example, on a 4-column board the start x=2, y=1 gives 4*1+2 = 6; a fractional x or y
        // is truncated after the sum is taken.
        cellIndex = (int) (board.cols * y + x);
        if (partnerSprite != null) {
            // The int[] is the partner's own array, so the inset below lasts and adds up again for
            // each tile built with the same partner and index.
            int[] frameRect = partnerSprite.frameRects[cellIndex];
            frameRect[0]++;
            frameRect[1]--;
            frameRect[2] -= 2;
            frameRect[3] += 2;
        }
    }

    @Override
    public final void draw(GL10 gl10) {
        // Tiles crossing a board edge are drawn in two parts, wrapped to the opposite side.
        PuzzleLevel5 level = board;
        Sprite partnerSprite = partner;
        int[][] frameRects = this.frameRects;
        // Both tile and overlay go through the same wrap tests below, so the two stay aligned when
        // a tile is split.
        if (partnerSprite != null) {
            int[][] framePartner = partnerSprite.frameRects;
            // The blend is reset to GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA before this branch
            // returns, so any added early return here must reset it as well.
            gl10.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
            float farX = x + width;
            if (farX > (float) level.cols) {
                // Example with cols=4 and width=1: x=3.5 gives farX=4.5, then 4.5%4-1 = -0.5, so
                // the tile is split. x=4.2 gives 1.2-1 = 0.2, so the whole tile is drawn at 0.2.
                float wrapped = farX % (float) level.cols - 1.0F;
                if (wrapped < 0.0F) {
                    TextureUtil.drawSprite(gl10, scene, frameRects[frame], 0.0F, y, width + wrapped, height);
                    // The two strip widths, width+wrapped and 1-(width+wrapped), always add up to
                    // 1.0, here 0.5 each at x=0 and x=3.5.
                    TextureUtil.drawSprite(gl10, scene, frameRects[frame], wrapped + level.cols, y, 1.0F - (width + wrapped), height);
                    TextureUtil.drawSprite(gl10, scene, framePartner[cellIndex], 0.05F, y + 0.05F, width + wrapped - 0.1F, height - 0.1F);
                    TextureUtil.drawSprite(gl10, scene, framePartner[cellIndex], level.cols + wrapped + 0.05F, y + 0.05F, 1.0F - (width + wrapped) - 0.1F, height - 0.1F);
                } else {
                    TextureUtil.drawSprite(gl10, scene, frameRects[frame], wrapped, y, width, height);
                    TextureUtil.drawSprite(gl10, scene, framePartner[cellIndex], wrapped + 0.05F, y + 0.05F, width - 0.1F, height - 0.1F);
                }
            } else if (x < 0.0F) {
                // Java's % keeps the sign of x, so cols is added back. For example, x=-0.5 gives
                // 3.5, above cols-1, so strips of 0.5 are drawn at 3.5 and at 0. x=-1.5 gives 2.5,
                // so the whole tile is drawn there.
                float wrapped = x % (float) level.cols + (float) level.cols;
                if (wrapped > (float) (level.cols - 1)) {
                    TextureUtil.drawSprite(gl10, scene, frameRects[frame], wrapped, y, (float) level.cols - wrapped, height);
                    TextureUtil.drawSprite(gl10, scene, frameRects[frame], 0.0F, y, wrapped - level.cols + width, height);
                    TextureUtil.drawSprite(gl10, scene, framePartner[cellIndex], wrapped + 0.05F, y + 0.05F, level.cols - wrapped - 0.1F, height - 0.1F);
                    TextureUtil.drawSprite(gl10, scene, framePartner[cellIndex], 0.05F, y + 0.05F, wrapped - level.cols + width - 0.1F, height - 0.1F);
                } else {
                    TextureUtil.drawSprite(gl10, scene, frameRects[frame], wrapped, y, width, height);
                    TextureUtil.drawSprite(gl10, scene, framePartner[cellIndex], wrapped + 0.05F, y + 0.05F, width - 0.1F, height - 0.1F);
                }
            } else {
                // This branch is reached only when x is already inside the board, so a tile off
                // both axes is wrapped horizontally only.
                float farY = y + height;
                if (farY > (float) level.rows) {
                    float offset = farY % (float) level.rows - 1.0F;
                    if (offset < 0.0F) {
                        TextureUtil.drawSprite(gl10, scene, frameRects[frame], x, 0.0F, width, height + offset);
                        TextureUtil.drawSprite(gl10, scene, frameRects[frame], x, offset + level.rows, width, 1.0F - (height + offset));
                        TextureUtil.drawSprite(gl10, scene, framePartner[cellIndex], x + 0.05F, 0.05F, width - 0.1F, height + offset - 0.1F);
                        TextureUtil.drawSprite(gl10, scene, framePartner[cellIndex],
                                x + 0.05F, level.rows + offset + 0.05F, width - 0.1F, 1.0F - (height + offset) - 0.1F);
                    } else {
                        TextureUtil.drawSprite(gl10, scene, frameRects[frame], x, offset, width, height);
                        TextureUtil.drawSprite(gl10, scene, framePartner[cellIndex], x + 0.05F, offset + 0.05F, width - 0.1F, height - 0.1F);
                    }
                } else if (y < 0.0F) {
                    // Mirrors the x<0 case on rows. For example, with rows=4, y=-0.5 gives 3.5, so
                    // strips of 0.5 are drawn at y=3.5 and y=0.
                    float offset = y % (float) level.rows + (float) level.rows;
                    if (offset > (float) (level.rows - 1)) {
                        TextureUtil.drawSprite(gl10, scene, frameRects[frame], x, offset, width, (float) level.rows - offset);
                        TextureUtil.drawSprite(gl10, scene, frameRects[frame], x, 0.0F, width, offset - level.rows + height);
                        TextureUtil.drawSprite(gl10, scene, framePartner[cellIndex], x + 0.05F, offset + 0.05F, width - 0.1F, level.rows - offset - 0.1F);
                        TextureUtil.drawSprite(gl10, scene, framePartner[cellIndex], x + 0.05F, 0.05F, width - 0.1F, offset - level.rows + height - 0.1F);
                    } else {
                        TextureUtil.drawSprite(gl10, scene, frameRects[frame], x, offset, width, height);
                        TextureUtil.drawSprite(gl10, scene, framePartner[cellIndex], x + 0.05F, offset + 0.05F, width - 0.1F, height - 0.1F);
                    }
                } else {
                    // The tile is fully on the board here, so the base sprite drawing is used, and
                    // the overlay follows at the same position.
                    super.draw(gl10);
                    TextureUtil.drawSprite(gl10, scene, framePartner[cellIndex], x + 0.05F, y + 0.05F, width - 0.1F, height - 0.1F);
                }
            }
            gl10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            return;
        }

        // With no partner the same wrap geometry applies without an overlay or a blend change, and
        // each branch returns after drawing.
        float farX = x + width;
        if (farX > (float) level.cols) {
            float wrapped = farX % (float) level.cols - 1.0F;
            if (wrapped < 0.0F) {
                TextureUtil.drawSprite(gl10, scene, frameRects[frame], 0.0F, y, width + wrapped, height);
                TextureUtil.drawSprite(gl10, scene, frameRects[frame], wrapped + level.cols, y, 1.0F - (width + wrapped), height);
                return;
            }
            TextureUtil.drawSprite(gl10, scene, frameRects[frame], wrapped, y, width, height);
            return;
        } else {
            if (x < 0.0F) {
                float wrapped = x % (float) level.cols + (float) level.cols;
                if (wrapped > (float) (level.cols - 1)) {
                    TextureUtil.drawSprite(gl10, scene, frameRects[frame], wrapped, y, (float) level.cols - wrapped, height);
                    TextureUtil.drawSprite(gl10, scene, frameRects[frame], 0.0F, y, wrapped - level.cols + width, height);
                    return;
                }
                TextureUtil.drawSprite(gl10, scene, frameRects[frame], wrapped, y, width, height);
                return;
            }
            // As in the partner path, the y tests run only when x lies between 0 and cols.
            float farY = y + height;
            if (farY > (float) level.rows) {
                float offset = farY % (float) level.rows - 1.0F;
                if (offset < 0.0F) {
                    TextureUtil.drawSprite(gl10, scene, frameRects[frame], x, 0.0F, width, height + offset);
                    TextureUtil.drawSprite(gl10, scene, frameRects[frame], x, offset + level.rows, width, 1.0F - (height + offset));
                    return;
                }
                TextureUtil.drawSprite(gl10, scene, frameRects[frame], x, offset, width, height);
                return;
            } else if (y < 0.0F) {
                float offset = y % (float) level.rows + (float) level.rows;
                if (offset > (float) (level.rows - 1)) {
                    TextureUtil.drawSprite(gl10, scene, frameRects[frame], x, offset, width, (float) level.rows - offset);
                    TextureUtil.drawSprite(gl10, scene, frameRects[frame], x, 0.0F, width, offset - level.rows + height);
                    return;
                }
                TextureUtil.drawSprite(gl10, scene, frameRects[frame], x, offset, width, height);
                return;
            } else {
                super.draw(gl10);
                return;
            }
        }
    }
}
