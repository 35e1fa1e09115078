/*
 * Holds one process-wide user agent string, which stays empty until initialization builds it
 * inside a flow; resetImpl clears it back to empty.
 */
package com.renlarix.sdk.service.impl

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.rx.catchElse
import com.renlarix.sdk.rx.collectResult
import com.renlarix.sdk.rx.emitOn
import com.renlarix.sdk.rx.flow
import com.renlarix.sdk.rx.runOn
import com.renlarix.sdk.service.RenlaRixService

object UserAgentService : RenlaRixService() {
    @JvmStatic
    var userAgent = ""
        /**
         * The setter is private, so only resetImpl and initServiceImpl can change the value.
         */
        private set

    override fun resetImpl() {
        userAgent = ""
    }

    override fun initServiceImpl(completeAction: (RenlaRixService, Boolean) -> Unit) {
        // Builds the user agent off the main thread and reports completion on the main thread
        val flow = flow {
            // The field is assigned before emit, so it already holds the new value when that value
            // reaches the collector.
            userAgent = RenlaRixUserAgent.makeUserAgent()
            emit(userAgent)
        }
            .emitOn(Schedulers.IO)
            .catchElse("")
            .runOn(Schedulers.MAIN)

        flow.collect(collectResult(completeAction))
    }
}
