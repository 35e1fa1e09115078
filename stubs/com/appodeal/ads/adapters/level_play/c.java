// Stand-in for the Appodeal LevelPlay initializer state.
package com.appodeal.ads.adapters.level_play;

import java.util.concurrent.atomic.AtomicBoolean;

public final class c {
    public final AtomicBoolean b = new AtomicBoolean();
    public final AtomicBoolean c = new AtomicBoolean();
}
