// Stand-in for BidMachine's tracking-event reporter: events go nowhere (nothing touches the network).
package events;

import com.explorestack.protobuf.Struct;

import common.AdError;
import io.bidmachine.AdsType;
import io.bidmachine.protobuf.AdExtension;

public class EventReporter {
    public final AdExtension.EventConfiguration eventSender;

    public EventReporter(AdExtension.EventConfiguration config) {
        this.eventSender = config;
    }

    public static void send(AdExtension.EventConfiguration config, int actionValue, long startTime, long finishTime, AdsType adsType, String placementId, Double price, Struct customParams, AdError error) {
    }
}
