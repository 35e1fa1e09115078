/*
 * Bundles consent, GDPR, COPPA, privacy-list and GPP values for a request body, and any of them
 * may be null. Equality, hashing and the printed form cover all nine fields.
 */
package app.ads2

import org.json.JSONObject

internal class PrivacyBodyFields(
    val openRtbConsent: Int?,
    whitelistedPrivacyStandardsList: ArrayList<String>?,
    val openRtbGdpr: Int?,
    val openRtbCoppa: Int?,
    val privacyListAsJson: JSONObject?,
    val piDataUseConsent: String?,
    val tcfString: String?,
    val gppString: String?,
    val gppSid: String?
) {
    /**
     * The constructor takes an ArrayList, but this property is typed as a read-only List. It
     * refers to the same list object that was passed in.
     */
    val whitelistedPrivacyStandardsList: List<String>? = whitelistedPrivacyStandardsList

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivacyBodyFields) return false

        // Whitelist lists match only when they hold the same strings in the same order. A null
        // list equals only another null.
        return openRtbConsent == other.openRtbConsent &&
                whitelistedPrivacyStandardsList == other.whitelistedPrivacyStandardsList &&
                openRtbGdpr == other.openRtbGdpr &&
                openRtbCoppa == other.openRtbCoppa &&
                privacyListAsJson == other.privacyListAsJson &&
                piDataUseConsent == other.piDataUseConsent &&
                tcfString == other.tcfString &&
                gppString == other.gppString &&
                gppSid == other.gppSid
    }

    override fun hashCode(): Int {
        // Nulls add 0, so all-null fields give a hash of 0. With openRtbGdpr = 1 and the rest
        // null, the result is 1 multiplied by 31 six times, which is 887503681.
        var result = openRtbConsent?.hashCode() ?: 0
        result = 31 * result + (whitelistedPrivacyStandardsList?.hashCode() ?: 0)
        result = 31 * result + (openRtbGdpr?.hashCode() ?: 0)
        result = 31 * result + (openRtbCoppa?.hashCode() ?: 0)
        result = 31 * result + (privacyListAsJson?.hashCode() ?: 0)
        result = 31 * result + (piDataUseConsent?.hashCode() ?: 0)
        result = 31 * result + (tcfString?.hashCode() ?: 0)
        result = 31 * result + (gppString?.hashCode() ?: 0)
        result = 31 * result + (gppSid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PrivacyBodyFields(" +
                "openRtbConsent=$openRtbConsent, " +
                "whitelistedPrivacyStandardsList=$whitelistedPrivacyStandardsList, " +
                "openRtbGdpr=$openRtbGdpr, " +
                "openRtbCoppa=$openRtbCoppa, " +
                "privacyListAsJson=$privacyListAsJson, " +
                "piDataUseConsent=$piDataUseConsent, " +
                "tcfString=$tcfString, " +
                "gppString=$gppString, " +
                "gppSid=$gppSid" +
                ")"
    }
}
