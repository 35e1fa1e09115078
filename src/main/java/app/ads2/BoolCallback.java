/*
 * Callback that receives a boolean value through its one method.
 */
package app.ads2;

public interface BoolCallback {
    void onValueChanged(boolean value);
}
