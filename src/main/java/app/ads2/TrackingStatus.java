/*
 * Tracking permission states, each paired with an integer code from -1 to 1.
 */
package app.ads2;

public enum TrackingStatus {
   TRACKING_UNKNOWN(-1),
   TRACKING_ENABLED(0),
   TRACKING_LIMITED(1);

   public final int value;

   private TrackingStatus(int value) {
      this.value = value;
   }
}
