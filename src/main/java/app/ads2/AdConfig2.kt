/*
 * Holds an ad format plus an extras map that is always empty, and compares instances by those two
 * values.
 */
package app.ads2

class AdConfig2(
 
  val adFormat: AdFormat
) {
  val extras: Map<*, *> = emptyMap<Any, Any>()
 
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdConfig2) return false
    val otherConfig = other
    // The format is compared by identity, while extras use map equality.
    return adFormat === otherConfig.adFormat &&
      extras == otherConfig.extras
  }
  
  override fun hashCode(): Int {
    var result = adFormat.hashCode()
    result = 31 * result + extras.hashCode()
    return result
  }
  
  override fun toString(): String {
    return "AdConfig(adFormat=$adFormat, extras=$extras)"
  }
}
