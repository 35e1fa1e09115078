// Stand-in for an ad SDK's countdown progress view.
package app.progress;

public interface ProgressIndicator {
    void update(int progress, int remainingSec);
}
