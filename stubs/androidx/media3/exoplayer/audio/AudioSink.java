// Stand-in for media3's AudioSink (listener and track config).
package androidx.media3.exoplayer.audio;

public interface AudioSink {
    interface Listener {
        void onAudioTrackReleased(AudioTrackConfig config);
    }

    final class AudioTrackConfig {
    }
}
