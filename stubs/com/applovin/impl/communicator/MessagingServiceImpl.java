// Stand-in for AppLovin's messaging service (its publish lambda).
package com.applovin.impl.communicator;

public class MessagingServiceImpl {
    public static void d(CommunicatorMessageImpl message) {
    }
}
