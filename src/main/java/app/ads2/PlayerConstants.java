package app.ads2;

import adapter.chartboost.BidUtils;

public abstract class PlayerConstants {
    // Assigned in the static block, so reading it initializes this class
    public static final String PLAYER_NAME;

    static {
        // Read to initialize RenderMode; the value itself is unused.
        BidUtils bidUtils = RenderMode.DEFAULT;
        PLAYER_NAME = "exoplayer";
    }
}
