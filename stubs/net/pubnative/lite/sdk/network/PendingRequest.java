// Stand-in for PubNative HyBid's pending HTTP request.
package net.pubnative.lite.sdk.network;

public class PendingRequest {
}
