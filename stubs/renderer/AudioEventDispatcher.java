// Stand-in for the media player's audio event dispatcher.
package renderer;

import android.os.Handler;

public class AudioEventDispatcher {
    public Handler handler;
}
