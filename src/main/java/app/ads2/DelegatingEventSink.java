/*
 * Wraps another ReportSink and forwards each call to it, returning whatever the delegate returns.
 * Each method first rejects null arguments with NullPointerException, so the delegate never sees a
 * null.
 */
package app.ads2;

import java.util.Objects;

public final class DelegatingEventSink implements ReportSink {
    public final ReportSink delegate;

    /**
     * The delegate is fixed at construction and must be non-null.
     */
    public DelegatingEventSink(ReportSink delegate) {
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public ErrorEvent track(ErrorEvent event) {
        Objects.requireNonNull(event);
        return this.delegate.track(event);
    }

    @Override
    public void clear(String key, String value) {
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);
        this.delegate.clear(key, value);
    }

    @Override
    public TrackingSettings applySettings(TrackingSettings settings) {
        Objects.requireNonNull(settings);
        return this.delegate.applySettings(settings);
    }

    @Override
    public ErrorEvent persist(ErrorEvent event) {
        Objects.requireNonNull(event);
        return this.delegate.persist(event);
    }

    @Override
    public Message2 forward(Message2 message) {
        Objects.requireNonNull(message);
        return this.delegate.forward(message);
    }

    @Override
    public ErrorEvent store(ErrorEvent event) {
        Objects.requireNonNull(event);
        return this.delegate.store(event);
    }

    @Override
    public void send(ErrorEvent event) {
        Objects.requireNonNull(event);
        this.delegate.send(event);
    }
}
