// Stand-in for the media player's period callback.
package source;

public interface PeriodCallback {
    void onPrepared(CompositePeriod period);

    void onContinueLoading(CompositePeriod period);
}
