// Stand-in for a player SDK's playback session.
package playback;

import listeners.PlaybackListener;

public class PlaybackSession {
    public PlaybackListener listener;
}
