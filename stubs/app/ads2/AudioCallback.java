// Stand-in for the Chartboost SDK's ad audio/state callback.
package app.ads2;

public interface AudioCallback {
    void onAudioStart();

    void onAudioStop();

    void onStateChange(AdState state);
}
