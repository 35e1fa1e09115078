// Stand-in for the Chartboost SDK's ad-loading settings.
package app.ads2;

public class SdkSettings {
}
