/*
 * Holds the extension block of a bid: creative fields, tracker and script lists, click position,
 * info icon placement and render engine. A no-argument constructor builds a placeholder, and
 * equality and hashing walk all thirteen fields in one order.
 */
package app.ads2

internal class ExtensionModel(
    val impressionId: String,
    val crtype: String,
    val adId: String,
    val cgn: String,
    val template: String,
    val videoUrl: String,
    val imptrackers: List<String>,
    val params: String,
    val clickPosition: Int,
    val baseUrl: String,
    val infoIcon: AdPlacement,
    val renderEngine: RenderEngine,
    val scripts: List<String>,
) {

    /**
     * Strings and lists default to empty, except baseUrl. Click position is zero and the render
     * engine is UNKNOWN. infoIcon comes from AdPlacement's own no-argument constructor, so two
     * placeholders are equal only if AdPlacement instances built that way compare equal.
     */
    constructor() : this(
        impressionId = "",
        crtype = "",
        adId = "",
        cgn = "",
        template = "",
        videoUrl = "",
        imptrackers = listOf(),
        params = "",
        clickPosition = 0,
        baseUrl = "https://live.chartboost.com",
        infoIcon = AdPlacement(),
        renderEngine = RenderEngine.UNKNOWN,
        scripts = listOf(),
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtensionModel) return false

        // Lists compare by content and order, so the same trackers or scripts in a different order
        // make two models unequal.
        return impressionId == other.impressionId &&
                crtype == other.crtype &&
                adId == other.adId &&
                cgn == other.cgn &&
                template == other.template &&
                videoUrl == other.videoUrl &&
                imptrackers == other.imptrackers &&
                params == other.params &&
                clickPosition == other.clickPosition &&
                baseUrl == other.baseUrl &&
                infoIcon == other.infoIcon &&
                renderEngine == other.renderEngine &&
                scripts == other.scripts
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field, in the same order as equals. For
        // example, if the first two fields hash to 1 and 2, the running result is 31 × 1 + 2 = 33.
        var result = impressionId.hashCode()
        result = 31 * result + crtype.hashCode()
        result = 31 * result + adId.hashCode()
        result = 31 * result + cgn.hashCode()
        result = 31 * result + template.hashCode()
        result = 31 * result + videoUrl.hashCode()
        result = 31 * result + imptrackers.hashCode()
        result = 31 * result + params.hashCode()
        result = 31 * result + clickPosition.hashCode()
        result = 31 * result + baseUrl.hashCode()
        result = 31 * result + infoIcon.hashCode()
        result = 31 * result + renderEngine.hashCode()
        result = 31 * result + scripts.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed labels impressionid and clkp differ from the property names impressionId and
        // clickPosition.
        return "ExtensionModel(" +
                "impressionid=$impressionId, " +
                "crtype=$crtype, " +
                "adId=$adId, " +
                "cgn=$cgn, " +
                "template=$template, " +
                "videoUrl=$videoUrl, " +
                "imptrackers=$imptrackers, " +
                "params=$params, " +
                "clkp=$clickPosition, " +
                "baseUrl=$baseUrl, " +
                "infoIcon=$infoIcon, " +
                "renderEngine=$renderEngine, " +
                "scripts=$scripts" +
                ")"
    }
}
