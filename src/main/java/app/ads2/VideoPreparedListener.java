/*
 * Runs when the media finishes preparing. It asks Figure.scaleToVideo to scale the surface using
 * the video and surface sizes, passes the media duration to the renderer, and marks the player
 * prepared. It then refreshes the playback controller's bitrate estimate and starts playback if
 * requested.
 */
package app.ads2;

import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;

import ui.Figure;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayer videoView;

    public VideoPreparedListener(VideoPlayer player) {
        this.videoView = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.getClass();
        int duration = mp.getDuration();
        VideoPlayer player = videoView;
        View surfaceView = player.surfaceView;
        // A missing surface view counts as 0 by 0, and scaleToVideo receives those zeros.
        int uiWidth = surfaceView != null ? surfaceView.getWidth() : 0;
        View surfaceView2 = player.surfaceView;
        int uiHeight = surfaceView2 != null ? surfaceView2.getHeight() : 0;
        MediaPlayer mediaPlayer = player.mediaPlayer;
        if (mediaPlayer != null) {
            SurfaceView videoSurface = player.surfaceView;
            int videoHeight = mediaPlayer.getVideoHeight();
            MediaPlayer mediaPlayer2 = player.mediaPlayer;
            int videoWidth = mediaPlayer2 != null ? mediaPlayer2.getVideoWidth() : 1;
            Figure.scaleToVideo(videoSurface, videoWidth, videoHeight, uiWidth, uiHeight);
        }
        AdTemplateRenderer eventHandler = player.renderer;
        if (eventHandler != null) {
            eventHandler.onPrepared(duration);
        }
        player.isPrepared = true;
        VideoPlaybackController videoPlaybackController = player.playbackController;
        if (videoPlaybackController != null) {
            long j = videoPlaybackController.duration;
            // A size or duration that is zero or negative leaves the previous value, 0.01 by
            // default. Example: size 2,000,000 and duration 120,000 ms give 2.0 and 2.0 minutes,
            // then 0.015 after the factor, and 2.0/1000/0.015/16 ≈ 0.0083.
            if (j > 0 && duration > 0) {
                // Estimate the bitrate from the asset size and the playback length
                float bitsInVideo = j / 1000000.0f;
                float duration0 = ((float) duration) / 60000.0f;
                float bitsPerMinute = 0.0075f;
                float mbPerMinute = duration0 * bitsPerMinute;
                videoPlaybackController.bitrate = bitsInVideo / 1000 / mbPerMinute / (bitsInVideo * 8);
            }
        }
        // Playback starts only here, after isPrepared is set, so play sees a prepared player.
        if (player.playWhenPrepared) {
            player.play();
        }
    }
}
