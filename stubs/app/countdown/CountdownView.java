// Stand-in for an ad SDK's countdown view.
package app.countdown;

import android.content.Context;
import android.view.View;

import app.progress.ProgressIndicator;
import metrics.PlaybackMetrics;

public class CountdownView extends View {
    public PlaybackMetrics metrics;
    public ProgressIndicator progressView;
    public CountdownListener listener;

    public CountdownView(Context context) {
        super(context);
    }

    public void finish() {
        setVisibility(GONE);
    }
}
