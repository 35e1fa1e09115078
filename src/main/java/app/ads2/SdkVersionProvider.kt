package app.ads2

import android.os.Build

/**
 * Provides the SDK version as an integer
 */
object SdkVersionProvider : () -> Int {
  /**
   * Read on each call; the API level of the running device.
   */
  override fun invoke(): Int = Build.VERSION.SDK_INT
}
