/*
 * Adapts many callback interfaces onto one object. Every callback casts the shared target field to
 * the single type it expects, so an instance only serves the callbacks that match what target
 * holds. The kind number, fixed at construction, decides what the one-argument constructor stores
 * in target and which branch onPlaybackProgress takes. Callbacks pass events on to that target:
 * period preparation to a composite period, captured frames to a frame processor, view events to
 * an MRAID interstitial, and progress samples to a VAST player. Memory-cache lookups and cache-key
 * building run against an image loader.
 */
package org.chromium.net

import adload.AdLoadListener
import adload.AdPlacement
import adunits.LoadedAd
import actions.ActionCallback
import android.graphics.Bitmap
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.util.SparseArray
import bitmaps.BitmapUtils
import callbacks.AdCallback
import capture.FrameProcessor
import capture.FrameTask
import capturetarget.FrameTarget
import coil.memory.MemoryCache
import com.google.firebase.inappmessaging.internal.o_2
import com.moloco.sdk.internal.publisher.f0_2
import dash.SegmentUri
import decode.ScaleUtils
import drm.CryptoSettings
import drm.DrmEventDispatcher
import drm.DrmSessionError
import errors.AdError
import failures.Unreachable
import hooks.CallbackHook
import iab.IabLog
import iab.PlayerProgressListener
import imagecache.CachedValue
import imagecache.StrongCache
import imagecache.TwoLevelMemoryCache
import imagecache.WeakEntry
import imageloader.DefaultImageLoader
import imageloader.LoadEventListener
import interceptor.InterceptorChain
import java.io.File
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import keys.SourceKeyer
import app.ads2.DispatchLambda
import loading.LoadableSource
import loading.LoaderCallback
import loading.TrackGroupList
import logging.MediaLog
import app.functional.ValueMapper
import media.MediaIds
import media.StreamGroup
import mraid.MraidActionListener
import mraid.MraidInterstitial
import mraid.MraidLog
import mraid.MraidOptions
import mraid.MraidView
import mraid.MraidViewListener
import pending.PendingAdLoad
import registry.AdRegistry
import renderer.AudioRenderer
import renderer.DispatchTask
import requests.LoadOptions
import requests.LoadRequest
import requests.SuccessfulResult
import segments.SegmentIndexSource
import shaders.ShaderFactory
import app.media2.MultiBuffer
import shared.PrivacySheetParams
import sizerules.SizeRules
import sizing.PixelDimension
import sizing.TargetSize
import source.CompositePeriod
import app.svg.SvgWorker
import tracking.TrackedAdView
import vast.VastLog
import vast.VideoProgressListener
import vasterrors.PlaybackError
import app.viewability.VisibilityListener

