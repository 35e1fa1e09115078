// Stand-in for ExoPlayer's audio session holder (session id and the handler that reports it).
package audio;

public class AudioSessionState {
    public int audioSessionId;
    public Object handler;
}
