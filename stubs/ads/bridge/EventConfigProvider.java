// Stand-in for BidMachine's event-configuration provider type.
package ads.bridge;

public interface EventConfigProvider {
}
