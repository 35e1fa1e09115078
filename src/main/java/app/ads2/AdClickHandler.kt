/*
 * Turns ad click events into click handling, result reporting and a click tracking request.
 * onAction chooses the target location and swaps in the deep link when urlChecker can open it. It
 * then uses alpha so that only one click passes until onPause clears the flag. handleClick signals
 * the OM tracker, records the click and notifies adListener2 of either an error or a success.
 * onError and onDismiss report the outcome through urlOpenListener and submit a ReportTask.
 * trackEvent sends the click endpoint request, including the retargetReinstall value that onAction
 * stored.
 */
package app.ads2

import callbacks.ClickErrorNotifier
import clicks.ClickError
import com.iab.omid.library.chartboost.adsession.media.InteractionType
import endpoints.EndpointType
import errors.ErrorReason
import handlers.TrackingCallback
import network.ClickTracker
import java.util.Objects

class AdClickHandler(
  val adUnit: AdUnit,
  val impressionRecorder: ImpressionRecorder,
  val urlChecker: UrlChecker,
  val tracker: ClickTracker,
  val urlHandler: UrlHandler,
  val bannerFormat: AdType,
  val adListener2: AdController?,
  val session: OmSession,
  val urlOpenListener: AdController
) : AdLifecycleListener, ClickActionListener {
  val config: SdkConfig =
		SdkComponents.instance.container.configModule().configHolder().get()
  
  /**
   * Null until onAction reaches the deep-link check while displayed, then whether the deep link
   * could be opened; trackEvent adds it only when non-null.
   */
  var retargetReinstall: Boolean? = null
  /**
   * Set by the first accepted action in onAction and cleared only by onPause, so later actions
   * while displayed are refused.
   */
  var alpha: Boolean = false
  /**
   * Last non-null video-view flag received; onDismiss closes the ad only when it is true.
   */
  var clicked: Boolean = false
 
  /**
   * Records the click with a final argument of false, unlike handleClick, and discards the
   * returned error.
   */
  override fun onHide(event: ClickEvent) {
    val location = event.location
    impressionRecorder.recordClick(
      location,
      adUnit.clickPreference,
      urlHandler,
      false
    )
  }

  override fun onClickNotReady(event: ClickEvent) {
    val location = event.location
    // The notifier is invoked only when a listener exists; otherwise the error is just logged.
    val notifier = ClickErrorNotifier(location, ClickError.LOAD_NOT_FINISHED, this, 1)
    val listener = adListener2
    if (listener != null) {
      listener.presenter?.onCallback()
      notifier.invoke(listener)
    } else {
      Log2.warn("Impression callback is null", null)
    }
  }
  
  override fun onError(location: String, errorCode: ClickError) {
    val currency = adUnit.impressionId
    urlOpenListener.reportResult(ClickResult.FAILURE, errorCode.name)
    val controller = urlOpenListener.clickReporter
    if (controller != null) {
      val message = "Click error: ${errorCode.name} url: $location"
      controller.reportError(ClickResult.INVALID_URL_ERROR, message, currency)
      val eventLogger = controller.eventBus
      val exception = Exception(message)
      // Only the two URI errors keep their own reason; every other click error maps to INTERNAL.
      val errorType = when (errorCode) {
        ClickError.URI_INVALID -> ErrorReason.URI_INVALID
        ClickError.URI_UNRECOGNIZED -> ErrorReason.URI_UNRECOGNIZED
        else -> ErrorReason.INTERNAL
      }
      val adError = io.sentry.config.d(
        8,
        errorType,
        exception
      )
      val adLoadParams = controller.loadParams
      val adRequest = controller.adRequest
      val storage = eventLogger.storage
      // The error report is submitted to the event bus storage rather than handled here.
      val adErrorTask = ReportTask(
        adLoadParams,
        adRequest,
        currency,
        adError,
        eventLogger,
        1
      )
      storage.submit(adErrorTask)
    }
  }
  
  override fun onAction(location: String, isVideoView: Boolean?, adShowState: AdState): Boolean {
    // A null flag keeps the previous clicked value.
    if (isVideoView != null) {
      clicked = isVideoView
    }
    if (adShowState == AdState.DISPLAYED) {
      val useAdLocation = config.useProvidedLocation
      var actualLocation = location
      // The given location is used only when the config allows it and it has non-whitespace text;
      // a blank location falls back to adUnit.link even when allowed.
      if (!useAdLocation || location.isBlank()) {
        actualLocation = adUnit.link
      }
      // An openable deep link takes the place of the click location
      val targetUrl = adUnit.deepLink
      if (urlChecker.canOpenUrl(targetUrl)) {
        actualLocation = targetUrl
        // Stored for trackEvent, which sends it as retarget_reinstall.
        retargetReinstall = true
      } else {
        retargetReinstall = false
      }
  
      // Only the first action since the last onPause is handled and returns true; a second call
      // returns false.
      val recordImpression = !alpha
      if (recordImpression) {
        alpha = true
        // adListener2 must be non-null here, or the !! throws before the click is handled.
        adListener2!!.presenter?.onClick()
        handleClick(actualLocation, clicked)
        return true
      }
    }
    return false
  }
  
  fun handleClick(location: String, isVideoView: Boolean?) {
    val tracker = session.omTracker
    if (tracker != null) {
      // Failures while signalling the OM interaction are logged and do not stop the click from
      // being recorded.
      try {
        val div = tracker.mediaEvents("signalUserInteractionClick")
        div?.adUserInteraction(InteractionType.CLICK)
      } catch (e: Exception) {
          Log2.log(LogLevel.ERROR, "Error", e)
      }
    } else {
        Log2.debug("onImpressionNotifyClick missing om tracker", null)
    }

    if (isVideoView != null) {
      clicked = isVideoView
    }

    // null when the click was handled without an error
    val isSuccess = impressionRecorder.recordClick(
      location,
      adUnit.clickPreference,
      urlHandler,
      true
    )

    val listener = adListener2
    // A non-null result is the click error and goes to ClickErrorNotifier, while null takes the
    // other notifier; both branches call onCallback first and only log when no listener is set.
    if (isSuccess != null) {
      val notifier = ClickErrorNotifier(location, isSuccess, this, 1)
      if (listener != null) {
        listener.presenter?.onCallback()
        notifier.invoke(listener)
      } else {
        Log2.warn("Impression callback is null", null)
      }
    } else {
      val notifier = io.sentry.android.replay.capture.d(8, this, location)
      if (listener != null) {
        listener.presenter?.onCallback()
        notifier.invoke(listener)
      } else {
        Log2.warn("Impression callback is null", null)
      }
    }
  }

  
  override fun onDismiss() {
    val currency = adUnit.impressionId
    // Success carries an empty message, and the ReportTask below has no error, unlike onError.
    urlOpenListener.reportResult(ClickResult.SUCCESS, "")
    val controller = urlOpenListener.clickReporter
    if (controller != null) {
      val eventLogger = controller.eventBus
      val adLoadParams = controller.loadParams
      val adRequest = controller.adRequest
      val storage = eventLogger.storage
      val adCallbackTask = ReportTask(
        adLoadParams,
        adRequest,
        currency,
        null, 
        eventLogger,
        1
      )
      storage.submit(adCallbackTask)
    }
    // The ad is dismissed only after a video-view click, while the presenter shows DISPLAYED and
    // the ad is not a banner.
    if (clicked) {
      val impressionListener = adListener2!!
      val validImpression = impressionListener.presenter?.displayState == AdState.DISPLAYED
      if (validImpression && impressionListener.kind != AdKind.BANNER) {
        impressionListener.navigator.dismiss()
      }
    }
  }
  
  /**
   * Re-arms onAction so the next action can be handled.
   */
  override fun onPause() {
    alpha = false
  }
  override fun trackEvent(originalLocation: String, playbackTime: Float?, totalDuration: Float?) {
    val adId = adUnit.adId
    val to = adUnit.to
    val cgn = adUnit.cgn
    val creative = adUnit.creative
    val retargetReinstallFlag =   retargetReinstall

    tracker.responseCallback = TrackingCallback(17)
    val url = tracker.endpoints.urlFor(EndpointType.CLICK)
    val session = TrackingRequest(
      com.bumptech.glide.c.d(url),
      Objects.requireNonNull(url.path),
      tracker.headers.build(),
      RequestPriority.NORMAL,
      tracker,
      tracker.responseParser,
      tracker.requestStats
    )
    session.isTrackingRequest = true

    session.appendParam("ad_id", adId)
    session.appendParam("to", to)
    session.appendParam("cgn", cgn)
    session.appendParam("creative", creative)
    session.appendParam("location", originalLocation)

    // Banners append an empty creative and no timing; other formats must pass both times, divided
    // by 1000, e.g. 15000 and 4500 become 15.0 and 4.5.
    if (bannerFormat == AdType.BANNER ) {
      session.appendParam("creative", "")
    } else {
      session.appendParam("total_time", totalDuration!! / 1000)
      session.appendParam("playback_time", playbackTime!! / 1000)
      Log2.debug("TotalDuration: ${totalDuration} PlaybackTime: $playbackTime", null)
      
    }
    
    if  (retargetReinstallFlag != null) { session.appendParam("retarget_reinstall", retargetReinstallFlag)}
    
    tracker.requestQueue.submit(session)
  }
  
  override fun onUrlFallback(fallbackUrl: String) {
    urlHandler.openFallbackUrl(fallbackUrl)
  }
  
  override fun onOpenUrl(targetUrl: String) {
    urlHandler.openUrl(targetUrl)
  }
  
  /**
   * Unlike onAction, this path skips the alpha guard and the deep-link substitution.
   */
  override fun onPresent(event: ClickEvent) {
    val location = event.location
    val isVideoView = event.isVideoView
    handleClick(location, isVideoView)
  }
}
