// Stand-in for a player SDK's playback session listener.
package listeners;

import app.media2.Consumer;
import app.media2.Result;
import playback.PlaybackSession;

public interface PlaybackListener {
    void onResult(PlaybackSession session, Result result);

    void onConsumer(PlaybackSession session, Consumer consumer);
}
