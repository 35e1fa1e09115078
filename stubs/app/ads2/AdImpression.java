// Stand-in for the Chartboost SDK's shown-ad record passed to view lifecycle callbacks.
package app.ads2;

public class AdImpression {
}
