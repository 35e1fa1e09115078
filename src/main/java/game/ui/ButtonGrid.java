/*
 * Holds a labeled button area split into a grid of cell rectangles, with rows times columns cells,
 * along with tint color, offsets and enabled state; toString returns the label.
 */
package game.ui;

public final class ButtonGrid {
    public final String label;
    public final int[] bounds;
    public final int tag;
    public float cellWidth;
    public float cellHeight;
    public final int[][] rects;
    public final boolean enabled;
    public int selected = 0;
    public float red = 1;
    public float green = 1;
    public float blue = 1;
    public float alpha = 1;
    public float offsetX, offsetY;
    public final int order;

    public ButtonGrid(int[] bounds, String label, int rows, int columns, float cellWidth, float cellHeight, int tag, boolean enabled, int order) {
        this.bounds = bounds;
        this.label = label;
        this.tag = tag;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.enabled = enabled;
        this.order = order;
        // Integer division drops remainders: a width of 205 over 2 columns gives cells 102 wide.
        int cellW = bounds[2] / columns;
        // The negative height makes rows run downward from the top edge: bounds {0, 0, 200, 100}
        // with 2 rows puts row 0 at y 50 and row 1 at y 0, each 50 high.
        int cellH = - bounds[3] / rows;
        // Cells are laid out row by row, each as {x, y, width, height}
        rects = new int[rows * columns][4];
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                rects[row * columns + col] = new int[]{col * cellW + this.bounds[0], (row + 1) * cellH + (this.bounds[1] + this.bounds[3]), cellW, -cellH};
            }
        }
        // Disabled buttons are drawn dark grey (0.1, 0.1, 0.1) at alpha 0.3.
        if (!enabled) {alpha = 0.3f; red = 0.1f; green = 0.1f; blue = 0.1f;}
    }

    @Override
    public String toString() {
        return label;
    }
}
