/*
 * Holds the glyph tables of a single-size, opaque white font atlas for a given set of characters
 * and measures character widths from them. The constructor maps each char value to its glyph index
 * in charIndex, then attaches a GlyphAtlasBuilder texture to this atlas through the engine's
 * texture list. The builder fills glyph positions, advances, bearings, lineHeight, ascentOffset
 * and missingAdvance when it creates its bitmap. measure and TextLabel read those values, so they
 * are meaningful only after the builder has run.
 */
package app.render;

import android.graphics.Typeface;

import com.angle.AngleSurfaceView;

import java.util.Iterator;

public final class GlyphAtlas {
    public final short length;
    public final int padding;
    public final short advanceOffset;
    public final float textSize;
    public final TextureEngine engine;
    public final Typeface typeface;
    public final int r;
    public final int g;
    public final int b;
    public final int a;
    public final short[] glyphX;
    public final short[] glyphY;
    public final int[] charCodes;
    public final short[] glyphAdvance;
    public final short[] glyphBearing;
    public final int[] charIndex;
    public Texture texture;
    public short lineHeight;
    public short missingAdvance;
    public short ascentOffset;

    public GlyphAtlas(AngleSurfaceView view, float textSize, char[] chars) {
        this.engine = view.getTextureEngine();
        // Added to every advance in measure and TextLabel.draw, taking back the 5 pixels of
        // padding the builder adds to each advance.
        this.advanceOffset = -5;
        this.texture = null;
        this.textSize = textSize;
        this.typeface = Typeface.DEFAULT;
        this.r = 255;
        this.g = 255;
        this.b = 255;
        this.a = 255;
        this.length = (short) chars.length;
        this.charCodes = new int[this.length];
        // Lookup from char value to glyph index; -1 marks a char with no glyph.
        this.charIndex = new int[65535];
        this.glyphX = new short[this.length];
        this.glyphBearing = new short[this.length];
        this.glyphY = new short[this.length];
        this.glyphAdvance = new short[this.length];
        this.lineHeight = 0;
        for (int i = 0; i < charIndex.length; i++) {
            charIndex[i] = -1;
        }
        for (int i = 0; i < chars.length; i++) {
            charCodes[i] = chars[i];
            // With duplicate chars the later index wins in the lookup, while both entries still
            // get a slot in the atlas.
            charIndex[charCodes[i]] = i;
        }
        this.padding = 5;
        // Reuse the texture already built for this atlas, or register a new one
        Iterator<Texture> it = this.engine.textures.iterator();
        Texture tex;
        while (true) {
            if (it.hasNext()) {
                tex = it.next();
                if (tex instanceof GlyphAtlasBuilder && ((GlyphAtlasBuilder) tex).atlas == this) {
                    tex.refCount++;
                    break;
                }
            } else {
                GlyphAtlasBuilder builder = new GlyphAtlasBuilder(engine);
                tex = builder;
                builder.atlas = this;
                this.engine.textures.add(builder);
                builder.load(this.engine.glContext);
                break;
            }
        }
        this.texture = tex;
    }

    public final int measure(char c) {
        // Only char 65535 lies outside the table, and it is measured as glyph 0. Example:
        // glyphAdvance 20 with advanceOffset -5 gives 15.
        int index = c < charIndex.length ? charIndex[c] : 0;
        // Chars without a glyph use missingAdvance, which the builder sets to the width of "x"
        // plus padding.
        if (index == -1) return this.missingAdvance;
        return this.glyphAdvance[index] + advanceOffset;
    }
}
