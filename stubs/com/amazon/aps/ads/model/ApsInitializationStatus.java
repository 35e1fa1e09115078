// Stand-in for Amazon APS's initialization status.
package com.amazon.aps.ads.model;

public class ApsInitializationStatus {
}
