/*
 * Wraps an AdException as an AdMapper result with a short Error(...) string form.
 */
package app.ads2

import app.bridge.mapping.AdMapper
import app.errors.AdException

internal data class ErrorResult(val exception: AdException) : AdMapper() {
    override fun toString(): String = "Error(exception=$exception)"
}
