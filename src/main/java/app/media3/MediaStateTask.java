/*
 * Forwards one OMID media signal, resume or complete, to the MediaEvents held by its owner and
 * logs the signal name after the call. Any throwable from the call is logged through Logger2
 * rather than propagated.
 */
package app.media3;

import com.iab.omid.library.appodeal.adsession.media.MediaEvents;

import util.Logger2;

public final class MediaStateTask implements Runnable {

    public final int mode;
    public final LevelData owner;

    // 0: resumed, otherwise completed
    public MediaStateTask(LevelData owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MediaTracker player = this.owner;
                try {
                    // mediaEvents is read when the task runs, not when it is built, so a task run
                    // before events exist does nothing and writes no log line.
                    MediaEvents events = player.mediaEvents;
                    if (events != null) {
                        events.resume();
                        MediaTracker.log("onMediaResumed");
                    }
                } catch (Throwable error) {
                    Logger2.error(error);
                }
                break;
            }
            default: {
                MediaTracker player = this.owner;
                try {
                    MediaEvents events = player.mediaEvents;
                    if (events != null) {
                        events.complete();
                        MediaTracker.log("onMediaCompleted");
                    }
                } catch (Throwable error) {
                    Logger2.error(error);
                }
                break;
            }
        }
    }
}
