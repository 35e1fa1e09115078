/*
 * Runs one of three short coroutine bodies chosen by an integer kind fixed at construction:
 * fetching a remote native-ad image into a local drawable or URI, reporting a banner's shown or
 * hidden state to its listener, or locking a component's visibility. Each public constructor fixes
 * the kind and stores its two inputs untyped in primary and secondary, which invokeSuspend casts
 * back according to kind. Callers go through invoke, which builds a fresh copy via create and runs
 * its body at once; none of the bodies suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.appodeal.ads.nativead.downloader

import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.appodeal.ads.DeviceUtils
import com.appodeal.ads.ImageData
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.utils.Log
import com.moloco.sdk.internal.publisher.b0_2
import com.moloco.sdk.internal.publisher.l0_2
import com.moloco.sdk.publisher.createAdInfo
import command.CommandProcessor
import command.VisibilityLockTask
import component.VisibilityChanger
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import storage.FileCache
import threading.MainThread

/**
 * Shared suspend block selected by [kind]:
 * 0 loads an image, 1 reacts to banner visibility, 2 locks a component's visibility.
 */
class ImageDownloadCoroutine private constructor(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
    var flag: Boolean,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Kind 0: primary holds the image data (null allowed), secondary the downloader, and flag asks
     * for the reduced height limit.
     */
    constructor(data: ImageData?, downloader: ImageDownloader, flag: Boolean, continuation: Continuation<Any?>?) :
        this(0, data, downloader, flag, continuation)

    /**
     * Kind 1: flag starts false here and is set later from the argument passed to create or
     * invoke.
     */
    constructor(banner: l0_2, owner: b0_2, continuation: Continuation<Any?>?) :
        this(1, banner, owner, false, continuation)

    /**
     * Kind 2: flag is the lock state handed on to the visibility task.
     */
    constructor(processor: CommandProcessor, componentId: String, continuation: Continuation<Any?>?, flag: Boolean) :
        this(2, processor, componentId, flag, continuation)

    /**
     * Copies this block for a new run with the same inputs; only kind 1 takes its flag from value,
     * so value must be a Boolean there, while kinds 0 and 2 ignore it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (kind) {
            0 -> ImageDownloadCoroutine(primary as ImageData?, secondary as ImageDownloader, flag, completion as Continuation<Any?>)
            1 -> ImageDownloadCoroutine(primary as l0_2, secondary as b0_2, completion as Continuation<Any?>).also {
                it.flag = value as Boolean
            }
            else -> ImageDownloadCoroutine(primary as CommandProcessor, secondary as String, completion as Continuation<Any?>, flag)
        }

    /**
     * Runs a new copy, so invoking never changes this instance's fields; invokeSuspend does not
     * read the Result passed in.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as ImageDownloadCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (kind) {
            0 -> {
                val downloader = secondary as ImageDownloader
                val data = primary as ImageData?
                if (data is ImageData.Remote) {
                    val imageLoader = downloader.imageLoader.value
                    val remoteUrl = data.remoteUrl
                    val reduceHeight = flag
                    val context = imageLoader.context
                    val loaded = runCatching {
                        val options = BitmapFactory.Options()
                        var sampleSize = 1
                        options.inJustDecodeBounds = true
                        val display = DeviceUtils.getWindowManager(context).defaultDisplay
                        val point = Point()
                        display.getSize(point)
                        // Example: a 1080x2340 screen gives maxWidth 1080; with reduceHeight the
                        // height limit is 1080 / 1.5 = 720, and in either case it is then capped
                        // to 700.
                        val maxWidth = Math.min(1200, Math.min(point.x, point.y))
                        var maxHeight = if (reduceHeight) (maxWidth / 1.5f).toInt() else maxWidth
                        if (maxHeight > 700) {
                            maxHeight = 700
                        }
                        val outWidth = options.outWidth
                        val outHeight = options.outHeight
                        // Doubles the power-of-two sample size until both scaled dimensions fit;
                        // for example 4000x3000 against 1080x700 goes 1, 2, 4 and stops at 8,
                        // giving 500x375.
                        while (outWidth / sampleSize > maxWidth || outHeight / sampleSize > maxHeight) {
                            sampleSize *= 2
                        }
                        // A failure to build the cache path is logged and leaves file null rather
                        // than aborting the load.
                        val file = try {
                            File(FileCache.getCacheDir(context), FileCache.getFileName(remoteUrl))
                        } catch (e: Exception) {
                            Log.log(e)
                            null
                        }
                        // Decodes the cached file first and downloads only when that yields null;
                        // any exception thrown inside this block becomes a failed Result through
                        // runCatching.
                        ImageLoader.decodeFile(file, reduceHeight, options)
                            ?: ImageLoader.downloadImage(remoteUrl, file, reduceHeight, options, sampleSize)
                    }
                    // Result.map does not catch, so an unexpected source type throws out of
                    // invokeSuspend instead of becoming a failed Result.
                    loaded.map { source ->
                        when (source) {
                            is ImageBitmap -> ImageData.LocalDrawable(BitmapDrawable(downloader.context.resources, source.bitmap))
                            is ImagePath -> ImageData.LocalUri(Uri.parse(source.imagePath))
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                } else {
                    // Non-remote data is returned as already loaded; null data returns null.
                    data?.asSuccess()
                }
            }
            1 -> {
                val isVisible = flag
                val banner = primary as l0_2
                if (isVisible) {
                    // When shown, a pending event, if present, is tagged with the lowercase banner
                    // ad type and recorded before the listener is told.
                    val metricsEvent = banner.p
                    if (metricsEvent != null) {
                        val recorder = banner.n
                        metricsEvent.a("ad_type", "BANNER".lowercase())
                        recorder.b(metricsEvent)
                    }
                    banner.t?.onAdShowSuccess(createAdInfo(banner.e_3))
                } else {
                    // When hidden, the listener is told first, then secondary's f is cancelled
                    // with a null cause.
                    banner.t?.onAdHidden(createAdInfo(banner.e_3))
                    (secondary as b0_2).f?.cancel(null)
                }
                Unit
            }
            else -> {
                val processor = primary as CommandProcessor
                val componentId = secondary as String
                val component = processor.findComponent(componentId)
                // The lookup result decides the outcome, and each report names the command
                // lockVisibility.
                if (component == null) {
                    CommandProcessor.reportMissingComponent(processor, "lockVisibility", componentId)
                } else if (component is VisibilityChanger) {
                    // The lock is applied by a task posted through MainThread, not directly in
                    // this body.
                    MainThread.post(VisibilityLockTask(component, flag))
                } else {
                    CommandProcessor.reportWrongComponentType(processor, "lockVisibility", componentId, "VisibilityChanger")
                }
                Unit
            }
        }
}
