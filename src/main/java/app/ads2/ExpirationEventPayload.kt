/*
 * Describes an expiration event for one auction and its impression ids, with optional mediation
 * info. Its error parameters stay blank, and the four error fields count as constant nulls.
 */
package app.ads2

import com.appodeal.ads.x2_2
import mediation.MediationInfo
import tracking.toMediationMap

internal class ExpirationEventPayload(
    private val auctionId: String,
    private val impressionIds: List<String>,
    override val mediation: MediationInfo?,
) : x2_2(), EventPayload {

    /**
     * The three error keys are always present with empty values. Entries from toMediationMap are
     * added after them, so any matching key from that map replaces the empty value.
     */
    override fun getErrorParams(): Map<String, String> {
        return mapOf("CB_ERROR" to "", "CB_ERROR_CODE" to "", "CB_ERROR_CONSTANT" to "") +
                toMediationMap(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpirationEventPayload) return false

        return auctionId == other.auctionId &&
                impressionIds == other.impressionIds &&
                mediation == other.mediation
    }

    override fun hashCode(): Int {
        var result = auctionId.hashCode()
        result = 31 * result + impressionIds.hashCode()
        // errorString, errorCode, errorConstant and errorCauseDescription are always null and hash to 0
        result = 31 * 31 * 31 * 31 * result
        // With mediation null, the result is 31^5 times (31 × auctionId hash + impressionIds
        // hash), wrapping on Int overflow.
        result = 31 * result + (mediation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExpirationEventPayload(" +
                "auctionId=$auctionId, " +
                "impressionIds=$impressionIds, " +
                "errorString=null, " +
                "errorCode=null, " +
                "errorConstant=null, " +
                "errorCauseDescription=null, " +
                "mediation=$mediation" +
                ")"
    }
}
