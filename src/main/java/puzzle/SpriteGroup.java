/*
 * Draws a set of child sprites as one composite shape placed at the group's x and y. setChildren
 * treats each child's velX and velY as its local offset, measures the bounding size from those
 * offsets and the child sizes, and fills an occupancy grid that contains uses for hit testing.
 * setScale scales the group and repositions children from the stored offsets. draw renders each
 * child in up to four offset, tinted passes.
 */
package puzzle;

import javax.microedition.khronos.opengles.GL10;

import game.ui.TextureUtil;

public class SpriteGroup extends Sprite {
    public Sprite[] children;
    public int[][] occupancy;
    public boolean hasShadow = false;

    public SpriteGroup(String spriteName, int zOrder, GameScene scene, Sprite[] children) {
        super(new int[]{0, 0, 0, 0}, spriteName, 1, 1, 0, 0, zOrder, scene);
        setChildren(children);
    }

    @Override
    public final Sprite cloneAt(float x, float y, int zOrder) {
        return copy(zOrder, x, y, true);
    }

    @Override
    public final Sprite cloneHere(int zOrder) {
        return copy(zOrder, this.x, this.y, true);
    }

    @Override
    public final boolean contains(float x, float y) {
        // Converts the point to unscaled local units before indexing occupancy. At scale 0.5, a
        // point 0.8 right of the origin maps to 1.6, which is cell 1.
        x -= this.x;
        y -= this.y;
        x /= fadeAlpha;
        y /= fadeAlpha;
        return x >= 0 && x < (int) width && y >= 0 && y < (int) height &&
                occupancy[(int) x][(int) y] != 0;
    }

    @Override
    public final void draw(GL10 gl) {
        try {
            // The optional shadow is a dark, 30%-alpha copy offset by 0.3 down and right. Every
            // pass uses the group's frame index into each child's frameRects.
            if (hasShadow) {
                gl.glColor4f(0.1f, 0.1f, 0.1f, 0.3f);

                for (Sprite sprite : children) {
                    TextureUtil.drawSprite(gl, scene, sprite.frameRects[frame], x + sprite.x + 0 + 0.3f, y + sprite.y + offsetY + 0.3f, sprite.width * sprite.fadeAlpha, sprite.height * sprite.fadeAlpha);
                }
            }

            // With ONE / ONE_MINUS_SRC_ALPHA the color is treated as premultiplied. This pass is a
            // faint highlight offset up and left by 0.02.
            gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
            gl.glColor4f(1.0f, 1.0f, 1.0f, 0.4f);

            for (Sprite sprite : children) {
                TextureUtil.drawSprite(gl, scene, sprite.frameRects[frame], x + sprite.x + 0 - 0.02f, y + sprite.y + offsetY - 0.02f, sprite.width * sprite.fadeAlpha, sprite.height * sprite.fadeAlpha);
            }

            // Darker copy offset down and right by 0.02.
            gl.glColor4f(0.3f, 0.3f, 0.3f, 1.0f);

            for (Sprite sprite : children) {
                TextureUtil.drawSprite(gl, scene, sprite.frameRects[frame], x + sprite.x + 0 + 0.02f, y + sprite.y + offsetY + 0.02f, sprite.width * sprite.fadeAlpha, sprite.height * sprite.fadeAlpha);
            }

            // The main pass premultiplies the tint by tintA to match the blend mode.
            gl.glColor4f(tintR * tintA, tintG * tintA, tintB * tintA, tintA);

            for (Sprite sprite : children) {
                TextureUtil.drawSprite(gl, scene, sprite.frameRects[frame], x + sprite.x + 0, y + sprite.y + offsetY, sprite.width * sprite.fadeAlpha, sprite.height * sprite.fadeAlpha);
            }

            // Restores standard alpha blending for later draws.
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final SpriteGroup copy(int zOrder, float x, float y, boolean visible) {
        // The constructor receives the shared array only to compute size and occupancy. Each child
        // is then replaced with its own clone so the copy can move independently.
        SpriteGroup group = new SpriteGroup(spriteName, zOrder, scene, children);
        group.visible = visible;
        group.x = x;
        group.y = y;
        group.tintA = tintA;
        group.tintR = tintR;
        group.tintG = tintG;
        group.tintB = tintB;
        group.additive = additive;
        group.children = new Sprite[children.length];

        for (int i = 0; i < children.length; i++) {
            group.children[i] = children[i].cloneHere(zOrder);
        }

        return group;
    }

    public void setScale(float scale) {
        // Children are repositioned from their unscaled offsets (velX, velY), so repeated calls do
        // not compound the scale.
        fadeAlpha = scale;

        for (Sprite child : children) {
            child.fadeAlpha = scale;
            child.x = child.velX * scale;
            child.y = child.velY * scale;
        }
    }

    public final void setChildren(Sprite[] children) {
        this.children = children;
        // Size is the farthest child edge, e.g. a child at offset 1 with width 2 gives width 3.
        width = 0.0f;
        height = 0.0f;

        for (Sprite child : children) {
            if (child.velX + child.width > width) {
                width = child.velX + child.width;
            }
            if (child.velY + child.height > height) {
                height = child.velY + child.height;
            }
        }

        // Marks every whole cell covered by a child, used for hit testing
        occupancy = new int[(int) width][(int) height];

        for (Sprite child : children) {
            for (int y = (int) child.velY; y < (int) (child.velY + child.height); y++) {
                for (int x = (int) child.velX; x < (int) (child.velX + child.width); x++) {
                    occupancy[x][y] = 1;
                }
            }
        }
    }
}
