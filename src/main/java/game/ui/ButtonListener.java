/*
 * Contract for receiving the integer code of a pressed button.
 */
package game.ui;

public interface ButtonListener {
    void onButton(int buttonValue);
}
