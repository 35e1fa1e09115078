// Stand-in for Unity Ads SCAR's ads error handler interface (renamed by R8).
package com.unity3d.scar.adapter.common;

public interface c {
    void handleError(h error);
}
