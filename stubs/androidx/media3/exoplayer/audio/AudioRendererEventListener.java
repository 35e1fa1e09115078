// Stand-in for media3's AudioRendererEventListener (EventDispatcher's lambda).
package androidx.media3.exoplayer.audio;

public interface AudioRendererEventListener {
    void onAudioDecoderReleased(String decoderName);

    class EventDispatcher {
        public AudioRendererEventListener listener;

        public static void l(EventDispatcher dispatcher, String decoderName) {
            if (dispatcher.listener != null) {
                dispatcher.listener.onAudioDecoderReleased(decoderName);
            }
        }
    }
}
