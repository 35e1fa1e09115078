/*
 * Renders the glyphs of its GlyphAtlas into one bitmap and writes the atlas metrics back.
 * createBitmap measures each glyph with the atlas's typeface, size and color. It picks a square
 * power-of-two width that is large enough by area, then packs glyphs left to right in rows of
 * lineHeight, widening and repacking when rows overflow. Finally it sizes the height to the last
 * row and draws every glyph. It returns null when the glyphs would need a width of 2048 or more.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class GlyphAtlasBuilder extends Texture {
    public GlyphAtlas atlas;

    public GlyphAtlasBuilder(TextureEngine engine) {
        super(engine);
    }

    @Override
    public final Bitmap createBitmap() {
        Paint renderPaint = new Paint();
        GlyphAtlas ga = this.atlas;
        int padding = ga.padding;
        renderPaint.setTypeface(ga.typeface);
        renderPaint.setTextSize(ga.textSize);
        renderPaint.setARGB(ga.r, ga.g, ga.b, ga.a);
        renderPaint.setAntiAlias(true);
        renderPaint.setStyle(Paint.Style.FILL);
        Rect bounds = new Rect();
        ga.lineHeight = 0;
        // Start values for the loop below: minTop ends at the highest glyph top and maxBottom
        // at the lowest glyph bottom.
        int maxBottom = -1000;
        int minTop = 1000;
        int totalWidth = 0;
        for (int i = 0; i < ga.length; ++i) {
            renderPaint.getTextBounds(new String(ga.charCodes, i, 1), 0, 1, bounds);
            ga.glyphBearing[i] = (short) bounds.left;
            // The advance is the glyph's right edge plus padding, and the packed width is advance
            // minus bearing. Example: bounds left 1, right 10 and padding 5 give bearing 1,
            // advance 15 and width 14.
            ga.glyphAdvance[i] = (short) (bounds.right + padding);
            totalWidth += ga.glyphAdvance[i] - ga.glyphBearing[i];
            if (bounds.top < minTop) {
                minTop = bounds.top;
            }
            if (bounds.bottom > maxBottom) {
                maxBottom = bounds.bottom;
            }
        }
        // Example: minTop -20, maxBottom 6 and padding 5 give lineHeight 31 and ascentOffset -22,
        // because integer 5/2 is 2.
        ga.lineHeight = (short) (maxBottom - minTop + padding);
        ga.ascentOffset = (short) (minTop - padding / 2);
        int requiredArea = ga.lineHeight * totalWidth;
        // Smallest square power-of-two side (up to 2^11) whose area holds all glyphs
        int w = 0;
        // Example: lineHeight 31 times totalWidth 400 is 12400; 64 squared is 4096 and 128 squared
        // is 16384, so w stops at 7 and the width is 128.
        while (requiredArea > (1 << w) * (1 << w) && w < 11) {
            w++;
        }
        if (w < 11) {
            short nextX = 0;
            short nextY = 0;
            for (int i = 0; i < ga.length; ++i) {
                int size = 1 << w;
                // A glyph that would cross the right edge starts a new row.
                if (ga.glyphAdvance[i] - ga.glyphBearing[i] + nextX > size) {
                    nextY += ga.lineHeight;
                    nextX = 0;
                }
                if (nextY + ga.lineHeight > size) {
                    // Once w has grown to 11, packing stops, and the w < 11 check below then
                    // returns null.
                    if (w >= 11) {
                        break;
                    }
                    // Glyphs do not fit: widen the atlas and lay them out again
                    w++;
                    // i = -1 becomes 0 after the loop increment, so every glyph is placed again
                    // from the top left at the new width.
                    i = -1;
                    nextX = 0;
                    nextY = 0;
                } else {
                    ga.glyphX[i] = nextX;
                    ga.glyphY[i] = nextY;
                    nextX = (short) (ga.glyphAdvance[i] - ga.glyphBearing[i] + nextX);
                }
            }
            // Width given to chars that have no glyph.
            renderPaint.getTextBounds("x", 0, 1, bounds);
            ga.missingAdvance = (short) (bounds.right - bounds.left + padding);
        }
        if (w < 11) {
            int atlasWidth = 1 << w;
            int h = 0;
            // Rows only move down, so the last glyph's row is the lowest. Example: last glyphY 93
            // plus lineHeight 31 is 124, which gives h = 7 and a height of 128.
            while (ga.glyphY[ga.length - 1] + ga.lineHeight > 1 << h) {
                h++;
            }
            int atlasHeight = 1 << h;
            Bitmap atlasBitmap = Bitmap.createBitmap(atlasWidth, atlasHeight, Bitmap.Config.ARGB_8888);
            Canvas atlasCanvas = new Canvas(atlasBitmap);
            for (int i = 0; i < ga.length; ++i) {
                // The baseline is shifted by -minTop so glyph tops land at the row start,
                // inset by half the padding.
                atlasCanvas.drawText(new String(ga.charCodes, i, 1), 0, 1, (float) ((ga.glyphX[i] - ga.glyphBearing[i]) + (padding / 2)), (float) ((ga.glyphY[i] - minTop) + (padding / 2)), renderPaint);
            }
            Bitmap result = Bitmap.createBitmap(atlasBitmap, 0, 0, atlasBitmap.getWidth(), atlasBitmap.getHeight());
            atlasBitmap.recycle();
            return result;
        }
        return null;
    }
}
