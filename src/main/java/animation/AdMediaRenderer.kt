/*
 * Draws ad view backgrounds, builds and caches an encrypted client bid token, feeds bitmaps
 * through a video encoder into a muxer, and holds a VAST render state. Each constructor fills the
 * same untyped fields with different objects, so an instance supports only the methods that read
 * what its constructor stored. For backgrounds, bindAndRender picks a source, dispatchSource or
 * renderRemoteImage turns it into a bitmap or color spec, renderContent or renderBitmap builds a
 * drawable, and setBackgroundAnimated installs it, optionally fading in. For bid tokens,
 * fetchBidToken locks a mutex, asks needsRefresh whether the cache is stale and calls
 * buildBidToken. For video, each drawFrame draws onto the input surface and drains encoder output
 * into the muxer, and release drains with end of stream before freeing codec, surface and muxer.
 */
package animation

import app.media2.BufferAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Build
import android.util.Base64
import android.view.Surface
import android.view.View
import android.widget.ImageView
import colors.ColorSpec
import colorscheme.ContrastLevel
import colorscheme.GradientColorSpec
import colorscheme.Palette
import colorscheme.SchemeMode
import colorscheme.SolidColorSpec
import colorscheme.ThemedRequest
import com.google.protobuf.ByteString
import com.moloco.sdk.BidToken
import com.moloco.sdk.internal.MolocoLogger
import crypto.BidTokenEncryptor
import enums.EnumOrdinals
import gradient.GradientSpec
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import lambdas.Initializer
import listeners.FadeInListener
import loaders.CoroutineImageLoader
import loading.ImageLoader
import app.media2.BackgroundFill
import app.media2.BufferSource
import app.media2.ColorBackground
import app.media2.ColorPlaceholder
import media.Content
import app.media2.ContentHandle
import app.media2.ContentRef
import app.media2.DirectionMapping
import media.GradientFill
import app.media2.GradientType
import app.media2.GradientTypeMapping
import app.media2.ListPayload
import app.media2.MultiBuffer
import app.media2.NamePlaceholder
import app.media2.Payload
import app.media2.Range
import media.ScaleTypeMapping
import app.media2.SlideDirection
import app.media2.SolidColor
import app.media2.Source
import app.media2.TextPayload
import app.media2.Transition
import scheduling.ThemeQueue
import scopes.RendererScope
import theming.ThemeResolver
import units.Dimensions
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AdMediaRenderer : com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q_2 {

    /**
     * Encoder setup. The settings lazy decides between the named AVC codec and a lookup by the
     * config's type string, and the muxer holder is built from the output file's absolute path
     * plus a config value; drawFrame and release read the input surface from animator.
     */
    constructor(options: SentryOptions, muxerConfig: io.sentry.android.replay.video.a_2) {
        this.host = options
        this.source = muxerConfig
        val mode = LazyThreadSafetyMode.NONE
        this.settings = lazy(mode, io.sentry.android.replay.video.c.h)
        // Reading value here forces the lazy flag, so its initializer runs during construction
        // rather than on first use.
        this.encoder = (if ((this.settings as Lazy<*>).value as Boolean) MediaCodec.createByCodecName("c2.android.avc.encoder") else MediaCodec.createEncoderByType(muxerConfig.f))
        this.startedFlag = lazy(mode, Initializer(this, 8))
        this.bufferInfo = MediaCodec.BufferInfo()
        this.muxerHolder = io.sentry.android.replay.video.b_2(Objects.requireNonNull(muxerConfig.a.getAbsolutePath()), muxerConfig.d)
    }

    /**
     * Context for background rendering (used for the toPixels padding offset), options object for
     * encoder logging, or the VAST model for the third constructor.
     */
    @JvmField
    var host: Any? = null

    /**
     * ImageLoader for backgrounds, encoder config, or the variant string; buildBidToken casts it
     * to the type whose a() turns the raw signal and stored config into the component string.
     */
    @JvmField
    var source: Any? = null

    /**
     * Transition for backgrounds (alpha, source, content), the lazy codec-choice flag for the
     * encoder, or the encryptor that buildBidToken uses for both key and AES steps.
     */
    @JvmField
    var settings: Any? = null

    /**
     * AtomicBoolean gate for setBackgroundAnimated, the MediaCodec, or the signal provider whose
     * a(), d() and b() the bid token methods call.
     */
    @JvmField
    var encoder: Any? = null

    /**
     * AtomicBoolean that lets bindAndRender render the source once, the last rp string for bid
     * tokens, or the event callback of the VAST constructor.
     */
    @JvmField
    var startedFlag: Any? = null

    /**
     * ThemeResolver for backgrounds, the muxer holder for video, the last bid token config, or the
     * MutableStateFlow of the VAST render state.
     */
    @JvmField
    var muxerHolder: Any? = null

    /**
     * AtomicBoolean set once a fade-in has started, the BufferInfo reused by every dequeue, the
     * cached bid token string, or the click callback.
     */
    @JvmField
    var bufferInfo: Any? = null

    /**
     * Running fade ValueAnimator, encoder input Surface, the Mutex of fetchBidToken, or the
     * StateFlow derived from the VAST state.
     */
    @JvmField
    var animator: Any? = null

    /**
     * Background setup: all three flags start false, so the first source render, the first instant
     * draw and the first fade are each still allowed.
     */
    constructor(context: Context, settings: ImageLoader, payload: Transition) {
        this.host = context
        this.source = settings
        this.settings = payload
        this.encoder = AtomicBoolean(false)
        this.startedFlag = AtomicBoolean(false)
        this.muxerHolder = ThemeResolver()
        this.bufferInfo = AtomicBoolean(false)
    }

    /**
     * VAST setup: a coroutine on scope fills the state flow, and animator becomes a StateFlow
     * mapped from it that starts at null.
     */
    constructor(
        vast: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0_2?,
        viewWidth: Int?,
        viewHeight: Int?,
        variant: String?,
        scope: RendererScope,
        context: Context,
        clientInfo: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2,
        repository: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t0_2,
        onEvent: (() -> Unit)?,
        onClick: (() -> Unit)?
    ) {
        this.host = vast
        this.source = variant
        this.settings = clientInfo
        this.encoder = repository
        this.startedFlag = onEvent
        this.bufferInfo = onClick
        val state = MutableStateFlow<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.t_2?>(null)
        this.muxerHolder = state
        scope.launch(block = com.appodeal.ads.u1_2(this, context, viewWidth, viewHeight, null, 13) as suspend CoroutineScope.() -> Unit)
        this.animator = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.l_2(state, 1)
            .stateIn(scope, kj.m1_2(Long.MAX_VALUE), null)
    }

    /**
     * Leaves every field null; each method casts the fields it reads, so these must be assigned
     * before any method is called.
     */
    constructor()

    /**
     * The mutex keeps the staleness check, the stored rp and config, and the rebuild from
     * interleaving across callers, and finally releases it on every return or exception. A
     * cbt_cached event is recorded with result false on rebuild and true on reuse, and an empty
     * cached token is returned as a failure Result.
     */
    suspend fun fetchBidToken(
        recorder: com.moloco.sdk.acm.recorder.b_2,
        rp: String,
        config: com.moloco.sdk.internal.services.bidtoken.g
    ): Result<String> {
        val mutex = this.animator as Mutex
        mutex.lock(null)
        try {
            if (this.needsRefresh(rp, config)) {
                MolocoLogger.debugBuildLog("ClientBidTokenServiceImpl", "Bid token needs refresh, fetching new bid token")
                // rp and config are stored before building, so a failed build still updates them;
                // its empty result then triggers a rebuild next time through the empty-token check
                // in needsRefresh.
                this.startedFlag = rp
                this.muxerHolder = config
                val event = com.moloco.sdk.acm.e("cbt_cached")
                event.a("result", "false")
                val eventRecorder = recorder as com.moloco.sdk.acm.recorder.c
                eventRecorder.a(event)
                this.bufferInfo = this.buildBidToken(rp, eventRecorder)
            } else {
                val event = com.moloco.sdk.acm.e("cbt_cached")
                event.a("result", "true")
                (recorder as com.moloco.sdk.acm.recorder.c).a(event)
            }
            if ((this.bufferInfo as String).length == 0) {
                return Result.failure(Exception("Client bid token is empty"))
            }
            return Result.success(this.bufferInfo as String)
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * Returns "v2:" plus Base64 of a protobuf holding two byte fields: the output of
     * encryptKey(rp), and the Base64 of the AES ciphertext of the Base64 component string. Every
     * failure returns an empty string after recording metrics; an empty rp is rejected with reason
     * empty_public_key and records no timing metric.
     */
    fun buildBidToken(rp: String, eventRecorder: com.moloco.sdk.acm.recorder.c): String {
        val bidToken2 = this.source as com.moloco.sdk.internal.services.bidtoken.r_2
        val bidTokenSignalProvider = this.encoder as com.moloco.sdk.internal.services.bidtoken.providers.l_2
        val rsaEncryptorProvider = this.settings as BidTokenEncryptor
        if (rp.length == 0) {
            val event = com.moloco.sdk.acm.e("bid_token_build")
            event.a("result", "failure")
            event.a("reason", "empty_public_key")
            eventRecorder.a(event)
            return ""
        }
        // Created before the try so both the success path and failBuild record the same timing
        // metric with a result tag.
        val buildTimeMetric: com.moloco.sdk.acm.i_2 = eventRecorder.c("bid_token_build_time_ms")
        // Tracks the stage in progress so failBuild can tag a failure with rsa,
        // update_signal_state, provide_signal or aes.
        var step = ""
        try {
            val start2 = System.currentTimeMillis()
            step = "rsa"
            val aesEncryptedBidTokenComponent: ByteArray = rsaEncryptorProvider.encryptKey(rp)
            step = "update_signal_state"
            // The provider's state is updated before d() reads the signal, so the signal reflects
            // that update.
            bidTokenSignalProvider.a()
            step = "provide_signal"
            val rawSignal = bidTokenSignalProvider.d() as com.moloco.sdk.internal.services.bidtoken.providers.k_2
            // failures while building and encoding the component carry no step tag
            step = ""
            val bidToken = bidToken2.a(rawSignal, this.muxerHolder as com.moloco.sdk.internal.services.bidtoken.g)
            MolocoLogger.debugBuildLog("ClientBidTokenServiceImpl", "BidToken Component: " + bidToken)
            // Flag 0 is Base64.DEFAULT, which wraps long output and ends with a newline, so those
            // characters are part of the bytes that get encrypted.
            val bidTokenComponent: ByteArray = Base64.encode(bidToken.toByteArray(), 0)
            step = "aes"
            val cipher = Cipher.getInstance(rsaEncryptorProvider.aesTransformation.value as String)
            // Mode 1 is Cipher.ENCRYPT_MODE; key and IV come from the encryptor, so both fields
            // must be ready before this step.
            cipher.init(1, rsaEncryptorProvider.aesKey as SecretKeySpec, rsaEncryptorProvider.aesIv.value as IvParameterSpec)
            val ciphertext: ByteArray = cipher.doFinal(bidTokenComponent)
            // failures while assembling the token carry no step tag
            step = ""
            val encryptedBase64: ByteArray = Base64.encode(ciphertext, 0)
            val tokenBuilder: com.moloco.sdk.q3_2 = BidToken.ClientBidToken.newBuilder()
            tokenBuilder.a(ByteString.copyFrom(aesEncryptedBidTokenComponent))
            tokenBuilder.b(ByteString.copyFrom(encryptedBase64))
            val bidTokenBytes: ByteArray = (tokenBuilder.build() as BidToken.ClientBidToken).toByteArray()
            // Layering example: component string, Base64, AES, Base64 into field b; protobuf
            // bytes, Base64 again, then the "v2:" prefix on return.
            val bidTokenBase64: String = Base64.encodeToString(bidTokenBytes, 0)
            buildTimeMetric.a("result", "success")
            eventRecorder.b(buildTimeMetric)
            val event = com.moloco.sdk.acm.e("bid_token_build")
            event.a("result", "success")
            eventRecorder.a(event)
            MolocoLogger.info("ClientBidTokenServiceImpl", "Client bid token build time: " + (System.currentTimeMillis() - start2) + " ms")
            return "v2:" + bidTokenBase64
        } catch (e: Exception) {
            // Only Exception subclasses reach failBuild; Errors propagate to fetchBidToken, whose
            // finally still unlocks the mutex.
            return this.failBuild(e, step, buildTimeMetric, eventRecorder)
        }
    }

    /**
     * The reason tag is the exception's simple class name, so an IllegalStateException gives
     * "IllegalStateException". The step tag is added only when a step was set, and both the build
     * event and timing metric record failure before the empty string is returned.
     */
    private fun failBuild(
        e: Exception,
        step: String,
        buildTimeMetric: com.moloco.sdk.acm.i_2,
        eventRecorder: com.moloco.sdk.acm.recorder.c
    ): String {
        val reason: String = e.javaClass.simpleName
        MolocoLogger.warn("ClientBidTokenServiceImpl", "Client bid token build failed: " + reason, e)
        val failEvent = com.moloco.sdk.acm.e("bid_token_build")
        failEvent.a("result", "failure")
        failEvent.a("reason", reason)
        if (step.length > 0) {
            failEvent.a("step", step)
        }
        MolocoLogger.debugBuildLog(
            "ClientBidTokenServiceImpl",
            "Recording metric failure: " + failEvent.b + ", tags: " + failEvent.a.joinToString(",")
        )
        eventRecorder.a(failEvent)
        buildTimeMetric.a("result", "failure")
        buildTimeMetric.a("reason", reason)
        eventRecorder.b(buildTimeMetric)
        return ""
    }

    /**
     * Destroys the current render state if there is one and sets the flow to null, so collectors
     * see no state and a second call does nothing.
     */
    override fun destroy() {
        val holder = this.muxerHolder as MutableStateFlow<Any?>
        val value = holder.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.t_2?
        if (value != null) {
            value.destroy()
        }
        holder.value = null
    }

    /**
     * Fills other than ColorBackground and GradientFill are ignored. When payload.dynamic is false
     * the color or gradient is applied at once; when true a ThemedRequest with light and dark
     * variants is enqueued, carrying both the plain and the themed callback.
     */
    fun renderContent(target: View, instant: Boolean, payload: ColorSpec, rippleColor: Int?, border: Range?, animation: AnimationConfig?) {
        val mapper = this.muxerHolder as ThemeResolver
        val isGradient: Boolean = payload.dynamic
        val fill = payload.fill as BackgroundFill
        if (fill is ColorBackground) {
            val color: Int = fill.color
            val onRelease = ApplySolidColor(target, color, this, rippleColor, border, animation)
            if (!isGradient) {
                onRelease.invoke()
                return
            }
            // The solid path derives the light and dark variants from the fill color itself.
            val themedColor: Int? = color
            val onPress = ApplyThemedSolidColor(target, instant, this, rippleColor, border, animation)
            val colorMapping = mapper.palette as Lazy<*>
            (mapper.queue.value as ThemeQueue).enqueue(
                ThemedRequest(
                    target,
                    SolidColorSpec(
                        (mapper.mode as Lazy<*>).value as SchemeMode,
                        (mapper.contrast as Lazy<*>).value as ContrastLevel,
                        mapper.lightVariant(themedColor),
                        mapper.darkVariant(themedColor),
                        colorMapping.value as Palette
                    ),
                    colorMapping.value as Palette,
                    onRelease,
                    onPress
                )
            )
            return
        }
        if (fill is GradientFill) {
            val stops: GradientSpec = fill.gradient
            val applyTint = ApplyGradient(target, instant, animation, this, border, rippleColor, stops)
            if (!isGradient) {
                applyTint.invoke()
                return
            }
            // The gradient path derives its variants from a fixed constant, not from the
            // gradient's stops.
            val themedColor: Int? = -16777216
            val colorFilter = ApplyThemedGradient(target, instant, animation, this, border, rippleColor, stops)
            val colorMapping = mapper.palette as Lazy<*>
            (mapper.queue.value as ThemeQueue).enqueue(
                ThemedRequest(
                    target,
                    GradientColorSpec(
                        (mapper.mode as Lazy<*>).value as SchemeMode,
                        (mapper.contrast as Lazy<*>).value as ContrastLevel,
                        mapper.lightVariant(themedColor),
                        mapper.transport as org.chromium.net.b_2,
                        mapper.darkVariant(themedColor),
                        colorMapping.value as Palette
                    ),
                    colorMapping.value as Palette,
                    applyTint,
                    colorFilter
                )
            )
        }
    }

    /**
     * A null bitmap draws nothing. cornerPolicy 0, or a mapped value of 1, keeps the drawable's
     * default scale type, and a mapped value outside 1 to 4 throws. A positive rippleColor is used
     * as the corner radius, and a border sets stroke width, color and the view padding.
     */
    fun renderBitmap(target: View, instant: Boolean, icon: Bitmap?, cornerPolicy: Int, rippleColor: Int?, border: Range?) {
        val context = this.host as Context
        if (icon == null) {
            return
        }
        // 0 stands for "no scale mode given"
        val mapped: Int = if (cornerPolicy == 0) -1 else ScaleTypeMapping.`$EnumSwitchMapping$0`[EnumOrdinals.ordinal(cornerPolicy)]
        var scaleType: ImageView.ScaleType? = when (mapped) {
            -1, 1 -> null
            2 -> ImageView.ScaleType.FIT_XY
            3 -> ImageView.ScaleType.CENTER_CROP
            4 -> ImageView.ScaleType.CENTER_INSIDE
            else -> throw NoWhenBranchMatchedException()
        }

        val drawable = BitmapBackground(icon)
        if (scaleType == null) {
            scaleType = BitmapBackground.DEFAULT_SCALE_TYPE
        }
        // rescale runs only when the scale type actually changes.
        if (drawable.scaleType != scaleType) {
            drawable.scaleType = scaleType
            drawable.rescale()
        }

        if (rippleColor != null && rippleColor > 0) {
            val corners: Float = rippleColor.toFloat()
            // The four equal values collapse to one set entry, so radii.size is 1 and that radius
            // rounds all four corners; rippleColor 12 gives cornerRadius 12f with every corner
            // flagged rounded.
            val radii = HashSet<Float>(4)
            radii.add(corners)
            radii.add(corners)
            radii.add(corners)
            radii.add(corners)
            radii.remove(0.0F)
            if (radii.size <= 1) {
                run corners@{
                    if (!radii.isEmpty()) {
                        val radius: Float = radii.iterator().next()
                        if (radius.isInfinite() || radius.isNaN() || radius < 0.0F) {
                            return@corners
                        }
                        drawable.cornerRadius = radius
                    } else {
                        drawable.cornerRadius = 0.0F
                    }
                    val rounded: BooleanArray = drawable.roundedCorners
                    rounded[0] = corners > 0.0F
                    rounded[1] = corners > 0.0F
                    rounded[2] = corners > 0.0F
                    rounded[3] = corners > 0.0F
                }
            }
        }

        if (border != null) {
            val strokeWidth: Int = border.width
            val width: Float = strokeWidth.toFloat()
            drawable.borderWidth = width
            val paint: Paint = drawable.borderPaint
            paint.setStrokeWidth(width)
            var stroke: ColorStateList? = ColorStateList.valueOf(border.color)
            if (stroke == null) {
                stroke = ColorStateList.valueOf(0)
            }
            drawable.borderColors = stroke
            paint.setColor(stroke!!.getColorForState(drawable.getState(), 0))
            // Padding is stroke width on the sides, width minus the toPixels offset on top and
            // width plus it at the bottom; width 4 with an offset of 6 gives (4, -2, 4, 10).
            target.setPadding(strokeWidth, strokeWidth - Dimensions.toPixels(2.0F, context), strokeWidth, Dimensions.toPixels(2.0F, context) + strokeWidth)
        }

        // Bitmaps never fade: no animation config is passed.
        this.setBackgroundAnimated(target, instant, drawable, null)
    }

    /**
     * The gate is compareAndSet(false, instant). While the flag is false, non-instant calls pass
     * and leave it false, and the first instant call passes and sets it true. After that, every
     * call returns here, instant or not.
     */
    fun setBackgroundAnimated(target: View, instant: Boolean, drawable: Drawable, animation: AnimationConfig?) {
        val settingsEnabled = this.encoder as AtomicBoolean
        if (!settingsEnabled.compareAndSet(false, instant)) {
            return
        }
        // Alpha is the transition alpha scaled to 0..255 and truncated, so 0.5 gives 127.
        drawable.setAlpha(((this.settings as Transition).alpha * 255.0F / 1.0F).toInt())
        // Bounds take the view's current size, which is 0 by 0 before layout.
        drawable.setBounds(0, 0, target.getWidth(), target.getHeight())
        if (animation != null) {
            val duration: Long = animation.duration
            // A fade needs a positive duration and a laid-out view; otherwise the drawable is set
            // directly below.
            if (duration > 0L && target.isLaidOut()) {
                this.cancelAnimator()
                // This flag allows a single fade per instance; later animated calls set the
                // drawable without fading.
                if (!(this.bufferInfo as AtomicBoolean).compareAndSet(false, true)) {
                    target.setBackground(drawable)
                    return
                }
                // The listener holds the view weakly, so a running fade does not keep a detached
                // view reachable.
                val weakTarget = WeakReference(target)
                val alphaAnimator: ValueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F)
                alphaAnimator.setDuration(duration)
                alphaAnimator.setInterpolator(animation.interpolator)
                alphaAnimator.addUpdateListener(AnimatorUpdateDispatcher(drawable, 0))
                alphaAnimator.addListener(FadeInListener(weakTarget, drawable))
                // Stored so cancelAnimator can stop this fade before a later one starts.
                this.animator = alphaAnimator
                alphaAnimator.start()
                return
            }
        }
        target.setBackground(drawable)
    }

    /**
     * Text payloads are decoded and drawn at once. List payloads are turned into a handle and
     * loaded on the loader's own scope, with ApplyLoadedBitmap drawing the result; a null handle
     * or any other payload draws nothing. The loader must be a CoroutineImageLoader or the cast
     * throws.
     */
    fun renderRemoteImage(coroutineScope: Any, view: View, instant: Boolean, src: MultiBuffer, rippleColor: Int?, border: Range?) {
        val content = (src.src as BufferAdapter).value as Payload
        if (content is TextPayload) {
            this.renderBitmap(view, instant, Icons.decode(content.data), src.scaleMode, rippleColor, border)
            return
        }
        if (content is ListPayload) {
            val carouselData: ContentHandle? = com.moloco.sdk.internal.publisher.f0_2.i(content.source)
            if (carouselData != null) {
                val imageLoader = this.source as ImageLoader
                val callback = ApplyLoadedBitmap(this, view, instant, src.scaleMode, rippleColor, border)
                val carouselRenderer = imageLoader as CoroutineImageLoader
                carouselRenderer.scope.launch(
                    block = com.appodeal.ads.u1_2(carouselRenderer, carouselData, coroutineScope, callback, null, 21) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }

    /**
     * Checks in order a changed rp, a changed config, an empty cached token and the provider's
     * b(), returning at the first that holds. The first call always refreshes because the stored
     * rp starts null. With the same rp, an equal config, a non-empty token and b() false, it
     * returns false.
     */
    fun needsRefresh(rp: String, config: com.moloco.sdk.internal.services.bidtoken.g): Boolean {
        if ((this.startedFlag as String?) != rp) {
            MolocoLogger.debugBuildLog("ClientBidTokenServiceImpl", "rp changed, needs refresh")
            return true
        }
        val user = this.muxerHolder as com.moloco.sdk.internal.services.bidtoken.g?
        this.muxerHolder = config
        val unchanged: Boolean = user == config
        MolocoLogger.debugBuildLog("ClientBidTokenServiceImpl", if (!unchanged) "config updated" else "config didn't change")
        if (!unchanged) {
            MolocoLogger.debugBuildLog("ClientBidTokenServiceImpl", "config changed, needs refresh")
            return true
        }
        if ((this.bufferInfo as String).length == 0) {
            MolocoLogger.debugBuildLog("ClientBidTokenServiceImpl", "cached bidToken is empty, needs refresh")
            return true
        }
        if ((this.encoder as com.moloco.sdk.internal.services.bidtoken.providers.l_2).b()) {
            MolocoLogger.debugBuildLog("ClientBidTokenServiceImpl", "signal provider updated, needs refresh")
            return true
        }
        MolocoLogger.debugBuildLog("ClientBidTokenServiceImpl", "Bid token doesn't need refresh")
        return false
    }

    /**
     * cancel runs before removeAllListeners, so attached listeners still receive the cancel and
     * end callbacks of a running fade.
     */
    fun cancelAnimator() {
        val current = this.animator as ValueAnimator?
        if (current != null) {
            current.cancel()
            current.removeAllListeners()
        }
        this.animator = null
    }

    /**
     * Pulls encoded output until there is none or end of stream. Without endOfStream it returns on
     * the first empty poll; with it, empty polls repeat until the end-of-stream buffer appears.
     * The first format change adds the track and starts the muxer, samples are written only after
     * that, and each sample gets a computed timestamp.
     */
    fun drainCodec(endOfStream: Boolean) {
        val muxerInfo = this.muxerHolder as io.sentry.android.replay.video.b_2
        val info = this.bufferInfo as MediaCodec.BufferInfo
        val codec = this.encoder as MediaCodec
        val options = this.host as SentryOptions
        if (options.sessionReplay.l) {
            options.logger.log(SentryLevel.DEBUG, "[Encoder]: drainCodec(" + endOfStream + ")")
        }

        if (endOfStream) {
            if (options.sessionReplay.l) {
                options.logger.log(SentryLevel.DEBUG, "[Encoder]: sending EOS to encoder")
            }
            // End of stream is signalled before draining so the codec flushes its pending output
            // into this loop.
            codec.signalEndOfInputStream()
        }

        var encoderBuffers = codec.getOutputBuffers()

        while (true) {
            // Waits up to 100000 µs (100 ms) per poll; -1 means nothing was ready in that time.
            val index: Int = codec.dequeueOutputBuffer(info, 100000L)
            if (index != -1) {
                if (index == -3) {
                    // -3 means the output buffer array changed, so the array is fetched again
                    // before indexing.
                    encoderBuffers = codec.getOutputBuffers()
                } else if (index == -2) {
                    // -2 is a format change; the track can be added only once, so a second change
                    // ends the drain with an error message.
                    if (muxerInfo.c) {
                        androidx.multidex.a_2.e("format changed twice")
                        return
                    }

                    val format: MediaFormat = codec.getOutputFormat()
                    if (options.sessionReplay.l) {
                        options.logger.log(SentryLevel.DEBUG, "[Encoder]: encoder output format changed: " + format)
                    }

                    val muxer: MediaMuxer = muxerInfo.b
                    muxerInfo.d = muxer.addTrack(format)
                    muxer.start()
                    muxerInfo.c = true
                } else if (index < 0) {
                    if (options.sessionReplay.l) {
                        options.logger.log(SentryLevel.DEBUG, "[Encoder]: unexpected result from encoder.dequeueOutputBuffer: " + index)
                    }
                } else {
                    if (encoderBuffers != null) {
                        val encoderBuffer = encoderBuffers[index]
                        if (encoderBuffer != null) {
                            // Flag 2 is a codec config buffer; zeroing size keeps it out of the
                            // muxer, though it is still released below.
                            if ((info.flags and 2) != 0) {
                                if (options.sessionReplay.l) {
                                    options.logger.log(SentryLevel.DEBUG, "[Encoder]: ignoring BUFFER_FLAG_CODEC_CONFIG")
                                }
                                info.size = 0
                            }

                            if (info.size != 0) {
                                if (!muxerInfo.c) {
                                    androidx.multidex.a_2.e("muxer hasn't started")
                                    return
                                }

                                // The timestamp is a times the running frame count, which then
                                // increments; with a of 100000 and e of 3, the sample gets 300000
                                // and e becomes 4.
                                muxerInfo.f = muxerInfo.a * muxerInfo.e++
                                info.presentationTimeUs = muxerInfo.f
                                muxerInfo.b.writeSampleData(muxerInfo.d, encoderBuffer, info)
                                if (options.sessionReplay.l) {
                                    options.logger.log(SentryLevel.DEBUG, "[Encoder]: sent " + info.size + " bytes to muxer")
                                }
                            }

                            // Every dequeued output buffer is released, written or not, so the
                            // codec can reuse it.
                            codec.releaseOutputBuffer(index, false)
                            // Flag 4 marks end of stream and the drain returns whether or not it
                            // was expected; the unexpected case is only logged.
                            if ((info.flags and 4) != 0) {
                                if (options.sessionReplay.l) {
                                    if (!endOfStream) {
                                        options.logger.log(SentryLevel.DEBUG, "[Encoder]: reached end of stream unexpectedly")
                                        return
                                    }
                                    options.logger.log(SentryLevel.DEBUG, "[Encoder]: end of stream reached")
                                }
                                return
                            }
                            continue
                        }
                    }

                    // Reached when the buffer array or its entry at index is null.
                    androidx.multidex.a_2.e("encoderOutputBuffer " + index + " was null")
                    return
                }
                continue
            }

            if (!endOfStream) {
                return
            }

            if (options.sessionReplay.l) {
                options.logger.log(SentryLevel.DEBUG, "[Encoder]: no output available, spinning to await EOS")
            }
        }
    }

    /**
     * On the device makers and SoC vendors named in the condition a software canvas is locked;
     * elsewhere a hardware canvas is used. The bitmap is drawn at the origin, posted to the
     * encoder's input surface, and output drained without end of stream so it does not build up.
     */
    fun drawFrame(bitmap: Bitmap) {
        val manufacturer: String = Build.MANUFACTURER
        val holder: Canvas?
        if (!manufacturer.contains("xiaomi", ignoreCase = true) && !manufacturer.contains("motorola", ignoreCase = true)
            && !io.sentry.android.replay.util.h.a(io.sentry.android.replay.util.f.SOC_MANUFACTURER).equals("spreadtrum", ignoreCase = true)
            && !io.sentry.android.replay.util.h.a(io.sentry.android.replay.util.f.SOC_MANUFACTURER).equals("unisoc", ignoreCase = true)
        ) {
            holder = (this.animator as Surface?)?.lockHardwareCanvas()
        } else {
            holder = (this.animator as Surface?)?.lockCanvas(null)
        }

        if (holder != null) {
            holder.drawBitmap(bitmap, 0.0F, 0.0F, null)
        }
        (this.animator as Surface?)?.unlockCanvasAndPost(holder)
        this.drainCodec(false)
    }

    /**
     * The final drain sends end of stream so pending output reaches the muxer before the codec
     * stops. The surface and then the muxer are released after the codec. A failure does not skip
     * the later releases and is only logged.
     */
    fun release() {
        val encoder = this.encoder as MediaCodec
        try {
            try {
                this.drainCodec(true)
                // stop runs only after a successful drain; if the drain throws, stop is skipped
                // but the releases in finally still run.
                encoder.stop()
            } finally {
                try {
                    encoder.release()
                    (this.animator as Surface?)?.release()
                } finally {
                    val muxer: MediaMuxer = (this.muxerHolder as io.sentry.android.replay.video.b_2).b
                    // muxer.release sits in a finally, so it runs even when stop throws.
                    try {
                        muxer.stop()
                    } finally {
                        muxer.release()
                    }
                }
            }
        } catch (failure: Throwable) {
            (this.host as SentryOptions).logger.log(SentryLevel.DEBUG, "Failed to properly release video encoder", failure)
        }
    }

    companion object {
        @JvmStatic
        fun applyGradientBackground(view: View, instant: Boolean, animation: AnimationConfig?, renderer: AdMediaRenderer, border: Range?, rippleColor: Int?, gradient: GradientSpec) {
            val context = renderer.host as Context
            val type = gradient.type as GradientType
            val gradientKind: Int = when (GradientTypeMapping.`$EnumSwitchMapping$0`[type.ordinal]) {
                1 -> 0
                2 -> 1
                3 -> 3
                else -> throw NoWhenBranchMatchedException()
            }
            val direction = gradient.direction as SlideDirection
            val orientation: Int = when (DirectionMapping.`$EnumSwitchMapping$0`[direction.ordinal]) {
                1 -> 7
                2 -> 1
                3 -> 3
                4 -> 5
                else -> throw NoWhenBranchMatchedException()
            }
            val colors: IntArray = (gradient.colors as List<Int>).toIntArray()
            val background = GradientBackground(ShapeState(orientation, colors))
            background.state.gradientType = gradientKind
            // Marking the path dirty makes the drawable rebuild its shape with the new gradient
            // type on the next draw.
            background.pathDirty = true
            background.invalidateSelf()
            if (type == GradientType.Radial) {
                val state: ShapeState = background.state
                state.gradientRadius = 0.5F
                state.gradientRadiusType = 2
                background.pathDirty = true
                background.invalidateSelf()
            }
            if (rippleColor != null) {
                background.setCornerRadius(rippleColor)
            }
            if (border != null) {
                val strokeWidth: Int = border.width
                GradientBackground.setStroke(background, strokeWidth, border.color)
                view.setPadding(strokeWidth, strokeWidth - Dimensions.toPixels(2.0F, context), strokeWidth, Dimensions.toPixels(2.0F, context) + strokeWidth)
            }
            renderer.setBackgroundAnimated(view, instant, background, animation)
        }

        @JvmStatic
        fun applySolidBackground(view: View, renderer: AdMediaRenderer, rippleColor: Int?, border: Range?, animation: AnimationConfig?, instant: Boolean, color: Int) {
            val context = renderer.host as Context
            val background = GradientBackground()
            val state: ShapeState = background.state
            val colors: ColorStateList = ColorStateList.valueOf(color)
            state.gradientColors = null
            state.solidColors = colors
            state.computeOpacity()
            background.fillPaint.setColor(color)
            background.invalidateSelf()
            if (rippleColor != null) {
                background.setCornerRadius(rippleColor)
            }
            if (border != null) {
                val strokeWidth: Int = border.width
                GradientBackground.setStroke(background, strokeWidth, border.color)
                view.setPadding(strokeWidth, strokeWidth - Dimensions.toPixels(2.0F, context), strokeWidth, Dimensions.toPixels(2.0F, context) + strokeWidth)
            }
            renderer.setBackgroundAnimated(view, instant, background, animation)
        }

        @JvmStatic
        fun dispatchSource(target: AdMediaRenderer, coroutineScope: Any, view: View, adapter: BufferAdapter, rippleColor: Int?, border: Range?) {
            val source = adapter.value as Source
            if (source is NamePlaceholder) {
                val name: String? = source.name
                target.renderBitmap(
                    view,
                    false,
                    Icons.decode(if (name != null && name.length > 0) Icons.byName.get(name) as String? else null),
                    0,
                    rippleColor,
                    border
                )
                return
            }
            if (source is ColorPlaceholder) {
                target.renderContent(view, false, source.color, rippleColor, border, null)
                return
            }
            if (source is BufferSource) {
                target.renderRemoteImage(coroutineScope, view, false, source.content, rippleColor, border)
            }
        }

        @JvmStatic
        fun bindAndRender(
            target: AdMediaRenderer,
            coroutineScope: Any,
            view: View,
            rippleColor: Int? = null,
            border: Range? = null,
            instant: Boolean = true,
            animation: AnimationConfig? = null
        ) {
            val transition = target.settings as Transition
            if ((target.startedFlag as AtomicBoolean).compareAndSet(false, true)) {
                val source: BufferAdapter? = transition.source
                if (source != null) {
                    try {
                        dispatchSource(target, coroutineScope, view, source, rippleColor, border)
                    } catch (ignored: Throwable) {
                        // rendering failures leave the view unchanged
                    }
                }
            }

            val instantReverts: Boolean = transition.instantReverts
            if (instant && !instantReverts || !instant && instantReverts) {
                val content: Content? = transition.content
                if (content != null) {
                    try {
                        if (content is SolidColor) {
                            target.renderContent(view, true, content.color, rippleColor, border, animation)
                        } else if (content is ContentRef) {
                            target.renderRemoteImage(coroutineScope, view, true, content.content, rippleColor, border)
                        }
                    } catch (ignored: Throwable) {
                        // rendering failures leave the view unchanged
                    }
                }
            }
        }
    }
}
