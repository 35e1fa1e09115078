// Stand-in for an ad SDK's countdown completion listener.
package app.countdown;

public interface CountdownListener {
    void onComplete();
}
