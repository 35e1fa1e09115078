/*
 * Carries the auction id, impression ids and mediation info of an impression event as an
 * EventPayload. Equality and hashing use only those three fields, while toString reports the error
 * fields as null.
 */
package app.ads2

import ads.helpers.AdsUtils
import app.mediation.MediationInfo
import com.appodeal.ads.x2_2

class ImpressionEventPayload(
    val auctionId: String,
    val impressionIds: List<String>,
    override val mediation: MediationInfo?
) : x2_2(), EventPayload {
    /**
     * Recomputed on each read. If mediationParams also returns one of the three error keys, its
     * value replaces the empty one, because the right-hand map wins in plus.
     */
    override val customParams: Map<String, String>
        get() = mapOf(
            "CB_ERROR" to "",
            "CB_ERROR_CODE" to "",
            "CB_ERROR_CONSTANT" to "",
        ) + AdsUtils.mediationParams(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImpressionEventPayload) return false
        return auctionId == other.auctionId && impressionIds == other.impressionIds && mediation == other.mediation
    }

    // The four error fields are always null; 28629151 == 31^5 covers their hash slots.
    override fun hashCode(): Int =
        (auctionId.hashCode() * 31 + impressionIds.hashCode()) * 28629151 + (mediation?.hashCode() ?: 0)

    override fun toString(): String =
        "ImpressionEventPayload(auctionId=$auctionId, impressionIds=$impressionIds, errorString=null, errorCode=null, errorConstant=null, errorCauseDescription=null, mediation=$mediation)"
}
