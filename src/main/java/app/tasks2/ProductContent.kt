/*
 * Value object pairing a Url with an UnauthorizedProductType and passed around as an Event. Two
 * instances are equal only when both fields are equal, and the hash combines both fields so it
 * stays consistent with equals.
 */
package app.tasks2

import ru.rustore.sdk.billingclient.impl.domain.model.UnauthorizedProductType

class ProductContent(
    val url: Url,
    val productType: UnauthorizedProductType
) : Event {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductContent) return false

        if (url != other.url) return false
        if (productType != other.productType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // Standard 31-multiplier combination, so swapping the two field hashes gives a different
        // result.
        result = 31 * result + productType.hashCode()
        return result
    }

    override fun toString(): String {
        return "Content(url=${url}, productType=${productType})"
    }
}
