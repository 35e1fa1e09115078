/*
 * Handles the end of an asset download for one app request and ad unit. On success it reports
 * FINISH_SUCCESS to the first settings object; for streaming units it also starts a download of
 * the unit's assets if that URL is not already downloaded. On failure the second settings object
 * records an asset error, clears the request and clears the loading flag. The outcome becomes an
 * AdResult, and its non-failure values only log a debug line.
 */
package app.ads2;

import errors.AssetStatus;

public final class AssetDownloadListener implements BoolCallback {
    public final AssetDownloadCoordinator owner;
    public final AppRequest adSession;
    public final AdUnit request;
    public final AdSettings renderer;
    public final AdSettings fallbackRenderer;

    public AssetDownloadListener(AssetDownloadCoordinator coordinator, AppRequest appRequest, AdUnit adUnit, AdSettings adSettings, AdSettings adSettings2) {
        this.owner = coordinator;
        this.adSession = appRequest;
        this.request = adUnit;
        this.renderer = adSettings;
        this.fallbackRenderer = adSettings2;
    }

    @Override
    public final void onValueChanged(boolean success) {
        AdResult adStatus;
        AdResult readyStatus = AdResult.READY_TO_SHOW;
        AssetDownloadCoordinator coordinator = this.owner;
        AppRequest appRequest = this.adSession;
        AdUnit adUnit = this.request;
        AdSettings adSettings = this.renderer;
        AdSettings adSettings2 = this.fallbackRenderer;

        coordinator.getClass();
        appRequest.getClass();
        adUnit.getClass();
        adSettings.getClass();
        // These getClass() calls throw NullPointerException early if any captured reference is
        // null.
        adSettings2.getClass();

        AdLoader assetDownloader2 = coordinator.downloader;
        if (success) {
            adSettings.onFinish(appRequest, FinishStatus.FINISH_SUCCESS);

            // Streaming units count as SUCCESS even though the extra download has only been
            // started here; non-streaming units are READY_TO_SHOW.
            boolean isStreamingAd = adUnit.isStreaming;
            String downloadUrl = adUnit.downloadUrl;
            if (isStreamingAd) {
                if (!assetDownloader2.isDownloaded(downloadUrl)) {
                    assetDownloader2.download(adUnit.assets, downloadUrl, false, null);
                }
                adStatus = AdResult.SUCCESS;
            } else {
                adStatus = readyStatus;
            }
        } else {
            adStatus = AdResult.FAILURE;
        }

        switch (adStatus) {
            case FAILURE:
            {
                AssetStatus error = AssetStatus.ASSETS_DOWNLOAD_FAILURE;
                fallbackRenderer.onAssetError(appRequest, error);

                // The request is cleared, its ad unit nulled and isLoading set to false, so the
                // loading flag no longer reports this load as running.
                fallbackRenderer.clearRequest(appRequest);
                appRequest.adUnit = null;
                fallbackRenderer.isLoading.set(false);
                return;
            }
            case READY_TO_SHOW:
            {
                Logger2.debug("onAssetDownloaded: Ready to show", null);
                return;
            }
            case SUCCESS:
            {
                Logger2.debug("onAssetDownloaded: Success", null);
                return;
            }
            default:
                return;
        }
    }
}
