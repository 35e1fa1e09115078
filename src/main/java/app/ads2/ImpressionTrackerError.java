/*
 * Single impression-tracker error whose reported value is "imptracker_failure".
 */
package app.ads2;

public enum ImpressionTrackerError implements ValueProvider {
   IMPRESSION_TRACKER_FAILURE;

   @Override
   public final String getValue() {
      return "imptracker_failure";
   }
}
