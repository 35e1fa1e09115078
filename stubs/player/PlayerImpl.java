// Stand-in for ExoPlayer's ExoPlayerImpl (context, audio session state, internal player).
package player;

import android.content.Context;

import audio.AudioSessionState;

public class PlayerImpl {
    public Context context;
    public AudioSessionState audioSessions;
    public PlayerInternal player;
}
