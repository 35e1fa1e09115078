/*
 * Pairs a received response object with the type it is expected to have.
 */
package http

import app.reflect.TypeInfo

public data class HttpResponseContainer(
    val expectedType: TypeInfo,
    val response: Any,
)
