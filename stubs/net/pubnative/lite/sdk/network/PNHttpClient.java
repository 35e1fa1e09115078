// Stand-in for PubNative HyBid's PNHttpClient (its lambda).
package net.pubnative.lite.sdk.network;

public class PNHttpClient {
    public static void a(PendingRequest request) {
    }
}
