// Stand-in for the ad SDK's tracking scope holder.
package tracking;

import scope.Scope;

public final class TrackingState {
    public static Scope scope;
}
