// Stand-in for the ad SDK's tracking result callback.
package adsupport;

public interface ResultCallback {
}
