/*
 * Scene node that draws a string with glyphs from a GlyphAtlas texture, placing each glyph with
 * the OES draw-texture extension. setText expands tabs, drops other control chars, word-wraps to
 * maxLineWidth when it is set, and copies the result to chars. layout then splits that text into
 * line ranges and finds the widest line. draw loads the atlas texture on first use, relays out
 * when flagged, and aligns each line left, centered or right at cursor.x, stepping down from
 * cursor.y. setAtlas must run before setText, because wrapping and measuring read src.
 */
package app.render;

import com.angle.AngleSurfaceView;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class TextLabel extends SceneNode {
    public float mScale = 1.0F;
    public final int[] clipRect;
    public float alpha;
    public int tabSize;
    /**
     * Number of lines drawn, counted back from the last one; setText sets it to the full line
     * count.
     */
    public int visibleLines;
    public String sourceText;
    public String layoutText;
    /**
     * wrappedText is copied here by layout, and measureRange reads this copy.
     */
    public String wrappedText;
    /**
     * When set, the draw call that loads the texture draws once more right away.
     */
    public boolean redrawAfterLoad;
    public boolean layoutDirty;
    public int length;
    public int lineCount;
    /**
     * 2 right-aligns at cursor.x, 1 centers on it, and any other value draws from it to the right.
     */
    public int alignment;
    /**
     * Wrap width compared against scaled widths; 0 or less turns wrapping off.
     */
    public int maxLineWidth;
    /**
     * Scaled width of the widest line, set by layout; getTextWidth returns it when non-zero.
     */
    public int maxWidth;
    public float red;
    public float green;
    public float blue;
    /**
     * Characters read by draw; only the first length entries are used.
     */
    public char[] chars;
    /**
     * For each line, the start index and the exclusive end index into layoutText, with the newline
     * excluded.
     */
    public int[] lineStarts;
    public int[] lineEnds;
    public Vector2 cursor;
    public GlyphAtlas src;

    @Override
    public final void draw(GL10 gl) {
        if (this.src != null && this.src.texture != null) {
            // A textureId of -1 or below means the atlas is not loaded yet. This call loads it and
            // draws no glyphs unless redrawAfterLoad sends it through draw once more.
            if (src.texture.textureId <= -1) {
                this.src.texture.load(gl);
                if (this.redrawAfterLoad) {
                    // Cleared before the recursive call so it happens only once; if the id is
                    // still -1 or below, the second pass just loads again.
                    this.redrawAfterLoad = false;
                    draw(gl);
                }

            } else {
                if (this.layoutDirty) {
                    layout();
                }
                if (this.length > 0) {
                    gl.glBindTexture(GL10.GL_TEXTURE_2D, this.src.texture.textureId);
                    // Linear filtering for minification and magnification.
                    gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
                    gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
                    gl.glColor4f(this.red, this.green, this.blue, this.alpha);
                    // At full alpha the source color is blended without alpha scaling; the
                    // standard SRC_ALPHA, ONE_MINUS_SRC_ALPHA blend is restored after the glyphs.
                    if (this.alpha == 1.0F) {
                        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
                    }

                    int lastLine = this.lineCount;

                    float penY = this.cursor.y;
                    for (int line = lastLine - this.visibleLines; line < lastLine; ++line) {
                        float penX = this.cursor.x;
                        if (line >= 0 && line < this.lineCount) {
                            if (this.alignment == 2) {
                                penX -= this.measureRange(this.lineStarts[line], this.lineEnds[line]) * mScale;
                            } else if (this.alignment == 1) {
                                penX -= this.measureRange(this.lineStarts[line], this.lineEnds[line]) / 2.0F * mScale;
                            }

                            for (int pos = this.lineStarts[line]; pos < this.lineEnds[line]; ++pos) {
                                if (pos >= this.length) {
                                    break;
                                }

                                char c = chars[pos];
                                // Only char 65535 falls outside charIndex and draws as glyph 0; a
                                // char without a glyph only moves the pen by missingAdvance.
                                int idx = c >= src.charIndex.length ? 0 : src.charIndex[c];
                                if (idx == -1) {
                                    penX += (float) this.src.missingAdvance * mScale;
                                } else {
                                    int glyphWidth = src.glyphAdvance[idx] - src.glyphBearing[idx];
                                    // Source rectangle of the glyph inside the atlas texture
                                    clipRect[0] = src.glyphX[idx];
                                    // The crop rectangle (GL_TEXTURE_CROP_RECT_OES) starts
                                    // at the row's bottom edge with a negative height, which flips
                                    // the glyph vertically.
                                    clipRect[1] = src.glyphY[idx] + src.lineHeight;
                                    clipRect[2] = glyphWidth;
                                    clipRect[3] = -src.lineHeight;
                                    ((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, clipRect, 0);
                                    ((GL11Ext) gl).glDrawTexfOES(penX + (float) src.glyphBearing[idx] * mScale, AngleSurfaceView.l - (penY + (float) src.lineHeight * mScale), 0.0F, (float) glyphWidth * mScale, (float) src.lineHeight * mScale);
                                    // Uses glyphAdvance plus advanceOffset, the same sum as
                                    // GlyphAtlas.measure, so drawn widths match measured ones.
                                    penX += (float) (src.glyphAdvance[idx] + src.advanceOffset) * mScale;
                                }
                            }
                            // The line step is truncated to whole pixels.
                            penY += (int) ((float) src.lineHeight * mScale);
                        }
                    }

                    if (this.alpha == 1.0F) {
                        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                    }
                }
            }
        }
        super.draw(gl);
    }

    public final void setColor(float r, float g, float b, float a) {
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = a;
    }

    public final void setText(String str) {
        // Unchanged text returns early without a relayout; null always passes and empties the
        // label.
        if (this.sourceText != null && str != null && str.equals(this.sourceText)) {
            return;
        }
        this.sourceText = str;

        this.length = 0;

        this.wrappedText = "";
        if (str != null) {
            String text = "";
            int column = 0;
            // Expand tabs and drop control characters other than line breaks
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) == '\n') {
                    text = text.concat(str.substring(i, i + 1));
                    column = 0;
                } else if (str.charAt(i) == '\t') {
                    if (this.tabSize > 0) {
                        // Pads with spaces to the next multiple of tabSize columns. Example:
                        // tabSize 3 at column 4 adds 2 spaces and reaches column 6. A tabSize of 0
                        // or less drops tabs.
                        int tabWidth = this.tabSize - column % this.tabSize;
                        if (tabWidth == 0) {
                            tabWidth = this.tabSize;
                        }

                        for (int k = 0; k < tabWidth; ++k) {
                            text = text.concat(" ");
                            ++column;
                        }
                    }
                } else if (str.charAt(i) >= 32) {
                    text = text.concat(str.substring(i, i + 1));
                    ++column;
                }
            }
            if (this.maxLineWidth > 0) {
                // Word wrap to maxLineWidth
                int lineStart = 0;
                int lineWidth = 0;
                // lineWidth sums unscaled advances from lineStart and is compared after scaling
                // with maxLineWidth.
                for (int pos = 0; pos < text.length(); ++pos) {
                    if (text.charAt(pos) == '\n') {
                        this.wrappedText = this.wrappedText.concat(text.substring(lineStart, pos + 1));
                        lineStart = pos + 1;
                        lineWidth = 0;
                    } else {
                        lineWidth += this.src.measure(text.charAt(pos));
                    }

                    boolean shouldWrap = false;
                    int breakPos = pos;
                    if ((float) lineWidth * mScale > (float) this.maxLineWidth) {
                        // Steps back over trailing spaces and then over the last word until the
                        // line fits or lineStart is reached. Example: "ab cd" with every char 10
                        // wide and maxLineWidth 35 reaches 40 at 'c'. Backing over 'c' stops on
                        // the space at width 30, so "ab " is emitted and the next line restarts at
                        // 'c', giving "ab \ncd".
                        while ((float) lineWidth * mScale > (float) this.maxLineWidth && breakPos > lineStart) {
                            for (; text.charAt(breakPos) == ' ' && breakPos > lineStart; --breakPos) {
                                lineWidth -= this.src.measure(text.charAt(breakPos));
                            }

                            if ((float) lineWidth * mScale <= (float) this.maxLineWidth) {
                                break;
                            }

                            for (; text.charAt(breakPos) != ' ' && breakPos > lineStart; --breakPos) {
                                lineWidth -= this.src.measure(text.charAt(breakPos));
                            }
                        }

                        // A single word wider than maxLineWidth cannot be broken, so wrapping is
                        // abandoned and the whole text is used unwrapped.
                        if (breakPos == lineStart) {
                            this.wrappedText = text;
                            break;
                        }

                        shouldWrap = true;
                    }

                    // A line is emitted when it wraps or at the last char; output ends when the
                    // break reaches the end of the text.
                    if (shouldWrap || pos == text.length() - 1) {
                        pos = breakPos + 1;
                        this.wrappedText = this.wrappedText.concat(text.substring(lineStart, pos));
                        if (pos == text.length()) {
                            break;
                        }

                        this.wrappedText = this.wrappedText.concat("\n");

                        // Leading spaces of the next line are skipped.
                        for (; pos < text.length() && text.charAt(pos) == ' '; pos++) {
                        }

                        lineStart = pos;
                        lineWidth = 0;
                        // The loop increment brings pos back to lineStart so its char is measured.
                        --pos;
                    }
                }
            } else {
                this.wrappedText = text;
            }
            // Every line of the new text is visible by default.
            this.visibleLines = 1;
            int newlineCount = 0;
            for (int i = 0; i < wrappedText.length(); i++) {
                if (wrappedText.charAt(i) == '\n') {
                    newlineCount++;
                }
            }
            visibleLines = newlineCount + 1;
            this.layoutDirty = true;
            if (this.wrappedText != null) {
                chars = new char[wrappedText.length()];
                for (int i = 0; i < wrappedText.length(); i++) {
                    chars[i] = wrappedText.charAt(i);
                }
            }
        }
        // For null input, length becomes 0 while chars keeps its old contents, so draw shows
        // nothing.
        length = wrappedText.length();
        layout();
    }

    public final int getTextWidth() {
        // Returns the widest line width from the last layout; only when that is 0 does it measure
        // all of layoutText.
        if (this.maxWidth != 0) {
            return this.maxWidth;
        } else {
            return this.layoutText != null ? (int) (this.measureRange(0, this.layoutText.length()) * mScale) : 0;
        }
    }

    /**
     * Unscaled lineHeight times lineCount, scaled and then truncated.
     */
    public final int getHeight() {
        return (int) (this.src.lineHeight * this.lineCount * mScale);
    }

    /**
     * Sums the unscaled advances of layoutText chars in [start, end). Any exception, such as an
     * index past the end or a null layoutText, stops the sum and returns the width reached so far.
     */
    public final int measureRange(int start, int end) {
        int width = 0;
        for (int i = start; i < end; ++i) {
            try {
                width += this.src.measure(this.layoutText.charAt(i));
            } catch (Exception e) {
                break;
            }
        }
        return width;
    }

    /**
     * Resets color to opaque white, alignment, wrapping and tabs, and gives the label a new cursor
     * at 0, 0. Because length is zeroed, nothing draws until setText lays out new text; calling it
     * with the unchanged string returns early.
     */
    public final void setAtlas(GlyphAtlas atlas) {
        this.cursor = new Vector2();
        this.src = atlas;
        this.length = 0;
        this.lineCount = 0;
        this.alignment = 0;
        this.red = 1.0F;
        this.green = 1.0F;
        this.blue = 1.0F;
        this.alpha = 1.0F;
        this.maxLineWidth = 0;
        this.visibleLines = 1;
        this.tabSize = 3;
        this.layoutDirty = false;
    }

    /**
     * Example: "ab\ncd" gives lineCount 2, with lines [0,2) and [3,5).
     */
    public final void layout() {
        this.layoutText = this.wrappedText;
        this.layoutDirty = false;
        this.lineCount = 1;

        for (int i = 0; i < layoutText.length(); i++) {
            if (layoutText.charAt(i) == '\n') {
                lineCount++;
            }
        }
        this.lineStarts = new int[this.lineCount];
        this.lineEnds = new int[this.lineCount];
        this.lineStarts[0] = 0;
        // The last line ends at the end of the text; earlier ends are set as their newlines are
        // found.
        this.lineEnds[this.lineCount - 1] = layoutText.length();
        int line = 0;
        for (int i = 0; i < layoutText.length(); i++) {
            if (layoutText.charAt(i) == '\n') {
                this.lineEnds[line] = i;
                line++;
                if (line < this.lineCount) {
                    this.lineStarts[line] = i + 1;
                }
            }
        }

        this.maxWidth = 0;
        for (int i = 0; i < this.lineCount; ++i) {
            int width = (int) ((float) this.measureRange(this.lineStarts[i], this.lineEnds[i]) * mScale);
            if (this.maxWidth < width) {
                this.maxWidth = width;
            }
        }
    }

    /**
     * alignment is assigned after setText; that is harmless because only draw reads it.
     */
    public TextLabel(GlyphAtlas atlas, String str, int alignment) {
        this.clipRect = new int[4];
        this.redrawAfterLoad = true;
        this.setAtlas(atlas);
        this.setText(str);
        this.cursor.y = this.cursor.x = 0;
        this.alignment = alignment;
    }

    /**
     * Builds a centered, fully opaque label in the given color.
     */
    public TextLabel(GlyphAtlas atlas, String str, float r, float g, float b) {
        this.clipRect = new int[4];
        this.redrawAfterLoad = true;
        this.setAtlas(atlas);
        this.setText(str);
        cursor.y = cursor.x = 0;
        this.alignment = 1;
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = 1.0F;
    }
}
