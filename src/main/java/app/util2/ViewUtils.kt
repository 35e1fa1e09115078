/*
 * Groups stateless helpers for SharedPreferences access, URI and URL launching, view-tree lookups
 * and layout waiting, byte-prefix checks, color blending, JSON conversion and reflective calls.
 * Most helpers catch Throwable and turn any failure into null, false or a caller-supplied default,
 * so callers must treat those results as failure. The three dispatcher fields are created once,
 * when the object is first used, and asInteger goes through mainDispatcher.
 */
package app.util2

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.RelativeLayout

import kotlin.math.roundToInt

import providers.ExecutorProviders

import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.net.URLDecoder
import java.util.Locale

import kotlin.coroutines.resume
import kotlin.text.Charsets

import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONException
import org.json.JSONObject

object ViewUtils {

    val mainDispatcher = ExecutorProviders(2)
    val ioDispatcher = ExecutorProviders(3)
    val defaultDispatcher = ExecutorProviders(1)

    var cachedActivityRef: WeakReference<*>? = null

    /**
     * Calling contains first means a missing key returns null without reaching getString. A value
     * stored under the key with another type makes getString throw ClassCastException, which is
     * also caught and returned as null.
     */
    fun readString(prefs: SharedPreferences, key: String): String? {
        return try {
            if (prefs.contains(key)) prefs.getString(key, null) else null
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * A null value deletes the key instead of storing it. apply writes to disk in the background,
     * but the in-memory preferences are updated at once, so a read right after this sees the new
     * value.
     */
    fun putStringOrRemove(prefs: SharedPreferences, key: String, value: String?) {
        if (value == null) { removePref(prefs, key); return }
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * The raw string is parsed as given. A second parse, of CodecMode.decode(raw), is tried only
     * when the first result has no scheme and raw is not an absolute path. The decoded result is
     * kept only if it gains a scheme or starts with "/", and a throwing decode leaves the first
     * parse in place. For example, "/a/b" is returned without any decode attempt.
     */
    fun parseUri(raw: String): Uri? {
        return try {
            var uri = Uri.parse(raw)
            if (uri.scheme.isNullOrEmpty() && !raw.startsWith("/")) {
                val normalized = try { Uri.parse(CodecMode.decode(raw)) } catch (_: Throwable) { null }
                if (normalized != null && (normalized.scheme?.isNotEmpty() == true || normalized.toString().startsWith("/"))) {
                    uri = normalized
                }
            }
            uri
        } catch (_: Throwable) {
            null
        }
    }

    fun saveLong(prefs: SharedPreferences, key: String, value: Long?) {
        val editor = prefs.edit()
        editor.putLong(key, value!!)
        editor.apply()
    }

    fun removePref(prefs: SharedPreferences, key: String) {
        prefs.edit().remove(key).apply()
    }

    /**
     * A missing key and a value stored with another type both return default.
     */
    fun readInt(prefs: SharedPreferences, key: String, default: Int): Int {
        return try {
            if (prefs.contains(key)) prefs.getInt(key, default) else default
        } catch (_: Throwable) {
            default
        }
    }

    /**
     * A missing key and a value stored with another type both return default.
     */
    fun readLong(prefs: SharedPreferences, key: String, default: Long): Long {
        return try {
            if (prefs.contains(key)) prefs.getLong(key, default) else default
        } catch (_: Throwable) {
            default
        }
    }

    /**
     * This works on the caller's open editor and neither applies nor commits it, so the caller
     * must finish the edit. A null value removes the key.
     */
    fun putNullableLong(editor: SharedPreferences.Editor, key: String, value: Long?) {
        if (value == null) editor.remove(key) else editor.putLong(key, value)
    }

    /**
     * Null returns null without calling resolve. Any other result of resolve is cast to Int?, so a
     * non-Int result throws ClassCastException here.
     */
    fun asInteger(value: Any?): Int? = if (value == null) null else mainDispatcher.resolve(value) as Int?

    fun isHttpUrl(url: String): Boolean = url.startsWith("http://") || url.startsWith("https://")

    // Returns the nearest ancestor with the content id, or the topmost view if there is none.
    fun findContentRoot(decorView: View): View? {
        // The walk stops at the first parent that is not a View, so the last View seen is the
        // topmost one. If decorView lacks the content id and has no View parent, null is returned.
        if (decorView.id == android.R.id.content) return decorView
        var parent: ViewParent? = decorView.parent
        var result: View? = null
        while (parent is View) {
            result = parent
            if (parent.id == android.R.id.content) return parent
            parent = parent.parent
        }
        return result
    }

    /**
     * Returns null when the child has no ViewGroup parent and Unit when it was removed, so callers
     * can tell the two cases apart.
     */
    fun detachFromParent(child: View): Unit? {
        return (child.parent as? ViewGroup)?.removeView(child)
    }

    @Suppress("DEPRECATION")
    fun finishActivityNoAnimation(activity: Activity) {
        activity.finish()
        if (Build.VERSION.SDK_INT >= 34) {
            try {
                com.google.android.material.color.a_2.n(activity)
                com.google.android.material.color.a_2.A(activity)
                return
            } catch (_: Throwable) {}
        }
        try {
            activity.overridePendingTransition(0, 0)
        } catch (_: Throwable) {}
    }

    /**
     * All children are cleared, then the child is detached from any current parent, because
     * addView throws for a view that already has one. MATCH_PARENT is -1 and sits in the index
     * slot, where -1 means append. Every failure is swallowed, so the parent can end up empty.
     */
    fun replaceView(parent: ViewGroup, child: View, params: RelativeLayout.LayoutParams?) {
        try { parent.removeAllViews() } catch (_: Throwable) {}
        try {
            detachFromParent(child)
            if (params != null) parent.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, params)
            else parent.addView(child, ViewGroup.LayoutParams.MATCH_PARENT)
        } catch (_: Throwable) {}
    }

    fun recycleBitmap(bitmap: Bitmap) {
        try { bitmap.recycle() } catch (_: Throwable) {}
    }

    /**
     * Null or empty input returns false. When no activity resolves the URL as given, it is
     * URL-decoded as UTF-8 and the decoded intent is started. FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context start the activity. The result is true once startActivity returns and
     * false on any exception, such as ActivityNotFoundException.
     */
    fun openUrl(context: Context, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (!resolveIntentComponent(context, intent)) {
                val decoded = URLDecoder.decode(url, Charsets.UTF_8.name())
                val uri2 = Uri.parse(decoded)
                val fallback = Intent(Intent.ACTION_VIEW, uri2)
                fallback.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                resolveIntentComponent(context, fallback)
                context.startActivity(fallback)
            } else {
                context.startActivity(intent)
            }
            true
        } catch (_: Throwable) {
            false
        }
    }

    // Points the intent at the Play Store if it can handle it, otherwise at the first matching activity.
    fun resolveIntentComponent(context: Context, intent: Intent): Boolean {
        // When nothing matches, it returns false and leaves the intent unchanged. Otherwise the
        // intent is made explicit by setting its component, so the system does not pick a handler
        // itself.
        val packageManager = context.packageManager
        val activities = packageManager.queryIntentActivities(intent, 0)
        if (activities.isEmpty()) return false
        var component = activities.firstOrNull { it.activityInfo.packageName == "com.android.vending" }
            ?.activityInfo?.let { ComponentName(it.packageName, it.name) }
        if (component == null) component = ComponentName(activities[0].activityInfo.packageName, activities[0].activityInfo.name)
        intent.component = component
        return true
    }

    /**
     * Zero returns 0 without touching resources. toInt truncates toward zero, so 1.5dp at density
     * 1.0 gives 1.
     */
    fun dpToPx(dp: Float, context: Context): Int {
        if (dp == 0.0f) return 0
        val metrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }

    /**
     * The coordinates are relative to the window, not the screen. Before layout the width and
     * height are 0, so the rect is empty at the view's location.
     */
    fun getWindowRect(view: View): Rect {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val rect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        return rect
    }

    /**
     * Both sides are lowercased with the default locale before comparing. Null entries and entries
     * with a null key never match, and a null or empty key returns null.
     */
    fun findByKey(items: Array<Keyed?>, key: String?): Keyed? {
        if (key.isNullOrEmpty()) return null
        val k = key.lowercase(Locale.getDefault())
        return items.firstOrNull { item ->
            val itemKey = item?.key?.lowercase(Locale.getDefault())
            itemKey.equals(k, ignoreCase = false)
        }
    }

    // Unwraps the ContextWrapper chain, at most 10 levels deep.
    fun findActivity(context: ContextWrapper, depth: Int): Activity? {
        // Only base contexts are checked, never the argument itself. Starting at depth 0, an
        // Activity three wrappers down is found in the call at depth 2, and a chain deeper than 10
        // returns null.
        if (depth >= 10) return null
        val base = context.baseContext
        return when (base) {
            is Activity -> base
            is ContextWrapper -> findActivity(base, depth + 1)
            else -> null
        }
    }

    // Suspends until the view has been laid out and returns it.
    suspend fun awaitLayout(view: View): View {
        // It resumes at once when the view is laid out and has no pending layout request. The
        // cancellation handler is registered before the listener is added, so cancelling the
        // coroutine always detaches the listener.
        return suspendCancellableCoroutine<View> { cont ->
            if (view.isLaidOut && !view.isLayoutRequested) {
                cont.resume(view)
            } else {
                val listener = LayoutAwaitListener(view, cont)
                cont.invokeOnCancellation { view.removeOnLayoutChangeListener(listener) }
                view.addOnLayoutChangeListener(listener)
            }
        }
    }

    fun runDeferred(view: View?) {
        if (view == null) return
        Dispatcher.post(GameState(view, 0))
    }

    fun createMatchParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * The text is turned into UTF-8 bytes before decoding, and flags are android.util.Base64
     * flags. Malformed input throws IllegalArgumentException, which is returned as null.
     */
    fun decodeBase64(flags: Int, text: String): ByteArray? {
        return try {
            Base64.decode(text.toByteArray(Charsets.UTF_8), flags)
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Each byte is masked with 0xFF because Kotlin bytes are signed, so -119 compares as 137.
     * Input shorter than magic returns false, and an empty magic returns true.
     */
    fun matchesPrefix(bytes: ByteArray, vararg magic: Int): Boolean {
        if (bytes.size < magic.size) return false
        for (i in magic.indices) {
            if ((bytes[i].toInt() and 0xFF) != magic[i]) return false
        }
        return true
    }

    /**
     * Uses the same unsigned comparison, starting at index 8, so the input needs at least 8 +
     * magic.size bytes.
     */
    fun matchesOffsetEight(bytes: ByteArray, vararg magic: Int): Boolean {
        val offset = 8
        if (bytes.size < offset + magic.size) return false
        for (i in magic.indices) {
            if ((bytes[offset + i].toInt() and 0xFF) != magic[i]) return false
        }
        return true
    }

    /**
     * Maps 0..255 to 0..1, so 128 gives about 0.502. Values out of range are clamped.
     */
    fun normalizeColorChannel(value: Int): Float = (value / 255f).coerceIn(0f, 1f)
    fun lerpFloat(a: Float, b: Float, t: Float): Float = a + (b - a) * t
    /**
     * A null alpha yields a fully opaque color. Below API 26 the channels are packed by hand
     * through toColorComponent. Both paths expect every channel in 0..1.
     */
    fun makeColor(red: Float, green: Float, blue: Float, alpha: Float?): Int {
        if (alpha == null) return if (Build.VERSION.SDK_INT >= 26) {
            Color.rgb(red, green, blue)
        } else {
            (255 shl 24) or (toColorComponent(red) shl 16) or (toColorComponent(green) shl 8) or toColorComponent(blue)
        }
        return if (Build.VERSION.SDK_INT >= 26) {
            Color.argb(alpha, red, green, blue)
        } else {
            (toColorComponent(alpha) shl 24) or (toColorComponent(red) shl 16) or (toColorComponent(green) shl 8) or toColorComponent(blue)
        }
    }

    /**
     * Channels are interpolated in 0..1 space, so t=0 gives start and t=1 gives end. Red going
     * from 0 to 255 at t=0.5 becomes 0.5, which packs to 128. With includeAlpha false, the result
     * is opaque whatever the inputs' alpha.
     */
    fun blendColors(includeAlpha: Boolean, start: Int, t: Float, end: Int): Int {
        val red = lerpFloat(normalizeColorChannel(Color.red(start)), normalizeColorChannel(Color.red(end)), t)
        val green = lerpFloat(normalizeColorChannel(Color.green(start)), normalizeColorChannel(Color.green(end)), t)
        val blue = lerpFloat(normalizeColorChannel(Color.blue(start)), normalizeColorChannel(Color.blue(end)), t)
        val alpha: Float? = if (includeAlpha) {
            val sa = normalizeColorChannel(Color.alpha(start))
            val ea = normalizeColorChannel(Color.alpha(end))
            lerpFloat(sa, ea, t)
        } else null
        return makeColor(red, green, blue, alpha)
    }

    /**
     * Rounds alpha/255 to two decimals, so 128 gives 50.196, which rounds to 50, then 0.5.
     */
    fun percentFromAlpha(alpha: Int): Float {
        return (100.0f * (alpha.toFloat() / 255.0f)).roundToInt() / 100.0f
    }

    /**
     * Adding 0.5 before truncating rounds half up for non-negative input, so 0.5 gives 128 and 1.0
     * gives 255.
     */
    fun toColorComponent(value: Float): Int = (value * 255.0f + 0.5f).toInt()

    /**
     * Each edge is divided by scale and rounded half up into out. With scale 2, a left edge of 5
     * becomes 2.5 + 0.5, which truncates to 3. rect is left unchanged unless it is the same object
     * as out.
     */
    fun scaleRect(scale: Float, out: Rect, rect: Rect) {
        val mode = CodecMode.mode
        val left = (rect.left / scale + 0.5f).toInt()
        val top = (rect.top / scale + 0.5f).toInt()
        val right = (rect.right / scale + 0.5f).toInt()
        val bottom = (rect.bottom / scale + 0.5f).toInt()
        out.set(left, top, right, bottom)
    }

    @Throws(JSONException::class)
    fun mapToJson(map: Map<*, *>): JSONObject {
        val json = JSONObject()
        map.forEach { (k, v) ->
            val key = k?.toString()
            if (!key.isNullOrEmpty() && v != null) {
                CodecMode.toJsonValue(v)?.let { json.put(key, it) }
            }
        }
        return json
    }

    // Looks the method up on the class and then on its superclasses.
    fun invokeDeclaredMethod(
        type: Class<*>,
        name: String,
        paramTypes: Array<Class<*>?>,
        args: Array<Any?>,
        receiver: PackageManager
    ): Any? {
        // Any failure moves the lookup to the superclass, including a missing method and an
        // exception thrown by the invoked method itself. The result is null once the hierarchy
        // runs out. isAccessible lets private methods be invoked.
        return try {
            val method: Method = type.getDeclaredMethod(name, *paramTypes)
            method.isAccessible = true
            method.invoke(receiver, *args)
        } catch (_: Throwable) {
            val parent = type.superclass
            if (parent != null) invokeDeclaredMethod(parent, name, paramTypes, args, receiver) else null
        }
    }
}
