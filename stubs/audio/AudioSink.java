// Stand-in for the media player's audio sink.
package audio;

import com.moloco.sdk.internal.publisher.b0_2;

public final class AudioSink {
    public AudioSink(b0_2 builder) {
    }
}
