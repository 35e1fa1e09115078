/*
 * Turns show failures into request errors sent to the wrapped sink. Every other WebEventSink call
 * is delegated to that same sink, and session data is dropped.
 */
package app.ads2

import app.common.ShowContext
import app.errors.ShowException
import app.svg.SvgWorker
import org.json.JSONObject

class DelegatingReporter(
    val settings: NetworkAdapter,
    val handler: ReportDataBuilder,
    val delegate: WebEventSink,
    val sink: AdUnitStore
) : Cell, WebEventSink by delegate
{
    override fun onSessionData(session: Session, data: JSONObject) { }

    override fun onShowFailure(session: Session, error: ShowException?) {
        val message = error?.message ?: "Show failure"

        // showParams must be set first, and the casts throw unless its fields are a String, a
        // String and a ShowContext.
        delegate.processError(AdError2(AdEventType2.REQUEST_ERROR, message, showParams.primary as String, showParams.secondary as String, showParams.tertiary as ShowContext))
    }

    lateinit var showParams : SvgWorker
}
