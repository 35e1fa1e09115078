package com.moloco.sdk.internal.publisher.nativead.parser

import assets.AssetManager
import com.appodeal.ads.s5
import com.bumptech.glide.f
import com.moloco.sdk.internal.Failure
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.Result
import com.moloco.sdk.internal.Success
import com.moloco.sdk.internal.ilrd.AssetLoadTask
import com.moloco.sdk.internal.publisher.nativead.model.NativeAsset
import com.moloco.sdk.internal.services.analytics.VastAdLoadTask
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoadListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdInitializer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdLoadController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.VastAdLoad
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.VastConfigLoadTask
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdLoadError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.VastAdLoadError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastAd
import app.task.ScopedTaskExecutor
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import mapping.AdConfigMapper
import task.SuspendRunnable

/**
 * Generic asset loader for native ad assets
 */
internal object AssetLoader {
    /**
     * Loads a single asset.
     *
     * @param asset The asset to load
     * @param assetManager The lazily created asset manager
     * @param timeoutMs Timeout in milliseconds
     * @return Pair of asset and loaded value
     */
    private suspend fun loadAsset(
        asset: NativeAsset,
        assetManager: Lazy<AssetManager>,
        timeoutMs: Long
    ): Pair<NativeAsset, Any?> {
        val loadedValue = f.c(asset, assetManager, timeoutMs)
        return asset to loadedValue
    }

    /**
     * Loads multiple assets concurrently.
     *
     * @param assets List of assets to load
     * @param assetManager The lazily created asset manager
     * @param timeoutMs Timeout in milliseconds per asset
     * @return List of pairs (asset, loaded value)
     */
    suspend fun loadAssets(
        assets: List<NativeAsset>,
        assetManager: Lazy<AssetManager>,
        timeoutMs: Long
    ): List<Pair<NativeAsset, Any?>> = coroutineScope {
        // awaitAll keeps results in input order. One failing load cancels the rest and rethrows,
        // and an empty list gives an empty result.
        assets.map { asset ->
            async {
                loadAsset(asset, assetManager, timeoutMs)
            }
        }.awaitAll()
    }

    /**
     * Loads multiple assets concurrently, each one by its own load task.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadAssetsWithCallback(
        assets: List<NativeAsset>,
        assetManager: AssetManager,
        assetLoadTimeoutMs: Long
    ): List<Pair<NativeAsset, Any?>> = coroutineScope {
        assets.map { asset ->
            async(
                block = AssetLoadTask(asset, assetManager, assetLoadTimeoutMs, null, 2)
                    as suspend CoroutineScope.() -> Pair<NativeAsset, Any?>
            )
        }.awaitAll()
    }

    /**
     * Loads the main VAST ad and its renderer config in parallel and reports the outcome to the listener.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadVastAd(bannerRenderer: AdLoadListener, bannerState: VastAdLoad, timeoutMs: Long) {
        coroutineScope {
            // An ad that has already loaded is reported again without being reloaded.
            if (bannerState.result is Success<*>) {
                bannerRenderer.onAdLoadSuccess()
                return@coroutineScope
            }

            val vastAdLoadResult = async(
                block = VastAdLoadTask(timeoutMs, bannerState, null, 1)
                    as suspend CoroutineScope.() -> Result<*, *>
            )
            val adConfig = bannerState.bid.ext.extension?.adConfig
            // Without an adConfig on the bid, a null renderer config goes to the config load task.
            val rendererConfig = if (adConfig != null) AdConfigMapper.map(adConfig) else null
            val rendererConfigLoad = async(
                block = VastConfigLoadTask(timeoutMs, rendererConfig, bannerState, null, 0)
                    as suspend CoroutineScope.() -> RendererConfig?
            )

            // Only a timeout is turned into a reported failure. Any other exception from the load
            // escapes and cancels this scope, including the config load.
            val result = try {
                vastAdLoadResult.await()
            } catch (e: TimeoutCancellationException) {
                MolocoLogger.debug(
                    "VastAdLoad",
                    "main VAST ad didn't load due to timeout"
                )
                // coroutineScope returns only after every child finishes, so the still-running
                // config load is cancelled here rather than awaited.
                rendererConfigLoad.cancel()
                val error = VastAdLoadError.VAST_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                bannerState.result = Failure(error)
                bannerRenderer.onAdLoadFailed(error)
                return@coroutineScope
            }

            when (result) {
                is Success<*> -> {
                    val mainVastAd = result.value as VastAd
                    // Both loads run in parallel, so the config is awaited only after the main ad
                    // succeeds. The wait is about the longer of the two loads, not their sum.
                    val loadedConfig = rendererConfigLoad.await()
                    bannerState.result = Success(
                        VastAd.withConfig(mainVastAd, loadedConfig)
                    )
                    // isLoaded is set after the combined ad is stored, so observers of the flag
                    // see the configured result.
                    bannerState.isLoaded.value = true
                    bannerRenderer.onAdLoadSuccess()
                }

                is Failure<*> -> {
                    VastAdLoad.onLoadError(bannerState, rendererConfigLoad, bannerRenderer, result.error as AdLoadError)
                }
            }
        }
    }

    /**
     * Waits for the initializer, then starts loading through the controller's ad loader, if any.
     */
    suspend fun loadBanner(
        bannerRenderer: AdLoadListener,
        initializer: AdInitializer,
        controller: AdLoadController,
        timeout: Long
    ) {
        // Loading never starts before initialization completes. With no ad loader, nothing loads
        // and the listener is not called here.
        AdInitializer.awaitInitialized(initializer)
        AdLoadController.getAdLoader(controller)?.load(
            timeout,
            s5(11, bannerRenderer, controller)
        )
    }

    /**
     * Runs a task after an optional delay; failures of the task are ignored.
     *
     * @param task The executor notified once the runnable is done
     * @param runnable The task to run
     * @param delayMs The delay in milliseconds
     */
    suspend fun runWithDelay(
        task: ScopedTaskExecutor,
        runnable: Runnable,
        delayMs: Long
    ) {
        try {
            // Wait for the specified delay
            if (delayMs > 0) {
                delay(delayMs)
            }

            runCatching {
                if (runnable is SuspendRunnable) {
                    // A cancelled suspend runnable is skipped but still reported as completed
                    // below.
                    if (!runnable.cancelled.get()) {
                        runnable.execute(coroutineContext)
                    }
                } else {
                    runnable.run()
                }
            }
        } finally {
            // Runs even if the delay is cancelled. Errors from the completion callback are
            // swallowed, just like the runnable's own.
            runCatching { task.onTaskCompleted(runnable) }
        }
    }
}
