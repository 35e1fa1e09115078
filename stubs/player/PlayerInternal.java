// Stand-in for ExoPlayer's ExoPlayerImplInternal.
package player;

public class PlayerInternal {
    public int lastAudioEvent;
    public boolean lastAudioFlag;

    public void handleAudioEvent(int event, boolean flag) {
        lastAudioEvent = event;
        lastAudioFlag = flag;
    }
}
