/*
 * Builds the ad view for a placement and prepares its HTML template. createAd maps the ad type to
 * a placement type, picks a display implementation from the ad unit, packs everything into
 * AdParams and passes it to the injected view factory. renderTemplate produces template text, and
 * validateAssets checks that asset files exist on disk.
 */
package app.ads2

import android.view.ViewGroup
import java.io.File
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.text.Charsets
import loading.AssetParseStatus
import mediation.Mediation
import providers.DependencyProvider

/**
 * Serves as a ReportSink by delegation, and each reporting call goes to the wrapped reportSink
 * field.
 */
class AdRenderer(
    val networks: NetworkService,
    val assets: AssetRepository,
    val eventsFactory: EventsFactory,
    val eventBus: EventBus,
    val adType: AdType,
    val zoneGuard: ZoneGuard,
    val animSession: AnimationSession,
    val mediation: Mediation?,
    val listener: AdListener,
    val templateParser: TemplateParser,
    val freqCapManager: FrequencyCapManager,
    val adViewFactory: (AdParams, ViewGroup) -> AdViewHolder,
    val reportSink: ReportSink,
    val clockScope: ClockScope,
    val encryptor: Encryptor
) : ReportSink {
    fun createAd(
        appRequest: AppRequest,
        adUnit: AdUnit,
        location: String,
        templateHtml: String?,
        callback: AdCallback,
        container: ViewGroup,
        loadCallback: AdCallback,
        showCallback: AdCallback,
        dependencies: AdDependencies,
        displayCallback: AdCallback,
        loadHandler: io.bidmachine.ads.networks.amazon.b_2,
        webViewFactory: WebViewFactory
    ): AdViewHolder {
        val mediaType = adUnit.mediaType
        // An interstitial gets the video placement only when mediaType is exactly "video". A
        // rewarded ad always gets the reward-video placement, and any other ad type throws.
        val placementType = when (this.adType) {
            InterstitialAdType -> if (mediaType == "video") PlacementType.INTERSTITIAL_VIDEO else PlacementType.INTERSTITIAL
            RewardedAdType -> PlacementType.INTERSTITIAL_REWARD_VIDEO
            BannerAdType -> PlacementType.BANNER
            else -> throw NoWhenBranchMatchedException()
        }

        // The two providers share the same collaborators and differ only in their final integer
        // argument. Both go into AdParams.
        val firstProvider = DependencyProvider(
            this.zoneGuard,
            this.animSession,
            this.reportSink,
            this.clockScope,
            this.encryptor,
            6
        )

        val secondProvider = DependencyProvider(
            this.zoneGuard,
            this.animSession,
            this.reportSink,
            this.clockScope,
            this.encryptor,
            7
        )

        val adTypeName = this.adType.name

        // The branches are tried in order. A non-empty videoUrl picks the template renderer even
        // when the rendering engine is HTML. Otherwise HTML selects HtmlAdDisplay and anything
        // else gets NativeAdDisplay. Each display takes its collaborators from dependencies, not
        // from this renderer's fields.
        val display: AdDisplay = when {
            adUnit.videoUrl.isNotEmpty() -> {
                val videoComponent = ServiceLocator.container.videoComponent()
                // The player factory follows the configured player type, and any type other than
                // the two listed throws NoWhenBranchMatchedException.
                val playerFactory = when (videoComponent.videoPlayerType) {
                    VideoPlayerType.MEDIA_PLAYER -> videoComponent.mediaPlayerFactory
                    VideoPlayerType.EXO_PLAYER -> videoComponent.exoPlayerFactory
                    else -> throw NoWhenBranchMatchedException()
                }
                AdTemplateRenderer(
                    dependencies.context,
                    location,
                    adUnit.renderConfig,
                    adTypeName,
                    dependencies.scheduler,
                    dependencies.networkService,
                    dependencies.viewabilityService,
                    dependencies.videoRepository,
                    adUnit.videoFilename,
                    dependencies.mediation,
                    playerFactory,
                    dependencies.zoneGuard,
                    templateHtml,
                    dependencies.frequencyCapManager,
                    callback,
                    displayCallback,
                    loadHandler,
                    webViewFactory,
                    dependencies.reportSink
                )
            }

            adUnit.renderingEngine == RenderingEngine.HTML -> HtmlAdDisplay(
                dependencies.context,
                location,
                adUnit.renderConfig,
                adTypeName,
                dependencies.networkService,
                dependencies.zoneGuard,
                dependencies.scheduler,
                dependencies.viewabilityService,
                dependencies.mediation,
                adUnit.adId,
                adUnit.baseUrl,
                adUnit.displayOptions,
                dependencies.frequencyCapManager,
                callback,
                displayCallback,
                loadHandler,
                adUnit.scripts,
                dependencies.reportSink
            )

            else -> NativeAdDisplay(
                dependencies.context,
                location,
                adUnit.renderConfig,
                adTypeName,
                dependencies.networkService,
                dependencies.zoneGuard,
                dependencies.scheduler,
                dependencies.viewabilityService,
                dependencies.mediation,
                templateHtml,
                dependencies.frequencyCapManager,
                callback,
                displayCallback,
                loadHandler,
                webViewFactory,
                dependencies.reportSink
            )
        }

        val impressionTracker = ImpressionTracker(this.adType.name, location, this.mediation, this.reportSink)
        val adRect = AdRect()
        adRect.left = 1
        adRect.top = 1
        adRect.right = 1
        adRect.bottom = 1
        val adParams = AdParams(
            this.eventsFactory,
            this.eventBus,
            firstProvider,
            impressionTracker,
            secondProvider,
            placementType,
            this.freqCapManager,
            appRequest,
            this.assets,
            display,
            adRect,
            adUnit,
            this.adType,
            location,
            loadCallback,
            showCallback,
            callback,
            this.reportSink
        )
        // The holder comes from the injected factory, so whoever constructed this renderer decides
        // the concrete view type.
        return adViewFactory(adParams, container)
    }

    /**
     * Each ReportSink override passes the call to reportSink and returns its result unchanged.
     */
    override fun reportEvent(event: AdError2): AdError2 = reportSink.reportEvent(event)

    override fun logMessage(first: String, second: String) = reportSink.logMessage(first, second)

    override fun resolveSource(event: Event): Event = reportSink.resolveSource(event)

    override fun forwardEvent(event: AdError2): AdError2 = reportSink.forwardEvent(event)

    override fun resolveRequest(request: AdRequest2): AdRequest2 = reportSink.resolveRequest(request)

    override fun forwardFailure(event: AdError2): AdError2 = reportSink.forwardFailure(event)

    /**
     * Returns template text to display, or null when the body has no URL or placeholder
     * replacement fails. A failure in the bidding path is only logged and falls through to
     * ordinary replacement.
     */
    fun renderTemplate(
        reportContext: ReportContext, adUnit: AdUnit, dir: File, location: String
    ): String? {
        val body = adUnit.body
        if (body.url.isNullOrEmpty()) {
            Logger2.warn("AdUnit does not have a template body", null)
            return null
        }

        // getFile must return a file here, because a null result throws before either try block is
        // reached.
        val templateFile = body.getFile(dir)!!
        // This is a working copy of the template parameters, so later writes leave the ad unit's
        // own map unchanged.
        val str2 = HashMap<String, String?>(adUnit.templateParameters)
        // The bidding path runs only when both params and adm are non-empty. It replaces the
        // quoted "{% params %}" placeholder, quotes included, with the raw params text, then
        // replaces {% adm %} with adm. If reading the file throws, the method continues to
        // ordinary replacement.
        if (adUnit.params.isNotEmpty() && adUnit.adm.isNotEmpty()) {
            val encodedTemplate = try {
                val s1 = templateFile.readText(Charsets.UTF_8)
                val replace = s1.replace("\"{% params %}\"", adUnit.params, false)
                replace.replace("{% adm %}", adUnit.adm, false)
            } catch (e: Exception) {
                Logger2.log(LogLevel2.ERROR, "Parse sdk bidding template exception", e)
                null
            }
            if (encodedTemplate != null) {
                return encodedTemplate
            }
        }
        // The flag is "true" only when both videoUrl and videoFilename are non-empty, and it
        // overrides any template parameter with the same name.
        if (adUnit.videoUrl.isEmpty() || adUnit.videoFilename.isEmpty()) {
            str2["{% native_video_player %}"] = "false"
        } else {
            str2["{% native_video_player %}"] = "true"
        }
        // Asset filenames are written last, so an asset key overrides a parameter or the video
        // flag that has the same key.
        for ((key, value) in adUnit.assets) {
            str2[key] = value.filename
        }
        try {
            // Matches both {{ … }} and {% … %} placeholders. Lookup uses the whole match, braces
            // and spaces included, so "{% native_video_player %}" is replaced but
            // "{%native_video_player%}" is left alone.
            val regex = Regex("\\{\\{\\s*([^}]+)\\s*\\}\\}|\\{%\\s*([^}]+)\\s*%\\}")
            val mutableMap = LinkedHashMap<String, String?>()
            // Only keys that start with {{ or {% can ever equal a match, so the other entries are
            // dropped.
            for (entry in str2) {
                if (entry.key.startsWith("{{") || entry.key.startsWith("{%")) {
                    mutableMap[entry.key] = entry.value
                }
            }
            val readText = templateFile.readText(Charsets.UTF_8)
            // A placeholder with no entry, or whose value is null, stays as written.
            val content = regex.replace(readText) { match -> mutableMap[match.value] ?: match.value }
            // Any {{ left after replacement aborts the render. Leftover {% placeholders do not,
            // and the message carries the whole content.
            if (content.contains("{{")) {
                throw IllegalArgumentException("Missing required template parameter $content")
            }
            return content
        } catch (e2: Exception) {
            Logger2.log(LogLevel2.ERROR, "Failed to parse template", e2)
            val exception = e2.toString()
            val adError = AdError2(ErrorType.HTML_MISSING_MUSTACHE_ERROR, exception, this.adType.name, location)
            reportContext.reportSink.reportEvent(adError)
            return null
        }
    }

    override fun reportError(error: AdError2) = reportSink.reportError(error)

    /**
     * Stops at the first asset whose file is null or absent, reports UNAVAILABLE_ASSET_ERROR with
     * its filename (empty when null), and returns ASSET_MISSING. A null result means every asset
     * was found, which includes the case of no assets.
     */
    fun validateAssets(
        adUnit: AdUnit, assetDir: File, location: String
    ): AssetParseStatus? {
        val iterator = adUnit.assets.values.iterator()
        while (iterator.hasNext()) {
            val asset = iterator.next()
            val file = asset.getFile(assetDir)
            val assetName = asset.filename
            if (file != null && file.exists()) {
                continue
            }
            Logger2.warn("Asset does not exist: $assetName", null)

            val assetError = AdError2(
                ErrorType.UNAVAILABLE_ASSET_ERROR,
                assetName ?: "",
                this.adType.name,
                location,
                this.mediation
            )

            this.reportSink.reportEvent(assetError)

            return AssetParseStatus.ASSET_MISSING
        }

        return null
    }
}
