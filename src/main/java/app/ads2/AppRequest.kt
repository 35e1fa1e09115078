/*
 * Holds one ad request's state: a fixed id and location, plus a bid response, banner data, ad unit
 * and two tracking flags that can be set after construction. Equality, hashing and the printed
 * form cover all seven fields.
 */
package app.ads2

internal class AppRequest(
    val requestId: Int,
    val location: String,
    var bidResponse: String?,
) {

    var bannerData: BannerData? = null
    var adUnit: AdUnit? = null

    var isTrackedCache: Boolean = false
    var isTrackedShow: Boolean = false

    /**
     * The var fields take part here and in hashCode, so changing any of them changes equality and
     * hash. Do not change an instance while it is a key in a hashed set or map.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppRequest) return false

        return requestId == other.requestId &&
                location == other.location &&
                bidResponse == other.bidResponse &&
                bannerData == other.bannerData &&
                adUnit == other.adUnit &&
                isTrackedCache == other.isTrackedCache &&
                isTrackedShow == other.isTrackedShow
    }

    override fun hashCode(): Int {
        var result = requestId.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + (bidResponse?.hashCode() ?: 0)
        result = 31 * result + (bannerData?.hashCode() ?: 0)
        result = 31 * result + (adUnit?.hashCode() ?: 0)
        result = 31 * result + isTrackedCache.hashCode()
        result = 31 * result + isTrackedShow.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppRequest(" +
                "id=$requestId, " +
                "location=$location, " +
                "bidResponse=$bidResponse, " +
                "bannerData=$bannerData, " +
                "adUnit=$adUnit, " +
                "isTrackedCache=$isTrackedCache, " +
                "isTrackedShow=$isTrackedShow" +
                ")"
    }
}
