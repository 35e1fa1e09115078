// Stand-in for the MRAID SDK's privacy-sheet parameters.
package shared;

public class PrivacySheetParams {
}
