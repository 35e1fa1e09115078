// Stand-in for an ad SDK's view controller.
package ui;

public class Controller {
    public boolean visible;

    public void update(boolean animated) {
        visible = !visible;
    }
}
