/*
 * Single-method contract for releasing something; implementations decide what disposing means.
 */
package threading2;

public interface Disposable2 {
    void dispose();
}
