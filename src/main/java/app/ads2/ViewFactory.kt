/*
 * Builds a playback view over a SurfaceView, pulling its dependencies from the ServiceLocator each
 * time it is invoked. Tag 0 builds a VideoPlayerView and any other tag builds a SurfaceRenderer.
 * Each registry value is cast when read, and the function casts check only the class, so wrong
 * argument types fail when the view calls them.
 */
package app.ads2

import android.content.Context
import android.view.SurfaceView

class ViewFactory(
    private val registry: ServiceLocator,
    private val tag: Int
) : (Context, SurfaceView, AdTemplateRenderer?, TaskLauncher, AdConfig) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        context: Context,
        surfaceView: SurfaceView,
        controller: AdTemplateRenderer?,
        scope: TaskLauncher,
        forcedAdUnit: AdConfig
    ): Any {
        return when (tag) {
            0 -> {
                // This branch does not use forcedAdUnit; only SurfaceRenderer receives it.
                VideoPlayerView(
                    context,
                    registry.videoCache.value as PlayerSource,
                    surfaceView,
                    controller,
                    scope,
                    registry.impressionTracker.value as Function3<Any?, Any?, Any?, Any?>
                )
            }
            else -> {
                // Despite its name, videoCache holds the impressionTracker entry, the same one
                // that tag 0 passes to VideoPlayerView.
                val videoCache = registry.impressionTracker.value as Function3<Any?, Any?, Any?, Any?>
                val sdkVersion = registry.sdkVersion.value as Function4<Any?, Any?, Any?, Any?, Any?>
                SurfaceRenderer(
                    surfaceView,
                    controller,
                    scope,
                    videoCache,
                    sdkVersion,
                    forcedAdUnit
                )
            }
        }
    }
}
