/*
 * Adds bounds, an enabled flag and touch capture to app.render.SceneNode, so that each gesture is
 * routed to a single child starting from its down event.
 */
package game.ui;

import android.view.MotionEvent;

public abstract class SceneNode extends app.render.SceneNode {

    public float width;
    public float height;
    public float x;
    public float y;
    public boolean enabled = true;
    public SceneNode focusedChild;

    /**
     * A disabled node never reports busy; an enabled one is busy while a gesture is captured or
     * while the base node is busy.
     */
    @Override
    public boolean isBusy() {
        return enabled && (focusedChild != null || super.isBusy());
    }

    public float getHeight() {return height;}

    public float getWidth() {return width;}


    public boolean consumesTouch() {
        return false;
    }

    /**
     * Edges count as inside, and the getters are used so that scaled subclasses are tested at
     * their drawn size; with x 10 and width 20, both 10 and 30 hit.
     */
    public final boolean containsPoint(float px, float py) {
        return px >= x && px <= x + getWidth() &&
                py >= y && py <= y + getHeight();
    }

    // Routes a gesture to the child that received its down event.
    public boolean dispatchTouch(MotionEvent event) {

        // Once a child takes a down, every event goes to it until the up or cancel is delivered,
        // even outside its bounds.
        if (focusedChild != null) {
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                boolean result = focusedChild.dispatchTouch(event);
                focusedChild = null;
                return result;
            }
            return focusedChild.dispatchTouch(event);
        }
        // Without a captured child, only a down event is routed; anything else returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Scanning from the end gives later children precedence where bounds overlap; children
            // that are only the base type are skipped.
            for (int i = children.length - 1; i >= 0; i--) {
                app.render.SceneNode child1 = children[i];
                if (!(child1 instanceof SceneNode)) continue;
                SceneNode child = (SceneNode) child1;
                if (!child.enabled) continue;
                if (event.getX() < child.x || event.getX() > child.x + child.getWidth() ||
                        event.getY() < child.y || event.getY() > child.y + child.getHeight()) {
                    continue;
                }
                focusedChild = child;
                // The child stays captured even if it returns false for the down event.
                return child.dispatchTouch(event);
            }
        }
        return false;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        active = true;
    }
}
