/*
 * ReportSink wrapper that null-checks each argument and forwards every call unchanged to a
 * delegate, returning the delegate's result where there is one.
 */
package app.ads2;

public final class DelegatingSentryLogger implements ReportSink {
    public final io.sentry.config.d options;
    public final ReportSink delegate;

    /**
     * Only delegate is null-checked; options is stored as given and may be null.
     */
    public DelegatingSentryLogger(final io.sentry.config.d options, final ReportSink delegate) {
        delegate.getClass();
        this.options = options;
        this.delegate = delegate;
    }

    /**
     * A null argument fails here with NullPointerException before the delegate sees it; the same
     * holds for every method below.
     */
    @Override
    public AdRequest2 trackRequest(final AdRequest2 ad) {
        ad.getClass();
        return this.delegate.trackRequest(ad);
    }

    @Override
    public AdSource2 trackSource(final AdSource2 ad) {
        ad.getClass();
        return this.delegate.trackSource(ad);
    }

    @Override
    public void putValue(final String auctionId, final String winnerAdapter) {
        auctionId.getClass();
        winnerAdapter.getClass();
        this.delegate.putValue(auctionId, winnerAdapter);
    }

    @Override
    public void send(AdError2 error) {
        error.getClass();
        this.delegate.send(error);
    }

    @Override
    public AdError2 trackError(final AdError2 error) {
        error.getClass();
        return this.delegate.trackError(error);
    }

    @Override
    public AdError2 track(final AdError2 error) {
        error.getClass();
        return this.delegate.track(error);
    }

    @Override
    public AdError2 trackEvent(final AdError2 error) {
        error.getClass();
        return this.delegate.trackEvent(error);
    }
}
