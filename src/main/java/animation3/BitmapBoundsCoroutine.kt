/*
 * Finds a bitmap's content bounds inside a safe zone, and shows an animated view that launchOnIo
 * produces. Pixels are read once and shared by four edge searches on the worker context. Top and
 * bottom run in parallel first, and their rows then feed the parallel left and right searches. Any
 * missing edge or undersized result yields null.
 */
package animation3

import android.graphics.Bitmap
import android.graphics.Rect
import app.core.BoundsConfig
import app.core.Edge
import app.core.HorizontalEdgeTask
import app.core.PixelReader
import app.core.VerticalEdgeTask
import app.media2.Visibility
import app.svg.SvgWorker
import config.AnimationConfig
import holder.ActivityStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * Finds the content bounds of [bitmap] inside [safeZone]: the top and bottom edges are
 * searched first, then the left and right edges using the found rows.
 *
 * @return the found bounds, or `null` if an edge wasn't found or the bounds are smaller
 * than the required minimum size
 */
internal suspend fun ActivityStateHolder.findBounds(
    safeZone: Rect,
    bitmap: Bitmap,
): Rect? {
    return coroutineScope {
        // The holder's context, config and reader are cast to their concrete types here; a holder
        // lacking any of them fails the cast.
        val dispatcher = this@findBounds.workerContext as CoroutineContext
        val pool = this@findBounds.boundsConfig as BoundsConfig
        val byte = (this@findBounds.pixelReader as PixelReader).readPixels(bitmap, safeZone)
        val hasAlpha = bitmap.hasAlpha()
        // Both vertical searches run at once, and filterNotNull removes an edge that was not
        // found, so the size check below catches it.
        val topBottom = listOf(Edge.Top, Edge.Bottom).map {
            async(
                dispatcher,
                block = VerticalEdgeTask(
                    this@findBounds,
                    it,
                    safeZone,
                    byte,
                    hasAlpha,
                    null,
                ) as suspend CoroutineScope.() -> Int?,
            )
        }.awaitAll().filterNotNull()
        // The horizontal searches need both rows, so stop before starting them if either is
        // missing.
        if (topBottom.size != 2) return@coroutineScope null
        // Each horizontal task receives the found rows, which is why this stage must wait for the
        // vertical one.
        val leftRight = listOf(Edge.Left, Edge.Right).map {
            async(
                dispatcher,
                block = HorizontalEdgeTask(
                    this@findBounds,
                    it,
                    safeZone,
                    byte,
                    hasAlpha,
                    topBottom,
                    null,
                ) as suspend CoroutineScope.() -> Int?,
            )
        }.awaitAll().filterNotNull()
        if (leftRight.size != 2) return@coroutineScope null
        // The minimum side length is derived from the safe zone's width and height.
        val requiredSize = pool.sizeResolver.minSize(
            safeZone.width(),
            safeZone.height(),
            35,
        )
        // Found edges are inclusive pixel indexes, while Rect's right and bottom are exclusive, so
        // one is added: left 10 and right 19 give width 10. A rect with either side below the
        // minimum becomes null.
        Rect(
            /* left = */ leftRight[0],
            /* top = */ topBottom[0],
            /* right = */ leftRight[1] + 1,
            /* bottom = */ topBottom[1] + 1,
        ).takeIf { it.width() >= requiredSize && it.height() >= requiredSize }
    }
}

internal suspend fun SvgWorker.showAnimatedView(
    config: AnimationConfig,
    action: Visibility,
    renderImmediately: Boolean,
    listenerStarted: Runnable,
    listenerFinished: Runnable,
) {
    // Nothing is shown when launchOnIo returns null.
    launchOnIo(config)?.let { view ->
        showView(
            view = view,
            action = action,
            renderImmediately = renderImmediately,
            styleWrapper = config.styleWrapped,
            listenerStarted = listenerStarted,
            listenerFinished = listenerFinished,
        )
    }
}
