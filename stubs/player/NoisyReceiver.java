// Stand-in for ExoPlayer's AudioBecomingNoisyManager receiver.
package player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import receivers.ReceiverRegistration;

public class NoisyReceiver extends BroadcastReceiver {
    public ReceiverRegistration owner;
    public PlayerImpl listener;

    /**
     * Empty; ExoPlayer's receiver reacts to becoming-noisy broadcasts.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
