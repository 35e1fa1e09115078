package app.ads2

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/**
 * Builds and returns an ExoPlayer instance with custom factories and a listener.
 */
class PlayerBuilder(
  val builderComponent: PlayerComponents,
  val callback: VideoPlayerListener
) : () -> Player {
  /**
   * Each call builds a separate player, with the listener added before the caller gets it.
   */
  override fun invoke(): Player =
    ExoPlayer.Builder(builderComponent.context)
      .setMediaSourceFactory(builderComponent.mediaSourceFactory())
      .setLoadControl(builderComponent.loadControl())
      .build()
      .apply { addListener(callback) }
}
