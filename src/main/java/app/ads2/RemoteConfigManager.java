/*
 * Receives remote configuration results and forwards error reports to a wrapped ReportSink. On
 * success, the response object is stored in the config store's session reference, persisted to
 * shared preferences and followed by a prefetch. On failure, a CONFIG_REQUEST_ERROR is tracked,
 * and the store either gets an error result or runs a prefetch, depending on whether it is on its
 * first run. Each ReportSink method null-checks its arguments and forwards them to the delegate.
 * configStore must be assigned before the callbacks arrive, or config results are not applied.
 */
package app.ads2;

import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

import checks.Conditions;
import failures.ShowException;
import logging.LogConfig;
import org.json.JSONObject;
import outcome.ConfigError;
import outcome.ConfigResult;
import outcome.ConfigResults;

public final class RemoteConfigManager implements ConfigCallback, ReportSink {
    public final NetworkAdapter logger;
    public final ReportDataBuilder settings;
    public final ReportSink delegate;
    public final MediaStore analytics;
    /**
     * Null until assigned from outside; both callbacks read it once into a local and leave the
     * store untouched while it is null.
     */
    public AdSessionManager configStore;

    public RemoteConfigManager(NetworkAdapter networkAdapter2, ReportDataBuilder builder, ReportSink mediator, MediaStore trackers) {
        networkAdapter2.getClass();
        builder.getClass();
        mediator.getClass();
        trackers.getClass();
        this.logger = networkAdapter2;
        this.settings = builder;
        this.delegate = mediator;
        this.analytics = trackers;
    }

    @Override
    public void onConfigLoaded(Session session, JSONObject jsonObject) {
        // Takes the nested object under the "response" key through a helper; only this object, not
        // the whole reply, becomes the stored config.
        JSONObject configJson = com.bumptech.glide.f.e(jsonObject, "response");
        AdSessionManager localConfigStore = this.configStore;
        if (localConfigStore != null) {
            configJson.getClass();

            AtomicReference ref = localConfigStore.sessionRef;
            // If building the ConfigHolder throws, the error is logged and a prefetch still runs,
            // but nothing is written to preferences, so the previously persisted config stays in
            // place.
            try {
                ref.set(new ConfigHolder(configJson));
            } catch (Exception e) {
                String msg = "updateConfig: " + e;
                LogConfig logConfig = Logger2.instance;
                Logger2.log(LogLevel2.ERROR, msg, null);
                localConfigStore.runPrefetch();
                return;
            }

            // apply writes the JSON string under the key "config" asynchronously; it runs only
            // after the reference update succeeded, so the two stay in step.
            SharedPreferences prefs = localConfigStore.preferences;
            prefs.edit().putString("config", configJson.toString()).apply();

            localConfigStore.runPrefetch();
        }
    }

    @Override
    public void onConfigFailed(Session session, ShowException exception) {
        // Falls back to "Config failure" when the exception or its message is null.
        String errorMsg = "Config failure";
        if (exception != null) {
            String msg = exception.message;
            if (msg != null) {
                errorMsg = msg;
            }
        }

        // The error is reported through the delegate's track method before the store is touched,
        // so it is recorded even when configStore is null.
        AdError2 error = new AdError2(ErrorCode.CONFIG_REQUEST_ERROR, errorMsg, "", "", null);
        this.delegate.track(error);

        AdSessionManager localConfigStore = this.configStore;
        if (localConfigStore != null) {
            // When the tracker registry already holds a value, the failure is passed on as a
            // ConfigError with the message; otherwise the shared FALLBACK result is used.
            boolean hasConfig = Conditions.isSet(localConfigStore.trackerRegistry.value);

            ConfigResult result = hasConfig
                    ? new ConfigError(errorMsg, null)
                    : ConfigResults.FALLBACK;

            // Only the first run reports the result through emitError; later runs drop it and run
            // a prefetch instead.
            if (localConfigStore.firstRun) {
                localConfigStore.emitError(result);
            } else {
                localConfigStore.runPrefetch();
            }
        }
    }

    // --- ReportSink delegation ---

    @Override
    public AdRequest2 trackRequest(AdRequest2 request) {
        // Each method below null-checks its arguments with getClass and returns whatever the
        // delegate returns.
        request.getClass();
        return this.delegate.trackRequest(request);
    }

    @Override
    public AdSource2 trackSource(AdSource2 source) {
        source.getClass();
        return this.delegate.trackSource(source);
    }

    @Override
    public void putValue(String placementId, String adJson) {
        placementId.getClass();
        adJson.getClass();
        this.delegate.putValue(placementId, adJson);
    }

    @Override
    public AdError2 trackError(AdError2 error) {
        error.getClass();
        return this.delegate.trackError(error);
    }

    @Override
    public AdError2 track(AdError2 error) {
        error.getClass();
        return this.delegate.track(error);
    }

    @Override
    public AdError2 trackEvent(AdError2 error) {
        error.getClass();
        return this.delegate.trackEvent(error);
    }

    @Override
    public void send(AdError2 error) {
        error.getClass();
        this.delegate.send(error);
    }
}
