// Stand-in for Amazon APS's init config.
package com.amazon.aps.ads.model;

public class ApsInitConfig {
}