class b_2 : d, PlayerProgressListener, AdCallback, StrongCache, MraidViewListener, MraidActionListener,
  SegmentIndexSource, AdLoadListener, ShaderFactory, LoaderCallback, VisibilityListener, ValueMapper,
  VideoProgressListener {
  /**
   * Set once by a constructor. Outside the constructors it is read only by onPlaybackProgress,
   * where 2 selects the first player branch and any other value selects the second.
   */
  @JvmField
  val kind: Int

  /**
   * Each callback casts this to its own expected type. A callback reached while it holds another
   * type throws ClassCastException, and callbacks that cast to a non-null type also throw while it
   * is null.
   */
  @JvmField
  var target: Any? = null

  /**
   * Kind 21 stores a new instance built from (5, 1.0f, false), kind 23 an empty SparseArray, and
   * any other kind a fresh MraidOptions.
   */
  constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      21 -> target = io.sentry.android.replay.b_2(5, 1.0f, false)
      23 -> target = SparseArray<Any>()
      else -> target = MraidOptions()
    }
  }

  constructor(target: Any?, kind: Int) {
    this.kind = kind
    this.target = target
  }

  /**
   * Leaves target null until it is assigned through the public field.
   */
  constructor(kind: Int, marker: Boolean) {
    this.kind = kind
  }

  constructor(hook: CallbackHook) {
    kind = 25
    this.target = hook
  }

  /**
   * Keeps only the loader under kind 9; getCachedValue and computeCacheKey read it back from
   * target.
   */
  constructor(loader: DefaultImageLoader, worker: SvgWorker) {
    kind = 9
    this.target = loader
  }

  /**
   * Ignores refresh and hands out whatever target holds, so every call returns the same shader or
   * null.
   */
  override fun getShader(refresh: Boolean): Shader? {
    return target as Shader?
  }

  /**
   * Decrements the period's pending child count and returns early until the count reaches zero or
   * below; only that call builds the combined track groups.
   */
  fun onPeriodPrepared() {
    val period = target as CompositePeriod
    if (--period.pendingPrepareCount > 0) {
      return
    }

    // The first pass sums every child's group count so the array is sized exactly. The second pass
    // copies groups in child order: children with 2 and 3 groups give 5 slots, and the first child
    // fills positions 0 and 1.
    val children = period.children
    var total = 0
    for (child in children) {
      child.assertPrepared()
      total += child.trackGroups.length
    }

    val groups = arrayOfNulls<StreamGroup>(total)
    val children1 = period.children
    var position = 0
    for (child in children1) {
      child.assertPrepared()
      val length = child.trackGroups.length
      for (index in 0 until length) {
        child.assertPrepared()
        groups[position++] = child.trackGroups.get(index)
      }
    }

    // The combined list is stored before the callback runs, so the callback sees the period's full
    // set of groups.
    period.trackGroups = TrackGroupList(groups)
    period.callback.onPrepared(period)
  }

  fun acquire(eventDispatcher: DrmEventDispatcher?) {
  }

  /**
   * Downscales a captured frame, then fans it out as one task per target on the processor's
   * executor.
   */
  override fun onBitmapCaptured(bitmap: Bitmap) {
    val processor = target as FrameProcessor
    val pendingTasks = processor.pendingTasks
    val released = processor.released
    // Once the processor is released, the frame is recycled and dropped.
    if (released.get()) {
      BitmapUtils.recycleSafely(bitmap)
      return
    }
    val factor = processor.downscaleFactor
    val scaled: Bitmap
    // A factor above 1 divides both sides, so a 1080x1920 frame with factor 2.0 becomes 540x960. A
    // factor of 1 or below keeps the frame as it is.
    if (factor > 1.0) {
      var resized: Bitmap? = null
      // Any failure while scaling is swallowed, and the original frame is used instead.
      try {
        resized = Bitmap.createScaledBitmap(
          bitmap,
          (bitmap.width / factor).toInt(),
          (bitmap.height / factor).toInt(),
          true
        )
      } catch (e: Throwable) {
      }
      scaled = resized ?: bitmap
    } else {
      scaled = bitmap
    }
    // The original is recycled only when a separate scaled copy exists, because otherwise it is
    // the very bitmap sent on to the targets.
    if (scaled != bitmap) {
      BitmapUtils.recycleSafely(bitmap)
    }
    // Release is checked again because it may have happened during scaling. In that case the
    // scaled frame is recycled instead of dispatched.
    if (released.get()) {
      BitmapUtils.recycleSafely(scaled)
    } else {
      val targets = processor.targets
      val tasks = ArrayList<FrameTask>(targets.size)
      for (frameTarget in targets) {
        // All tasks share the same scaled bitmap, each paired with its own target and a completion
        // lambda built on the processor.
        tasks.add(FrameTask(frameTarget as FrameTarget, scaled, DispatchLambda(processor, 2)))
      }
      // Every task is added to pending before any is submitted, so the emptiness check below still
      // counts tasks not yet submitted.
      pendingTasks.addAll(tasks)
      for (task in tasks) {
        // A task the executor refuses is removed from pending. If that leaves nothing pending and
        // the processor is not released, the finish callback fires here with the current result.
        if (!processor.executor.execute(task)) {
          pendingTasks.remove(task)
          if (!pendingTasks.isEmpty() || released.get()) {
            continue
          }
          processor.onFinished.invoke(processor.result)
        }
      }
    }
  }

  /**
   * Reports the result unless the processor was already released.
   */
  override fun onCaptureCompleted() {
    val processor = target as FrameProcessor
    if (processor.released.get()) {
      return
    }
    processor.onFinished.invoke(processor.result)
  }

  /**
   * Detaches the view and marks the interstitial failed and not loaded before telling its
   * listener, which may be absent.
   */
  override fun onLoadFailed(error: AdError?) {
    MraidLog.debug("MraidInterstitial", "ViewListener - onLoadFailed (%s)", error)
    val interstitial = target as MraidInterstitial
    MraidInterstitial.detachView(interstitial)
    interstitial.isLoaded = false
    interstitial.hasFailed = true
    interstitial.listener?.onLoadFailed(error)
  }

  /**
   * Sorts the given list in place, passing target as the comparator argument, and returns the same
   * list. The input must be mutable.
   */
  override fun apply(input: Any?): Any? {
    val list = input as MutableList<Any?>
    Collections.sort(list, target as o_2?)
    return list
  }

  override fun onPlayVideo(url: String?) {
    MraidLog.debug("MraidInterstitial", "ViewListener - onPlayVideo (%s)", url)
  }

  override fun onExpired(error: AdError?) {
    MraidLog.debug("MraidInterstitial", "ViewListener - onExpired (%s)", error)
    (target as MraidInterstitial).listener?.onExpired(error)
  }

  override fun onStateChanged(state: Int) {
  }

  /**
   * Resets the same flags as a load failure, but reports through notifyShowFailed instead of the
   * listener directly.
   */
  override fun onShowFailed(error: AdError?) {
    MraidLog.debug("MraidInterstitial", "ViewListener - onShowFailed (%s)", error)
    val interstitial = target as MraidInterstitial
    MraidInterstitial.detachView(interstitial)
    interstitial.isLoaded = false
    interstitial.hasFailed = true
    interstitial.notifyShowFailed(error)
  }

  /**
   * Stores the bitmap with its key and extras, plus a fourth value derived from the bitmap by a
   * helper.
   */
  override fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>) {
    (target as MultiBuffer).putBitmap(key, bitmap, extras, f0_2.j(bitmap))
  }

  /**
   * Passes the request up to the period's own callback, handing it the period rather than the
   * child source.
   */
  override fun onContinueLoading(source: LoadableSource?) {
    val period = target as CompositePeriod
    period.callback.onContinueLoading(period)
  }

  /**
   * Together with the segment methods below, this describes a single segment: count 1, first
   * number 0, start time 0 and a duration equal to the whole period, so every time maps to segment
   * 0.
   */
  override fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
    return 1
  }

  /**
   * Returns a channel over the descriptor's stream when its stat size is known. A size of -1
   * closes the descriptor, passes it to a helper with a "Not a file: " prefix, and returns null.
   */
  @Throws(IOException::class)
  override fun getChannel(): FileChannel? {
    val descriptor = target as ParcelFileDescriptor
    if (descriptor.statSize != -1L) {
      return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
    }
    descriptor.close()
    com.google.firebase.components.c.f(descriptor, "Not a file: ")
    return null
  }

  override fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long {
    return periodDurationUs
  }

  override fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
    return 0
  }

  override fun getFirstSegmentNum(): Long {
    return 0
  }

  override fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
    return -9223372036854775807L
  }

  override fun getSegmentCount(periodDurationUs: Long): Long {
    return 1
  }

  override fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long {
    return 0
  }

  /**
   * Every segment number yields the same URI held in target.
   */
  override fun getSegmentUrl(segmentNum: Long): SegmentUri? {
    return target as SegmentUri?
  }

  override fun getTimeUs(segmentNum: Long): Long {
    return 0
  }

  /**
   * Leaves the decision to the view's process callback.
   */
  override fun canTrackImpression(): Boolean {
    return (target as TrackedAdView).getProcessCallback().processVisibilityTrackerShown()
  }

  /**
   * The tracked flag is set before the callback runs, so it is already true during that call.
   */
  override fun onImpressionTimeReached() {
    val view = target as TrackedAdView
    view.impressionTracked = true
    view.getProcessCallback().processVisibilityTrackerImpression()
  }

  override fun isExplicit(): Boolean {
    return true
  }

  override fun onOpenBrowser(view: MraidView?, url: String?, callback: ActionCallback?) {
    MraidLog.debug("MraidInterstitial", "ViewListener - onOpenBrowser (%s)", url)
    (target as MraidInterstitial).listener?.onOpenBrowser(url, callback)
  }

  /**
   * Feeds one position sample into the player's history to detect seeks and hangs, then reports
   * progress that is higher than before. Both kind branches run the same steps on different player
   * types.
   */
  fun onPlaybackProgress(duration: Int, position: Int, percent: Float) {
    when (kind) {
      2 -> {
        val player = target as com.explorestack.iab.vast.activity.e
        val tag: String = player.b
        val history = player.S
        // With exactly two samples where the older one is ahead, playback went backwards. This is
        // logged as a seek and the older sample is dropped, so history [5000, 1200] becomes
        // [1200].
        if (history.size == 2 && (history.first as Int) > (history.last as Int)) {
          IabLog.error(tag, "Playing progressing error: seek")
          history.removeFirst()
        }
        // a window of samples that did not advance counts as a stalled video
        if (history.size == 19) {
          // At 19 samples the window slides forward only when the newest sample is ahead of the
          // oldest. Otherwise the player's counter is incremented, and on reaching 3 the error
          // handler is called and the new sample is not recorded.
          val first = history.first as Int
          val last = history.last as Int
          IabLog.debug(tag, "Playing progressing position: last=%d, first=%d)", last, first)
          if (last > first) {
            history.removeFirst()
          } else if (++player.T >= 3) {
            player.o(PlaybackError.create("Playing progressing error: video hang detected"))
            return
          }
        }
        // Any exception while recording or reporting is swallowed, and the call simply ends.
        try {
          history.addLast(position)
          // Reports only for a non-zero duration, a positive position and a non-null player.m, and
          // only when percent exceeds the highest value reported so far, so repeated or lower
          // values are skipped.
          if (duration != 0 && position > 0 && player.m != null) {
            IabLog.debug(tag, "Playing progressing percent: %s", percent)
            if (player.U < percent) {
              player.U = percent
              // Duration is floored to seconds, and position is rounded up and capped at the
              // duration. For 10500 ms, a position of 9200 ms gives 10 and 10; a position of 10400
              // gives ceil 11, capped to 10.
              val durationSeconds = duration / 1000
              val positionSeconds = Math.min(durationSeconds, Math.ceil((position / 1000.0f).toDouble()).toInt())
              player.m.j(percent, positionSeconds, durationSeconds)
            }
          }
        } catch (e: Exception) {
        }
      }
      else -> {
        // Same seek, hang and progress steps on the other player type, with the error built from a
        // message and logged through VastLog.
        val player = target as io.bidmachine.iab.vast.activity.e
        val tag: String = player.b
        val history = player.U
        if (history.size == 2 && (history.first as Int) > (history.last as Int)) {
          VastLog.error(tag, "Playing progressing error: seek")
          history.removeFirst()
        }
        if (history.size == 19) {
          val first = history.first as Int
          val last = history.last as Int
          VastLog.debug(tag, "Playing progressing position: last=%d, first=%d)", last, first)
          if (last > first) {
            history.removeFirst()
          } else if (++player.V >= 3) {
            player.q(AdError.fromMessage("Playing progressing error: video hang detected"))
            return
          }
        }
        try {
          history.addLast(position)
          if (duration != 0 && position > 0 && player.m != null) {
            VastLog.debug(tag, "Playing progressing percent: %s", percent)
            if (player.W < percent) {
              player.W = percent
              val durationSeconds = duration / 1000
              val positionSeconds = Math.min(durationSeconds, Math.ceil((position / 1000.0f).toDouble()).toInt())
              player.m.i(percent, positionSeconds, durationSeconds)
            }
          }
        } catch (e: Exception) {
        }
      }
    }
  }

  fun release(eventDispatcher: DrmEventDispatcher?) {
  }

  /**
   * The loaded flag is set before the listener is told.
   */
  override fun onLoaded(view: MraidView?) {
    MraidLog.debug("MraidInterstitial", "ViewListener - onLoaded")
    val interstitial = target as MraidInterstitial
    interstitial.isLoaded = true
    interstitial.listener?.onLoaded(interstitial)
  }

  /**
   * Returns a memory-cached bitmap for the key only if the request's memory cache policy check
   * passes and the bitmap still fits this request's config and size; otherwise returns null.
   */
  fun getCachedValue(request: LoadRequest, key: MemoryCache.Key, size: TargetSize, scale: Int): CachedValue? {
    if (org.bidon.sdk.utils.di.e.e(request.memoryCachePolicy)) {
      // The strong cache is tried first. The weak cache is searched, under its own lock, only on a
      // miss.
      val cache = (target as DefaultImageLoader).memoryCacheLazy.value as TwoLevelMemoryCache?
      var value: CachedValue? = null
      if (cache != null) {
        value = cache.strongCache.get(key)
        if (value == null) {
          val weakCache = cache.weakCache
          synchronized(weakCache) {
            // The weak cache keeps a list of entries per key, and the first entry whose bitmap has
            // not been collected wins.
            val entries = (weakCache.cache as LinkedHashMap<*, *>)[key] as ArrayList<*>?
            value = null
            if (entries != null) {
              val count = entries.size
              for (index in 0 until count) {
                val entry = entries[index] as WeakEntry
                val bitmap = entry.bitmapRef.get() as Bitmap?
                val candidate = if (bitmap != null) {
                  CachedValue(bitmap, entry.extras)
                } else {
                  null
                }
                if (candidate != null) {
                  value = candidate
                  break
                }
              }
              // Each lookup that finds a list bumps the count. Because the old value is compared,
              // a count starting at 0 triggers cleanUp on the eleventh such lookup.
              if (weakCache.operationsSinceCleanUp++ >= 10) {
                weakCache.cleanUp()
              }
            }
          }
        }
      } else {
        value = null
      }
      // A miss in both caches ends the lookup with null.
      val found = value ?: return null

      val bitmap = found.bitmap
      val config = bitmap.config
      val valid: Boolean
      // A bitmap with no known config is checked as ARGB_8888. A config the request does not allow
      // makes the value invalid.
      if (SvgWorker.isConfigAllowed(request, config ?: Bitmap.Config.ARGB_8888)) {
        val isSampled = (found.extras["coil#is_sampled"] as? Boolean) ?: false
        // For the original size, only a bitmap that was not sampled down is accepted.
        if (size == TargetSize.ORIGINAL) {
          valid = !isSampled
        } else {
          // Keys built with transformations carry the size they were made for, and the value fits
          // only if that text equals the requested size's text.
          val transformationSize = key.extras["coil#transformation_size"]
          if (transformationSize != null) {
            valid = transformationSize == size.toString()
          } else {
            // Without that marker, the bitmap's pixels are compared to the target. A non-pixel
            // dimension counts as unbounded (Int.MAX_VALUE).
            val width = bitmap.width
            val height = bitmap.height
            val widthDimension = size.width
            val targetWidth = if (widthDimension is PixelDimension) widthDimension.pixels else Int.MAX_VALUE
            val heightDimension = size.height
            val targetHeight = if (heightDimension is PixelDimension) heightDimension.pixels else Int.MAX_VALUE
            val multiplier = ScaleUtils.computeSizeMultiplier(width, height, targetWidth, targetHeight, scale)
            val allowInexact = SizeRules.allowsInexactSize(request)
            // a dimension within one pixel of the target counts as a match
            val matchesTarget = if (allowInexact) {
              // The multiplier is capped at 1. With inexact sizing either scaled side within a
              // pixel of its target is enough; with exact sizing both sides must be within a pixel
              // or unbounded.
              val clamped = if (multiplier > 1.0) 1.0 else multiplier
              Math.abs(targetWidth - clamped * width) <= 1.0 || Math.abs(targetHeight - clamped * height) <= 1.0
            } else {
              (targetWidth == Int.MIN_VALUE || targetWidth == Int.MAX_VALUE || Math.abs(targetWidth - width) <= 1) &&
                (targetHeight == Int.MIN_VALUE || targetHeight == Int.MAX_VALUE || Math.abs(targetHeight - height) <= 1)
            }
            // A bitmap that missed the target is still accepted, unless the multiplier differs
            // from 1 under exact sizing or exceeds 1 for a sampled bitmap.
            valid = matchesTarget || !(multiplier != 1.0 && !allowInexact || multiplier > 1.0 && isSampled)
          }
        }
      } else {
        valid = false
      }
      if (valid) {
        return found
      }
    }
    return null
  }

  /**
   * Puts the loaded ad in the registry's concurrent map under the placement id, replacing any ad
   * already stored for that id.
   */
  override fun onAdLoaded() {
    val pending = target as PendingAdLoad

    ((pending.registry as AdRegistry).loadedAds as ConcurrentHashMap<Any, Any>)
      .put((pending.placement as AdPlacement).id, pending.ad as LoadedAd)
  }

  /**
   * The closed flag makes closing happen only once. Repeat calls still detach the view but skip
   * the listener and destroy.
   */
  override fun onClose() {
    MraidLog.debug("MraidInterstitial", "ViewListener - onClose")
    val interstitial = target as MraidInterstitial
    MraidInterstitial.detachView(interstitial)
    if (!interstitial.isClosed) {
      interstitial.isClosed = true
      interstitial.listener?.onClose(interstitial)

      // Destroy runs after the listener has been told, and only when destroyOnClose is set.
      if (interstitial.destroyOnClose) {
        interstitial.destroy()
      }
    }
  }

  /**
   * The shown flag is set before the listener is told.
   */
  override fun onShown() {
    MraidLog.debug("MraidInterstitial", "ViewListener - onShown")
    val interstitial = target as MraidInterstitial
    interstitial.shown.set(true)
    interstitial.listener?.onShown()
  }

  fun getError(): DrmSessionError? {
    return null
  }

  override fun onCalendarEvent(view: MraidView?, url: String?, callback: ActionCallback?) {
    MraidLog.debug("MraidInterstitial", "ViewListener - onCalendarEvent (%s)", url)
    (target as MraidInterstitial).listener?.onCalendarEvent(url, callback)
  }

  /**
   * Logs the same onCalendarEvent text as the method above, but forwards to the requested variant.
   */
  override fun onCalendarEventRequested(view: MraidView?, url: String?, callback: ActionCallback?) {
    MraidLog.debug("MraidInterstitial", "ViewListener - onCalendarEvent (%s)", url)
    (target as MraidInterstitial).listener?.onCalendarEventRequested(url, callback)
  }

  /**
   * This strong-cache lookup returns null for every key.
   */
  override fun get(key: MemoryCache.Key?): CachedValue? {
    return null
  }

  override fun onOpenPrivacySheet(view: MraidView?, params: PrivacySheetParams) {
    MraidLog.debug("MraidInterstitial", "ViewListener - onOpenPrivacySheet (%s)", params.toString())
    val interstitial = target as MraidInterstitial
    interstitial.listener?.onOpenPrivacySheet(interstitial, params)
  }

  fun getCryptoConfig(): CryptoSettings? {
    return target as CryptoSettings?
  }

  fun getSchemeUuid(): UUID {
    return MediaIds.defaultUuid
  }

  fun getState(): Int {
    return 1
  }

  /**
   * Builds a memory cache key from the first registered keyer whose class accepts the data, then
   * adds the transformation size. Returns null when no keyer matches.
   */
  fun computeCacheKey(
    request: LoadRequest,
    data: Any,
    options: LoadOptions,
    eventListener: LoadEventListener?
  ): MemoryCache.Key? {
    val transformations = request.transformations
    val keyers = (target as DefaultImageLoader).components.keyers
    val count = keyers.size
    var cacheKey: String? = null
    for (index in 0 until count) {
      val pair = keyers[index] as Pair<*, *>
      val keyer = pair.component1() as SourceKeyer
      // isAssignableFrom accepts data whose class is the registered class or any subclass of it.
      if ((pair.component2() as Class<*>).isAssignableFrom(data.javaClass)) {
        when (keyer.kind) {
          // Keyer kind 0 keys files by path and modification time, so /a/b.png modified at 42
          // gives "/a/b.png:42".
          0 -> {
            val file = data as File
            cacheKey = file.path + ":" + file.lastModified()
          }
          else -> {
            val uri = data as Uri
            // Resource URIs include the night-mode bits of uiMode (mask 0x30), so light and dark
            // themes get separate keys.
            if (uri.scheme == "android.resource") {
              val configuration = options.context.resources.configuration
              cacheKey = uri.toString() + "-" + (configuration.uiMode and 0x30)
            } else {
              cacheKey = uri.toString()
            }
          }
        }
        // Both branches always assign a key, so the first matching keyer ends the search.
        if (cacheKey != null) {
          break
        }
      }
    }

    if (cacheKey == null) {
      return null
    }
    val parameterEntries = request.parameters.entryMap
    val map: Map<String, String>
    if (parameterEntries.isEmpty()) {
      map = emptyMap()
    } else {
      map = LinkedHashMap()
      val iterator = parameterEntries.entries.iterator()
      if (iterator.hasNext()) {
        iterator.next()
        Unreachable.fail()
        return null
      }
    }
    // With no transformations and no parameters, the key carries an empty extras map.
    if (transformations.isEmpty() && map.isEmpty()) {
      return MemoryCache.Key(cacheKey, emptyMap())
    }

    val extras = map.toMutableMap()
    if (transformations.isNotEmpty()) {
      if (transformations.size > 0) {
        Unreachable.fail()
        return null
      }
      // The requested size is recorded here, and getCachedValue compares it against later
      // requests.
      extras["coil#transformation_size"] = options.size.toString()
    }

    return MemoryCache.Key(cacheKey, extras)
  }

  /**
   * Logs the error and, when the dispatcher has a handler, posts a task carrying the error to it.
   * Without a handler the error is only logged.
   */
  fun onAudioSinkError(error: Exception) {
    MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", error)
    val dispatcher = (target as AudioRenderer).eventDispatcher
    val handler: Handler? = dispatcher.handler
    if (handler != null) {
      handler.post(DispatchTask(dispatcher, error, 8))
    }
  }

  companion object {
    /**
     * Wraps a cached bitmap as a drawable result. The disk cache key and sampled flag come from
     * the extras, falling back to null and false when missing or of another type. The placeholder
     * flag is false without a chain.
     */
    @JvmStatic
    fun newResult(
      chain: InterceptorChain?,
      request: LoadRequest,
      key: MemoryCache.Key,
      value: CachedValue
    ): SuccessfulResult {
      val bitmap = value.bitmap
      val resources = request.context.resources
      val drawable = BitmapDrawable(resources, bitmap)
      val extras = value.extras
      val diskCacheKey = extras["coil#disk_cache_key"] as? String
      val isSampled = (extras["coil#is_sampled"] as? Boolean) ?: false
      val isPlaceholderCached = chain != null && chain.isPlaceholderCached
      return SuccessfulResult(drawable, request, 1, key, diskCacheKey, isSampled, isPlaceholderCached)
    }
  }
}
