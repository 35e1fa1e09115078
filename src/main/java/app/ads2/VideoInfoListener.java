/*
 * MediaPlayer info listener that sends I/O failures to the player's error handler.
 */
package app.ads2;

import android.media.MediaPlayer;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final VideoPlayer player;

    public VideoInfoListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // 805 and 804 are MediaPlayer's video- and audio-not-playing info codes, and -1004 is
        // MEDIA_ERROR_IO; returning true marks every info event as handled.
        if ((what == 805 || what == 804) && extra == -1004) {
            this.player.handleIoError();
        }
        return true;
    }
}
