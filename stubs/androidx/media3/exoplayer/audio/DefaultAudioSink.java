// Stand-in for media3's DefaultAudioSink (its track-released lambda).
package androidx.media3.exoplayer.audio;

public class DefaultAudioSink {
    public static void b(AudioSink.Listener listener, AudioSink.AudioTrackConfig config) {
        listener.onAudioTrackReleased(config);
    }
}
