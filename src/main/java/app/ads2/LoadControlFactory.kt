package app.ads2

import com.google.android.exoplayer2.DefaultLoadControl

/**
 * Creates and returns a default LoadControl for ExoPlayer.
 */
object LoadControlFactory : () -> DefaultLoadControl {
  /**
   * Playback starts or resumes after 500 ms is buffered; buffering is capped at 50 s.
   */
  override fun invoke(): DefaultLoadControl = DefaultLoadControl
    .Builder()
    .setBufferDurationsMs(
      /* minBufferMs = */ 500,
      /* maxBufferMs = */ 50000,
      /* bufferForPlaybackMs = */ 500,
      /* bufferForPlaybackAfterRebufferMs = */ 500
    )
    .build()
}
