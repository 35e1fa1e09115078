/*
 * Start and stop callback pair; implementations decide what each call does.
 */
package metrics;

public interface StateListener {
    void start();

    void stop();
}
