/*
 * Records a metrics event once the template bridge's ready notification finishes, noting whether
 * the template view is attached to a window, and then logs the value returned by the script.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge

import android.webkit.ValueCallback
import com.appodeal.ads.s5
import com.moloco.sdk.acm.e as MetricsEvent
import com.moloco.sdk.acm.recorder.c as MetricsRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e as TemplateRenderView

class TemplateBridgeReadyCallback(
    @JvmField val bridge: s5
) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        // This cast throws if the WebView hands back null or a value that is not a String.
        val resultStr = value as String
        val recorder = bridge.d_3 as MetricsRecorder
        val event = MetricsEvent("template_bridge_notify_ready_completed")
        event.a("attached", (bridge.c_3 as TemplateRenderView).isAttachedToWindow.toString())
        recorder.a(event)
        MolocoLogger.info(TAG_TEMPLATEBRIDGE, "notifyReadyEvent call completed, result: $resultStr")
    }

    companion object {
        private const val TAG_TEMPLATEBRIDGE = "TemplateBridgeImpl"
    }
}
