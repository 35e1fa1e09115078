/*
 * Pairs an optional impression delegate with an optional asset status; either or both may be null.
 */
package app.ads2

import errors.AssetStatus

data class ImpressionHolder(val impression: AdViewDelegate?, val error: AssetStatus?)
