// Stand-in for Unity Ads SCAR's GMA error codes (renamed by R8).
package com.unity3d.scar.adapter.common;

public enum b_2 {
    AD_NOT_LOADED_ERROR
}
