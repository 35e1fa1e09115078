/*
 * Holds playback state for one video ad: position, an optional running job, a bitrate estimate,
 * the asset size from the video settings and a lazily built value. reset restarts playback from
 * the start by cancelling the job and preparing the player's MediaPlayer again.
 */
package app.ads2;

import android.media.MediaPlayer;

import jobs.CoroutineJob;
import jobs.LaunchedJob;
import kotlinx.coroutines.CoroutineDispatcher;
import support.LazyFactory;
import support.LazyValue;

public final class VideoPlaybackController {
    public final LazyValue lazyState;
    public final VideoPlayer player;
    public LaunchedJob job;
    public long playbackPosition;
    /**
     * Starts at 0.01; VideoPreparedListener replaces it only when both the asset size and the
     * media duration are positive.
     */
    public float bitrate;

    public final long duration;

    public final CoroutineDispatcher dispatcher;

    public VideoPlaybackController(VideoSettings settings, VideoPlayer player, AdConfig provider, CoroutineDispatcher ioDispatcher) {
        RetryPolicy retryPolicy = new RetryPolicy();
        JitterProvider progressiveJitter = JitterProvider.INSTANCE;

        settings.getClass();
        player.getClass();
        ioDispatcher.getClass();

        this.player = player;

        this.bitrate = 0.01f;
        this.dispatcher = ioDispatcher;
        this.lazyState = LazyFactory.create(new AdCallbackTask(progressiveJitter, settings, retryPolicy, provider, 3));
        // Holds settings.size, which VideoPreparedListener divides as an asset size rather than
        // using it as a time.
        this.duration = settings.size;
    }

    public final void reset() {
        this.playbackPosition = 0L;

        CoroutineJob job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        this.job = null;

        VideoPlayer player = this.player;
        // Setting playWhenPrepared before prepareAsync makes VideoPreparedListener start playback
        // once preparation completes.
        player.playWhenPrepared = true;

        MediaPlayer mediaPlayer = player.mediaPlayer;
        if (mediaPlayer != null) {
            // MediaPlayer.reset returns the player to the idle state, from which the platform
            // allows a new source and a new prepareAsync.
            mediaPlayer.reset();
        }

        player.prepareSource();

        MediaPlayer mediaPlayer2 = player.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.prepareAsync();
        }

        AdTemplateRenderer renderer = player.renderer;
        if (renderer != null) {
            renderer.onRestart();
        }
    }

}
