// Stand-in for the ad SDK's privacy-sheet listener.
package adui;

public interface PrivacySheetListener {
}
