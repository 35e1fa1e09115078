// Stand-in for an ad SDK's drawing view.
package ui;

public class CanvasView {
    public boolean invalidated;

    public void invalidate() {
        invalidated = true;
    }
}
