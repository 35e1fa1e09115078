/*
 * Holds the name of one URL action as a value type.
 */
package app.ads2

internal data class UrlActionResult(val actionName: String)
