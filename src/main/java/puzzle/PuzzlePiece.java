/*
 * Piece holding its shape variants and home spot; setScale stores the scale in fadeAlpha, which
 * scenes test for full scale, and applies it to every variant.
 */
package puzzle;

/** Puzzle piece that can switch between several shape variants. */
public final class PuzzlePiece extends SpriteGroup
{

    public SpriteGroup[] variants;
    public int variantIndex;
    public float homeX, homeY;

    public PuzzlePiece(String name, int stage, GameScene scene, Sprite[] children)
    {
        super(name, stage, scene, children);
    }

    @Override
    public final void setScale(float v)
    {
        fadeAlpha = v;
        for (SpriteGroup sg : variants)
        {
            sg.setScale(v);
        }
    }
}
