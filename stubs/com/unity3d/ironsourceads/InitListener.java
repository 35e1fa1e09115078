// Stand-in for the ironSource ads init listener.
package com.unity3d.ironsourceads;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface InitListener {
    void onInitSuccess();

    void onInitFailed(IronSourceError error);
}
