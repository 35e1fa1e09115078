// Stand-in for the ad SDK's image-state runnable.
package adsupport;

import adimage.ImageState;

public final class StateTask implements Runnable {
    public final ImageState state;
    public final int kind;

    public StateTask(ImageState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        state.reset();
    }
}
