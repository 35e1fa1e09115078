/*
 * Holds a close event's auction id, impression ids and mediation info. It flattens them into a
 * string map with empty error fields. Equality and hashing use all three properties.
 */
package app.ads2

import ads.helpers.AdsUtils
import mediation.MediationInfo

class CloseEventPayload(
    val auctionId: String,
    val impressionIds: List<String?>,
    override val mediation: MediationInfo?,
) : com.appodeal.ads.x2_2(), EventPayload {

    /**
     * The three error keys are always present with empty values. plus puts the mediation entries
     * last, so any key they share with the error keys replaces its value.
     */
    override fun toMap(): Map<String, String?> {
        return mapOf(
            "CB_ERROR" to "",
            "CB_ERROR_CODE" to "",
            "CB_ERROR_CONSTANT" to ""
        ).plus(AdsUtils.toMediationMap(this))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloseEventPayload) return false
        // Lists compare element by element, so the same ids in a different order are not equal.
        return auctionId == other.auctionId && impressionIds == other.impressionIds && mediation == other.mediation
    }

    override fun hashCode(): Int {
        // 28629151 == 31^5
        return (auctionId.hashCode() * 31 + impressionIds.hashCode()) * 28629151 + (mediation?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "CloseEventPayload(auctionId=$auctionId, impressionIds=$impressionIds, errorString=null, errorCode=null, errorConstant=null, errorCauseDescription=null, mediation=$mediation)"
    }
}
