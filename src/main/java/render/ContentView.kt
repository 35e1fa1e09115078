/*
 * Builds and drives one of four widgets chosen by the integer type: 1 an image, 2 styled text, 3 a
 * progress view, and 0 or any other value a countdown. The widget is created once at construction,
 * and each override switches on the same type and casts the view back to the matching class, so
 * the type and the view must stay in agreement. bind prepares the content for that kind and then
 * attaches this scene through binder. Loaded resources and countdown callbacks are sent into
 * sequence as model cells. release and clear stop the countdown's ticker and dispose its timer
 * job.
 */
package render

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import animation.AdMediaRenderer
import animation.ShapeDrawable

import app.media2.Base64Cell
import app.media2.ListPayload
import app.media2.Outline
import app.media2.RequestConfig
import app.media2.TextPayload

import app.tasks.TaskQueue

import app.util2.ViewUtils

import scene.BaseScene

import cleanup.Disposer

import com.facebook.internal.ResultUtils

import com.moloco.sdk.internal.publisher.Defaults
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstaller

import resource.MapUtils

import coroutines.launch

import media.VideoLoader

import figure.Figure

import executors.ExecutorProviders

import widget.CountdownView
import widget.ProgressView

class ContentView(
    context: Context,
    model: Any?,
    executors: ExecutorProviders,
    config: RequestConfig,
    queue: TaskQueue,
    installer: InlineInstaller,
    figure: Figure,
    private val type: Int
) : BaseScene(context, model, executors, config, queue, installer, figure) {
    /**
     * Any type outside 1..3 gets a CountdownView, and its listener forwards each callback argument
     * into sequence as a model cell.
     */
    private val view: View = when (type) {
        1 -> ImageView(context)
        2 -> TextView(context)
        3 -> ProgressView(context)
        else -> CountdownView(context).apply { setListener { sequence.send(model.cell(arg = it)) } }
    }

    override fun onProgress(done: Long, all: Long, progress: Float) {
        // Only the progress kind reacts; the other kinds ignore progress updates.
        when (type) {
            3 -> (view as ProgressView).update(done, all, progress)
        }
    }

    override fun startCountdown(arg: String?) {
        when (type) {
            0 -> {
                val countdown = view as CountdownView
                // A null or blank argument, or one that toInt cannot parse such as "5s", gives
                // null and only an error is logged; "15" sets a duration of 15.
                val delay = arg?.ifBlank { null }?.let {
                    try {
                        it.toInt()
                    } catch (ex: Exception) {
                        null
                    }
                }
                if (delay == null) {
                    ResultUtils.logError(null, true, "Can't obtain time to start")
                } else {
                    countdown.setDuration(delay)
                    countdown.finished.set(false)
                    countdown.ticker.timeBase = 0
                    // The ticker base comes from elapsedRealtime, a monotonic clock that
                    // wall-clock changes do not shift, and refresh runs after the state is reset.
                    countdown.ticker.baseTime = SystemClock.elapsedRealtime()
                    countdown.refresh()
                }
            }
        }
    }

    override fun applyStyle(view: View, drawer: AdMediaRenderer?) {
        when (type) {
            2 -> {
                val text = this.view as TextView

                val i = appearance
                val ctx = context
                // A missing dimension becomes 0 px; otherwise dp is converted with the context's
                // display metrics.
                val asDp: (Float?) -> Int = {
                    if (it != null) {
                        ViewUtils.dpToPx(it, ctx)
                    } else {
                        0
                    }
                }

                val radius = asDp(i.cornerRadius)
                val textColor = i.textColor
                // The outline takes the text color and is only used with a positive width
                val stroke = if (i.hasOutline == true && textColor != null) {
                    val width = i.outlineWidth?.let { ViewUtils.dpToPx(it, ctx) }
                    // An outlineWidth of 0 converts to 0 px and yields no outline.
                    if (width != null && width > 0) Outline(width, textColor, 0) else null
                } else {
                    null
                }

                // A supplied drawer renders the text with the computed radius and outline;
                // otherwise a ShapeDrawable background is built here.
                if (drawer != null) {
                    drawer.bindAndRender(model, text, radius, stroke)
                } else {
                    val bg = ShapeDrawable()
                    val bgColor = i.backgroundColor ?: 0
                    val state = bg.state
                    val fill = ColorStateList.valueOf(bgColor)
                    // Clears any gradient so the solid fill applies; a missing backgroundColor
                    // falls back to 0.
                    state.gradient = null
                    state.fillColor = fill
                    state.refresh()
                    // Sets the paint color as well and invalidates so the drawable redraws with
                    // the new fill.
                    bg.paint.color = bgColor
                    bg.invalidateSelf()
                    bg.setCornerRadius(radius)
                    stroke?.let {
                        val width = it.width
                        bg.setStroke(width, it.color)
                        // Pads by the outline width on each side, with 2dp moved from top to
                        // bottom; for a 6 px width where 2dp is 4 px, this gives 6, 2, 6, 10.
                        text.setPadding(width, width - ViewUtils.dpToPx(2f, ctx), width, ViewUtils.dpToPx(2f, ctx) + width)
                    }
                    text.background = bg
                }
            }

            else -> {
                // Types other than text use the base scene's styling.
                super.applyStyle(view, drawer)
            }
        }
    }

    override fun bind() {
        when (type) {
            0 -> {
                binder.attach(this)
            }

            1 -> {
                // The icon from config.icon is loaded first, and the payload's source is loaded
                // after attaching; loadResource skips null sources.
                loadResource(Defaults.parseSource(config.icon))
                binder.attach(this)
                val payload = config.transform?.target
                // TextPayload text that is null or blank yields a null source, so nothing loads;
                // ListPayload items become a URL source.
                when (payload) {
                    is TextPayload -> payload.text
                        ?.takeIf { it.isNotBlank() }
                        ?.let { Base64Cell(it) }
                        .let { loadResource(it) }

                    is ListPayload -> loadResource(Defaults.urlSource(payload.items))
                    null -> {
                        val tag = config.tag
                        // With no payload, the tag is tried in this order: as a parsed source,
                        // then as a one-item URL list, then as Base64 data if non-blank.
                        val source = Defaults.parseSource(tag)
                            ?: tag?.let { Defaults.urlSource(listOf(it)) }
                            ?: (tag?.ifBlank { null }?.let { Base64Cell(it) })
                        loadResource(source)
                    }

                    else -> ResultUtils.logError(config.reporter, true, "Invalid resource type (${payload.javaClass.simpleName}), it should be Base64ResourceSource or UrlResourceSource")
                }
            }

            2 -> {

                val text = view as TextView
                // Each appearance value is applied only when set, and textSize and maxLines are
                // applied only when positive.
                text.text = config.displayName
                val i = appearance
                i.textColor?.let(text::setTextColor)
                i.textSize?.takeIf { it > 0f }?.let { size ->
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
                }
                i.fontStyle?.let { font ->
                    text.setTypeface(Typeface.create(Typeface.DEFAULT, font.style))
                }
                i.maxLines?.takeIf { it > 0 }?.let {
                    text.maxLines = it
                }
                val ctx = context
                i.lineSpacing?.let { ViewUtils.dpToPx(it, ctx) }?.let { spacing ->
                    text.setLineSpacing(spacing.toFloat(), 1f)
                }
                // Text is always centred vertically, combined with the alignment's gravity.
                text.gravity = Gravity.CENTER_VERTICAL or i.alignment.gravity
                i.shadowColor?.let { color ->
                    val res = ViewUtils.dpToPx(1f, ctx).toFloat()
                    text.setShadowLayer(res, res, res, color)
                }
                text.includeFontPadding = false
                binder.attach(this)
            }

            else -> {
                binder.attach(this)
            }
        }
    }

    fun loadResource(source: MapUtils?) {
        // A null source is ignored. Otherwise loader must be a VideoLoader, and render runs in its
        // scope with a callback that forwards each argument into sequence as a model cell.
        source?.let {
            val onLoad = { arg: Any? -> sequence.send(model.cell(arg = arg)) }
            val videoLoader = loader as VideoLoader
            val target = model
            videoLoader.scope.launch {
                videoLoader.render(source, target, onLoad)
            }
        }
    }

    override fun stop() {
        when (type) {
            // Type 0 refreshes the countdown before reset; every other type, including countdowns
            // with other type values, uses the base stop.
            0 -> {
                val countdown = view as CountdownView
                countdown.refresh()
                reset()
            }

            else -> {
                super.stop()
            }
        }
    }

    override fun release() {
        when (type) {
            !in 1..3 -> {
                // The base release runs first. Then the ticker stops, and the timer job is
                // disposed and cleared, so a repeated call finds null and skips disposal.
                super.release()
                val countdown = view as CountdownView
                countdown.ticker.running = false
                val job = countdown.timerJob
                if (job != null) {
                    Disposer.dispose(job)
                    countdown.timerJob = null
                }
            }

            else -> {
                super.release()
            }
        }
    }

    override fun getView(): View {
        // Each branch casts to the class created for that type at construction.
        return when (type) {
            0 -> view as CountdownView
            1 -> view as ImageView
            2 -> view as TextView
            3 -> view as ProgressView
            else -> view as CountdownView
        }
    }

    override fun clear() {
        when (type) {
            // Performs the same ticker and job teardown as release, without calling the base
            // class, and also drops the listener; types 1..3 do nothing.
            !in 1..3 -> {
                val countdown = view as CountdownView
                countdown.ticker.running = false
                val job = countdown.timerJob
                if (job != null) {
                    Disposer.dispose(job)
                    countdown.timerJob = null
                }
                countdown.listener = null
            }

            else -> {}
        }
    }
}
